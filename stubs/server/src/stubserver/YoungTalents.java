/*
 * Serves achievement claims over JSON routes on port 17200, plus an HTML talent page on port
 * 19220, with every handler reading and changing the shared Server.store() collections. A claim is
 * created by submit and then moved between statuses only through addTask, which appends a task
 * entry and sets active_type; reviewers of the claimant's company move pending or in-review claims
 * to approved or rejected. Scores are sums of the type scores of a user's approved claims, and the
 * statistics group users by company, post and years since entry.
 */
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
import java.util.LinkedHashSet;
import java.util.List;
import java.util.Map;
import java.util.Set;
import java.util.function.BiConsumer;
import java.util.function.Predicate;

/**
 * Young talents / achievement scores (port 17200, ytApi). Collections:
 * <ul>
 * <li>{@code ytPerformance}: the achievement type tree (id, name, pid, lv, sort, score, material,
 * is_unique, unique_type, update_time); lv 1 are the categories, the scored leaves are claimable;</li>
 * <li>{@code ytApplies}: the claims (userid, per_id, name, code, year, pinqi_start, pinqi_end, img,
 * thumbnail, submit_time, active_type, rejection_reason, taskList). active_type: 0 recalled,
 * 1 pending, 2 in review, 3 approved, 4 rejected, 5 re-review rejected;</li>
 * <li>{@code ytCareerChannels} (type, name, requirement, sort) and {@code ytCareerRecords}
 * (userid, channelId, year, kind "forecast" / "real"): the career channels;</li>
 * <li>{@code ytTalents}: special talents (userId, companyId, talentValue, title, year).</li>
 * </ul>
 * Reviewers are users whose {@code youngTalentPermission_} holds permission "2"; they review the claims of
 * their own company. Scores and statistics are computed from the approved claims.
 */
public final class YoungTalents implements Module {

    static final int PORT = 17200;
    static final String TYPES = "ytPerformance";
    static final String APPLIES = "ytApplies";
    static final String CHANNELS = "ytCareerChannels";
    static final String CAREER = "ytCareerRecords";
    static final String TALENTS = "ytTalents";

    static final int RECALLED = 0, PENDING = 1, IN_REVIEW = 2, APPROVED = 3, REJECTED = 4, REREJECTED = 5;

    private static final Envelope E = Envelope.SUCCESS_DATA;

    @Override
    public void register(RouteTable t) {
        t.add(PORT, "/ytApi/performanceApply/isUpdatePerformance", YoungTalents::types);
        t.add(PORT, "/ytApi/performance/perTypeMore", YoungTalents::types);
        t.add(PORT, "/ytApi/performanceApply/submitApply", YoungTalents::submit);
        t.add(PORT, "/ytApi/performanceApply/reviewPerformance", YoungTalents::resubmit);
        t.add(PORT, "/ytApi/performanceApply/applyRecordList", YoungTalents::recordList);
        t.add(PORT, "/ytApi/performanceApply/rejectRecordList", YoungTalents::rejectList);
        t.add(PORT, "/ytApi/performanceApply/queryApplyInfo", YoungTalents::applyInfo);
        t.add(PORT, "/ytApi/performanceApply/recallPerformance", YoungTalents::recall);
        t.add(PORT, "/ytApi/performanceApply/deleteRecalPerformance", YoungTalents::deleteRecalled);
        t.add(PORT, "/ytApi/performanceReview/reviewApplyList", YoungTalents::reviewList);
        t.add(PORT, "/ytApi/performanceReview/reviewApplyInfo", YoungTalents::reviewInfo);
        t.add(PORT, "/ytApi/performanceReview/finishedApplyInfo", YoungTalents::reviewInfo);
        t.add(PORT, "/ytApi/performanceReview/reviewPassed", YoungTalents::pass);
        t.add(PORT, "/ytApi/performanceReview/reviewReject", YoungTalents::reject);
        t.add(PORT, "/ytApi/performance/homeIndex", YoungTalents::homeIndex);
        t.add(PORT, "/ytApi/performance/perDetailMore", YoungTalents::detailMore);
        t.add(PORT, "/ytApi/statisticsUser/userTotalScoreCompare", YoungTalents::totalCompare);
        t.add(PORT, "/ytApi/statisticsUser/userPerScoreCompare", YoungTalents::perCompare);
        t.add(PORT, "/ytApi/career/userCareeIndex", YoungTalents::careerIndex);
        t.add(PORT, "/ytApi/career/userCareerList", YoungTalents::careerList);
        t.add(PORT, "/ytApi/spectialTalent/queryTalentList", YoungTalents::talentList);
        t.add(PORT, "/ytApi/spectialTalent/toTalentUserScorePage", YoungTalents::talentScore);
        t.add(PORT, "/ytApi/statistics/topList", req -> topList(req, false));
        t.add(PORT, "/ytApi/statistics/ourTopList", req -> topList(req, true));
        t.add(PORT, "/ytApi/statistics/dynamicAnalysis", req -> dynamicAnalysis(req, false));
        t.add(PORT, "/ytApi/statistics/ourCompanyDynamicAnalysis", req -> dynamicAnalysis(req, true));
        t.add(PORT, "/ytApi/statistics/trainingObjectives", req -> trainingObjectives(req, false));
        t.add(PORT, "/ytApi/statistics/ourTrainingObjectives", req -> trainingObjectives(req, true));
        t.add(PORT, "/ytApi/statisticsCaree/careeStatistics", req -> careerStatistics(req, false));
        t.add(PORT, "/ytApi/statisticsCaree/outCareeStatistics", req -> careerStatistics(req, true));
        t.add(PORT, "/ytApi/statisticsCompanyCompare/companyCompare", YoungTalents::companyCompare);
        t.add(PORT, "/ytApi/statisticsSubmit/statisticsSubmit", req -> submitStatistics(req, false));
        t.add(PORT, "/ytApi/statisticsSubmit/ourStatisticsSubmit", req -> submitStatistics(req, true));
        t.add(19220, "/sc_talent_mobile", YoungTalents::talentPortal);
    }

    // ---- helpers ----

    private static Store store() {
        return Server.store();
    }

    private static JsonObject type(String id) {
        return id == null ? null : store().get(TYPES, id);
    }

    /** The chain of types from the category (lv 1) down to this one. */
    private static List<JsonObject> path(JsonObject type) {
        List<JsonObject> chain = new ArrayList<>();
        Set<String> seen = new HashSet<>();
        for (JsonObject t = type; t != null && seen.add(Json.str(t, "id")); t = type(Json.str(t, "pid"))) {
            chain.add(0, t);
        }
        return chain;
    }

    private static String firstId(JsonObject type) {
        List<JsonObject> p = path(type);
        return p.isEmpty() ? null : Json.str(p.get(0), "id");
    }

    /** The id of the second level of the type's path (the sub-type under the category). */
    private static String secondId(JsonObject type) {
        List<JsonObject> p = path(type);
        return p.size() < 2 ? null : Json.str(p.get(1), "id");
    }

    private static String allName(JsonObject type) {
        StringBuilder b = new StringBuilder();
        for (JsonObject t : path(type)) {
            if (b.length() > 0) {
                b.append("-");
            }
            b.append(Json.str(t, "name"));
        }
        return b.toString();
    }

    private static double num(JsonObject o, String field) {
        JsonElement e = o == null ? null : o.get(field);
        if (e == null || e.isJsonNull()) {
            return 0;
        }
        try {
            return e.getAsDouble();
        } catch (RuntimeException ex) {
            return 0;
        }
    }

