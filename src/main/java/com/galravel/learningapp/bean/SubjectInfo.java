/*
 * Carries one question for display and answering: its id, text, image, answer options, correct
 * answer, analysis and type. It also holds the user's answer and the context flags that say
 * whether the question comes from review or from the error book. String fields stay null until
 * set. The boolean and int fields default to false and 0, so an unset question reads as not
 * review, not from the error book, index 0 and exit flag 0. Every accessor reads or writes one
 * field, with no checks and nothing derived.
 */
package com.galravel.learningapp.bean;

import java.util.List;

/**
 * 题目信息bean
 *
 */
public class SubjectInfo {

    /**题目id*/
    private String id;

    /**问题描述*/
    private String subtitle;

    /**答案选项*/
    private List<AnswerInfo> options;

    /**正确答案*/
    private String correctAnswer;

    /**分析*/
    private String analytical;

    /**  用来区分题目的类型*/
    private String questionTypes;

    /** 专项练习 {"assessment":"testPractise","specialPractice":"Maxillofacial","mylearncourse":"mylearncourse"}*/
    private String specialPractice;

    /**
     *  {"assessment":"evaluation","id":"PER022-11","activity_id":"ALC1445869765833","reviewPractice":"mylearncourse"}
     *  course_id ,
     *
     */
    private String reviewPractice;

    /**
     *  是否是复习
     */
    private boolean Isreview;

    /**
     * 用来区分是否是从错题本进入的练习
     */
    private boolean IsErrorTable;

    /**
     *  我的答案
     */
    private String myAnswer;

    /**
     * 图片
     */
    private String subImage;

    /**
     * 题目序号
     */
    private int subIndex;

    /** 参数来判断是否有真实的错误答案*/
    private String errorAnswer;

    /***
     * 参数来判断是否有真实的题目id
     */
    private int exitFlag;

    public String getId() {
        return id;
    }

    public void setId(String id) {
        this.id = id;
    }

    public String getSubtitle() {
        return subtitle;
    }

    public void setSubtitle(String subtitle) {
        this.subtitle = subtitle;
    }

    /**
     * Returns the stored list itself, so a caller that adds or removes options changes this
     * question too.
     */
    public List<AnswerInfo> getOptions() {
        return options;
    }

    /**
     * Keeps the caller's list as it is, and a null argument leaves options null.
     */
    public void setOptions(List<AnswerInfo> options) {
        this.options = options;
    }

    public String getAnalytical() {
        return analytical;
    }

    public void setAnalytical(String analytical) {
        this.analytical = analytical;
    }

    public String getQuestionTypes() {
        return questionTypes;
    }

    public void setQuestionTypes(String questionTypes) {
        this.questionTypes = questionTypes;
    }

    /**
     * The user's answer is stored apart from correctAnswer, and nothing here compares the two.
     */
    public String getMyAnswer() {
        return myAnswer;
    }

    public void setMyAnswer(String myAnswer) {
        this.myAnswer = myAnswer;
    }

    public String getSpecialPractice() {
        return specialPractice;
    }

    public void setSpecialPractice(String specialPractice) {
        this.specialPractice = specialPractice;
    }

    public String getReviewPractice() {
        return reviewPractice;
    }

    public void setReviewPractice(String reviewPractice) {
        this.reviewPractice = reviewPractice;
    }

    /**
     * The accessor is named after the capitalised field Isreview, so frameworks that map by bean
     * names see the property as isreview.
     */
    public boolean isIsreview() {
        return Isreview;
    }

    /**
     * The parameter differs from the field only in case, so the plain assignment reaches the field
     * without using this.
     */
    public void setIsreview(boolean isreview) {
        Isreview = isreview;
    }

    /**
     * This stays false unless it is set, so a question built without it counts as not coming from
     * the error book.
     */
    public boolean isIsErrorTable() {
        return IsErrorTable;
    }

    public void setIsErrorTable(boolean isErrorTable) {
        IsErrorTable = isErrorTable;
    }


    public String getCorrectAnswer() {
        return correctAnswer;
    }

    public void setCorrectAnswer(String correctAnswer) {
        this.correctAnswer = correctAnswer;
    }

    public String getErrorAnswer() {
        return errorAnswer;
    }

    public void setErrorAnswer(String errorAnswer) {
        this.errorAnswer = errorAnswer;
    }

    /**
     * This is a primitive int, so it reads 0 until set and cannot be null.
     */
    public int getExitFlag() {
        return exitFlag;
    }

    public void setExitFlag(int exitFlag) {
        this.exitFlag = exitFlag;
    }

    /**
     * The index starts at 0, and nothing here keeps it in step with where the question sits in a
     * list.
     */
    public int getSubIndex() {
        return subIndex;
    }

    public void setSubIndex(int subIndex) {
        this.subIndex = subIndex;
    }

    public String getSubImage() {
        return subImage;
    }

    public void setSubImage(String subImage) {
        this.subImage = subImage;
    }
}
