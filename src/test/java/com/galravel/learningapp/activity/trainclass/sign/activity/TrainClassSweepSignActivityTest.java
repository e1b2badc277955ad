/*
 * Drives the QR sign-in flow against the stub server by starting the scan activity, feeding it a
 * code through the fake camera, and checking what happens next. A known code opens the signature
 * screen. The test then returns the pad's result to that screen by hand, submits, and checks the
 * stored attendance row. An unknown code must give a refusal toast and start nothing. setUp starts
 * the server with the running-class data and signs in before any activity is built. tearDown stops
 * the server so each test starts from a fresh store.
 */
package com.galravel.learningapp.activity.trainclass.sign.activity;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.os.SystemClock;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.galravel.learningapp.R;
import com.galravel.learningapp.activity.trainclass.TraineeSession;
import com.galravel.testsupport.AppTest;
import com.galravel.testsupport.ScanCamera;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowToast;

import java.text.SimpleDateFormat;
import java.util.Date;
import java.util.List;

import stubserver.Server;
import stubserver.Store;

/** Sign in to class by scanning the teacher's QR code, then signing by hand. */
@RunWith(RobolectricTestRunner.class)
public class TrainClassSweepSignActivityTest {

    @Before
    public void setUp() {
        AppTest.startServer(TraineeSession::runningClass);
        TraineeSession.signIn("student01", "Student@123");
    }

    @After
    public void tearDown() {
        AppTest.stopServer();
    }

    /**
     * Builds the scan activity through its full lifecycle with the "name" extra set to "sign",
     * then shows it the given text as a decoded QR image; the activity is returned so callers can
     * wait on what it starts.
     */
    private static Activity scan(String code) {
        Intent intent = new Intent(org.robolectric.RuntimeEnvironment.getApplication(), TrainClassSweepSignActivity.class);
        intent.putExtra("name", "sign");
        Activity sweep = Robolectric.buildActivity(TrainClassSweepSignActivity.class, intent).setup().get();
        ScanCamera.show(sweep, ScanCamera.qr(code));
        return sweep;
    }

    @Test
    public void scanSignAndSubmitRecordsTheAttendance() {
        Activity sweep = scan("sign:c1:56789012");
        // A scan is not handled at once, so poll until some activity is queued rather than
        // asserting right away.
        AppTest.idleUntil(() -> shadowOf(sweep).peekNextStartedActivity() != null);
        SignatureActivity signature = AppTest.nextStarted(sweep);
        assertEquals("安全生产培训班", ((TextView) signature.findViewById(R.id.tv_class_name)).getText().toString());
        assertEquals("参培人：李明", ((TextView) signature.findViewById(R.id.tv_class_people)).getText().toString());

        signature.findViewById(R.id.rl_sign).performClick();
        // Tapping the sign row queues the pad; the test opens it itself and hands its result back
        // with receiveResult, since Robolectric does not pass results between activities on its
        // own.
        Intent padIntent = shadowOf(signature).getNextStartedActivity();
        SignActivity pad = AppTest.open(padIntent);
        shadowOf(signature).receiveResult(padIntent, Activity.RESULT_OK, TraineeSession.sign(pad));

        signature.findViewById(R.id.tv_submit_sign).performClick();
        // Submitting ends by finishing the signature screen, so waiting on isFinishing keeps the
        // toast and store checks from running before the request completes.
        AppTest.idleUntil(signature::isFinishing);
        assertEquals("签到成功", ShadowToast.getTextOfLatestToast());
        List<com.google.gson.JsonObject> rows = Server.store().all("attendance");
        // Exactly one row shows the submit wrote once, for class c1, dated as
        // TraineeSession.day(0) formats today.
        assertEquals(1, rows.size());
        assertEquals("c1", rows.get(0).get("trainclassId").getAsString());
        assertEquals(TraineeSession.day(0), rows.get(0).get("signdate").getAsString());
    }

    @Test
    public void unknownCodeIsRefused() {
        // Differs from the accepted code only in its last character, so the refusal rests on that
        // part of the payload.
        Activity sweep = scan("sign:c1:56789011");
        AppTest.idleUntil(() -> "无效的签到二维码".equals(ShadowToast.getTextOfLatestToast()));
        // After a refusal no activity may have been started.
        assertNull(shadowOf(sweep).peekNextStartedActivity());
    }
}
