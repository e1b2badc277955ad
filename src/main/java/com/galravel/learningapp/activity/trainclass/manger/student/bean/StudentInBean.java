/*
 * Read-only holder filled through its field names, since it has no setters or constructor.
 * data.pages gives the page count and data.records the rows of one page; each row carries a
 * student's identity, placement, check-in time and four integer status flags.
 */
package com.galravel.learningapp.activity.trainclass.manger.student.bean;

import java.util.List;

/**
 * A page of students with their check-in and payment state.
 */
public class StudentInBean {

    /**
     * Null when the reply has no data object, so callers must check it before reading pages or
     * records.
     */
    private DataDTO data;

    public DataDTO getData() {
        return data;
    }

    public static class DataDTO {

        /**
         * Total page count; it reads 0 when absent, since it is a primitive int.
         */
        private int pages;
        /**
         * Rows of this page; null, not empty, if the reply omits them.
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
            private String name;
            /**
             * Encrypted with AESCryptos.
             */
            private String cell;
            private String icnum;
            private String deptName;
            private String roomName;
            /**
             * Kept as the server's text; nothing here parses it.
             */
            private String checkInTime;
            /**
             * The status flags are primitives, so a missing value reads as 0 rather than null.
             */
            private int postalStatus;
            private int tTrainPriceStatus;
            private int tRoomPriceStatus;
            private int tFoodPriceStatus;

            public String getId() {
                return id;
            }

            public String getName() {
                return name;
            }

            public String getCell() {
                return cell;
            }

            public String getIcnum() {
                return icnum;
            }

            public String getDeptName() {
                return deptName;
            }

            public String getRoomName() {
                return roomName;
            }

            public String getCheckInTime() {
                return checkInTime;
            }

            public int getPostalStatus() {
                return postalStatus;
            }

            public int getTTrainPriceStatus() {
                return tTrainPriceStatus;
            }

            public int getTRoomPriceStatus() {
                return tRoomPriceStatus;
            }

            public int getTFoodPriceStatus() {
                return tFoodPriceStatus;
            }
        }
    }
}
