/*
 * Robolectric tests of the regional portal screen. The first test opens the portal from
 * IndexActivity's workbench and checks the recommended course and the section list. It then walks
 * a section into CDSecondActivity and picks nested sub-channels until a course opens the audio
 * player. Finally it switches to the encyclopedia tab. The second test seeds a store without a
 * recommended course and checks that the sections are still listed. laidOut forces a layout so
 * RecyclerView children and view holders exist, and entryAt finds an encyclopedia entry by title.
 */
package com.galravel.learningapp.activity.chengdu;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.os.Looper;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Adapter;
import android.widget.GridView;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.galravel.learningapp.R;
import com.galravel.learningapp.activity.AudioDetailActivity;
import com.galravel.learningapp.activity.IndexActivity;
import com.galravel.learningapp.activity.baike.BaikeWebViewActivity;
import com.galravel.learningapp.activity.index.MainContentFragmentTest;
import com.galravel.learningapp.bean.baike.BaikeBean;
import com.galravel.learningapp.bean.commonBean.Learn;
import com.galravel.testsupport.AppTest;

import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

/** The regional portal opened from the workbench item {@code chengdu}. */
@RunWith(RobolectricTestRunner.class)
public class CDMainActivityTest {

    /**
     * Each test starts its own server, and this stops it afterwards.
     */
    @After
    public void tearDown() {
        AppTest.stopServer();
    }

    /**
     * From the student's workbench: the home page shows the recommended course and the sections
     * with their names; a section lists its courses and sub-channels, a sub-channel's own
     * sub-channel lists its courses, which open their player; the encyclopedia tab lists entries
     * that open their page.
     */
    @Test
    public void portalSectionsLeadToCourses() {
        AppTest.startServer(null);
        AppTest.signIn("student01", "Student@123");
        Activity index = Robolectric.buildActivity(IndexActivity.class).setup().get();
        // Opens the workbench item by its label through a helper shared with the home-page tests;
        // the portal is the activity it starts.
        MainContentFragmentTest.openWorkbenchItem(index, "区域学习");
        CDMainActivity portal = AppTest.nextStarted(index);
        TextView top = portal.findViewById(R.id.activity_index_a_best_recommend_bigimg_title);
        // The recommended title is filled after loading, so its text is the wait condition.
        AppTest.idleUntil(() -> "党史学习音频课".equals(top.getText().toString()));
        RecyclerView sections = portal.findViewById(R.id.recycler);
        assertEquals(5, sections.getAdapter().getItemCount());
        // A RecyclerView has no children until it is measured and laid out, so laidOut runs before
        // the first row is read.
        assertEquals("党建", ((TextView) laidOut(sections).getChildAt(0).findViewById(R.id.tv_title)).getText().toString());

        // The section intent must carry that section's id in the "id" extra.
        portal.findViewById(R.id.lay_production).performClick();
        Intent next = shadowOf(portal).getNextStartedActivity();
        assertEquals("f26489ad620a427db596e39ad8035c28", next.getStringExtra("id"));
        CDSecondActivity section = AppTest.open(next);
        RecyclerView courses = section.findViewById(R.id.recycler);
        ViewGroup channels = section.findViewById(R.id.label);
        // The section loads its courses and its channel labels separately, so the wait covers
        // both.
        AppTest.idleUntil(() -> courses.getAdapter().getItemCount() == 1 && channels.getChildCount() == 2);
        assertEquals("配网运维", ((TextView) channels.getChildAt(0)).getText().toString());
        channels.getChildAt(0).performClick();
        // Idles the main looper so work posted by the channel click runs before the second-level
        // button is pressed.
        shadowOf(Looper.getMainLooper()).idle();
        section.findViewById(R.id.lay_erji).performClick();
        // After lay_erji, the label row must hold a single sub-channel, 配网抢修, instead of the two
        // channels.
        AppTest.idleUntil(() -> channels.getChildCount() == 1 && "配网抢修".equals(((TextView) channels.getChildAt(0)).getText().toString()));
        channels.getChildAt(0).performClick();
        // Tapping the sub-channel reloads the courses; the second item is read through
        // BaseQuickAdapter.getItem to check its name.
        AppTest.idleUntil(() -> courses.getAdapter().getItemCount() == 2 && "配网抢修作业指导".equals(((Learn) ((BaseQuickAdapter<?, ?>) courses.getAdapter()).getItem(1)).getName()));
        laidOut(courses).findViewHolderForAdapterPosition(1).itemView.performClick();
        // The next started activity is read from the application shadow, not from the section
        // activity.
        Intent player = shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity();
        assertEquals(AudioDetailActivity.class.getName(), player.getComponent().getClassName());
        assertEquals("304", player.getStringExtra("learn_id"));

        portal.findViewById(R.id.cd_main_tab_baike).performClick();
        // Runs the tab switch's queued work before the grid is looked up.
        shadowOf(Looper.getMainLooper()).idle();
        GridView entries = portal.findViewById(R.id.baike_index_gridList);
        AppTest.idleUntil(() -> entryAt(entries.getAdapter(), "变压器巡检") >= 0);
        int at = entryAt(entries.getAdapter(), "变压器巡检");
        entries.performItemClick(null, at, at);
        Intent page = shadowOf(portal).getNextStartedActivity();
        assertEquals(BaikeWebViewActivity.class.getName(), page.getComponent().getClassName());
        assertEquals("3", page.getStringExtra("resource_id"));
    }

    /** With no recommended course the portal's home still lists its sections. */
    @Test
    public void portalWithoutRecommendedCourseListsItsSections() {
        // The seed hook sets is_recomm on learn 301 to 0, so no course is recommended.
        AppTest.startServer(store -> store.get("learns", "301").addProperty("is_recomm", 0));
        CDMainActivity portal = AppTest.open(new Intent(RuntimeEnvironment.getApplication(), CDMainActivity.class));
        RecyclerView sections = portal.findViewById(R.id.recycler);
        // Waits for the five sections, the same count as in the first test.
        AppTest.idleUntil(() -> sections.getAdapter().getItemCount() == 5);
        assertEquals("", ((TextView) portal.findViewById(R.id.activity_index_a_best_recommend_bigimg_title)).getText().toString());
    }

    private static RecyclerView laidOut(RecyclerView list) {
        // Exact 1080 x 1920 specs give the list a full screen to lay out in; without them
        // getChildAt and findViewHolderForAdapterPosition find nothing.
        list.measure(View.MeasureSpec.makeMeasureSpec(1080, View.MeasureSpec.EXACTLY), View.MeasureSpec.makeMeasureSpec(1920, View.MeasureSpec.EXACTLY));
        list.layout(0, 0, 1080, 1920);
        return list;
    }

    /** The position of the encyclopedia entry with this title in the grid's adapter, or -1. */
    private static int entryAt(Adapter adapter, String title) {
        // A null adapter yields -1, so idleUntil can poll before the grid is filled.
        for (int i = 0; adapter != null && i < adapter.getCount(); i++) {
            Object o = adapter.getItem(i);
            if (o instanceof BaikeBean && title.equals(((BaikeBean) o).getTitle())) {
                return i;
            }
        }
        return -1;
    }
}
