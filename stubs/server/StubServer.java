// Stand-in for the IPTV server (the real one can't be had): an HTTP server on this machine that
// computes its answers from a data folder (accounts.json, channels.json, epg.json, updates.json,
// files/). Run: java -cp target/classes server.StubServer --port 8080 --data stubs/server/data
package server;

import com.sun.net.httpserver.HttpExchange;
import com.sun.net.httpserver.HttpServer;

import java.io.File;
import java.io.IOException;
import java.io.OutputStream;
import java.net.InetAddress;
import java.net.InetSocketAddress;
import java.net.URLDecoder;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.util.ArrayList;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Locale;
import java.util.Map;
import java.util.concurrent.ExecutorService;
import java.util.concurrent.Executors;
import java.util.concurrent.ConcurrentHashMap;

public final class StubServer {
    /** Error codes the app reads (app.state.ErrorType.code), by account state. */
    private static final Map<String, Integer> STATE_CODES = Map.of(
            "active", 0, "no_money", 3, "blocked", 4, "blocked_ip", 6, "empty", 7, "quota", 8);
    private static final int LOGIN_FAILED = 1, INCORRECT_PASSWORD = 2, TECHNICAL_WORK = 5;
    private static final long DAY = 86_400L;

    private final HttpServer http;
    private final ExecutorService workers = Executors.newFixedThreadPool(4, task -> {
        Thread thread = new Thread(task, "stub-server");
        thread.setDaemon(true);
        return thread;
    });
    private final File data;
    private final Map<String, Object> settings;
    private final Map<String, Map<String, Object>> accounts = new LinkedHashMap<>();
    private final Map<String, Object> channels;
    private final Map<String, Object> epg;

    @SuppressWarnings("unchecked")
    public StubServer(int port, File data) throws IOException {
        this.data = data;
        settings = (Map<String, Object>) read("accounts.json");
        for (Object account : (List<Object>) settings.get("accounts")) {
            Map<String, Object> copy = new LinkedHashMap<>((Map<String, Object>) account);
            copy.put("params", new LinkedHashMap<>((Map<String, Object>) copy.getOrDefault("params", Map.of())));
            accounts.put((String) copy.get("login"), copy);
        }
        channels = (Map<String, Object>) read("channels.json");
        epg = (Map<String, Object>) read("epg.json");
        http = HttpServer.create(new InetSocketAddress(InetAddress.getLoopbackAddress(), port), 0);
        http.createContext("/", this::handle);
        MediaStreams.register(http, data);
        http.createContext("/vod/", new VodHandler(data));
        http.setExecutor(workers);
        http.start();
    }

    public int port() {
        return http.getAddress().getPort();
    }

    /** The address the app is pointed at. */
    public String base() {
        return "http://127.0.0.1:" + port();
    }

    public void stop() {
        http.stop(0);
        workers.shutdownNow();
    }

    /** How many times each file of files/ has been asked for, by name. */
    public final Map<String, Integer> fileRequests = new ConcurrentHashMap<>();

    /** Lists no update (--no-updates), so the app goes on from its splash to the login or the TV screen. */
    public static boolean noUpdates;

    public static void main(String[] args) throws IOException {
        int port = 8080;
        File dir = new File("stubs/server/data");
        for (int i = 0; i < args.length; i++) {
            if (args[i].equals("--port")) port = Integer.parseInt(args[++i]);
            else if (args[i].equals("--data")) dir = new File(args[++i]);
            else if (args[i].equals("--no-updates")) noUpdates = true;
        }
        StubServer server = new StubServer(port, dir);
        System.out.println("stub IPTV server on " + server.base() + ", data " + dir.getAbsolutePath());
    }

    private Object read(String name) throws IOException {
        return Json.parse(Files.readString(new File(data, name).toPath()));
    }

    private void handle(HttpExchange exchange) throws IOException {
        try {
            String path = exchange.getRequestURI().getPath();
            Map<String, String> query = query(exchange.getRequestURI().getRawQuery());
            String base = "http://" + exchange.getRequestHeaders().getFirst("Host");
            String[] parts = path.substring(1).split("/");
            if (path.equals("/update_p.json")) {
                send(exchange, 200, "application/json", Json.write(updates(base)));
            } else if (parts.length == 2 && parts[0].equals("files")) {
                fileRequests.merge(parts[1], 1, Integer::sum);
                File file = new File(new File(data, "files"), parts[1]);
                if (!file.isFile() || parts[1].startsWith(".")) {
                    send(exchange, 404, "text/plain", "no such file");
                } else {
                    send(exchange, 200, "application/octet-stream", Files.readAllBytes(file.toPath()));
                }
            } else if (parts.length == 2 && parts[0].equals("epg") && parts[1].endsWith(".json")) {
                String tvgId = parts[1].substring(0, parts[1].length() - 5);
                List<Object> list = new ArrayList<>();
                for (long[] p : schedule(tvgId)) list.add(programme(tvgId, p));
                send(exchange, 200, "application/json", Json.write(list));
            } else if (parts.length == 3) {
                account(exchange, parts[0], parts[1], parts[2], query, base);
            } else {
                send(exchange, 404, "text/plain", "not found");
            }
        } catch (RuntimeException e) {
            send(exchange, 500, "text/plain", String.valueOf(e));
        }
    }

