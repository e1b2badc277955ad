/*
 * Answers the trainee side of training classes from in-memory JSON data: register binds each path
 * on port 17300, plus one RTC token path on 10510 and an archive path on 17000, to a handler that
 * reads request parameters, reads or changes documents in the shared Server store, and wraps the
 * result through Envelope. Most handlers start from r.userId() and refuse with a login prompt when
 * it is null. The classUsers row that signUp inserts is what classUser, myClasses and nowClass
 * later find, so sign-in, assessment, the promise letter and invoices are refused until the user
 * has enrolled in the class. Sign-ins and make-up requests are keyed by the server's current date
 * and timeslot, so whether a slot counts as signed depends on the clock when the call arrives.
 * Several handlers also write status fields back onto the stored class-user record, and the
 * assessment, promise-letter and class-management views read them from there.
 */
package stubserver;

import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import com.google.gson.JsonPrimitive;

import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Calendar;
import java.util.Comparator;
import java.util.Date;
import java.util.List;
import java.util.Map;
import java.util.UUID;

/**
 * The trainee side of the train classes on 17300: the hub, class lists and detail,
 * enrolment and QR sign-in, notices, schedule and teachers, assessment, attendance and make-up
 * requests, room and meal codes, the promise letter, invoices, class exams, class courses with
 * their comments, and the live list.
 * <p>
 * Collections: {@code classes} (a class, with {@code classteacherList} and the sign-in point
 * {@code latitude}/{@code longitude}/{@code allowedRadius}), {@code attendanceRules} (id = class id;
 * {@code qrCode}, the current sign-in code the class teacher shows),
 * {@code classUsers} (trainclassId, userId, room fields), {@code schedules}, {@code teachers},
 * {@code classMessages} (+ {@code classMessageReads}), {@code classAssess} (+ {@code assessResults}),
 * {@code attendance} (a sign-in: trainclassId, userId, signdate, timeslot), {@code attendanceAudits}, {@code promissSigns}, {@code invoiceTitles},
 * {@code invoices}, {@code planExams}, {@code lives}, {@code classLearns}, {@code classLessons},
 * {@code learnRecords}, {@code learnComments}.
 */
public final class TrainTrainee implements Module {

    private static final int P = 17300;
    private static final String T = "/scTrainApiV3";
    private static final Envelope E = Envelope.SUCCESS_DATA;

    @Override
    public void register(RouteTable t) {
        t.add(P, T + "/trainclass/trainClassIndex", this::index);
        t.add(P, T + "/trainclass/getClassuserQrcodeInfo", this::qrcodeInfo);
        t.add(P, T + "/trainclass/accommodationCode", this::accommodationCode);
        t.add(P, T + "/trainclass/trainclassList", this::classList);
        t.add(P, T + "/trainclass/searchTrainClassList", this::classList);
        t.add(P, T + "/trainclass/getTrainClass", this::getClass);
        t.add(P, T + "/trainclass/getTrainClassImportMessage", this::importMessage);
        t.add(P, T + "/classUser/signUpTrainClass", this::signUp);
        t.add(P, T + "/classMessage/getClassMessageList", this::messageList);
        t.add(P, T + "/classMessage/getClassMessage", this::message);
        t.add(P, T + "/classSchdule/getClassSchduleInfo", this::scheduleInfo);
        t.add(P, T + "/teacher/getTeacherById", r -> {
            JsonObject teacher = Server.store().get("teachers", r.first("teacherId"));
            return teacher == null ? E.fail("教师不存在") : E.ok(teacher.deepCopy());
        });
        t.add(P, T + "/classAssessInfo/getClassAssessList", this::assessList);
        t.add(P, T + "/classAssessInfo/getClassAssess", this::assess);
        t.add(P, T + "/classAssessInfo/saveClassAssessResult", this::saveAssess);
        t.add(P, T + "/classAssessInfo/isClassAssessSubmit", this::isAssessSubmit);
        t.add(P, T + "/classAttendance/toAttendancClassInfo", this::attendanceClass);
        t.add(P, T + "/classAttendance/classLocationInfo", this::locationInfo);
        t.add(P, T + "/classAttendance/submitLocationAttendance", this::submitLocation);
        t.add(P, T + "/classAttendance/submitSignAttendanceData", this::submitSign);
        t.add(P, T + "/classAttendance/findSignAttendanceData", this::signRecords);
        t.add(P, T + "/classAttendanceAudit/submitAttendanceAudit", this::submitAudit);
        t.add(P, T + "/classAttendanceAudit/findAttendanceAuditInfo", this::auditInfo);
        t.add(P, T + "/classPromiss/saveClassPromissSign", this::promissSign);
        t.add(P, T + "/invoicing/selectUserInvoicing", this::invoiceTitles);
        t.add(P, T + "/invoicing/selectInvoicingFromTaxName", this::invoiceTitlesByName);
        t.add(P, T + "/invoicing/addInvoicingUser", r -> saveInvoiceTitle(r, false));
        t.add(P, T + "/invoicing/updateInvoicingUser", r -> saveInvoiceTitle(r, true));
        t.add(P, T + "/invoicing/removeInvoicingUser", this::removeInvoiceTitle);
        t.add(P, T + "/invoicing/selectLastInvoicing", this::lastInvoice);
        t.add(P, T + "/invoicing/addInvoicing", this::addInvoice);
        t.add(P, T + "/planexam/getExamListByClassId", this::classExams);
        t.add(P, "/liveApi/live/liveList", r -> liveList(r, false));
        t.add(P, "/liveApi/live/getMyTrainClassLiveList", r -> liveList(r, true));
        t.add(P, "/liveApi/live/liveInfo", this::liveInfo);
        t.add(P, "/liveApi/live/getLiveComments", this::liveComments);
        t.add(10510, "/teacher/live/getAliRtcToken", this::rtcToken);
        t.add(P, "/liveApi/live/tencentMeettingReport", this::meetingReport);
        t.add(P, T + "/classLearn/getLearnList", this::learnList);
        t.add(P, T + "/classLearn/getLearnLessonList", this::lessonList);
        t.add(P, T + "/classLearn/saveLearnRecord", r -> learnRecord(r, false));
        t.add(P, T + "/classLearn/overLessonPlay", r -> learnRecord(r, true));
        t.add(P, T + "/classLearn/getlearnCommentList", this::commentList);
        t.add(P, T + "/classLearn/learnComment", this::comment);
        t.add(P, T + "/classLearn/learnCommentRep", r -> commentRep(r, "1"));
        t.add(P, T + "/classLearn/learnCommentLike", r -> commentRep(r, "2"));
        t.add(P, T + "/classLearn/unlike", this::unlike);
        t.add(P, T + "/classLearn/deleteComment", this::deleteComment);
        // The training archive's learning tab asks the bare v3 base (type 3; type 1 classes: Leftovers, type 2 exams: Exams)
        t.add(17000, "/v3", r -> "3".equals(r.first("type")) && r.first("pageNow") != null, this::archive);
    }

