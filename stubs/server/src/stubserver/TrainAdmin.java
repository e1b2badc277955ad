/*
 * Answers the class-teacher and training-admin routes on ports 17300, 36721 and 17000 by reading
 * and changing records of the shared store from Server.store(), wrapping each answer in an
 * Envelope, with lists mostly paged through Paging. register binds every handler to its path; the
 * three /v3 routes share one path and are told apart only by predicates on the request parameters.
 * Several results are derived rather than stored: an attendance rule is created with defaults on
 * first read for an existing class, the sign-in code comes from the current 30-second window,
 * teacher-assessment progress comes from classAssess and assessResults, and exam participation
 * comes from examResults and examJoins. Fee figures are summed from the t*Price amounts and their
 * t*PriceStatus codes (1 paid, 2 free). Setter routes change the stored records in place.
 */
package stubserver;

import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;

import java.time.DayOfWeek;
import java.time.LocalDate;
import java.time.temporal.ChronoUnit;
import java.time.temporal.TemporalAdjusters;
import java.util.ArrayList;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;
import java.util.TreeMap;
import java.util.function.Predicate;

/**
 * Train classes as their class teachers and the training administrators see them:
 * the classes a teacher manages, attendance rules and the sign-in code, make-up sign-in
 * approval, timetable and places, class notices, evaluation / promise / exam follow-up with
 * one-click notices, trainees and their fees (also the on-site fee service on 36721), the
 * implementation materials, the plan statistics and the user administration.
 * <p>
 * Collections: {@code classes} (id, name, classcode, actualStart, actualEnd, address, trainStyle,
 * train_status, guidePath, teacherIds, orgId, campus, category, traincategory, planMonth, complete,
 * allowReportStatus, allowReportType), {@code classUsers} (trainclassId, userId, reportStatus,
 * postalStatus, t*Price / t*PriceStatus, assessStatus, promissStatus, receiptList, invoicing),
 * {@code classAssess} (+ {@code assessResults}), {@code attendanceRules} (id = class id), {@code attendanceAudits},
 * {@code classMessages}, {@code schedules}, {@code teachers}, {@code trainPlaces},
 * {@code planExams}, {@code examJoins} (examId, userId), {@code implMaterials}, {@code campuses},
 * {@code depts}, {@code dicts} (kind, name, value), {@code users}.
 */
public final class TrainAdmin implements Module {

    private static final String API = "/scTrainApiV3";
    private static final int TRAIN = 17300;
    private static final int CHECKIN = 36721;
    private static final String[] SLOTS = {"morning", "noon", "evening"};
    /** The follow-up's step of the teacher assessments, computed from the class's assessments and their results. */
    private static final String TEACHER_ASSESS = "teacherAssess";

    @Override
    public void register(RouteTable t) {
        // Classes
        t.add(TRAIN, API + "/trainclass/manageTrainClass", this::manageTrainClass);
        t.add(TRAIN, API + "/trainclass/getManageTrainClass", this::getManageTrainClass);
        t.add(TRAIN, API + "/trainclass/setTrainClassReportRule", this::setReportRule);
        // Attendance rules and sign-in code
        t.add(TRAIN, API + "/classAttendanceInfo/classAttendanceInfoData", this::attendanceInfo);
        t.add(TRAIN, API + "/classAttendanceInfo/submitAttendanceInfo", this::submitAttendanceInfo);
        t.add(TRAIN, API + "/classAttendanceInfo/generatePlanQrCodeData", this::planQrCode);
        // The attendance screen asks the bare v3 base with a date and the class, its lists add the slot and the page
        t.add(17000, "/v3", r -> r.params.size() == 2 && r.param("date") != null && r.param("trainclass_id") != null, this::dayAttendance);
        t.add(17000, "/v3", r -> r.param("time_slot") != null && r.param("pageNow") != null, this::slotAttendance);
        t.add(17000, "/v3", r -> r.param("time_slot") != null && r.param("lateline") != null, this::setLateLine);
        // Make-up sign-in approval
        t.add(TRAIN, API + "/classAttendanceAudit/findAllAttendanceAudit", this::findAudits);
        t.add(TRAIN, API + "/classAttendanceAudit/passAttendanceAudit", r -> audit(r, true));
        t.add(TRAIN, API + "/classAttendanceAudit/rejectAttendanceAudit", r -> audit(r, false));
        // Timetable
        t.add(TRAIN, API + "/classSchdule/editClassSchduleList", this::scheduleList);
        t.add(TRAIN, API + "/classSchdule/getClassSchduleList", this::scheduleList);
        t.add(TRAIN, API + "/classSchdule/getEditClassSchduleInfo", this::scheduleInfo);
        t.add(TRAIN, API + "/classSchdule/updateClassSchdule", this::updateSchedule);
        t.add(TRAIN, API + "/classSchdule/deleteClassSchdule", this::deleteSchedule);
        t.add(TRAIN, API + "/teacher/queryNoSelectTeacherList", this::freeTeachers);
        t.add(TRAIN, API + "/trainPlace/getTrainPlaceList", this::places);
        // Notices
        t.add(TRAIN, API + "/classMessage/getManageClassMessageList", this::manageMessages);
        t.add(TRAIN, API + "/classMessage/saveClassMessage", this::saveMessage);
        // Evaluation, promise letter, exams
        t.add(TRAIN, API + "/classAssessManage/classAssessManageInfo", this::assessInfo);
        t.add(TRAIN, API + "/classAssessManage/queryClassAssessUserList", r -> followUp(r, "assessStatus"));
        t.add(TRAIN, API + "/classAssessManage/queryTeacherAssessUserList", r -> followUp(r, TEACHER_ASSESS));
        t.add(TRAIN, API + "/classAssessManage/oneClickNotice", r -> notify(r, r.intParam(1, "type") == 2 ? TEACHER_ASSESS : "assessStatus",
                "培训评估提醒", "请尽快完成培训评估。"));
        t.add(TRAIN, API + "/classPromiss/queryClassPromissUserList", r -> followUp(r, "promissStatus"));
        t.add(TRAIN, API + "/classPromiss/oneClickNoticeToPromiss", r -> notify(r, "promissStatus", "承诺书签署提醒", "请尽快签署培训承诺书。"));
        t.add(TRAIN, API + "/planexam/getManageExamList", this::manageExams);
        t.add(TRAIN, API + "/planexam/getExamUserPage", this::examUsers);
        t.add(TRAIN, API + "/planexam/oneClickNoticeToExam", this::examNotice);
        // Trainees and fees
        t.add(TRAIN, API + "/trainClassUserInfo/getClassUserInfo", this::classUserCounts);
        t.add(TRAIN, API + "/trainClassUserInfo/getClassUserList", this::classUserList);
        t.add(TRAIN, API + "/trainClassUserInfo/getClassUserDetails", this::classUserDetails);
        t.add(TRAIN, "/jdTrainApi/checkin/getClassAmount", r -> amount(r, Envelope.SUCCESS_DATA));
        t.add(TRAIN, "/checkin/studentPayment/submit", this::submitPayment);
        // Implementation materials
        t.add(TRAIN, API + "/classImpMaterial/getTrainImplList", this::materials);
        t.add(TRAIN, API + "/classImpMaterial/implementationUpload", this::uploadMaterial);
        t.add(TRAIN, API + "/classImpMaterial/deleteImpMaterial", this::deleteMaterial);
        // Statistics
        t.add(TRAIN, API + "/statistics/getPlanConduct", this::planConduct);
        t.add(TRAIN, API + "/statistics/getPlanDataList", r -> Envelope.SUCCESS_DATA.ok(Paging.records().build(rows(planFilter(r)), r)));
        t.add(TRAIN, API + "/statistics/getPlanDataListFromClick", this::planFromClick);
        t.add(TRAIN, API + "/statistics/getPlanDataPage", this::planDataPage);
        t.add(TRAIN, API + "/statistics/getPlanCompleteDataList", this::planComplete);
        // On-site fees (check-in service)
        t.add(CHECKIN, "/checkin/class/all", this::checkinClasses);
        t.add(CHECKIN, "/checkin/user/priceInfo", this::priceInfo);
        t.add(CHECKIN, "/checkin/studentPaymentInfo", this::paymentInfo);
        t.add(CHECKIN, "/checkin/getClassAmount", r -> amount(r, Envelope.CODE_MSG));
        t.add(CHECKIN, "/checkin/image/upload", this::receiptUpload);
        t.add(CHECKIN, "/checkin/studentPayment/submit", this::submitPayment);
        // User administration (resetPassword is in Accounts)
        t.add(TRAIN, API + "/userInfoManage/queryUserList", this::queryUsers);
        t.add(TRAIN, API + "/userInfoManage/getDropList", this::dropList);
        t.add(TRAIN, API + "/userInfoManage/updateUserInfo", this::updateUser);
    }

