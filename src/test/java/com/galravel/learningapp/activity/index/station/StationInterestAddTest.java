/*
 * Seeds one more job station, opens the station picker as a student, ticks two stations and
 * confirms. It then reads the local station table to check that both were kept and that the screen
 * finished.
 */
package com.galravel.learningapp.activity.index.station;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.widget.CheckBox;
import android.widget.GridView;

import com.galravel.learningapp.R;
import com.galravel.learningapp.activity.StationInterestAddActivity;
import com.galravel.learningapp.activity.index.LearnTestUser;
import com.galravel.learningapp.dao.StationInsideDao;
import com.galravel.learningapp.table.StationTable;
import com.galravel.testsupport.AppTest;

import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import java.util.List;

/** Job stations the student follows, chosen from the server's list and kept locally. */
@RunWith(RobolectricTestRunner.class)
public class StationInterestAddTest {

    @After
    public void stop() {
        AppTest.stopServer();
    }

    @Test
    public void tickedStationsAreKeptAsTheFollowedStations() {
        AppTest.startServer(s -> s.insert("stations", "{\"id\":\"209\",\"name\":\"配网抢修\",\"order\":9}"));
        LearnTestUser.signInStudent();

        StationInterestAddActivity add = Robolectric.buildActivity(StationInterestAddActivity.class).setup().get();
        GridView grid = add.findViewById(R.id.station_add_check);
        // Four entries are the three stations the server already holds plus the seeded one. The
        // list loads from the server, so the test polls for it.
        AppTest.idleUntil(() -> grid.getAdapter() != null && grid.getAdapter().getCount() == 4);
        ((CheckBox) grid.getAdapter().getView(3, null, grid).findViewById(R.id.station_cb_item)).performClick();
        ((CheckBox) grid.getAdapter().getView(0, null, grid).findViewById(R.id.station_cb_item)).performClick();
        // Confirming saves the ticked stations locally and finishes the screen, and the wait polls
        // until isFinishing turns true.
        add.findViewById(R.id.complete).performClick();
        AppTest.idleUntil(add::isFinishing);

        StationInsideDao dao = new StationInsideDao(RuntimeEnvironment.getApplication());
        dao.startReadableDatabase();
        // Ordering by sId makes the check independent of tick order: "201" sorts before "209", so
        // the seeded station is the second row.
        List<StationTable> rows = dao.rawQuery("select * from local_station order by sId", null, StationTable.class);
        dao.closeDatabase();
        assertEquals(2, rows.size());
        assertEquals("201", rows.get(0).getsId());
        assertEquals("配网抢修", rows.get(1).getName());
        assertTrue(add.isFinishing());
    }
}
