/*
 * Response envelope for a page of implementation files: a success flag, an error text and a
 * DataDTO holding the page count and the TrainImplItem records of that page.
 */
package com.galravel.learningapp.activity.trainclass.bean;

import java.util.List;

/**
 * A page of implementation files of a train class.
 */
public class TrainClassImplBean {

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
        private List<TrainImplItem> records;

        public int getPages() {
            return pages;
        }

        public List<TrainImplItem> getRecords() {
            return records;
        }
    }
}
