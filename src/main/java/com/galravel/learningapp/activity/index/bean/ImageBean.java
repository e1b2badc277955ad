/*
 * Pairs a thumbnail URL with an original URL. Both are plain strings with no checks, so either may
 * be null.
 */
package com.galravel.learningapp.activity.index.bean;

public class ImageBean {

    private String thumbnailURL;
    private String originalURL;

    public String getThumbnailURL() {
        return thumbnailURL;
    }

    public void setThumbnailURL(String thumbnailURL) {
        this.thumbnailURL = thumbnailURL;
    }

    public String getOriginalURL() {
        return originalURL;
    }

    public void setOriginalURL(String originalURL) {
        this.originalURL = originalURL;
    }
}