    private static int status(JsonObject apply) {
        return Json.integer(apply, "active_type", PENDING);
    }

    private static boolean isReviewer(JsonObject user) {
        JsonElement perms = user == null ? null : user.get("youngTalentPermission_");
        if (perms == null || !perms.isJsonArray()) {
            return false;
        }
        for (JsonElement p : perms.getAsJsonArray()) {
            if (p.isJsonObject() && "2".equals(Json.str(p.getAsJsonObject(), "permission"))) {
                return true;
            }
        }
        return false;
    }

    private static String company(JsonObject user) {
        String c = Json.str(user, "company_id");
        return c == null ? "" : c;
    }

    /** A claim as the app reads it (PerformanceApply / PerDetail), its type's names and score filled in. */
    private static JsonObject view(JsonObject apply) {
        JsonObject o = Json.copy(apply);
        JsonObject t = type(Json.str(apply, "per_id"));
        o.addProperty("apply_id", Json.str(apply, "id"));
        if (t != null) {
            o.addProperty("perName", Json.str(t, "name"));
            o.addProperty("perAllName", allName(t));
            o.addProperty("score", num(t, "score"));
            o.addProperty("is_unique", Json.integer(t, "is_unique", 1));
            o.addProperty("unique_type", Json.str(t, "unique_type") == null ? "" : Json.str(t, "unique_type"));
            o.addProperty("material", Json.str(t, "material") == null ? "" : Json.str(t, "material"));
            o.addProperty("second_title", allName(type(secondId(t))));
        }
        JsonObject u = store().get("users", Json.str(apply, "userid"));
        if (u != null) {
            o.addProperty("submit_user", Json.str(u, "name"));
        }
        if (!o.has("taskList")) {
            o.add("taskList", new JsonArray());
        }
        return o;
    }

    private static final String[] STATUS_NAMES = {"取消审核", "提交申请", "审核中", "审核通过", "审核驳回", "复审驳回"};

    private static void addTask(JsonObject apply, int status, String by, String note) {
        JsonArray tasks = apply.has("taskList") && apply.get("taskList").isJsonArray()
                ? apply.getAsJsonArray("taskList") : new JsonArray();
        JsonObject task = new JsonObject();
        task.addProperty("id", Json.str(apply, "id") + "-" + (tasks.size() + 1));
        task.addProperty("biss_id", Json.str(apply, "id"));
        task.addProperty("active_type", status);
        task.addProperty("type", status);
        task.addProperty("activeTypeName", STATUS_NAMES[status]);
        task.addProperty("opr_time", Op.now());
        task.addProperty("applyname", by);
        task.addProperty("opr_for", note == null ? "" : note);
        task.addProperty("finishflag", status == APPROVED || status == REJECTED || status == REREJECTED ? 1 : 0);
        tasks.add(task);
        apply.add("taskList", tasks);
        apply.addProperty("active_type", status);
        apply.addProperty("update_time", Op.now());
    }

    private static JsonArray views(List<JsonObject> applies) {
        JsonArray a = new JsonArray();
        for (JsonObject o : applies) {
            a.add(view(o));
        }
        return a;
    }

    private static JsonObject page(List<JsonObject> items, Request req) {
        int size = Paging.pageSize(req);
        int pageNow = Paging.pageNow(req);
        int total = items.size();
        JsonArray slice = new JsonArray();
        for (int i = (pageNow - 1) * size; i < Math.min(total, pageNow * size); i++) {
            slice.add(items.get(i));
        }
        JsonObject o = new JsonObject();
        o.add("list", slice);
        o.addProperty("pages", (total + size - 1) / size);
        o.addProperty("total", total);
        o.addProperty("pageNum", pageNow);
        o.addProperty("nextPage", pageNow * size < total ? pageNow + 1 : 0);
        return o;
    }

    private static List<JsonObject> newestFirst(List<JsonObject> l) {
        l.sort(Comparator.comparing((JsonObject o) -> String.valueOf(Json.str(o, "submit_time"))).reversed()
                .thenComparing(o -> -Json.integer(o, "id", 0)));
        return l;
    }

    /** Approved claims of a user. */
    private static List<JsonObject> approved(String userId) {
        return store().find(APPLIES, a -> userId.equals(Json.str(a, "userid")) && status(a) == APPROVED);
    }

    /** The user's score: the sum of the scores of the types of the approved claims whose type lies under {@code under} (all when null). */
    private static double score(String userId, String under) {
        double s = 0;
        for (JsonObject a : approved(userId)) {
            JsonObject t = type(Json.str(a, "per_id"));
            if (t == null) {
                continue;
            }
            if (under == null || path(t).stream().anyMatch(p -> under.equals(Json.str(p, "id")))) {
                s += num(t, "score");
            }
        }
        return s;
    }

    private static List<JsonObject> categories() {
        List<JsonObject> l = store().find(TYPES, t -> Json.integer(t, "lv", 0) == 1);
        l.sort(Comparator.comparingInt(t -> Json.integer(t, "sort", 0)));
        return l;
    }

    private static List<JsonObject> children(String pid) {
        List<JsonObject> l = store().find(TYPES, t -> pid != null && pid.equals(Json.str(t, "pid")));
        l.sort(Comparator.comparingInt(t -> Json.integer(t, "sort", 0)));
        return l;
    }

    private static double round(double d) {
        return Math.round(d * 100) / 100.0;
    }

    private static Reply notSignedIn() {
        return E.fail("请先登录");
    }

    // ---- types ----

    /** The whole type tree when it changed after {@code updateTime}, else an empty list (the app keeps its copy). */
    static Reply types(Request req) {
        String since = req.first("updateTime");
        List<JsonObject> all = store().all(TYPES);
        boolean changed = since == null || all.stream().anyMatch(t -> String.valueOf(Json.str(t, "update_time")).compareTo(since) > 0);
        JsonArray a = new JsonArray();
        if (changed) {
            for (JsonObject t : all) {
                JsonObject o = Json.copy(t);
                o.addProperty("allname", allName(t));
                o.addProperty("first_lv_id", firstId(t));
                String second = secondId(t);
                if (second != null) {
                    o.addProperty("second_lv_id", second);
                }
                a.add(o);
            }
        }
        return E.ok(a);
    }

    // ---- claims ----

    /** Fills the claim's fields from the request: type, name, code, year, period, evidence files. */
    private static String fill(JsonObject apply, Request req) {
        JsonObject t = type(req.first("performanceId"));
        if (t == null || num(t, "score") <= 0) {
            return "填写信息有误";
        }
        apply.addProperty("per_id", Json.str(t, "id"));
        for (String f : new String[]{"name", "code", "pinqi_start", "pinqi_end"}) {
            String v = req.first(f);
            if (v != null) {
                apply.addProperty(f, v);
            }
        }
        String year = req.first("year");
        if (year != null) {
            String digits = year.replaceAll("[^0-9]", "");
            if (!digits.isEmpty()) {
                apply.addProperty("year", Integer.parseInt(digits));
            }
        }
        List<String> files = new ArrayList<>();
        for (List<String> paths : req.files.values()) {
            files.addAll(paths);
        }
        if (!files.isEmpty()) {
            apply.addProperty("img", String.join(",", files));
            apply.addProperty("thumbnail", String.join(",", files));
        } else if (!apply.has("img")) {
            apply.addProperty("img", "");
            apply.addProperty("thumbnail", "");
        }
        return null;
    }

