/*
 * Holds one image entry, a count and a URL, as plain fields with matching getters and setters and
 * no checks on either value.
 */
package com.galravel.learningapp.bean.doc;

public class DocImageBean {

    private int imageCount;
    private String imageUrl;

    public int getImageCount() {
        return imageCount;
    }

    public void setImageCount(int imageCount) {
        this.imageCount = imageCount;
    }

    public String getImageUrl() {
        return imageUrl;
    }

    public void setImageUrl(String imageUrl) {
        this.imageUrl = imageUrl;
    }
}
