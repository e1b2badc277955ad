/*
 * Carries four string fields, filled either through setters or from a Parcel. The Parcel
 * constructor and writeToParcel move the fields in the same order. CREATOR is what Android uses to
 * rebuild single instances and arrays when a receipt list is read back from an Intent.
 */
package com.galravel.learningapp.activity.feel.bean;

import android.os.Parcel;
import android.os.Parcelable;

/**
 * One uploaded payment receipt: the file's address on the server and the receipt number, order
 * number and amount typed for it. Parcelable, since receipt lists are handed on in Intents.
 */
public class FilestatusBean implements Parcelable {

    private String address;
    private String no;
    private String orderNo;
    private String price;

    public FilestatusBean() {
    }

    /**
     * Reads the fields in exactly the order writeToParcel writes them: address, no, orderNo,
     * price. Reordering only one side would shift every value into the wrong field.
     */
    protected FilestatusBean(Parcel in) {
        address = in.readString();
        no = in.readString();
        orderNo = in.readString();
        price = in.readString();
    }

    public static final Creator<FilestatusBean> CREATOR = new Creator<FilestatusBean>() {
        @Override
        public FilestatusBean createFromParcel(Parcel in) {
            return new FilestatusBean(in);
        }

        @Override
        public FilestatusBean[] newArray(int size) {
            return new FilestatusBean[size];
        }
    };

    /**
     * Returns 0 because none of the fields holds a file descriptor.
     */
    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        // writeString also carries null, so a receipt whose fields were never set survives the
        // round trip with those fields still null.
        dest.writeString(address);
        dest.writeString(no);
        dest.writeString(orderNo);
        dest.writeString(price);
    }

    public String getAddress() {
        return address;
    }

    public void setAddress(String address) {
        this.address = address;
    }

    public String getNo() {
        return no;
    }

    public void setNo(String no) {
        this.no = no;
    }

    public String getOrderNo() {
        return orderNo;
    }

    public void setOrderNo(String orderNo) {
        this.orderNo = orderNo;
    }

    public String getPrice() {
        return price;
    }

    public void setPrice(String price) {
        this.price = price;
    }
}
