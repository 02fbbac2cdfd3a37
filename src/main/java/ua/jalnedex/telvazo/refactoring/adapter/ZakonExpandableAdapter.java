/*
 * Builds an expandable list from ZakonCategory objects, filtered once in newInstance by a keyword.
 * categories and items are parallel lists: items at index i holds the kept ZakonItems of the
 * category at index i, and every getter indexes both by the same group position. Group rows show
 * the title over a divider in the category colour. Child rows render text through
 * TextViewLinkUtils, which also receives the keyword.
 */
package ua.jalnedex.telvazo.refactoring.adapter;

import android.content.Context;
import android.graphics.Color;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseExpandableListAdapter;
import android.widget.TextView;

import java.util.ArrayList;
import java.util.List;

import ua.jalnedex.telvazo.R;
import ua.jalnedex.telvazo.util.TextViewLinkUtils;
import ua.sylevio.datamodule.model.ZakonCategory;
import ua.sylevio.datamodule.model.ZakonItem;

/**
 * The law's categories, in their colours, with their articles. With a keyword only the articles
 * that contain it are listed, with the word highlighted, and categories with none are left out.
 */
public class ZakonExpandableAdapter extends BaseExpandableListAdapter {
    private final Context context;
    private final List<ZakonCategory> categories = new ArrayList<>();
    private final List<List<ZakonItem>> items = new ArrayList<>();
    /**
     * Null or empty means no filtering; kept so each child row can pass it on when rendering.
     */
    private final String keyword;

    private ZakonExpandableAdapter(Context context, String keyword) {
        this.context = context;
        this.keyword = keyword;
    }

    public static ZakonExpandableAdapter newInstance(Context context, List<ZakonCategory> categories, String keyword) {
        ZakonExpandableAdapter adapter = new ZakonExpandableAdapter(context, keyword);
        for (ZakonCategory category : categories) {
            List<ZakonItem> found = new ArrayList<>();
            for (ZakonItem item : category.getZakonItemList()) {
                // contains is case-sensitive, so the keyword "Speed" does not match "speed".
                if (keyword == null || keyword.isEmpty() || item.getText().contains(keyword)) {
                    found.add(item);
                }
            }
            // With no keyword every category is kept, even one without items, and shows as an
            // empty group; with a keyword, a category with zero matches is dropped and later group
            // positions shift down.
            if (!found.isEmpty() || keyword == null || keyword.isEmpty()) {
                adapter.categories.add(category);
                adapter.items.add(found);
            }
        }
        return adapter;
    }

    @Override
    public int getGroupCount() {
        return categories.size();
    }

    @Override
    public int getChildrenCount(int groupPosition) {
        return items.get(groupPosition).size();
    }

    @Override
    public ZakonCategory getGroup(int groupPosition) {
        return categories.get(groupPosition);
    }

    @Override
    public ZakonItem getChild(int groupPosition, int childPosition) {
        return items.get(groupPosition).get(childPosition);
    }

    @Override
    public long getGroupId(int groupPosition) {
        // Ids come from the category, but hasStableIds returns false, so the list does not rely on
        // them.
        return categories.get(groupPosition).getId();
    }

    @Override
    public long getChildId(int groupPosition, int childPosition) {
        // The child position doubles as its id, so ids repeat across groups.
        return childPosition;
    }

    @Override
    public boolean hasStableIds() {
        return false;
    }

    @Override
    public View getGroupView(int groupPosition, boolean isExpanded, View convertView, ViewGroup parent) {
        View view = convertView != null ? convertView
                : LayoutInflater.from(context).inflate(R.layout.expandable_base_group_layout, parent, false);
        ZakonCategory category = getGroup(groupPosition);
        ((TextView) view.findViewById(android.R.id.text1)).setText(category.getTitle());
        // Color.parseColor throws IllegalArgumentException if the stored colour is not a form it
        // accepts, such as #RRGGBB.
        view.findViewById(R.id.dividerLine).setBackgroundColor(Color.parseColor(category.getColor()));
        return view;
    }

    @Override
    public View getChildView(int groupPosition, int childPosition, boolean isLastChild, View convertView, ViewGroup parent) {
        // The cast needs adapter_favorite_item's root to be a TextView; recycled child views come
        // from the same layout.
        TextView view = (TextView) (convertView != null ? convertView
                : LayoutInflater.from(context).inflate(R.layout.adapter_favorite_item, parent, false));
        TextViewLinkUtils.makeLinkClickable(view, getChild(groupPosition, childPosition).getText(), null, keyword);
        return view;
    }

    @Override
    public boolean isChildSelectable(int groupPosition, int childPosition) {
        // Returns false, so child clicks are not passed to the list's child click listener.
        return false;
    }
}
