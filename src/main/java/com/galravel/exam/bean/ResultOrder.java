/*
 * Pairs a string flag with an Orders record; both stay null until set.
 */
package com.galravel.exam.bean;

import com.galravel.personal.order.bean.Orders;

public class ResultOrder {

    /**
     * Text, not a boolean, and no value is checked here.
     */
    private String flag;
    private Orders order;

    public String getFlag() {
        return flag;
    }

    public void setFlag(String flag) {
        this.flag = flag;
    }

    public Orders getOrder() {
        return order;
    }

    public void setOrder(Orders order) {
        this.order = order;
    }
}
