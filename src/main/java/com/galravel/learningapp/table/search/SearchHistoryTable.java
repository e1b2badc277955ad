/*
 * Stores one search term per row of local_search_history, mapping _id, title and create_time to
 * same-named columns through @Table and @Column, with a getter and setter for each.
 */
package com.galravel.learningapp.table.search;

import com.ab.db.orm.annotation.Column;
import com.ab.db.orm.annotation.Id;
import com.ab.db.orm.annotation.Table;

/**
 * A search term the user entered, with the time it was last used.
 */
@Table(name = "local_search_history")
public class SearchHistoryTable {

    @Id
    @Column(name = "_id")
    private int _id;
    @Column(name = "title")
    private String title;
    /**
     * Time is kept as text, so ordering rows by it compares text.
     */
    @Column(name = "create_time")
    private String create_time;

    public int get_id() {
        return _id;
    }

    public void set_id(int _id) {
        this._id = _id;
    }

    public String getTitle() {
        return title;
    }

    public void setTitle(String title) {
        this.title = title;
    }

    public String getCreate_time() {
        return create_time;
    }

    public void setCreate_time(String create_time) {
        this.create_time = create_time;
    }
}
