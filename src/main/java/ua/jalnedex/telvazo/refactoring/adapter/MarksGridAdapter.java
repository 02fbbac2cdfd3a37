/*
 * Shows mark items in a RecyclerView grid, where each card has an image loaded from a local file
 * and a name, and narrows what is shown through a Filter. items keeps the full list while
 * filtItems holds what is displayed. The filter builds a new list and publishResults swaps it in
 * and redraws. Tapping a card passes its item to the listener.
 */
package ua.jalnedex.telvazo.refactoring.adapter;

import android.view.LayoutInflater;
import android.view.ViewGroup;
import android.widget.Filter;
import android.widget.Filterable;

import androidx.annotation.NonNull;
import androidx.cardview.widget.CardView;
import androidx.core.content.ContextCompat;
import androidx.recyclerview.widget.RecyclerView;

import com.squareup.picasso.Picasso;

import java.io.File;
import java.util.LinkedList;
import java.util.List;

import ua.jalnedex.telvazo.R;
import ua.sylevio.datamodule.Preferences;
import ua.sylevio.datamodule.model.mark.MarksItem;

public class MarksGridAdapter extends RecyclerView.Adapter<MarksGridHolder> implements Filterable {

    /**
     * Full list that is never replaced; every query filters from it, so successive queries do not
     * narrow each other.
     */
    private final List<MarksItem> items;
    /**
     * Starts as the same list as items and is swapped by publishResults.
     */
    private List<MarksItem> filtItems;
    private OnItemSelected listener;

    @Override
    public Filter getFilter() {
        return new MarksGridFilter();
    }

    public MarksGridAdapter(List<MarksItem> items, OnItemSelected listener) {
        this.items = items;
        this.filtItems = items;
        this.listener = listener;
    }

    @NonNull
    @Override
    public MarksGridHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        // The card colour is fixed from the theme when the holder is created, so recycled holders
        // keep the colour of the theme active at that moment.
        MarksGridHolder holder = new MarksGridHolder(LayoutInflater.from(parent.getContext()).inflate(R.layout.base_grid_item, parent, false));
        ((CardView) holder.itemView).setCardBackgroundColor(ContextCompat.getColor(parent.getContext(),
                Preferences.getTheme() == Preferences.Theme.DARK ? R.color.colorPrimaryDarkInvers : R.color.colorWhite));
        return holder;
    }

    @Override
    public void onBindViewHolder(@NonNull MarksGridHolder holder, int position) {
        // Positions refer to the filtered list, not to items.
        final MarksItem item = filtItems.get(position);
        Picasso.with(holder.itemView.getContext()).load(new File(item.getImage())).into(holder.imageView);
        holder.textView.setText(item.getName());
        holder.itemView.setOnClickListener(v -> {
            if (listener != null) {
                listener.onItemSelected(item);
            }
        });
    }


    @Override
    public int getItemCount() {
        return filtItems != null ? filtItems.size() : 0;
    }

    private class MarksGridFilter extends Filter {

        @Override
        protected FilterResults performFiltering(CharSequence charSequence) {
            FilterResults filterResults = new FilterResults();
            // A non-empty query keeps items whose description or name contains it,
            // case-sensitively, so "Au" keeps "Audi" but not "audi". An empty query restores the
            // full list.
            if (charSequence.length() > 0) {
                List<MarksItem> filtrItems = new LinkedList<>();
                for (MarksItem i : items) {
                    if (i.getDescription().contains(charSequence) || i.getName().contains(charSequence)) {
                        filtrItems.add(i);
                    }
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
            filtItems = (List<MarksItem>) filterResults.values;
            notifyDataSetChanged();
        }
    }

    public interface OnItemSelected {
        void onItemSelected(MarksItem item);
    }
}
