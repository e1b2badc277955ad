/*
 * Flat, read-only record for one implementation file. It holds string fields for id, name,
 * username, createtime and path, with imgPrefix and imgcount describing its images.
 */
package com.galravel.learningapp.activity.trainclass.bean;

/**
 * An implementation file of a train class.
 */
public class TrainImplItem {

    private String id;
    private String name;
    private String username;
    private String createtime;
    private String path;
    private String imgPrefix;
    /**
     * An int, so an absent count reads as 0.
     */
    private int imgcount;
    /**
     * Arrives as a number such as 2.0; callers truncate it.
     */
    private double type;

    public String getId() {
        return id;
    }

    public String getName() {
        return name;
    }

    public String getUsername() {
        return username;
    }

    public String getCreatetime() {
        return createtime;
    }

    public String getPath() {
        return path;
    }

    public String getImgPrefix() {
        return imgPrefix;
    }

    public int getImgcount() {
        return imgcount;
    }

    public double getType() {
        return type;
    }
}
