/*
 * Stand-in for the game's hi-score web server (top_new.php, my_new.php, submit_new.php), which can't be had.
 * Plain Java on com.sun.net.httpserver, bound to 127.0.0.1 on a free port; entries are kept in memory.
 */
package ro.lanbelia.chinesepoker.server;

import com.sun.net.httpserver.HttpExchange;
import com.sun.net.httpserver.HttpServer;

import java.io.IOException;
import java.io.OutputStream;
import java.io.UnsupportedEncodingException;
import java.net.InetSocketAddress;
import java.net.URLDecoder;
import java.nio.charset.StandardCharsets;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

public class HiScoreServer {

    private static class Entry {
        String user, nickname, country;
        int score, size;
    }

    private final List<Entry> entries = new ArrayList<>();
    private final HttpServer server;

    private HiScoreServer(HttpServer server) {
        this.server = server;
    }

    /** Starts a server on 127.0.0.1 and a free port. */
    public static HiScoreServer start() throws IOException {
        HiScoreServer hiScores = new HiScoreServer(HttpServer.create(new InetSocketAddress("127.0.0.1", 0), 0));
        hiScores.server.createContext("/top_new.php", e -> hiScores.answer(e, hiScores.list(query(e), false)));
        hiScores.server.createContext("/my_new.php", e -> hiScores.answer(e, hiScores.list(query(e), true)));
        hiScores.server.createContext("/submit_new.php", e -> hiScores.answer(e, hiScores.submit(query(e))));
        hiScores.server.start();
        return hiScores;
    }

    /** The address to give the app, e.g. http://127.0.0.1:40123/ */
    public String getUrl() {
        return "http://127.0.0.1:" + server.getAddress().getPort() + "/";
    }

    public void stop() {
        server.stop(0);
    }

    private synchronized String submit(Map<String, String> q) {
        Entry entry = new Entry();
        try {
            entry.user = q.get("user");
            entry.nickname = q.get("nickname");
            entry.country = q.get("country");
            entry.score = Integer.parseInt(q.get("score"));
            entry.size = Integer.parseInt(q.get("size"));
        } catch (RuntimeException e) {
            return "ERROR";
        }
        if (entry.user == null || entry.nickname == null || entry.country == null) {
            return "ERROR";
        }
        entries.add(entry);
        return "SUCCESS";
    }

    /** The entries of one set size, best first, as a JSON array; only the given user's when mine. */
    private synchronized String list(Map<String, String> q, boolean mine) {
        List<Entry> sorted = new ArrayList<>();
        for (Entry entry : entries) {
            if (String.valueOf(entry.size).equals(q.get("size"))) {
                sorted.add(entry);
            }
        }
        sorted.sort((a, b) -> b.score - a.score);
        StringBuilder json = new StringBuilder("[");
        for (int i = 0; i < sorted.size(); i++) {
            Entry entry = sorted.get(i);
            if (mine && !entry.user.equals(q.get("user"))) {
                continue;
            }
            json.append(json.length() > 1 ? "," : "").append("{\"rank\":").append(i + 1)
                    .append(",\"nickname\":\"").append(escape(entry.nickname))
                    .append("\",\"country\":\"").append(escape(entry.country))
                    .append("\",\"score\":").append(entry.score).append('}');
        }
        return json.append(']').toString();
    }

    private static String escape(String s) {
        return s.replace("\\", "\\\\").replace("\"", "\\\"");
    }

    private static Map<String, String> query(HttpExchange exchange) throws UnsupportedEncodingException {
        Map<String, String> q = new HashMap<>();
        String raw = exchange.getRequestURI().getRawQuery();
        for (String pair : raw == null ? new String[0] : raw.split("&")) {
            int eq = pair.indexOf('=');
            if (eq > 0) {
                q.put(URLDecoder.decode(pair.substring(0, eq), "UTF-8"), URLDecoder.decode(pair.substring(eq + 1), "UTF-8"));
            }
        }
        return q;
    }

    private void answer(HttpExchange exchange, String body) throws IOException {
        byte[] bytes = body.getBytes(StandardCharsets.UTF_8);
        exchange.sendResponseHeaders(200, bytes.length);
        try (OutputStream out = exchange.getResponseBody()) {
            out.write(bytes);
        }
    }
}
