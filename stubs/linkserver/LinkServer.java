/*
 * Stand-in for the outside hosts of the account-link SDK (com.pelleza), which can't be had here: the
 * link web page, and the analytics and crash upload endpoints. One local HTTP server:
 *   GET  /link/v2/stable/link.html?token=...  a plain link page: on load it reports itself open
 *        (linkredirect://open), and its buttons go to the redirect addresses the SDK's parser reads:
 *        connect, an API error, an event, leaving, and a bank page outside the flow
 *   POST /v1/identify, /v1/track, /v1/batch, /api/<project>/events
 *        records the body under its path and answers {"success":true}
 * Run alone: java -cp target/classes linkserver.LinkServer 8080, and start the app with
 * -Dpelleza.link_url=http://127.0.0.1:8080/link/v2/stable/link.html
 * -Dpelleza.analytics_url=http://127.0.0.1:8080/ -Dpelleza.crash_url=http://127.0.0.1:8080/
 */
package linkserver;

import com.sun.net.httpserver.HttpExchange;
import com.sun.net.httpserver.HttpServer;

import java.io.IOException;
import java.io.OutputStream;
import java.net.InetSocketAddress;
import java.net.URLDecoder;
import java.net.URLEncoder;
import java.nio.charset.StandardCharsets;
import java.util.ArrayList;
import java.util.List;
import java.util.Map;
import java.util.concurrent.ConcurrentHashMap;

public class LinkServer {
    private final HttpServer server;
    private final Map<String, List<String>> posts = new ConcurrentHashMap<>();

    /**
     * Starts serving on the port (0: any free one).
     */
    public LinkServer(int port) throws IOException {
        server = HttpServer.create(new InetSocketAddress("127.0.0.1", port), 0);
        server.createContext("/link/", this::page);
        server.createContext("/v1/", this::record);
        server.createContext("/api/", this::record);
        server.start();
    }

    public String url() {
        return "http://127.0.0.1:" + server.getAddress().getPort() + "/";
    }

    /**
     * The bodies posted to the path, in order.
     */
    public List<String> posts(String path) {
        return posts.getOrDefault(path, new ArrayList<>());
    }

    public void stop() {
        server.stop(0);
    }

    private void page(HttpExchange exchange) throws IOException {
        String token = "";
        String query = exchange.getRequestURI().getRawQuery();
        for (String pair : query == null ? new String[0] : query.split("&")) {
            if (pair.startsWith("token=")) {
                token = URLDecoder.decode(pair.substring(6), StandardCharsets.UTF_8);
            }
        }
        String bank = url() + "bank/login?institution=ins_1";
        String html = "<!DOCTYPE html>\n<html><head><title>Link</title></head>\n"
                + "<body onload=\"location.href='linkredirect://open'\">\n"
                + "<h1>Link your account</h1>\n<p>" + escape(token) + "</p>\n"
                + "<input id=\"code\" placeholder=\"One-time code\">\n"
                + "<a class=\"Button\" href=\"" + escape("linkredirect://connected?public_token=public-"
                + URLEncoder.encode(token, StandardCharsets.UTF_8) + "&institution_id=ins_1") + "\">Connect</a>\n"
                + "<a href=\"" + escape("linkredirect://exit?error_code=INVALID_CREDENTIALS&error_message="
                + URLEncoder.encode("the password is wrong", StandardCharsets.UTF_8)) + "\">Wrong password</a>\n"
                + "<a href=\"" + escape("linkredirect://open_url?url=" + URLEncoder.encode(bank, StandardCharsets.UTF_8))
                + "\">The bank's site</a>\n"
                + "<a href=\"linkredirect://event?event_name=SELECT_INSTITUTION\">Pick a bank</a>\n"
                + "<a href=\"linkredirect://exit\">Leave</a>\n</body></html>\n";
        reply(exchange, 200, "text/html; charset=utf-8", html);
    }

    private void record(HttpExchange exchange) throws IOException {
        if (!"POST".equals(exchange.getRequestMethod())) {
            reply(exchange, 405, "text/plain", "POST only\n");
            return;
        }
        String body = new String(exchange.getRequestBody().readAllBytes(), StandardCharsets.UTF_8);
        posts.computeIfAbsent(exchange.getRequestURI().getPath(), k -> new ArrayList<>()).add(body);
        reply(exchange, 200, "application/json", "{\"success\":true}");
    }

    private static String escape(String text) {
        return text.replace("&", "&amp;").replace("<", "&lt;").replace(">", "&gt;").replace("\"", "&quot;");
    }

    private static void reply(HttpExchange exchange, int code, String type, String body) throws IOException {
        byte[] bytes = body.getBytes(StandardCharsets.UTF_8);
        exchange.getResponseHeaders().set("Content-Type", type);
        exchange.sendResponseHeaders(code, bytes.length);
        try (OutputStream out = exchange.getResponseBody()) {
            out.write(bytes);
        }
    }

    public static void main(String[] args) throws IOException {
        LinkServer server = new LinkServer(args.length > 0 ? Integer.parseInt(args[0]) : 8080);
        System.out.println("serving on " + server.url());
    }
}
