/*
 * Stand-in for the AI server the remove-object tool calls (com.obravia.tokuda.data, LoginTask),
 * which can't be had here. One local HTTP server that works on the pictures it is sent:
 *   POST /login         {"user", "password"}  -> {"token"} for the user and password it was
 *                       started with (401 else); the token only lets the two calls below in.
 *   POST /segmentation  multipart "image" -> {"results": [{"mask", "box", "class"}]}: every
 *                       connected region whose colour differs from the picture's border colour
 *                       is an object; mask = base64 PNG of the box, white on the region and clear
 *                       elsewhere; box = {xmin, ymin, xmax, ymax}; class = {id}: 1 for the
 *                       largest region, 2 for the others.
 *   POST /inpaint       multipart "image", "mask" -> {"image"}: base64 PNG of the picture whose
 *                       masked pixels (light, opaque mask pixels) are filled from the unmasked
 *                       pixels around them, ring by ring from the edge of the mask inwards.
 * Both calls need the header "Authorization: Bearer <token>" (401 else).
 * Run alone: java -cp target/classes:<gson jar> aiserver.AiServer USER PASSWORD 8081
 * and start the app with -Dai.base_url=http://127.0.0.1:8081/
 */
package aiserver;

import com.google.gson.Gson;
import com.google.gson.JsonArray;
import com.google.gson.JsonObject;
import com.sun.net.httpserver.HttpExchange;
import com.sun.net.httpserver.HttpServer;

import java.awt.image.BufferedImage;
import java.io.ByteArrayInputStream;
import java.io.ByteArrayOutputStream;
import java.io.IOException;
import java.io.OutputStream;
import java.net.InetSocketAddress;
import java.nio.charset.StandardCharsets;
import java.util.ArrayList;
import java.util.Base64;
import java.util.HashMap;
import java.util.HashSet;
import java.util.List;
import java.util.Map;
import java.util.Set;
import java.util.UUID;

import javax.imageio.ImageIO;

public class AiServer {
    private final HttpServer server;
    private final String user;
    private final String password;
    private final Set<String> tokens = new HashSet<>();

    /**
     * Starts serving on the port (0: any free one).
     */
    public AiServer(String user, String password, int port) throws IOException {
        this.user = user;
        this.password = password;
        server = HttpServer.create(new InetSocketAddress("127.0.0.1", port), 0);
        server.createContext("/login", this::login);
        server.createContext("/segmentation", exchange -> {
            Map<String, byte[]> parts = signedInParts(exchange);
            if (parts != null) {
                reply(exchange, 200, segment(ImageIO.read(new ByteArrayInputStream(parts.get("image")))).toString());
            }
        });
        server.createContext("/inpaint", exchange -> {
            Map<String, byte[]> parts = signedInParts(exchange);
            if (parts != null) {
                JsonObject answer = new JsonObject();
                answer.addProperty("image", png(inpaint(ImageIO.read(new ByteArrayInputStream(parts.get("image"))),
                        ImageIO.read(new ByteArrayInputStream(parts.get("mask"))))));
                reply(exchange, 200, answer.toString());
            }
        });
        server.start();
    }

    public String url() {
        return "http://127.0.0.1:" + server.getAddress().getPort() + "/";
    }

    public void stop() {
        server.stop(0);
    }

    private void login(HttpExchange exchange) throws IOException {
        JsonObject body = new Gson().fromJson(new String(exchange.getRequestBody().readAllBytes(), StandardCharsets.UTF_8), JsonObject.class);
        if (body == null || !body.has("user") || !body.has("password")
                || !user.equals(body.get("user").getAsString()) || !password.equals(body.get("password").getAsString())) {
            reply(exchange, 401, "{}");
            return;
        }
        String token = UUID.randomUUID().toString();
        synchronized (tokens) {
            tokens.add(token);
        }
        JsonObject answer = new JsonObject();
        answer.addProperty("token", token);
        reply(exchange, 200, answer.toString());
    }

