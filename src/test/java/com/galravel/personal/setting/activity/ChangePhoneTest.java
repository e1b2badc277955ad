/*
 * Changes student01's bound mobile number through the settings screens against the stub server.
 * The test opens the current-phone screen the way the home prompt does and follows it to the
 * change screen. It requests the SMS code the server issues for the new number and enters it. It
 * then checks the success screen, the server's user record and the number stored on the device.
 */
package com.galravel.personal.setting.activity;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.widget.EditText;

import com.ab.util.AbSharedUtil;
import com.galravel.learningapp.R;
import com.galravel.testsupport.AppTest;
import com.galravel.tools.security.AESCryptos;

import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

import stubserver.Server;

/** Bind a new mobile number (IndexActivity's prompt 去绑定 → 当前手机号 → 更换手机号). */
@RunWith(RobolectricTestRunner.class)
public class ChangePhoneTest {

    @After
    public void tearDown() {
        AppTest.stopServer();
    }

    @Test
    public void aVerifiedNewNumberReplacesTheOldOne() {
        AppTest.startServer(null);
        AppTest.signIn("student01", "Student@123");
        Intent prompt = new Intent(org.robolectric.RuntimeEnvironment.getApplication(), PersonalSettingCurrentPhoneActivity.class);
        // The "type" extra is set to "0", as the home screen's prompt sets it.
        prompt.putExtra("type", "0");
        Activity current = Robolectric.buildActivity(PersonalSettingCurrentPhoneActivity.class, prompt).setup().get();
        current.findViewById(R.id.setting_phonenum_click).performClick();

        Activity change = AppTest.nextStarted(current);
        ((EditText) change.findViewById(R.id.new_phone_num)).setText("13900000077");
        change.findViewById(R.id.get_validation_code).performClick();
        // The code appears on the stub server only after the app's request has been answered,
        // hence the polling.
        AppTest.idleUntil(() -> Server.smsCode("13900000077") != null);
        ((EditText) change.findViewById(R.id.validation_code)).setText(Server.smsCode("13900000077"));
        change.findViewById(R.id.record_edit).performClick();
        // peek keeps the intent queued so the assertion below can take it with
        // getNextStartedActivity.
        AppTest.idleUntil(() -> shadowOf(change).peekNextStartedActivity() != null);

        assertEquals(PersonalSettingChangePhoneSuccessActivity.class.getName(),
                shadowOf(change).getNextStartedActivity().getComponent().getClassName());
        assertEquals("13900000077", Server.store().first("users", "regname", "student01").get("cell").getAsString());
        // The app keeps the number in shared preferences encrypted with AES under SEND_KEY, so it
        // is decrypted before the comparison.
        assertEquals("13900000077", AESCryptos.aesDecrypt(AbSharedUtil.getString(change, "cell"), AESCryptos.SEND_KEY));
    }
}
