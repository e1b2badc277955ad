/*
 * Holds the response for one train-class message: a success flag, error text, and the message's
 * id, title and class id.
 */
package com.galravel.learningapp.activity.trainclass.bean;

/**
 * One train-class message.
 */
public class MessageBean {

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

    /**
     * Null when the response has no data.
     */
    public static class DataDTO {

        private String id;
        private String title;
        /**
         * The id of the class the message belongs to.
         */
        private String trainclassid;

        public String getId() {
            return id;
        }

        public String getTitle() {
            return title;
        }

        public String getTrainclassid() {
            return trainclassid;
        }
    }
}
