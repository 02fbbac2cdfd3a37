/*
 * Binds the RecyclerView with id content_grid into MarksListFragment.recyclerView; unbind clears
 * that reference and uses up the binding.
 */
package ua.jalnedex.telvazo.refactoring.fragment;

import android.view.View;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import ua.jalnedex.telvazo.R;

public class MarksListFragment_ViewBinding implements Unbinder {
  private MarksListFragment target;

  @UiThread
  public MarksListFragment_ViewBinding(MarksListFragment target, View source) {
    this.target = target;

    // Throws if content_grid is missing from the layout or is not a RecyclerView.
    target.recyclerView = Utils.findRequiredViewAsType(source, R.id.content_grid, "field 'recyclerView'", RecyclerView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    MarksListFragment target = this.target;
    // Unbind may run once; a second call throws.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.recyclerView = null;
  }
}
