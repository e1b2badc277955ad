/*
 * Drives the three registration screens end to end against the stub server. The phone screen asks
 * for an SMS code, the code screen checks it, and the details screen creates the account. At each
 * step the test clicks a button, waits for the next activity to be started, and then opens that
 * activity from the recorded intent. At the end it reads the new user back from the server store
 * and checks the mobile number, the user type and the password digest.
 */
package com.galravel.learningapp.activity.mypage;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.widget.EditText;

import com.galravel.learningapp.R;
import com.galravel.learningapp.activity.mypage.view.SecurityCodeView;
import com.galravel.testsupport.AppTest;
import com.galravel.tools.SecurityTools;
import com.google.gson.JsonObject;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

import stubserver.Server;

/** Register a new account with a mobile number, its SMS code and the account details. */
@RunWith(RobolectricTestRunner.class)
public class RegisterTest {

    /**
     * Mobile number used both to fetch the sent code and to check the stored user.
     */
    private static final String CELL = "13900000009";

    @Before
    public void setUp() {
        // No extra seed data is needed, because the flow itself creates the account.
        AppTest.startServer(null);
    }

    @After
    public void tearDown() {
        AppTest.stopServer();
    }

    @Test
    public void phoneCodeAndDetailsCreateAStudentAccount() {
        // 登录页 → 注册 (LoginActivity1 starts RegisterActivity without extras)
        RegisterActivity register = Robolectric.buildActivity(RegisterActivity.class).setup().get();
        ((EditText) register.findViewById(R.id.et_phone)).setText(CELL);
        // Sending the number is asynchronous, so the test waits for the code screen's start intent
        // instead of checking at once.
        register.findViewById(R.id.sendphone).performClick();
        AppTest.idleUntil(() -> shadowOf(register).peekNextStartedActivity() != null);

        RegisterCodeActivity codeScreen = AppTest.nextStarted(register);
        // The code is fetched from the stub server for this number, and it must be non-null for
        // the flow to continue.
        String code = Server.smsCode(CELL);
        assertNotNull("the server sent a code", code);
        ((SecurityCodeView) codeScreen.findViewById(R.id.scv_edittext)).getEditText().setText(code);
        // Tapping next checks the code with the server, and the details screen is started only
        // after that answer, hence the wait that follows.
        codeScreen.findViewById(R.id.next).performClick();
        AppTest.idleUntil(() -> shadowOf(codeScreen).peekNextStartedActivity() != null);

        Intent next = shadowOf(codeScreen).getNextStartedActivity();
        assertEquals(RegisterInfoActivity.class.getName(), next.getComponent().getClassName());
        // The details screen is built from the captured intent, so it receives whatever the code
        // screen put into it.
        RegisterInfoActivity info = AppTest.open(next);
        ((EditText) info.findViewById(R.id.register_info_regname)).setText("newstudent9");
        ((EditText) info.findViewById(R.id.register_info_name)).setText("赵新");
        ((EditText) info.findViewById(R.id.register_info_password)).setText("Fresh@2024");
        ((EditText) info.findViewById(R.id.register_info_password_again)).setText("Fresh@2024");
        info.findViewById(R.id.register_info_submit).performClick();
        // The test waits for isFinishing because the screen finishes only after the submit request
        // completes.
        AppTest.idleUntil(info::isFinishing);

        JsonObject user = Server.store().first("users", "regname", "newstudent9");
        assertNotNull(user);
        assertEquals(CELL, user.get("cell").getAsString());
        assertEquals(1, user.get("usertype").getAsInt());
        // The stored password must equal the lowercased MD5 string produced by the app's own
        // SecurityTools helper, not the plain text.
        assertEquals(SecurityTools.getMd5Str("Fresh@2024").toLowerCase(), user.get("password").getAsString());
        // A successful submit also closes the phone screen and the code screen, so neither stays
        // on the back stack.
        assertTrue("the earlier register steps close", register.isFinishing() && codeScreen.isFinishing());
    }
}
