// Stands in for the app's API server (base URL http://127.0.0.1:<port>/api/, plus the location
// service at /json) for tests and the start command; see README. JDK only, single-file launch:
//   java stubs/server/ApiServer.java <port> [runtimeDir] [settingsFile]
// Defaults: runtimeDir target/api-server under the working dir (or -Dapi.server.dir), data dir data/
// beside this file (or -Dapi.server.data), settings <data>/settings.json (or -Dapi.server.settings),
// re-read on each request.
// Port 0 picks a free port; the port in use is printed and written to <runtimeDir>/port.
import com.sun.net.httpserver.HttpExchange;
import com.sun.net.httpserver.HttpServer;

import java.awt.*;
import java.awt.image.BufferedImage;
import java.io.*;
import java.net.*;
import java.nio.charset.StandardCharsets;
import java.nio.file.*;
import java.time.Instant;
import java.util.*;
import java.util.List;
import java.util.concurrent.Executors;
import java.util.stream.Collectors;
import javax.imageio.ImageIO;

public class ApiServer {
    static Path runDir, dataDir, settingsFile;
    static int port;
    static List<Map<String, Object>> categories, effects;
    static final Map<String, Map<String, Object>> effectById = new HashMap<>();

    static class HttpErr extends RuntimeException {
        final int status;
        HttpErr(int status, String msg) { super(msg); this.status = status; }
    }

    public static void main(String[] args) throws Exception {
        System.setProperty("java.awt.headless", "true");
        port = args.length > 0 ? Integer.parseInt(args[0]) : 8080;
        runDir = Paths.get(args.length > 1 ? args[1] : System.getProperty("api.server.dir", "target/api-server")).toAbsolutePath();
        dataDir = Paths.get(System.getProperty("api.server.data", defaultDataDir())).toAbsolutePath();
        settingsFile = Paths.get(args.length > 2 ? args[2]
                : System.getProperty("api.server.settings", dataDir.resolve("settings.json").toString())).toAbsolutePath();
        Map<String, Object> cat = obj(Json.parse(Files.readString(dataDir.resolve("catalogue.json"))));
        categories = list(cat.get("categories"));
        effects = list(cat.get("effects"));
        for (Map<String, Object> e : effects) effectById.put(str(e.get("id")), e);
        for (String d : new String[]{"uploads", "results", "logs"}) Files.createDirectories(runDir.resolve(d));
        HttpServer server = HttpServer.create(new InetSocketAddress(InetAddress.getLoopbackAddress(), port), 0);
        server.createContext("/", ApiServer::handle);
        server.setExecutor(Executors.newFixedThreadPool(8));
        server.start();
        port = server.getAddress().getPort();
        Files.writeString(runDir.resolve("port"), port + "\n");
        System.out.println("ApiServer listening on http://127.0.0.1:" + port + "/api/ (runtime dir " + runDir
                + ", settings " + settingsFile + ")");
    }

    /** data/ beside this source file when launched from source, else stubs/server/data under the working dir. */
    static String defaultDataDir() {
        try {
            Path src = Paths.get(ApiServer.class.getProtectionDomain().getCodeSource().getLocation().toURI());
            if (src.toString().endsWith(".java")) return src.resolveSibling("data").toString();
        } catch (Exception ignored) {
        }
        return "stubs/server/data";
    }

    // ---------------------------------------------------------------- dispatch

    static void handle(HttpExchange ex) {
        int status = 200;
        try {
            String path = ex.getRequestURI().getPath();
            if (path.startsWith("/files/")) {
                serveFile(ex, path.substring("/files/".length()));
                return; // closed and logged below
            }
            Map<String, List<String>> p = params(ex);
            String base = "http://" + Optional.ofNullable(ex.getRequestHeaders().getFirst("Host")).orElse("127.0.0.1:" + port);
            String ep = path.replaceAll("/+$", "");
            Object body;
            if (ep.equals("/json")) body = location();
            else if (!ep.startsWith("/api/")) throw new HttpErr(404, "Unknown path " + path);
            else body = api(ep.substring(5), p, base);
            if (body == null) {
                status = 204;
                ex.sendResponseHeaders(204, -1);
            } else sendJson(ex, 200, body);
        } catch (HttpErr e) {
            status = e.status;
            sendJson(ex, status, map("success", false, "info", e.getMessage()));
        } catch (Exception e) {
            status = 500;
            sendJson(ex, 500, map("success", false, "info", "Server error: " + e));
        } finally {
            ex.close();
            log("requests.log", Instant.now() + " " + ex.getRequestMethod() + " " + ex.getRequestURI().getPath() + " " + status);
        }
    }

