/*
 * Response holder for an assessment's progress: a success flag, error text, and a DataDTO with
 * start and end times and five counts.
 */
package com.galravel.learningapp.activity.trainclass.bean;

/**
 * Progress of a class assessment.
 */
public class TrainClassAssessBean {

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
         * Times and counts all arrive as text. Any arithmetic on the counts needs parsing, and
         * nothing here relates the counts to each other.
         */
        private String startTime;
        private String endTime;
        private String number;
        /**
         * The assess and teacher counts come in to/no pairs, each pair as two separate strings.
         */
        private String toAssessNumber;
        private String noAssessNumber;
        private String toTeacherNumber;
        private String noTeacherNumber;

        public String getStartTime() {
            return startTime;
        }

        public String getEndTime() {
            return endTime;
        }

        public String getNumber() {
            return number;
        }

        public String getToAssessNumber() {
            return toAssessNumber;
        }

        public String getNoAssessNumber() {
            return noAssessNumber;
        }

        public String getToTeacherNumber() {
            return toTeacherNumber;
        }

        public String getNoTeacherNumber() {
            return noTeacherNumber;
        }
    }
}