    // ---- common ----

    private static Store store() {
        return Server.store();
    }

    static String today() {
        return new SimpleDateFormat("yyyy-MM-dd").format(new Date());
    }

    /** 0 morning, 1 afternoon, 2 evening: the current sign-in time slot. */
    static int timeslot() {
        int h = Calendar.getInstance().get(Calendar.HOUR_OF_DAY);
        return h < 12 ? 0 : h < 18 ? 1 : 2;
    }

    private static Reply needUser() {
        return E.fail("请先登录");
    }

    private static JsonObject classUser(String uid, String classId) {
        for (JsonObject cu : store().find("classUsers", r -> uid.equals(Json.str(r, "userId")))) {
            if (classId.equals(Json.str(cu, "trainclassId"))) {
                return cu;
            }
        }
        return null;
    }

    private static List<JsonObject> myClasses(String uid) {
        List<JsonObject> out = new ArrayList<>();
        for (JsonObject cu : store().find("classUsers", r -> uid.equals(Json.str(r, "userId")))) {
            JsonObject c = store().get("classes", Json.str(cu, "trainclassId"));
            if (c != null) {
                out.add(c);
            }
        }
        return out;
    }

    /** The user's class running today, else the one that starts latest. */
    private static JsonObject nowClass(String uid) {
        String today = today();
        JsonObject best = null;
        for (JsonObject c : myClasses(uid)) {
            String s = Json.str(c, "actualStart");
            String e = Json.str(c, "actualEnd");
            if (s != null && e != null && s.substring(0, Math.min(10, s.length())).compareTo(today) <= 0
                    && e.substring(0, Math.min(10, e.length())).compareTo(today) >= 0) {
                return c;
            }
            if (best == null || Op.compare(s, Json.str(best, "actualStart")) > 0) {
                best = c;
            }
        }
        return best;
    }

    private static JsonObject pick(JsonObject from, String... fields) {
        JsonObject o = new JsonObject();
        for (String f : fields) {
            if (from != null && from.has(f)) {
                o.add(f, from.get(f).deepCopy());
            }
        }
        return o;
    }

    private static boolean isRead(String uid, String messageId) {
        return !store().find("classMessageReads", r -> uid.equals(Json.str(r, "userId"))
                && messageId.equals(Json.str(r, "messageId"))).isEmpty();
    }

    private static List<JsonObject> myMessages(String uid) {
        List<String> ids = new ArrayList<>();
        for (JsonObject c : myClasses(uid)) {
            ids.add(Json.str(c, "id"));
        }
        List<JsonObject> list = store().find("classMessages", r -> ids.contains(Json.str(r, "trainclassid")));
        list.sort(Comparator.comparing((JsonObject r) -> String.valueOf(Json.str(r, "createtime"))).reversed());
        return list;
    }

    private static String firstFile(Request r) {
        List<String> f = r.files.get("file");
        return f == null || f.isEmpty() ? null : f.get(0);
    }

    // ---- hub, classes ----

    private Reply index(Request r) {
        String uid = r.userId();
        if (uid == null) {
            return needUser();
        }
        JsonObject data = new JsonObject();
        JsonObject now = nowClass(uid);
        JsonArray schedules = new JsonArray();
        if (now != null) {
            data.add("nowTrainClass", pick(now, "id", "name", "actualStart", "actualEnd"));
            String id = Json.str(now, "id");
            String today = today();
            List<JsonObject> list = store().find("schedules", s -> id.equals(Json.str(s, "trainclassid"))
                    && today.equals(Json.str(s, "classdate")));
            list.sort(Comparator.comparing((JsonObject s) -> String.valueOf(Json.str(s, "classtime"))));
            for (JsonObject s : list) {
                schedules.add(pick(s, "id", "schduleName", "classtime", "statusName", "groupno"));
            }
        }
        data.add("nowClassSchduleList", schedules);
        int unread = 0;
        JsonObject important = null;
        for (JsonObject m : myMessages(uid)) {
            if (!isRead(uid, Json.str(m, "id"))) {
                unread++;
                if (important == null && "1".equals(Json.str(m, "important"))) {
                    important = m;
                }
            }
        }
        data.addProperty("noReadMessageCount", unread);
        data.addProperty("showImport", important != null);
        if (important != null) {
            data.add("importMessageClass", pick(important, "id", "title", "content", "trainclassid"));
        }
        return E.ok(data);
    }

    private Reply importMessage(Request r) {
        String uid = r.userId();
        if (uid == null) {
            return needUser();
        }
        for (JsonObject m : myMessages(uid)) {
            if ("1".equals(Json.str(m, "important")) && !isRead(uid, Json.str(m, "id"))) {
                return E.ok(pick(m, "id", "title", "trainclassid"));
            }
        }
        return E.fail("暂无重要通知");
    }

    private Reply qrcodeInfo(Request r) {
        String uid = r.userId();
        if (uid == null) {
            return needUser();
        }
        JsonObject now = nowClass(uid);
        if (now == null) {
            return E.fail("您暂无培训班");
        }
        JsonObject cu = classUser(uid, Json.str(now, "id"));
        JsonObject data = new JsonObject();
        data.addProperty("trainclassId", Json.str(now, "id"));
        data.addProperty("classuserId", Json.str(cu, "id"));
        return E.ok(data);
    }

    /** type 1: the room code (with the room), 2: the meal code (the class user). */
    private Reply accommodationCode(Request r) {
        String uid = r.userId();
        if (uid == null) {
            return needUser();
        }
        String classId = r.first("classId");
        JsonObject cu = classId == null ? null : classUser(uid, classId);
        if (cu == null) {
            return E.fail("您不是该班级学员");
        }
        JsonObject data = new JsonObject();
        if ("2".equals(r.first("type"))) {
            // the meal screen shows it as "classUserId:" + this
            data.addProperty("qrCodeData", Json.str(cu, "id"));
        } else {
            if (Json.str(cu, "roomName") == null) {
                return E.fail("暂未分配住宿");
            }
            data = pick(cu, "bedNum", "buildingName", "roomFloor", "roomName");
            data.addProperty("qrCodeData", "room:" + Json.str(cu, "id"));
        }
        // this answer also carries code 200, which the room and meal screens check
        JsonObject o = new JsonObject();
        o.addProperty("success", true);
        o.addProperty("error", "");
        o.addProperty("code", 200);
        o.add("data", data);
        return Reply.json(o);
    }

