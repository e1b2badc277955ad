/*
 * Covers one exam end to end. A teacher sets rules on bank 1 for a fixed-window exam and publishes
 * it, and the stored exam record is checked. The QR bitmap shown on `TestRecordsActivity` is then
 * fed to the scanner as student01. The joined exam's detail, introduction and first question
 * screens are checked in turn. Each step waits for the next started activity or for text to load,
 * because requests go to the stub server asynchronously.
 */
package com.galravel.examine.activity;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.app.Activity;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.drawable.BitmapDrawable;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.TextView;

import com.galravel.exam.activity.ExamIntroduceActivity;
import com.galravel.exam.activity.ExamStartActivity;
import com.galravel.learningapp.R;
import com.galravel.testsupport.AppTest;
import com.galravel.testsupport.ScanCamera;
import com.google.gson.JsonObject;

import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import java.text.SimpleDateFormat;
import java.util.Date;

import stubserver.Server;

/** Exam rules on the chosen banks; the exam is drawn and kept, its QR screen follows. That QR scanned and the exam opened. */
@RunWith(RobolectricTestRunner.class)
public class SetExamRulesActivityTest {

    @After
    public void tearDown() {
        AppTest.stopServer();
    }

    /**
     * Sets an EditText's content directly, without simulating key presses.
     */
    private static void type(Activity a, int id, String text) {
        ((EditText) a.findViewById(id)).setText(text);
    }

    /** The time the given number of minutes from now, as the create screen sends a fixed exam's start and end. */
    private static String at(long offsetMinutes) {
        // For example at(-10) subtracts 10 × 60000 = 600000 ms from now, so the exam window below
        // opens ten minutes ago and closes fifty minutes ahead, covering the moment the trainee
        // opens it.
        return new SimpleDateFormat("yyyy-MM-dd HH:mm:ss").format(new Date(System.currentTimeMillis() + offsetMinutes * 60000L));
    }

    @Test
    public void examIsCreatedPublishedScannedAndOpened() {
        AppTest.startServer(null);
        AppTest.signIn("teacher01", "Teacher@123");
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), SetExamRulesActivity.class);
        intent.putExtra("examName", "安全月测验");
        // Type "2" is sent with a start and end and an empty duration.
        intent.putExtra("examType", "2");
        intent.putExtra("examStart", at(-10));
        intent.putExtra("examEnd", at(50));
        intent.putExtra("examDuration", "");
        intent.putExtra("tikuIds", "1");
        SetExamRulesActivity rules = Robolectric.buildActivity(SetExamRulesActivity.class, intent).setup().get();
        // The rules screen is taken as ready once `jd_sum_et` turns disabled after the bank's data
        // loads; typing before that could be overwritten.
        AppTest.idleUntil(() -> !rules.findViewById(R.id.jd_sum_et).isEnabled());

        // One question each of three kinds at 40, 30 and 30 points gives the 100-point total
        // asserted below, with 60 as the pass mark.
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
        // The published intent's "qr" extra is the key of the stored exam in `customExams`.
        JsonObject exam = Server.store().get("customExams", published.getStringExtra("qr"));
        assertEquals("安全月测验", exam.get("examName").getAsString());
        // Three drawn question ids match the three counts of one set above.
        assertEquals(3, exam.getAsJsonArray("questionIds").size());
        assertEquals(100.0, exam.get("totalScore").getAsDouble(), 0.001);
        // The "code" extra handed to the QR screen must equal the exam code the server stored.
        assertEquals(exam.get("examCode").getAsString(), published.getStringExtra("code"));
        ImageView qrView = AppTest.<TestRecordsActivity>open(published).findViewById(R.id.qr_code_iv);
        AppTest.idleUntil(() -> qrView.getDrawable() != null);
        // The QR is taken as the rendered bitmap, so the scan below uses exactly what the screen
        // displayed.
        Bitmap qr = ((BitmapDrawable) qrView.getDrawable()).getBitmap();

        // A trainee scans the published code from the exam screen's 扫码考试, joins and opens the exam.
        AppTest.signIn("student01", "Student@123");
        // Granting the camera permission lets the scanner screen open without a permission prompt.
        shadowOf(RuntimeEnvironment.getApplication()).grantPermissions(Manifest.permission.CAMERA);
        IndependentExamineActivity exams = Robolectric.buildActivity(IndependentExamineActivity.class).setup().get();
        exams.findViewById(R.id.qc_test_tv).performClick();
        Activity scanner = AppTest.nextStarted(exams);
        // `ScanCamera.show` presents the bitmap to the scanner, which is expected to decode it and
        // start `TestDetailActivity`.
        ScanCamera.show(scanner, qr);
        TestDetailActivity detail = AppTest.nextStarted(scanner);
        TextView count = detail.findViewById(R.id.sum_tv);
        AppTest.idleUntil(() -> count.getText().length() > 0);
        assertEquals("安全月测验", ((TextView) detail.findViewById(R.id.name_tv)).getText().toString());
        // "3道" is the detail screen's question count for the three drawn questions.
        assertEquals("3道", count.getText().toString());

        detail.findViewById(R.id.test_tv).performClick();
        ExamIntroduceActivity intro = AppTest.nextStarted(detail);
        TextView start = intro.findViewById(R.id.start_exam_time);
        AppTest.idleUntil(() -> start.getText().length() > 0);
        // Inside the window the introduction offers "点击开始考试", and its rules line repeats the 100
        // total and 60 pass mark.
        assertEquals("点击开始考试", start.getText().toString());
        assertEquals("满分100分，合格60分", ((TextView) intro.findViewById(R.id.exam_acess)).getText().toString());
        intro.findViewById(R.id.clickStarExam).performClick();
        AppTest.idleUntil(() -> shadowOf(intro).peekNextStartedActivity() != null);
        ExamStartActivity paper = AppTest.nextStarted(intro);
        // "1/3" shows the paper opened on the first of its three questions.
        assertEquals("1/3", ((TextView) paper.findViewById(R.id.exam_answer_pre_txt_btn)).getText().toString());
    }
}
