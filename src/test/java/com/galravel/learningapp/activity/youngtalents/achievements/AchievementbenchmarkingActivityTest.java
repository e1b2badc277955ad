package com.galravel.learningapp.activity.youngtalents.achievements;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.view.ViewGroup;
import android.webkit.WebView;
import android.widget.TextView;

import com.galravel.learningapp.R;
import com.galravel.learningapp.activity.youngtalents.fragment.WholeFragmentTest;
import com.galravel.testsupport.AppTest;

import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import java.io.IOException;
import java.io.InputStream;
import java.nio.charset.StandardCharsets;

/** Company benchmarking: each company's average score of its young employees, by achievement type. */
@RunWith(RobolectricTestRunner.class)
public class AchievementbenchmarkingActivityTest {

    @After
    public void tearDown() {
        AppTest.stopServer();
    }

    @Test
    public void companiesAreComparedByTheChosenType() throws IOException {
        // student01 (第一培训中心) holds an approved 发明专利 (10), student02 (第二分公司) an approved 实用新型专利 (5)
        AppTest.startServer(store -> {
            WholeFragmentTest.youngEmployees(store);
            store.insert("ytApplies", "{\"id\":\"80\",\"userid\":\"1\",\"per_id\":\"111\",\"img\":\"\",\"thumbnail\":\"\","
                    + "\"submit_time\":\"2026-03-01 09:00:00\",\"active_type\":3,\"taskList\":[]}");
        });
        AppTest.signIn("reviewer01", "Review@123");
        // permission 8 of the young-talents entries
        AchievementbenchmarkingActivity a = AppTest.open(new Intent(RuntimeEnvironment.getApplication(),
                AchievementbenchmarkingActivity.class).putExtra("title", "单位对标"));
        TextView title = a.findViewById(R.id.tv_title);
        AppTest.idleUntil(() -> "各单位平均积分".equals(title.getText().toString()));
        assertTrue(drawn(a).contains("\"xtypes\":[\"第一培训中心\",\"第二分公司\"]"));
        assertTrue(drawn(a).contains("\"values\":[10.0,2.5]"));

        // 成果创新 on the first bar (after 全部), then 专利 on its second bar: student02 has a patent too
        ViewGroup first = (ViewGroup) ((ViewGroup) a.findViewById(R.id.myHorizontalScrollView)).getChildAt(0);
        first.getChildAt(1).performClick();
        AppTest.idleUntil(() -> "成果创新各单位平均积分".equals(title.getText().toString()));
        ViewGroup second = (ViewGroup) ((ViewGroup) a.findViewById(R.id.myHorizontalScrollViewsuject)).getChildAt(0);
        assertEquals(2, second.getChildCount());
        // 个人成长: nobody has such an achievement
        first.getChildAt(2).performClick();
        AppTest.idleUntil(() -> "个人成长各单位平均积分".equals(title.getText().toString()));
        assertTrue(drawn(a).contains("\"values\":[0.0,0.0]"));
    }

    /** What the chart page, one of the app's assets, is given once it has loaded. */
    private static String drawn(AchievementbenchmarkingActivity a) throws IOException {
        WebView web = a.findViewById(R.id.webview);
        String page = shadowOf(web).getLastLoadedUrl();
        if (page.startsWith("file:")) {
            assertEquals("file:///android_asset/echart/achievements_columnarscore.html", page);
            try (InputStream in = a.getAssets().open("echart/achievements_columnarscore.html")) {
                assertTrue(new String(in.readAllBytes(), StandardCharsets.UTF_8).contains("function createBarLineChart(data)"));
            }
            shadowOf(web).getWebViewClient().onPageFinished(web, page);
        }
        return shadowOf(web).getLastLoadedUrl();
    }
}
