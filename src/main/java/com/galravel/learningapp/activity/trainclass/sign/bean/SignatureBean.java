/*
 * Holds a service reply made of an error string, a success flag and a nested record of class or
 * plan details, and lets it move between Android components as a Parcelable. The outer class and
 * the nested DataDTO each flatten their own fields in writeToParcel and rebuild them, in the same
 * order, in a protected constructor that their CREATOR calls. Outside parcelling, every field is
 * plain mutable state behind a getter and setter, with no checks on the values stored.
 */
package com.galravel.learningapp.activity.trainclass.sign.bean;

import android.os.Parcel;
import android.os.Parcelable;

public class SignatureBean implements Parcelable {

    /**
     * Free-form message from the reply; Parcel's writeString and readString carry a null value
     * through as null.
     */
    private String error;
    /**
     * Nested record, reached only through getData and setData; the outer parcel code below neither
     * writes nor reads it.
     */
    private DataDTO data;
    private boolean success;

    /**
     * Reads the error string first and then the success byte, the exact order writeToParcel writes
     * them; reading the byte first would take bytes of the string as the flag and leave the parcel
     * misaligned.
     */
    protected SignatureBean(Parcel in) {
        error = in.readString();
        // Any non-zero byte counts as true, so the 1 written for true maps back to true and the 0
        // for false maps back to false.
        success = in.readByte() != 0;
    }

    /**
     * Android looks up a public static field with exactly this name when unparcelling, so renaming
     * it or making it non-static breaks reading SignatureBean from an Intent or Bundle.
     */
    public static final Creator<SignatureBean> CREATOR = new Creator<SignatureBean>() {
        @Override
        public SignatureBean createFromParcel(Parcel in) {
            return new SignatureBean(in);
        }

        @Override
        public SignatureBean[] newArray(int size) {
            // Every slot starts as null; the framework fills the array as it unparcels each
            // element.
            return new SignatureBean[size];
        }
    };

    /**
     * Plain accessors follow; none of them copies, trims or validates the value passed or
     * returned.
     */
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

    public DataDTO getData() {
        return data;
    }

    public void setData(DataDTO data) {
        this.data = data;
    }

    @Override
    public int describeContents() {
        // Zero declares that the flattened content holds no file descriptors.
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        // The write order here is the contract the parcel constructor relies on; a new field must
        // be written and read at the same position in both places.
        dest.writeString(error);
        // The boolean is stored as one byte, 1 for true and 0 for false, which the constructor
        // turns back into a boolean with a non-zero test.
        dest.writeByte((byte) (success ? 1 : 0));
    }

    /**
     * Flat record of the nested data, with a mix of String, int and double fields that parcel
     * themselves independently of the outer class.
     */
    public static class DataDTO implements Parcelable {

        private String id;
        private String name;
        private int plantype;
        private int plannature;
        private String plantime;
        private String classcode;
        private int traincategory;
        private double planusernum;
        private int year;
        private String address;
        private int importance;
        private int chargemethod;
        private double trainingfee;
        private String hostDeptid;
        private String organizer;
        private String actualStart;
        private String actualEnd;
        private String signupStart;
        private String signupEnd;
        private int enrollment;
        private String reportTime;
        private int planFlag;
        private String trainStyle;
        private String createTime;
        private String creator;
        private String updateTime;
        private String updator;
        private int delflag;
        private int pubsta;
        private double plancount;
        private double planday;
        private double archive;
        private double trainHour;
        private int allowReportStatus;
        private int allowReportType;
        private String applicant;
        private String applicantIdCard;
        private int timeslot;