    static Reply submit(Request req) {
        JsonObject user = req.user();
        if (user == null) {
            return notSignedIn();
        }
        JsonObject apply = new JsonObject();
        String error = fill(apply, req);
        if (error != null) {
            return E.fail(error);
        }
        apply.addProperty("userid", Json.str(user, "id"));
        apply.addProperty("submit_time", Op.now());
        apply.addProperty("delflag", 0);
        apply.addProperty("rejection_reason", "");
        apply.addProperty("rebutal_reason", "");
        store().insert(APPLIES, apply);
        addTask(apply, PENDING, Json.str(user, "name"), "");
        return E.ok(view(apply));
    }

    /** My claim with this applyId, or null. */
    private static JsonObject mine(Request req, JsonObject user) {
        JsonObject a = store().get(APPLIES, req.first("applyId"));
        return a != null && Json.str(user, "id").equals(Json.str(a, "userid")) ? a : null;
    }

    /** Edit and submit again a rejected or recalled claim. */
    static Reply resubmit(Request req) {
        JsonObject user = req.user();
        if (user == null) {
            return notSignedIn();
        }
        JsonObject apply = mine(req, user);
        if (apply == null) {
            return E.fail("申请不存在");
        }
        int s = status(apply);
        if (s != RECALLED && s != REJECTED && s != REREJECTED) {
            return E.fail("该申请不能重新提交");
        }
        String error = fill(apply, req);
        if (error != null) {
            return E.fail(error);
        }
        apply.addProperty("submit_time", Op.now());
        addTask(apply, PENDING, Json.str(user, "name"), "");
        return E.ok(view(apply));
    }

    /** type 1: open claims (recalled, pending, in review); type 2: finished (approved, rejected). */
    static Reply recordList(Request req) {
        JsonObject user = req.user();
        if (user == null) {
            return notSignedIn();
        }
        String uid = Json.str(user, "id");
        int type = req.intParam(1, "type");
        List<JsonObject> l = newestFirst(store().find(APPLIES, a -> uid.equals(Json.str(a, "userid"))
                && (type == 2) == (status(a) >= APPROVED)));
        return E.ok(page(viewList(l), req));
    }

    static Reply rejectList(Request req) {
        JsonObject user = req.user();
        if (user == null) {
            return notSignedIn();
        }
        String uid = Json.str(user, "id");
        List<JsonObject> l = newestFirst(store().find(APPLIES, a -> uid.equals(Json.str(a, "userid"))
                && (status(a) == REJECTED || status(a) == REREJECTED)));
        return E.ok(page(viewList(l), req));
    }

    private static List<JsonObject> viewList(List<JsonObject> l) {
        List<JsonObject> out = new ArrayList<>();
        for (JsonObject a : l) {
            out.add(view(a));
        }
        return out;
    }

    static Reply applyInfo(Request req) {
        JsonObject user = req.user();
        if (user == null) {
            return notSignedIn();
        }
        JsonObject apply = mine(req, user);
        return apply == null ? E.fail("申请不存在") : E.ok(view(apply));
    }

    static Reply recall(Request req) {
        return changeMine(req, PENDING, "该申请已在审核中，不能撤回", (user, apply) -> addTask(apply, RECALLED, Json.str(user, "name"), ""));
    }

    static Reply deleteRecalled(Request req) {
        return changeMine(req, RECALLED, "只能删除已撤回的申请", (user, apply) -> store().delete(APPLIES, Json.str(apply, "id")));
    }

    /** Applies change to the caller's claim when it is in the given status; otherwise refuses with the message. */
    private static Reply changeMine(Request req, int needed, String refusal, BiConsumer<JsonObject, JsonObject> change) {
        JsonObject user = req.user();
        if (user == null) {
            return notSignedIn();
        }
        JsonObject apply = mine(req, user);
        if (apply == null) {
            return E.fail("申请不存在");
        }
        if (status(apply) != needed) {
            return E.fail(refusal);
        }
        change.accept(user, apply);
        return E.ok(null);
    }

    // ---- review ----

    /** The claims a reviewer may see: those of users of the reviewer's company. */
    private static Predicate<JsonObject> reviewable(JsonObject reviewer) {
        String c = company(reviewer);
        return a -> {
            JsonObject u = store().get("users", Json.str(a, "userid"));
            return u != null && c.equals(company(u));
        };
    }

    /** type 1: waiting (pending, in review); type 2: reviewed (approved, rejected). Filters: secondId (sub-type), userName. */
    static Reply reviewList(Request req) {
        JsonObject user = req.user();
        if (user == null) {
            return notSignedIn();
        }
        if (!isReviewer(user)) {
            return E.fail("没有审核权限");
        }
        int type = req.intParam(1, "type");
        String secondId = req.first("secondId");
        String name = req.first("userName");
        Predicate<JsonObject> visible = reviewable(user);
        List<JsonObject> l = newestFirst(store().find(APPLIES, a -> {
            int s = status(a);
            if (type == 2 ? (s != APPROVED && s != REJECTED && s != REREJECTED) : (s != PENDING && s != IN_REVIEW)) {
                return false;
            }
            if (!visible.test(a)) {
                return false;
            }
            JsonObject t = type(Json.str(a, "per_id"));
            if (secondId != null && !"0".equals(secondId) && (t == null || !secondId.equals(secondId(t)))) {
                return false;
            }
            if (name != null) {
                JsonObject u = store().get("users", Json.str(a, "userid"));
                return u != null && String.valueOf(Json.str(u, "name")).contains(name);
            }
            return true;
        }));
        JsonObject data = new JsonObject();
        data.add("reviewList", page(viewList(l), req));
        JsonArray second = new JsonArray();
        for (JsonObject c : categories()) {
            for (JsonObject s : children(Json.str(c, "id"))) {
                JsonObject o = new JsonObject();
                o.addProperty("id", Json.str(s, "id"));
                o.addProperty("per_id", Json.str(s, "id"));
                o.addProperty("name", Json.str(s, "name"));
                o.addProperty("perName", Json.str(s, "name"));
                o.addProperty("perAllName", allName(s));
                second.add(o);
            }
        }
        data.add("secondList", second);
        return E.ok(data);
    }

    private static JsonObject reviewable(Request req, JsonObject reviewer) {
        JsonObject a = store().get(APPLIES, req.first("applyId"));
        return a != null && reviewable(reviewer).test(a) ? a : null;
    }

    static Reply reviewInfo(Request req) {
        JsonObject user = req.user();
        if (user == null) {
            return notSignedIn();
        }
        if (!isReviewer(user)) {
            return E.fail("没有审核权限");
        }
        JsonObject a = reviewable(req, user);
        return a == null ? E.fail("申请不存在") : E.ok(view(a));
    }

    static Reply pass(Request req) {
        return decide(req, APPROVED);
    }

    static Reply reject(Request req) {
        return decide(req, REJECTED);
    }

    private static Reply decide(Request req, int to) {
        JsonObject user = req.user();
        if (user == null) {
            return notSignedIn();
        }
        if (!isReviewer(user)) {
            return E.fail("没有审核权限");
        }
        JsonObject a = reviewable(req, user);
        if (a == null) {
            return E.fail("申请不存在");
        }
        if (status(a) != PENDING && status(a) != IN_REVIEW) {
            return E.fail("该申请已审核");
        }
        String reason = req.first("rejectReason");
        if (to == REJECTED) {
            if (reason == null) {
                return E.fail("请填写驳回理由");
            }
            a.addProperty("rejection_reason", reason);
        }
        a.addProperty("opr_time", Op.now());
        addTask(a, to, Json.str(user, "name"), to == REJECTED ? reason : "");
        // the answer is the next claim waiting for this reviewer, or none when all are done
        Predicate<JsonObject> visible = reviewable(user);
        List<JsonObject> waiting = newestFirst(store().find(APPLIES, w -> (status(w) == PENDING || status(w) == IN_REVIEW) && visible.test(w)));
        return E.ok(waiting.isEmpty() ? null : view(waiting.get(0)));
    }

