package stubserver;

import com.google.gson.JsonObject;

/**
 * Exams and question banks: question errors, vocational-grade scores and
 * their e-mailed report, questionnaires.
 * Collections: questionErrors, achievementExams {id, examName, creatorId, creator, examStartTime,
 * examEndTime}, achievements {examId, examUser, idCard, code, score}, achievementEmails {examId,
 * userId, email, status, sendEmailTime}, questionnaires {id, name, img, isanonymous, end_time,
 * status ("1" open), integral}, queSubjects {id, que_id, type, name, sortnum, items_[{id, name}],
 * subList}, queAnswers {queId, que_name, userId, resultList, time}, integralRecords {userId,
 * source, sourceId, score, time}; question banks: queTypes {id, name, sort, pid} (a type without
 * pid is a tab, its children the types with pid = its id), tikus {id, name, type, amount, pub_status,
 * update_time}, tikuCollects {userId, tikuId}, questions {id, tikuid, seq, type (1 single, 2 multi,
 * 3 judge, 4 short answer), question, options, answer, analysis}; customExams {id, examName,
 * examCode, examType ("1" any time within a duration, "2" fixed), examStart, examEnd, examDuration,
 * tikuIds, per-type counts and scores, totalScore, passScore, questionIds, creatorId},
 * customExamJoins {examId, userId, time}; scheduled exams: exams {id (= ks00101), the Exam fields the
 * app shows (ks00102 name …), startTime, endTime ("yyyy-MM-dd HH:mm:ss"), lateMinutes, duration
 * (minutes), passScore, questionIds, userIds (who may sit it; none = everyone), examResult ("1":
 * the score is shown at once, else the paper waits for marking), ks00103 ("1": the marked paper may
 * be viewed), ks00118 ("1": the result may be shared)}, examResults {examId, userId, paperId, startTime, submitTime,
 * answers {questionId: answer}, score, is_pass, status ("1" sitting, "4" submitted)}, examLevs {ks_id,
 * down_lev, up_lev, content}.
 */
public final class Exams implements Module {

    private static final int T = 17300;

    @Override
    public void register(RouteTable t) {
        // A question error report, kept with its reporter.
        t.add(T, "/scTrainApiV3/examinationError/submitQuestionError",
                Op.create("questionErrors").owner("userId").now("createTime")
                        .fields("tikuid", "questionid", "errortype", "question", "type", "options", "answer", "analysis", "remark"));

        // The web pages the practice screens open for reporting errors and contributing questions
        for (String page : new String[] {"correction", "contribute", "contributeAllMore"}) {
            t.add(38100, "/examstatic/" + page, r -> examStatic(r, page));
        }

        // The exams the caller set up, the scores of one, and the score report by e-mail.
        t.add(T, "/scTrainApiV3/achievement/queryMyExamList",
                Op.list("achievementExams").owner("creatorId").sort("examStartTime", true)
                        .view(r -> withExamId(r)).page(Paging.records()));
        t.add(T, "/scTrainApiV3/achievement/queryAchievement",
                Op.list("achievements").eq("examId").where((req, r) -> ownsExam(req, Json.str(r, "examId")))
                        .sort("score", true).page(Paging.records()));
        t.add(T, "/scTrainApiV3/achievement/getEmailList",
                Op.list("achievementEmails").owner("userId").eq("examId").sort("sendEmailTime", true).page(Paging.records()));
        t.add(T, "/scTrainApiV3/achievement/downloadAchievement", this::downloadAchievement);

        // Bank types, banks of a type (with the caller's collect flag), the questions of a
        // bank, keyword search, collecting.
        t.add(T, "/scTrainApiV3/examtraining/queTypeAllList", r -> Envelope.SUCCESS_DATA.ok(queList(typeTree())));
        t.add(T, "/scTrainApiV3/examtraining/queryQuestionList", this::banks);
        t.add(V3, "/v3/examtraining/examtraining_queryExamQuestion", this::bankQuestions);
        t.add(T, "/scTrainApiV3/examtraining/getKeyWord", r -> Envelope.SUCCESS_DATA.ok(keywords(r)));
        // the regional search screen reads the names as a bare array
        t.add(V3, "/v3/examtraining/getKeyWord", r -> Envelope.ARRAY.ok(keywords(r)));
        t.add(T, "/scTrainApiV3/examtraining/doCollect", r -> collect(r, true));
        t.add(T, "/scTrainApiV3/examtraining/cancelCollect", r -> collect(r, false));
        t.add(T, "/scTrainApiV3/examtraining/collectionQueTypeList", this::collectedTypes);
        t.add(T, "/scTrainApiV3/examtraining/queryCollectQuestion", this::collectedBanks);
        // In the regional variant (10090): type tabs ("type" 1 all, 2 station: the recommended
        // ones, 3 those holding a bank the caller collected), banks of a type, collected banks of a tab.
        t.add(DX, "/questioinbankApi/homePage/queTypeList", r -> Envelope.SUCCESS_DATA.ok(Json.array(dxTabs(r))));
        t.add(DX, "/questioinbankApi/dxExam/queTypeList", r -> Envelope.SUCCESS_DATA.ok(Json.array(typeTree())));
        t.add(DX, "/questioinbankApi/homePage/postQuestion", r -> Envelope.SUCCESS_DATA.ok(Paging.records().build(bankList(r,
                r.first("queTypeId"), "2".equals(r.first("type")) ? tabTypes(dxTabs(r)) : null), r)));
        t.add(DX, "/questioinbankApi/homePage/queryCollectQuestion", this::dxCollectedBanks);
        t.add(DX, "/questioinbankApi/questionbank/doCollect", r -> collect(r, true));
        t.add(DX, "/questioinbankApi/questionbank/cancelCollect", r -> collect(r, false));

        // Set up an exam from banks and publish it; read it and join it by its code.
        t.add(T, "/scTrainApiV3/examtraining/queryShitiCount", this::questionCounts);
        t.add(T, "/scTrainApiV3/exam/saveExamReturnExam", this::saveCustomExam);
        t.add(T, "/scTrainApiV3/exam/getExamInfo", this::customExamInfo);
        t.add(T, "/scTrainApiV3/exam/joinExam", this::joinCustomExam);

        // Scheduled exams, the exam engine (paper, answers, scoring) and results.
        t.add(V3, "/v3/exam/exam_queryExamList", r -> examList(r, null));
        t.add(V3, "/v3/exam/exam_queryOverExamList", r -> examList(r, true));
        t.add(V3, "/v3/exam/exam_queryNoJoinExamList", r -> examList(r, false));
        // the training archive's exam tab (ExamRecordFragment) calls the bare base with type 2: the exams taken
        t.add(V3, "/v3", r -> "2".equals(r.first("type")) && r.first("user_id") != null && r.first("pageNow") != null, r -> examList(r, true));
        t.add(V3, "/v3/exam/exam_queryExamInfo", this::examInfo);
        t.add(V3, "/v3/exam/exam_checkExamStartTime", this::examStartStatus);
        t.add(ENGINE, "/examapp/ExamPaper!startExam.action", this::startExam);
        t.add(ENGINE, "/examapp/ExamPaper!save.action", this::saveAnswer);
        t.add(ENGINE, "/examapp/ExamPaper!submit.action", this::submitExam);
        t.add(ENGINE, "/examapp/ExamPaper!getUserScore.action", this::userScore);
        // the photo-answer exam variant reaches the same engine on 10250
        t.add(10250, "/examapp/ExamPaper!startExam.action", this::startExam);
        t.add(10250, "/examapp/ExamPaper!submit.action", this::submitExam);
        t.add(V3, "/v3/exam/exam_getExamQuestionAnswer", this::markedPaper);
        t.add(V3, "/v3/exam/exam_queryUserExamInfo", this::userExamInfo);
        t.add(V3, "/v3/exam/exam_queryExamLev", this::examLev);
        t.add(T, "/scTrainApiV3/planexam/getEndExamListByClassId", this::classExamRecords);

        // The newest open questionnaire the caller has not answered, its subjects, the
        // answers, the points for them and the caller's answered questionnaires.
        t.add(V3, "/v3/questionnaire/questionnaire_isHaveNewquestionnaire", this::newQuestionnaire);
        t.add(V3, "/v3/questionnaire/questionnaire_getQueSubjectListOfTwo", this::queSubjects);
        t.add(V3, "/v3/questionnaire/questionnaire_saveQueSubject", this::saveQueAnswers);
        t.add(V3, "/v3/questionnaire/questionnaire_addQueInteral", this::addQueIntegral);
        t.add(V3, "/v3/questionnaire/questionnaire_questionnaireIndex", this::answeredQuestionnaires);
    }

