/*
 * Opens the growth statistics screen on its third tab and inspects the list inside the
 * TopHundredFragment. The list is found through the fragment manager because the id listView is
 * also used by the completion tab. setUp inserts an approved claim for user 1, so two people have
 * scores, 10 and 5. The test checks their order, and that no person appears twice after a further
 * second in which any other asynchronous answer can arrive.
 */
package com.galravel.learningapp.activity.youngtalents.fragment;

import static org.junit.Assert.assertEquals;

import android.content.Intent;
import android.widget.ListView;
import android.widget.RadioButton;

import com.galravel.learningapp.R;
import com.galravel.learningapp.activity.youngtalents.achievements.AchievementsGrowthActivity;
import com.galravel.learningapp.activity.youngtalents.bean.ToppersononeBean;
import com.galravel.testsupport.AppTest;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import java.util.HashSet;
import java.util.Set;

/** Growth statistics, top 100: the persons ranked by the score of their approved claims, each once. */
@RunWith(RobolectricTestRunner.class)
public class TopHundredFragmentTest {

    @Before
    public void setUp() {
        // student01 gets an approved 发明专利 (10), above student02's 实用新型专利 (5)
        AppTest.startServer(store -> store.insert("ytApplies", "{\"id\":\"80\",\"userid\":\"1\",\"per_id\":\"111\",\"img\":\"\",\"thumbnail\":\"\","
                + "\"submit_time\":\"2026-03-01 09:00:00\",\"active_type\":3,\"taskList\":[]}"));
    }

    @After
    public void tearDown() {
        AppTest.stopServer();
    }

    @Test
    public void topListRanksByApprovedScore() {
        AppTest.signIn("reviewer01", "Review@123");
        Intent start = new Intent(RuntimeEnvironment.getApplication(), AchievementsGrowthActivity.class)
                .putExtra("title", "成长统计").putExtra("type", "1");
        AchievementsGrowthActivity growth = Robolectric.buildActivity(AchievementsGrowthActivity.class, start).setup().get();
        ((RadioButton) growth.findViewById(R.id.radio_button_three)).setChecked(true);
        // Waits for at least two rows; top returns null until the fragment has a view, which is
        // why every part of the chain is checked.
        AppTest.idleUntil(() -> top(growth) != null && top(growth).getAdapter() != null && top(growth).getAdapter().getCount() >= 2);
        // opened as the visible page, each person is listed once, also after every answer is in
        long settled = System.currentTimeMillis() + 1000;
        AppTest.idleUntil(() -> System.currentTimeMillis() > settled);
        Set<String> persons = new HashSet<>();
        for (int i = 0; i < top(growth).getAdapter().getCount(); i++) {
            persons.add(((ToppersononeBean.ToppersonentityBean) top(growth).getAdapter().getItem(i)).getUserName());
        }
        // A set of names smaller than the row count would mean some person is listed more than
        // once.
        assertEquals(top(growth).getAdapter().getCount(), persons.size());
        ToppersononeBean.ToppersonentityBean first = (ToppersononeBean.ToppersonentityBean) top(growth).getAdapter().getItem(0);
        ToppersononeBean.ToppersonentityBean second = (ToppersononeBean.ToppersonentityBean) top(growth).getAdapter().getItem(1);
        // Scores are compared as strings, so the one-decimal format "10.0" is part of what is
        // checked, and the higher score must come first.
        assertEquals("10.0", first.getScore());
        assertEquals("5.0", second.getScore());
        assertEquals("王芳", second.getUserName());
    }

    /**
     * Returns null while no TopHundredFragment has a view yet, which the wait above treats as not
     * ready.
     */
    private static ListView top(AchievementsGrowthActivity growth) {
        for (androidx.fragment.app.Fragment f : growth.getSupportFragmentManager().getFragments()) {
            if (f instanceof TopHundredFragment && f.getView() != null) {
                return f.getView().findViewById(R.id.listView);
            }
        }
        return null;
    }
}
