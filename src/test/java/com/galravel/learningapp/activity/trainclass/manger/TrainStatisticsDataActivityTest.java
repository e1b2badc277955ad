/*
 * Checks the class and trainee totals on TrainStatisticsDataActivity for the default period and
 * again after the month button and search are tapped. A second test taps a plan type placed after
 * the campus entries. In the first test, c1 ended today and c2 ended fifteen days ago. The default
 * period therefore counts only c1, and the month period counts both classes.
 */
package com.galravel.learningapp.activity.trainclass.manger;

import static org.junit.Assert.assertEquals;

import android.content.Intent;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.galravel.learningapp.R;
import com.galravel.testsupport.AppTest;

import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import java.time.LocalDate;

/** Training plan data for the last 7 days, then for the last 30 days. */
@RunWith(RobolectricTestRunner.class)
public class TrainStatisticsDataActivityTest {

    @After
    public void tearDown() {
        AppTest.stopServer();
    }

    @Test
    public void countsClassesAndTraineesOfThePeriod() {
        LocalDate today = LocalDate.now();
        SignedIn.server(store -> {
            store.clear("classes");
            // c1 started two days ago and ends today, so it falls inside a 7-day window.
            store.insert("classes", "{\"id\":\"c1\",\"name\":\"本周班\",\"actualStart\":\"" + today.minusDays(2) + "\",\"actualEnd\":\"" + today + "\"}");
            // c2 ended fifteen days ago, so it is only inside a 30-day window.
            store.insert("classes", "{\"id\":\"c2\",\"name\":\"上月班\",\"actualStart\":\"" + today.minusDays(20) + "\",\"actualEnd\":\"" + today.minusDays(15) + "\"}");
            store.insert("classUsers", "{\"trainclassId\":\"c1\",\"userId\":\"1\"}");
            store.insert("classUsers", "{\"trainclassId\":\"c2\",\"userId\":\"1\"}");
            store.insert("classUsers", "{\"trainclassId\":\"c2\",\"userId\":\"2\"}");
        });
        SignedIn.as("manager01", "Manager@123");
        TrainStatisticsDataActivity a = AppTest.open(new Intent(RuntimeEnvironment.getApplication(), TrainStatisticsDataActivity.class));
        TextView classes = a.findViewById(R.id.openClassSize);
        TextView people = a.findViewById(R.id.allpeopleSize);
        AppTest.idleUntil(() -> "开班数（1个）".equals(classes.getText().toString()));
        assertEquals("培训人数（1人）", people.getText().toString());

        // The period is switched first and the search is run second; the totals are only checked
        // after the search.
        a.findViewById(R.id.tv_month).performClick();
        a.findViewById(R.id.tv_search).performClick();
        AppTest.idleUntil(() -> "开班数（2个）".equals(classes.getText().toString()));
        // Three trainees is 1 row in c1 plus 2 in c2, even though user "1" appears in both
        // classes. The total therefore counts class-user rows, not distinct users.
        assertEquals("培训人数（3人）", people.getText().toString());
    }

    @Test
    public void searchesAfterTappingAPlanTypeBeyondTheCampuses() {
        // The extra planType entry lets the types list reach position 3, which is tapped below.
        SignedIn.server(store -> store.insert("dicts", "{\"kind\":\"planType\",\"name\":\"专项计划\",\"value\":\"3\"}"));
        SignedIn.as("manager01", "Manager@123");
        TrainStatisticsDataActivity a = AppTest.open(new Intent(RuntimeEnvironment.getApplication(), TrainStatisticsDataActivity.class));
        RecyclerView types = a.findViewById(R.id.recycler_classes);
        RecyclerView campuses = a.findViewById(R.id.recycler_school);
        // Waits until the campus list holds three rows before the type list is touched.
        AppTest.idleUntil(() -> campuses.getAdapter().getItemCount() == 3);
        // Scrolls row 3 into view before tapRow is called on it.
        types.scrollToPosition(3);
        SignedIn.tapRow(types, 3);

        a.findViewById(R.id.tv_search).performClick();
        // After the search with the new type, the campus list must still show three rows.
        AppTest.idleUntil(() -> campuses.getAdapter().getItemCount() == 3);
    }
}