    // ---- my scores ----

    /** Users compared with the caller: the same company (group "company"), or everyone. */
    private static List<JsonObject> peers(JsonObject user, boolean sameCompany) {
        String c = company(user);
        return store().find("users", u -> !sameCompany || c.equals(company(u)));
    }

    private static int rank(JsonObject user, List<JsonObject> peers) {
        double mine = score(Json.str(user, "id"), null);
        int r = 1;
        for (JsonObject p : peers) {
            if (score(Json.str(p, "id"), null) > mine) {
                r++;
            }
        }
        return r;
    }

    /** The value a user is grouped by: the field, or for entry_time its year. */
    private static String groupValue(JsonObject user, String field) {
        String v = Json.str(user, field);
        v = v == null ? "" : v.trim();
        return "entry_time".equals(field) && v.length() >= 4 ? v.substring(0, 4) : v;
    }

    static Reply homeIndex(Request req) {
        JsonObject user = req.user();
        if (user == null) {
            return notSignedIn();
        }
        String uid = Json.str(user, "id");
        JsonObject data = new JsonObject();
        data.addProperty("userScore", round(score(uid, null)));
        List<JsonObject> company = peers(user, true);
        List<JsonObject> all = peers(user, false);
        data.addProperty("userRank", rank(user, company));
        data.addProperty("userCount", company.size());
        data.addProperty("allUserRank", rank(user, all));
        data.addProperty("allUsercount", all.size());
        // ranks among the peers with the same education, post and entry year
        String[][] groups = {{"degree", "degreeRank", "degreeCount", "allDegreeRank", "allDegreeCount"},
                {"business", "vocationRank", "vocationCount", "allVocationRank", "allVocationCount"},
                {"entry_time", "lengthService", "lengthServiceCount", "allLengthService", "allLengthServiceCount"}};
        for (String[] g : groups) {
            String mine = groupValue(user, g[0]);
            List<JsonObject> inCompany = new ArrayList<>();
            List<JsonObject> inAll = new ArrayList<>();
            for (JsonObject p : all) {
                if (mine.equals(groupValue(p, g[0]))) {
                    inAll.add(p);
                    if (company(user).equals(company(p))) {
                        inCompany.add(p);
                    }
                }
            }
            data.addProperty(g[1], rank(user, inCompany));
            data.addProperty(g[2], inCompany.size());
            data.addProperty(g[3], rank(user, inAll));
            data.addProperty(g[4], inAll.size());
        }
        JsonArray typeList = new JsonArray();
        JsonArray names = new JsonArray();
        JsonArray scores = new JsonArray();
        for (JsonObject c : categories()) {
            JsonObject m = new JsonObject();
            m.addProperty("id", Json.str(c, "id"));
            m.addProperty("name", Json.str(c, "name"));
            typeList.add(m);
            names.add(Json.str(c, "name"));
            scores.add(round(score(uid, Json.str(c, "id"))));
        }
        data.add("performanceTypeList", typeList);
        data.add("performanceType", names);
        data.add("performanceScore", scores);
        data.add("detailList", views(newestFirst(approved(uid))));
        return E.ok(data);
    }

    /** My approved claims under perId (all when empty), paged, and the sub-types to filter by. */
    static Reply detailMore(Request req) {
        JsonObject user = req.user();
        if (user == null) {
            return notSignedIn();
        }
        String perId = req.first("perId");
        List<JsonObject> l = new ArrayList<>();
        for (JsonObject a : newestFirst(approved(Json.str(user, "id")))) {
            JsonObject t = type(Json.str(a, "per_id"));
            if (perId == null || (t != null && path(t).stream().anyMatch(p -> perId.equals(Json.str(p, "id"))))) {
                l.add(view(a));
            }
        }
        JsonObject data = new JsonObject();
        JsonArray second = new JsonArray();
        for (JsonObject c : categories()) {
            for (JsonObject s : children(Json.str(c, "id"))) {
                second.add(s);
            }
        }
        data.add("secondList", second);
        data.add("dataList", page(l, req));
        return E.ok(data);
    }

    private static double average(List<JsonObject> users, String under) {
        if (users.isEmpty()) {
            return 0;
        }
        double s = 0;
        for (JsonObject u : users) {
            s += score(Json.str(u, "id"), under);
        }
        return round(s / users.size());
    }

    private static JsonObject compareItem(String name, JsonObject user, List<JsonObject> peers, String groupName, String under) {
        JsonObject item = new JsonObject();
        item.addProperty("name", name);
        JsonArray title = new JsonArray();
        title.add("我的得分");
        title.add(groupName);
        JsonArray values = new JsonArray();
        values.add(round(score(Json.str(user, "id"), under)));
        values.add(average(peers, under));
        item.add("title", title);
        item.add("score", values);
        item.addProperty("noData", peers.isEmpty() ? "暂无数据" : "");
        return item;
    }

    /**
     * Against the own company (type 0), its users of the same education (1), everyone (2) or
     * everyone who entered the same year (3); one item for the total, one per category.
     */
    static Reply totalCompare(Request req) {
        JsonObject user = req.user();
        if (user == null) {
            return notSignedIn();
        }
        int type = req.intParam(0, "type");
        List<JsonObject> peers = peers(user, type < 2);
        String field = type == 1 ? "degree" : type == 3 ? "entry_time" : null;
        if (field != null) {
            String mine = groupValue(user, field);
            peers.removeIf(p -> !mine.equals(groupValue(p, field)));
        }
        String group = new String[]{"本单位平均", "本单位同学历平均", "全部平均", "全部同年入职平均"}[Math.max(0, Math.min(3, type))];
        JsonArray data = new JsonArray();
        data.add(compareItem("总分", user, peers, group, null));
        for (JsonObject c : categories()) {
            data.add(compareItem(Json.str(c, "name"), user, peers, group, Json.str(c, "id")));
        }
        return E.ok(data);
    }

    /** One item per sub-type of firstPerId (or just secondPerId); type 1 compares with the own company, others with everyone. */
    static Reply perCompare(Request req) {
        JsonObject user = req.user();
        if (user == null) {
            return notSignedIn();
        }
        boolean company = req.intParam(1, "type") == 1;
        List<JsonObject> peers = peers(user, company);
        String group = company ? "本单位平均" : "全部平均";
        String first = req.first("firstPerId");
        String second = req.first("secondPerId");
        JsonArray data = new JsonArray();
        List<JsonObject> subs = second != null && !"0".equals(second) && type(second) != null
                ? Arrays.asList(type(second)) : children(first);
        for (JsonObject s : subs) {
            data.add(compareItem(Json.str(s, "name"), user, peers, group, Json.str(s, "id")));
        }
        return E.ok(data);
    }

    // ---- career channels ----

    static Reply careerIndex(Request req) {
        JsonObject user = req.user();
        if (user == null) {
            return notSignedIn();
        }
        JsonObject data = new JsonObject();
        data.addProperty("degreeName", orNone(Json.str(user, "degree")));
        data.addProperty("profeSkillQuaName", orNone(Json.str(user, "profe_skill_qua")));
        data.addProperty("exTalentName", orNone(Json.str(user, "expert_talent")));
        data.addProperty("businessName", orNone(Json.str(user, "business")));
        data.addProperty("skillLevelName", orNone(Json.str(user, "skill_level")));
        return E.ok(data);
    }

