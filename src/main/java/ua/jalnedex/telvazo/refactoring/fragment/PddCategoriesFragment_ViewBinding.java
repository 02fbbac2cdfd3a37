/*
 * Binds listView into PddCategoriesFragment and forwards row clicks to its onItemClick with only
 * the position. unbind clears both the field and the item click listener.
 */
package ua.jalnedex.telvazo.refactoring.fragment;

import android.view.View;
import android.widget.AdapterView;
import android.widget.ListView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import ua.telvazo.R;

public class PddCategoriesFragment_ViewBinding implements Unbinder {
  private PddCategoriesFragment target;

  private View view2131230968;

  @UiThread
  public PddCategoriesFragment_ViewBinding(final PddCategoriesFragment target, View source) {
    this.target = target;

    View view;
    view = Utils.findRequiredView(source, R.id.listView, "field 'listView' and method 'onItemClick'");
    // castView throws if the found view is not a ListView, so the field is typed before the
    // listener is added.
    target.listView = Utils.castView(view, R.id.listView, "field 'listView'", ListView.class);
    view2131230968 = view;
    ((AdapterView<?>) view).setOnItemClickListener(new AdapterView.OnItemClickListener() {
      @Override
      public void onItemClick(AdapterView<?> p0, View p1, int p2, long p3) {
        // Only the position reaches the fragment; the adapter view, the row view and the id are
        // dropped.
        target.onItemClick(p2);
      }
    });
  }

  @Override
  @CallSuper
  public void unbind() {
    PddCategoriesFragment target = this.target;
    // A second unbind throws because the first one clears target.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.listView = null;

    ((AdapterView<?>) view2131230968).setOnItemClickListener(null);
    view2131230968 = null;
  }
}
