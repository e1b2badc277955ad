package com.galravel.learningapp.global;

import java.io.Serializable;

/**
 * The update information of version.xml (see XMLParserUtil).
 */
public class VersionInfo implements Serializable {

    private int versionCode;
    /** Text shown in the update dialog. */
    private String displayMessage;
    /** Where the new package is downloaded from. */
    private String downloadURL;
    /** 0 when the update may be put off (the dialog then offers cancel). */
    private int is_update;
    private int islogout;

    public int getVersionCode() {
        return versionCode;
    }

    public void setVersionCode(int versionCode) {
        this.versionCode = versionCode;
    }

    public String getDisplayMessage() {
        return displayMessage;
    }

    public void setDisplayMessage(String displayMessage) {
        this.displayMessage = displayMessage;
    }

    public String getDownloadURL() {
        return downloadURL;
    }

    public void setDownloadURL(String downloadURL) {
        this.downloadURL = downloadURL;
    }

    public int getIs_update() {
        return is_update;
    }

    public void setIs_update(int is_update) {
        this.is_update = is_update;
    }

    public int getIslogout() {
        return islogout;
    }

    public void setIslogout(int islogout) {
        this.islogout = islogout;
    }
}
