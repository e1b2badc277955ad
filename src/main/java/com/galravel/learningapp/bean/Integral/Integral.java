package com.galravel.learningapp.bean.Integral;

public class Integral {
    private String id;
    //TYPE_1 学习类型 type_2与后台管理组件配置类型一致.
    private String type;
    //OPER_1 加操作 oper_2 减操作
    private String oper;
    //该类型下积分数
    private Integer score;
//    PLUS_1 叠加 REDU_2 唯一
    private String plus_redu;
//   周期 每课堂 licourse 每次考试 examin 每次登陆 login, 每天 day, 每月 month, 每年 year
    private String period;
    //是否限制, 1.是.2否
    private String is_limit;
//    上限制
    private Integer count_num;
//    称号类型称号    medal  徽章  grade  等级[已过期]  golds  金币
    private String rep_type;
//    称号值例: 10枚兰花 4级
    private String remark;
    public String getId() {
        return id;
    }

    public void setId(String id) {
        this.id = id;
    }

    public String getType() {
        return type;
    }

    public void setType(String type) {
        this.type = type;
    }

    public String getOper() {
        return oper;
    }

    public void setOper(String oper) {
        this.oper = oper;
    }

    /**
     * score is an Integer, so it is null until set; unboxing a null score into an int throws a
     * NullPointerException.
     */
    public Integer getScore() {
        return score;
    }

    public void setScore(Integer score) {
        this.score = score;
    }

    public String getPlus_redu() {
        return plus_redu;
    }

    public void setPlus_redu(String plus_redu) {
        this.plus_redu = plus_redu;
    }

    public String getPeriod() {
        return period;
    }

    public void setPeriod(String period) {
        this.period = period;
    }

    /**
     * is_limit holds "1" or "2" as text, per the field comment, so compare it with equals, not ==
     * or as a number.
     */
    public String getIs_limit() {
        return is_limit;
    }

    public void setIs_limit(String is_limit) {
        this.is_limit = is_limit;
    }

    /**
     * count_num is an Integer and may be null even when is_limit says the score is limited.
     */
    public Integer getCount_num() {
        return count_num;
    }

    public void setCount_num(Integer count_num) {
        this.count_num = count_num;
    }

    public String getRep_type() {
        return rep_type;
    }

    public void setRep_type(String rep_type) {
        this.rep_type = rep_type;
    }

    public String getRemark() {
        return remark;
    }

    public void setRemark(String remark) {
        this.remark = remark;
    }
}
