/*
 * Holds one exam result as four strings: exam name, time, pass flag and score. Each value is text,
 * so comparing or adding scores needs parsing first.
 */
package com.galravel.exam.bean;

public class ExamUserScoreBean {

    private String exam_name;
    private String exam_time;
    /**
     * A string, not a boolean, and nothing here says which text means passed.
     */
    private String is_pass;
    private String user_score;

    public String getExam_name() {
        return exam_name;
    }

    public void setExam_name(String exam_name) {
        this.exam_name = exam_name;
    }

    public String getExam_time() {
        return exam_time;
    }

    public void setExam_time(String exam_time) {
        this.exam_time = exam_time;
    }

    public String getIs_pass() {
        return is_pass;
    }

    public void setIs_pass(String is_pass) {
        this.is_pass = is_pass;
    }

    public String getUser_score() {
        return user_score;
    }

    public void setUser_score(String user_score) {
        this.user_score = user_score;
    }
}