    static Object api(String name, Map<String, List<String>> p, String base) throws IOException {
        switch (name) {
            case "get-effect-category-list/v6": {
                List<Object> out = new ArrayList<>();
                for (Map<String, Object> c : categories) {
                    String id = str(c.get("id"));
                    out.add(map("id", id, "name", c.get("name"), "image", base + "/files/category/" + id + ".png",
                            "small_icon", base + "/files/category/" + id + "_icon.png", "type", 0));
                }
                return map("category_list", out);
            }
            case "get-effect-list/v6": {
                String cat = first(p, "category_id");
                return page(effects.stream().filter(e -> str(e.get("category")).equals(cat)).collect(Collectors.toList()), p, base);
            }
            case "get-popular-effect-list/v6":
                return page(sorted(effects, ApiServer::byPopularity), p, base);
            case "get-new-effect-list/v6":
                return page(sorted(effects, ApiServer::byNewest), p, base);
            case "get-event-effect-list/v6":
                return page(sorted(effects.stream().filter(e -> Boolean.TRUE.equals(e.get("event"))).collect(Collectors.toList()),
                        ApiServer::byNewest), p, base);
            case "get-related-effect-list/v6": {
                Map<String, Object> ref = effectById.get(first(p, "effect_id"));
                List<Map<String, Object>> rel = ref == null ? List.of() : effects.stream()
                        .filter(e -> e != ref && str(e.get("category")).equals(str(ref.get("category"))))
                        .collect(Collectors.toList());
                return page(sorted(rel, ApiServer::byPopularity), p, base);
            }
            case "search-effect/v6": {
                String q = Optional.ofNullable(first(p, "search")).orElse("").trim().toLowerCase(Locale.ROOT);
                return page(effects.stream().filter(e -> str(e.get("name")).toLowerCase(Locale.ROOT).contains(q))
                        .collect(Collectors.toList()), p, base);
            }
            case "get-notification-effect-list/v6": {
                // Effects newer than the given one, newest first; an empty or unknown id counts every effect as new.
                Map<String, Object> ref = effectById.get(Optional.ofNullable(first(p, "id")).orElse(""));
                List<Object> out = new ArrayList<>();
                for (Map<String, Object> e : sorted(effects, ApiServer::byNewest))
                    if (ref == null || byNewest(e, ref) < 0) out.add(effectJson(e, base));
                return map("effect_list", out, "total", out.size());
            }
            case "get-effect-detail/v6": {
                Map<String, Object> e = effectById.get(first(p, "effect_id"));
                if (e == null) throw new HttpErr(404, "Unknown effect " + first(p, "effect_id"));
                Map<String, Object> j = effectJson(e, base);
                return map("id", j.get("id"), "code", j.get("id"), "effect_info", map("name", j.get("name"),
                        "image", j.get("image"), "description", "", "text_input", j.get("text_input"),
                        "picture_input", j.get("picture_input")));
            }
            case "upload-image/v6": return upload(first(p, "image"), base);
            case "create-image/v6": return createImage(p, base);
            case "feedback/v6": return feedback(p);
            case "check-app-version/v6": {
                Map<String, Object> v = new LinkedHashMap<>(map("min_version", 0, "current_version", 0));
                Object s = settings().get("version");
                if (s instanceof Map) v.putAll(obj(s));
                return v;
            }
            case "get-message/v6": {
                Object m = settings().get("message");
                if (!(m instanceof Map)) return map("success", false);
                Map<String, Object> out = new LinkedHashMap<>(map("success", true));
                out.putAll(obj(m));
                return out;
            }
            case "get-theme/v6": {
                Object t = settings().get("theme");
                if (!(t instanceof Map) || obj(t).get("image") == null) return null; // 204: no theme
                String img = str(obj(t).get("image"));
                return map("image", img.contains("://") ? img : base + "/files/theme/" + safeName(img) + ".png");
            }
            case "get-advertising-list/v6": {
                Object a = settings().get("advertising_list");
                return map("advertising_list", a instanceof List ? a : List.of());
            }
            default: throw new HttpErr(404, "Unknown endpoint " + name);
        }
    }

