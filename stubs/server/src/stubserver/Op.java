package stubserver;

import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import com.google.gson.JsonPrimitive;

import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.Comparator;
import java.util.Date;
import java.util.HashSet;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;
import java.util.Set;
import java.util.function.BiPredicate;
import java.util.function.Function;

/**
 * A generic endpoint over one collection of the store, set up per route: list (paged or not), get,
 * create, update, delete, toggle (add or remove an (owner, target) record) and count. Filters, the
 * owner field, the envelope, the page style and the projection are options, e.g.
 * <pre>
 * table.add(17000, "/v3/user/user_queryUserMessage",
 *     Op.list("userMessages").owner("user_id").sort("create_time", true).page(Paging.legacy("userMessage")).env(Envelope.ROOT));
 * </pre>
 */
public final class Op implements Handler {

    enum Kind { LIST, GET, CREATE, UPDATE, DELETE, TOGGLE, COUNT }

    /** Parameters that carry the session or paging, never record fields. */
    private static final Set<String> NOT_FIELDS = new HashSet<>(Arrays.asList(
            "token", "pageNow", "page", "current", "pageIndex", "pageSize", "size", "currentTime", "curTime"));

    private final Kind kind;
    private final String coll;
    private Envelope env = Envelope.SUCCESS_DATA;
    private Paging paging;
    private String key;
    private final List<BiPredicate<Request, JsonObject>> filters = new ArrayList<>();
    private final Map<String, JsonElement> constants = new LinkedHashMap<>();
    private String ownerField;
    private String idField = "id";
    private String[] idParams = {"id"};
    private String[] fieldSpecs;
    private final List<String> stamps = new ArrayList<>();
    private Comparator<JsonObject> order;
    private Function<JsonObject, JsonObject> view = r -> r;
    private final Set<String> jsonParams = new HashSet<>();
    private String flagParam;
    private String flagOn;

    private Op(Kind kind, String coll) {
        this.kind = kind;
        this.coll = coll;
    }

    public static Op list(String coll) {
        return new Op(Kind.LIST, coll);
    }

    public static Op get(String coll) {
        return new Op(Kind.GET, coll);
    }

    public static Op create(String coll) {
        return new Op(Kind.CREATE, coll);
    }

    public static Op update(String coll) {
        return new Op(Kind.UPDATE, coll);
    }

    public static Op delete(String coll) {
        return new Op(Kind.DELETE, coll);
    }

    public static Op toggle(String coll) {
        return new Op(Kind.TOGGLE, coll);
    }

    public static Op count(String coll) {
        return new Op(Kind.COUNT, coll);
    }

    /** The envelope of the answer (default SUCCESS_DATA). */
    public Op env(Envelope e) {
        this.env = e;
        return this;
    }

    /** List: answer a page in this style (without it the list is answered whole). */
    public Op page(Paging p) {
        this.paging = p;
        return this;
    }

    /** List without paging: wrap the array as {@code {key: [...]}}. Count: the name of the number (default "count"). */
    public Op key(String k) {
        this.key = k;
        return this;
    }

    /** Filter: the record's field equals the first of the parameters present; no filter when none is. */
    public Op eq(String field, String... params) {
        String[] names = params.length == 0 ? new String[]{field} : params;
        filters.add((req, r) -> {
            String v = req.first(names);
            return v == null || v.equals(Json.str(r, field));
        });
        return this;
    }

    /** Filter on a fixed value; create, update and toggle also set it. */
    public Op is(String field, Object value) {
        JsonElement v = value instanceof JsonElement ? (JsonElement) value
                : value instanceof Number ? new JsonPrimitive((Number) value)
                : value instanceof Boolean ? new JsonPrimitive((Boolean) value) : new JsonPrimitive(String.valueOf(value));
        constants.put(field, v);
        String text = Json.str(wrap(field, v), field);
        filters.add((req, r) -> text.equals(Json.str(r, field)));
        return this;
    }

    /** The record field holding the caller's user id: a filter for reads, set on create and toggle. The caller is required. */
    public Op owner(String field) {
        this.ownerField = field;
        return this;
    }

