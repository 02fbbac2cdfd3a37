/*
 * Binds ZnakiGridFragment's recyclerView field to the RecyclerView with id content_grid inside the
 * given view, and unbind() sets the field back to null; each binding can be unbound only once.
 */
package ua.jalnedex.telvazo.refactoring.fragment;

import android.view.View;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import ua.jalnedex.telvazo.R;

public class ZnakiGridFragment_ViewBinding implements Unbinder {
  private ZnakiGridFragment target;

  @UiThread
  public ZnakiGridFragment_ViewBinding(ZnakiGridFragment target, View source) {
    this.target = target;

    target.recyclerView = Utils.findRequiredViewAsType(source, R.id.content_grid, "field 'recyclerView'", RecyclerView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    ZnakiGridFragment target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    // Clearing the reference stops the fragment from holding the old view after it is destroyed.
    target.recyclerView = null;
  }
}
