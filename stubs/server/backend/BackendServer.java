/*
 * Stand-in for the app's backend server: a small HTTP/1.1 server on 127.0.0.1 serving the app's
 * JSON endpoints (settings, post lists, likes, reports) and one-colour PNGs for image posts, from
 * the data file stubs/server/backend/data.json (or -Dbackend.data=PATH), read fresh on each start.
 * Likes and reports are kept in memory. A missing device_id counts as the device "null".
 * It reads requests off a plain ServerSocket, one per connection, because the JDK's HttpServer
 * rejects request paths starting with "//", which the app sends (base address + "/path").
 */
package backend;

import java.awt.image.BufferedImage;
import java.awt.image.DataBufferInt;
import java.io.*;
import java.net.InetAddress;
import java.net.ServerSocket;
import java.net.Socket;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.nio.file.Path;
import java.util.*;
import java.util.stream.Stream;
import javax.imageio.ImageIO;

public final class BackendServer {
    private static final int PAGE = 25;
    private final ServerSocket socket;
    private final Thread thread = new Thread(this::serve, "backend-server");
    private final Map<String, Object> data;
    private final List<Map<String, Object>> posts;
    /** Post id -> devices liking it. */
    private final Map<Integer, Set<String>> likes = new HashMap<>();
    /** Reports received, each {device_id, post_id, report_reason}. */
    public final List<Map<String, Object>> reports = Collections.synchronizedList(new ArrayList<>());

    @SuppressWarnings("unchecked")
    private BackendServer(int port) throws IOException {
        data = (Map<String, Object>) parse(Files.readString(Path.of(System.getProperty("backend.data", "stubs/server/backend/data.json"))));
        posts = (List<Map<String, Object>>) data.get("posts");
        socket = new ServerSocket(port, 50, InetAddress.getByName("127.0.0.1"));
        thread.setDaemon(true);
        thread.start();
    }

    public static BackendServer start() throws IOException {
        return new BackendServer(0);
    }

    public String url() {
        return "http://127.0.0.1:" + socket.getLocalPort() + "/";
    }

    public void stop() {
        try {
            socket.close();
        } catch (IOException e) {
            throw new UncheckedIOException(e);
        }
    }

    public static void main(String[] args) throws Exception {
        BackendServer server = new BackendServer(args.length > 0 ? Integer.parseInt(args[0]) : 0);
        System.out.println(server.url());
        server.thread.join();
    }

    private void serve() {
        while (!socket.isClosed()) {
            try (Socket s = socket.accept()) {
                answer(s);
            } catch (IOException e) {
                // the socket was closed by stop(), or a client went away mid-request
            }
        }
    }

    private static String line(InputStream in) throws IOException {
        StringBuilder b = new StringBuilder();
        for (int c; (c = in.read()) != '\n'; ) {
            if (c < 0) throw new EOFException();
            if (c != '\r') b.append((char) c);
        }
        return b.toString();
    }

    private void answer(Socket s) throws IOException {
        s.setSoTimeout(10000);
        InputStream in = new BufferedInputStream(s.getInputStream());
        String[] request = line(in).split(" ");
        int length = 0;
        for (String h; !(h = line(in)).isEmpty(); )
            if (h.regionMatches(true, 0, "content-length:", 0, 15)) length = Integer.parseInt(h.substring(15).trim());
        String body = new String(in.readNBytes(length), StandardCharsets.UTF_8);
        int code = 200;
        Object reply;
        try {
            reply = route(request[1].split("\\?")[0], body);
        } catch (NoSuchElementException e) {
            code = 404;
            reply = Map.of("message", e.getMessage());
        } catch (RuntimeException e) {
            code = 400;
            reply = Map.of("message", "bad request: " + e);
        }
        byte[] out = reply instanceof byte[] b ? b : json(reply).getBytes(StandardCharsets.UTF_8);
        s.getOutputStream().write(("HTTP/1.1 " + code + (code == 200 ? " OK" : code == 404 ? " Not Found" : " Bad Request")
                + "\r\nContent-Type: " + (reply instanceof byte[] ? "image/png" : "application/json; charset=utf-8")
                + "\r\nContent-Length: " + out.length + "\r\nConnection: close\r\n\r\n").getBytes(StandardCharsets.ISO_8859_1));
        s.getOutputStream().write(out);
    }

    @SuppressWarnings("unchecked")
    private Object route(String target, String text) throws IOException {
        String[] path = target.replaceAll("/+", "/").split("/", 3);
        if (path.length < 3) throw new NoSuchElementException("unknown path");
        if (path[1].equals("upload")) return png(path[2]);
        Map<String, Object> body = (Map<String, Object>) parse(text);
        String device = String.valueOf(body.get("device_id"));
        switch (path[1]) {
            case "get-app-settings":
                return Map.of("data", Map.of("category", data.get("category"), "app_details", data.get("app_details"),
                        "postLiked", liked(device).map(p -> p.get("id")).toList()));
            case "random-post": // all categories, newest first
                return page(posts.stream().sorted(Comparator.comparing(p -> -id(p))), body);
            case "get-posts-by-category":
                return page(posts.stream().filter(p -> p.get("category_id").toString().equals(String.valueOf(body.get("category_id")))), body);
            case "get-liked-posts":
                return page(liked(device), body);
            case "like-post-app": {
                Set<String> devices = likes.computeIfAbsent(id(post(body)), k -> new HashSet<>());
                return Map.of("message", devices.add(device) || !devices.remove(device) ? "Post liked" : "Post unliked");
            }
            case "submit-report-post":
                reports.add(Map.of("device_id", device, "post_id", id(post(body)), "report_reason", String.valueOf(body.get("report_reason"))));
                return Map.of("message", "Report submitted");
            default:
                throw new NoSuchElementException("unknown path");
        }
    }

