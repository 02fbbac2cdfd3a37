/*
 * Attaches debounced click listeners from the exam layout to ExamFragment, with examMode calling
 * startExam and buy calling buyPrem. Both views are optional, so each listener is set only when
 * findViewById finds the view. unbind clears whichever listeners were set.
 */
package ua.jalnedex.telvazo.tests.fragment;

import android.view.View;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;

import ua.jalnedex.telvazo.R;

public class ExamFragment_ViewBinding implements Unbinder {
  private ExamFragment target;

  /**
   * Stays null when the layout has no examMode view; the next field works the same way for buy.
   */
  private View view2131361882;

  private View view2131361918;

  @UiThread
  public ExamFragment_ViewBinding(final ExamFragment target, View source) {
    this.target = target;

    View view;
    view = source.findViewById(R.id.examMode);
    if (view != null) {
      view2131361882 = view;
      view.setOnClickListener(new DebouncingOnClickListener() {
        @Override
        public void doClick(View p0) {
          target.startExam();
        }
      });
    }
    view = source.findViewById(R.id.buy);
    if (view != null) {
      view2131361918 = view;
      view.setOnClickListener(new DebouncingOnClickListener() {
        @Override
        public void doClick(View p0) {
          target.buyPrem();
        }
      });
    }
  }

  @Override
  @CallSuper
  public void unbind() {
    // A second unbind throws, because target is already null by then.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    target = null;


    if (view2131361882 != null) {
      view2131361882.setOnClickListener(null);
      view2131361882 = null;
    }
    if (view2131361918 != null) {
      view2131361918.setOnClickListener(null);
      view2131361918 = null;
    }
  }
}