    /**
     * The request's files by field name, or null once a 401 or 400 has been sent.
     */
    private Map<String, byte[]> signedInParts(HttpExchange exchange) throws IOException {
        String auth = exchange.getRequestHeaders().getFirst("Authorization");
        boolean known;
        synchronized (tokens) {
            known = auth != null && auth.startsWith("Bearer ") && tokens.contains(auth.substring(7));
        }
        if (!known) {
            reply(exchange, 401, "{}");
            return null;
        }
        String type = exchange.getRequestHeaders().getFirst("Content-Type");
        int at = type == null ? -1 : type.indexOf("boundary=");
        if (at < 0) {
            reply(exchange, 400, "{}");
            return null;
        }
        return multipart(exchange.getRequestBody().readAllBytes(), ("--" + type.substring(at + 9).replace("\"", "")).getBytes(StandardCharsets.ISO_8859_1));
    }

    private static Map<String, byte[]> multipart(byte[] body, byte[] delimiter) {
        Map<String, byte[]> parts = new HashMap<>();
        int start = indexOf(body, delimiter, 0);
        while (start >= 0) {
            int headersStart = start + delimiter.length + 2;
            int headersEnd = indexOf(body, "\r\n\r\n".getBytes(StandardCharsets.ISO_8859_1), headersStart);
            int next = indexOf(body, delimiter, headersStart);
            if (headersEnd < 0 || next < 0) {
                break;
            }
            String headers = new String(body, headersStart, headersEnd - headersStart, StandardCharsets.ISO_8859_1);
            int name = headers.indexOf("name=\"");
            if (name >= 0) {
                String field = headers.substring(name + 6, headers.indexOf('"', name + 6));
                byte[] data = new byte[next - 2 - (headersEnd + 4)];
                System.arraycopy(body, headersEnd + 4, data, 0, data.length);
                parts.put(field, data);
            }
            start = next;
        }
        return parts;
    }

    private static int indexOf(byte[] data, byte[] pattern, int from) {
        outer:
        for (int i = Math.max(from, 0); i <= data.length - pattern.length; i++) {
            for (int j = 0; j < pattern.length; j++) {
                if (data[i + j] != pattern[j]) {
                    continue outer;
                }
            }
            return i;
        }
        return -1;
    }

    static JsonObject segment(BufferedImage image) throws IOException {
        int w = image.getWidth();
        int h = image.getHeight();
        int[] px = image.getRGB(0, 0, w, h, null, 0, w);
        Map<Integer, Integer> counts = new HashMap<>();
        for (int x = 0; x < w; x++) {
            counts.merge(px[x], 1, Integer::sum);
            counts.merge(px[(h - 1) * w + x], 1, Integer::sum);
        }
        for (int y = 0; y < h; y++) {
            counts.merge(px[y * w], 1, Integer::sum);
            counts.merge(px[y * w + w - 1], 1, Integer::sum);
        }
        int border = counts.entrySet().stream().max(Map.Entry.comparingByValue()).get().getKey();
        int[] label = new int[w * h];
        List<int[]> regions = new ArrayList<>(); // {minX, minY, maxX, maxY, size, label}
        int[] queue = new int[w * h];
        for (int i = 0; i < px.length; i++) {
            if (label[i] != 0 || !differs(px[i], border)) {
                continue;
            }
            int id = regions.size() + 1;
            int[] region = {w, h, -1, -1, 0, id};
            int head = 0;
            int tail = 0;
            queue[tail++] = i;
            label[i] = id;
            while (head < tail) {
                int p = queue[head++];
                int x = p % w;
                int y = p / w;
                region[0] = Math.min(region[0], x);
                region[1] = Math.min(region[1], y);
                region[2] = Math.max(region[2], x);
                region[3] = Math.max(region[3], y);
                region[4]++;
                int[] near = {x > 0 ? p - 1 : -1, x < w - 1 ? p + 1 : -1, y > 0 ? p - w : -1, y < h - 1 ? p + w : -1};
                for (int n : near) {
                    if (n >= 0 && label[n] == 0 && differs(px[n], border)) {
                        label[n] = id;
                        queue[tail++] = n;
                    }
                }
            }
            regions.add(region);
        }
        int largest = 0;
        for (int[] region : regions) {
            largest = Math.max(largest, region[4]);
        }
        JsonArray results = new JsonArray();
        for (int[] region : regions) {
            if (region[4] < 4) {
                continue; // specks
            }
            int bw = region[2] - region[0] + 1;
            int bh = region[3] - region[1] + 1;
            BufferedImage mask = new BufferedImage(bw, bh, BufferedImage.TYPE_INT_ARGB);
            for (int y = 0; y < bh; y++) {
                for (int x = 0; x < bw; x++) {
                    if (label[(region[1] + y) * w + region[0] + x] == region[5]) {
                        mask.setRGB(x, y, 0xFFFFFFFF);
                    }
                }
            }
            JsonObject box = new JsonObject();
            box.addProperty("xmin", region[0]);
            box.addProperty("ymin", region[1]);
            box.addProperty("xmax", region[2] + 1);
            box.addProperty("ymax", region[3] + 1);
            JsonObject aclass = new JsonObject();
            aclass.addProperty("id", region[4] == largest ? 1 : 2);
            JsonObject result = new JsonObject();
            result.addProperty("mask", png(mask));
            result.add("box", box);
            result.add("class", aclass);
            results.add(result);
        }
        JsonObject answer = new JsonObject();
        answer.add("results", results);
        return answer;
    }

