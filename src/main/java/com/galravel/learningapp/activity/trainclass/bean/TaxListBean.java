/*
 * Wraps a response made of a success flag, an error string and a list of StInvoicingData entries,
 * and moves it across Android parcels through Parcelable. writeToParcel writes success as one
 * byte, then the list, then the error text. The protected constructor, reached through CREATOR,
 * reads back in that same order. The two sides must change together, or later values are read into
 * the wrong fields. The nested DataDTO is a separate Parcelable holding nine strings, with the
 * same pairing of write and read order.
 */
package com.galravel.learningapp.activity.trainclass.bean;

import android.os.Parcel;
import android.os.Parcelable;

import java.util.List;

/*
 * 类的介绍：发票抬头返回的实体类
 */
public class TaxListBean implements Parcelable {

    private String error;

    private boolean success;

    /**
     * Rebuilding this list uses StInvoicingData.CREATOR, so the element type must itself be
     * Parcelable and expose a CREATOR field.
     */
    private List<StInvoicingData> data;

    protected TaxListBean(Parcel in) {
        // Any nonzero byte reads as true; the writer below only ever emits 1 for true and 0 for
        // false.
        success = in.readByte() != 0;
        // createTypedArrayList builds a new ArrayList from the parcel, or returns null when
        // writeTypedList was given a null list.
        data = in.createTypedArrayList(StInvoicingData.CREATOR);
        error = in.readString();
    }

    /**
     * CREATOR is the static field the Parcelable contract looks up to rebuild instances; newArray
     * only allocates an array of the given size filled with nulls.
     */
    public static final Creator<TaxListBean> CREATOR = new Creator<TaxListBean>() {
        @Override
        public TaxListBean createFromParcel(Parcel in) {
            return new TaxListBean(in);
        }

        @Override
        public TaxListBean[] newArray(int size) {
            return new TaxListBean[size];
        }
    };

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

    public List<StInvoicingData> getData() {
        return data;
    }

    public void setData(List<StInvoicingData> data) {
        this.data = data;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeByte((byte) (success ? 1 : 0));
        // writeTypedList writes the element count and then each element without its class name,
        // which is why the reading side needs the element CREATOR rather than a class loader.
        dest.writeTypedList(data);
        dest.writeString(error);
    }

    @Override
    public int describeContents() {
        return 0;
    }

    /**
     * Holds one tax entry as nine strings. As a static nested class it can be created and parceled
     * without any TaxListBean instance.
     */
    public static class DataDTO implements Parcelable{

        private String bankCode;
        private String phone;
        private String invoicingId;

        private String adress;
        private String bankName;
        private String taxCode;
        private String taxName;
        private String taxType;
        private String invoicingUserId;

        public String getBankCode() {
            return bankCode;
        }

        public void setBankCode(String bankCode) {
            this.bankCode = bankCode;
        }

        public String getPhone() {
            return phone;
        }

        public void setPhone(String phone) {
            this.phone = phone;
        }

        public String getInvoicingId() {
            return invoicingId;
        }

        public void setInvoicingId(String invoicingId) {
            this.invoicingId = invoicingId;
        }

        public String getAdress() {
            return adress;
        }

        public void setAdress(String adress) {
            this.adress = adress;
        }

        public String getBankName() {
            return bankName;
        }

        public void setBankName(String bankName) {
            this.bankName = bankName;
        }

        public String getTaxCode() {
            return taxCode;
        }

        public void setTaxCode(String taxCode) {
            this.taxCode = taxCode;
        }

        public String getTaxName() {
            return taxName;
        }

        public void setTaxName(String taxName) {
            this.taxName = taxName;
        }

        public String getTaxType() {
            return taxType;
        }

        public void setTaxType(String taxType) {
            this.taxType = taxType;
        }

        public String getInvoicingUserId() {
            return invoicingUserId;
        }

        public void setInvoicingUserId(String invoicingUserId) {
            this.invoicingUserId = invoicingUserId;
        }

        @Override
        public int describeContents() {
            return 0;
        }

        /**
         * Reads the nine strings in exactly the order writeToParcel writes them, from bankCode to
         * invoicingUserId. Reordering either side alone shifts every later value into the wrong
         * field, for example phone landing in bankCode.
         */
        protected DataDTO(Parcel in) {
            bankCode = in.readString();
            phone = in.readString();
            invoicingId = in.readString();
            adress = in.readString();
            bankName = in.readString();
            taxCode = in.readString();
            taxName = in.readString();
            taxType = in.readString();
            invoicingUserId = in.readString();
        }

        @Override
        public void writeToParcel(Parcel dest, int flags) {
            dest.writeString(bankCode);
            dest.writeString(phone);
            dest.writeString(invoicingId);
            dest.writeString(adress);
            dest.writeString(bankName);
            dest.writeString(taxCode);
            dest.writeString(taxName);
            dest.writeString(taxType);
            dest.writeString(invoicingUserId);
        }

        public static final Creator<DataDTO> CREATOR = new Creator<DataDTO>() {
            @Override
            public DataDTO createFromParcel(Parcel in) {
                return new DataDTO(in);
            }

            @Override
            public DataDTO[] newArray(int size) {
                return new DataDTO[size];
            }
        };
    }
}
