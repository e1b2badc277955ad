/*
 * Holds a reply about one student in a training class: an error text and a success flag wrapping a
 * DataDTO. DataDTO carries identity and organisation fields, payable and actual amounts, and a
 * price plus an int status for each of the training, room and food fees. It also holds the class
 * name, an InvoicingDTO of tax and bank details, and a list of FilestatusBean receipts. All
 * members are plain fields with getters and setters. ReceiptListDTO alone implements Parcelable,
 * writing and reading its two strings in the same order.
 */
package com.galravel.learningapp.activity.trainclass.manger.student.bean;

import android.os.Parcel;
import android.os.Parcelable;

import com.galravel.learningapp.activity.feel.bean.FilestatusBean;

import java.util.List;

public class StudentDetailBean {

    /**
     * Outer wrapper: success and error describe the reply, and data carries the payload; data
     * stays null until set.
     */
    private String error;
    private boolean success;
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

    public DataDTO getData() {
        return data;
    }

    public void setData(DataDTO data) {
        this.data = data;
    }

    /**
     * Per-student payload. Ints default to 0 and doubles to 0.0 until set, so an unset fee status
     * reads 0 and an unset price reads 0.0.
     */
    public static class DataDTO {

        private String name;
        private String icnum;
        private String org;
        private String deptName;
        /**
         * Amounts are doubles, so sums of them carry binary rounding; for example, 0.1 + 0.2 gives
         * 0.30000000000000004.
         */
        private double payableAmount;
        private double realityAmount;
        // 培训费价格
        private double tTrainPrice;
        // 培训费状态
        private int tTrainPriceStatus;
        // 住宿费价格
        private double tRoomPrice;
        // 住宿费状态
        private int tRoomPriceStatus;
        // 餐费价格
        private double tFoodPrice;
        // 餐费状态
        private int tFoodPriceStatus;
        private String className;

        /**
         * Null until set, so callers must check it before reading any tax or bank field.
         */
        private InvoicingDTO invoicing;
        /**
         * Receipts are FilestatusBean items, not the nested ReceiptListDTO type.
         */
        private List<FilestatusBean> receiptList;

        public String getName() {
            return name;
        }

        public void setName(String name) {
            this.name = name;
        }

        public String getIcnum() {
            return icnum;
        }

        public void setIcnum(String icnum) {
            this.icnum = icnum;
        }

        public String getOrg() {
            return org;
        }

        public void setOrg(String org) {
            this.org = org;
        }

        public String getDeptName() {
            return deptName;
        }

        public void setDeptName(String deptName) {
            this.deptName = deptName;
        }

        /**
         * Getters capitalise the t prefix: getTTrainPriceStatus reads tTrainPriceStatus, so
         * searching by the getter name will not find the field.
         */
        public int getTTrainPriceStatus() {
            return tTrainPriceStatus;
        }

        public void setTTrainPriceStatus(int tTrainPriceStatus) {
            this.tTrainPriceStatus = tTrainPriceStatus;
        }

        public int getTRoomPriceStatus() {
            return tRoomPriceStatus;
        }

        public void setTRoomPriceStatus(int tRoomPriceStatus) {
            this.tRoomPriceStatus = tRoomPriceStatus;
        }

        public int getTFoodPriceStatus() {
            return tFoodPriceStatus;
        }

        public void setTFoodPriceStatus(int tFoodPriceStatus) {
            this.tFoodPriceStatus = tFoodPriceStatus;
        }

        public String getClassName() {
            return className;
        }

        public void setClassName(String className) {
            this.className = className;
        }

        public double getTTrainPrice() {
            return tTrainPrice;
        }

        public void setTTrainPrice(double tTrainPrice) {
            this.tTrainPrice = tTrainPrice;
        }

        public double getTFoodPrice() {
            return tFoodPrice;
        }

        public void setTFoodPrice(double tFoodPrice) {
            this.tFoodPrice = tFoodPrice;
        }

        public double getTRoomPrice() {
            return tRoomPrice;
        }

        public void setTRoomPrice(double tRoomPrice) {
            this.tRoomPrice = tRoomPrice;
        }

        public double getPayableAmount() {
            return payableAmount;
        }

        public void setPayableAmount(double payableAmount) {
            this.payableAmount = payableAmount;
        }

        public double getRealityAmount() {
            return realityAmount;
        }

        public void setRealityAmount(double realityAmount) {
            this.realityAmount = realityAmount;
        }

        public InvoicingDTO getInvoicing() {
            return invoicing;
        }

        public void setInvoicing(InvoicingDTO invoicing) {
            this.invoicing = invoicing;
        }

        public List<FilestatusBean> getReceiptList() {
            return receiptList;
        }

        public void setReceiptList(List<FilestatusBean> receiptList) {
            this.receiptList = receiptList;
        }

        /**
         * Invoice details, all held as strings. adress keeps that spelling in the field, getter
         * and setter alike.
         */
        public static class InvoicingDTO {

            private String taxCode;
            private String taxName;
            private String taxtype;
            private String taxTypeName;
            private String adress;
            private String phone;
            private String bankname;
            private String bankcode;

            public String getTaxName() {
                return taxName;
            }

            public void setTaxName(String taxName) {
                this.taxName = taxName;
            }

            public String getPhone() {
                return phone;
            }

            public void setPhone(String phone) {
                this.phone = phone;
            }

            public String getTaxCode() {
                return taxCode;
            }

            public void setTaxCode(String taxCode) {
                this.taxCode = taxCode;
            }

            public String getAdress() {
                return adress;
            }

            public void setAdress(String adress) {
                this.adress = adress;
            }

            public String getBankname() {
                return bankname;
            }

            public void setBankname(String bankname) {
                this.bankname = bankname;
            }

            public String getBankcode() {
                return bankcode;
            }

            public void setBankcode(String bankcode) {
                this.bankcode = bankcode;
            }

            public String getTaxtype() {
                return taxtype;
            }

            public void setTaxtype(String taxtype) {
                this.taxtype = taxtype;
            }

            public String getTaxTypeName() {
                return taxTypeName;
            }

            public void setTaxTypeName(String taxTypeName) {
                this.taxTypeName = taxTypeName;
            }
        }

        /**
         * Parcelable pair of strings; CREATOR calls the protected constructor when unparcelling.
         */
        public static class ReceiptListDTO implements Parcelable {

            private String id;
            private String address;

            /**
             * Reads id and then address, the order writeToParcel writes them. Swapping either side
             * would put the address into id.
             */
            protected ReceiptListDTO(Parcel in) {
                id = in.readString();
                address = in.readString();
            }

            public String getId() {
                return id;
            }

            public void setId(String id) {
                this.id = id;
            }

            public String getAddress() {
                return address;
            }

            public void setAddress(String address) {
                this.address = address;
            }

            @Override
            public int describeContents() {
                // 0 declares that the parcel holds no file descriptors.
                return 0;
            }

            @Override
            public void writeToParcel(Parcel dest, int flags) {
                dest.writeString(id);
                dest.writeString(address);
            }

            /**
             * Android looks up this static CREATOR field to rebuild instances; createFromParcel
             * delegates to the reading constructor.
             */
            public static final Creator<ReceiptListDTO> CREATOR = new Creator<ReceiptListDTO>() {
                @Override
                public ReceiptListDTO createFromParcel(Parcel in) {
                    return new ReceiptListDTO(in);
                }

                @Override
                public ReceiptListDTO[] newArray(int size) {
                    // Returns an array of nulls of the requested size, for the framework to fill.
                    return new ReceiptListDTO[size];
                }
            };
        }
    }
}