        /**
         * Rebuilds all 38 fields in declaration order, matching writeToParcel field by field in
         * both order and type. A type mismatch shifts every later field: an int takes four bytes
         * in the parcel and a double eight, so reading plantype with readDouble would swallow
         * plannature's bytes as well and misread everything after it.
         */
        protected DataDTO(Parcel in) {
            id = in.readString();
            name = in.readString();
            plantype = in.readInt();
            plannature = in.readInt();
            plantime = in.readString();
            classcode = in.readString();
            traincategory = in.readInt();
            // First double in the sequence; the numeric fields must keep their int or double read
            // calls to match the int or double writes.
            planusernum = in.readDouble();
            year = in.readInt();
            address = in.readString();
            importance = in.readInt();
            chargemethod = in.readInt();
            trainingfee = in.readDouble();
            hostDeptid = in.readString();
            organizer = in.readString();
            actualStart = in.readString();
            actualEnd = in.readString();
            signupStart = in.readString();
            signupEnd = in.readString();
            enrollment = in.readInt();
            reportTime = in.readString();
            planFlag = in.readInt();
            trainStyle = in.readString();
            createTime = in.readString();
            creator = in.readString();
            updateTime = in.readString();
            updator = in.readString();
            // The two int reads here line up with the writeInt calls for delflag and pubsta; the
            // four doubles after them line up with the four writeDouble calls that follow in
            // writeToParcel.
            delflag = in.readInt();
            pubsta = in.readInt();
            plancount = in.readDouble();
            planday = in.readDouble();
            archive = in.readDouble();
            trainHour = in.readDouble();
            allowReportStatus = in.readInt();
            allowReportType = in.readInt();
            applicant = in.readString();
            applicantIdCard = in.readString();
            // Last value in the parcel; a new field is appended after this read and after the
            // matching write at the end of writeToParcel, so earlier positions stay unchanged.
            timeslot = in.readInt();
        }

        /**
         * Same lookup rule as the outer CREATOR: Android finds this field by name to rebuild a
         * DataDTO from a parcel, whether the DataDTO is sent alone or inside a list.
         */
        public static final Creator<DataDTO> CREATOR = new Creator<DataDTO>() {
            @Override
            public DataDTO createFromParcel(Parcel in) {
                return new DataDTO(in);
            }

            @Override
            public DataDTO[] newArray(int size) {
                // Slots start as null and are filled as elements are unparcelled.
                return new DataDTO[size];
            }
        };

        /**
         * Plain accessors follow for every field; setters store the argument as given, so a null
         * String or a zero number is kept as it is.
         */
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

        public int getPlantype() {
            return plantype;
        }

        public void setPlantype(int plantype) {
            this.plantype = plantype;
        }

        public int getPlannature() {
            return plannature;
        }

        public void setPlannature(int plannature) {
            this.plannature = plannature;
        }

        public String getPlantime() {
            return plantime;
        }

        public void setPlantime(String plantime) {
            this.plantime = plantime;
        }

        public String getClasscode() {
            return classcode;
        }

        public void setClasscode(String classcode) {
            this.classcode = classcode;
        }

        public int getTraincategory() {
            return traincategory;
        }

        public void setTraincategory(int traincategory) {
            this.traincategory = traincategory;
        }

        /**
         * Stored and parcelled as a double, so a caller reading it as a count must convert it, for
         * example 30.0 becomes 30 when cast to int.
         */
        public double getPlanusernum() {
            return planusernum;
        }

        public void setPlanusernum(double planusernum) {
            this.planusernum = planusernum;
        }

        public int getYear() {
            return year;
        }

        public void setYear(int year) {
            this.year = year;
        }

        public String getAddress() {
            return address;
        }

        public void setAddress(String address) {
            this.address = address;
        }

        public int getImportance() {
            return importance;
        }

        public void setImportance(int importance) {
            this.importance = importance;
        }

        public int getChargemethod() {
            return chargemethod;
        }

        public void setChargemethod(int chargemethod) {
            this.chargemethod = chargemethod;
        }

        public double getTrainingfee() {
            return trainingfee;
        }

        public void setTrainingfee(double trainingfee) {
            this.trainingfee = trainingfee;
        }

        public String getHostDeptid() {
            return hostDeptid;
        }

        public void setHostDeptid(String hostDeptid) {
            this.hostDeptid = hostDeptid;
        }

        public String getOrganizer() {
            return organizer;
        }