    // ---- helpers

    private static Store store() {
        return Server.store();
    }

    private static LocalDate date(JsonObject r, String field) {
        String s = Json.str(r, field);
        try {
            return s == null || s.length() < 10 ? null : LocalDate.parse(s.substring(0, 10));
        } catch (RuntimeException e) {
            return null;
        }
    }

    private static boolean overlaps(JsonObject c, LocalDate from, LocalDate to) {
        LocalDate s = date(c, "actualStart");
        LocalDate e = date(c, "actualEnd");
        return s != null && e != null && !s.isAfter(to) && !e.isBefore(from);
    }

    private static boolean teaches(JsonObject c, String userId) {
        JsonElement ids = c.get("teacherIds");
        if (ids == null || !ids.isJsonArray() || userId == null) {
            return false;
        }
        for (JsonElement e : ids.getAsJsonArray()) {
            if (userId.equals(e.getAsString())) {
                return true;
            }
        }
        return false;
    }

    private static List<JsonObject> classUsers(String classId) {
        return store().find("classUsers", u -> classId != null && classId.equals(Json.str(u, "trainclassId")));
    }

    /** A class user with the name, phone, id card and unit of its user record. */
    private static JsonObject withUser(JsonObject cu) {
        JsonObject o = cu.deepCopy();
        JsonObject u = store().get("users", Json.str(cu, "userId"));
        if (u != null) {
            o.addProperty("name", Json.str(u, "name"));
            o.addProperty("cell", Json.str(u, "cell"));
            o.addProperty("orgName", Json.str(u, "orgname_"));
            if (!o.has("icnum")) {
                o.addProperty("icnum", Json.str(u, "idCard"));
            }
            if (!o.has("deptName")) {
                o.addProperty("deptName", Json.str(u, "orgname_"));
            }
        }
        return o;
    }

    /**
     * The class user's invoice: the record's own, else the one the trainee handed in for this class
     * ({@code invoices}, TrainTrainee's addInvoicing) under the keys the class management reads.
     */
    private static JsonObject invoicing(JsonObject cu) {
        if (cu.has("invoicing") && cu.get("invoicing").isJsonObject()) {
            return cu.getAsJsonObject("invoicing");
        }
        String uid = String.valueOf(Json.str(cu, "userId"));
        String classId = String.valueOf(Json.str(cu, "trainclassId"));
        for (JsonObject i : store().find("invoices", i -> uid.equals(Json.str(i, "userId")) && classId.equals(Json.str(i, "trainClassId")))) {
            JsonObject o = new JsonObject();
            for (String[] k : new String[][]{{"taxName", "taxName"}, {"taxCode", "taxCode"}, {"taxtype", "taxType"}, {"adress", "adress"},
                    {"phone", "phone"}, {"bankname", "bankName"}, {"bankcode", "bankCode"}}) {
                o.addProperty(k[0], Json.str(i, k[1]));
            }
            o.addProperty("taxTypeName", "02".equals(Json.str(i, "taxType")) ? "增值税专用发票" : "普通发票");
            return o;
        }
        return null;
    }

    private static String teacherNames(JsonObject c) {
        StringBuilder b = new StringBuilder();
        JsonElement ids = c.get("teacherIds");
        if (ids != null && ids.isJsonArray()) {
            for (JsonElement e : ids.getAsJsonArray()) {
                JsonObject u = store().get("users", e.getAsString());
                if (u != null) {
                    b.append(b.length() > 0 ? "," : "").append(Json.str(u, "name"));
                }
            }
        }
        return b.toString();
    }

    /** The statistics row of a class (DataListBean). */
    private static List<JsonObject> rows(List<JsonObject> classes) {
        List<JsonObject> out = new ArrayList<>();
        for (JsonObject c : classes) {
            JsonObject o = new JsonObject();
            for (String f : new String[]{"id", "name", "classcode", "actualStart", "actualEnd"}) {
                o.addProperty(f, Json.str(c, f));
            }
            LocalDate s = date(c, "actualStart");
            LocalDate e = date(c, "actualEnd");
            o.addProperty("actualTime", s == null || e == null ? "" : (ChronoUnit.DAYS.between(s, e) + 1) + "天");
            o.addProperty("addressVal", Json.str(c, "address"));
            o.addProperty("teacherName", teacherNames(c));
            o.addProperty("classUserNum", String.valueOf(classUsers(Json.str(c, "id")).size()));
            out.add(o);
        }
        return out;
    }

    private static JsonObject pair(String k1, String v1, String k2, String v2) {
        JsonObject o = new JsonObject();
        o.addProperty(k1, v1);
        o.addProperty(k2, v2);
        return o;
    }

    private static JsonArray dict(String kind) {
        JsonArray a = new JsonArray();
        for (JsonObject d : store().find("dicts", d -> kind.equals(Json.str(d, "kind")))) {
            a.add(pair("name", Json.str(d, "name"), "value", Json.str(d, "value")));
        }
        return a;
    }

    private static JsonArray depts() {
        JsonArray a = new JsonArray();
        for (JsonObject d : store().all("depts")) {
            a.add(pair("ID", Json.str(d, "id"), "NAME", Json.str(d, "name")));
        }
        return a;
    }

    private static JsonArray campuses() {
        JsonArray a = new JsonArray();
        for (JsonObject d : store().all("campuses")) {
            JsonObject o = pair("id", Json.str(d, "id"), "name", Json.str(d, "name"));
            o.addProperty("select", false);
            a.add(o);
        }
        return a;
    }

    private static List<String> csv(String s) {
        List<String> out = new ArrayList<>();
        if (s != null) {
            for (String p : s.split(",")) {
                if (!p.trim().isEmpty()) {
                    out.add(p.trim());
                }
            }
        }
        return out;
    }

    private static double num(JsonObject o, String f) {
        String s = Json.str(o, f);
        try {
            return s == null || s.isEmpty() ? 0 : Double.parseDouble(s);
        } catch (NumberFormatException e) {
            return 0;
        }
    }

    private static double num(String s) {
        try {
            return s == null || s.isEmpty() ? 0 : Double.parseDouble(s);
        } catch (NumberFormatException e) {
            return 0;
        }
    }

    /** A {@link Paging#records()} page of the classes the caller teaches, newest start first; name filters by part of the name. */
    Reply manageTrainClass(Request req) {
        String me = req.userId();
        if (me == null) {
            return Envelope.SUCCESS_DATA.fail("请先登录");
        }
        String name = req.first("name");
        List<JsonObject> mine = store().find("classes", c -> teaches(c, me)
                && (name == null || String.valueOf(Json.str(c, "name")).contains(name)));
        mine.sort((a, b) -> String.valueOf(Json.str(b, "actualStart")).compareTo(String.valueOf(Json.str(a, "actualStart"))));
        return Envelope.SUCCESS_DATA.ok(Paging.records().build(mine, req));
    }

    Reply getManageTrainClass(Request req) {
        JsonObject c = store().get("classes", req.first("trainclassId"));
        if (c == null) {
            return Envelope.SUCCESS_DATA.fail("班级不存在");
        }
        return Envelope.SUCCESS_DATA.ok(c.deepCopy());
    }

    Reply setReportRule(Request req) {
        JsonObject c = store().get("classes", req.first("trainclassId"));
        if (c == null) {
            return Envelope.SUCCESS_DATA.fail("班级不存在");
        }
        c.addProperty("allowReportStatus", req.intParam(0, "allowReportStatus"));
        c.addProperty("allowReportType", req.intParam(1, "allowReportType"));
        return Envelope.SUCCESS_DATA.ok(null);
    }

