/*
 * Holds benchmarking data as two lists of Developsecondtitle items and one list of
 * ScoreBean.ScoreitemBean entries for a comparison histogram. It only stores and returns what is
 * set. Every list stays null until its setter is called, and the getters hand back the stored list
 * objects themselves, not copies.
 */
package com.galravel.learningapp.activity.youngtalents.bean;

import com.galravel.learningapp.activity.youngtalents.bean.development.Developsecondtitle;

import java.util.List;

/**
 * 成就对标bean
 *
 */
public class AchievementsBenchmarking {
    private List<Developsecondtitle> firstList;
    private List<Developsecondtitle> secondList;
    private List<ScoreBean.ScoreitemBean> compareHistogram;

    public List<Developsecondtitle> getFirstList() {
        return firstList;
    }

    public void setFirstList(List<Developsecondtitle> firstList) {
        this.firstList = firstList;
    }

    public List<Developsecondtitle> getSecondList() {
        return secondList;
    }

    public void setSecondList(List<Developsecondtitle> secondList) {
        this.secondList = secondList;
    }

    public List<ScoreBean.ScoreitemBean> getCompareHistogram() {
        return compareHistogram;
    }

    public void setCompareHistogram(List<ScoreBean.ScoreitemBean> compareHistogram) {
        this.compareHistogram = compareHistogram;
    }

}