    private static final int V3 = 17000;
    private static final int DX = 10090;

    private static boolean answered(String userId, String queId) {
        return !Server.store().find("queAnswers", r -> queId.equals(Json.str(r, "queId")) && userId.equals(Json.str(r, "userId"))).isEmpty();
    }

    private Reply newQuestionnaire(Request req) {
        String userId = req.userId();
        if (userId == null) {
            return Envelope.TEXT.ok(new com.google.gson.JsonPrimitive(""));
        }
        String today = Op.now();
        java.util.List<JsonObject> open = Server.store().find("questionnaires", r -> "1".equals(Json.str(r, "status"))
                && (Json.str(r, "end_time") == null || Json.str(r, "end_time").isEmpty() || Json.str(r, "end_time").compareTo(today) >= 0)
                && !answered(userId, Json.str(r, "id")));
        if (open.isEmpty()) {
            return Envelope.TEXT.ok(new com.google.gson.JsonPrimitive(""));
        }
        return Envelope.ROOT.ok(open.get(open.size() - 1));
    }

    private Reply queSubjects(Request req) {
        return ordered("queSubjects", "que_id", req.first("que_id"), "sortnum", "subjectList");
    }

    /** The rows of coll whose field holds id, in the order of sortField, listed under key. */
    private static Reply ordered(String coll, String field, String id, String sortField, String key) {
        java.util.List<JsonObject> rows = Server.store().find(coll, r -> id != null && id.equals(Json.str(r, field)));
        rows.sort(java.util.Comparator.comparingInt(r -> Json.integer(r, sortField, 0)));
        JsonObject o = new JsonObject();
        o.add(key, Json.array(rows));
        return Envelope.ROOT.ok(o);
    }

    /** Stores the answers of one questionnaire (once per user); every subject must be answered. */
    private Reply saveQueAnswers(Request req) {
        JsonObject result = Json.obj(req.first("result"));
        String userId = req.userId() != null ? req.userId() : Json.str(result, "userId");
        String queId = Json.str(result, "queId");
        if (userId == null || queId == null || Server.store().get("questionnaires", queId) == null) {
            return Envelope.TEXT.ok(new com.google.gson.JsonPrimitive("500"));
        }
        if (answered(userId, queId)) {
            return Envelope.TEXT.ok(new com.google.gson.JsonPrimitive("503"));
        }
        JsonObject rec = new JsonObject();
        rec.addProperty("queId", queId);
        rec.addProperty("que_name", Json.str(result, "que_name"));
        rec.addProperty("userId", userId);
        rec.add("resultList", result.has("resultList") ? result.get("resultList") : new com.google.gson.JsonArray());
        rec.addProperty("time", Op.now());
        Server.store().insert("queAnswers", rec);
        return Envelope.TEXT.ok(new com.google.gson.JsonPrimitive("1"));
    }

    /** Points for an answered questionnaire, once per user and questionnaire. */
    private Reply addQueIntegral(Request req) {
        JsonObject result = Json.obj(req.first("result"));
        String userId = req.userId() != null ? req.userId() : Json.str(result, "userId");
        String queId = Json.str(result, "queId");
        JsonObject que = queId == null ? null : Server.store().get("questionnaires", queId);
        if (userId == null || que == null || !answered(userId, queId)) {
            return Envelope.TEXT.ok(new com.google.gson.JsonPrimitive("500"));
        }
        boolean given = !Server.store().find("integralRecords", r -> userId.equals(Json.str(r, "userId"))
                && "questionnaire".equals(Json.str(r, "source")) && queId.equals(Json.str(r, "sourceId"))).isEmpty();
        if (!given) {
            JsonObject rec = new JsonObject();
            rec.addProperty("userId", userId);
            rec.addProperty("source", "questionnaire");
            rec.addProperty("sourceId", queId);
            rec.addProperty("score", Json.integer(que, "integral", 0));
            rec.addProperty("time", Op.now());
            Server.store().insert("integralRecords", rec);
        }
        return Envelope.TEXT.ok(new com.google.gson.JsonPrimitive("1"));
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
        return Envelope.ROOT.ok(Paging.legacy("rows").build(rows, req));
    }

