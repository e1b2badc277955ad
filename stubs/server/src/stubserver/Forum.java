package stubserver;

import com.google.gson.JsonArray;
import com.google.gson.JsonObject;

import java.util.ArrayList;
import java.util.Comparator;
import java.util.List;
import java.util.function.Function;
import java.util.function.Predicate;

/**
 * The question-and-answer forum (port 16110, /luntanapi, envelope SUCCESS_DATA, pages {records, total}).
 * <p>
 * Collections: {@code forumColumns} (name, img, teachers: [{teacherId, teacherName, picture}]);
 * {@code forumFollows} (userId, columnId); {@code forumQuestions} (columnId, userId, title,
 * contentStr, img, type, teacherIds (the specialists invited), draft, oprTime); {@code forumAnswers} (questionId, userId, title (the
 * text), contentStr, img, draft, chosen, oprTime); {@code forumLikes} (userId, answerId);
 * {@code forumComments} (answerId, userId, content, commentTime); {@code forumReplies} (commentId,
 * fromUser, toUser, toUserName, content, replyTime, type: "1" a reply, "2" a like of the comment). Names, companies and pictures come from
 * {@code users}. A draft is seen only by its writer until published.
 */
public final class Forum implements Module {

    static final String COLUMNS = "forumColumns";
    static final String FOLLOWS = "forumFollows";
    static final String QUESTIONS = "forumQuestions";
    static final String ANSWERS = "forumAnswers";
    static final String LIKES = "forumLikes";
    static final String COMMENTS = "forumComments";
    static final String REPLIES = "forumReplies";
    private static final String P = "/luntanapi";

    @Override
    public void register(RouteTable t) {
        // the columns the caller may still follow: the screen drops a row once it is followed
        t.add(16110, P + "/column/getAllColumnList", r -> Envelope.SUCCESS_DATA.ok(Json.array(Server.store().find(COLUMNS,
                c -> Server.store().find(FOLLOWS, f -> eq(f, "userId", r.userId()) && eq(f, "columnId", Json.str(c, "id"))).isEmpty()))));
        t.add(16110, P + "/column/getMyColumnList", this::myColumns);
        t.add(16110, P + "/column/addColumn", r -> follow(r, true));
        t.add(16110, P + "/column/cancelColumn", r -> follow(r, false));
        t.add(16110, P + "/column/getColumnTeacherList", this::teachers);

        t.add(16110, P + "/question/getQuestionList", r -> page(r, QUESTIONS, q -> inColumn(r, q) && !draft(q) && titleHas(r, q), Forum::questionItem));
        t.add(16110, P + "/answerChosen/getChosenAnswerList", r -> page(r, ANSWERS,
                a -> !draft(a) && Boolean.parseBoolean(Json.str(a, "chosen")) && inColumn(r, question(a)), a -> chosenItem(r, a)));
        t.add(16110, P + "/question/getQuestion", this::questionDetail);
        t.add(16110, P + "/questionAnswer/getAnswerList", r -> page(r, ANSWERS,
                a -> !draft(a) && eq(a, "questionId", r.first("questionId")), a -> answerItem(r, a)));
        t.add(16110, P + "/questionAnswer/getAnswer", this::answerDetail);
        t.add(16110, P + "/questionAnswer/saveAnswerLike", r -> like(r, true));
        t.add(16110, P + "/questionAnswer/cancelAnswerLike", r -> like(r, false));
        t.add(16110, P + "/questionAnswer/getAnswerCommentList", this::comments);
        t.add(16110, P + "/questionAnswer/saveAnswerComment", this::saveComment);
        t.add(16110, P + "/questionAnswer/saveCommentReply", this::saveReply);
        t.add(16110, P + "/questionAnswer/deleteAnswerComment", this::deleteComment);
        t.add(16110, P + "/questionAnswer/deleteCommentReply", r -> deleteOwn(r, REPLIES, "replyId", "fromUser"));

        t.add(16110, P + "/question/uploadImg", this::upload);
        t.add(16110, P + "/question/submitQuestion", r -> saveQuestion(r, false));
        t.add(16110, P + "/question/saveQuestionDraft", r -> saveQuestion(r, true));
        t.add(16110, P + "/questionAnswer/submitAnswer", r -> saveAnswer(r, false));
        t.add(16110, P + "/questionAnswer/saveAnswerDraft", r -> saveAnswer(r, true));

        t.add(16110, P + "/question/getMyQuestionDraftList", r -> page(r, QUESTIONS,
                q -> mine(r, q) && draft(q) && inColumn(r, q), Forum::draftQuestionItem));
        t.add(16110, P + "/questionAnswer/getMyAnswerDraftList", r -> page(r, ANSWERS,
                a -> mine(r, a) && draft(a) && inColumn(r, question(a)), Forum::draftAnswerItem));
        t.add(16110, P + "/question/pubDraftQuestion", r -> publish(r, QUESTIONS, "questionId"));
        t.add(16110, P + "/questionAnswer/pubDraftAnswer", r -> publish(r, ANSWERS, "answerId"));
        t.add(16110, P + "/question/deleteDraftQuestion", r -> deleteDraft(r, QUESTIONS, "questionId"));
        t.add(16110, P + "/questionAnswer/deleteDraftAnswer", r -> deleteDraft(r, ANSWERS, "answerId"));

        t.add(16110, P + "/question/getMyQuestionList", r -> page(r, QUESTIONS,
                q -> mine(r, q) && !draft(q) && inColumn(r, q), Forum::myQuestionItem));
        t.add(16110, P + "/questionAnswer/getMyAnswerList", r -> page(r, ANSWERS,
                a -> mine(r, a) && !draft(a) && inColumn(r, question(a)), Forum::myAnswerItem));
        t.add(16110, P + "/question/getMyWaitQuestionList", r -> page(r, QUESTIONS,
                q -> !draft(q) && inColumn(r, q) && !mine(r, q) && !answeredBy(q, r.userId()), Forum::myQuestionItem));
    }

