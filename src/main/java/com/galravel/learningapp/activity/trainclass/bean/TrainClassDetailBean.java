/*
 * Wraps a detail response made of a success flag, an error string and one TrainDetailBean, and
 * makes both the wrapper and the nested bean Parcelable. The outer writeToParcel emits success as
 * a byte, then the error text, then the nested bean through writeParcelable. writeParcelable
 * records the bean's class name so that readParcelable can find its CREATOR through the given
 * class loader. TrainDetailBean then writes a fixed sequence of strings, ints, a double and a
 * teacher list, and its protected constructor reads that same sequence back.
 */
package com.galravel.learningapp.activity.trainclass.bean;

import android.os.Parcel;
import android.os.Parcelable;

import java.util.List;

public class TrainClassDetailBean implements Parcelable {

    private boolean success;
    private String error;
    private TrainDetailBean data;

    protected TrainClassDetailBean(Parcel in) {
        // Any nonzero byte reads as true, matching the 1 or 0 written in writeToParcel.
        success = in.readByte() != 0;
        error = in.readString();
        // TrainDetailBean's class loader lets readParcelable resolve the class name that
        // writeParcelable stored. A null data written there reads back as null.
        data = in.readParcelable(TrainDetailBean.class.getClassLoader());
    }

    public static final Creator<TrainClassDetailBean> CREATOR = new Creator<TrainClassDetailBean>() {
        @Override
        public TrainClassDetailBean createFromParcel(Parcel in) {
            return new TrainClassDetailBean(in);
        }

        @Override
        public TrainClassDetailBean[] newArray(int size) {
            return new TrainClassDetailBean[size];
        }
    };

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

    public TrainDetailBean getData() {
        return data;
    }

    public void setData(TrainDetailBean data) {
        this.data = data;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeByte((byte) (success ? 1 : 0));
        dest.writeString(error);
        // flags are passed through so the nested bean is written with the same context as this
        // wrapper.
        dest.writeParcelable(data, flags);
    }

    @Override
    public int describeContents() {
        return 0;
    }

    /**
     * Holds the class detail fields. Sixteen of them cross the parcel: id, name, actualStart,
     * actualEnd, classcode, address, guidePath, signupStart, signupEnd, train_status, trainHour,
     * allowReportStatus, allowReportType, trainStyle, signupStatus and classteacherList. The
     * remaining fields (promiss, promiss_content, payAddress, payAddressVal, payCell and the three
     * Integer statuses) are never written. A copy rebuilt from a parcel holds them at 0 or null.
     */
    public static class TrainDetailBean implements Parcelable {

        private String id;
        private String name;
        private String classcode;
        private String actualStart;
        private String actualEnd;
        private String address;
        private double trainHour;
        private int signupStatus;
        private String guidePath;//签到引导页
        private String signupStart;
        private String signupEnd;
        private int train_status;
        private int allowReportStatus;
        private int allowReportType;
        private int trainStyle;
        private String promiss_content;
        private int promiss;
        private String payAddress;
        private String payAddressVal;
        private String payCell;
        /**
         * invoiceStatus, trainPriceStatus and invoiceSubmitStatus are boxed Integer, so they stay
         * null until set, while the int fields default to 0. Unboxing them without a null check
         * throws a NullPointerException.
         */
        private Integer invoiceStatus;
        private Integer trainPriceStatus;
        private Integer invoiceSubmitStatus;
        private List<Teacher> classteacherList;

        public String getPayAddressVal() {
            return payAddressVal;
        }

        public void setPayAddressVal(String payAddressVal) {
            this.payAddressVal = payAddressVal;
        }

        public Integer getInvoiceStatus() {
            return invoiceStatus;
        }

        public void setInvoiceStatus(Integer invoiceStatus) {
            this.invoiceStatus = invoiceStatus;
        }

        public Integer getTrainPriceStatus() {
            return trainPriceStatus;
        }

        public void setTrainPriceStatus(Integer trainPriceStatus) {
            this.trainPriceStatus = trainPriceStatus;
        }

        public Integer getInvoiceSubmitStatus() {
            return invoiceSubmitStatus;
        }

        public void setInvoiceSubmitStatus(Integer invoiceSubmitStatus) {
            this.invoiceSubmitStatus = invoiceSubmitStatus;
        }

        public String getPayAddress() {
            return payAddress;
        }

        public void setPayAddress(String payAddress) {
            this.payAddress = payAddress;
        }

        public String getPayCell() {
            return payCell;
        }

        public void setPayCell(String payCell) {
            this.payCell = payCell;
        }

        /**
         * Returns the same static CREATOR instance declared below, for callers that reach it
         * through a method instead of the field.
         */
        public static Creator<TrainDetailBean> getCREATOR() {
            return CREATOR;
        }

