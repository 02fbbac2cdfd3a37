/*
 * Shows a percentage result for a set of answered test questions, with two buttons that call back
 * into the host. newInstance stores either a ticket or theme id, or a list of question ids, in the
 * arguments. onCreateView picks the matching provider query from them, subscribes, and writes the
 * number into result_text. The host activity receives the button taps only if it implements
 * Listener, which onAttach checks.
 */
package ua.jalnedex.telvazo.tests.fragment;

import android.annotation.SuppressLint;
import android.content.Context;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import io.reactivex.Single;

import java.util.ArrayList;
import java.util.List;

import ua.jalnedex.telvazo.R;
import ua.jalnedex.telvazo.tests.activity.BaseTestActivity;
import ua.sylevio.datamodule.fragment.BaseFragment;
import ua.sylevio.vodiytests.TestsDatabaseProvider;

/**
 * The share of right answers of a finished ticket, theme or set of questions, with back and repeat.
 */
public class TestResultFragment extends BaseFragment {
    /**
     * Argument keys; when a question list is present it wins over the ticket and theme keys.
     */
    private static final String EXTRA_IS_TICKET = "extra_is_ticket";
    private static final String EXTRA_ID = "extra_id";
    private static final String QUESTIONS_LIST = "questions_list";

    /**
     * Stays null when the host does not implement Listener, and then both buttons do nothing.
     */
    @Nullable
    private Listener listener;

    public static TestResultFragment newInstance(boolean isTicket, int id) {
        // A capacity of 2 matches the two values put in.
        Bundle args = new Bundle(2);
        args.putBoolean(EXTRA_IS_TICKET, isTicket);
        args.putInt(EXTRA_ID, id);
        TestResultFragment fragment = new TestResultFragment();
        fragment.setArguments(args);
        return fragment;
    }

    /**
     * isRandom needs no other handling: the result is the share of the given questions either way.
     */
    public static TestResultFragment newInstance(List<Integer> questionIds, boolean isRandom) {
        Bundle args = new Bundle(1);
        // Copied into an ArrayList because Bundle stores lists only as that type; later changes to
        // the caller's list do not reach the fragment.
        args.putIntegerArrayList(QUESTIONS_LIST, new ArrayList<>(questionIds));
        TestResultFragment fragment = new TestResultFragment();
        fragment.setArguments(args);
        return fragment;
    }

    @Override
    public void onAttach(@NonNull Context context) {
        super.onAttach(context);
        // Only the hosting context is checked, not a parent fragment.
        if (context instanceof Listener) {
            listener = (Listener) context;
        }
    }

    @SuppressLint("CheckResult")
    @Nullable
    @Override
    public View onCreateView(@NonNull LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.fragment_exam_result, container, false);
        TextView resultText = view.findViewById(R.id.result_text);
        view.findViewById(R.id.backToTests).setOnClickListener(v -> {
            if (listener != null) listener.back();
        });
        view.findViewById(R.id.repeat).setOnClickListener(v -> {
            if (listener != null) listener.repeat();
        });

        TestsDatabaseProvider provider = ((BaseTestActivity) activity).getTestsDatabaseProvider();
        Bundle args = getArguments();
        // Null when the fragment was made by the id-based newInstance, which puts no list.
        List<Integer> questions = args.getIntegerArrayList(QUESTIONS_LIST);
        Single<Float> result;
        if (questions != null) {
            // The second argument is the list's own size, for example 20 for 20 ids.
            result = provider.getResultFromQuestions(questions, questions.size());
        } else if (args.getBoolean(EXTRA_IS_TICKET)) {
            result = provider.getTicketResult(args.getInt(EXTRA_ID));
        } else {
            result = provider.getThemeResult(args.getInt(EXTRA_ID));
        }
        // Added to disposable when it starts. On error the exception's message is written into
        // resultText; only the success path sets it visible.
        result.doOnSubscribe(disposable::add)
                .subscribe(percent -> {
                    resultText.setVisibility(View.VISIBLE);
                    // percent fills the test_result format string.
                    resultText.setText(getString(R.string.test_result, percent));
                }, e -> resultText.setText(e.getMessage()));
        return view;
    }

    @Override
    protected String getHistoryUrl() {
        return null;
    }

    /**
     * Implemented by the host activity to receive the back and repeat button taps.
     */
    public interface Listener {
        void back();

        void repeat();
    }
}
