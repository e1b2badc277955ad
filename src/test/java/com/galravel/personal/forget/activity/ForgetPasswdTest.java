/*
 * Exercises the forgotten-password flow against the stub server, which is started before and
 * stopped after each test. verifySmsCode() enters student01's phone number, requests a code, reads
 * it back from the server and submits it. It leaves the started intent queued for the caller. One
 * test checks the stored hash of the new password. One cuts off the server so the change fails,
 * then retries with the server back. One checks the customer-service toast when no WeChat package
 * is installed.
 */
package com.galravel.personal.forget.activity;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.widget.EditText;

import com.galravel.learningapp.R;
import com.galravel.testsupport.AppTest;
import com.galravel.tools.SecurityTools;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowToast;

import stubserver.Server;

/** Reset a forgotten password by SMS (登录页 → 忘记密码); its customer-service button. */
@RunWith(RobolectricTestRunner.class)
public class ForgetPasswdTest {

    @Before
    public void setUp() {
        AppTest.startServer(null);
    }

    @After
    public void tearDown() {
        AppTest.stopServer();
    }

    @Test
    public void smsCodeLetsTheUserSetANewPassword() {
        ForgetPasswdActivity forget = verifySmsCode();

        UpdatePasswdActivity update = AppTest.nextStarted(forget);
        ((EditText) update.findViewById(R.id.password_new)).setText("Renew#2025x");
        ((EditText) update.findViewById(R.id.password_confirm)).setText("Renew#2025x");
        update.findViewById(R.id.complete).performClick();
        // The screen finishes only after a successful change, so finishing is the sign that the
        // server answered.
        AppTest.idleUntil(update::isFinishing);

        assertEquals("已成功修改密码，请登录", ShadowToast.getTextOfLatestToast());
        String stored = Server.store().first("users", "regname", "student01").get("password").getAsString();
        // The server stores the MD5 hex string; both sides are lowercased so the case of the hex
        // digits cannot matter.
        assertEquals(SecurityTools.getMd5Str("Renew#2025x").toLowerCase(), stored.toLowerCase());
    }

    @Test
    public void failedChangeKeepsTheScreenForAnotherTry() {
        // The screen is built directly with the phone number as its "cell" extra, so the first
        // attempt skips SMS verification.
        Intent i = new Intent(RuntimeEnvironment.getApplication(), UpdatePasswdActivity.class).putExtra("cell", "13800000001");
        UpdatePasswdActivity update = Robolectric.buildActivity(UpdatePasswdActivity.class, i).setup().get();
        ((EditText) update.findViewById(R.id.password_new)).setText("Renew#2025x");
        ((EditText) update.findViewById(R.id.password_confirm)).setText("Renew#2025x");
        // With the server stopped the request fails; the wait ends once the button is clickable
        // again, and the screen must still be open.
        AppTest.stopServer();
        update.findViewById(R.id.complete).performClick();
        AppTest.idleUntil(() -> update.findViewById(R.id.complete).isClickable());
        assertFalse(update.isFinishing());

        AppTest.startServer(null);
        // A fresh code is verified on the restarted server before the same screen retries the
        // change.
        verifySmsCode();
        update.findViewById(R.id.complete).performClick();
        AppTest.idleUntil(update::isFinishing);
        assertEquals("已成功修改密码，请登录", ShadowToast.getTextOfLatestToast());
    }

    @Test
    public void customerServiceNeedsWeChat() {
        ForgetPasswdActivity forget = Robolectric.buildActivity(ForgetPasswdActivity.class).setup().get();
        forget.findViewById(R.id.passwd_menu_contact).performClick();
        assertNotNull(ShadowToast.getLatestToast());
        assertEquals("请先安装微信,才可联系客服", ShadowToast.getTextOfLatestToast());
    }

    /** Asks for an SMS code for student01's phone, types it in and goes on to the new password. */
    private static ForgetPasswdActivity verifySmsCode() {
        ForgetPasswdActivity forget = Robolectric.buildActivity(ForgetPasswdActivity.class).setup().get();
        ((EditText) forget.findViewById(R.id.emailTextView)).setText("13800000001");
        forget.findViewById(R.id.codeBtn).performClick();
        // The stub server generates the code; polling until it exists covers the asynchronous
        // request.
        AppTest.idleUntil(() -> Server.smsCode("13800000001") != null);
        ((EditText) forget.findViewById(R.id.codeView)).setText(Server.smsCode("13800000001"));
        forget.findViewById(R.id.next).performClick();
        // peek leaves the intent queued so that the caller's nextStarted can still take it.
        AppTest.idleUntil(() -> shadowOf(forget).peekNextStartedActivity() != null);
        return forget;
    }
}