    private static java.util.List<JsonObject> typeTree() {
        java.util.List<JsonObject> all = Server.store().all("queTypes");
        all.sort(java.util.Comparator.comparingInt(r -> Json.integer(r, "sort", 0)));
        java.util.List<JsonObject> tabs = new java.util.ArrayList<>();
        for (JsonObject t : all) {
            String pid = Json.str(t, "pid");
            if (pid != null && !pid.isEmpty()) {
                continue;
            }
            JsonObject tab = new JsonObject();
            tab.addProperty("id", Json.str(t, "id"));
            tab.addProperty("name", Json.str(t, "name"));
            com.google.gson.JsonArray children = new com.google.gson.JsonArray();
            for (JsonObject c : all) {
                if (Json.str(t, "id").equals(Json.str(c, "pid"))) {
                    JsonObject child = new JsonObject();
                    child.addProperty("id", Json.str(c, "id"));
                    child.addProperty("name", Json.str(c, "name"));
                    children.add(child);
                }
            }
            if (children.size() == 0) {
                // a type without sub-types lists its own banks
                JsonObject self = new JsonObject();
                self.addProperty("id", Json.str(t, "id"));
                self.addProperty("name", Json.str(t, "name"));
                children.add(self);
            }
            tab.add("childQuetypeList_", children);
            tabs.add(tab);
        }
        return tabs;
    }

    private static JsonObject queList(java.util.List<JsonObject> types) {
        JsonObject o = new JsonObject();
        o.add("queList", Json.array(types));
        return o;
    }

    private static boolean collected(String userId, String tikuId) {
        return userId != null && !Server.store().find("tikuCollects",
                r -> userId.equals(Json.str(r, "userId")) && tikuId.equals(Json.str(r, "tikuId"))).isEmpty();
    }

    private static JsonObject bankView(JsonObject bank, String userId) {
        JsonObject v = bank.deepCopy();
        v.addProperty("docollect_", collected(userId, Json.str(bank, "id")));
        return v;
    }

    private static boolean published(JsonObject bank) {
        return Json.integer(bank, "pub_status", 1) == 1;
    }

    /** The main screens read {@code data.records} and {@code data.pages}; the regional picker (a GET) reads root rows and pageCount. */
    private Reply banks(Request req) {
        JsonObject page = Paging.records().build(bankList(req, req.first("type"), null), req);
        JsonObject o = new JsonObject();
        o.addProperty("success", true);
        o.addProperty("error", "");
        o.add("data", page);
        o.add("rows", page.get("records"));
        o.add("pageCount", page.get("pages"));
        return Reply.json(o);
    }

    /** Published banks of the type (any when empty; else, when types is given, of one of them) whose name holds the title, newest first. */
    private static java.util.List<JsonObject> bankList(Request req, String type, java.util.Set<String> types) {
        String title = req.first("title");
        String userId = req.userId();
        java.util.List<JsonObject> out = new java.util.ArrayList<>();
        for (JsonObject b : Server.store().find("tikus", r -> published(r)
                && (type == null || type.isEmpty() ? types == null || types.contains(Json.str(r, "type")) : type.equals(Json.str(r, "type")))
                && (title == null || title.isEmpty() || String.valueOf(Json.str(r, "name")).contains(title)))) {
            out.add(bankView(b, userId));
        }
        out.sort((a, b) -> String.valueOf(Json.str(b, "update_time")).compareTo(String.valueOf(Json.str(a, "update_time"))));
        return out;
    }

    /** A type and its sub-types. */
    private static java.util.Set<String> withChildren(String typeId) {
        java.util.Set<String> ids = new java.util.HashSet<>();
        ids.add(typeId);
        for (JsonObject c : Server.store().find("queTypes", r -> typeId != null && typeId.equals(Json.str(r, "pid")))) {
            ids.add(Json.str(c, "id"));
        }
        return ids;
    }

    private static java.util.Set<String> tabTypes(java.util.List<JsonObject> tabs) {
        java.util.Set<String> ids = new java.util.HashSet<>();
        for (JsonObject tab : tabs) {
            ids.addAll(withChildren(Json.str(tab, "id")));
        }
        return ids;
    }

    /** The type tabs of the regional screens: all (type 1), the station ones (2), or those holding a collected bank (3). */
    private java.util.List<JsonObject> dxTabs(Request req) {
        String kind = req.first("type");
        java.util.Set<String> collectedTypes = new java.util.HashSet<>();
        for (JsonObject b : collectedBankList(req.userId())) {
            collectedTypes.add(Json.str(b, "type"));
        }
        java.util.List<JsonObject> tabs = typeTree();
        tabs.removeIf(tab -> "2".equals(kind) ? "0".equals(Json.str(Server.store().get("queTypes", Json.str(tab, "id")), "recommend"))
                : "3".equals(kind) && java.util.Collections.disjoint(withChildren(Json.str(tab, "id")), collectedTypes));
        return tabs;
    }

    /** The caller's collected banks of a tab (queTypeId) and its sub-types, as {@code data.rows}. */
    private Reply dxCollectedBanks(Request req) {
        java.util.Set<String> types = withChildren(req.first("queTypeId"));
        java.util.List<JsonObject> banks = collectedBankList(req.userId());
        banks.removeIf(b -> !types.contains(Json.str(b, "type")));
        return Envelope.SUCCESS_DATA.ok(Paging.rows().build(banks, req));
    }

    private Reply bankQuestions(Request req) {
        return ordered("questions", "tikuid", req.first("tiku_id"), "seq", "rows");
    }

    private static com.google.gson.JsonArray keywords(Request req) {
        String title = req.first("title");
        com.google.gson.JsonArray names = new com.google.gson.JsonArray();
        if (title != null && !title.trim().isEmpty()) {
            for (JsonObject b : Server.store().find("tikus", r -> published(r) && String.valueOf(Json.str(r, "name")).contains(title.trim()))) {
                names.add(Json.str(b, "name"));
            }
        }
        return names;
    }

    private Reply collect(Request req, boolean on) {
        String userId = req.userId();
        String tikuId = req.first("tikuId");
        if (userId == null) {
            return Envelope.SUCCESS_DATA.fail("请先登录");
        }
        if (tikuId == null || Server.store().get("tikus", tikuId) == null) {
            return Envelope.SUCCESS_DATA.fail("题库不存在");
        }
        Server.store().deleteWhere("tikuCollects", r -> userId.equals(Json.str(r, "userId")) && tikuId.equals(Json.str(r, "tikuId")));
        if (on) {
            JsonObject rec = new JsonObject();
            rec.addProperty("userId", userId);
            rec.addProperty("tikuId", tikuId);
            rec.addProperty("time", Op.now());
            Server.store().insert("tikuCollects", rec);
        }
        return Envelope.SUCCESS_DATA.ok(null);
    }

