/*
 * Robolectric tests of the learning-records screen. Two helpers build the data. playedOnThisPhone
 * writes a course-level and a lesson-level play history row through the local DAOs. watched101
 * also stores course 101 with its lessons locally and puts the same history on the stub server.
 * Tests open the screen with openRecords, click the single record and inspect the started intent's
 * extras, or edit and delete and then check both the local history table and the server's history
 * stores.
 */
package com.galravel.learningapp.activity;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Context;
import android.content.Intent;
import android.os.Looper;
import android.widget.CheckBox;
import android.widget.ListView;
import android.widget.TextView;

import com.galravel.learningapp.R;
import com.galravel.learningapp.activity.index.LearnTestUser;
import com.galravel.learningapp.activity.index.MainContentFragmentTest;
import com.galravel.learningapp.bean.MusicListBean;
import com.galravel.learningapp.bean.Lesson;
import com.galravel.learningapp.bean.commonBean.Learn;
import com.galravel.learningapp.dao.common.LearnService;
import com.galravel.learningapp.dao.playHistory.PlayHistoryDao;
import com.galravel.learningapp.dao.playHistory.PlayLearnHistoryDao;
import com.galravel.learningapp.table.playHistory.PlayHistoryTable;
import com.galravel.learningapp.table.playHistory.PlayLearnHistoryTable;
import com.galravel.music.activity.MainActivity;
import com.galravel.player.ui.VideoActivity;
import com.galravel.testsupport.AppTest;
import com.google.gson.Gson;

import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowDialog;

import java.util.ArrayList;
import java.util.List;

import stubserver.Json;
import stubserver.Server;

/** Side menu 学习记录: the courses played (also those synced from the server), resumed at the stored lesson and position, deleted here and on the server. */
@RunWith(RobolectricTestRunner.class)
public class RecordsIndexActivityTest {

    @After
    public void stop() {
        AppTest.stopServer();
    }

    /**
     * What the video screen leaves after the student watched lesson 1012 (2nd) of course 101 up to
     * 95 s: the course with its lessons, the course's last lesson and the lesson's position. The
     * server holds the same history from an earlier sync.
     */
    private static void watched101(String userId) {
        // Course 101's lessons are read from the stub store and turned into Lesson beans with
        // Gson, as they would arrive from the server.
        Context app = RuntimeEnvironment.getApplication();
        List<Lesson> lessons = new ArrayList<>();
        Server.store().find("lessons", l -> "101".equals(Json.str(l, "learn_id")))
                .forEach(l -> lessons.add(new Gson().fromJson(l, Lesson.class)));
        // Stores the course and its lessons locally. Only the test that calls this one checks the
        // started intent with no wait; the test without it has to wait for the start.
        new LearnService(app).saveLearnLesson(new Gson().fromJson(Server.store().get("learns", "101"), Learn.class), lessons);

        playedOnThisPhone(userId);

        // The server copy gives the course-level row lesson 1012 at sortnum 2 and the lesson-level
        // row position 95000 ms.
        Server.store().insert("learnHistory", "{\"user_id\":\"" + userId + "\",\"learn_id\":\"101\",\"lesson_id\":\"1012\",\"sortnum\":2}");
        Server.store().insert("lessonHistory", "{\"user_id\":\"" + userId + "\",\"lesson_id\":\"1012\",\"position\":95000}");
    }