    static Object location() throws IOException {
        Object cc = settings().get("country_code");
        if (cc == null || str(cc).isEmpty()) return map("status", "fail", "message", "reserved range");
        return map("status", "success", "countryCode", str(cc));
    }

    // ---------------------------------------------------------------- catalogue helpers

    static int byNewest(Map<String, Object> a, Map<String, Object> b) {
        int c = str(b.get("date")).compareTo(str(a.get("date")));
        return c != 0 ? c : Long.compare(num(b.get("id")), num(a.get("id")));
    }

    static int byPopularity(Map<String, Object> a, Map<String, Object> b) {
        int c = Long.compare(num(b.get("popularity")), num(a.get("popularity")));
        return c != 0 ? c : byNewest(a, b);
    }

    static List<Map<String, Object>> sorted(List<Map<String, Object>> l, Comparator<Map<String, Object>> c) {
        List<Map<String, Object>> out = new ArrayList<>(l);
        out.sort(c);
        return out;
    }

    /** Pages start at 1 (the app's first request); a page past the end has an empty effect_list. */
    static Object page(List<Map<String, Object>> all, Map<String, List<String>> p, String base) {
        int page = Math.max(1, intParam(p, "page", 1));
        int lpp = Math.min(100, Math.max(1, intParam(p, "line_per_page", 20)));
        List<Object> out = new ArrayList<>();
        for (int i = (page - 1) * lpp; i < Math.min(all.size(), page * lpp); i++) out.add(effectJson(all.get(i), base));
        return map("effect_list", out, "page", page, "line_per_page", lpp, "total", all.size());
    }

    static Map<String, Object> effectJson(Map<String, Object> e, String base) {
        String id = str(e.get("id"));
        List<Object> texts = new ArrayList<>();
        for (Map<String, Object> t : list(e.get("text_input")))
            texts.add(map("name", t.get("name"), "default_text", t.get("default_text"),
                    "require", Boolean.TRUE.equals(t.get("require")), "input_type", num(t.get("input_type"))));
        List<Object> pics = new ArrayList<>();
        for (Map<String, Object> pi : list(e.get("picture_input")))
            pics.add(map("width", num(pi.get("width")), "height", num(pi.get("height")), "require", Boolean.TRUE.equals(pi.get("require"))));
        return map("id", id, "name", e.get("name"), "image", base + "/files/effect/" + id + ".png",
                "picture_input", pics, "text_input", texts, "type", 1);
    }

    // ---------------------------------------------------------------- upload / create / feedback

    static Object upload(String b64, String base) throws IOException {
        if (b64 == null || b64.isBlank()) return map("success", false, "info", "No image was sent");
        BufferedImage img;
        try {
            img = ImageIO.read(new ByteArrayInputStream(Base64.getMimeDecoder().decode(b64.trim())));
        } catch (IllegalArgumentException | IOException e) {
            img = null;
        }
        if (img == null) return map("success", false, "info", "The image could not be decoded");
        String name = "u" + UUID.randomUUID().toString().replace("-", "").substring(0, 16) + ".jpg";
        ImageIO.write(toRgb(img), "jpg", runDir.resolve("uploads").resolve(name).toFile());
        return map("success", true, "image", base + "/files/uploads/" + name,
                "info", "Uploaded " + img.getWidth() + "x" + img.getHeight());
    }

