package com.galravel.learningapp.activity.trainclass;

import com.ab.http.AbHttpUtil;
import com.ab.http.AbRequestParams;
import com.ab.http.AbStringHttpResponseListener;
import com.galravel.learningapp.bean.usesr.User;
import com.galravel.learningapp.global.GlobalApplication;
import com.galravel.testsupport.AppTest;

import org.robolectric.RuntimeEnvironment;

import java.util.concurrent.atomic.AtomicBoolean;

import stubserver.Aes;
import stubserver.Json;
import stubserver.Server;

/**
 * Signs a trainee in for the train-class tests: through the app's login screen once it is in the
 * build (AppTest.signIn), else with the same login call through the app's HTTP client (which then
 * keeps the session cookie) and the user made the app's signed-in user, as the login screen does.
 */
public final class TraineeSession {

    private TraineeSession() {
    }

    public static void signIn(String regname, String password) {
        try {
            Class.forName(AppTest.LOGIN_ACTIVITY);
            AppTest.signIn(regname, password);
            return;
        } catch (ClassNotFoundException e) {
            // login screen not in the build yet: sign in through the same call
        }
        AbRequestParams params = new AbRequestParams();
        params.put("regname", Aes.encrypt(regname));
        params.put("password", Aes.encrypt(Aes.md5(password)));
        AtomicBoolean done = new AtomicBoolean();
        AbHttpUtil.getInstance(RuntimeEnvironment.getApplication()).post("https://app.example:17000/v3/login/login_login", params,
                new AbStringHttpResponseListener() {
                    @Override
                    public void onSuccess(int statusCode, String content) {
                        done.set(true);
                    }

                    @Override
                    public void onFailure(int statusCode, String content, Throwable error) {
                        throw new AssertionError("login failed: " + content, error);
                    }

                    @Override
                    public void onStart() {
                    }

                    @Override
                    public void onFinish() {
                    }
                });
        AppTest.idleUntil(done::get);
        com.google.gson.JsonObject u = Server.store().first("users", "regname", regname);
        User user = new User();
        user.setId(Json.str(u, "id"));
        user.setRegname(regname);
        user.setName(Json.str(u, "name"));
        user.setUsertype(Json.integer(u, "usertype", 1));
        ((GlobalApplication) RuntimeEnvironment.getApplication()).updateLoginParams(user);
    }
}