    private static JsonObject rule(String classId) {
        JsonObject r = store().get("attendanceRules", classId);
        if (r == null && store().get("classes", classId) != null) {
            r = new JsonObject();
            r.addProperty("id", classId);
            r.addProperty("status", 0);
            r.addProperty("enableMakeup", 1);
            r.addProperty("staticEnableMakeup", 1);
            store().insert("attendanceRules", r);
        }
        return r;
    }

    Reply attendanceInfo(Request req) {
        JsonObject r = rule(req.first("trainclassId"));
        if (r == null) {
            return Envelope.SUCCESS_DATA.fail("班级不存在");
        }
        JsonObject o = new JsonObject();
        o.addProperty("status", Json.integer(r, "status", 0));
        o.addProperty("enableMakeup", Json.integer(r, "enableMakeup", 1));
        o.addProperty("staticEnableMakeup", Json.integer(r, "staticEnableMakeup", 1));
        o.addProperty("confirmStatusName", !"true".equals(Json.str(r, "confirmed")) ? "未设置" : Json.integer(r, "status", 0) == 1 ? "已启用" : "未启用");
        JsonArray slots = new JsonArray();
        for (String s : SLOTS) {
            slots.add(pair("startTimeStr", Json.str(r, s + "Start"), "endTimeStr", Json.str(r, s + "End")));
        }
        o.add("attendanceInfoList", slots);
        return Envelope.SUCCESS_DATA.ok(o);
    }

    /** Keeps the three slots; each slot needs its start before its end. */
    Reply submitAttendanceInfo(Request req) {
        JsonObject r = rule(req.first("trainclassId"));
        if (r == null) {
            return Envelope.SUCCESS_DATA.fail("班级不存在");
        }
        for (String s : SLOTS) {
            String a = req.first(s + "Start");
            String b = req.first(s + "End");
            if (a != null && b != null && a.compareTo(b) >= 0) {
                return Envelope.SUCCESS_DATA.fail("开始时间须早于结束时间");
            }
        }
        for (String s : SLOTS) {
            r.addProperty(s + "Start", req.first(s + "Start"));
            r.addProperty(s + "End", req.first(s + "End"));
        }
        r.addProperty("enableMakeup", req.intParam(1, "enableMakeup"));
        r.addProperty("status", req.intParam(0, "status"));
        r.addProperty("confirmed", true);
        return Envelope.SUCCESS_DATA.ok(null);
    }

    /** A fresh sign-in code for the class: class id and the current 30 s window, kept on the rule so a scan can be checked. */
    Reply planQrCode(Request req) {
        String classId = req.first("trainclassId");
        JsonObject r = rule(classId);
        if (r == null) {
            return Envelope.SUCCESS_DATA.fail("班级不存在");
        }
        long window = System.currentTimeMillis() / 30000;
        String code = "sign:" + classId + ":" + window;
        r.addProperty("qrCode", code);
        return Envelope.SUCCESS_DATA.ok(new com.google.gson.JsonPrimitive(code));
    }

    /** The status of the day's three slots: "0" (attendance kept, its lists open) on a day of the class, else "1". */
    Reply dayAttendance(Request req) {
        JsonObject c = store().get("classes", req.first("trainclass_id"));
        String day = req.first("date");
        if (c == null) {
            return Envelope.ROOT.fail("班级不存在");
        }
        LocalDate start = date(c, "actualStart");
        LocalDate end = date(c, "actualEnd");
        boolean kept = start != null && end != null && day.compareTo(start.toString()) >= 0 && day.compareTo(end.toString()) <= 0;
        JsonObject o = new JsonObject();
        for (String slot : new String[]{"forenoon", "noon", "afternoon"}) {
            o.addProperty(slot + "_kaoqin_status", kept ? "0" : "1");
        }
        return Envelope.ROOT.ok(o);
    }

    /**
     * One slot of a day: {@link Paging#legacy} pages of the class users signed in (name, signTime) and not signed in
     * (name), the slot's late line (the one set for that day, else its start in the attendance rule) and how many
     * signed in after it.
     */
    Reply slotAttendance(Request req) {
        String classId = req.first("trainclass_id");
        String day = req.first("date");
        String slot = req.first("time_slot");
        if (store().get("classes", classId) == null) {
            return Envelope.ROOT.fail("班级不存在");
        }
        JsonObject r = store().get("attendanceRules", classId);
        JsonObject set = store().get("lateLines", classId + "/" + day + "/" + slot);
        String lateline = set != null ? Json.str(set, "lateline") : Json.str(r, SLOTS[Integer.parseInt(slot)] + "Start");
        List<JsonObject> signed = new ArrayList<>();
        List<JsonObject> notSigned = new ArrayList<>();
        int late = 0;
        for (JsonObject cu : store().find("classUsers", u -> classId.equals(Json.str(u, "trainclassId")))) {
            String uid = Json.str(cu, "userId");
            JsonObject row = new JsonObject();
            row.addProperty("name", Json.str(store().get("users", uid), "name"));
            List<JsonObject> signs = store().find("attendance", a -> uid.equals(Json.str(a, "userId")) && classId.equals(Json.str(a, "trainclassId"))
                    && day.equals(Json.str(a, "signdate")) && slot.equals(Json.str(a, "timeslot")));
            if (signs.isEmpty()) {
                notSigned.add(row);
                continue;
            }
            String time = Json.str(signs.get(0), "createTime");
            row.addProperty("signTime", time);
            late += lateline != null && time != null && time.substring(11, 16).compareTo(lateline) > 0 ? 1 : 0;
            signed.add(row);
        }
        JsonObject o = new JsonObject();
        o.add("signed", Paging.legacy("rows").build(signed, req));
        o.add("notSigned", Paging.legacy("rows").build(notSigned, req));
        o.addProperty("lateline", lateline == null ? "" : lateline);
        o.addProperty("lateStatus", lateline == null ? "未设置迟到线" : "迟到" + late + "人");
        return Envelope.ROOT.ok(o);
    }

    /** The late line a teacher sets for one slot of one day of a class; the slot's lists count late sign-ins by it. */
    Reply setLateLine(Request req) {
        String key = req.first("trainclass_id") + "/" + req.first("date") + "/" + req.first("time_slot");
        store().delete("lateLines", key);
        JsonObject o = new JsonObject();
        o.addProperty("id", key);
        o.addProperty("lateline", req.first("lateline"));
        store().insert("lateLines", o);
        return Envelope.ROOT.ok(o);
    }

    Reply findAudits(Request req) {
        String classId = req.first("trainclassId");
        String status = req.first("auditStatus");
        List<JsonObject> list = store().find("attendanceAudits", a -> (classId == null || classId.equals(Json.str(a, "trainclassId")))
                && (status == null || status.equals(Json.str(a, "auditStatus"))));
        List<JsonObject> shown = new ArrayList<>();
        for (JsonObject a : list) {
            JsonObject o = a.deepCopy();
            JsonObject c = store().get("classes", Json.str(a, "trainclassId"));
            JsonObject u = store().get("users", Json.str(a, "userId"));
            if (c != null) {
                o.addProperty("classname", Json.str(c, "name"));
                o.addProperty("classcode", Json.str(c, "classcode"));
            }
            if (u != null) {
                o.addProperty("applicant", Json.str(u, "name"));
                o.addProperty("applicantIdCard", Json.str(u, "idCard"));
            }
            shown.add(o);
        }
        return Envelope.SUCCESS_DATA.ok(Paging.records().build(shown, req));
    }

    /** Pass or reject the pending requests (auditStatus 1 → 3 passed, 4 rejected with its reason); a passed one becomes a sign-in of its day and slot. */
    Reply audit(Request req, boolean pass) {
        List<String> ids = csv(req.first("auditIds"));
        if (ids.isEmpty()) {
            return Envelope.SUCCESS_DATA.fail("请选择需审批的学员");
        }
        String reason = req.first("rejectReason");
        if (!pass && reason == null) {
            return Envelope.SUCCESS_DATA.fail("请填写驳回原因");
        }
        for (String id : ids) {
            JsonObject a = store().get("attendanceAudits", id);
            if (a == null || !"1".equals(Json.str(a, "auditStatus"))) {
                return Envelope.SUCCESS_DATA.fail("申请不存在或已审批");
            }
        }
        for (String id : ids) {
            JsonObject a = store().get("attendanceAudits", id);
            a.addProperty("auditStatus", pass ? "3" : "4");
            a.addProperty("aduittime", Op.now());
            if (pass) {
                JsonObject s = new JsonObject();
                s.addProperty("trainclassId", Json.str(a, "trainclassId"));
                s.addProperty("userId", Json.str(a, "userId"));
                s.addProperty("signdate", Json.str(a, "signdate"));
                s.addProperty("timeslot", Json.str(a, "timeslot"));
                s.addProperty("type", "makeup");
                store().insert("attendance", s);
            } else {
                a.addProperty("rejectReason", reason);
            }
        }
        return Envelope.SUCCESS_DATA.ok(null);
    }

