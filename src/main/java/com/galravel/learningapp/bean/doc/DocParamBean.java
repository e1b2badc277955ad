/*
 * Holds the parameters of one document lesson as mutable fields, each with a getter and setter
 * that return or store it unchanged, plus a list of Lesson objects. It implements Serializable, so
 * serializing an instance also writes every Lesson held in list.
 */
package com.galravel.learningapp.bean.doc;

import com.galravel.learningapp.bean.Lesson;

import java.io.Serializable;
import java.util.List;

/**
 * No serialVersionUID is declared, so the runtime computes one from the class's shape. Adding,
 * removing or retyping a field changes that value and makes earlier serialized copies unreadable.
 */
public class DocParamBean implements Serializable {
    /**
     * A long, unlike the int pic_count below. The two are separate fields, and nothing here keeps
     * them consistent with each other.
     */
    private long pic_num;
    private String learn_id;
    private String lesson_id;
    private String lesson_name;
    private int lesson_sort;
    private String learn_name;
    private int pic_count;
    /**
     * Unset int fields like this one read as 0, which looks the same as an explicit 0.
     */
    private int downstatus;
    private String play_url;
    private String doc_type_detail;
    /**
     * Public as well as reachable through getList and setList, so callers can bypass the
     * accessors. setList keeps the caller's reference, not a copy, and getList returns null until
     * a list is set.
     */
    public List<Lesson> list;

    public String getLearn_name() {
        return learn_name;
    }

    public void setLearn_name(String learn_name) {
        this.learn_name = learn_name;
    }

    public int getDownstatus() {
        return downstatus;
    }

    public void setDownstatus(int downstatus) {
        this.downstatus = downstatus;
    }

    public String getPlay_url() {
        return play_url;
    }

    public void setPlay_url(String play_url) {
        this.play_url = play_url;
    }

    public long getPic_num() {
        return pic_num;
    }

    public void setPic_num(long pic_num) {
        this.pic_num = pic_num;
    }

    public int getPic_count() {
        return pic_count;
    }

    public void setPic_count(int pic_count) {
        this.pic_count = pic_count;
    }

    public String getLearn_id() {
        return learn_id;
    }

    public void setLearn_id(String learn_id) {
        this.learn_id = learn_id;
    }

    public String getLesson_id() {
        return lesson_id;
    }

    public void setLesson_id(String lesson_id) {
        this.lesson_id = lesson_id;
    }

    public String getLesson_name() {
        return lesson_name;
    }

    public void setLesson_name(String lesson_name) {
        this.lesson_name = lesson_name;
    }

    public int getLesson_sort() {
        return lesson_sort;
    }

    public void setLesson_sort(int lesson_sort) {
        this.lesson_sort = lesson_sort;
    }

    public List<Lesson> getList() {
        return list;
    }

    public void setList(List<Lesson> list) {
        this.list = list;
    }

    public String getDoc_type_detail() {
        return doc_type_detail;
    }

    public void setDoc_type_detail(String doc_type_detail) {
        this.doc_type_detail = doc_type_detail;
    }
}
