/*
 * Robolectric tests for the favourites screen, run against a stub server whose "collects" table is
 * seeded per test. Each test starts the server, signs in the student and opens the activity
 * through AppTest. It then waits with idleUntil, because the list fills only after asynchronous
 * loading. Checks read both what the ListView shows and which collect rows remain on the server.
 * Deletes and clears are checked by user_id, so the other user's row c4 shows that only the
 * signed-in student's favourites are touched.
 */
package com.galravel.learningapp.activity;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.os.Looper;
import android.view.View;
import android.widget.CheckBox;
import android.widget.EditText;
import android.widget.ListView;
import android.widget.TextView;

import com.galravel.learningapp.R;
import com.galravel.learningapp.activity.index.LearnTestUser;
import com.galravel.player.ui.VideoActivity;
import com.galravel.testsupport.AppTest;

import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowDialog;

import stubserver.Json;
import stubserver.Server;
import stubserver.Store;

/** 我的 → 我的收藏: the student's favourites, opening one, deleting ticked ones, clearing all, searching. */
@RunWith(RobolectricTestRunner.class)
public class PersonalFavourActivityTest {

    /**
     * Runs after every test so that the server started inside a test is stopped before the next
     * one starts its own.
     */
    @After
    public void stop() {
        AppTest.stopServer();
    }

    /** The student (id 1) collected the video 101, the audio 102 and the document 103, in that order; student02 the video. */
    private static void favourites(Store s) {
        // The tests expect the newest create_time to be listed first: row 0 is 103 and row 1 is
        // 102, and c1 (101) comes last.
        s.insert("collects", "{\"id\":\"c1\",\"user_id\":\"1\",\"learn_id\":\"101\",\"create_time\":\"2026-12-01 08:00:00\"}");
        s.insert("collects", "{\"id\":\"c2\",\"user_id\":\"1\",\"learn_id\":\"102\",\"create_time\":\"2026-12-02 08:00:00\"}");
        s.insert("collects", "{\"id\":\"c3\",\"user_id\":\"1\",\"learn_id\":\"103\",\"create_time\":\"2026-12-03 08:00:00\"}");
        // Belongs to user 2 and shares learn_id 101 with c1, so its survival shows that deletes go
        // by the student's collect rows, not by course.
        s.insert("collects", "{\"id\":\"c4\",\"user_id\":\"2\",\"learn_id\":\"101\",\"create_time\":\"2026-12-03 09:00:00\"}");
    }

    /**
     * Waits until the adapter count and the laid-out child count both equal rows, because callers
     * read rows through getChildAt. An adapter count alone can be reached before the children
     * exist.
     */
    private static PersonalFavourActivity openFavourites(int rows) {
        PersonalFavourActivity page = AppTest.open(new Intent(RuntimeEnvironment.getApplication(), PersonalFavourActivity.class));
        ListView list = page.findViewById(R.id.favour_list);
        AppTest.idleUntil(() -> list.getAdapter() != null && list.getAdapter().getCount() == rows && list.getChildCount() == rows);
        return page;
    }

    /**
     * row is a child index, which equals the adapter position only while the list is not scrolled.
     */
    private static String title(ListView list, int row) {
        return ((TextView) list.getChildAt(row).findViewById(R.id.hotplay_title)).getText().toString();
    }

    @Test
    public void favouritesOpenTheirPlayerAndTickedOnesAreDeleted() {
        AppTest.startServer(PersonalFavourActivityTest::favourites);
        LearnTestUser.signInStudent();
        PersonalFavourActivity page = openFavourites(3);
        ListView list = page.findViewById(R.id.favour_list);
        assertEquals("设备台账管理手册", title(list, 0));
        assertEquals("安全规程音频讲解", title(list, 1));

        // Position 1 is the audio course 102, so the next started activity must be the audio
        // detail screen carrying learn_id "102".
        list.performItemClick(list.getChildAt(1), 1, 1);
        Intent audio = shadowOf(page).getNextStartedActivity();
        assertEquals(AudioDetailActivity.class.getName(), audio.getComponent().getClassName());
        assertEquals("102", audio.getStringExtra("learn_id"));

        // Edit mode reveals the per-row checkboxes, so the wait that follows must end before the
        // first click on a checkbox can take effect.
        page.findViewById(R.id.favour_edit).performClick();
        AppTest.idleUntil(() -> list.getChildAt(0).findViewById(R.id.favour_check).isShown());
        // Ticks rows 0 and 2, which are c3 and c1, leaving the middle row c2; the delete button
        // then reads 删除(2).
        list.getChildAt(0).findViewById(R.id.favour_check).performClick();
        list.getChildAt(2).findViewById(R.id.favour_check).performClick();
        AppTest.idleUntil(() -> "删除(2)".equals(((TextView) page.findViewById(R.id.del_favour)).getText().toString()));
        page.findViewById(R.id.del_favour).performClick();

        // Polls the server until exactly one of the student's three rows is left. It must be c2,
        // the only row that was not ticked.
        AppTest.idleUntil(() -> Server.store().find("collects", c -> "1".equals(Json.str(c, "user_id"))).size() == 1);
        assertEquals("c2", Json.str(Server.store().find("collects", c -> "1".equals(Json.str(c, "user_id"))).get(0), "id"));
        // The local list drops the deleted rows too, going from 3 to 1 without a reload.
        assertEquals(1, list.getAdapter().getCount());
        assertEquals("c4", Json.str(Server.store().first("collects", "user_id", "2"), "id"));
    }

