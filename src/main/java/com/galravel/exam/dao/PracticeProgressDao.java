/*
 * Exposes PracticeProgress records through AbDBDaoImpl's generic ORM methods, each DAO instance
 * building a new DBInsideHelper from the context.
 */
package com.galravel.exam.dao;

import android.content.Context;

import com.ab.db.orm.dao.AbDBDaoImpl;
import com.galravel.exam.bean.PracticeProgress;
import com.galravel.learningapp.db.DBInsideHelper;

public class PracticeProgressDao extends AbDBDaoImpl<PracticeProgress> {
    public PracticeProgressDao(Context context) {
        super(new DBInsideHelper(context),PracticeProgress.class);
    }
}