    private java.util.List<JsonObject> collectedBankList(String userId) {
        java.util.List<JsonObject> out = new java.util.ArrayList<>();
        if (userId == null) {
            return out;
        }
        for (JsonObject c : Server.store().find("tikuCollects", r -> userId.equals(Json.str(r, "userId")))) {
            JsonObject b = Server.store().get("tikus", Json.str(c, "tikuId"));
            if (b != null) {
                out.add(bankView(b, userId));
            }
        }
        return out;
    }

    /** The types that hold a bank the caller collected. */
    private Reply collectedTypes(Request req) {
        java.util.Set<String> typeIds = new java.util.HashSet<>();
        for (JsonObject b : collectedBankList(req.userId())) {
            typeIds.add(Json.str(b, "type"));
        }
        java.util.List<JsonObject> types = new java.util.ArrayList<>();
        for (JsonObject t : Server.store().all("queTypes")) {
            if (typeIds.contains(Json.str(t, "id"))) {
                JsonObject v = new JsonObject();
                v.addProperty("id", Json.str(t, "id"));
                v.addProperty("name", Json.str(t, "name"));
                types.add(v);
            }
        }
        return Envelope.SUCCESS_DATA.ok(queList(types));
    }

    private Reply collectedBanks(Request req) {
        String type = req.first("type");
        java.util.List<JsonObject> banks = new java.util.ArrayList<>();
        for (JsonObject b : collectedBankList(req.userId())) {
            if (type == null || type.isEmpty() || type.equals(Json.str(b, "type"))) {
                banks.add(b);
            }
        }
        JsonObject page = Paging.records().build(banks, req);
        page.add("rows", page.get("records"));
        JsonObject o = new JsonObject();
        o.addProperty("success", true);
        o.addProperty("error", "");
        o.add("data", page);
        // the fragment version of the list (CollectFragment) reads the rows at the root
        o.add("rows", page.get("records"));
        return Reply.json(o);
    }

    private static final String[][] TYPES = {{"1", "danxuan"}, {"2", "duoxuan"}, {"3", "panduan"}, {"4", "wenda"}};

    private static java.util.List<JsonObject> bankQuestionsOf(String tikuIds, String type) {
        java.util.Set<String> ids = new java.util.HashSet<>(java.util.Arrays.asList(String.valueOf(tikuIds).split(",")));
        java.util.List<JsonObject> out = Server.store().find("questions", r -> ids.contains(Json.str(r, "tikuid")) && type.equals(Json.str(r, "type")));
        out.sort(java.util.Comparator.comparing(r -> Json.str(r, "id")));
        return out;
    }

    private Reply questionCounts(Request req) {
        String tikuIds = req.first("tikuIds");
        if (tikuIds == null || tikuIds.isEmpty()) {
            return Envelope.SUCCESS_DATA.fail("请选择题库");
        }
        JsonObject data = new JsonObject();
        for (String[] t : TYPES) {
            data.addProperty(t[1] + "Count", bankQuestionsOf(tikuIds, t[0]).size());
        }
        return Envelope.SUCCESS_DATA.ok(data);
    }

    private static double num(String v) {
        try {
            return v == null || v.isEmpty() ? 0 : Double.parseDouble(v);
        } catch (NumberFormatException e) {
            return -1;
        }
    }

    /** Draws the asked number of questions of each type at random from the banks and keeps the exam. */
    private Reply saveCustomExam(Request req) {
        String userId = req.userId();
        if (userId == null) {
            return Envelope.SUCCESS_DATA.fail("请先登录");
        }
        String name = req.first("examName");
        String tikuIds = req.first("tikuIds");
        if (name == null || name.trim().isEmpty() || tikuIds == null || tikuIds.isEmpty()) {
            return Envelope.SUCCESS_DATA.fail("考试名称和题库不能为空");
        }
        String start = req.first("examStart");
        String end = req.first("examEnd");
        if (start == null || end == null || start.compareTo(end) >= 0) {
            return Envelope.SUCCESS_DATA.fail("考试结束时间须晚于开始时间");
        }
        if ("1".equals(req.first("examType")) && num(req.first("examDuration")) <= 0) {
            return Envelope.SUCCESS_DATA.fail("请输入考试时长");
        }
        JsonObject exam = new JsonObject();
        com.google.gson.JsonArray questionIds = new com.google.gson.JsonArray();
        java.util.Random random = new java.util.Random();
        double total = 0;
        int count = 0;
        for (String[] t : TYPES) {
            String countParam = "panduan".equals(t[1]) ? "panduanxuanCount" : t[1] + "Count";
            int n = (int) num(req.first(countParam));
            double score = num(req.first(t[1] + "Score"));
            java.util.List<JsonObject> pool = new java.util.ArrayList<>(bankQuestionsOf(tikuIds, t[0]));
            if (n < 0 || score < 0 || n > pool.size()) {
                return Envelope.SUCCESS_DATA.fail("题目数量超出题库题量");
            }
            java.util.Collections.shuffle(pool, random);
            for (int i = 0; i < n; i++) {
                questionIds.add(Json.str(pool.get(i), "id"));
            }
            exam.addProperty(t[1] + "Count", n);
            exam.addProperty(t[1] + "Score", score);
            total += n * score;
            count += n;
        }
        if (count == 0) {
            return Envelope.SUCCESS_DATA.fail("请设置题目数量");
        }
        double pass = num(req.first("passScore"));
        if (pass < 0 || pass > total) {
            return Envelope.SUCCESS_DATA.fail("及格分不能大于总分");
        }
        exam.addProperty("examName", name.trim());
        exam.addProperty("examType", req.first("examType"));
        exam.addProperty("examStart", start);
        exam.addProperty("examEnd", end);
        exam.addProperty("examDuration", req.first("examDuration"));
        exam.addProperty("tikuIds", tikuIds);
        exam.addProperty("totalScore", total);
        exam.addProperty("passScore", pass);
        exam.add("questionIds", questionIds);
        exam.addProperty("creatorId", userId);
        exam.addProperty("createTime", Op.now());
        String code;
        do {
            code = String.format("%06d", random.nextInt(1000000));
        } while (Server.store().first("customExams", "examCode", code) != null);
        exam.addProperty("examCode", code);
        JsonObject saved = Server.store().insert("customExams", exam);
        JsonObject data = new JsonObject();
        data.addProperty("examId", Json.str(saved, "id"));
        data.addProperty("examName", Json.str(saved, "examName"));
        data.addProperty("examCode", code);
        return Envelope.SUCCESS_DATA.ok(data);
    }

    /** A number as text, without ".0" when whole; the other modules' credits and amounts use it too. */
    static String trimNumber(double d) {
        return d == Math.rint(d) ? String.valueOf((long) d) : String.valueOf(d);
    }

