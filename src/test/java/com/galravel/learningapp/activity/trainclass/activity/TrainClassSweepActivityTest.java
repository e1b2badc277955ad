/*
 * Enrols the trainee in a class by feeding camera frames to the scan screen. The hub's enrolment
 * tile opens that screen. Class c2's sign-up ends five days from now and class c3's ended
 * yesterday. A frame without a code leaves the screen scanning. A code for c2 enrols the trainee,
 * shows the success toast and closes the screen. A code for c3 is refused with a toast, the screen
 * stays open and no enrolment row is stored.
 */
package com.galravel.learningapp.activity.trainclass.activity;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.app.Activity;
import android.content.Intent;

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
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowToast;

import stubserver.Json;
import stubserver.Server;

/** Enrol in a class by scanning its code with the camera. */
@RunWith(RobolectricTestRunner.class)
public class TrainClassSweepActivityTest {

    @Before
    public void setUp() {
        AppTest.startServer(s -> {
            TraineeSession.runningClass(s);
            // Sign-up for c2 ends at day(5), so today falls inside its window.
            s.insert("classes", "{\"id\":\"c2\",\"name\":\"电工进阶培训班\",\"actualStart\":\"" + TraineeSession.day(10)
                    + "\",\"actualEnd\":\"" + TraineeSession.day(14) + "\",\"signupEnd\":\"" + TraineeSession.day(5) + "\"}");
            // Sign-up for c3 ended at day(-1), so a scan today must be refused.
            s.insert("classes", "{\"id\":\"c3\",\"name\":\"已截止培训班\",\"actualStart\":\"" + TraineeSession.day(3)
                    + "\",\"actualEnd\":\"" + TraineeSession.day(6) + "\",\"signupEnd\":\"" + TraineeSession.day(-1) + "\"}");
        });
        TraineeSession.signIn("student01", "Student@123");
        // Granting these permissions up front lets the scan screen open the camera with no
        // permission prompt.
        shadowOf(RuntimeEnvironment.getApplication()).grantPermissions(Manifest.permission.CAMERA,
                Manifest.permission.READ_EXTERNAL_STORAGE, Manifest.permission.WRITE_EXTERNAL_STORAGE);
    }

    @After
    public void tearDown() {
        AppTest.stopServer();
    }

    /**
     * True when the classUsers store holds a row linking user id 1 to the given class.
     */
    private static boolean enrolled(String classId) {
        return !Server.store().find("classUsers", r -> "1".equals(Json.str(r, "userId"))
                && classId.equals(Json.str(r, "trainclassId"))).isEmpty();
    }

    /**
     * Opens the hub with name 1, taps the enrolment tile and returns the screen that tap started.
     */
    private static Activity scanner() {
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), TrainIndexActivity.class);
        intent.putExtra("name", 1);
        TrainIndexActivity hub = Robolectric.buildActivity(TrainIndexActivity.class, intent).setup().get();
        hub.findViewById(R.id.tv_baoming).performClick();
        return AppTest.nextStarted(hub);
    }

    @Test
    public void classCodeEnrolsTheTrainee() {
        Activity sweep = scanner();
        ScanCamera.show(sweep, null);   // a frame without a code: the screen goes on scanning
        assertFalse(sweep.isFinishing());
        ScanCamera.show(sweep, ScanCamera.qr("c2"));
        // Enrolment goes through the server, so the test waits until the screen finishes before
        // checking the toast and the store.
        AppTest.idleUntil(sweep::isFinishing);
        assertEquals("报名成功", ShadowToast.getTextOfLatestToast());
        assertTrue(enrolled("c2"));
    }

    @Test
    public void closedEnrolmentIsRefused() {
        Activity sweep = scanner();
        ScanCamera.show(sweep, ScanCamera.qr("c3"));
        // The refusal shows up only as a toast, so the test polls for that toast text and then
        // checks that the screen is still open.
        AppTest.idleUntil(() -> "不在报名时间内".equals(ShadowToast.getTextOfLatestToast()));
        assertFalse(sweep.isFinishing());
        assertFalse(enrolled("c3"));
    }
}
