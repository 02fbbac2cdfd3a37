/*
 * Shows the tickets of a test as a grid, filtered by the mode chosen in a radio group, and opens a
 * ticket in TicketActivity when a cell is tapped. The hosting BaseTestActivity supplies the
 * TestsDatabaseProvider in onActivityCreated, the TestsActivity host is kept from onAttach for
 * dialogs and intents, and ButterKnife binds the views in onCreateView. Each onStart queries
 * tickets for the checked mode and onStop disposes that query; a finished query replaces the
 * grid's adapter. Only premium users can pick the not-answered or wrong modes or turn on the
 * answers-history switch; others are reset to all questions and shown a premium dialog.
 */
package ua.jalnedex.telvazo.tests.fragment;

import android.content.Context;
import android.os.Bundle;
import android.os.Handler;
import android.os.Looper;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AdapterView;
import android.widget.GridView;
import android.widget.ProgressBar;
import android.widget.RadioButton;
import android.widget.RadioGroup;
import android.widget.Switch;
import android.widget.Toast;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.fragment.app.FragmentActivity;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.Unbinder;

import io.reactivex.disposables.Disposable;
import io.reactivex.functions.Consumer;

import java.util.List;

import ua.jalnedex.telvazo.R;
import ua.jalnedex.telvazo.TelvazoApplication;
import ua.jalnedex.telvazo.tests.activity.BaseTestActivity;
import ua.jalnedex.telvazo.tests.activity.TestsActivity;
import ua.jalnedex.telvazo.tests.activity.TicketActivity;
import ua.jalnedex.telvazo.tests.adapter.TicketGridAdapter;
import ua.sylevio.datamodule.fragment.BaseFragment;
import ua.sylevio.vodiytests.TestsDatabaseProvider;
import ua.sylevio.vodiytests.model.Ticket;

public class TicketGridFragment extends BaseFragment implements AdapterView.OnItemClickListener, RadioGroup.OnCheckedChangeListener {
    @BindView(R.id.gridView)
    GridView gridView;
    @BindView(ua.telvazo.R.id.progress)
    ProgressBar progress;
    @BindView(R.id.modeAllQuestions)
    RadioButton modeAllQuestions;
    @BindView(R.id.modeWrong)
    RadioButton modeWrong;
    @BindView(R.id.modeNotAnswered)
    RadioButton modeNotAnswered;
    @BindView(R.id.modesRG)
    RadioGroup modesRG;
    @BindView(R.id.answersHistory)
    Switch answersHistory;

