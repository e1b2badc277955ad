/*
 * Checks the training hub in two forms: as a trainee's own screen and as the first tab of another
 * role's main screen. The seed adds a second trainee to class c1 and two schedules, one today and
 * one tomorrow. The trainee sees the class dates and name, a schedule list holding only today's
 * item, and no manage entry. Tapping the class opens its detail with the class id. The teacher's
 * tab shows the same class dates and the manage entry.
 */
package com.galravel.learningapp.activity.trainclass.activity;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.view.View;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.galravel.learningapp.R;
import com.galravel.learningapp.activity.trainclass.TraineeSession;
import com.galravel.testsupport.AppTest;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

/** The training hub shows the trainee's current class and today's schedule. */
@RunWith(RobolectricTestRunner.class)
public class TrainIndexActivityTest {

    @Before
    public void setUp() {
        AppTest.startServer(s -> {
            TraineeSession.runningClass(s);
            // A second classUsers row for user 3 is added to class c1.
            s.insert("classUsers", "{\"id\":\"cu3\",\"trainclassId\":\"c1\",\"userId\":\"3\"}");
            // Today's schedule; it is the only item the hub's list is expected to hold.
            s.insert("schedules", "{\"id\":\"s1\",\"trainclassid\":\"c1\",\"schduleName\":\"电气安全操作\",\"classdate\":\""
                    + TraineeSession.day(0) + "\",\"classtime\":\"09:00-11:30\",\"statusName\":\"进行中\"}");
            // Tomorrow's schedule; the item count of 1 shows that it is left out of the list.
            s.insert("schedules", "{\"id\":\"s2\",\"trainclassid\":\"c1\",\"schduleName\":\"消防演练\",\"classdate\":\""
                    + TraineeSession.day(1) + "\",\"classtime\":\"14:00-16:00\",\"statusName\":\"未开始\"}");
        });
    }

    @After
    public void tearDown() {
        AppTest.stopServer();
    }

    @Test
    public void hubShowsCurrentClassAndTodaysSchedule() {
        // Sign-in happens inside each test, because the two tests sign in different accounts.
        TraineeSession.signIn("student01", "Student@123");
        // as the home screen's 培训班 tile starts it
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), TrainIndexActivity.class);
        intent.putExtra("name", 1);
        TrainIndexActivity hub = Robolectric.buildActivity(TrainIndexActivity.class, intent).setup().get();
        // The hub fills its fields after loading, so the date text is polled until it is
        // non-empty.
        AppTest.idleUntil(() -> ((TextView) hub.findViewById(R.id.trainclass_info_time)).getText().length() > 0);
        assertEquals(View.VISIBLE, hub.findViewById(R.id.ll_top).getVisibility());
        // The range day(-2)--day(2) is not seeded here; it is what the class dates from
        // runningClass are expected to show.
        assertEquals(TraineeSession.day(-2) + "--" + TraineeSession.day(2),
                ((TextView) hub.findViewById(R.id.trainclass_info_time)).getText().toString());
        AppTest.idleUntil(() -> ((TextView) hub.findViewById(R.id.trainclass_info)).getText().toString().startsWith("安全生产培训班"));
        RecyclerView schedule = hub.findViewById(R.id.trainclass_index_list);
        // Of s1 and s2, only today's s1 is listed.
        assertEquals(1, schedule.getAdapter().getItemCount());
        assertEquals(View.GONE, hub.findViewById(R.id.ll_manage).getVisibility());

        hub.findViewById(R.id.trainclass_info).performClick();
        Intent detail = shadowOf(hub).getNextStartedActivity();
        assertEquals(TrainClassDetailActivity.class.getName(), detail.getComponent().getClassName());
        assertEquals("c1", detail.getStringExtra("trainclass_id"));
    }

    @Test
    public void otherRolesHubIsTheirFirstTabWithTheManageEntry() {
        // signIn returns the intent of the screen that follows the login, and the test opens that
        // screen.
        Intent next = AppTest.signIn("teacher01", "Teacher@123");
        android.app.Activity main = AppTest.open(next); // OutMainActivity, tab 0: the training hub
        View hub = null;
        // Scans the attached fragments for the hub fragment; if none matches, hub stays null and
        // the poll below fails with a NullPointerException.
        for (androidx.fragment.app.Fragment f : ((androidx.fragment.app.FragmentActivity) main).getSupportFragmentManager().getFragments()) {
            if (f instanceof com.galravel.learningapp.activity.mypage.fragment.TrainClassFragment) {
                hub = f.getView();
            }
        }
        // The lambda below needs an effectively final variable, and hub is reassigned in the loop.
        View view = hub;
        AppTest.idleUntil(() -> ((TextView) view.findViewById(R.id.trainclass_info_time)).getText().length() > 0);
        assertEquals(View.VISIBLE, view.findViewById(R.id.ll_top).getVisibility());
        assertEquals(TraineeSession.day(-2) + "--" + TraineeSession.day(2),
                ((TextView) view.findViewById(R.id.trainclass_info_time)).getText().toString());
        // Unlike the trainee's hub, this hub shows the manage entry.
        assertEquals(View.VISIBLE, view.findViewById(R.id.ll_manage).getVisibility());
    }
}