    private static boolean differs(int a, int b) {
        return Math.abs(((a >> 16) & 0xFF) - ((b >> 16) & 0xFF)) > 40
                || Math.abs(((a >> 8) & 0xFF) - ((b >> 8) & 0xFF)) > 40
                || Math.abs((a & 0xFF) - (b & 0xFF)) > 40;
    }

    static BufferedImage inpaint(BufferedImage image, BufferedImage mask) {
        int w = image.getWidth();
        int h = image.getHeight();
        int[] px = image.getRGB(0, 0, w, h, null, 0, w);
        boolean[] hole = new boolean[w * h];
        int holes = 0;
        for (int y = 0; y < h; y++) {
            for (int x = 0; x < w; x++) {
                int m = mask.getRGB(x * mask.getWidth() / w, y * mask.getHeight() / h);
                int light = (((m >> 16) & 0xFF) + ((m >> 8) & 0xFF) + (m & 0xFF)) / 3;
                if ((m >>> 24) >= 128 && light >= 128) {
                    hole[y * w + x] = true;
                    holes++;
                }
            }
        }
        while (holes > 0) {
            // One ring: every hole pixel next to a known one takes the mean of its known
            // neighbours; the ring is known from the next pass on.
            List<int[]> ring = new ArrayList<>();
            for (int p = 0; p < px.length; p++) {
                if (!hole[p]) {
                    continue;
                }
                int x = p % w;
                int y = p / w;
                long a = 0, r = 0, g = 0, b = 0, n = 0;
                for (int dy = -1; dy <= 1; dy++) {
                    for (int dx = -1; dx <= 1; dx++) {
                        int nx = x + dx;
                        int ny = y + dy;
                        if (nx < 0 || ny < 0 || nx >= w || ny >= h || hole[ny * w + nx]) {
                            continue;
                        }
                        int c = px[ny * w + nx];
                        a += c >>> 24;
                        r += (c >> 16) & 0xFF;
                        g += (c >> 8) & 0xFF;
                        b += c & 0xFF;
                        n++;
                    }
                }
                if (n > 0) {
                    ring.add(new int[]{p, (int) ((a / n) << 24 | (r / n) << 16 | (g / n) << 8 | (b / n))});
                }
            }
            if (ring.isEmpty()) {
                break; // the whole picture was masked: nothing to fill from
            }
            for (int[] filled : ring) {
                px[filled[0]] = filled[1];
                hole[filled[0]] = false;
            }
            holes -= ring.size();
        }
        BufferedImage out = new BufferedImage(w, h, BufferedImage.TYPE_INT_ARGB);
        out.setRGB(0, 0, w, h, px, 0, w);
        return out;
    }

    private static String png(BufferedImage image) throws IOException {
        ByteArrayOutputStream out = new ByteArrayOutputStream();
        ImageIO.write(image, "png", out);
        return Base64.getEncoder().encodeToString(out.toByteArray());
    }

    private static void reply(HttpExchange exchange, int status, String json) throws IOException {
        byte[] bytes = json.getBytes(StandardCharsets.UTF_8);
        exchange.getResponseHeaders().set("Content-Type", "application/json");
        exchange.sendResponseHeaders(status, bytes.length);
        try (OutputStream out = exchange.getResponseBody()) {
            out.write(bytes);
        }
    }

    public static void main(String[] args) throws IOException {
        AiServer server = new AiServer(args[0], args[1], args.length > 2 ? Integer.parseInt(args[2]) : 8081);
        System.out.println("AI server stand-in at " + server.url());
    }
}
