package stubserver;

import com.google.gson.JsonObject;

/**
 * Exams and question banks (issue 9, jobs D1–D15): question errors, vocational-grade scores and
 * their e-mailed report, questionnaires.
 * Collections: questionErrors, achievementExams {id, examName, creatorId, creator, examStartTime,
 * examEndTime}, achievements {examId, examUser, idCard, code, score}, achievementEmails {examId,
 * userId, email, status, sendEmailTime}.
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
