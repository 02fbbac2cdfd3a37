/*
 * Covers the app's start: the first launch pulls the content from the StandIns server into the
 * local database and lands on home, later launches go straight to MainActivity, and a newer date
 * on the server makes the next start download again. The second test copies the server's data tree
 * to a temporary folder, edits the copy and restarts the server on it; its finally block puts the
 * default server back.
 */
package ua.jalnedex.telvazo.refactoring;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Application;
import android.widget.ListView;

import host.Host;

import java.nio.file.Files;
import java.nio.file.Path;
import java.nio.file.Paths;
import java.nio.file.StandardCopyOption;
import java.util.stream.Stream;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import server.StandIns;
import ua.jalnedex.telvazo.R;
import ua.sylevio.datamodule.PddApplication;
import ua.sylevio.datamodule.model.pdd.PddCategory;

/** The app's start, from the launcher, against the stand-in server. */
@RunWith(RobolectricTestRunner.class)
public class SplashActivityTest {

    @Test
    public void firstLaunchDownloadsTheContentAndLaterLaunchesGoStraightHome() throws Exception {
        StandIns.start();
        Activity screen = Host.launch();

        assertTrue(screen instanceof MainActivity);
        String text = Host.visibleText(screen);
        // Every home tile's title must appear in the visible text, and the tile's name is the
        // failure message.
        for (String tile : new String[]{"Тести", "Правила", "Знаки", "Розмітка", "Штрафи", "Закон", "Реквізити", "Страхування"}) {
            assertTrue(tile, text.contains(tile));
        }
        assertFalse(PddApplication.getInstance().getPddDbHelper().isEmpty());

        Application app = RuntimeEnvironment.getApplication();
        Activity splash = Robolectric.buildActivity(SplashActivity.class).setup().get();
        // A second SplashActivity, with the content already present, forwards to MainActivity at
        // once and starts no service, so nothing is downloaded again.
        assertEquals(MainActivity.class.getName(), shadowOf(splash).getNextStartedActivity().getComponent().getClassName());
        assertNull(shadowOf(app).getNextStartedService());
    }

    @Test
    public void newerContentOnTheServerIsDownloadedAtTheNextStart() throws Exception {
        StandIns.start();
        // A first launch fills the database; finishing the activity lets the next Host.launch
        // start a new one.
        Host.launch().finish();
        // The server's rules change: a newer date and a new title.
        Path given = Paths.get("stubs/server/data");
        Path data = Files.createTempDirectory("changed");
        try (Stream<Path> files = Files.walk(given)) {
            // Files.walk lists each directory before what it holds, so every folder exists in the
            // copy before its files are copied; copying a directory only creates an empty one.
            for (Path file : (Iterable<Path>) files::iterator) {
                Files.copy(file, data.resolve(given.relativize(file).toString()), StandardCopyOption.REPLACE_EXISTING);
            }
        }
        Path dates = data.resolve("uk/api/dates.json");
        // Changing the rules' date in dates.json marks them as newer, and changing the first
        // category's title makes the new download visible.
        Files.writeString(dates, Files.readString(dates).replace("\"pdd\": \"01.12.2026", "\"pdd\": \"02.12.2026"));
        Path rules = data.resolve("uk/api/pdd.json");
        Files.writeString(rules, Files.readString(rules).replace("Загальні положення", "Загальні положення (нові)"));
        StandIns.stop();
        StandIns.start(data);
        try {
            MainActivity home = (MainActivity) Host.launch();
            home.findViewById(R.id.pdd_main).performClick();
            Host.settle(home);
            ListView categories = Host.top(home).getView().findViewById(R.id.listView);
            // After the relaunch the rules list must show the changed title for its first
            // category.
            assertEquals("Загальні положення (нові)", ((PddCategory) categories.getAdapter().getItem(0)).getTitle());
        } finally {
            // Restarting the server on its default data keeps the edited copy out of any later
            // test.
            StandIns.stop();
            StandIns.start();
        }
    }
}
