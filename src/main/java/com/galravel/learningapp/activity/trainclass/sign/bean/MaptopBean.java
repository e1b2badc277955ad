/*
 * Reply holder for the user's sign-in state in a class: next to success and error, data carries an
 * integer status, the class and class user ids and the map zoom as text.
 */
package com.galravel.learningapp.activity.trainclass.sign.bean;

/**
 * Sign-in state of the current user in a train class.
 */
public class MaptopBean {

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

        /**
         * Reads 0 when the reply omits it, since it is a primitive.
         */
        private int status;
        private String trainclassId;
        private String classuserId;
        private String mapZoom;

        public int getStatus() {
            return status;
        }

        public String getTrainclassId() {
            return trainclassId;
        }

        public String getClassuserId() {
            return classuserId;
        }

        public String getMapZoom() {
            return mapZoom;
        }
    }
}
