/*
 * Response envelope for a page of classes: a success flag, an error text and a DataDTO holding the
 * page count and the TrainClassItemBean records of that page.
 */
package com.galravel.learningapp.activity.trainclass.bean;

import java.util.List;

/**
 * A page of train classes.
 */
public class TrainClassListBean {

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
        private List<TrainClassItemBean> records;

        public int getPages() {
            return pages;
        }

        public List<TrainClassItemBean> getRecords() {
            return records;
        }
    }
}
