package com.galravel.learningapp.bean;

/**
 * One answer option of a question, as shown in the option list.
 */
public class AnswerInfo {

    private String content;

    public String getContent() {
        return content;
    }

    public void setContent(String content) {
        this.content = content;
    }
}
