/*
 * Binds RekvizityFragment's view fields by id from the inflated source view and clears them again
 * on unbind. Each lookup is required, so ButterKnife throws if a view is missing or has another
 * type.
 */
package ua.jalnedex.telvazo.refactoring.fragment;

import android.view.View;
import android.webkit.WebView;
import android.widget.ImageView;
import android.widget.Spinner;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import ua.jalnedex.telvazo.R;

public class RekvizityFragment_ViewBinding implements Unbinder {
  /**
   * Non-null while bound; null marks the bindings as cleared.
   */
  private RekvizityFragment target;

  @UiThread
  public RekvizityFragment_ViewBinding(RekvizityFragment target, View source) {
    this.target = target;

    target.infoWV = Utils.findRequiredViewAsType(source, R.id.info, "field 'infoWV'", WebView.class);
    target.spinner1 = Utils.findRequiredViewAsType(source, R.id.spinner1, "field 'spinner1'", Spinner.class);
    target.name = Utils.findRequiredViewAsType(source, R.id.name, "field 'name'", TextView.class);
    target.bankRecepient = Utils.findRequiredViewAsType(source, R.id.bank_recepient, "field 'bankRecepient'", TextView.class);
    target.code = Utils.findRequiredViewAsType(source, R.id.code, "field 'code'", TextView.class);
    target.rahunok = Utils.findRequiredViewAsType(source, R.id.rahunok, "field 'rahunok'", TextView.class);
    target.mfo = Utils.findRequiredViewAsType(source, R.id.mfo, "field 'mfo'", TextView.class);
    target.okpo = Utils.findRequiredViewAsType(source, R.id.okpo, "field 'okpo'", TextView.class);
    target.imageView = Utils.findRequiredViewAsType(source, R.id.bill_image, "field 'imageView'", ImageView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    RekvizityFragment target = this.target;
    // A second unbind call fails here, because the target was nulled on the first call.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    // Cleared first so that any later unbind reaches the check above.
    this.target = null;

    // Nulls every bound field so the fragment holds no views once unbound.
    target.infoWV = null;
    target.spinner1 = null;
    target.name = null;
    target.bankRecepient = null;
    target.code = null;
    target.rahunok = null;
    target.mfo = null;
    target.okpo = null;
    target.imageView = null;
  }
}
