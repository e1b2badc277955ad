package com.galravel.learningapp.activity.usersetting;

import android.content.Context;

import com.galravel.learningapp.bean.usesr.User;
import com.galravel.learningapp.dao.user.UserDao;

import java.util.List;

/**
 * Keeps the local copy of a user (table local_user, one row per user id) in step with the app.
 */
public class UserPublic {

    private final UserDao userDao;

    public UserPublic(Context context) {
        userDao = new UserDao(context);
    }

    /** Writes the user into local_user: the row of the same user id is replaced, else one is added. */
    public void saveUserData(User user, Context context) {
        if (user == null) {
            return;
        }
        try {
            userDao.startWritableDatabase();
            User stored = find(user.getId());
            if (stored != null) {
                user.set_id(stored.get_id());
                userDao.update(user);
            } else {
                userDao.insert(user);
            }
        } finally {
            userDao.closeDatabase();
        }
    }

    /** Copies the level (and sex) the server reports into the stored row of that user. */
    public void updateUserLev(User user) {
        if (user == null) {
            return;
        }
        try {
            userDao.startWritableDatabase();
            User stored = find(user.getId());
            if (stored != null) {
                stored.setUserlev(user.getUserlev());
                stored.setSex(user.getSex());
                userDao.update(stored);
            }
        } finally {
            userDao.closeDatabase();
        }
    }

    private User find(String id) {
        if (id == null) {
            return null;
        }
        List<User> users = userDao.rawQuery("select * from local_user where id = ?", new String[]{id}, User.class);
        return users != null && !users.isEmpty() ? users.get(0) : null;
    }
}
