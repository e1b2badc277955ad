/*
 * Holds one training class as Strings: id, name, address, img_path, starttime, endtime and
 * train_status. It is Serializable, so it can be written out whole, for example as an Intent
 * extra.
 */
package com.galravel.learningapp.bean.trainclass;

import java.io.Serializable;

public class TrainClassBean implements Serializable {

    private String address;
    /**
     * starttime and endtime are raw strings; nothing here parses them or checks that the end comes
     * after the start.
     */
    private String endtime;
    private String id;
    private String img_path;
    private String name;
    private String starttime;
    /**
     * train_status is a String, not a number, so any test against it must compare strings.
     */
    private String train_status;

    public String getAddress() {
        return address;
    }

    public void setAddress(String address) {
        this.address = address;
    }

    public String getEndtime() {
        return endtime;
    }

    public void setEndtime(String endtime) {
        this.endtime = endtime;
    }

    public String getId() {
        return id;
    }

    public void setId(String id) {
        this.id = id;
    }

    public String getImg_path() {
        return img_path;
    }

    public void setImg_path(String img_path) {
        this.img_path = img_path;
    }

    public String getName() {
        return name;
    }

    public void setName(String name) {
        this.name = name;
    }

    public String getStarttime() {
        return starttime;
    }

    public void setStarttime(String starttime) {
        this.starttime = starttime;
    }

    public String getTrain_status() {
        return train_status;
    }

    public void setTrain_status(String train_status) {
        this.train_status = train_status;
    }
}