    private static String orNone(String s) {
        return s == null || s.trim().isEmpty() ? "暂无" : s;
    }

    /** The channels of a type, with the years the user is forecast to reach and did reach each. */
    static Reply careerList(Request req) {
        JsonObject user = req.user();
        if (user == null) {
            return notSignedIn();
        }
        String uid = Json.str(user, "id");
        String type = String.valueOf(req.intParam(1, "type"));
        List<JsonObject> channels = store().find(CHANNELS, c -> type.equals(Json.str(c, "type")));
        channels.sort(Comparator.comparingInt(c -> Json.integer(c, "sort", 0)));
        JsonArray list = new JsonArray();
        JsonArray names = new JsonArray();
        JsonArray forecast = new JsonArray();
        JsonArray real = new JsonArray();
        Integer min = null, max = null;
        String current = null;
        for (JsonObject c : channels) {
            String cid = Json.str(c, "id");
            JsonObject o = new JsonObject();
            o.addProperty("id", cid);
            o.addProperty("name", Json.str(c, "name"));
            o.addProperty("requirement", Json.str(c, "requirement") == null ? "" : Json.str(c, "requirement"));
            list.add(o);
            names.add(Json.str(c, "name"));
            Integer f = year(uid, cid, "forecast");
            Integer r = year(uid, cid, "real");
            forecast.add(f == null ? "" : String.valueOf(f));
            real.add(r == null ? "" : String.valueOf(r));
            for (Integer y : new Integer[]{f, r}) {
                if (y != null) {
                    min = min == null ? y : Math.min(min, y);
                    max = max == null ? y : Math.max(max, y);
                }
            }
            if (r != null) {
                current = cid;
            }
        }
        int thisYear = thisYear();
        JsonObject data = new JsonObject();
        data.add("careerChannelList", list);
        data.add("careerList", names);
        data.add("forecastList", forecast);
        data.add("realList", real);
        data.addProperty("minYear", min == null ? thisYear : min);
        data.addProperty("maxYear", max == null ? thisYear : max);
        if (current != null) {
            data.addProperty("currentId", current);
        }
        return E.ok(data);
    }

    private static Integer year(String uid, String channelId, String kind) {
        for (JsonObject r : store().find(CAREER, r -> uid.equals(Json.str(r, "userid"))
                && channelId.equals(Json.str(r, "channelId")) && kind.equals(Json.str(r, "kind")))) {
            int y = Json.integer(r, "year", 0);
            if (y > 0) {
                return y;
            }
        }
        return null;
    }

    // ---- special talents ----

    static Reply talentList(Request req) {
        if (req.user() == null) {
            return notSignedIn();
        }
        String companyId = req.first("companyId");
        String talentType = req.first("talentType");
        String year = req.first("year");
        String name = req.first("userName");
        List<JsonObject> l = new ArrayList<>();
        for (JsonObject t : store().all(TALENTS)) {
            JsonObject u = store().get("users", Json.str(t, "userId"));
            if (u == null
                    || (companyId != null && !"0".equals(companyId) && !companyId.equals(company(u)))
                    || (talentType != null && !"0".equals(talentType) && !talentType.equals(Json.str(t, "talentValue")))
                    || (year != null && !"0".equals(year) && !year.equals(Json.str(t, "year")))
                    || (name != null && !String.valueOf(Json.str(u, "name")).contains(name))) {
                continue;
            }
            JsonObject o = new JsonObject();
            o.addProperty("userId", Json.str(u, "id"));
            o.addProperty("userName", Json.str(u, "name"));
            o.addProperty("companyName", Json.str(u, "companyname_"));
            o.addProperty("photo", Json.str(u, "picture") == null ? "" : Json.str(u, "picture"));
            o.addProperty("title", Json.str(t, "title"));
            l.add(o);
        }
        JsonObject data = new JsonObject();
        data.addProperty("talentListCount", l.size());
        data.add("talentList", page(l, req));
        JsonArray companies = new JsonArray();
        for (JsonObject c : store().all("companies")) {
            JsonObject o = new JsonObject();
            o.addProperty("id", Json.str(c, "id"));
            o.addProperty("name", Json.str(c, "name"));
            companies.add(o);
        }
        data.add("companyList", companies);
        Map<String, String> types = new LinkedHashMap<>();
        for (JsonObject t : store().all(TALENTS)) {
            types.putIfAbsent(Json.str(t, "talentValue"), Json.str(t, "title"));
        }
        JsonArray titles = new JsonArray();
        for (Map.Entry<String, String> e : types.entrySet()) {
            JsonObject o = new JsonObject();
            o.addProperty("talentValue", e.getKey());
            o.addProperty("talentTitle", e.getValue());
            titles.add(o);
        }
        data.add("talentTitleList", titles);
        return E.ok(data);
    }

    /** A talent's page: total score and the score per category, from the approved claims. */
    static Reply talentScore(Request req) {
        if (req.user() == null) {
            return notSignedIn();
        }
        JsonObject u = store().get("users", req.first("userId"));
        if (u == null) {
            return E.fail("用户不存在");
        }
        String uid = Json.str(u, "id");
        JsonObject data = new JsonObject();
        data.addProperty("userName", Json.str(u, "name"));
        data.addProperty("companyName", Json.str(u, "companyname_"));
        data.addProperty("photo", Json.str(u, "picture") == null ? "" : Json.str(u, "picture"));
        data.addProperty("userScore", round(score(uid, null)));
        JsonArray names = new JsonArray();
        JsonArray values = new JsonArray();
        for (JsonObject c : categories()) {
            names.add(Json.str(c, "name"));
            values.add(round(score(uid, Json.str(c, "id"))));
        }
        data.add("scoreList", names);
        data.add("scoreListValue", values);
        return E.ok(data);
    }

    // ---- growth statistics: top 100 ----

    private static final int TOP = 100;

    /**
     * The 100 users with the highest scores (everyone, or the caller's company for "our"); scoreless
     * users are not ranked. secondType 1: the persons, paged; 2: per company, how many people it has
     * and what share of them (percent) is in the top 100.
     */
    static Reply topList(Request req, boolean ownCompany) {
        JsonObject user = req.user();
        if (user == null) {
            return notSignedIn();
        }
        List<JsonObject> ranked = new ArrayList<>();
        Map<String, Double> scores = new LinkedHashMap<>();
        for (JsonObject u : peers(user, ownCompany)) {
            double sc = score(Json.str(u, "id"), null);
            if (sc > 0) {
                scores.put(Json.str(u, "id"), sc);
                ranked.add(u);
            }
        }
        ranked.sort(Comparator.comparingDouble((JsonObject u) -> -scores.get(Json.str(u, "id"))));
        if (ranked.size() > TOP) {
            ranked = ranked.subList(0, TOP);
        }
        if (req.intParam(1, "secondType") == 2) {
            JsonArray companies = new JsonArray();
            for (JsonObject c : store().all("companies")) {
                String cid = Json.str(c, "id");
                if (ownCompany && !cid.equals(company(user))) {
                    continue;
                }
                int people = store().find("users", u -> cid.equals(company(u))).size();
                long inTop = ranked.stream().filter(u -> cid.equals(company(u))).count();
                JsonObject o = new JsonObject();
                o.addProperty("companyName", Json.str(c, "name"));
                o.addProperty("companyPeopleNum", people);
                o.addProperty("companyTopRate", people == 0 ? 0 : (int) Math.round(100.0 * inTop / people));
                companies.add(o);
            }
            return E.ok(companies);
        }
        int thisYear = thisYear();
        List<JsonObject> rows = new ArrayList<>();
        for (JsonObject u : ranked) {
            JsonObject o = new JsonObject();
            o.addProperty("userName", Json.str(u, "name"));
            o.addProperty("companyName", Json.str(u, "companyname_"));
            o.addProperty("postName", Json.str(u, "postname_") == null ? "" : Json.str(u, "postname_"));
            o.addProperty("score", String.valueOf(round(scores.get(Json.str(u, "id")))));
            String entry = groupValue(u, "entry_time");
            o.addProperty("theLengthOfService", entry.matches("\\d{4}") ? thisYear - Integer.parseInt(entry) : 0);
            rows.add(o);
        }
        return E.ok(page(rows, req));
    }