    private Reply customExamInfo(Request req) {
        JsonObject exam = Server.store().get("customExams", req.first("examId"));
        if (exam == null) {
            return Envelope.SUCCESS_DATA.fail("考试不存在");
        }
        JsonObject data = new JsonObject();
        String examId = Json.str(exam, "id");
        data.addProperty("examId", examId);
        data.addProperty("examName", Json.str(exam, "examName"));
        data.addProperty("examTime", "1".equals(Json.str(exam, "examType"))
                ? Json.str(exam, "examDuration") + "分钟" : Json.str(exam, "examStart") + " 至 " + Json.str(exam, "examEnd"));
        data.addProperty("totalScore", trimNumber(exam.get("totalScore").getAsDouble()));
        data.addProperty("passScore", trimNumber(exam.get("passScore").getAsDouble()));
        data.addProperty("shitiCount", exam.getAsJsonArray("questionIds").size());
        data.addProperty("joinNumCount", Server.store().find("customExamJoins", r -> examId.equals(Json.str(r, "examId"))).size());
        com.google.gson.JsonArray names = new com.google.gson.JsonArray();
        for (String id : Json.str(exam, "tikuIds").split(",")) {
            JsonObject bank = Server.store().get("tikus", id);
            if (bank != null) {
                names.add(Json.str(bank, "name"));
            }
        }
        data.add("tikuNameList", names);
        return Envelope.SUCCESS_DATA.ok(data);
    }

    private Reply joinCustomExam(Request req) {
        String userId = req.userId();
        String examId = req.first("examId");
        if (userId == null) {
            return Envelope.SUCCESS_DATA.fail("请先登录");
        }
        if (examId == null || Server.store().get("customExams", examId) == null) {
            return Envelope.SUCCESS_DATA.fail("考试不存在");
        }
        if (Server.store().find("customExamJoins", r -> examId.equals(Json.str(r, "examId")) && userId.equals(Json.str(r, "userId"))).isEmpty()) {
            JsonObject rec = new JsonObject();
            rec.addProperty("examId", examId);
            rec.addProperty("userId", userId);
            rec.addProperty("time", Op.now());
            Server.store().insert("customExamJoins", rec);
        }
        return Envelope.SUCCESS_DATA.ok(null);
    }

    private static final int ENGINE = 17100;
    private static final java.text.SimpleDateFormat TIME = new java.text.SimpleDateFormat("yyyy-MM-dd HH:mm:ss");

    private static long millis(String time) {
        try {
            return time == null || time.isEmpty() ? 0 : TIME.parse(time).getTime();
        } catch (java.text.ParseException e) {
            return 0;
        }
    }

    private static boolean mayTake(JsonObject exam, String userId) {
        com.google.gson.JsonElement ids = exam.get("userIds");
        if (ids == null || !ids.isJsonArray() || ids.getAsJsonArray().size() == 0) {
            return true;
        }
        for (com.google.gson.JsonElement e : ids.getAsJsonArray()) {
            if (e.getAsString().equals(userId)) {
                return true;
            }
        }
        return false;
    }

    /** A scheduled exam, else an exam created in the app, by id. */
    static JsonObject exam(String id) {
        JsonObject e = Server.store().get("exams", id);
        return e != null ? e : scheduled(Server.store().get("customExams", id));
    }

    /**
     * An exam created in the app as a scheduled exam: a fixed one (examType 2) may be started and
     * sat from its start to its end, an any-time one (1) on its days for its duration; its result
     * is shown at once.
     */
    private static JsonObject scheduled(JsonObject created) {
        if (created == null) {
            return null;
        }
        JsonObject e = created.deepCopy();
        boolean anyTime = "1".equals(Json.str(created, "examType"));
        e.addProperty("ks00102", Json.str(created, "examName"));
        e.addProperty("startTime", Json.str(created, "examStart") + (anyTime ? " 00:00:00" : ""));
        e.addProperty("endTime", Json.str(created, "examEnd") + (anyTime ? " 23:59:59" : ""));
        long minutes = (millis(Json.str(e, "endTime")) - millis(Json.str(e, "startTime"))) / 60000;
        e.addProperty("duration", anyTime ? Json.str(created, "examDuration") : String.valueOf(minutes));
        e.addProperty("lateMinutes", anyTime ? 0 : minutes);
        e.addProperty("passScore", trimNumber(created.get("passScore").getAsDouble()));
        e.addProperty("examResult", "1");
        return e;
    }

    /** The scheduled exams and the exams created in the app that the user joined by their code. */
    private static java.util.List<JsonObject> listed(String userId) {
        java.util.List<JsonObject> all = new java.util.ArrayList<>(Server.store().all("exams"));
        for (JsonObject join : Server.store().find("customExamJoins", r -> Json.str(r, "userId").equals(userId))) {
            all.add(scheduled(Server.store().get("customExams", Json.str(join, "examId"))));
        }
        return all;
    }

    /** A question's score: in an exam created in the app the score set for its type, else its own. */
    private static double questionScore(JsonObject exam, JsonObject q) {
        for (String[] t : TYPES) {
            if (t[0].equals(Json.str(q, "type")) && exam.has(t[1] + "Score")) {
                return exam.get(t[1] + "Score").getAsDouble();
            }
        }
        return q.has("score") ? q.get("score").getAsDouble() : 0;
    }

    private static JsonObject result(String examId, String userId) {
        java.util.List<JsonObject> r = Server.store().find("examResults",
                x -> examId.equals(Json.str(x, "examId")) && userId != null && userId.equals(Json.str(x, "userId")));
        return r.isEmpty() ? null : r.get(0);
    }

    private static boolean submitted(JsonObject result) {
        return result != null && "4".equals(Json.str(result, "status"));
    }

    /** The sum of the exam's question scores. */
    private static double fullScore(JsonObject exam) {
        double sum = 0;
        for (com.google.gson.JsonElement id : exam.has("questionIds") ? exam.getAsJsonArray("questionIds") : new com.google.gson.JsonArray()) {
            JsonObject q = Server.store().get("questions", id.getAsString());
            sum += q != null ? questionScore(exam, q) : 0;
        }
        return sum;
    }

    /**
     * The caller's state as the record lists read it (ExamResultAdapter): 2 scored, 1 being marked
     * (the score is not shown at once), 4 started but not handed in before the end, 0 not taken.
     */
    private static String recordStatus(JsonObject exam, JsonObject res) {
        if (submitted(res)) {
            return "1".equals(Json.str(exam, "examResult")) ? "2" : "1";
        }
        return res != null && millis(Json.str(exam, "endTime")) < System.currentTimeMillis() ? "4" : "0";
    }

