/*
 * Cached row of a home page list. @Table maps it to indexListTable and each @Column field to a
 * same-named column, with one getter and setter per field. Rows of several lists share this one
 * table, so reading back a single list means selecting on the data_type column.
 */
package com.galravel.learningapp.table.index;

import com.ab.db.orm.annotation.Column;
import com.ab.db.orm.annotation.Id;
import com.ab.db.orm.annotation.Table;

/**
 * A cached entry of a home page list. data_type tells which list the row belongs to; numbers
 * are stored as text.
 */
@Table(name = "indexListTable")
public class IndexListTable {

    @Id
    @Column(name = "_id")
    private int _id;
    @Column(name = "data_type")
    private String data_type;
    @Column(name = "learn_id")
    private String learn_id;
    @Column(name = "name")
    private String name;
    @Column(name = "learn_imgpath")
    private String learn_imgpath;
    /**
     * Play count is held as text, so sorting or summing needs a parse first;
     * NumberHelper.stringToInt gives 0 for text that is not a number.
     */
    @Column(name = "learn_playcount")
    private String learn_playcount;
    @Column(name = "learn_type")
    private String learn_type;
    /**
     * create_time is plain text, so ordering rows by it compares text, not time values.
     */
    @Column(name = "create_time")
    private String create_time;
    @Column(name = "res_name")
    private String res_name;
    @Column(name = "res_url")
    private String res_url;
    /**
     * sortnum and position are boxed, so a row saved without them reads back null, and unboxing
     * such a value throws NullPointerException.
     */
    @Column(name = "sortnum")
    private Integer sortnum;
    @Column(name = "position")
    private Long position;

    public int get_id() {
        return _id;
    }

    public void set_id(int _id) {
        this._id = _id;
    }

    public String getData_type() {
        return data_type;
    }

    public void setData_type(String data_type) {
        this.data_type = data_type;
    }

    public String getLearn_id() {
        return learn_id;
    }

    public void setLearn_id(String learn_id) {
        this.learn_id = learn_id;
    }

    public String getName() {
        return name;
    }

    public void setName(String name) {
        this.name = name;
    }

    public String getLearn_imgpath() {
        return learn_imgpath;
    }

    public void setLearn_imgpath(String learn_imgpath) {
        this.learn_imgpath = learn_imgpath;
    }

    public String getLearn_playcount() {
        return learn_playcount;
    }

    public void setLearn_playcount(String learn_playcount) {
        this.learn_playcount = learn_playcount;
    }

    public String getLearn_type() {
        return learn_type;
    }

    public void setLearn_type(String learn_type) {
        this.learn_type = learn_type;
    }

    public String getCreate_time() {
        return create_time;
    }

    public void setCreate_time(String create_time) {
        this.create_time = create_time;
    }

    public String getRes_name() {
        return res_name;
    }

    public void setRes_name(String res_name) {
        this.res_name = res_name;
    }

    public String getRes_url() {
        return res_url;
    }

    public void setRes_url(String res_url) {
        this.res_url = res_url;
    }

    public Integer getSortnum() {
        return sortnum;
    }

    public void setSortnum(Integer sortnum) {
        this.sortnum = sortnum;
    }

    public Long getPosition() {
        return position;
    }

    public void setPosition(Long position) {
        this.position = position;
    }
}
