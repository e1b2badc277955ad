package com.galravel.learningapp.activity.index;

import com.galravel.learningapp.activity.index.utils.LearnIntentUtils;
import com.galravel.learningapp.bean.usesr.User;
import com.galravel.learningapp.global.GlobalApplication;
import com.galravel.testsupport.AppTest;
import com.google.gson.Gson;

import org.robolectric.RuntimeEnvironment;

import stubserver.Server;

/**
 * Signs the learning-library tests in as a student through the app's login screen and returns the
 * signed-in user (GlobalApplication's user, whose id the screens send).
 */
public final class LearnTestUser {

    private LearnTestUser() {
    }

    /**
     * Clears the course launcher LearnIntentUtils keeps from its first caller, as a new app process
     * starts without it (Robolectric keeps the app's statics from one test to the next).
     */
    public static void newProcess() {
        try {
            java.lang.reflect.Field f = LearnIntentUtils.class.getDeclaredField("learnIntentUtils");
            f.setAccessible(true);
            f.set(null, null);
        } catch (ReflectiveOperationException e) {
            throw new IllegalStateException(e);
        }
    }

    public static User signInStudent() {
        AppTest.signIn("student01", "Student@123");
        return ((GlobalApplication) RuntimeEnvironment.getApplication()).getUserBean();
    }
}
