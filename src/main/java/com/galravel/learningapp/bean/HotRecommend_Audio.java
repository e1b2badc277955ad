/*
 * Holds a count as text, a first title and an int imgId for one entry, read and written through
 * plain accessors.
 */
package com.galravel.learningapp.bean;

public class HotRecommend_Audio {

    private String count;
    private String firstTitle;
    /**
     * Primitive int, so an entry built without setImgId has imgId 0.
     */
    private int imgId;

    public String getCount() {
        return count;
    }

    public void setCount(String count) {
        this.count = count;
    }

    public String getFirstTitle() {
        return firstTitle;
    }

    public void setFirstTitle(String firstTitle) {
        this.firstTitle = firstTitle;
    }

    public int getImgId() {
        return imgId;
    }

    public void setImgId(int imgId) {
        this.imgId = imgId;
    }
}
