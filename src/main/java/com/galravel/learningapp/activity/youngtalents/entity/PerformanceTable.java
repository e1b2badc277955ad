/*
 * Maps one row of the "performance" table through the ORM annotations. Each field is bound by
 * @Column to a column of the same name, and _id is marked as the @Id key. The class has no logic
 * beyond the two constructors and plain getters and setters, so values are stored and returned
 * unchanged. Because _id is a primitive int, it reads 0 until it is set. Every other field is a
 * String, Integer or Double and reads null until it is set.
 */
package com.galravel.learningapp.activity.youngtalents.entity;

import com.ab.db.orm.annotation.Column;
import com.ab.db.orm.annotation.Id;
import com.ab.db.orm.annotation.Table;

/**
 * 业绩评价表
 */
@Table(name = "performance")
public class PerformanceTable {

    /**
     * Primary key of the row. It is separate from the String id column below, so changing one
     * never affects the other.
     */
    @Column(name = "_id")
    @Id
    private int _id;
    /**
     * Text identifier column, kept apart from the numeric _id key. The two-argument constructor
     * sets this field, not _id.
     */
    @Column(name = "id")
    private String id;
    @Column(name = "name")
    private String name;
    @Column(name = "pid")
    private String pid;
    @Column(name = "pids")
    private String pids;
    @Column(name = "pidnames")
    private String pidnames;
    @Column(name = "first_lv_id")
    private String first_lv_id;
    @Column(name = "second_lv_id")
    private String second_lv_id;
    /**
     * Boxed so a missing column value stays null rather than 0. Callers that unbox it must check
     * for null first.
     */
    @Column(name = "sort")
    private Integer sort;
    @Column(name = "create_time")
    private String create_time;
    @Column(name = "createby")
    private String createby;
    @Column(name = "updateby")
    private String updateby;
    @Column(name = "update_time")
    private String update_time;
    /**
     * Integer flag column. It is stored as given, and nothing in this class filters rows by it.
     */
    @Column(name = "delflag")
    private Integer delflag;
    @Column(name = "is_unique")
    private Integer is_unique;
    @Column(name = "unique_type")
    private String unique_type;
    @Column(name = "lv")
    private Integer lv;
    /**
     * Boxed Double, so an unscored row keeps null instead of 0.0.
     */
    @Column(name = "score")
    private Double score;
    @Column(name = "material")
    private String material;
    @Column(name = "allname")
    private String allname;

    /**
     * Leaves every field at its default: _id is 0 and all boxed and String fields are null.
     */
    public PerformanceTable() {
    }

    /**
     * Sets only id and name. _id stays 0 and every other column stays null until its setter is
     * called.
     */
    public PerformanceTable(String id, String name) {
        this.id = id;
        this.name = name;
    }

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

    public String getPid() {
        return pid;
    }

    public void setPid(String pid) {
        this.pid = pid;
    }

    public String getPids() {
        return pids;
    }

    public void setPids(String pids) {
        this.pids = pids;
    }

    public String getPidnames() {
        return pidnames;
    }

    public void setPidnames(String pidnames) {
        this.pidnames = pidnames;
    }

    public String getFirst_lv_id() {
        return first_lv_id;
    }

    public void setFirst_lv_id(String first_lv_id) {
        this.first_lv_id = first_lv_id;
    }

    public String getSecond_lv_id() {
        return second_lv_id;
    }

    public void setSecond_lv_id(String second_lv_id) {
        this.second_lv_id = second_lv_id;
    }

    public Integer getSort() {
        return sort;
    }

    public void setSort(Integer sort) {
        this.sort = sort;
    }

    public String getCreate_time() {
        return create_time;
    }

    public void setCreate_time(String create_time) {
        this.create_time = create_time;
    }

    public String getCreateby() {
        return createby;
    }

    public void setCreateby(String createby) {
        this.createby = createby;
    }

    public String getUpdateby() {
        return updateby;
    }

    public void setUpdateby(String updateby) {
        this.updateby = updateby;
    }

    public String getUpdate_time() {
        return update_time;
    }

    public void setUpdate_time(String update_time) {
        this.update_time = update_time;
    }

    public Integer getDelflag() {
        return delflag;
    }

    public void setDelflag(Integer delflag) {
        this.delflag = delflag;
    }

    public Integer getIs_unique() {
        return is_unique;
    }

    public void setIs_unique(Integer is_unique) {
        this.is_unique = is_unique;
    }

    public String getUnique_type() {
        return unique_type;
    }

    public void setUnique_type(String unique_type) {
        this.unique_type = unique_type;
    }

    public Integer getLv() {
        return lv;
    }

    public void setLv(Integer lv) {
        this.lv = lv;
    }

    public Double getScore() {
        return score;
    }

    public void setScore(Double score) {
        this.score = score;
    }

    public String getMaterial() {
        return material;
    }

    public void setMaterial(String material) {
        this.material = material;
    }

    public String getAllname() {
        return allname;
    }

    public void setAllname(String allname) {
        this.allname = allname;
    }
}
