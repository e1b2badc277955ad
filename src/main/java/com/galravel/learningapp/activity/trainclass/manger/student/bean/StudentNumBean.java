/*
 * Holds a reply of per-class student counts: error, success and an int code around a DataDTO.
 * DataDTO carries the class id, a total count and five nested groups of counters: postal,
 * train_price, report, room_price and food_price. Each member is a plain field with a getter and
 * setter, with no logic or checks.
 */
package com.galravel.learningapp.activity.trainclass.manger.student.bean;

public class StudentNumBean {

    private String error;
    private boolean success;
    /**
     * Numeric code kept alongside success; nothing here ties its values to the success flag.
     */
    private int code;
    private DataDTO data;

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

    /**
     * Unset ints read 0 and unset nested groups read null, so getRoom_price() and its siblings
     * need a null check before use.
     */
    public static class DataDTO {
        private String trainClassId;
        /**
         * Total count, held apart from the grouped counters; nothing here checks that the groups
         * add up to it.
         */
        private int count;
        private PostalDTO postal;
        /**
         * Field names keep the underscore, as in train_price, and the accessors follow them:
         * getTrain_price and setTrain_price.
         */
        private TrainPriceDTO train_price;
        private ReportDTO report;
        private RoomPriceDTO room_price;
        private FoodPriceDTO food_price;

        public RoomPriceDTO getRoom_price() {
            return room_price;
        }

        public void setRoom_price(RoomPriceDTO room_price) {
            this.room_price = room_price;
        }

        public FoodPriceDTO getFood_price() {
            return food_price;
        }

        public void setFood_price(FoodPriceDTO food_price) {
            this.food_price = food_price;
        }

        public int getCount() {
            return count;
        }

        public void setCount(int count) {
            this.count = count;
        }

        public ReportDTO getReport() {
            return report;
        }

        public void setReport(ReportDTO report) {
            this.report = report;
        }

        public TrainPriceDTO getTrain_price() {
            return train_price;
        }

        public void setTrain_price(TrainPriceDTO train_price) {
            this.train_price = train_price;
        }

        public PostalDTO getPostal() {
            return postal;
        }

        public void setPostal(PostalDTO postal) {
            this.postal = postal;
        }

        public String getTrainClassId() {
            return trainClassId;
        }

        public void setTrainClassId(String trainClassId) {
            this.trainClassId = trainClassId;
        }

        /**
         * RoomPriceDTO, FoodPriceDTO and TrainPriceDTO each declare the same four counters
         * separately, so a field added to one is not added to the others.
         */
        public static class RoomPriceDTO {

            private int unPay;
            private int pay;
            private int noPay;
            private int todoPay;

            public int getUnPay() {
                return unPay;
            }

            public void setUnPay(int unPay) {
                this.unPay = unPay;
            }

            public int getPay() {
                return pay;
            }

            public void setPay(int pay) {
                this.pay = pay;
            }

            public int getNoPay() {
                return noPay;
            }

            public void setNoPay(int noPay) {
                this.noPay = noPay;
            }

            public int getTodoPay() {
                return todoPay;
            }

            public void setTodoPay(int todoPay) {
                this.todoPay = todoPay;
            }
        }

        public static class FoodPriceDTO {

            private int unPay;
            private int pay;
            private int noPay;
            private int todoPay;

            public int getUnPay() {
                return unPay;
            }

            public void setUnPay(int unPay) {
                this.unPay = unPay;
            }

            public int getPay() {
                return pay;
            }

            public void setPay(int pay) {
                this.pay = pay;
            }

            public int getNoPay() {
                return noPay;
            }

            public void setNoPay(int noPay) {
                this.noPay = noPay;
            }

            public int getTodoPay() {
                return todoPay;
            }

            public void setTodoPay(int todoPay) {
                this.todoPay = todoPay;
            }
        }

        /**
         * Two counters, unReport and report, unlike the four counters in each fee group.
         */
        public static class ReportDTO {

            private int unReport;
            private int report;

            public int getUnReport() {
                return unReport;
            }

            public void setUnReport(int unReport) {
                this.unReport = unReport;
            }

            public int getReport() {
                return report;
            }

            public void setReport(int report) {
                this.report = report;
            }
        }

        public static class TrainPriceDTO {

            private int unPay;
            private int pay;
            private int noPay;
            private int todoPay;

            public int getUnPay() {
                return unPay;
            }

            public void setUnPay(int unPay) {
                this.unPay = unPay;
            }

            public int getPay() {
                return pay;
            }

            public void setPay(int pay) {
                this.pay = pay;
            }

            public int getNoPay() {
                return noPay;
            }

            public void setNoPay(int noPay) {
                this.noPay = noPay;
            }

            public int getTodoPay() {
                return todoPay;
            }

            public void setTodoPay(int todoPay) {
                this.todoPay = todoPay;
            }
        }

        /**
         * Two counters, unPostal and postal, each 0 until set.
         */
        public static class PostalDTO {

            private int unPostal;
            private int postal;

            public int getUnPostal() {
                return unPostal;
            }

            public void setUnPostal(int unPostal) {
                this.unPostal = unPostal;
            }

            public int getPostal() {
                return postal;
            }

            public void setPostal(int postal) {
                this.postal = postal;
            }
        }
    }
}
