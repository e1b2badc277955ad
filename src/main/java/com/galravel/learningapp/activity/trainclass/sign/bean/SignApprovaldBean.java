/*
 * Reply holder for a paged list of make-up sign-in requests. data.pages is the page count and
 * data.records the rows of one page; each row describes who applied, for which class, date and
 * time slot, when, why, and the audit outcome. Rows also carry a selected flag that only the app
 * changes, so a list can track which rows the user picked.
 */
package com.galravel.learningapp.activity.trainclass.sign.bean;

import java.util.List;

/**
 * A page of make-up sign-in requests.
 */
public class SignApprovaldBean {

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
         * Reads 0 when absent.
         */
        private int pages;
        /**
         * Null, not empty, when the reply omits it.
         */
        private List<RecordsDTO> records;

        public int getPages() {
            return pages;
        }

        public List<RecordsDTO> getRecords() {
            return records;
        }

        public static class RecordsDTO {

            private String id;
            private String applicant;
            private String applicantIdCard;
            private String classname;
            private String classcode;
            private String signdate;
            /**
             * Primitive, so it reads 0 when absent.
             */
            private int timeslot;
            private String createtime;
            private String submitReason;
            private String aduittime;
            private String rejectReason;
            /**
             * Selection state of the row; not sent by the server.
             */
            private boolean selected;

            public String getId() {
                return id;
            }

            public String getApplicant() {
                return applicant;
            }

            public String getApplicantIdCard() {
                return applicantIdCard;
            }

            public String getClassname() {
                return classname;
            }

            public String getClasscode() {
                return classcode;
            }

            public String getSigndate() {
                return signdate;
            }

            public int getTimeslot() {
                return timeslot;
            }

            public String getCreatetime() {
                return createtime;
            }

            public String getSubmitReason() {
                return submitReason;
            }

            public String getAduittime() {
                return aduittime;
            }

            public String getRejectReason() {
                return rejectReason;
            }

            public boolean isSelected() {
                return selected;
            }

            /**
             * The only setter in the holder; every other field is read-only after parsing.
             */
            public void setSelected(boolean selected) {
                this.selected = selected;
            }
        }
    }
}
