/*
 * Binds StationTable rows to the base DAO's generic insert, query and delete operations, through a
 * DBInsideHelper created for each instance.
 */
package com.galravel.learningapp.dao;

import android.content.Context;

import com.ab.db.orm.dao.AbDBDaoImpl;
import com.galravel.learningapp.db.DBInsideHelper;
import com.galravel.learningapp.table.StationTable;

public class StationInsideDao extends AbDBDaoImpl<StationTable> {

    public StationInsideDao(Context context) {
        super(new DBInsideHelper(context), StationTable.class);
    }
}
