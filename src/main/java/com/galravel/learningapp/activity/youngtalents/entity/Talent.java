/*
 * Holds one person's data for display: company name, photo, title, user id and user name, all as
 * text with plain accessors.
 */
package com.galravel.learningapp.activity.youngtalents.entity;

public class Talent {

    private String companyName;
    private String photo;
    private String title;
    /**
     * The only identifier on the object; the other fields hold names, a title and photo text. None
     * of them is checked, so any may be null until set.
     */
    private String userId;
    private String userName;

    public String getCompanyName() {
        return companyName;
    }

    public void setCompanyName(String companyName) {
        this.companyName = companyName;
    }

    public String getPhoto() {
        return photo;
    }

    public void setPhoto(String photo) {
        this.photo = photo;
    }

    public String getTitle() {
        return title;
    }

    public void setTitle(String title) {
        this.title = title;
    }

    public String getUserId() {
        return userId;
    }

    public void setUserId(String userId) {
        this.userId = userId;
    }

    public String getUserName() {
        return userName;
    }

    public void setUserName(String userName) {
        this.userName = userName;
    }
}
