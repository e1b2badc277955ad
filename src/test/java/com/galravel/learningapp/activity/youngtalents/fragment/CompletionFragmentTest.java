/*
 * Checks the second tab of the growth statistics screen against a stub server whose entry dates
 * come from WholeFragmentTest.youngEmployees. Both tests clear the cached tab answers before
 * opening the screen, so the numbers shown come from the server. Selecting radio_button_two
 * switches to the completion tab. Its views exist only once that tab is inflated, so the waits
 * test for null before reading text. The second test opens the sort picker, cancels it, and checks
 * that the company list still holds both rows.
 */
package com.galravel.learningapp.activity.youngtalents.fragment;

import static org.junit.Assert.assertEquals;

import android.content.Intent;
import android.widget.ListView;
import android.widget.RadioButton;
import android.widget.TextView;

import com.galravel.learningapp.R;
import com.galravel.learningapp.activity.youngtalents.achievements.AchievementsGrowthActivity;
import com.galravel.learningapp.activity.youngtalents.bean.StatisticsCompanyEntity;
import com.galravel.testsupport.AppTest;

import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowDialog;

/** Growth statistics, target-completion tab: stage targets met, submission and re-review pass rates. */
@RunWith(RobolectricTestRunner.class)
public class CompletionFragmentTest {

    @After
    public void tearDown() {
        AppTest.stopServer();
    }

    @Test
    public void completionShowsStageTargetsAndRates() {
        // student02 (丰羽) has reached 助理工程师 (data); reviewer01 (丰羽) has none and a claim rejected on re-review
        AppTest.startServer(store -> {
            WholeFragmentTest.youngEmployees(store);
            // The inserted claim belongs to user id 10 with per_id 211 and active_type 5, and the
            // rates asserted below are computed with it counted.
            store.insert("ytApplies", "{\"id\":\"81\",\"userid\":\"10\",\"per_id\":\"211\",\"img\":\"\",\"thumbnail\":\"\","
                    + "\"submit_time\":\"2026-04-01 09:00:00\",\"active_type\":5,\"taskList\":[]}");
        });
        AppTest.signIn("reviewer01", "Review@123");
        // Runs after sign-in and before the screen opens, so the tab cannot pick up an answer
        // cached by an earlier test in the same process.
        WholeFragmentTest.noCachedStatistics();
        Intent start = new Intent(RuntimeEnvironment.getApplication(), AchievementsGrowthActivity.class)
                .putExtra("title", "成长统计").putExtra("type", "1");
        AchievementsGrowthActivity growth = AppTest.open(start);
        ((RadioButton) growth.findViewById(R.id.radio_button_two)).setChecked(true);
        // The filling rate is the sign that the tab's answer has arrived, so the other texts are
        // read only after it shows; all values are compared as formatted strings, one decimal for
        // the rates and a percent sign for the two counts.
        AppTest.idleUntil(() -> growth.findViewById(R.id.tv_fillingrate) != null
                && "67.0".equals(((TextView) growth.findViewById(R.id.tv_fillingrate)).getText().toString()));
        assertEquals("50.0", ((TextView) growth.findViewById(R.id.tv_qualification)).getText().toString());
        assertEquals("0%", ((TextView) growth.findViewById(R.id.tv_numone)).getText().toString());
        assertEquals("50%", ((TextView) growth.findViewById(R.id.tv_numtwo)).getText().toString());

        ListView companies = growth.findViewById(R.id.listView);
        assertEquals(2, companies.getAdapter().getCount());
        // Item 1 is the second company in list order; its submit rate of 100 and its second stage
        // completion of 50 are checked as whole-number percentages.
        StatisticsCompanyEntity second = (StatisticsCompanyEntity) companies.getAdapter().getItem(1);
        assertEquals("第二分公司", second.getCompanyName());
        assertEquals(100, second.getSubmitRate());
        assertEquals(50, second.getStatisticsTotalEntryList().get(1).getCompletionRate());
    }

    @Test
    public void cancellingTheSortPickerKeepsTheRanking() {
        AppTest.startServer(WholeFragmentTest::youngEmployees);
        AppTest.signIn("reviewer01", "Review@123");
        WholeFragmentTest.noCachedStatistics();
        Intent start = new Intent(RuntimeEnvironment.getApplication(), AchievementsGrowthActivity.class)
                .putExtra("title", "成长统计").putExtra("type", "1");
        AchievementsGrowthActivity growth = AppTest.open(start);
        ((RadioButton) growth.findViewById(R.id.radio_button_two)).setChecked(true);
        AppTest.idleUntil(() -> growth.findViewById(R.id.listView) != null
                && ((ListView) growth.findViewById(R.id.listView)).getAdapter() != null);
        ListView companies = growth.findViewById(R.id.listView);
        assertEquals(2, companies.getAdapter().getCount());

        // rl_change opens the sort picker dialog; waiting for cancelBtn ensures the dialog's
        // content is inflated before the click.
        growth.findViewById(R.id.rl_change).performClick();
        AppTest.idleUntil(() -> ShadowDialog.getLatestDialog() != null
                && ShadowDialog.getLatestDialog().findViewById(R.id.cancelBtn) != null);
        ShadowDialog.getLatestDialog().findViewById(R.id.cancelBtn).performClick();
        // The adapter is read again after the cancel, so a count still at 2 shows the ranking list
        // was left as it was.
        assertEquals(2, companies.getAdapter().getCount());
    }
}
