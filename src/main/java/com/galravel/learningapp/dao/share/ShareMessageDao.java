/*
 * Gives typed access to ShareMessageTable rows, which ShareMessageService reads by msgFlag,
 * through a new DBInsideHelper.
 */
package com.galravel.learningapp.dao.share;

import android.content.Context;

import com.ab.db.orm.dao.AbDBDaoImpl;
import com.galravel.learningapp.db.DBInsideHelper;
import com.galravel.learningapp.table.share.ShareMessageTable;

/**
 * 消息的操作相关
 */
public class ShareMessageDao extends AbDBDaoImpl<ShareMessageTable> {

    public ShareMessageDao(Context context) {
        super(new DBInsideHelper(context), ShareMessageTable.class);
    }

}
