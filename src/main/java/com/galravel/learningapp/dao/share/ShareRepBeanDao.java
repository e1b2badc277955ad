/*
 * Gives typed access to ShareRepLyBeanTable rows, which ShareRepService reads by pid and flag,
 * through a new DBInsideHelper.
 */
package com.galravel.learningapp.dao.share;

import android.content.Context;

import com.ab.db.orm.dao.AbDBDaoImpl;
import com.galravel.learningapp.db.DBInsideHelper;
import com.galravel.learningapp.table.share.ShareRepLyBeanTable;

public class ShareRepBeanDao extends AbDBDaoImpl<ShareRepLyBeanTable> {

    public ShareRepBeanDao(Context context) {
        super(new DBInsideHelper(context), ShareRepLyBeanTable.class);
    }

}
