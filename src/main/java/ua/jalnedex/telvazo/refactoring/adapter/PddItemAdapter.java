/*
 * Lists PDD items with text search. Each row shows a numbered heading, rich text in a WebView, a
 * favourite checkbox and an optional collapsible expert comment. One row per item id is inflated
 * and bound once, kept in viewMap and returned for that id on later calls. The filter narrows
 * filtrItems from the full items list. Every getView call reruns the in-page search for the
 * current term, so cached rows highlight it too.
 */
package ua.jalnedex.telvazo.refactoring.adapter;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.webkit.WebView;
import android.widget.BaseAdapter;
import android.widget.CheckBox;
import android.widget.Filter;
import android.widget.Filterable;
import android.widget.TextView;

import androidx.annotation.NonNull;

import butterknife.BindView;
import butterknife.ButterKnife;

import java.util.LinkedHashMap;
import java.util.LinkedList;
import java.util.List;
import java.util.Map;

import ua.jalnedex.telvazo.R;
import ua.jalnedex.telvazo.TelvazoApplication;
import ua.jalnedex.telvazo.favorite.FavoriteInterface;
import ua.jalnedex.telvazo.refactoring.utils.Utils;
import ua.jalnedex.telvazo.util.TextViewLinkUtils;
import ua.sylevio.datamodule.model.Comment;
import ua.sylevio.datamodule.model.pdd.PddItem;

public class PddItemAdapter extends BaseAdapter implements Filterable {

    /**
     * Maps an item id to its inflated row in insertion order; entries are only ever added, so it
     * holds every row built while the adapter lives.
     */
    private Map<Long, View> viewMap = new LinkedHashMap<>();
    /**
     * Applied to each row's WebView in getView.
     */
    private String searchKeyword = "";
    private FavoriteInterface<PddItem> favoriteClickListener;
    private TextViewLinkUtils.LinkClickCallback onLinkClickListener;
    @NonNull
    private final List<PddItem> items;
    private final Utils.OnCommentClickListener commentClickListener;
    /**
     * Begins as items itself and is replaced by the filter.
     */
    private List<PddItem> filtrItems;

    public PddItemAdapter(@NonNull List<PddItem> items, FavoriteInterface<PddItem> favoriteClickListener,
                          TextViewLinkUtils.LinkClickCallback onLinkClickListener, Utils.OnCommentClickListener commentClickListener) {
        this.items = items;
        this.filtrItems = items;
        this.favoriteClickListener = favoriteClickListener;
        this.onLinkClickListener = onLinkClickListener;
        this.commentClickListener = commentClickListener;
    }

    @Override
    public int getCount() {
        return filtrItems != null ? filtrItems.size() : 0;
    }

    @Override
    public Object getItem(int position) {
        return filtrItems.get(position);
    }

    @Override
    public long getItemId(int position) {
        // Ids come from the items, so the same item keeps the same id in any filtered list.
        return filtrItems.get(position).getId();
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {

        PddItem item = filtrItems.get(position);
        long id = item.getId();
        if (parent == null) return null;

        Holder holder;
        // The passed convertView is replaced by the cached row for this id, so a view built for
        // another item is not shown for this one.
        convertView = viewMap.get(id);
        if (convertView == null) {
            convertView = LayoutInflater.from(parent.getContext()).inflate(R.layout.adapter_pdd_item, parent, false);
            holder = new Holder(convertView);
            convertView.setTag(holder);
            viewMap.put(id, convertView);
            // Binding happens only when the row is first built; later calls return the row as it
            // was bound then.
            bindView(holder, item);
        } else {
            holder = (Holder) convertView.getTag();
        }
        // Runs on every call, for cached and new rows alike, so a changed search term reaches rows
        // bound earlier.
        holder.webView.findAllAsync(searchKeyword);
        return convertView;
    }


    private void bindView(Holder holder, final PddItem item) {
        int pdd = item.getPdd();
        // The heading is pdd and number joined by a dot, so pdd 4 and number 12 give "4.12".
        holder.category.setText(String.format("%s.%s", pdd, item.getNumber()));
        // True for premium users or for pdd 1, 2 or 3; the flag is passed on to the web view
        // setup.
        boolean openAll = TelvazoApplication.getInstance().getAdsHelper().isPremium() || pdd == 1 || pdd == 2 || pdd == 3;

        Utils.setWebViewWithUrlHandling(holder.webView, item.getText(), commentClickListener, openAll);

        // Toggling the box adds or removes this item through favoriteClickListener, and the box is
        // then set to the item's current favourite state.
        holder.favorite.setOnCheckedChangeListener((buttonView, isChecked) -> {
            if (isChecked) {
                favoriteClickListener.addFavorite(item);
            } else {
                favoriteClickListener.removeFavorite(item);
            }
        });
        holder.favorite.setChecked(favoriteClickListener.isFavorite(item));

        Comment comment = item.getComment();
        boolean isCommented = comment != null;
        // The comment block shows only when the item has a comment, and its text starts collapsed;
        // tapping the title flips the text between shown and gone.
        holder.expertLayout.setVisibility(isCommented ? View.VISIBLE : View.GONE);
        holder.expertText.setVisibility(View.GONE);
        holder.expertTitle.setOnClickListener(v -> {
            boolean isVisible = holder.expertText.getVisibility() == View.VISIBLE;
            holder.expertText.setVisibility(isVisible ? View.GONE : View.VISIBLE);
        });
        if (isCommented)
            TextViewLinkUtils.makeLinkClickable(holder.expertText, comment.getText(), onLinkClickListener);
    }

    @Override
    public Filter getFilter() {
        return new PddFilter();
    }

    /**
     * Row view references bound from one inflated row and stored as its tag, so a cached row gives
     * them back.
     */
    class Holder {
        @BindView(ua.telvazo.R.id.title)
        TextView category;
        @BindView(R.id.description)
        WebView webView;
        @BindView(R.id.favourite)
        CheckBox favorite;
        @BindView(R.id.comment_expert_title)
        TextView expertTitle;
        @BindView(R.id.comment_expert_text)
        TextView expertText;
        @BindView(R.id.comment_expert_layout)
        View expertLayout;

        public Holder(View view) {
            ButterKnife.bind(this, view);
        }
    }

    class PddFilter extends Filter {

        @Override
        protected FilterResults performFiltering(CharSequence charSequence) {
            FilterResults filterResults = new FilterResults();
            // A non-empty query keeps items whose text contains it, case-sensitively. An empty query
            // restores the full list. publishResults stores the term for highlighting.
            if (charSequence.length() > 0) {
                List<PddItem> filtrItems = new LinkedList<>();
                for (PddItem i : items) {
                    if ((i.getText().contains(charSequence)))
                        filtrItems.add(i);
                }
                filterResults.values = filtrItems;
                filterResults.count = filtrItems.size();
            } else {
                filterResults.values = items;
                filterResults.count = items.size();
            }
            return filterResults;
        }

        @Override
        protected void publishResults(CharSequence charSequence, FilterResults filterResults) {
            // Runs on the UI thread. It replaces only the shown list; cached rows in viewMap stay
            // keyed by id. The term is stored here too, with the list it highlights.
            searchKeyword = charSequence.toString();
            filtrItems = (List<PddItem>) filterResults.values;
            notifyDataSetChanged();
        }

    }
}
