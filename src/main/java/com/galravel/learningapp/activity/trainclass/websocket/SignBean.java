/*
 * Holds a roll-call answer as an integer type plus a nested SignDataBean with the live id, user
 * id, user name, company name and sign time, all kept as strings.
 * JWebSocketClientService.sendsignMessage serializes it into one text frame.
 */
package com.galravel.learningapp.activity.trainclass.websocket;

/**
 * A roll-call answer sent over the WebSocket.
 */
public class SignBean {

    /**
     * Not checked here: whatever the caller sets goes out unchanged, and an unset value stays 0.
     */
    private int type;
    private SignDataBean data;

    public int getType() {
        return type;
    }

    public void setType(int type) {
        this.type = type;
    }

    public SignDataBean getData() {
        return data;
    }

    public void setData(SignDataBean data) {
        this.data = data;
    }

    /**
     * Nothing in either class fills defaults, so fields the caller leaves unset remain null.
     */
    public static class SignDataBean {

        private String liveId;
        private String userId;
        private String userName;
        private String companyName;
        private String signTime;

        public String getLiveId() {
            return liveId;
        }

        public void setLiveId(String liveId) {
            this.liveId = liveId;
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

        public String getCompanyName() {
            return companyName;
        }

        public void setCompanyName(String companyName) {
            this.companyName = companyName;
        }

        public String getSignTime() {
            return signTime;
        }

        public void setSignTime(String signTime) {
            this.signTime = signTime;
        }
    }
}
