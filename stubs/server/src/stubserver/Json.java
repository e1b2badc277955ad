package stubserver;

import com.google.gson.Gson;
import com.google.gson.GsonBuilder;
import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import com.google.gson.JsonParser;
import com.google.gson.JsonPrimitive;

/** Small helpers over Gson's tree model, the one JSON library the server uses. */
public final class Json {

    private static final Gson GSON = new GsonBuilder().serializeNulls().disableHtmlEscaping().create();

    private Json() {
    }

    public static JsonElement parse(String text) {
        return JsonParser.parseString(text);
    }

    /** Parses text that should hold a JSON object or array; null when it holds neither. */
    public static JsonElement parseOrNull(String text) {
        if (text == null) {
            return null;
        }
        String t = text.trim();
        if (!(t.startsWith("{") || t.startsWith("["))) {
            return null;
        }
        try {
            return JsonParser.parseString(t);
        } catch (RuntimeException e) {
            return null;
        }
    }

    public static JsonObject obj(String text) {
        return parse(text).getAsJsonObject();
    }

    public static String write(JsonElement e) {
        return GSON.toJson(e);
    }

    /** A field as text: strings as they are, numbers and booleans in their JSON form, null when absent or null. */
    public static String str(JsonObject o, String field) {
        if (o == null) {
            return null;
        }
        JsonElement e = o.get(field);
        if (e == null || e.isJsonNull()) {
            return null;
        }
        if (e.isJsonPrimitive()) {
            JsonPrimitive p = e.getAsJsonPrimitive();
            if (p.isNumber()) {
                String s = p.getAsString();
                // 3.0 read from a file is still the id "3"
                return s.endsWith(".0") ? s.substring(0, s.length() - 2) : s;
            }
            return p.getAsString();
        }
        return write(e);
    }

    public static int integer(JsonObject o, String field, int dflt) {
        String s = str(o, field);
        if (s == null) {
            return dflt;
        }
        try {
            return (int) Double.parseDouble(s.trim());
        } catch (NumberFormatException e) {
            return dflt;
        }
    }

    public static JsonObject copy(JsonObject o) {
        return o.deepCopy();
    }

    public static JsonArray array(Iterable<? extends JsonElement> items) {
        JsonArray a = new JsonArray();
        for (JsonElement e : items) {
            a.add(e);
        }
        return a;
    }

    /** A JSON value for a request parameter: JSON objects and arrays held in the text are parsed, the rest stays text. */
    public static JsonElement value(String text) {
        JsonElement parsed = parseOrNull(text);
        return parsed != null ? parsed : new JsonPrimitive(text);
    }
}
