/*
 * Looks up school_layout and boats_layout in the inflated view and gives each a debouncing click
 * listener that forwards the tapped view to LearningFragment.onViewClicked. Both views are kept so
 * that unbind can detach their listeners.
 */
package ua.jalnedex.telvazo.refactoring.fragment;

import android.view.View;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import ua.jalnedex.telvazo.R;

/**
 * Wires the two clickable layouts of LearningFragment to onViewClicked. findRequiredView throws if
 * either id is missing from the inflated layout.
 */
public class LearningFragment_ViewBinding implements Unbinder {
  private LearningFragment target;

  /**
   * Holds the school_layout view; view2131230821 holds boats_layout.
   */
  private View view2131231184;

  private View view2131230821;

  @UiThread
  public LearningFragment_ViewBinding(final LearningFragment target, View source) {
    this.target = target;

    View view;
    view = Utils.findRequiredView(source, R.id.school_layout, "method 'onViewClicked'");
    view2131231184 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        // The tapped view is passed on so that onViewClicked can switch on its id.
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.boats_layout, "method 'onViewClicked'");
    view2131230821 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
  }

  @Override
  @CallSuper
  public void unbind() {
    // Clearing target also guards against a second call: a repeated unbind throws instead of
    // touching views that are already nulled.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    target = null;

    view2131231184.setOnClickListener(null);
    view2131231184 = null;
    view2131230821.setOnClickListener(null);
    view2131230821 = null;
  }
}
