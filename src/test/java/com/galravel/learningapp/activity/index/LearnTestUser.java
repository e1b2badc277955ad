package com.galravel.learningapp.activity.index;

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

    public static User signInStudent() {
        AppTest.signIn("student01", "Student@123");
        return ((GlobalApplication) RuntimeEnvironment.getApplication()).getUserBean();
    }
}
