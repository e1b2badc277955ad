package stubserver;

import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import com.google.gson.JsonPrimitive;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.Comparator;
import java.util.HashSet;
import java.util.LinkedHashSet;
import java.util.List;
import java.util.Objects;
import java.util.Set;
import java.util.function.Predicate;

/**
 * The learning library on 17000: featured home, course lists by channel, type,
 * price and station, search with hot words, course detail and lessons, related courses, play
 * counts, positions and finishes, favourites, comments with replies and likes, play-history
 * sync, news articles and the "new shares" check.
 * <p>
 * Collections: {@code learns} (a course: the Learn fields; {@code type} 1 video, 2 audio,
 * 3 document; {@code knowledge_id} its channel, {@code station_id} its job station,
 * {@code isfree} "0" free, "1" paid), {@code lessons} (learn_id, sortnum_, the Lesson fields),
 * {@code knowledge} (the channels: id, name, is_edit, pid for a second level), {@code stations}
 * (id, name, order), {@code hotSearches} (title, nums), {@code collects} (user_id, learn_id,
 * create_time), {@code comments} (learn_id and the comment fields), {@code commentReplies}
 * (pid = comment id, flag 1 reply, 2 like), {@code learnHistory} and {@code lessonHistory} (the
 * two local play-history tables per user_id), {@code playFinishes}, {@code resourcePlays},
 * {@code informations} (id, title, type, pic, pub_time, content: the article page), {@code shares} (create_time).
 */
public final class Learning implements Module {

    private static final int P = 17000;
    private static final String K = "/v3/knowledge/knowledge_";
    private static final Envelope E = Envelope.ROOT;
    private static final String NEWS_PAGES = "/hm5/information/";

    @Override
    public void register(RouteTable t) {
        t.add(P, K + "toIndexBest", this::indexBest);
        t.add(P, K + "likeLearn", r -> E.ok(Paging.legacy("learnList").build(sorted(published(null), "view_nums", true), r)));
        t.add(P, K + "getLearnAllList", r -> E.ok(Paging.legacy("learnList").build(
                sorted(published(l -> upTo(l, r.first("time", "currentTime"))), "create_time", true), r)));
        t.add(P, "/v3/knowledgeType/knowledgeType_queryLearnListBykngId", this::byKnowledge);
        t.add(P, "/v3/knowledgeType/knowledgeType_queryLearnListBySecond", this::byKnowledge);
        t.add(P, K + "getLearnListByKngid", this::byKnowledge);
        t.add(P, K + "toLearnDetail", this::detail);
        t.add(P, K + "getRelateLearn", this::relate);
        t.add(P, K + "getLearnPostion", this::position);
        t.add(P, K + "queryListByType", this::byType);
        t.add(P, K + "getLastLearnList", r -> E.ok(Paging.legacy("learnList").build(
                sorted(published(l -> eq(l, "type", r.first("local"))), "create_time", true), r)));
        t.add(P, K + "queryDocList", r -> {
            JsonObject o = new JsonObject();
            o.add("bigImgList", Json.array(published(l -> "3".equals(Json.str(l, "type")) && "1".equals(Json.str(l, "is_top")))));
            return E.ok(o);
        });
        t.add(P, K + "queryNewDocList", r -> E.ok(Paging.legacy("learnList").build(
                sorted(published(l -> "3".equals(Json.str(l, "type"))), "create_time", true), r)));
        t.add(P, K + "getDocContentList", this::docClasses);
        t.add(P, K + "getDocListByClass", this::docsByClass);
        t.add(P, K + "playFinish", this::playFinish);
        t.add(P, "/v3/resourcePlay/resourcePlay_playResource", this::playResource);
        t.add(P, K + "doCollect", this::doCollect);
        t.add(P, K + "getCommentCollect", this::commentCollect);
        t.add(P, K + "getStationList", r -> Envelope.ARRAY.ok(Json.array(sorted(Server.store().all("stations"), "order", false))));
        t.add(P, K + "getLearnByStaId", r -> E.ok(Paging.legacy("rows").build(
                sorted(published(l -> eq(l, "station_id", r.first("stationid"))), "create_time", true), r)));
        t.add(P, "/v3/soso/soso_getAllHotSoList", r -> Envelope.ARRAY.ok(Json.array(sorted(Server.store().all("hotSearches"), "nums", true))));
        t.add(P, "/v3/soso/soso_getKeyWord", this::keyWords);
        t.add(P, "/v3/soso/soso_toSearList", this::search);
        t.add(P, "/v3/comment/comment_queryCommentList", this::commentList);
        t.add(P, "/v3/comment/comment_saveComment", this::saveComment);
        t.add(P, "/v3/comment/comment_saveRep", this::saveRep);
        t.add(P, "/v3/comment/comment_delComment", this::delComment);
        t.add(P, "/v3/comment/comment_cancelPraise", this::cancelPraise);
        t.add(P, "/v3/user/user_queryCollectList", this::collectList);
        t.add(P, "/v3/user/user_delCollect", this::delCollect);
        t.add(P, "/v3/user/user_deletePlayLearnHistory", this::deleteHistory);
        t.add(P, "/v3/login/login_ansyPlayRecord", this::syncPlayRecord);
        t.add(P, "/v3/information/information_getList", this::informations);
        t.addPrefix(17800, NEWS_PAGES, this::newsPage);
        t.add(P, "/v3/share/share_loadShareLastDataNum", r -> {
            String since = r.first("curTime");
            boolean newer = !Server.store().find("shares", s -> since == null || compareTime(Json.str(s, "create_time"), since) > 0).isEmpty();
            return Reply.text(String.valueOf(newer));
        });
    }

