/*
 * Connects LoginFragment to its layout. The constructor looks up each view by id, stores it in the
 * fragment's fields and attaches click listeners that call onViewClicked or onLogin. Views with
 * listeners are also kept here so that unbind can remove those listeners after nulling the
 * fragment's fields. unbind may run once per binding; a second call throws.
 */
package ua.jalnedex.telvazo.tests;

import android.view.View;
import android.widget.EditText;
import android.widget.RadioGroup;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import ua.jalnedex.telvazo.R;

public class LoginFragment_ViewBinding implements Unbinder {
  /**
   * Set from construction until unbind; null marks the binding as cleared.
   */
  private LoginFragment target;

  /**
   * Views that received click listeners, held so unbind can detach them.
   */
  private View view7f0800d3;

  private View view7f0800fa;

  private View view7f0800ee;

  private View view7f08005a;

  private View view7f08005b;

  private View view7f0800c9;

  @UiThread
  public LoginFragment_ViewBinding(final LoginFragment target, View source) {
    this.target = target;

    View view;
    // Each lookup throws if the id is absent or the view has the wrong type, naming the field in
    // the message, so a layout that drops one of these ids fails as soon as the view is created.
    target.username = Utils.findRequiredViewAsType(source, R.id.username, "field 'username'", EditText.class);
    target.password = Utils.findRequiredViewAsType(source, R.id.password, "field 'password'", EditText.class);
    target.modesRG = Utils.findRequiredViewAsType(source, R.id.modesRG, "field 'modesRG'", RadioGroup.class);
    target.tab1 = Utils.findRequiredView(source, R.id.loginTab1, "field 'tab1'");
    target.tab2 = Utils.findRequiredView(source, R.id.loginTab2, "field 'tab2'");
    target.questionText = Utils.findRequiredViewAsType(source, R.id.haveQuestionsText, "field 'questionText'", TextView.class);
    // The questions toggle is both a field and a click target, so it is looked up once, cast for
    // the field, and also kept for unbinding.
    view = Utils.findRequiredView(source, R.id.haveQuestions, "field 'questionsButton' and method 'onViewClicked'");
    target.questionsButton = Utils.castView(view, R.id.haveQuestions, "field 'questionsButton'", TextView.class);
    view7f0800d3 = view;
    // DebouncingOnClickListener drops a click that follows another too quickly, so a double tap
    // does not start a login or open a page twice.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.login, "method 'onLogin'");
    view7f0800fa = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onLogin(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.learnMore, "method 'onViewClicked'");
    view7f0800ee = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.authSubs, "method 'onViewClicked'");
    view7f08005a = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.authSubs2, "method 'onViewClicked'");
    view7f08005b = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.forgotPassword, "method 'onViewClicked'");
    view7f0800c9 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
  }

  @Override
  @CallSuper
  public void unbind() {
    LoginFragment target = this.target;
    // Guards against a second unbind after the target has already been cleared.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.username = null;
    target.password = null;
    target.modesRG = null;
    target.tab1 = null;
    target.tab2 = null;
    target.questionText = null;
    target.questionsButton = null;

    // Removing the listeners means these views, which may outlive the binding, no longer reach the
    // fragment through them.
    view7f0800d3.setOnClickListener(null);
    view7f0800d3 = null;
    view7f0800fa.setOnClickListener(null);
    view7f0800fa = null;
    view7f0800ee.setOnClickListener(null);
    view7f0800ee = null;
    view7f08005a.setOnClickListener(null);
    view7f08005a = null;
    view7f08005b.setOnClickListener(null);
    view7f08005b = null;
    view7f0800c9.setOnClickListener(null);
    view7f0800c9 = null;
  }
}
