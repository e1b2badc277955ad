/*
 * Models one assessment entry that can nest. Besides its own strings and int type, it holds a list
 * of TrainAssessItem and a list of child TrainAssess entries, so entries form a tree.
 * writeToParcel writes the five strings, then type, then the two lists, and the protected
 * constructor reads them back in that order. Child entries go through this class's own CREATOR, so
 * a whole subtree is flattened and rebuilt recursively.
 */
package com.galravel.learningapp.activity.trainclass.bean;

import android.os.Parcel;
import android.os.Parcelable;

import java.util.List;

/**
 * 课后评价的实体类
 */
public class TrainAssess implements Parcelable {
    private String id;//id
    private String classassessid;
    private String name;
    private String typeName;
    private int type;
    private String answer;
    private List<TrainAssessItem> itemList;
    private List<TrainAssess> targetList;

    /**
     * type is read after answer even though it is declared before name. Parcel order follows
     * writeToParcel, not the declaration order, and the two methods must stay aligned.
     */
    protected TrainAssess(Parcel in) {
        id = in.readString();
        classassessid = in.readString();
        name = in.readString();
        typeName = in.readString();
        answer = in.readString();
        type = in.readInt();
        itemList = in.createTypedArrayList(TrainAssessItem.CREATOR);
        // Each child is rebuilt by this same constructor, so recursion ends at entries whose
        // targetList was written as null or empty; a null list comes back as null.
        targetList = in.createTypedArrayList(TrainAssess.CREATOR);
    }

    public static final Creator<TrainAssess> CREATOR = new Creator<TrainAssess>() {
        @Override
        public TrainAssess createFromParcel(Parcel in) {
            return new TrainAssess(in);
        }

        @Override
        public TrainAssess[] newArray(int size) {
            return new TrainAssess[size];
        }
    };

    public String getId() {
        return id;
    }

    public void setId(String id) {
        this.id = id;
    }

    public String getClassassessid() {
        return classassessid;
    }

    public void setClassassessid(String classassessid) {
        this.classassessid = classassessid;
    }

    public String getName() {
        return name;
    }

    public void setName(String name) {
        this.name = name;
    }

    public String getTypeName() {
        return typeName;
    }

    public void setTypeName(String typeName) {
        this.typeName = typeName;
    }

    public int getType() {
        return type;
    }

    public void setType(int type) {
        this.type = type;
    }

    public String getAnswer() {
        return answer;
    }

    public void setAnswer(String answer) {
        this.answer = answer;
    }

    public List<TrainAssessItem> getItemList() {
        return itemList;
    }

    public void setItemList(List<TrainAssessItem> itemList) {
        this.itemList = itemList;
    }

    public List<TrainAssess> getTargetList() {
        return targetList;
    }

    public void setTargetList(List<TrainAssess> targetList) {
        this.targetList = targetList;
    }


    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeString(id);
        dest.writeString(classassessid);
        dest.writeString(name);
        dest.writeString(typeName);
        dest.writeString(answer);
        dest.writeInt(type);
        dest.writeTypedList(itemList);
        dest.writeTypedList(targetList);
    }
}
