/*
 * Holds a hot-search entry's title, id and nums, all three as Strings.
 */
package com.galravel.learningapp.bean.search;

public class SearchHotBean {

    private String title;
    private String id;
    /**
     * nums is a String, so a reader that needs a number must parse it and handle non-numeric text.
     */
    private String nums;

    public String getTitle() {
        return title;
    }

    public void setTitle(String title) {
        this.title = title;
    }

    public String getId() {
        return id;
    }

    public void setId(String id) {
        this.id = id;
    }

    public String getNums() {
        return nums;
    }

    public void setNums(String nums) {
        this.nums = nums;
    }
}
