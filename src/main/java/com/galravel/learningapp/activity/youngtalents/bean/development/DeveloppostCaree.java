/*
 * Holds one post's entry: the post name, a submitNum count kept as text, and a careeList of
 * Developcaree name and value pairs. Both types are Serializable, so the whole object serializes
 * as long as the List implementation does too.
 */
package com.galravel.learningapp.activity.youngtalents.bean.development;

import java.io.Serializable;
import java.util.List;

public class DeveloppostCaree implements Serializable {

    private List<Developcaree> careeList;
    private String postName;
    private String submitNum;

    public List<Developcaree> getCareeList() {
        return careeList;
    }

    public void setCareeList(List<Developcaree> careeList) {
        this.careeList = careeList;
    }

    public String getPostName() {
        return postName;
    }

    public void setPostName(String postName) {
        this.postName = postName;
    }

    public String getSubmitNum() {
        return submitNum;
    }

    public void setSubmitNum(String submitNum) {
        this.submitNum = submitNum;
    }
}
