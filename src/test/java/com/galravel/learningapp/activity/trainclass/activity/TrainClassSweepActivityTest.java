package com.galravel.learningapp.activity.trainclass.activity;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.app.Activity;
import android.content.Intent;
import android.widget.EditText;

import com.galravel.learningapp.R;
import com.galravel.learningapp.activity.trainclass.TraineeSession;
import com.galravel.testsupport.AppTest;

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

/** E3: enrol in a class by scanning its code (the scanner's text is typed in its place). */
@RunWith(RobolectricTestRunner.class)
public class TrainClassSweepActivityTest {

    @Before
    public void setUp() {
        AppTest.startServer(s -> {
            TraineeSession.runningClass(s);
            s.insert("classes", "{\"id\":\"c2\",\"name\":\"电工进阶培训班\",\"actualStart\":\"" + TraineeSession.day(10)
                    + "\",\"actualEnd\":\"" + TraineeSession.day(14) + "\",\"signupEnd\":\"" + TraineeSession.day(5) + "\"}");
            s.insert("classes", "{\"id\":\"c3\",\"name\":\"已截止培训班\",\"actualStart\":\"" + TraineeSession.day(3)
                    + "\",\"actualEnd\":\"" + TraineeSession.day(6) + "\",\"signupEnd\":\"" + TraineeSession.day(-1) + "\"}");
        });
        TraineeSession.signIn("student01", "Student@123");
        shadowOf(RuntimeEnvironment.getApplication()).grantPermissions(Manifest.permission.CAMERA,
                Manifest.permission.READ_EXTERNAL_STORAGE, Manifest.permission.WRITE_EXTERNAL_STORAGE);
    }

    @After
    public void tearDown() {
        AppTest.stopServer();
    }

    private static boolean enrolled(String classId) {
        return !Server.store().find("classUsers", r -> "1".equals(Json.str(r, "userId"))
                && classId.equals(Json.str(r, "trainclassId"))).isEmpty();
    }

    private static Activity scan(String code) {
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), TrainIndexActivity.class);
        intent.putExtra("name", 1);
        TrainIndexActivity hub = Robolectric.buildActivity(TrainIndexActivity.class, intent).setup().get();
        hub.findViewById(R.id.tv_baoming).performClick();
        Activity sweep = AppTest.nextStarted(hub);
        ((EditText) sweep.findViewById(R.id.sweep_code_et)).setText(code);
        sweep.findViewById(R.id.sweep_ok_tv).performClick();
        return sweep;
    }

    @Test
    public void classCodeEnrolsTheTrainee() {
        Activity sweep = scan("c2");
        AppTest.idleUntil(sweep::isFinishing);
        assertEquals("报名成功", ShadowToast.getTextOfLatestToast());
        assertTrue(enrolled("c2"));
    }

    @Test
    public void closedEnrolmentIsRefused() {
        Activity sweep = scan("c3");
        AppTest.idleUntil(() -> "不在报名时间内".equals(ShadowToast.getTextOfLatestToast()));
        assertFalse(sweep.isFinishing());
        assertFalse(enrolled("c3"));
    }
}
