/*
 * Connects category1 to openHorizontal and category2 to openVertical through debouncing click
 * listeners. Both views are kept so that unbind can remove those listeners.
 */
package ua.jalnedex.telvazo.refactoring.fragment;

import android.view.View;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import ua.jalnedex.telvazo.R;

public class MarksCategoryFragment_ViewBinding implements Unbinder {
  private MarksCategoryFragment target;

  /**
   * Holds the category1 view; view2131230834 holds category2.
   */
  private View view2131230833;

  private View view2131230834;

  @UiThread
  public MarksCategoryFragment_ViewBinding(final MarksCategoryFragment target, View source) {
    this.target = target;

    View view;
    // Throws at bind time if category1 is missing from the inflated layout, rather than failing on
    // the first tap.
    view = Utils.findRequiredView(source, R.id.category1, "method 'openHorizontal'");
    view2131230833 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        // The tapped view is dropped because the handlers take no arguments.
        target.openHorizontal();
      }
    });
    view = Utils.findRequiredView(source, R.id.category2, "method 'openVertical'");
    view2131230834 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.openVertical();
      }
    });
  }

  @Override
  @CallSuper
  public void unbind() {
    // A second unbind throws, since the first one sets target to null.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    target = null;

    view2131230833.setOnClickListener(null);
    view2131230833 = null;
    view2131230834.setOnClickListener(null);
    view2131230834 = null;
  }
}
