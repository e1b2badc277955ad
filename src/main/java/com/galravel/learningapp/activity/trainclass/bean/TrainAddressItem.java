package com.galravel.learningapp.activity.trainclass.bean;

import com.ab.db.orm.annotation.Column;
import com.ab.db.orm.annotation.Id;
import com.ab.db.orm.annotation.Table;

/**
 * 培训地址表（省市区），服务器下发后存在本地
 */
@Table(name = "trainaddressitem")
public class TrainAddressItem {

    @Column(name = "_id")
    @Id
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

    public TrainAddressItem() {
    }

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
