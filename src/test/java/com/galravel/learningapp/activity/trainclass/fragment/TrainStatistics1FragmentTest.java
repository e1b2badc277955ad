/*
 * Tests the older statistics page on top of a bare FragmentActivity. Each test starts its own stub
 * server with its own seed and signs in a manager, so only teardown is shared. The first test
 * seeds one class open within the last seven days with two trainees and one class 40 days ahead,
 * then checks the class and trainee counts. The second test keeps a single campus, taps the third
 * plan-type chip and then the month tab, and checks that the counts load again.
 */
package com.galravel.learningapp.activity.trainclass.fragment;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.os.Looper;
import android.widget.TextView;

import androidx.fragment.app.FragmentActivity;
import androidx.recyclerview.widget.RecyclerView;

import com.galravel.learningapp.R;
import com.galravel.testsupport.AppTest;

import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

import java.time.Duration;
import java.time.LocalDate;

/** The older statistics page: the classes open in the last seven days and their trainees, from the server. */
@RunWith(RobolectricTestRunner.class)
public class TrainStatistics1FragmentTest {

    @After
    public void tearDown() {
        AppTest.stopServer();
    }

    @Test
    public void countsTheLastSevenDaysClassesAndTrainees() {
        // The dates are computed at run time, so the seven-day window always covers c1 and never
        // c2.
        LocalDate today = LocalDate.now();
        AppTest.startServer(store -> {
            store.clear("classes");
            // Starts two days ago and ends tomorrow, so it is open inside the last seven days.
            store.insert("classes", "{\"id\":\"c1\",\"name\":\"本周班\",\"actualStart\":\"" + today.minusDays(2) + "\",\"actualEnd\":\"" + today.plusDays(1) + "\"}");
            // Starts 40 days ahead, beyond the seven-day window, so the class count stays at 1.
            store.insert("classes", "{\"id\":\"c2\",\"name\":\"下月班\",\"actualStart\":\"" + today.plusDays(40) + "\",\"actualEnd\":\"" + today.plusDays(42) + "\"}");
            // The two trainee rows of c1 are what produce the figure of 2 people checked below.
            store.insert("classUsers", "{\"trainclassId\":\"c1\",\"userId\":\"1\"}");
            store.insert("classUsers", "{\"trainclassId\":\"c1\",\"userId\":\"2\"}");
        });
        AppTest.signIn("manager01", "Manager@123");
        FragmentActivity host = Robolectric.buildActivity(FragmentActivity.class).setup().get();
        TrainStatistics1Fragment page = new TrainStatistics1Fragment();
        host.getSupportFragmentManager().beginTransaction().add(android.R.id.content, page).commitNow();
        TextView classes = page.getView().findViewById(R.id.openClassSize);
        // Each poll moves the main looper's clock forward 200 ms, so delayed posts on the page
        // also run before the text is checked again.
        AppTest.idleUntil(() -> {
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(200));
            return classes.getText().toString().startsWith("开班总数");
        });
        assertEquals("开班总数（1个）", classes.getText().toString());
        assertEquals("人天量数据（2人次）", ((TextView) page.getView().findViewById(R.id.allpeopleSize)).getText().toString());
    }

    @Test
    public void aPlanTypeChipPastTheCampusesKeepsTheReloadGoing() {
        AppTest.startServer(store -> {
            // With one campus, the campus chips are 全部 and 本部校区 (indices 0 and 1), so plan-type
            // index 2 lies past the end of that list.
            store.clear("campuses");
            store.insert("campuses", "{\"id\":\"1\",\"name\":\"本部校区\"}");
        });
        AppTest.signIn("manager01", "Manager@123");
        FragmentActivity host = Robolectric.buildActivity(FragmentActivity.class).setup().get();
        TrainStatistics1Fragment page = new TrainStatistics1Fragment();
        host.getSupportFragmentManager().beginTransaction().add(android.R.id.content, page).commitNow();
        TextView classes = page.getView().findViewById(R.id.openClassSize);
        AppTest.idleUntil(() -> classes.getText().toString().startsWith("开班总数"));
        // the chips 全部, 年度计划, 临时计划; the campuses only 全部 and 本部校区
        RecyclerView chips = page.getView().findViewById(R.id.recycler_classes);
        // Scrolling, measuring and laying out the RecyclerView creates the view holder for
        // position 2, which otherwise would not exist to be clicked.
        chips.scrollToPosition(2);
        chips.measure(0, 0);
        chips.layout(0, 0, 480, 100);
        chips.findViewHolderForAdapterPosition(2).itemView.performClick();
        // Clearing the text means the next match can only come from a fresh load triggered by the
        // month tap.
        classes.setText("");
        page.getView().findViewById(R.id.tv_month).performClick();
        AppTest.idleUntil(() -> classes.getText().toString().startsWith("开班总数"));
    }
}