    /** type 1: the user's classes; otherwise the published classes the user has not joined. name filters. */
    /**
     * The archive's learning records: the lessons of the user's class learning records, latest
     * first, as lessons (id, name, type of their course, enter_url, play_status 3 finished / 2 begun).
     */
    private Reply archive(Request r) {
        String uid = r.first("user_id") != null ? r.first("user_id") : r.userId();
        if (uid == null) {
            return Envelope.ROOT.fail("请先登录");
        }
        List<JsonObject> records = store().find("learnRecords", x -> uid.equals(Json.str(x, "userId")));
        records.sort(Comparator.comparing((JsonObject x) -> String.valueOf(Json.str(x, "updateTime"))).reversed());
        List<JsonObject> rows = new ArrayList<>();
        for (JsonObject p : records) {
            JsonObject lesson = store().get("classLessons", Json.str(p, "lessonId"));
            JsonObject learn = lesson == null ? null : store().get("classLearns", Json.str(lesson, "learnId"));
            if (learn != null) {
                JsonObject o = pick(lesson, "id", "name");
                o.add("type", learn.get("type"));
                o.addProperty("enter_url", Json.str(lesson, "enterUrl"));
                o.addProperty("play_status", "1".equals(Json.str(p, "finishStatus")) ? 3 : 2);
                rows.add(o);
            }
        }
        return Envelope.ROOT.ok(Paging.legacy("lessonList").build(rows, r));
    }

    private Reply classList(Request r) {
        String uid = r.userId();
        if (uid == null) {
            return needUser();
        }
        boolean mine = "1".equals(r.first("type")) || "0".equals(r.first("type")) && r.path.endsWith("searchTrainClassList");
        String name = r.first("name");
        List<JsonObject> list = new ArrayList<>();
        for (JsonObject c : store().all("classes")) {
            boolean joined = classUser(uid, Json.str(c, "id")) != null;
            if (mine != joined || name != null && !String.valueOf(Json.str(c, "name")).contains(name)) {
                continue;
            }
            if (!mine && "0".equals(Json.str(c, "pubsta"))) {
                continue;
            }
            list.add(pick(c, "id", "name", "classcode", "actualStart", "actualEnd", "address", "signupEndName", "trainStyle", "train_status"));
        }
        list.sort(Comparator.comparing((JsonObject c) -> String.valueOf(Json.str(c, "actualStart"))).reversed());
        return E.ok(Paging.records().build(list, r));
    }

    private Reply getClass(Request r) {
        String uid = r.userId();
        JsonObject c = store().get("classes", r.first("trainclassId", "id"));
        if (c == null) {
            return E.fail("班级不存在");
        }
        JsonObject data = c.deepCopy();
        if (uid != null) {
            String id = Json.str(c, "id");
            boolean submitted = !store().find("invoices", i -> uid.equals(Json.str(i, "userId"))
                    && id.equals(Json.str(i, "trainClassId"))).isEmpty();
            data.addProperty("invoiceSubmitStatus", submitted ? 1 : 0);
            data.addProperty("signupStatus", classUser(uid, id) != null ? 1 : 0);
        }
        return E.ok(data);
    }

    /** trainclassId: enrol in the class (its sign-up open); qrCodeData: check a sign-in code and answer the class and slot to sign. */
    private Reply signUp(Request r) {
        String uid = r.userId();
        if (uid == null) {
            return needUser();
        }
        JsonObject user = r.user();
        String qr = r.first("qrCodeData");
        if (qr != null) {
            JsonObject rule = store().first("attendanceRules", "qrCode", qr);
            JsonObject c = rule == null ? null : store().get("classes", Json.str(rule, "id"));
            if (c == null) {
                return E.fail("无效的签到二维码");
            }
            if (classUser(uid, Json.str(c, "id")) == null) {
                return E.fail("您不是该班级学员");
            }
            JsonObject data = c.deepCopy();
            data.remove("classteacherList");
            data.addProperty("applicant", Json.str(user, "name"));
            data.addProperty("applicantIdCard", Json.str(user, "idCard"));
            data.addProperty("timeslot", timeslot());
            return E.ok(data);
        }
        String id = r.first("trainclassId");
        JsonObject c = id == null ? null : store().get("classes", id);
        if (c == null) {
            return E.fail("无效的班级二维码");
        }
        if (classUser(uid, id) != null) {
            return E.fail("您已报名该班级");
        }
        String now = today();
        String start = Json.str(c, "signupStart");
        String end = Json.str(c, "signupEnd");
        if (start != null && start.compareTo(now) > 0 || end != null && end.compareTo(now) < 0) {
            return E.fail("不在报名时间内");
        }
        JsonObject cu = new JsonObject();
        cu.addProperty("trainclassId", id);
        cu.addProperty("userId", uid);
        cu.addProperty("name", Json.str(user, "name"));
        cu.addProperty("reportStatus", 1);
        cu.addProperty("createTime", Op.now());
        store().insert("classUsers", cu);
        return E.ok(pick(c, "id", "name"));
    }

    // ---- notices, schedule ----

    private Reply messageList(Request r) {
        String uid = r.userId();
        if (uid == null) {
            return needUser();
        }
        List<JsonObject> items = new ArrayList<>();
        for (JsonObject m : myMessages(uid)) {
            JsonObject o = pick(m, "id", "title", "createtime", "trainclassid");
            JsonObject c = store().get("classes", Json.str(m, "trainclassid"));
            o.addProperty("className", Json.str(c, "name"));
            o.addProperty("status", isRead(uid, Json.str(m, "id")) ? 1 : 0);
            items.add(o);
        }
        return E.ok(Paging.records().build(items, r));
    }

    private Reply message(Request r) {
        JsonObject m = store().get("classMessages", r.first("messageId"));
        if (m == null) {
            return E.fail("通知不存在");
        }
        String uid = r.userId();
        if (uid != null && !isRead(uid, Json.str(m, "id"))) {
            JsonObject read = new JsonObject();
            read.addProperty("userId", uid);
            read.addProperty("messageId", Json.str(m, "id"));
            store().insert("classMessageReads", read);
        }
        JsonObject data = pick(m, "title", "content", "createtime");
        JsonObject c = store().get("classes", Json.str(m, "trainclassid"));
        data.addProperty("className", Json.str(c, "name"));
        data.addProperty("classCode", Json.str(c, "classcode"));
        return E.ok(data);
    }

    private Reply scheduleInfo(Request r) {
        JsonObject s = store().get("schedules", r.first("schduleTeacherId", "id"));
        if (s == null) {
            return E.fail("课程不存在");
        }
        JsonObject data = s.deepCopy();
        JsonObject teacher = store().get("teachers", Json.str(s, "teacherid"));
        if (teacher != null) {
            data.addProperty("teacherName", Json.str(teacher, "name"));
        }
        return E.ok(data);
    }

    // ---- assessment ----

    private static boolean assessDone(String uid, String assessId) {
        return !store().find("assessResults", a -> uid.equals(Json.str(a, "userId"))
                && assessId.equals(Json.str(a, "classassessid"))).isEmpty();
    }

