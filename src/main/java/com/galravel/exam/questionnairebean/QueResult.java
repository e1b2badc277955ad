/*
 * Mutable holder of three string fields, answer, sub_id and user_id, each read and written through
 * a plain getter and setter with no checks, so any field not set stays null.
 */
package com.galravel.exam.questionnairebean;

public class QueResult {

    private String answer;
    private String sub_id;
    private String user_id;

    public String getAnswer() {
        return answer;
    }

    public void setAnswer(String answer) {
        this.answer = answer;
    }

    public String getSub_id() {
        return sub_id;
    }

    public void setSub_id(String sub_id) {
        this.sub_id = sub_id;
    }

    public String getUser_id() {
        return user_id;
    }

    public void setUser_id(String user_id) {
        this.user_id = user_id;
    }
}