    // ---- helpers

    private static boolean eq(JsonObject o, String field, String value) {
        return value != null && value.equals(Json.str(o, field));
    }

    private static boolean draft(JsonObject o) {
        return o != null && Boolean.parseBoolean(Json.str(o, "draft"));
    }

    private static boolean mine(Request r, JsonObject o) {
        return eq(o, "userId", r.userId());
    }

    private static boolean inColumn(Request r, JsonObject q) {
        String c = r.first("columnId");
        return q != null && (c == null || c.equals(Json.str(q, "columnId")));
    }

    /** The search words (parameter title), when given, appear in the question's title. */
    private static boolean titleHas(Request r, JsonObject q) {
        String words = r.first("title");
        String title = Json.str(q, "title");
        return words == null || (title != null && title.contains(words));
    }

    private static JsonObject question(JsonObject answer) {
        return Server.store().get(QUESTIONS, Json.str(answer, "questionId"));
    }

    private static JsonObject user(String id) {
        JsonObject u = Server.store().get("users", id);
        return u == null ? new JsonObject() : u;
    }

    private static String userName(String id) {
        return Json.str(user(id), "name");
    }

    private static boolean answeredBy(JsonObject q, String userId) {
        String qid = Json.str(q, "id");
        return !Server.store().find(ANSWERS, a -> eq(a, "questionId", qid) && eq(a, "userId", userId) && !draft(a)).isEmpty();
    }

    private static List<JsonObject> publishedAnswers(String questionId) {
        return Server.store().find(ANSWERS, a -> eq(a, "questionId", questionId) && !draft(a));
    }

    private static int likes(String answerId) {
        return Server.store().find(LIKES, l -> eq(l, "answerId", answerId)).size();
    }

    private static boolean liked(Request r, String answerId) {
        String me = r.userId();
        return me != null && !Server.store().find(LIKES, l -> eq(l, "answerId", answerId) && eq(l, "userId", me)).isEmpty();
    }

    private static int commentCount(String answerId) {
        return Server.store().find(COMMENTS, c -> eq(c, "answerId", answerId)).size();
    }