    private Reply assessList(Request r) {
        String uid = r.userId();
        if (uid == null) {
            return needUser();
        }
        String classId = r.first("trainclassId");
        JsonArray a = new JsonArray();
        for (JsonObject x : store().find("classAssess", c -> Json.str(c, "trainclassid") != null
                && Json.str(c, "trainclassid").equals(classId))) {
            JsonObject o = x.deepCopy();
            o.remove("classAssessSubjectList");
            // 1 open, 2 not started yet, 3 submitted (as the assessment list shows them)
            String start = Json.str(x, "startTime");
            o.addProperty("status", assessDone(uid, Json.str(x, "id")) ? 3 : start != null && start.compareTo(Op.now()) > 0 ? 2 : 1);
            a.add(o);
        }
        return E.ok(a);
    }

    private Reply assess(Request r) {
        String classId = r.first("trainclassId");
        String type = r.first("assessType");
        String teacher = r.first("teacherId");
        for (JsonObject x : store().find("classAssess", c -> String.valueOf(classId).equals(Json.str(c, "trainclassid")))) {
            if ((type == null || type.equals(Json.str(x, "type")))
                    && (teacher == null || teacher.equals(Json.str(x, "teacherId")))) {
                JsonObject data = new JsonObject();
                data.addProperty("classassessid", Json.str(x, "id"));
                data.add("classAssessSubjectList", x.has("classAssessSubjectList") ? x.get("classAssessSubjectList").deepCopy() : new JsonArray());
                return E.ok(data);
            }
        }
        return E.fail("评估不存在");
    }

    private Reply saveAssess(Request r) {
        String uid = r.userId();
        if (uid == null) {
            return needUser();
        }
        JsonElement result = r.json("classAssessResult");
        if (result == null || !result.isJsonObject()) {
            return E.fail("评估结果为空");
        }
        JsonObject res = result.getAsJsonObject();
        String assessId = Json.str(res, "classassessid");
        JsonObject assess = assessId == null ? null : store().get("classAssess", assessId);
        if (assess == null) {
            return E.fail("评估不存在");
        }
        if (assessDone(uid, assessId)) {
            return E.fail("您已提交过该评估");
        }
        List<String> answered = new ArrayList<>();
        if (res.has("classAssessResultList") && res.get("classAssessResultList").isJsonArray()) {
            for (JsonElement e : res.getAsJsonArray("classAssessResultList")) {
                String answer = e.isJsonObject() ? Json.str(e.getAsJsonObject(), "answer") : null;
                if (answer != null && !answer.trim().isEmpty()) {
                    answered.add(Json.str(e.getAsJsonObject(), "subid"));
                }
            }
        }
        if (assess.has("classAssessSubjectList")) {
            for (JsonElement e : assess.getAsJsonArray("classAssessSubjectList")) {
                JsonObject sub = e.getAsJsonObject();
                int type = Json.integer(sub, "type", 0);
                if ((type == 4 || type == 5) && sub.has("targetList")) {
                    for (JsonElement t : sub.getAsJsonArray("targetList")) {
                        if (!answered.contains(Json.str(t.getAsJsonObject(), "id"))) {
                            return E.fail("请完成所有评估项");
                        }
                    }
                } else if (!answered.contains(Json.str(sub, "id"))) {
                    return E.fail("请完成所有评估项");
                }
            }
        }
        res.addProperty("userId", uid);
        res.addProperty("createTime", Op.now());
        store().insert("assessResults", res);
        // the class management's follow-up reads the class assessment's step from the class user
        JsonObject cu = classUser(uid, String.valueOf(Json.str(assess, "trainclassid")));
        if (cu != null && Json.str(res, "teacherId") == null) {
            cu.addProperty("assessStatus", 1);
        }
        return E.ok(null, "提交成功");
    }

    private Reply isAssessSubmit(Request r) {
        String uid = r.userId();
        if (uid == null) {
            return needUser();
        }
        String classId = r.first("trainclassId");
        for (JsonObject x : store().find("classAssess", c -> String.valueOf(classId).equals(Json.str(c, "trainclassid")))) {
            if (!assessDone(uid, Json.str(x, "id"))) {
                return E.fail("请先完成培训评估");
            }
        }
        return E.ok(null);
    }

    // ---- attendance ----

    private static boolean signed(String uid, String classId, String date, int slot) {
        return !store().find("attendance", a -> uid.equals(Json.str(a, "userId"))
                && classId.equals(Json.str(a, "trainclassId")) && date.equals(Json.str(a, "signdate"))
                && String.valueOf(slot).equals(Json.str(a, "timeslot"))).isEmpty();
    }

    private Reply attendanceClass(Request r) {
        String uid = r.userId();
        if (uid == null) {
            return needUser();
        }
        JsonObject now = nowClass(uid);
        if (now == null) {
            return E.fail("您暂无需要签到的培训班");
        }
        String id = Json.str(now, "id");
        JsonObject data = new JsonObject();
        boolean allowed = !"0".equals(Json.str(now, "locationSign"));
        data.addProperty("status", allowed && !signed(uid, id, today(), timeslot()) ? 1 : 0);
        data.addProperty("trainclassId", id);
        data.addProperty("classuserId", Json.str(classUser(uid, id), "id"));
        data.addProperty("mapZoom", Json.str(now, "mapZoom") == null ? "16" : Json.str(now, "mapZoom"));
        return E.ok(data);
    }

    private Reply locationInfo(Request r) {
        String uid = r.userId();
        if (uid == null) {
            return needUser();
        }
        JsonObject c = store().get("classes", r.first("trainclassId"));
        if (c == null || classUser(uid, Json.str(c, "id")) == null) {
            return E.fail("您不是该班级学员");
        }
        JsonObject data = pick(c, "name", "classcode", "actualStart", "actualEnd", "latitude", "longitude", "allowedRadius");
        data.addProperty("mapZoom", Json.str(c, "mapZoom") == null ? "16" : Json.str(c, "mapZoom"));
        JsonObject user = r.user();
        data.addProperty("applicant", Json.str(user, "name"));
        data.addProperty("applicantIdCard", Json.str(user, "idCard"));
        data.addProperty("timeslot", timeslot());
        return E.ok(data);
    }

    /** Great-circle distance in metres. */
    static double distance(double lat1, double lon1, double lat2, double lon2) {
        double dLat = Math.toRadians(lat2 - lat1);
        double dLon = Math.toRadians(lon2 - lon1);
        double a = Math.sin(dLat / 2) * Math.sin(dLat / 2) + Math.cos(Math.toRadians(lat1)) * Math.cos(Math.toRadians(lat2))
                * Math.sin(dLon / 2) * Math.sin(dLon / 2);
        return 6371000 * 2 * Math.atan2(Math.sqrt(a), Math.sqrt(1 - a));
    }

