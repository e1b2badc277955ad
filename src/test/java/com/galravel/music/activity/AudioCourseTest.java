/*
 * Covers an audio course from its lesson list to background playback. The private play() helper
 * opens course 102's detail screen and taps its one lesson. It builds the player screen from the
 * resulting intent, then builds MusicService from the intent that screen started, and waits on the
 * service's static state. One test lets the 60 s track run out and checks the finish report on the
 * stub server, the local play-history row and the related-course grid; the other simulates a phone
 * call. The @After method destroys the shared service controller and waits for the release before
 * stopping the server.
 */
package com.galravel.music.activity;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.os.Looper;
import android.telephony.TelephonyManager;
import android.widget.GridView;
import android.widget.ListView;
import android.widget.TextView;

import com.galravel.learningapp.R;
import com.galravel.learningapp.activity.AudioDetailActivity;
import com.galravel.learningapp.activity.AudioRelativeActivity;
import com.galravel.learningapp.activity.index.LearnTestUser;
import com.galravel.learningapp.dao.playHistory.PlayHistoryDao;
import com.galravel.learningapp.table.playHistory.PlayHistoryTable;
import com.galravel.testsupport.AppTest;

import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.android.controller.ServiceController;
import org.robolectric.shadows.ShadowMediaPlayer;
import org.robolectric.shadows.ShadowTelephonyManager;

import java.time.Duration;
import java.util.List;

import stubserver.Json;
import stubserver.Server;

/** Listening to an audio course: lesson list → player screen → MusicService; related courses. */
@RunWith(RobolectricTestRunner.class)
public class AudioCourseTest {

    /**
     * Filled by play(); it is null when a test fails before the service is built, so tearDown
     * skips it.
     */
    private ServiceController<MusicService> music;

    @After
    public void tearDown() {
        if (music != null) {
            music.destroy();   // releases the player on a thread of its own
            // Polls until both static fields show the release has finished, so this test's release
            // thread cannot clear the player of the next test.
            AppTest.idleUntil(() -> MusicService.mediaPlayer == null && MusicService.is_release);
        }
        AppTest.stopServer();
    }

    /**
     * Opens course 102's lesson list, taps its lesson and starts the player screen and the
     * MusicService it asks for (Robolectric starts no service by itself); returns once it plays.
     */
    private ActivityController<MainActivity> play() {
        AudioDetailActivity detail = AppTest.open(new Intent(RuntimeEnvironment.getApplication(), AudioDetailActivity.class).putExtra("learn_id", "102"));
        ListView lessons = detail.findViewById(R.id.audio_menu_list);
        // The adapter appears once the server's lesson list has arrived; a count of 1 means course
        // 102's one lesson is listed.
        AppTest.idleUntil(() -> lessons.getAdapter() != null && lessons.getAdapter().getCount() == 1);
        lessons.performItemClick(null, 0, 0);
        Intent play = shadowOf(detail).getNextStartedActivity();
        assertEquals(MainActivity.class.getName(), play.getComponent().getClassName());

        // Robolectric's MediaPlayer decodes nothing: every source is a 60 s track, ready at once.
        ShadowMediaPlayer.setMediaInfoProvider(source -> new ShadowMediaPlayer.MediaInfo(60_000, 0));
        ActivityController<MainActivity> screen = Robolectric.buildActivity(MainActivity.class, play).setup();
        Intent service = shadowOf(RuntimeEnvironment.getApplication()).getNextStartedService();
        assertEquals(MusicService.class.getName(), service.getComponent().getClassName());
        // create() then startCommand(flags 0, startId 1) follows the platform's order; the wait
        // for state 291 covers the asynchronous prepare.
        music = Robolectric.buildService(MusicService.class, service).create().startCommand(0, 1);
        AppTest.idleUntil(() -> MusicService.state == 291);
        return screen;
    }