    static Object createImage(Map<String, List<String>> p, String base) throws IOException {
        String id = first(p, "effect_id");
        Map<String, Object> e = effectById.get(id);
        if (e == null) return map("success", false, "info", "Unknown effect: " + id);
        List<Map<String, Object>> slots = list(e.get("picture_input"));
        List<Map<String, Object>> textIn = list(e.get("text_input"));
        List<String> urls = all(p, "image[]", "image"), texts = all(p, "text[]", "text");
        BufferedImage[] imgs = new BufferedImage[slots.size()];
        for (int i = 0; i < slots.size(); i++) {
            String u = i < urls.size() ? urls.get(i).trim() : "";
            if (u.isEmpty()) {
                if (Boolean.TRUE.equals(slots.get(i).get("require")))
                    return map("success", false, "info", "Missing image for picture " + (i + 1));
                continue;
            }
            Path f = storedFile(u);
            if (f == null) return map("success", false, "info", "Unknown image: " + u);
            imgs[i] = ImageIO.read(f.toFile());
        }
        for (int i = 0; i < textIn.size(); i++)
            if (Boolean.TRUE.equals(textIn.get(i).get("require")) && (i >= texts.size() || texts.get(i).isBlank()))
                return map("success", false, "info", "Missing text: " + textIn.get(i).get("name"));
        List<String> shown = texts.stream().filter(t -> !t.isBlank()).collect(Collectors.toList());
        // Native layout: slots side by side with a frame in the effect colour, one text band per text below.
        int pad = 24, band = 64, w = pad, h = 0;
        for (Map<String, Object> s : slots) { w += (int) num(s.get("width")) + pad; h = Math.max(h, (int) num(s.get("height"))); }
        int hh = pad + h + pad + shown.size() * band;
        BufferedImage canvas = new BufferedImage(w, hh, BufferedImage.TYPE_INT_RGB);
        Graphics2D g = canvas.createGraphics();
        smooth(g);
        Color col = colour(id);
        g.setColor(col);
        g.fillRect(0, 0, w, hh);
        int x = pad;
        for (int i = 0; i < slots.size(); i++) {
            int sw = (int) num(slots.get(i).get("width")), sh = (int) num(slots.get(i).get("height"));
            if (imgs[i] == null) {
                g.setColor(col.darker());
                g.fillRect(x, pad, sw, sh);
            } else drawCover(g, imgs[i], x, pad, sw, sh);
            x += sw + pad;
        }
        for (int i = 0; i < shown.size(); i++) drawText(g, shown.get(i), 0, pad + h + pad + i * band, w, band);
        g.dispose();
        int target = Math.min(4096, Math.max(64, intParam(p, "screen_width", 720)));
        int th = Math.max(1, Math.round((float) hh * target / w));
        BufferedImage out = new BufferedImage(target, th, BufferedImage.TYPE_INT_RGB);
        Graphics2D g2 = out.createGraphics();
        smooth(g2);
        g2.drawImage(canvas, 0, 0, target, th, null);
        g2.dispose();
        String name = "r" + id + "-" + UUID.randomUUID().toString().substring(0, 8) + ".jpg";
        ImageIO.write(out, "jpg", runDir.resolve("results").resolve(name).toFile());
        return map("success", true, "image", base + "/files/results/" + name, "info", "Created " + target + "x" + th);
    }

    /** The file behind a URL this server handed out for an upload (any host, path /files/uploads/NAME). */
    static Path storedFile(String url) {
        try {
            String path = new URI(url).getPath();
            if (path == null || !path.startsWith("/files/uploads/")) return null;
            Path f = runDir.resolve("uploads").resolve(safeName(path.substring("/files/uploads/".length())));
            return Files.isRegularFile(f) ? f : null;
        } catch (URISyntaxException | HttpErr e) {
            return null;
        }
    }

    static Object feedback(Map<String, List<String>> p) {
        String content = first(p, "content");
        if (content == null || content.isBlank()) return map("success", false, "info", "Please enter your feedback");
        Map<String, Object> entry = new LinkedHashMap<>(map("time", Instant.now().toString()));
        for (String k : new String[]{"content", "app_version", "device_os", "device_os_version", "device_name", "device_brand", "email"})
            entry.put(k, first(p, k));
        log("feedback.log", Json.write(entry));
        return map("success", true, "info", "Thank you for your feedback!");
    }

    // ---------------------------------------------------------------- images

