/*
 * Binds the ListView with id listView into PddItemFragment.listView; unbind nulls that field and
 * can run only once.
 */
package ua.jalnedex.telvazo.refactoring.fragment;

import android.view.View;
import android.widget.ListView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import ua.telvazo.R;

public class PddItemFragment_ViewBinding implements Unbinder {
  private PddItemFragment target;

  @UiThread
  public PddItemFragment_ViewBinding(PddItemFragment target, View source) {
    this.target = target;

    // Throws if the layout has no listView id or that view is not a ListView.
    target.listView = Utils.findRequiredViewAsType(source, R.id.listView, "field 'listView'", ListView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    PddItemFragment target = this.target;
    // A null target marks the binding as already released.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.listView = null;
  }
}
