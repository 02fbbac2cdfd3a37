/*
 * Loads a list of questions asynchronously according to the launching intent's extras (ticket,
 * theme, random or exam) and builds one pager page and one numbered tab per question. Answers
 * reported by the question fragments are kept in questionAnswerMap, keyed by question id. Each
 * answer colors its tab and may, depending on the user's move-next preference, advance the pager,
 * jump back to the first unanswered question, or show results once every question has an entry.
 * Exam mode adds a 20-minute countdown and ends on the third wrong answer. Results, login and
 * other overlays are stacked on a container above the pager, and the tabs stay hidden until Back
 * pops the overlay.
 */
package ua.jalnedex.telvazo.tests.activity;

import android.annotation.SuppressLint;
import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.graphics.drawable.Drawable;
import android.os.Build;
import android.os.Bundle;
import android.os.CountDownTimer;
import android.util.Log;
import android.view.MenuItem;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.ProgressBar;

import androidx.annotation.Nullable;
import androidx.appcompat.app.AlertDialog;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.appcompat.widget.Toolbar;
import androidx.core.content.ContextCompat;
import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentManager;
import androidx.viewpager.widget.PagerAdapter;
import androidx.viewpager.widget.ViewPager;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.ogaclejapan.smarttablayout.SmartTabLayout;
import com.ogaclejapan.smarttablayout.utils.v4.FragmentPagerItems;
import com.ogaclejapan.smarttablayout.utils.v4.FragmentStatePagerItemAdapter;
import com.telvazo.adsmodule.IAdsHelper;

import io.reactivex.Single;
import io.reactivex.disposables.CompositeDisposable;

import java.lang.annotation.Retention;
import java.lang.annotation.RetentionPolicy;
import java.util.ArrayList;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Locale;
import java.util.Map;

import ua.jalnedex.telvazo.R;
import ua.jalnedex.telvazo.TelvazoApplication;
import ua.jalnedex.telvazo.tests.LoginFragment;
import ua.jalnedex.telvazo.tests.fragment.ExamResultFragment;
import ua.jalnedex.telvazo.tests.fragment.TestQuestionFragment;
import ua.jalnedex.telvazo.tests.fragment.TestResultFragment;
import ua.jalnedex.telvazo.util.Prefs;
import ua.sylevio.datamodule.Preferences;
import ua.sylevio.vodiytests.TestsDatabaseProvider;
import ua.sylevio.vodiytests.model.Answer;
import ua.sylevio.vodiytests.model.Question;

public class TicketActivity extends BaseTestActivity implements TestQuestionFragment.QuestionActionListener, TestResultFragment.Listener {
    private static final String EXTRA_IS_TICKET = "extra_is_ticket";
    private static final String EXTRA_ID = "extra_id";
    private static final String EXTRA_MODE = "extra_mode";
    private static final String EXTRA_SHOW_ANSWERS = "extra_show_answers";
    private static final String TAG = "TicketActivity";
    private static final String MODE_RANDOM = "mode_random";
    private static final String MODE_EXAM = "mode_exam";
    /**
     * Index of the currently highlighted tab, which onPageSelected uses to restore the previous
     * tab's background from its tag.
     */
    private int tabPosition = 0;

    /**
     * Values compared against Prefs.getMoveNextCondition in onAnswered; NEVER matches no branch
     * there, so it never auto-advances.
     */
    @Retention(RetentionPolicy.SOURCE)
    public @interface MoveNextCondition {
        String NEVER = "NEVER";
        String ALWAYS = "ALWAYS";
        String IF_NOT_RIGHT = "IF_NOT_RIGHT";
        String IF_RIGHT = "IF_RIGHT";
    }

    @BindView(R.id.timerTv)
    AppCompatTextView timerTv;

    private CountDownTimer downTimer;
    @Nullable
    private IAdsHelper adsHelper;

