/*
 * Checks that the practice screen shows the signed-in user's points total as stored on the stub
 * server. It then checks that its detail link opens `PersonalBonusActivity` with the same total,
 * and that `Exercise1Activity` shows the same figure. All three views fill asynchronously, so each
 * is awaited until it has text.
 */
package com.galravel.examine.activity;

import static org.junit.Assert.assertEquals;

import android.widget.TextView;

import com.galravel.learningapp.R;
import com.galravel.learningapp.activity.PersonalBonusActivity;
import com.galravel.testsupport.AppTest;

import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

import stubserver.Server;

/** The practice screen shows the caller's points (so does the other roles' one); its details open the points page. */
@RunWith(RobolectricTestRunner.class)
public class ExerciseActivityTest {

    @After
    public void tearDown() {
        AppTest.stopServer();
    }

    @Test
    public void pointsTotalLeadsToPointsPage() {
        AppTest.startServer(null);
        AppTest.signIn("student02", "Student@456");
        // The expected total is read from the server's `userScores` row with `user_id` "2", the
        // record the test takes to belong to student02.
        String expected = Server.store().first("userScores", "user_id", "2").get("total_score").getAsString();

        ExerciseActivity exercise = Robolectric.buildActivity(ExerciseActivity.class).setup().get();
        TextView score = exercise.findViewById(R.id.score_tv);
        AppTest.idleUntil(() -> score.getText().length() > 0);
        assertEquals(expected, score.getText().toString());
        exercise.findViewById(R.id.score_detail_tv).performClick();

        PersonalBonusActivity bonus = AppTest.nextStarted(exercise);
        TextView total = bonus.findViewById(R.id.bonus_total_score);
        AppTest.idleUntil(() -> total.getText().length() > 0);
        // The points page is compared with the practice screen's text, not the stored value, so
        // both views must agree character for character.
        assertEquals(score.getText().toString(), total.getText().toString());

        // `Exercise1Activity` is built separately under the same sign-in, to check it shows the
        // same stored total.
        TextView other = Robolectric.buildActivity(Exercise1Activity.class).setup().get().findViewById(R.id.score_tv);
        AppTest.idleUntil(() -> other.getText().length() > 0);
        assertEquals(expected, other.getText().toString());
    }
}
