package stubserver;

import com.google.gson.JsonElement;
import com.google.gson.JsonNull;
import com.google.gson.JsonObject;

/**
 * The response envelopes the app's parsers expect. Each route names one.
 * <ul>
 * <li>SUCCESS_DATA {@code {success, error, data}}: train, forum, young-talent, apprentice, question-bank APIs;</li>
 * <li>CODE_MSG {@code {code: 200, msg, data}}: check-in/payment;</li>
 * <li>CODE_MESSAGE {@code {code: "200", message}}: the v3 SMS-code calls (failure codes are strings too);</li>
 * <li>STATUS {@code {status: "200", message, data}}: the v3 login;</li>
 * <li>ROOT the payload itself as the root object (legacy v3 lists and beans);</li>
 * <li>SUCCESS_OBJ {@code {success, message, obj}}: the exam-center API;</li>
 * <li>ARRAY a bare JSON array;</li>
 * <li>TEXT bare text.</li>
 * </ul>
 */
public enum Envelope {
    SUCCESS_DATA, CODE_MSG, CODE_MESSAGE, STATUS, ROOT, SUCCESS_OBJ, ARRAY, TEXT;

    public Reply ok(JsonElement payload) {
        return ok(payload, "");
    }

    public Reply ok(JsonElement payload, String message) {
        JsonElement p = payload == null ? JsonNull.INSTANCE : payload;
        JsonObject o = new JsonObject();
        switch (this) {
            case SUCCESS_DATA:
                o.addProperty("success", true);
                o.addProperty("error", "");
                if (!message.isEmpty()) {
                    o.addProperty("message", message);
                }
                o.add("data", p);
                return Reply.json(o);
            case CODE_MSG:
                o.addProperty("code", 200);
                o.addProperty("msg", message);
                o.add("data", p);
                return Reply.json(o);
            case CODE_MESSAGE:
                o.addProperty("code", "200");
                o.addProperty("message", message);
                return Reply.json(o);
            case STATUS:
                o.addProperty("status", "200");
                o.addProperty("message", message);
                o.add("data", p);
                return Reply.json(o);
            case SUCCESS_OBJ:
                o.addProperty("success", true);
                o.addProperty("message", message);
                o.add("obj", p);
                return Reply.json(o);
            case TEXT:
                return Reply.text(p.isJsonNull() ? "1" : p.isJsonPrimitive() ? p.getAsString() : Json.write(p));
            default:
                return Reply.json(p.isJsonNull() ? new JsonObject() : p);
        }
    }

    /**
     * A refusal in this envelope's own shape ({@code success:false} with the message, code 500, ...).
     * ROOT and ARRAY have none: they answer HTTP 400 with the message, which the app's client reports as a failure.
     * TEXT answers the text "0".
     */
    public Reply fail(String message) {
        JsonObject o = new JsonObject();
        switch (this) {
            case SUCCESS_DATA:
                o.addProperty("success", false);
                o.addProperty("error", message);
                return Reply.json(o);
            case CODE_MSG:
                o.addProperty("code", 500);
                o.addProperty("msg", message);
                return Reply.json(o);
            case CODE_MESSAGE:
                return code(this, "500", message);
            case STATUS:
                return code(this, "510", message);
            case SUCCESS_OBJ:
                o.addProperty("success", false);
                o.addProperty("message", message);
                return Reply.json(o);
            case TEXT:
                return Reply.text("0");
            default:
                return Reply.text(400, message);
        }
    }

    /** A CODE_MESSAGE or STATUS answer with the given status code. */
    public static Reply code(Envelope e, String code, String message) {
        JsonObject o = new JsonObject();
        o.addProperty(e == STATUS ? "status" : "code", code);
        o.addProperty("message", message);
        return Reply.json(o);
    }
}