    private static JsonObject scheduleView(JsonObject s) {
        JsonObject o = s.deepCopy();
        JsonObject t = store().get("teachers", Json.str(s, "teacherid"));
        if (t != null) {
            o.addProperty("teacherName", Json.str(t, "name"));
            o.addProperty("phone", Json.str(t, "phone"));
        }
        JsonObject p = store().get("trainPlaces", Json.str(s, "addressId"));
        if (p != null) {
            o.addProperty("address", Json.str(p, "pidnames") != null ? Json.str(p, "pidnames") + Json.str(p, "name") : Json.str(p, "name"));
        }
        o.addProperty("schduleid", Json.str(s, "id"));
        return o;
    }

    /** The class's lessons grouped by day (ascending), each day's lessons by time. */
    Reply scheduleList(Request req) {
        String classId = req.first("trainclassId");
        Map<String, List<JsonObject>> byDay = new TreeMap<>();
        for (JsonObject s : store().find("schedules", s -> classId != null && classId.equals(Json.str(s, "trainclassid")))) {
            byDay.computeIfAbsent(String.valueOf(Json.str(s, "classdate")), k -> new ArrayList<>()).add(scheduleView(s));
        }
        JsonArray days = new JsonArray();
        for (Map.Entry<String, List<JsonObject>> e : byDay.entrySet()) {
            e.getValue().sort((a, b) -> String.valueOf(Json.str(a, "classtime")).compareTo(String.valueOf(Json.str(b, "classtime"))));
            JsonObject d = new JsonObject();
            d.addProperty("schduleDate", e.getKey());
            d.add("classSchduleTeacherList", Json.array(e.getValue()));
            days.add(d);
        }
        return Envelope.SUCCESS_DATA.ok(days);
    }

    Reply scheduleInfo(Request req) {
        JsonObject s = store().get("schedules", req.first("schduleTeacherId", "id"));
        return s == null ? Envelope.SUCCESS_DATA.fail("课程不存在") : Envelope.SUCCESS_DATA.ok(scheduleView(s));
    }

    /** Saves the lesson's day, time, teacher, place and online flag as sent. */
    Reply updateSchedule(Request req) {
        JsonObject s = store().get("schedules", req.first("id", "schduleTeacherId"));
        if (s == null) {
            return Envelope.SUCCESS_DATA.fail("课程不存在");
        }
        for (String f : new String[]{"classdate", "classtime", "teacherid", "addressId", "schduleName", "hour", "groupStyle", "groupno", "groupnum", "type", "trainStyle"}) {
            String v = req.param(f);
            if (v != null) {
                s.addProperty(f, v);
            }
        }
        return Envelope.SUCCESS_DATA.ok(scheduleView(s));
    }

    Reply deleteSchedule(Request req) {
        String id = req.first("schduleTeacherId", "id", "schduleId");
        return store().delete("schedules", id) ? Envelope.SUCCESS_DATA.ok(null) : Envelope.SUCCESS_DATA.fail("课程不存在");
    }

    /** Teachers not yet on the lesson, by category and part of the name; the categories for the filter. */
    Reply freeTeachers(Request req) {
        JsonObject s = store().get("schedules", req.first("schduleId"));
        String taken = s == null ? null : Json.str(s, "teacherid");
        String name = req.first("name");
        String category = req.first("category");
        List<JsonObject> list = store().find("teachers", t -> !String.valueOf(Json.str(t, "id")).equals(taken)
                && (name == null || String.valueOf(Json.str(t, "name")).contains(name))
                && (category == null || category.equals(Json.str(t, "category"))));
        JsonObject o = new JsonObject();
        o.add("categoryList", dict("teacherCategory"));
        o.add("teacherList", Paging.records().build(list, req));
        return Envelope.SUCCESS_DATA.ok(o);
    }

    /** Places changed after the caller's updateTime, and the places other lessons hold at the same day and time. */
    Reply places(Request req) {
        String since = req.first("updateTime");
        List<JsonObject> changed = store().find("trainPlaces", p -> since == null || String.valueOf(Json.str(p, "updatetime")).compareTo(since) > 0);
        String day = req.first("classDate");
        String time = req.first("classTime");
        String self = req.first("schduleId");
        JsonArray used = new JsonArray();
        for (JsonObject s : store().find("schedules", s -> day != null && day.equals(Json.str(s, "classdate"))
                && time != null && time.equals(Json.str(s, "classtime")) && !String.valueOf(Json.str(s, "id")).equals(self))) {
            JsonObject p = new JsonObject();
            p.addProperty("address", Json.str(s, "addressId"));
            used.add(p);
        }
        JsonObject o = new JsonObject();
        o.add("addressList", Json.array(changed));
        o.add("exitAddressList", used);
        return Envelope.SUCCESS_DATA.ok(o);
    }

    Reply manageMessages(Request req) {
        String classId = req.first("trainclassId");
        JsonObject c = store().get("classes", classId);
        List<JsonObject> list = store().find("classMessages", m -> classId != null && classId.equals(Json.str(m, "trainclassid")));
        list.sort((a, b) -> String.valueOf(Json.str(b, "createtime")).compareTo(String.valueOf(Json.str(a, "createtime"))));
        List<JsonObject> shown = new ArrayList<>();
        for (JsonObject m : list) {
            JsonObject o = m.deepCopy();
            o.addProperty("className", c == null ? "" : Json.str(c, "name"));
            shown.add(o);
        }
        return Envelope.SUCCESS_DATA.ok(Paging.records().build(shown, req));
    }

    private static JsonObject message(String classId, String title, String content, String userId) {
        JsonObject m = new JsonObject();
        m.addProperty("trainclassid", classId);
        m.addProperty("title", title);
        m.addProperty("content", content);
        m.addProperty("createtime", Op.now());
        m.addProperty("status", 0);
        if (userId != null) {
            m.addProperty("userId", userId);
        }
        return store().insert("classMessages", m);
    }

    Reply saveMessage(Request req) {
        String classId = req.first("trainclassId");
        if (store().get("classes", classId) == null) {
            return Envelope.SUCCESS_DATA.fail("班级不存在");
        }
        String title = req.first("title");
        String content = req.first("content");
        if (title == null || content == null) {
            return Envelope.SUCCESS_DATA.fail("标题和内容不能为空");
        }
        message(classId, title, content, null);
        return Envelope.SUCCESS_DATA.ok(null);
    }

    Reply assessInfo(Request req) {
        String classId = req.first("trainClassId");
        JsonObject c = store().get("classes", classId);
        if (c == null) {
            return Envelope.SUCCESS_DATA.fail("班级不存在");
        }
        List<JsonObject> users = classUsers(classId);
        int done = 0;
        int teacherDone = 0;
        for (JsonObject u : users) {
            done += done(u, "assessStatus") ? 1 : 0;
            teacherDone += done(u, TEACHER_ASSESS) ? 1 : 0;
        }
        JsonObject o = new JsonObject();
        o.addProperty("startTime", Json.str(c, "actualStart"));
        o.addProperty("endTime", Json.str(c, "actualEnd"));
        o.addProperty("number", String.valueOf(users.size()));
        o.addProperty("toAssessNumber", String.valueOf(done));
        o.addProperty("noAssessNumber", String.valueOf(users.size() - done));
        o.addProperty("toTeacherNumber", String.valueOf(teacherDone));
        o.addProperty("noTeacherNumber", String.valueOf(users.size() - teacherDone));
        return Envelope.SUCCESS_DATA.ok(o);
    }