    /** The phone's own play history: lesson 1012 (2nd) of course 101, last played at 95 s. */
    public static void playedOnThisPhone(String userId) {
        Context app = RuntimeEnvironment.getApplication();
        // Course-level record: the course, the lesson last played and that lesson's sortnum 2,
        // which the play intent later carries as "position".
        PlayLearnHistoryTable learn = new PlayLearnHistoryTable();
        learn.setUser_id(userId);
        learn.setLearn_id("101");
        learn.setLesson_id("1012");
        learn.setSortnum(2);
        learn.setOper_time("2026-12-10 20:00:00");
        PlayLearnHistoryDao learnDao = new PlayLearnHistoryDao(app);
        // The DAO is opened writable before the insert and closed after it. The same open, use,
        // close order is used for every DAO read in these tests.
        learnDao.startWritableDatabase();
        learnDao.insert(learn);
        learnDao.closeDatabase();

        PlayHistoryTable lesson = new PlayHistoryTable();
        lesson.setUser_id(userId);
        lesson.setLesson_id("1012");
        // 95_000 ms is the 95 s resume point expected as "startpos".
        lesson.setPosition(95_000);
        lesson.setRes_name("第2集 设备检查");
        // The play intent's video_path is expected to end with this relative path.
        lesson.setRes_url("/video/1012.mp4");
        lesson.setOper_time("2026-12-10 20:00:00");
        PlayHistoryDao lessonDao = new PlayHistoryDao(app);
        lessonDao.startWritableDatabase();
        lessonDao.insert(lesson);
        lessonDao.closeDatabase();
    }

    /**
     * The one-element array returns the activity to the caller alongside the list. The wait needs
     * exactly one laid-out row, since each test has a single record.
     */
    private static ListView openRecords(RecordsIndexActivity[] page) {
        page[0] = AppTest.open(new Intent(RuntimeEnvironment.getApplication(), RecordsIndexActivity.class));
        ListView list = page[0].findViewById(R.id.play_record_list);
        AppTest.idleUntil(() -> list.getChildCount() == 1);
        return list;
    }

    @Test
    public void playedCourseResumesAtTheStoredLessonAndPosition() {
        AppTest.startServer(null);
        watched101(LearnTestUser.signInStudent().getId());
        RecordsIndexActivity[] page = new RecordsIndexActivity[1];
        ListView list = openRecords(page);
        assertEquals("变电站巡视要点", ((TextView) list.getChildAt(0).findViewById(R.id.hotplay_title)).getText().toString());

        // Clicking the only record resumes course 101 at lesson 1012, 95000 ms in, as lesson
        // number 2.
        list.performItemClick(list.getChildAt(0), 0, 0);
        Intent play = shadowOf(page[0]).getNextStartedActivity();
        assertEquals(VideoActivity.class.getName(), play.getComponent().getClassName());
        assertEquals("1012", play.getStringExtra("lesson_id"));
        assertEquals(95_000, play.getLongExtra("startpos", 0));
        assertEquals(2, play.getIntExtra("position", 0));
        assertTrue(play.getStringArrayExtra("video_path")[0].endsWith("/video/1012.mp4"));
    }

    @Test
    public void recordWhoseLessonsAreNotStoredStartsTheRecordedLesson() {
        AppTest.startServer(null);
        // Only the phone's history exists, with no stored course or lessons, yet the record still
        // has to start lesson 1012.
        playedOnThisPhone(LearnTestUser.signInStudent().getId());   // course 101 itself is not stored
        RecordsIndexActivity[] page = new RecordsIndexActivity[1];
        ListView list = openRecords(page);

        list.performItemClick(list.getChildAt(0), 0, 0);
        // Here the start is queued only after some asynchronous work, so the test waits for it
        // before reading it.
        AppTest.idleUntil(() -> shadowOf(page[0]).peekNextStartedActivity() != null);
        Intent play = shadowOf(page[0]).getNextStartedActivity();
        assertEquals(VideoActivity.class.getName(), play.getComponent().getClassName());
        assertEquals("1012", play.getStringExtra("lesson_id"));
        assertEquals(2, play.getIntExtra("position", 0));
    }

