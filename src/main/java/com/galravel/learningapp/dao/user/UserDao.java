package com.galravel.learningapp.dao.user;

import android.content.Context;

import com.ab.db.orm.dao.AbDBDaoImpl;
import com.galravel.learningapp.bean.usesr.User;
import com.galravel.learningapp.db.DBInsideHelper;

/**
 * DAO for the signed-in User rows (local_user), opened through its own new DBInsideHelper.
 */
public class UserDao extends AbDBDaoImpl<User> {

    public UserDao(Context context) {
        super(new DBInsideHelper(context), User.class);
    }
}
