/*
 * An option of an assessment subject as a Parcelable. The id and name come with the option, and
 * isselect is the only field with a setter. All three fields travel through the Parcel, so a
 * selection made before parcelling survives it.
 */
package com.galravel.learningapp.activity.trainclass.bean;

import android.os.Parcel;
import android.os.Parcelable;

/**
 * 评价题目的一个选项
 * Parcelled inside TrainAssess.
 */
public class TrainAssessItem implements Parcelable {

    private String id;
    private String name;
    /**
     * Whether the option is chosen in a single-choice subject; set on the client.
     */
    private boolean isselect;

    protected TrainAssessItem(Parcel in) {
        id = in.readString();
        name = in.readString();
        // The boolean is stored as a byte, 1 for true and 0 for false; any non-zero byte reads
        // back as true.
        isselect = in.readByte() != 0;
    }

    public static final Creator<TrainAssessItem> CREATOR = new Creator<TrainAssessItem>() {
        @Override
        public TrainAssessItem createFromParcel(Parcel in) {
            return new TrainAssessItem(in);
        }

        @Override
        public TrainAssessItem[] newArray(int size) {
            return new TrainAssessItem[size];
        }
    };

    public String getId() {
        return id;
    }

    public String getName() {
        return name;
    }

    public boolean isIsselect() {
        return isselect;
    }

    /**
     * Nothing here clears the other options, so keeping a single choice is up to the caller.
     */
    public void setIsselect(boolean isselect) {
        this.isselect = isselect;
    }

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeString(id);
        dest.writeString(name);
        dest.writeByte((byte) (isselect ? 1 : 0));
    }
}
