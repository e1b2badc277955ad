/*
 * Holds one message row of a train class, with its title, class name, creation time and a status.
 */
package com.galravel.learningapp.activity.trainclass.bean;

/**
 * One message of a train class.
 */
public class NewsItem {

    private String id;
    private String title;
    private String className;
    private String createtime;
    private String trainclassid;
    /**
     * An int status, 0 when the key is absent.
     */
    private int status;

    public String getId() {
        return id;
    }

    public String getTitle() {
        return title;
    }

    public String getClassName() {
        return className;
    }

    public String getCreatetime() {
        return createtime;
    }

    public String getTrainclassid() {
        return trainclassid;
    }

    public int getStatus() {
        return status;
    }
}
