// Working replacement of the Google Drive v3 REST server, for runs and tests: a small HTTP server on
// the loopback address that keeps uploaded files and folders in a local folder (<id>.json holds
// each item's metadata, <id>.bin a file's content). It answers the calls the app's Drive client
// makes: files.list (q with name, mimeType, trashed and 'id' in parents joined by "and"),
// files.get, files.create (metadata only, or a multipart upload). The app's default Drive root URL
// (string drive_root_url) is README's command's address; the pref "drive_root_url" set to
// getRootUrl() points it at another.
package drive.server;

import com.google.gson.Gson;
import com.google.gson.reflect.TypeToken;
import com.sun.net.httpserver.HttpExchange;
import com.sun.net.httpserver.HttpHandler;
import com.sun.net.httpserver.HttpServer;

import java.io.ByteArrayOutputStream;
import java.io.File;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.net.InetAddress;
import java.net.InetSocketAddress;
import java.net.URLDecoder;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.util.ArrayList;
import java.util.Collections;
import java.util.HashMap;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;
import java.util.UUID;
import java.util.zip.GZIPInputStream;

public class LocalDriveServer {
    private static final String FILES_PATH = "/drive/v3/files";
    private static final String UPLOAD_PATH = "/upload/drive/v3/files";

    private final File dir;
    private final Gson gson = new Gson();
    private final Map<String, Map<String, Object>> items = new LinkedHashMap<>();
    private HttpServer server;

    public LocalDriveServer(File dir) throws IOException {
        this.dir = dir;
        dir.mkdirs();
        File[] files = dir.listFiles();
        if (files != null) {
            for (File file : files) {
                if (file.getName().endsWith(".json")) {
                    Map<String, Object> meta = gson.fromJson(new String(Files.readAllBytes(file.toPath()), StandardCharsets.UTF_8),
                            new TypeToken<LinkedHashMap<String, Object>>() { }.getType());
                    items.put((String) meta.get("id"), meta);
                }
            }
        }
    }

    /** Serves folder args[0] on loopback port args[1] until stopped; prints its root URL. */
    public static void main(String[] args) throws IOException {
        LocalDriveServer server = new LocalDriveServer(new File(args[0]));
        server.start(Integer.parseInt(args[1]));
        System.out.println(server.getRootUrl());
    }

    /** Starts on a free loopback port. */
    public void start() throws IOException {
        start(0);
    }

    public void start(int port) throws IOException {
        server = HttpServer.create(new InetSocketAddress(InetAddress.getLoopbackAddress(), port), 0);
        server.createContext("/", new HttpHandler() {
            @Override
            public void handle(HttpExchange exchange) throws IOException {
                try {
                    serve(exchange);
                } catch (RuntimeException e) {
                    sendError(exchange, 400, String.valueOf(e.getMessage()));
                } finally {
                    exchange.close();
                }
            }
        });
        server.start();
    }

    public void stop() {
        if (server != null) {
            server.stop(0);
            server = null;
        }
    }

    /** The root URL for the Drive client, e.g. http://<loopback>:<port>/ */
    public String getRootUrl() {
        InetSocketAddress address = server.getAddress();
        String host = address.getAddress().getHostAddress();
        if (host.contains(":")) {
            host = "[" + host + "]";
        }
        return "http://" + host + ":" + address.getPort() + "/";
    }

    /** The stored content of a file, or null. */
    public byte[] getContent(String id) throws IOException {
        File file = new File(dir, id + ".bin");
        return file.exists() ? Files.readAllBytes(file.toPath()) : null;
    }

