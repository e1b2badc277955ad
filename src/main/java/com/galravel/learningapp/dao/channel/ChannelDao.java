/*
 * Binds ChannelItem rows to the base DAO's generic insert, query and delete operations, through a
 * DBInsideHelper created for each instance.
 */
package com.galravel.learningapp.dao.channel;

import android.content.Context;

import com.ab.db.orm.dao.AbDBDaoImpl;
import com.galravel.learningapp.db.DBInsideHelper;
import com.galravel.learningapp.view.index.ChannelItem;

public class ChannelDao extends AbDBDaoImpl<ChannelItem> {

    public ChannelDao(Context context) {
        super(new DBInsideHelper(context), ChannelItem.class);
    }
}
