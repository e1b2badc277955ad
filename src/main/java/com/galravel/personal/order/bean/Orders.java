/*
 * Serializable holder of one order record: private fields, each with a getter and setter, and no
 * logic, so nothing checks the values or keeps the amounts consistent with each other.
 */
package com.galravel.personal.order.bean;

import java.io.Serializable;

/**
 * Being Serializable, an instance can be passed whole as an Intent extra or written with object
 * streams; every field type (String, double, Integer) is serializable too.
 */
public class Orders implements Serializable {

    private String body;
    /**
     * The double amounts default to 0.0 when never set, so an unset amount cannot be told apart
     * from a zero one.
     */
    private double foodprice_;
    /**
     * giftWards_ and room_type_ are Integer rather than int, so they read back as null until set,
     * and unboxing them into an int then throws NullPointerException.
     */
    private Integer giftWards_;
    /**
     * gmt_create is kept as text; this class never parses it.
     */
    private String gmt_create;
    private String id;
    private String out_trade_no;
    private String resouce_id;
    private String resouce_type;
    private Integer room_type_;
    private double roomprice_;
    /**
     * total_amount is stored as given; it is not computed from the separate price fields.
     */
    private double total_amount;
    /**
     * The status fields are free strings; no set of allowed values is enforced here.
     */
    private String trade_status;
    private String trainfood_status_;
    private double trainprice_;
    private String trainprice_status_;
    private String trainroom_status_;
    private String user_id;

    public String getBody() {
        return body;
    }

    public void setBody(String body) {
        this.body = body;
    }

    public double getFoodprice_() {
        return foodprice_;
    }

    public void setFoodprice_(double foodprice_) {
        this.foodprice_ = foodprice_;
    }

    public Integer getGiftWards_() {
        return giftWards_;
    }

    public void setGiftWards_(Integer giftWards_) {
        this.giftWards_ = giftWards_;
    }

    public String getGmt_create() {
        return gmt_create;
    }

    public void setGmt_create(String gmt_create) {
        this.gmt_create = gmt_create;
    }

    public String getId() {
        return id;
    }

    public void setId(String id) {
        this.id = id;
    }

    public String getOut_trade_no() {
        return out_trade_no;
    }

    public void setOut_trade_no(String out_trade_no) {
        this.out_trade_no = out_trade_no;
    }

    public String getResouce_id() {
        return resouce_id;
    }

    public void setResouce_id(String resouce_id) {
        this.resouce_id = resouce_id;
    }

    public String getResouce_type() {
        return resouce_type;
    }

    public void setResouce_type(String resouce_type) {
        this.resouce_type = resouce_type;
    }

    public Integer getRoom_type_() {
        return room_type_;
    }

    public void setRoom_type_(Integer room_type_) {
        this.room_type_ = room_type_;
    }

    public double getRoomprice_() {
        return roomprice_;
    }

    public void setRoomprice_(double roomprice_) {
        this.roomprice_ = roomprice_;
    }

    public double getTotal_amount() {
        return total_amount;
    }

    public void setTotal_amount(double total_amount) {
        this.total_amount = total_amount;
    }

    public String getTrade_status() {
        return trade_status;
    }

    public void setTrade_status(String trade_status) {
        this.trade_status = trade_status;
    }

    public String getTrainfood_status_() {
        return trainfood_status_;
    }

    public void setTrainfood_status_(String trainfood_status_) {
        this.trainfood_status_ = trainfood_status_;
    }

    public double getTrainprice_() {
        return trainprice_;
    }

    public void setTrainprice_(double trainprice_) {
        this.trainprice_ = trainprice_;
    }

    public String getTrainprice_status_() {
        return trainprice_status_;
    }

    public void setTrainprice_status_(String trainprice_status_) {
        this.trainprice_status_ = trainprice_status_;
    }

    public String getTrainroom_status_() {
        return trainroom_status_;
    }

    public void setTrainroom_status_(String trainroom_status_) {
        this.trainroom_status_ = trainroom_status_;
    }

    public String getUser_id() {
        return user_id;
    }

    public void setUser_id(String user_id) {
        this.user_id = user_id;
    }
}
