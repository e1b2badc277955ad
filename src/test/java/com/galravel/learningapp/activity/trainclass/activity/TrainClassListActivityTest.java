/*
 * Tests the class lists, the detail screen and the search against a stub server. There, c1 is
 * listed among the trainee's own classes and c2 only among those open for enrolment. open starts
 * the list on the tab named by the name extra, shownList finds the resumed tab's ListView, and
 * title reads a row's title from a freshly built row view. The paging tests add ten open classes,
 * so eleven fill a first page of 10 and a second of 1. They then check that a reload shows only
 * the first page.
 */
package com.galravel.learningapp.activity.trainclass.activity;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.view.View;
import android.widget.EditText;
import android.widget.ListView;
import android.widget.TextView;

import androidx.fragment.app.Fragment;

import com.galravel.learningapp.R;
import com.galravel.learningapp.activity.trainclass.TraineeSession;
import com.galravel.learningapp.activity.trainclass.fragment.TrainClassListFragment;
import com.galravel.testsupport.AppTest;
import com.galravel.tools.rxbus.Entity;
import com.galravel.tools.rxbus.RxBus;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;

import java.util.ArrayList;
import java.util.List;

import stubserver.Server;

/** My classes and the classes open for enrolment, a class's detail, and the class search. */
@RunWith(RobolectricTestRunner.class)
public class TrainClassListActivityTest {

    @Before
    public void setUp() {
        AppTest.startServer(s -> {
            TraineeSession.runningClass(s);
            // The address and hours are added to the seeded c1 so that the detail screen has them
            // to show.
            s.get("classes", "c1").addProperty("address", "第一培训中心");
            s.get("classes", "c1").addProperty("trainHour", 24);
            // c2 starts in ten days and ends in fourteen, and it is never joined.
            s.insert("classes", "{\"id\":\"c2\",\"name\":\"电工进阶培训班\",\"classcode\":\"PX2026-02\",\"actualStart\":\""
                    + TraineeSession.day(10) + "\",\"actualEnd\":\"" + TraineeSession.day(14) + "\",\"trainStyle\":1}");
        });
        TraineeSession.signIn("student01", "Student@123");
    }

    @After
    public void tearDown() {
        AppTest.stopServer();
    }

    /** The list of the tab shown (the pager resumes only the current page). */
    private static ListView shownList(TrainClassListActivity a) {
        for (Fragment f : a.getSupportFragmentManager().getFragments()) {
            // Only the current page's fragment is resumed, so isResumed picks the shown tab. The
            // loop throws if no tab is resumed.
            if (f instanceof TrainClassListFragment && f.isResumed()) {
                return f.getView().findViewById(R.id.trainclass_index_list);
            }
        }
        throw new AssertionError("no tab shown");
    }

    private static String title(ListView list, int row) {
        // A row is built for the position rather than read from the screen, since the ListView is
        // never laid out in these tests.
        View v = list.getAdapter().getView(row, null, list);
        return ((TextView) v.findViewById(R.id.trainclass_title)).getText().toString();
    }

