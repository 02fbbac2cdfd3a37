package ua.sylevio.vodiytests;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Application;
import android.content.Intent;

import host.Host;

import java.util.List;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import server.StandIns;
import ua.jalnedex.telvazo.refactoring.utils.Utils;
import ua.jalnedex.telvazo.tests.activity.TestsActivity;
import ua.sylevio.vodiytests.model.Question;
import ua.sylevio.vodiytests.model.Theme;
import ua.sylevio.vodiytests.model.Ticket;

/** The tests download against the stand-in tests server, read back as the tests screens read it. */
@RunWith(RobolectricTestRunner.class)
public class TestsDownloadServiceTest {
    private Application app;

    @Before
    public void setUp() {
        // Each test starts with the server up; the server-down test starts it again in finally.
        StandIns.start();
        app = RuntimeEnvironment.getApplication();
    }

    private TestsDownloadService.Status run(Intent intent) {
        Robolectric.buildIntentService(TestsDownloadService.class, intent).create().get().onHandleIntent(intent);
        // Stays null if no status broadcast was sent, which makes the caller's assertEquals fail.
        TestsDownloadService.Status last = null;
        for (Intent broadcast : shadowOf(app).getBroadcastIntents()) {
            if (TestsDownloadService.ACTION_STATUS_UPDATE.equals(broadcast.getAction())) {
                // Each later status overwrites the earlier one, so the final status is the one
                // returned.
                last = (TestsDownloadService.Status) broadcast.getSerializableExtra(TestsDownloadService.EXTRA_STATUS);
            }
        }
        return last;
    }

    @Test
    public void demoDownloadCompletesAndTheScreensReadIt() throws Exception {
        assertEquals(TestsDownloadService.Status.COMPLETE, run(TestsDownloadService.getIntent(app)));

        // The provider opens the app's storage directory, where the download is expected to have
        // written the tests data.
        TestsDatabaseProvider provider = TestsDatabaseProvider.newInstance(Utils.getStorageDir(app));
        List<Ticket> tickets = Host.await(provider.getTicketsByMode(TestsActivity.Mode.ALL));
        assertEquals(7, tickets.size());
        List<Question> questions = Host.await(provider.getQuestionsByTicketAsync(1, TestsActivity.Mode.ALL));
        assertEquals(4, questions.size());
        assertEquals("<p>Питання 101: що має зробити водій у ситуації 101?</p>", questions.get(0).getTitleUa());
        assertEquals(3, Host.await(provider.getAnswers(101)).size());
        // Ticket 1001 returns three questions, and ticket 6 returns an empty list rather than an
        // error.
        assertEquals(3, Host.await(provider.getQuestionsByTicketAsync(1001, TestsActivity.Mode.ALL)).size());
        assertTrue(Host.await(provider.getQuestionsByTicketAsync(6, TestsActivity.Mode.ALL)).isEmpty());
        List<Theme> themes = Host.await(provider.getThemesByMode(TestsActivity.Mode.ALL));
        assertEquals("Загальні положення", themes.get(0).getTitle());
    }

    @Test
    public void premiumRequestIsDenied() {
        // The intent is built by hand with the premium extra set to true.
        Intent premium = new Intent(app, TestsDownloadService.class).putExtra(TestsDownloadService.EXTRA_PREMIUM, true);
        assertEquals(TestsDownloadService.Status.ACCESS_DENIED, run(premium));
    }

    @Test
    public void serverDownEndsInError() {
        // With the server stopped, every request fails and the run should end in ERROR.
        StandIns.stop();
        try {
            assertEquals(TestsDownloadService.Status.ERROR, run(TestsDownloadService.getIntent(app)));
        } finally {
            StandIns.start();
        }
    }
}
