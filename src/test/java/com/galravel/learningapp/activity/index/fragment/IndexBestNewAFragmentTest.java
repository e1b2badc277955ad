/*
 * Drives the student's featured home page. A fresh sign-in goes through the interest picker, then
 * IndexActivity is opened with the main tab checked, and the page is ready once its three
 * recommended courses arrive. The tests tap a recommended row, a station row and the banner's
 * current page, and read the queued start intent to check the target screen and its extras. The
 * banner test seeds student01's server play history, so the player is expected to resume at the
 * stored lesson and offset.
 */
package com.galravel.learningapp.activity.index.fragment;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.view.View;
import android.widget.CheckBox;
import android.widget.LinearLayout;
import android.widget.RadioButton;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.galravel.learningapp.R;
import com.galravel.learningapp.activity.AudioDetailActivity;
import com.galravel.learningapp.activity.IndexActivity;
import com.galravel.learningapp.activity.index.LearnTestUser;
import com.galravel.player.ui.VideoActivity;
import com.galravel.testsupport.AppTest;
import com.youth.banner.Banner;

import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

/** The featured page (精选) of the student's Home tab. */
@RunWith(RobolectricTestRunner.class)
public class IndexBestNewAFragmentTest {

    @After
    public void tearDown() {
        AppTest.stopServer();
    }

    /**
     * Forces a full measure and layout at 1080 by 1920 so the RecyclerView binds view holders.
     * findViewHolderForAdapterPosition returns null for a position that was not laid out, which
     * would end here in a NullPointerException.
     */
    private static View row(RecyclerView list, int position) {
        list.measure(View.MeasureSpec.makeMeasureSpec(1080, View.MeasureSpec.EXACTLY), View.MeasureSpec.makeMeasureSpec(1920, View.MeasureSpec.EXACTLY));
        list.layout(0, 0, 1080, 1920);
        return list.findViewHolderForAdapterPosition(position).itemView;
    }

    /** Signs a new student in, picks the first interest and opens the Home tab; returns once the featured page has loaded. */
    private static IndexActivity home() {
        // Resets LearnIntentUtils' static launcher so the course taps below go through one created
        // for this test.
        LearnTestUser.newProcess();
        // AppTest.signIn yields the intent of the screen after login, which for this student is
        // the interest picker opened here.
        Activity interests = AppTest.open(AppTest.signIn("student01", "Student@123"));
        LinearLayout list = interests.findViewById(R.id.interest_list);
        AppTest.idleUntil(() -> list.getChildCount() > 0);
        ((CheckBox) list.getChildAt(0)).setChecked(true);
        interests.findViewById(R.id.interest_confirm).performClick();
        // Consumes the intent the confirm button queued so it is not mistaken later for a start
        // made from the Home screen.
        shadowOf(interests).getNextStartedActivity();   // the advert screen, then the Home tabs

        IndexActivity index = AppTest.open(new Intent(RuntimeEnvironment.getApplication(), IndexActivity.class).putExtra("type", 0));
        ((RadioButton) index.findViewById(R.id.home_tab_main)).setChecked(true);
        RecyclerView recommended = index.findViewById(R.id.manage_recommend);
        AppTest.idleUntil(() -> recommended.getAdapter() != null && recommended.getAdapter().getItemCount() == 3);
        return index;
    }

    @Test
    public void recommendedCourseOpensItsScreen() {
        AppTest.startServer(null);
        IndexActivity index = home();
        RecyclerView recommended = index.findViewById(R.id.manage_recommend);
        assertEquals("变电站巡视要点", ((TextView) index.findViewById(R.id.activity_index_a_best_recommend_bigimg_title)).getText().toString());
        View audio = row(recommended, 1);
        assertEquals("安全规程音频讲解", ((TextView) audio.findViewById(R.id.hotplay_title)).getText().toString());

        audio.performClick();
        Intent next = shadowOf(index).getNextStartedActivity();
        assertEquals(AudioDetailActivity.class.getName(), next.getComponent().getClassName());
        assertEquals("102", next.getStringExtra("learn_id"));
    }

    @Test
    public void stationSectionShowsTheCoursesOfTheStudentsStation() {
        AppTest.startServer(null);
        IndexActivity index = home();
        RecyclerView station = index.findViewById(R.id.index_intrest);
        AppTest.idleUntil(() -> station.getAdapter().getItemCount() == 2);
        View first = row(station, 0);
        assertEquals("变电站巡视要点", ((TextView) first.findViewById(R.id.hotplay_title)).getText().toString());

        first.performClick();
        // This start comes only after background work, so the test waits with
        // peekNextStartedActivity, which looks without removing, and then takes the intent.
        AppTest.idleUntil(() -> shadowOf(index).peekNextStartedActivity() != null);
        Intent next = shadowOf(index).getNextStartedActivity();
        assertEquals(VideoActivity.class.getName(), next.getComponent().getClassName());
        assertEquals("101", next.getStringExtra("learn_id"));
    }

    @Test
    public void bannerVideoOpensThePlayerWhereTheStudentLeftOff() {
        AppTest.startServer(s -> {
            // History rows for user id 1, student01, put course 101 at lesson 1012 with a position
            // of 42000 ms stored as a string. The player intent must carry that position as a
            // long.
            s.insert("learnHistory", "{\"user_id\":\"1\",\"learn_id\":\"101\",\"lesson_id\":\"1012\",\"oper_time\":\"2026-12-10 08:00:00\"}");
            s.insert("lessonHistory", "{\"user_id\":\"1\",\"lesson_id\":\"1012\",\"position\":\"42000\",\"oper_time\":\"2026-12-10 08:00:00\"}");
        });
        IndexActivity index = home();
        Banner banner = index.findViewById(R.id.banner);
        // The banner's ViewPager2 keeps its pages in an inner RecyclerView, its first child, which
        // row() can then lay out.
        RecyclerView pages = (RecyclerView) banner.getViewPager2().getChildAt(0);
        View first = row(pages, banner.getViewPager2().getCurrentItem());
        first.performClick();
        AppTest.idleUntil(() -> shadowOf(index).peekNextStartedActivity() != null);
        Intent next = shadowOf(index).getNextStartedActivity();
        assertEquals(VideoActivity.class.getName(), next.getComponent().getClassName());
        assertEquals("101", next.getStringExtra("learn_id"));
        assertEquals("1012", next.getStringExtra("lesson_id"));
        // getLongExtra's default of 0 means a missing or non-long startpos extra fails this check.
        assertEquals(42000L, next.getLongExtra("startpos", 0));
        assertEquals(2, next.getIntExtra("position", 0));
    }
}