    /**
     * The exam as the app reads it, with the caller's status and result: ks00107 timing type (1
     * the time allowed runs from the start, 2 a start up to lateMinutes after the exam opens),
     * ks00114 minutes, ks00116 pass mark, ks00124 "1" score shown at once, ks00132 full marks;
     * the stored ks00103 (paper may be viewed) and ks00118 (may be shared) are passed as they are.
     */
    private static JsonObject examView(JsonObject exam, String userId) {
        JsonObject v = exam.deepCopy();
        v.addProperty("ks00101", Json.str(exam, "id"));
        if (!v.has("ks00114")) {
            v.addProperty("ks00114", Json.str(exam, "duration"));
        }
        JsonObject res = result(Json.str(exam, "id"), userId);
        v.addProperty("exam_status_", recordStatus(exam, res));
        v.addProperty("exam_time_", Json.str(exam, "startTime"));
        v.addProperty("st_count_", exam.has("questionIds") ? exam.getAsJsonArray("questionIds").size() : 0);
        v.addProperty("ks00107", Json.integer(exam, "lateMinutes", 0) > 0 ? "2" : "1");
        v.addProperty("ks00116", Json.str(exam, "passScore"));
        v.addProperty("ks00124", Json.str(exam, "examResult"));
        v.addProperty("ks00132", fullScore(exam));
        if (submitted(res)) {
            v.addProperty("score", Json.str(res, "score"));
            v.addProperty("is_pass", Json.str(res, "is_pass"));
            v.addProperty("rank", rank(Json.str(exam, "id"), res.get("score").getAsDouble()));
            v.addProperty("exam_use_time", useTime(res));
        }
        return v;
    }

    /** The time from opening the paper to handing it in, in whole minutes. */
    private static String useTime(JsonObject res) {
        return (millis(Json.str(res, "submitTime")) - millis(Json.str(res, "startTime"))) / 60000 + "分钟";
    }

    private static int rank(String examId, double score) {
        int better = 0;
        for (JsonObject r : Server.store().find("examResults", x -> examId.equals(Json.str(x, "examId")) && "4".equals(Json.str(x, "status")))) {
            if (r.get("score").getAsDouble() > score) {
                better++;
            }
        }
        return better + 1;
    }

    /** joined null: every exam the caller may sit; true: those they submitted; false: ended ones they missed. */
    private Reply examList(Request req, Boolean joined) {
        String userId = req.first("user_id", "userId") != null ? req.first("user_id", "userId") : req.userId();
        long now = System.currentTimeMillis();
        java.util.List<JsonObject> rows = new java.util.ArrayList<>();
        for (JsonObject e : listed(userId)) {
            if (userId == null || !mayTake(e, userId)) {
                continue;
            }
            boolean done = submitted(result(Json.str(e, "id"), userId));
            if (joined == null) {
                rows.add(listView(e, userId));
            } else if ((joined && done) || (!joined && !done && millis(Json.str(e, "endTime")) < now)) {
                rows.add(examView(e, userId));
            }
        }
        rows.sort((a, b) -> String.valueOf(Json.str(b, "startTime")).compareTo(String.valueOf(Json.str(a, "startTime"))));
        return Envelope.ROOT.ok(Paging.legacy("rows").build(rows, req));
    }

    /** An exam as the list to sit reads it, with its state as text (ExaminationAdapter). */
    static JsonObject listView(JsonObject e, String userId) {
        JsonObject v = examView(e, userId);
        v.addProperty("exam_status_", new String[]{"未开始", "考试中", "已结束", "已交卷"}[Integer.parseInt(window(e, userId)[0])]);
        return v;
    }

    /** exam_code 0 not started yet (time: milliseconds to go, the app counts it down by 1000 a second), 1 open, 2 too late to start, 3 already submitted. */
    private static String[] window(JsonObject exam, String userId) {
        long now = System.currentTimeMillis();
        long start = millis(Json.str(exam, "startTime"));
        long lateEnd = start + Json.integer(exam, "lateMinutes", 0) * 60000L;
        long end = millis(Json.str(exam, "endTime"));
        JsonObject res = result(Json.str(exam, "id"), userId);
        if (submitted(res)) {
            return new String[]{"3", "0"};
        }
        if (now < start) {
            return new String[]{"0", String.valueOf(start - now)};
        }
        boolean lateClosed = Json.integer(exam, "lateMinutes", 0) > 0 && now > lateEnd && res == null;
        if ((end > 0 && now > end) || lateClosed) {
            return new String[]{"2", "0"};
        }
        return new String[]{"1", "0"};
    }

    private Reply examInfo(Request req) {
        JsonObject exam = exam(req.first("exam_id"));
        String userId = req.first("user_id") != null ? req.first("user_id") : req.userId();
        if (exam == null || userId == null || !mayTake(exam, userId)) {
            return Envelope.ROOT.fail("考试不存在");
        }
        String[] w = window(exam, userId);
        JsonObject o = new JsonObject();
        o.add("exam", examView(exam, userId));
        o.addProperty("exam_code", w[0]);
        o.addProperty("time", w[1]);
        o.addProperty("chaTime", "0".equals(w[0]) ? w[1] : "");
        o.addProperty("exam_can_time", Json.str(exam, "startTime") + " 至 " + Json.str(exam, "endTime"));
        return Envelope.ROOT.ok(o);
    }

    private Reply examStartStatus(Request req) {
        JsonObject exam = exam(req.first("exam_id"));
        if (exam == null) {
            return Envelope.ROOT.fail("考试不存在");
        }
        String[] w = window(exam, req.userId());
        JsonObject o = new JsonObject();
        o.addProperty("exam_code", w[0]);
        o.addProperty("time", w[1]);
        return Envelope.ROOT.ok(o);
    }

    private static String callerOf(Request req) {
        if (req.userId() != null) {
            return req.userId();
        }
        String card = req.first("usercard");
        JsonObject u = card == null ? null : Server.store().first("users", "regname", card);
        return u == null ? null : Json.str(u, "id");
    }

    /**
     * A question of the paper as ExamSubjectView reads it: sj00501 id, sj00502 type (1 single, 2
     * multiple, 3 true/false, 4 short answer), sj00508 text, sj00510 options ("$;$" between them).
     */
    private static JsonObject paperRow(JsonObject exam, JsonObject q, int seq) {
        JsonObject row = new JsonObject();
        row.addProperty("sj00501", Json.str(q, "id"));
        row.addProperty("sj00502", Json.integer(q, "type", 1));
        row.addProperty("sj00508", Json.str(q, "question"));
        row.addProperty("sj00509", seq);
        row.addProperty("sj00510", Json.str(q, "options"));
        row.addProperty("sj00506", (float) questionScore(exam, q));
        row.addProperty("sj00519", Json.str(q, "id"));
        return row;
    }

