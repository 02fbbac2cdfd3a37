/*
 * Fills the six view fields of one PDD item row, so the adapter can set the heading, web view,
 * favourite box and expert comment, and releases them on unbind.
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

import ua.telvazo.R;

/**
 * Sets PddItemAdapter.Holder's view fields from source. The title id comes from ua.telvazo.R and the
 * others from ua.jalnedex.telvazo.R, matching the Holder annotations.
 */
public class PddItemAdapter$Holder_ViewBinding implements Unbinder {
  /**
   * Set only between construction and unbind; null afterwards marks the binding as released.
   */
  private PddItemAdapter.Holder target;

  @UiThread
  public PddItemAdapter$Holder_ViewBinding(PddItemAdapter.Holder target, View source) {
    this.target = target;

    target.category = Utils.findRequiredViewAsType(source, R.id.title, "field 'category'", TextView.class);
    target.webView = Utils.findRequiredViewAsType(source, ua.jalnedex.telvazo.R.id.description, "field 'webView'", WebView.class);
    target.favorite = Utils.findRequiredViewAsType(source, ua.jalnedex.telvazo.R.id.favourite, "field 'favorite'", CheckBox.class);
    target.expertTitle = Utils.findRequiredViewAsType(source, ua.jalnedex.telvazo.R.id.comment_expert_title, "field 'expertTitle'", TextView.class);
    target.expertText = Utils.findRequiredViewAsType(source, ua.jalnedex.telvazo.R.id.comment_expert_text, "field 'expertText'", TextView.class);
    // The layout field is a plain View, so it is looked up without a type check.
    target.expertLayout = Utils.findRequiredView(source, ua.jalnedex.telvazo.R.id.comment_expert_layout, "field 'expertLayout'");
  }

  @Override
  @CallSuper
  public void unbind() {
    PddItemAdapter.Holder target = this.target;
    // A second unbind throws, so each binding can be cleared once.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.category = null;
    target.webView = null;
    target.favorite = null;
    target.expertTitle = null;
    target.expertText = null;
    target.expertLayout = null;
  }
}
