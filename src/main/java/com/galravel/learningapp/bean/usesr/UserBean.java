/*
 * Holds a user entry: name, permission and url as Strings, and type as an int.
 */
package com.galravel.learningapp.bean.usesr;

public class UserBean {

    private String name;
    /**
     * permission is a single String. The class does not split or check it, so any list format
     * inside it is left to the reader.
     */
    private String permission;
    private int type;
    private String url;

    public String getName() {
        return name;
    }

    public void setName(String name) {
        this.name = name;
    }

    public String getPermission() {
        return permission;
    }

    public void setPermission(String permission) {
        this.permission = permission;
    }

    public int getType() {
        return type;
    }

    public void setType(int type) {
        this.type = type;
    }

    public String getUrl() {
        return url;
    }

    public void setUrl(String url) {
        this.url = url;
    }
}
