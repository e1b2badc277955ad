/*
 * Seeds two classes, signs in a manager and checks that TrainStatisticsActivity counts only the
 * class running today. It then taps that count and checks the details screen it opens. c1 runs
 * from yesterday to tomorrow and has two trainees. c2 starts forty days from now, so a today count
 * of "1" means c2 was left out.
 */
package com.galravel.learningapp.activity.trainclass.manger;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.os.Looper;
import android.view.View;
import android.widget.TextView;

import com.galravel.learningapp.R;
import com.galravel.testsupport.AppTest;

import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import java.time.Duration;
import java.time.LocalDate;

/** The opening situation counts today's classes and opens the list behind a count. */
@RunWith(RobolectricTestRunner.class)
public class TrainStatisticsActivityTest {

    @After
    public void tearDown() {
        AppTest.stopServer();
    }

    @Test
    public void countsTodaysClassesAndListsThem() {
        LocalDate today = LocalDate.now();
        SignedIn.server(store -> {
            // Clearing the table first means only the two seeded classes can be counted.
            store.clear("classes");
            store.insert("classes", "{\"id\":\"c1\",\"name\":\"今日班\",\"actualStart\":\"" + today.minusDays(1) + "\",\"actualEnd\":\"" + today.plusDays(1) + "\"}");
            store.insert("classes", "{\"id\":\"c2\",\"name\":\"下月班\",\"actualStart\":\"" + today.plusDays(40) + "\",\"actualEnd\":\"" + today.plusDays(42) + "\"}");
            store.insert("classUsers", "{\"trainclassId\":\"c1\",\"userId\":\"1\"}");
            store.insert("classUsers", "{\"trainclassId\":\"c1\",\"userId\":\"2\"}");
        });
        SignedIn.as("manager01", "Manager@123");
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), TrainStatisticsActivity.class);
        intent.putExtra("trainclass_id", "c1");
        TrainStatisticsActivity a = AppTest.open(intent);
        View page = SignedIn.page(a, 0);
        TextView todayCount = page.findViewById(R.id.tv_todaynum);
        AppTest.idleUntil(() -> {
            // Each poll advances the paused main looper by 200 ms, so work posted with a delay
            // gets to run before the text is read again.
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(200));
            return "1".equals(todayCount.getText().toString());
        });

        page.findViewById(R.id.lin_todaynum).performClick();
        TrainStatisticsDetailsActivity details = AppTest.nextStarted(a);
        TextView users = details.findViewById(R.id.allpeoplenum);
        // "2" matches the two classUsers rows seeded for c1.
        AppTest.idleUntil(() -> "2".equals(users.getText().toString()));
        assertEquals("1", ((TextView) details.findViewById(R.id.classnum)).getText().toString());
    }
}
