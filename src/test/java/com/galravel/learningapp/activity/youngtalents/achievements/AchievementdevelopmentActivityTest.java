/*
 * Checks the career-development statistics screen against the young-employee data that
 * WholeFragmentTest seeds. The activity is opened with a title extra and type "1", and it draws
 * its chart in a WebView. The drawn helper finishes the page load so the activity passes its data,
 * then returns the last loaded URL, which carries that chart JSON. Tests tap the stage and channel
 * bars and poll drawn until the data changes. They also check the per-company list and each row's
 * nested level list.
 */
package com.galravel.learningapp.activity.youngtalents.achievements;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.view.View;
import android.view.ViewGroup;
import android.webkit.WebView;
import android.widget.ListView;
import android.widget.TextView;

import com.galravel.learningapp.R;
import com.galravel.learningapp.activity.youngtalents.bean.development.Developcaree;
import com.galravel.learningapp.activity.youngtalents.bean.development.DevelopcompanyCaree;
import com.galravel.learningapp.activity.youngtalents.fragment.WholeFragmentTest;
import com.galravel.testsupport.AppTest;

import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

/** Career-development statistics: the highest level the young employees have reached, per stage and company. */
@RunWith(RobolectricTestRunner.class)
public class AchievementdevelopmentActivityTest {

    @After
    public void tearDown() {
        AppTest.stopServer();
    }

    @Test
    public void levelsReachedAreCountedPerStageAndCompany() {
        // student02 (丰羽, 第二分公司) has reached 助理工程师 (data); student01 (育雏) and reviewer01 (丰羽) nothing
        AppTest.startServer(WholeFragmentTest::youngEmployees);
        AppTest.signIn("reviewer01", "Review@123");
        // permission 6 of the young-talents entries: the whole-province view
        AchievementdevelopmentActivity a = AppTest.open(new Intent(RuntimeEnvironment.getApplication(),
                AchievementdevelopmentActivity.class).putExtra("title", "职业发展").putExtra("type", "1"));
        TextView title = a.findViewById(R.id.tv_title);
        AppTest.idleUntil(() -> "职业发展分布".equals(title.getText().toString()));
        // Three young employees: one has reached 助理工程师 and two have reached nothing, so 暂无 is 2.0
        // and the other levels are 0.0.
        assertTrue(drawn(a).contains("[{\"name\":\"助理工程师\",\"value\":1.0},{\"name\":\"工程师\",\"value\":0.0},"
                + "{\"name\":\"高级工程师\",\"value\":0.0},{\"name\":\"暂无\",\"value\":2.0}]"));
        ListView companies = a.findViewById(R.id.listView);
        // One row per company.
        assertEquals(2, companies.getAdapter().getCount());
        DevelopcompanyCaree second = (DevelopcompanyCaree) companies.getAdapter().getItem(1);
        // The second row counts two people, and its first level has value "1", the one person who
        // reached it.
        assertEquals(2, second.getSubmitNum());
        assertEquals("1", second.getCareeList().get(0).getValue());

        // 按育雏 on the stage bar: only student01, who has reached nothing
        ViewGroup stages = (ViewGroup) ((ViewGroup) a.findViewById(R.id.myHorizontalScrollView)).getChildAt(0);
        stages.getChildAt(1).performClick();
        // A stage tap redraws through the WebView, so poll drawn rather than asserting straight
        // away.
        AppTest.idleUntil(() -> drawn(a).contains("{\"name\":\"助理工程师\",\"value\":0.0}"));
        assertTrue(drawn(a).contains("{\"name\":\"暂无\",\"value\":1.0}"));
        // 技能等级 on the channel bar: its levels
        ViewGroup channels = (ViewGroup) ((ViewGroup) a.findViewById(R.id.myScrollViewone)).getChildAt(0);
        channels.getChildAt(1).performClick();
        // Switching the channel replaces the level names entirely, from engineer titles to skill
        // grades.
        AppTest.idleUntil(() -> drawn(a).contains("[{\"name\":\"中级工\",\"value\":0.0},{\"name\":\"高级工\",\"value\":0.0},"
                + "{\"name\":\"暂无\",\"value\":1.0}]"));
    }

    @Test
    public void eachCompanyRowListsItsOwnLevels() {
        AppTest.startServer(WholeFragmentTest::youngEmployees);
        AppTest.signIn("reviewer01", "Review@123");
        AchievementdevelopmentActivity a = AppTest.open(new Intent(RuntimeEnvironment.getApplication(),
                AchievementdevelopmentActivity.class).putExtra("title", "职业发展").putExtra("type", "1"));
        ListView companies = a.findViewById(R.id.listView);
        AppTest.idleUntil(() -> companies.getAdapter() != null && companies.getAdapter().getCount() == 2);
        // Rows are built straight from the adapter. Building row 1 after row 0 checks that the
        // second row's data does not overwrite the nested list of the first.
        View first = companies.getAdapter().getView(0, null, companies);
        companies.getAdapter().getView(1, null, companies);
        ListView levels = first.findViewById(R.id.itemlistView);
        // The first company's first level is "0", unlike the "1" of the second row, so each row
        // keeps its own levels.
        assertEquals("0", ((Developcaree) levels.getAdapter().getItem(0)).getValue());
    }

    /** What the pie chart page is given once it has loaded. */
    private static String drawn(AchievementdevelopmentActivity a) {
        WebView web = a.findViewById(R.id.webview);
        String page = shadowOf(web).getLastLoadedUrl();
        // Only a bare file: URL means the page has not yet been given data. onPageFinished lets
        // the activity pass the data, after which the last loaded URL carries it. The null check
        // allows polling before anything has loaded.
        if (page != null && page.startsWith("file:")) {
            shadowOf(web).getWebViewClient().onPageFinished(web, page);
        }
        // String.valueOf turns a null URL into "null", so the contains checks inside idleUntil do
        // not throw.
        return String.valueOf(shadowOf(web).getLastLoadedUrl());
    }
}
