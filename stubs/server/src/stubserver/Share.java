package stubserver;

import com.google.gson.JsonArray;
import com.google.gson.JsonObject;

import java.util.ArrayList;
import java.util.List;

/**
 * The share circle on 17000 {@code /v3/share}: the feed (newest first, as of a
 * snapshot time; one share by {@code shareBeanId}; a person's shares by {@code shareUserId}), hot
 * shares (most praises and replies first), posting a text, link or picture share (the client's id
 * is kept; the answer is the id as text), replies (flag 1) and praises (flag 2), cancelling a
 * praise, deleting a reply or a share (only the author). Whether a share is newer than a time
 * ({@code share_loadShareLastDataNum}) is answered by {@link Learning} on the same collection.
 * <p>
 * Collections: {@code shares} (id, user_id, user_name, content, create_time, res_type, res_id_url,
 * descr, pic_path, is_share, imaList [{thumbnailURL, originalURL}]) and {@code shareReplies} (id,
 * pid: the share, flag 1 reply / 2 praise, user_id, user_name, reply_user, reply_username, content,
 * create_time). Counts and the caller's own praise are computed on every answer. A failure answers
 * the platform's bare error code (500 operation failed, 504 parameter missing, 505 not found).
 */
public final class Share implements Module {

    private static final int P = 17000;
    private static final String S = "/v3/share/";
    private static final String SHARES = "shares";
    private static final String REPLIES = "shareReplies";

    @Override
    public void register(RouteTable t) {
        t.add(P, S + "share_queryShareList", r -> list(r, false));
        t.add(P, S + "share_queryHotShareList", r -> list(r, true));
        t.add(P, S + "share_saveShareBean", this::save);
        t.add(P, S + "share_saveShareImageBean", this::save);
        t.add(P, S + "share_saveShareReply", this::reply);
        t.add(P, S + "share_cancelShareReply", this::cancelPraise);
        t.add(P, S + "share_delShareReply", this::delReply);
        t.add(P, S + "share_delShareBean", this::delShare);
    }

    private Reply list(Request r, boolean hot) {
        String caller = r.userId();
        String one = r.first("shareBeanId");
        String person = r.first("shareUserId");
        String time = r.first("time");
        List<JsonObject> items = Server.store().find(SHARES, x -> (one == null || one.equals(Json.str(x, "id")))
                && (person == null || person.equals(Json.str(x, "user_id")))
                && (one != null || time == null || Json.str(x, "create_time") == null || Json.str(x, "create_time").compareTo(time) <= 0));
        List<JsonObject> shown = new ArrayList<>();
        for (JsonObject s : items) {
            shown.add(view(s, caller));
        }
        shown.sort((a, b) -> Op.compare(Json.str(b, "create_time"), Json.str(a, "create_time")));
        if (hot) {
            shown.sort((a, b) -> Integer.compare(Json.integer(b, "praise_nums_", 0) + Json.integer(b, "rep_nums_", 0),
                    Json.integer(a, "praise_nums_", 0) + Json.integer(a, "rep_nums_", 0)));
        }
        JsonObject page = Paging.legacy("rows").build(shown, r);
        return Envelope.ROOT.ok(page);
    }

    /** A share as the feed shows it: with its replies, praises, their counts and the caller's own praise. */
    private static JsonObject view(JsonObject share, String caller) {
        JsonObject o = share.deepCopy();
        String id = Json.str(share, "id");
        JsonArray replies = new JsonArray();
        JsonArray praises = new JsonArray();
        int own = 0;
        List<JsonObject> all = Server.store().find(REPLIES, x -> id.equals(Json.str(x, "pid")));
        all.sort((a, b) -> Op.compare(Json.str(a, "create_time"), Json.str(b, "create_time")));
        for (JsonObject rep : all) {
            if (Json.integer(rep, "flag", 1) == 2) {
                praises.add(rep.deepCopy());
                if (caller != null && caller.equals(Json.str(rep, "user_id"))) {
                    own = 1;
                }
            } else {
                replies.add(rep.deepCopy());
            }
        }
        o.add("replys_", replies);
        o.add("praises_", praises);
        o.addProperty("rep_nums_", replies.size());
        o.addProperty("praise_nums_", praises.size());
        o.addProperty("ownpraise_nums_", own);
        JsonObject user = Server.store().get("users", Json.str(share, "user_id"));
        if (user != null) {
            o.addProperty("user_name", Json.str(user, "name"));
            o.addProperty("userimg_", Json.str(user, "picture"));
            o.addProperty("userlev_", Json.str(user, "userlev"));
        }
        if (!o.has("imaList")) {
            o.add("imaList", new JsonArray());
        }
        return o;
    }

    /** A text, link or picture share; the pictures of a multipart request are added to it. Answers the id as text. */
    private Reply save(Request r) {
        String caller = r.userId();
        if (caller == null) {
            return Reply.text(ErrorFlagBody.SESSION_FAIL);
        }
        String content = r.param("content");
        List<String> pictures = new ArrayList<>();
        for (List<String> paths : r.files.values()) {
            pictures.addAll(paths);
        }
        String link = r.first("linkUrl");
        if ((content == null || content.trim().isEmpty()) && pictures.isEmpty() && link == null) {
            return Reply.text(ErrorFlagBody.PARAMETER_NULL);
        }
        String id = r.first("shareBeanId");
        JsonObject share = id == null ? null : Server.store().get(SHARES, id);
        if (share == null) {
            share = new JsonObject();
            if (id != null) {
                share.addProperty("id", id);
            }
            share.addProperty("user_id", caller);
            Server.store().insert(SHARES, share);
        } else if (!caller.equals(Json.str(share, "user_id"))) {
            return Reply.text(ErrorFlagBody.OPR_FAIL);
        }
        share.addProperty("content", content == null ? "" : content);
        share.addProperty("res_type", r.intParam(0, "res_type"));
        share.addProperty("create_time", r.first("create_time") != null ? r.first("create_time") : Op.now());
        share.addProperty("is_share", 1);
        if (link != null) {
            share.addProperty("res_id_url", link);
        }
        if (r.first("linkDesc") != null) {
            share.addProperty("descr", r.first("linkDesc"));
        }
        if (r.first("pic_path") != null) {
            share.addProperty("pic_path", r.first("pic_path"));
        }
        JsonArray images = share.has("imaList") ? share.getAsJsonArray("imaList") : new JsonArray();
        for (String p : pictures) {
            JsonObject img = new JsonObject();
            img.addProperty("thumbnailURL", p);
            img.addProperty("originalURL", p);
            images.add(img);
        }
        share.add("imaList", images);
        return Reply.text(Json.str(share, "id"));
    }

