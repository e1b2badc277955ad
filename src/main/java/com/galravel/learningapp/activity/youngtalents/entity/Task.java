/*
 * Holds one approval task record as plain values, with no logic beyond getters and setters. It
 * implements Serializable, so an instance can be passed in serialized form, for example as an
 * Intent extra. Only String and Integer fields are declared, and those types are themselves
 * serializable. Every field starts null until it is set.
 */
package com.galravel.learningapp.activity.youngtalents.entity;

import java.io.Serializable;

/**
 * 业绩审批
 */
public class Task implements Serializable {

    /**
     * Boxed, so it can be null. Code that unboxes it must check for null first.
     */
    private Integer finishflag;
    private String applyname;
    private String id;
    private String biss_id;
    /**
     * Numeric type code. The setter does not update activeTypeName to match it.
     */
    private Integer active_type;
    private String opr_time;
    private String opr_for;
    /**
     * Display name held beside active_type. Both are set separately, and this class does not
     * derive one from the other.
     */
    private String activeTypeName;
    /**
     * A second Integer type field, separate from active_type.
     */
    private Integer type;

    public String getActiveTypeName() {
        return activeTypeName;
    }

    public void setActiveTypeName(String activeTypeName) {
        this.activeTypeName = activeTypeName;
    }

    public Integer getType() {
        return type;
    }

    public void setType(Integer type) {
        this.type = type;
    }

    public String getBiss_id() {
        return biss_id;
    }

    public void setBiss_id(String biss_id) {
        this.biss_id = biss_id;
    }

    public Integer getActive_type() {
        return active_type;
    }

    public void setActive_type(Integer active_type) {
        this.active_type = active_type;
    }

    public String getOpr_time() {
        return opr_time;
    }

    public void setOpr_time(String opr_time) {
        this.opr_time = opr_time;
    }

    public String getOpr_for() {
        return opr_for;
    }

    public void setOpr_for(String opr_for) {
        this.opr_for = opr_for;
    }

    public Integer getFinishflag() {
        return finishflag;
    }

    public void setFinishflag(Integer finishflag) {
        this.finishflag = finishflag;
    }

    public String getApplyname() {
        return applyname;
    }

    public void setApplyname(String applyname) {
        this.applyname = applyname;
    }

    public String getId() {
        return id;
    }

    public void setId(String id) {
        this.id = id;
    }
}
