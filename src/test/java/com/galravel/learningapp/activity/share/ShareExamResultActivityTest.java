/*
 * Opens the shared exam result screen as one user, for another user's result, and checks the rank,
 * the exam name and the answer count that it shows. Before signing in, the test seeds two finished
 * results for the same exam. The sharer's user id and the exam id are passed as string extras.
 */
package com.galravel.learningapp.activity.share;

import static org.junit.Assert.assertEquals;

import android.content.Intent;
import android.widget.TextView;

import com.galravel.learningapp.R;
import com.galravel.testsupport.AppTest;

import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

/** A shared exam result opened by another user shows the sharer's score and rank from the server. */
@RunWith(RobolectricTestRunner.class)
public class ShareExamResultActivityTest {

    @After
    public void tearDown() {
        AppTest.stopServer();
    }

    @Test
    public void sharedResultShowsScoreAndRank() {
        AppTest.startServer(s -> {
            // There are two results for exam 901. User 2 scored 30 and user 3 scored 10, so user 2
            // ranks first.
            s.insert("examResults", "{\"id\":\"r1\",\"examId\":\"901\",\"userId\":\"2\",\"status\":\"4\",\"score\":30,\"is_pass\":\"1\","
                    + "\"startTime\":\"2026-12-10 09:00:00\",\"submitTime\":\"2026-12-10 09:20:00\",\"answers\":{}}");
            s.insert("examResults", "{\"id\":\"r2\",\"examId\":\"901\",\"userId\":\"3\",\"status\":\"4\",\"score\":10,\"is_pass\":\"0\","
                    + "\"startTime\":\"2026-12-10 09:00:00\",\"submitTime\":\"2026-12-10 09:25:00\",\"answers\":{}}");
        });
        AppTest.signIn("student01", "Student@123");

        Intent intent = new Intent(RuntimeEnvironment.getApplication(), ShareExamResultActivity.class);
        // The user id is the sharer's, not the signed-in user's, so the screen must load someone
        // else's result.
        intent.putExtra("user_id", "2");
        intent.putExtra("exam_id", "901");
        ShareExamResultActivity result = Robolectric.buildActivity(ShareExamResultActivity.class, intent).setup().get();
        TextView rank = result.findViewById(R.id.exam_result_rank);
        // The wait checks for text that starts with the rank prefix, so the assertion runs only
        // after the rank has actually been filled in.
        AppTest.idleUntil(() -> rank.getText().length() > 0 && rank.getText().toString().startsWith("第"));
        assertEquals("第1名", rank.getText().toString());
        // The exam name and the answer count of 3 come from the server's exam data, because the
        // inserted results carry empty answers.
        assertEquals("考试名称：岗位安全知识月考", ((TextView) result.findViewById(R.id.exam_result_name)).getText().toString());
        assertEquals("答题数量：3", ((TextView) result.findViewById(R.id.exam_result_count)).getText().toString());
    }
}
