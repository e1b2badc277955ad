/*
 * Groups overall data for display: two ScoreBean.ScoreitemBean values, two DevelopPieBean values
 * and a list of Developsecondtitle items. Each value is stored and returned unchanged, and each
 * object stays null until it is set.
 */
package com.galravel.learningapp.activity.youngtalents.bean;

import com.galravel.learningapp.activity.youngtalents.bean.development.DevelopPieBean;
import com.galravel.learningapp.activity.youngtalents.bean.development.Developsecondtitle;

import java.util.List;

public class SoveralldataBean {
    /**
     * Despite the List in its name, this holds a single ScoreitemBean, and the same is true of
     * secondAverageList.
     */
    private ScoreBean.ScoreitemBean averageList;
    private ScoreBean.ScoreitemBean secondAverageList;
    /**
     * The two pie fields are public, so they can be read or replaced directly as well as through
     * their getters and setters. Both routes touch the same field.
     */
    public DevelopPieBean pieCharDataSubmitProject;
    public DevelopPieBean pieCharDataSubmitPeople;
    private List<Developsecondtitle> firstList;

    public ScoreBean.ScoreitemBean getAverageList() {
        return averageList;
    }

    public void setAverageList(ScoreBean.ScoreitemBean averageList) {
        this.averageList = averageList;
    }

    public ScoreBean.ScoreitemBean getSecondAverageList() {
        return secondAverageList;
    }

    public void setSecondAverageList(ScoreBean.ScoreitemBean secondAverageList) {
        this.secondAverageList = secondAverageList;
    }

    public List<Developsecondtitle> getFirstList() {
        return firstList;
    }

    public void setFirstList(List<Developsecondtitle> firstList) {
        this.firstList = firstList;
    }

    public DevelopPieBean getPieCharDataSubmitProject() {
        return pieCharDataSubmitProject;
    }

    public void setPieCharDataSubmitProject(DevelopPieBean pieCharDataSubmitProject) {
        this.pieCharDataSubmitProject = pieCharDataSubmitProject;
    }

    public DevelopPieBean getPieCharDataSubmitPeople() {
        return pieCharDataSubmitPeople;
    }

    public void setPieCharDataSubmitPeople(DevelopPieBean pieCharDataSubmitPeople) {
        this.pieCharDataSubmitPeople = pieCharDataSubmitPeople;
    }

}
