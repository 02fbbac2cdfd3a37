// The README's start command: the stand-in host (Host) runs the app against the stand-in server
// and prints the screen it ends on. It is not one of the tests.
package host;

import android.app.Activity;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import server.StandIns;

@RunWith(RobolectricTestRunner.class)
public class StartApp {

    @Test
    public void start() throws Exception {
        StandIns.start();
        Activity screen = Host.launch();
        System.out.println("== " + screen.getClass().getSimpleName());
        System.out.print(Host.visibleText(screen));
    }
}
