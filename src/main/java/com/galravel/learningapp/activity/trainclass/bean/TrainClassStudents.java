/*
 * Response for the students of a class. It has no success flag, so callers can check only error
 * and data. StudentsBean pairs two int report counts with four string figures, and wraps the
 * student page in ClassUserListDTO, whose pages and StudentsItem records work like the other paged
 * lists here.
 */
package com.galravel.learningapp.activity.trainclass.bean;

import java.util.List;

/**
 * Students of a train class with report and payment counts.
 */
public class TrainClassStudents {

    private String error;
    private StudentsBean data;

    public String getError() {
        return error;
    }

    public StudentsBean getData() {
        return data;
    }

    public static class StudentsBean {

        private int classReportUserCount;
        private int noReportUserCount;
        /**
         * These four figures are strings, unlike the two int counts above. They need parsing
         * before arithmetic, and an absent one is null.
         */
        private String classPriceUser;
        private String noPriceUser;
        private String notPriceUser;
        private String daijiao;
        private ClassUserListDTO classUserList;

        public int getClassReportUserCount() {
            return classReportUserCount;
        }

        public int getNoReportUserCount() {
            return noReportUserCount;
        }

        public String getClassPriceUser() {
            return classPriceUser;
        }

        public String getNoPriceUser() {
            return noPriceUser;
        }

        public String getNotPriceUser() {
            return notPriceUser;
        }

        public String getDaijiao() {
            return daijiao;
        }

        public ClassUserListDTO getClassUserList() {
            return classUserList;
        }

        /**
         * Paged like the other lists: pages is the page count, and records holds only the current
         * page.
         */
        public static class ClassUserListDTO {

            private int pages;
            private List<StudentsItem> records;

            public int getPages() {
                return pages;
            }

            public List<StudentsItem> getRecords() {
                return records;
            }
        }
    }
}
