/*
 * A teacher opens SignQrcodeActivity for class "101" with type 3 and waits until the QR image can
 * be read. The decoded text must equal the qrCode stored in the class's attendance rule, and that
 * code must start with "sign:101:". The controller is kept in screen so that tearDown can destroy
 * the activity.
 */
package com.galravel.learningapp.activity.trainclass.sign.activity;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.content.Intent;
import android.widget.ImageView;

import com.galravel.learningapp.R;
import com.galravel.learningapp.activity.trainclass.TraineeSession;
import com.galravel.learningapp.activity.trainclass.manger.SignedIn;
import com.galravel.testsupport.AppTest;

import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;

import stubserver.Json;
import stubserver.Server;

/** The sign-in code of a class is fetched from the server and shown as a QR image. */
@RunWith(RobolectricTestRunner.class)
public class SignQrcodeActivityTest {

    /**
     * Assigned by the test and destroyed in tearDown.
     */
    private ActivityController<SignQrcodeActivity> screen;

    /** Stops the screen, so its 30 s refresh timer does not fire into later tests. */
    @After
    public void tearDown() {
        screen.pause().stop().destroy();
        AppTest.stopServer();
    }

    @Test
    public void showsTheCurrentSignInCode() {
        SignedIn.server(null);
        SignedIn.as("teacher01", "Teacher@123");
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), SignQrcodeActivity.class);
        intent.putExtra("trainclass_id", "101");
        intent.putExtra("type", 3);
        // setup takes the activity through create, start and resume, which starts the request for
        // the code.
        screen = Robolectric.buildActivity(SignQrcodeActivity.class, intent).setup();
        SignQrcodeActivity a = screen.get();
        ImageView qr = a.findViewById(R.id.qr_code_iv);
        AppTest.idleUntil(() -> TraineeSession.qrText(qr) != null);
        // The code is read from the store only once the image is ready, so it is compared with the
        // value the server holds at that point.
        String code = Json.str(Server.store().get("attendanceRules", "101"), "qrCode");
        // The prefix ties the code to class "101".
        assertTrue(code.startsWith("sign:101:"));
        assertEquals(code, TraineeSession.qrText(qr));
    }
}