    // ---- lists of courses ----

    /** Published courses (deltag not 1) passing the filter, as copies. */
    private static List<JsonObject> published(Predicate<JsonObject> filter) {
        List<JsonObject> out = new ArrayList<>();
        for (JsonObject l : Server.store().all("learns")) {
            if (!"1".equals(Json.str(l, "deltag")) && (filter == null || filter.test(l))) {
                out.add(l.deepCopy());
            }
        }
        return out;
    }

    private static List<JsonObject> sorted(List<JsonObject> items, String field, boolean descending) {
        Comparator<JsonObject> c = (a, b) -> Op.compare(Json.str(a, field), Json.str(b, field));
        items.sort(descending ? c.reversed() : c);
        return items;
    }

    private static boolean eq(JsonObject r, String field, String value) {
        return value == null || value.isEmpty() || value.equals(Json.str(r, field));
    }

    private static boolean upTo(JsonObject r, String time) {
        String t = Json.str(r, "create_time");
        return time == null || time.isEmpty() || t == null || compareTime(t, time) <= 0;
    }

    private static int compareTime(String a, String b) {
        return a == null ? -1 : a.compareTo(b);
    }

    /** The channel and its second-level channels (pid), for a filter on knowledge_id. */
    private static Set<String> channelTree(String id) {
        Set<String> ids = new LinkedHashSet<>();
        if (id == null || id.isEmpty()) {
            return ids;
        }
        ids.add(id);
        for (JsonObject k : Server.store().all("knowledge")) {
            if (id.equals(Json.str(k, "pid"))) {
                ids.add(Json.str(k, "id"));
            }
        }
        return ids;
    }

    /**
     * Courses of a channel ("knowledgeid", "kng_id"; none or "001" means all), of a type ("type"
     * 1–3, 0 all), free or paid ("isfree" 0/1, -1 all), newest ("orderBy" 1) or hottest (0, 2);
     * with the channel's second-level channels as knowledgeList (for all: the top-level channels).
     */
    private Reply byKnowledge(Request r) {
        String kng = r.first("knowledgeid", "kng_id");
        Set<String> tree = "001".equals(kng) ? new HashSet<>() : channelTree(kng);
        String type = r.first("type");
        String isfree = r.first("isfree");
        List<JsonObject> learns = published(l -> (tree.isEmpty() || tree.contains(Json.str(l, "knowledge_id")))
                && (type == null || "0".equals(type) || type.equals(Json.str(l, "type")))
                && (isfree == null || "-1".equals(isfree) || isfree.equals(Json.str(l, "isfree")))
                && upTo(l, r.first("currentTime")));
        sorted(learns, "1".equals(r.first("orderBy")) ? "create_time" : "view_nums", true);
        JsonObject page = Paging.legacy("learnList").build(learns, r);
        JsonArray children = new JsonArray();
        String parent = kng == null || kng.isEmpty() || "001".equals(kng) ? null : kng;
        for (JsonObject k : Server.store().all("knowledge")) {
            if (parent == null ? Json.str(k, "pid") == null : parent.equals(Json.str(k, "pid"))) {
                JsonObject o = new JsonObject();
                o.addProperty("id", Json.str(k, "id"));
                o.addProperty("name", Json.str(k, "name"));
                children.add(o);
            }
        }
        page.add("knowledgeList", children);
        return E.ok(page);
    }

