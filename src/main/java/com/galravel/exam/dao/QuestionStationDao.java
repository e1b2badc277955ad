/*
 * Binds QuestionStation to AbDBDaoImpl's generic ORM operations, each instance creating a
 * DBInsideHelper from the context.
 */
package com.galravel.exam.dao;

import android.content.Context;

import com.ab.db.orm.dao.AbDBDaoImpl;
import com.galravel.exam.bean.QuestionStation;
import com.galravel.learningapp.db.DBInsideHelper;

public class QuestionStationDao extends AbDBDaoImpl<QuestionStation> {

	public QuestionStationDao(Context context) {
		super(new DBInsideHelper(context),QuestionStation.class);
	}


}