    static void serveFile(HttpExchange ex, String rel) throws IOException {
        String[] parts = rel.split("/", 2);
        if (parts.length != 2) throw new HttpErr(404, "No such file");
        String name = safeName(parts[1]);
        byte[] data;
        String type = "image/png";
        switch (parts[0]) {
            case "uploads": case "results": {
                Path f = runDir.resolve(parts[0]).resolve(name);
                if (!Files.isRegularFile(f)) throw new HttpErr(404, "No such file " + rel);
                data = Files.readAllBytes(f);
                type = "image/jpeg";
                break;
            }
            case "effect":
                if (!name.endsWith(".png") || !effectById.containsKey(name.substring(0, name.length() - 4)))
                    throw new HttpErr(404, "No such effect image " + rel);
                data = solid(name.substring(0, name.length() - 4), 240, 240);
                break;
            case "category": {
                String id = name.replaceAll("(_icon)?\\.png$", "");
                if (!name.endsWith(".png") || categories.stream().noneMatch(c -> str(c.get("id")).equals(id)))
                    throw new HttpErr(404, "No such category image " + rel);
                data = name.endsWith("_icon.png") ? solid("c" + id, 48, 48) : solid("c" + id, 240, 160);
                break;
            }
            case "theme":
                if (!name.endsWith(".png")) throw new HttpErr(404, "No such theme image " + rel);
                data = solid("t" + name, 180, 320);
                break;
            default: throw new HttpErr(404, "No such file " + rel);
        }
        ex.getResponseHeaders().set("Content-Type", type);
        ex.sendResponseHeaders(200, data.length);
        ex.getResponseBody().write(data);
    }

    static byte[] solid(String key, int w, int h) throws IOException {
        BufferedImage img = new BufferedImage(w, h, BufferedImage.TYPE_INT_RGB);
        Graphics2D g = img.createGraphics();
        g.setColor(colour(key));
        g.fillRect(0, 0, w, h);
        g.dispose();
        ByteArrayOutputStream bo = new ByteArrayOutputStream();
        ImageIO.write(img, "png", bo);
        return bo.toByteArray();
    }

    static Color colour(String key) {
        return Color.getHSBColor(Math.floorMod(key.hashCode() * 37, 360) / 360f, 0.45f, 0.85f);
    }

    static void smooth(Graphics2D g) {
        g.setRenderingHint(RenderingHints.KEY_INTERPOLATION, RenderingHints.VALUE_INTERPOLATION_BILINEAR);
        g.setRenderingHint(RenderingHints.KEY_ANTIALIASING, RenderingHints.VALUE_ANTIALIAS_ON);
        g.setRenderingHint(RenderingHints.KEY_TEXT_ANTIALIASING, RenderingHints.VALUE_TEXT_ANTIALIAS_ON);
    }

    /** Scales the image to cover the slot, cropping the overflow around the centre. */
    static void drawCover(Graphics2D g, BufferedImage img, int x, int y, int w, int h) {
        double s = Math.max((double) w / img.getWidth(), (double) h / img.getHeight());
        int sw = (int) Math.round(w / s), sh = (int) Math.round(h / s);
        int sx = (img.getWidth() - sw) / 2, sy = (img.getHeight() - sh) / 2;
        g.drawImage(img, x, y, x + w, y + h, sx, sy, sx + sw, sy + sh, null);
    }

    static void drawText(Graphics2D g, String text, int x, int y, int w, int h) {
        g.setColor(Color.WHITE);
        try {
            int size = 40;
            Font f = new Font(Font.SANS_SERIF, Font.BOLD, size);
            while (size > 10 && g.getFontMetrics(f).stringWidth(text) > w - 32) f = f.deriveFont((float) (size -= 2));
            g.setFont(f);
            FontMetrics fm = g.getFontMetrics();
            g.drawString(text, x + (w - fm.stringWidth(text)) / 2, y + (h - fm.getHeight()) / 2 + fm.getAscent());
        } catch (Throwable t) { // no fonts on this machine: mark the text with a bar instead
            g.fillRect(x + w / 8, y + h / 3, w * 3 / 4, h / 3);
        }
    }

