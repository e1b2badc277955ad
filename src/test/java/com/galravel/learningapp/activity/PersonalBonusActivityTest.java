/*
 * Signs in to the stub server with its default data and opens the points page, whose figures,
 * rules and levels load asynchronously. The expected numbers come from that default data: 860
 * total, 300 last, 2 rules, 3 levels, and 2 history rows on the details page opened from it.
 */
package com.galravel.learningapp.activity;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.widget.ListView;
import android.widget.TextView;

import com.galravel.learningapp.R;
import com.galravel.learningapp.activity.shop.BonusDetailsActivity;
import com.galravel.testsupport.AppTest;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

/** My points, the levels and the earning rules, then my points history. */
@RunWith(RobolectricTestRunner.class)
public class PersonalBonusActivityTest {

    /**
     * Each test gets a fresh server and session, because the page loads everything from the
     * server.
     */
    @Before
    public void setUp() {
        AppTest.startServer(null);
        AppTest.signIn("student01", "Student@123");
    }

    @After
    public void tearDown() {
        AppTest.stopServer();
    }

    @Test
    public void showsPointsRulesLevelsAndHistory() {
        PersonalBonusActivity a = Robolectric.buildActivity(PersonalBonusActivity.class,
                new Intent(RuntimeEnvironment.getApplication(), PersonalBonusActivity.class)).setup().get();
        TextView last = a.findViewById(R.id.bonus_last_score);
        // The last score arriving is the sign that the points response has been applied.
        AppTest.idleUntil(() -> "300".equals(last.getText().toString()));
        assertEquals("860", ((TextView) a.findViewById(R.id.bonus_total_score)).getText().toString());
        ListView rules = a.findViewById(R.id.bonus_rules_listview);
        ListView levels = a.findViewById(R.id.bonus_rank_listview);
        // Each list gets its adapter only after its own data arrives, so both are waited for.
        AppTest.idleUntil(() -> rules.getAdapter() != null && levels.getAdapter() != null);
        assertEquals(2, rules.getAdapter().getCount());
        assertEquals(3, levels.getAdapter().getCount());

        a.findViewById(R.id.bonus_details).performClick();
        // nextStarted builds the activity the click started so its list can be read.
        BonusDetailsActivity details = AppTest.nextStarted(a);
        ListView history = details.findViewById(R.id.bonus_detail_listview);
        // No assertEquals follows; the test rests on this wait reaching two history rows.
        AppTest.idleUntil(() -> history.getAdapter() != null && history.getAdapter().getCount() == 2);
    }
}
