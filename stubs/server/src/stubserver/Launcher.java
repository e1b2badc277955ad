package stubserver;

import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;

import java.time.LocalDate;
import java.util.ArrayList;
import java.util.Comparator;
import java.util.List;

/**
 * What the launcher's path asks for besides the login: the launch advertisement (collection
 * {@code acts}), the knowledge channels offered at the first student sign-in ({@code knowledge})
 * and the workbench menu per role ({@code appMenus}).
 */
final class Launcher implements Module {

    @Override
    public void register(RouteTable t) {
        t.add(17000, "/v3/act/act_queryActInfo", this::currentAct);
        t.add(17000, "/v3/knowledge/knowledge_getKnowLedgeList", this::knowledgeList);
        t.add(17300, "/scTrainApiV3/user/getAppMenuList", this::appMenuList);
    }

    /**
     * ROOT: the advertisement whose startdate..enddate (yyyy-MM-dd) covers today (id, img_stream as
     * Base64, startdate, enddate, acthome, flag); the text "false" when none does.
     */
    Reply currentAct(Request req) {
        String today = LocalDate.now().toString();
        for (JsonObject act : Server.store().list("acts")) {
            String start = Json.str(act, "startdate");
            String end = Json.str(act, "enddate");
            if (start != null && end != null && start.compareTo(today) <= 0 && end.compareTo(today) >= 0) {
                return Envelope.ROOT.ok(act.deepCopy());
            }
        }
        return Envelope.TEXT.ok(new com.google.gson.JsonPrimitive("false"));
    }

    /** ARRAY: the knowledge channels in store order, each {id, name, is_edit}. */
    Reply knowledgeList(Request req) {
        JsonArray out = new JsonArray();
        for (JsonObject k : Server.store().list("knowledge")) {
            JsonObject o = new JsonObject();
            o.addProperty("id", Json.str(k, "id"));
            o.addProperty("name", Json.str(k, "name"));
            o.addProperty("is_edit", Json.integer(k, "is_edit", 0));
            out.add(o);
        }
        return Envelope.ARRAY.ok(out);
    }

    /**
     * SUCCESS_DATA: the menu groups whose {@code usertypes} hold the caller's usertype, by {@code sort}; each
     * {name, children: [{name, icon, href, type}]} (type 2 a web page at href, 3 a native screen key).
     */
    Reply appMenuList(Request req) {
        JsonObject user = req.user();
        if (user == null) {
            return Envelope.SUCCESS_DATA.fail("请先登录");
        }
        int usertype = Json.integer(user, "usertype", 1);
        List<JsonObject> groups = new ArrayList<>();
        for (JsonObject g : Server.store().list("appMenus")) {
            JsonElement types = g.get("usertypes");
            if (types != null && types.isJsonArray()) {
                for (JsonElement e : types.getAsJsonArray()) {
                    if (e.getAsInt() == usertype) {
                        groups.add(g);
                        break;
                    }
                }
            }
        }
        groups.sort(Comparator.comparingInt(g -> Json.integer(g, "sort", 0)));
        JsonArray out = new JsonArray();
        for (JsonObject g : groups) {
            JsonObject o = new JsonObject();
            o.addProperty("name", Json.str(g, "name"));
            JsonElement children = g.get("children");
            o.add("children", children == null ? new JsonArray() : children.deepCopy());
            out.add(o);
        }
        return Envelope.SUCCESS_DATA.ok(out);
    }
}