    /** The right answer as the marked paper compares it: a choice as its letters in order (e.g. "ABC"). */
    private static String rightAnswer(JsonObject q) {
        String answer = String.valueOf(Json.str(q, "answer"));
        if (Json.integer(q, "type", 1) == 4) {
            return answer;
        }
        char[] letters = answer.replaceAll("[^A-Za-z]", "").toUpperCase().toCharArray();
        java.util.Arrays.sort(letters);
        return new String(letters);
    }

    /** Opens (or resumes) the caller's paper: the questions without their answers, and the answers saved so far. */
    private Reply startExam(Request req) {
        JsonObject exam = exam(req.first("exam_id"));
        String userId = callerOf(req);
        if (exam == null || userId == null || !mayTake(exam, userId)) {
            return Envelope.ROOT.fail("考试不存在");
        }
        String code = window(exam, userId)[0];
        if (!"1".equals(code)) {
            return Envelope.ROOT.fail("0".equals(code) ? "考试还未开始" : "2".equals(code) ? "您已经迟到了" : "已交卷");
        }
        JsonObject res = result(Json.str(exam, "id"), userId);
        if (res == null) {
            res = new JsonObject();
            res.addProperty("examId", Json.str(exam, "id"));
            res.addProperty("userId", userId);
            res.addProperty("paperId", Json.str(exam, "id"));
            res.addProperty("startTime", Op.now());
            res.addProperty("status", "1");
            res.add("answers", new JsonObject());
            res = Server.store().insert("examResults", res);
        }
        com.google.gson.JsonArray rows = new com.google.gson.JsonArray();
        int seq = 0;
        for (com.google.gson.JsonElement qid : exam.getAsJsonArray("questionIds")) {
            JsonObject q = Server.store().get("questions", qid.getAsString());
            if (q == null) {
                continue;
            }
            rows.add(paperRow(exam, q, ++seq));
        }
        com.google.gson.JsonArray answers = new com.google.gson.JsonArray();
        for (java.util.Map.Entry<String, com.google.gson.JsonElement> a : res.getAsJsonObject("answers").entrySet()) {
            JsonObject c = new JsonObject();
            c.addProperty("egid", Json.str(res, "id"));
            c.addProperty("topicid", a.getKey());
            c.addProperty("answer", a.getValue().getAsString());
            c.addProperty("isSure", 1);
            answers.add(c);
        }
        // milliseconds left: the time allowed from the start, for a fixed window no later than its end
        long left = Json.integer(exam, "duration", 0) * 60000L - (System.currentTimeMillis() - millis(Json.str(res, "startTime")));
        if (Json.integer(exam, "lateMinutes", 0) > 0 && millis(Json.str(exam, "endTime")) > 0) {
            left = Math.min(left, millis(Json.str(exam, "endTime")) - System.currentTimeMillis());
        }
        JsonObject o = new JsonObject();
        o.add("rows", rows);
        o.addProperty("examResult_id", Json.str(res, "id"));
        o.addProperty("paper_id", Json.str(res, "paperId"));
        o.addProperty("examTime", Math.max(0, left));
        o.addProperty("testtime", (int) ((System.currentTimeMillis() - millis(Json.str(res, "startTime"))) / 1000));
        o.add("answerList", answers);
        return Envelope.ROOT.ok(o);
    }

    private Reply saveAnswer(Request req) {
        JsonObject res = Server.store().get("examResults", req.first("exam_score_id"));
        String topic = req.first("topicid");
        if (res == null || topic == null || submitted(res)) {
            return Envelope.TEXT.ok(new com.google.gson.JsonPrimitive("500"));
        }
        res.getAsJsonObject("answers").addProperty(topic, String.valueOf(req.first("answer")));
        return Envelope.TEXT.ok(new com.google.gson.JsonPrimitive("1"));
    }

    /** A choice is right when it holds the same letters (the app sends a multiple choice as "A;C;"); a short answer when its text is the same. */
    private static boolean sameAnswer(String given, JsonObject q) {
        if (given == null || given.trim().isEmpty()) {
            return false;
        }
        if (Json.integer(q, "type", 1) == 4) {
            return given.trim().equals(rightAnswer(q).trim());
        }
        char[] a = given.replaceAll("[^A-Za-z]", "").toUpperCase().toCharArray();
        java.util.Arrays.sort(a);
        return new String(a).equals(rightAnswer(q));
    }

    /** Scores the paper: the submitted answers over those saved, each right answer earns its question's score. */
    private Reply submitExam(Request req) {
        JsonObject body = Json.obj(req.first("user_submit_json"));
        JsonObject res = body == null ? null : Server.store().get("examResults", Json.str(body, "egid"));
        if (res == null) {
            return Envelope.TEXT.ok(new com.google.gson.JsonPrimitive("500"));
        }
        if (submitted(res)) {
            return Envelope.TEXT.ok(new com.google.gson.JsonPrimitive("503"));
        }
        JsonObject answers = res.getAsJsonObject("answers");
        if (body.has("answerList")) {
            for (com.google.gson.JsonElement e : body.getAsJsonArray("answerList")) {
                JsonObject a = e.getAsJsonObject();
                String given = Json.str(a, "luan_answer");
                if (given != null && !given.isEmpty()) {
                    answers.addProperty(Json.str(a, "question_id"), given);
                }
            }
        }
        JsonObject exam = exam(Json.str(res, "examId"));
        double score = 0;
        int right = 0;
        for (com.google.gson.JsonElement qid : exam.getAsJsonArray("questionIds")) {
            JsonObject q = Server.store().get("questions", qid.getAsString());
            String given = answers.has(qid.getAsString()) ? answers.get(qid.getAsString()).getAsString() : null;
            if (q != null && sameAnswer(given, q)) {
                score += questionScore(exam, q);
                right++;
            }
        }
        res.addProperty("score", score);
        res.addProperty("rightCount", right);
        res.addProperty("is_pass", score >= (exam.has("passScore") ? exam.get("passScore").getAsDouble() : 0) ? "1" : "0");
        res.addProperty("submitTime", Op.now());
        res.addProperty("status", "4");
        return Envelope.TEXT.ok(new com.google.gson.JsonPrimitive("1"));
    }

