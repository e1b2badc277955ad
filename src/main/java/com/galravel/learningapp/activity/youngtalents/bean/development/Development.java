/*
 * Serializable aggregate that holds one screen's worth of development data: a
 * ScoreBean.ScoreitemBean, a DevelopPieBean, four lists of Developsecondtitle, and lists of
 * DevelopcompanyCaree and DeveloppostCaree. Every field is public and also has a getter and
 * setter, so code can reach the same field either way.
 */
package com.galravel.learningapp.activity.youngtalents.bean.development;

import com.galravel.learningapp.activity.youngtalents.bean.ScoreBean;

import java.io.Serializable;
import java.util.List;

public class Development implements Serializable {
    /**
     * A public field, so a direct assignment and setZhuhisgogramMap change the same value. Its
     * type is the nested ScoreitemBean of ScoreBean, not a type from this package.
     */
    public ScoreBean.ScoreitemBean zhuhisgogramMap;
    /**
     * firstList, secondList, threeList and fourList all share the element type Developsecondtitle.
     * Nothing in the code tells them apart except the field used.
     */
    public List<Developsecondtitle> firstList;
    public DevelopPieBean histogramMap;
    public List<Developsecondtitle> secondList;
    /**
     * Serializing this object writes each nested bean and list element too, so every element type
     * must be serializable or serialization throws NotSerializableException.
     */
    public List<DevelopcompanyCaree> companyCareeList;
    public List<DeveloppostCaree> postCareeList;
    public List<Developsecondtitle> threeList;
    public List<Developsecondtitle> fourList;

    public ScoreBean.ScoreitemBean getZhuhisgogramMap() {
        return zhuhisgogramMap;
    }

    public void setZhuhisgogramMap(ScoreBean.ScoreitemBean zhuhisgogramMap) {
        this.zhuhisgogramMap = zhuhisgogramMap;
    }

    public List<DeveloppostCaree> getPostCareeList() {
        return postCareeList;
    }

    public void setPostCareeList(List<DeveloppostCaree> postCareeList) {
        this.postCareeList = postCareeList;
    }

    public List<Developsecondtitle> getFirstList() {
        return firstList;
    }

    public void setFirstList(List<Developsecondtitle> firstList) {
        this.firstList = firstList;
    }

    public DevelopPieBean getHistogramMap() {
        return histogramMap;
    }

    public void setHistogramMap(DevelopPieBean histogramMap) {
        this.histogramMap = histogramMap;
    }

    public List<Developsecondtitle> getSecondList() {
        return secondList;
    }

    public void setSecondList(List<Developsecondtitle> secondList) {
        this.secondList = secondList;
    }

    public List<DevelopcompanyCaree> getCompanyCareeList() {
        return companyCareeList;
    }

    public void setCompanyCareeList(List<DevelopcompanyCaree> companyCareeList) {
        this.companyCareeList = companyCareeList;
    }

    public List<Developsecondtitle> getThreeList() {
        return threeList;
    }

    public void setThreeList(List<Developsecondtitle> threeList) {
        this.threeList = threeList;
    }

    public List<Developsecondtitle> getFourList() {
        return fourList;
    }

    public void setFourList(List<Developsecondtitle> fourList) {
        this.fourList = fourList;
    }
}