    private void serve(HttpExchange exchange) throws IOException {
        String method = exchange.getRequestMethod();
        String path = exchange.getRequestURI().getPath();
        Map<String, String> params = parseQuery(exchange.getRequestURI().getRawQuery());
        // All matches come back in one response, without nextPageToken or kind; pageSize,
        // pageToken, fields and orderBy are ignored, whereas Drive pages its results.
        if (path.equals(FILES_PATH) && method.equals("GET")) {
            Map<String, Object> result = new LinkedHashMap<>();
            result.put("files", list(params.get("q")));
            sendJson(exchange, 200, result);
        } else if (path.startsWith(FILES_PATH + "/") && method.equals("GET")) {
            String id = path.substring(FILES_PATH.length() + 1);
            Map<String, Object> meta = get(id);
            if (meta == null) {
                sendError(exchange, 404, "File not found: " + id);
            } else if ("media".equals(params.get("alt"))) {
                byte[] content = getContent(id);
                send(exchange, 200, "application/octet-stream", content == null ? new byte[0] : content);
            } else {
                // The full stored metadata is returned whatever fields asks for; Drive v3 answers
                // with only kind, id, name and mimeType unless fields names more.
                sendJson(exchange, 200, meta);
            }
        } else if (path.equals(FILES_PATH) && method.equals("POST")) {
            Map<String, Object> meta = gson.fromJson(new String(readBody(exchange), StandardCharsets.UTF_8),
                    new TypeToken<LinkedHashMap<String, Object>>() { }.getType());
            sendJson(exchange, 200, create(meta, null));
        } else if (path.equals(UPLOAD_PATH) && method.equals("POST") && "multipart".equals(params.get("uploadType"))) {
            String contentType = exchange.getRequestHeaders().getFirst("Content-Type");
            List<byte[][]> parts = parseMultipart(readBody(exchange), boundaryOf(contentType));
            if (parts.size() != 2) {
                sendError(exchange, 400, "Expected metadata and media parts");
                return;
            }
            Map<String, Object> meta = gson.fromJson(new String(parts.get(0)[1], StandardCharsets.UTF_8),
                    new TypeToken<LinkedHashMap<String, Object>>() { }.getType());
            if (meta == null) {
                meta = new LinkedHashMap<>();
            }
            if (!meta.containsKey("mimeType")) {
                String mediaType = headerOf(new String(parts.get(1)[0], StandardCharsets.UTF_8), "content-type");
                if (mediaType != null) {
                    meta.put("mimeType", mediaType);
                }
            }
            sendJson(exchange, 200, create(meta, parts.get(1)[1]));
        } else {
            // Resumable and simple media uploads, updates and deletes all end here with 404,
            // though Drive serves them.
            sendError(exchange, 404, "Not found: " + method + " " + path);
        }
    }

    private synchronized Map<String, Object> get(String id) {
        return items.get(id);
    }

    private synchronized Map<String, Object> create(Map<String, Object> request, byte[] content) throws IOException {
        Map<String, Object> meta = new LinkedHashMap<>();
        String id = UUID.randomUUID().toString().replace("-", "");
        meta.put("id", id);
        meta.put("name", request != null && request.get("name") != null ? request.get("name") : "Untitled");
        meta.put("mimeType", request != null && request.get("mimeType") != null ? request.get("mimeType") : "application/octet-stream");
        Object parents = request != null ? request.get("parents") : null;
        meta.put("parents", parents != null ? parents : Collections.singletonList("root"));
        meta.put("trashed", false);
        if (content != null) {
            Files.write(new File(dir, id + ".bin").toPath(), content);
            meta.put("size", String.valueOf(content.length));
        }
        Files.write(new File(dir, id + ".json").toPath(), gson.toJson(meta).getBytes(StandardCharsets.UTF_8));
        items.put(id, meta);
        return meta;
    }

    private synchronized List<Map<String, Object>> list(String q) {
        List<String[]> clauses = parseQ(q);
        List<Map<String, Object>> result = new ArrayList<>();
        for (Map<String, Object> meta : items.values()) {
            boolean match = true;
            for (String[] clause : clauses) {
                if (!matches(meta, clause)) {
                    match = false;
                    break;
                }
            }
            if (match) {
                result.add(meta);
            }
        }
        return result;
    }

