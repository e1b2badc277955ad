/*
 * Each handler finds the caller through the request's userId, checks that the caller is the plan's
 * trainee or its tutor, then reads or changes the stored JSON records in place and answers through
 * the SUCCESS_DATA envelope. A quarterly record moves from saved (0) or pending (1) in saveAssess,
 * back from 1 to 0 in recall, and from 1 or 2 to passed (3) in tutorSubmit, which needs a score
 * from 0 to 100. submitRegister sets the trainee's registration to pending. The page routes build
 * small HTML documents from plan texts or the major tree.
 */
package stubserver;

import com.google.gson.JsonArray;
import com.google.gson.JsonObject;
import com.google.gson.JsonPrimitive;

import java.io.IOException;
import java.nio.file.Files;
import java.nio.file.Path;
import java.util.ArrayList;
import java.util.Base64;
import java.util.List;

/**
 * The new-type apprenticeship on 18431 {@code /scTalent} and its web pages on 18430
 * {@code /xtstatic}: a trainee's plans, credits and student-status registration with documents, the
 * quarterly on-site training records (save, submit, recall, details), and the tutor's trainees,
 * their records and scoring.
 * <p>
 * Collections: {@code apprenticePlans} (id, name, startTime, endTime, tutorId, online, focus,
 * building, accessReward, bonusCredits: page texts), {@code apprenticeTrainees} (one per plan and
 * user: planId, userId, name, idCard, sex, org, the registration fields, reviewStatus 0 none,
 * 1 pending, 2 approved, 3 rejected), {@code apprenticeMajors} (id, pid, name: majors under pid "0",
 * work types under their major), {@code apprenticeEducations} (id, name) and {@code apprenticeAssess}
 * (a quarterly record: traineeId = user id, apprenticePlanId, year, term 1–4, trainHour, planDocument,
 * trainLogs, video, remark, reviewStatus -1 cancelled, 0 saved, 1 pending, 2 in review, 3 passed,
 * 4 rejected, rejectReason, achievementScore, scoreMaterials, createTime). Credits are the training
 * hours of the trainee's records: achieved (passed), applied (pending or passed), to review (pending).
 */
public final class Apprentice implements Module {

    private static final int P = 18431;
    private static final String S = "/scTalent";
    private static final Envelope E = Envelope.SUCCESS_DATA;
    private static final String PLANS = "apprenticePlans";
    private static final String TRAINEES = "apprenticeTrainees";
    private static final String MAJORS = "apprenticeMajors";
    private static final String EDUCATIONS = "apprenticeEducations";
    private static final String ASSESS = "apprenticeAssess";
    private static final String[] TERMS = {"第一季度", "第二季度", "第三季度", "第四季度"};

    @Override
    public void register(RouteTable t) {
        t.add(P, S + "/apprenticePlan/getApprenticePlan", this::traineePlans);
        t.add(P, S + "/apprenticePlan/getTutorPlan", this::tutorPlans);
        t.add(P, S + "/signup/queryTraineeInfo", this::traineeInfo);
        t.add(P, S + "/signup/registerOrNot", this::registerOrNot);
        t.add(P, S + "/signup/registerTrainee", this::registration);
        t.add(P, S + "/signup/getWorkTypeAndMajor", this::workTypes);
        t.add(P, S + "/signup/getIdCardImage", this::idCardImage);
        t.add(P, S + "/signup/uploadTrainee", this::uploadPath);
        t.add(P, S + "/signup/submitRegister", this::submitRegister);
        t.add(P, S + "/signup/querySignupRecord", this::records);
        t.add(P, S + "/assess/uploadPhoneTrainAssess", this::uploadText);
        t.add(P, S + "/assess/phoneTrainAssessSave", this::saveAssess);
        t.add(P, S + "/assess/reCellAssess", this::recall);
        t.add(P, S + "/assess/queryApprenticeAssessInfo", this::assessInfo);
        t.add(P, S + "/enterpriseTutor/queryTraineeByTutor", this::tutorTrainees);
        t.add(P, S + "/enterpriseTutor/queryTraineeTrainRecords", this::tutorRecords);
        t.add(P, S + "/enterpriseTutor/uploadScoreMaterials", this::uploadText);
        t.add(P, S + "/enterpriseTutor/tutorSubmitAssess", this::tutorSubmit);
        for (String page : new String[]{"Online", "Focus", "AccessReward", "BonusCredits", "Building"}) {
            t.add(18430, "/xtstatic/" + page, r -> page(r, page));
        }
    }

    // ---- trainee: plans, credits, registration ----

