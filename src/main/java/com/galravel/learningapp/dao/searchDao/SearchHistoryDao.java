/*
 * Gives typed access to SearchHistoryTable rows by passing a new DBInsideHelper and the row class
 * to the generic base DAO.
 */
package com.galravel.learningapp.dao.searchDao;

import android.content.Context;

import com.ab.db.orm.dao.AbDBDaoImpl;
import com.galravel.learningapp.db.DBInsideHelper;
import com.galravel.learningapp.table.search.SearchHistoryTable;

/**
 * 搜索数据
 *
 */
public class SearchHistoryDao extends AbDBDaoImpl<SearchHistoryTable> {

	public SearchHistoryDao(Context context) {
		super(new DBInsideHelper(context), SearchHistoryTable.class);
	}
	
}
