package com.galravel.learningapp.activity.trainclass.bean;

import com.ab.db.orm.annotation.Column;
import com.ab.db.orm.annotation.Id;
import com.ab.db.orm.annotation.Table;

/**
 * A training place as the server lists it (getTrainPlaceList) and the local table "trainaddressitem"
 * keeps it: top-level places have pid -1, their rooms point at them by pid.
 */
@Table(name = "trainaddressitem")
public class TrainAddressItem {
    @Id
    @Column(name = "_id")
    private int _id;

    @Column(name = "id")
    private String id;

    @Column(name = "name")
    private String name;

    @Column(name = "pid")
    private String pid;

    @Column(name = "pidnames")
    private String pidnames;

    @Column(name = "sort")
    private int sort;

    @Column(name = "updatetime")
    private String updatetime;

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

    public String getPidnames() {
        return pidnames;
    }

    public void setPidnames(String pidnames) {
        this.pidnames = pidnames;
    }

    public int getSort() {
        return sort;
    }

    public void setSort(int sort) {
        this.sort = sort;
    }

    public String getUpdatetime() {
        return updatetime;
    }

    public void setUpdatetime(String updatetime) {
        this.updatetime = updatetime;
    }
}
