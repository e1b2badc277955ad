/*
 * Covers the career channel screen against a stub server in which user 2 gets the qualification
 * 助理工程师. The first test reaches the channel from the young-talents home: selecting the channel
 * radio button loads the level text, and a click on technologyLayout starts TechnologyActivity,
 * whose pager and navigation bar then hold three stages with their requirements. The second test
 * opens the channel directly with type 1 and a level. It then fires the chart page's
 * onPageFinished by hand, so that the activity hands the stages to the chart.
 */
package com.galravel.learningapp.activity.youngtalents.passageway;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.view.ViewGroup;
import android.webkit.WebView;
import android.widget.RadioButton;
import android.widget.TextView;

import androidx.viewpager.widget.ViewPager;

import com.galravel.learningapp.R;
import com.galravel.learningapp.activity.youngtalents.YoungTalentsActivity;
import com.galravel.learningapp.activity.youngtalents.widget.MyHorizontalNavigationBar;
import com.galravel.testsupport.AppTest;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

/** My career channels: my levels, then a channel's stages and what each requires. */
@RunWith(RobolectricTestRunner.class)
public class TechnologyActivityTest {

    @Before
    public void setUp() {
        // The qualification set here is what both the home screen and the channel later show as
        // the user's level.
        AppTest.startServer(store -> store.get("users", "2").addProperty("profe_skill_qua", "助理工程师"));
    }

    @After
    public void tearDown() {
        AppTest.stopServer();
    }

    @Test
    public void channelShowsMyLevelAndItsStages() {
        AppTest.signIn("student02", "Student@456");
        YoungTalentsActivity home = Robolectric.buildActivity(YoungTalentsActivity.class).setup().get();
        ((RadioButton) home.findViewById(R.id.radio_button_tongdao)).setChecked(true);
        // The level view exists only after the channel tab is built, and its text arrives later,
        // so the wait checks both for null and for the text.
        AppTest.idleUntil(() -> home.findViewById(R.id.profeSkillQuaView) != null
                && ((TextView) home.findViewById(R.id.profeSkillQuaView)).getText().toString().contains("助理工程师"));

        home.findViewById(R.id.technologyLayout).performClick();
        // The channel started from home shows the level with a fixed label prefix, as the exact
        // string below shows.
        TechnologyActivity channel = AppTest.nextStarted(home);
        assertEquals("我的等级：助理工程师", ((TextView) channel.findViewById(R.id.levelView)).getText().toString());
        ViewPager pages = channel.findViewById(R.id.myViewPaper);
        AppTest.idleUntil(() -> pages.getAdapter() != null);
        // Three pages are expected, matching the three items in the navigation bar that are
        // checked next.
        assertEquals(3, pages.getAdapter().getCount());
        MyHorizontalNavigationBar tabs = channel.findViewById(R.id.myHorizontalScrollView);
        ViewGroup items = (ViewGroup) tabs.getChildAt(0);
        assertEquals(3, items.getChildCount());
        // getItem(1) is the second stage, the one after 助理工程师, together with the requirement text
        // it carries.
        assertEquals("工程师", tabs.getItem(1).getName());
        assertEquals("取得助理工程师资格满4年，业绩考核合格", tabs.getItem(1).getRequirement());
    }

    @Test
    public void channelChartIsGivenItsStages() {
        AppTest.signIn("student02", "Student@456");
        TechnologyActivity channel = AppTest.open(new Intent(RuntimeEnvironment.getApplication(), TechnologyActivity.class)
                .putExtra("type", 1).putExtra("level", "助理工程师"));
        ViewPager pages = channel.findViewById(R.id.myViewPaper);
        AppTest.idleUntil(() -> pages.getAdapter() != null);
        WebView chart = channel.findViewById(R.id.chartshow_wb);
        assertEquals("file:///android_asset/echart/myechart.html", shadowOf(chart).getLastLoadedUrl());
        // Firing onPageFinished makes the activity replace the asset page with a javascript call
        // that contains the stage names, which the next check reads from the last loaded URL.
        shadowOf(chart).getWebViewClient().onPageFinished(chart, shadowOf(chart).getLastLoadedUrl());
        assertTrue(shadowOf(chart).getLastLoadedUrl().contains("\"工程师\""));
    }
}
