package com.galravel.learningapp.activity.youngtalents;

import static org.junit.Assert.assertNotNull;

import android.content.Context;

import com.ab.http.AbHttpUtil;
import com.ab.http.AbRequestParams;
import com.ab.http.AbStringHttpResponseListener;
import com.ab.util.AbSharedUtil;
import com.galravel.learningapp.bean.commonBean.UserReturn;
import com.galravel.learningapp.global.GlobalApplication;
import com.galravel.learningapp.support.utils.GsonUtils;
import com.galravel.testsupport.AppTest;
import com.galravel.tools.SecurityTools;
import com.galravel.tools.security.AESCryptos;

import org.robolectric.RuntimeEnvironment;

import java.util.concurrent.atomic.AtomicReference;

/**
 * Signs a young-talents user in. Through the app's login screen (AppTest.signIn) when that screen
 * is in the build; until then by the same login request the screen sends, through the app's own
 * HTTP client, keeping what the screen keeps (session cookie, user, "youngTalentPermission").
 */
public final class YtUser {

    private YtUser() {
    }

    public static void signIn(String regname, String password) {
        try {
            Class.forName(AppTest.LOGIN_ACTIVITY);
            AppTest.signIn(regname, password);
            return;
        } catch (ClassNotFoundException | ExceptionInInitializerError notYetInTheBuild) {
            // falls through to the login request below
        }
        Context app = RuntimeEnvironment.getApplication();
        AbRequestParams params = new AbRequestParams();
        params.put("regname", AESCryptos.aesEncrypt(regname, AESCryptos.SEND_KEY));
        params.put("password", AESCryptos.aesEncrypt(SecurityTools.getMd5Str(password), AESCryptos.SEND_KEY));
        params.put("login_type", 1);
        AtomicReference<String> answer = new AtomicReference<>();
        AbHttpUtil.getInstance(app).get("https://app.example:17000/v3/login/login_login", params, new AbStringHttpResponseListener() {
            @Override
            public void onStart() {
            }

            @Override
            public void onSuccess(int statusCode, String content) {
                answer.set(content);
            }

            @Override
            public void onFailure(int statusCode, String content, Throwable error) {
                answer.set("");
            }

            @Override
            public void onFinish() {
            }
        });
        AppTest.idleUntil(() -> answer.get() != null);
        UserReturn ur = GsonUtils.fromJson(answer.get(), UserReturn.class);
        assertNotNull("signed in", ur == null ? null : ur.getData());
        ((GlobalApplication) app).setUserBean(ur.getData());
        AbSharedUtil.putString(app, "youngTalentPermission", answer.get());
    }
}