    // ---- growth statistics: overall and target completion ----

    /** The stages of young employees (entered at most ten years ago), by years since entry: 育雏, 丰羽, 振翅, 翱翔. */
    private static final int[][] STAGES = {{0, 1}, {2, 3}, {4, 6}, {7, 10}};

    /**
     * The lowest sort of a career channel a person of each stage must have reached (a "real" record) to
     * meet the stage's training target: the first level for 育雏 and 丰羽, the second for 振翅, the third for 翱翔.
     */
    private static final int[] TARGET_SORT = {1, 1, 2, 3};

    private static int thisYear() {
        return Integer.parseInt(new SimpleDateFormat("yyyy").format(new Date()));
    }

    /** The stage (0 to 3) of a user, -1 when he has no entry year or entered more than ten years ago. */
    private static int stage(JsonObject u) {
        String y = groupValue(u, "entry_time");
        if (!y.matches("\\d{4}")) {
            return -1;
        }
        int years = thisYear() - Integer.parseInt(y);
        for (int i = 0; i < STAGES.length; i++) {
            if (years >= STAGES[i][0] && years <= STAGES[i][1]) {
                return i;
            }
        }
        return -1;
    }

    /** The young employees (everyone's, or the caller's company's). */
    private static List<JsonObject> young(JsonObject caller, boolean ownCompany) {
        List<JsonObject> l = new ArrayList<>();
        for (JsonObject u : peers(caller, ownCompany)) {
            if (stage(u) >= 0) {
                l.add(u);
            }
        }
        return l;
    }

    private static double totalScore(List<JsonObject> users, String under) {
        double s = 0;
        for (JsonObject u : users) {
            s += score(Json.str(u, "id"), under);
        }
        return s;
    }

    private static int percent(long part, long whole) {
        return whole == 0 ? 0 : (int) Math.round(100.0 * part / whole);
    }

    /** The users grouped by company (every company in the store, or the caller's), in store order. */
    private static Map<JsonObject, List<JsonObject>> byCompany(List<JsonObject> users, JsonObject caller, boolean ownCompany) {
        Map<JsonObject, List<JsonObject>> m = new LinkedHashMap<>();
        for (JsonObject c : store().all("companies")) {
            String cid = Json.str(c, "id");
            if (ownCompany && !cid.equals(company(caller))) {
                continue;
            }
            List<JsonObject> members = new ArrayList<>();
            for (JsonObject u : users) {
                if (cid.equals(company(u))) {
                    members.add(u);
                }
            }
            m.put(c, members);
        }
        return m;
    }

    /** The users grouped by post name; users without a post are left out. */
    private static Map<String, List<JsonObject>> byPost(List<JsonObject> users) {
        Map<String, List<JsonObject>> m = new LinkedHashMap<>();
        for (JsonObject u : users) {
            String post = groupValue(u, "postname_");
            if (!post.isEmpty()) {
                m.computeIfAbsent(post, k -> new ArrayList<>()).add(u);
            }
        }
        return m;
    }

    private static List<JsonObject> inStage(List<JsonObject> users, int stage) {
        List<JsonObject> l = new ArrayList<>();
        for (JsonObject u : users) {
            if (stage(u) == stage) {
                l.add(u);
            }
        }
        return l;
    }

    private static JsonArray sortedDesc(List<JsonObject> rows, String field) {
        rows.sort(Comparator.comparingDouble((JsonObject o) -> -num(o, field)));
        JsonArray a = new JsonArray();
        rows.forEach(a::add);
        return a;
    }

    /**
     * 全景展示: the number of young employees and their average score, per stage (with the growth of the
     * average against the stage before), per company and per post, ranked by average score.
     */
    static Reply dynamicAnalysis(Request req, boolean ownCompany) {
        JsonObject user = req.user();
        if (user == null) {
            return notSignedIn();
        }
        List<JsonObject> young = young(user, ownCompany);
        JsonObject data = new JsonObject();
        JsonObject total = new JsonObject();
        total.addProperty("companyId", ownCompany ? company(user) : "");
        total.addProperty("ytTotalNum", young.size());
        total.addProperty("totalScore", round(totalScore(young, null)));
        total.addProperty("ytAverage", average(young, null));
        data.add("total", total);
        JsonArray stages = new JsonArray();
        double before = 0;
        for (int i = 0; i < STAGES.length; i++) {
            List<JsonObject> members = inStage(young, i);
            double avg = average(members, null);
            JsonObject o = new JsonObject();
            o.addProperty("type", i + 1);
            o.addProperty("startEntryYear", String.valueOf(thisYear() - STAGES[i][1]));
            o.addProperty("endEntryYear", String.valueOf(thisYear() - STAGES[i][0]));
            o.addProperty("peopleNum", members.size());
            o.addProperty("average", avg);
            o.addProperty("growthRate", i == 0 || before == 0 ? 0 : (int) Math.round(100 * (avg - before) / before));
            stages.add(o);
            before = avg;
        }
        data.add("statisticsTotalEntryList", stages);
        List<JsonObject> companies = new ArrayList<>();
        for (Map.Entry<JsonObject, List<JsonObject>> e : byCompany(young, user, ownCompany).entrySet()) {
            JsonObject o = new JsonObject();
            o.addProperty("companyId", Json.str(e.getKey(), "id"));
            o.addProperty("companyName", Json.str(e.getKey(), "name"));
            o.addProperty("peopleNum", e.getValue().size());
            o.addProperty("totalScore", round(totalScore(e.getValue(), null)));
            o.addProperty("average", average(e.getValue(), null));
            companies.add(o);
        }
        data.add("statisticsTotalCompanyList", sortedDesc(companies, "average"));
        List<JsonObject> posts = new ArrayList<>();
        for (Map.Entry<String, List<JsonObject>> e : byPost(young).entrySet()) {
            JsonObject o = new JsonObject();
            o.addProperty("postName", e.getKey());
            o.addProperty("peopleNum", String.valueOf(e.getValue().size()));
            o.addProperty("average", average(e.getValue(), null));
            posts.add(o);
        }
        data.add("statisticsTotalPostList", sortedDesc(posts, "average"));
        return E.ok(data);
    }

    /** The highest sort of the channels of a type (all types when null) the user has really reached, 0 when none. */
    private static int reachedSort(String uid, String type) {
        int best = 0;
        for (JsonObject r : store().find(CAREER, r -> uid.equals(Json.str(r, "userid")) && "real".equals(Json.str(r, "kind")))) {
            JsonObject c = store().get(CHANNELS, Json.str(r, "channelId"));
            if (c != null && (type == null || type.equals(Json.str(c, "type")))) {
                best = Math.max(best, Json.integer(c, "sort", 0));
            }
        }
        return best;
    }

