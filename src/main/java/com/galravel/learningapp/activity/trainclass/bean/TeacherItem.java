package com.galravel.learningapp.activity.trainclass.bean;

/**
 * A teacher in the teacher list of a class.
 */
public class TeacherItem {

    private String id;
    private String name;
    private String idcard;
    private String orgName;

    public String getId() {
        return id;
    }

    public String getName() {
        return name;
    }

    public String getIdcard() {
        return idcard;
    }

    public String getOrgName() {
        return orgName;
    }
}
