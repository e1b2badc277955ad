/*
 * Gives ExamAnswerCache records the generic ORM operations of AbDBDaoImpl, each instance building
 * a new DBInsideHelper on the given context.
 */
package com.galravel.exam.dao;

import android.content.Context;

import com.ab.db.orm.dao.AbDBDaoImpl;
import com.galravel.exam.bean.ExamAnswerCache;
import com.galravel.learningapp.db.DBInsideHelper;

public class AnswerCacheDao extends AbDBDaoImpl<ExamAnswerCache> {


    public AnswerCacheDao(Context context) {
        super(new DBInsideHelper(context),ExamAnswerCache.class);
    }
}
