/*
 * Holds one mutable name string; getName returns whatever setName last stored, else null.
 */
package com.galravel.learningapp.activity.feel.bean;

public class PosBean {
    String name;

    public String getName() {
        return name;
    }

    public void setName(String name) {
        this.name = name;
    }
}
