/*
 * Holds a response with an int code, a success flag, an error text and a DataDTO of five strings:
 * bedNum, buildingName, qrCodeData, roomFloor and roomName. The accessors store and return each
 * value unchanged.
 */
package com.galravel.learningapp.bean;

public class ZhusumaBean {

    /**
     * Kept apart from success, so the two can disagree; nothing here derives one from the other.
     */
    private int code;
    /**
     * Null until setData is called, so reading any DataDTO field needs a null check on this first.
     */
    private DataDTO data;
    private String error;
    private boolean success;

    public int getCode() {
        return code;
    }

    public void setCode(int code) {
        this.code = code;
    }

    public DataDTO getData() {
        return data;
    }

    public void setData(DataDTO data) {
        this.data = data;
    }

    public String getError() {
        return error;
    }

    public void setError(String error) {
        this.error = error;
    }

    public boolean isSuccess() {
        return success;
    }

    public void setSuccess(boolean success) {
        this.success = success;
    }

    public static class DataDTO {

        private String bedNum;
        private String buildingName;
        /**
         * Held as an opaque string; nothing here parses or renders it.
         */
        private String qrCodeData;
        /**
         * The floor is text like the other fields, so it has no numeric ordering unless parsed.
         */
        private String roomFloor;
        private String roomName;

        public String getBedNum() {
            return bedNum;
        }

        public void setBedNum(String bedNum) {
            this.bedNum = bedNum;
        }

        public String getBuildingName() {
            return buildingName;
        }

        public void setBuildingName(String buildingName) {
            this.buildingName = buildingName;
        }

        public String getQrCodeData() {
            return qrCodeData;
        }

        public void setQrCodeData(String qrCodeData) {
            this.qrCodeData = qrCodeData;
        }

        public String getRoomFloor() {
            return roomFloor;
        }

        public void setRoomFloor(String roomFloor) {
            this.roomFloor = roomFloor;
        }

        public String getRoomName() {
            return roomName;
        }

        public void setRoomName(String roomName) {
            this.roomName = roomName;
        }
    }
}
