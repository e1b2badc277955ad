package stubserver;

import com.google.gson.JsonElement;
import com.google.gson.JsonObject;

import java.util.ArrayList;
import java.util.List;

/**
 * Endpoints only the leftover screens call: the photo-answer exam variant's exam API (port 10260:
 * an exam's information, the check that its paper can be put together) and the older class
 * management's trainees (the class list with its report and fee counts, users not yet in a
 * class, adding one) and the train-class module v1's list of the user's classes, a class's
 * timetable and its study materials (classMaterials: trainclassId, name, type 1 picture,
 * 2 document, 3 video, 4 audio, path, imgPrefix, imgcount).
 */
public final class Leftovers implements Module {

    private static final int EXAM = 10260;
    private static final int TRAIN = 17300;
    private static final String API = "/scTrainApiV3/classUser";

    @Override
    public void register(RouteTable t) {
        t.add(EXAM, "/exam/getExamInfo", this::examInfo);
        t.add(EXAM, "/yzyhExamApi/checkGroupPaper", this::checkGroupPaper);
        t.add(TRAIN, API + "/getNoClassUserList", this::notInClass);
        t.add(TRAIN, API + "/addClassUser", this::addClassUser);
        t.add(TRAIN, API + "/getClassUserList", this::classUserList);
        t.add(17000, "/v3/scTrainApiV3/trainclass/trainclassList", this::v1ClassList);
        // the training archive's class tab asks the bare v3 base with type 1 for the same list
        t.add(17000, "/v3", r -> "1".equals(r.first("type")) && r.first("pageNow") != null, this::v1ClassList);
        t.add(17000, "/v3/trainClass/trainClass_queryTrainClassCourseList", this::v1Timetable);
        t.add(TRAIN, "/scTrainApiV3/classMaterial/getClassMaterialList", req -> Envelope.SUCCESS_DATA.ok(Paging.records().build(
                Server.store().find("classMaterials", m -> String.valueOf(req.first("trainclassId")).equals(Json.str(m, "trainclassId"))), req)));
    }

    /** One end ("08:30" of "08:30-11:30") of a schedule's time on its day, as "yyyy-MM-dd HH:mm:ss". */
    private static String at(JsonObject s, int end) {
        String[] times = String.valueOf(Json.str(s, "classtime")).split("-");
        return Json.str(s, "classdate") + " " + times[Math.min(end, times.length - 1)].trim() + ":00";
    }

    /** The class's schedule (train-class module v1): course, teacher and place of each lesson, in time order. */
    private Reply v1Timetable(Request req) {
        String classId = req.first("trainclassid");
        List<JsonObject> rows = new ArrayList<>();
        for (JsonObject s : Server.store().find("schedules", x -> classId != null && classId.equals(Json.str(x, "trainclassid")))) {
            JsonObject teacher = Server.store().get("teachers", Json.str(s, "teacherid"));
            JsonObject place = Server.store().get("trainPlaces", Json.str(s, "addressId"));
            JsonObject r = new JsonObject();
            r.addProperty("coursename", Json.str(s, "schduleName"));
            r.addProperty("teachername", teacher == null ? null : Json.str(teacher, "name"));
            r.addProperty("address", place == null ? null : (Json.str(place, "pidnames") + Json.str(place, "name")).trim());
            r.addProperty("start_time", at(s, 0));
            r.addProperty("end_time", at(s, 1));
            rows.add(r);
        }
        rows.sort((a, b) -> Json.str(a, "start_time").compareTo(Json.str(b, "start_time")));
        JsonObject o = new JsonObject();
        o.add("trainClassList", Json.array(rows));
        return Envelope.ROOT.ok(o);
    }

    /** A date kept without a time of day, as the "yyyy-MM-dd HH:mm:ss" the v1 class list reads. */
    private static String dateTime(String d) {
        return d != null && d.length() == 10 ? d + " 00:00:00" : d;
    }

