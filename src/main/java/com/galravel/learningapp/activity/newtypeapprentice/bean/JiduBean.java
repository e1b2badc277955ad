/*
 * Holds a paged list of records together with an error text and a success flag. The outer object
 * carries data, error and success; data carries a page count and the record list; each record
 * holds a score, images, a review status, term and year. Nothing here validates or derives values:
 * every getter returns its stored field, so unset fields keep Java defaults.
 */
package com.galravel.learningapp.activity.newtypeapprentice.bean;

import java.util.List;

public class JiduBean {

    /**
     * Null until setData runs, so check it before reading pages or records.
     */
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

    public static class DataDTO {

        /**
         * This is an Integer, not an int, so an unset count reads as null rather than 0, and
         * unboxing it without a null check throws NullPointerException.
         */
        private Integer pages;
        /**
         * getRecords returns this same list object, so any change made through it changes this
         * bean.
         */
        private List<RecordsDTO> records;

        public Integer getPages() {
            return pages;
        }

        public void setPages(Integer pages) {
            this.pages = pages;
        }

        public List<RecordsDTO> getRecords() {
            return records;
        }

        public void setRecords(List<RecordsDTO> records) {
            this.records = records;
        }

        public static class RecordsDTO {

            private String achievementScore;
            private String id;
            /**
             * imgPath is a list of strings while the other text fields are single strings; it is
             * null when unset.
             */
            private List<String> imgPath;
            /**
             * reviewStatus and term are primitive ints, so when unset they read as 0, which cannot
             * be told apart from an explicit 0.
             */
            private int reviewStatus;
            private String scoreMaterials;
            private int term;
            private String traineeId;
            private String year;

            public String getAchievementScore() {
                return achievementScore;
            }

            public void setAchievementScore(String achievementScore) {
                this.achievementScore = achievementScore;
            }

            public String getId() {
                return id;
            }

            public void setId(String id) {
                this.id = id;
            }

            public List<String> getImgPath() {
                return imgPath;
            }

            public void setImgPath(List<String> imgPath) {
                this.imgPath = imgPath;
            }

            public int getReviewStatus() {
                return reviewStatus;
            }

            public void setReviewStatus(int reviewStatus) {
                this.reviewStatus = reviewStatus;
            }

            public String getScoreMaterials() {
                return scoreMaterials;
            }

            public void setScoreMaterials(String scoreMaterials) {
                this.scoreMaterials = scoreMaterials;
            }

            public int getTerm() {
                return term;
            }

            public void setTerm(int term) {
                this.term = term;
            }

            public String getTraineeId() {
                return traineeId;
            }

            public void setTraineeId(String traineeId) {
                this.traineeId = traineeId;
            }

            public String getYear() {
                return year;
            }

            public void setYear(String year) {
                this.year = year;
            }
        }
    }
}