    /** The featured page: banners (is_top 1), recommended (is_recomm 1), hottest, news, the courses of the user's station (post_id), "guess you like". */
    private Reply indexBest(Request r) {
        JsonObject o = new JsonObject();
        o.add("bigImgList", Json.array(published(l -> "1".equals(Json.str(l, "is_top")))));
        List<JsonObject> recomm = published(l -> "1".equals(Json.str(l, "is_recomm")));
        o.add("recommList", Json.array(recomm));
        o.add("recommBigIndex", Json.array(recomm.isEmpty() ? recomm : recomm.subList(0, 1)));
        List<JsonObject> hot = sorted(published(null), "view_nums", true);
        o.add("hotList", Json.array(hot.subList(0, Math.min(6, hot.size()))));
        List<JsonObject> infos = sorted(Server.store().all("informations"), "pub_time", true);
        o.add("infoList", Json.array(copies(infos.subList(0, Math.min(3, infos.size())))));
        String post = r.first("post_id");
        o.add("stationList", Json.array(sorted(published(l -> post != null && post.equals(Json.str(l, "station_id"))), "view_nums", true)));
        JsonObject like = Paging.legacy("learnList").build(sorted(published(null), "create_time", true), 1, Paging.DEFAULT_SIZE);
        o.add("likeList", like.get("learnList"));
        o.addProperty("page_count", like.get("pageCount").getAsInt());
        return E.ok(o);
    }

    /** A type's page (1 video, 2 audio): banners (is_top 1), the six hottest, the newest page. */
    private Reply byType(Request r) {
        String type = r.first("type");
        JsonObject o = new JsonObject();
        o.add("bigImgList", Json.array(published(l -> eq(l, "type", type) && "1".equals(Json.str(l, "is_top")))));
        List<JsonObject> hot = sorted(published(l -> eq(l, "type", type)), "view_nums", true);
        o.add("hotList", Json.array(hot.subList(0, Math.min(6, hot.size()))));
        o.add("newList", Paging.legacy("learnList").build(sorted(published(l -> eq(l, "type", type)), "create_time", true),
                1, Paging.DEFAULT_SIZE).get("learnList"));
        return E.ok(o);
    }

    /** The document classes (dicts of kind "docType") and the top-level channels. */
    private Reply docClasses(Request r) {
        JsonArray classes = new JsonArray();
        for (JsonObject d : Server.store().find("dicts", d -> "docType".equals(Json.str(d, "kind")))) {
            JsonObject c = new JsonObject();
            c.addProperty("id", Json.str(d, "value"));
            c.addProperty("name", Json.str(d, "name"));
            classes.add(c);
        }
        JsonObject o = new JsonObject();
        o.add("dicContentList", classes);
        o.add("knowledgeList", Json.array(copies(Server.store().find("knowledge", k -> Json.str(k, "pid") == null))));
        return E.ok(o);
    }

    /** Documents of a channel ("001" all) and class ("doclassid" doc_type, empty all), newest (orderBy 1) or hottest. */
    private Reply docsByClass(Request r) {
        String kng = r.first("knowledgeid");
        Set<String> tree = "001".equals(kng) ? new HashSet<>() : channelTree(kng);
        List<JsonObject> docs = published(l -> "3".equals(Json.str(l, "type")) && eq(l, "doc_type", r.first("doclassid"))
                && (tree.isEmpty() || tree.contains(Json.str(l, "knowledge_id"))) && upTo(l, r.first("currentTime")));
        return E.ok(Paging.legacy("learnList").build(sorted(docs, "1".equals(r.first("orderBy")) ? "create_time" : "view_nums", true), r));
    }

    private static List<JsonObject> copies(List<JsonObject> items) {
        List<JsonObject> out = new ArrayList<>();
        for (JsonObject i : items) {
            out.add(i.deepCopy());
        }
        return out;
    }

    // ---- one course ----

