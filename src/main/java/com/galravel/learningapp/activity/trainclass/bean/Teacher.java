/*
 * A teacher's name and cell as a Parcelable. The only constructor reads from a Parcel, and CREATOR
 * calls it to rebuild instances.
 */
package com.galravel.learningapp.activity.trainclass.bean;

import android.os.Parcel;
import android.os.Parcelable;

/**
 * A teacher of a train class (name and phone), parcelled inside TrainClassDetailBean.
 */
public class Teacher implements Parcelable {

    private String name;
    private String cell;

    protected Teacher(Parcel in) {
        // Reads name then cell, the order writeToParcel writes them; changing the order on one
        // side alone would swap the two values.
        name = in.readString();
        cell = in.readString();
    }

    public static final Creator<Teacher> CREATOR = new Creator<Teacher>() {
        @Override
        public Teacher createFromParcel(Parcel in) {
            return new Teacher(in);
        }

        @Override
        public Teacher[] newArray(int size) {
            return new Teacher[size];
        }
    };

    public String getName() {
        return name;
    }

    public String getCell() {
        return cell;
    }

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeString(name);
        dest.writeString(cell);
    }
}
