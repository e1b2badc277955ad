/*
 * Gives typed access to ShareImageBeanTable rows, which ShareImageService queries and updates by
 * share id, through a new DBInsideHelper.
 */
package com.galravel.learningapp.dao.share;

import android.content.Context;

import com.ab.db.orm.dao.AbDBDaoImpl;
import com.galravel.learningapp.db.DBInsideHelper;
import com.galravel.learningapp.table.share.ShareImageBeanTable;

/**
 * 学习分享图片存储说明
 */
public class ShareImageBeanDao extends AbDBDaoImpl<ShareImageBeanTable> {

    public ShareImageBeanDao(Context context) {
        super(new DBInsideHelper(context), ShareImageBeanTable.class);
    }

}
