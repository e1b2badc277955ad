package stubserver;

import com.google.gson.JsonElement;

import java.nio.charset.StandardCharsets;
import java.nio.file.Path;
import java.util.ArrayList;
import java.util.List;

/** What a handler answers: a status, a content type, a body (or a file to stream) and extra headers. */
public final class Reply {

    public final int status;
    public final String contentType;
    public final byte[] body;
    /** A file to send instead of {@link #body}, honouring Range. */
    public final Path file;
    public final List<String[]> headers = new ArrayList<>();

    private Reply(int status, String contentType, byte[] body, Path file) {
        this.status = status;
        this.contentType = contentType;
        this.body = body;
        this.file = file;
    }

    public static Reply json(JsonElement e) {
        return new Reply(200, "application/json;charset=UTF-8", Json.write(e).getBytes(StandardCharsets.UTF_8), null);
    }

    public static Reply text(String s) {
        return text(200, s);
    }

    public static Reply text(int status, String s) {
        return new Reply(status, "text/plain;charset=UTF-8", s.getBytes(StandardCharsets.UTF_8), null);
    }

    public static Reply bytes(int status, String contentType, byte[] body) {
        return new Reply(status, contentType, body, null);
    }

    public static Reply file(Path file, String contentType) {
        return new Reply(200, contentType, null, file);
    }

    public static Reply notFound(String what) {
        return text(404, "not found: " + what);
    }

    public Reply header(String name, String value) {
        headers.add(new String[]{name, value});
        return this;
    }

    /** Sets the session cookie the app's HTTP client keeps and sends back. */
    public Reply sessionCookie(String sessionId) {
        return header("Set-Cookie", "JSESSIONID=" + sessionId + "; Path=/; HttpOnly");
    }
}
