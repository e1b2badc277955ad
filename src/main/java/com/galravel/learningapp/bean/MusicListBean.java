package com.galravel.learningapp.bean;

import java.io.Serializable;
import java.util.List;

/**
 * What the audio player is started with (extra "music"): the lessons of a course, the one to
 * play, and where in it to start.
 */
public class MusicListBean implements Serializable {

    private List<Lesson> list;
    /** Index in list of the lesson to play. */
    private int current;
    private String learn_id;
    private String learn_name;
    private String imgUrl;
    /** Play position to start from. */
    private long position;

    public List<Lesson> getList() {
        return list;
    }

    public void setList(List<Lesson> list) {
        this.list = list;
    }

    public int getCurrent() {
        return current;
    }

    public void setCurrent(int current) {
        this.current = current;
    }

    public String getLearn_id() {
        return learn_id;
    }

    public void setLearn_id(String learn_id) {
        this.learn_id = learn_id;
    }

    public String getLearn_name() {
        return learn_name;
    }

    public void setLearn_name(String learn_name) {
        this.learn_name = learn_name;
    }

    public String getImgUrl() {
        return imgUrl;
    }

    public void setImgUrl(String imgUrl) {
        this.imgUrl = imgUrl;
    }

    public long getPosition() {
        return position;
    }

    public void setPosition(long position) {
        this.position = position;
    }
}