    private static boolean matches(Map<String, Object> meta, String[] clause) {
        String field = clause[0];
        String op = clause[1];
        String value = clause[2];
        boolean equal;
        if (op.equals("in")) {
            Object parents = meta.get("parents");
            return parents instanceof List && ((List<?>) parents).contains(value);
        } else if (field.equals("trashed")) {
            equal = String.valueOf(meta.get("trashed")).equals(value);
        } else if (field.equals("name") || field.equals("mimeType")) {
            equal = value.equals(meta.get(field));
        } else {
            throw new IllegalArgumentException("Unsupported query field: " + field);
        }
        return op.equals("=") == equal;
    }

    /** Clauses of a files.list query: {field, "=" or "!=", value} or {"parents", "in", id}. */
    private static List<String[]> parseQ(String q) {
        // Only clauses joined by and are parsed; or, not, parentheses, contains and other fields
        // fail with 400, though Drive's query language accepts them.
        List<String[]> clauses = new ArrayList<>();
        if (q == null || q.trim().isEmpty()) {
            return clauses;
        }
        int[] pos = {0};
        while (true) {
            skipSpaces(q, pos);
            if (q.startsWith("'", pos[0])) {
                String value = readString(q, pos);
                expectWord(q, pos, "in");
                expectWord(q, pos, "parents");
                clauses.add(new String[]{"parents", "in", value});
            } else {
                String field = readWord(q, pos);
                skipSpaces(q, pos);
                String op;
                if (q.startsWith("!=", pos[0])) {
                    op = "!=";
                } else if (q.startsWith("=", pos[0])) {
                    op = "=";
                } else {
                    throw new IllegalArgumentException("Unsupported query: " + q);
                }
                pos[0] += op.length();
                skipSpaces(q, pos);
                String value = q.startsWith("'", pos[0]) ? readString(q, pos) : readWord(q, pos);
                clauses.add(new String[]{field, op, value});
            }
            skipSpaces(q, pos);
            if (pos[0] >= q.length()) {
                return clauses;
            }
            expectWord(q, pos, "and");
        }
    }

    private static void skipSpaces(String q, int[] pos) {
        while (pos[0] < q.length() && Character.isWhitespace(q.charAt(pos[0]))) {
            pos[0]++;
        }
    }

    private static String readWord(String q, int[] pos) {
        skipSpaces(q, pos);
        int start = pos[0];
        while (pos[0] < q.length() && (Character.isLetterOrDigit(q.charAt(pos[0])) || q.charAt(pos[0]) == '_')) {
            pos[0]++;
        }
        if (start == pos[0]) {
            throw new IllegalArgumentException("Unsupported query: " + q);
        }
        return q.substring(start, pos[0]);
    }

    private static void expectWord(String q, int[] pos, String word) {
        if (!readWord(q, pos).equals(word)) {
            throw new IllegalArgumentException("Unsupported query: " + q);
        }
    }

    private static String readString(String q, int[] pos) {
        StringBuilder value = new StringBuilder();
        pos[0]++;
        while (pos[0] < q.length()) {
            char c = q.charAt(pos[0]++);
            if (c == '\\' && pos[0] < q.length()) {
                value.append(q.charAt(pos[0]++));
            } else if (c == '\'') {
                return value.toString();
            } else {
                value.append(c);
            }
        }
        throw new IllegalArgumentException("Unterminated string in query: " + q);
    }

    private static Map<String, String> parseQuery(String rawQuery) throws IOException {
        Map<String, String> params = new HashMap<>();
        if (rawQuery == null) {
            return params;
        }
        for (String pair : rawQuery.split("&")) {
            int eq = pair.indexOf('=');
            String key = URLDecoder.decode(eq < 0 ? pair : pair.substring(0, eq), "UTF-8");
            String value = eq < 0 ? "" : URLDecoder.decode(pair.substring(eq + 1), "UTF-8");
            params.put(key, value);
        }
        return params;
    }