    private static TrainClassListActivity open(int name) {
        // as the hub's 已报名班级 (0) / 未报名班级 (1) entries start it
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), TrainClassListActivity.class);
        intent.putExtra("name", name);
        return Robolectric.buildActivity(TrainClassListActivity.class, intent).setup().get();
    }

    @Test
    public void myClassOpensItsDetail() {
        TrainClassListActivity a = open(0);
        ListView mine = shownList(a);
        AppTest.idleUntil(() -> mine.getAdapter() != null && mine.getAdapter().getCount() == 1);
        assertEquals("安全生产培训班", title(mine, 0));

        // With a null view, the click still reaches the list's item listener for position 0.
        mine.performItemClick(null, 0, 0);
        Intent intent = shadowOf(a).getNextStartedActivity();
        assertEquals("c1", intent.getStringExtra("trainclass_id"));
        TrainClassDetailActivity detail = AppTest.open(intent);
        AppTest.idleUntil(() -> "安全生产培训班".equals(((TextView) detail.findViewById(R.id.trainclass_title)).getText().toString()));
        assertEquals("班级编号：PX2026-01", ((TextView) detail.findViewById(R.id.trainclass_code)).getText().toString());
        assertEquals("培训地点：第一培训中心", ((TextView) detail.findViewById(R.id.trainclass_address)).getText().toString());
        assertEquals(1, ((ListView) detail.findViewById(R.id.trainclass_teacher_list)).getAdapter().getCount());
    }

    @Test
    public void openTabListsOnlyClassesNotJoined() {
        TrainClassListActivity a = open(1);
        ListView open = shownList(a);
        AppTest.idleUntil(() -> open.getAdapter() != null && open.getAdapter().getCount() > 0);
        List<String> titles = new ArrayList<>();
        for (int i = 0; i < open.getAdapter().getCount(); i++) {
            titles.add(title(open, i));
        }
        // The open tab must contain c2 and must not contain c1, which is already among the
        // trainee's classes.
        assertEquals(true, titles.contains("电工进阶培训班"));
        assertEquals(false, titles.contains("安全生产培训班"));
    }

    @Test
    public void comingBackAfterLoadingMoreDoesNotRepeatRows() {
        // Classes c3 to c12, ten in all, plus c2 make eleven open classes: 10 on page one and 1 on
        // page two.
        for (int i = 3; i <= 12; i++) {
            Server.store().insert("classes", "{\"id\":\"c" + i + "\",\"name\":\"班级" + i + "\",\"actualStart\":\""
                    + TraineeSession.day(i) + "\",\"actualEnd\":\"" + TraineeSession.day(i + 4) + "\"}");
        }
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), TrainClassListActivity.class);
        intent.putExtra("name", 1);
        ActivityController<TrainClassListActivity> screen = Robolectric.buildActivity(TrainClassListActivity.class, intent).setup();
        ListView open = shownList(screen.get());
        AppTest.idleUntil(() -> open.getAdapter() != null && open.getAdapter().getCount() == 10);
        for (Fragment f : screen.get().getSupportFragmentManager().getFragments()) {
            if (f instanceof TrainClassListFragment && f.isResumed()) {
                ((TrainClassListFragment) f).onFooterLoad(null); // the user pulls up for page 2
            }
        }
        AppTest.idleUntil(() -> open.getAdapter().getCount() == 11);

        // Pausing and resuming reloads the list. The wait ends at any count other than 11, and the
        // result must be the first page's 10, not 21 from appending to the rows already loaded.
        screen.pause().resume(); // back from a class's detail
        AppTest.idleUntil(() -> open.getAdapter().getCount() != 11);
        assertEquals(10, open.getAdapter().getCount());
    }

    @Test
    public void aReloadAfterPullingPastTheLastPageListsTheFirstPageAgain() {
        for (int i = 3; i <= 12; i++) {
            Server.store().insert("classes", "{\"id\":\"c" + i + "\",\"name\":\"班级" + i + "\",\"actualStart\":\""
                    + TraineeSession.day(i) + "\",\"actualEnd\":\"" + TraineeSession.day(i + 4) + "\"}");
        }
        TrainClassListActivity a = open(1);
        ListView open = shownList(a);
        AppTest.idleUntil(() -> open.getAdapter() != null && open.getAdapter().getCount() == 10);
        // The shown fragment is kept so that its paging can be driven directly.
        TrainClassListFragment shown = null;
        for (Fragment f : a.getSupportFragmentManager().getFragments()) {
            if (f instanceof TrainClassListFragment && f.isResumed()) {
                shown = (TrainClassListFragment) f;
            }
        }
        shown.onFooterLoad(null); // page 2, the last
        AppTest.idleUntil(() -> open.getAdapter().getCount() == 11);
        shown.onFooterLoad(null); // nothing more
        shown.onFooterLoad(null);

        RxBus.get().send(20015, new Entity()); // the list is asked to reload
        AppTest.idleUntil(() -> open.getAdapter().getCount() != 11);
        // Ten again: the reload starts from page one, even after the pulls past the last page.
        assertEquals(10, open.getAdapter().getCount());
    }

    @Test
    public void myTabListsMyClassesAgainAfterTheScreenIsRecreated() {
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), TrainClassListActivity.class);
        intent.putExtra("name", 0);
        ActivityController<TrainClassListActivity> screen = Robolectric.buildActivity(TrainClassListActivity.class, intent).setup();
        screen.recreate(); // the device is turned
        // The recreated activity has new fragments, so the shown list is looked up on screen.get()
        // after recreating.
        ListView mine = shownList(screen.get());
        AppTest.idleUntil(() -> mine.getAdapter() != null && mine.getAdapter().getCount() > 0);
        assertEquals(1, mine.getAdapter().getCount());
        assertEquals("安全生产培训班", title(mine, 0));
    }

    @Test
    public void searchFindsMyClassByName() {
        TrainClassListActivity a = open(0);
        // The search box starts a separate search screen, taken with nextStarted.
        a.findViewById(R.id.searchView).performClick();
        TrainClassSearchActivity search = AppTest.nextStarted(a);
        ((EditText) search.findViewById(R.id.et_search)).setText("安全");
        search.findViewById(R.id.tv_search).performClick();
        ListView list = search.findViewById(R.id.trainclass_index_list);
        // One match for the typed text: c1.
        AppTest.idleUntil(() -> list.getAdapter().getCount() == 1);
        assertEquals("安全生产培训班", title(list, 0));
        list.performItemClick(null, 0, 0);
        // The chosen result opens its detail with the same trainclass_id extra as the list rows.
        assertEquals("c1", shadowOf(search).getNextStartedActivity().getStringExtra("trainclass_id"));
    }
}
