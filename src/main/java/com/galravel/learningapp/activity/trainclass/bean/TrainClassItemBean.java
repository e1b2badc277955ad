/*
 * One class as listed: id, name, code, start and end strings, place, a sign-up end label, a
 * training style and a numeric train_status. Here trainStyle is a string, while the detail screen
 * compares the detail bean's style with the number 2.
 */
package com.galravel.learningapp.activity.trainclass.bean;

/**
 * A train class in a list.
 */
public class TrainClassItemBean {

    private String id;
    private String name;
    private String classcode;
    private String actualStart;
    private String actualEnd;
    private String address;
    private String signupEndName;
    private String trainStyle;
    /**
     * An int, so an absent status reads as 0.
     */
    private int train_status;

    public String getId() {
        return id;
    }

    public String getName() {
        return name;
    }

    public String getClasscode() {
        return classcode;
    }

    public String getActualStart() {
        return actualStart;
    }

    public String getActualEnd() {
        return actualEnd;
    }

    public String getAddress() {
        return address;
    }

    public String getSignupEndName() {
        return signupEndName;
    }

    public String getTrainStyle() {
        return trainStyle;
    }

    public int getTrain_status() {
        return train_status;
    }
}