    private static List<JsonObject> lessonsOf(String learnId) {
        return sorted(copies(Server.store().find("lessons", l -> learnId != null && learnId.equals(Json.str(l, "learn_id")))), "sortnum_", false);
    }

    private Reply detail(Request r) {
        JsonObject learn = Server.store().get("learns", r.first("id"));
        if (learn == null) {
            return E.fail("课程不存在");
        }
        JsonObject o = new JsonObject();
        o.add("detail", learn.deepCopy());
        o.add("lessonList", Json.array(lessonsOf(Json.str(learn, "id"))));
        return E.ok(o);
    }

    /** Courses of the same channel and type (the related screens open them as such), the course itself left out. */
    private Reply relate(Request r) {
        JsonObject learn = Server.store().get("learns", r.first("learn_id"));
        String kng = learn == null ? null : Json.str(learn, "knowledge_id");
        List<JsonObject> related = published(l -> learn != null && !Json.str(l, "id").equals(Json.str(learn, "id"))
                && kng != null && kng.equals(Json.str(l, "knowledge_id")) && Objects.equals(Json.str(learn, "type"), Json.str(l, "type")));
        return E.ok(Paging.legacy("learnList").build(sorted(related, "view_nums", true), r));
    }

    /** The course with the lesson and position the user last played (else its first lesson). */
    private Reply position(Request r) {
        JsonObject learn = Server.store().get("learns", r.first("learn_id"));
        if (learn == null) {
            return E.fail("课程不存在");
        }
        JsonObject l = learn.deepCopy();
        String user = r.userId();
        JsonObject last = null;
        for (JsonObject h : Server.store().find("learnHistory", h -> Json.str(learn, "id").equals(Json.str(h, "learn_id"))
                && user != null && user.equals(Json.str(h, "user_id")))) {
            last = h;
        }
        List<JsonObject> lessons = lessonsOf(Json.str(learn, "id"));
        JsonObject lesson = null;
        for (JsonObject s : lessons) {
            if (last != null && Json.str(s, "id").equals(Json.str(last, "lesson_id"))) {
                lesson = s;
            }
        }
        if (lesson == null && !lessons.isEmpty()) {
            lesson = lessons.get(0);
        }
        if (lesson != null) {
            l.addProperty("res_id_", Json.str(lesson, "id"));
            l.addProperty("res_name_", Json.str(lesson, "name"));
            l.addProperty("res_url_", Json.str(lesson, "enter_url"));
            l.addProperty("sortnum_", Json.integer(lesson, "sortnum_", 0));
            String lessonId = Json.str(lesson, "id");
            long pos = 0;
            for (JsonObject h : Server.store().find("lessonHistory", h -> lessonId.equals(Json.str(h, "lesson_id"))
                    && user != null && user.equals(Json.str(h, "user_id")))) {
                pos = Long.parseLong(Json.str(h, "position") == null ? "0" : Json.str(h, "position"));
            }
            l.addProperty("position_", pos);
        }
        JsonObject o = new JsonObject();
        o.add("learn", l);
        return E.ok(o);
    }

    private Reply playFinish(Request r) {
        JsonObject f = new JsonObject();
        for (String p : new String[]{"user_id", "learn_id", "lesson_id", "sortnum", "startpos"}) {
            f.addProperty(p, r.first(p));
        }
        f.addProperty("create_time", Op.now());
        Server.store().insert("playFinishes", f);
        for (JsonObject h : Server.store().find("lessonHistory", h -> eqText(h, "lesson_id", r.first("lesson_id")) && eqText(h, "user_id", r.first("user_id")))) {
            h.addProperty("is_finish", 1);
        }
        return Reply.text("1");
    }

    private static boolean eqText(JsonObject r, String field, String value) {
        return value != null && value.equals(Json.str(r, field));
    }

    /** A play (or a click on a lesson): recorded, and the course's view count goes up. */
    private Reply playResource(Request r) {
        JsonObject p = new JsonObject();
        p.addProperty("flag", r.first("flag"));
        p.addProperty("user_id", r.first("user_id"));
        p.addProperty("lesson_id", r.first("lesson_id"));
        p.addProperty("create_time", Op.now());
        Server.store().insert("resourcePlays", p);
        JsonObject lesson = Server.store().get("lessons", r.first("lesson_id"));
        JsonObject learn = lesson == null ? null : Server.store().get("learns", Json.str(lesson, "learn_id"));
        if (learn != null) {
            learn.addProperty("view_nums", Json.integer(learn, "view_nums", 0) + 1);
        }
        return Reply.text("1");
    }

