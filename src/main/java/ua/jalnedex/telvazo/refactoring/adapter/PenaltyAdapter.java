/*
 * Feeds a list of penalty items to a list view, with text search and a favourite checkbox per row.
 * The list given to the constructor is kept whole in items, while getCount, getItem and getView
 * read filterItems. PenaltyFilter builds a narrower list away from the main thread, and
 * publishResults swaps it in, saves the search text and redraws. getView binds each row,
 * highlights the saved search text inside the description and wires the checkbox to the favourite
 * callbacks.
 */
package ua.jalnedex.telvazo.refactoring.adapter;

import android.os.Build;
import android.text.Html;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.webkit.WebView;
import android.widget.BaseAdapter;
import android.widget.CheckBox;
import android.widget.CompoundButton;
import android.widget.Filter;
import android.widget.Filterable;
import android.widget.TextView;

import androidx.annotation.NonNull;

import butterknife.BindView;
import butterknife.ButterKnife;

import java.util.LinkedList;
import java.util.List;

import ua.jalnedex.telvazo.R;
import ua.jalnedex.telvazo.favorite.FavoriteInterface;
import ua.jalnedex.telvazo.refactoring.utils.Utils;
import ua.sylevio.datamodule.model.penalty.PenaltyItem;

public class PenaltyAdapter extends BaseAdapter implements Filterable {

    private FavoriteInterface<PenaltyItem> favoriteClickListener;
    /**
     * Holds the last constraint published by the filter; it is null until the first filter run,
     * and an empty string shows all items with no highlight.
     */
    private String searchKeyword;

    public void setFavoriteClickListener (FavoriteInterface<PenaltyItem> favoriteClickListener) {
        this.favoriteClickListener = favoriteClickListener;
    }

    private final List<PenaltyItem> items;
    /**
     * Starts as the same list object as items and is replaced by each filter result; the filter
     * never changes items itself.
     */
    private List<PenaltyItem> filterItems;

    public PenaltyAdapter(@NonNull List<PenaltyItem> items) {
        this.items = items;
        this.filterItems = items;
    }

    @Override
    public int getCount() {
        return filterItems.size();
    }

    @Override
    public Object getItem (int position) {
        return filterItems.get(position);
    }

    @Override
    public long getItemId (int position) {
        // The id comes from the item, so it stays tied to the item rather than to its row position
        // after filtering.
        return filterItems.get(position).getId();
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        View v;
        ViewHolder holder;
        // A row is inflated only when no recycled view is given; the holder is kept in the view's
        // tag so reused rows skip the id lookups.
        if (convertView == null) {
            v = LayoutInflater.from(parent.getContext())
                    .inflate(R.layout.adapter_penalty_item, parent, false);
            holder = new ViewHolder(v);
            v.setTag(holder);
        } else {
            v = convertView;
            holder = (ViewHolder) v.getTag();
        }

        final PenaltyItem item = filterItems.get(position);

        holder.article.setText(Html.fromHtml(item.getArticle()));
        holder.cost.setText(item.getCost());
        Utils.setWebViewWithUrlHandling(holder.description, item.getDescription());

        // Highlights every match of the search text in the description web view, using
        // findAllAsync from API 16 on; clearMatches removes highlights left on a recycled row by
        // an earlier search.
        if (this.searchKeyword != null && !this.searchKeyword.isEmpty()) {
            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.JELLY_BEAN) {
                holder.description.findAllAsync(searchKeyword);
            } else {
                holder.description.findAll(searchKeyword);
            }
        } else {
            holder.description.clearMatches();
        }


        // favoriteClickListener must be set before the first row is drawn, because it is used here
        // without a null check. A recycled row's listener is dropped first, so setting the state
        // does not add or remove the previous item.
        holder.favorite.setOnCheckedChangeListener(null);
        holder.favorite.setChecked(this.favoriteClickListener.isFavorite(item));
        holder.favorite.setOnCheckedChangeListener(new CompoundButton.OnCheckedChangeListener() {
            @Override
            public void onCheckedChanged (CompoundButton buttonView, boolean isChecked) {
                if (isChecked) {
                    favoriteClickListener.addFavorite(item);
                } else {
                    favoriteClickListener.removeFavorite(item);
                }
            }
        });

        return v;
    }

    static class ViewHolder {
        @BindView(R.id.article)
        TextView article;
        @BindView(R.id.cost)
        TextView cost;
        @BindView(R.id.description)
        WebView description;
        @BindView(R.id.favourite)
        CheckBox favorite;

        ViewHolder(View view) {
            ButterKnife.bind(this, view);
        }
    }

    @Override
    public Filter getFilter() {
        return new PenaltyFilter();
    }

    private class PenaltyFilter extends Filter {

        @Override
        protected FilterResults performFiltering (CharSequence constraint) {
            FilterResults results = new FilterResults();
            // Matching is a case-sensitive substring test on description or article; for example
            // the constraint "12" keeps an item whose article contains "12", whatever its
            // description says.
            if (constraint.length() > 0) {

                List<PenaltyItem> filteredItems = new LinkedList<>();
                for (PenaltyItem item : PenaltyAdapter.this.items) {
                    if (item.getDescription().contains(constraint) || item.getArticle().contains(constraint)) {
                        filteredItems.add(item);
                    }
                }
                results.values = filteredItems;
                results.count = filteredItems.size();
            } else {

                // An empty constraint restores the full list object itself, not a copy.
                results.values = PenaltyAdapter.this.items;
                results.count = PenaltyAdapter.this.items.size();
            }

            return results;
        }

        @Override
        protected void publishResults (CharSequence constraint, FilterResults results) {
            // This runs on the main thread, so the list swap and the new keyword are in place
            // before notifyDataSetChanged makes getView redraw with them.
            PenaltyAdapter.this.filterItems = (List<PenaltyItem>) results.values;
            searchKeyword = constraint.toString();
            PenaltyAdapter.this.notifyDataSetChanged();
        }

    }

}
