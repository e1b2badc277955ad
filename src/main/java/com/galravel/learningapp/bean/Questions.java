/*
 * Pairs a numeric question id with its display name for a feedback question menu, each read and
 * written through plain accessors.
 */
package com.galravel.learningapp.bean;

/**
 * 反馈问题的问题菜单实体类
 */
public class Questions {
    private int qId;
    private String questions_name;
    /**
     * The lowercase q mirrors the field qId, so the derived bean property name is qId.
     */
    public int getqId() {
        return qId;
    }
    public void setqId(int qId) {
        this.qId = qId;
    }
    public String getQuestions_name() {
        return questions_name;
    }
    public void setQuestions_name(String questions_name) {
        this.questions_name = questions_name;
    }
}