    // ---- favourites ----

    /** collectFlag 1 collects the course for the user, 2 takes it out of the favourites. */
    private Reply doCollect(Request r) {
        String user = r.first("user_id");
        String learn = r.first("id");
        if (user == null || learn == null) {
            return E.fail("缺少参数");
        }
        Server.store().deleteWhere("collects", c -> user.equals(Json.str(c, "user_id")) && learn.equals(Json.str(c, "learn_id")));
        if ("1".equals(r.first("collectFlag"))) {
            JsonObject c = new JsonObject();
            c.addProperty("user_id", user);
            c.addProperty("learn_id", learn);
            c.addProperty("create_time", Op.now());
            Server.store().insert("collects", c);
        }
        return Reply.text("1");
    }

    /** collectnums: whether this user collected the course (1/0); commentnums: its comments. */
    private Reply commentCollect(Request r) {
        String user = r.first("user_id");
        String learn = r.first("learn_id");
        JsonObject o = new JsonObject();
        o.addProperty("collectnums", String.valueOf(Server.store().find("collects",
                c -> eqText(c, "learn_id", learn) && eqText(c, "user_id", user)).size()));
        o.addProperty("commentnums", String.valueOf(Server.store().find("comments", c -> eqText(c, "learn_id", learn)).size()));
        return E.ok(o);
    }

    /** The user's favourites, newest first, filtered by course name ("title"). */
    private Reply collectList(Request r) {
        String user = r.first("user_id");
        String title = r.first("title");
        List<JsonObject> rows = new ArrayList<>();
        for (JsonObject c : sorted(copies(Server.store().find("collects", c -> eqText(c, "user_id", user))), "create_time", true)) {
            JsonObject learn = Server.store().get("learns", Json.str(c, "learn_id"));
            if (learn == null) {
                continue;
            }
            String name = Json.str(learn, "name_front");
            if (title != null && !title.isEmpty() && (name == null || !name.contains(title))) {
                continue;
            }
            JsonObject f = new JsonObject();
            f.addProperty("id", Json.str(c, "id"));
            f.addProperty("user_id", user);
            f.addProperty("learn_id", Json.str(learn, "id"));
            f.addProperty("create_time", Json.str(c, "create_time"));
            f.addProperty("learn_name", name);
            f.addProperty("view_nums", Json.integer(learn, "view_nums", 0));
            f.addProperty("img", Json.str(learn, "img"));
            f.addProperty("img_type", Json.str(learn, "type"));
            for (String k : new String[]{"res_name_", "res_url_", "res_id_"}) {
                f.addProperty(k, Json.str(learn, k));
            }
            f.addProperty("sortnum_", Json.integer(learn, "sortnum_", 0));
            f.addProperty("position_", Json.integer(learn, "position_", 0));
            rows.add(f);
        }
        return E.ok(Paging.legacy("rows").build(rows, r));
    }

    /** Takes favourites out (collect_id: one id, a comma-separated list, or "all" for every one of the user's). */
    private Reply delCollect(Request r) {
        String user = r.first("user_id");
        String ids = r.first("collect_id");
        if (user == null || ids == null) {
            return E.fail("缺少参数");
        }
        Set<String> set = new HashSet<>(Arrays.asList(ids.split("\\s*,\\s*")));
        int n = Server.store().deleteWhere("collects", c -> eqText(c, "user_id", user)
                && ("all".equals(ids) || set.contains(Json.str(c, "id"))));
        return Reply.text(String.valueOf(n));
    }

    // ---- comments ----

    private Reply commentList(Request r) {
        String learn = r.first("learn_id");
        String user = r.first("user_id");
        String time = r.first("currentTime");
        List<JsonObject> rows = new ArrayList<>();
        for (JsonObject c : sorted(copies(Server.store().find("comments", c -> eqText(c, "learn_id", learn)
                && (time == null || compareTime(Json.str(c, "create_time"), time) <= 0))), "create_time", true)) {
            decorate(c, user);
            rows.add(c);
        }
        return E.ok(Paging.legacy("rows").build(rows, r));
    }