    private Reply record(Request r, String uid, String classId, String type) {
        JsonObject a = new JsonObject();
        a.addProperty("userId", uid);
        a.addProperty("trainclassId", classId);
        a.addProperty("signdate", today());
        a.addProperty("timeslot", timeslot());
        a.addProperty("type", type);
        a.addProperty("signimg", firstFile(r));
        a.addProperty("createTime", Op.now());
        if (r.first("latitude") != null) {
            a.addProperty("latitude", r.first("latitude"));
            a.addProperty("longitude", r.first("longitude"));
        }
        store().insert("attendance", a);
        return E.ok(null, "签到成功");
    }

    private Reply submitLocation(Request r) {
        String uid = r.userId();
        if (uid == null) {
            return needUser();
        }
        String classId = r.first("trainclassId");
        JsonObject c = classId == null ? null : store().get("classes", classId);
        Reply refused = c == null ? E.fail("您不是该班级学员") : refuseSign(r, uid, classId);
        if (refused != null) {
            return refused;
        }
        try {
            double d = distance(Double.parseDouble(r.first("latitude")), Double.parseDouble(r.first("longitude")),
                    Double.parseDouble(Json.str(c, "latitude")), Double.parseDouble(Json.str(c, "longitude")));
            String radius = Json.str(c, "allowedRadius");
            if (radius != null && d >= Double.parseDouble(radius)) {
                return E.fail("您不在签到范围内");
            }
        } catch (RuntimeException e) {
            return E.fail("定位信息有误");
        }
        return record(r, uid, classId, "location");
    }

    private Reply submitSign(Request r) {
        String uid = r.userId();
        if (uid == null) {
            return needUser();
        }
        String classId = r.first("trainclassId");
        Reply refused = refuseSign(r, uid, classId);
        return refused != null ? refused : record(r, uid, classId, "qrcode");
    }

    /** Why the user may not sign in the class now (not a member, no signature, slot already signed); null when they may. */
    private static Reply refuseSign(Request r, String uid, String classId) {
        if (classId == null || classUser(uid, classId) == null) {
            return E.fail("您不是该班级学员");
        }
        if (firstFile(r) == null) {
            return E.fail("请上传签字");
        }
        if (signed(uid, classId, today(), timeslot())) {
            return E.fail("当前时段已签到");
        }
        return null;
    }

    /** Each day of the class up to today (latest first) with its three slots: signed or not, and any make-up request. */
    private Reply signRecords(Request r) {
        String uid = r.userId();
        if (uid == null) {
            return needUser();
        }
        String classId = r.first("trainclassId");
        JsonObject c = classId == null ? null : store().get("classes", classId);
        if (c == null) {
            return E.fail("班级不存在");
        }
        List<JsonObject> days = new ArrayList<>();
        try {
            SimpleDateFormat f = new SimpleDateFormat("yyyy-MM-dd");
            Date start = f.parse(Json.str(c, "actualStart").substring(0, 10));
            Date end = f.parse(Json.str(c, "actualEnd").substring(0, 10));
            Date today = f.parse(today());
            Calendar cal = Calendar.getInstance();
            cal.setTime(end.before(today) ? end : today);
            while (!cal.getTime().before(start)) {
                String date = f.format(cal.getTime());
                JsonObject day = new JsonObject();
                day.addProperty("date", date);
                JsonArray slots = new JsonArray();
                for (int slot = 0; slot < 3; slot++) {
                    JsonObject s = new JsonObject();
                    s.addProperty("timeslot", slot);
                    s.addProperty("signstatus", signed(uid, classId, date, slot) ? 1 : 0);
                    for (JsonObject a : store().find("attendanceAudits", x -> uid.equals(Json.str(x, "userId"))
                            && classId.equals(Json.str(x, "trainclassId")) && date.equals(Json.str(x, "signdate")))) {
                        if (String.valueOf(slot).equals(Json.str(a, "timeslot"))) {
                            s.addProperty("reissueid", Json.str(a, "id"));
                            s.addProperty("auditStatus", Json.integer(a, "auditStatus", 1));
                        }
                    }
                    slots.add(s);
                }
                day.add("signList", slots);
                days.add(day);
                cal.add(Calendar.DAY_OF_MONTH, -1);
            }
        } catch (Exception e) {
            return E.fail("班级时间有误");
        }
        return E.ok(Paging.records().build(days, r));
    }

    private Reply submitAudit(Request r) {
        String uid = r.userId();
        if (uid == null) {
            return needUser();
        }
        String classId = r.first("trainclassId");
        String date = r.first("signTime");
        String slot = r.first("timeslot");
        if (classId == null || classUser(uid, classId) == null) {
            return E.fail("您不是该班级学员");
        }
        if (date == null || slot == null) {
            return E.fail("请选择补签时段");
        }
        if (firstFile(r) == null) {
            return E.fail("请上传签字");
        }
        if (signed(uid, classId, date, Integer.parseInt(slot))) {
            return E.fail("该时段已签到");
        }
        boolean pending = !store().find("attendanceAudits", a -> uid.equals(Json.str(a, "userId"))
                && classId.equals(Json.str(a, "trainclassId")) && date.equals(Json.str(a, "signdate"))
                && slot.equals(Json.str(a, "timeslot")) && !"4".equals(Json.str(a, "auditStatus"))).isEmpty();
        if (pending) {
            return E.fail("该时段已提交补签申请");
        }
        JsonObject a = new JsonObject();
        a.addProperty("userId", uid);
        a.addProperty("trainclassId", classId);
        a.addProperty("signdate", date);
        a.addProperty("timeslot", slot);
        a.addProperty("submitReason", r.first("submitReason"));
        a.addProperty("signimg", firstFile(r));
        a.addProperty("auditStatus", 1);
        a.addProperty("createTime", Op.now());
        store().insert("attendanceAudits", a);
        return E.ok(null, "补签成功");
    }

    private Reply auditInfo(Request r) {
        JsonObject a = store().get("attendanceAudits", r.first("reissueid"));
        if (a == null) {
            return E.fail("补签申请不存在");
        }
        JsonObject data = pick(a, "signdate", "submitReason", "signimg", "aduittime", "rejectReason");
        JsonArray opr = new JsonArray();
        JsonObject c = store().get("classes", Json.str(a, "trainclassId"));
        if (c != null && c.has("classteacherList")) {
            for (JsonElement t : c.getAsJsonArray("classteacherList")) {
                opr.add(pick(t.getAsJsonObject(), "name", "cell"));
            }
        }
        data.add("oprForList", opr);
        return E.ok(data);
    }