    /**
     * Set only when the host is a TestsActivity; the premium dialog, error toasts and ticket
     * intents all use it.
     */
    private TestsActivity activity;
    private TicketGridAdapter adapter;
    private Disposable disposable;
    Unbinder unbinder;
    /**
     * Stays null when the host is not a BaseTestActivity, and then no query is ever run.
     */
    @Nullable
    private TestsDatabaseProvider testsDatabaseProvider;

    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // The instance survives configuration changes, so the provider, adapter and subscription
        // are kept while the views are rebuilt and bound again in onCreateView.
        setRetainInstance(true);
    }

    @Override
    public void onActivityCreated(@Nullable Bundle savedInstanceState) {
        super.onActivityCreated(savedInstanceState);
        FragmentActivity localActivity = getActivity();
        if (localActivity instanceof BaseTestActivity) {
            testsDatabaseProvider = ((BaseTestActivity) localActivity).getTestsDatabaseProvider();
        }
    }

    @Nullable
    @Override
    public View onCreateView(@NonNull LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.fragment_ticket_grid, container, false);
        unbinder = ButterKnife.bind(this, view);
        return view;
    }

    @Override
    public void onAttach(@NonNull Context context) {
        super.onAttach(context);
        if (context instanceof TestsActivity) {
            activity = (TestsActivity) context;
        }
    }

    @Override
    public void onViewCreated(@NonNull View view, @Nullable Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        // Premium status is read once here; non-premium users get no checked-change listener, so
        // their clicks on the locked controls never start a query.
        if (TelvazoApplication.getInstance().getAdsHelper().isPremium()) {
            modesRG.setOnCheckedChangeListener(this);
        } else {
            // The tapped radio button is already checked by the time this runs, so the group is
            // put back to all questions and the history switch is turned off.
            View.OnClickListener listener = v -> {
                activity.showPremiumNotAllowedDialog();
                modeAllQuestions.setChecked(true);
                answersHistory.setChecked(false);
            };
            modeNotAnswered.setOnClickListener(listener);
            modeWrong.setOnClickListener(listener);
            answersHistory.setOnClickListener(listener);
        }
    }

    @Override
    public void onStart() {
        super.onStart();
        // With a retained adapter that still has tickets, the old grid stays visible during the
        // new query instead of a spinner.
        if (adapter == null || adapter.isEmpty()) {
            progress.setVisibility(View.VISIBLE);
        }
        getQuestions();
    }

    private void getQuestions() {
        // If no button is checked the id is -1, none of the branches match and nothing is loaded.
        int checkedModeId = modesRG.getCheckedRadioButtonId();
        if (checkedModeId == R.id.modeAllQuestions) {
            getQuestions(TestsActivity.Mode.ALL);
        } else if (checkedModeId == R.id.modeNotAnswered) {
            getQuestions(TestsActivity.Mode.NOT_ANSWERED);
        } else if (checkedModeId == R.id.modeWrong) {
            getQuestions(TestsActivity.Mode.WRONG);
        }
    }

    private void getQuestions(TestsActivity.Mode mode) {
        if (testsDatabaseProvider != null) {
            // onStop disposes the subscription stored here, and the next onStart queries again. A
            // query still running for an earlier mode is dropped, so its result can't replace this one.
            if (disposable != null) disposable.dispose();
            disposable = testsDatabaseProvider.getTicketsByMode(mode).subscribe(new Consumer<List<Ticket>>() {
                @Override
                public void accept(List<Ticket> tickets) throws Exception {
                    // Each result builds a new adapter instead of updating the old one; that
                    // adapter is what onStart and onResume look at.
                    progress.setVisibility(View.GONE);
                    gridView.setAdapter(adapter = new TicketGridAdapter(tickets, testsDatabaseProvider));
                    gridView.setOnItemClickListener(TicketGridFragment.this);
                }
            }, new Consumer<Throwable>() {
                @Override
                public void accept(Throwable throwable) throws Exception {
                    showError(throwable.getMessage());
                    progress.setVisibility(View.GONE);
                }
            });
        }
    }

    private void showError(String message) {
        // Posting to the main looper lets the toast be shown whatever thread the error callback
        // runs on.
        new Handler(Looper.getMainLooper()).post(new Runnable() {
            @Override
            public void run() {
                Toast.makeText(activity, message, Toast.LENGTH_LONG).show();
            }
        });
    }

    @Override
    public void onResume() {
        super.onResume();
        // Redraws the cells from the current adapter without a new query; the query for fresh data
        // was already started in onStart.
        if (adapter != null) {
            adapter.notifyDataSetChanged();
        }
    }

    @Override
    public void onStop() {
        super.onStop();
        progress.setVisibility(View.GONE);
        if (disposable != null && !disposable.isDisposed()) {
            disposable.dispose();
        }
    }

    @Override
    public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
        // The ticket id comes from the adapter's item id, narrowed to int; an unchecked group
        // falls to the default and opens in ALL mode.
        switch (modesRG.getCheckedRadioButtonId()) {
            case R.id.modeNotAnswered:
                startActivity(TicketActivity.getIntent(activity, (int) id, true, answersHistory.isChecked(), TestsActivity.Mode.NOT_ANSWERED));
                break;
            case R.id.modeWrong:
                startActivity(TicketActivity.getIntent(activity, (int) id, true, answersHistory.isChecked(), TestsActivity.Mode.WRONG));
                break;
            default:
                startActivity(TicketActivity.getIntent(activity, (int) id, true, answersHistory.isChecked(), TestsActivity.Mode.ALL));
                break;
        }
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        // Views are nulled here while the retained instance lives on; the next onCreateView binds
        // a new set.
        unbinder.unbind();
    }

    @Override
    public void onCheckedChanged(RadioGroup group, int checkedId) {
        // Premium status is checked again at call time; for non-premium users the group is forced
        // back to all questions and the dialog is shown.
        if (TelvazoApplication.getInstance().getAdsHelper().isPremium()) {
            getQuestions();
        } else {
            modeAllQuestions.setChecked(true);
            activity.showPremiumNotAllowedDialog();
        }
    }

    @Override
    protected String getHistoryUrl() {
        return null;
    }
}
