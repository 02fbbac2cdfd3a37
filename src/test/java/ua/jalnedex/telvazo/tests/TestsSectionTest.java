/*
 * Walks through the driving tests section: downloading the tests from the home tile, answering
 * tickets, themes, random sets, exams, the premium offers, question links and a refused login.
 * Each test starts from home, and tests() taps the tile, dismisses the download-finished dialog
 * and returns the TestsActivity that follows. Questions are found through the ViewPager's page
 * adapter and answered with real touch events, after which the main looper runs so answers are
 * saved and screens change. After each test the main looper is idled once more, so work posted by
 * the test is run before the next one starts.
 */
package ua.jalnedex.telvazo.tests;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.DialogInterface;
import android.content.Intent;
import android.net.Uri;
import android.os.SystemClock;
import android.view.MotionEvent;
import android.view.View;
import android.widget.EditText;
import android.widget.GridView;
import android.widget.ListView;
import android.widget.RadioButton;
import android.widget.RadioGroup;
import android.widget.TextView;

import androidx.appcompat.app.AlertDialog;
import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentActivity;

import host.Host;

import io.realm.Realm;

import java.nio.file.Files;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowLooper;

import server.StandIns;
import ua.jalnedex.telvazo.R;
import ua.jalnedex.telvazo.TelvazoApplication;
import ua.jalnedex.telvazo.refactoring.MainActivity;
import ua.jalnedex.telvazo.refactoring.RedirectUrlActivity;
import ua.jalnedex.telvazo.tests.activity.TestsActivity;
import ua.jalnedex.telvazo.tests.activity.TicketActivity;
import ua.jalnedex.telvazo.tests.fragment.AboutTestsFragment;
import ua.jalnedex.telvazo.tests.fragment.ExamResultFragment;
import ua.jalnedex.telvazo.tests.fragment.TestQuestionFragment;
import ua.jalnedex.telvazo.tests.fragment.TestResultFragment;
import ua.jalnedex.telvazo.tests.fragment.TicketGridFragment;
import ua.jalnedex.telvazo.util.Prefs;
import ua.sylevio.vodiytests.TestsDatabaseProvider;
import ua.sylevio.vodiytests.TestsDownloadService;
import ua.sylevio.vodiytests.model.Answer;

/** The tests section, from the home tile, on the stand-in tests server's demo set. */
@RunWith(RobolectricTestRunner.class)
public class TestsSectionTest {
    /**
     * The home screen each test starts on.
     */
    private MainActivity home;

    @Before
    public void launch() throws Exception {
        StandIns.start();
        home = (MainActivity) Host.launch();
    }

    @After
    public void idle() {
        // Runs whatever the last steps left queued on the main looper.
        ShadowLooper.idleMainLooper();
    }

    /** The tests screen as a new user reaches it: "Тести" starts the download, and home says when it is done. */
    private TestsActivity tests() throws Exception {
        // The tile must not leave home at once: settle still returns home, which shows the
        // download-finished dialog, and only its negative button moves on to TestsActivity.
        home.findViewById(R.id.test_main).performClick();
        assertSame(home, Host.settle(home));
        assertEquals("Завантаження завершено", Host.message(Host.dialog()));
        Host.dialog().getButton(DialogInterface.BUTTON_NEGATIVE).performClick();
        return (TestsActivity) Host.settle(home);
    }

    @Test
    public void refusedDownloadOffersItsRetryOnTheHomeScreen() throws Exception {
        // Restarting the server on an empty temporary folder makes it refuse the tests; finally
        // restores the default server even if the tap throws, before the dialog is checked.
        StandIns.stop();
        StandIns.start(Files.createTempDirectory("refusing"));
        try {
            home.findViewById(R.id.test_main).performClick();
            Host.settle(home);
        } finally {
            StandIns.stop();
            StandIns.start();
        }
        // Home explains the refusal, and its positive button starts TestsDownloadService again
        // once the main looper has run.
        assertEquals("Доступ до тестів заборонено", Host.message(Host.dialog()));
        Host.dialog().getButton(DialogInterface.BUTTON_POSITIVE).performClick();
        ShadowLooper.idleMainLooper();
        assertEquals(TestsDownloadService.class.getName(), shadowOf(home).getNextStartedService().getComponent().getClassName());
    }

