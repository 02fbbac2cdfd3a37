/*
 * Fills a ZnakiGridHolder's image and label fields from its item view by id; unbind nulls them and
 * drops the target, and unbinding twice throws IllegalStateException.
 */
package ua.jalnedex.telvazo.refactoring.adapter;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import ua.jalnedex.telvazo.R;

public class ZnakiGridHolder_ViewBinding implements Unbinder {
  private ZnakiGridHolder target;

  @UiThread
  public ZnakiGridHolder_ViewBinding(ZnakiGridHolder target, View source) {
    this.target = target;

    // Each lookup throws if the id is missing or the view found there has the wrong type.
    target.imageView = Utils.findRequiredViewAsType(source, R.id.imageView, "field 'imageView'", ImageView.class);
    target.textView = Utils.findRequiredViewAsType(source, R.id.text, "field 'textView'", TextView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    ZnakiGridHolder target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.imageView = null;
    target.textView = null;
  }
}
