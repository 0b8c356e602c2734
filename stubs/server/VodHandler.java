// Part of the stub IPTV server: the dealer's VOD server (the real one can't be had). Each source is
// a file data/vod/<id>.json (player options, links, years, movies); answers are computed from it:
// /vod/parsers.json, /vod/<id>/info.json, list.json?link&page[&year], search.json?text&page,
// movie.json?id. Lists come in pages of PAGE movies, as summaries. A stream, /vod/<id>/video/...m3u8,
// is an HLS playlist of SEGMENTS segments of the tone MediaStreams serves.
package server;

import com.sun.net.httpserver.HttpExchange;
import com.sun.net.httpserver.HttpHandler;

import java.io.File;
import java.io.IOException;
import java.io.OutputStream;
import java.net.URLDecoder;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.util.ArrayList;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Locale;
import java.util.Map;
import java.util.function.Predicate;

final class VodHandler implements HttpHandler {
    static final int PAGE = 12, SEGMENTS = 30;
    private static final List<String> SUMMARY = List.of("id", "name", "img", "info", "isFilm", "protected");

    private final File dir;

    VodHandler(File data) {
        dir = new File(data, "vod");
    }

    @Override
    public void handle(HttpExchange exchange) throws IOException {
        String base = "http://" + exchange.getRequestHeaders().getFirst("Host");
        String[] parts = exchange.getRequestURI().getPath().substring("/vod/".length()).split("/");
        Map<String, String> query = query(exchange.getRequestURI().getRawQuery());
        if (exchange.getRequestURI().getPath().contains("/video/")) {
            StringBuilder playlist = new StringBuilder("#EXTM3U\n#EXT-X-VERSION:3\n#EXT-X-PLAYLIST-TYPE:VOD\n#EXT-X-TARGETDURATION:3\n#EXT-X-MEDIA-SEQUENCE:0\n");
            for (int i = 0; i < SEGMENTS; i++) playlist.append("#EXTINF:2.048,\n").append(base).append("/live/").append(i).append(".aac\n");
            send(exchange, 200, "application/vnd.apple.mpegurl", playlist.append("#EXT-X-ENDLIST\n").toString());
            return;
        }
        Object answer = null;
        try {
            if (parts.length == 1 && parts[0].equals("parsers.json")) {
                List<String> ids = new ArrayList<>();
                String[] names = dir.list();
                if (names != null) for (String name : names) if (name.endsWith(".json")) ids.add(name.substring(0, name.length() - 5));
                ids.sort(null);
                answer = ids;
            } else if (parts.length == 2 && new File(dir, parts[0] + ".json").isFile()) {
                answer = source(parts[0], parts[1], query);
            }
        } catch (RuntimeException e) {
            send(exchange, 400, String.valueOf(e));
            return;
        }
        if (answer == null) send(exchange, 404, "not found");
        else send(exchange, 200, Json.write(answer).replace("{base}", base));
    }

    @SuppressWarnings("unchecked")
    private Object source(String id, String call, Map<String, String> query) throws IOException {
        Map<String, Object> source = (Map<String, Object>) Json.parse(Files.readString(new File(dir, id + ".json").toPath()));
        List<Map<String, Object>> movies = (List<Map<String, Object>>) source.remove("movies");
        switch (call) {
            case "info.json":
                return source;
            case "list.json": {
                String link = query.get("link"), year = query.get("year");
                return page(movies, m -> m.get("link").equals(link) && (year == null || year.equals(m.get("year"))), query);
            }
            case "search.json": {
                String text = query.getOrDefault("text", "").toLowerCase(Locale.ROOT);
                return page(movies, m -> String.valueOf(m.get("name")).toLowerCase(Locale.ROOT).contains(text), query);
            }
            case "movie.json":
                for (Map<String, Object> movie : movies) if (movie.get("id").equals(query.get("id"))) return movie;
                return null;
            default:
                return null;
        }
    }

    /** Page n (from 1) of the movies that match, as summaries; past the end, an empty page. */
    private static List<Object> page(List<Map<String, Object>> movies, Predicate<Map<String, Object>> match, Map<String, String> query) {
        int page = Integer.parseInt(query.getOrDefault("page", "1"));
        List<Object> out = new ArrayList<>();
        int index = 0;
        for (Map<String, Object> movie : movies) {
            if (!match.test(movie)) continue;
            if (index++ / PAGE + 1 != page) continue;
            Map<String, Object> summary = new LinkedHashMap<>();
            for (String key : SUMMARY) if (movie.containsKey(key)) summary.put(key, movie.get(key));
            out.add(summary);
        }
        return out;
    }

    private static Map<String, String> query(String raw) {
        Map<String, String> out = new LinkedHashMap<>();
        if (raw != null) for (String pair : raw.split("&")) {
            int eq = pair.indexOf('=');
            if (eq > 0) out.put(URLDecoder.decode(pair.substring(0, eq), StandardCharsets.UTF_8), URLDecoder.decode(pair.substring(eq + 1), StandardCharsets.UTF_8));
        }
        return out;
    }

    private static void send(HttpExchange exchange, int status, String body) throws IOException {
        send(exchange, status, status == 200 ? "application/json; charset=utf-8" : "text/plain; charset=utf-8", body);
    }

    private static void send(HttpExchange exchange, int status, String type, String body) throws IOException {
        byte[] bytes = body.getBytes(StandardCharsets.UTF_8);
        exchange.getResponseHeaders().set("Content-Type", type);
        exchange.sendResponseHeaders(status, bytes.length);
        try (OutputStream out = exchange.getResponseBody()) {
            out.write(bytes);
        }
    }
}
