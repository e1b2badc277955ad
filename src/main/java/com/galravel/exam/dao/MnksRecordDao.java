/*
 * Binds MnksRecord to AbDBDaoImpl's generic ORM operations, creating its own DBInsideHelper from
 * the supplied context.
 */
package com.galravel.exam.dao;

import android.content.Context;

import com.ab.db.orm.dao.AbDBDaoImpl;
import com.galravel.exam.bean.MnksRecord;
import com.galravel.learningapp.db.DBInsideHelper;

public class MnksRecordDao extends AbDBDaoImpl<MnksRecord> {
    public MnksRecordDao(Context context) {
        super(new DBInsideHelper(context),MnksRecord.class);
    }
}
