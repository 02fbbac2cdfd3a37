/*
 * Lets the user choose which of six test categories to show. The checkboxes are restored from
 * stored preferences when the view is built and written back when the view is torn down.
 * onCreateView binds the views through ButterKnife and then calls initCheckboxes. onDestroyView
 * calls setCategories to save the checked boxes, and only after that releases the bindings. The
 * stored list is the state carried from one showing of the screen to the next; premium users also
 * have it copied to the query categories.
 */
package ua.jalnedex.telvazo.tests.fragment;

import android.graphics.Paint;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatCheckBox;
import androidx.fragment.app.Fragment;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;
import butterknife.Unbinder;

import java.lang.annotation.Retention;
import java.lang.annotation.RetentionPolicy;
import java.util.ArrayList;
import java.util.List;

import ua.jalnedex.telvazo.R;
import ua.jalnedex.telvazo.TelvazoApplication;
import ua.jalnedex.telvazo.refactoring.utils.Consts;
import ua.jalnedex.telvazo.refactoring.utils.Utils;
import ua.jalnedex.telvazo.util.Prefs;

public class SelectCategoryFragment extends Fragment {

    @BindView(R.id.a_category) AppCompatCheckBox aCategory;
    @BindView(R.id.b_category) AppCompatCheckBox bCategory;
    @BindView(R.id.c_category) AppCompatCheckBox cCategory;
    @BindView(R.id.d_category) AppCompatCheckBox dCategory;
    @BindView(R.id.e_category) AppCompatCheckBox eCategory;
    @BindView(R.id.t_category) AppCompatCheckBox tCategory;

    @BindView(R.id.category_faq) TextView categoryFaq;

    Unbinder unbinder;

    private CategorySelectedListener listener;

    /**
     * Source-only string constants for the category codes. These strings are what gets stored in
     * preferences and compared on load, so changing a value would stop already stored lists from
     * matching.
     */
    @Retention(RetentionPolicy.SOURCE)
    public @interface ThemeCategory {
        String NONE = "NONE";
        String A = "A";
        String B = "B";
        String C = "C";
        String D = "D";
        String E = "E";
        String T = "T";
    }

    public void setListener(CategorySelectedListener listener) {
        this.listener = listener;
    }

    @Nullable
    @Override
    public View onCreateView(@NonNull LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.fragment_select_category, container, false);
        // Binding must come before initCheckboxes, since the checkbox fields stay null until
        // ButterKnife assigns them.
        unbinder = ButterKnife.bind(this, view);

        initCheckboxes();

        // OR-ing in the underline flag keeps whatever paint flags the text already has.
        categoryFaq.setPaintFlags(categoryFaq.getPaintFlags() | Paint.UNDERLINE_TEXT_FLAG);

        return view;
    }

    private void initCheckboxes() {
        List<String> categories = Prefs.getTestShowCategories();
        // An empty list or a leading NONE leaves every box as the layout defines it; only the
        // first entry is tested for NONE.
        if (categories.isEmpty() || categories.get(0).equals(ThemeCategory.NONE)) {
            return;
        }

        // Strings matching no constant are skipped silently, and a repeated code just checks the
        // same box again.
        for (String category : categories) {
            if (ThemeCategory.A.equals(category)) {
                aCategory.setChecked(true);
            } else if (ThemeCategory.B.equals(category)) {
                bCategory.setChecked(true);
            } else if (ThemeCategory.C.equals(category)) {
                cCategory.setChecked(true);
            } else if (ThemeCategory.D.equals(category)) {
                dCategory.setChecked(true);
            } else if (ThemeCategory.E.equals(category)) {
                eCategory.setChecked(true);
            } else if (ThemeCategory.T.equals(category)) {
                tCategory.setChecked(true);
            }
        }
    }

    private void setCategories() {
        // Entries are added in fixed A, B, C, D, E, T order whatever the click order. For example,
        // with C and A checked the saved list is [A, C], and with nothing checked an empty list is
        // saved.
        List<String> categories = new ArrayList<>();

        if (aCategory.isChecked()) categories.add(ThemeCategory.A);
        if (bCategory.isChecked()) categories.add(ThemeCategory.B);
        if (cCategory.isChecked()) categories.add(ThemeCategory.C);
        if (dCategory.isChecked()) categories.add(ThemeCategory.D);
        if (eCategory.isChecked()) categories.add(ThemeCategory.E);
        if (tCategory.isChecked()) categories.add(ThemeCategory.T);

        Prefs.setTestShowCategories(categories);

        // For non-premium users only the display choice is saved, and the query categories stay as
        // they were.
        if(TelvazoApplication.getInstance().getAdsHelper().isPremium()) Prefs.setTestQueryCategories(categories);
    }

    @Override
    public void onDestroyView() {
        // This must run before unbinder.unbind(), which sets the checkbox fields to null and would
        // make setCategories fail.
        setCategories();

        super.onDestroyView();
        unbinder.unbind();
    }

    @OnClick(R.id.category_faq)
    public void onViewClicked() {
        Utils.startRedirectActivity(getContext(), Consts.LinkType.PDD, 2, 13, null);
    }

    interface CategorySelectedListener {
        void onCategorySelected(String category);
    }
}
