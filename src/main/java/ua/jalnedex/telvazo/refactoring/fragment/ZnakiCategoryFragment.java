/*
 * Shows a menu of seven sign-category buttons. The categories are loaded from the database in
 * onViewCreated, and each button's click opens the ZNAKI redirect for the category at a fixed
 * index 0 to 6 of that list. So the list order decides which button opens which category.
 */
package ua.jalnedex.telvazo.refactoring.fragment;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.Nullable;

import butterknife.ButterKnife;
import butterknife.OnClick;

import java.util.List;

import ua.jalnedex.telvazo.R;
import ua.jalnedex.telvazo.refactoring.utils.Consts;
import ua.jalnedex.telvazo.refactoring.utils.Utils;
import ua.sylevio.datamodule.fragment.BaseFragment;
import ua.sylevio.datamodule.model.znaki.ZnakiCategory;

public class ZnakiCategoryFragment extends BaseFragment {
    /**
     * Filled in onViewCreated and read by index in every click handler.
     */
    private List<ZnakiCategory> categories;

    public ZnakiCategoryFragment() {
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        return  inflater.inflate(R.layout.fragment_znaki_category, container, false);
    }

    @Override
    public void onViewCreated(View view, @Nullable Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        categories = getDatabaseHelper().getZnakiCategoryFactory().get();
        // Binding wires the @OnClick handlers, and it happens only after categories has been
        // loaded.
        ButterKnife.bind(this, view);
    }

    @OnClick(R.id.horizontal)
    void openHorizontal() {
        // The horizontal button maps to the first category, index 0.
        Utils.startRedirectActivity(getContext(), Consts.LinkType.ZNAKI,
                categories.get(0).getNumber(), null, null);
    }

    @OnClick(R.id.category_2)
    void openCategory2() {
        // category_2 through category_7 map to indices 1 through 6 in the same way.
        Utils.startRedirectActivity(getContext(), Consts.LinkType.ZNAKI,
                categories.get(1).getNumber(), null, null);
    }

    @OnClick(R.id.category_3)
    void openCategory3() {
        Utils.startRedirectActivity(getContext(), Consts.LinkType.ZNAKI,
                categories.get(2).getNumber(), null, null);
    }

    @OnClick(R.id.category_4)
    void openCategory4() {
        Utils.startRedirectActivity(getContext(), Consts.LinkType.ZNAKI,
                categories.get(3).getNumber(), null, null);
    }

    @OnClick(R.id.category_5)
    void openCategory5() {
        Utils.startRedirectActivity(getContext(), Consts.LinkType.ZNAKI,
                categories.get(4).getNumber(), null, null);
    }

    @OnClick(R.id.category_6)
    void openCategory6() {
        Utils.startRedirectActivity(getContext(), Consts.LinkType.ZNAKI,
                categories.get(5).getNumber(), null, null);
    }

    @OnClick(R.id.category_7)
    void openCategory7() {
        Utils.startRedirectActivity(getContext(), Consts.LinkType.ZNAKI,
                categories.get(6).getNumber(), null, null);
    }

    @Override
    protected String getHistoryUrl() {
        // No history URL is recorded for this menu.
        return null;
    }
}