    @BindView(R.id.toolbar_logo)
    ImageView toolbarLogo;
    @BindView(R.id.toolbar)
    Toolbar toolbar;
    @BindView(R.id.tabs)
    SmartTabLayout tabs;
    @BindView(R.id.viewPager)
    ViewPager viewPager;
    @BindView(ua.telvazo.R.id.progress)
    ProgressBar progress;
    private Intent intent;
    private List<Integer> questionIdList;
    private FragmentManager fragmentManager;
    /**
     * Insertion order is kept, so result id lists follow the order in which questions were first
     * answered; answering again replaces the value but keeps its position.
     */
    private Map<Integer, Answer> questionAnswerMap = new LinkedHashMap<>();
    private ViewPager.OnPageChangeListener onPageChangeListener = new ViewPager.OnPageChangeListener() {
        @Override
        public void onPageScrollStateChanged(int state) {
        }

        @Override
        public void onPageSelected(int position) {
            // The tag stores the tab's background before it is painted blue, so the tab can be
            // restored when another page is selected.
            View tab = tabs.getTabAt(position);
            tab.setTag(tab.getBackground());
            tab.setBackgroundResource(R.drawable.bg_blue);
            View old = tabs.getTabAt(tabPosition);
            // The old tab's tag must already hold a Drawable, set here, in setViews for tab 0, or
            // in checkTab.
            old.setBackground((Drawable) old.getTag());
            tabPosition = position;
        }

        @Override
        public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {

        }
    };
    private CompositeDisposable compositeDisposable = new CompositeDisposable();