    static BufferedImage toRgb(BufferedImage img) {
        if (img.getType() == BufferedImage.TYPE_INT_RGB) return img;
        BufferedImage out = new BufferedImage(img.getWidth(), img.getHeight(), BufferedImage.TYPE_INT_RGB);
        Graphics2D g = out.createGraphics();
        g.setColor(Color.WHITE);
        g.fillRect(0, 0, img.getWidth(), img.getHeight());
        g.drawImage(img, 0, 0, null);
        g.dispose();
        return out;
    }

    // ---------------------------------------------------------------- http / settings / log helpers

    /** Query parameters and form-encoded body fields together, keys and values URL-decoded. */
    static Map<String, List<String>> params(HttpExchange ex) throws IOException {
        Map<String, List<String>> p = new HashMap<>();
        parseForm(ex.getRequestURI().getRawQuery(), p);
        String ct = Optional.ofNullable(ex.getRequestHeaders().getFirst("Content-Type")).orElse("");
        byte[] body = ex.getRequestBody().readAllBytes();
        if (body.length > 0 && (ct.isEmpty() || ct.startsWith("application/x-www-form-urlencoded")))
            parseForm(new String(body, StandardCharsets.UTF_8), p);
        return p;
    }

    static void parseForm(String s, Map<String, List<String>> p) {
        if (s == null || s.isEmpty()) return;
        try {
            for (String kv : s.split("&")) {
                if (kv.isEmpty()) continue;
                int i = kv.indexOf('=');
                String k = URLDecoder.decode(i < 0 ? kv : kv.substring(0, i), StandardCharsets.UTF_8);
                String v = i < 0 ? "" : URLDecoder.decode(kv.substring(i + 1), StandardCharsets.UTF_8);
                p.computeIfAbsent(k, x -> new ArrayList<>()).add(v);
            }
        } catch (IllegalArgumentException e) {
            throw new HttpErr(400, "Malformed parameters: " + e.getMessage());
        }
    }

    static String first(Map<String, List<String>> p, String k) {
        List<String> l = p.get(k);
        return l == null || l.isEmpty() ? null : l.get(0);
    }

    static List<String> all(Map<String, List<String>> p, String... keys) {
        List<String> out = new ArrayList<>();
        for (String k : keys) out.addAll(p.getOrDefault(k, List.of()));
        return out;
    }

    static int intParam(Map<String, List<String>> p, String k, int def) {
        try { return Integer.parseInt(first(p, k).trim()); } catch (Exception e) { return def; }
    }

    static String safeName(String n) {
        if (!n.matches("[A-Za-z0-9_.-]+") || n.contains("..")) throw new HttpErr(404, "Bad file name " + n);
        return n;
    }

    static Map<String, Object> settings() throws IOException {
        return obj(Json.parse(Files.readString(settingsFile)));
    }

    static void sendJson(HttpExchange ex, int status, Object body) {
        try {
            byte[] b = Json.write(body).getBytes(StandardCharsets.UTF_8);
            ex.getResponseHeaders().set("Content-Type", "application/json; charset=utf-8");
            ex.sendResponseHeaders(status, b.length);
            ex.getResponseBody().write(b);
        } catch (IOException ignored) { // client went away
        }
    }

    static synchronized void log(String file, String line) {
        try {
            Files.writeString(runDir.resolve("logs").resolve(file), line + "\n", StandardOpenOption.CREATE, StandardOpenOption.APPEND);
        } catch (IOException ignored) {
        }
    }

    static Map<String, Object> map(Object... kv) {
        Map<String, Object> m = new LinkedHashMap<>();
        for (int i = 0; i < kv.length; i += 2) m.put((String) kv[i], kv[i + 1]);
        return m;
    }

    @SuppressWarnings("unchecked")
    static Map<String, Object> obj(Object o) { return (Map<String, Object>) o; }

    @SuppressWarnings("unchecked")
    static List<Map<String, Object>> list(Object o) { return o == null ? List.of() : (List<Map<String, Object>>) o; }

    static String str(Object o) { return o == null ? "" : o instanceof Double && (Double) o % 1 == 0 ? String.valueOf(((Double) o).longValue()) : o.toString(); }

    static long num(Object o) {
        if (o instanceof Number) return ((Number) o).longValue();
        try { return Long.parseLong(str(o).trim()); } catch (NumberFormatException e) { return 0; }
    }

