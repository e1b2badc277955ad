/*
 * Holds one name and value pair, both as text. It is Serializable, so it can be serialized along
 * with the DeveloppostCaree lists that contain it.
 */
package com.galravel.learningapp.activity.youngtalents.bean.development;

import java.io.Serializable;

public class Developcaree implements Serializable {

    private String name;
    private String value;

    public String getName() {
        return name;
    }

    public void setName(String name) {
        this.name = name;
    }

    public String getValue() {
        return value;
    }

    public void setValue(String value) {
        this.value = value;
    }
}
