package ua.sylevio.datamodule;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Application;
import android.app.Notification;
import android.app.NotificationManager;
import android.content.Context;
import android.content.Intent;

import com.google.gson.Gson;

import java.util.ArrayList;
import java.util.List;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import server.StandIns;
import ua.jalnedex.telvazo.refactoring.MobileDownloadService;
import ua.sylevio.datamodule.database.DatabaseHelper;
import ua.sylevio.datamodule.model.Updates;

/** The content download, run by the app's MobileDownloadService against the stand-in server. */
@RunWith(RobolectricTestRunner.class)
public class DownloadServiceTest {

    /**
     * Set before each test from Robolectric's application; intents, broadcasts and system services
     * all go through it.
     */
    private Application app;

    @Before
    public void startServer() {
        StandIns.start();
        app = RuntimeEnvironment.getApplication();
    }

    private void run(Intent intent) {
        // create() runs the service's onCreate first; calling onHandleIntent directly does the
        // work synchronously instead of on the IntentService worker thread.
        MobileDownloadService service = Robolectric.buildIntentService(MobileDownloadService.class, intent).create().get();
        service.onHandleIntent(intent);
    }

    private List<Intent> broadcasts(String action) {
        List<Intent> found = new ArrayList<>();
        // The recorded broadcasts keep their send order, which lets callers treat the first and
        // last entries as the start and the outcome.
        for (Intent intent : shadowOf(app).getBroadcastIntents()) {
            if (action.equals(intent.getAction())) {
                found.add(intent);
            }
        }
        return found;
    }

    @Test
    public void downloadFillsEveryFactoryAndFinishes() {
        run(MobileDownloadService.getIntent(app, false));

        List<Intent> status = broadcasts(DownloadServiceAbs.ACTION_DOWNLOAD_STATUS);
        // The last status broadcast is the outcome; if none was sent, get throws instead of the
        // test failing on an assertion.
        Intent last = status.get(status.size() - 1);
        assertTrue(last.getBooleanExtra("finish", false));
        assertEquals("Завантаження завершено", last.getStringExtra("text"));
        assertEquals("Розділи правил", status.get(0).getStringExtra("text"));

        DatabaseHelper db = PddApplication.getInstance().getPddDbHelper();
        assertFalse(db.isEmpty());
        assertEquals(4, db.getPddCategoryFactory().get().size());
        assertEquals(2, db.getPddItemFactory().getFromCategory(4).size());
        // The stored rule text must point its image at the app's bundled assets, not at the
        // server.
        assertTrue(db.getPddItemFactory().get(1, 1).getText().contains("src=\"file:///android_asset/img/pdd/1.1.png\""));
        assertEquals(4, db.getMarksItemsFactory().get().size());
        // A third number of -1 selects the mark that has no third number, here 2.1.
        assertEquals("/android_asset/img/marks/2.1.png", db.getMarksItemsFactory().get(2, 1, -1).getImage());
        assertEquals(7, db.getZnakiCategoryFactory().get().size());
        assertEquals(14, db.getZnakiItemFactory().get().size());
        assertEquals(2, db.getZakonFactory().get(2).getZakonItemList().size());
        assertEquals(4, db.getPenaltyFactory().get().size());
        assertEquals(12, db.getLocationsFactory().get().size());
        assertEquals("court2@court.example", db.getSudCityCategoryFactory().get(2).getDetails().getEmail());
        assertNotNull(Preferences.getSchool().getAdress());
        assertTrue(Preferences.getBlock().contains("Блок 9"));
    }

    @Test
    public void serverDownEndsInAnError() {
        // Stopping the server before the run makes every request fail.
        StandIns.stop();
        try {
            run(MobileDownloadService.getIntent(app, false));
        } finally {
            StandIns.start();
        }
        List<Intent> status = broadcasts(DownloadServiceAbs.ACTION_DOWNLOAD_STATUS);
        Intent last = status.get(status.size() - 1);
        // A failed run ends with the error flag set and the finish flag unset.
        assertTrue(last.getBooleanExtra("error", false));
        assertFalse(last.getBooleanExtra("finish", false));

        NotificationManager notifications = (NotificationManager) app.getSystemService(Context.NOTIFICATION_SERVICE);
        // The error notification is looked up by the id the service posts it under.
        Notification error = shadowOf(notifications).getNotification(322);
        assertEquals("Помилка завантаження", shadowOf(error).getContentTitle().toString());
        assertNotNull(error.contentIntent);
        // A failed download stores nothing, so isEmpty stays true.
        assertTrue(PddApplication.getInstance().getPddDbHelper().isEmpty());
    }

    @Test
    public void updateCheckAnnouncesOnlyNewerContent() throws Exception {
        Gson gson = new Gson();
        // Every stored content date is set to one timestamp; the first check then expects no
        // announcement, so none of the server's dates is later than it.
        Preferences.setUpdates(gson.fromJson("{pdd:'01.12.2026 10:00',marks:'01.12.2026 10:00',markcats:'01.12.2026 10:00',"
                + "signs:'01.12.2026 10:00',signscategory:'01.12.2026 10:00',law:'01.12.2026 10:00',location:'01.12.2026 10:00',"
                + "penalty:'01.12.2026 10:00',questions:'01.12.2026 10:00',themes:'01.12.2026 10:00'}", Updates.class));
        run(MobileDownloadService.getUpdateIntent(app));
        assertTrue(broadcasts(DownloadServiceAbs.ACTION_UPDATE_AVAILABLE).isEmpty());

        Updates old = Preferences.getUpdates();
        // Moving only the pdd date back a month leaves that one section older than the server's.
        old.setPdd("01.11.2026 10:00");
        Preferences.setUpdates(old);
        run(MobileDownloadService.getUpdateIntent(app));
        // Recorded broadcasts add up over the runs in one test, so this count covers the first two
        // checks: zero from the first, one from the second.
        assertEquals(1, broadcasts(DownloadServiceAbs.ACTION_UPDATE_AVAILABLE).size());

        // A server that answers every request with an error status ends the check.
        StandIns.stop();
        // A new empty temporary directory gives the restarted server no files to serve.
        StandIns.start(java.nio.file.Files.createTempDirectory("empty"));
        try {
            run(MobileDownloadService.getUpdateIntent(app));
        } finally {
            StandIns.stop();
            StandIns.start();
        }
        // The count is still 1, so the failing check announced nothing.
        assertEquals(1, broadcasts(DownloadServiceAbs.ACTION_UPDATE_AVAILABLE).size());
    }
}
