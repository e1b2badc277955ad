/*
 * Holds one assessment subject: a name, a type string, an answer_ string, a list of AssessItem
 * items, and a subList of nested AssessSubject entries, so subjects form a tree. It is
 * Serializable, and serializing it also writes every item and nested subject reachable from it.
 */
package com.galravel.learningapp.bean.assess;

import java.io.Serializable;
import java.util.List;

public class AssessSubject implements Serializable {

    private String answer_;
    private List<AssessItem> items_;
    private String name;
    private List<AssessSubject> subList;
    private String type;

    public String getAnswer_() {
        return answer_;
    }

    public void setAnswer_(String answer_) {
        this.answer_ = answer_;
    }

    public List<AssessItem> getItems_() {
        return items_;
    }

    public void setItems_(List<AssessItem> items_) {
        this.items_ = items_;
    }

    public String getName() {
        return name;
    }

    public void setName(String name) {
        this.name = name;
    }

    public List<AssessSubject> getSubList() {
        return subList;
    }

    public void setSubList(List<AssessSubject> subList) {
        this.subList = subList;
    }

    public String getType() {
        return type;
    }

    public void setType(String type) {
        this.type = type;
    }
}
