/*
 * Response envelope for one notice: a success flag, an error text and a DataDTO with the title,
 * content, creation time, and the name and code of the class it belongs to. createtime is a plain
 * string as sent, so any ordering or formatting has to parse it first.
 */
package com.galravel.learningapp.activity.trainclass.bean;

/**
 * One train-class message with its class.
 */
public class TrainClassMessageBean {

    private boolean success;
    private String error;
    private DataDTO data;

    public boolean isSuccess() {
        return success;
    }

    public String getError() {
        return error;
    }

    public DataDTO getData() {
        return data;
    }

    public static class DataDTO {

        private String title;
        private String content;
        private String createtime;
        private String className;
        private String classCode;

        public String getTitle() {
            return title;
        }

        public String getContent() {
            return content;
        }

        public String getCreatetime() {
            return createtime;
        }

        public String getClassName() {
            return className;
        }

        public String getClassCode() {
            return classCode;
        }
    }
}
