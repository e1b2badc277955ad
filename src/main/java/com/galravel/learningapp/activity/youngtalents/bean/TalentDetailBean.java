/*
 * Holds a DataDTO with an error string and a success flag. DataDTO carries a company name, a photo
 * string, a user name, a numeric user score and two score lists, one of strings and one of
 * doubles.
 */
package com.galravel.learningapp.activity.youngtalents.bean;

import java.util.List;

public class TalentDetailBean {

    private DataDTO data;
    private String error;
    private boolean success;

    public DataDTO getData() {
        return data;
    }

    public void setData(DataDTO data) {
        this.data = data;
    }

    public String getError() {
        return error;
    }

    public void setError(String error) {
        this.error = error;
    }

    public boolean isSuccess() {
        return success;
    }

    public void setSuccess(boolean success) {
        this.success = success;
    }

    /**
     * A static nested class, so it can be built without a TalentDetailBean instance; all six
     * fields are plain values with getters and setters.
     */
    public static class DataDTO {

        private String companyName;
        /**
         * Stored as given; nothing here checks or loads it.
         */
        private String photo;
        private List<String> scoreList;
        /**
         * Kept apart from scoreList; nothing here checks that the two lists line up or have equal
         * lengths.
         */
        private List<Double> scoreListValue;
        private String userName;
        /**
         * Reads 0.0 until setUserScore is called.
         */
        private double userScore;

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

        public List<String> getScoreList() {
            return scoreList;
        }

        public void setScoreList(List<String> scoreList) {
            this.scoreList = scoreList;
        }

        public List<Double> getScoreListValue() {
            return scoreListValue;
        }

        public void setScoreListValue(List<Double> scoreListValue) {
            this.scoreListValue = scoreListValue;
        }

        public String getUserName() {
            return userName;
        }

        public void setUserName(String userName) {
            this.userName = userName;
        }

        public double getUserScore() {
            return userScore;
        }

        public void setUserScore(double userScore) {
            this.userScore = userScore;
        }
    }
}