    /** A call made as an account: refused unless the account may log in. */
    @SuppressWarnings("unchecked")
    private void account(HttpExchange exchange, String login, String password, String call,
                         Map<String, String> query, String base) throws IOException {
        Map<String, Object> account = accounts.get(login);
        int code;
        if (account == null) code = LOGIN_FAILED;
        else if (!password.equals(account.get("password"))) code = INCORRECT_PASSWORD;
        else if (Boolean.TRUE.equals(settings.get("technical_work"))) code = TECHNICAL_WORK;
        else code = STATE_CODES.getOrDefault(String.valueOf(account.get("state")), LOGIN_FAILED);
        boolean json = call.endsWith(".json") || call.endsWith(".srv");
        if (code != 0) {
            String refusal = Json.write(Map.of("error", Map.of("code", code, "message", "refused")));
            send(exchange, json ? 200 : 403, "application/json", refusal);
            return;
        }
        Map<String, Object> params = (Map<String, Object>) account.get("params");
        switch (call) {
            case "account.json": {
                Map<String, Object> answer = new LinkedHashMap<>(account);
                answer.remove("password");
                answer.remove("params");
                answer.putAll(params);
                answer.put("dealer", withBase(settings.get("dealer"), base));
                answer.put("servers", settings.get("servers"));
                answer.put("tariffs", settings.get("tariffs"));
                send(exchange, 200, "application/json", Json.write(Map.of("data", answer)));
                break;
            }
            case "accAddParams.json":
                synchronized (params) {
                    params.putAll(query);
                    send(exchange, 200, "application/json", Json.write(Map.of("error", Map.of("code", 0), "data", new LinkedHashMap<>(params))));
                }
                break;
            case "list.srv":
                synchronized (account) {
                    if (query.containsKey("set_tariff_id")) account.put("tariff_id", Long.parseLong(query.get("set_tariff_id")));
                    if (query.containsKey("set_server_id")) account.put("server_id", Long.parseLong(query.get("set_server_id")));
                    send(exchange, 200, "application/json", Json.write(Map.of(
                            "tariff_id", account.get("tariff_id"), "server_id", account.get("server_id"),
                            "tariffs", settings.get("tariffs"), "servers", settings.get("servers"))));
                }
                break;
            case "multihls.m3u8":
                send(exchange, 200, "audio/x-mpegurl", playlist(account, base));
                break;
            case "radio.m3u":
                send(exchange, 200, "audio/x-mpegurl", radio(base));
                break;
            case "findepg.json":
                send(exchange, 200, "application/json", Json.write(search(query.getOrDefault("text", ""))));
                break;
            default:
                send(exchange, 404, "text/plain", "not found");
        }
    }

    /** The channels of the account's tariff, with the groups header the app's parser reads. */
    @SuppressWarnings("unchecked")
    private String playlist(Map<String, Object> account, String base) {
        StringBuilder m3u = new StringBuilder("#EXTM3U groups=\"");
        // Attribute values can't hold double quotes: the header's JSON is written with back quotes.
        m3u.append(Json.write(channels.get("groups")).replace('"', '`')).append("\"\n");
        Object tariff = account.get("tariff_id");
        for (Object item : (List<Object>) channels.get("channels")) {
            Map<String, Object> ch = (Map<String, Object>) item;
            List<Object> tariffs = (List<Object>) ch.get("tariffs");
            if (tariffs != null && !tariffs.contains(tariff)) continue;
            m3u.append("#EXTINF:-1 CUID=\"").append(ch.get("cuid")).append('"');
            attribute(m3u, "tvg-id", ch.get("tvg_id"));
            attribute(m3u, "number", ch.get("number"));
            List<String> ids = new ArrayList<>();
            for (Object id : (List<Object>) ch.get("groups")) ids.add(String.valueOf(id));
            attribute(m3u, "group-ids", String.join(";", ids));
            attribute(m3u, "tvg-logo", ch.get("logo"));
            attribute(m3u, "catchup-days", ch.get("catchup_days"));
            attribute(m3u, "diff-time", ch.get("diff_time"));
            if (Boolean.TRUE.equals(ch.get("parent_code"))) attribute(m3u, "parent-code", "1");
            m3u.append(',').append(ch.get("title")).append('\n');
            m3u.append(url(ch, base, "live")).append('\n');
        }
        return m3u.toString();
    }

    @SuppressWarnings("unchecked")
    private String radio(String base) {
        StringBuilder m3u = new StringBuilder("#EXTM3U\n");
        for (Object item : (List<Object>) channels.get("radio")) {
            Map<String, Object> ch = (Map<String, Object>) item;
            m3u.append("#EXTINF:-1 CUID=\"").append(ch.get("cuid")).append('"');
            attribute(m3u, "number", ch.get("number"));
            attribute(m3u, "tvg-logo", ch.get("logo"));
            m3u.append(',').append(ch.get("title")).append('\n');
            m3u.append(url(ch, base, "radio")).append('\n');
        }
        return m3u.toString();
    }

