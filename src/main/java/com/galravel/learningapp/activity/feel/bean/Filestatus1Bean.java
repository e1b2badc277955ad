/*
 * Holds one FilestatusBean under the field data, with a getter and a setter.
 */
package com.galravel.learningapp.activity.feel.bean;

public class Filestatus1Bean {

    private FilestatusBean data;

    public FilestatusBean getData() {
        return data;
    }

    public void setData(FilestatusBean data) {
        this.data = data;
    }
}
