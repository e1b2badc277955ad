/*
 * Checks the first tab of the growth statistics screen and provides two helpers that the other
 * growth tests reuse. youngEmployees sets entry dates in the stub store so that stage membership
 * does not drift with the calendar, and noCachedStatistics clears the cached tab answers. setUp
 * clears the cache before starting the server and adds an approved claim for user 1, so the
 * whole-province view sees three young employees with scores of 10 and 5. Because list rows reuse
 * the header ids, header searches only the direct children of the WholeFragment's root view. The
 * intent's type selects the whole-province view (1) or the caller's own company (2).
 */
package com.galravel.learningapp.activity.youngtalents.fragment;

import static org.junit.Assert.assertEquals;

import android.content.Intent;
import android.widget.ListView;
import android.widget.TextView;

import com.galravel.learningapp.R;
import com.galravel.learningapp.activity.youngtalents.achievements.AchievementsGrowthActivity;
import com.galravel.learningapp.activity.youngtalents.bean.TotalCompanyBean;
import com.galravel.learningapp.activity.youngtalents.bean.TotalEntryBean;
import com.galravel.testsupport.AppTest;
import com.galravel.tools.ACache;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import java.time.Year;

import stubserver.Store;

/** Growth statistics, overall tab: the young employees' numbers and average scores per stage and company. */
@RunWith(RobolectricTestRunner.class)
public class WholeFragmentTest {

    /** Entry years relative to now, so the stages stay the same in any year: student01 in 育雏, student02 and reviewer01 in 丰羽. */
    public static void youngEmployees(Store store) {
        // The dates are built from the current year: user 1 entered one year back and users 2 and
        // 10 three years back, so each person stays in the same stage whenever the test runs.
        int year = Year.now().getValue();
        store.get("users", "1").addProperty("entry_time", (year - 1) + "-07-01");
        store.get("users", "2").addProperty("entry_time", (year - 3) + "-07-01");
        // This user entered in March rather than July, which is still three calendar years back
        // and keeps them in the same stage as user 2.
        store.get("users", "10").addProperty("entry_time", (year - 3) + "-03-01");
    }

    /** The tabs keep their answers for a day in the app's cache (one per process): start without them. */
    public static void noCachedStatistics() {
        // Removing all four keys means that whichever tab or view a test opens, it has to fetch
        // its data from the server.
        ACache cache = ACache.get(RuntimeEnvironment.getApplication());
        for (String key : new String[]{"WholeFragmentdata", "ourFragmentdata", "CompletionFragmentdata", "ourCompletionFragmentdata"}) {
            cache.remove(key);
        }
    }

    @Before
    public void setUp() {
        // Clearing comes before the server starts, so no answer cached by an earlier test in the
        // same process reaches the screen.
        noCachedStatistics();
        // student01's approved 发明专利 (10) beside student02's approved 实用新型专利 (5) in the data
        AppTest.startServer(store -> {
            youngEmployees(store);
            store.insert("ytApplies", "{\"id\":\"80\",\"userid\":\"1\",\"per_id\":\"111\",\"img\":\"\",\"thumbnail\":\"\","
                    + "\"submit_time\":\"2026-03-01 09:00:00\",\"active_type\":3,\"taskList\":[]}");
        });
    }

    @After
    public void tearDown() {
        AppTest.stopServer();
    }

    @Test
    public void overallShowsYoungEmployeesPerStageAndCompany() {
        AppTest.signIn("reviewer01", "Review@123");
        // permission 4 of the young-talents entries: the whole-province view
        Intent start = new Intent(RuntimeEnvironment.getApplication(), AchievementsGrowthActivity.class)
                .putExtra("title", "成长统计").putExtra("type", "1");
        AchievementsGrowthActivity growth = AppTest.open(start);
        TextView people = header(growth, R.id.tv_numperson);
        // The person count is the sign that the answer has arrived. Three young employees are
        // counted, and the overall average of 5.0 is the total score of 15 (10 + 5) over those
        // three people.
        AppTest.idleUntil(() -> "3".equals(people.getText().toString()));
        assertEquals("5.0", header(growth, R.id.tv_numscore).getText().toString());

        ListView stages = growth.findViewById(R.id.lv_stage);
        // There are four stage rows. Item 1 is the second stage, with users 2 and 10, and its
        // average of 2.5 is the single score of 5 over those two people.
        assertEquals(4, stages.getAdapter().getCount());
        TotalEntryBean second = (TotalEntryBean) stages.getAdapter().getItem(1);
        assertEquals(2, second.getPeopleNum());
        assertEquals(2.5, second.getAverage(), 0.001);
        assertEquals(-75, second.getGrowthRate());

        ListView companies = growth.findViewById(R.id.lv_unit);
        assertEquals(2, companies.getAdapter().getCount());
        // The first company row's average of 10.0 comes from the approved claim with a score of 10
        // that setUp inserts.
        TotalCompanyBean first = (TotalCompanyBean) companies.getAdapter().getItem(0);
        assertEquals("第一培训中心", first.getCompanyName());
        assertEquals(10.0, first.getAverage(), 0.001);
    }

    @Test
    public void ownCompanyViewCountsOnlyTheCallersCompany() {
        AppTest.signIn("reviewer01", "Review@123");
        Intent start = new Intent(RuntimeEnvironment.getApplication(), AchievementsGrowthActivity.class)
                .putExtra("title", "成长统计").putExtra("type", "2");
        AchievementsGrowthActivity growth = AppTest.open(start);
        TextView people = header(growth, R.id.tv_numperson);
        AppTest.idleUntil(() -> "2".equals(people.getText().toString()));
        ListView companies = growth.findViewById(R.id.lv_unit);
        assertEquals(1, companies.getAdapter().getCount());
        assertEquals("第二分公司", ((TotalCompanyBean) companies.getAdapter().getItem(0)).getCompanyName());
    }

    @Test
    public void tappingTheShownCompanyTabListsEachCompanyOnce() {
        AppTest.signIn("reviewer01", "Review@123");
        Intent start = new Intent(RuntimeEnvironment.getApplication(), AchievementsGrowthActivity.class)
                .putExtra("title", "成长统计").putExtra("type", "1");
        AchievementsGrowthActivity growth = AppTest.open(start);
        TextView people = header(growth, R.id.tv_numperson);
        AppTest.idleUntil(() -> "3".equals(people.getText().toString()));
        // Clicking the tab that is already shown must not add the company rows again, so the count
        // stays at two.
        growth.findViewById(R.id.topRadio).performClick();
        assertEquals(2, ((ListView) growth.findViewById(R.id.lv_unit)).getAdapter().getCount());
    }

    /** The totals' text view of the overall tab (the list rows use the same ids). */
    private static TextView header(AchievementsGrowthActivity growth, int id) {
        // Only the WholeFragment is searched, and only its root's direct children, so row views
        // carrying the same ids are never matched.
        for (androidx.fragment.app.Fragment f : growth.getSupportFragmentManager().getFragments()) {
            if (f instanceof WholeFragment) {
                android.view.ViewGroup root = (android.view.ViewGroup) f.getView();
                for (int i = 0; i < root.getChildCount(); i++) {
                    if (root.getChildAt(i).getId() == id) {
                        return (TextView) root.getChildAt(i);
                    }
                }
            }
        }
        // Reached when no WholeFragment exists, or when none of its root's direct children has the
        // id.
        throw new AssertionError("no overall tab");
    }
}