        public String getPromiss_content() {
            return promiss_content;
        }

        public void setPromiss_content(String promiss_content) {
            this.promiss_content = promiss_content;
        }

        public int getPromiss() {
            return promiss;
        }

        public void setPromiss(int promiss) {
            this.promiss = promiss;
        }

        /**
         * Reads in write order, which differs from the declaration order. classcode comes after
         * actualStart and actualEnd, and trainHour is read between train_status and
         * allowReportStatus. Any new parceled field must go at the same position here and in
         * writeToParcel.
         */
        protected TrainDetailBean(Parcel in) {
            id = in.readString();
            name = in.readString();
            actualStart = in.readString();
            actualEnd = in.readString();
            classcode = in.readString();
            address = in.readString();
            guidePath = in.readString();
            signupStart = in.readString();
            signupEnd = in.readString();
            train_status = in.readInt();
            trainHour = in.readDouble();
            allowReportStatus = in.readInt();
            allowReportType = in.readInt();
            trainStyle = in.readInt();
            signupStatus = in.readInt();
            // Teacher must be Parcelable with a CREATOR for this typed list read to work; a list
            // written as null reads back as null.
            classteacherList = in.createTypedArrayList(Teacher.CREATOR);
        }

        public static final Creator<TrainDetailBean> CREATOR = new Creator<TrainDetailBean>() {
            @Override
            public TrainDetailBean createFromParcel(Parcel in) {
                return new TrainDetailBean(in);
            }

            @Override
            public TrainDetailBean[] newArray(int size) {
                return new TrainDetailBean[size];
            }
        };

        public String getSignupStart() {
            return signupStart;
        }

        public void setSignupStart(String signupStart) {
            this.signupStart = signupStart;
        }

        public String getSignupEnd() {
            return signupEnd;
        }

        public void setSignupEnd(String signupEnd) {
            this.signupEnd = signupEnd;
        }

        public int getAllowReportStatus() {
            return allowReportStatus;
        }

        public void setAllowReportStatus(int allowReportStatus) {
            this.allowReportStatus = allowReportStatus;
        }

        public int getAllowReportType() {
            return allowReportType;
        }

        public void setAllowReportType(int allowReportType) {
            this.allowReportType = allowReportType;
        }

        public int getTrainStyle() {
            return trainStyle;
        }

        public void setTrainStyle(int trainStyle) {
            this.trainStyle = trainStyle;
        }

        public String getId() {
            return id;
        }

        public void setId(String id) {
            this.id = id;
        }

        public String getName() {
            return name;
        }

        public void setName(String name) {
            this.name = name;
        }

        public String getClasscode() {
            return classcode;
        }

        public void setClasscode(String classcode) {
            this.classcode = classcode;
        }

        public String getActualStart() {
            return actualStart;
        }

        public void setActualStart(String actualStart) {
            this.actualStart = actualStart;
        }

        public String getActualEnd() {
            return actualEnd;
        }

        public void setActualEnd(String actualEnd) {
            this.actualEnd = actualEnd;
        }

        public String getAddress() {
            return address;
        }

        public void setAddress(String address) {
            this.address = address;
        }

        public double getTrainHour() {
            return trainHour;
        }

        public void setTrainHour(double trainHour) {
            this.trainHour = trainHour;
        }

        public int getSignupStatus() {
            return signupStatus;
        }

        public String getGuidePath() {
            return guidePath;
        }

        public void setGuidePath(String guidePath) {
            this.guidePath = guidePath;
        }

        public void setSignupStatus(int signupStatus) {
            this.signupStatus = signupStatus;
        }

        public List<Teacher> getClassteacherList() {
            return classteacherList;
        }

        public void setClassteacherList(List<Teacher> classteacherList) {
            this.classteacherList = classteacherList;
        }

        public int getTrain_status() {
            return train_status;
        }

        public void setTrain_status(int train_status) {
            this.train_status = train_status;
        }

        @Override
        public int describeContents() {
            return 0;
        }

        @Override
        public void writeToParcel(Parcel dest, int flags) {
            // This sequence is the contract with the constructor above: nine strings, then
            // train_status, then trainHour as a double, then four more ints, then the teacher
            // list. Changing one side alone misreads every value after the change.
            dest.writeString(id);
            dest.writeString(name);
            dest.writeString(actualStart);
            dest.writeString(actualEnd);
            dest.writeString(classcode);
            dest.writeString(address);
            dest.writeString(guidePath);
            dest.writeString(signupStart);
            dest.writeString(signupEnd);
            dest.writeInt(train_status);
            dest.writeDouble(trainHour);
            dest.writeInt(allowReportStatus);
            dest.writeInt(allowReportType);
            dest.writeInt(trainStyle);
            dest.writeInt(signupStatus);
            dest.writeTypedList(classteacherList);
        }
    }
}
