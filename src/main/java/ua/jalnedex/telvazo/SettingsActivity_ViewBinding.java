/*
 * Wires a SettingsActivity to its layout. The constructor looks up each required view under a root
 * view, stores it in the activity's fields, and attaches listeners that forward clicks or checked
 * changes to the activity's handler methods. unbind undoes this once: it nulls the activity's
 * fields and detaches every listener the constructor added. The constructor must run after the
 * activity's content view is set, because a missing id makes the lookup throw, and unbind may run
 * at most once per binding instance.
 */
package ua.jalnedex.telvazo;

import android.view.View;
import android.widget.Button;
import android.widget.CheckBox;
import android.widget.CompoundButton;
import android.widget.LinearLayout;
import android.widget.RadioButton;
import android.widget.RadioGroup;
import android.widget.SeekBar;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;
import androidx.appcompat.widget.SwitchCompat;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

public class SettingsActivity_ViewBinding implements Unbinder {
  /**
   * Non-null from construction until unbind, which uses null here to detect a second call.
   */
  private SettingsActivity target;

  /**
   * Views that were given a listener, kept only so unbind can detach it. Views bound without a
   * listener have no entry here.
   */
  private View rbRuView;
  private View rbUaView;
  private View themeDarkView;
  private View themeLightView;
  private View premiumOnView;
  private View downloadDBView;
  private View testAdsBtnView;
  private View moveNextTvView;
  private View algorythmSwitchView;
  private View doubleTabSwitchView;
  private View commentDoubleTabSwitchView;
  private View onlineCbView;
  private View testCrashReportView;
  private View testNotificationView;
  private View resetTestsView;