    /**
     * A class user's teacher assessments (the class's classAssess records naming a teacher) as the
     * follow-up reads them: assessStatus 0 none handed in, 1 some, 2 all; the teachers still to assess.
     */
    private static int[] teacherAssess(JsonObject cu) {
        String userId = String.valueOf(Json.str(cu, "userId"));
        int total = 0;
        int handedIn = 0;
        for (JsonObject a : store().find("classAssess", x -> String.valueOf(Json.str(cu, "trainclassId")).equals(Json.str(x, "trainclassid"))
                && Json.str(x, "teacherId") != null)) {
            total++;
            handedIn += store().find("assessResults", x -> userId.equals(Json.str(x, "userId"))
                    && Json.str(a, "id").equals(Json.str(x, "classassessid"))).isEmpty() ? 0 : 1;
        }
        return new int[]{handedIn == total ? 2 : handedIn == 0 ? 0 : 1, total - handedIn};
    }

    /** Whether the class user has done the step: the field holds 1, or every teacher is assessed. */
    private static boolean done(JsonObject cu, String field) {
        return TEACHER_ASSESS.equals(field) ? teacherAssess(cu)[0] == 2 : Json.integer(cu, field, 0) == 1;
    }

    /** A {@link Paging#page()} page of the class users not done (type 1) or done (type 2) with the step. */
    Reply followUp(Request req, String field) {
        String classId = req.first("trainClassId", "trainclassId");
        boolean done = req.intParam(1, "type") == 2;
        String name = req.first("name");
        List<JsonObject> shown = new ArrayList<>();
        for (JsonObject cu : classUsers(classId)) {
            if (done(cu, field) != done) {
                continue;
            }
            JsonObject o = withUser(cu);
            if (name != null && !String.valueOf(Json.str(o, "name")).contains(name)) {
                continue;
            }
            if (TEACHER_ASSESS.equals(field)) {
                int[] t = teacherAssess(cu);
                o.addProperty("assessStatus", t[0]);
                o.addProperty("teacherNumber", String.valueOf(t[1]));
            } else {
                o.addProperty("assessStatus", Json.integer(cu, field, 0));
            }
            shown.add(o);
        }
        JsonObject page = Paging.page().build(shown, req);
        page.addProperty("totalNumber", String.valueOf(shown.size()));
        return Envelope.SUCCESS_DATA.ok(page);
    }

    /** A reminder to every class user who has not done the step yet. */
    Reply notify(Request req, String field, String title, String content) {
        String classId = req.first("trainClassId", "trainclassId");
        if (store().get("classes", classId) == null) {
            return Envelope.SUCCESS_DATA.fail("班级不存在");
        }
        int n = 0;
        for (JsonObject cu : classUsers(classId)) {
            if (!done(cu, field)) {
                message(classId, title, content, Json.str(cu, "userId"));
                n++;
            }
        }
        return n == 0 ? Envelope.SUCCESS_DATA.fail("没有需要通知的学员") : Envelope.SUCCESS_DATA.ok(null);
    }

    private static List<JsonObject> joins(String examId, String userId) {
        return store().find("examJoins", j -> String.valueOf(examId).equals(Json.str(j, "examId"))
                && String.valueOf(userId).equals(Json.str(j, "userId")));
    }

    private static boolean joined(String examId, String userId) {
        return examScore(examId, userId) != null || !joins(examId, userId).isEmpty();
    }

    /** The user's score in the exam: their handed-in paper's (examResults status "4"), else the one kept with their join record; null when neither holds one. */
    private static String examScore(String examId, String userId) {
        for (JsonObject r : store().find("examResults", x -> String.valueOf(examId).equals(Json.str(x, "examId"))
                && String.valueOf(userId).equals(Json.str(x, "userId")) && "4".equals(Json.str(x, "status")))) {
            return Exams.trimNumber(r.get("score").getAsDouble());
        }
        for (JsonObject j : joins(examId, userId)) {
            if (Json.str(j, "score") != null) {
                return Json.str(j, "score");
            }
        }
        return null;
    }

    Reply manageExams(Request req) {
        String classId = req.first("trainclassId");
        List<JsonObject> users = classUsers(classId);
        List<JsonObject> shown = new ArrayList<>();
        for (JsonObject e : store().find("planExams", e -> classId != null && classId.equals(Json.str(e, "trainclassId")))) {
            JsonObject o = e.deepCopy();
            int in = 0;
            for (JsonObject u : users) {
                in += joined(Json.str(e, "ks00101"), Json.str(u, "userId")) ? 1 : 0;
            }
            o.addProperty("joinUserNum", String.valueOf(in));
            o.addProperty("noJoinUserNum", String.valueOf(users.size() - in));
            shown.add(o);
        }
        return Envelope.SUCCESS_DATA.ok(Paging.records().build(shown, req));
    }

    /** A {@link Paging#page()} page of the class users who took the exam (joinExamStatus 1, with their score xk00211) or did not (2). */
    Reply examUsers(Request req) {
        String examId = req.first("examId");
        boolean wantJoined = req.intParam(1, "joinExamStatus") == 1;
        String name = req.first("name");
        List<JsonObject> shown = new ArrayList<>();
        for (JsonObject cu : classUsers(req.first("trainclassId"))) {
            if (joined(examId, Json.str(cu, "userId")) != wantJoined) {
                continue;
            }
            JsonObject o = withUser(cu);
            o.addProperty("xk00211", examScore(examId, Json.str(cu, "userId")));
            if (name == null || String.valueOf(Json.str(o, "name")).contains(name)) {
                shown.add(o);
            }
        }
        JsonObject page = Paging.page().build(shown, req);
        page.addProperty("totalNumber", String.valueOf(shown.size()));
        return Envelope.SUCCESS_DATA.ok(page);
    }

    Reply examNotice(Request req) {
        String classId = req.first("trainclassId");
        String examId = req.first("examId");
        JsonObject exam = store().first("planExams", "ks00101", examId);
        if (exam == null) {
            return Envelope.SUCCESS_DATA.fail("考试不存在");
        }
        int n = 0;
        for (JsonObject cu : classUsers(classId)) {
            if (!joined(examId, Json.str(cu, "userId"))) {
                message(classId, "考试提醒", "请按时参加考试：" + Json.str(exam, "ks00102"), Json.str(cu, "userId"));
                n++;
            }
        }
        return n == 0 ? Envelope.SUCCESS_DATA.fail("没有需要通知的学员") : Envelope.SUCCESS_DATA.ok(null);
    }

    // ---- Trainees and fees

    private static final String[][] FEES = {{"train_price", "tTrainPriceStatus"}, {"room_price", "tRoomPriceStatus"}, {"food_price", "tFoodPriceStatus"}};

    /** Counts of the class users: all, reported, invoice set, and per fee unpaid (0) / paid (1) / free (2) / to pay (3). */
    Reply classUserCounts(Request req) {
        String classId = req.first("trainClassId");
        List<JsonObject> users = classUsers(classId);
        JsonObject o = new JsonObject();
        o.addProperty("trainClassId", classId);
        o.addProperty("count", users.size());
        for (String[] fee : FEES) {
            int[] n = new int[4];
            for (JsonObject u : users) {
                int s = Json.integer(u, fee[1], 0);
                n[s >= 0 && s < 4 ? s : 0]++;
            }
            JsonObject f = new JsonObject();
            f.addProperty("unPay", n[0]);
            f.addProperty("pay", n[1]);
            f.addProperty("noPay", n[2]);
            f.addProperty("todoPay", n[3]);
            o.add(fee[0], f);
        }
        int reported = 0;
        int postal = 0;
        for (JsonObject u : users) {
            reported += Json.integer(u, "reportStatus", 0) == 1 ? 1 : 0;
            postal += invoicing(u) != null ? 1 : 0;
        }
        o.add("report", pairInt("unReport", users.size() - reported, "report", reported));
        o.add("postal", pairInt("unPostal", users.size() - postal, "postal", postal));
        return Envelope.SUCCESS_DATA.ok(o);
    }

    private static JsonObject pairInt(String k1, int v1, String k2, int v2) {
        JsonObject o = new JsonObject();
        o.addProperty(k1, v1);
        o.addProperty(k2, v2);
        return o;
    }

