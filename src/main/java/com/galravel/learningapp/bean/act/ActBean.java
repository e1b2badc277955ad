/*
 * Describes an activity row that the com.ab ORM annotations map to the table actBeanTable, with
 * one named column for each field. The int _id is the annotated key and is separate from the
 * string id. The image, the dates, the activity home and the start or end flag are all stored as
 * strings.
 */
package com.galravel.learningapp.bean.act;

import com.ab.db.orm.annotation.Column;
import com.ab.db.orm.annotation.Id;
import com.ab.db.orm.annotation.Table;

/**
 * 活动bean
 */
@Table(name = "actBeanTable")
public class ActBean {
    @Column(name = "_id")
    @Id
    private int _id;
    /**
     * A separate string column kept beside the numeric key, and the annotations do not tie it to
     * _id.
     */
    @Column(name = "id")
    private String id;
    @Column(name = "img_stream")
    private String img_stream ;
    /**
     * The start and end dates are stored as text in their own columns, so no date format is
     * checked here.
     */
    @Column(name = "startdate")
    private String startdate;
    @Column(name = "enddate")
    private String enddate;
    @Column(name = "acthome")
    private String acthome;
    /**标识, 1 活动开始 2 活动结束*/
    @Column(name = "flag")
    private String flag;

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

    public String getImg_stream() {
        return img_stream;
    }

    public void setImg_stream(String img_stream) {
        this.img_stream = img_stream;
    }

    public String getStartdate() {
        return startdate;
    }

    public void setStartdate(String startdate) {
        this.startdate = startdate;
    }

    public String getEnddate() {
        return enddate;
    }

    public void setEnddate(String enddate) {
        this.enddate = enddate;
    }

    public String getActhome() {
        return acthome;
    }

    public void setActhome(String acthome) {
        this.acthome = acthome;
    }

    /**
     * The flag is a String, so callers must test it against "1" or "2" as text, not as numbers.
     */
    public String getFlag() {
        return flag;
    }

    public void setFlag(String flag) {
        this.flag = flag;
    }
}