    /** flag 1: a reply (to the share's author or to reply_user_Id); flag 2: a praise, once per user. */
    private Reply reply(Request r) {
        String caller = r.userId();
        String pid = r.first("pid");
        if (caller == null) {
            return Reply.text(ErrorFlagBody.SESSION_FAIL);
        }
        JsonObject share = Server.store().get(SHARES, pid);
        if (share == null) {
            return Reply.text(ErrorFlagBody.FINDBYID_NULL);
        }
        int flag = r.intParam(1, "flag");
        if (flag == 2 && !Server.store().find(REPLIES, x -> pid.equals(Json.str(x, "pid")) && Json.integer(x, "flag", 1) == 2
                && caller.equals(Json.str(x, "user_id"))).isEmpty()) {
            return Reply.text("1");
        }
        String content = r.param("replyContent");
        if (flag == 1 && (content == null || content.trim().isEmpty())) {
            return Reply.text(ErrorFlagBody.PARAMETER_NULL);
        }
        JsonObject rep = new JsonObject();
        String id = r.first("repBeanId");
        if (id != null && Server.store().get(REPLIES, id) == null) {
            rep.addProperty("id", id);
        }
        JsonObject user = Server.store().get("users", caller);
        rep.addProperty("pid", pid);
        rep.addProperty("flag", flag);
        rep.addProperty("user_id", caller);
        rep.addProperty("user_name", user != null ? Json.str(user, "name") : r.first("user_name"));
        String to = r.first("reply_user_Id");
        rep.addProperty("reply_user", to != null ? to : Json.str(share, "user_id"));
        rep.addProperty("reply_username", to != null ? r.first("reply_user_name") : Json.str(share, "user_name"));
        rep.addProperty("content", content == null ? "" : content);
        rep.addProperty("create_time", Op.now());
        Server.store().insert(REPLIES, rep);
        return Reply.text("1");
    }

    /** Takes back the caller's praise of the share; answers the praises left. */
    private Reply cancelPraise(Request r) {
        String caller = r.userId();
        String pid = r.first("pid");
        if (caller == null || pid == null) {
            return Reply.text(ErrorFlagBody.PARAMETER_NULL);
        }
        Server.store().deleteWhere(REPLIES, x -> pid.equals(Json.str(x, "pid")) && Json.integer(x, "flag", 1) == 2
                && caller.equals(Json.str(x, "user_id")));
        JsonArray rows = new JsonArray();
        for (JsonObject p : Server.store().find(REPLIES, x -> pid.equals(Json.str(x, "pid")) && Json.integer(x, "flag", 1) == 2)) {
            rows.add(p.deepCopy());
        }
        JsonObject o = new JsonObject();
        o.add("rows", rows);
        return Envelope.ROOT.ok(o);
    }

    /**
     * Deletes a reply; its author or the author of the share may. The course comment pages send
     * their replies' ids here too, so a reply to a course comment is deleted the same way.
     */
    private Reply delReply(Request r) {
        String caller = r.userId();
        String coll = Server.store().get(REPLIES, r.first("shareReplyId")) != null ? REPLIES : "commentReplies";
        JsonObject rep = Server.store().get(coll, r.first("shareReplyId"));
        if (rep == null) {
            return Reply.text(ErrorFlagBody.FINDBYID_NULL);
        }
        JsonObject share = Server.store().get(SHARES, Json.str(rep, "pid"));
        if (caller == null || !(caller.equals(Json.str(rep, "user_id")) || (share != null && caller.equals(Json.str(share, "user_id"))))) {
            return Reply.text(ErrorFlagBody.NOT_OPR);
        }
        Server.store().delete(coll, Json.str(rep, "id"));
        return Reply.text("1");
    }

    /** Deletes the caller's own share with its replies and praises. */
    private Reply delShare(Request r) {
        String caller = r.userId();
        String id = r.first("shareBeanId");
        JsonObject share = Server.store().get(SHARES, id);
        if (share == null) {
            return Reply.text(ErrorFlagBody.FINDBYID_NULL);
        }
        if (caller == null || !caller.equals(Json.str(share, "user_id"))) {
            return Reply.text(ErrorFlagBody.NOT_OPR);
        }
        Server.store().delete(SHARES, id);
        Server.store().deleteWhere(REPLIES, x -> id.equals(Json.str(x, "pid")));
        return Reply.text("1");
    }

    /** The platform's bare error codes (the app's ErrorFlag). */
    private static final class ErrorFlagBody {
        static final String OPR_FAIL = "500";
        static final String PARAMETER_NULL = "504";
        static final String FINDBYID_NULL = "505";
        static final String SESSION_FAIL = "506";
        static final String NOT_OPR = "530";
    }
}
