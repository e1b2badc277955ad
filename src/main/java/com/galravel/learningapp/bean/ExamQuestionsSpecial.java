/*
 * Holds a name, a progress string and an int totailNum for one item, with plain getters and
 * setters.
 */
package com.galravel.learningapp.bean;

public class ExamQuestionsSpecial {

    private String name;
    private String progress;
    /**
     * An int, so an unset value reads as 0, while progress stays text.
     */
    private int totailNum;

    public String getName() {
        return name;
    }

    public void setName(String name) {
        this.name = name;
    }

    public String getProgress() {
        return progress;
    }

    public void setProgress(String progress) {
        this.progress = progress;
    }

    public int getTotailNum() {
        return totailNum;
    }

    public void setTotailNum(int totailNum) {
        this.totailNum = totailNum;
    }
}
