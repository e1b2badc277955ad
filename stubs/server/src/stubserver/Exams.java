package stubserver;

import com.google.gson.JsonObject;

/**
 * Exams and question banks (issue 9, jobs D1–D15): question errors, vocational-grade scores and
 * their e-mailed report, questionnaires.
 * Collections: questionErrors, achievementExams {id, examName, creatorId, creator, examStartTime,
 * examEndTime}, achievements {examId, examUser, idCard, code, score}, achievementEmails {examId,
 * userId, email, status, sendEmailTime}, questionnaires {id, name, img, isanonymous, end_time,
 * status ("1" open), integral}, queSubjects {id, que_id, type, name, sortnum, items_[{id, name}],
 * subList}, queAnswers {queId, que_name, userId, resultList, time}, integralRecords {userId,
 * source, sourceId, score, time}.
 */
public final class Exams implements Module {

    private static final int T = 17300;

    @Override
    public void register(RouteTable t) {
        // D7: a question error report, kept with its reporter.
        t.add(T, "/scTrainApiV3/examinationError/submitQuestionError",
                Op.create("questionErrors").owner("userId").now("createTime")
                        .fields("tikuid", "questionid", "errortype", "question", "type", "options", "answer", "analysis", "remark"));

        // D14: the exams the caller set up, the scores of one, and the score report by e-mail.
        t.add(T, "/scTrainApiV3/achievement/queryMyExamList",
                Op.list("achievementExams").owner("creatorId").sort("examStartTime", true)
                        .view(r -> withExamId(r)).page(Paging.records()));
        t.add(T, "/scTrainApiV3/achievement/queryAchievement",
                Op.list("achievements").eq("examId").where((req, r) -> ownsExam(req, Json.str(r, "examId")))
                        .sort("score", true).page(Paging.records()));
        t.add(T, "/scTrainApiV3/achievement/getEmailList",
                Op.list("achievementEmails").owner("userId").eq("examId").sort("sendEmailTime", true).page(Paging.records()));
        t.add(T, "/scTrainApiV3/achievement/downloadAchievement", this::downloadAchievement);

        // D15: the newest open questionnaire the caller has not answered, its subjects, the
        // answers, the points for them and the caller's answered questionnaires.
        t.add(V3, "/v3/questionnaire/questionnaire_isHaveNewquestionnaire", this::newQuestionnaire);
        t.add(V3, "/v3/questionnaire/questionnaire_getQueSubjectListOfTwo", this::queSubjects);
        t.add(V3, "/v3/questionnaire/questionnaire_saveQueSubject", this::saveQueAnswers);
        t.add(V3, "/v3/questionnaire/questionnaire_addQueInteral", this::addQueIntegral);
        t.add(V3, "/v3/questionnaire/questionnaire_questionnaireIndex", this::answeredQuestionnaires);
    }

    private static final int V3 = 17000;

    private static boolean answered(String userId, String queId) {
        return !Server.store().find("queAnswers", r -> queId.equals(Json.str(r, "queId")) && userId.equals(Json.str(r, "userId"))).isEmpty();
    }

    private Reply newQuestionnaire(Request req) {
        String userId = req.userId();
        if (userId == null) {
            return Envelope.E7.ok(new com.google.gson.JsonPrimitive(""));
        }
        String today = new java.text.SimpleDateFormat("yyyy-MM-dd HH:mm:ss").format(new java.util.Date());
        java.util.List<JsonObject> open = Server.store().find("questionnaires", r -> "1".equals(Json.str(r, "status"))
                && (Json.str(r, "end_time") == null || Json.str(r, "end_time").isEmpty() || Json.str(r, "end_time").compareTo(today) >= 0)
                && !answered(userId, Json.str(r, "id")));
        if (open.isEmpty()) {
            return Envelope.E7.ok(new com.google.gson.JsonPrimitive(""));
        }
        return Envelope.E4.ok(open.get(open.size() - 1));
    }

    private Reply queSubjects(Request req) {
        String queId = req.first("que_id");
        java.util.List<JsonObject> subjects = Server.store().find("queSubjects", r -> queId != null && queId.equals(Json.str(r, "que_id")));
        subjects.sort(java.util.Comparator.comparingInt(r -> Json.integer(r, "sortnum", 0)));
        JsonObject o = new JsonObject();
        o.add("subjectList", Json.array(subjects));
        return Envelope.E4.ok(o);
    }

