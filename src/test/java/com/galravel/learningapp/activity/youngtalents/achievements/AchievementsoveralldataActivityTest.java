package com.galravel.learningapp.activity.youngtalents.achievements;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.view.View;
import android.view.ViewGroup;
import android.webkit.WebView;
import android.widget.FrameLayout;
import android.widget.TextView;

import com.galravel.learningapp.R;
import com.galravel.learningapp.activity.youngtalents.adapter.SoveralldataItemAdapter;
import com.galravel.learningapp.activity.youngtalents.bean.ScoreBean;
import com.galravel.learningapp.activity.youngtalents.fragment.WholeFragmentTest;
import com.galravel.testsupport.AppTest;

import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import java.util.Arrays;
import java.util.Collections;

/** Overall submission data: who has submitted claims, of which kind, and the average scores per company. */
@RunWith(RobolectricTestRunner.class)
public class AchievementsoveralldataActivityTest {

    @After
    public void tearDown() {
        AppTest.stopServer();
    }

    @Test
    public void submissionsAreCountedPerPersonAndType() {
        // of the three young employees student02 has an approved patent, a waiting 硕士研究生 and a rejected 工作业绩 claim (data)
        // and reviewer01 a 硕士研究生 claim rejected on re-review; student01 has submitted nothing
        AppTest.startServer(store -> {
            WholeFragmentTest.youngEmployees(store);
            store.insert("ytApplies", "{\"id\":\"81\",\"userid\":\"10\",\"per_id\":\"211\",\"img\":\"\",\"thumbnail\":\"\","
                    + "\"submit_time\":\"2026-04-01 09:00:00\",\"active_type\":5,\"taskList\":[]}");
        });
        AppTest.signIn("reviewer01", "Review@123");
        // permission 9 of the young-talents entries: the whole-province view
        AchievementsoveralldataActivity a = AppTest.open(new Intent(RuntimeEnvironment.getApplication(),
                AchievementsoveralldataActivity.class).putExtra("title", "整体填报").putExtra("type", "1"));
        TextView people = a.findViewById(R.id.tv_titlenum);
        AppTest.idleUntil(() -> "填报人数".equals(people.getText().toString()));
        assertTrue(drawn(a.findViewById(R.id.webviewnum)).contains("[{\"name\":\"已填报\",\"value\":2.0},{\"name\":\"未填报\",\"value\":1.0}]"));
        assertTrue(drawn(a.findViewById(R.id.webviewcount)).contains("[{\"name\":\"成果创新\",\"value\":1.0},{\"name\":\"个人成长\",\"value\":2.0},{\"name\":\"工作业绩\",\"value\":1.0}]"));
        assertEquals("各单位平均积分", ((TextView) a.findViewById(R.id.tv_titlecondition)).getText().toString());
        String averages = drawn(lastChart(a));
        assertTrue(averages, averages.contains("\"values\":[0.0,2.5]"));

        // 个人成长 on the category bar (after 全部): its one sub-type got both claims, nobody scored in it
        ViewGroup bar = (ViewGroup) ((ViewGroup) a.findViewById(R.id.myHorizontalScrollView)).getChildAt(0);
        bar.getChildAt(2).performClick();
        AppTest.idleUntil(() -> drawn(a.findViewById(R.id.webviewcount)).contains("[{\"name\":\"学历提升\",\"value\":2.0}]"));
        assertTrue(drawn(lastChart(a)).contains("\"values\":[0.0,0.0]"));
    }

    @Test
    public void aScoreItemRowDrawsItsScoresAsSlices() {
        ScoreBean.ScoreitemBean item = new ScoreBean.ScoreitemBean();
        item.setName("填报人数");
        item.setTitle(Arrays.asList("已填报", "未填报"));
        item.setScore(Arrays.asList(2.0, 1.0));
        SoveralldataItemAdapter adapter = new SoveralldataItemAdapter(RuntimeEnvironment.getApplication(), R.layout.qnyc_score_item,
                new int[]{R.id.webview, R.id.tv_title}, Collections.singletonList(item));
        View row = adapter.getView(0, null, new FrameLayout(RuntimeEnvironment.getApplication()));
        String slices = drawn(row.findViewById(R.id.webview));
        assertTrue(slices, slices.contains("[{\"name\":\"已填报\",\"value\":2.0},{\"name\":\"未填报\",\"value\":1.0}]"));
    }

    /** The average chart the screen added last. */
    private static WebView lastChart(AchievementsoveralldataActivity a) {
        ViewGroup charts = a.findViewById(R.id.ll_view);
        return (WebView) charts.getChildAt(charts.getChildCount() - 1);
    }

    /** What the chart page is given once it has loaded. */
    private static String drawn(WebView web) {
        String page = shadowOf(web).getLastLoadedUrl();
        if (page.startsWith("file:")) {
            shadowOf(web).getWebViewClient().onPageFinished(web, page);
        }
        return shadowOf(web).getLastLoadedUrl();
    }
}