    /** A page of the matching records, newest first, each shown through the view. */
    private static Reply page(Request r, String coll, Predicate<JsonObject> filter, Function<JsonObject, JsonObject> view) {
        List<JsonObject> items = new ArrayList<>(Server.store().find(coll, filter));
        items.sort(Comparator.comparing((JsonObject o) -> String.valueOf(Json.str(o, "oprTime"))).reversed());
        List<JsonObject> shown = new ArrayList<>();
        for (JsonObject o : items) {
            shown.add(view.apply(o));
        }
        return Envelope.SUCCESS_DATA.ok(Paging.records().build(shown, r));
    }

    // ---- columns

    private Reply myColumns(Request r) {
        String me = r.userId();
        if (me == null) {
            return Envelope.SUCCESS_DATA.fail("请先登录");
        }
        JsonArray a = new JsonArray();
        for (JsonObject f : Server.store().find(FOLLOWS, f -> eq(f, "userId", me))) {
            JsonObject c = Server.store().get(COLUMNS, Json.str(f, "columnId"));
            if (c != null) {
                a.add(c.deepCopy());
            }
        }
        return Envelope.SUCCESS_DATA.ok(a);
    }

    private Reply follow(Request r, boolean on) {
        String me = r.userId();
        String column = r.first("columnId");
        if (me == null || column == null || Server.store().get(COLUMNS, column) == null) {
            return Envelope.SUCCESS_DATA.fail("栏目不存在");
        }
        Server.store().deleteWhere(FOLLOWS, f -> eq(f, "userId", me) && eq(f, "columnId", column));
        if (on) {
            JsonObject f = new JsonObject();
            f.addProperty("userId", me);
            f.addProperty("columnId", column);
            Server.store().insert(FOLLOWS, f);
        }
        return Envelope.SUCCESS_DATA.ok(null);
    }

    private Reply teachers(Request r) {
        JsonObject c = Server.store().get(COLUMNS, r.first("columnId"));
        if (c == null) {
            return Envelope.SUCCESS_DATA.fail("栏目不存在");
        }
        JsonArray a = new JsonArray();
        if (c.has("teachers") && c.get("teachers").isJsonArray()) {
            for (int i = 0; i < c.getAsJsonArray("teachers").size(); i++) {
                JsonObject t = c.getAsJsonArray("teachers").get(i).getAsJsonObject().deepCopy();
                t.addProperty("istype", false);
                a.add(t);
            }
        }
        return Envelope.SUCCESS_DATA.ok(a);
    }

    // ---- questions and answers

    private static JsonObject questionItem(JsonObject q) {
        JsonObject o = new JsonObject();
        String id = Json.str(q, "id");
        o.addProperty("id", id);
        o.addProperty("title", Json.str(q, "title"));
        o.addProperty("type", Json.integer(q, "type", 0));
        o.addProperty("userName", userName(Json.str(q, "userId")));
        o.addProperty("oprTime", Json.str(q, "oprTime"));
        List<JsonObject> answers = publishedAnswers(id);
        o.addProperty("answerNum", answers.size());
        JsonObject best = null;
        for (JsonObject a : answers) {
            if (best == null || likes(Json.str(a, "id")) > likes(Json.str(best, "id"))) {
                best = a;
            }
        }
        if (best != null) {
            JsonObject u = user(Json.str(best, "userId"));
            JsonObject qa = new JsonObject();
            qa.addProperty("title", Json.str(best, "title"));
            qa.addProperty("img", Json.str(best, "img"));
            qa.addProperty("likeNum", likes(Json.str(best, "id")));
            qa.addProperty("oprUserName", Json.str(u, "name"));
            qa.addProperty("oprUserPhoto", Json.str(u, "picture"));
            qa.addProperty("teacherTechnical", Json.str(u, "postname_"));
            o.add("questionAnswer", qa);
        }
        return o;
    }

