package com.galravel.learningapp.table;

import com.ab.db.orm.annotation.Column;
import com.ab.db.orm.annotation.Id;
import com.ab.db.orm.annotation.Table;

/**
 * A station channel stored locally. isselect is the text '1' for a selected station and '0' for
 * one that is not; stationorder is its place in the list.
 */
@Table(name = "local_station")
public class StationTable {

    @Id
    @Column(name = "_id")
    private int _id;
    @Column(name = "sId")
    private String sId;
    @Column(name = "name")
    private String name;
    @Column(name = "stationorder")
    private int stationorder;
    @Column(name = "isselect")
    private String isselect;

    public int get_id() {
        return _id;
    }

    public void set_id(int _id) {
        this._id = _id;
    }

    public String getsId() {
        return sId;
    }

    public void setsId(String sId) {
        this.sId = sId;
    }

    public String getName() {
        return name;
    }

    public void setName(String name) {
        this.name = name;
    }

    public int getStationorder() {
        return stationorder;
    }

    public void setStationorder(int stationorder) {
        this.stationorder = stationorder;
    }

    public String getIsselect() {
        return isselect;
    }

    public void setIsselect(String isselect) {
        this.isselect = isselect;
    }
}
