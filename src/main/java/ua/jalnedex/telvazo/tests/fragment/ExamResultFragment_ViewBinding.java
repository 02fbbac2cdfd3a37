/*
 * Binds resultText and wires the repeat and backToTests buttons of the result layout to
 * ExamResultFragment.onViewClicked through debounced listeners. All three views are required, so
 * binding fails if any of them is missing. unbind nulls the field and detaches both listeners.
 */
package ua.jalnedex.telvazo.tests.fragment;

import android.view.View;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import ua.jalnedex.telvazo.R;

public class ExamResultFragment_ViewBinding implements Unbinder {
  private ExamResultFragment target;

  /**
   * Holds the repeat view, and the next field holds backToTests; both are kept so unbind can
   * remove their listeners.
   */
  private View view2131361982;

  private View view2131361905;

  @UiThread
  public ExamResultFragment_ViewBinding(final ExamResultFragment target, View source) {
    this.target = target;

    View view;
    target.resultText = Utils.findRequiredViewAsType(source, R.id.result_text, "field 'resultText'", TextView.class);
    view = Utils.findRequiredView(source, R.id.repeat, "method 'onViewClicked'");
    view2131361982 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.backToTests, "method 'onViewClicked'");
    view2131361905 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
  }

  @Override
  @CallSuper
  public void unbind() {
    // The local copy lets target.resultText be cleared after the field is nulled; calling unbind
    // twice throws.
    ExamResultFragment target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.resultText = null;

    view2131361982.setOnClickListener(null);
    view2131361982 = null;
    view2131361905.setOnClickListener(null);
    view2131361905 = null;
  }
}