    private static void attribute(StringBuilder m3u, String name, Object value) {
        // An empty value would break the app's attribute pattern, so it is left out.
        if (value != null && !String.valueOf(value).isEmpty()) m3u.append(' ').append(name).append("=\"").append(value).append('"');
    }

    private static String url(Map<String, Object> ch, String base, String kind) {
        Object url = ch.get("url");
        return url != null ? String.valueOf(url).replace("{base}", base) : base + "/" + kind + "/" + ch.get("cuid") + ".m3u8";
    }

    /**
     * A tvg-id's programmes: its list from epg.json repeated back to back, from midnight (UTC)
     * seven days ago to two days ahead. Times are [start, end, index] in seconds.
     */
    @SuppressWarnings("unchecked")
    private List<long[]> schedule(String tvgId) {
        List<long[]> out = new ArrayList<>();
        List<Object> cycle = (List<Object>) epg.get(tvgId);
        if (cycle == null || cycle.isEmpty()) return out;
        long today = System.currentTimeMillis() / 1000 / DAY * DAY;
        long t = today - 7 * DAY;
        while (t < today + 2 * DAY) {
            for (int i = 0; i < cycle.size(); i++) {
                long minutes = ((Number) ((Map<String, Object>) cycle.get(i)).get("minutes")).longValue();
                out.add(new long[]{t, t + minutes * 60, i});
                t += minutes * 60;
            }
        }
        return out;
    }

    @SuppressWarnings("unchecked")
    private Map<String, Object> programme(String tvgId, long[] p) {
        Map<String, Object> item = (Map<String, Object>) ((List<Object>) epg.get(tvgId)).get((int) p[2]);
        Map<String, Object> out = new LinkedHashMap<>();
        out.put("title", item.get("title"));
        out.put("info", item.getOrDefault("info", ""));
        out.put("start", p[0]);
        out.put("end", p[1]);
        return out;
    }

    /** Programmes not yet over whose title holds the text, for every channel showing them. */
    @SuppressWarnings("unchecked")
    private List<Object> search(String text) {
        List<Object> found = new ArrayList<>();
        String needle = text.toLowerCase(Locale.ROOT);
        long now = System.currentTimeMillis() / 1000;
        for (Object item : (List<Object>) channels.get("channels")) {
            Map<String, Object> ch = (Map<String, Object>) item;
            Object tvgId = ch.get("tvg_id");
            if (tvgId == null) continue;
            for (long[] p : schedule(String.valueOf(tvgId))) {
                Map<String, Object> programme = programme(String.valueOf(tvgId), p);
                if (p[1] > now && String.valueOf(programme.get("title")).toLowerCase(Locale.ROOT).contains(needle)) {
                    programme.put("channelid", ch.get("cuid"));
                    found.add(programme);
                    if (found.size() == 50) return found;
                }
            }
        }
        return found;
    }

    /** The update list, each entry's file given as the address it downloads from. */
    @SuppressWarnings("unchecked")
    private List<Object> updates(String base) {
        try {
            List<Object> out = new ArrayList<>();
            for (Object item : noUpdates ? new ArrayList<>() : (List<Object>) read("updates.json")) {
                Map<String, Object> entry = new LinkedHashMap<>((Map<String, Object>) item);
                entry.put("url", base + "/files/" + entry.remove("file"));
                out.add(entry);
            }
            return out;
        } catch (IOException e) {
            throw new IllegalStateException(e);
        }
    }

    @SuppressWarnings("unchecked")
    private static Object withBase(Object value, String base) {
        if (value instanceof String) return ((String) value).replace("{base}", base);
        if (!(value instanceof Map)) return value;
        Map<String, Object> out = new LinkedHashMap<>();
        ((Map<String, Object>) value).forEach((k, v) -> out.put(k, withBase(v, base)));
        return out;
    }

    private static Map<String, String> query(String raw) {
        Map<String, String> out = new LinkedHashMap<>();
        if (raw == null) return out;
        for (String pair : raw.split("&")) {
            int eq = pair.indexOf('=');
            if (eq > 0) out.put(decode(pair.substring(0, eq)), decode(pair.substring(eq + 1)));
        }
        return out;
    }

    private static String decode(String s) {
        return URLDecoder.decode(s, StandardCharsets.UTF_8);
    }

    private static void send(HttpExchange exchange, int status, String type, String body) throws IOException {
        send(exchange, status, type + "; charset=utf-8", body.getBytes(StandardCharsets.UTF_8));
    }

    private static void send(HttpExchange exchange, int status, String type, byte[] body) throws IOException {
        exchange.getResponseHeaders().set("Content-Type", type);
        exchange.sendResponseHeaders(status, body.length);
        try (OutputStream out = exchange.getResponseBody()) {
            out.write(body);
        }
    }
}
