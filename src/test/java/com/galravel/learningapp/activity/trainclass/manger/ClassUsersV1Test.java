/*
 * Covers the older class management's trainee addition and trainee list for class 101, with the
 * store's own data. The addition test searches for user 3 by name, expects exactly one result, and
 * taps its action. The result must leave the list and a classUsers row must appear. The list test
 * expects two trainees with sign-up, checked-in and not-checked-in counts of 2, 1 and 1. inClass
 * reads the classUsers store to check membership.
 */
package com.galravel.learningapp.activity.trainclass.manger;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import android.content.Intent;
import android.widget.EditText;
import android.widget.ListView;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.galravel.learningapp.R;
import com.galravel.testsupport.AppTest;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import stubserver.Json;
import stubserver.Server;

/** The older class management's trainee list and trainee addition (manger.TrainClassStudentActivity, AddClassUserActivity). */
@RunWith(RobolectricTestRunner.class)
public class ClassUsersV1Test {

    @Before
    public void setUp() {
        // Nothing is seeded: class 101, user 3 and the expected counts all come from the store's
        // own data.
        AppTest.startServer(null);
        AppTest.signIn("student01", "Student@123");
    }

    @After
    public void tearDown() {
        AppTest.stopServer();
    }

    /**
     * True when classUsers holds a row with this class and user id.
     */
    private static boolean inClass(String classId, String userId) {
        return !Server.store().find("classUsers",
                cu -> classId.equals(Json.str(cu, "trainclassId")) && userId.equals(Json.str(cu, "userId"))).isEmpty();
    }

    @Test
    public void searchFindsAUserAndAddsHimToTheClass() {
        // The search uses the stored name, so the test keeps working if that name changes.
        String name = Json.str(Server.store().get("users", "3"), "name");
        // User 3 must start outside class 101; otherwise the final check would prove nothing.
        assertFalse(inClass("101", "3"));
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), AddClassUserActivity.class);
        intent.putExtra("trainclassId", "101");
        AddClassUserActivity a = AppTest.open(intent);
        ((EditText) a.findViewById(R.id.nameSearch)).setText(name);
        a.findViewById(R.id.searchView).performClick();
        RecyclerView list = a.findViewById(R.id.recycler_content);
        // Results arrive asynchronously, so the test waits for a non-empty list before asserting
        // exactly one.
        AppTest.idleUntil(() -> list.getAdapter().getItemCount() > 0);
        assertEquals(1, list.getAdapter().getItemCount());
        // The RecyclerView must be measured and laid out before getChildAt(0) returns a row.
        list.measure(0, 0);
        list.layout(0, 0, 480, 800);
        assertEquals(name, ((TextView) list.getChildAt(0).findViewById(R.id.tv_name)).getText().toString());

        list.getChildAt(0).findViewById(R.id.tv_signstatus).performClick();
        // An added user drops out of the results, so an empty list marks the end of the addition,
        // and the store is checked only after that.
        AppTest.idleUntil(() -> list.getAdapter().getItemCount() == 0);
        assertTrue(inClass("101", "3"));
    }

    @Test
    public void traineeListShowsTheClassAndItsCounts() {
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), TrainClassStudentActivity.class);
        intent.putExtra("trainclass_id", "101");
        TrainClassStudentActivity a = AppTest.open(intent);
        ListView list = a.findViewById(R.id.trainclass_index_list);
        // The adapter is set after loading, so both its presence and a non-zero count are polled.
        AppTest.idleUntil(() -> list.getAdapter() != null && list.getAdapter().getCount() > 0);
        assertEquals(2, list.getAdapter().getCount());
        assertEquals("报名人数：2人", ((TextView) a.findViewById(R.id.tv_studentsnum)).getText().toString());
        assertEquals("已报到：1人", ((TextView) a.findViewById(R.id.tv_total)).getText().toString());
        // The three figures add up: 1 checked in plus 1 not checked in equals the 2 signed up.
        assertEquals("未报到：1人", ((TextView) a.findViewById(R.id.tv_num)).getText().toString());
    }
}
