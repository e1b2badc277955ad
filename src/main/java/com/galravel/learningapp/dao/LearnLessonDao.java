/*
 * Binds LearnLessonTable link rows to the base DAO's generic insert, query and delete operations,
 * through a DBInsideHelper created for each instance.
 */
package com.galravel.learningapp.dao;

import android.content.Context;

import com.ab.db.orm.dao.AbDBDaoImpl;
import com.galravel.learningapp.db.DBInsideHelper;
import com.galravel.learningapp.table.LearnLessonTable;

public class LearnLessonDao extends AbDBDaoImpl<LearnLessonTable>{

    public LearnLessonDao(Context context) {
        super(new DBInsideHelper(context), LearnLessonTable.class);
    }
}
