/*
 * Binds QuestionBank to AbDBDaoImpl's generic ORM operations, creating its own DBInsideHelper from
 * the supplied context.
 */
package com.galravel.exam.dao;

import android.content.Context;

import com.ab.db.orm.dao.AbDBDaoImpl;
import com.galravel.exam.bean.QuestionBank;
import com.galravel.learningapp.db.DBInsideHelper;

public class QuestionBankDao extends AbDBDaoImpl<QuestionBank> {
    public QuestionBankDao(Context context) {
        super(new DBInsideHelper(context),QuestionBank.class);
    }
}