    private Reply traineePlans(Request r) {
        String uid = r.userId();
        if (uid == null) {
            return E.fail("请先登录");
        }
        JsonArray out = new JsonArray();
        for (JsonObject tr : Server.store().find(TRAINEES, x -> uid.equals(Json.str(x, "userId")))) {
            JsonObject plan = Server.store().get(PLANS, Json.str(tr, "planId"));
            if (plan != null) {
                out.add(planView(plan));
            }
        }
        return out.size() == 0 ? ok(out, "暂无学徒计划") : E.ok(out);
    }

    private Reply tutorPlans(Request r) {
        String uid = r.userId();
        if (uid == null) {
            return E.fail("请先登录");
        }
        JsonArray out = new JsonArray();
        for (JsonObject plan : Server.store().find(PLANS, x -> uid.equals(Json.str(x, "tutorId")))) {
            out.add(planView(plan));
        }
        return E.ok(out);
    }

    private static JsonObject planView(JsonObject plan) {
        JsonObject o = new JsonObject();
        o.addProperty("id", Json.str(plan, "id"));
        o.addProperty("name", Json.str(plan, "name"));
        o.addProperty("startTime", Json.str(plan, "startTime"));
        o.addProperty("endTime", Json.str(plan, "endTime"));
        return o;
    }

    /** The caller's trainee record in the plan, or null. */
    private static JsonObject trainee(Request r, String planId) {
        String uid = r.userId();
        if (uid == null || planId == null) {
            return null;
        }
        List<JsonObject> l = Server.store().find(TRAINEES, x -> uid.equals(Json.str(x, "userId")) && planId.equals(Json.str(x, "planId")));
        return l.isEmpty() ? null : l.get(0);
    }

    private Reply traineeInfo(Request r) {
        JsonObject tr = trainee(r, r.first("planId"));
        if (tr == null) {
            return E.fail("不是该计划的学员");
        }
        String uid = Json.str(tr, "userId");
        String planId = Json.str(tr, "planId");
        double achieved = 0;
        double applied = 0;
        double toReview = 0;
        for (JsonObject a : Server.store().find(ASSESS, x -> uid.equals(Json.str(x, "traineeId")) && planId.equals(Json.str(x, "apprenticePlanId")))) {
            int st = Json.integer(a, "reviewStatus", 0);
            double h = number(Json.str(a, "trainHour"));
            if (st == 3) {
                achieved += h;
            }
            if (st == 1 || st == 2 || st == 3) {
                applied += h;
            }
            if (st == 1 || st == 2) {
                toReview += h;
            }
        }
        JsonObject o = new JsonObject();
        o.addProperty("name", Json.str(tr, "name"));
        o.addProperty("idCard", Json.str(tr, "idCard"));
        o.addProperty("workType", nameOf(MAJORS, Json.str(tr, "workType")));
        o.addProperty("achieveCredit", Exams.trimNumber(achieved));
        o.addProperty("applyCredit", Exams.trimNumber(applied));
        o.addProperty("reviewedCredits", Exams.trimNumber(toReview));
        return E.ok(o);
    }

    private Reply registerOrNot(Request r) {
        JsonObject tr = trainee(r, r.first("planId"));
        if (tr != null && Json.integer(tr, "reviewStatus", 0) == 2) {
            return E.ok(new JsonPrimitive(true));
        }
        return E.fail("学员学籍未注册成功");
    }

    private Reply registration(Request r) {
        JsonObject tr = trainee(r, r.first("planId"));
        if (tr == null) {
            return E.fail("不是该计划的学员");
        }
        JsonObject o = tr.deepCopy();
        o.remove("idCardProsImgs");
        o.remove("idCardConsImgs");
        o.addProperty("reviewStatus", Json.integer(tr, "reviewStatus", 0));
        o.addProperty("eduction", nameOf(EDUCATIONS, Json.str(tr, "eduction")));
        o.addProperty("workTypeName", nameOf(MAJORS, Json.str(tr, "workType")));
        o.addProperty("trainingMajorName", nameOf(MAJORS, Json.str(tr, "trainingMajor")));
        JsonArray labor = new JsonArray();
        String lc = Json.str(tr, "laborContractImags");
        if (lc != null && !lc.isEmpty()) {
            for (String s : lc.split(",")) {
                labor.add(s);
            }
        }
        o.add("laborContractImgList", labor);
        o.add("educationList", Json.array(Server.store().all(EDUCATIONS)));
        o.add("workTypeList", Json.array(Server.store().find(MAJORS, x -> "0".equals(Json.str(x, "pid")))));
        return E.ok(o);
    }

