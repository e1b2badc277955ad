package stubserver;

import com.google.gson.JsonArray;
import com.google.gson.JsonObject;

import java.util.ArrayList;
import java.util.List;

/**
 * The encyclopedia on 17000 {@code /v3/baike}: categories, entry lists by category
 * (newest first with orderBy 1, most read first otherwise; a search by relevance with orderBy 0),
 * keyword suggestions, search, and one
 * entry (which counts a read).
 * <p>
 * Collections: {@code baikeTypes} (id, name) and {@code baike} (id, typeid, title, brief, pic,
 * content: the entry's HTML, create_time, views).
 */
public final class Baike implements Module {

    private static final int P = 17000;
    private static final String B = "/v3/baike/";
    private static final String TYPES = "baikeTypes";
    private static final String ENTRIES = "baike";
    /** Where the search screen sends a keyword it should look up on the web. */
    private static final String WEB_SEARCH = "https://www.baidu.com/s?wd=";

    @Override
    public void register(RouteTable t) {
        t.add(P, B + "baike_getTypeList", r -> Envelope.ARRAY.ok(Json.array(Server.store().all(TYPES))));
        t.add(P, B + "baike_getList", this::list);
        t.add(P, B + "baike_getKeyWord", this::keywords);
        t.add(P, B + "baike_getSearList", this::search);
        t.add(P, B + "baike_getBaikeById", this::entry);
    }

    private List<JsonObject> matching(Request r, String title) {
        // typeid "0" is the category "全部"
        String typeid = "0".equals(r.first("typeid")) ? null : r.first("typeid");
        String time = r.first("time");
        List<JsonObject> items = Server.store().find(ENTRIES, x -> (typeid == null || typeid.equals(Json.str(x, "typeid")))
                && (title == null || contains(Json.str(x, "title"), title) || contains(Json.str(x, "brief"), title))
                && (time == null || Json.str(x, "create_time") == null || Json.str(x, "create_time").compareTo(time) <= 0));
        String order = r.first("orderBy");
        items.sort((a, b) -> Integer.compare(Json.integer(b, "views", 0), Json.integer(a, "views", 0)));
        if ("1".equals(order)) {
            items.sort((a, b) -> Op.compare(Json.str(b, "create_time"), Json.str(a, "create_time")));
        } else if (title != null && !"2".equals(order)) {
            // relevance: entries whose title holds the words before those where only the brief does
            items.sort((a, b) -> Boolean.compare(contains(Json.str(b, "title"), title), contains(Json.str(a, "title"), title)));
        }
        return items;
    }

    private static boolean contains(String s, String part) {
        return s != null && s.toLowerCase().contains(part.toLowerCase());
    }

    /** The page of entries with the list key and page count the app reads. */
    private static JsonObject page(List<JsonObject> items, Request r) {
        int size = Paging.pageSize(r);
        int pageNow = Paging.pageNow(r);
        JsonArray list = new JsonArray();
        for (int i = (pageNow - 1) * size; i < Math.min(items.size(), pageNow * size); i++) {
            JsonObject e = items.get(i);
            JsonObject o = new JsonObject();
            o.addProperty("id", Json.str(e, "id"));
            o.addProperty("title", Json.str(e, "title"));
            o.addProperty("brief", Json.str(e, "brief"));
            o.addProperty("pic", Json.str(e, "pic"));
            list.add(o);
        }
        JsonObject out = new JsonObject();
        out.add("baikeList", list);
        out.addProperty("pageCount", (items.size() + size - 1) / size);
        out.addProperty("pageNow", pageNow);
        return out;
    }

    private Reply list(Request r) {
        return Envelope.ROOT.ok(page(matching(r, null), r));
    }

    private Reply keywords(Request r) {
        String title = r.first("title");
        JsonArray out = new JsonArray();
        if (title != null) {
            for (JsonObject e : Server.store().find(ENTRIES, x -> contains(Json.str(x, "title"), title))) {
                out.add(Json.str(e, "title"));
            }
        }
        return Envelope.ARRAY.ok(out);
    }

    private Reply search(Request r) {
        String title = r.first("title");
        List<JsonObject> items = title == null ? new ArrayList<>() : matching(r, title);
        JsonObject out = page(items, r);
        JsonArray words = new JsonArray();
        for (JsonObject e : items) {
            if (words.size() < 10) {
                words.add(Json.str(e, "title"));
            }
        }
        out.add("keyWordList", words);
        try {
            out.addProperty("goBaiduUrl", WEB_SEARCH + java.net.URLEncoder.encode(title == null ? "" : title, "UTF-8"));
        } catch (java.io.UnsupportedEncodingException e) {
            out.addProperty("goBaiduUrl", WEB_SEARCH);
        }
        return Envelope.ROOT.ok(out);
    }

    private Reply entry(Request r) {
        JsonObject e = Server.store().get(ENTRIES, r.first("id"));
        if (e == null) {
            return Envelope.ROOT.fail("词条不存在");
        }
        e.addProperty("views", Json.integer(e, "views", 0) + 1);
        return Envelope.ROOT.ok(e.deepCopy());
    }
}
