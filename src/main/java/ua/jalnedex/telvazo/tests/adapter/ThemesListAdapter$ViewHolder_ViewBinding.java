/*
 * Wires a theme row's two TextViews into ThemesListAdapter.ViewHolder when ButterKnife.bind runs
 * on it, and clears them again on unbind.
 */
package ua.jalnedex.telvazo.tests.adapter;

import android.view.View;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import ua.telvazo.R;

public class ThemesListAdapter$ViewHolder_ViewBinding implements Unbinder {
  private ThemesListAdapter.ViewHolder target;

  @UiThread
  public ThemesListAdapter$ViewHolder_ViewBinding(ThemesListAdapter.ViewHolder target,
      View source) {
    this.target = target;

    target.text = Utils.findRequiredViewAsType(source, R.id.title, "field 'text'", TextView.class);
    target.score = Utils.findRequiredViewAsType(source, ua.jalnedex.telvazo.R.id.score, "field 'score'", TextView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    ThemesListAdapter.ViewHolder target = this.target;
    // A second unbind call throws, because the first call nulled target before clearing the
    // fields, so each instance can unbind only once.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.text = null;
    target.score = null;
  }
}