    private Reply workTypes(Request r) {
        String pid = r.first("pid");
        return E.ok(Json.array(Server.store().find(MAJORS, x -> pid != null && pid.equals(Json.str(x, "pid")))));
    }

    /** The two sides of the ID card, as the app shows them: the uploaded pictures in Base64. */
    private Reply idCardImage(Request r) {
        JsonObject tr = Server.store().get(TRAINEES, r.first("traineeId"));
        if (tr == null) {
            return E.fail("学员不存在");
        }
        JsonObject o = new JsonObject();
        o.addProperty("idCardProsImgs", base64(Json.str(tr, "idCardProsImgs")));
        o.addProperty("idCardConsImgs", base64(Json.str(tr, "idCardConsImgs")));
        return E.ok(o);
    }

    private static String base64(String servedPath) {
        Path p = Server.uploads().resolve(servedPath);
        if (p == null) {
            return null;
        }
        try {
            return Base64.getEncoder().encodeToString(Files.readAllBytes(p));
        } catch (IOException e) {
            return null;
        }
    }

    private Reply submitRegister(Request r) {
        JsonObject tr = trainee(r, r.first("apprenticePlanId"));
        if (tr == null) {
            return E.fail("不是该计划的学员");
        }
        int st = Json.integer(tr, "reviewStatus", 0);
        if (st == 1 || st == 2) {
            return E.fail(st == 1 ? "学籍注册正在审核中" : "学籍已注册");
        }
        if ((Json.str(tr, "idCardProsImgs") == null && r.first("idCardProsImgs") == null)
                || (Json.str(tr, "idCardConsImgs") == null && r.first("idCardConsImgs") == null)) {
            return E.fail("请上传身份证");
        }
        for (String f : new String[]{"idCardProsImgs", "idCardConsImgs", "major", "workType", "graduateFrom", "socialNumber",
                "eduction", "entryDate", "contractStartTime", "contractEndTime", "trainingMajor", "eductionImgs", "laborContractImags"}) {
            String v = r.first(f);
            if (v != null) {
                tr.addProperty(f, v);
            }
        }
        tr.addProperty("reviewStatus", 1);
        tr.addProperty("submitTime", Op.now());
        tr.remove("rejectionReason");
        return E.ok(null, "提交成功");
    }

    // ---- uploads ----

    private static String uploaded(Request r) {
        List<String> l = r.files.get("file");
        if (l == null || l.isEmpty()) {
            for (List<String> v : r.files.values()) {
                if (!v.isEmpty()) {
                    return v.get(0);
                }
            }
            return null;
        }
        return l.get(0);
    }

    private Reply uploadPath(Request r) {
        String path = uploaded(r);
        if (path == null) {
            return E.fail("请选择文件");
        }
        JsonObject o = new JsonObject();
        o.addProperty("path", path);
        return E.ok(o);
    }

    private Reply uploadText(Request r) {
        String path = uploaded(r);
        return path == null ? E.fail("请选择文件") : E.ok(new JsonPrimitive(path));
    }

    // ---- quarterly on-site training records ----

    private Reply saveAssess(Request r) {
        String uid = r.userId();
        if (uid == null) {
            return E.fail("请先登录");
        }
        String planId = r.first("apprenticePlanId");
        if (trainee(r, planId) == null) {
            return E.fail("不是该计划的学员");
        }
        int term = term(r.first("term"));
        String year = r.first("year");
        if (year == null || term == 0) {
            return E.fail("请选择年度和季度");
        }
        JsonObject rec;
        String id = r.first("id");
        if (id != null) {
            rec = Server.store().get(ASSESS, id);
            if (rec == null || !uid.equals(Json.str(rec, "traineeId"))) {
                return E.fail("记录不存在");
            }
            int st = Json.integer(rec, "reviewStatus", 0);
            if (st != 0 && st != 4 && st != -1) {
                return E.fail("记录已提交，不能修改");
            }
        } else {
            for (JsonObject x : Server.store().find(ASSESS, x -> uid.equals(Json.str(x, "traineeId")) && planId.equals(Json.str(x, "apprenticePlanId"))
                    && year.equals(Json.str(x, "year")) && Json.integer(x, "term", 0) == term && Json.integer(x, "reviewStatus", 0) != -1)) {
                return E.fail(year + "年" + TERMS[term - 1] + "已填报");
            }
            rec = new JsonObject();
            rec.addProperty("traineeId", uid);
            rec.addProperty("apprenticePlanId", planId);
            Server.store().insert(ASSESS, rec);
        }
        rec.addProperty("year", year);
        rec.addProperty("term", term);
        for (String f : new String[]{"trainHour", "remark", "planDocument", "video", "trainLogs"}) {
            String v = r.first(f);
            if (v != null) {
                rec.addProperty(f, v);
            }
        }
        rec.addProperty("reviewStatus", "1".equals(r.first("reviewStatus")) ? 1 : 0);
        rec.addProperty("createTime", Op.now());
        rec.remove("rejectReason");
        return E.ok(null);
    }