    private static byte[] readBody(HttpExchange exchange) throws IOException {
        InputStream in = exchange.getRequestBody();
        if ("gzip".equalsIgnoreCase(exchange.getRequestHeaders().getFirst("Content-Encoding"))) {
            in = new GZIPInputStream(in);
        }
        ByteArrayOutputStream out = new ByteArrayOutputStream();
        byte[] buffer = new byte[8192];
        int n;
        while ((n = in.read(buffer)) != -1) {
            out.write(buffer, 0, n);
        }
        return out.toByteArray();
    }

    private static String boundaryOf(String contentType) {
        if (contentType != null) {
            for (String param : contentType.split(";")) {
                param = param.trim();
                if (param.startsWith("boundary=")) {
                    String boundary = param.substring("boundary=".length());
                    return boundary.startsWith("\"") ? boundary.substring(1, boundary.length() - 1) : boundary;
                }
            }
        }
        throw new IllegalArgumentException("No multipart boundary");
    }

    private static String headerOf(String headers, String name) {
        for (String line : headers.split("\r\n")) {
            int colon = line.indexOf(':');
            if (colon > 0 && line.substring(0, colon).trim().equalsIgnoreCase(name)) {
                return line.substring(colon + 1).trim();
            }
        }
        return null;
    }

    /** Parts of a multipart body, each {header bytes, body bytes}. */
    private static List<byte[][]> parseMultipart(byte[] body, String boundary) {
        byte[] delimiter = ("--" + boundary).getBytes(StandardCharsets.ISO_8859_1);
        List<byte[][]> parts = new ArrayList<>();
        int start = indexOf(body, delimiter, 0);
        while (start >= 0) {
            int partStart = start + delimiter.length;
            if (partStart + 1 < body.length && body[partStart] == '-' && body[partStart + 1] == '-') {
                break;
            }
            partStart += 2; // CRLF after the delimiter
            int next = indexOf(body, delimiter, partStart);
            if (next < 0) {
                break;
            }
            int partEnd = next - 2; // CRLF before the next delimiter
            int headerEnd = indexOf(body, "\r\n\r\n".getBytes(StandardCharsets.ISO_8859_1), partStart);
            byte[] headers;
            byte[] content;
            if (headerEnd < 0 || headerEnd > partEnd) {
                headers = new byte[0];
                content = copy(body, partStart, partEnd);
            } else {
                headers = copy(body, partStart, headerEnd);
                content = copy(body, headerEnd + 4, partEnd);
            }
            parts.add(new byte[][]{headers, content});
            start = next;
        }
        return parts;
    }

    private static byte[] copy(byte[] body, int from, int to) {
        byte[] out = new byte[Math.max(0, to - from)];
        System.arraycopy(body, from, out, 0, out.length);
        return out;
    }

    private static int indexOf(byte[] data, byte[] pattern, int from) {
        outer:
        for (int i = from; i <= data.length - pattern.length; i++) {
            for (int j = 0; j < pattern.length; j++) {
                if (data[i + j] != pattern[j]) {
                    continue outer;
                }
            }
            return i;
        }
        return -1;
    }

    private void sendJson(HttpExchange exchange, int status, Object body) throws IOException {
        send(exchange, status, "application/json; charset=UTF-8", gson.toJson(body).getBytes(StandardCharsets.UTF_8));
    }

    /**
     * Drive's error body also holds an errors array with domain and reason for each error; this
     * one has only code and message.
     */
    private void sendError(HttpExchange exchange, int status, String message) throws IOException {
        Map<String, Object> error = new LinkedHashMap<>();
        error.put("code", status);
        error.put("message", message);
        Map<String, Object> body = new LinkedHashMap<>();
        body.put("error", error);
        sendJson(exchange, status, body);
    }

    private static void send(HttpExchange exchange, int status, String contentType, byte[] body) throws IOException {
        exchange.getResponseHeaders().set("Content-Type", contentType);
        exchange.sendResponseHeaders(status, body.length == 0 ? -1 : body.length);
        if (body.length > 0) {
            OutputStream out = exchange.getResponseBody();
            out.write(body);
            out.close();
        }
    }
}