    @Test
    public void lessonPlaysInTheBackgroundToItsEndAndRelatedCoursesFollow() {
        // Learn record 105 becomes the single entry of the related-course grid, which the test
        // opens at the end.
        AppTest.startServer(s -> s.insert("learns", "{\"id\":\"105\",\"type\":2,\"name_front\":\"班组安全日讲评\",\"knowledge_id\":\"11\","
                + "\"view_nums\":4,\"deltag\":0,\"create_time\":\"2026-12-01 09:00:00\"}"));
        String userId = LearnTestUser.signInStudent().getId();
        ActivityController<MainActivity> screen = play();
        assertEquals("第1讲 总则", ((TextView) screen.get().findViewById(R.id.audio_play_txt_name)).getText().toString());
        // The 60 000 ms duration from the media info provider is shown as "01:00".
        assertEquals("01:00", ((TextView) screen.get().findViewById(R.id.tv_player_playering_duration)).getText().toString());

        // Advancing the main looper by 61 s carries the shadow player past its 60 s end; the
        // finish report then reaches the server from a background thread, hence the polling.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(61));
        AppTest.idleUntil(() -> Server.store().first("playFinishes", "lesson_id", "1021") != null);
        assertEquals("102", Json.str(Server.store().first("playFinishes", "lesson_id", "1021"), "learn_id"));
        PlayHistoryDao dao = new PlayHistoryDao(RuntimeEnvironment.getApplication());
        dao.startReadableDatabase();
        // Rows are filtered on the signed-in user's id; exactly one row is expected, for lesson
        // 1021 and marked finished.
        List<PlayHistoryTable> rows = dao.rawQuery("select * from playHistoryTable where user_id = ?", new String[]{userId}, PlayHistoryTable.class);
        dao.closeDatabase();
        assertEquals(1, rows.size());
        assertEquals("1021", rows.get(0).getLesson_id());
        assertEquals(1, rows.get(0).getIs_finish());

        screen.get().findViewById(R.id.audio_relate_btn).performClick();
        AudioRelativeActivity related = AppTest.nextStarted(screen.get());
        GridView grid = related.findViewById(R.id.audio_list_relative);
        // The grid fills once the server's related courses arrive; position 0 is then the record
        // 105 inserted above.
        AppTest.idleUntil(() -> grid.getAdapter() != null && grid.getAdapter().getCount() == 1);
        grid.performItemClick(null, 0, 0);
        Intent next = shadowOf(related).getNextStartedActivity();
        assertEquals(AudioDetailActivity.class.getName(), next.getComponent().getClassName());
        assertEquals("105", next.getStringExtra("learn_id"));
    }

    @Test
    public void aCallPausesThePlaybackAndHangingUpResumesIt() {
        AppTest.startServer(null);
        LearnTestUser.signInStudent();
        play();
        ShadowTelephonyManager phone = shadowOf(RuntimeEnvironment.getApplication().getSystemService(TelephonyManager.class));
        // Setting the shadow's call state sends nothing by itself, so the test broadcasts
        // PHONE_STATE and idles the main looper for the app's receiver to handle it.
        phone.setCallState(TelephonyManager.CALL_STATE_RINGING);
        RuntimeEnvironment.getApplication().sendBroadcast(new Intent("android.intent.action.PHONE_STATE"));
        shadowOf(Looper.getMainLooper()).idle();
        assertEquals(292, MusicService.state);
        assertFalse(MusicService.mediaPlayer.isPlaying());

        // Returning to the idle call state must bring back state 291 and a playing MediaPlayer.
        phone.setCallState(TelephonyManager.CALL_STATE_IDLE);
        RuntimeEnvironment.getApplication().sendBroadcast(new Intent("android.intent.action.PHONE_STATE"));
        shadowOf(Looper.getMainLooper()).idle();
        assertEquals(291, MusicService.state);
        assertTrue(MusicService.mediaPlayer.isPlaying());
    }
}
