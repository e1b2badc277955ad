/*
 * Holds a page of related learning data: a list of Knowledge entries, a list of Learn entries and
 * a page count. It is Serializable, so serializing it requires the list elements to be
 * serializable too, which Knowledge is.
 */
package com.galravel.learningapp.bean.commonBean;

import java.io.Serializable;
import java.util.List;

public class RelateLearnBean implements Serializable {

    private List<Knowledge> knowledgeList;
    private List<Learn> learnList;
    private int pageCount;

    public List<Knowledge> getKnowledgeList() {
        return knowledgeList;
    }

    public void setKnowledgeList(List<Knowledge> knowledgeList) {
        this.knowledgeList = knowledgeList;
    }

    public List<Learn> getLearnList() {
        return learnList;
    }

    public void setLearnList(List<Learn> learnList) {
        this.learnList = learnList;
    }

    public int getPageCount() {
        return pageCount;
    }

    public void setPageCount(int pageCount) {
        this.pageCount = pageCount;
    }
}
