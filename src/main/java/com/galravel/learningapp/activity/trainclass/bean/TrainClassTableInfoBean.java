/*
 * Holds a response-style envelope whose single TrainTableInfoBean payload carries teacher,
 * schedule name, type, charge, group, date, time, hour and address fields. All access goes through
 * setters and getters with no validation or cross-field checks, so unset strings read as null and
 * unset numbers as 0 or 0.0. The payload class is an inner class, so it cannot exist without an
 * enclosing TrainClassTableInfoBean.
 */
package com.galravel.learningapp.activity.trainclass.bean;

public class TrainClassTableInfoBean {

    private boolean success;
    private String error;
    /**
     * Null until setData is called, so readers must check it before dereferencing.
     */
    private TrainTableInfoBean data;

    public boolean isSuccess() {
        return success;
    }

    public void setSuccess(boolean success) {
        this.success = success;
    }

    public String getError() {
        return error;
    }

    public void setError(String error) {
        this.error = error;
    }

    public TrainTableInfoBean getData() {
        return data;
    }

    public void setData(TrainTableInfoBean data) {
        this.data = data;
    }

    public class TrainTableInfoBean {

        private String teacherid;
        private String teacherName;
        private String schduleName;
        /**
         * type and ischarged are held as strings here, while TrainEditInfo holds type as an
         * Integer, so moving values between them needs a conversion.
         */
        private String type;
        /**
         * ischarged and ischargedName are separate fields; setting one leaves the other unchanged.
         */
        private String ischarged;
        /**
         * groupStyle, groupno and groupnum are primitive ints, so 0 means either unset or a real
         * zero.
         */
        private int groupStyle;
        private String classdate;
        private String classtime;
        /**
         * Held as double, so fractional values such as 1.5 are kept.
         */
        private double hour;
        private int groupno;
        private int groupnum;
        private String address;
        private String ischargedName;
        /**
         * trainStyle is an int, unlike the string type field, so the two are not interchangeable
         * without conversion.
         */
        private int trainStyle;

        public String getIschargedName() {
            return ischargedName;
        }

        public void setIschargedName(String ischargedName) {
            this.ischargedName = ischargedName;
        }

        public int getTrainStyle() {
            return trainStyle;
        }

        public void setTrainStyle(int trainStyle) {
            this.trainStyle = trainStyle;
        }

        public String getTeacherid() {
            return teacherid;
        }

        public void setTeacherid(String teacherid) {
            this.teacherid = teacherid;
        }

        public String getSchduleName() {
            return schduleName;
        }

        public void setSchduleName(String schduleName) {
            this.schduleName = schduleName;
        }

        public String getType() {
            return type;
        }

        public void setType(String type) {
            this.type = type;
        }

        public String getIscharged() {
            return ischarged;
        }

        public void setIscharged(String ischarged) {
            this.ischarged = ischarged;
        }

        public int getGroupStyle() {
            return groupStyle;
        }

        public void setGroupStyle(int groupStyle) {
            this.groupStyle = groupStyle;
        }

        public String getClassdate() {
            return classdate;
        }

        public void setClassdate(String classdate) {
            this.classdate = classdate;
        }

        public String getClasstime() {
            return classtime;
        }

        public void setClasstime(String classtime) {
            this.classtime = classtime;
        }

        public double getHour() {
            return hour;
        }

        public void setHour(double hour) {
            this.hour = hour;
        }

        public int getGroupno() {
            return groupno;
        }

        public void setGroupno(int groupno) {
            this.groupno = groupno;
        }

        public int getGroupnum() {
            return groupnum;
        }

        public void setGroupnum(int groupnum) {
            this.groupnum = groupnum;
        }

        public String getAddress() {
            return address;
        }

        public void setAddress(String address) {
            this.address = address;
        }

        public String getTeacherName() {
            return teacherName;
        }

        public void setTeacherName(String teacherName) {
            this.teacherName = teacherName;
        }
    }
}