    /** Stores the answers of one questionnaire (once per user); every subject must be answered. */
    private Reply saveQueAnswers(Request req) {
        JsonObject result = Json.obj(req.first("result"));
        String userId = req.userId() != null ? req.userId() : Json.str(result, "userId");
        String queId = Json.str(result, "queId");
        if (userId == null || queId == null || Server.store().get("questionnaires", queId) == null) {
            return Envelope.E7.ok(new com.google.gson.JsonPrimitive("500"));
        }
        if (answered(userId, queId)) {
            return Envelope.E7.ok(new com.google.gson.JsonPrimitive("503"));
        }
        JsonObject rec = new JsonObject();
        rec.addProperty("queId", queId);
        rec.addProperty("que_name", Json.str(result, "que_name"));
        rec.addProperty("userId", userId);
        rec.add("resultList", result.has("resultList") ? result.get("resultList") : new com.google.gson.JsonArray());
        rec.addProperty("time", now());
        Server.store().insert("queAnswers", rec);
        return Envelope.E7.ok(new com.google.gson.JsonPrimitive("1"));
    }

    /** Points for an answered questionnaire, once per user and questionnaire. */
    private Reply addQueIntegral(Request req) {
        JsonObject result = Json.obj(req.first("result"));
        String userId = req.userId() != null ? req.userId() : Json.str(result, "userId");
        String queId = Json.str(result, "queId");
        JsonObject que = queId == null ? null : Server.store().get("questionnaires", queId);
        if (userId == null || que == null || !answered(userId, queId)) {
            return Envelope.E7.ok(new com.google.gson.JsonPrimitive("500"));
        }
        boolean given = !Server.store().find("integralRecords", r -> userId.equals(Json.str(r, "userId"))
                && "questionnaire".equals(Json.str(r, "source")) && queId.equals(Json.str(r, "sourceId"))).isEmpty();
        if (!given) {
            JsonObject rec = new JsonObject();
            rec.addProperty("userId", userId);
            rec.addProperty("source", "questionnaire");
            rec.addProperty("sourceId", queId);
            rec.addProperty("score", Json.integer(que, "integral", 0));
            rec.addProperty("time", now());
            Server.store().insert("integralRecords", rec);
        }
        return Envelope.E7.ok(new com.google.gson.JsonPrimitive("1"));
    }

    private Reply answeredQuestionnaires(Request req) {
        String userId = req.userId();
        java.util.List<JsonObject> rows = new java.util.ArrayList<>();
        if (userId != null) {
            for (JsonObject a : Server.store().find("queAnswers", r -> userId.equals(Json.str(r, "userId")))) {
                JsonObject q = Server.store().get("questionnaires", Json.str(a, "queId"));
                if (q != null) {
                    rows.add(q.deepCopy());
                }
            }
        }
        return Envelope.E4.ok(Paging.legacy("rows").build(rows, req));
    }

    private static String now() {
        return new java.text.SimpleDateFormat("yyyy-MM-dd HH:mm:ss").format(new java.util.Date());
    }

    private static JsonObject withExamId(JsonObject r) {
        r.addProperty("examId", Json.str(r, "id"));
        return r;
    }

    private static boolean ownsExam(Request req, String examId) {
        JsonObject exam = Server.store().get("achievementExams", examId);
        return exam != null && Json.str(exam, "creatorId") != null && Json.str(exam, "creatorId").equals(req.userId());
    }

    /** Sends (records) the score report of an exam the caller set up to the given address. */
    private Reply downloadAchievement(Request req) {
        String email = req.first("email");
        String examId = req.first("examId");
        if (req.userId() == null) {
            return Envelope.E1.fail("请先登录");
        }
        if (email == null || !email.matches("[^@\\s]+@[^@\\s]+\\.[^@\\s]+")) {
            return Envelope.E1.fail("邮箱格式不正确");
        }
        if (!ownsExam(req, examId)) {
            return Envelope.E1.fail("考试不存在");
        }
        JsonObject rec = new JsonObject();
        rec.addProperty("examId", examId);
        rec.addProperty("userId", req.userId());
        rec.addProperty("email", email);
        rec.addProperty("status", 2);
        rec.addProperty("sendEmailTime", new java.text.SimpleDateFormat("yyyy-MM-dd HH:mm:ss").format(new java.util.Date()));
        Server.store().insert("achievementEmails", rec);
        return Envelope.E1.ok(null);
    }
}
