/*
 * Connects SelectCategoryFragment's fields to views in its inflated layout and routes clicks on
 * the category_faq view to onViewClicked. The constructor looks up each id in source, checks its
 * type and assigns the field. unbind reverses this and may be called only once per binding.
 */
package ua.jalnedex.telvazo.tests.fragment;

import android.view.View;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;
import androidx.appcompat.widget.AppCompatCheckBox;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import ua.jalnedex.telvazo.R;

public class SelectCategoryFragment_ViewBinding implements Unbinder {
  private SelectCategoryFragment target;

  private View categoryFaqView;

  @UiThread
  public SelectCategoryFragment_ViewBinding(final SelectCategoryFragment target, View source) {
    this.target = target;

    View view;
    // findRequiredView throws if the id is missing from the layout, and castView throws if the
    // view is not the declared class. A layout change therefore fails at bind time rather than at
    // first use.
    view = Utils.findRequiredView(source, R.id.a_category, "field 'aCategory'");
    target.aCategory = Utils.castView(view, R.id.a_category, "field 'aCategory'", AppCompatCheckBox.class);
    view = Utils.findRequiredView(source, R.id.b_category, "field 'bCategory'");
    target.bCategory = Utils.castView(view, R.id.b_category, "field 'bCategory'", AppCompatCheckBox.class);
    view = Utils.findRequiredView(source, R.id.c_category, "field 'cCategory'");
    target.cCategory = Utils.castView(view, R.id.c_category, "field 'cCategory'", AppCompatCheckBox.class);
    view = Utils.findRequiredView(source, R.id.d_category, "field 'dCategory'");
    target.dCategory = Utils.castView(view, R.id.d_category, "field 'dCategory'", AppCompatCheckBox.class);
    view = Utils.findRequiredView(source, R.id.e_category, "field 'eCategory'");
    target.eCategory = Utils.castView(view, R.id.e_category, "field 'eCategory'", AppCompatCheckBox.class);
    view = Utils.findRequiredView(source, R.id.t_category, "field 'tCategory'");
    target.tCategory = Utils.castView(view, R.id.t_category, "field 'tCategory'", AppCompatCheckBox.class);
    view = Utils.findRequiredView(source, R.id.category_faq, "field 'categoryFaq' and method 'onViewClicked'");
    target.categoryFaq = Utils.castView(view, R.id.category_faq, "field 'categoryFaq'", TextView.class);
    // The view is kept so that unbind can remove the click listener set just below.
    categoryFaqView = view;
    // DebouncingOnClickListener drops repeat clicks that arrive in quick succession, so a double
    // tap calls onViewClicked once.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clicked) {
        target.onViewClicked();
      }
    });
  }

  @Override
  @CallSuper
  public void unbind() {
    SelectCategoryFragment target = this.target;
    // A second unbind call throws, because the first call clears target.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    // Because these fields are cleared here, the fragment must read its checkboxes before calling
    // unbind.
    target.aCategory = null;
    target.bCategory = null;
    target.cCategory = null;
    target.dCategory = null;
    target.eCategory = null;
    target.tCategory = null;
    target.categoryFaq = null;

    // Removing the listener drops the view's reference to this anonymous listener and, through it,
    // to the fragment.
    categoryFaqView.setOnClickListener(null);
    categoryFaqView = null;
  }
}
