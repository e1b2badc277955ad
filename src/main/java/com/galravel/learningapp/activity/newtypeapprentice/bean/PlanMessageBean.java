/*
 * Holds a paged list of person records with an error text and a success flag, in the same data,
 * pages and records layout as JiduBean. Each record carries an idCard, name, major, org, traineeId
 * and workType, all strings. Every getter returns its field directly, so unset values read as
 * null, or as false for success.
 */
package com.galravel.learningapp.activity.newtypeapprentice.bean;

import java.util.List;

public class PlanMessageBean {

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
         * This is an Integer, so an unset page count is null; unbox it only after a null check.
         */
        private Integer pages;
        /**
         * The returned list is this bean's own list, so edits made through it are shared.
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

            private String idCard;
            private String major;
            private String name;
            private String org;
            /**
             * traineeId is a String, the same type as traineeId in JiduBean records.
             */
            private String traineeId;
            private String workType;

            public String getIdCard() {
                return idCard;
            }

            public void setIdCard(String idCard) {
                this.idCard = idCard;
            }

            public String getMajor() {
                return major;
            }

            public void setMajor(String major) {
                this.major = major;
            }

            public String getName() {
                return name;
            }

            public void setName(String name) {
                this.name = name;
            }

            public String getOrg() {
                return org;
            }

            public void setOrg(String org) {
                this.org = org;
            }

            public String getTraineeId() {
                return traineeId;
            }

            public void setTraineeId(String traineeId) {
                this.traineeId = traineeId;
            }

            public String getWorkType() {
                return workType;
            }

            public void setWorkType(String workType) {
                this.workType = workType;
            }
        }
    }
}
