package com.galravel.exam.bean;

import com.ab.db.orm.annotation.Column;
import com.ab.db.orm.annotation.Id;
import com.ab.db.orm.annotation.Table;

/**
 * A question-bank station (speciality). recommend 1 marks the stations the server recommends,
 * 2 the ones the user added; rows are listed by recommend, then sortnum. _flag marks the
 * stations selected on the add screen and is not stored.
 */
@Table(name = "questionstation")
public class QuestionStation {

    @Id
    @Column(name = "_id")
    private int _id;
    @Column(name = "id")
    private String id;
    @Column(name = "name")
    private String name;
    @Column(name = "recommend")
    private int recommend;
    @Column(name = "sortnum")
    private int sortnum;
    private boolean _flag;

    public int get_id() {
        return _id;
    }

    public void set_id(int _id) {
        this._id = _id;
    }

    public String getId() {
        return id;
    }

    public void setId(String id) {
        this.id = id;
    }

    public String getName() {
        return name;
    }

    public void setName(String name) {
        this.name = name;
    }

    public int getRecommend() {
        return recommend;
    }

    public void setRecommend(int recommend) {
        this.recommend = recommend;
    }

    public int getSortnum() {
        return sortnum;
    }

    public void setSortnum(int sortnum) {
        this.sortnum = sortnum;
    }

    public boolean is_flag() {
        return _flag;
    }

    public void set_flag(boolean _flag) {
        this._flag = _flag;
    }
}
