/*
 * Row of the "channelItem" table: the ORM annotations map each field to the column of the same
 * name, with _id as the table's key and the getters and setters as plain accessors.
 */
package com.galravel.learningapp.view.index;

import com.ab.db.orm.annotation.Column;
import com.ab.db.orm.annotation.Id;
import com.ab.db.orm.annotation.Table;

/**
 * A knowledge channel of the home page tabs. selected 1 puts it among the user's channels;
 * orderId is its place; is_edit 1 marks a channel the user may move.
 */
@Table(name = "channelItem")
public class ChannelItem {

    /**
     * _id is the table key; the string id is a separate column, and nothing here ties the two
     * together.
     */
    @Id
    @Column(name = "_id")
    private int _id;
    @Column(name = "id")
    private String id;
    @Column(name = "name")
    private String name;
    /**
     * orderId and selected are plain ints; nothing in this class checks their range.
     */
    @Column(name = "orderId")
    private int orderId;
    @Column(name = "selected")
    private int selected;
    @Column(name = "type")
    private int type;
    /**
     * is_edit is public, so it can be read or written directly as well as through its accessors.
     */
    @Column(name = "is_edit")
    public int is_edit;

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

    public String getName() {
        return name;
    }

    public void setName(String name) {
        this.name = name;
    }

    public int getOrderId() {
        return orderId;
    }

    public void setOrderId(int orderId) {
        this.orderId = orderId;
    }

    public int getSelected() {
        return selected;
    }

    public void setSelected(int selected) {
        this.selected = selected;
    }

    public int getType() {
        return type;
    }

    public void setType(int type) {
        this.type = type;
    }

    public int getIs_edit() {
        return is_edit;
    }

    public void setIs_edit(int is_edit) {
        this.is_edit = is_edit;
    }
}
