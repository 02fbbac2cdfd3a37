/*
 * Assigns the image and text views of a MarksGridHolder from a source view by id, and clears them
 * on unbind.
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

public class MarksGridHolder_ViewBinding implements Unbinder {
  private MarksGridHolder target;

  @UiThread
  public MarksGridHolder_ViewBinding(MarksGridHolder target, View source) {
    this.target = target;

    // Each lookup fails if the view is missing or has another type.
    target.imageView = Utils.findRequiredViewAsType(source, R.id.imageView, "field 'imageView'", ImageView.class);
    target.textView = Utils.findRequiredViewAsType(source, R.id.text, "field 'textView'", TextView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    MarksGridHolder target = this.target;
    // A second unbind finds no target and throws, so each binding can be released only once.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.imageView = null;
    target.textView = null;
  }
}
