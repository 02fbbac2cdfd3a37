/*
 * Binds PenaltyFragment's listView field to the ListView with id listView inside the given view,
 * and unbind() sets that field back to null; each binding can be unbound only once.
 */
package ua.jalnedex.telvazo.refactoring.fragment;

import android.view.View;
import android.widget.ListView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import ua.telvazo.R;

public class PenaltyFragment_ViewBinding implements Unbinder {
  private PenaltyFragment target;

  @UiThread
  public PenaltyFragment_ViewBinding(PenaltyFragment target, View source) {
    this.target = target;

    // Fails with an error naming the field when no view has this id or the view is not a ListView.
    target.listView = Utils.findRequiredViewAsType(source, R.id.listView, "field 'listView'", ListView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    PenaltyFragment target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.listView = null;
  }
}
