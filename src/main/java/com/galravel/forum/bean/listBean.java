/*
 * Holds one page of records, each of which may carry one nested answer object. data holds the
 * records list and the total, and a record holds its own fields. Its questionAnswer holds the
 * answer's author, image, like count and title. Values pass through setters and getters unchanged,
 * and nested objects and lists are kept by reference.
 */
package com.galravel.forum.bean;

import java.util.List;

public class listBean {

    /**
     * Null until setData runs, so getData().getRecords() throws NullPointerException on an
     * unfilled bean.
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
         * Returned as the same list that was stored, so a caller that sorts or trims it changes
         * this bean.
         */
        private List<RecordsDTO> records;
        /**
         * An Integer that stays null when it is never set; unboxing it then throws
         * NullPointerException.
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

            /**
             * answerNum and type are ints, so a record built without them reads 0 for each.
             */
            private int answerNum;
            private String id;
            private String oprTime;
            /**
             * Null until setQuestionAnswer runs, so chained reads such as
             * getQuestionAnswer().getTitle() then throw NullPointerException.
             */
            private QuestionAnswerDTO questionAnswer;
            /**
             * The record's own title, separate from the title inside questionAnswer; the two are
             * set and read independently.
             */
            private String title;
            private int type;
            private String userName;

            public int getAnswerNum() {
                return answerNum;
            }

            public void setAnswerNum(int answerNum) {
                this.answerNum = answerNum;
            }

            public String getId() {
                return id;
            }

            public void setId(String id) {
                this.id = id;
            }

            public String getOprTime() {
                return oprTime;
            }

            public void setOprTime(String oprTime) {
                this.oprTime = oprTime;
            }

            public QuestionAnswerDTO getQuestionAnswer() {
                return questionAnswer;
            }

            public void setQuestionAnswer(QuestionAnswerDTO questionAnswer) {
                this.questionAnswer = questionAnswer;
            }

            public String getTitle() {
                return title;
            }

            public void setTitle(String title) {
                this.title = title;
            }

            public int getType() {
                return type;
            }

            public void setType(int type) {
                this.type = type;
            }

            public String getUserName() {
                return userName;
            }

            public void setUserName(String userName) {
                this.userName = userName;
            }

            /**
             * A static nested class, so it can be created without a RecordsDTO; a record links to
             * it only through setQuestionAnswer.
             */
            public static class QuestionAnswerDTO {

                private String img;
                /**
                 * An int here, whereas QuestionChoicenessBean keeps likeNum as a String; an unset
                 * value reads 0.
                 */
                private int likeNum;
                private String oprUserName;
                private String oprUserPhoto;
                private String teacherTechnical;
                private String title;

                public String getImg() {
                    return img;
                }

                public void setImg(String img) {
                    this.img = img;
                }

                public int getLikeNum() {
                    return likeNum;
                }

                public void setLikeNum(int likeNum) {
                    this.likeNum = likeNum;
                }

                public String getOprUserName() {
                    return oprUserName;
                }

                public void setOprUserName(String oprUserName) {
                    this.oprUserName = oprUserName;
                }

                public String getOprUserPhoto() {
                    return oprUserPhoto;
                }

                public void setOprUserPhoto(String oprUserPhoto) {
                    this.oprUserPhoto = oprUserPhoto;
                }

                public String getTeacherTechnical() {
                    return teacherTechnical;
                }

                public void setTeacherTechnical(String teacherTechnical) {
                    this.teacherTechnical = teacherTechnical;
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
}
