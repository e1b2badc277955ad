/*
 * Holds a primary title, a second title and an int typeid for one list entry, through plain
 * getters and setters.
 */
package com.galravel.learningapp.bean;

public class ResourceList {

    private String title_primary;
    private String title_second;
    /**
     * Primitive, so an entry never given a type reads as 0.
     */
    private int typeid;

    public String getTitle_primary() {
        return title_primary;
    }

    public void setTitle_primary(String title_primary) {
        this.title_primary = title_primary;
    }

    public String getTitle_second() {
        return title_second;
    }

    public void setTitle_second(String title_second) {
        this.title_second = title_second;
    }

    public int getTypeid() {
        return typeid;
    }

    public void setTypeid(int typeid) {
        this.typeid = typeid;
    }
}
