/*
 * Holds the display data of one download row: two title strings, a size and a speed as text, and
 * three ints for downloadType, id and seekbar. Each field is set and read through its own accessor
 * with no range check.
 */
package com.galravel.learningapp.bean;

public class PersonalDownloadList {

    private String downloadSize;
    private String downloadSpeed;
    /**
     * No allowed values are defined here for this int; whatever the caller passes is stored.
     */
    private int downloadType;
    private int id;
    /**
     * Stored as given, so a caller that wants a bounded value must clamp it before calling
     * setSeekbar.
     */
    private int seekbar;
    private String titleFirst;
    private String titleSecond;

    public String getDownloadSize() {
        return downloadSize;
    }

    public void setDownloadSize(String downloadSize) {
        this.downloadSize = downloadSize;
    }

    public String getDownloadSpeed() {
        return downloadSpeed;
    }

    public void setDownloadSpeed(String downloadSpeed) {
        this.downloadSpeed = downloadSpeed;
    }

    public int getDownloadType() {
        return downloadType;
    }

    public void setDownloadType(int downloadType) {
        this.downloadType = downloadType;
    }

    public int getId() {
        return id;
    }

    public void setId(int id) {
        this.id = id;
    }

    public int getSeekbar() {
        return seekbar;
    }

    public void setSeekbar(int seekbar) {
        this.seekbar = seekbar;
    }

    public String getTitleFirst() {
        return titleFirst;
    }

    public void setTitleFirst(String titleFirst) {
        this.titleFirst = titleFirst;
    }

    public String getTitleSecond() {
        return titleSecond;
    }

    public void setTitleSecond(String titleSecond) {
        this.titleSecond = titleSecond;
    }
}
