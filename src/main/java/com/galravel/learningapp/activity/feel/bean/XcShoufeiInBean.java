/*
 * Holds a code-and-message envelope around a paged price summary: the data level carries an int
 * number and four String totals, a paging object carries two int counters and a list of records,
 * and each record holds a name and price and status strings. Every level is plain fields with
 * getters and setters, so no total is computed from the records and no value is parsed. Reaching a
 * record means walking getData, getPriceInfoDtoPaging and getRecords, and each step returns null
 * until its setter has stored something.
 */
package com.galravel.learningapp.activity.feel.bean;

import java.util.List;

public class XcShoufeiInBean {

    /**
     * Defaults to 0 when unset, the same as an explicit 0.
     */
    private int code;
    private String msg;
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
     * A static nested type, so it needs no outer XcShoufeiInBean; its number field is a primitive
     * int and reads 0 when unset.
     */
    public static class DataDTO {

        private PriceInfoDtoPagingDTO priceInfoDtoPaging;
        private int number;
        /**
         * These four totals are strings, so "12.50" and "12.5" differ as text though equal as
         * numbers; parse before comparing or adding.
         */
        private String allPriceTotal;
        private String tfoodPriceTotal;
        private String troomPriceTotal;
        private String ttrainPriceTotal;

        public PriceInfoDtoPagingDTO getPriceInfoDtoPaging() {
            return priceInfoDtoPaging;
        }

        public void setPriceInfoDtoPaging(PriceInfoDtoPagingDTO priceInfoDtoPaging) {
            this.priceInfoDtoPaging = priceInfoDtoPaging;
        }

        public int getNumber() {
            return number;
        }

        public void setNumber(int number) {
            this.number = number;
        }

        public String getAllPriceTotal() {
            return allPriceTotal;
        }

        public void setAllPriceTotal(String allPriceTotal) {
            this.allPriceTotal = allPriceTotal;
        }

        /**
         * The JavaBeans rule decapitalizes TfoodPriceTotal to tfoodPriceTotal because only its
         * first letter is a capital, so this property name matches the field, unlike
         * getTTrainPrice in RecordsDTO, whose property stays TTrainPrice.
         */
        public String getTfoodPriceTotal() {
            return tfoodPriceTotal;
        }

        public void setTfoodPriceTotal(String tfoodPriceTotal) {
            this.tfoodPriceTotal = tfoodPriceTotal;
        }

        public String getTroomPriceTotal() {
            return troomPriceTotal;
        }

        public void setTroomPriceTotal(String troomPriceTotal) {
            this.troomPriceTotal = troomPriceTotal;
        }

        public String getTtrainPriceTotal() {
            return ttrainPriceTotal;
        }

        public void setTtrainPriceTotal(String ttrainPriceTotal) {
            this.ttrainPriceTotal = ttrainPriceTotal;
        }

        public static class PriceInfoDtoPagingDTO {

            /**
             * Neither total nor totalPageSize is checked against records; they hold whatever was
             * set, so records.size() may differ from either.
             */
            private int total;
            private int totalPageSize;
            private List<RecordsDTO> records;

            public int getTotal() {
                return total;
            }

            public void setTotal(int total) {
                this.total = total;
            }

            public int getTotalPageSize() {
                return totalPageSize;
            }

            public void setTotalPageSize(int totalPageSize) {
                this.totalPageSize = totalPageSize;
            }

            public List<RecordsDTO> getRecords() {
                return records;
            }

            /**
             * Stores the caller's list reference itself, and getRecords returns that same
             * reference, so adding or removing through either changes what the other sees; a null
             * list stays null.
             */
            public void setRecords(List<RecordsDTO> records) {
                this.records = records;
            }

            /**
             * Each entry holds an id string, a name and seven price and status strings; every
             * price is text here, whereas TrainPayMoneyBean.DataDTO keeps its train price as a
             * double.
             */
            public static class RecordsDTO {

                /**
                 * Named without the t prefix that tClassUserId carries in
                 * TrainPayMoneyBean.DataDTO and TrainPayMoney1Bean.DataDTO, so a name-based copy
                 * between these types will not match the two.
                 */
                private String classUserId;
                private String name;
                private String tTrainPrice;
                private String tRoomPrice;
                private String tFoodPrice;
                private String tTrainPriceStatus;
                private String tRoomPriceStatus;
                private String tFoodPriceStatus;
                private String totalPrice;

                public String getClassUserId() {
                    return classUserId;
                }

                public void setClassUserId(String classUserId) {
                    this.classUserId = classUserId;
                }

                public String getName() {
                    return name;
                }

                public void setName(String name) {
                    this.name = name;
                }

                public String getTTrainPrice() {
                    return tTrainPrice;
                }

                public void setTTrainPrice(String tTrainPrice) {
                    this.tTrainPrice = tTrainPrice;
                }

                public String getTRoomPrice() {
                    return tRoomPrice;
                }

                public void setTRoomPrice(String tRoomPrice) {
                    this.tRoomPrice = tRoomPrice;
                }

                public String getTFoodPrice() {
                    return tFoodPrice;
                }

                public void setTFoodPrice(String tFoodPrice) {
                    this.tFoodPrice = tFoodPrice;
                }

                public String getTTrainPriceStatus() {
                    return tTrainPriceStatus;
                }

                public void setTTrainPriceStatus(String tTrainPriceStatus) {
                    this.tTrainPriceStatus = tTrainPriceStatus;
                }

                public String getTRoomPriceStatus() {
                    return tRoomPriceStatus;
                }

                public void setTRoomPriceStatus(String tRoomPriceStatus) {
                    this.tRoomPriceStatus = tRoomPriceStatus;
                }

                public String getTFoodPriceStatus() {
                    return tFoodPriceStatus;
                }

                public void setTFoodPriceStatus(String tFoodPriceStatus) {
                    this.tFoodPriceStatus = tFoodPriceStatus;
                }

                /**
                 * Held as given; nothing here adds tTrainPrice, tRoomPrice and tFoodPrice to
                 * produce it.
                 */
                public String getTotalPrice() {
                    return totalPrice;
                }

                public void setTotalPrice(String totalPrice) {
                    this.totalPrice = totalPrice;
                }
            }
        }
    }
}
