package com.galravel.learningapp.activity.usersetting;

import android.content.Context;

import com.galravel.learningapp.bean.usesr.User;
import com.galravel.learningapp.dao.common.UserService;
import com.galravel.learningapp.dao.user.UserDao;
import com.galravel.learningapp.global.GlobalApplication;
import com.galravel.tools.StringHelper;

/**
 * Keeps the signed-in user's row in local_user in step with changes made on the settings screens.
 */
public class UserPublic {

    private Context mContext;

    public UserPublic(Context context) {
        mContext = context;
    }

    /**
     * Replaces the local_user row of this user (same id) with the given one.
     */
    public void saveUserData(User user, Context context) {
        if (user == null || user.getId() == null) {
            return;
        }
        new UserService(context).deleteUser(user.getId());
        UserDao dao = new UserDao(context);
        try {
            dao.startWritableDatabase();
            dao.insert(user);
        } finally {
            dao.closeDatabase();
        }
    }

    /**
     * Writes the user level the server reports into the signed-in user's local_user row.
     */
    public void updateUserLev(User user) {
        if (user == null) {
            return;
        }
        String id = user.getId();
        if (StringHelper.toTrim(id).equals("") && GlobalApplication.getInstance().getUserBean() != null) {
            id = GlobalApplication.getInstance().getUserBean().getId();
        }
        if (StringHelper.toTrim(id).equals("")) {
            return;
        }
        UserDao dao = new UserDao(mContext);
        try {
            dao.startWritableDatabase();
            dao.execSql("update local_user set userlev = ? where id = ?", new String[]{StringHelper.toTrim(user.getUserlev()), id});
        } finally {
            dao.closeDatabase();
        }
    }
}
