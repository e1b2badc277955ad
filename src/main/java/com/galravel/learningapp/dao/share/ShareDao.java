/*
 * Gives typed access to ShareBeanTable rows by handing a new DBInsideHelper and the row class to
 * the base DAO.
 */
package com.galravel.learningapp.dao.share;

import android.content.Context;

import com.ab.db.orm.dao.AbDBDaoImpl;
import com.galravel.learningapp.db.DBInsideHelper;
import com.galravel.learningapp.table.share.ShareBeanTable;

public class ShareDao extends AbDBDaoImpl<ShareBeanTable> {

    public ShareDao(Context context) {
        super(new DBInsideHelper(context), ShareBeanTable.class);
    }

}
