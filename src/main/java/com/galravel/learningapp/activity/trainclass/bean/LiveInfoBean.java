/*
 * Holds the response for one live class: a success flag, error text, and a nested details object
 * that can be passed between screens. There are no setters, so the values come from the JSON keys
 * of the same names.
 */
package com.galravel.learningapp.activity.trainclass.bean;

import java.io.Serializable;

/**
 * Details of one live class.
 */
public class LiveInfoBean {

    private boolean success;
    private String error;
    /**
     * Null when the response has no data, so callers must check it before reading details.
     */
    private LiveingInfoBean data;

    public boolean isSuccess() {
        return success;
    }

    public String getError() {
        return error;
    }

    public LiveingInfoBean getData() {
        return data;
    }

    /**
     * Passed to the live screens as the "info" extra, hence Serializable.
     */
    public static class LiveingInfoBean implements Serializable {

        /**
         * Every field of this class is a String or an int, both serializable, so the whole object
         * can go into an extra; a field of a non-serializable type would break that.
         */
        private String name;
        private String starttime;
        private String lecturer;
        private String teacherId;
        private String teacherdesc;
        private String hostuniti;
        private String brief;
        private String appLivePath;
        /**
         * These five flags are primitive ints, so an absent key reads as 0 and cannot be told
         * apart from an explicit 0.
         */
        private int livemode;
        private int allowlianmai;
        private int allowrec;
        private int livestatus;
        private int status;

        public String getName() {
            return name;
        }

        public String getStarttime() {
            return starttime;
        }

        public String getLecturer() {
            return lecturer;
        }

        public String getTeacherId() {
            return teacherId;
        }

        public String getTeacherdesc() {
            return teacherdesc;
        }

        public String getHostuniti() {
            return hostuniti;
        }

        public String getBrief() {
            return brief;
        }

        public String getAppLivePath() {
            return appLivePath;
        }

        public int getLivemode() {
            return livemode;
        }

        public int getAllowlianmai() {
            return allowlianmai;
        }

        public int getAllowrec() {
            return allowrec;
        }

        public int getLivestatus() {
            return livestatus;
        }

        public int getStatus() {
            return status;
        }
    }
}