    private static JsonObject chosenItem(Request r, JsonObject a) {
        JsonObject u = user(Json.str(a, "userId"));
        JsonObject q = question(a);
        JsonObject o = new JsonObject();
        o.addProperty("answerId", Json.str(a, "id"));
        o.addProperty("answerUserName", Json.str(u, "name"));
        o.addProperty("picture", Json.str(u, "picture"));
        o.addProperty("teacherTechnical", Json.str(u, "postname_"));
        o.addProperty("commentNum", commentCount(Json.str(a, "id")));
        o.addProperty("likeNum", String.valueOf(likes(Json.str(a, "id"))));
        o.addProperty("img", Json.str(a, "img"));
        o.addProperty("title", Json.str(a, "title"));
        o.addProperty("questionTitle", Json.str(q, "title"));
        o.addProperty("type", Json.integer(q, "type", 0));
        return o;
    }

    private Reply questionDetail(Request r) {
        JsonObject q = Server.store().get(QUESTIONS, r.first("questionId"));
        if (q == null || (draft(q) && !mine(r, q))) {
            return Envelope.SUCCESS_DATA.fail("问题不存在");
        }
        JsonObject u = user(Json.str(q, "userId"));
        JsonObject o = new JsonObject();
        o.addProperty("title", Json.str(q, "title"));
        o.addProperty("contentStr", Json.str(q, "contentStr"));
        o.addProperty("picture", Json.str(q, "img"));
        o.addProperty("oprTime", Json.str(q, "oprTime"));
        o.addProperty("userName", Json.str(u, "name"));
        o.addProperty("companyName", Json.str(u, "companyname_"));
        o.addProperty("answerNum", publishedAnswers(Json.str(q, "id")).size());
        o.addProperty("columnId", Json.str(q, "columnId"));
        o.addProperty("type", Json.str(q, "type"));
        return Envelope.SUCCESS_DATA.ok(o);
    }

    private static JsonObject answerItem(Request r, JsonObject a) {
        String id = Json.str(a, "id");
        JsonObject u = user(Json.str(a, "userId"));
        JsonObject o = new JsonObject();
        o.addProperty("id", id);
        o.addProperty("title", Json.str(a, "title"));
        o.addProperty("questionTitle", Json.str(question(a), "title"));
        o.addProperty("oprTime", Json.str(a, "oprTime"));
        o.addProperty("oprUser", Json.str(a, "userId"));
        o.addProperty("oprUserName", Json.str(u, "name"));
        o.addProperty("oprUserPhoto", Json.str(u, "picture"));
        o.addProperty("companyName", Json.str(u, "companyname_"));
        o.addProperty("likeNum", likes(id));
        o.addProperty("liked", liked(r, id));
        o.addProperty("commentNum", String.valueOf(commentCount(id)));
        return o;
    }

    private Reply answerDetail(Request r) {
        JsonObject a = Server.store().get(ANSWERS, r.first("answerId"));
        if (a == null || (draft(a) && !mine(r, a))) {
            return Envelope.SUCCESS_DATA.fail("回答不存在");
        }
        JsonObject o = answerItem(r, a);
        JsonObject q = question(a);
        JsonObject qu = user(Json.str(q, "userId"));
        o.addProperty("contentStr", Json.str(a, "contentStr"));
        o.addProperty("img", Json.str(a, "img"));
        o.addProperty("commentNum", commentCount(Json.str(a, "id")));
        o.addProperty("title", Json.str(q, "title"));
        o.addProperty("questionUser", Json.str(qu, "name"));
        o.addProperty("questionUserPicture", Json.str(qu, "picture"));
        o.addProperty("questionCompanyName", Json.str(qu, "companyname_"));
        o.addProperty("questonTime", Json.str(q, "oprTime"));
        o.addProperty("questionId", Json.str(q, "id"));
        return Envelope.SUCCESS_DATA.ok(o);
    }

