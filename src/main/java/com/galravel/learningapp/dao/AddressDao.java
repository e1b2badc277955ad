/*
 * Gives TrainAddressItem records the generic insert, query and delete operations of the base DAO,
 * on a database reached through a new DBInsideHelper per instance.
 */
package com.galravel.learningapp.dao;

import android.content.Context;

import com.ab.db.orm.dao.AbDBDaoImpl;
import com.galravel.learningapp.activity.trainclass.bean.TrainAddressItem;
import com.galravel.learningapp.db.DBInsideHelper;

public class AddressDao extends AbDBDaoImpl<TrainAddressItem> {

    public AddressDao(Context context){
        super(new DBInsideHelper(context), TrainAddressItem.class);
    }
}
