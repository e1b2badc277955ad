/*
 * Binds LessonTable rows to the base DAO's generic insert, query and delete operations, through a
 * DBInsideHelper created per instance.
 */
package com.galravel.learningapp.dao;

import android.content.Context;

import com.ab.db.orm.dao.AbDBDaoImpl;
import com.galravel.learningapp.db.DBInsideHelper;
import com.galravel.learningapp.table.LessonTable;

public class LessonDao extends AbDBDaoImpl<LessonTable>{

    public LessonDao(Context context) {
        super(new DBInsideHelper(context), LessonTable.class);
    }
}
