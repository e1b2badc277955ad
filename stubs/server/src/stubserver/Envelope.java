package stubserver;

import com.google.gson.JsonElement;
import com.google.gson.JsonNull;
import com.google.gson.JsonObject;

/**
 * The response envelopes the app's parsers expect. Each route names one.
 * <ul>
 * <li>E1 {@code {success, error, data}}: train, forum, young-talent, apprentice, question-bank APIs;</li>
 * <li>E2 {@code {code: 200, msg, data}}: check-in/payment;</li>
 * <li>E2B {@code {code: "200", message}}: the v3 SMS-code calls (failure codes are strings too);</li>
 * <li>E3 {@code {status: "200", message, data}}: the v3 login;</li>
 * <li>E4 the payload itself as the root object (legacy v3 lists and beans);</li>
 * <li>E5 {@code {success, message, obj}}: the exam-center API;</li>
 * <li>E6 a bare JSON array;</li>
 * <li>E7 bare text.</li>
 * </ul>
 */
public enum Envelope {
    E1, E2, E2B, E3, E4, E5, E6, E7;

    public Reply ok(JsonElement payload) {
        return ok(payload, "");
    }

    public Reply ok(JsonElement payload, String message) {
        JsonElement p = payload == null ? JsonNull.INSTANCE : payload;
        JsonObject o = new JsonObject();
        switch (this) {
            case E1:
                o.addProperty("success", true);
                o.addProperty("error", "");
                if (!message.isEmpty()) {
                    o.addProperty("message", message);
                }
                o.add("data", p);
                return Reply.json(o);
            case E2:
                o.addProperty("code", 200);
                o.addProperty("msg", message);
                o.add("data", p);
                return Reply.json(o);
            case E2B:
                o.addProperty("code", "200");
                o.addProperty("message", message);
                return Reply.json(o);
            case E3:
                o.addProperty("status", "200");
                o.addProperty("message", message);
                o.add("data", p);
                return Reply.json(o);
            case E5:
                o.addProperty("success", true);
                o.addProperty("message", message);
                o.add("obj", p);
                return Reply.json(o);
            case E7:
                return Reply.text(p.isJsonNull() ? "1" : p.isJsonPrimitive() ? p.getAsString() : Json.write(p));
            default:
                return Reply.json(p.isJsonNull() ? new JsonObject() : p);
        }
    }

    /**
     * A refusal in this envelope's own shape ({@code success:false} with the message, code 500, ...).
     * E4 and E6 have none: they answer HTTP 400 with the message, which the app's client reports as a failure.
     * E7 answers the text "0".
     */
    public Reply fail(String message) {
        JsonObject o = new JsonObject();
        switch (this) {
            case E1:
                o.addProperty("success", false);
                o.addProperty("error", message);
                return Reply.json(o);
            case E2:
                o.addProperty("code", 500);
                o.addProperty("msg", message);
                return Reply.json(o);
            case E2B:
                return code(this, "500", message);
            case E3:
                return code(this, "510", message);
            case E5:
                o.addProperty("success", false);
                o.addProperty("message", message);
                return Reply.json(o);
            case E7:
                return Reply.text("0");
            default:
                return Reply.text(400, message);
        }
    }

    /** An E2B or E3 answer with the given status code. */
    public static Reply code(Envelope e, String code, String message) {
        JsonObject o = new JsonObject();
        o.addProperty(e == E3 ? "status" : "code", code);
        o.addProperty("message", message);
        return Reply.json(o);
    }
}
