/*
 * Holds a paged list reply mapped by GsonUtils. data carries the page count and a list of review
 * records, each with an id, plan name, year, term, creation time and review status.
 */
package com.galravel.learningapp.activity.newtypeapprentice.bean;

import java.util.List;

public class AuditBean {

    /**
     * Null when the reply has no data object.
     */
    private DataDTO data;

    public DataDTO getData() {
        return data;
    }

    public void setData(DataDTO data) {
        this.data = data;
    }

    public static class DataDTO {

        /**
         * Integer rather than int, so a missing count reads as null instead of 0 and must be
         * checked before unboxing.
         */
        private Integer pages;
        /**
         * Null when absent, not an empty list.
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

            private String createTime;
            private String id;
            private String planName;
            /**
             * Primitive ints default to 0 when the reply leaves these fields out, so 0 cannot be
             * told apart from missing.
             */
            private int reviewStatus;
            private int term;
            /**
             * Year is kept as text, while term is a number.
             */
            private String year;

            public String getCreateTime() {
                return createTime;
            }

            public void setCreateTime(String createTime) {
                this.createTime = createTime;
            }

            public String getId() {
                return id;
            }

            public void setId(String id) {
                this.id = id;
            }

            public String getPlanName() {
                return planName;
            }

            public void setPlanName(String planName) {
                this.planName = planName;
            }

            public int getReviewStatus() {
                return reviewStatus;
            }

            public void setReviewStatus(int reviewStatus) {
                this.reviewStatus = reviewStatus;
            }

            public int getTerm() {
                return term;
            }

            public void setTerm(int term) {
                this.term = term;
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
