/*
 * Shows the signs of one category in a RecyclerView grid, with text search and a click callback.
 * The full list stays in items, while getItemCount and onBindViewHolder read filterItems, which
 * ZnakiCategoryFilter replaces before a full redraw. Each card takes its background colour from
 * the theme when created; on bind it loads the item's image from a local file and a label built
 * from the category number and the item's numbers.
 */
package ua.jalnedex.telvazo.refactoring.adapter;

import android.graphics.Bitmap;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Filter;
import android.widget.Filterable;

import androidx.annotation.NonNull;
import androidx.cardview.widget.CardView;
import androidx.core.content.ContextCompat;
import androidx.recyclerview.widget.RecyclerView;

import com.squareup.picasso.Picasso;
import com.squareup.picasso.Transformation;

import java.io.File;
import java.util.LinkedList;
import java.util.List;

import ua.jalnedex.telvazo.R;
import ua.sylevio.datamodule.Preferences;
import ua.sylevio.datamodule.model.znaki.ZnakiCategory;
import ua.sylevio.datamodule.model.znaki.ZnakiItem;

public class ZnakiGridAdapter extends RecyclerView.Adapter<ZnakiGridHolder> implements Filterable {

    private final List<ZnakiItem> items;
    private List<ZnakiItem> filterItems;
    private OnItemSelected listener;
    /**
     * Only its number is read, as the first part of every label.
     */
    private final ZnakiCategory category;

    public ZnakiGridAdapter (ZnakiCategory category, List<ZnakiItem> items, OnItemSelected listener) {
        this.items = items;
        this.filterItems = items;
        this.listener = listener;
        this.category = category;
    }

    @Override
    public Filter getFilter () {
        return new ZnakiCategoryFilter();
    }

    private class ZnakiCategoryFilter extends Filter {

        @Override
        protected FilterResults performFiltering (CharSequence constraint) {
            FilterResults results = new FilterResults();
            // Keeps items whose description or name contains the constraint, case-sensitively; an
            // empty constraint gives back the full list object.
            if (constraint.length() > 0) {

                List<ZnakiItem> filteredItems = new LinkedList<>();
                for (ZnakiItem item : ZnakiGridAdapter.this.items) {
                    if (item.getDescription().contains(constraint) || item.getName().contains(constraint)) {
                        filteredItems.add(item);
                    }
                }
                results.values = filteredItems;
                results.count = filteredItems.size();
            } else {

                results.values = ZnakiGridAdapter.this.items;
                results.count = ZnakiGridAdapter.this.items.size();
            }

            return results;
        }

        @Override
        protected void publishResults (CharSequence constraint, FilterResults results) {
            // This runs on the main thread, so the list is replaced before notifyDataSetChanged
            // redraws every card.
            ZnakiGridAdapter.this.filterItems = (List<ZnakiItem>) results.values;
            ZnakiGridAdapter.this.notifyDataSetChanged();
        }
    }

    @NonNull
    @Override
    public ZnakiGridHolder onCreateViewHolder (@NonNull ViewGroup parent, int viewType) {
        View view = LayoutInflater.from(parent.getContext()).inflate(R.layout.base_grid_item, parent, false);
        ZnakiGridHolder holder = new ZnakiGridHolder(view);
        CardView cardView = (CardView) holder.itemView;
        // The colour is picked once per new card from the theme setting; cards reused by the
        // RecyclerView keep the colour they were made with.
        cardView.setCardBackgroundColor(ContextCompat.getColor(
                parent.getContext(),
                Preferences.getTheme() == Preferences.Theme.DARK ? R.color.colorPrimaryDarkInvers : R.color.colorWhite
        ));
        return holder;
    }

    @Override
    public void onBindViewHolder (@NonNull ZnakiGridHolder holder, int position) {
        final ZnakiItem item = filterItems.get(position);
        Picasso.with(holder.itemView.getContext())
                .load(new File(item.getImage()))
                .into(holder.imageView);
        // For category number 3, second number 1 and third number 2 the label reads "3.1.2 Name";
        // with a null third number it reads "3.1 Name".
        holder.textView.setText(new StringBuilder()
                .append(category.getNumber()).append(".")
                .append(item.getSecondNumber())
                .append(item.getThridNumber() != null ? "." + item.getThridNumber() : "")
                .append(" ").append(item.getName())
                .toString());
        // The listener is checked at click time, so with a null callback clicks do nothing.
        holder.itemView.setOnClickListener(v -> {
            if (listener!= null) {
                listener.onItemSelected(item);
            }
        });
    }

    private Transformation scaleImage = new Transformation() {
        @Override
        public Bitmap transform (Bitmap source) {
            // Makes a copy 1.5 times as wide and high, truncated to int, so 100 by 60 becomes 150
            // by 90; the source is recycled because Picasso expects that when a new bitmap is
            // returned.
            int newWidth = (int) (source.getWidth() * 1.5);
            int newHeight = (int) (source.getHeight() * 1.5);
            Bitmap result = Bitmap.createScaledBitmap(source, newWidth, newHeight, false);
            source.recycle();
            return result;
        }

        @Override
        public String key () {
            return "scaled" + Math.random();
        }
    };

    @Override
    public int getItemCount () {
        // Reports zero while filterItems is null.
        return filterItems != null ? filterItems.size() : 0;
    }

    public interface OnItemSelected {
        void onItemSelected (ZnakiItem item);
    }
}
