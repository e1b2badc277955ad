/*
 * Binds ActBean records to the base DAO's generic insert, query and delete operations, through a
 * DBInsideHelper created per instance.
 */
package com.galravel.learningapp.dao.act;

import android.content.Context;

import com.ab.db.orm.dao.AbDBDaoImpl;
import com.galravel.learningapp.bean.act.ActBean;
import com.galravel.learningapp.db.DBInsideHelper;

public class ActDao extends AbDBDaoImpl<ActBean> {

    public ActDao(Context context) {
        super(new DBInsideHelper(context), ActBean.class);
    }
}
