/*
 * Checks the young-talents home screen against stub data. The summary score must add only approved
 * claims, and the score and detail screens it opens must agree with it. setUp seeds two extra
 * claims for student02 before each test. Each test then signs in, builds the home activity and
 * waits for its claim list to load before acting. The second test recreates the activity and
 * checks that the restored fragments leave exactly one visible summary fragment, not a duplicate.
 */
package com.galravel.learningapp.activity.youngtalents;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.os.Looper;
import android.widget.ListView;
import android.widget.TextView;

import androidx.fragment.app.Fragment;

import com.galravel.learningapp.R;
import com.galravel.learningapp.activity.youngtalents.achievements.DetailActivity;
import com.galravel.learningapp.activity.youngtalents.achievements.AchievementsScoreActivity;
import com.galravel.learningapp.activity.youngtalents.bean.ScoreBean;
import com.galravel.learningapp.activity.youngtalents.fragment.AchievementsFragment;
import com.galravel.testsupport.AppTest;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.android.controller.ActivityController;

import java.time.Duration;

/** My achievement summary (score from the approved claims, their list) and the score comparison. */
@RunWith(RobolectricTestRunner.class)
public class YoungTalentsActivityTest {

    @Before
    public void setUp() {
        // student02 already has an approved 实用新型专利 (5); a second approved claim (硕士研究生, 8)
        // and a waiting one that does not count
        AppTest.startServer(store -> {
            // Claim 70 has active_type 3 and counts toward the score; claim 71 below has
            // active_type 1, the waiting state, and must not.
            store.insert("ytApplies", "{\"id\":\"70\",\"userid\":\"2\",\"per_id\":\"211\",\"year\":2024,\"img\":\"\",\"thumbnail\":\"\","
                    + "\"submit_time\":\"2026-02-01 09:00:00\",\"active_type\":3,\"taskList\":[]}");
            store.insert("ytApplies", "{\"id\":\"71\",\"userid\":\"2\",\"per_id\":\"111\",\"img\":\"\",\"thumbnail\":\"\","
                    + "\"submit_time\":\"2026-04-01 09:00:00\",\"active_type\":1,\"taskList\":[]}");
        });
    }

    @After
    public void tearDown() {
        AppTest.stopServer();
    }

    @Test
    public void summaryShowsTheApprovedScoreAndComparesIt() {
        AppTest.signIn("student02", "Student@456");
        YoungTalentsActivity home = Robolectric.buildActivity(YoungTalentsActivity.class).setup().get();
        ListView claims = home.findViewById(R.id.listView);
        // Waiting for two rows makes sure the summary data has arrived before the score is read.
        AppTest.idleUntil(() -> claims.getAdapter() != null && claims.getAdapter().getCount() == 2);
        // The score view counts up toward its value, so the main looper is advanced two seconds
        // for the animation to end before the text is read.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(2));     // the score counts up
        // 13 is 5 from the approved patent already in the data plus 8 from claim 70; counting the
        // waiting claim 71 would change it.
        assertEquals("13", ((TextView) home.findViewById(R.id.yejiScore)).getText().toString());

        home.findViewById(R.id.scoresView).performClick();
        AchievementsScoreActivity scores = AppTest.nextStarted(home);
        ListView items = scores.findViewById(R.id.listView);
        AppTest.idleUntil(() -> items.getAdapter() != null && items.getAdapter().getCount() == 4);
        // Row 0 of the comparison list is the total, and its first score must match the summary's
        // 13.
        ScoreBean.ScoreitemBean total = (ScoreBean.ScoreitemBean) items.getAdapter().getItem(0);
        assertEquals("总分", total.getName());
        assertEquals(13.0, total.getScore().get(0), 0.001);

        // 查看更多 opens on the category 工作业绩 (found by its name) with one chart per sub-type
        home.findViewById(R.id.moreView).performClick();
        DetailActivity more = AppTest.nextStarted(home);
        ListView perType = more.findViewById(R.id.listView);
        AppTest.idleUntil(() -> perType.getAdapter() != null && perType.getAdapter().getCount() == 1);
        // Only one sub-type chart appears, and it is the one named 荣誉表彰.
        assertEquals("荣誉表彰", ((ScoreBean.ScoreitemBean) perType.getAdapter().getItem(0)).getName());
    }

    @Test
    public void aRecreatedScreenShowsOneSummaryTab() {
        AppTest.signIn("student02", "Student@456");
        ActivityController<YoungTalentsActivity> controller = Robolectric.buildActivity(YoungTalentsActivity.class).setup();
        ListView claims = controller.get().findViewById(R.id.listView);
        AppTest.idleUntil(() -> claims.getAdapter() != null && claims.getAdapter().getCount() == 2);
        // recreate takes the activity through destroy and create as a configuration change would.
        // Any fragments the manager restores and any the activity adds again would both appear in
        // getFragments.
        controller.recreate();
        shadowOf(Looper.getMainLooper()).idle();
        int shown = 0;
        // Only visible AchievementsFragment instances are counted, so a hidden leftover copy does
        // not fail the check but a second shown one does.
        for (Fragment f : controller.get().getSupportFragmentManager().getFragments()) {
            if (f instanceof AchievementsFragment && !f.isHidden()) {
                shown++;
            }
        }
        assertEquals(1, shown);
    }
}
