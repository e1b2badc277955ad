/*
 * Holds one live class in a list: its name, image, date and times, plus status fields, some of
 * them boxed and some primitive.
 */
package com.galravel.learningapp.activity.trainclass.bean;

/**
 * One live class in a list.
 */
public class LivingItemBean {

    private String id;
    private String name;
    private String img;
    /**
     * Date and times are separate strings as sent, so nothing here combines or checks them.
     */
    private String startdate;
    private String starttime;
    private String endtime;
    /**
     * Boxed: callers check it for null first.
     */
    private Integer status;
    /**
     * Unlike status and livemode, this one is a primitive int, so an absent key reads as 0 instead
     * of null.
     */
    private int liveStatus;
    /**
     * Boxed: callers check it for null first.
     */
    private Integer livemode;
    private String tencentPath;

    public String getId() {
        return id;
    }

    public String getName() {
        return name;
    }

    public String getImg() {
        return img;
    }

    public String getStartdate() {
        return startdate;
    }

    public String getStarttime() {
        return starttime;
    }

    public String getEndtime() {
        return endtime;
    }

    public Integer getStatus() {
        return status;
    }

    public int getLiveStatus() {
        return liveStatus;
    }

    public Integer getLivemode() {
        return livemode;
    }

    public String getTencentPath() {
        return tencentPath;
    }
}
