/*
 * Holds one exam answer as four strings: the exam's egid, the question's id and content, and
 * luan_answer. All four stay null until set.
 */
package com.galravel.exam.bean;

public class ExamAnswerBean {

    private String egid;
    /**
     * Underscored field names carry over unchanged into their accessors, such as getLuan_answer,
     * so renaming a field means renaming its getter and setter too.
     */
    private String luan_answer;
    private String question_content;
    private String question_id;

    public String getEgid() {
        return egid;
    }

    public void setEgid(String egid) {
        this.egid = egid;
    }

    public String getLuan_answer() {
        return luan_answer;
    }

    public void setLuan_answer(String luan_answer) {
        this.luan_answer = luan_answer;
    }

    public String getQuestion_content() {
        return question_content;
    }

    public void setQuestion_content(String question_content) {
        this.question_content = question_content;
    }

    public String getQuestion_id() {
        return question_id;
    }

    public void setQuestion_id(String question_id) {
        this.question_id = question_id;
    }
}
