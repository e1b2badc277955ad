package stubserver;

import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import com.sun.net.httpserver.HttpExchange;

import java.io.ByteArrayOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.net.URLDecoder;
import java.nio.charset.StandardCharsets;
import java.util.ArrayList;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;

/**
 * One request, normalised: GET and POST alike, the query string, a form-urlencoded body, multipart text
 * parts and the top-level fields of a JSON body merged into one parameter map (a later value of a name
 * does not replace the first; {@link #all} gives every value). Multipart file parts are stored by
 * {@link Uploads} and appear as parameters holding their served path.
 */
public final class Request {

    public final int port;
    public final String method;
    public final String path;
    public final Map<String, List<String>> params = new LinkedHashMap<>();
    /** Part name of each uploaded file to the path it is served under. */
    public final Map<String, List<String>> files = new LinkedHashMap<>();
    public final Map<String, String> cookies = new LinkedHashMap<>();
    public final HttpExchange exchange;
    /** The body when it was a JSON document, else null. */
    public JsonElement jsonBody;

    Request(int port, String method, String path, HttpExchange exchange) {
        this.port = port;
        this.method = method;
        this.path = path;
        this.exchange = exchange;
    }

    static Request read(int port, HttpExchange ex, Uploads uploads) throws IOException {
        String rawPath = ex.getRequestURI().getRawPath();
        Request req = new Request(port, ex.getRequestMethod().toUpperCase(), decode(rawPath == null ? "/" : rawPath, false), ex);
        req.addForm(ex.getRequestURI().getRawQuery());
        for (String header : ex.getRequestHeaders().getOrDefault("Cookie", new ArrayList<>())) {
            for (String pair : header.split(";")) {
                int eq = pair.indexOf('=');
                if (eq > 0) {
                    req.cookies.putIfAbsent(pair.substring(0, eq).trim(), pair.substring(eq + 1).trim());
                }
            }
        }
        byte[] body = readAll(ex.getRequestBody());
        String type = ex.getRequestHeaders().getFirst("Content-Type");
        String lower = type == null ? "" : type.toLowerCase();
        if (body.length > 0) {
            if (lower.startsWith("multipart/")) {
                Multipart.parse(body, type, req, uploads);
            } else if (lower.contains("json") || (lower.isEmpty() && Json.parseOrNull(new String(body, StandardCharsets.UTF_8)) != null)) {
                req.jsonBody = Json.parseOrNull(new String(body, StandardCharsets.UTF_8));
                if (req.jsonBody != null && req.jsonBody.isJsonObject()) {
                    for (Map.Entry<String, JsonElement> e : req.jsonBody.getAsJsonObject().entrySet()) {
                        JsonElement v = e.getValue();
                        req.add(e.getKey(), v.isJsonPrimitive() ? v.getAsString() : v.isJsonNull() ? null : Json.write(v));
                    }
                }
            } else {
                req.addForm(new String(body, StandardCharsets.UTF_8));
            }
        }
        return req;
    }

    private void addForm(String form) {
        if (form == null || form.isEmpty()) {
            return;
        }
        for (String pair : form.split("&")) {
            if (pair.isEmpty()) {
                continue;
            }
            int eq = pair.indexOf('=');
            String name = decode(eq < 0 ? pair : pair.substring(0, eq), true);
            String value = eq < 0 ? "" : decode(pair.substring(eq + 1), true);
            add(name, value);
        }
    }

    void add(String name, String value) {
        if (value != null) {
            params.computeIfAbsent(name, k -> new ArrayList<>()).add(value);
        }
    }

    void addFile(String name, String servedPath) {
        files.computeIfAbsent(name, k -> new ArrayList<>()).add(servedPath);
        add(name, servedPath);
    }

    private static String decode(String s, boolean plusIsSpace) {
        try {
            return URLDecoder.decode(plusIsSpace ? s : s.replace("+", "%2B"), "UTF-8");
        } catch (Exception e) {
            return s;
        }
    }

    static byte[] readAll(InputStream in) throws IOException {
        ByteArrayOutputStream out = new ByteArrayOutputStream();
        byte[] buf = new byte[8192];
        int n;
        while ((n = in.read(buf)) > 0) {
            out.write(buf, 0, n);
        }
        return out.toByteArray();
    }

    /** The first value of the parameter, or null. */
    public String param(String name) {
        List<String> v = params.get(name);
        return v == null || v.isEmpty() ? null : v.get(0);
    }

    /** The first non-empty value among the names, or null. */
    public String first(String... names) {
        for (String n : names) {
            String v = param(n);
            if (v != null && !v.trim().isEmpty() && !"null".equals(v.trim())) {
                return v.trim();
            }
        }
        return null;
    }

    public List<String> all(String name) {
        return params.getOrDefault(name, new ArrayList<>());
    }

    public int intParam(int dflt, String... names) {
        String v = first(names);
        if (v == null) {
            return dflt;
        }
        try {
            return (int) Double.parseDouble(v);
        } catch (NumberFormatException e) {
            return dflt;
        }
    }

    /** A parameter that holds JSON (e.g. {@code local_json}, {@code classAssessResult}), parsed; null when absent or not JSON. */
    public JsonElement json(String name) {
        return Json.parseOrNull(param(name));
    }

    /** The session id: the JSESSIONID cookie, else a {@code token} parameter. */
    public String sessionId() {
        String c = cookies.get("JSESSIONID");
        if (c != null && !c.isEmpty() && !"null".equals(c)) {
            return c;
        }
        return first("token");
    }

    /** The user of the session, or null. */
    public JsonObject sessionUser() {
        return Server.sessions().user(sessionId());
    }

    /** The caller's user id: the session's user, else an explicit {@code user_id} / {@code userId} parameter. */
    public String userId() {
        JsonObject u = sessionUser();
        if (u != null) {
            return Json.str(u, "id");
        }
        return first("user_id", "userId");
    }

    /** The caller's user record (see {@link #userId}), or null. */
    public JsonObject user() {
        JsonObject u = sessionUser();
        return u != null ? u : Server.store().get("users", first("user_id", "userId"));
    }

    public String header(String name) {
        return exchange.getRequestHeaders().getFirst(name);
    }
}
