/*
 * Walks the exam score flow for student01. The exam list holds one exam, and tapping its look
 * button opens `GradeListActivity` for exam "ae1". The grade screen opens `DownloadActivity`,
 * where confirming an address makes the stub server record an e-mail request in
 * `achievementEmails`. Each screen is taken from the intent the previous one started.
 */
package com.galravel.examine.activity;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.view.View;
import android.widget.EditText;

import androidx.recyclerview.widget.RecyclerView;

import com.galravel.learningapp.R;
import com.galravel.testsupport.AppTest;
import com.google.gson.JsonObject;

import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

import java.util.List;

import stubserver.Server;

/** The caller's exams, the scores of one, and the score report sent by e-mail. */
@RunWith(RobolectricTestRunner.class)
public class TestListActivityTest {

    @After
    public void tearDown() {
        AppTest.stopServer();
    }

    @Test
    public void scoresOfAnExamAreEmailed() {
        AppTest.startServer(null); // student01 set up the sample exam ae1; ae2 is student02's
        AppTest.signIn("student01", "Student@123");

        TestListActivity list = Robolectric.buildActivity(TestListActivity.class).setup().get();
        RecyclerView rv = list.findViewById(R.id.recycler_test);
        AppTest.idleUntil(() -> rv.getAdapter().getItemCount() > 0);
        // Only the exam set up by student01 is listed, so the count is one.
        assertEquals(1, rv.getAdapter().getItemCount());
        // `measure(0, 0)` uses unspecified specs; the 1000×2000 layout then creates the row so its
        // `tv_look` button can be clicked.
        rv.measure(0, 0);
        rv.layout(0, 0, 1000, 2000);
        rv.getChildAt(0).findViewById(R.id.tv_look).performClick();

        // The click starts the grades screen synchronously, so its intent is read at once with no
        // idle loop.
        Intent grades = shadowOf(list).getNextStartedActivity();
        assertEquals("ae1", grades.getStringExtra("examId"));
        GradeListActivity gradeList = AppTest.open(grades);
        RecyclerView gv = findRecycler(gradeList);
        // The grade list must hold its one entry before the report button is tapped.
        AppTest.idleUntil(() -> gv.getAdapter().getItemCount() == 1);
        gradeList.findViewById(R.id.tv_look_grade).performClick();

        DownloadActivity download = AppTest.nextStarted(gradeList);
        ((EditText) download.findViewById(R.id.tv_email)).setText("li.ming@example.com");
        download.findViewById(R.id.tv_qrxz).performClick();
        // The e-mail request is asynchronous; the test waits for the server to record it.
        AppTest.idleUntil(() -> !Server.store().all("achievementEmails").isEmpty());

        List<JsonObject> sent = Server.store().all("achievementEmails");
        assertEquals("li.ming@example.com", sent.get(0).get("email").getAsString());
        // The stored request carries both the typed address and the exam the grades came from.
        assertEquals("ae1", sent.get(0).get("examId").getAsString());
    }

    /**
     * Returns the grade list's RecyclerView by its layout id.
     */
    private static RecyclerView findRecycler(Activity a) {
        return a.findViewById(R.id.recycler_grade);
    }
}
