package stubserver;

import com.google.gson.JsonArray;
import com.google.gson.JsonObject;

import java.util.ArrayList;
import java.util.HashSet;
import java.util.List;
import java.util.Set;

/**
 * The regional learning portal on 17000 {@code /v4/cityknowledge}: its home page
 * (banner, recommended courses, the sections with their courses) and the courses of a section or
 * of one of its sub-channels.
 * <p>
 * Collections: {@code cityColumns} (the portal's sections: id, column_name, sort_num; and their
 * sub-channels, which carry pid: the section or the sub-channel above), the courses in
 * {@code learns} (knowledge_id: the section or a sub-channel, is_recomm 1 recommended, view_nums,
 * create_time).
 */
public final class CityKnowledge implements Module {

    private static final int P = 17000;
    private static final String C = "/v4/cityknowledge/";
    private static final int SECTION_SIZE = 4;

    @Override
    public void register(RouteTable t) {
        t.add(P, C + "cityknowledge_toIndexBest", this::index);
        t.add(P, C + "cityknowledge_queryLearnListBykngId", this::courses);
    }

    /** The sub-channels right under a section or sub-channel (pid), by sort_num. */
    private static List<JsonObject> subChannels(String parent) {
        List<JsonObject> l = Server.store().find("cityColumns", x -> parent == null ? Json.str(x, "pid") == null : parent.equals(Json.str(x, "pid")));
        l.sort((a, b) -> Op.compare(Json.str(a, "sort_num"), Json.str(b, "sort_num")));
        return l;
    }

    /** The section's id with the ids of its sub-channels. */
    private static Set<String> channels(String section) {
        Set<String> ids = new HashSet<>();
        ids.add(section);
        for (JsonObject k : subChannels(section)) {
            ids.add(Json.str(k, "id"));
        }
        return ids;
    }

    private static List<JsonObject> learnsOf(Set<String> channels) {
        List<JsonObject> l = Server.store().find("learns", x -> channels.contains(Json.str(x, "knowledge_id")));
        l.sort((a, b) -> Op.compare(Json.str(b, "create_time"), Json.str(a, "create_time")));
        return l;
    }

    private Reply index(Request r) {
        Set<String> all = new HashSet<>();
        JsonArray columns = new JsonArray();
        for (JsonObject s : subChannels(null)) {
            Set<String> ids = channels(Json.str(s, "id"));
            all.addAll(ids);
            JsonObject c = s.deepCopy();
            JsonArray learns = new JsonArray();
            for (JsonObject l : learnsOf(ids)) {
                if (learns.size() < SECTION_SIZE) {
                    learns.add(l.deepCopy());
                }
            }
            c.add("learnList", learns);
            columns.add(c);
        }
        List<JsonObject> learns = learnsOf(all);
        JsonArray big = new JsonArray();
        JsonArray recomm = new JsonArray();
        for (JsonObject l : learns) {
            if (big.size() < 3 && Json.str(l, "img") != null) {
                big.add(l.deepCopy());
            }
            if ("1".equals(Json.str(l, "is_recomm"))) {
                recomm.add(l.deepCopy());
            }
        }
        JsonArray recommBig = new JsonArray();
        if (recomm.size() > 0) {
            recommBig.add(recomm.get(0).deepCopy());
        }
        JsonObject o = new JsonObject();
        o.add("bigImgList", big);
        o.add("recommBigIndex", recommBig);
        o.add("recommList", recomm);
        o.add("columnList", columns);
        return Envelope.ROOT.ok(o);
    }

    /** orderBy 2: most viewed first; otherwise newest first. */
    private Reply courses(Request r) {
        String kng = r.first("kng_id");
        if (kng == null) {
            return Reply.text("504");
        }
        List<JsonObject> learns = new ArrayList<>(learnsOf(channels(kng)));
        if ("2".equals(r.first("orderBy"))) {
            learns.sort((a, b) -> Integer.compare(Json.integer(b, "view_nums", 0), Json.integer(a, "view_nums", 0)));
        }
        JsonObject page = Paging.legacy("learnList").build(learns, r);
        JsonArray subs = new JsonArray();
        for (JsonObject k : subChannels(kng)) {
            JsonObject s = new JsonObject();
            s.addProperty("id", Json.str(k, "id"));
            s.addProperty("name", Json.str(k, "column_name"));
            subs.add(s);
        }
        page.add("knowledgeList", subs);
        return Envelope.ROOT.ok(page);
    }
}
