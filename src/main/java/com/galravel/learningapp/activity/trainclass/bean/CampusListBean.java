package com.galravel.learningapp.activity.trainclass.bean;

/**
 * A campus filter entry of the statistics screens.
 */
public class CampusListBean {

    private String id;
    private String name;
    /**
     * Selection state of the row in the campus list; not sent by the server.
     */
    private boolean select;

    public String getId() {
        return id;
    }

    public void setId(String id) {
        this.id = id;
    }

    public String getName() {
        return name;
    }

    public void setName(String name) {
        this.name = name;
    }

    public boolean isSelect() {
        return select;
    }

    public void setSelect(boolean select) {
        this.select = select;
    }
}
