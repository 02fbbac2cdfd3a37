/*
 * Connects MainActivity to its layout. Four fields, the toolbar logo, the test progress bar and
 * the two language labels, are assigned from the view tree. Twelve clickable views all route to
 * the single MainActivity.onViewClicked handler, which tells them apart by view id. Each clickable
 * view is also kept in a field here so unbind can detach its listener; unbind then nulls the
 * fields and may run only once.
 */
package ua.jalnedex.telvazo.refactoring;

import android.view.View;
import android.widget.ImageView;
import android.widget.ProgressBar;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import ua.jalnedex.telvazo.R;

public class MainActivity_ViewBinding implements Unbinder {
  /**
   * Null after unbind; a non-null value marks the bindings as live.
   */
  private MainActivity target;

  /**
   * Each of these fields holds a bound clickable view so unbind can remove its listener without
   * looking the view up again.
   */
  private View pddMainView;
  private View zakonMainView;
  private View znakiMainView;
  private View razmetkaMainView;
  private View learningMainView;
  private View privacyPolicyView;
  private View rekvizityMainView;
  private View insuranceMainView;
  private View langLayout;
  private View penaltyMainView;
  private View testMainView;
  private View lastChangesMainView;

  @UiThread
  public MainActivity_ViewBinding(MainActivity target) {
    // Binds against the window's decor view, so the activity's content view must already be set or
    // the lookups below fail.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public MainActivity_ViewBinding(final MainActivity target, View source) {
    this.target = target;

    // Reused for each clickable lookup before being stored in its own field.
    View view;
    // findRequiredViewAsType throws IllegalStateException when an id is missing or the view has
    // another type; the quoted string only goes into that message.
    target.toolbarLogo = Utils.findRequiredViewAsType(source, R.id.toolbar_logo, "field 'toolbarLogo'", ImageView.class);
    target.testLoadProgress = Utils.findRequiredViewAsType(source, R.id.test_load_progress, "field 'testLoadProgress'", ProgressBar.class);
    target.langUa = Utils.findRequiredViewAsType(source, R.id.landUa, "field 'langUa'", TextView.class);
    target.langRu = Utils.findRequiredViewAsType(source, R.id.langRu, "field 'langRu'", TextView.class);
    // findRequiredView throws when the id is missing; the quoted text names the handler in the
    // error.
    view = Utils.findRequiredView(source, R.id.pdd_main, "method 'onViewClicked'");
    pddMainView = view;
    // DebouncingOnClickListener drops further clicks until the main thread has run once more, so a
    // fast double tap reaches onViewClicked once.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        // The clicked view is passed through so the one handler can branch on its id.
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.zakon_main, "method 'onViewClicked'");
    zakonMainView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.znaki_main, "method 'onViewClicked'");
    znakiMainView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.razmetka_main, "method 'onViewClicked'");
    razmetkaMainView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.learning_main, "method 'onViewClicked'");
    learningMainView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.privacy_policy, "method 'onViewClicked'");
    privacyPolicyView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.rekvizity_main, "method 'onViewClicked'");
    rekvizityMainView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.insurance_main, "method 'onViewClicked'");
    insuranceMainView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    // The language switcher is wired the same way as the section entries, also into onViewClicked.
    view = Utils.findRequiredView(source, R.id.langLayout, "method 'onViewClicked'");
    langLayout = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.penalty_main, "method 'onViewClicked'");
    penaltyMainView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.test_main, "method 'onViewClicked'");
    testMainView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.last_changes_main, "method 'onViewClicked'");
    lastChangesMainView = view;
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
    // Copied to a local before the check so the field can be cleared first while the activity
    // fields below are still reached.
    MainActivity target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    // Clearing these drops the activity's references to the bound views.
    target.toolbarLogo = null;
    target.testLoadProgress = null;
    target.langUa = null;
    target.langRu = null;

    // Each listener is removed before its field is cleared; the anonymous listeners hold the
    // activity, so a view outliving the binding would otherwise keep the activity reachable.
    pddMainView.setOnClickListener(null);
    pddMainView = null;
    zakonMainView.setOnClickListener(null);
    zakonMainView = null;
    znakiMainView.setOnClickListener(null);
    znakiMainView = null;
    razmetkaMainView.setOnClickListener(null);
    razmetkaMainView = null;
    learningMainView.setOnClickListener(null);
    learningMainView = null;
    privacyPolicyView.setOnClickListener(null);
    privacyPolicyView = null;
    rekvizityMainView.setOnClickListener(null);
    rekvizityMainView = null;
    insuranceMainView.setOnClickListener(null);
    insuranceMainView = null;
    langLayout.setOnClickListener(null);
    langLayout = null;
    penaltyMainView.setOnClickListener(null);
    penaltyMainView = null;
    testMainView.setOnClickListener(null);
    testMainView = null;
    lastChangesMainView.setOnClickListener(null);
    lastChangesMainView = null;
  }
}
