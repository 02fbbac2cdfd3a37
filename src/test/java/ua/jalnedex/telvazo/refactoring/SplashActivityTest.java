package ua.jalnedex.telvazo.refactoring;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Application;

import host.Host;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import server.StandIns;
import ua.sylevio.datamodule.PddApplication;

/** The app's start, from the launcher, against the stand-in server. */
@RunWith(RobolectricTestRunner.class)
public class SplashActivityTest {

    @Test
    public void firstLaunchDownloadsTheContentAndLaterLaunchesGoStraightHome() throws Exception {
        StandIns.start();
        Activity screen = Host.launch();

        assertTrue(screen instanceof MainActivity);
        String text = Host.visibleText(screen);
        for (String tile : new String[]{"Тести", "Правила", "Знаки", "Розмітка", "Штрафи", "Закон", "Реквізити", "Страхування"}) {
            assertTrue(tile, text.contains(tile));
        }
        assertFalse(PddApplication.getInstance().getPddDbHelper().isEmpty());

        Application app = RuntimeEnvironment.getApplication();
        Activity splash = Robolectric.buildActivity(SplashActivity.class).setup().get();
        assertEquals(MainActivity.class.getName(), shadowOf(splash).getNextStartedActivity().getComponent().getClassName());
        assertNull(shadowOf(app).getNextStartedService());
    }
}
