/*
 * Holds two lists side by side: dicContentList of Dictionary entries and knowledgeList of
 * Knowledge entries. Nothing links an entry in one list to the other, and each list is null until
 * set.
 */
package com.galravel.learningapp.bean.doc;

import com.galravel.learningapp.bean.commonBean.Knowledge;
import java.util.List;

public class DocClassBean {

    private List<Dictionary> dicContentList;
    private List<Knowledge> knowledgeList;

    public List<Dictionary> getDicContentList() {
        return dicContentList;
    }

    public void setDicContentList(List<Dictionary> dicContentList) {
        this.dicContentList = dicContentList;
    }

    public List<Knowledge> getKnowledgeList() {
        return knowledgeList;
    }

    public void setKnowledgeList(List<Knowledge> knowledgeList) {
        this.knowledgeList = knowledgeList;
    }
}
