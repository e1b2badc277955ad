/*
 * One invoice title carried between screens as a Parcelable. writeToParcel writes its eight
 * strings, and the Parcel constructor reads them back in the same order. CREATOR is the entry
 * point Android uses to rebuild an instance from a Parcel. There are no setters, so an instance
 * from the no-arg constructor keeps every field null unless it is filled reflectively.
 */
package com.galravel.learningapp.activity.trainclass.bean;

import android.os.Parcel;
import android.os.Parcelable;

/**
 * 类的介绍：一条发票抬头
 * Parcelable because the invoice title list hands the chosen entry back in the "list" extra.
 */
public class StInvoicingData implements Parcelable {

    private String invoicingUserId;
    private String taxType;
    private String taxName;
    private String taxCode;
    private String adress;
    private String phone;
    private String bankName;
    private String bankCode;

    /**
     * Lets an instance be made without a Parcel; all fields start null.
     */
    public StInvoicingData() {
    }

    /**
     * Reads in the order writeToParcel writes.
     */
    protected StInvoicingData(Parcel in) {
        // This order must match writeToParcel field for field. Swapping two reads would, for
        // example, put the taxName text into taxType without any error.
        invoicingUserId = in.readString();
        taxType = in.readString();
        taxName = in.readString();
        taxCode = in.readString();
        adress = in.readString();
        phone = in.readString();
        bankName = in.readString();
        bankCode = in.readString();
    }

    public static final Creator<StInvoicingData> CREATOR = new Creator<StInvoicingData>() {
        @Override
        public StInvoicingData createFromParcel(Parcel in) {
            return new StInvoicingData(in);
        }

        @Override
        public StInvoicingData[] newArray(int size) {
            return new StInvoicingData[size];
        }
    };

    public String getInvoicingUserId() {
        return invoicingUserId;
    }

    public String getTaxType() {
        return taxType;
    }

    public String getTaxName() {
        return taxName;
    }

    public String getTaxCode() {
        return taxCode;
    }

    public String getAdress() {
        return adress;
    }

    public String getPhone() {
        return phone;
    }

    public String getBankName() {
        return bankName;
    }

    public String getBankCode() {
        return bankCode;
    }

    @Override
    public int describeContents() {
        // 0 means no file descriptors are among the parcelled contents.
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeString(invoicingUserId);
        dest.writeString(taxType);
        dest.writeString(taxName);
        dest.writeString(taxCode);
        dest.writeString(adress);
        dest.writeString(phone);
        dest.writeString(bankName);
        dest.writeString(bankCode);
    }
}
