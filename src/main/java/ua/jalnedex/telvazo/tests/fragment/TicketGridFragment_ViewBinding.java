/*
 * ButterKnife binder for TicketGridFragment: the constructor looks up each annotated view by id in
 * the inflated layout and stores it in the fragment's matching field, and findRequiredViewAsType
 * throws if a view is absent or of another type, naming the field in its message.
 * TicketGridFragment creates it through ButterKnife.bind in onCreateView and calls unbind in
 * onDestroyView, which nulls every bound field so the fragment holds no views of a destroyed
 * layout.
 */
package ua.jalnedex.telvazo.tests.fragment;

import android.view.View;
import android.widget.GridView;
import android.widget.ProgressBar;
import android.widget.RadioButton;
import android.widget.RadioGroup;
import android.widget.Switch;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import ua.jalnedex.telvazo.R;

public class TicketGridFragment_ViewBinding implements Unbinder {
  private TicketGridFragment target;

  @UiThread
  public TicketGridFragment_ViewBinding(TicketGridFragment target, View source) {
    this.target = target;

    target.gridView = Utils.findRequiredViewAsType(source, R.id.gridView, "field 'gridView'", GridView.class);
    target.progress = Utils.findRequiredViewAsType(source, ua.telvazo.R.id.progress, "field 'progress'", ProgressBar.class);
    target.modeAllQuestions = Utils.findRequiredViewAsType(source, R.id.modeAllQuestions, "field 'modeAllQuestions'", RadioButton.class);
    target.modeWrong = Utils.findRequiredViewAsType(source, R.id.modeWrong, "field 'modeWrong'", RadioButton.class);
    target.modeNotAnswered = Utils.findRequiredViewAsType(source, R.id.modeNotAnswered, "field 'modeNotAnswered'", RadioButton.class);
    target.modesRG = Utils.findRequiredViewAsType(source, R.id.modesRG, "field 'modesRG'", RadioGroup.class);
    target.answersHistory = Utils.findRequiredViewAsType(source, R.id.answersHistory, "field 'answersHistory'", Switch.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    TicketGridFragment target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    // Clearing target before nulling the fields is what makes a second unbind on this binder fail
    // at the check above.
    this.target = null;

    target.gridView = null;
    target.progress = null;
    target.modeAllQuestions = null;
    target.modeWrong = null;
    target.modeNotAnswered = null;
    target.modesRG = null;
    target.answersHistory = null;
  }
}
