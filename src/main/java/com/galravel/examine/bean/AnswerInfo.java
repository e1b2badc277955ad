package com.galravel.examine.bean;

/**
 * An answer option on the question-correction screens: the option text, the text as edited by
 * the user, and whether it is marked as a correct answer.
 */
public class AnswerInfo extends com.galravel.learningapp.bean.AnswerInfo {

    private String contentEdit;
    private boolean selected;

    public String getContentEdit() {
        return contentEdit;
    }

    public void setContentEdit(String contentEdit) {
        this.contentEdit = contentEdit;
    }

    public boolean isSelected() {
        return selected;
    }

    public void setSelected(boolean selected) {
        this.selected = selected;
    }
}