    /** A favourite ticked for deleting stays ticked when the next page is loaded under it, and is deleted. */
    @Test
    public void aTickedFavouriteStaysTickedWhenMoreAreLoaded() {
        // Eleven rows, days 10 to 20, all for course 101. The first load shows ten of them, so
        // exactly one more arrives with the next page.
        AppTest.startServer(s -> {
            for (int day = 10; day <= 20; day++) {
                s.insert("collects", "{\"id\":\"c" + day + "\",\"user_id\":\"1\",\"learn_id\":\"101\",\"create_time\":\"2026-12-" + day + " 08:00:00\"}");
            }
        });
        LearnTestUser.signInStudent();
        PersonalFavourActivity page = AppTest.open(new Intent(RuntimeEnvironment.getApplication(), PersonalFavourActivity.class));
        ListView list = page.findViewById(R.id.favour_list);
        // Uses childCount > 0 rather than 10, since not all ten rows need to be laid out on the
        // test screen.
        AppTest.idleUntil(() -> list.getAdapter() != null && list.getAdapter().getCount() == 10 && list.getChildCount() > 0);

        page.findViewById(R.id.favour_edit).performClick();
        AppTest.idleUntil(() -> list.getChildAt(0).findViewById(R.id.favour_check).isShown());
        // Row 0 is the newest row, c20, which the check after the delete expects to be gone.
        list.getChildAt(0).findViewById(R.id.favour_check).performClick();
        // Asks for the next page as a pull-up would. The view argument is passed as null here.
        page.onFooterLoad(null);
        AppTest.idleUntil(() -> list.getAdapter().getCount() == 11);
        // Lets the list rebind its rows after the adapter grew, so the checkbox read next reflects
        // the state after the reload.
        shadowOf(Looper.getMainLooper()).idle();
        assertTrue(((CheckBox) list.getChildAt(0).findViewById(R.id.favour_check)).isChecked());

        page.findViewById(R.id.del_favour).performClick();
        AppTest.idleUntil(() -> Server.store().get("collects", "c20") == null);
        // 11 rows minus the one ticked row leaves 10, so the row added by the second page was not
        // deleted along with it.
        assertEquals(10, Server.store().find("collects", c -> "1".equals(Json.str(c, "user_id"))).size());
    }

    @Test
    public void starOnTheVideoScreenCollectsTheCourseIntoTheFavourites() {
        AppTest.startServer(null);
        // The student's id is used both as the user_id extra of the video screen and to find the
        // new collect row.
        String me = LearnTestUser.signInStudent().getId();
        // These extras describe lesson 1011 of course 101. learn_id "101" is the course the star
        // is expected to collect.
        Intent watch = new Intent(RuntimeEnvironment.getApplication(), VideoActivity.class);
        watch.putExtra("lesson_id", "1011");
        watch.putExtra("learn_name", "变电站巡视要点");
        watch.putExtra("learn_id", "101");
        watch.putExtra("video_path", new String[]{"http://video.campus.example:19833/video/1011.mp4"});
        watch.putExtra("video_name", "第1集 巡视准备");
        watch.putExtra("startpos", 0L);
        watch.putExtra("position", 1);
        watch.putExtra("user_id", me);
        VideoActivity video = AppTest.open(watch);
        View star = video.findViewById(R.id.video_collect_read_id);
        // The star is clicked only once it is shown, since it appears after the video screen has
        // set itself up.
        AppTest.idleUntil(star::isShown);

        star.performClick();
        // Waits for a collect row pairing this student with course 101, written by the star click.
        AppTest.idleUntil(() -> !Server.store().find("collects", c -> me.equals(Json.str(c, "user_id"))
                && "101".equals(Json.str(c, "learn_id"))).isEmpty());
        // With a fresh store the new row is the only favourite, so exactly one row is expected,
        // titled with the course name.
        PersonalFavourActivity page = openFavourites(1);
        assertEquals("变电站巡视要点", title(page.findViewById(R.id.favour_list), 0));
    }

    @Test
    public void clearingAllEmptiesOnlyTheStudentsFavourites() {
        AppTest.startServer(PersonalFavourActivityTest::favourites);
        LearnTestUser.signInStudent();
        PersonalFavourActivity page = openFavourites(3);

        page.findViewById(R.id.favour_edit).performClick();
        // all_favour asks for confirmation first. The dialog's positive button is what starts the
        // clear.
        page.findViewById(R.id.all_favour).performClick();
        ShadowDialog.getLatestDialog().findViewById(R.id.dialog_positive).performClick();

        AppTest.idleUntil(() -> Server.store().find("collects", c -> "1".equals(Json.str(c, "user_id"))).isEmpty());
        assertEquals(0, ((ListView) page.findViewById(R.id.favour_list)).getAdapter().getCount());
        // Of the four seeded rows only user 2's c4 may remain.
        assertEquals(1, Server.store().all("collects").size());
    }

    @Test
    public void searchShowsTheFavouritesWhoseNameHoldsTheWord() {
        AppTest.startServer(PersonalFavourActivityTest::favourites);
        LearnTestUser.signInStudent();
        PersonalFavourActivity page = openFavourites(3);
        page.findViewById(R.id.search_favour).performClick();
        // The search runs in its own activity, which nextStarted opens from the intent the click
        // queued.
        PersonalFavourSearchActivity search = AppTest.nextStarted(page);

        ((EditText) search.findViewById(R.id.favour_search_edit)).setText("音频");
        // Of the three seeded titles only the audio course's holds "音频", so exactly one result row
        // is expected.
        search.findViewById(R.id.favour_search_btn).performClick();
        ListView results = search.findViewById(R.id.favour_search_result_lists);
        AppTest.idleUntil(() -> results.getAdapter() != null && results.getChildCount() == 1);
        assertEquals("安全规程音频讲解", title(results, 0));
        assertTrue(results.isShown());
    }
}
