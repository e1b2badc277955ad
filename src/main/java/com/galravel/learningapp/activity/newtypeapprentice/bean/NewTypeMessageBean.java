/*
 * Wraps one DataDTO with a person's name, idCard and workType and three credit figures. data is
 * null until setData runs.
 */
package com.galravel.learningapp.activity.newtypeapprentice.bean;

public class NewTypeMessageBean {

    private DataDTO data;

    public DataDTO getData() {
        return data;
    }

    public void setData(DataDTO data) {
        this.data = data;
    }

    public static class DataDTO {

        /**
         * The credit figures are strings, not numbers. Any sum or comparison of achieveCredit,
         * applyCredit and reviewedCredits must parse them first and handle null or non-numeric
         * text.
         */
        private String achieveCredit;
        private String applyCredit;
        /**
         * idCard is stored and returned as given, with no format check.
         */
        private String idCard;
        private String name;
        private String reviewedCredits;
        private String workType;

        public String getAchieveCredit() {
            return achieveCredit;
        }

        public void setAchieveCredit(String achieveCredit) {
            this.achieveCredit = achieveCredit;
        }

        public String getApplyCredit() {
            return applyCredit;
        }

        public void setApplyCredit(String applyCredit) {
            this.applyCredit = applyCredit;
        }

        public String getIdCard() {
            return idCard;
        }

        public void setIdCard(String idCard) {
            this.idCard = idCard;
        }

        public String getName() {
            return name;
        }

        public void setName(String name) {
            this.name = name;
        }

        public String getReviewedCredits() {
            return reviewedCredits;
        }

        public void setReviewedCredits(String reviewedCredits) {
            this.reviewedCredits = reviewedCredits;
        }

        public String getWorkType() {
            return workType;
        }

        public void setWorkType(String workType) {
            this.workType = workType;
        }
    }
}
