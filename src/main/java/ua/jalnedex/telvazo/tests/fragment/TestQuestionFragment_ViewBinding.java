/*
 * Fills seven view fields of TestQuestionFragment from its layout and wires two buttons: helpBtn
 * calls toggleHelp and nextQuestionBtn calls nextQuestion. The two clickable views are also stored
 * here, so that unbind can remove their listeners as well as null the fields. unbind may run only
 * once per binding.
 */
package ua.jalnedex.telvazo.tests.fragment;

import android.view.View;
import android.webkit.WebView;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.RadioGroup;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import ua.jalnedex.telvazo.R;

public class TestQuestionFragment_ViewBinding implements Unbinder {
  private TestQuestionFragment target;

  private View helpBtnView;
  private View nextQuestionBtnView;

  @UiThread
  public TestQuestionFragment_ViewBinding(final TestQuestionFragment target, View source) {
    this.target = target;

    // Reused for the two click targets that are looked up after the fields.
    View view;
    target.questionWebView = Utils.findRequiredViewAsType(source, R.id.questionWebView, "field 'questionWebView'", WebView.class);
    target.helpWebView = Utils.findRequiredViewAsType(source, R.id.helpWebView, "field 'helpWebView'", WebView.class);
    target.image = Utils.findRequiredViewAsType(source, R.id.image, "field 'image'", ImageView.class);
    target.answersContainer = Utils.findRequiredViewAsType(source, R.id.answersContainer, "field 'answersContainer'", RadioGroup.class);
    target.nextQuestionBtn = Utils.findRequiredViewAsType(source, R.id.nextQuestionBtn, "field 'nextQuestionBtn'", Button.class);
    target.helpBtn = Utils.findRequiredViewAsType(source, R.id.helpBtn, "field 'helpBtn'", View.class);
    // The title id comes from ua.telvazo.R, not from the R imported above.
    target.title = Utils.findRequiredViewAsType(source, ua.telvazo.R.id.title, "field 'title'", TextView.class);
    // helpBtn is looked up a second time because the listener goes on the plain view, which is
    // kept in helpBtnView for unbind.
    view = Utils.findRequiredView(source, R.id.helpBtn, "method 'toggleHelp'");
    helpBtnView = view;
    // DebouncingOnClickListener ignores further clicks until the current one is handled, so a fast
    // double tap calls toggleHelp only once.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.toggleHelp();
      }
    });
    view = Utils.findRequiredView(source, R.id.nextQuestionBtn, "method 'nextQuestion'");
    nextQuestionBtnView = view;
    // The same debouncing applies, so one quick double tap cannot skip two questions.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.nextQuestion();
      }
    });
  }

  @Override
  @CallSuper
  public void unbind() {
    TestQuestionFragment target = this.target;
    // A second call fails here because the first call cleared target.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.questionWebView = null;
    target.helpWebView = null;
    target.image = null;
    target.answersContainer = null;
    target.nextQuestionBtn = null;
    target.helpBtn = null;
    target.title = null;

    // The listeners are removed because each anonymous listener holds the fragment; leaving them
    // would keep the fragment reachable from its old buttons.
    helpBtnView.setOnClickListener(null);
    helpBtnView = null;
    nextQuestionBtnView.setOnClickListener(null);
    nextQuestionBtnView = null;
  }
}
