/*
 * Generic DAO for VoiceIndexTable rows, kept in the internal database that DBInsideHelper creates
 * and upgrades.
 */
package com.galravel.learningapp.dao.voiceIndex;

import android.content.Context;

import com.ab.db.orm.dao.AbDBDaoImpl;
import com.galravel.learningapp.db.DBInsideHelper;
import com.galravel.learningapp.table.voice.VoiceIndexTable;

public class VoiceIndexDao extends AbDBDaoImpl<VoiceIndexTable> {
    public VoiceIndexDao(Context context) {
        super(new DBInsideHelper(context), VoiceIndexTable.class);
    }
}