    private Reply promissSign(Request r) {
        String uid = r.userId();
        if (uid == null) {
            return needUser();
        }
        String classId = r.first("trainclassId");
        if (classId == null || classUser(uid, classId) == null) {
            return E.fail("您不是该班级学员");
        }
        if (firstFile(r) == null) {
            return E.fail("请上传签字");
        }
        store().deleteWhere("promissSigns", p -> uid.equals(Json.str(p, "userId")) && classId.equals(Json.str(p, "trainclassId")));
        JsonObject p = new JsonObject();
        p.addProperty("userId", uid);
        p.addProperty("trainclassId", classId);
        p.addProperty("signimg", firstFile(r));
        p.addProperty("createTime", Op.now());
        store().insert("promissSigns", p);
        // the class management's 承诺书 lists read it from the class user
        classUser(uid, classId).addProperty("promissStatus", 1);
        return E.ok(null, "提交成功");
    }

    // ---- invoices ----

    private static final String[] TITLE_FIELDS = {"taxType", "taxName", "taxCode", "adress", "phone", "bankName", "bankCode"};

    private static JsonObject title(JsonObject t) {
        JsonObject o = pick(t, TITLE_FIELDS);
        o.addProperty("invoicingUserId", Json.str(t, "id"));
        return o;
    }

    private Reply invoiceTitles(Request r) {
        String uid = r.userId();
        if (uid == null) {
            return needUser();
        }
        JsonArray a = new JsonArray();
        for (JsonObject t : store().find("invoiceTitles", x -> uid.equals(Json.str(x, "userId")))) {
            a.add(title(t));
        }
        return E.ok(a);
    }

    private Reply invoiceTitlesByName(Request r) {
        String uid = r.userId();
        String name = r.first("taxName");
        JsonArray a = new JsonArray();
        for (JsonObject t : store().find("invoiceTitles", x -> (uid == null || uid.equals(Json.str(x, "userId")))
                && name != null && String.valueOf(Json.str(x, "taxName")).contains(name))) {
            a.add(title(t));
        }
        return E.ok(a);
    }

    private Reply saveInvoiceTitle(Request r, boolean update) {
        String uid = r.userId();
        if (uid == null) {
            return needUser();
        }
        JsonElement e = r.json("stInvoicingUser");
        if (e == null || !e.isJsonObject()) {
            return E.fail("发票抬头为空");
        }
        JsonObject in = e.getAsJsonObject();
        if (Json.str(in, "taxName") == null || Json.str(in, "taxName").trim().isEmpty()) {
            return E.fail("请填写发票抬头");
        }
        JsonObject t;
        if (update) {
            t = store().get("invoiceTitles", Json.str(in, "invoicingUserId"));
            if (t == null || !uid.equals(Json.str(t, "userId"))) {
                return E.fail("发票抬头不存在");
            }
        } else {
            t = new JsonObject();
            t.addProperty("userId", uid);
            store().insert("invoiceTitles", t);
        }
        for (String f : TITLE_FIELDS) {
            if (in.has(f)) {
                t.add(f, in.get(f).deepCopy());
            }
        }
        return E.ok(title(t));
    }

    private Reply removeInvoiceTitle(Request r) {
        String uid = r.userId();
        if (uid == null) {
            return needUser();
        }
        JsonElement e = r.json("stInvoicingUser");
        String id = e != null && e.isJsonObject() ? Json.str(e.getAsJsonObject(), "invoicingUserId") : null;
        int n = id == null ? 0 : store().deleteWhere("invoiceTitles", t -> id.equals(Json.str(t, "id")) && uid.equals(Json.str(t, "userId")));
        return n == 0 ? E.fail("发票抬头不存在") : E.ok(new JsonPrimitive(n));
    }

    private Reply lastInvoice(Request r) {
        String uid = r.userId();
        if (uid == null) {
            return needUser();
        }
        String classId = r.first("trainClassId");
        List<JsonObject> mine = store().find("invoices", i -> uid.equals(Json.str(i, "userId")));
        JsonObject last = null;
        for (JsonObject i : mine) {
            if (classId != null && classId.equals(Json.str(i, "trainClassId"))) {
                last = i;
            }
        }
        if (last == null && !mine.isEmpty()) {
            last = mine.get(mine.size() - 1);
        }
        if (last == null) {
            // nothing to fill in yet
            return E.ok(null);
        }
        JsonObject data = last.deepCopy();
        data.remove("userId");
        return E.ok(data);
    }

    private Reply addInvoice(Request r) {
        String uid = r.userId();
        if (uid == null) {
            return needUser();
        }
        String classId = r.first("trainClassId");
        if (classId == null || classUser(uid, classId) == null) {
            return E.fail("您不是该班级学员");
        }
        JsonElement e = r.json("stInvoicingUser");
        if (e == null || !e.isJsonObject() || Json.str(e.getAsJsonObject(), "taxName") == null) {
            return E.fail("请选择发票抬头");
        }
        store().deleteWhere("invoices", i -> uid.equals(Json.str(i, "userId")) && classId.equals(Json.str(i, "trainClassId")));
        JsonObject inv = e.getAsJsonObject().deepCopy();
        for (String k : r.params.keySet()) {
            if (!"stInvoicingUser".equals(k) && !"stPostal".equals(k) && !"token".equals(k)) {
                inv.addProperty(k, r.param(k));
            }
        }
        // the mailing choice and address (isMailing, postalName, postalPhone sent encrypted, postalProvince, postalAdress)
        JsonElement postal = r.json("stPostal");
        if (postal != null && postal.isJsonObject()) {
            for (Map.Entry<String, JsonElement> f : postal.getAsJsonObject().entrySet()) {
                inv.add(f.getKey(), f.getValue().deepCopy());
            }
            if (Json.str(inv, "postalPhone") != null) {
                inv.addProperty("postalPhone", Aes.decrypt(Json.str(inv, "postalPhone")));
            }
        }
        inv.addProperty("userId", uid);
        inv.addProperty("trainClassId", classId);
        inv.addProperty("createTime", Op.now());
        store().insert("invoices", inv);
        return E.ok(null, "提交成功");
    }

    // ---- exams, lives ----

    private Reply classExams(Request r) {
        String classId = r.first("classId", "trainclassId");
        List<JsonObject> list = new ArrayList<>();
        for (JsonObject x : store().find("planExams", x -> classId != null
                && (classId.equals(Json.str(x, "classId")) || classId.equals(Json.str(x, "trainclassId"))))) {
            // as the exam list shows an exam (ExaminationAdapter): its minutes, state and time
            JsonObject o = x.deepCopy();
            JsonObject exam = Exams.exam(Json.str(x, "ks00101"));
            if (exam != null) {
                JsonObject v = Exams.listView(exam, r.userId());
                for (String k : new String[]{"ks00114", "exam_status_", "exam_time_"}) {
                    o.add(k, v.get(k));
                }
            }
            list.add(o);
        }
        return E.ok(Paging.records().build(list, r));
    }

