/*
 * Wires seven clickable views of a ZnakiCategoryFragment layout to handler methods on that
 * fragment, and undoes the wiring on unbind. The constructor looks up each view by id in the
 * source view and keeps it in a field. It attaches a debouncing click listener that calls the
 * matching target method. The category1 view calls openHorizontal, and categories 2 to 7 call
 * openCategory2 to openCategory7. unbind must run once, after the constructor: it drops the target
 * and detaches and clears every stored view, and a second call throws.
 */
package ua.jalnedex.telvazo.refactoring.fragment;

import android.view.View;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import ua.jalnedex.telvazo.R;

public class ZnakiCategoryFragment_ViewBinding implements Unbinder {
  /**
   * Fragment that receives the clicks; unbind sets it to null, which is how a repeated unbind is
   * detected.
   */
  private ZnakiCategoryFragment target;

  /**
   * The seven view fields are kept only so unbind can remove their listeners.
   */
  private View category1View;

  private View category2View;

  private View category3View;

  private View category4View;

  private View category5View;

  private View category6View;

  private View category7View;

  @UiThread
  public ZnakiCategoryFragment_ViewBinding(final ZnakiCategoryFragment target, View source) {
    this.target = target;

    View view;
    // findRequiredView throws if the id is not in source; the string names the bound method in
    // that error message.
    view = Utils.findRequiredView(source, R.id.category1, "method 'openHorizontal'");
    category1View = view;
    // DebouncingOnClickListener forwards a click to doClick and ignores further clicks until the
    // main thread re-enables it, so a quick double tap opens one screen.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.openHorizontal();
      }
    });
    view = Utils.findRequiredView(source, R.id.category2, "method 'openCategory2'");
    category2View = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.openCategory2();
      }
    });
    view = Utils.findRequiredView(source, R.id.category3, "method 'openCategory3'");
    category3View = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.openCategory3();
      }
    });
    view = Utils.findRequiredView(source, R.id.category4, "method 'openCategory4'");
    category4View = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.openCategory4();
      }
    });
    view = Utils.findRequiredView(source, R.id.category5, "method 'openCategory5'");
    category5View = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.openCategory5();
      }
    });
    view = Utils.findRequiredView(source, R.id.category6, "method 'openCategory6'");
    category6View = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.openCategory6();
      }
    });
    view = Utils.findRequiredView(source, R.id.category7, "method 'openCategory7'");
    category7View = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.openCategory7();
      }
    });
  }

  @Override
  @CallSuper
  public void unbind() {
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    target = null;

    // Listeners are removed before the fields are cleared, so views that outlive this object stop
    // calling into the fragment.
    category1View.setOnClickListener(null);
    category1View = null;
    category2View.setOnClickListener(null);
    category2View = null;
    category3View.setOnClickListener(null);
    category3View = null;
    category4View.setOnClickListener(null);
    category4View = null;
    category5View.setOnClickListener(null);
    category5View = null;
    category6View.setOnClickListener(null);
    category6View = null;
    category7View.setOnClickListener(null);
    category7View = null;
  }
}
