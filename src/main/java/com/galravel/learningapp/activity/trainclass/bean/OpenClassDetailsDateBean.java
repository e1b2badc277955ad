/*
 * Response holder for open-class details: a success flag with error text, then two counts and one
 * page of DataListBean rows nested inside data. No field has a setter, so values reach the private
 * fields only by reflection or by code inside the class.
 */
package com.galravel.learningapp.activity.trainclass.bean;

import java.util.List;

/**
 * Class and participant counts with a page of class rows.
 */
public class OpenClassDetailsDateBean {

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

    /**
     * Both counts arrive as strings, so callers must parse them and handle null or non-numeric
     * text.
     */
    public static class DataDTO {

        private String classNum;
        private String classUserNum;
        private DataListDTO dataList;

        public String getClassNum() {
            return classNum;
        }

        public String getClassUserNum() {
            return classUserNum;
        }

        public DataListDTO getDataList() {
            return dataList;
        }

        public static class DataListDTO {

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
