/*
 * Replaces the stored classes with four: three planned for the current month, of which one is
 * complete, and one complete class planned a year earlier. It then signs in as a manager and reads
 * the summary at the top of the screen. The expected figures hold only if the year-old plan is
 * left out: total 3, done 1, rate 1/3.
 */
package com.galravel.learningapp.activity.trainclass.manger;

import static org.junit.Assert.assertEquals;

import android.content.Intent;
import android.view.ViewGroup;
import android.widget.TextView;

import com.galravel.learningapp.R;
import com.galravel.testsupport.AppTest;

import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import java.time.LocalDate;

/** A training manager sees how many of this year's planned classes are done. */
@RunWith(RobolectricTestRunner.class)
public class TrainClassOverActivityTest {

    @After
    public void tearDown() {
        AppTest.stopServer();
    }

    @Test
    public void showsTheCompletionOfThisYearsPlans() {
        // The first seven characters of an ISO date give year and month, e.g. 2026-12.
        String month = LocalDate.now().toString().substring(0, 7);
        String lastYear = LocalDate.now().minusYears(1).toString().substring(0, 7);
        SignedIn.server(store -> {
            // Clearing first keeps the starting classes out of the counts.
            store.clear("classes");
            store.insert("classes", "{\"id\":\"c1\",\"name\":\"A班\",\"actualStart\":\"" + month + "-01\",\"actualEnd\":\"" + month + "-02\",\"planMonth\":\"" + month + "\",\"complete\":true}");
            store.insert("classes", "{\"id\":\"c2\",\"name\":\"B班\",\"planMonth\":\"" + month + "\",\"complete\":false}");
            store.insert("classes", "{\"id\":\"c3\",\"name\":\"C班\",\"planMonth\":\"" + month + "\",\"complete\":false}");
            store.insert("classes", "{\"id\":\"c4\",\"name\":\"去年班\",\"planMonth\":\"" + lastYear + "\",\"complete\":true}");
            store.insert("classUsers", "{\"trainclassId\":\"c1\",\"userId\":\"1\"}");
        });
        SignedIn.as("manager01", "Manager@123");
        TrainClassOverActivity a = AppTest.open(new Intent(RuntimeEnvironment.getApplication(), TrainClassOverActivity.class));
        // The plan rows hold a tv_ywc too, and the list comes before the summary: take the summary's own.
        ViewGroup top = (ViewGroup) a.findViewById(R.id.classnum).getParent();
        // The done count is the view just before the rate label within the summary's own group.
        TextView done = (TextView) top.getChildAt(top.indexOfChild(a.findViewById(R.id.tv_ywcl)) - 1);
        AppTest.idleUntil(() -> "已完成：1".equals(done.getText().toString()));
        assertEquals("3", ((TextView) a.findViewById(R.id.classnum)).getText().toString());
        // 1 of 3 is 33.33…, shown with one decimal.
        assertEquals("完成率：33.3", ((TextView) a.findViewById(R.id.tv_ywcl)).getText().toString());
    }
}
