package com.galravel.learningapp.activity.trainclass.bean;

/**
 * One answer of an assessment result: the subject id and the chosen answer.
 * Sent with JackJson, so both getters are part of the request body.
 */
public class AssessItem {

    private String subid;
    private String answer;

    public String getSubid() {
        return subid;
    }

    public void setSubid(String subid) {
        this.subid = subid;
    }

    public String getAnswer() {
        return answer;
    }

    public void setAnswer(String answer) {
        this.answer = answer;
    }
}
