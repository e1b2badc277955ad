/*
 * One statistics row tied to a company id. It holds start and end entry years, a head count, an
 * average, growth, submit and completion rates, counts and id lists for two sub-groups, a
 * description, a type and a person-id string. Instances sort by head count, smallest first,
 * through compareTo.
 */
package com.galravel.learningapp.activity.youngtalents.bean;

import java.util.List;

public class StatisticsTotalEntry implements Comparable<StatisticsTotalEntry> {

    private String companyId;
    private String entryName;
    private String startEntryYear;
    private String endEntryYear;
    /**
     * The boxed numbers here may be null when a value was never set, while the int fields fall
     * back to 0.
     */
    private Integer peopleNum;
    private Double average;
    private Double growthRate;
    private Double submitRate;
    /**
     * These counts are stored apart from the id lists below; nothing in this class keeps a count
     * equal to its list's size.
     */
    private int secondAndPerNum;
    private int threeAndPerNum;
    private List<String> secondAndPerIds;
    private List<String> threeAndPerIds;
    private int completionRate;
    private String trainDesc;
    private Integer type;
    /**
     * A single String, unlike the two List<String> id fields above.
     */
    private String perIds;

    public Integer getType() {
        return type;
    }

    public void setType(Integer type) {
        this.type = type;
    }

    public String getPerIds() {
        return perIds;
    }

    public void setPerIds(String perIds) {
        this.perIds = perIds;
    }

    public List<String> getSecondAndPerIds() {
        return secondAndPerIds;
    }

    public void setSecondAndPerIds(List<String> secondAndPerIds) {
        this.secondAndPerIds = secondAndPerIds;
    }

    public List<String> getThreeAndPerIds() {
        return threeAndPerIds;
    }

    public void setThreeAndPerIds(List<String> threeAndPerIds) {
        this.threeAndPerIds = threeAndPerIds;
    }

    public int getCompletionRate() {
        return completionRate;
    }

    public void setCompletionRate(int completionRate) {
        this.completionRate = completionRate;
    }

    public String getTrainDesc() {
        return trainDesc;
    }

    public void setTrainDesc(String trainDesc) {
        this.trainDesc = trainDesc;
    }



    public String getCompanyId() {
        return companyId;
    }

    public void setCompanyId(String companyId) {
        this.companyId = companyId;
    }

    public String getEntryName() {
        return entryName;
    }

    public void setEntryName(String entryName) {
        this.entryName = entryName;
    }

    public String getStartEntryYear() {
        return startEntryYear;
    }

    public void setStartEntryYear(String startEntryYear) {
        this.startEntryYear = startEntryYear;
    }

    public String getEndEntryYear() {
        return endEntryYear;
    }

    public void setEndEntryYear(String endEntryYear) {
        this.endEntryYear = endEntryYear;
    }

    public Integer getPeopleNum() {
        return peopleNum;
    }

    public void setPeopleNum(Integer peopleNum) {
        this.peopleNum = peopleNum;
    }

    public Double getAverage() {
        return average;
    }

    public void setAverage(Double average) {
        this.average = average;
    }

    public Double getGrowthRate() {
        return growthRate;
    }

    public void setGrowthRate(Double growthRate) {
        this.growthRate = growthRate;
    }

    public Double getSubmitRate() {
        return submitRate;
    }

    public void setSubmitRate(Double submitRate) {
        this.submitRate = submitRate;
    }

    public int getSecondAndPerNum() {
        return secondAndPerNum;
    }

    public void setSecondAndPerNum(int secondAndPerNum) {
        this.secondAndPerNum = secondAndPerNum;
    }

    public int getThreeAndPerNum() {
        return threeAndPerNum;
    }

    public void setThreeAndPerNum(int threeAndPerNum) {
        this.threeAndPerNum = threeAndPerNum;
    }

    /**
     * Orders rows by peopleNum, smallest first, by subtracting the counts. For example, 12 people
     * against 30 gives -18, so the 12-person row sorts earlier. Both rows need a non-null
     * peopleNum, because the getters are unboxed for the subtraction.
     */
    @Override
    public int compareTo(StatisticsTotalEntry item) {
        return this.getPeopleNum() - item.getPeopleNum();
    }
}
