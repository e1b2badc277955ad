/*
 * Holds whether an order exists as an int flag, a payment status string and an order id, each read
 * and written only through its getter and setter, with no checks.
 */
package com.galravel.learningapp.activity.index.bean;

public class HavePayBean {
    private int isHaveOrder_;
    private String pay_statu;
    private String order_id;

    public int getIsHaveOrder_() {
        return isHaveOrder_;
    }

    public void setIsHaveOrder_(int isHaveOrder_) {
        this.isHaveOrder_ = isHaveOrder_;
    }

    public String getPay_statu() {
        return pay_statu;
    }

    public void setPay_statu(String pay_statu) {
        this.pay_statu = pay_statu;
    }

    public String getOrder_id() {
        return order_id;
    }

    public void setOrder_id(String order_id) {
        this.order_id = order_id;
    }
}
