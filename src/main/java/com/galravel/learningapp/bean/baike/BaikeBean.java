/*
 * Holds one entry's brief, id, pic and title, all as strings. Its getters and setters store and
 * return each value unchanged.
 */
package com.galravel.learningapp.bean.baike;

public class BaikeBean {

    private String brief;
    private String id;
    /**
     * Kept as given; nothing here loads or checks the picture reference.
     */
    private String pic;
    private String title;

    public String getBrief() {
        return brief;
    }

    public void setBrief(String brief) {
        this.brief = brief;
    }

    public String getId() {
        return id;
    }

    public void setId(String id) {
        this.id = id;
    }

    public String getPic() {
        return pic;
    }

    public void setPic(String pic) {
        this.pic = pic;
    }

    public String getTitle() {
        return title;
    }

    public void setTitle(String title) {
        this.title = title;
    }
}
