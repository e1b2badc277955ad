/*
 * Response holder for one page of students in an assessment. The envelope holds a DataDTO with
 * totalNumber as text and a PageDTO. PageDTO has a pages count and a records list. Each record
 * gives a student's name, organization, encrypted cell, assessStatus and counts. No setters exist,
 * so every value is as received, and missing lists stay null.
 */
package com.galravel.learningapp.activity.trainclass.bean;

import java.util.List;

/**
 * A page of students with their assessment state.
 */
public class TrainClassAssessListBean {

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

        private String totalNumber;
        private PageDTO page;

        public String getTotalNumber() {
            return totalNumber;
        }

        public PageDTO getPage() {
            return page;
        }

        public static class PageDTO {

            /**
             * pages reads 0 when missing, while records can be null or empty; check both before
             * paging.
             */
            private int pages;
            private List<RecordsDTO> records;

            public int getPages() {
                return pages;
            }

            public List<RecordsDTO> getRecords() {
                return records;
            }

            public static class RecordsDTO {

                private String name;
                private String orgName;
                /**
                 * Encrypted with AESCryptos.
                 */
                private String cell;
                /**
                 * assessStatus is an int code; a missing value reads as 0.
                 */
                private int assessStatus;
                private String teacherNumber;
                /**
                 * Kept as text exactly as received, like teacherNumber.
                 */
                private String xk00211;

                public String getName() {
                    return name;
                }

                public String getOrgName() {
                    return orgName;
                }

                public String getCell() {
                    return cell;
                }

                public int getAssessStatus() {
                    return assessStatus;
                }

                public String getTeacherNumber() {
                    return teacherNumber;
                }

                public String getXk00211() {
                    return xk00211;
                }
            }
        }
    }
}
