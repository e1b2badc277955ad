/*
 * Holds one response page of users that can be added to a class: a page count and the user rows.
 * There are no setters, so the values come only from deserialization, which matches JSON keys to
 * these field names.
 */
package com.galravel.learningapp.activity.trainclass.bean;

import java.util.List;

/**
 * Page of users that can be added to a train class.
 */
public class AddClassUserBean {

    private DataDTO data;

    public DataDTO getData() {
        return data;
    }

    public static class DataDTO {

        /**
         * The page count as sent; 0 when the key is absent.
         */
        private int pages;
        /**
         * Null when the server sends no records, so callers must check it before iterating.
         */
        private List<RecordsDTO> records;

        public int getPages() {
            return pages;
        }

        public List<RecordsDTO> getRecords() {
            return records;
        }

        /**
         * One candidate user. Each field is a String, and any field the response omits is null.
         */
        public static class RecordsDTO {

            private String id;
            private String userName;
            private String orgName;
            private String idcard;
            /**
             * Encrypted with AESCryptos; callers decrypt it before use.
             */
            private String cell;

            public String getId() {
                return id;
            }

            public String getUserName() {
                return userName;
            }

            public String getOrgName() {
                return orgName;
            }

            public String getIdcard() {
                return idcard;
            }

            public String getCell() {
                return cell;
            }
        }
    }
}
