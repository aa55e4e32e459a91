/*
 * Stand-in for the market's server, for runs and tests on this machine (not part of the app).
 * POST /graphql answers the app's GraphQL operations from data.json (see Market); GET /img/NAME.png
 * serves the placeholder images its data names; GET /page/NAME is the page a banner or ad links to;
 * GET /api/config, /api/coin/rate and /api/balance answer the app's REST calls (see Market.rest).
 * Start it alone with main([port]) (default 8642), or with start(port) / stop() from a test.
 */
package standin;

import com.sun.net.httpserver.HttpExchange;
import com.sun.net.httpserver.HttpServer;

import java.io.ByteArrayOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.io.UnsupportedEncodingException;
import java.net.InetAddress;
import java.net.InetSocketAddress;
import java.net.URLDecoder;
import java.nio.charset.StandardCharsets;
import java.util.HashMap;
import java.util.Map;
import java.util.concurrent.ExecutorService;
import java.util.concurrent.Executors;

public final class MarketServer {
    public static final int DEFAULT_PORT = 8642;
    /** The most items one page of a list holds (tests lower it to page through the data). */
    public static int pageLimit = 100;

    private static HttpServer server;
    private static ExecutorService pool;

    public static void main(String[] args) throws IOException {
        int port = start(args.length > 0 ? Integer.parseInt(args[0]) : DEFAULT_PORT);
        System.out.println("Market stand-in listening on http://localhost:" + port + "/graphql");
    }

    /** Listens on the loopback address; port 0 takes a free one. Returns the bound port. */
    public static synchronized int start(int port) throws IOException {
        stop();
        server = HttpServer.create(new InetSocketAddress(InetAddress.getLoopbackAddress(), port), 0);
        server.createContext("/", MarketServer::handle);
        pool = Executors.newCachedThreadPool(r -> {
            Thread t = new Thread(r, "market-stand-in");
            t.setDaemon(true);
            return t;
        });
        server.setExecutor(pool);
        server.start();
        return server.getAddress().getPort();
    }

    public static synchronized void stop() {
        if (server != null) {
            server.stop(0);
            pool.shutdownNow();
            server = null;
        }
    }

    private static void handle(HttpExchange ex) throws IOException {
        try {
            String path = ex.getRequestURI().getPath();
            String host = ex.getRequestHeaders().getFirst("Host");
            // URLs in answers point back at this server, as the client reached it
            String base = "http://" + (host != null ? host : "localhost:" + ex.getLocalAddress().getPort()) + "/";
            if (path.equals("/graphql")) {
                if (!"POST".equals(ex.getRequestMethod())) {
                    send(ex, 405, "text/plain", "POST a GraphQL request here".getBytes(StandardCharsets.UTF_8));
                    return;
                }
                Map<String, Object> request = Market.parse(new String(readAll(ex.getRequestBody()), StandardCharsets.UTF_8));
                String json = request == null ? Market.error("Body must be a JSON object")
                        : new Market(base, request).answer();
                send(ex, request == null ? 400 : 200, "application/json; charset=utf-8", json.getBytes(StandardCharsets.UTF_8));
            } else if (path.matches("/img/[\\w-]+\\.png") && Market.class.getResource(path.substring(1)) != null) {
                send(ex, 200, "image/png", readAll(Market.class.getResourceAsStream(path.substring(1))));
            } else if (path.startsWith("/api/") && Market.rest(path.substring(5), query(ex)) != null) {
                send(ex, 200, "application/json; charset=utf-8", Market.rest(path.substring(5), query(ex)).getBytes(StandardCharsets.UTF_8));
            } else if (path.startsWith("/page/") && Market.page(path.substring(6)) != null) {
                String html = "<!DOCTYPE html><html><head><meta charset=\"utf-8\"><title>" + Market.page(path.substring(6))
                        + "</title></head><body><h1>" + Market.page(path.substring(6)) + "</h1></body></html>";
                send(ex, 200, "text/html; charset=utf-8", html.getBytes(StandardCharsets.UTF_8));
            } else {
                send(ex, 404, "text/plain", "Not found".getBytes(StandardCharsets.UTF_8));
            }
        } catch (RuntimeException e) {
            e.printStackTrace();
            send(ex, 500, "application/json", Market.error(String.valueOf(e)).getBytes(StandardCharsets.UTF_8));
        } finally {
            ex.close();
        }
    }

    private static void send(HttpExchange ex, int code, String type, byte[] body) throws IOException {
        ex.getResponseHeaders().set("Content-Type", type);
        ex.sendResponseHeaders(code, body.length);
        try (OutputStream out = ex.getResponseBody()) {
            out.write(body);
        }
    }

    /** The decoded query parameters of a request. */
    private static Map<String, String> query(HttpExchange ex) {
        Map<String, String> q = new HashMap<>();
        String raw = ex.getRequestURI().getRawQuery();
        for (String pair : raw == null ? new String[0] : raw.split("&")) {
            int eq = pair.indexOf('=');
            try {
                q.put(URLDecoder.decode(eq < 0 ? pair : pair.substring(0, eq), "UTF-8"), eq < 0 ? "" : URLDecoder.decode(pair.substring(eq + 1), "UTF-8"));
            } catch (UnsupportedEncodingException e) {
                throw new IllegalStateException(e);
            }
        }
        return q;
    }

    static byte[] readAll(InputStream in) throws IOException {
        try (InputStream is = in) {
            ByteArrayOutputStream out = new ByteArrayOutputStream();
            byte[] buf = new byte[8192];
            for (int n; (n = is.read(buf)) > 0; ) {
                out.write(buf, 0, n);
            }
            return out.toByteArray();
        }
    }
}
