/*
 * Gives typed access to PlayHistoryTable rows by passing a new DBInsideHelper and the row class to
 * the generic base DAO.
 */
package com.galravel.learningapp.dao.playHistory;

import android.content.Context;

import com.ab.db.orm.dao.AbDBDaoImpl;
import com.galravel.learningapp.db.DBInsideHelper;
import com.galravel.learningapp.table.playHistory.PlayHistoryTable;

/**
 * 播放历史列表数据的处理
 * 
 *
 */
public class PlayHistoryDao extends AbDBDaoImpl<PlayHistoryTable> {

	public PlayHistoryDao(Context context) {
		super(new DBInsideHelper(context), PlayHistoryTable.class);
	}
	
}
