/*
 * Holder of success and data, whose DataDTO wraps queList, a list of TitleEntity entries. Each of
 * those entries in turn holds its own childQuetypeList_ of children.
 */
package com.galravel.examine.entity;

import java.util.List;

public class AllTitleEntity {

    private DataDTO data;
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

        /**
         * queList stays null until set, and the list is stored by reference.
         */
        private List<TitleEntity> queList;

        public List<TitleEntity> getQueList() {
            return queList;
        }

        public void setQueList(List<TitleEntity> queList) {
            this.queList = queList;
        }
    }
}