    /** Per stage, the share (percent) of its members who meet the stage's target. */
    private static JsonArray completion(List<JsonObject> users) {
        JsonArray a = new JsonArray();
        for (int i = 0; i < STAGES.length; i++) {
            List<JsonObject> members = inStage(users, i);
            int target = TARGET_SORT[i];
            long met = members.stream().filter(u -> reachedSort(Json.str(u, "id"), null) >= target).count();
            JsonObject o = new JsonObject();
            o.addProperty("type", i + 1);
            o.addProperty("peopleNum", members.size());
            o.addProperty("completionRate", percent(met, members.size()));
            a.add(o);
        }
        return a;
    }

    /** The share (percent) of the users who have submitted at least one claim. */
    private static int submitRate(List<JsonObject> users) {
        long submitted = users.stream().filter(u -> !store().find(APPLIES, a -> Json.str(u, "id").equals(Json.str(a, "userid"))
                && status(a) != RECALLED).isEmpty()).count();
        return percent(submitted, users.size());
    }

    /**
     * 目标完成: per stage the target completion rate, the submission rate, the re-review pass rate (approved
     * claims among the finally reviewed claims of these users) and both per company and per post.
     */
    static Reply trainingObjectives(Request req, boolean ownCompany) {
        JsonObject user = req.user();
        if (user == null) {
            return notSignedIn();
        }
        List<JsonObject> young = young(user, ownCompany);
        Set<String> ids = new HashSet<>();
        young.forEach(u -> ids.add(Json.str(u, "id")));
        List<JsonObject> reviewed = store().find(APPLIES, a -> ids.contains(Json.str(a, "userid"))
                && (status(a) == APPROVED || status(a) == REREJECTED));
        long passed = reviewed.stream().filter(a -> status(a) == APPROVED).count();
        JsonObject data = new JsonObject();
        data.addProperty("submitRate", submitRate(young));
        data.addProperty("reviewRate", percent(passed, reviewed.size()));
        data.add("statisticsTotalEntryList", completion(young));
        JsonArray companies = new JsonArray();
        for (Map.Entry<JsonObject, List<JsonObject>> e : byCompany(young, user, ownCompany).entrySet()) {
            JsonObject o = new JsonObject();
            o.addProperty("companyId", Json.str(e.getKey(), "id"));
            o.addProperty("companyName", Json.str(e.getKey(), "name"));
            o.addProperty("peopleNum", e.getValue().size());
            o.addProperty("submitRate", submitRate(e.getValue()));
            o.add("statisticsTotalEntryList", completion(e.getValue()));
            companies.add(o);
        }
        data.add("trainOrgListEntryList", companies);
        JsonArray posts = new JsonArray();
        for (Map.Entry<String, List<JsonObject>> e : byPost(young).entrySet()) {
            JsonObject o = new JsonObject();
            o.addProperty("postName", e.getKey());
            o.addProperty("submitRate", submitRate(e.getValue()));
            o.add("statisticsTotalEntryList", completion(e.getValue()));
            posts.add(o);
        }
        data.add("trainPostListEntryList", posts);
        return E.ok(data);
    }

    // ---- career-development statistics ----

    private static final String[][] CHANNEL_TYPES = {{"1", "专业技术资格"}, {"2", "技能等级"}};

    private static JsonObject idName(String id, String name) {
        JsonObject o = new JsonObject();
        o.addProperty("id", id);
        o.addProperty("name", name);
        return o;
    }

    private static boolean chosen(String id) {
        return id != null && !id.isEmpty() && !"0".equals(id);
    }

    /** Per channel of the type, how many of the users have reached it as their highest level; then those with none. */
    private static JsonArray careerCounts(List<JsonObject> users, List<JsonObject> channels, String type) {
        JsonArray a = new JsonArray();
        for (JsonObject c : channels) {
            int sort = Json.integer(c, "sort", 0);
            JsonObject o = new JsonObject();
            o.addProperty("name", Json.str(c, "name"));
            o.addProperty("value", String.valueOf(users.stream().filter(u -> reachedSort(Json.str(u, "id"), type) == sort).count()));
            a.add(o);
        }
        JsonObject none = new JsonObject();
        none.addProperty("name", "暂无");
        none.addProperty("value", String.valueOf(users.stream().filter(u -> reachedSort(Json.str(u, "id"), type) == 0).count()));
        a.add(none);
        return a;
    }

    /**
     * 职业发展: for the young employees of a stage (entryType 1 to 4, 0 all), everyone's or the caller's
     * company's, the highest level reached in the channels of a type (firstId, the first type when none):
     * the distribution, the average score per level, and the distribution per company and post.
     * secondId keeps only those who reached that channel.
     */
    static Reply careerStatistics(Request req, boolean ownCompany) {
        JsonObject user = req.user();
        if (user == null) {
            return notSignedIn();
        }
        String type = chosen(req.first("firstId")) ? req.first("firstId") : CHANNEL_TYPES[0][0];
        int entryType = req.intParam(0, "entryType");
        String secondId = req.first("secondId");
        List<JsonObject> channels = store().find(CHANNELS, c -> type.equals(Json.str(c, "type")));
        channels.sort(Comparator.comparingInt(c -> Json.integer(c, "sort", 0)));
        List<JsonObject> people = new ArrayList<>();
        for (JsonObject u : young(user, ownCompany)) {
            if ((entryType < 1 || stage(u) == entryType - 1) && (!chosen(secondId) || year(Json.str(u, "id"), secondId, "real") != null)) {
                people.add(u);
            }
        }
        JsonObject data = new JsonObject();
        JsonArray first = new JsonArray();
        for (String[] t : CHANNEL_TYPES) {
            first.add(idName(t[0], t[1]));
        }
        data.add("firstList", first);
        JsonArray second = new JsonArray();
        channels.forEach(c -> second.add(idName(Json.str(c, "id"), Json.str(c, "name"))));
        data.add("secondList", second);
        JsonObject pie = new JsonObject();
        pie.addProperty("name", "职业发展分布");
        pie.addProperty("noData", "暂无数据");
        if (people.isEmpty()) {
            pie.add("data", null);
        } else {
            JsonArray slices = new JsonArray();
            for (JsonElement e : careerCounts(people, channels, type)) {
                JsonObject o = e.getAsJsonObject();
                JsonObject slice = new JsonObject();
                slice.addProperty("name", Json.str(o, "name"));
                slice.addProperty("value", Integer.parseInt(Json.str(o, "value")));
                slices.add(slice);
            }
            pie.add("data", slices);
        }
        data.add("histogramMap", pie);
        JsonObject averages = new JsonObject();
        averages.addProperty("name", "各等级平均积分");
        averages.addProperty("noData", "暂无数据");
        if (!people.isEmpty()) {
            JsonArray titles = new JsonArray();
            JsonArray scores = new JsonArray();
            for (JsonObject c : channels) {
                int sort = Json.integer(c, "sort", 0);
                List<JsonObject> at = new ArrayList<>();
                people.stream().filter(u -> reachedSort(Json.str(u, "id"), type) == sort).forEach(at::add);
                titles.add(Json.str(c, "name"));
                scores.add(average(at, null));
            }
            averages.add("title", titles);
            averages.add("score", scores);
        }
        data.add("zhuhisgogramMap", averages);
        JsonArray companies = new JsonArray();
        for (Map.Entry<JsonObject, List<JsonObject>> e : byCompany(people, user, ownCompany).entrySet()) {
            JsonObject o = new JsonObject();
            o.addProperty("companyId", Json.str(e.getKey(), "id"));
            o.addProperty("companyName", Json.str(e.getKey(), "name"));
            o.addProperty("submitNum", e.getValue().size());
            o.add("careeList", careerCounts(e.getValue(), channels, type));
            companies.add(o);
        }
        data.add("companyCareeList", companies);
        JsonArray posts = new JsonArray();
        for (Map.Entry<String, List<JsonObject>> e : byPost(people).entrySet()) {
            JsonObject o = new JsonObject();
            o.addProperty("postName", e.getKey());
            o.addProperty("submitNum", String.valueOf(e.getValue().size()));
            o.add("careeList", careerCounts(e.getValue(), channels, type));
            posts.add(o);
        }
        data.add("postCareeList", posts);
        return E.ok(data);
    }

