/*
 * Fills a PenaltyAdapter.ViewHolder's four view fields from a row view by id; unbind nulls those
 * fields and drops the target, and a second unbind throws IllegalStateException.
 */
package ua.jalnedex.telvazo.refactoring.adapter;

import android.view.View;
import android.webkit.WebView;
import android.widget.CheckBox;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import ua.jalnedex.telvazo.R;

public class PenaltyAdapter$ViewHolder_ViewBinding implements Unbinder {
  private PenaltyAdapter.ViewHolder target;

  @UiThread
  public PenaltyAdapter$ViewHolder_ViewBinding(PenaltyAdapter.ViewHolder target, View source) {
    this.target = target;

    // Each lookup throws when the id is missing from the row or the view there has a different
    // type, so the row layout must contain all four views.
    target.article = Utils.findRequiredViewAsType(source, R.id.article, "field 'article'", TextView.class);
    target.cost = Utils.findRequiredViewAsType(source, R.id.cost, "field 'cost'", TextView.class);
    target.description = Utils.findRequiredViewAsType(source, R.id.description, "field 'description'", WebView.class);
    target.favorite = Utils.findRequiredViewAsType(source, R.id.favourite, "field 'favorite'", CheckBox.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    PenaltyAdapter.ViewHolder target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    // Clearing the target before the fields makes any later unbind fail at the check above.
    this.target = null;

    target.article = null;
    target.cost = null;
    target.description = null;
    target.favorite = null;
  }
}
