/*
 * Groups an assessment's result entries with the user id, assessment id and assessment name. All
 * four are plain fields with accessors.
 */
package com.galravel.learningapp.bean.assess;

import java.util.List;

/**
 * 提交考试返回数据类
 */

public class TrainAssessResultBean {
    private String userId;
    /**
     * Returned and stored by reference, with no copy made. Nothing here checks that the entries
     * belong to assessId or userId.
     */
    private List<TrainAssessResult> resultList;
    private String assessId;
    private String assess_name;

    public List<TrainAssessResult> getResultList() {
        return resultList;
    }

    public void setResultList(List<TrainAssessResult> resultList) {
        this.resultList = resultList;
    }

    public String getUserId() {
        return userId;
    }

    public void setUserId(String userId) {
        this.userId = userId;
    }

    public String getAssessId() {
        return assessId;
    }

    public String getAssess_name() {
        return assess_name;
    }

    public void setAssessId(String assessId) {
        this.assessId = assessId;
    }

    public void setAssess_name(String assess_name) {
        this.assess_name = assess_name;
    }
}
