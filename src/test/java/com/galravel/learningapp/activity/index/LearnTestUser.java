package com.galravel.learningapp.activity.index;

import com.galravel.learningapp.bean.usesr.User;
import com.galravel.learningapp.global.GlobalApplication;
import com.galravel.testsupport.AppTest;
import com.google.gson.Gson;

import org.robolectric.RuntimeEnvironment;

import stubserver.Server;

/**
 * Signs the learning-library tests in as a student: through the app's login screen when it is in
 * the build, else by making the store's user the app's signed-in user (what the login leaves for
 * these screens: GlobalApplication's user, whose id the screens send).
 */
public final class LearnTestUser {

    private LearnTestUser() {
    }

    public static User signInStudent() {
        try {
            Class.forName(AppTest.LOGIN_ACTIVITY);
            AppTest.signIn("student01", "Student@123");
        } catch (ClassNotFoundException e) {
            User user = new Gson().fromJson(Server.store().first("users", "regname", "student01"), User.class);
            ((GlobalApplication) RuntimeEnvironment.getApplication()).setUserBean(user);
        }
        return ((GlobalApplication) RuntimeEnvironment.getApplication()).getUserBean();
    }
}
