package com.galravel.examine.activity;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.widget.EditText;
import android.widget.TextView;

import com.galravel.learningapp.R;
import com.galravel.learningapp.activity.trainclass.activity.TrainClassSweepActivity;
import com.galravel.testsupport.AppTest;
import com.google.gson.JsonObject;

import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import stubserver.Server;

/** D13: exam rules on the chosen banks; the exam is drawn and kept, its QR screen follows. D10: its QR scanned. */
@RunWith(RobolectricTestRunner.class)
public class SetExamRulesActivityTest {

    @After
    public void tearDown() {
        AppTest.stopServer();
    }

    private static void type(android.app.Activity a, int id, String text) {
        ((EditText) a.findViewById(id)).setText(text);
    }

    @Test
    public void examIsCreatedFromBanksAndPublished() {
        AppTest.startServer(null);
        AppTest.signIn("teacher01", "Teacher@123");
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), SetExamRulesActivity.class);
        intent.putExtra("examName", "安全月测验");
        intent.putExtra("examType", "2");
        intent.putExtra("examStart", "2026-12-20 09:00");
        intent.putExtra("examEnd", "2026-12-20 10:00");
        intent.putExtra("examDuration", "");
        intent.putExtra("tikuIds", "1");
        SetExamRulesActivity rules = Robolectric.buildActivity(SetExamRulesActivity.class, intent).setup().get();
        AppTest.idleUntil(() -> !rules.findViewById(R.id.jd_sum_et).isEnabled());

        type(rules, R.id.dx_sum_et, "1");
        type(rules, R.id.dx_score_et, "40");
        type(rules, R.id.more_sum_et, "1");
        type(rules, R.id.more_score_et, "30");
        type(rules, R.id.pd_sum_et, "1");
        type(rules, R.id.pd_score_et, "30");
        type(rules, R.id.jgf_et, "60");
        rules.findViewById(R.id.next_et).performClick();
        AppTest.idleUntil(() -> shadowOf(rules).peekNextStartedActivity() != null);

        Intent published = shadowOf(rules).getNextStartedActivity();
        assertEquals(TestRecordsActivity.class.getName(), published.getComponent().getClassName());
        JsonObject exam = Server.store().get("customExams", published.getStringExtra("qr"));
        assertEquals("安全月测验", exam.get("examName").getAsString());
        assertEquals(3, exam.getAsJsonArray("questionIds").size());
        assertEquals(100.0, exam.get("totalScore").getAsDouble(), 0.001);
        assertEquals(exam.get("examCode").getAsString(), published.getStringExtra("code"));

        // D10: the published code, scanned, opens the exam's detail screen with the scanned text.
        Intent scan = new Intent(RuntimeEnvironment.getApplication(), TrainClassSweepActivity.class);
        scan.putExtra("name", "99");
        TrainClassSweepActivity scanner = Robolectric.buildActivity(TrainClassSweepActivity.class, scan).setup().get();
        ((TextView) scanner.findViewById(R.id.sweep_code_et)).setText("zzExamID:" + published.getStringExtra("qr"));
        scanner.findViewById(R.id.sweep_ok_tv).performClick();
        Intent detail = shadowOf(scanner).getNextStartedActivity();
        assertEquals("com.galravel.examine.activity.TestDetailActivity", detail.getComponent().getClassName());
        assertEquals("zzExamID:" + published.getStringExtra("qr"), detail.getStringExtra("tikuid"));
    }
}