    private Reply like(Request r, boolean on) {
        String me = r.userId();
        String answer = r.first("answerId");
        if (me == null || Server.store().get(ANSWERS, answer) == null) {
            return Envelope.SUCCESS_DATA.fail("回答不存在");
        }
        Server.store().deleteWhere(LIKES, l -> eq(l, "answerId", answer) && eq(l, "userId", me));
        if (on) {
            JsonObject l = new JsonObject();
            l.addProperty("userId", me);
            l.addProperty("answerId", answer);
            Server.store().insert(LIKES, l);
        }
        JsonObject o = new JsonObject();
        o.addProperty("likeNum", likes(answer));
        return Envelope.SUCCESS_DATA.ok(o);
    }

    // ---- comments and replies

    private Reply comments(Request r) {
        String answer = r.first("answerId");
        List<JsonObject> list = new ArrayList<>(Server.store().find(COMMENTS, c -> eq(c, "answerId", answer)));
        list.sort(Comparator.comparing((JsonObject c) -> String.valueOf(Json.str(c, "commentTime"))).reversed());
        List<JsonObject> shown = new ArrayList<>();
        for (JsonObject c : list) {
            JsonObject u = user(Json.str(c, "userId"));
            JsonObject o = new JsonObject();
            String id = Json.str(c, "id");
            o.addProperty("commentId", id);
            o.addProperty("content", Json.str(c, "content"));
            o.addProperty("commentTime", Json.str(c, "commentTime"));
            o.addProperty("userId", Json.str(c, "userId"));
            o.addProperty("userName", Json.str(u, "name"));
            o.addProperty("picture", Json.str(u, "picture"));
            // a saveCommentReply of type "2" is a like of the comment, not a reply
            List<JsonObject> likes = Server.store().find(REPLIES, x -> eq(x, "commentId", id) && eq(x, "type", "2"));
            o.addProperty("likeNum", likes.size());
            o.addProperty("currentLiked", likes.stream().anyMatch(x -> eq(x, "fromUser", r.userId())));
            JsonArray replies = new JsonArray();
            List<JsonObject> rl = new ArrayList<>(Server.store().find(REPLIES, x -> eq(x, "commentId", id) && !eq(x, "type", "2")));
            rl.sort(Comparator.comparing((JsonObject x) -> String.valueOf(Json.str(x, "replyTime"))));
            for (JsonObject x : rl) {
                JsonObject fu = user(Json.str(x, "fromUser"));
                JsonObject y = new JsonObject();
                y.addProperty("replyId", Json.str(x, "id"));
                y.addProperty("commentId", id);
                y.addProperty("content", Json.str(x, "content"));
                y.addProperty("fromUser", Json.str(x, "fromUser"));
                y.addProperty("fromUserName", Json.str(fu, "name"));
                y.addProperty("fromUserPicture", Json.str(fu, "picture"));
                y.addProperty("toUser", Json.str(x, "toUser"));
                y.addProperty("toUserName", Json.str(x, "toUserName"));
                y.addProperty("replyTime", Json.str(x, "replyTime"));
                replies.add(y);
            }
            o.add("replyList", replies);
            shown.add(o);
        }
        return Envelope.SUCCESS_DATA.ok(Paging.content().build(shown, r));
    }

    private Reply saveComment(Request r) {
        String me = r.userId();
        String answer = r.first("answerId");
        String content = r.first("content");
        if (me == null || Server.store().get(ANSWERS, answer) == null || content == null) {
            return Envelope.SUCCESS_DATA.fail("评论内容不能为空");
        }
        JsonObject c = fresh(COMMENTS, r.first("commentId"));
        c.addProperty("answerId", answer);
        c.addProperty("userId", me);
        c.addProperty("content", content);
        c.addProperty("commentTime", Op.now());
        return Envelope.SUCCESS_DATA.ok(Server.store().insert(COMMENTS, c).deepCopy());
    }