    private static <T extends Fragment> T page(FragmentActivity activity, Class<T> type) {
        // Picks the first fragment of the type that is resumed, skipping any that are not, and
        // fails the test when none is.
        for (Fragment fragment : activity.getSupportFragmentManager().getFragments()) {
            if (type.isInstance(fragment) && fragment.isResumed()) {
                return type.cast(fragment);
            }
        }
        throw new AssertionError("no " + type.getSimpleName());
    }

    private static TestQuestionFragment question(TicketActivity ticket) {
        // The pager's adapter holds one fragment per page; the one for the current page is taken
        // and cast to a question.
        androidx.viewpager.widget.ViewPager pager = ticket.findViewById(R.id.viewPager);
        return (TestQuestionFragment) ((com.ogaclejapan.smarttablayout.utils.v4.FragmentStatePagerItemAdapter) pager.getAdapter())
                .getPage(pager.getCurrentItem());
    }

    /** A tap on an answer, as the finger does it. */
    private static void answer(TestQuestionFragment question, int index) {
        RadioGroup answers = question.getView().findViewById(R.id.answersContainer);
        View button = answers.getChildAt(index);
        // Sends a down and, 50 ms later, an up at the same point inside the button, so the view's
        // own touch handling makes the click; the looper then runs one second of posted work.
        long now = SystemClock.uptimeMillis();
        button.dispatchTouchEvent(MotionEvent.obtain(now, now, MotionEvent.ACTION_DOWN, 5, 5, 0));
        button.dispatchTouchEvent(MotionEvent.obtain(now, now + 50, MotionEvent.ACTION_UP, 5, 5, 0));
        ShadowLooper.idleMainLooper(1, java.util.concurrent.TimeUnit.SECONDS);
    }

    @Test
    public void ticketIsAnsweredSavedAndEndsInItsResult() throws Exception {
        TestsActivity tests = tests();
        GridView grid = page(tests, TicketGridFragment.class).getView().findViewById(R.id.gridView);
        // The demo set shows seven tickets; the first opens a TicketActivity whose pager holds
        // four questions.
        assertEquals(7, grid.getAdapter().getCount());
        grid.performItemClick(null, 0, grid.getAdapter().getItemId(0));
        TicketActivity ticket = (TicketActivity) Host.settle(tests);
        TestQuestionFragment first = question(ticket);
        assertEquals(4, ((androidx.viewpager.widget.ViewPager) ticket.findViewById(R.id.viewPager)).getAdapter().getCount());

        // Help is open for the free themes 1 to 3: question 101 is of theme 2.
        first.getView().findViewById(R.id.helpBtn).performClick();
        ShadowLooper.idleMainLooper();
        assertEquals(View.VISIBLE, first.getView().findViewById(R.id.helpWebView).getVisibility());

        // Answering index 0 on the first question is saved twice: the provider over the storage
        // directory reports question 101 answered, and the Realm backup holds answer 1011
        // answered.
        answer(first, 0);
        TestsDatabaseProvider provider = TestsDatabaseProvider.newInstance(ua.jalnedex.telvazo.refactoring.utils.Utils.getStorageDir(ticket));
        assertTrue(Host.await(provider.getAnswers(101)).get(0).isAnswered());
        Realm backup = ua.jalnedex.telvazo.tests.answers.DatabaseHelper.getRealmInstance();
        assertTrue(backup.where(Answer.class).equalTo("id", 1011).findFirst().isAnswered());
        // The Realm instance opened for the check is closed here, as each Realm handle is closed
        // by whoever opened it.
        backup.close();
        // The other three pages each get answer index 1; 25% of four questions means exactly one
        // of the four answers counts as right.
        for (int i = 1; i < 4; i++) {
            ((androidx.viewpager.widget.ViewPager) ticket.findViewById(R.id.viewPager)).setCurrentItem(i);
            ShadowLooper.idleMainLooper();
            answer(question(ticket), 1);
        }
        Host.settle(ticket);
        // The result is looked up in the container whose id comes from ua.telvazo.R, not from the
        // app's own R.
        Fragment result = ticket.getSupportFragmentManager().findFragmentById(ua.telvazo.R.id.container);
        assertTrue(result instanceof TestResultFragment);
        assertEquals("Правильних відповідей: 25%", ((TextView) result.getView().findViewById(R.id.result_text)).getText().toString());
    }

