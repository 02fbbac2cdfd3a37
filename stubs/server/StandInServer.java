// Stand-in for the app's servers (content API and its images, tests API, auth API), which can't
// be had here: see README. JDK only; serves the made-up data files in stubs/server/data.
// Run: java stubs/server/StandInServer.java [port]   (from the project's root; port 8080 by default)
package server;

import com.sun.net.httpserver.HttpExchange;
import com.sun.net.httpserver.HttpServer;

import java.io.IOException;
import java.io.OutputStream;
import java.net.InetAddress;
import java.net.InetSocketAddress;
import java.net.URI;
import java.nio.file.Files;
import java.nio.file.Path;
import java.nio.file.Paths;

public class StandInServer {
    private final Path data;
    private final HttpServer http;

    public StandInServer(int port, Path data) throws IOException {
        this.data = data;
        http = HttpServer.create(new InetSocketAddress(InetAddress.getLoopbackAddress(), port), 0);
        http.createContext("/", this::handle);
    }

    public static void main(String[] args) throws IOException {
        int port = args.length > 0 ? Integer.parseInt(args[0]) : 8080;
        StandInServer server = new StandInServer(port, Paths.get("stubs/server/data"));
        server.start();
        System.out.println("Stand-in server on " + server.url());
    }

    public void start() {
        http.start();
    }

    public void stop() {
        http.stop(0);
    }

    /** The base URL, ending in '/'. */
    public String url() {
        return "http://127.0.0.1:" + http.getAddress().getPort() + "/";
    }

    private void handle(HttpExchange exchange) throws IOException {
        // Clients join the host and a path that starts with '/' into "//": one '/' is meant. The
        // request target is read as sent, since a parsed "//img/..." would take "img" for a host.
        String path = URI.create(exchange.getRequestURI().toString().replaceAll("/{2,}", "/")).getPath();
        try {
            Response response = respond(exchange.getRequestMethod(), path);
            send(exchange, response.status, response.type, response.body);
        } catch (RuntimeException e) {
            send(exchange, 500, "text/plain", e.toString().getBytes("UTF-8"));
        }
    }

    private Response respond(String method, String path) throws IOException {
        // Auth API: no account exists here, so every login is refused (code 2: unknown user or
        // password) and no token is ever activated.
        if ("/api/token/".equals(path)) {
            return json(400, "{\"non_field_errors\": [2]}");
        }
        if ("/api/isactivated/".equals(path)) {
            return json(401, "{\"detail\": \"Invalid token.\"}");
        }
        // Tests API: only the demo set has data files here; since no token is ever valid, the rest
        // is refused.
        if (path.startsWith("/api/tests/") && "GET".equals(method)) {
            Path file = data.resolve("tests").resolve(path.substring("/api/tests/".length()).replaceAll("/$", "") + ".json");
            return Files.isRegularFile(file) ? new Response(200, "application/json; charset=utf-8", Files.readAllBytes(file))
                    : json(403, "{\"detail\": \"Premium only.\"}");
        }
        // Content API: Ukrainian at /api/..., Russian at /ru/api/...
        String lang = "uk";
        String local = path;
        if (local.startsWith("/ru/")) {
            lang = "ru";
            local = local.substring(3);
        }
        if (local.startsWith("/api/") && "GET".equals(method)) {
            Path file = data.resolve(lang).resolve(local.substring(1).replaceAll("/$", "") + ".json");
            if (Files.isRegularFile(file)) {
                return new Response(200, "application/json; charset=utf-8", Files.readAllBytes(file));
            }
        }
        // Images and other files the items link.
        Path file = data.resolve("files").resolve(path.substring(1)).normalize();
        if (file.startsWith(data.resolve("files")) && Files.isRegularFile(file)) {
            return new Response(200, path.endsWith(".png") ? "image/png" : "application/octet-stream",
                    Files.readAllBytes(file));
        }
        return new Response(404, "text/plain", "Not found".getBytes("UTF-8"));
    }

    private static Response json(int status, String body) throws IOException {
        return new Response(status, "application/json; charset=utf-8", body.getBytes("UTF-8"));
    }

    private static void send(HttpExchange exchange, int status, String type, byte[] body) throws IOException {
        exchange.getResponseHeaders().set("Content-Type", type);
        exchange.sendResponseHeaders(status, body.length == 0 ? -1 : body.length);
        try (OutputStream out = exchange.getResponseBody()) {
            out.write(body);
        }
    }

    private static final class Response {
        final int status;
        final String type;
        final byte[] body;

        Response(int status, String type, byte[] body) {
            this.status = status;
            this.type = type;
            this.body = body;
        }
    }
}
