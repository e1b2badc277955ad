/*
 * Stand-in for the Aliyun RTC SDK's AliRtcAuthInfo (com.alivc.rtc): the channel credentials the
 * app gets from its server.
 */
package com.alivc.rtc;

public class AliRtcAuthInfo {

    private String appid;
    private String nonce;
    private String[] gslb;
    private long timestamp;
    private String token;
    private String conferenceId;
    private String userId;

    public void setAppid(String appid) {
        this.appid = appid;
    }

    public void setNonce(String nonce) {
        this.nonce = nonce;
    }

    public void setGslb(String[] gslb) {
        this.gslb = gslb;
    }

    public void setTimestamp(long timestamp) {
        this.timestamp = timestamp;
    }

    public void setToken(String token) {
        this.token = token;
    }

    public void setConferenceId(String conferenceId) {
        this.conferenceId = conferenceId;
    }

    public String getConferenceId() {
        return conferenceId;
    }

    public void setUserId(String userId) {
        this.userId = userId;
    }

    public String getUserId() {
        return userId;
    }
}
