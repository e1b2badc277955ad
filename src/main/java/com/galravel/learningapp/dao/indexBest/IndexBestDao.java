/*
 * Gives typed access to IndexListTable rows, which IndexBestService uses to cache learning items
 * per data_type, through a new DBInsideHelper.
 */
package com.galravel.learningapp.dao.indexBest;

import android.content.Context;

import com.ab.db.orm.dao.AbDBDaoImpl;
import com.galravel.learningapp.db.DBInsideHelper;
import com.galravel.learningapp.table.index.IndexListTable;

/**
 * 首页图片的信息数据存储
 *
 */
public class IndexBestDao extends AbDBDaoImpl<IndexListTable> {

    public IndexBestDao(Context context) {
        super(new DBInsideHelper(context), IndexListTable.class);
    }

}
