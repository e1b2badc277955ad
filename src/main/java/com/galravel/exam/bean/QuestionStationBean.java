/*
 * Carries a success flag and, under data, two lists: dicList of QuestionModule practice modules
 * and rows of QuestionStation stations.
 */
package com.galravel.exam.bean;

import java.util.List;

public class QuestionStationBean {

    private DataDTO data;
    /**
     * Defaults to false when never set, and data can be null whatever this holds.
     */
    private boolean success;

    public DataDTO getData() {
        return data;
    }

    public void setData(DataDTO data) {
        this.data = data;
    }

    public boolean isSuccess() {
        return success;
    }

    public void setSuccess(boolean success) {
        this.success = success;
    }

    public static class DataDTO {

        private List<QuestionModule> dicList;
        /**
         * Keeps the order given to setRows, since nothing here sorts by recommend or sortnum.
         */
        private List<QuestionStation> rows;

        public List<QuestionModule> getDicList() {
            return dicList;
        }

        public void setDicList(List<QuestionModule> dicList) {
            this.dicList = dicList;
        }

        public List<QuestionStation> getRows() {
            return rows;
        }

        public void setRows(List<QuestionStation> rows) {
            this.rows = rows;
        }
    }
}
