/*
 * Response envelope for the assessments of a class: a success flag, an error text and a list of
 * TrainEvaluationBean entries. Each entry is a flat, read-only record. Its start and end times
 * stay the strings the server sent, and its kind comes twice, as the number type and as the
 * display text typeName.
 */
package com.galravel.learningapp.activity.trainclass.bean;

import java.util.List;

/**
 * The assessments of a train class.
 */
public class TrainClassEvaluationBean {

    private boolean success;
    private String error;
    /**
     * May be null or empty, and nothing here substitutes an empty list, so callers check it before
     * iterating.
     */
    private List<TrainEvaluationBean> data;

    public boolean isSuccess() {
        return success;
    }

    public String getError() {
        return error;
    }

    public List<TrainEvaluationBean> getData() {
        return data;
    }

    public static class TrainEvaluationBean {

        private String id;
        private String name;
        private String trainclassid;
        private String teacherId;
        private String startTime;
        private String endTime;
        /**
         * type, status and isname are ints, so an absent value reads as 0, and no code here gives
         * their values a meaning.
         */
        private int type;
        private String typeName;
        private int status;
        private int isname;

        public String getId() {
            return id;
        }

        public String getName() {
            return name;
        }

        public String getTrainclassid() {
            return trainclassid;
        }

        public String getTeacherId() {
            return teacherId;
        }

        public String getStartTime() {
            return startTime;
        }

        public String getEndTime() {
            return endTime;
        }

        public int getType() {
            return type;
        }

        public String getTypeName() {
            return typeName;
        }

        public int getStatus() {
            return status;
        }

        public int getIsname() {
            return isname;
        }
    }
}
