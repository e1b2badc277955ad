/*
 * Reply holder for a paged sign-in history: each record is one date with a list of entries, and
 * each entry gives its time slot, sign status, audit status and a reissue id.
 */
package com.galravel.learningapp.activity.trainclass.sign.bean;

import java.util.List;

/**
 * A page of sign-in records, one entry per day.
 */
public class SignRecordBean {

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
         * Page count; it reads 0 when absent.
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

            private String date;
            /**
             * Null rather than empty if the reply gives a day no entries.
             */
            private List<SignListDTO> signList;

            public String getDate() {
                return date;
            }

            public List<SignListDTO> getSignList() {
                return signList;
            }

            public static class SignListDTO {

                private int timeslot;
                /**
                 * signstatus and auditStatus are primitives, so absent values read as 0.
                 */
                private int signstatus;
                /**
                 * Kept as text; null when the reply has none.
                 */
                private String reissueid;
                private int auditStatus;

                public int getTimeslot() {
                    return timeslot;
                }

                public int getSignstatus() {
                    return signstatus;
                }

                public String getReissueid() {
                    return reissueid;
                }

                public int getAuditStatus() {
                    return auditStatus;
                }
            }
        }
    }
}