    @Test
    public void themesOpenTheirQuestions() throws Exception {
        TestsActivity tests = tests();
        // Eight themes are listed; the second opens a TicketActivity with questions, and
        // extra_is_ticket must be false, the default true exposing a missing extra.
        ListView themes = page(tests, TestsActivity.ThemesFragment.class).getView().findViewById(R.id.listView);
        assertEquals(8, themes.getAdapter().getCount());
        themes.performItemClick(null, 1, themes.getAdapter().getItemId(1));
        TicketActivity ticket = (TicketActivity) Host.settle(tests);
        assertTrue(((androidx.viewpager.widget.ViewPager) ticket.findViewById(R.id.viewPager)).getAdapter().getCount() > 0);
        assertFalse(ticket.getIntent().getBooleanExtra("extra_is_ticket", true));
    }

    @Test
    public void randomGivesTwentyQuestionsAndCategoriesAreKeptForPremiumOnly() throws Exception {
        TestsActivity tests = tests();
        // The random intent built from the tests screen must give a pager of 20 questions.
        Activity random = Host.settle(Robolectric.buildActivity(TicketActivity.class, TicketActivity.getRandomIntent(tests)).setup().get());
        assertEquals(20, ((androidx.viewpager.widget.ViewPager) random.findViewById(R.id.viewPager)).getAdapter().getCount());

        // SelectCategoryFragment is put in through the activity's add; ticking category A and
        // going back stores A among the shown categories while the query categories stay empty.
        tests.add(new ua.jalnedex.telvazo.tests.fragment.SelectCategoryFragment());
        Host.settle(tests);
        Fragment select = tests.getSupportFragmentManager().findFragmentById(ua.telvazo.R.id.container);
        select.getView().findViewById(R.id.a_category).performClick();
        tests.onBackPressed();
        ShadowLooper.idleMainLooper();
        assertTrue(Prefs.getTestShowCategories().contains("A"));
        assertTrue(Prefs.getTestQueryCategories().isEmpty());
    }

    @Test
    public void examEndsAfterThreeWrongAnswers() throws Exception {
        tests();
        // An exam shows its timer; answering index 1 on each of the first three pages must end it
        // in ExamResultFragment.
        TicketActivity exam = (TicketActivity) Host.settle(Robolectric.buildActivity(TicketActivity.class, TicketActivity.getExamIntent(home)).setup().get());
        assertEquals(View.VISIBLE, exam.findViewById(R.id.timerTv).getVisibility());
        androidx.viewpager.widget.ViewPager pager = exam.findViewById(R.id.viewPager);
        for (int i = 0; i < 3; i++) {
            pager.setCurrentItem(i);
            ShadowLooper.idleMainLooper();
            answer(question(exam), 1);
        }
        Host.settle(exam);
        assertTrue(exam.getSupportFragmentManager().findFragmentById(ua.telvazo.R.id.container) instanceof ExamResultFragment);

        // Time runs out with questions unanswered: the exam ends as well.
        TicketActivity timed = (TicketActivity) Host.settle(Robolectric.buildActivity(TicketActivity.class, TicketActivity.getExamIntent(home)).setup().get());
        // Moving the main looper on twenty minutes lets the exam's timer run out with nothing
        // answered, which must also end in ExamResultFragment.
        ShadowLooper.idleMainLooper(20, java.util.concurrent.TimeUnit.MINUTES);
        Host.settle(timed);
        assertTrue(timed.getSupportFragmentManager().findFragmentById(ua.telvazo.R.id.container) instanceof ExamResultFragment);
    }

