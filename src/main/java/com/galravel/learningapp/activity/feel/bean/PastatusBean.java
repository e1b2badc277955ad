/*
 * Models a response that holds a msg string and a data object describing one class entry. That
 * entry has a class code and name, name, icnum, a list of receipts, and three amount fields
 * (tFoodPrice, tRoomPrice, tTrainPrice), each with its own Status field. All values are plain
 * fields with getters and setters and no logic.
 */
package com.galravel.learningapp.activity.feel.bean;

import java.util.List;

public class PastatusBean {

    private DataDTO data;
    private String msg;

    public DataDTO getData() {
        return data;
    }

    public void setData(DataDTO data) {
        this.data = data;
    }

    public String getMsg() {
        return msg;
    }

    public void setMsg(String msg) {
        this.msg = msg;
    }

    /**
     * Nested static class, so it can be created without an outer PastatusBean instance.
     */
    public static class DataDTO {

        private String classCode;
        private String className;
        private String icnum;
        private String name;
        /**
         * The same Parcelable FilestatusBean type that PayStatusPhotoActivity reads from an
         * Intent. These entries can therefore go into an Intent's Parcelable list unchanged.
         */
        private List<FilestatusBean> receiptList;
        /**
         * The amounts and their statuses are kept as strings, so any arithmetic or comparison must
         * parse them first, and a value that was never set stays null.
         */
        private String tFoodPrice;
        private String tFoodPriceStatus;
        private String tRoomPrice;
        private String tRoomPriceStatus;
        private String tTrainPrice;
        private String tTrainPriceStatus;

        public String getClassCode() {
            return classCode;
        }

        public void setClassCode(String classCode) {
            this.classCode = classCode;
        }

        public String getClassName() {
            return className;
        }

        public void setClassName(String className) {
            this.className = className;
        }

        public String getIcnum() {
            return icnum;
        }

        public void setIcnum(String icnum) {
            this.icnum = icnum;
        }

        public String getName() {
            return name;
        }

        public void setName(String name) {
            this.name = name;
        }

        public List<FilestatusBean> getReceiptList() {
            return receiptList;
        }

        public void setReceiptList(List<FilestatusBean> receiptList) {
            this.receiptList = receiptList;
        }

        /**
         * Accessor names capitalize the leading t, so getTFoodPrice reads the field tFoodPrice.
         */
        public String getTFoodPrice() {
            return tFoodPrice;
        }

        public void setTFoodPrice(String tFoodPrice) {
            this.tFoodPrice = tFoodPrice;
        }

        public String getTFoodPriceStatus() {
            return tFoodPriceStatus;
        }

        public void setTFoodPriceStatus(String tFoodPriceStatus) {
            this.tFoodPriceStatus = tFoodPriceStatus;
        }

        public String getTRoomPrice() {
            return tRoomPrice;
        }

        public void setTRoomPrice(String tRoomPrice) {
            this.tRoomPrice = tRoomPrice;
        }

        public String getTRoomPriceStatus() {
            return tRoomPriceStatus;
        }

        public void setTRoomPriceStatus(String tRoomPriceStatus) {
            this.tRoomPriceStatus = tRoomPriceStatus;
        }

        public String getTTrainPrice() {
            return tTrainPrice;
        }

        public void setTTrainPrice(String tTrainPrice) {
            this.tTrainPrice = tTrainPrice;
        }

        public String getTTrainPriceStatus() {
            return tTrainPriceStatus;
        }

        public void setTTrainPriceStatus(String tTrainPriceStatus) {
            this.tTrainPriceStatus = tTrainPriceStatus;
        }
    }
}