    /** "第二季度" or "2" → 2; 0 when neither. */
    private static int term(String v) {
        if (v == null) {
            return 0;
        }
        for (int i = 0; i < TERMS.length; i++) {
            if (TERMS[i].equals(v)) {
                return i + 1;
            }
        }
        int n = (int) number(v);
        return n >= 1 && n <= 4 ? n : 0;
    }

    private Reply records(Request r) {
        String uid = r.userId();
        String planId = r.first("planId");
        if (uid == null) {
            return E.fail("请先登录");
        }
        boolean reviewed = "3".equals(r.first("activeType"));
        List<JsonObject> items = new ArrayList<>();
        JsonObject plan = Server.store().get(PLANS, planId);
        for (JsonObject a : Server.store().find(ASSESS, x -> uid.equals(Json.str(x, "traineeId"))
                && (planId == null || planId.equals(Json.str(x, "apprenticePlanId"))))) {
            int st = Json.integer(a, "reviewStatus", 0);
            if (reviewed != (st == 3 || st == 4)) {
                continue;
            }
            JsonObject o = new JsonObject();
            o.addProperty("id", Json.str(a, "id"));
            o.addProperty("planName", plan == null ? "" : Json.str(plan, "name"));
            o.addProperty("year", Json.str(a, "year"));
            o.addProperty("term", Json.integer(a, "term", 0));
            o.addProperty("reviewStatus", st);
            o.addProperty("createTime", Json.str(a, "createTime"));
            items.add(o);
        }
        items.sort((a, b) -> Op.compare(Json.str(b, "createTime"), Json.str(a, "createTime")));
        return E.ok(Paging.records().build(items, r));
    }

    private Reply recall(Request r) {
        String uid = r.userId();
        JsonObject rec = Server.store().get(ASSESS, r.first("id"));
        if (rec == null || uid == null || !uid.equals(Json.str(rec, "traineeId"))) {
            return E.fail("记录不存在");
        }
        if (Json.integer(rec, "reviewStatus", 0) != 1) {
            return E.fail("只能撤回待审核的记录");
        }
        rec.addProperty("reviewStatus", 0);
        return E.ok(null, "撤回成功");
    }

    private Reply assessInfo(Request r) {
        JsonObject rec = Server.store().get(ASSESS, r.first("id"));
        if (rec == null) {
            return E.fail("记录不存在");
        }
        JsonObject o = rec.deepCopy();
        o.addProperty("term", String.valueOf(Json.integer(rec, "term", 0)));
        o.addProperty("score", Json.str(rec, "achievementScore"));
        return E.ok(o);
    }

    // ---- tutor ----

    private JsonObject tutorPlan(Request r) {
        String uid = r.userId();
        JsonObject plan = Server.store().get(PLANS, r.first("planId"));
        return plan != null && uid != null && uid.equals(Json.str(plan, "tutorId")) ? plan : null;
    }

    private Reply tutorTrainees(Request r) {
        JsonObject plan = tutorPlan(r);
        if (plan == null) {
            return E.fail("不是该计划的导师");
        }
        String planId = Json.str(plan, "id");
        List<JsonObject> items = new ArrayList<>();
        for (JsonObject tr : Server.store().find(TRAINEES, x -> planId.equals(Json.str(x, "planId")))) {
            JsonObject o = new JsonObject();
            o.addProperty("traineeId", Json.str(tr, "userId"));
            o.addProperty("name", Json.str(tr, "name"));
            o.addProperty("idCard", Json.str(tr, "idCard"));
            o.addProperty("major", nameOf(MAJORS, Json.str(tr, "trainingMajor")));
            o.addProperty("workType", nameOf(MAJORS, Json.str(tr, "workType")));
            o.addProperty("org", Json.str(tr, "org"));
            items.add(o);
        }
        return E.ok(Paging.records().build(items, r));
    }

