/*
 * Gives QuestionModule records AbDBDaoImpl's generic ORM operations through a new DBInsideHelper
 * built on the given context.
 */
package com.galravel.exam.dao;

import android.content.Context;

import com.ab.db.orm.dao.AbDBDaoImpl;
import com.galravel.exam.bean.QuestionModule;
import com.galravel.learningapp.db.DBInsideHelper;

public class QuestionModuleDao extends AbDBDaoImpl<QuestionModule> {

	public QuestionModuleDao(Context context) {
		super(new DBInsideHelper(context),QuestionModule.class);
	}

}
