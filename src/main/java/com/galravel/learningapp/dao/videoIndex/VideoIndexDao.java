/*
 * Generic DAO for VideoListTable rows, kept in the internal database that DBInsideHelper creates
 * and upgrades.
 */
package com.galravel.learningapp.dao.videoIndex;

import android.content.Context;

import com.ab.db.orm.dao.AbDBDaoImpl;
import com.galravel.learningapp.db.DBInsideHelper;
import com.galravel.learningapp.table.videoIndex.VideoListTable;

public class VideoIndexDao extends AbDBDaoImpl<VideoListTable> {
    public VideoIndexDao(Context context) {
        super(new DBInsideHelper(context), VideoListTable.class);
    }
}
