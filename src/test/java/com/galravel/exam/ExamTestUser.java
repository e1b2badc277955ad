package com.galravel.exam;

import com.ab.http.AbHttpUtil;
import com.ab.http.AbRequestParams;
import com.ab.http.AbStringHttpResponseListener;
import com.galravel.learningapp.bean.usesr.User;
import com.galravel.learningapp.global.GlobalApplication;
import com.galravel.testsupport.AppTest;
import com.galravel.tools.security.AESCryptos;
import com.google.gson.JsonObject;

import org.robolectric.RuntimeEnvironment;

import java.util.concurrent.atomic.AtomicBoolean;

import stubserver.Json;
import stubserver.Server;

/**
 * Signs in for the exam tests: through the login screen (AppTest.signIn) once it is in the build;
 * until then the same login request through the app's HTTP client, which keeps the session cookie,
 * and the user set on the application as the login screen sets it.
 */
public final class ExamTestUser {

    private ExamTestUser() {
    }

    public static void signIn(String regname, String password) {
        try {
            Class.forName(AppTest.LOGIN_ACTIVITY);
            AppTest.signIn(regname, password);
            return;
        } catch (ClassNotFoundException e) {
            // login screen not in the build yet
        }
        AtomicBoolean done = new AtomicBoolean();
        AbRequestParams params = new AbRequestParams();
        params.put("regname", AESCryptos.aesEncrypt(regname, AESCryptos.SEND_KEY));
        params.put("password", AESCryptos.aesEncrypt(md5(password), AESCryptos.SEND_KEY));
        AbHttpUtil.getInstance(RuntimeEnvironment.getApplication()).post("https://app.example:17000/v3/login/login_login", params,
                new AbStringHttpResponseListener() {
                    @Override
                    public void onSuccess(int statusCode, String content) {
                        done.set(true);
                    }

                    @Override
                    public void onFailure(int statusCode, String content, Throwable error) {
                        done.set(true);
                    }

                    @Override
                    public void onStart() {
                    }

                    @Override
                    public void onFinish() {
                    }
                });
        AppTest.idleUntil(done::get);
        JsonObject u = Server.store().first("users", "regname", regname);
        User user = new User();
        user.setId(Json.str(u, "id"));
        user.setName(Json.str(u, "name"));
        user.setRegname(AESCryptos.aesEncrypt(regname, AESCryptos.SEND_KEY));
        ((GlobalApplication) RuntimeEnvironment.getApplication()).setUserBean(user);
    }

    private static String md5(String text) {
        try {
            byte[] d = java.security.MessageDigest.getInstance("MD5").digest(text.getBytes(java.nio.charset.StandardCharsets.UTF_8));
            StringBuilder sb = new StringBuilder();
            for (byte b : d) {
                sb.append(String.format("%02x", b & 0xff));
            }
            return sb.toString();
        } catch (java.security.NoSuchAlgorithmException e) {
            throw new IllegalStateException(e);
        }
    }
}
