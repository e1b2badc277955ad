/*
 * Question-bank record with two roles: the @Table and @Column annotations map it to the
 * "questionbank" table for its ORM DAO, and Parcelable lets it travel between Android components.
 * The fields _statuts, price, rewards, ispay_, docollect_ and isSelect carry no @Column, so the
 * table mapping leaves them out, yet parcels still carry them. The Parcel constructor,
 * writeToParcel and CREATOR form one round trip whose read and write order must match field for
 * field.
 */
package com.galravel.exam.bean;

import android.os.Parcel;
import android.os.Parcelable;

import com.ab.db.orm.annotation.Column;
import com.ab.db.orm.annotation.Id;
import com.ab.db.orm.annotation.Table;

@Table(name="questionbank")
public class QuestionBank implements Parcelable{

    /**
     * Integer primary key for the ORM; the string id below is a separate column.
     */
    @Id
    @Column(name="_id")
    private  int _id;//ID
    @Column(name="id")
    private String id;
    @Column(name="name")
    private String name;
    @Column(name="type")
    private String type;
    @Column(name="amount")
    private Integer amount;
    @Column(name="length")
    private String length;//时长
    @Column(name="create_user")
    private String create_user;
    @Column(name="create_time")
    private String create_time;
    @Column(name="pub_status")
    private Integer pub_status;
    @Column(name="update_time")
    private String update_time;
    @Column(name="download_url")
    private String download_url;
   @Column(name="download_size")
    private long download_size;//文件大小
    private int _statuts;
    @Column(name="view_nums")
    private long view_nums;//浏览次数
    private double price;//价格
    private int rewards;//奖励
    /**
     * Set to 1 by both constructors, so an instance holds 1 until a setter or a parcel value
     * replaces it.
     */
    private int ispay_;
    private boolean docollect_;
    private boolean isSelect;


    public boolean isDocollect_() {
        return docollect_;
    }

    public void setDocollect_(boolean docollect_) {
        this.docollect_ = docollect_;
    }

    public boolean isSelect() {
        return isSelect;
    }

    public void setSelect(boolean select) {
        isSelect = select;
    }

    public QuestionBank() {
        super();
        this.ispay_ = 1;

    }

    public int get_id() {
        return _id;
    }

    public void set_id(int _id) {
        this._id = _id;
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

    public String getType() {
        return type;
    }

    public void setType(String type) {
        this.type = type;
    }

    public Integer getAmount() {
        return amount;
    }

    public void setAmount(Integer amount) {
        this.amount = amount;
    }

    public String getLength() {
        return length;
    }

    public void setLength(String length) {
        this.length = length;
    }

    public String getCreate_user() {
        return create_user;
    }

    public void setCreate_user(String create_user) {
        this.create_user = create_user;
    }

    public String getCreate_time() {
        return create_time;
    }

    public void setCreate_time(String create_time) {
        this.create_time = create_time;
    }

    public Integer getPub_status() {
        return pub_status;
    }

    public void setPub_status(Integer pub_status) {
        this.pub_status = pub_status;
    }

    public String getUpdate_time() {
        return update_time;
    }

    public void setUpdate_time(String update_time) {
        this.update_time = update_time;
    }

    public String getDownload_url() {
        return download_url;
    }

    public void setDownload_url(String download_url) {
        this.download_url = download_url;
    }

    public long getDownload_size() {
        return download_size;
    }

    public void setDownload_size(long download_size) {
        this.download_size = download_size;
    }

    public int get_statuts() {
        return _statuts;
    }

    public void set_statuts(int _statuts) {
        this._statuts = _statuts;
    }

    public long getView_nums() {
        return view_nums;
    }

    public void setView_nums(long view_nums) {
        this.view_nums = view_nums;
    }

    public double getPrice() {
        return price;
    }

    public void setPrice(double price) {
        this.price = price;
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

    public void setIspay_(int ispay) {
        this.ispay_ = ispay;
    }

    /**
     * Reads fields in exactly the order writeToParcel wrote them; a parcel stores values without
     * names, so one missing or reordered read shifts every later field. view_nums is read before
     * _statuts, following the write order rather than the declaration order.
     */
    protected QuestionBank(Parcel in) {
        ispay_ = 1;
        _id = in.readInt();
        id = in.readString();
        name = in.readString();
        type = in.readString();
        // A marker byte comes before each nullable Integer: 0 means null with no int after it,
        // anything else means an int follows. For amount 25 the stream holds byte 1 then int 25;
        // for null it holds only byte 0.
        if (in.readByte() == 0) {
            amount = null;
        } else {
            amount = in.readInt();
        }
        length = in.readString();
        create_user = in.readString();
        create_time = in.readString();
        if (in.readByte() == 0) {
            pub_status = null;
        } else {
            pub_status = in.readInt();
        }
        update_time = in.readString();
        download_url = in.readString();
        download_size = in.readLong();
        view_nums = in.readLong();
        _statuts = in.readInt();
        price = in.readDouble();
        rewards = in.readInt();
        ispay_ = in.readInt();
        // Booleans travel as one byte; any nonzero byte reads back as true.
        docollect_ = in.readByte() != 0;
        isSelect = in.readByte() != 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeInt(_id);
        dest.writeString(id);
        dest.writeString(name);
        dest.writeString(type);
        // Writes the null marker so the reader can tell a null Integer from 0, which a bare int
        // could not carry.
        if (amount == null) {
            dest.writeByte((byte) 0);
        } else {
            dest.writeByte((byte) 1);
            dest.writeInt(amount);
        }
        dest.writeString(length);
        dest.writeString(create_user);
        dest.writeString(create_time);
        if (pub_status == null) {
            dest.writeByte((byte) 0);
        } else {
            dest.writeByte((byte) 1);
            dest.writeInt(pub_status);
        }
        dest.writeString(update_time);
        dest.writeString(download_url);
        dest.writeLong(download_size);
        dest.writeLong(view_nums);
        dest.writeInt(_statuts);
        dest.writeDouble(price);
        dest.writeInt(rewards);
        dest.writeInt(ispay_);
        dest.writeByte((byte) (docollect_ ? 1 : 0));
        dest.writeByte((byte) (isSelect ? 1 : 0));
    }

    @Override
    public int describeContents() {
        // Returns 0 because no file descriptors are written into the parcel.
        return 0;
    }

    /**
     * Android looks up this static CREATOR to unparcel instances; createFromParcel delegates to
     * the protected constructor and newArray supplies typed arrays.
     */
    public static final Creator<QuestionBank> CREATOR = new Creator<QuestionBank>() {
        @Override
        public QuestionBank createFromParcel(Parcel in) {
            return new QuestionBank(in);
        }

        @Override
        public QuestionBank[] newArray(int size) {
            return new QuestionBank[size];
        }
    };
}