    /** feeType 1–3 with payType the fee status; feeType 4 invoice set (4) or not (5); feeType 0 all (0), reported (4) or not (5). */
    private static boolean feeMatch(JsonObject u, String feeType, String payType) {
        int pay = (int) num(payType);
        switch (feeType == null ? "0" : feeType) {
            case "1":
            case "2":
            case "3":
                return Json.integer(u, FEES[Integer.parseInt(feeType) - 1][1], 0) == pay;
            case "4":
                boolean set = invoicing(u) != null;
                return pay == 4 ? set : !set;
            default:
                return pay == 4 ? Json.integer(u, "reportStatus", 0) == 1 : pay != 5 || Json.integer(u, "reportStatus", 0) != 1;
        }
    }

    Reply classUserList(Request req) {
        String feeType = req.first("feeType");
        String payType = req.first("payType");
        String name = req.first("name");
        List<JsonObject> shown = new ArrayList<>();
        for (JsonObject cu : classUsers(req.first("trainClassId"))) {
            if (!feeMatch(cu, feeType, payType)) {
                continue;
            }
            JsonObject o = withUser(cu);
            if (name == null || String.valueOf(Json.str(o, "name")).contains(name)) {
                // This list carries the phone number AES-encrypted, as the app decrypts it to dial.
                o.addProperty("cell", Aes.encrypt(Json.str(o, "cell")));
                shown.add(o);
            }
        }
        return Envelope.SUCCESS_DATA.ok(Paging.records().build(shown, req));
    }

    Reply classUserDetails(Request req) {
        JsonObject cu = store().get("classUsers", req.first("classUserId"));
        if (cu == null) {
            return Envelope.SUCCESS_DATA.fail("学员不存在");
        }
        JsonObject o = withUser(cu);
        JsonObject c = store().get("classes", Json.str(cu, "trainclassId"));
        o.addProperty("className", c == null ? "" : Json.str(c, "name"));
        o.addProperty("org", Json.str(o, "orgName"));
        if (invoicing(cu) != null) {
            o.add("invoicing", invoicing(cu).deepCopy());
        }
        if (!o.has("receiptList")) {
            o.add("receiptList", new JsonArray());
        }
        double payable = 0;
        double paid = 0;
        for (String f : new String[]{"tTrainPrice", "tRoomPrice", "tFoodPrice"}) {
            int status = Json.integer(cu, f + "Status", 0);
            payable += status == 2 ? 0 : num(cu, f);
            paid += status == 1 ? num(cu, f) : 0;
        }
        o.addProperty("payableAmount", payable);
        o.addProperty("realityAmount", paid);
        return Envelope.SUCCESS_DATA.ok(o);
    }

    /** Payable: the fees not free (status 2); actually paid: the fees marked paid (status 1). */
    Reply amount(Request req, Envelope env) {
        JsonObject cu = store().get("classUsers", req.first("classUserId"));
        if (cu == null) {
            return env.fail("学员不存在");
        }
        double payable = 0;
        double paid = 0;
        String[][] fees = {{"tTrainPriceStatus", "tTrainPrice"}, {"tRoomPriceStatus", "tRoomPrice"}, {"tFoodPriceStatus", "tFoodPrice"}};
        for (String[] f : fees) {
            int status = req.intParam(Json.integer(cu, f[0], 0), f[0]);
            double price = req.first(f[1]) != null ? num(req.first(f[1])) : num(cu, f[1]);
            payable += status == 2 ? 0 : price;
            paid += status == 1 ? price : 0;
        }
        JsonObject o = new JsonObject();
        o.addProperty("tClassUserId", Json.str(cu, "id"));
        o.addProperty("tTrainPrice", num(cu, "tTrainPrice"));
        o.addProperty("payableAmount", Exams.trimNumber(payable));
        o.addProperty("realityAmount", Exams.trimNumber(paid));
        return env.ok(o);
    }

    /** Records the fee statuses, amounts, order numbers and receipts; answered {code: 200}. */
    Reply submitPayment(Request req) {
        JsonObject cu = store().get("classUsers", req.first("classUserId"));
        if (cu == null) {
            return Envelope.CODE_MSG.fail("学员不存在");
        }
        for (String f : new String[]{"tTrainPriceStatus", "tRoomPriceStatus", "tFoodPriceStatus"}) {
            if (req.first(f) != null) {
                cu.addProperty(f, req.intParam(0, f));
            }
        }
        cu.addProperty("payableAmount", num(req.first("payableAmount")));
        cu.addProperty("realityAmount", num(req.first("realityAmount")));
        cu.addProperty("setUserId", req.first("setUserId"));
        cu.addProperty("payTime", Op.now());
        if (req.first("orderNum") != null) {
            cu.addProperty("orderNum", req.first("orderNum"));
        }
        JsonElement receipts = req.json("receiptListStr");
        if (receipts != null && receipts.isJsonArray()) {
            cu.add("receiptList", receipts);
        }
        return Envelope.CODE_MSG.ok(null, "交费成功");
    }

    /** A {@link Paging#recordsTotalPageSize()} page of the classes with their trainees' fee state (check-in service). */
    Reply checkinClasses(Request req) {
        String name = req.first("name");
        List<JsonObject> shown = new ArrayList<>();
        for (JsonObject c : store().find("classes", c -> name == null || String.valueOf(Json.str(c, "name")).contains(name))) {
            JsonObject o = new JsonObject();
            o.addProperty("classId", Json.str(c, "id"));
            o.addProperty("className", Json.str(c, "name"));
            o.addProperty("classCode", Json.str(c, "classcode"));
            o.addProperty("startTime", Json.str(c, "actualStart"));
            o.addProperty("endTime", Json.str(c, "actualEnd"));
            o.addProperty("number", classUsers(Json.str(c, "id")).size());
            o.addProperty("reportTime", Json.str(c, "actualStart"));
            o.addProperty("teacherName", teacherNames(c));
            shown.add(o);
        }
        return Envelope.CODE_MSG.ok(Paging.recordsTotalPageSize().build(shown, req));
    }

    /** The trainees of a class with their fees, and the totals paid per fee. */
    Reply priceInfo(Request req) {
        String name = req.first("name");
        double[] totals = new double[3];
        String[][] fees = {{"tTrainPriceStatus", "tTrainPrice"}, {"tRoomPriceStatus", "tRoomPrice"}, {"tFoodPriceStatus", "tFoodPrice"}};
        List<JsonObject> shown = new ArrayList<>();
        for (JsonObject cu : classUsers(req.first("classId"))) {
            JsonObject o = withUser(cu);
            for (int i = 0; i < 3; i++) {
                totals[i] += Json.integer(cu, fees[i][0], 0) == 1 ? num(cu, fees[i][1]) : 0;
            }
            if (name != null && !String.valueOf(Json.str(o, "name")).contains(name)) {
                continue;
            }
            o.addProperty("classUserId", Json.str(cu, "id"));
            o.addProperty("totalPrice", Exams.trimNumber(num(cu, "tTrainPrice") + num(cu, "tRoomPrice") + num(cu, "tFoodPrice")));
            shown.add(o);
        }
        JsonObject d = new JsonObject();
        d.add("priceInfoDtoPaging", Paging.recordsTotalPageSize().build(shown, req));
        d.addProperty("number", shown.size());
        d.addProperty("ttrainPriceTotal", Exams.trimNumber(totals[0]));
        d.addProperty("troomPriceTotal", Exams.trimNumber(totals[1]));
        d.addProperty("tfoodPriceTotal", Exams.trimNumber(totals[2]));
        d.addProperty("allPriceTotal", Exams.trimNumber(totals[0] + totals[1] + totals[2]));
        return Envelope.CODE_MSG.ok(d);
    }

    Reply paymentInfo(Request req) {
        JsonObject cu = store().get("classUsers", req.first("classUserId"));
        if (cu == null) {
            return Envelope.CODE_MSG.fail("学员不存在");
        }
        JsonObject o = withUser(cu);
        JsonObject c = store().get("classes", Json.str(cu, "trainclassId"));
        o.addProperty("className", c == null ? "" : Json.str(c, "name"));
        o.addProperty("classCode", c == null ? "" : Json.str(c, "classcode"));
        if (!o.has("receiptList")) {
            o.add("receiptList", new JsonArray());
        }
        return Envelope.CODE_MSG.ok(o);
    }