    /** Adds the comment's replies and like counts, and whether the user liked it. */
    private static void decorate(JsonObject c, String user) {
        String id = Json.str(c, "id");
        List<JsonObject> reps = sorted(copies(Server.store().find("commentReplies", p -> eqText(p, "pid", id))), "create_time", false);
        JsonArray replies = new JsonArray();
        int praise = 0;
        int own = 0;
        for (JsonObject p : reps) {
            if ("2".equals(Json.str(p, "flag"))) {
                praise++;
                if (eqText(p, "user_id", user)) {
                    own++;
                }
            } else {
                replies.add(p);
            }
        }
        c.add("replys_", replies);
        c.addProperty("rep_nums_", replies.size());
        c.addProperty("praise_nums_", praise);
        c.addProperty("ownpraise_nums_", own);
        JsonObject u = user == null ? null : Server.store().get("users", Json.str(c, "user_id"));
        if (u != null && Json.str(c, "userimg_") == null) {
            c.addProperty("userimg_", Json.str(u, "picture"));
        }
    }

    private Reply saveComment(Request r) {
        if (r.first("learn_id") == null || r.first("content") == null || r.first("user_id") == null) {
            return E.fail("缺少参数");
        }
        JsonObject c = new JsonObject();
        String id = r.first("main_id");
        if (id != null && !id.isEmpty() && Server.store().get("comments", id) == null) {
            c.addProperty("id", id);
        }
        for (String p : new String[]{"learn_id", "content", "user_id", "user_name", "res_type", "is_share"}) {
            c.addProperty(p, r.first(p));
        }
        c.addProperty("create_time", Op.now());
        Server.store().insert("comments", c);
        return Reply.text("1");
    }

    /** flag 1 a reply to comment pid, flag 2 a like of it (one per user). */
    private Reply saveRep(Request r) {
        String pid = r.first("pid");
        String user = r.first("user_id");
        if (pid == null || user == null || Server.store().get("comments", pid) == null) {
            return E.fail("评论不存在");
        }
        String flag = r.first("flag") == null ? "1" : r.first("flag");
        if ("2".equals(flag) && !Server.store().find("commentReplies", p -> eqText(p, "pid", pid)
                && eqText(p, "user_id", user) && "2".equals(Json.str(p, "flag"))).isEmpty()) {
            return Reply.text("1");
        }
        JsonObject p = new JsonObject();
        String id = r.first("main_id");
        if (id != null && !id.isEmpty() && Server.store().get("commentReplies", id) == null) {
            p.addProperty("id", id);
        }
        for (String k : new String[]{"pid", "content", "user_id", "user_name", "reply_user", "reply_username"}) {
            p.addProperty(k, r.first(k));
        }
        p.addProperty("flag", Integer.parseInt(flag));
        p.addProperty("create_time", Op.now());
        Server.store().insert("commentReplies", p);
        return Reply.text("1");
    }

    /** Deletes the user's own comment (its id comes as learn_id) with its replies. */
    private Reply delComment(Request r) {
        String id = r.first("learn_id");
        String user = r.first("user_id");
        int n = Server.store().deleteWhere("comments", c -> eqText(c, "id", id) && eqText(c, "user_id", user));
        if (n > 0) {
            Server.store().deleteWhere("commentReplies", p -> eqText(p, "pid", id));
        }
        return n > 0 ? Reply.text("1") : E.fail("不能删除");
    }

    /** Takes the user's like off comment pid; answers the comment's remaining replies. */
    private Reply cancelPraise(Request r) {
        String pid = r.first("pid");
        String user = r.first("user_id");
        Server.store().deleteWhere("commentReplies", p -> eqText(p, "pid", pid) && eqText(p, "user_id", user)
                && "2".equals(Json.str(p, "flag")));
        JsonObject o = new JsonObject();
        o.add("rows", Json.array(sorted(copies(Server.store().find("commentReplies", p -> eqText(p, "pid", pid))), "create_time", false)));
        return E.ok(o);
    }

    // ---- search ----

