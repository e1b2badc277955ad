/*
 * Holds a station's id, name, order and flag, with compareTo ranking stations by order.
 */
package com.galravel.learningapp.bean.station;

/**
 * A station (post) channel. Lists of stations are sorted by order, lowest first.
 */
public class StationBean implements Comparable<StationBean> {

    private String id;
    private String name;
    private int order;
    private boolean flag;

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

    public int getOrder() {
        return order;
    }

    public void setOrder(int order) {
        this.order = order;
    }

    public boolean isFlag() {
        return flag;
    }

    public void setFlag(boolean flag) {
        this.flag = flag;
    }

    @Override
    public int compareTo(StationBean another) {
        // Integer.compare avoids the overflow a subtraction could hit. With order 3 against 5 it
        // returns a negative value, so 3 sorts first. Equal orders give 0, so a sorted set would
        // keep only one of the two stations.
        return Integer.compare(this.order, another.order);
    }
}
