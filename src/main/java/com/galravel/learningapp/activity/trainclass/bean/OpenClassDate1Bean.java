/*
 * Holds one page of class rows for the training statistics, with a success flag and error text.
 */
package com.galravel.learningapp.activity.trainclass.bean;

import java.util.List;

/**
 * A page of class rows of the training statistics.
 */
public class OpenClassDate1Bean {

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
        /**
         * Uses the same DataListBean row type as the dataList in OpenClassDateBean, so one row
         * layout can serve both responses.
         */
        private List<DataListBean> records;

        public int getPages() {
            return pages;
        }

        public List<DataListBean> getRecords() {
            return records;
        }
    }
}
