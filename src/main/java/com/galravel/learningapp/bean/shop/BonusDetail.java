/*
 * Holds one bonus record: bonus_oper_, create_time and name as Strings, and flag and scores as
 * ints.
 */
package com.galravel.learningapp.bean.shop;

public class BonusDetail {

    private String bonus_oper_;
    private String create_time;
    private int flag;
    private String name;
    /**
     * scores is an int, so it reads 0 when never set. No sign or bound is enforced, so negative
     * values are accepted as well.
     */
    private int scores;

    public String getBonus_oper_() {
        return bonus_oper_;
    }

    public void setBonus_oper_(String bonus_oper_) {
        this.bonus_oper_ = bonus_oper_;
    }

    public String getCreate_time() {
        return create_time;
    }

    public void setCreate_time(String create_time) {
        this.create_time = create_time;
    }

    public int getFlag() {
        return flag;
    }

    public void setFlag(int flag) {
        this.flag = flag;
    }

    public String getName() {
        return name;
    }

    public void setName(String name) {
        this.name = name;
    }

    public int getScores() {
        return scores;
    }

    public void setScores(int scores) {
        this.scores = scores;
    }
}
