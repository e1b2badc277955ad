package com.galravel.testsupport;

import com.google.gson.JsonObject;
import com.google.gson.JsonPrimitive;

import java.text.SimpleDateFormat;
import java.util.Comparator;
import java.util.Date;
import java.util.List;

import stubserver.Json;
import stubserver.Server;

/** The scheduled exams of the server's store as the exam lists show them to a user: latest start first. */
public final class ListedExams {

    private ListedExams() {
    }

    /** The exams the user may sit (no userIds, or the user among them). */
    public static List<JsonObject> of(String userId) {
        List<JsonObject> exams = Server.store().find("exams", e -> !e.has("userIds")
                || e.getAsJsonArray("userIds").isEmpty() || e.getAsJsonArray("userIds").contains(new JsonPrimitive(userId)));
        exams.sort(Comparator.comparing((JsonObject e) -> String.valueOf(Json.str(e, "startTime"))).reversed());
        return exams;
    }

    /** Those of them that have ended without the user's handed-in paper (the records' 未参加 tab). */
    public static List<JsonObject> missed(String userId) {
        String now = new SimpleDateFormat("yyyy-MM-dd HH:mm:ss").format(new Date());
        List<JsonObject> exams = of(userId);
        exams.removeIf(e -> String.valueOf(Json.str(e, "endTime")).compareTo(now) >= 0 || !Server.store().find("examResults",
                r -> Json.str(e, "id").equals(Json.str(r, "examId")) && userId.equals(Json.str(r, "userId")) && "4".equals(Json.str(r, "status"))).isEmpty());
        return exams;
    }
}
