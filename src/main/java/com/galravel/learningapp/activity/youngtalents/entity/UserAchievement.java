/*
 * Collects everything one user's performance evaluation screen shows in one object. It holds the
 * user's score, the rank and head-count figures for the unit and for all users, per-item types and
 * scores as two arrays, a list of map-shaped score categories, and a list of PerDetail entries.
 * The class computes nothing. Every value is set from outside and returned as stored. Rank and
 * count fields are boxed Integer and start null. A page that divides a rank by a count must
 * therefore check both fields for null, and check the count for zero. The arrays and lists are
 * handed back as the same instances that were set, not as copies. A caller that edits them changes
 * what this object holds.
 */
package com.galravel.learningapp.activity.youngtalents.entity;

import java.util.List;
import java.util.Map;

/**
 * 用户业绩评价
 * <p/>
 * 整个用户业绩评价页面的数据
 */
public class UserAchievement {

    private Double userScore;//当前用户业绩评分
    private Integer userRank;//当前用户单位排名号
    private Integer allUserRank;//当前用户全局排名号
    private Integer userCount;//单位员工数量
    private Integer allUsercount;//所有员工数量
    private Integer degreeRank;//当前用户单位学位排名号
    private Integer allDegreeRank;//当前用户单位学位全局排名号
    private Integer vocationRank;//当前用户单位学历排名号
    private Integer allVocationRank;//当前用户单位学历全局排名号
    private Integer lengthService;//当前用户（工龄）排名号
    private Integer allLengthService;//当前用户（工龄）全局排名号
    /**
     * The class does not tie this array to performanceScore. Any index pairing between them
     * depends on the code that fills both.
     */
    private String[] performanceType;//各评价项类型
    /**
     * Boxed Double elements, so single entries may be null even when the array itself is set.
     */
    private Double[] performanceScore;//各评价项已评分
    private Integer degreeCount;//当前用户单位学历人数
    private Integer allDegreeCount;//全局用户学历人数
    private Integer vocationCount;//当前用户单位学位人数
    private Integer allVocationCount;//全局用户学位人数
    private Integer lengthServiceCount;//当前用户单位工龄人数
    private Integer allLengthServiceCount;//全局用户工龄人数
    /**
     * Each entry is an untyped map. The keys and value types come from whoever fills it and are
     * not checked here.
     */
    private List<Map<String,Object>> performanceTypeList;//当前用户的业绩评分类型
    private  List<PerDetail> detailList;//该用户的评分详情

    public Double getUserScore() {
        return userScore;
    }

    public void setUserScore(Double userScore) {
        this.userScore = userScore;
    }

    public Integer getUserRank() {
        return userRank;
    }

    public void setUserRank(Integer userRank) {
        this.userRank = userRank;
    }

    public Integer getAllUserRank() {
        return allUserRank;
    }

    public void setAllUserRank(Integer allUserRank) {
        this.allUserRank = allUserRank;
    }

    public Integer getUserCount() {
        return userCount;
    }

    public void setUserCount(Integer userCount) {
        this.userCount = userCount;
    }

    public Integer getAllUsercount() {
        return allUsercount;
    }

    public void setAllUsercount(Integer allUsercount) {
        this.allUsercount = allUsercount;
    }

    public Integer getDegreeRank() {
        return degreeRank;
    }

    public void setDegreeRank(Integer degreeRank) {
        this.degreeRank = degreeRank;
    }

    public Integer getAllDegreeRank() {
        return allDegreeRank;
    }

    public void setAllDegreeRank(Integer allDegreeRank) {
        this.allDegreeRank = allDegreeRank;
    }

    public Integer getVocationRank() {
        return vocationRank;
    }

    public void setVocationRank(Integer vocationRank) {
        this.vocationRank = vocationRank;
    }

    public Integer getAllVocationRank() {
        return allVocationRank;
    }

    public void setAllVocationRank(Integer allVocationRank) {
        this.allVocationRank = allVocationRank;
    }

    public Integer getLengthService() {
        return lengthService;
    }

    public void setLengthService(Integer lengthService) {
        this.lengthService = lengthService;
    }

    public Integer getAllLengthService() {
        return allLengthService;
    }

    public void setAllLengthService(Integer allLengthService) {
        this.allLengthService = allLengthService;
    }

    /**
     * Returns the stored array itself. Writing to its elements changes this object's data.
     */
    public String[] getPerformanceType() {
        return performanceType;
    }

    /**
     * Keeps the caller's array reference rather than copying it.
     */
    public void setPerformanceType(String[] performanceType) {
        this.performanceType = performanceType;
    }

    public Double[] getPerformanceScore() {
        return performanceScore;
    }

    public void setPerformanceScore(Double[] performanceScore) {
        this.performanceScore = performanceScore;
    }

    /**
     * Returns the stored list instance, so callers see and cause later changes.
     */
    public List<PerDetail> getDetailList() {
        return detailList;
    }

    public void setDetailList(List<PerDetail> detailList) {
        this.detailList = detailList;
    }

    public Integer getDegreeCount() {
        return degreeCount;
    }

    public void setDegreeCount(Integer degreeCount) {
        this.degreeCount = degreeCount;
    }

    public Integer getAllDegreeCount() {
        return allDegreeCount;
    }

    public void setAllDegreeCount(Integer allDegreeCount) {
        this.allDegreeCount = allDegreeCount;
    }

    public Integer getVocationCount() {
        return vocationCount;
    }

    public void setVocationCount(Integer vocationCount) {
        this.vocationCount = vocationCount;
    }

    public Integer getAllVocationCount() {
        return allVocationCount;
    }

    public void setAllVocationCount(Integer allVocationCount) {
        this.allVocationCount = allVocationCount;
    }

    public Integer getLengthServiceCount() {
        return lengthServiceCount;
    }

    public void setLengthServiceCount(Integer lengthServiceCount) {
        this.lengthServiceCount = lengthServiceCount;
    }

    public Integer getAllLengthServiceCount() {
        return allLengthServiceCount;
    }

    public void setAllLengthServiceCount(Integer allLengthServiceCount) {
        this.allLengthServiceCount = allLengthServiceCount;
    }

    /**
     * Returns the same list that was set. Its maps are not copied either.
     */
    public List<Map<String, Object>> getPerformanceTypeList() {
        return performanceTypeList;
    }

    public void setPerformanceTypeList(List<Map<String, Object>> performanceTypeList) {
        this.performanceTypeList = performanceTypeList;
    }
}
