/*
 * Wraps one nested DataDTO that holds two image strings. data is null until setData is called, so
 * callers must check it before reading either string.
 */
package com.galravel.learningapp.activity.newtypeapprentice.bean;

public class IdCardBean {

    private DataDTO data;

    public DataDTO getData() {
        return data;
    }

    public void setData(DataDTO data) {
        this.data = data;
    }

    /**
     * Both strings are stored exactly as given, with no parsing or checks, and either stays null
     * if it is never set.
     */
    public static class DataDTO {

        private String idCardConsImgs;
        private String idCardProsImgs;

        public String getIdCardConsImgs() {
            return idCardConsImgs;
        }

        public void setIdCardConsImgs(String idCardConsImgs) {
            this.idCardConsImgs = idCardConsImgs;
        }

        public String getIdCardProsImgs() {
            return idCardProsImgs;
        }

        public void setIdCardProsImgs(String idCardProsImgs) {
            this.idCardProsImgs = idCardProsImgs;
        }
    }
}