    @Test
    public void aboutTestsOffersPremium() throws Exception {
        TestsActivity tests = tests();
        // The buy button of the about screen must replace it with LoginFragment in the same
        // container.
        tests.add(new AboutTestsFragment());
        Host.settle(tests);
        Fragment about = tests.getSupportFragmentManager().findFragmentById(ua.telvazo.R.id.container);
        about.getView().findViewById(R.id.buy).performClick();
        Host.settle(tests);
        assertTrue(tests.getSupportFragmentManager().findFragmentById(ua.telvazo.R.id.container) instanceof LoginFragment);
    }

    @Test
    public void questionLinkAndFavouriteQuestion() throws Exception {
        tests();
        // The question link opens question 101 with three answers; its favourite menu item stores
        // one favourite of the TEST_QUESTION link type.
        Intent link = new Intent(home, RedirectUrlActivity.class).setData(Uri.parse("question/101"));
        FragmentActivity redirect = Robolectric.buildActivity(RedirectUrlActivity.class, link).setup().get();
        Host.settle(redirect);
        TestQuestionFragment question = (TestQuestionFragment) Host.top(redirect);
        RadioGroup answers = question.getView().findViewById(R.id.answersContainer);
        assertEquals(3, answers.getChildCount());
        assertEquals("Відповідь 101.1", ((RadioButton) answers.getChildAt(0)).getText().toString());
        shadowOf(redirect).clickMenuItem(R.id.action_favorite);
        Host.settle(redirect);
        assertEquals(1, ((ua.jalnedex.telvazo.BaseActivity) redirect).getFavoriteDatabaseHelper()
                .getFavorites(ua.jalnedex.telvazo.refactoring.utils.Consts.LinkType.TEST_QUESTION, null).size());

        // Question 202's help is locked; the premium offer, with no listener in this screen, does nothing.
        link.setData(Uri.parse("question/202"));
        redirect = Robolectric.buildActivity(RedirectUrlActivity.class, link).setup().get();
        Host.settle(redirect);
        question = (TestQuestionFragment) Host.top(redirect);
        // Help on this question is locked, so the tap shows the premium dialog; its positive
        // button must leave the activity running.
        question.getView().findViewById(R.id.helpBtn).performClick();
        assertEquals("Підказки доступні в Premium", Host.message(Host.dialog()));
        Host.dialog().getButton(DialogInterface.BUTTON_POSITIVE).performClick();
        Host.settle(redirect);
        assertFalse(redirect.isFinishing());
    }

    @Test
    public void loginIsRefusedAndTheUserSeesWhy() throws Exception {
        // The login menu item puts the login form in container_main; its fields are filled and its
        // button pressed.
        shadowOf(home).clickMenuItem(R.id.login);
        Host.settle(home);
        Fragment login = home.getSupportFragmentManager().findFragmentById(R.id.container_main);
        ((EditText) login.getView().findViewById(R.id.username)).setText("driver@mail.example");
        ((EditText) login.getView().findViewById(R.id.password)).setText("secret");
        login.getView().findViewById(R.id.login).performClick();
        ShadowLooper.idleMainLooper();
        ((AlertDialog) Host.dialog()).getButton(DialogInterface.BUTTON_NEGATIVE).performClick();
        ShadowLooper.idleMainLooper();
        ((AlertDialog) Host.dialog()).getButton(DialogInterface.BUTTON_POSITIVE).performClick();
        // Polls at most 200 times, 20 ms apart, about four seconds, for the refusal message,
        // idling the main looper each time; afterwards the user must still not be premium.
        for (int i = 0; i < 200 && !"Невірна пошта або пароль".equals(Host.message(Host.dialog())); i++) {
            Thread.sleep(20);
            ShadowLooper.idleMainLooper();
        }
        assertEquals("Невірна пошта або пароль", Host.message(Host.dialog()));
        assertFalse(TelvazoApplication.getInstance().getAdsHelper().isPremium());
    }
}
