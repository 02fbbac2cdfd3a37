/*
 * Binds the category and description texts of RandomFragment and wires buy, startRandom and
 * categorySelect to its onViewClicked through debounced listeners. Every view is required, so a
 * layout missing any of them fails at bind time. unbind clears the two text fields and removes all
 * three listeners, and it throws if run a second time.
 */
package ua.jalnedex.telvazo.tests.fragment;

import android.view.View;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import ua.jalnedex.telvazo.R;

public class RandomFragment_ViewBinding implements Unbinder {
  private RandomFragment target;

  /**
   * Holds the buy view, and the next two fields hold startRandom and categorySelect; they are kept
   * so unbind can remove the listeners.
   */
  private View view2131361918;

  private View view2131362242;

  private View view2131361900;

  @UiThread
  public RandomFragment_ViewBinding(final RandomFragment target, View source) {
    this.target = target;

    View view;
    // findRequiredViewAsType both finds the view and checks its type, and fails with the quoted
    // field name.
    target.myCategories = Utils.findRequiredViewAsType(source, R.id.my_categories, "field 'myCategories'", TextView.class);
    target.text = Utils.findRequiredViewAsType(source, R.id.text, "field 'text'", TextView.class);
    view = Utils.findRequiredView(source, R.id.buy, "method 'onViewClicked'");
    view2131361918 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.startRandom, "method 'onViewClicked'");
    view2131362242 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.categorySelect, "method 'onViewClicked'");
    view2131361900 = view;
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
    // Copy target before nulling the field so the fragment's text fields can still be cleared.
    RandomFragment target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.myCategories = null;
    target.text = null;

    view2131361918.setOnClickListener(null);
    view2131361918 = null;
    view2131362242.setOnClickListener(null);
    view2131362242 = null;
    view2131361900.setOnClickListener(null);
    view2131361900 = null;
  }
}
