/*
 * Flattens a map of section name to SearchItem list into the group and child maps that
 * SimpleExpandableListAdapter reads. Each group map holds only the section name. Each child map
 * holds the SearchItem and its display line, and getChildItem reads the item back.
 */
package ua.jalnedex.telvazo.refactoring.adapter;

import android.content.Context;
import android.widget.SimpleExpandableListAdapter;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Locale;
import java.util.Map;

import ua.jalnedex.telvazo.R;
import ua.jalnedex.telvazo.refactoring.SearchItem;

/**
 * Search results: one group per section, one row per match, with the number of matches and, for
 * the other language, its code.
 */
public class SearchExpandableAdapter extends SimpleExpandableListAdapter {
    /**
     * Keys into the per-row maps; the constructor binds GROUP_PARAM and CHILD_TEXT to text1, while
     * CHILD_PARAM is never displayed and only carries the SearchItem.
     */
    private static final String GROUP_PARAM = "cat_param";
    private static final String CHILD_TEXT = "child_text";
    private static final String CHILD_PARAM = "child_param";

    private SearchExpandableAdapter(Context context, List<Map<String, String>> groups, List<List<Map<String, Object>>> children) {
        super(context, groups, R.layout.expandable_base_group_layout, new String[]{GROUP_PARAM}, new int[]{android.R.id.text1},
                children, android.R.layout.simple_list_item_1, new String[]{CHILD_TEXT}, new int[]{android.R.id.text1});
    }

    public static SearchExpandableAdapter newInstance(Context ctx, Map<String, List<SearchItem>> map) {
        List<Map<String, String>> groups = new ArrayList<>();
        List<List<Map<String, Object>>> children = new ArrayList<>();
        // Groups follow the map's iteration order; groups and children grow in step, so index i of
        // both is the same section.
        for (Map.Entry<String, List<SearchItem>> entry : map.entrySet()) {
            Map<String, String> group = new HashMap<>();
            group.put(GROUP_PARAM, entry.getKey());
            groups.add(group);
            List<Map<String, Object>> rows = new ArrayList<>();
            for (SearchItem item : entry.getValue()) {
                Map<String, Object> child = new HashMap<>();
                child.put(CHILD_PARAM, item);
                // For example title "Speed", 3 repeats and language "ru" give "Speed (3) ru".
                child.put(CHILD_TEXT, String.format(Locale.getDefault(), "%s (%d) %s",
                        item.getTitle(), item.getFoundRepeats(), item.getLanguage()));
                rows.add(child);
            }
            children.add(rows);
        }
        return new SearchExpandableAdapter(ctx, groups, children);
    }

    /**
     * Throws if a position is out of range; the cast holds because newInstance stores a SearchItem
     * under CHILD_PARAM in every child map.
     */
    public SearchItem getChildItem(int groupPosition, int childPosition) {
        return (SearchItem) ((Map<?, ?>) getChild(groupPosition, childPosition)).get(CHILD_PARAM);
    }
}
