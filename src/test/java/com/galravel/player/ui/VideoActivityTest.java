/*
 * Plays a video course from the all-courses grid through two lessons and checks what the app
 * reports and stores. The test finds course 101 in the grid and opens VideoActivity from the
 * intent the click started. Nothing is rendered, so it fires the GSY player's completion callback
 * by hand and waits for the stub server's finish and play records. After the next lesson has
 * played about 12 s the activity is torn down. The local play history must then hold a finished
 * row for lesson 1011 and an unfinished one for 1012 with its position.
 */
package com.galravel.player.ui;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.os.Looper;
import android.widget.GridView;

import com.galravel.learningapp.R;
import com.galravel.learningapp.activity.index.LearnAllActivity;
import com.galravel.learningapp.activity.index.LearnTestUser;
import com.galravel.learningapp.bean.commonBean.Learn;
import com.galravel.learningapp.dao.playHistory.PlayHistoryDao;
import com.galravel.learningapp.table.playHistory.PlayHistoryTable;
import com.galravel.player.video.FibrlinkVideoPlayer;
import com.galravel.testsupport.AppTest;
import com.shuyu.gsyvideoplayer.GSYVideoManager;
import com.shuyu.gsyvideoplayer.video.base.GSYVideoPlayer;

import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;

import java.time.Duration;
import java.util.List;

import stubserver.Json;
import stubserver.Server;

/** Watching a video course (the player renders nothing; the play records are kept and sent). */
@RunWith(RobolectricTestRunner.class)
public class VideoActivityTest {

    @After
    public void tearDown() {
        AppTest.stopServer();
    }

    @Test
    public void lessonPlaysToItsEndIsReportedAndTheNextLessonFollows() {
        LearnTestUser.newProcess();
        AppTest.startServer(s -> s.deleteWhere("comments", c -> true));   // comment rows are the comment tests'
        String userId = LearnTestUser.signInStudent().getId();
        LearnAllActivity all = AppTest.open(new Intent(RuntimeEnvironment.getApplication(), LearnAllActivity.class));
        GridView courses = all.findViewById(R.id.classify_video);
        // The grid counts as loaded when it holds every learn record in the store, as grid order
        // need not match store order.
        AppTest.idleUntil(() -> courses.getAdapter() != null && courses.getAdapter().getCount() == Server.store().all("learns").size());
        int video = -1;
        // The loop keeps the grid position whose item has id "101"; it is used as both the
        // position and the id of the click.
        for (int i = 0; i < courses.getAdapter().getCount(); i++) {
            if ("101".equals(((Learn) courses.getAdapter().getItem(i)).getId())) {
                video = i;
            }
        }
        courses.performItemClick(null, video, video);
        AppTest.idleUntil(() -> shadowOf(all).peekNextStartedActivity() != null);
        Intent intent = shadowOf(all).getNextStartedActivity();
        assertEquals(VideoActivity.class.getName(), intent.getComponent().getClassName());
        // Opening course 101 starts at its first lesson, 1011.
        assertEquals("1011", intent.getStringExtra("lesson_id"));

        ActivityController<VideoActivity> controller = Robolectric.buildActivity(VideoActivity.class, intent).setup();
        FibrlinkVideoPlayer view = controller.get().findViewById(R.id.detail_player);
        AppTest.idleUntil(() -> view.getCurrentState() == GSYVideoPlayer.CURRENT_STATE_PLAYING);
        // Lets 30 s of main-looper time pass while lesson 1 plays, before completion is fired.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(30));
        GSYVideoManager.instance().listener().onAutoCompletion();   // the renderer reaches the end of lesson 1
        AppTest.idleUntil(() -> Server.store().first("playFinishes", "lesson_id", "1011") != null);
        assertEquals("101", Json.str(Server.store().first("playFinishes", "lesson_id", "1011"), "learn_id"));
        // The play record is polled separately from the finish report, since each reaches the
        // server on its own request.
        AppTest.idleUntil(() -> Server.store().first("resourcePlays", "lesson_id", "1011") != null);
        assertEquals(userId, Json.str(Server.store().first("resourcePlays", "lesson_id", "1011"), "user_id"));

        AppTest.idleUntil(() -> view.getCurrentState() == GSYVideoPlayer.CURRENT_STATE_PLAYING);   // lesson 2 follows
        // These 12 s of looper time set lesson 2's position, which the final check expects between
        // 12 000 and 13 000 ms.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(12));
        // The history is read only after pause, stop and destroy, so lesson 2's row reflects where
        // playback was left.
        controller.pause().stop().destroy();

        PlayHistoryDao dao = new PlayHistoryDao(RuntimeEnvironment.getApplication());
        dao.startReadableDatabase();
        // Ordering by lesson_id fixes that row 0 is lesson 1011 and row 1 is lesson 1012.
        List<PlayHistoryTable> rows = dao.rawQuery("select * from playHistoryTable where user_id = ? order by lesson_id",
                new String[]{userId}, PlayHistoryTable.class);
        dao.closeDatabase();
        assertEquals(2, rows.size());
        assertEquals("1011", rows.get(0).getLesson_id());
        assertEquals(1, rows.get(0).getIs_finish());
        assertEquals("1012", rows.get(1).getLesson_id());
        assertEquals(0, rows.get(1).getIs_finish());
        assertTrue(rows.get(1).getPosition() >= 12_000 && rows.get(1).getPosition() < 13_000);
    }
}