    private Reply tutorRecords(Request r) {
        JsonObject plan = tutorPlan(r);
        if (plan == null) {
            return E.fail("不是该计划的导师");
        }
        String planId = Json.str(plan, "id");
        String traineeId = r.first("traineeId");
        List<JsonObject> items = new ArrayList<>();
        for (JsonObject a : Server.store().find(ASSESS, x -> planId.equals(Json.str(x, "apprenticePlanId"))
                && traineeId != null && traineeId.equals(Json.str(x, "traineeId")) && Json.integer(x, "reviewStatus", 0) >= 1)) {
            JsonObject o = new JsonObject();
            o.addProperty("id", Json.str(a, "id"));
            o.addProperty("traineeId", traineeId);
            o.addProperty("year", Json.str(a, "year"));
            o.addProperty("term", Json.integer(a, "term", 0));
            o.addProperty("reviewStatus", Json.integer(a, "reviewStatus", 0));
            o.addProperty("achievementScore", Json.str(a, "achievementScore"));
            o.addProperty("scoreMaterials", Json.str(a, "scoreMaterials"));
            JsonArray imgs = new JsonArray();
            for (String f : new String[]{"planDocument", "trainLogs"}) {
                String v = Json.str(a, f);
                if (v != null && !v.isEmpty()) {
                    for (String s : v.split(",")) {
                        imgs.add(s);
                    }
                }
            }
            o.add("imgPath", imgs);
            items.add(o);
        }
        return E.ok(Paging.records().build(items, r));
    }

    private Reply tutorSubmit(Request r) {
        String uid = r.userId();
        JsonObject rec = Server.store().get(ASSESS, r.first("id", "assessId"));
        JsonObject plan = rec == null ? null : Server.store().get(PLANS, Json.str(rec, "apprenticePlanId"));
        if (plan == null || uid == null || !uid.equals(Json.str(plan, "tutorId"))) {
            return E.fail("记录不存在");
        }
        if (Json.integer(rec, "reviewStatus", 0) != 1 && Json.integer(rec, "reviewStatus", 0) != 2) {
            return E.fail("该记录不在待审核状态");
        }
        String score = r.first("achievementScore");
        double s = number(score);
        if (score == null || s < 0 || s > 100) {
            return E.fail("请输入0-100的分数");
        }
        rec.addProperty("achievementScore", score);
        String materials = r.param("scoreMaterials");
        if (materials != null) {
            rec.addProperty("scoreMaterials", materials);
        }
        rec.addProperty("reviewStatus", 3);
        rec.addProperty("reviewTime", Op.now());
        return E.ok(null, "提交成功");
    }

    // ---- web pages ----

    private Reply page(Request r, String page) {
        String title;
        String body;
        if ("Building".equals(page)) {
            title = "培养路径";
            StringBuilder b = new StringBuilder("<ul>");
            for (JsonObject m : Server.store().find(MAJORS, x -> "0".equals(Json.str(x, "pid")))) {
                String mid = Json.str(m, "id");
                b.append("<li>").append(Exams.html(Json.str(m, "name"))).append("<ul>");
                for (JsonObject w : Server.store().find(MAJORS, x -> mid.equals(Json.str(x, "pid")))) {
                    b.append("<li>").append(Exams.html(Json.str(w, "name"))).append("</li>");
                }
                b.append("</ul></li>");
            }
            body = b.append("</ul>").toString();
        } else {
            JsonObject plan = Server.store().get(PLANS, r.first("planId"));
            if (plan == null) {
                return Reply.text(404, "plan not found");
            }
            String field = Character.toLowerCase(page.charAt(0)) + page.substring(1);
            title = Exams.html(Json.str(plan, "name"));
            String text = Json.str(plan, field);
            body = "<p>" + Exams.html(text == null ? "暂无内容" : text) + "</p>";
        }
        String html = "<!DOCTYPE html><html><head><meta charset=\"utf-8\"><title>" + title + "</title></head><body><h3>"
                + title + "</h3>" + body + "</body></html>";
        return Reply.bytes(200, "text/html; charset=utf-8", html.getBytes(java.nio.charset.StandardCharsets.UTF_8));
    }

    // ---- helpers ----

    private static Reply ok(JsonArray data, String error) {
        JsonObject o = new JsonObject();
        o.addProperty("success", true);
        o.addProperty("error", error);
        o.add("data", data);
        return Reply.json(o);
    }

    private static String nameOf(String coll, String id) {
        JsonObject o = Server.store().get(coll, id);
        return o == null ? null : Json.str(o, "name");
    }

    private static double number(String v) {
        try {
            return v == null ? 0 : Double.parseDouble(v.trim());
        } catch (NumberFormatException e) {
            return -1;
        }
    }
}
