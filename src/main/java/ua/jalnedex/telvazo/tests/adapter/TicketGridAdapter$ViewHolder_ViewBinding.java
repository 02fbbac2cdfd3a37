/*
 * Wires a ticket cell's number and score TextViews and its container view into
 * TicketGridAdapter.ViewHolder when ButterKnife.bind runs on it, and nulls them on unbind.
 */
package ua.jalnedex.telvazo.tests.adapter;

import android.view.View;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import ua.jalnedex.telvazo.R;

public class TicketGridAdapter$ViewHolder_ViewBinding implements Unbinder {
  private TicketGridAdapter.ViewHolder target;

  @UiThread
  public TicketGridAdapter$ViewHolder_ViewBinding(TicketGridAdapter.ViewHolder target, View source) {
    this.target = target;

    target.text = Utils.findRequiredViewAsType(source, R.id.text, "field 'text'", TextView.class);
    target.score = Utils.findRequiredViewAsType(source, R.id.score, "field 'score'", TextView.class);
    // container is bound as a plain View since only its background is set.
    target.container = Utils.findRequiredView(source, ua.telvazo.R.id.container, "field 'container'");
  }

  @Override
  @CallSuper
  public void unbind() {
    TicketGridAdapter.ViewHolder target = this.target;
    // unbind works once: target is cleared first, so a repeated call finds null and throws
    // IllegalStateException.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.text = null;
    target.score = null;
    target.container = null;
  }
}
