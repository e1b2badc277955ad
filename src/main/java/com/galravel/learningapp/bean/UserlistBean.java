/*
 * Holds a user-list response: a success flag, an error text, and a DataDTO with a page count and a
 * list of RecordsDTO user rows. RecordsDTO implements Parcelable so that one row can travel
 * between Android components. writeToParcel writes its thirteen fields in a fixed order, and the
 * Parcel constructor, reached through CREATOR, reads them back in that same order. The Parcel and
 * Parcelable imports serve only that nested class.
 */
package com.galravel.learningapp.bean;

import android.os.Parcel;
import android.os.Parcelable;

import java.util.List;

public class UserlistBean {

    /**
     * Null until setData is called, so reading pages or records through it needs a null check
     * first.
     */
    private DataDTO data;
    private String error;
    private boolean success;

    public DataDTO getData() {
        return data;
    }

    public void setData(DataDTO data) {
        this.data = data;
    }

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

    public static class DataDTO {

        /**
         * A primitive int, so a DataDTO without a page count reads as 0.
         */
        private int pages;
        private List<RecordsDTO> records;

        public int getPages() {
            return pages;
        }

        public void setPages(int pages) {
            this.pages = pages;
        }

        public List<RecordsDTO> getRecords() {
            return records;
        }

        public void setRecords(List<RecordsDTO> records) {
            this.records = records;
        }

        /** Parcelable: the user list hands a row to the edit screen (AmendMessageActivity) as "data". */
        public static class RecordsDTO implements Parcelable {

            private String code;
            private String companyName;
            private String deptId;
            private String deptName;
            private String entryTime;
            private String idCard;
            /**
             * identity and userType are ints stored beside identityName and userTypeName. Nothing
             * here keeps each int in step with its name.
             */
            private int identity;
            private String identityName;
            private String name;
            private String phone;
            private String userId;
            private int userType;
            private String userTypeName;

            public String getCode() {
                return code;
            }

            public void setCode(String code) {
                this.code = code;
            }

            public String getCompanyName() {
                return companyName;
            }

            public void setCompanyName(String companyName) {
                this.companyName = companyName;
            }

            public String getDeptId() {
                return deptId;
            }

            public void setDeptId(String deptId) {
                this.deptId = deptId;
            }

            public String getDeptName() {
                return deptName;
            }

            public void setDeptName(String deptName) {
                this.deptName = deptName;
            }

            public String getEntryTime() {
                return entryTime;
            }

            public void setEntryTime(String entryTime) {
                this.entryTime = entryTime;
            }

            public String getIdCard() {
                return idCard;
            }

            public void setIdCard(String idCard) {
                this.idCard = idCard;
            }

            public int getIdentity() {
                return identity;
            }

            public void setIdentity(int identity) {
                this.identity = identity;
            }

            public String getIdentityName() {
                return identityName;
            }

            public void setIdentityName(String identityName) {
                this.identityName = identityName;
            }

            public String getName() {
                return name;
            }

            public void setName(String name) {
                this.name = name;
            }

            public String getPhone() {
                return phone;
            }

            public void setPhone(String phone) {
                this.phone = phone;
            }

            public String getUserId() {
                return userId;
            }

            public void setUserId(String userId) {
                this.userId = userId;
            }

            public int getUserType() {
                return userType;
            }

            public void setUserType(int userType) {
                this.userType = userType;
            }

            public String getUserTypeName() {
                return userTypeName;
            }

            public void setUserTypeName(String userTypeName) {
                this.userTypeName = userTypeName;
            }

            /**
             * Declared explicitly because adding the Parcel constructor removes Java's implicit
             * no-argument constructor; without this one, new RecordsDTO() would not compile.
             */
            public RecordsDTO() {
            }

            /**
             * Rebuilds a row by reading the fields in exactly the order writeToParcel writes them:
             * eleven strings and two ints, with the ints in seventh and twelfth place. Any change
             * to one of the two sequences has to be made to the other as well, or values land in
             * the wrong fields.
             */
            protected RecordsDTO(Parcel in) {
                code = in.readString();
                companyName = in.readString();
                deptId = in.readString();
                deptName = in.readString();
                entryTime = in.readString();
                idCard = in.readString();
                // Read with readInt because writeToParcel writes identity with writeInt. A null
                // string written earlier still takes up its slot, so the count of reads stays
                // matched.
                identity = in.readInt();
                identityName = in.readString();
                name = in.readString();
                phone = in.readString();
                userId = in.readString();
                userType = in.readInt();
                userTypeName = in.readString();
            }

            /**
             * Writes the thirteen fields one after another. A null string field is written as null
             * and read back as null, while the two int fields always carry a number.
             */
            @Override
            public void writeToParcel(Parcel dest, int flags) {
                dest.writeString(code);
                dest.writeString(companyName);
                dest.writeString(deptId);
                dest.writeString(deptName);
                dest.writeString(entryTime);
                dest.writeString(idCard);
                dest.writeInt(identity);
                dest.writeString(identityName);
                dest.writeString(name);
                dest.writeString(phone);
                dest.writeString(userId);
                dest.writeInt(userType);
                dest.writeString(userTypeName);
            }

            /**
             * Returns 0 because no field is a file descriptor, which is the only case the
             * Parcelable contract asks to flag here.
             */
            @Override
            public int describeContents() {
                return 0;
            }

            /**
             * Android looks up this public static CREATOR field when unparcelling a RecordsDTO.
             * createFromParcel delegates to the Parcel constructor, and newArray returns an array
             * of the requested size whose slots are all null; for example, size 3 yields three
             * nulls.
             */
            public static final Creator<RecordsDTO> CREATOR = new Creator<RecordsDTO>() {
                @Override
                public RecordsDTO createFromParcel(Parcel in) {
                    return new RecordsDTO(in);
                }

                @Override
                public RecordsDTO[] newArray(int size) {
                    return new RecordsDTO[size];
                }
            };
        }
    }
}
