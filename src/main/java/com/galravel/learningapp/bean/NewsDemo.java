/*
 * Holds a brief, an image path and a title as strings for one item. No setter checks its value.
 */
package com.galravel.learningapp.bean;

public class NewsDemo {

    private String brief;
    /**
     * Kept exactly as given; nothing here resolves or validates the path.
     */
    private String img_path;
    private String title;

    public String getBrief() {
        return brief;
    }

    public void setBrief(String brief) {
        this.brief = brief;
    }

    public String getImg_path() {
        return img_path;
    }

    public void setImg_path(String img_path) {
        this.img_path = img_path;
    }

    public String getTitle() {
        return title;
    }

    public void setTitle(String title) {
        this.title = title;
    }
}