    /** Course names containing the typed text, at most ten. */
    private Reply keyWords(Request r) {
        String title = r.first("title");
        JsonArray out = new JsonArray();
        if (title != null && !title.isEmpty()) {
            for (JsonObject l : published(l -> Json.str(l, "name_front") != null && Json.str(l, "name_front").contains(title))) {
                if (out.size() < 10) {
                    out.add(Json.str(l, "name_front"));
                }
            }
        }
        return Envelope.ARRAY.ok(out);
    }

    /**
     * Courses whose name or keywords contain "title", of type "type" (0 all) and channel
     * "knowledge_id" ("001" all), by relevance (0: name matches first), newest (1) or hottest (2).
     * The word counts as a hot search.
     */
    private Reply search(Request r) {
        String title = r.first("title") == null ? "" : r.first("title").trim();
        String type = r.first("type");
        String kng = r.first("knowledge_id");
        Set<String> tree = kng == null || "001".equals(kng) ? new HashSet<>() : channelTree(kng);
        List<JsonObject> learns = published(l -> (contains(l, "name_front", title) || contains(l, "keyword", title))
                && (type == null || "0".equals(type) || type.equals(Json.str(l, "type")))
                && (tree.isEmpty() || tree.contains(Json.str(l, "knowledge_id"))));
        String sort = r.first("sortfiled");
        if ("1".equals(sort)) {
            sorted(learns, "create_time", true);
        } else if ("2".equals(sort)) {
            sorted(learns, "view_nums", true);
        } else {
            learns.sort(Comparator.comparing(l -> contains(l, "name_front", title) ? 0 : 1));
        }
        if (!title.isEmpty() && Paging.pageNow(r) == 1) {
            JsonObject hot = Server.store().first("hotSearches", "title", title);
            if (hot == null) {
                hot = new JsonObject();
                hot.addProperty("title", title);
                hot.addProperty("nums", 0);
                Server.store().insert("hotSearches", hot);
            }
            hot.addProperty("nums", Json.integer(hot, "nums", 0) + 1);
        }
        JsonObject page = Paging.legacy("learnList").build(learns, r);
        JsonArray words = new JsonArray();
        for (JsonObject h : sorted(Server.store().find("hotSearches", h -> contains(h, "title", title) && !title.equals(Json.str(h, "title"))), "nums", true)) {
            words.add(Json.str(h, "title"));
        }
        page.add("keyWordList", words);
        return E.ok(page);
    }

    private static boolean contains(JsonObject r, String field, String text) {
        String v = Json.str(r, field);
        return text.isEmpty() || (v != null && v.contains(text));
    }

    // ---- play history ----

    /** Removes the user's history of the given courses ("learnIds", comma-separated, or "all" for every course). */
    private Reply deleteHistory(Request r) {
        String user = r.first("user_id");
        String ids = r.first("learnIds");
        if (user == null || ids == null) {
            return E.fail("缺少参数");
        }
        Set<String> set = new HashSet<>(Arrays.asList(ids.split("\\s*,\\s*")));
        if ("all".equals(ids)) {
            for (JsonObject h : Server.store().find("learnHistory", h -> eqText(h, "user_id", user))) {
                set.add(Json.str(h, "learn_id"));
            }
        }
        Set<String> lessonIds = new HashSet<>();
        for (JsonObject h : Server.store().find("learnHistory", h -> eqText(h, "user_id", user) && set.contains(Json.str(h, "learn_id")))) {
            lessonIds.add(Json.str(h, "lesson_id"));
        }
        for (JsonObject s : Server.store().find("lessons", s -> set.contains(Json.str(s, "learn_id")))) {
            lessonIds.add(Json.str(s, "id"));
        }
        int n = Server.store().deleteWhere("learnHistory", h -> eqText(h, "user_id", user) && set.contains(Json.str(h, "learn_id")));
        Server.store().deleteWhere("lessonHistory", h -> eqText(h, "user_id", user) && lessonIds.contains(Json.str(h, "lesson_id")));
        return Reply.text(String.valueOf(n));
    }

