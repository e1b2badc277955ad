/*
 * Reply holder for a class's sign-in place, filled through its field names. Next to success and
 * error, data carries the class's name and code, its actual start and end as text, the applicant's
 * details, a time slot, a centre point, a map zoom and an allowed radius.
 */
package com.galravel.learningapp.activity.trainclass.sign.bean;

/**
 * The sign-in place and rules of a train class.
 */
public class MapBean {

    private boolean success;
    private String error;
    /**
     * Null when the reply has no data object.
     */
    private DataDTO data;

    public boolean isSuccess() {
        return success;
    }

    public String getError() {
        return error;
    }

    public DataDTO getData() {
        return data;
    }

    public static class DataDTO {

        private String name;
        private String classcode;
        private String actualStart;
        private String actualEnd;
        private String applicant;
        private String applicantIdCard;
        /**
         * Primitive, so an absent value reads as 0.
         */
        private int timeslot;
        /**
         * Latitude and longitude default to 0.0 when missing, so a missing pair gives the point
         * 0,0 instead of an error.
         */
        private double latitude;
        private double longitude;
        /**
         * The zoom arrives as text, so a caller that needs a number must parse it.
         */
        private String mapZoom;
        /**
         * In metres.
         */
        private double allowedRadius;

        public String getName() {
            return name;
        }

        public String getClasscode() {
            return classcode;
        }

        public String getActualStart() {
            return actualStart;
        }

        public String getActualEnd() {
            return actualEnd;
        }

        public String getApplicant() {
            return applicant;
        }

        public String getApplicantIdCard() {
            return applicantIdCard;
        }

        public int getTimeslot() {
            return timeslot;
        }

        public double getLatitude() {
            return latitude;
        }

        public double getLongitude() {
            return longitude;
        }

        public String getMapZoom() {
            return mapZoom;
        }

        public double getAllowedRadius() {
            return allowedRadius;
        }
    }
}
