/*
 * Nested holder of a paged list of exams: data wraps DataDTO with an Integer pages and a list of
 * RecordsDTO. Each RecordsDTO holds examId, examName, creator, examStartTime and examEndTime, all
 * as strings.
 */
package com.galravel.examine.bean;

import java.util.List;

public class TestListBean {

    private DataDTO data;

    public DataDTO getData() {
        return data;
    }

    public void setData(DataDTO data) {
        this.data = data;
    }

    public static class DataDTO {

        /**
         * pages is boxed, so it is null when unset, and unboxing it then throws
         * NullPointerException.
         */
        private Integer pages;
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

            private String creator;
            /**
             * examStartTime and examEndTime are text. Comparing them as strings orders them
             * character by character, which matches time order only when both share one
             * fixed-width format.
             */
            private String examEndTime;
            /**
             * examId is a String like every other RecordsDTO field; no field in this class is
             * checked or parsed.
             */
            private String examId;
            private String examName;
            private String examStartTime;

            public String getCreator() {
                return creator;
            }

            public void setCreator(String creator) {
                this.creator = creator;
            }

            public String getExamEndTime() {
                return examEndTime;
            }

            public void setExamEndTime(String examEndTime) {
                this.examEndTime = examEndTime;
            }

            public String getExamId() {
                return examId;
            }

            public void setExamId(String examId) {
                this.examId = examId;
            }

            public String getExamName() {
                return examName;
            }

            public void setExamName(String examName) {
                this.examName = examName;
            }

            public String getExamStartTime() {
                return examStartTime;
            }

            public void setExamStartTime(String examStartTime) {
                this.examStartTime = examStartTime;
            }
        }
    }
}
