/*
 * Shows whether an exam was passed, based on a list of question ids passed in as arguments.
 * newInstance stores the ids in the bundle, and onCreateView reads them back and asks the host
 * test activity's database provider for a result on an io thread. The result text is then filled
 * and coloured on the main thread. The back and repeat buttons forward to a listener taken from
 * the host in onAttach, and the options menu is emptied while this screen is shown.
 */
package ua.jalnedex.telvazo.tests.fragment;

import android.annotation.SuppressLint;
import android.content.Context;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.Menu;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;
import android.widget.Toast;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;
import butterknife.Unbinder;

import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.disposables.CompositeDisposable;
import io.reactivex.schedulers.Schedulers;

import java.util.ArrayList;
import java.util.List;

import ua.jalnedex.telvazo.R;
import ua.jalnedex.telvazo.tests.activity.BaseTestActivity;
import ua.sylevio.datamodule.fragment.BaseFragment;

public class ExamResultFragment extends BaseFragment {

    @BindView(R.id.result_text) TextView resultText;
    Unbinder unbinder;
    /**
     * Set only when the host implements TestResultFragment.Listener; clicks are ignored while it
     * is null.
     */
    @Nullable private TestResultFragment.Listener listener;
    /**
     * Created in onCreateView and disposed in onDestroyView, so a result that arrives after the
     * view is gone is not delivered.
     */
    private CompositeDisposable disposable;

    public ExamResultFragment() {
    }

    private static final String QUESTIONS_LIST = "questions_list";

    /**
     * Copies the list into an ArrayList because the bundle stores an ArrayList of Integer; the
     * arguments survive when the fragment is recreated.
     */
    public static ExamResultFragment newInstance(List<Integer> questions) {
        Bundle args = new Bundle(1);
        args.putIntegerArrayList(QUESTIONS_LIST, new ArrayList<>(questions));
        ExamResultFragment fragment = new ExamResultFragment();
        fragment.setArguments(args);
        return fragment;
    }

    @Override
    public void onAttach(@NonNull Context context) {
        super.onAttach(context);
        if (context instanceof TestResultFragment.Listener) {
            this.listener = (TestResultFragment.Listener) context;
        }
    }

    @SuppressLint("CheckResult")
    @Nullable
    @Override
    public View onCreateView(@NonNull LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        // Needed so that onPrepareOptionsMenu is called and can clear the menu.
        setHasOptionsMenu(true);
        disposable = new CompositeDisposable();
        View view = inflater.inflate(R.layout.fragment_exam_result, container, false);
        unbinder = ButterKnife.bind(this, view);
        List<Integer> questions = null;
        // With no arguments or no stored list, no query runs and the result text keeps its state
        // from the layout.
        if (getArguments() != null) {
            questions = getArguments().getIntegerArrayList(QUESTIONS_LIST);
        }
        // The host activity must be a BaseTestActivity for the cast below to succeed.
        // doOnSubscribe adds the subscription to disposable so onDestroyView can cancel it.
        if (questions != null) {
            ((BaseTestActivity) activity).getTestsDatabaseProvider().getResultFromQuestions(questions, 20)
                    .doOnSubscribe(disposable::add)
                    .observeOn(AndroidSchedulers.mainThread())
                    .subscribeOn(Schedulers.io())
                    .subscribe(result -> {
                        resultText.setVisibility(View.VISIBLE);
                        // A result of 90 or more counts as passed, so 90 shows the passed text on
                        // green and 89 shows the failed text on red.
                        resultText.setText(result >= 90 ? R.string.test_passed : R.string.test_failed);
                        resultText.setBackgroundResource(result >= 90 ? R.drawable.bg_green : R.drawable.bg_red);
                    }, e -> Toast.makeText(getActivity(), "Неудалось получить результат", Toast.LENGTH_LONG).show());
        }
        return view;
    }

    @Override
    public void onPrepareOptionsMenu(Menu menu) {
        super.onPrepareOptionsMenu(menu);
        // Removes every menu item so that no menu actions are offered on this screen.
        menu.clear();
    }

    @Override
    public void onDestroyView() {
        // Disposing before the views are unbound stops a late callback from writing to a cleared
        // resultText.
        disposable.dispose();
        super.onDestroyView();
        unbinder.unbind();
    }

    @OnClick({R.id.backToTests, R.id.repeat})
    public void onViewClicked(View view) {
        if(listener == null) {
            return;
        }
        switch (view.getId()) {
            case R.id.backToTests:
                listener.back();
                break;
            case R.id.repeat:
                listener.repeat();
                break;
        }
    }

    @Override
    protected String getHistoryUrl() {
        return null;
    }
}
