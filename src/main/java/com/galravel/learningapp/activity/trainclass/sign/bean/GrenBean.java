/*
 * Reply holder that names the current user's train class id and class user id, next to the usual
 * success flag and error text.
 */
package com.galravel.learningapp.activity.trainclass.sign.bean;

/**
 * The train class and class user of the current user.
 */
public class GrenBean {

    private boolean success;
    private String error;
    /**
     * Null if the reply has no data object; check it before reading the ids.
     */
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

        private String trainclassId;
        private String classuserId;

        public String getTrainclassId() {
            return trainclassId;
        }

        public String getClassuserId() {
            return classuserId;
        }
    }
}
