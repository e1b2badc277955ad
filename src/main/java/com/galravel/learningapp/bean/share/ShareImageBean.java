/*
 * Pairs an original URL string with a thumbnail URL string. It is Serializable and holds only
 * Strings, so the whole object can be written out, for example as an Intent extra.
 */
package com.galravel.learningapp.bean.share;

import java.io.Serializable;

public class ShareImageBean implements Serializable {

    private String originalURL;
    private String thumbnailURL;

    public String getOriginalURL() {
        return originalURL;
    }

    public void setOriginalURL(String originalURL) {
        this.originalURL = originalURL;
    }

    public String getThumbnailURL() {
        return thumbnailURL;
    }

    public void setThumbnailURL(String thumbnailURL) {
        this.thumbnailURL = thumbnailURL;
    }
}