    /** The older class list (train-class module v1 on the v3 host): the user's classes, latest start first. */
    private Reply v1ClassList(Request req) {
        String uid = req.userId();
        List<JsonObject> rows = new ArrayList<>();
        for (JsonObject c : Server.store().all("classes")) {
            if (uid == null || !inClass(Json.str(c, "id"), uid)) {
                continue;
            }
            JsonObject r = new JsonObject();
            r.addProperty("id", Json.str(c, "id"));
            r.addProperty("name", Json.str(c, "name"));
            r.addProperty("address", Json.str(c, "address"));
            r.addProperty("img_path", Json.str(c, "img"));
            r.addProperty("train_status", Json.str(c, "train_status"));
            r.addProperty("starttime", dateTime(Json.str(c, "actualStart")));
            r.addProperty("endtime", dateTime(Json.str(c, "actualEnd")));
            rows.add(r);
        }
        rows.sort((a, b) -> String.valueOf(Json.str(b, "starttime")).compareTo(String.valueOf(Json.str(a, "starttime"))));
        return Envelope.ROOT.ok(Paging.legacy("trainClassList").build(rows, req));
    }

    /** The sum of the exam's question scores. */
    private static double fullScore(JsonObject exam) {
        double sum = 0;
        if (exam.has("questionIds")) {
            for (JsonElement id : exam.getAsJsonArray("questionIds")) {
                JsonObject q = Server.store().get("questions", id.getAsString());
                if (q != null && q.has("score")) {
                    sum += q.get("score").getAsDouble();
                }
            }
        }
        return sum;
    }

    private Reply examInfo(Request req) {
        JsonObject exam = Server.store().get("exams", req.first("examId"));
        if (exam == null) {
            return Envelope.SUCCESS_OBJ.fail("考试不存在");
        }
        JsonObject v = exam.deepCopy();
        v.addProperty("ks00101", Json.str(exam, "id"));
        v.addProperty("ks00114", Json.str(exam, "duration"));
        // 1: the time allowed runs from the start; 2: a start up to lateMinutes after the exam opens
        v.addProperty("ks00107", Json.integer(exam, "lateMinutes", 0) > 0 ? "2" : "1");
        v.addProperty("ks00116", Json.str(exam, "passScore"));
        v.addProperty("ks00132", fullScore(exam));
        v.addProperty("st_count_", exam.has("questionIds") ? exam.getAsJsonArray("questionIds").size() : 0);
        return Envelope.SUCCESS_OBJ.ok(v);
    }

    private Reply checkGroupPaper(Request req) {
        JsonObject exam = Server.store().get("exams", req.first("examId"));
        if (exam == null) {
            return Envelope.SUCCESS_OBJ.fail("考试不存在");
        }
        boolean ready = exam.has("questionIds") && exam.getAsJsonArray("questionIds").size() > 0;
        return ready ? Envelope.SUCCESS_OBJ.ok(null) : Envelope.SUCCESS_OBJ.fail("试卷未组卷");
    }

    private static boolean inClass(String classId, String userId) {
        return !Server.store().find("classUsers",
                cu -> classId.equals(Json.str(cu, "trainclassId")) && userId.equals(Json.str(cu, "userId"))).isEmpty();
    }

    /** Users not in the class, filtered by a part of their name. */
    private Reply notInClass(Request req) {
        String classId = req.first("trainclassId");
        String name = req.first("name");
        if (classId == null || Server.store().get("classes", classId) == null) {
            return Envelope.SUCCESS_DATA.fail("培训班不存在");
        }
        List<JsonObject> rows = new ArrayList<>();
        for (JsonObject u : Server.store().all("users")) {
            String uname = Json.str(u, "name");
            if (inClass(classId, Json.str(u, "id")) || (name != null && !name.isEmpty() && (uname == null || !uname.contains(name)))) {
                continue;
            }
            JsonObject r = new JsonObject();
            r.addProperty("id", Json.str(u, "id"));
            r.addProperty("userName", uname);
            r.addProperty("orgName", Json.str(u, "orgname_"));
            r.addProperty("idcard", Json.str(u, "idCard"));
            String cell = Json.str(u, "cell");
            r.addProperty("cell", cell == null ? null : Aes.encrypt(cell));
            rows.add(r);
        }
        return Envelope.SUCCESS_DATA.ok(Paging.records().build(rows, req));
    }