    @SuppressLint("CheckResult")
    @Override
    protected void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_ticket);

        fragmentManager = getSupportFragmentManager();
        adsHelper = ((TelvazoApplication) getApplicationContext()).getAdsHelper();

        TestsDatabaseProvider testsDatabaseProvider = getTestsDatabaseProvider();

        Single<List<Question>> loadQuestions = null;

        TestsActivity.Mode mode = TestsActivity.Mode.ALL;
        ButterKnife.bind(this);
        setSupportActionBar(toolbar);
        getSupportActionBar().setDisplayShowTitleEnabled(false);
        intent = getIntent();

        // Without this extra, mode stays ALL.
        if (intent != null && intent.hasExtra(EXTRA_MODE)) {
            mode = (TestsActivity.Mode) intent.getSerializableExtra(EXTRA_MODE);
        }
        // The order of these checks matters. The ticket branch needs EXTRA_IS_TICKET true, and the
        // theme branch needs it present and false (its default is true). Random and exam intents
        // lack that extra, so they fall through to their own checks. If nothing matches,
        // loadQuestions stays null and no pager is built.
        if (intent != null && intent.getBooleanExtra(EXTRA_IS_TICKET, false)) {
            // doOnSubscribe puts the subscription into compositeDisposable, so dispose() in
            // onDestroy cancels a load that is still pending.
            loadQuestions = testsDatabaseProvider.getQuestionsByTicketAsync(intent.getIntExtra(EXTRA_ID, 0), mode).doOnSubscribe(compositeDisposable::add);
        } else if (intent != null && !intent.getBooleanExtra(EXTRA_IS_TICKET, true)) {
            loadQuestions = testsDatabaseProvider.getQuestionsByThemeAsync(intent.getIntExtra(EXTRA_ID, 0), mode).doOnSubscribe(compositeDisposable::add);
        } else if (intent != null && intent.hasExtra(MODE_RANDOM)) {
            // The paid random set is used only when a helper exists, the user is premium and the
            // algorithm preference is on; otherwise the free set is used.
            Single<List<Question>> load = adsHelper != null && adsHelper.isPremium() && Prefs.isAlgorithmOn() ? testsDatabaseProvider.getRandomQuestionsPaid()
                    : testsDatabaseProvider.getRandomQuestionsFree();
            loadQuestions = load.doOnSubscribe(compositeDisposable::add);
        } else if (intent != null && intent.hasExtra(MODE_EXAM)) {
            loadQuestions = testsDatabaseProvider.getExamQuestions().doOnSubscribe(compositeDisposable::add);
        }

        if (loadQuestions != null) {
            // A successful load builds the pager; any error is shown in a dialog.
            loadQuestions.subscribe(this::setViews, this::showErrorMessage);
        }

        if (getApplicationContext() != null && getApplicationContext() instanceof TelvazoApplication) {
            adsHelper.loadExtraAd(this, IAdsHelper.APPODEAL_REWARD_VIDEO);
        }

        // The timer text color follows the dark or light theme.
        timerTv.setTextColor(ContextCompat.getColor(this, Preferences.getTheme() == Preferences.Theme.DARK ? R.color.colorWhite : R.color.colorWhiteInvers));
    }

    private void showErrorMessage(final Throwable throwable) {
        Log.d(getClass().getName(), "showErrorMessage", throwable);
        getThemedAlertDialog().setMessage(throwable.getMessage()).show();
    }


    /**
     * An empty list shows a "Not found" dialog and builds nothing. Otherwise, questionIdList holds
     * ids in pager order, so a list index equals a page and tab index, which markTab, onAnswered
     * and isMoveToNotAnswered rely on. Tab titles are 1-based: the third question's tab reads "3".
     */
    private void setViews(List<Question> questions) {
        if (questions.size() == 0) {
            showErrorMessage(new Throwable("Not found"));
        } else {
            questionIdList = new ArrayList<>(questions.size());
            FragmentPagerItems.Creator creator = FragmentPagerItems.with(getApplicationContext());
            int i = 1;

            for (Question question : questions) {
                questionIdList.add(question.getId());
                Bundle bundle = new Bundle(3);
                bundle.putInt(TestQuestionFragment.EXTRA_QUESTION_ID, question.getId());
                // The flag is true for launches without an id, which covers the random and exam
                // intents.
                bundle.putBoolean(TestQuestionFragment.EXTRA_RANDOM, !intent.hasExtra(EXTRA_ID) || intent.hasExtra(MODE_EXAM));
                // The theme id is passed only for theme launches, where EXTRA_IS_TICKET is present
                // and false.
                if (!intent.getBooleanExtra(EXTRA_IS_TICKET, true))
                    bundle.putInt(TestQuestionFragment.EXTRA_THEME_ID, intent.getIntExtra(EXTRA_ID, 0));
                bundle.putBoolean(TestQuestionFragment.EXTRA_SHOW_ANSWERS, intent.getBooleanExtra(EXTRA_SHOW_ANSWERS, false));
                creator.add(String.valueOf(i), TestQuestionFragment.class, bundle);
                i++;
            }

            FragmentStatePagerItemAdapter adapter = new FragmentStatePagerItemAdapter(getSupportFragmentManager(), creator.create());

            // The listener is registered on the tab layout, which passes page changes on to it.
            tabs.setOnPageChangeListener(onPageChangeListener);

            viewPager.setAdapter(adapter);
            tabs.setViewPager(viewPager);

            ViewGroup.LayoutParams layoutParams = tabs.getLayoutParams();
            tabs.setLayoutParams(layoutParams);

            // Page 0 is highlighted by hand here instead of through onPageChangeListener. Its tag
            // is set to grey, so moving away from page 0 restores grey and not blue.
            View tabAt = tabs.getTabAt(0);
            if (tabAt != null) {
                tabAt.setBackgroundResource(R.drawable.bg_blue);
                if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.LOLLIPOP) {
                    tabAt.setTag(getDrawable(R.drawable.bg_grey));
                } else {
                    tabAt.setTag(getResources().getDrawable(R.drawable.bg_grey));
                }
            }

            // The timer starts only when MODE_EXAM is true, as getExamIntent sets it.
            if (intent != null && intent.getBooleanExtra(MODE_EXAM, false)) {
                startTimer();
            }
        }
    }

    /**
     * Any running timer is cancelled first, so only one countdown is active. Ticks arrive once per
     * second.
     */
    private void startTimer() {
        timerTv.setVisibility(View.VISIBLE);
        if (downTimer != null) {
            downTimer.cancel();
        }
        //20 min to millis
        downTimer = new CountDownTimer(20 * 60 * 1000, 1000) {
            public void onTick(long millisUntilFinished) {
                if (timerTv != null) {
                    // Example: 754000 ms left gives 754000/60/1000 = 12 minutes and 754 % 60 = 34
                    // seconds, shown as "12:34".
                    int min = (int) ((millisUntilFinished / 60) / 1000);
                    int seconds = (int) ((millisUntilFinished / 1000) % 60);
                    timerTv.setText(String.format(Locale.getDefault(), "%02d:%02d", min, seconds));
                }
            }

            // Jumps to the last page and ends the test, whether or not every question is answered.
            public void onFinish() {
                if (viewPager != null) {
                    PagerAdapter adapter = viewPager.getAdapter();
                    if (adapter != null) {
                        viewPager.setCurrentItem(adapter.getCount() - 1);
                        // In exam mode, moveToResults goes to finishExam, which stops the timer
                        // and shows the exam result.
                        moveToResults();
                    }
                }
            }
        };
        downTimer.start();
    }

    private void dispose() {
        // The guard makes repeated calls harmless once the container is disposed.
        if (compositeDisposable != null && !compositeDisposable.isDisposed()) {
            compositeDisposable.dispose();
        }
    }

    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        if (item.getItemId() == android.R.id.home) {
            onBackPressed();
            return true;
        }
        return super.onOptionsItemSelected(item);
    }

    @Override
    public void onBackPressed() {
        // While overlay fragments are on the back stack, Back removes the top one and shows the
        // tabs again. Only when the stack is empty does Back leave the activity.
        if (fragmentManager.getBackStackEntryCount() > 0) {
            fragmentManager.popBackStackImmediate();
            tabs.setVisibility(View.VISIBLE);
        } else {
            super.onBackPressed();
        }
    }

    @Override
    public void replace(final Fragment fragment) {
        if (fragmentManager != null) {
            timerTv.setVisibility(View.GONE);
            // Every entry pushed by add under "back" is popped first. The replacement is then
            // committed without a back-stack entry, so Back does not return to the pager through
            // the stack. commitAllowingStateLoss lets the commit run after state is saved, at the
            // cost of losing it on restore.
            fragmentManager.popBackStack("back", FragmentManager.POP_BACK_STACK_INCLUSIVE);
            fragmentManager.beginTransaction()
                    .replace(ua.telvazo.R.id.container, fragment)
                    .commitAllowingStateLoss();
            tabs.setVisibility(View.GONE);
        }
    }

    @Override
    public void add(final Fragment fragment) {
        try {
            if (fragmentManager != null) {
                // The entry is pushed under the "back" name, which onBackPressed pops and replace
                // clears. An IllegalStateException from the transaction is only printed.
                fragmentManager.beginTransaction()
                        .add(ua.telvazo.R.id.container, fragment)
                        .addToBackStack("back")
                        .commitAllowingStateLoss();
                tabs.setVisibility(View.GONE);
            }
        } catch (IllegalStateException e) {
            e.printStackTrace();
        }
    }

    /**
     * isTicket true loads a ticket by id, and false loads a theme by id. showAnswers is forwarded
     * to every question and also chooses the result path in moveToResults.
     */
    public static Intent getIntent(Activity activity, int id, boolean isTicket, boolean showAnswers, TestsActivity.Mode mode) {
        Intent intent = new Intent(activity, TicketActivity.class);
        intent.putExtra(EXTRA_IS_TICKET, isTicket);
        intent.putExtra(EXTRA_ID, id);
        intent.putExtra(EXTRA_MODE, mode);
        intent.putExtra(EXTRA_SHOW_ANSWERS, showAnswers);
        return intent;
    }

    /**
     * Without EXTRA_ID, questions are flagged random and results are built from the answered ids.
     */
    public static Intent getRandomIntent(final Activity activity) {
        Intent intent = new Intent(activity, TicketActivity.class);
        intent.putExtra(MODE_RANDOM, true);
        intent.putExtra(EXTRA_SHOW_ANSWERS, false);
        return intent;
    }

    public static Intent getExamIntent(final Activity activity) {
        Intent intent = new Intent(activity, TicketActivity.class);
        intent.putExtra(MODE_EXAM, true);
        intent.putExtra(EXTRA_SHOW_ANSWERS, false);
        return intent;
    }

    @Override
    public void markTab(Answer answer) {
        // Answers for ids not in the list, or that arrive before loading finishes, are ignored.
        int index = questionIdList != null ? questionIdList.indexOf(answer.getQuestionId()) : -1;
        if (questionIdList != null && index != -1) {
            checkTab(index, answer);
        }
    }

    /**
     * Green means right, red means wrong, and blue means not answered. The tag is then updated to
     * the new background, so onPageSelected restores this color and not an older one when the user
     * leaves the tab.
     */
    private void checkTab(int index, Answer answer) {
        View tabAt = tabs.getTabAt(index);
        if (tabAt != null) {
            if (answer.isAnswered()) {
                tabAt.setBackgroundResource(answer.isRight() ? R.drawable.bg_green : R.drawable.bg_red);
            } else {
                tabAt.setBackgroundResource(R.drawable.bg_blue);
            }
            tabAt.setTag(tabAt.getBackground());
        }
    }


    @Override
    public void onAnswered(Answer answer) {
        int index = questionIdList != null ? questionIdList.indexOf(answer.getQuestionId()) : -1;
        if (questionIdList != null && index != -1) {
            checkTab(index, answer);
        }
        // put returns the previous value, so null means this is the first answer to the question;
        // later re-answers never auto-advance.
        boolean isNewAnswer = questionAnswerMap.put(answer.getQuestionId(), answer) == null;
        boolean isLastQuestion = false;
        // In exam mode, wrong answered entries are counted across all recorded answers. When the
        // third one is reached, the exam ends and the navigation below is skipped. Example:
        // answers right, wrong, wrong, wrong end the exam at the fourth entry.
        if (intent.hasExtra(MODE_EXAM)) {
            int countWrong = 0;
            for (Map.Entry<Integer, Answer> entry : questionAnswerMap.entrySet()) {
                Answer value = entry.getValue();
                if (!value.isRight() && value.isAnswered())
                    countWrong++;
                if (countWrong >= 3) {
                    finishExam();
                    return;
                }
            }
        }
        if (viewPager.getAdapter() != null && viewPager.getCurrentItem() == viewPager.getAdapter().getCount() - 1) {
            isLastQuestion = true;
        }
        // isMoveToNotAnswered may itself show results or jump pages. When it returns true, the
        // one-step advance below is skipped.
        boolean isMove = isMoveToNotAnswered(index);
        String userMove = Prefs.getMoveNextCondition();
        // Auto-advance requires an answered question plus a matching preference: ALWAYS for any
        // answer, IF_NOT_RIGHT for wrong answers, IF_RIGHT for right ones. NEVER and any other
        // value give false.
        boolean canMoveToNext = answer.isAnswered() && (MoveNextCondition.ALWAYS.equals(userMove)
                || ((MoveNextCondition.IF_NOT_RIGHT.equals(userMove) && !answer.isRight()))
                || ((MoveNextCondition.IF_RIGHT.equals(userMove) && answer.isRight()))
        );
        if (!isMove && canMoveToNext && isNewAnswer && !isLastQuestion) {
            viewPager.setCurrentItem(viewPager.getCurrentItem() + 1);
        }
    }

    /**
     * The next step counts as settled when index is the last position or the next question is
     * already answered. If it is settled and nothing is missing, results are shown. If it is
     * settled and something is missing, the pager jumps without animation to the first unanswered
     * position. Example: with five questions, answers at 0, 2, 3 and 4, and index 4, it jumps to
     * 1. The method returns true only when it navigated.
     */
    private boolean isMoveToNotAnswered(final int index) {
        boolean isHaveNotAnswered = isHaveNotAnswered();
        Answer nextQuestionAnswer;
        int nextIndex = index + 1;
        nextQuestionAnswer = nextIndex < questionIdList.size() ? questionAnswerMap.get(questionIdList.get(nextIndex)) : null;
        boolean isAnswerNext = index == questionIdList.size() - 1 || (nextQuestionAnswer != null && nextQuestionAnswer.isAnswered());
        if (!isHaveNotAnswered && isAnswerNext) {
            moveToResults();
            return true;
        } else if (isHaveNotAnswered && isAnswerNext) {
            for (int id : questionIdList) {
                if (!questionAnswerMap.containsKey(id)) {
                    int pos = questionIdList.indexOf(id);
                    viewPager.setCurrentItem(pos, false);
                    return true;
                }
            }
        }
        return false;
    }

    /**
     * A question counts as answered when any entry exists for its id, whatever that Answer's
     * isAnswered says.
     */
    private boolean isHaveNotAnswered() {
        for (int id : questionIdList) {
            if (!questionAnswerMap.containsKey(id)) {
                return true;
            }
        }
        return false;
    }

    @Override
    public void onNext() {
        // isLast is taken before isMoveToNotAnswered, which may change the current page.
        boolean isLast = false;
        if (viewPager.getAdapter() != null && viewPager.getCurrentItem() == viewPager.getAdapter().getCount() - 1) {
            isLast = true;
        }
        if (isMoveToNotAnswered(viewPager.getCurrentItem())) {
            return;
        }
        if (isLast) {
            moveToResults();
        } else {
            viewPager.setCurrentItem(viewPager.getCurrentItem() + 1);
        }
    }

    /**
     * Exam launches end through finishExam. Id launches that carry the show-answers extra get
     * results by ticket or theme id. All others, including getInsuranceTicketIntent launches, get
     * the answered ids in first-answer order, flagged random when there is no id.
     */
    private void moveToResults() {
        if (intent.hasExtra(MODE_EXAM)) {
            finishExam();
            return;
        }
        if (intent.hasExtra(EXTRA_SHOW_ANSWERS) && intent.hasExtra(EXTRA_ID)) {
            if (intent.hasExtra(EXTRA_ID)) {
                add(TestResultFragment.newInstance(intent.getBooleanExtra(EXTRA_IS_TICKET, false), intent.getIntExtra(EXTRA_ID, 0)));
            }
        } else {
            add(TestResultFragment.newInstance(new ArrayList<>(questionAnswerMap.keySet()), !intent.hasExtra(EXTRA_ID) || intent.getBooleanExtra(MODE_EXAM, false)));
        }
    }

    /**
     * Stops the countdown and shows the exam result for the ids answered so far.
     */
    private void finishExam() {
        downTimer.cancel();
        timerTv.setVisibility(View.GONE);
        add(ExamResultFragment.newInstance(new ArrayList<>(questionAnswerMap.keySet())));
    }

    @Override
    public void onPurchase() {
        // Purchasing starts from a login overlay on the back stack.
        add(new LoginFragment());
    }

    @Override
    public boolean showInterstitialAd() {
        // An interstitial is shown only when a helper exists, and the helper's result is returned.
        return adsHelper != null && adsHelper.showAd(this, IAdsHelper.APPODEAL_INTERSTITIAL);
    }

    /**
     * Reward ads are not offered: this and the two methods below always return false.
     */
    @Override
    public boolean isRewardAdAvailable() {
        return false;
    }

    @Override
    public boolean showRewardAd(int requestId) {
        return false;
    }

    @Override
    public boolean isRewarded(int requestId) {
        return false;
    }

    @Override
    public void showThemeDialog() {
        // A premium prompt whose positive button opens login through onPurchase; the neutral
        // button only dismisses it.
        final AlertDialog.Builder themedAlertDialog = getThemedAlertDialog();
        themedAlertDialog.setMessage(R.string.category_alert_premium);
        themedAlertDialog.setNeutralButton(R.string.cancel, null)
                .setPositiveButton(R.string.activate_prem, (dialog, which) -> onPurchase());
        themedAlertDialog.create().show();
    }

    @Override
    public void back() {
        finish();
    }

    @Override
    public void repeat() {
        // Exam launches restart as a new exam; every other launch, including ticket and theme
        // ones, restarts as a random set. The current activity then finishes.
        if (intent != null && intent.hasExtra(MODE_EXAM)) {
            startActivity(getExamIntent(this));
        } else {
            startActivity(getRandomIntent(this));
        }
        finish();
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        // Pending loads and the timer are cancelled so their callbacks do not reach a destroyed
        // activity.
        dispose();
        if (downTimer != null) {
            downTimer.cancel();
        }
        // random falls in 0..99. Of these, 34 values (0, 3, …, 99) are divisible by 3, so
        // non-premium users see an interstitial about 34% of the time.
        int random = (int) (Math.random() * 100);
        Log.d(TAG, "random " + random + " % 3 == 0 " + (random % 3 == 0));
        if (!adsHelper.isPremium() && random % 3 == 0 && adsHelper != null) {
            adsHelper.showAd(this, IAdsHelper.APPODEAL_INTERSTITIAL);
        }
    }

    /**
     * The tabs come back when onBackPressed pops an overlay.
     */
    public void hideTabs() {
        tabs.setVisibility(View.GONE);
    }

    public boolean isExamMode() {
        // Only getExamIntent sets this extra to true.
        return intent != null && intent.getBooleanExtra(MODE_EXAM, false);
    }

    /**
     * Loads a ticket by id with mode ALL. Because there is no show-answers extra, results are
     * built from the answered ids and not from the ticket id.
     */
    public static Intent getInsuranceTicketIntent(Context context, int ticketId) {
        Intent intent = new Intent(context, TicketActivity.class);
        intent.putExtra(EXTRA_IS_TICKET, true);
        intent.putExtra(EXTRA_ID, ticketId);
        return intent;
    }
}
