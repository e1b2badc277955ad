/*
 * Binds LearnTable rows to the base DAO's generic insert, query and delete operations, through a
 * DBInsideHelper created per instance.
 */
package com.galravel.learningapp.dao;

import android.content.Context;

import com.ab.db.orm.dao.AbDBDaoImpl;
import com.galravel.learningapp.db.DBInsideHelper;
import com.galravel.learningapp.table.LearnTable;

public class LearnDao extends AbDBDaoImpl<LearnTable> {

    public LearnDao(Context context) {
        super(new DBInsideHelper(context), LearnTable.class);
    }
}
