/*
 * Gives typed database access to DocIndexTable rows by handing the base DAO a new DBInsideHelper
 * and the row class.
 */
package com.galravel.learningapp.dao.docIndex;

import android.content.Context;

import com.ab.db.orm.dao.AbDBDaoImpl;
import com.galravel.learningapp.db.DBInsideHelper;
import com.galravel.learningapp.table.doc.DocIndexTable;

public class DocIndexDao extends AbDBDaoImpl<DocIndexTable> {

	public DocIndexDao(Context context) {
		super(new DBInsideHelper(context), DocIndexTable.class);
	}
	
}