    private Reply liveList(Request r, boolean mineOnly) {
        String uid = r.userId();
        String classId = r.first("trainclassId");
        List<String> mine = new ArrayList<>();
        if (uid != null) {
            for (JsonObject c : myClasses(uid)) {
                mine.add(Json.str(c, "id"));
            }
            // and the classes the user teaches (the class management's live list)
            for (JsonObject c : store().find("classes", c -> c.has("teacherIds") && c.get("teacherIds").isJsonArray()
                    && c.getAsJsonArray("teacherIds").contains(new JsonPrimitive(uid)))) {
                mine.add(Json.str(c, "id"));
            }
        }
        JsonArray a = new JsonArray();
        for (JsonObject l : store().all("lives")) {
            String lc = Json.str(l, "trainclassId");
            if (classId != null && !classId.isEmpty() && !classId.equals("null") && !classId.equals(lc)) {
                continue;
            }
            if (mineOnly && (lc == null || !mine.contains(lc))) {
                continue;
            }
            a.add(l.deepCopy());
        }
        return E.ok(a);
    }

    private Reply liveInfo(Request r) {
        JsonObject l = store().get("lives", r.first("liveId"));
        if (l == null) {
            return E.fail("直播不存在");
        }
        JsonObject data = l.deepCopy();
        data.addProperty("livestatus", Json.integer(l, "liveStatus", 0));
        return E.ok(data);
    }

    /** A page (pageIndex, pageSize) of the chat lines kept for the live room, newest first, and the number of pages. */
    private Reply liveComments(Request r) {
        String liveId = r.first("liveId");
        List<JsonObject> all = store().find("liveComments", c -> liveId != null && liveId.equals(Json.str(c, "liveId")));
        java.util.Collections.reverse(all);
        int size = Paging.pageSize(r);
        int page = Paging.pageNow(r);
        JsonArray rows = new JsonArray();
        for (int i = (page - 1) * size; i < Math.min(all.size(), page * size); i++) {
            rows.add(all.get(i).deepCopy());
        }
        JsonObject data = new JsonObject();
        data.addProperty("totalPage", (all.size() + size - 1) / size);
        data.add("rows", rows);
        return E.ok(data);
    }

    /**
     * The sign-in to the live room's RTC channel (room = live id, user = display name) for the RTC
     * stand-in: an app id, a nonce, the time and a token hashed from them.
     */
    private Reply rtcToken(Request r) throws Exception {
        String room = r.first("room");
        if (r.userId() == null || room == null || store().get("lives", room) == null) {
            return E.fail("直播不存在");
        }
        String appid = "stubrtc";
        String userid = r.userId();
        String nonce = java.util.UUID.randomUUID().toString().replace("-", "");
        long timestamp = System.currentTimeMillis() / 1000 + 86400;
        byte[] hash = java.security.MessageDigest.getInstance("SHA-256")
                .digest((appid + room + userid + nonce + timestamp).getBytes(java.nio.charset.StandardCharsets.UTF_8));
        StringBuilder token = new StringBuilder();
        for (byte b : hash) {
            token.append(String.format("%02x", b));
        }
        JsonObject data = new JsonObject();
        data.addProperty("appid", appid);
        data.addProperty("userid", userid);
        data.addProperty("nonce", nonce);
        data.addProperty("timestamp", timestamp);
        data.addProperty("token", token.toString());
        JsonArray gslb = new JsonArray();
        gslb.add("https://rtc.example:10510");
        data.add("gslb", gslb);
        return E.ok(data);
    }

    private Reply meetingReport(Request r) {
        String uid = r.userId();
        JsonObject l = store().get("lives", r.first("liveId"));
        if (uid == null || l == null) {
            return E.fail("直播不存在");
        }
        JsonObject rep = new JsonObject();
        rep.addProperty("liveId", Json.str(l, "id"));
        rep.addProperty("userId", uid);
        rep.addProperty("createTime", Op.now());
        store().insert("liveReports", rep);
        return E.ok(null);
    }

    // ---- class courses ----

    private static JsonObject progress(String uid, String lessonId) {
        for (JsonObject p : store().find("learnRecords", x -> uid.equals(Json.str(x, "userId")))) {
            if (lessonId.equals(Json.str(p, "lessonId"))) {
                return p;
            }
        }
        return null;
    }

    private static boolean learnFinished(String uid, String learnId) {
        List<JsonObject> lessons = store().find("classLessons", x -> learnId.equals(Json.str(x, "learnId")));
        for (JsonObject l : lessons) {
            JsonObject p = progress(uid, Json.str(l, "id"));
            if (p == null || !"1".equals(Json.str(p, "finishStatus"))) {
                return false;
            }
        }
        return !lessons.isEmpty();
    }

    /** finishtype 1 finished / 0 unfinished (empty: all), isElective 1 compulsory / 2 elective (absent or 0: all), name filter. */
    private Reply learnList(Request r) {
        String uid = r.userId();
        if (uid == null) {
            return needUser();
        }
        String classId = r.first("trainclassId");
        String finish = r.first("finishtype");
        String elective = r.first("isElective");
        String name = r.first("name");
        List<JsonObject> list = new ArrayList<>();
        for (JsonObject l : store().find("classLearns", x -> classId != null && classId.equals(Json.str(x, "trainclassId")))) {
            boolean done = learnFinished(uid, Json.str(l, "id"));
            if ("1".equals(finish) && !done || "0".equals(finish) && done) {
                continue;
            }
            if (elective != null && !elective.isEmpty() && !"0".equals(elective) && !elective.equals(Json.str(l, "isElective"))) {
                continue;
            }
            if (name != null && !name.isEmpty() && !String.valueOf(Json.str(l, "nameFront")).contains(name)) {
                continue;
            }
            JsonObject o = l.deepCopy();
            o.addProperty("learnId", Json.str(l, "id"));
            o.addProperty("finishStatus", done ? 1 : 0);
            list.add(o);
        }
        return E.ok(Paging.records().build(list, r));
    }

    private Reply lessonList(Request r) {
        String uid = r.userId();
        if (uid == null) {
            return needUser();
        }
        JsonObject learn = store().get("classLearns", r.first("learnId"));
        if (learn == null) {
            return E.fail("课程不存在");
        }
        JsonObject data = pick(learn, "knowledgeName", "briefIntroduction", "img", "imgSec", "teacher");
        data.addProperty("learnName", Json.str(learn, "nameFront"));
        JsonArray records = new JsonArray();
        String last = null;
        String lastTime = "";
        for (JsonObject l : store().find("classLessons", x -> Json.str(learn, "id").equals(Json.str(x, "learnId")))) {
            JsonObject o = l.deepCopy();
            o.addProperty("lessonId", Json.str(l, "id"));
            JsonObject p = progress(uid, Json.str(l, "id"));
            o.addProperty("position", p == null ? 0 : Double.parseDouble(String.valueOf(Json.str(p, "position"))));
            o.addProperty("finishStatus", p == null ? 0 : Json.integer(p, "finishStatus", 0));
            if (p != null && String.valueOf(Json.str(p, "updateTime")).compareTo(lastTime) > 0) {
                lastTime = Json.str(p, "updateTime");
                last = Json.str(l, "id");
            }
            records.add(o);
        }
        data.add("records", records);
        data.addProperty("lastWatchLesson", last);
        return E.ok(data);
    }

