/*
 * Checks the personal check-in QR screen for a trainee with a running class and for one without a
 * class. With a class, the image must encode "classUserId:cu1", and the back button must finish
 * the screen. With classUsers cleared, the screen shows a no-class message. Native graphics mode
 * draws bitmaps for real, so the code shown in the image has pixels that can be read back.
 */
package com.galravel.learningapp.activity.trainclass.sign.activity;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.widget.ImageView;
import android.widget.TextView;

import com.galravel.learningapp.R;
import com.galravel.learningapp.activity.trainclass.TraineeSession;
import com.galravel.testsupport.AppTest;

import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.annotation.GraphicsMode;

/** My personal QR code for check-in. */
@RunWith(RobolectricTestRunner.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
public class SignGrenQrcodeActivityTest {

    /**
     * Kept as a field so that tearDown can reach the screen each test built.
     */
    private ActivityController<SignGrenQrcodeActivity> screen;

    /** Stops the screen, so its 30 s refresh timer does not fire into later tests. */
    @After
    public void tearDown() {
        // The screen is taken down in lifecycle order: pause, then stop, then destroy.
        screen.pause().stop().destroy();
        AppTest.stopServer();
    }

    @Test
    public void showsTheClassUsersCode() {
        AppTest.startServer(TraineeSession::runningClass);
        TraineeSession.signIn("student01", "Student@123");
        screen = Robolectric.buildActivity(SignGrenQrcodeActivity.class).setup();
        SignGrenQrcodeActivity qr = screen.get();
        ImageView image = qr.findViewById(R.id.qr_code_iv);
        // The image is filled in only after the server replies, so the test waits until a code can
        // be read from it.
        AppTest.idleUntil(() -> TraineeSession.qrText(image) != null);
        assertEquals("classUserId:cu1", TraineeSession.qrText(image));

        qr.findViewById(R.id.goback).performClick();
        assertTrue(qr.isFinishing());
    }

    @Test
    public void withoutAClassSaysSo() {
        // With no classUsers rows, the signed-in student belongs to no class.
        AppTest.startServer(s -> s.clear("classUsers"));
        TraineeSession.signIn("student02", "Student@456");
        screen = Robolectric.buildActivity(SignGrenQrcodeActivity.class).setup();
        SignGrenQrcodeActivity qr = screen.get();
        TextView message = qr.findViewById(R.id.tv_message);
        AppTest.idleUntil(() -> "您暂无培训班".equals(message.getText().toString()));
    }
}
