/*
 * Drives an audio course into background playback and then controls it from the home screen's
 * now-playing bar. The test builds a MusicListBean from the stub server's lessons of course 102
 * and opens the player screen. It builds the MusicService that screen asked for and waits on the
 * service's static state field. It then finishes the player, builds IndexActivity, toggles the
 * play/pause checkbox twice and closes the bar. The `music` controller is shared with the @After
 * method, which tears it down.
 */
package com.galravel.learningapp.view;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.CheckBox;

import com.galravel.learningapp.R;
import com.galravel.learningapp.activity.IndexActivity;
import com.galravel.learningapp.activity.index.LearnTestUser;
import com.galravel.learningapp.bean.Lesson;
import com.galravel.learningapp.bean.MusicListBean;
import com.galravel.music.activity.MainActivity;
import com.galravel.music.activity.MusicService;
import com.galravel.testsupport.AppTest;
import com.google.gson.Gson;

import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ServiceController;
import org.robolectric.shadows.ShadowMediaPlayer;

import java.util.ArrayList;
import java.util.List;

import stubserver.Json;
import stubserver.Server;

/** The audio course playing in the background is paused, resumed and closed from the home's side menu. */
@RunWith(RobolectricTestRunner.class)
public class MainMenuFragmentTest {

    /**
     * Set only once the service has been built; it stays null if the test fails earlier, so
     * teardown skips the destroy.
     */
    private ServiceController<MusicService> music;

    @After
    public void stop() {
        // The service is destroyed only when one was built and its static state is not 290; the
        // stub server is stopped in every case.
        if (music != null && MusicService.state != 290) {
            music.destroy();
        }
        AppTest.stopServer();
    }

    @Test
    public void sideMenuPausesResumesAndClosesTheAudioPlayingInTheBackground() {
        AppTest.startServer(null);
        LearnTestUser.signInStudent();
        // The player device: every stream is a minute long and ready at once.
        ShadowMediaPlayer.setMediaInfoProvider(source -> new ShadowMediaPlayer.MediaInfo(60_000, 0));

        // Lessons come straight from the stub server's store, filtered on learn_id "102" and
        // decoded by Gson into the Lesson beans the player list holds.
        List<Lesson> lessons = new ArrayList<>();
        Server.store().find("lessons", l -> "102".equals(Json.str(l, "learn_id")))
                .forEach(l -> lessons.add(new Gson().fromJson(l, Lesson.class)));
        MusicListBean bean = new MusicListBean();
        bean.setList(lessons);
        bean.setCurrent(0);
        bean.setLearn_id("102");
        bean.setLearn_name("安全规程音频讲解");
        Bundle extras = new Bundle();
        extras.putSerializable("music", bean);
        Intent listen = new Intent(RuntimeEnvironment.getApplication(), MainActivity.class).putExtras(extras);
        Activity player = AppTest.open(listen);
        // Robolectric records the start request instead of running the service, so the test reads
        // the intent and builds the service with it.
        Intent start = shadowOf(player).getNextStartedService();
        assertEquals(MusicService.class.getName(), start.getComponent().getClassName());
        music = Robolectric.buildService(MusicService.class, start).create().startCommand(0, 1);
        AppTest.idleUntil(() -> MusicService.state == 291);
        // Finishing the player screen leaves the service running, so the home screen meets audio
        // that plays in the background.
        player.finish();

        Activity home = Robolectric.buildActivity(IndexActivity.class).setup().get();
        View nowPlaying = home.findViewById(R.id.play_audio);
        assertEquals(View.VISIBLE, nowPlaying.getVisibility());
        CheckBox playPause = home.findViewById(R.id.audio_play_pause);

        // Each click toggles the checkbox; the test waits for the service state before checking
        // the player, because the change is applied asynchronously.
        playPause.performClick();
        AppTest.idleUntil(() -> MusicService.state == 292);
        assertFalse(MusicService.getPlayer().isPlaying());
        assertFalse(playPause.isChecked());

        playPause.performClick();
        AppTest.idleUntil(() -> MusicService.state == 291);
        assertTrue(MusicService.getPlayer().isPlaying());
        assertTrue(playPause.isChecked());

        home.findViewById(R.id.audio_play_close).performClick();
        assertEquals(View.GONE, nowPlaying.getVisibility());
        // Closing asks the platform to stop MusicService, which Robolectric records as the next
        // stopped service.
        assertEquals(MusicService.class.getName(), shadowOf(home).getNextStoppedService().getComponent().getClassName());
    }
}