    private Reply learnRecord(Request r, boolean finished) {
        String uid = r.userId();
        if (uid == null) {
            return needUser();
        }
        String lessonId = r.first("lessonId");
        if (lessonId == null || store().get("classLessons", lessonId) == null) {
            return E.fail("课时不存在");
        }
        JsonObject p = progress(uid, lessonId);
        if (p == null) {
            p = new JsonObject();
            p.addProperty("userId", uid);
            p.addProperty("lessonId", lessonId);
            p.addProperty("learnId", r.first("learnId"));
            p.addProperty("trainclassId", r.first("trainclassId"));
            p.addProperty("finishStatus", 0);
            store().insert("learnRecords", p);
        }
        if (r.first("position") != null) {
            p.addProperty("position", r.first("position"));
        }
        if (finished) {
            p.addProperty("finishStatus", 1);
        }
        p.addProperty("updateTime", Op.now());
        return E.ok(null);
    }

    private Reply commentList(Request r) {
        String uid = r.userId();
        String learnId = r.first("learnId");
        List<JsonObject> list = store().find("learnComments", c -> learnId != null && learnId.equals(Json.str(c, "learnId")));
        list.sort(Comparator.comparing((JsonObject c) -> String.valueOf(Json.str(c, "createTime"))).reversed());
        List<JsonObject> shown = new ArrayList<>();
        for (JsonObject c : list) {
            JsonObject o = c.deepCopy();
            JsonArray reps = o.has("learnCommentReps") ? o.getAsJsonArray("learnCommentReps") : new JsonArray();
            int likes = 0;
            int replies = 0;
            boolean liked = false;
            for (JsonElement e : reps) {
                JsonObject rep = e.getAsJsonObject();
                if ("2".equals(Json.str(rep, "flag"))) {
                    likes++;
                    liked |= uid != null && uid.equals(Json.str(rep, "userId"));
                } else {
                    replies++;
                }
            }
            o.add("learnCommentReps", reps);
            o.addProperty("like", likes);
            o.addProperty("reply", replies);
            o.addProperty("liked", liked);
            shown.add(o);
        }
        return E.ok(Paging.records().build(shown, r));
    }

    private Reply comment(Request r) {
        String uid = r.userId();
        if (uid == null) {
            return needUser();
        }
        String content = r.first("content");
        if (content == null || content.trim().isEmpty()) {
            return E.fail("请输入评论内容");
        }
        JsonObject user = r.user();
        JsonObject c = new JsonObject();
        String id = r.first("commentId");
        c.addProperty("id", id == null ? UUID.randomUUID().toString() : id);
        c.addProperty("commentId", Json.str(c, "id"));
        c.addProperty("learnId", r.first("learnId"));
        c.addProperty("trainclassId", r.first("trainclassId"));
        c.addProperty("learnName", r.first("learnName"));
        c.addProperty("userId", uid);
        c.addProperty("userName", Json.str(user, "name"));
        c.addProperty("picture", Json.str(user, "picture"));
        c.addProperty("content", content);
        c.addProperty("createTime", Op.now());
        c.add("learnCommentReps", new JsonArray());
        store().insert("learnComments", c);
        return E.ok(null);
    }

    /** flag 1 a reply, 2 a like, added to the comment pid. */
    private Reply commentRep(Request r, String flag) {
        String uid = r.userId();
        if (uid == null) {
            return needUser();
        }
        JsonObject c = store().get("learnComments", r.first("pid"));
        if (c == null) {
            return E.fail("评论不存在");
        }
        JsonArray reps = c.has("learnCommentReps") ? c.getAsJsonArray("learnCommentReps") : new JsonArray();
        if ("2".equals(flag)) {
            for (JsonElement e : reps) {
                if ("2".equals(Json.str(e.getAsJsonObject(), "flag")) && uid.equals(Json.str(e.getAsJsonObject(), "userId"))) {
                    return E.fail("您已点赞");
                }
            }
        } else if (r.first("content") == null || r.first("content").trim().isEmpty()) {
            return E.fail("请输入回复内容");
        }
        JsonObject rep = new JsonObject();
        rep.addProperty("repId", r.first("repId") == null ? UUID.randomUUID().toString() : r.first("repId"));
        rep.addProperty("userId", uid);
        rep.addProperty("userName", Json.str(r.user(), "name"));
        rep.addProperty("repUserId", r.first("repUserId"));
        rep.addProperty("repUserName", r.first("repUserName"));
        rep.addProperty("repContent", r.first("content"));
        rep.addProperty("flag", Integer.parseInt(flag));
        reps.add(rep);
        c.add("learnCommentReps", reps);
        return E.ok(null);
    }

    private Reply unlike(Request r) {
        String uid = r.userId();
        JsonObject c = store().get("learnComments", r.first("pid"));
        if (uid == null || c == null || !c.has("learnCommentReps")) {
            return E.fail("评论不存在");
        }
        JsonArray reps = c.getAsJsonArray("learnCommentReps");
        for (int i = reps.size() - 1; i >= 0; i--) {
            JsonObject rep = reps.get(i).getAsJsonObject();
            if ("2".equals(Json.str(rep, "flag")) && uid.equals(Json.str(rep, "userId"))) {
                reps.remove(i);
            }
        }
        return E.ok(null);
    }

    /** commentId: a comment of the caller, or a reply (repId) of the caller inside any comment. */
    private Reply deleteComment(Request r) {
        String uid = r.userId();
        String id = r.first("commentId");
        if (uid == null || id == null) {
            return E.fail("评论不存在");
        }
        if (store().deleteWhere("learnComments", c -> id.equals(Json.str(c, "id")) && uid.equals(Json.str(c, "userId"))) > 0) {
            return E.ok(null);
        }
        for (JsonObject c : store().all("learnComments")) {
            if (!c.has("learnCommentReps")) {
                continue;
            }
            JsonArray reps = c.getAsJsonArray("learnCommentReps");
            for (int i = 0; i < reps.size(); i++) {
                JsonObject rep = reps.get(i).getAsJsonObject();
                if (id.equals(Json.str(rep, "repId")) && uid.equals(Json.str(rep, "userId"))) {
                    reps.remove(i);
                    return E.ok(null);
                }
            }
        }
        return E.fail("评论不存在");
    }
}
