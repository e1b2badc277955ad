/*
 * Carries one page of Learn items together with pageCount. The setter stores the list reference
 * and the getter returns it, so a caller changing that list changes what this object holds.
 */
package com.galravel.learningapp.bean.doc;

import com.galravel.learningapp.bean.commonBean.Learn;
import java.util.List;

public class DocListBean {

    private List<Learn> learnList;
    private int pageCount;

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
