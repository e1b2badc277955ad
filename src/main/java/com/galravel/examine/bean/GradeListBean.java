/*
 * Nested holder of a paged list: data wraps DataDTO with pages and a list of RecordsDTO. Each
 * RecordsDTO holds code, examUser, idCard and score, all as text.
 */
package com.galravel.examine.bean;

import java.util.List;

public class GradeListBean {

    private DataDTO data;

    public DataDTO getData() {
        return data;
    }

    public void setData(DataDTO data) {
        this.data = data;
    }

    public static class DataDTO {

        /**
         * pages is a boxed Integer and reads null when unset. Assigning that null straight to an
         * int throws NullPointerException.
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

            private String code;
            private String examUser;
            private String idCard;
            /**
             * score is held as a String. Turning it into a number needs a parse such as
             * Double.parseDouble, which throws NumberFormatException on non-numeric text.
             */
            private String score;

            public String getCode() {
                return code;
            }

            public void setCode(String code) {
                this.code = code;
            }

            public String getExamUser() {
                return examUser;
            }

            public void setExamUser(String examUser) {
                this.examUser = examUser;
            }

            public String getIdCard() {
                return idCard;
            }

            public void setIdCard(String idCard) {
                this.idCard = idCard;
            }

            public String getScore() {
                return score;
            }

            public void setScore(String score) {
                this.score = score;
            }
        }
    }
}
