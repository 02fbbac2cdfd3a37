package server;

import java.io.IOException;
import java.io.UncheckedIOException;
import java.nio.file.Path;
import java.nio.file.Paths;

/**
 * Starts the stand-in server once on this machine's loopback and points the app's host settings at
 * it, as the README's start command does.
 */
public final class StandIns {
    private static StandInServer server;
    private static int port;

    private StandIns() {
    }

    public static synchronized void start() {
        start(Paths.get("stubs/server/data"));
    }

    /** The same, serving the data files under data instead of the made-up ones. */
    public static synchronized void start(Path data) {
        if (server != null) {
            return;
        }
        try {
            server = new StandInServer(port, data);
        } catch (IOException e) {
            throw new UncheckedIOException(e);
        }
        server.start();
        String url = server.url();
        port = Integer.parseInt(url.replaceAll(".*:(\\d+)/$", "$1"));
        System.setProperty("telvazo.content.url", url);
        System.setProperty("telvazo.images.url", url.substring(0, url.length() - 1));
        System.setProperty("telvazo.auth.url", url);
        System.setProperty("telvazo.app.url", url.substring(0, url.length() - 1));
        System.setProperty("telvazo.tests.url", url.substring(0, url.length() - 1));
    }

    /** Takes the server down until the next start(), which brings it back on the same port. */
    public static synchronized void stop() {
        if (server != null) {
            server.stop();
            server = null;
        }
    }
}
