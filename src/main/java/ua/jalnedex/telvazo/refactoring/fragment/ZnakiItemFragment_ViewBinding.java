/*
 * Looks up the six views that ZnakiItemFragment uses, assigns them directly into its fields, and
 * clears those fields again on unbind. The fragment's views are usable only after construction.
 * unbind may run only once, and a second call throws.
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

public class ZnakiItemFragment_ViewBinding implements Unbinder {
  private ZnakiItemFragment target;

  @UiThread
  public ZnakiItemFragment_ViewBinding(ZnakiItemFragment target, View source) {
    this.target = target;

    // The ids come from both ua.telvazo.R and ua.jalnedex.telvazo.R. Each one must exist in the layout,
    // and its view must have the given type, or this throws.
    target.title = Utils.findRequiredViewAsType(source, R.id.title, "field 'title'", TextView.class);
    target.image = Utils.findRequiredViewAsType(source, ua.jalnedex.telvazo.R.id.image, "field 'image'", ImageView.class);
    target.webView = Utils.findRequiredViewAsType(source, R.id.webView, "field 'webView'", WebView.class);
    target.commentText = Utils.findRequiredViewAsType(source, ua.jalnedex.telvazo.R.id.comment_expert_text, "field 'commentText'", TextView.class);
    target.commentTitle = Utils.findRequiredViewAsType(source, ua.jalnedex.telvazo.R.id.comment_expert_title, "field 'commentTitle'", TextView.class);
    // commentLayout is looked up without a type check and stays a plain View.
    target.commentLayout = Utils.findRequiredView(source, ua.jalnedex.telvazo.R.id.comment_expert_layout, "field 'commentLayout'");
  }

  @Override
  @CallSuper
  public void unbind() {
    // A local copy keeps hold of the fragment so its fields can still be cleared after this.target
    // is nulled.
    ZnakiItemFragment target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    // Nulling the fields lets the views be released while the fragment object lives on.
    target.title = null;
    target.image = null;
    target.webView = null;
    target.commentText = null;
    target.commentTitle = null;
    target.commentLayout = null;
  }
}
