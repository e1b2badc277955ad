/*
 * Wraps a single Learn object under the property learn, which is null until set.
 */
package com.galravel.learningapp.bean.commonBean;

public class LearnHistoryBean {
    private Learn learn;

    public Learn getLearn() {
        return learn;
    }

    public void setLearn(Learn learn) {
        this.learn = learn;
    }
}
