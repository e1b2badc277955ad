package com.galravel.learningapp.activity.trainclass.bean;

import com.ab.db.orm.annotation.Column;
import com.ab.db.orm.annotation.Id;
import com.ab.db.orm.annotation.Table;

/**
 * A training address kept locally (table trainaddressitem): top-level entries have pid -1,
 * pidnames holds the names of the parents, sort the place among its siblings and updatetime when
 * the server last changed it.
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
    private Integer sort;
    @Column(name = "updatetime")
    private String updatetime;

    public String getId() {
        return id;
    }

    public String getName() {
        return name;
    }

    public void setName(String name) {
        this.name = name;
    }

    public String getPidnames() {
        return pidnames;
    }

    public String getUpdatetime() {
        return updatetime;
    }
}
