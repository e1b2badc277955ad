/*
 * Holds one score record as plain fields with accessors and no validation. It has two int scores,
 * String id and time fields, and an optional Integer.
 */
package com.galravel.learningapp.bean.shop;

public class UserScore {
    private String id;
    private String user_id;
    private int last_score;
    /**
     * Nothing ties total_score to last_score, and both setters accept any int, negatives included.
     * Unset, each reads 0.
     */
    private int total_score;
    private String last_opr_time;
    /**
     * Boxed Integer, so it may be null. Assigning getReset_score_() to an int while it is null
     * throws NullPointerException.
     */
    private Integer reset_score_;

    public String getId() {
        return id;
    }

    public void setId(String id) {
        this.id = id;
    }

    public String getUser_id() {
        return user_id;
    }

    public void setUser_id(String user_id) {
        this.user_id = user_id;
    }

    public int getLast_score() {
        return last_score;
    }

    public void setLast_score(int last_score) {
        this.last_score = last_score;
    }

    public int getTotal_score() {
        return total_score;
    }

    public void setTotal_score(int total_score) {
        this.total_score = total_score;
    }

    public String getLast_opr_time() {
        return last_opr_time;
    }

    public void setLast_opr_time(String last_opr_time) {
        this.last_opr_time = last_opr_time;
    }

    public Integer getReset_score_() {
        return reset_score_;
    }

    public void setReset_score_(Integer reset_score_) {
        this.reset_score_ = reset_score_;
    }
}