  @UiThread
  public SettingsActivity_ViewBinding(SettingsActivity target) {
    // Searches from the window's decor view, so an id anywhere in the activity's window can be
    // found, not only inside one sub-tree.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public SettingsActivity_ViewBinding(
    final SettingsActivity target,
    View source
  ) {
    this.target = target;

    // findRequiredViewAsType throws if the id is absent or the view is not of the given class. The
    // quoted text only names the member in that error message.
    target.tokenClient = Utils.findRequiredViewAsType(
      source,
      R.id.tokenClient,
      "field 'tokenClient'",
      TextView.class
    );
    target.seekBar = Utils.findRequiredViewAsType(
      source,
      R.id.seekBar,
      "field 'seekBar'",
      SeekBar.class
    );
    target.sampleText = Utils.findRequiredViewAsType(
      source,
      R.id.sampleText,
      "field 'sampleText'",
      TextView.class
    );
    target.pushesSwitch = Utils.findRequiredViewAsType(
      source,
      R.id.pushes_switch1,
      "field 'pushesSwitch'",
      SwitchCompat.class
    );
    View view;
    // Finding and casting are done in separate steps so the raw view can be kept for unbind and
    // also given a listener. The same pattern repeats for every view below that has a handler.
    view = Utils.findRequiredView(source, R.id.rbRu, "field 'rbRu' and method 'onViewClicked'");
    target.rbRu = Utils.castView(view, R.id.rbRu, "field 'rbRu'", RadioButton.class);
    rbRuView = view;
    // The debouncing listener drops a click that arrives before the main thread has run the
    // re-enable step posted by the previous click, so a quick double tap reaches the handler once.
    // Both language buttons and both theme buttons pass the clicked view to the same
    // onViewClicked.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.rbUa, "field 'rbUa' and method 'onViewClicked'");
    target.rbUa = Utils.castView(view, R.id.rbUa, "field 'rbUa'", RadioButton.class);
    rbUaView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    target.rgLang = Utils.findRequiredViewAsType(
      source,
      R.id.rgLang,
      "field 'rgLang'",
      RadioGroup.class
    );
    view = Utils.findRequiredView(source, R.id.themeDark, "field 'themeDark' and method 'onViewClicked'");
    target.themeDark = Utils.castView(view, R.id.themeDark, "field 'themeDark'", RadioButton.class);
    themeDarkView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.themeLight, "field 'themeLight' and method 'onViewClicked'");
    target.themeLight = Utils.castView(view, R.id.themeLight, "field 'themeLight'", RadioButton.class);
    themeLightView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    target.themeRg = Utils.findRequiredViewAsType(
      source,
      R.id.themeRg,
      "field 'themeRg'",
      RadioGroup.class
    );
    // The premium box gets a checked-change listener, which fires on a programmatic setChecked as
    // well as on taps. Restoring the box state from code therefore also reaches premiumChanged
    // with the new value, as the switches and online box below do with their handlers.
    view = Utils.findRequiredView(source, R.id.premiumOn, "field 'premiumOn' and method 'premiumChanged'");
    target.premiumOn = Utils.castView(view, R.id.premiumOn, "field 'premiumOn'", CheckBox.class);
    premiumOnView = view;
    ((CompoundButton) view).setOnCheckedChangeListener(new CompoundButton.OnCheckedChangeListener() {
      @Override
      public void onCheckedChanged(CompoundButton p0, boolean p1) {
        target.premiumChanged(p1);
      }
    });
    target.testsLayout = Utils.findRequiredViewAsType(
      source,
      R.id.testsLayout,
      "field 'testsLayout'",
      LinearLayout.class
    );
    view = Utils.findRequiredView(source, R.id.downloadDB, "field 'downloadDB' and method 'onViewClicked'");
    target.downloadDB = Utils.castView(view, R.id.downloadDB, "field 'downloadDB'", Button.class);
    downloadDBView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        // Calls the no-argument onViewClicked, a different overload from the one the radio buttons
        // use, and drops the clicked view.
        target.onViewClicked();
      }
    });
    view = Utils.findRequiredView(source, R.id.testAdsActiivty, "field 'testAdsBtn' and method 'onViewClicked'");
    // Stored as a plain View with no cast, so any widget type under this id satisfies the binding.
    target.testAdsBtn = view;
    testAdsBtnView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.move_next_tv, "field 'moveNextTv' and method 'moveNextTv'");
    target.moveNextTv = Utils.castView(view, R.id.move_next_tv, "field 'moveNextTv'", TextView.class);
    moveNextTvView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.moveNextTv();
      }
    });
    view = Utils.findRequiredView(source, R.id.modernAlgorithmSwitch, "field 'algorythmSwitch' and method 'onAlgorithmClick'");
    target.algorythmSwitch = Utils.castView(view, R.id.modernAlgorithmSwitch, "field 'algorythmSwitch'", SwitchCompat.class);
    algorythmSwitchView = view;
    // Unlike the other switches, this one gets a click listener, so onAlgorithmClick runs on user
    // taps but not when the checked state is set from code. unbind clears it through
    // setOnClickListener to match.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onAlgorithmClick();
      }
    });
    view = Utils.findRequiredView(source, R.id.doubleTabSwitch, "field 'doubleTabSwitch' and method 'onDoubleTapMode'");
    target.doubleTabSwitch = Utils.castView(view, R.id.doubleTabSwitch, "field 'doubleTabSwitch'", SwitchCompat.class);
    doubleTabSwitchView = view;
    ((CompoundButton) view).setOnCheckedChangeListener(new CompoundButton.OnCheckedChangeListener() {
      @Override
      public void onCheckedChanged(CompoundButton p0, boolean p1) {
        target.onDoubleTapMode(p1);
      }
    });
    view = Utils.findRequiredView(source, R.id.commentDoubleTabSwitch, "field 'commentDoubleTabSwitch' and method 'onCommentDoubleTapMode'");
    target.commentDoubleTabSwitch = Utils.castView(view, R.id.commentDoubleTabSwitch, "field 'commentDoubleTabSwitch'", SwitchCompat.class);
    commentDoubleTabSwitchView = view;
    ((CompoundButton) view).setOnCheckedChangeListener(new CompoundButton.OnCheckedChangeListener() {
      @Override
      public void onCheckedChanged(CompoundButton p0, boolean p1) {
        target.onCommentDoubleTapMode(p1);
      }
    });
    view = Utils.findRequiredView(source, R.id.onlineCb, "field 'onlineCb' and method 'onOnlineSelected'");
    target.onlineCb = Utils.castView(view, R.id.onlineCb, "field 'onlineCb'", CheckBox.class);
    onlineCbView = view;
    ((CompoundButton) view).setOnCheckedChangeListener(new CompoundButton.OnCheckedChangeListener() {
      @Override
      public void onCheckedChanged(CompoundButton p0, boolean p1) {
        target.onOnlineSelected(p1);
      }
    });
    // These three views have no activity field. The binding keeps them only so it can remove their
    // click listeners later.
    view = Utils.findRequiredView(source, R.id.testCrashReport, "method 'onViewClicked'");
    testCrashReportView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.testNotification, "method 'testNotification'");
    testNotificationView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.testNotification();
      }
    });
    view = Utils.findRequiredView(source, R.id.reset_tests, "method 'resetTests'");
    resetTestsView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.resetTests();
      }
    });
  }

  @Override
  @CallSuper
  public void unbind() {
    SettingsActivity target = this.target;
    // A second call finds the field already null and throws, so each binding can be released only
    // once.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    // Cleared before anything else so this binding no longer holds the activity.
    this.target = null;

    // Nulling the fields drops the activity's references to views of the layout being torn down.
    target.tokenClient = null;
    target.seekBar = null;
    target.sampleText = null;
    target.pushesSwitch = null;
    target.rbRu = null;
    target.rbUa = null;
    target.rgLang = null;
    target.themeDark = null;
    target.themeLight = null;
    target.themeRg = null;
    target.premiumOn = null;
    target.testsLayout = null;
    target.downloadDB = null;
    target.testAdsBtn = null;
    target.moveNextTv = null;
    target.algorythmSwitch = null;
    target.doubleTabSwitch = null;
    target.commentDoubleTabSwitch = null;
    target.onlineCb = null;

    // Each anonymous listener captures target, so detaching it stops the views from holding the
    // activity. Compound buttons are cleared through the checked-change setter because that is the
    // listener they were given.
    rbRuView.setOnClickListener(null);
    rbRuView = null;
    rbUaView.setOnClickListener(null);
    rbUaView = null;
    themeDarkView.setOnClickListener(null);
    themeDarkView = null;
    themeLightView.setOnClickListener(null);
    themeLightView = null;
    ((CompoundButton) premiumOnView).setOnCheckedChangeListener(null);
    premiumOnView = null;
    downloadDBView.setOnClickListener(null);
    downloadDBView = null;
    testAdsBtnView.setOnClickListener(null);
    testAdsBtnView = null;
    moveNextTvView.setOnClickListener(null);
    moveNextTvView = null;
    algorythmSwitchView.setOnClickListener(null);
    algorythmSwitchView = null;
    ((CompoundButton) doubleTabSwitchView).setOnCheckedChangeListener(null);
    doubleTabSwitchView = null;
    ((CompoundButton) commentDoubleTabSwitchView).setOnCheckedChangeListener(null);
    commentDoubleTabSwitchView = null;
    ((CompoundButton) onlineCbView).setOnCheckedChangeListener(null);
    onlineCbView = null;
    testCrashReportView.setOnClickListener(null);
    testCrashReportView = null;
    testNotificationView.setOnClickListener(null);
    testNotificationView = null;
    resetTestsView.setOnClickListener(null);
    resetTestsView = null;
  }
}
