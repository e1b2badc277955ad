/*
 * Holds the reply for one review record. data has the plan document, training hours and logs,
 * video, score, year, term, review status, reject reason, remark, and the ids of the record and
 * its apprentice plan. Only the inner DataDTO is Serializable, so it alone can be put whole into
 * an Intent extra or Bundle.
 */
package com.galravel.learningapp.activity.newtypeapprentice.bean;

import java.io.Serializable;

public class AuditDetailsBean {

    private DataDTO data;

    public DataDTO getData() {
        return data;
    }

    public void setData(DataDTO data) {
        this.data = data;
    }

    /**
     * Every field is a String or an int, so the whole object serializes with no extra handling.
     */
    public static class DataDTO implements Serializable {

        private String planDocument;
        private String rejectReason;
        private String remark;
        /**
         * Defaults to 0 when absent, while the String fields stay null.
         */
        private int reviewStatus;
        private String score;
        /**
         * Term is a String here but an int in AuditBean's records, so the same value has different
         * types in the two beans.
         */
        private String term;
        private String trainHour;
        private String trainLogs;
        private String video;
        private String year;
        private String apprenticePlanId;
        private String id;

        public String getPlanDocument() {
            return planDocument;
        }

        public void setPlanDocument(String planDocument) {
            this.planDocument = planDocument;
        }

        public String getRejectReason() {
            return rejectReason;
        }

        public void setRejectReason(String rejectReason) {
            this.rejectReason = rejectReason;
        }

        public String getRemark() {
            return remark;
        }

        public void setRemark(String remark) {
            this.remark = remark;
        }

        public int getReviewStatus() {
            return reviewStatus;
        }

        public void setReviewStatus(int reviewStatus) {
            this.reviewStatus = reviewStatus;
        }

        public String getScore() {
            return score;
        }

        public void setScore(String score) {
            this.score = score;
        }

        public String getTerm() {
            return term;
        }

        public void setTerm(String term) {
            this.term = term;
        }

        public String getTrainHour() {
            return trainHour;
        }

        public void setTrainHour(String trainHour) {
            this.trainHour = trainHour;
        }

        public String getTrainLogs() {
            return trainLogs;
        }

        public void setTrainLogs(String trainLogs) {
            this.trainLogs = trainLogs;
        }

        public String getVideo() {
            return video;
        }

        public void setVideo(String video) {
            this.video = video;
        }

        public String getYear() {
            return year;
        }

        public void setYear(String year) {
            this.year = year;
        }

        public String getApprenticePlanId() {
            return apprenticePlanId;
        }

        public void setApprenticePlanId(String apprenticePlanId) {
            this.apprenticePlanId = apprenticePlanId;
        }

        public String getId() {
            return id;
        }

        public void setId(String id) {
            this.id = id;
        }
    }
}
