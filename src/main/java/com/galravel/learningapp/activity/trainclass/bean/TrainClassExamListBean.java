/*
 * Response envelope for a page of exams with attendance figures. pages gives the page count, and
 * each RecordsDTO carries the fields ks00101, ks00102 and ks00108 as sent, plus the numbers of
 * users who joined and who did not.
 */
package com.galravel.learningapp.activity.trainclass.bean;

import java.util.List;

/**
 * A page of exams with their attendance counts.
 */
public class TrainClassExamListBean {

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

        private int pages;
        private List<RecordsDTO> records;

        public int getPages() {
            return pages;
        }

        public List<RecordsDTO> getRecords() {
            return records;
        }

        public static class RecordsDTO {

            private String ks00101;
            private String ks00102;
            private String ks00108;
            /**
             * Both attendance numbers arrive as strings, so callers parse them before any
             * arithmetic. An absent value leaves the field null, not "0".
             */
            private String joinUserNum;
            private String noJoinUserNum;

            public String getKs00101() {
                return ks00101;
            }

            public String getKs00102() {
                return ks00102;
            }

            public String getKs00108() {
                return ks00108;
            }

            public String getJoinUserNum() {
                return joinUserNum;
            }

            public String getNoJoinUserNum() {
                return noJoinUserNum;
            }
        }
    }
}
