/*
 * Holder for the data object of an RTC sign-in answer, with no success or error fields of its own.
 */
package com.galravel.learningapp.activity.trainclass.bean;

/**
 * Sign-in data for joining an RTC channel.
 */
public class RtcBean {

    private DataDTO data;

    public DataDTO getData() {
        return data;
    }

    public static class DataDTO {

        private String appid;
        private String userid;
        private String nonce;
        /**
         * timestamp is a long, so an absent value reads as 0.
         */
        private long timestamp;
        private String token;
        /**
         * getGslb hands out this same array rather than a copy, so changes a caller makes to it
         * show through here.
         */
        private String[] gslb;

        public String getAppid() {
            return appid;
        }

        public String getUserid() {
            return userid;
        }

        public String getNonce() {
            return nonce;
        }

        public long getTimestamp() {
            return timestamp;
        }

        public String getToken() {
            return token;
        }

        public String[] getGslb() {
            return gslb;
        }
    }
}
