// Stand-in for the IPTV server's streams (the real ones can't be had): every channel and radio
// station plays the same short AAC audio from the data folder (media/tone.aac, written here when
// it is missing) as HLS: /live/<id>.m3u8 and /radio/<id>.m3u8 are a live window that moves with
// the clock, ?utc=<s> an archive from that second to now. /speedtest sends a block of bytes.
package server;

import com.sun.net.httpserver.HttpExchange;
import com.sun.net.httpserver.HttpServer;

import java.io.File;
import java.io.IOException;
import java.io.OutputStream;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;

final class MediaStreams {
    /** ADTS frames of 1024 samples at 16 kHz: one segment is 32 frames, 2.048 s. */
    private static final int RATE = 16000, FRAMES = 32, FRAME_PAYLOAD = 2048;
    private static final long SEGMENT_MS = FRAMES * 1024 * 1000L / RATE;
    private static final int LIVE_SEGMENTS = 6;
    private static final long ARCHIVE_MAX_MS = 3_600_000L;
    private static final int SPEEDTEST_BYTES = 4 << 20;

    private final byte[] segment;

    private MediaStreams(File data) throws IOException {
        File file = new File(data, "media/tone.aac");
        if (!file.isFile()) {
            file.getParentFile().mkdirs();
            Files.write(file.toPath(), tone());
        }
        segment = Files.readAllBytes(file.toPath());
    }

    static void register(HttpServer http, File data) throws IOException {
        MediaStreams streams = new MediaStreams(data);
        http.createContext("/live/", streams::stream);
        http.createContext("/radio/", streams::stream);
        http.createContext("/speedtest", exchange -> send(exchange, "application/octet-stream", new byte[SPEEDTEST_BYTES]));
    }

    /** 2.048 s of AAC-LC, mono, 16 kHz: real ADTS frame headers over zero payloads. */
    private static byte[] tone() {
        int length = 7 + FRAME_PAYLOAD;
        byte[] out = new byte[FRAMES * length];
        for (int i = 0; i < FRAMES; i++) {
            int at = i * length;
            out[at] = (byte) 0xFF;
            out[at + 1] = (byte) 0xF1;                          // MPEG-4, no CRC
            out[at + 2] = (byte) (1 << 6 | 8 << 2);              // AAC LC, 16 kHz
            out[at + 3] = (byte) (1 << 6 | (length >> 11) & 3);  // mono
            out[at + 4] = (byte) (length >> 3);
            out[at + 5] = (byte) ((length & 7) << 5 | 0x1F);
            out[at + 6] = (byte) 0xFC;
        }
        return out;
    }

    private void stream(HttpExchange exchange) throws IOException {
        String path = exchange.getRequestURI().getPath();
        String name = path.substring(path.lastIndexOf('/') + 1);
        if (name.endsWith(".aac")) {
            send(exchange, "audio/aac", segment);
        } else if (name.endsWith(".m3u8")) {
            String id = name.substring(0, name.length() - 5);
            String query = exchange.getRequestURI().getRawQuery();
            long utc = -1;
            if (query != null) {
                for (String pair : query.split("&")) {
                    if (pair.startsWith("utc=")) utc = Long.parseLong(pair.substring(4));
                }
            }
            send(exchange, "application/vnd.apple.mpegurl", playlist(id, utc).getBytes(StandardCharsets.UTF_8));
        } else {
            exchange.sendResponseHeaders(404, -1);
            exchange.close();
        }
    }

    /** The live window ending now, or (utc >= 0) the archive from utc to now, at most an hour. */
    private static String playlist(String id, long utc) {
        long now = System.currentTimeMillis();
        long first, count;
        if (utc < 0) {
            first = now / SEGMENT_MS - LIVE_SEGMENTS;
            count = LIVE_SEGMENTS;
        } else {
            first = utc * 1000 / SEGMENT_MS;
            count = Math.max(1, Math.min(now - utc * 1000, ARCHIVE_MAX_MS) / SEGMENT_MS);
        }
        StringBuilder m3u8 = new StringBuilder("#EXTM3U\n#EXT-X-VERSION:3\n#EXT-X-TARGETDURATION:3\n");
        m3u8.append("#EXT-X-MEDIA-SEQUENCE:").append(first).append('\n');
        if (utc >= 0) m3u8.append("#EXT-X-PLAYLIST-TYPE:VOD\n");
        for (long n = first; n < first + count; n++) {
            m3u8.append("#EXTINF:").append(SEGMENT_MS / 1000.0).append(",\n").append(id).append('/').append(n).append(".aac\n");
        }
        if (utc >= 0) m3u8.append("#EXT-X-ENDLIST\n");
        return m3u8.toString();
    }

    private static void send(HttpExchange exchange, String type, byte[] body) throws IOException {
        exchange.getResponseHeaders().set("Content-Type", type);
        exchange.sendResponseHeaders(200, body.length);
        try (OutputStream out = exchange.getResponseBody()) {
            out.write(body);
        }
    }
}
