/*
 * Gson model for a paged list of answers. data wraps the records and a total. Each record carries
 * an answer's id, an image value, a time string, and the id and title of the question it answers.
 * Only getters and setters, with no logic. Field names are the JSON keys they bind to, so renaming
 * a field breaks its mapping. A key absent from the response leaves its field null.
 */
package com.galravel.forum.bean;

import java.util.List;

public class AnswerBean {

    private DataDTO data;

    public DataDTO getData() {
        return data;
    }

    public void setData(DataDTO data) {
        this.data = data;
    }

    public static class DataDTO {

        /**
         * null, not an empty list, when the response has no records key.
         */
        private List<RecordsDTO> records;
        /**
         * Integer rather than int, so a missing total reads as null, and unboxing that null into
         * an int throws a NullPointerException.
         */
        private Integer total;

        public List<RecordsDTO> getRecords() {
            return records;
        }

        public void setRecords(List<RecordsDTO> records) {
            this.records = records;
        }

        public Integer getTotal() {
            return total;
        }

        public void setTotal(Integer total) {
            this.total = total;
        }

        public static class RecordsDTO {

            private String id;
            private String img;
            private String oprTime;
            private String questionId;
            private String questionTitle;
            private String title;

            public String getId() {
                return id;
            }

            public void setId(String id) {
                this.id = id;
            }

            public String getImg() {
                return img;
            }

            public void setImg(String img) {
                this.img = img;
            }

            public String getOprTime() {
                return oprTime;
            }

            public void setOprTime(String oprTime) {
                this.oprTime = oprTime;
            }

            public String getQuestionId() {
                return questionId;
            }

            public void setQuestionId(String questionId) {
                this.questionId = questionId;
            }

            public String getQuestionTitle() {
                return questionTitle;
            }

            public void setQuestionTitle(String questionTitle) {
                this.questionTitle = questionTitle;
            }

            public String getTitle() {
                return title;
            }

            public void setTitle(String title) {
                this.title = title;
            }
        }
    }
}
