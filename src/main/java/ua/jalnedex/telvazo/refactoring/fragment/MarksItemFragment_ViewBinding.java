/*
 * Assigns the six view fields of MarksItemFragment from the inflated layout and clears them again
 * on unbind. No listeners are set, so unbind only has to null the fields.
 */
package ua.jalnedex.telvazo.refactoring.fragment;

import android.view.View;
import android.webkit.WebView;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import ua.telvazo.R;

public class MarksItemFragment_ViewBinding implements Unbinder {
  private MarksItemFragment target;

  @UiThread
  public MarksItemFragment_ViewBinding(MarksItemFragment target, View source) {
    this.target = target;

    // The title and webView ids come from ua.telvazo.R and the others from ua.jalnedex.telvazo.R,
    // matching the fragment's @BindView annotations. Each lookup throws if the view is missing or
    // has a different type.
    target.title = Utils.findRequiredViewAsType(source, R.id.title, "field 'title'", TextView.class);
    target.image = Utils.findRequiredViewAsType(source, ua.jalnedex.telvazo.R.id.image, "field 'image'", ImageView.class);
    target.webView = Utils.findRequiredViewAsType(source, R.id.webView, "field 'webView'", WebView.class);
    target.commentText = Utils.findRequiredViewAsType(source, ua.jalnedex.telvazo.R.id.comment_expert_text, "field 'commentText'", TextView.class);
    target.commentTitle = Utils.findRequiredViewAsType(source, ua.jalnedex.telvazo.R.id.comment_expert_title, "field 'commentTitle'", TextView.class);
    target.commentLayout = Utils.findRequiredView(source, ua.jalnedex.telvazo.R.id.comment_expert_layout, "field 'commentLayout'");
  }

  @Override
  @CallSuper
  public void unbind() {
    // Target is copied to a local before the field is cleared, so the fragment's views can still
    // be nulled after this.target is reset; a second call throws.
    MarksItemFragment target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.title = null;
    target.image = null;
    target.webView = null;
    target.commentText = null;
    target.commentTitle = null;
    target.commentLayout = null;
  }
}