    /** Filter: when the parameter is present, one of the fields contains its text (case-insensitive). */
    public Op like(String param, String... fields) {
        filters.add((req, r) -> {
            String v = req.first(param);
            if (v == null) {
                return true;
            }
            for (String f : fields) {
                String s = Json.str(r, f);
                if (s != null && s.toLowerCase().contains(v.toLowerCase())) {
                    return true;
                }
            }
            return false;
        });
        return this;
    }

    /** Filter: when the parameter (a snapshot time) is present, the field is not later than it. */
    public Op upTo(String field, String param) {
        filters.add((req, r) -> {
            String v = req.first(param);
            String s = Json.str(r, field);
            return v == null || s == null || s.compareTo(v) <= 0;
        });
        return this;
    }

    /** Any other filter on the request and the record. */
    public Op where(BiPredicate<Request, JsonObject> filter) {
        filters.add(filter);
        return this;
    }

    /** Get, update, delete, toggle: the record field that identifies the target and the parameters that carry it (default "id" from "id"). Create keeps a client id given in these parameters. Delete takes a comma-separated list. */
    public Op id(String field, String... params) {
        this.idField = field;
        this.idParams = params.length == 0 ? new String[]{field} : params;
        return this;
    }

    /** Create, update, toggle: the parameters copied into the record, as "name" or "field=param"; default every parameter. */
    public Op fields(String... specs) {
        this.fieldSpecs = specs;
        return this;
    }

    /** Create, update: these parameters hold JSON (e.g. {@code classAssessResult}); they are stored parsed, the rest as text. */
    public Op json(String... params) {
        jsonParams.addAll(Arrays.asList(params));
        return this;
    }

    /** Create, update: set the field to the current time ("yyyy-MM-dd HH:mm:ss"). */
    public Op now(String field) {
        stamps.add(field);
        return this;
    }

    /** List: order by the field (numbers as numbers, else text). */
    public Op sort(String field, boolean descending) {
        Comparator<JsonObject> c = (a, b) -> compare(Json.str(a, field), Json.str(b, field));
        this.order = descending ? c.reversed() : c;
        return this;
    }

    /** The projection applied to each record answered (it gets a copy). */
    public Op view(Function<JsonObject, JsonObject> v) {
        this.view = v;
        return this;
    }

    /** Toggle: the parameter whose value says on (equal to onValue) or off; without it the toggle flips. */
    public Op flag(String param, String onValue) {
        this.flagParam = param;
        this.flagOn = onValue;
        return this;
    }

