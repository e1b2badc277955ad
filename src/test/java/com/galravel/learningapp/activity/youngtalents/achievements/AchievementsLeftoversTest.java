/*
 * Drives three screens through Robolectric. The category list signs in against the stub server
 * that AppTest starts and waits for its adapter to fill. The image viewer and the chart demo are
 * built directly, with no server call or sign-in. The chart test relies on the WebView shadow
 * recording the last loaded URL, so calling onPageFinished by hand replaces the asset page with
 * the javascript call that carries the chart data. tearDown stops the server after every test,
 * including the two that never start one.
 */
package com.galravel.learningapp.activity.youngtalents.achievements;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.webkit.WebView;
import android.widget.ListView;
import android.widget.TextView;

import androidx.viewpager.widget.ViewPager;

import com.galravel.learningapp.R;
import com.galravel.testsupport.AppTest;

import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowWebView;

/** The chart demo and the per-category list of approved achievements (neither reached from the app), and the image viewer. */
@RunWith(RobolectricTestRunner.class)
public class AchievementsLeftoversTest {

    @After
    public void tearDown() {
        AppTest.stopServer();
    }

    @Test
    public void detailListShowsTheApprovedAchievementsOfTheCategory() {
        // null passes no changes for the store, so the list is checked against the sample data as
        // it stands.
        AppTest.startServer(null);
        AppTest.signIn("student02", "Student@456");
        Intent i = new Intent(RuntimeEnvironment.getApplication(), DetailListActivity.class);
        i.putExtra("perName", "专利");
        i.putExtra("perId", "11");
        DetailListActivity a = AppTest.open(i);
        assertEquals("专利", ((TextView) a.findViewById(R.id.selectText)).getText().toString());
        ListView list = a.findViewById(R.id.listView);
        // The list is filled from an asynchronous answer, so the test idles until an adapter
        // exists and has rows; reading the count at once would find no adapter.
        AppTest.idleUntil(() -> list.getAdapter() != null && list.getAdapter().getCount() > 0);
        // One row is expected, the single approved achievement that the data holds for category id
        // 11 and this user.
        assertEquals(1, list.getAdapter().getCount());
    }

    @Test
    public void imageViewerOpensWithoutImages() {
        Intent i = new Intent(RuntimeEnvironment.getApplication(), AchievementImageActivity.class);
        i.putExtra("startPosition", 0);
        // An empty urls string must give a pager with zero pages, which the assertion below reads
        // through the pager's adapter.
        i.putExtra("urls", "");
        AchievementImageActivity a = Robolectric.buildActivity(AchievementImageActivity.class, i).setup().get();
        assertEquals(0, ((ViewPager) a.findViewById(R.id.scale_image_view_pager)).getAdapter().getCount());
    }

    @Test
    public void chartDemoFeedsItsSampleDataToTheSecondChart() {
        AchievementsDataActivity a = Robolectric.buildActivity(AchievementsDataActivity.class,
                new Intent(RuntimeEnvironment.getApplication(), AchievementsDataActivity.class)).setup().get();
        WebView two = a.findViewById(R.id.webview_two);
        ShadowWebView shadow = shadowOf(two);
        assertEquals("file:///android_asset/echart/achievements_columnartwo.html", shadow.getLastLoadedUrl());
        // Loading an asset does not run the page client under Robolectric, so this call stands in
        // for page load and makes the activity push its sample data; that javascript URL becomes
        // the last loaded URL checked next.
        shadow.getWebViewClient().onPageFinished(two, shadow.getLastLoadedUrl());
        assertTrue(shadow.getLastLoadedUrl().startsWith("javascript:createBarLineChart("));
        assertTrue(shadow.getLastLoadedUrl().contains("世界人口(万)"));
    }
}