    // ---- company benchmarking and submission data ----

    /** The type the filter ids name: the second level when chosen, else the first, else none (all). */
    private static String under(Request req) {
        String second = req.first("secondId");
        String first = req.first("firstId");
        return chosen(second) ? second : chosen(first) ? first : null;
    }

    private static JsonArray idNames(List<JsonObject> types) {
        JsonArray a = new JsonArray();
        types.forEach(t -> a.add(idName(Json.str(t, "id"), Json.str(t, "name"))));
        return a;
    }

    /** A chart of one value per title; without titles (nothing to draw) only the name and the no-data text. */
    private static JsonObject chart(String name, List<String> titles, List<Double> scores) {
        JsonObject o = new JsonObject();
        o.addProperty("name", name);
        o.addProperty("noData", "暂无数据");
        if (!titles.isEmpty()) {
            JsonArray t = new JsonArray();
            titles.forEach(t::add);
            JsonArray s = new JsonArray();
            scores.forEach(s::add);
            o.add("title", t);
            o.add("score", s);
        }
        return o;
    }

    /** 单位对标: the average score of each company's young employees in the chosen type (firstId, secondId). */
    static Reply companyCompare(Request req) {
        JsonObject user = req.user();
        if (user == null) {
            return notSignedIn();
        }
        String under = under(req);
        List<String> names = new ArrayList<>();
        List<Double> averages = new ArrayList<>();
        List<JsonObject> young = young(user, false);
        if (!young.isEmpty()) {
            for (Map.Entry<JsonObject, List<JsonObject>> e : byCompany(young, user, false).entrySet()) {
                names.add(Json.str(e.getKey(), "name"));
                averages.add(average(e.getValue(), under));
            }
        }
        JsonObject data = new JsonObject();
        data.add("firstList", idNames(categories()));
        String first = req.first("firstId");
        data.add("secondList", chosen(first) ? idNames(children(first)) : new JsonArray());
        JsonArray charts = new JsonArray();
        JsonObject t = type(under);
        charts.add(chart((t == null ? "" : allName(t)) + "各单位平均积分", names, averages));
        data.add("compareHistogram", charts);
        return E.ok(data);
    }

    private static JsonObject pie(String name, Map<String, Long> values) {
        JsonObject o = new JsonObject();
        o.addProperty("name", name);
        o.addProperty("noData", "暂无数据");
        long sum = values.values().stream().mapToLong(Long::longValue).sum();
        if (sum == 0) {
            o.add("data", null);
        } else {
            JsonArray a = new JsonArray();
            for (Map.Entry<String, Long> e : values.entrySet()) {
                JsonObject slice = new JsonObject();
                slice.addProperty("name", e.getKey());
                slice.addProperty("value", e.getValue());
                a.add(slice);
            }
            o.add("data", a);
        }
        return o;
    }

    /**
     * 整体填报: of the young employees (everyone's, or the caller's company's) in the chosen category
     * (firstId, all when none): the average score per company (per post for the own company), the average
     * per sub-type, how many have submitted a claim, and how many claims each sub-type got.
     */
    static Reply submitStatistics(Request req, boolean ownCompany) {
        JsonObject user = req.user();
        if (user == null) {
            return notSignedIn();
        }
        String first = chosen(req.first("firstId")) ? req.first("firstId") : null;
        List<JsonObject> young = young(user, ownCompany);
        List<String> names = new ArrayList<>();
        List<Double> averages = new ArrayList<>();
        if (!young.isEmpty()) {
            if (ownCompany) {
                for (Map.Entry<String, List<JsonObject>> e : byPost(young).entrySet()) {
                    names.add(e.getKey());
                    averages.add(average(e.getValue(), first));
                }
            } else {
                for (Map.Entry<JsonObject, List<JsonObject>> e : byCompany(young, user, false).entrySet()) {
                    names.add(Json.str(e.getKey(), "name"));
                    averages.add(average(e.getValue(), first));
                }
            }
        }
        List<JsonObject> subTypes = first == null ? categories() : children(first);
        List<String> typeNames = new ArrayList<>();
        List<Double> typeAverages = new ArrayList<>();
        Map<String, Long> claims = new LinkedHashMap<>();
        Set<String> ids = new HashSet<>();
        young.forEach(u -> ids.add(Json.str(u, "id")));
        List<JsonObject> submitted = store().find(APPLIES, a -> ids.contains(Json.str(a, "userid")) && status(a) != RECALLED);
        for (JsonObject st : subTypes) {
            String sid = Json.str(st, "id");
            if (!young.isEmpty()) {
                typeNames.add(Json.str(st, "name"));
                typeAverages.add(average(young, sid));
            }
            claims.put(Json.str(st, "name"), submitted.stream().filter(a -> {
                JsonObject t = type(Json.str(a, "per_id"));
                return t != null && path(t).stream().anyMatch(p -> sid.equals(Json.str(p, "id")));
            }).count());
        }
        Set<String> submitters = new HashSet<>();
        submitted.forEach(a -> submitters.add(Json.str(a, "userid")));
        Map<String, Long> people = new LinkedHashMap<>();
        people.put("已填报", (long) submitters.size());
        people.put("未填报", (long) (young.size() - submitters.size()));
        JsonObject data = new JsonObject();
        data.add("firstList", idNames(categories()));
        data.add("averageList", chart(ownCompany ? "各岗位平均积分" : "各单位平均积分", names, averages));
        data.add("secondAverageList", chart("各类别平均积分", typeNames, typeAverages));
        data.add("pieCharDataSubmitPeople", pie("填报人数", people));
        data.add("pieCharDataSubmitProject", pie("填报项目数", claims));
        return E.ok(data);
    }

    // ---- talent portal ----

    /** 优秀人才: the special talents, newest year first, with their company and the score of their approved claims. */
    static Reply talentPortal(Request req) {
        List<JsonObject> talents = store().all(TALENTS);
        talents.sort(Comparator.comparing((JsonObject t) -> String.valueOf(Json.str(t, "year"))).reversed());
        StringBuilder b = new StringBuilder("<!DOCTYPE html><html><head><meta charset=\"utf-8\">"
                + "<meta name=\"viewport\" content=\"width=device-width\"><title>优秀人才</title></head><body><h3>优秀人才</h3><ul>");
        for (JsonObject t : talents) {
            JsonObject u = store().get("users", Json.str(t, "userId"));
            if (u == null) {
                continue;
            }
            b.append("<li>").append(Exams.html(Json.str(t, "year"))).append(" ").append(Exams.html(Json.str(t, "title"))).append("：")
                    .append(Exams.html(Json.str(u, "name"))).append("（").append(Exams.html(Json.str(u, "companyname_"))).append("）积分 ")
                    .append(round(score(Json.str(u, "id"), null))).append("</li>");
        }
        if (talents.isEmpty()) {
            b.append("<li>暂无数据</li>");
        }
        b.append("</ul></body></html>");
        return Reply.bytes(200, "text/html;charset=UTF-8", b.toString().getBytes(java.nio.charset.StandardCharsets.UTF_8));
    }
}
