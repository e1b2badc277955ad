package stubserver;

import com.google.gson.JsonObject;

import java.nio.file.Files;
import java.nio.file.Path;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

/**
 * The update document, the talent cache version, and files: any request no route answers is served
 * from {@code <dataDir>/files/<path>} or from the uploads, with HTTP Range. A {@code token} parameter,
 * when sent, must be a live session id (the app appends {@code ?token=<JSESSIONID>} to media and file URLs).
 */
public final class StaticFiles implements Module {

    private static final Map<String, String> TYPES = new HashMap<>();

    static {
        String[][] t = {
                {"html", "text/html;charset=UTF-8"}, {"htm", "text/html;charset=UTF-8"}, {"xml", "text/xml;charset=UTF-8"},
                {"json", "application/json;charset=UTF-8"}, {"txt", "text/plain;charset=UTF-8"}, {"css", "text/css"},
                {"js", "application/javascript"}, {"png", "image/png"}, {"jpg", "image/jpeg"}, {"jpeg", "image/jpeg"},
                {"gif", "image/gif"}, {"svg", "image/svg+xml"}, {"webp", "image/webp"}, {"mp4", "video/mp4"},
                {"m3u8", "application/vnd.apple.mpegurl"}, {"mp3", "audio/mpeg"}, {"m4a", "audio/mp4"},
                {"pdf", "application/pdf"}, {"apk", "application/vnd.android.package-archive"},
        };
        for (String[] e : t) {
            TYPES.put(e[0], e[1]);
        }
    }

    @Override
    public void register(RouteTable table) {
        table.add(17800, "/version.xml", StaticFiles::versionXml);
        table.add(19220, "/cache/static/updateversion/talentcacheversion.json", StaticFiles::talentCacheVersion);
    }

    /**
     * The update check: the first record of the {@code version} collection as
     * {@code <update><versionCode/><displayMessage/><downloadURL/><is_update/><islogout/></update>}.
     */
    static Reply versionXml(Request req) {
        List<JsonObject> v = Server.store().list("version");
        if (v.isEmpty()) {
            return Reply.notFound(req.path);
        }
        JsonObject r = v.get(0);
        StringBuilder sb = new StringBuilder("<?xml version=\"1.0\" encoding=\"utf-8\"?>\n<update>\n");
        for (String el : new String[]{"versionCode", "displayMessage", "downloadURL", "is_update", "islogout"}) {
            String value = Json.str(r, el);
            sb.append("  <").append(el).append('>').append(escape(value == null ? "" : value)).append("</").append(el).append(">\n");
        }
        sb.append("</update>\n");
        return Reply.bytes(200, "text/xml;charset=UTF-8", sb.toString().getBytes(java.nio.charset.StandardCharsets.UTF_8));
    }

    /** SUCCESS_DATA {@code data.version}: the {@code talentCacheVersion} of the first {@code version} record. */
    static Reply talentCacheVersion(Request req) {
        List<JsonObject> v = Server.store().list("version");
        if (v.isEmpty() || Json.str(v.get(0), "talentCacheVersion") == null) {
            return Envelope.SUCCESS_DATA.fail("没有版本信息");
        }
        JsonObject data = new JsonObject();
        data.addProperty("version", Json.integer(v.get(0), "talentCacheVersion", 0));
        return Envelope.SUCCESS_DATA.ok(data);
    }

    /** A file for the request path from the uploads or the data folder's {@code files}. */
    static Reply serve(Request req) {
        String token = req.param("token");
        if (token != null && !Server.sessions().isOpen(token)) {
            return Reply.text(403, "token is not a live session");
        }
        Path file = Server.uploads().resolve(req.path);
        if (file == null && Server.dataDir() != null) {
            Path base = Server.dataDir().resolve("files").toAbsolutePath().normalize();
            Path p = base.resolve(req.path.replaceFirst("^/+", "")).normalize();
            if (p.startsWith(base)) {
                if (Files.isDirectory(p)) {
                    p = p.resolve("index.html");
                }
                if (Files.isRegularFile(p)) {
                    file = p;
                }
            }
        }
        if (file == null) {
            return Reply.notFound(req.path);
        }
        String name = file.getFileName().toString();
        int dot = name.lastIndexOf('.');
        String type = dot < 0 ? null : TYPES.get(name.substring(dot + 1).toLowerCase());
        return Reply.file(file, type == null ? "application/octet-stream" : type);
    }

    private static String escape(String s) {
        return s.replace("&", "&amp;").replace("<", "&lt;").replace(">", "&gt;");
    }
}
