/*
 * Mutable name/value pair, set through its setters, that a spinner offers as one choice. Both
 * fields start null until set.
 */
package com.galravel.learningapp.activity.trainclass.bean;

/**
 * A name/value choice of a spinner.
 */
public class Spinitem {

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
