/*
 * Carries a result envelope made of a boolean success flag, an error string and one nested DataDTO
 * record of charge and stay values. Every member is a plain field with a getter and setter, so
 * nothing is computed, checked or converted here, and values come back exactly as stored. The
 * nested record keeps most values as Object, two as double and two amounts as String, so callers
 * must cast or parse each one themselves. No call order is required, but getData returns null
 * until setData has run.
 */
package com.galravel.learningapp.activity.feel.bean;

/**
 * With no constructor of its own, the implicit no-argument constructor leaves success false and
 * error and data null until their setters run.
 */
public class TrainPayMoney1Bean {

    /**
     * A primitive boolean, so an instance never given a value reads as false, which looks the same
     * as an explicit false.
     */
    private boolean success;
    private String error;
    /**
     * Held by reference; getData returns the same DataDTO instance, so edits made through it
     * change this envelope's content.
     */
    private DataDTO data;

    public boolean isSuccess() {
        return success;
    }

    public void setSuccess(boolean success) {
        this.success = success;
    }

    public String getError() {
        return error;
    }

    public void setError(String error) {
        this.error = error;
    }

    public DataDTO getData() {
        return data;
    }

    public void setData(DataDTO data) {
        this.data = data;
    }

    /**
     * Static nested, so it can be created without an enclosing TrainPayMoney1Bean. Its fields
     * match TrainPayMoneyBean.DataDTO one for one, yet the two are separate types and neither can
     * be assigned to the other.
     */
    public static class DataDTO {

        /**
         * Like every Object-typed field below, it accepts any value or null, so reading code must
         * check the runtime type before treating it as a number, string or date.
         */
        private Object id;
        private String tClassUserId;
        private Object tTrainPriceStatus;
        private Object tRoomPriceStatus;
        private Object tFoodPriceStatus;
        /**
         * A primitive double defaults to 0.0, so an unset price and a real price of zero look the
         * same; binary floating point also holds most decimal fractions only approximately, e.g.
         * 0.1.
         */
        private double tTrainPrice;
        private Object tRoomPrice;
        private Object tFoodPrice;
        private Object tTrainPriceMethod;
        private Object tFoodPriceMethod;
        private Object tRoomPriceMethod;
        private Object tBreakfastNum;
        private Object tLunchNum;
        private Object tDinnerNum;
        private Object stayStartTime;
        private Object stayStopTime;
        private Object roomType;
        private Object roomDay;
        private Object lastOperTime;
        private Object lastOperUser;
        private Object sendStatus;
        private Object sendErrorReason;
        /**
         * Kept as String, unlike the double price fields, so no arithmetic is possible without
         * parsing, and text that is not a number fails only when some caller parses it.
         */
        private String payableAmount;
        private String realityAmount;
        /**
         * Stored as given; nothing in this class adds tRoomPrice and tFoodPrice into it.
         */
        private double roomAndFoodPrice;

        public Object getId() {
            return id;
        }

        public void setId(Object id) {
            this.id = id;
        }

        /**
         * Under the JavaBeans naming rule a getter named getTClassUserId yields the property name
         * TClassUserId, because a name whose first two letters are capitals is not decapitalized;
         * tools that match by property rather than by field see that name, not tClassUserId.
         */
        public String getTClassUserId() {
            return tClassUserId;
        }

        public void setTClassUserId(String tClassUserId) {
            this.tClassUserId = tClassUserId;
        }

        public Object getTTrainPriceStatus() {
            return tTrainPriceStatus;
        }

        public void setTTrainPriceStatus(Object tTrainPriceStatus) {
            this.tTrainPriceStatus = tTrainPriceStatus;
        }

        public Object getTRoomPriceStatus() {
            return tRoomPriceStatus;
        }

        public void setTRoomPriceStatus(Object tRoomPriceStatus) {
            this.tRoomPriceStatus = tRoomPriceStatus;
        }

        public Object getTFoodPriceStatus() {
            return tFoodPriceStatus;
        }

