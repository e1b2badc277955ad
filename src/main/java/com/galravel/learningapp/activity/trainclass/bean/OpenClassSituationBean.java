/*
 * Response holder for open-class counts by period. It has a success flag, error text and a
 * DataDTO. DataDTO holds five period counts as strings, openDay, a boolean flag, the campus list
 * and a page of DataListBean rows. Private fields have no setters, so they are filled
 * reflectively. Absent entries stay null, or false and 0 for the primitives.
 */
package com.galravel.learningapp.activity.trainclass.bean;

import java.util.List;

/**
 * Counts of open classes by period, with the campus filter and class rows.
 */
public class OpenClassSituationBean {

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

        private String nowCount;
        private String weekCount;
        private String nextWeekCount;
        private String monthCount;
        private String yearCount;
        private String openDay;
        /**
         * flag is a primitive, so a missing value reads as false and cannot be told apart from an
         * explicit false.
         */
        private boolean flag;
        private List<CampusListBean> campusList;
        private DataListDTO dataList;

        public String getNowCount() {
            return nowCount;
        }

        public String getWeekCount() {
            return weekCount;
        }

        public String getNextWeekCount() {
            return nextWeekCount;
        }

        public String getMonthCount() {
            return monthCount;
        }

        public String getYearCount() {
            return yearCount;
        }

        public String getOpenDay() {
            return openDay;
        }

        public boolean isFlag() {
            return flag;
        }

        public List<CampusListBean> getCampusList() {
            return campusList;
        }

        public DataListDTO getDataList() {
            return dataList;
        }

        public static class DataListDTO {

            /**
             * pages is an int, so a missing value reads as 0, while records can still be null.
             */
            private int pages;
            private List<DataListBean> records;

            public int getPages() {
                return pages;
            }

            public List<DataListBean> getRecords() {
                return records;
            }
        }
    }
}