    private Reply userScore(Request req) {
        JsonObject exam = exam(req.first("exam_id"));
        String userId = req.first("user_id") != null ? req.first("user_id") : req.userId();
        JsonObject res = exam == null ? null : result(Json.str(exam, "id"), userId);
        if (!submitted(res)) {
            return Envelope.TEXT.ok(new com.google.gson.JsonPrimitive("505"));
        }
        JsonObject o = new JsonObject();
        o.addProperty("exam_name", Json.str(exam, "ks00102"));
        o.addProperty("exam_time", useTime(res));
        o.addProperty("is_pass", Json.str(res, "is_pass"));
        o.addProperty("user_score", trimNumber(res.get("score").getAsDouble()));
        return Envelope.ROOT.ok(o);
    }

    /** The submitted paper with each question's right answer and the caller's answer. */
    private Reply markedPaper(Request req) {
        JsonObject exam = exam(req.first("exam_id"));
        String userId = req.first("user_id") != null ? req.first("user_id") : req.userId();
        JsonObject res = exam == null ? null : result(Json.str(exam, "id"), userId);
        com.google.gson.JsonArray rows = new com.google.gson.JsonArray();
        if (submitted(res)) {
            int seq = 0;
            for (com.google.gson.JsonElement qid : exam.getAsJsonArray("questionIds")) {
                JsonObject q = Server.store().get("questions", qid.getAsString());
                if (q == null) {
                    continue;
                }
                JsonObject row = paperRow(exam, q, ++seq);
                row.addProperty("sj00511", rightAnswer(q));
                row.addProperty("sj00526", Json.str(q, "analysis"));
                JsonObject answers = res.getAsJsonObject("answers");
                row.addProperty("myAnswer", answers.has(qid.getAsString()) ? answers.get(qid.getAsString()).getAsString() : "");
                rows.add(row);
            }
        }
        JsonObject o = new JsonObject();
        o.add("rows", rows);
        return Envelope.ROOT.ok(o);
    }

    private Reply userExamInfo(Request req) {
        JsonObject exam = exam(req.first("exam_id"));
        String userId = req.first("user_id") != null ? req.first("user_id") : req.userId();
        if (exam == null || userId == null) {
            return Envelope.ROOT.fail("考试不存在");
        }
        return Envelope.ROOT.ok(examView(exam, userId));
    }

    /** A class's exams the user sat (join "1") or did not (join "0"), with the user's result. */
    private Reply classExamRecords(Request req) {
        String classId = req.first("classId");
        String userId = req.first("userId") != null ? req.first("userId") : req.userId();
        boolean joined = "1".equals(req.first("join"));
        java.util.List<JsonObject> out = new java.util.ArrayList<>();
        for (JsonObject e : Server.store().find("planExams", r -> classId != null
                && (classId.equals(Json.str(r, "classId")) || classId.equals(Json.str(r, "trainclassId"))))) {
            String examId = Json.str(e, "ks00101") != null ? Json.str(e, "ks00101") : Json.str(e, "id");
            boolean sat = userId != null && (submitted(result(examId, userId)) || !Server.store().find("examJoins",
                    j -> examId.equals(Json.str(j, "examId")) && userId.equals(Json.str(j, "userId"))).isEmpty());
            if (sat == joined) {
                // the scheduled exam the class exam names, as the record list reads it (state, score, rank, time)
                JsonObject exam = Server.store().get("exams", examId);
                JsonObject v = exam != null ? examView(exam, userId) : e.deepCopy();
                for (java.util.Map.Entry<String, com.google.gson.JsonElement> f : e.entrySet()) {
                    if (!v.has(f.getKey())) {
                        v.add(f.getKey(), f.getValue());
                    }
                }
                out.add(v);
            }
        }
        return Envelope.SUCCESS_DATA.ok(Paging.records().build(out, req));
    }

    /** The level text for a score: the examLevs record of the exam whose range holds it. */
    private Reply examLev(Request req) {
        String examId = req.first("ks_id");
        double score = num(req.first("score"));
        for (JsonObject l : Server.store().find("examLevs", r -> examId != null && examId.equals(Json.str(r, "ks_id")))) {
            if (score >= Json.integer(l, "down_lev", 0) && score <= Json.integer(l, "up_lev", 100)) {
                return Envelope.ROOT.ok(l.deepCopy());
            }
        }
        JsonObject none = new JsonObject();
        none.addProperty("content", "");
        return Envelope.ROOT.ok(none);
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
            return Envelope.SUCCESS_DATA.fail("请先登录");
        }
        if (email == null || !email.matches("[^@\\s]+@[^@\\s]+\\.[^@\\s]+")) {
            return Envelope.SUCCESS_DATA.fail("邮箱格式不正确");
        }
        if (!ownsExam(req, examId)) {
            return Envelope.SUCCESS_DATA.fail("考试不存在");
        }
        JsonObject rec = new JsonObject();
        rec.addProperty("examId", examId);
        rec.addProperty("userId", req.userId());
        rec.addProperty("email", email);
        rec.addProperty("status", 2);
        rec.addProperty("sendEmailTime", Op.now());
        Server.store().insert("achievementEmails", rec);
        return Envelope.SUCCESS_DATA.ok(null);
    }

    /** A plain page for the exam web pages: the bank named by tikuid (else every published bank), and for correction the errors reported on it. */
    private static Reply examStatic(Request r, String page) {
        String tikuId = r.first("tikuid");
        StringBuilder b = new StringBuilder("<ul>");
        for (JsonObject bank : Server.store().find("tikus", x -> tikuId == null ? published(x) : tikuId.equals(Json.str(x, "id")))) {
            b.append("<li>").append(html(Json.str(bank, "name")));
            if ("correction".equals(page)) {
                String id = Json.str(bank, "id");
                b.append(": ").append(Server.store().find("questionErrors", x -> id.equals(Json.str(x, "tikuid"))).size()).append(" 条纠错");
            }
            b.append("</li>");
        }
        String title = "correction".equals(page) ? "题目纠错" : "贡献试题";
        String text = "<!DOCTYPE html><html><head><meta charset=\"utf-8\"><title>" + title + "</title></head><body><h3>" + title + "</h3>"
                + b.append("</ul>") + "</body></html>";
        return Reply.bytes(200, "text/html;charset=UTF-8", text.getBytes(java.nio.charset.StandardCharsets.UTF_8));
    }

    /** Text escaped for an HTML page (null as empty); the other modules' pages use it too. */
    static String html(String s) {
        return s == null ? "" : s.replace("&", "&amp;").replace("<", "&lt;").replace(">", "&gt;");
    }
}