    @Test
    public void audioRecordSyncedFromTheServerResumesInTheAudioPlayer() {
        // The server is seeded with an audio course listened to on another phone.
        AppTest.startServer(MainContentFragmentTest::listenedOnAnotherPhone);
        String me = LearnTestUser.signInStudent().getId();
        // The home screen's sync copies that history into the local table. The wait polls until
        // exactly one row exists for the student.
        MainContentFragmentTest.homeWithItsService();   // the home syncs the play records with the server's
        PlayLearnHistoryDao dao = new PlayLearnHistoryDao(RuntimeEnvironment.getApplication());
        AppTest.idleUntil(() -> {
            dao.startReadableDatabase();
            int n = dao.queryCount("user_id = ?", new String[]{me});
            dao.closeDatabase();
            return n == 1;
        });
        RecordsIndexActivity[] page = new RecordsIndexActivity[1];
        ListView list = openRecords(page);
        assertEquals("安全规程音频讲解", ((TextView) list.getChildAt(0).findViewById(R.id.hotplay_title)).getText().toString());

        list.performItemClick(list.getChildAt(0), 0, 0);
        AppTest.idleUntil(() -> shadowOf(page[0]).peekNextStartedActivity() != null);
        Intent play = shadowOf(page[0]).getNextStartedActivity();
        // An audio record opens the music player, passing a serialized MusicListBean under "music"
        // with its resume point of 30000 ms.
        assertEquals(MainActivity.class.getName(), play.getComponent().getClassName());
        MusicListBean music = (MusicListBean) play.getSerializableExtra("music");
        assertEquals("安全规程音频讲解", music.getLearn_name());
        assertEquals(30_000, music.getPosition());
    }

    @Test
    public void checkedRecordKeepsItsCountOnTheDeleteButtonWhenEditingAgain() {
        AppTest.startServer(null);
        playedOnThisPhone(LearnTestUser.signInStudent().getId());
        RecordsIndexActivity[] page = new RecordsIndexActivity[1];
        ListView list = openRecords(page);
        TextView delete = page[0].findViewById(R.id.del_record);

        page[0].findViewById(R.id.record_edit).performClick();
        // Idling lets the list rebind its rows in edit mode before the checkbox is clicked.
        shadowOf(Looper.getMainLooper()).idle();
        list.getChildAt(0).findViewById(R.id.favour_check).performClick();
        assertEquals("删除(1)", delete.getText().toString());

        // The first click on record_edit leaves edit mode and the second enters it again. Neither
        // clears the tick, so both the checkbox and the 删除(1) label survive.
        page[0].findViewById(R.id.record_edit).performClick();   // 取消
        shadowOf(Looper.getMainLooper()).idle();
        page[0].findViewById(R.id.record_edit).performClick();   // 编辑: the record is still checked
        shadowOf(Looper.getMainLooper()).idle();
        assertTrue(((CheckBox) list.getChildAt(0).findViewById(R.id.favour_check)).isChecked());
        assertEquals("删除(1)", delete.getText().toString());
    }

    @Test
    public void clearingTheRecordsEmptiesThemHereAndOnTheServer() {
        AppTest.startServer(null);
        String me = LearnTestUser.signInStudent().getId();
        watched101(me);
        RecordsIndexActivity[] page = new RecordsIndexActivity[1];
        ListView list = openRecords(page);

        page[0].findViewById(R.id.record_edit).performClick();
        // all_record asks for confirmation, and the dialog's positive button starts the clear.
        page[0].findViewById(R.id.all_record).performClick();
        ShadowDialog.getLatestDialog().findViewById(R.id.dialog_positive).performClick();

        // The clear reaches the server: both the course-level and the lesson-level history of the
        // student are emptied.
        AppTest.idleUntil(() -> Server.store().find("learnHistory", h -> me.equals(Json.str(h, "user_id"))).isEmpty());
        assertTrue(Server.store().find("lessonHistory", h -> me.equals(Json.str(h, "user_id"))).isEmpty());
        assertEquals(0, list.getAdapter().getCount());
        // The local course-level history is emptied too, counted through a readable DAO that is
        // closed after the query.
        PlayLearnHistoryDao dao = new PlayLearnHistoryDao(RuntimeEnvironment.getApplication());
        dao.startReadableDatabase();
        assertEquals(0, dao.queryCount("user_id = ?", new String[]{me}));
        dao.closeDatabase();
    }
}
