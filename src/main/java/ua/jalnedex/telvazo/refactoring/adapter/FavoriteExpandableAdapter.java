/*
 * Builds a two-level list of favourites from a map of group title to UI models, and draws each
 * child according to its model type. newInstance wraps every title and every model in a single-key
 * map, which is the shape SimpleExpandableListAdapter expects. The parent class then binds group
 * titles into text1. getGroupView adds a colour strip chosen by group position, getChildView
 * replaces the parent's child view entirely, and getChildItem unwraps the same model for callers.
 * Group order is the iteration order of the map passed to newInstance.
 */
package ua.jalnedex.telvazo.refactoring.adapter;

import android.content.Context;
import android.util.TypedValue;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.SimpleExpandableListAdapter;
import android.widget.TextView;

import com.squareup.picasso.Picasso;

import java.io.File;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import ua.jalnedex.telvazo.R;
import ua.jalnedex.telvazo.favorite.FavoriteItemMapper.BaseFavoriteUiModel;
import ua.jalnedex.telvazo.favorite.FavoriteItemMapper.PddFavoriteItemUiModel;
import ua.jalnedex.telvazo.favorite.FavoriteItemMapper.PenaltyFavoriteItemUiModel;
import ua.jalnedex.telvazo.favorite.FavoriteItemMapper.RazmetkaFavoriteItemUiModel;
import ua.jalnedex.telvazo.favorite.FavoriteItemMapper.TestsFavoriteUiModel;
import ua.jalnedex.telvazo.favorite.FavoriteItemMapper.ZnakiFavoriteItemUiModel;
import ua.jalnedex.telvazo.refactoring.utils.Utils;

public class FavoriteExpandableAdapter extends SimpleExpandableListAdapter {

    /**
     * Key under which each group map stores its title; as the only entry of groupFrom, it makes
     * the parent bind the title into text1.
     */
    private static final String GROUP_PARAM = "cat_param";
    /**
     * Key under which each child map stores its model; getChildView and getChildItem read the
     * model back with this key.
     */
    private static final String CHILD_PARAM = "child_param";

    public FavoriteExpandableAdapter(Context context, List<? extends Map<String, ?>> groupData, int expandedGroupLayout, String[] groupFrom, int[] groupTo, List<? extends List<? extends Map<String, ?>>> childData, int childLayout, String[] childFrom, int[] childTo) {
        super(context, groupData, expandedGroupLayout, groupFrom, groupTo, childData, childLayout, childFrom, childTo);
    }

    /**
     * The nth group map and the nth child list come from the same map entry, so their positions
     * line up. For entries A to [x, y] and B to [z], groups becomes [{cat_param=A}, {cat_param=B}]
     * and children becomes [[{child_param=x}, {child_param=y}], [{child_param=z}]]. An empty map
     * gives no groups, and an empty list gives a group with no children.
     */
    public static FavoriteExpandableAdapter newInstance(Context ctx, Map<String, List<BaseFavoriteUiModel>> map) {
        synchronized (FavoriteExpandableAdapter.class) {
            List<Map<String, String>> groups = new ArrayList<>();
            List<List<Map<String, BaseFavoriteUiModel>>> children = new ArrayList<>();
            String[] groupFrom = new String[]{GROUP_PARAM};
            String[] childFrom = new String[]{CHILD_PARAM};
            for (Map.Entry<String, List<BaseFavoriteUiModel>> entry : map.entrySet()) {
                Map<String, String> group = new HashMap<>();
                group.put(GROUP_PARAM, entry.getKey());
                groups.add(group);

                List<Map<String, BaseFavoriteUiModel>> children_groups = new ArrayList<>();
                List<BaseFavoriteUiModel> items = entry.getValue();
                for (BaseFavoriteUiModel item : items) {
                    Map<String, BaseFavoriteUiModel> child = new HashMap<>();
                    child.put(CHILD_PARAM, item);
                    children_groups.add(child);
                }
                children.add(children_groups);
            }
            // The child layout and mapping passed here serve only the parent's default child view,
            // which getChildView overrides for every child.
            return new FavoriteExpandableAdapter(ctx, groups, R.layout.expandable_base_group_layout, groupFrom, new int[]{android.R.id.text1}, children,
                    android.R.layout.simple_list_item_1, childFrom, new int[]{android.R.id.text1});
        }
    }

    @Override
    public View getGroupView(int groupPosition, boolean isExpanded, View convertView, ViewGroup parent) {
        // The parent inflates or reuses the group layout and sets its title, so that layout must
        // contain a view with id dividerLine for the lookup below to find one.
        View view = super.getGroupView(groupPosition, isExpanded, convertView, parent);
        ImageView divider_line = view.findViewById(R.id.dividerLine);
        // Positions 0 to 3 get their own colours, and any later group, for example position 4,
        // keeps this blue default. The colour follows position rather than title, so it changes
        // with the map's order.
        int color = Utils.getColor(R.color.blue);
        switch (groupPosition){
            case 0:
                color = Utils.getColor(R.color.zakon_cat_1);
                break;
            case 1:
                color = Utils.getColor(R.color.zakon_cat_2);
                break;
            case 2:
                color = Utils.getColor(R.color.zakon_cat_3);
                break;
            case 3:
                color = Utils.getColor(R.color.tests_yellow);
                break;
        }
        divider_line.setBackgroundColor(color);
        return view;
    }

