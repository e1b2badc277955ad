/*
 * Holds one examination resource record, with fields such as price, view count, purchase and
 * favourite flags, plus a local selection flag, and lets it travel between Android components as a
 * Parcelable. writeToParcel writes the fields in a fixed sequence, and the Parcel constructor
 * reads them back in the same sequence; CREATOR calls that constructor when the platform rebuilds
 * the object. The write list and the read list must stay aligned field by field, because a Parcel
 * stores no field names, only values in order.
 */
package com.galravel.examine.entity;

import android.os.Parcel;
import android.os.Parcelable;

public class ExaminationItemEntity implements Parcelable {
    /**用户是否收藏*/
    private boolean docollect_;
    /**下载地址*/
    private String download_url;
    /**最后编辑时间*/
    private String update_time;
    private int amount;
    private String create_user;
    /**使用类型*/
    private String use_type;
    private int rewards;
    /**用户是否已购买*/
    private int ispay_;
    /**是否收费*/
    private String isfree;
    /**发表状态*/
    private int pub_status;

    private String cid_;
    /**价格*/
    private int price;

    private String create_time;
    private String tableName;
    /**观看量*/
    private int view_nums;
    private String length;
    private String name;
    private String id;
    private String type;

    /**
     * Selection flag with its own getter and setter; it is parceled last, so the selection state
     * survives being passed between components.
     */
    private boolean isSelect;


    public boolean isSelect() {
        return isSelect;
    }

    public void setSelect(boolean select) {
        isSelect = select;
    }

    public boolean isDocollect_() {
        return docollect_;
    }

    public void setDocollect_(boolean docollect_) {
        this.docollect_ = docollect_;
    }

    public String getDownload_url() {
        return download_url;
    }

    public void setDownload_url(String download_url) {
        this.download_url = download_url;
    }

    public String getUpdate_time() {
        return update_time;
    }

    public void setUpdate_time(String update_time) {
        this.update_time = update_time;
    }

    public int getAmount() {
        return amount;
    }

    public void setAmount(int amount) {
        this.amount = amount;
    }

    public String getCreate_user() {
        return create_user;
    }

    public void setCreate_user(String create_user) {
        this.create_user = create_user;
    }

    public String getUse_type() {
        return use_type;
    }

    public void setUse_type(String use_type) {
        this.use_type = use_type;
    }

    public int getRewards() {
        return rewards;
    }

    public void setRewards(int rewards) {
        this.rewards = rewards;
    }

    public int getIspay_() {
        return ispay_;
    }

    public void setIspay_(int ispay_) {
        this.ispay_ = ispay_;
    }

    public String getIsfree() {
        return isfree;
    }

    public void setIsfree(String isfree) {
        this.isfree = isfree;
    }

    public int getPub_status() {
        return pub_status;
    }

    public void setPub_status(int pub_status) {
        this.pub_status = pub_status;
    }

    public String getCid_() {
        return cid_;
    }

    public void setCid_(String cid_) {
        this.cid_ = cid_;
    }

    public int getPrice() {
        return price;
    }

    public void setPrice(int price) {
        this.price = price;
    }

    public String getCreate_time() {
        return create_time;
    }

    public void setCreate_time(String create_time) {
        this.create_time = create_time;
    }

    public String getTableName() {
        return tableName;
    }

    public void setTableName(String tableName) {
        this.tableName = tableName;
    }

    public int getView_nums() {
        return view_nums;
    }

    public void setView_nums(int view_nums) {
        this.view_nums = view_nums;
    }

    public String getLength() {
        return length;
    }

    public void setLength(String length) {
        this.length = length;
    }

    public String getName() {
        return name;
    }

    public void setName(String name) {
        this.name = name;
    }

    public String getId() {
        return id;
    }

    public void setId(String id) {
        this.id = id;
    }

    public String getType() {
        return type;
    }

    public void setType(String type) {
        this.type = type;
    }

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        // Each boolean goes out as a single byte, 1 for true and 0 for false; the constructor
        // treats any nonzero byte as true.
        dest.writeByte(this.docollect_ ? (byte) 1 : (byte) 0);
        // String fields may be null: Parcel.writeString records a null and readString returns it,
        // so an unset text field comes back as null.
        dest.writeString(this.download_url);
        dest.writeString(this.update_time);
        dest.writeInt(this.amount);
        dest.writeString(this.create_user);
        dest.writeString(this.use_type);
        dest.writeInt(this.rewards);
        dest.writeInt(this.ispay_);
        dest.writeString(this.isfree);
        dest.writeInt(this.pub_status);
        dest.writeString(this.cid_);
        dest.writeInt(this.price);
        dest.writeString(this.create_time);
        dest.writeString(this.tableName);
        dest.writeInt(this.view_nums);
        dest.writeString(this.length);
        dest.writeString(this.name);
        dest.writeString(this.id);
        dest.writeString(this.type);
        // isSelect is the last value written. A new field needs a write here and a read at the
        // same position in the Parcel constructor; otherwise every value after it is read into the
        // wrong field.
        dest.writeByte(this.isSelect ? (byte) 1 : (byte) 0);
    }

    /**
     * Leaves every field at its default: null strings, zero ints and false booleans.
     */
    public ExaminationItemEntity() {
    }

    /**
     * Reads in exactly the order writeToParcel wrote. For example, the first byte becomes
     * docollect_, and the next two strings become download_url and then update_time. Swapping two
     * reads of the same type would silently swap their values without any error.
     */
    protected ExaminationItemEntity(Parcel in) {
        this.docollect_ = in.readByte() != 0;
        this.download_url = in.readString();
        this.update_time = in.readString();
        this.amount = in.readInt();
        this.create_user = in.readString();
        this.use_type = in.readString();
        this.rewards = in.readInt();
        this.ispay_ = in.readInt();
        this.isfree = in.readString();
        this.pub_status = in.readInt();
        this.cid_ = in.readString();
        this.price = in.readInt();
        this.create_time = in.readString();
        this.tableName = in.readString();
        this.view_nums = in.readInt();
        this.length = in.readString();
        this.name = in.readString();
        this.id = in.readString();
        this.type = in.readString();
        this.isSelect = in.readByte() != 0;
    }

    /**
     * The platform looks up this static CREATOR field to rebuild instances: createFromParcel
     * delegates to the Parcel constructor, and newArray allocates a typed array of null slots.
     */
    public static final Creator<ExaminationItemEntity> CREATOR = new Creator<ExaminationItemEntity>() {
        @Override
        public ExaminationItemEntity createFromParcel(Parcel source) {
            return new ExaminationItemEntity(source);
        }

        @Override
        public ExaminationItemEntity[] newArray(int size) {
            return new ExaminationItemEntity[size];
        }
    };
}