    private static int id(Map<String, Object> post) {
        return ((Number) post.get("id")).intValue();
    }

    private Map<String, Object> post(Map<String, Object> body) {
        int id = Integer.parseInt(String.valueOf(body.get("post_id")));
        return posts.stream().filter(p -> id(p) == id).findFirst().orElseThrow(() -> new NoSuchElementException("unknown post " + id));
    }

    private Stream<Map<String, Object>> liked(String device) {
        return posts.stream().filter(p -> likes.getOrDefault(id(p), Set.of()).contains(device));
    }

    /** One page from the body's offset; each post's "like" is the file's count plus the devices liking it now. */
    private Map<String, Object> page(Stream<Map<String, Object>> all, Map<String, Object> body) {
        return Map.of("data", all.skip(Integer.parseInt(String.valueOf(body.getOrDefault("offset", 0)))).limit(PAGE).map(p -> {
            Map<String, Object> copy = new LinkedHashMap<>(p);
            copy.put("like", ((Number) p.get("like")).intValue() + likes.getOrDefault(id(p), Set.of()).size());
            return copy;
        }).toList());
    }

    private byte[] png(String name) throws IOException {
        Map<String, Object> p = posts.stream().filter(q -> !name.isEmpty() && name.equals(q.get("image"))).findFirst()
                .orElseThrow(() -> new NoSuchElementException("unknown image"));
        BufferedImage img = new BufferedImage(((Number) p.get("image_width")).intValue(), ((Number) p.get("image_height")).intValue(), BufferedImage.TYPE_INT_RGB);
        Arrays.fill(((DataBufferInt) img.getRaster().getDataBuffer()).getData(), 0x4080C0 + id(p) * 0x050301);
        ByteArrayOutputStream out = new ByteArrayOutputStream();
        ImageIO.write(img, "png", out);
        return out.toByteArray();
    }

    // Minimal JSON: objects (LinkedHashMap), arrays (List), strings, Long/Double, booleans, null.

    private static String json(Object o) {
        if (o instanceof Map<?, ?> m) {
            StringJoiner j = new StringJoiner(",", "{", "}");
            m.forEach((k, v) -> j.add(json(k) + ":" + json(v)));
            return j.toString();
        }
        if (o instanceof Collection<?> c) {
            StringJoiner j = new StringJoiner(",", "[", "]");
            c.forEach(v -> j.add(json(v)));
            return j.toString();
        }
        if (!(o instanceof String s)) return String.valueOf(o);
        StringBuilder b = new StringBuilder("\"");
        for (char ch : s.toCharArray()) b.append(ch == '"' || ch == '\\' ? "\\" + ch : ch < 0x20 ? String.format("\\u%04x", (int) ch) : String.valueOf(ch));
        return b.append('"').toString();
    }

    private static Object parse(String s) {
        int[] at = {0};
        Object v = value(s, at);
        if (!s.substring(at[0]).isBlank()) throw new IllegalArgumentException("trailing text in JSON");
        return v;
    }

    private static char skip(String s, int[] at) {
        while (Character.isWhitespace(s.charAt(at[0]))) at[0]++;
        return s.charAt(at[0]);
    }

    private static Object value(String s, int[] at) {
        char c = skip(s, at);
        if (c == '{' || c == '[') {
            char end = c == '{' ? '}' : ']';
            Map<String, Object> m = new LinkedHashMap<>();
            List<Object> l = new ArrayList<>();
            at[0]++;
            if (skip(s, at) == end) at[0]++;
            else for (char sep = ','; sep != end; sep = s.charAt(at[0]++)) {
                if (sep != ',') throw new IllegalArgumentException("bad JSON at " + at[0]);
                if (c == '[') l.add(value(s, at));
                else {
                    String k = (String) value(s, at);
                    if (skip(s, at) != ':') throw new IllegalArgumentException("bad JSON at " + at[0]);
                    at[0]++;
                    m.put(k, value(s, at));
                }
                skip(s, at);
            }
            return c == '{' ? m : l;
        }
        if (c == '"') {
            StringBuilder b = new StringBuilder();
            for (char ch; (ch = s.charAt(++at[0])) != '"'; b.append(ch))
                if (ch == '\\') ch = switch (ch = s.charAt(++at[0])) {
                    case 'n' -> '\n';
                    case 't' -> '\t';
                    case 'r' -> '\r';
                    case 'b' -> '\b';
                    case 'f' -> '\f';
                    case 'u' -> (char) Integer.parseInt(s.substring(at[0] + 1, (at[0] += 4) + 1), 16);
                    default -> ch;
                };
            at[0]++;
            return b.toString();
        }
        for (String w : new String[] {"true", "false", "null"})
            if (s.startsWith(w, at[0])) {
                at[0] += w.length();
                return w.equals("null") ? null : Boolean.valueOf(w);
            }
        int start = at[0];
        while (at[0] < s.length() && "+-.eE0123456789".indexOf(s.charAt(at[0])) >= 0) at[0]++;
        String n = s.substring(start, at[0]);
        return n.matches("-?\\d+") ? (Object) Long.parseLong(n) : Double.parseDouble(n);
    }
}
