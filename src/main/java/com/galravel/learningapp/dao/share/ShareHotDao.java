/*
 * Gives typed access to ShareHotBeanTable rows, which ShareHotService reads in full, through a new
 * DBInsideHelper.
 */
package com.galravel.learningapp.dao.share;

import android.content.Context;

import com.ab.db.orm.dao.AbDBDaoImpl;
import com.galravel.learningapp.db.DBInsideHelper;
import com.galravel.learningapp.table.share.ShareHotBeanTable;

public class ShareHotDao extends AbDBDaoImpl<ShareHotBeanTable> {

	public ShareHotDao(Context context) {
		super(new DBInsideHelper(context), ShareHotBeanTable.class);
	}
	
}