        public void setOrganizer(String organizer) {
            this.organizer = organizer;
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

        public int getEnrollment() {
            return enrollment;
        }

        public void setEnrollment(int enrollment) {
            this.enrollment = enrollment;
        }

        public String getReportTime() {
            return reportTime;
        }

        public void setReportTime(String reportTime) {
            this.reportTime = reportTime;
        }

        public int getPlanFlag() {
            return planFlag;
        }

        public void setPlanFlag(int planFlag) {
            this.planFlag = planFlag;
        }

        public String getTrainStyle() {
            return trainStyle;
        }

        public void setTrainStyle(String trainStyle) {
            this.trainStyle = trainStyle;
        }

        public String getCreateTime() {
            return createTime;
        }

        public void setCreateTime(String createTime) {
            this.createTime = createTime;
        }

        public String getCreator() {
            return creator;
        }

        public void setCreator(String creator) {
            this.creator = creator;
        }

        public String getUpdateTime() {
            return updateTime;
        }

        public void setUpdateTime(String updateTime) {
            this.updateTime = updateTime;
        }

        public String getUpdator() {
            return updator;
        }

        public void setUpdator(String updator) {
            this.updator = updator;
        }

        public int getDelflag() {
            return delflag;
        }

        public void setDelflag(int delflag) {
            this.delflag = delflag;
        }

        public int getPubsta() {
            return pubsta;
        }

        public void setPubsta(int pubsta) {
            this.pubsta = pubsta;
        }

        public double getPlancount() {
            return plancount;
        }

        public void setPlancount(double plancount) {
            this.plancount = plancount;
        }

        public double getPlanday() {
            return planday;
        }

        public void setPlanday(double planday) {
            this.planday = planday;
        }

        public double getArchive() {
            return archive;
        }

        public void setArchive(double archive) {
            this.archive = archive;
        }

        public double getTrainHour() {
            return trainHour;
        }

        public void setTrainHour(double trainHour) {
            this.trainHour = trainHour;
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

        public String getApplicant() {
            return applicant;
        }

        public void setApplicant(String applicant) {
            this.applicant = applicant;
        }

        /**
         * Plain string getter like the rest, returning whatever was last set or read from the
         * parcel, possibly null.
         */
        public String getApplicantIdCard() {
            return applicantIdCard;
        }

        public void setApplicantIdCard(String applicantIdCard) {
            this.applicantIdCard = applicantIdCard;
        }

        /**
         * Accessor pair for the final field, which is also the last value written to and read from
         * the parcel.
         */
        public int getTimeslot() {
            return timeslot;
        }

        public void setTimeslot(int timeslot) {
            this.timeslot = timeslot;
        }

        @Override
        public int describeContents() {
            // Zero again: the record holds only strings and numbers, with no file descriptors.
            return 0;
        }

        @Override
        public void writeToParcel(Parcel dest, int flags) {
            // Writes the 38 fields in declaration order, the sequence the parcel constructor reads
            // back; reordering a line here without the matching line there corrupts every field
            // after it.
            dest.writeString(id);
            dest.writeString(name);
            dest.writeInt(plantype);
            dest.writeInt(plannature);
            dest.writeString(plantime);
            dest.writeString(classcode);
            dest.writeInt(traincategory);
            // First double written; int fields use writeInt and double fields use writeDouble so
            // their sizes line up with the reads.
            dest.writeDouble(planusernum);
            dest.writeInt(year);
            dest.writeString(address);
            dest.writeInt(importance);
            dest.writeInt(chargemethod);
            dest.writeDouble(trainingfee);
            dest.writeString(hostDeptid);
            dest.writeString(organizer);
            dest.writeString(actualStart);
            dest.writeString(actualEnd);
            dest.writeString(signupStart);
            dest.writeString(signupEnd);
            dest.writeInt(enrollment);
            dest.writeString(reportTime);
            dest.writeInt(planFlag);
            dest.writeString(trainStyle);
            dest.writeString(createTime);
            dest.writeString(creator);
            dest.writeString(updateTime);
            dest.writeString(updator);
            dest.writeInt(delflag);
            dest.writeInt(pubsta);
            dest.writeDouble(plancount);
            dest.writeDouble(planday);
            dest.writeDouble(archive);
            dest.writeDouble(trainHour);
            dest.writeInt(allowReportStatus);
            dest.writeInt(allowReportType);
            // The two trailing strings and the final int keep the same order as the last three
            // reads of the constructor.
            dest.writeString(applicant);
            dest.writeString(applicantIdCard);
            // Final write; anything added after it must also be read after timeslot in the
            // constructor.
            dest.writeInt(timeslot);
        }
    }
}
