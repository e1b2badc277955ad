/*
 * Mutable holder pairing queId, que_name and userId with a list of QueResult entries. Setters
 * store what they get without checks, so a field left unset reads back as null.
 */
package com.galravel.exam.questionnairebean;

import java.util.List;

public class QueResultBean {

    private String queId;
    private String que_name;
    private List<QueResult> resultList;
    private String userId;

    public String getQueId() {
        return queId;
    }

    public void setQueId(String queId) {
        this.queId = queId;
    }

    public String getQue_name() {
        return que_name;
    }

    public void setQue_name(String que_name) {
        this.que_name = que_name;
    }

    public List<QueResult> getResultList() {
        return resultList;
    }

    public void setResultList(List<QueResult> resultList) {
        // The list is kept by reference, not copied, so later changes to the caller's list show
        // through getResultList.
        this.resultList = resultList;
    }

    public String getUserId() {
        return userId;
    }

    public void setUserId(String userId) {
        this.userId = userId;
    }
}