        public void setTFoodPriceStatus(Object tFoodPriceStatus) {
            this.tFoodPriceStatus = tFoodPriceStatus;
        }

        public double getTTrainPrice() {
            return tTrainPrice;
        }

        public void setTTrainPrice(double tTrainPrice) {
            this.tTrainPrice = tTrainPrice;
        }

        public Object getTRoomPrice() {
            return tRoomPrice;
        }

        public void setTRoomPrice(Object tRoomPrice) {
            this.tRoomPrice = tRoomPrice;
        }

        public Object getTFoodPrice() {
            return tFoodPrice;
        }

        public void setTFoodPrice(Object tFoodPrice) {
            this.tFoodPrice = tFoodPrice;
        }

        public Object getTTrainPriceMethod() {
            return tTrainPriceMethod;
        }

        public void setTTrainPriceMethod(Object tTrainPriceMethod) {
            this.tTrainPriceMethod = tTrainPriceMethod;
        }

        public Object getTFoodPriceMethod() {
            return tFoodPriceMethod;
        }

        public void setTFoodPriceMethod(Object tFoodPriceMethod) {
            this.tFoodPriceMethod = tFoodPriceMethod;
        }

        public Object getTRoomPriceMethod() {
            return tRoomPriceMethod;
        }

        public void setTRoomPriceMethod(Object tRoomPriceMethod) {
            this.tRoomPriceMethod = tRoomPriceMethod;
        }

        public Object getTBreakfastNum() {
            return tBreakfastNum;
        }

        public void setTBreakfastNum(Object tBreakfastNum) {
            this.tBreakfastNum = tBreakfastNum;
        }

        public Object getTLunchNum() {
            return tLunchNum;
        }

        public void setTLunchNum(Object tLunchNum) {
            this.tLunchNum = tLunchNum;
        }

        public Object getTDinnerNum() {
            return tDinnerNum;
        }

        public void setTDinnerNum(Object tDinnerNum) {
            this.tDinnerNum = tDinnerNum;
        }

        public Object getStayStartTime() {
            return stayStartTime;
        }

        public void setStayStartTime(Object stayStartTime) {
            this.stayStartTime = stayStartTime;
        }

        public Object getStayStopTime() {
            return stayStopTime;
        }

        public void setStayStopTime(Object stayStopTime) {
            this.stayStopTime = stayStopTime;
        }

        public Object getRoomType() {
            return roomType;
        }

        public void setRoomType(Object roomType) {
            this.roomType = roomType;
        }

        public Object getRoomDay() {
            return roomDay;
        }

        public void setRoomDay(Object roomDay) {
            this.roomDay = roomDay;
        }

        public Object getLastOperTime() {
            return lastOperTime;
        }

        public void setLastOperTime(Object lastOperTime) {
            this.lastOperTime = lastOperTime;
        }

        public Object getLastOperUser() {
            return lastOperUser;
        }

        public void setLastOperUser(Object lastOperUser) {
            this.lastOperUser = lastOperUser;
        }

        public Object getSendStatus() {
            return sendStatus;
        }

        public void setSendStatus(Object sendStatus) {
            this.sendStatus = sendStatus;
        }

        public Object getSendErrorReason() {
            return sendErrorReason;
        }

        public void setSendErrorReason(Object sendErrorReason) {
            this.sendErrorReason = sendErrorReason;
        }

        public String getPayableAmount() {
            return payableAmount;
        }

        public void setPayableAmount(String payableAmount) {
            this.payableAmount = payableAmount;
        }

        public String getRealityAmount() {
            return realityAmount;
        }

        public void setRealityAmount(String realityAmount) {
            this.realityAmount = realityAmount;
        }

        /**
         * Returns the stored double unchanged, so 0.0 may mean either a real zero or that
         * setRoomAndFoodPrice was never called.
         */
        public double getRoomAndFoodPrice() {
            return roomAndFoodPrice;
        }

        public void setRoomAndFoodPrice(double roomAndFoodPrice) {
            this.roomAndFoodPrice = roomAndFoodPrice;
        }
    }
}
