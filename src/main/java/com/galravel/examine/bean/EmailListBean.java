/*
 * Nested holder of a paged list: data wraps DataDTO, which carries pages and a list of RecordsDTO.
 * Each RecordsDTO describes one email with its sendEmailTime, sendError and an int status.
 */
package com.galravel.examine.bean;

import java.util.List;

public class EmailListBean {

    private DataDTO data;

    public DataDTO getData() {
        return data;
    }

    public void setData(DataDTO data) {
        this.data = data;
    }

    public static class DataDTO {

        /**
         * pages is a boxed Integer, so it reads null when not set, and unboxing that null into an
         * int throws NullPointerException.
         */
        private Integer pages;
        private List<RecordsDTO> records;

        public Integer getPages() {
            return pages;
        }

        public void setPages(Integer pages) {
            this.pages = pages;
        }

        public List<RecordsDTO> getRecords() {
            return records;
        }

        public void setRecords(List<RecordsDTO> records) {
            this.records = records;
        }

        public static class RecordsDTO {

            private String email;
            /**
             * sendEmailTime and sendError are kept as plain text; no date parsing or error
             * decoding happens in this class.
             */
            private String sendEmailTime;
            private String sendError;
            /**
             * status is a primitive int, so an unset status reads 0 rather than null, unlike pages
             * above.
             */
            private int status;

            public String getEmail() {
                return email;
            }

            public void setEmail(String email) {
                this.email = email;
            }

            public String getSendEmailTime() {
                return sendEmailTime;
            }

            public void setSendEmailTime(String sendEmailTime) {
                this.sendEmailTime = sendEmailTime;
            }

            public String getSendError() {
                return sendError;
            }

            public void setSendError(String sendError) {
                this.sendError = sendError;
            }

            public int getStatus() {
                return status;
            }

            public void setStatus(int status) {
                this.status = status;
            }
        }
    }
}