    private Reply addClassUser(Request req) {
        String classId = req.first("trainclassId");
        String userId = req.first("userId");
        if (classId == null || Server.store().get("classes", classId) == null || userId == null
                || Server.store().get("users", userId) == null) {
            return Envelope.SUCCESS_DATA.fail("参数错误");
        }
        if (inClass(classId, userId)) {
            return Envelope.SUCCESS_DATA.fail("学员已在班级中");
        }
        JsonObject cu = new JsonObject();
        cu.addProperty("trainclassId", classId);
        cu.addProperty("userId", userId);
        cu.addProperty("reportStatus", 0);
        Server.store().insert("classUsers", cu);
        return Envelope.SUCCESS_DATA.ok(null);
    }

    private static boolean matches(String wanted, JsonObject cu, String field) {
        return wanted == null || wanted.isEmpty() || wanted.equals(String.valueOf(Json.integer(cu, field, 0)));
    }

    /**
     * The class's trainees (filtered by name, training-fee status and report status) with the
     * counts over the whole class: reported / not reported, and by training-fee status
     * (0 unpaid, 1 paid, 2 exempt, 3 waiting).
     */
    private Reply classUserList(Request req) {
        String classId = req.first("trainclassId");
        if (classId == null || Server.store().get("classes", classId) == null) {
            return Envelope.SUCCESS_DATA.fail("培训班不存在");
        }
        String name = req.first("name");
        int reported = 0;
        int[] fee = new int[4];
        List<JsonObject> rows = new ArrayList<>();
        for (JsonObject cu : Server.store().find("classUsers", c -> classId.equals(Json.str(c, "trainclassId")))) {
            int status = Json.integer(cu, "tTrainPriceStatus", 0);
            if (status >= 0 && status < fee.length) {
                fee[status]++;
            }
            if (Json.integer(cu, "reportStatus", 0) == 1) {
                reported++;
            }
            JsonObject u = Server.store().get("users", Json.str(cu, "userId"));
            String uname = u == null ? null : Json.str(u, "name");
            if (!matches(req.first("trainpricestatus"), cu, "tTrainPriceStatus") || !matches(req.first("reportStatus"), cu, "reportStatus")
                    || (name != null && !name.isEmpty() && (uname == null || !uname.contains(name)))) {
                continue;
            }
            JsonObject r = new JsonObject();
            r.addProperty("id", Json.str(cu, "id"));
            r.addProperty("userName", uname);
            r.addProperty("orgName", u == null ? null : Json.str(u, "orgname_"));
            r.addProperty("idcard", u == null ? null : Json.str(u, "idCard"));
            String cell = u == null ? null : Json.str(u, "cell");
            r.addProperty("cell", cell == null ? null : Aes.encrypt(cell));
            r.addProperty("reportStatus", Json.integer(cu, "reportStatus", 0));
            r.addProperty("trainPriceStatus", status);
            rows.add(r);
        }
        int all = Server.store().find("classUsers", c -> classId.equals(Json.str(c, "trainclassId"))).size();
        JsonObject data = new JsonObject();
        data.addProperty("classReportUserCount", reported);
        data.addProperty("noReportUserCount", all - reported);
        data.addProperty("noPriceUser", String.valueOf(fee[0]));
        data.addProperty("classPriceUser", String.valueOf(fee[1]));
        data.addProperty("notPriceUser", String.valueOf(fee[2]));
        data.addProperty("daijiao", String.valueOf(fee[3]));
        data.add("classUserList", Paging.records().build(rows, req));
        return Envelope.SUCCESS_DATA.ok(data);
    }
}
