/*
 * Holds the fields of one live session as a plain mutable holder. Each private field is read and
 * written only through its own getter and setter pair, and no method checks, converts or combines
 * values. The date and time fields stay as raw strings, so any parsing or comparison is left to
 * the code that reads them. The class implements neither Serializable nor Parcelable.
 */
package com.galravel.learningapp.activity.trainclass.bean;

public class LivingBean {

    private String id;
    private String name;
    private String startdate;
    private String starttime;
    private String endtime;
    private String img;
    private String desc;
    private String hostuniti;
    private String teacherid;
    private String teacherdesc;
    /**
     * The int fields from userrange to allowlianmai start at 0 until their setters run. A 0 read
     * back cannot be told apart from a field that was never set, so callers that need that
     * difference cannot get it from these getters.
     */
    private int userrange;
    private int livemode;
    private int allowrec;
    private int rollcall;
    private int lookback;
    private int allowlianmai;
    private String livepath;
    /**
     * duration is a boxed Double, unlike the int fields above. It stays null until setDuration is
     * called, and getDuration hands that null back unchanged. Unboxing the result into a primitive
     * double without a null check throws a NullPointerException.
     */
    private Double duration;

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

    public String getStartdate() {
        return startdate;
    }

    public void setStartdate(String startdate) {
        this.startdate = startdate;
    }

    public String getStarttime() {
        return starttime;
    }

    public void setStarttime(String starttime) {
        this.starttime = starttime;
    }

    public String getEndtime() {
        return endtime;
    }

    public void setEndtime(String endtime) {
        this.endtime = endtime;
    }

    public String getImg() {
        return img;
    }

    public void setImg(String img) {
        this.img = img;
    }

    public String getDesc() {
        return desc;
    }

    public void setDesc(String desc) {
        this.desc = desc;
    }

    public String getHostuniti() {
        return hostuniti;
    }

    public void setHostuniti(String hostuniti) {
        this.hostuniti = hostuniti;
    }

    public String getTeacherid() {
        return teacherid;
    }

    public void setTeacherid(String teacherid) {
        this.teacherid = teacherid;
    }

    public String getTeacherdesc() {
        return teacherdesc;
    }

    public void setTeacherdesc(String teacherdesc) {
        this.teacherdesc = teacherdesc;
    }

    public int getUserrange() {
        return userrange;
    }

    public void setUserrange(int userrange) {
        this.userrange = userrange;
    }

    public int getLivemode() {
        return livemode;
    }

    public void setLivemode(int livemode) {
        this.livemode = livemode;
    }

    public int getAllowrec() {
        return allowrec;
    }

    public void setAllowrec(int allowrec) {
        this.allowrec = allowrec;
    }

    public int getRollcall() {
        return rollcall;
    }

    public void setRollcall(int rollcall) {
        this.rollcall = rollcall;
    }

    public int getLookback() {
        return lookback;
    }

    public void setLookback(int lookback) {
        this.lookback = lookback;
    }

    public int getAllowlianmai() {
        return allowlianmai;
    }

    public void setAllowlianmai(int allowlianmai) {
        this.allowlianmai = allowlianmai;
    }

    public String getLivepath() {
        return livepath;
    }

    public void setLivepath(String livepath) {
        this.livepath = livepath;
    }

    public Double getDuration() {
        return duration;
    }

    public void setDuration(Double duration) {
        this.duration = duration;
    }
}