    @Override
    public View getChildView(int groupPosition, int childPosition, boolean isLastChild, View convertView, ViewGroup parent) {
        Map<String, BaseFavoriteUiModel> arrChildrenAtPosition = (Map<String, BaseFavoriteUiModel>) getChild(groupPosition, childPosition);
        BaseFavoriteUiModel baseFavoriteUiModel = arrChildrenAtPosition.get(CHILD_PARAM);
        View inflate;
        // Types are tested in this order and the first match wins. Pdd and Penalty share the pdd
        // layout with a title and a text, while Znaki, Razmetka and Tests share the znaki layout
        // with an image and a title.
        if (baseFavoriteUiModel instanceof PddFavoriteItemUiModel) {
            inflate = LayoutInflater.from(parent.getContext()).inflate(R.layout.adapter_favorite_item_pdd, parent, false);
            PddFavoriteItemUiModel item = (PddFavoriteItemUiModel) baseFavoriteUiModel;
            // The title id comes from the ua.telvazo.R class, while the other ids come from this
            // module's R.
            TextView title = inflate.findViewById(ua.telvazo.R.id.title);
            title.setText(item.getCategoryTitle());
            TextView text = inflate.findViewById(R.id.text);
            // Number and text are joined by one space, so number 5 and text "abc" give "5 abc".
            text.setText(item.getNumber() + " " + item.getText());
        } else if (baseFavoriteUiModel instanceof ZnakiFavoriteItemUiModel) {
            inflate = LayoutInflater.from(parent.getContext()).inflate(R.layout.adapter_favorite_item_znaki, parent, false);
            ZnakiFavoriteItemUiModel item = (ZnakiFavoriteItemUiModel) baseFavoriteUiModel;
            ImageView image = inflate.findViewById(R.id.image);
            Picasso.with(parent.getContext()).load(new File(item.getImage())).into(image);
            TextView title = inflate.findViewById(ua.telvazo.R.id.title);
            title.setText(item.getTitle());
        } else if (baseFavoriteUiModel instanceof RazmetkaFavoriteItemUiModel) {
            inflate = LayoutInflater.from(parent.getContext()).inflate(R.layout.adapter_favorite_item_znaki, parent, false);
            RazmetkaFavoriteItemUiModel item = (RazmetkaFavoriteItemUiModel) baseFavoriteUiModel;
            ImageView image = inflate.findViewById(R.id.image);
            Picasso.with(parent.getContext()).load(new File(item.getImage())).into(image);
            TextView title = inflate.findViewById(ua.telvazo.R.id.title);
            title.setText(item.getText());
        } else if (baseFavoriteUiModel instanceof PenaltyFavoriteItemUiModel) {
            inflate = LayoutInflater.from(parent.getContext()).inflate(R.layout.adapter_favorite_item_pdd, parent, false);
            PenaltyFavoriteItemUiModel item = (PenaltyFavoriteItemUiModel) baseFavoriteUiModel;
            TextView title = inflate.findViewById(ua.telvazo.R.id.title);
            // The title is the number, a spaced dash, then the price, so number 12 and price 340
            // give "12 - 340".
            title.setText(item.getNumber() + " - " + item.getPrice());
            TextView text = inflate.findViewById(R.id.text);
            text.setText(item.getText());
        } else if (baseFavoriteUiModel instanceof TestsFavoriteUiModel) {
            inflate = LayoutInflater.from(parent.getContext()).inflate(R.layout.adapter_favorite_item_znaki, parent, false);
            TestsFavoriteUiModel item = (TestsFavoriteUiModel) baseFavoriteUiModel;
            ImageView image = inflate.findViewById(R.id.image);
            // Without an image path, the image view keeps its layout size and gets no picture.
            if(item.getImage() != null){
                // Converts 96 dp to pixels for this screen, so a density factor of 2 gives 192
                // pixels for both width and height. These are LinearLayout params, which fit only
                // a LinearLayout parent.
                int size = (int) TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP, 96, image.getResources().getDisplayMetrics());
                image.setLayoutParams(new LinearLayout.LayoutParams(size,size));
                Picasso.with(parent.getContext()).load(new File(item.getImage())).into(image);
            }
            TextView title = inflate.findViewById(ua.telvazo.R.id.title);
            title.setText(item.getText());
        } else {
            // Any other model type falls back to a layout whose root is cast to TextView and shows
            // the model's URL, so that root must be a TextView.
            inflate = LayoutInflater.from(parent.getContext()).inflate(R.layout.adapter_favorite_item, parent, false);
            TextView title = (TextView) inflate;
            title.setText(baseFavoriteUiModel.getUrl());
        }

        return inflate;
    }

    /**
     * Unwraps the child exactly as getChildView does, so callers get the model the row was drawn
     * from.
     */
    public BaseFavoriteUiModel getChildItem(int groupPosition, int childPosition) {
        Map<String, BaseFavoriteUiModel> arrChildrenAtPosition = (Map<String, BaseFavoriteUiModel>) getChild(groupPosition, childPosition);
        BaseFavoriteUiModel baseFavoriteUiModel = arrChildrenAtPosition.get(CHILD_PARAM);
        return baseFavoriteUiModel;
    }

}
