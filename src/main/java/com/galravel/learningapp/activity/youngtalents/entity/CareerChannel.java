/*
 * Holds a career channel's name and requirement text in a Serializable object, so
 * RequirementsFragment can put it into its arguments Bundle.
 */
package com.galravel.learningapp.activity.youngtalents.entity;

import java.io.Serializable;

public class CareerChannel implements Serializable {
    private String name;
    private String requirement;

    public String getName() {
        return name;
    }

    public void setName(String name) {
        this.name = name;
    }

    public String getRequirement() {
        return requirement;
    }
}
