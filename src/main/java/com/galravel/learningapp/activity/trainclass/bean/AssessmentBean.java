/*
 * Holds the subject list of one class assessment, together with that assessment's id.
 */
package com.galravel.learningapp.activity.trainclass.bean;

import java.util.List;

/**
 * Assessment subjects of a class assessment.
 */
public class AssessmentBean {

    private DataDTO data;

    public DataDTO getData() {
        return data;
    }

    public static class DataDTO {

        /**
         * Identifies the assessment that these subjects belong to.
         */
        private String classassessid;
        /**
         * Null when the response carries no subjects.
         */
        private List<TrainAssess> classAssessSubjectList;

        public String getClassassessid() {
            return classassessid;
        }

        public List<TrainAssess> getClassAssessSubjectList() {
            return classAssessSubjectList;
        }
    }
}
