/*
 * Robolectric tests for changing the password, checked against the stub server's users table.
 * setUp starts the server with its default data and signs in student01. passwordScreen reaches the
 * password activity the way a user would, through the account page. enter fills the three fields
 * and submits, and answer waits for the result alert. The server stores the password as an MD5 hex
 * string.
 */
package com.galravel.learningapp.activity;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotEquals;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.AlertDialog;
import android.content.DialogInterface;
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
import org.robolectric.shadows.ShadowAlertDialog;

import stubserver.Json;
import stubserver.Server;

/** 设置 → 账号 → 修改密码; the server keeps the new password and it signs in. */
@RunWith(RobolectricTestRunner.class)
public class PersonalSettingPasswordActivityTest {

    @Before
    public void setUp() {
        AppTest.startServer(null);
        AppTest.signIn("student01", "Student@123");
    }

    @After
    public void tearDown() {
        AppTest.stopServer();
    }

    /**
     * The account page is built and resumed, and its setting_password click queues the intent that
     * nextStarted opens.
     */
    private static Activity passwordScreen() {
        Activity account = Robolectric.buildActivity(PersonalSettingAccountActivity.class,
                new Intent(RuntimeEnvironment.getApplication(), PersonalSettingAccountActivity.class)).setup().get();
        account.findViewById(R.id.setting_password).performClick();
        return AppTest.nextStarted(account);
    }

    /**
     * The arguments fill the current, new and confirmation fields in that order; complete then
     * submits.
     */
    private static void enter(Activity p, String current, String next, String confirm) {
        ((EditText) p.findViewById(R.id.password_current)).setText(current);
        ((EditText) p.findViewById(R.id.password_new)).setText(next);
        ((EditText) p.findViewById(R.id.password_confirm)).setText(confirm);
        p.findViewById(R.id.complete).performClick();
    }

    /**
     * The reply arrives after a server round trip, so the helper polls until an alert exists
     * before returning the latest one.
     */
    private static AlertDialog answer() {
        AppTest.idleUntil(() -> ShadowAlertDialog.getLatestAlertDialog() != null);
        return ShadowAlertDialog.getLatestAlertDialog();
    }

    @Test
    public void newPasswordIsKeptAndSignsIn() {
        Activity p = passwordScreen();
        // The new password goes into both the new and the confirmation field, so the confirmation
        // check passes.
        enter(p, "Student@123", "Newpass@456", "Newpass@456");
        AlertDialog done = answer();
        assertEquals("修改成功", shadowOf(done).getMessage().toString());
        // Dismissing the success alert finishes the screen, which the test waits for.
        done.getButton(DialogInterface.BUTTON_POSITIVE).performClick();
        AppTest.idleUntil(p::isFinishing);

        // Both sides are lower-cased, so the comparison ignores the case of the hex digits.
        assertEquals(SecurityTools.getMd5Str("Newpass@456").toLowerCase(),
                Json.str(Server.store().first("users", "regname", "student01"), "password").toLowerCase());
        // signIn returns the intent that follows the login; anything but the login activity means
        // the new password was accepted.
        Intent next = AppTest.signIn("student01", "Newpass@456");
        assertNotEquals(AppTest.LOGIN_ACTIVITY, next.getComponent().getClassName());
    }

    @Test
    public void wrongCurrentPasswordChangesNothing() {
        // The stored hash is read before the attempt, so the check after it can compare the two.
        String before = Json.str(Server.store().first("users", "regname", "student01"), "password");
        Activity p = passwordScreen();
        enter(p, "Wrong@1234", "Newpass@456", "Newpass@456");
        // The wrong current password yields the mismatch message, and the stored hash stays
        // exactly as it was.
        assertEquals("当前密码与原密码不匹配", shadowOf(answer()).getMessage().toString());
        assertEquals(before, Json.str(Server.store().first("users", "regname", "student01"), "password"));
    }
}