    // ---------------------------------------------------------------- minimal JSON

    static class Json {
        final String s;
        int i;
        Json(String s) { this.s = s; }

        static Object parse(String s) {
            Json j = new Json(s);
            Object v = j.value();
            j.ws();
            if (j.i != s.length()) throw j.err("trailing data");
            return v;
        }

        RuntimeException err(String m) { return new IllegalArgumentException("JSON: " + m + " at " + i); }
        void ws() { while (i < s.length() && Character.isWhitespace(s.charAt(i))) i++; }

        Object value() {
            ws();
            if (i >= s.length()) throw err("unexpected end");
            char c = s.charAt(i);
            if (c == '{') {
                Map<String, Object> m = new LinkedHashMap<>();
                i++; ws();
                if (s.charAt(i) == '}') { i++; return m; }
                while (true) {
                    ws();
                    String k = string();
                    ws();
                    if (s.charAt(i++) != ':') throw err("':' expected");
                    m.put(k, value());
                    ws();
                    char d = s.charAt(i++);
                    if (d == '}') return m;
                    if (d != ',') throw err("',' or '}' expected");
                }
            }
            if (c == '[') {
                List<Object> l = new ArrayList<>();
                i++; ws();
                if (s.charAt(i) == ']') { i++; return l; }
                while (true) {
                    l.add(value());
                    ws();
                    char d = s.charAt(i++);
                    if (d == ']') return l;
                    if (d != ',') throw err("',' or ']' expected");
                }
            }
            if (c == '"') return string();
            for (String lit : new String[]{"true", "false", "null"})
                if (s.startsWith(lit, i)) { i += lit.length(); return lit.equals("null") ? null : Boolean.valueOf(lit); }
            int st = i;
            while (i < s.length() && "+-0123456789.eE".indexOf(s.charAt(i)) >= 0) i++;
            String n = s.substring(st, i);
            if (n.isEmpty()) throw err("unexpected '" + c + "'");
            return n.matches("-?\\d+") ? (Object) Long.parseLong(n) : (Object) Double.parseDouble(n);
        }

        String string() {
            if (s.charAt(i++) != '"') throw err("string expected");
            StringBuilder b = new StringBuilder();
            while (true) {
                char c = s.charAt(i++);
                if (c == '"') return b.toString();
                if (c != '\\') { b.append(c); continue; }
                char e = s.charAt(i++);
                switch (e) {
                    case 'n': b.append('\n'); break;
                    case 't': b.append('\t'); break;
                    case 'r': b.append('\r'); break;
                    case 'b': b.append('\b'); break;
                    case 'f': b.append('\f'); break;
                    case 'u': b.append((char) Integer.parseInt(s.substring(i, i + 4), 16)); i += 4; break;
                    default: b.append(e);
                }
            }
        }

        static String write(Object o) {
            StringBuilder b = new StringBuilder();
            write(o, b);
            return b.toString();
        }

        static void write(Object o, StringBuilder b) {
            if (o == null) b.append("null");
            else if (o instanceof Map) {
                b.append('{');
                boolean firstItem = true;
                for (Map.Entry<?, ?> en : ((Map<?, ?>) o).entrySet()) {
                    if (!firstItem) b.append(',');
                    firstItem = false;
                    write(String.valueOf(en.getKey()), b);
                    b.append(':');
                    write(en.getValue(), b);
                }
                b.append('}');
            } else if (o instanceof List) {
                b.append('[');
                List<?> l = (List<?>) o;
                for (int k = 0; k < l.size(); k++) { if (k > 0) b.append(','); write(l.get(k), b); }
                b.append(']');
            } else if (o instanceof Double) b.append((Double) o % 1 == 0 ? String.valueOf(((Double) o).longValue()) : o.toString());
            else if (o instanceof Number || o instanceof Boolean) b.append(o);
            else {
                b.append('"');
                for (char c : o.toString().toCharArray()) {
                    if (c == '"' || c == '\\') b.append('\\').append(c);
                    else if (c == '\n') b.append("\\n");
                    else if (c < 0x20) b.append(String.format("\\u%04x", (int) c));
                    else b.append(c);
                }
                b.append('"');
            }
        }
    }
}