    /** A receipt picture: kept and answered with its served path. */
    Reply receiptUpload(Request req) {
        List<String> files = req.files.get("picture");
        if (files == null || files.isEmpty()) {
            return Envelope.CODE_MSG.fail("请选择图片");
        }
        JsonObject o = new JsonObject();
        o.addProperty("address", files.get(0));
        o.addProperty("no", req.first("classUserId"));
        return Envelope.CODE_MSG.ok(o);
    }

    Reply materials(Request req) {
        String classId = req.first("trainclassId");
        List<JsonObject> list = store().find("implMaterials", m -> classId != null && classId.equals(Json.str(m, "trainclassId")));
        list.sort((a, b) -> String.valueOf(Json.str(b, "createtime")).compareTo(String.valueOf(Json.str(a, "createtime"))));
        return Envelope.SUCCESS_DATA.ok(Paging.records().build(list, req));
    }

    /**
     * The pictures (every file part) and the text of one material entry. The pictures are also laid in
     * one folder as 0.jpg, 1.jpg, ..., the pages the document image viewer asks for (path + imgPrefix + index + ".jpg").
     */
    Reply uploadMaterial(Request req) throws java.io.IOException {
        String classId = req.first("trainclassId", "trainclassid");
        if (store().get("classes", classId) == null) {
            return Envelope.SUCCESS_DATA.fail("班级不存在");
        }
        JsonArray paths = new JsonArray();
        for (List<String> l : req.files.values()) {
            for (String p : l) {
                paths.add(p);
            }
        }
        String pages = "";
        if (paths.size() > 0) {
            String first = paths.get(0).getAsString();
            String folder = "m" + java.util.UUID.randomUUID().toString().replace("-", "").substring(0, 12);
            java.nio.file.Path dir = Server.uploads().resolve(first).getParent().resolve(folder);
            java.nio.file.Files.createDirectories(dir);
            for (int i = 0; i < paths.size(); i++) {
                java.nio.file.Files.copy(Server.uploads().resolve(paths.get(i).getAsString()), dir.resolve(i + ".jpg"));
            }
            pages = first.substring(0, first.lastIndexOf('/') + 1) + folder + "/";
        }
        JsonObject u = req.user();
        JsonObject m = new JsonObject();
        m.addProperty("trainclassId", classId);
        m.addProperty("name", req.first("content", "name", "text"));
        m.addProperty("username", u == null ? "" : Json.str(u, "name"));
        m.addProperty("createtime", Op.now());
        m.addProperty("type", 1);
        m.addProperty("imgcount", paths.size());
        m.addProperty("path", pages);
        m.addProperty("imgPrefix", "");
        m.add("paths", paths);
        store().insert("implMaterials", m);
        return Envelope.SUCCESS_DATA.ok(null);
    }

    Reply deleteMaterial(Request req) {
        return store().delete("implMaterials", req.first("impMaterialId", "id", "implId", "materialId")) ? Envelope.SUCCESS_DATA.ok(null) : Envelope.SUCCESS_DATA.fail("材料不存在");
    }

    // ---- Statistics

    /** The classes matching the statistics filters: period (trainDay 0 today, 7 / 30 last days, -1 selfDate "a至b"), plan months, category, org, campus, style. */
    private static List<JsonObject> planFilter(Request req) {
        LocalDate today = LocalDate.now();
        String trainDay = req.first("trainDay");
        LocalDate from = null;
        LocalDate to = null;
        if ("-1".equals(trainDay) && req.first("selfDate") != null && req.first("selfDate").contains("至")) {
            String[] p = req.first("selfDate").split("至");
            from = LocalDate.parse(p[0].trim());
            to = LocalDate.parse(p[1].trim());
        } else if (trainDay != null && !"-1".equals(trainDay)) {
            int days = (int) num(trainDay);
            from = days <= 0 ? today : today.minusDays(days - 1);
            to = today;
        }
        String startMonth = req.first("startMonth");
        String endMonth = req.first("endMonth");
        final LocalDate f = from;
        final LocalDate t = to;
        List<Predicate<JsonObject>> tests = new ArrayList<>();
        tests.add(c -> f == null || overlaps(c, f, t));
        tests.add(c -> startMonth == null || String.valueOf(Json.str(c, "actualStart")).compareTo(startMonth) >= 0);
        tests.add(c -> endMonth == null || String.valueOf(Json.str(c, "actualStart")).substring(0, 7).compareTo(endMonth) <= 0);
        for (String[] fp : new String[][]{{"category", "category"}, {"orgId", "orgId"}, {"campus", "campus"}, {"trainStyle", "trainStyle"}}) {
            String v = req.first(fp[0]);
            tests.add(c -> v == null || v.equals(Json.str(c, fp[1])));
        }
        List<JsonObject> out = store().find("classes", c -> tests.stream().allMatch(p -> p.test(c)));
        out.sort((a, b) -> String.valueOf(Json.str(b, "actualStart")).compareTo(String.valueOf(Json.str(a, "actualStart"))));
        return out;
    }

    private static List<JsonObject> inPeriod(String campus, LocalDate from, LocalDate to) {
        return store().find("classes", c -> overlaps(c, from, to) && (campus == null || campus.equals(Json.str(c, "campus"))));
    }

    /** Type 1 today, 2 this week, 3 this month, 4 this year, 5 next week. */
    private static LocalDate[] period(String type) {
        LocalDate today = LocalDate.now();
        LocalDate monday = today.with(TemporalAdjusters.previousOrSame(DayOfWeek.MONDAY));
        switch (type == null ? "1" : type) {
            case "2":
                return new LocalDate[]{monday, monday.plusDays(6)};
            case "3":
                return new LocalDate[]{today.withDayOfMonth(1), today.with(TemporalAdjusters.lastDayOfMonth())};
            case "4":
                return new LocalDate[]{today.withDayOfYear(1), today.with(TemporalAdjusters.lastDayOfYear())};
            case "5":
                return new LocalDate[]{monday.plusDays(7), monday.plusDays(13)};
            default:
                return new LocalDate[]{today, today};
        }
    }

    Reply planConduct(Request req) {
        String campus = req.first("campus");
        JsonObject o = new JsonObject();
        String[] keys = {"nowCount", "weekCount", "monthCount", "yearCount", "nextWeekCount"};
        for (int i = 0; i < keys.length; i++) {
            LocalDate[] p = period(String.valueOf(i + 1));
            o.addProperty(keys[i], String.valueOf(inPeriod(campus, p[0], p[1]).size()));
        }
        // Days of this year so far on which at least one class was in session.
        int open = 0;
        LocalDate today = LocalDate.now();
        for (LocalDate d = today.withDayOfYear(1); !d.isAfter(today); d = d.plusDays(1)) {
            open += inPeriod(campus, d, d).isEmpty() ? 0 : 1;
        }
        o.addProperty("openDay", String.valueOf(open));
        o.addProperty("flag", true);
        o.add("campusList", campuses());
        o.add("dataList", Paging.records().build(rows(inPeriod(campus, today, today)), req));
        return Envelope.SUCCESS_DATA.ok(o);
    }

    Reply planFromClick(Request req) {
        LocalDate[] p = period(req.first("type"));
        List<JsonObject> classes = inPeriod(req.first("campus"), p[0], p[1]);
        int users = 0;
        for (JsonObject c : classes) {
            users += classUsers(Json.str(c, "id")).size();
        }
        JsonObject o = new JsonObject();
        o.addProperty("classNum", String.valueOf(classes.size()));
        o.addProperty("classUserNum", String.valueOf(users));
        o.add("dataList", Paging.records().build(rows(classes), req));
        return Envelope.SUCCESS_DATA.ok(o);
    }

