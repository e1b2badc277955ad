/*
 * Wraps a numeric code, a message string and one nested DataDTO holding charge and accommodation
 * values. All members are stored fields with direct getters and setters, so the class converts,
 * validates and derives nothing. It differs from TrainPayMoney1Bean only in its status members, an
 * int code and a String msg where that class has a boolean and an error string; the nested record
 * has the same fields. No meaning is assigned to any code value here, and getData stays null until
 * set.
 */
package com.galravel.learningapp.activity.feel.bean;

public class TrainPayMoneyBean {

    /**
     * An int starts at 0 when never set, so a missing code cannot be told apart from an explicit
     * 0.
     */
    private int code;
    /**
     * May be null; nothing here supplies a default message.
     */
    private String msg;
    /**
     * getData hands back this very instance, so changes to the returned record are seen by every
     * holder of this envelope.
     */
    private DataDTO data;

    public int getCode() {
        return code;
    }

    public void setCode(int code) {
        this.code = code;
    }

    public String getMsg() {
        return msg;
    }

    public void setMsg(String msg) {
        this.msg = msg;
    }

    public DataDTO getData() {
        return data;
    }

    public void setData(DataDTO data) {
        this.data = data;
    }

    /**
     * Being static, it is constructed on its own with no outer instance; only the default
     * constructor exists, so Object and String fields start null and the two doubles 0.0.
     */
    public static class DataDTO {

        /**
         * Object-typed like most fields here: it can hold a number, a string or anything else, and
         * each reader must cast according to what was actually stored.
         */
        private Object id;
        private String tClassUserId;
        private Object tTrainPriceStatus;
        private Object tRoomPriceStatus;
        private Object tFoodPriceStatus;
        /**
         * The only price kept as a primitive double; tRoomPrice and tFoodPrice beside it are
         * Object, so summing the three needs a cast or parse for two of them.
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
         * Amounts stay as text; comparing them as strings orders "10" before "9", so convert to a
         * numeric type before any comparison or sum.
         */
        private String payableAmount;
        private String realityAmount;
        /**
         * Nothing keeps this in step with tRoomPrice or tFoodPrice; it changes only through
         * setRoomAndFoodPrice.
         */
        private double roomAndFoodPrice;

        public Object getId() {
            return id;
        }

        public void setId(Object id) {
            this.id = id;
        }

        /**
         * JavaBeans introspection keeps the name TClassUserId for this getter, because the first
         * two letters after get are both capitals, while the field is tClassUserId; mapping by
         * property and mapping by field therefore use different keys.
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

        /**
         * Returns 0.0 for a record whose price was never set, so a zero here is not proof that a
         * price was given.
         */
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
         * Returned without rounding, so if a caller stored the sum 0.1 + 0.2 it comes back as
         * 0.30000000000000004 and needs formatting before display.
         */
        public double getRoomAndFoodPrice() {
            return roomAndFoodPrice;
        }

        public void setRoomAndFoodPrice(double roomAndFoodPrice) {
            this.roomAndFoodPrice = roomAndFoodPrice;
        }
    }
}
