/*
 * Data access object for PerformanceTable rows, built on the AbDBDaoImpl base class.
 */
package com.galravel.learningapp.activity.youngtalents.dao;

import android.content.Context;

import com.ab.db.orm.dao.AbDBDaoImpl;
import com.galravel.learningapp.activity.youngtalents.entity.PerformanceTable;
import com.galravel.learningapp.db.DBInsideHelper;

public class PerformanceDao extends AbDBDaoImpl<PerformanceTable> {
    public PerformanceDao(Context content) {
        // Each new instance builds its own DBInsideHelper from the given context and binds it to
        // the PerformanceTable entity class.
        super(new DBInsideHelper(content), PerformanceTable.class);
    }
}
