/*
 * A plain pair of strings, a title and a value, with no rules between them.
 */
package com.galravel.learningapp.activity.youngtalents.entity;

public class TalentType {
    private String talentTitle;
    private String talentValue;

    public String getTalentTitle() {
        return talentTitle;
    }

    public void setTalentTitle(String talentTitle) {
        this.talentTitle = talentTitle;
    }

    public String getTalentValue() {
        return talentValue;
    }

    public void setTalentValue(String talentValue) {
        this.talentValue = talentValue;
    }
}
