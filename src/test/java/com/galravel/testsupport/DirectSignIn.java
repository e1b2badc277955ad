package com.galravel.testsupport;

import com.ab.http.AbHttpUtil;
import com.ab.http.AbRequestParams;
import com.ab.http.AbStringHttpResponseListener;
import com.galravel.learningapp.bean.usesr.User;
import com.galravel.learningapp.global.GlobalApplication;

import org.robolectric.RuntimeEnvironment;

import java.util.concurrent.atomic.AtomicReference;

import stubserver.Aes;
import stubserver.Json;
import stubserver.Server;

/**
 * Signs in through the app's login screen (AppTest.signIn) when it is in the build; until then
 * with the same login call through the app's HTTP client (which keeps the session cookie), the
 * user then made the app's signed-in user as the login screen does.
 */
public final class DirectSignIn {

    private DirectSignIn() {
    }

    public static void signIn(String regname, String password) {
        try {
            Class.forName(AppTest.LOGIN_ACTIVITY);
            AppTest.signIn(regname, password);
            return;
        } catch (ClassNotFoundException e) {
            // the login screen is not in the build yet
        }
        AbRequestParams params = new AbRequestParams();
        params.put("regname", Aes.encrypt(regname));
        params.put("password", Aes.encrypt(Aes.md5(password)));
        AtomicReference<String> answer = new AtomicReference<>();
        AbHttpUtil.getInstance(RuntimeEnvironment.getApplication()).post("https://app.example:17000/v3/login/login_login", params,
                new AbStringHttpResponseListener() {
                    @Override
                    public void onSuccess(int statusCode, String content) {
                        answer.set(content);
                    }

                    @Override
                    public void onFailure(int statusCode, String content, Throwable error) {
                        answer.set("failed: " + content);
                    }

                    @Override
                    public void onStart() {
                    }

                    @Override
                    public void onFinish() {
                    }
                });
        AppTest.idleUntil(() -> answer.get() != null);
        com.google.gson.JsonObject u = Server.store().first("users", "regname", regname);
        User user = new User();
        user.setId(Json.str(u, "id"));
        user.setRegname(regname);
        user.setName(Json.str(u, "name"));
        user.setUsertype(Json.integer(u, "usertype", 1));
        user.setShare_cover_img(Json.str(u, "share_cover_img"));
        ((GlobalApplication) RuntimeEnvironment.getApplication()).updateLoginParams(user);
    }
}