    /**
     * Merges the uploaded local history (local_json {learnHistory, lessonHistory}) into the user's
     * history on the server, the later oper_time winning per course and per lesson, and answers the
     * merged history, each course record with its course's type (learn_type_) and title (learn_name_).
     */
    private Reply syncPlayRecord(Request r) {
        String user = r.first("user_id");
        if (user == null) {
            return E.fail("缺少参数");
        }
        JsonElement local = Json.parseOrNull(r.first("local_json"));
        if (local != null && local.isJsonObject()) {
            merge(user, local.getAsJsonObject().get("learnHistory"), "learnHistory", "learn_id");
            merge(user, local.getAsJsonObject().get("lessonHistory"), "lessonHistory", "lesson_id");
        }
        List<JsonObject> learns = history(user, "learnHistory");
        for (JsonObject h : learns) {
            JsonObject course = Server.store().get("learns", Json.str(h, "learn_id"));
            if (course != null) {
                h.addProperty("learn_type_", Json.integer(course, "type", 0));
                h.addProperty("learn_name_", Json.str(course, "name"));
            }
        }
        JsonObject o = new JsonObject();
        o.add("learnHistory", Json.array(learns));
        o.add("lessonHistory", Json.array(history(user, "lessonHistory")));
        return E.ok(o);
    }

    private static void merge(String user, JsonElement list, String coll, String key) {
        if (list == null || !list.isJsonArray()) {
            return;
        }
        for (JsonElement e : list.getAsJsonArray()) {
            if (!e.isJsonObject()) {
                continue;
            }
            JsonObject h = e.getAsJsonObject().deepCopy();
            String k = Json.str(h, key);
            if (k == null) {
                continue;
            }
            h.remove("_id");
            h.remove("id");
            h.addProperty("user_id", user);
            List<JsonObject> existing = Server.store().find(coll, x -> eqText(x, "user_id", user) && eqText(x, key, k));
            if (existing.isEmpty()) {
                Server.store().insert(coll, h);
            } else {
                JsonObject x = existing.get(0);
                String theirs = Json.str(x, "oper_time");
                String mine = Json.str(h, "oper_time");
                if (theirs == null || (mine != null && mine.compareTo(theirs) > 0)) {
                    for (String f : h.keySet()) {
                        x.add(f, h.get(f));
                    }
                }
            }
        }
    }

    private static List<JsonObject> history(String user, String coll) {
        List<JsonObject> out = new ArrayList<>();
        for (JsonObject h : Server.store().find(coll, x -> eqText(x, "user_id", user))) {
            JsonObject c = h.deepCopy();
            c.remove("id");
            out.add(c);
        }
        return out;
    }

    // ---- news ----

    /** News articles, newest first, up to the snapshot "time", filtered by "title"; the matching titles as keywords. */
    private Reply informations(Request r) {
        String title = r.first("title") == null ? "" : r.first("title").trim();
        String time = r.first("time");
        List<JsonObject> items = sorted(copies(Server.store().find("informations", i -> contains(i, "title", title)
                && (time == null || time.isEmpty() || Json.str(i, "pub_time") == null || compareTime(Json.str(i, "pub_time"), time) <= 0))),
                "pub_time", true);
        JsonObject page = Paging.legacy("informationList").build(items, r);
        JsonArray words = new JsonArray();
        if (!title.isEmpty()) {
            for (JsonObject i : items) {
                words.add(new JsonPrimitive(Json.str(i, "title")));
            }
        }
        page.add("keyWordList", words);
        return E.ok(page);
    }

    /** The article page the news list opens, {@code /hm5/information/<id>/index.html}: the record's title, time, picture and content. */
    private Reply newsPage(Request r) {
        String rest = r.path.substring(NEWS_PAGES.length());
        String id = rest.contains("/") ? rest.substring(0, rest.indexOf('/')) : rest;
        JsonObject info = Server.store().get("informations", id);
        if (info == null || !(rest.equals(id) || rest.equals(id + "/") || rest.equals(id + "/index.html"))) {
            return Reply.notFound(r.path);
        }
        String pic = Json.str(info, "pic");
        String text = "<!DOCTYPE html><html><head><meta charset=\"utf-8\"><title>" + Exams.html(Json.str(info, "title")) + "</title></head><body>"
                + "<h3>" + Exams.html(Json.str(info, "title")) + "</h3><p>" + Exams.html(Json.str(info, "pub_time")) + "</p>"
                + (pic == null || pic.isEmpty() ? "" : "<img src=\"" + Exams.html(pic) + "\">")
                + "<div>" + Exams.html(Json.str(info, "content")) + "</div></body></html>";
        return Reply.bytes(200, "text/html;charset=UTF-8", text.getBytes(java.nio.charset.StandardCharsets.UTF_8));
    }
}