    Reply planDataPage(Request req) {
        List<JsonObject> classes = planFilter(req);
        int users = 0;
        Map<String, int[]> byDay = new TreeMap<>();
        for (JsonObject c : classes) {
            int n = classUsers(Json.str(c, "id")).size();
            users += n;
            int[] v = byDay.computeIfAbsent(String.valueOf(Json.str(c, "actualStart")), k -> new int[2]);
            v[0]++;
            v[1] += n;
        }
        JsonObject o = new JsonObject();
        o.addProperty("openClassSize", String.valueOf(classes.size()));
        o.addProperty("openClassSizeTitle", "开班数");
        o.addProperty("openClassSizeUnit", "个");
        o.addProperty("allpeopleSize", String.valueOf(users));
        o.addProperty("allpeopleSizeTitle", "培训人数");
        o.addProperty("allpeopleSizeUnit", "人");
        o.addProperty("flag", true);
        JsonArray dates = new JsonArray();
        JsonArray nums = new JsonArray();
        JsonArray userNums = new JsonArray();
        for (Map.Entry<String, int[]> e : byDay.entrySet()) {
            dates.add(e.getKey());
            nums.add(e.getValue()[0]);
            userNums.add(e.getValue()[1]);
        }
        o.add("dateDrawingList", dates);
        o.add("dateNumDrawingList", nums);
        o.add("dateUserNumDrawingList", userNums);
        o.add("deptList", depts());
        o.add("planTypeList", dict("planType"));
        o.add("campusList", campuses());
        o.add("dataList", Paging.records().build(rows(classes), req));
        return Envelope.SUCCESS_DATA.ok(o);
    }

    /** Completion of the year's plans (classes by planMonth) per month, with people-days and the done / not done shares. */
    Reply planComplete(Request req) {
        String year = req.first("year");
        String month = req.first("month");
        String from = null;
        String to = null;
        if (month != null && month.contains("至")) {
            String[] p = month.split("至", -1);
            from = p[0].trim().isEmpty() ? null : p[0].trim();
            to = p.length > 1 && !p[1].trim().isEmpty() ? p[1].trim() : null;
        }
        final String f = from;
        final String t = to;
        String org = req.first("orgId");
        String category = req.first("category");
        String traincategory = req.first("traincategory");
        String style = req.first("trainStyle");
        List<JsonObject> plans = store().find("classes", c -> {
            String pm = String.valueOf(Json.str(c, "planMonth"));
            return (year == null || pm.startsWith(year)) && (f == null || pm.compareTo(f) >= 0) && (t == null || pm.compareTo(t) <= 0)
                    && (org == null || org.equals(Json.str(c, "orgId"))) && (category == null || category.equals(Json.str(c, "category")))
                    && (traincategory == null || traincategory.equals(Json.str(c, "traincategory")))
                    && (style == null || style.equals(Json.str(c, "trainStyle")));
        });
        Map<String, int[]> byMonth = new TreeMap<>();
        int done = 0;
        long peopleDays = 0;
        for (JsonObject c : plans) {
            boolean complete = "true".equals(Json.str(c, "complete"));
            LocalDate s = date(c, "actualStart");
            LocalDate e = date(c, "actualEnd");
            long pd = complete && s != null && e != null ? (ChronoUnit.DAYS.between(s, e) + 1) * classUsers(Json.str(c, "id")).size() : 0;
            int[] v = byMonth.computeIfAbsent(String.valueOf(Json.str(c, "planMonth")), k -> new int[3]);
            v[0]++;
            v[1] += complete ? 1 : 0;
            v[2] += (int) pd;
            done += complete ? 1 : 0;
            peopleDays += pd;
        }
        JsonArray months = new JsonArray();
        for (Map.Entry<String, int[]> e : byMonth.entrySet()) {
            JsonObject m = new JsonObject();
            m.addProperty("monthKey", e.getKey());
            m.addProperty("planCount", String.valueOf(e.getValue()[0]));
            m.addProperty("isplanCount", String.valueOf(e.getValue()[1]));
            m.addProperty("noplanCount", String.valueOf(e.getValue()[0] - e.getValue()[1]));
            m.addProperty("completePercent", percent(e.getValue()[1], e.getValue()[0]));
            m.addProperty("peopleDayNumCount", String.valueOf(e.getValue()[2]));
            months.add(m);
        }
        JsonObject o = new JsonObject();
        o.addProperty("allClassCount", String.valueOf(plans.size()));
        o.addProperty("allPeopleDayNumCount", String.valueOf(peopleDays));
        o.addProperty("isComplete", String.valueOf(done));
        o.addProperty("noComplete", String.valueOf(plans.size() - done));
        o.addProperty("isPercent", percent(done, plans.size()));
        o.addProperty("noPercent", percent(plans.size() - done, plans.size()));
        o.add("allDataList", months);
        JsonArray pie = new JsonArray();
        pie.add(pair("name", "已完成", "value", String.valueOf(done)));
        pie.add(pair("name", "未完成", "value", String.valueOf(plans.size() - done)));
        o.add("pieList", pie);
        o.add("deptList", depts());
        o.add("planTypeList", dict("planType"));
        o.add("traincategoryList", dict("trainCategory"));
        return Envelope.SUCCESS_DATA.ok(o);
    }

    private static String percent(int part, int all) {
        return all == 0 ? "0" : String.valueOf(Math.round(part * 1000.0 / all) / 10.0);
    }

    // ---- User administration

    private static JsonObject userRow(JsonObject u) {
        JsonObject o = new JsonObject();
        o.addProperty("userId", Json.str(u, "id"));
        o.addProperty("name", Json.str(u, "name"));
        o.addProperty("phone", Json.str(u, "cell"));
        o.addProperty("idCard", Json.str(u, "idCard"));
        o.addProperty("code", Json.str(u, "code"));
        o.addProperty("companyName", Json.str(u, "companyname_"));
        o.addProperty("deptId", Json.str(u, "deptId"));
        JsonObject d = store().get("depts", Json.str(u, "deptId"));
        o.addProperty("deptName", d == null ? Json.str(u, "orgname_") : Json.str(d, "name"));
        o.addProperty("entryTime", Json.str(u, "entry_time"));
        o.addProperty("userType", Json.integer(u, "usertype", 1));
        o.addProperty("userTypeName", dictName("userType", Json.str(u, "usertype")));
        o.addProperty("identity", Json.integer(u, "identity", 0));
        o.addProperty("identityName", dictName("userCategory", Json.str(u, "identity")));
        return o;
    }

    private static String dictName(String kind, String value) {
        for (JsonObject d : store().find("dicts", d -> kind.equals(Json.str(d, "kind")) && String.valueOf(value).equals(Json.str(d, "value")))) {
            return Json.str(d, "name");
        }
        return "";
    }

    Reply queryUsers(Request req) {
        if (req.sessionUser() == null) {
            return Envelope.SUCCESS_DATA.fail("请先登录");
        }
        String name = req.first("name");
        List<JsonObject> shown = new ArrayList<>();
        for (JsonObject u : store().find("users", u -> name == null || String.valueOf(Json.str(u, "name")).contains(name)
                || String.valueOf(Json.str(u, "cell")).contains(name))) {
            shown.add(userRow(u));
        }
        return Envelope.SUCCESS_DATA.ok(Paging.records().build(shown, req));
    }

    Reply dropList(Request req) {
        JsonObject o = new JsonObject();
        JsonArray depts = new JsonArray();
        for (JsonObject d : store().all("depts")) {
            depts.add(pair("id", Json.str(d, "id"), "name", Json.str(d, "name")));
        }
        o.add("deptList", depts);
        o.add("userTypeList", dict("userType"));
        o.add("userCategoryList", dict("userCategory"));
        return Envelope.SUCCESS_DATA.ok(o);
    }

    Reply updateUser(Request req) {
        if (req.sessionUser() == null) {
            return Envelope.SUCCESS_DATA.fail("请先登录");
        }
        JsonObject u = store().get("users", req.first("userId"));
        if (u == null) {
            return Envelope.SUCCESS_DATA.fail("用户不存在");
        }
        Map<String, String> fields = new LinkedHashMap<>();
        fields.put("code", "code");
        fields.put("deptId", "deptId");
        fields.put("identity", "identity");
        fields.put("userType", "usertype");
        fields.put("entryTime", "entry_time");
        for (Map.Entry<String, String> e : fields.entrySet()) {
            String v = req.param(e.getKey());
            if (v != null && !v.isEmpty()) {
                if ("usertype".equals(e.getValue()) || "identity".equals(e.getValue())) {
                    u.addProperty(e.getValue(), (int) num(v));
                } else {
                    u.addProperty(e.getValue(), v);
                }
            }
        }
        return Envelope.SUCCESS_DATA.ok(null);
    }
}