    @Override
    public Reply handle(Request req) {
        String caller = null;
        if (ownerField != null) {
            caller = req.userId();
            if (caller == null) {
                return env.fail("请先登录");
            }
        }
        Store store = Server.store();
        switch (kind) {
            case LIST: {
                List<JsonObject> items = matching(req, store, caller);
                if (order != null) {
                    items.sort(order);
                }
                List<JsonObject> shown = new ArrayList<>();
                for (JsonObject r : items) {
                    shown.add(view.apply(r.deepCopy()));
                }
                if (paging != null) {
                    return env.ok(paging.build(shown, req));
                }
                JsonArray a = Json.array(shown);
                if (key != null) {
                    JsonObject o = new JsonObject();
                    o.add(key, a);
                    return env.ok(o);
                }
                return env.ok(a);
            }
            case COUNT: {
                JsonObject o = new JsonObject();
                o.addProperty(key == null ? "count" : key, matching(req, store, caller).size());
                return env.ok(o);
            }
            case GET: {
                JsonObject r = target(req, store, caller);
                return r == null ? env.fail("记录不存在") : env.ok(view.apply(r.deepCopy()));
            }
            case CREATE: {
                JsonObject r = new JsonObject();
                String id = req.first(idParams);
                if (id != null) {
                    r.addProperty(idField, id);
                    if (store.first(coll, idField, id) != null) {
                        return env.fail("记录已存在");
                    }
                }
                fill(r, req, caller);
                store.insert(coll, r);
                return env == Envelope.TEXT ? Reply.text(Json.str(r, "id")) : env.ok(view.apply(r.deepCopy()));
            }
            case UPDATE: {
                JsonObject r = target(req, store, caller);
                if (r == null) {
                    return env.fail("记录不存在");
                }
                fill(r, req, null);
                return env.ok(view.apply(r.deepCopy()));
            }
            case DELETE: {
                String ids = req.first(idParams);
                if (ids == null) {
                    return env.fail("缺少参数 " + idParams[0]);
                }
                Set<String> set = new HashSet<>(Arrays.asList(ids.split("\\s*,\\s*")));
                String owner = caller;
                int n = store.deleteWhere(coll, r -> set.contains(Json.str(r, idField))
                        && (owner == null || owner.equals(Json.str(r, ownerField))) && passes(req, r));
                return env.ok(new JsonPrimitive(n));
            }
            case TOGGLE: {
                String target = req.first(idParams);
                if (target == null) {
                    return env.fail("缺少参数 " + idParams[0]);
                }
                List<JsonObject> existing = matching(req, store, caller);
                existing.removeIf(r -> !target.equals(Json.str(r, idField)));
                boolean on = flagParam == null ? existing.isEmpty() : flagOn.equals(req.first(flagParam));
                if (on && existing.isEmpty()) {
                    JsonObject r = new JsonObject();
                    fill(r, req, caller);
                    r.addProperty(idField, target);
                    store.insert(coll, r);
                } else if (!on) {
                    store.list(coll).removeAll(existing);
                }
                int count = store.find(coll, r -> target.equals(Json.str(r, idField)) && passes(req, r)).size();
                JsonObject o = new JsonObject();
                o.addProperty("state", on);
                o.addProperty("count", count);
                return env.ok(o);
            }
            default:
                return env.fail("unsupported");
        }
    }

    private List<JsonObject> matching(Request req, Store store, String caller) {
        return store.find(coll, r -> (caller == null || caller.equals(Json.str(r, ownerField))) && passes(req, r));
    }

    private boolean passes(Request req, JsonObject r) {
        for (BiPredicate<Request, JsonObject> f : filters) {
            if (!f.test(req, r)) {
                return false;
            }
        }
        return true;
    }

    private JsonObject target(Request req, Store store, String caller) {
        String id = req.first(idParams);
        if (id == null) {
            return null;
        }
        for (JsonObject r : matching(req, store, caller)) {
            if (id.equals(Json.str(r, idField))) {
                return r;
            }
        }
        return null;
    }

    private void fill(JsonObject r, Request req, String caller) {
        Set<String> idNames = new HashSet<>(Arrays.asList(idParams));
        if (fieldSpecs == null) {
            for (String name : req.params.keySet()) {
                if (!NOT_FIELDS.contains(name) && !idNames.contains(name)) {
                    r.add(name, value(name, req.param(name)));
                }
            }
        } else {
            for (String spec : fieldSpecs) {
                int eq = spec.indexOf('=');
                String field = eq < 0 ? spec : spec.substring(0, eq);
                String param = eq < 0 ? spec : spec.substring(eq + 1);
                String v = req.param(param);
                if (v != null) {
                    r.add(field, value(param, v));
                }
            }
        }
        for (Map.Entry<String, JsonElement> c : constants.entrySet()) {
            r.add(c.getKey(), c.getValue().deepCopy());
        }
        if (caller != null) {
            r.addProperty(ownerField, caller);
        }
        for (String s : stamps) {
            r.addProperty(s, now());
        }
    }

    private JsonElement value(String param, String text) {
        return jsonParams.contains(param) ? Json.value(text) : new JsonPrimitive(text);
    }

    public static String now() {
        return new SimpleDateFormat("yyyy-MM-dd HH:mm:ss").format(new Date());
    }

    static int compare(String a, String b) {
        if (a == null || b == null) {
            return a == null ? (b == null ? 0 : -1) : 1;
        }
        try {
            return Double.compare(Double.parseDouble(a), Double.parseDouble(b));
        } catch (NumberFormatException e) {
            return a.compareTo(b);
        }
    }

    private static JsonObject wrap(String field, JsonElement v) {
        JsonObject o = new JsonObject();
        o.add(field, v);
        return o;
    }
}
