/*
 * Binds DownloadTaskinfo rows to the generic insert, query and delete operations of the base DAO,
 * using a DBInsideHelper built fresh for each instance.
 */
package com.galravel.learningapp.dao;

import android.content.Context;

import com.ab.db.orm.dao.AbDBDaoImpl;
import com.galravel.learningapp.db.DBInsideHelper;
import com.galravel.learningapp.table.DownloadTaskinfo;

public class DownloadInsideDao extends AbDBDaoImpl<DownloadTaskinfo> {

    public DownloadInsideDao(Context context) {
        super(new DBInsideHelper(context), DownloadTaskinfo.class);
    }
}
