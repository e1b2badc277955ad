package com.galravel.learningapp.activity.trainclass.websocket;

/**
 * A live-room message received over the WebSocket, or a chat history row turned into one.
 */
public class ChatMessage {

    private int type;
    /**
     * A map, a string or a number, depending on type.
     */
    private Object data;
    private String date;
    private String fromName;
    private String orgName;
    private String roleNames;
    private int teacherFlag;

    public int getType() {
        return type;
    }

    public void setType(int type) {
        this.type = type;
    }

    public Object getData() {
        return data;
    }

    public void setData(Object data) {
        this.data = data;
    }

    public String getDate() {
        return date;
    }

    public void setDate(String date) {
        this.date = date;
    }

    public String getFromName() {
        return fromName;
    }

    public void setFromName(String fromName) {
        this.fromName = fromName;
    }

    public String getOrgName() {
        return orgName;
    }

    public void setOrgName(String orgName) {
        this.orgName = orgName;
    }

    public String getRoleNames() {
        return roleNames;
    }

    public int getTeacherFlag() {
        return teacherFlag;
    }
}
