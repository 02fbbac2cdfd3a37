/*
 * Shows law categories in an expandable list: a single category by id, or all of them when the id
 * is -1. Search does not filter in place; each keyword builds a new ZakonExpandableAdapter over
 * the same category list. onItemClick opens the redirect screen for the tapped category's number.
 */
package ua.jalnedex.telvazo.refactoring.fragment;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ExpandableListView;

import androidx.annotation.Nullable;
import androidx.fragment.app.Fragment;

import butterknife.BindView;
import butterknife.ButterKnife;

import java.util.ArrayList;
import java.util.List;

import ua.jalnedex.telvazo.refactoring.adapter.ZakonExpandableAdapter;
import ua.jalnedex.telvazo.refactoring.utils.Consts;
import ua.jalnedex.telvazo.refactoring.utils.Utils;
import ua.telvazo.R;
import ua.sylevio.datamodule.model.ZakonCategory;
import ua.sylevio.datamodule.model.pdd.PddCategory;

public class ZakonCategoriesFragment extends SearchableFragment {
    private static final String CAT_KEY = "category_key";

    @BindView(R.id.listView)
    ExpandableListView listView;

    private List<ZakonCategory> categories;
    private ZakonExpandableAdapter adapter;

    /**
     * Reads the adapter's item at position as a PddCategory and opens the PDD link for its number.
     */
    public void onItemClick(int position) {
        PddCategory category = (PddCategory) listView.getAdapter().getItem(position);

        Utils.startRedirectActivity(getContext(), Consts.LinkType.PDD,
                category.getNumber(), null, null);
    }

    @Override
    public View onCreateView(LayoutInflater inflater, @Nullable ViewGroup container,
                             @Nullable Bundle savedInstanceState) {
        View view = inflater.inflate(ua.jalnedex.telvazo.R.layout.fragment_base_explist, container, false);
        ButterKnife.bind(this, view);
        return view;
    }

    @Override
    public void onViewCreated(View view, @Nullable Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        if (getArguments() != null) {
            long categoryId = getArguments().getLong(CAT_KEY);

            // Starts empty, so a single id that is not found still yields an empty list rather
            // than null.
            categories = new ArrayList<>();

            if (categoryId == -1) {
                categories = getDatabaseHelper().getZakonFactory().get();
            } else {
                ZakonCategory category = getDatabaseHelper().getZakonFactory().get(categoryId);

                // A missing category leaves the empty list set above.
                if (category != null) {
                    categories = new ArrayList<>(1);
                    categories.add(category);
                }
            }
            // The first adapter is built with the keyword already stored by SearchableFragment.
            listView.setAdapter(ZakonExpandableAdapter.newInstance(getContext(), categories, searchKeyword));
        }
    }

    public static Fragment newInstance(long id) {
        Fragment fragment = new ZakonCategoriesFragment();
        Bundle b = new Bundle(1);
        b.putLong(CAT_KEY, id);
        fragment.setArguments(b);
        return fragment;
    }

    /**
     * An id of -1 loads every category.
     */
    public static Fragment newInstance() {
        Fragment fragment = new ZakonCategoriesFragment();
        Bundle b = new Bundle(1);
        b.putLong(CAT_KEY, -1);
        fragment.setArguments(b);
        return fragment;
    }

    @Override
    protected void filter(String keyword) {
        // Replaces the adapter on each search; categories is only filled in onViewCreated, so this
        // relies on that having run first.
        listView.setAdapter(ZakonExpandableAdapter.newInstance(getContext(), categories, keyword));
    }
}