    private Reply saveReply(Request r) {
        String me = r.userId();
        String comment = r.first("commentId");
        String content = r.first("content");
        if (me == null || Server.store().get(COMMENTS, comment) == null || content == null) {
            return Envelope.SUCCESS_DATA.fail("回复内容不能为空");
        }
        if ("2".equals(r.first("type"))) {
            Server.store().deleteWhere(REPLIES, y -> eq(y, "commentId", comment) && eq(y, "type", "2") && eq(y, "fromUser", me));
        }
        JsonObject x = fresh(REPLIES, r.first("replyId"));
        x.addProperty("commentId", comment);
        x.addProperty("fromUser", me);
        x.addProperty("toUser", r.first("toUser"));
        x.addProperty("toUserName", r.first("toUserName"));
        x.addProperty("type", r.first("type"));
        x.addProperty("content", content);
        x.addProperty("replyTime", Op.now());
        return Envelope.SUCCESS_DATA.ok(Server.store().insert(REPLIES, x).deepCopy());
    }

    /** A new record, keeping the id the app chose for it while that id is free. */
    private static JsonObject fresh(String coll, String id) {
        JsonObject o = new JsonObject();
        if (id != null && Server.store().get(coll, id) == null) {
            o.addProperty("id", id);
        }
        return o;
    }

    private Reply deleteComment(Request r) {
        Reply rep = deleteOwn(r, COMMENTS, "commentId", "userId");
        String comment = r.first("commentId");
        if (Server.store().get(COMMENTS, comment) == null) {
            Server.store().deleteWhere(REPLIES, x -> eq(x, "commentId", comment));
        }
        return rep;
    }

    private static Reply deleteOwn(Request r, String coll, String param, String ownerField) {
        String me = r.userId();
        String id = r.first(param);
        JsonObject o = Server.store().get(coll, id);
        if (o == null || me == null || !eq(o, ownerField, me)) {
            return Envelope.SUCCESS_DATA.fail("只能删除自己的内容");
        }
        Server.store().delete(coll, id);
        return Envelope.SUCCESS_DATA.ok(null);
    }

    // ---- writing, drafts and my content

    private Reply upload(Request r) {
        List<String> paths = new ArrayList<>();
        for (List<String> l : r.files.values()) {
            paths.addAll(l);
        }
        if (paths.isEmpty()) {
            return Envelope.SUCCESS_DATA.fail("没有上传图片");
        }
        return Envelope.SUCCESS_DATA.ok(new com.google.gson.JsonPrimitive("https://forum.learning.example:16110" + paths.get(0)));
    }

    /** A new question, or the caller's draft named by questionId updated; draft or published. */
    private Reply saveQuestion(Request r, boolean asDraft) {
        String me = r.userId();
        String title = r.first("title");
        if (me == null || title == null) {
            return Envelope.SUCCESS_DATA.fail("请输入标题");
        }
        JsonObject q = Server.store().get(QUESTIONS, r.first("questionId"));
        if (q != null && !(mine(r, q) && draft(q))) {
            return Envelope.SUCCESS_DATA.fail("只能修改自己的草稿");
        }
        if (q == null) {
            String column = r.first("columnId");
            if (Server.store().get(COLUMNS, column) == null) {
                return Envelope.SUCCESS_DATA.fail("栏目不存在");
            }
            q = new JsonObject();
            q.addProperty("columnId", column);
            q.addProperty("userId", me);
            Server.store().insert(QUESTIONS, q);
        }
        q.addProperty("title", title);
        q.addProperty("contentStr", r.first("contentStr") == null ? "" : r.first("contentStr"));
        q.addProperty("img", r.first("img") == null ? "" : r.first("img"));
        q.addProperty("type", r.first("type") == null ? "0" : r.first("type"));
        q.addProperty("teacherIds", r.first("teacherIds") == null ? "" : r.first("teacherIds"));
        q.addProperty("draft", asDraft);
        q.addProperty("oprTime", Op.now());
        return Envelope.SUCCESS_DATA.ok(q.deepCopy());
    }

