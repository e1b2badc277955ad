/*
 * Gives typed access to PlayLearnHistoryTable rows by passing a new DBInsideHelper and the row
 * class to the generic base DAO.
 */
package com.galravel.learningapp.dao.playHistory;

import android.content.Context;

import com.ab.db.orm.dao.AbDBDaoImpl;
import com.galravel.learningapp.db.DBInsideHelper;
import com.galravel.learningapp.table.playHistory.PlayLearnHistoryTable;

/**
 * 最新学习历史插入的详细说明
 */
public class PlayLearnHistoryDao extends AbDBDaoImpl<PlayLearnHistoryTable> {
	public PlayLearnHistoryDao(Context context) {
		super(new DBInsideHelper(context), PlayLearnHistoryTable.class);
	}
}
