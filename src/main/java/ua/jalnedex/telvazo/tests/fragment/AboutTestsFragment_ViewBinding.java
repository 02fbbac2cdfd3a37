/*
 * Connects AboutTestsFragment to its inflated layout. The constructor finds the views, stores them
 * in the fragment's fields and gives each a debounced click listener that forwards to
 * onViewClicked; unbind reverses all of it. buy, registration and pay are required and make
 * binding fail when missing, while test_main and questionsAndAnswers are looked up leniently and
 * wired only if present. Each view is also kept in a field here so unbind can detach its listener.
 */
package ua.jalnedex.telvazo.tests.fragment;

import android.view.View;
import android.widget.Button;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import ua.jalnedex.telvazo.R;

public class AboutTestsFragment_ViewBinding implements Unbinder {
  private AboutTestsFragment target;

  /**
   * Holds the buy view until unbind; the view fields below do the same for registration, pay,
   * test_main and questionsAndAnswers.
   */
  private View view2131361918;

  private View view2131361898;

  private View view2131362296;

  private View view2131362027;

  private View view2131362121;

  @UiThread
  public AboutTestsFragment_ViewBinding(final AboutTestsFragment target, View source) {
    this.target = target;

    View view;
    // findRequiredView fails with the quoted field description when the id is missing; castView
    // then checks that the view has the expected type.
    view = Utils.findRequiredView(source, R.id.buy, "field 'buy'");
    target.buy = Utils.castView(view, R.id.buy, "field 'buy'", TextView.class);
    view2131361918 = view;
    // DebouncingOnClickListener drops rapid repeat clicks before it calls doClick.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.registration, "field 'registration'");
    target.registration = Utils.castView(view, R.id.registration, "field 'registration'", Button.class);
    view2131362121 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.pay, "field 'pay'");
    target.pay = Utils.castView(view, R.id.pay, "field 'pay'", Button.class);
    view2131362027 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    // Uses plain findViewById, so a missing view leaves its field null, and unbind checks for
    // that.
    view = source.findViewById(R.id.test_main);
    if (view != null) {
      view2131362296 = view;
      view.setOnClickListener(new DebouncingOnClickListener() {
        @Override
        public void doClick(View p0) {
          target.onViewClicked(p0);
        }
      });
    }
    view = source.findViewById(R.id.questionsAndAnswers);
    if (view != null) {
      view2131361898 = view;
      view.setOnClickListener(new DebouncingOnClickListener() {
        @Override
        public void doClick(View p0) {
          target.onViewClicked(p0);
        }
      });
    }
  }

  @Override
  @CallSuper
  public void unbind() {
    // Copying target first lets the fragment fields be cleared after this.target is nulled; a
    // second call hits the null check and throws.
    AboutTestsFragment target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.buy = null;
    target.registration = null;
    target.pay = null;

    view2131361918.setOnClickListener(null);
    view2131361918 = null;
    view2131362121.setOnClickListener(null);
    view2131362121 = null;
    view2131362027.setOnClickListener(null);
    view2131362027 = null;
    // Only the optional views need null checks, because the constructor always sets the required
    // ones.
    if (view2131362296 != null) {
      view2131362296.setOnClickListener(null);
      view2131362296 = null;
    }
    if (view2131361898 != null) {
      view2131361898.setOnClickListener(null);
      view2131361898 = null;
    }
  }
}