    /** A new answer to a published question, or the caller's draft named by answerId updated. */
    private Reply saveAnswer(Request r, boolean asDraft) {
        String me = r.userId();
        String text = r.first("title");
        if (me == null || text == null) {
            return Envelope.SUCCESS_DATA.fail("请输入回答内容");
        }
        JsonObject a = Server.store().get(ANSWERS, r.first("answerId"));
        if (a != null && !(mine(r, a) && draft(a))) {
            return Envelope.SUCCESS_DATA.fail("只能修改自己的草稿");
        }
        if (a == null) {
            JsonObject q = Server.store().get(QUESTIONS, r.first("questionId"));
            if (q == null || draft(q)) {
                return Envelope.SUCCESS_DATA.fail("问题不存在");
            }
            a = new JsonObject();
            a.addProperty("questionId", Json.str(q, "id"));
            a.addProperty("userId", me);
            a.addProperty("chosen", false);
            Server.store().insert(ANSWERS, a);
        }
        a.addProperty("title", text);
        a.addProperty("contentStr", r.first("contentStr") == null ? text : r.first("contentStr"));
        a.addProperty("img", r.first("img") == null ? "" : r.first("img"));
        a.addProperty("draft", asDraft);
        a.addProperty("oprTime", Op.now());
        return Envelope.SUCCESS_DATA.ok(a.deepCopy());
    }

    private static JsonObject draftQuestionItem(JsonObject q) {
        JsonObject o = new JsonObject();
        o.addProperty("id", Json.str(q, "id"));
        o.addProperty("title", Json.str(q, "title"));
        o.addProperty("descStr", Json.str(q, "contentStr"));
        o.addProperty("picture", Json.str(q, "img"));
        o.addProperty("oprTime", Json.str(q, "oprTime"));
        o.addProperty("type", Json.str(q, "type"));
        return o;
    }

    private static JsonObject draftAnswerItem(JsonObject a) {
        JsonObject o = new JsonObject();
        o.addProperty("id", Json.str(a, "id"));
        o.addProperty("title", Json.str(a, "title"));
        o.addProperty("img", Json.str(a, "img"));
        o.addProperty("oprTime", Json.str(a, "oprTime"));
        o.addProperty("questionId", Json.str(a, "questionId"));
        o.addProperty("questionTitle", Json.str(question(a), "title"));
        return o;
    }

    private static JsonObject myQuestionItem(JsonObject q) {
        JsonObject u = user(Json.str(q, "userId"));
        JsonObject o = new JsonObject();
        o.addProperty("id", Json.str(q, "id"));
        o.addProperty("title", Json.str(q, "title"));
        o.addProperty("questionTitle", Json.str(q, "title"));
        o.addProperty("oprTime", Json.str(q, "oprTime"));
        o.addProperty("oprUser", Json.str(q, "userId"));
        o.addProperty("oprUserName", Json.str(u, "name"));
        o.addProperty("oprUserPhoto", Json.str(u, "picture"));
        return o;
    }

    private static JsonObject myAnswerItem(JsonObject a) {
        JsonObject u = user(Json.str(a, "userId"));
        JsonObject o = new JsonObject();
        o.addProperty("id", Json.str(a, "id"));
        o.addProperty("title", Json.str(a, "title"));
        o.addProperty("questionTitle", Json.str(question(a), "title"));
        o.addProperty("oprTime", Json.str(a, "oprTime"));
        o.addProperty("oprUser", Json.str(a, "userId"));
        o.addProperty("oprUserName", Json.str(u, "name"));
        o.addProperty("oprUserPhoto", Json.str(u, "picture"));
        return o;
    }

    private Reply publish(Request r, String coll, String param) {
        JsonObject o = Server.store().get(coll, r.first(param));
        if (o == null || !mine(r, o) || !draft(o)) {
            return Envelope.SUCCESS_DATA.fail("草稿不存在");
        }
        o.addProperty("draft", false);
        o.addProperty("oprTime", Op.now());
        return Envelope.SUCCESS_DATA.ok(o.deepCopy());
    }

    private Reply deleteDraft(Request r, String coll, String param) {
        JsonObject o = Server.store().get(coll, r.first(param));
        if (o == null || !mine(r, o) || !draft(o)) {
            return Envelope.SUCCESS_DATA.fail("草稿不存在");
        }
        Server.store().delete(coll, Json.str(o, "id"));
        return Envelope.SUCCESS_DATA.ok(null);
    }
}
