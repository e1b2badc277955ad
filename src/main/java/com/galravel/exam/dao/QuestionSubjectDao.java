/*
 * Gives QuestionSubject rows AbDBDaoImpl's generic ORM operations through a new DBInsideHelper
 * built on the given context.
 */
package com.galravel.exam.dao;

import android.content.Context;

import com.ab.db.orm.dao.AbDBDaoImpl;
import com.galravel.exam.bean.QuestionSubject;
import com.galravel.learningapp.db.DBInsideHelper;

public class QuestionSubjectDao extends AbDBDaoImpl<QuestionSubject> {

	public QuestionSubjectDao(Context context) {
		super(new DBInsideHelper(context),QuestionSubject.class);
	}

}
