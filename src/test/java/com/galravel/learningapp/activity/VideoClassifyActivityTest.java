/*
 * Robolectric test of the video category screen running against the stub server. One course with
 * one lesson is seeded, a student signs in, and the screen's tag grid filters the video grid below
 * it. Choosing the second tag narrows the list to the seeded course. Tapping that course must
 * start the player with the learn and lesson ids and a full video URL, and the server must then
 * record a play.
 */
package com.galravel.learningapp.activity;

import static org.junit.Assert.assertArrayEquals;
import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.widget.GridView;

import com.galravel.learningapp.R;
import com.galravel.learningapp.bean.commonBean.Knowledge;
import com.galravel.learningapp.bean.commonBean.Learn;
import com.galravel.player.ui.VideoActivity;
import com.galravel.testsupport.AppTest;

import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import stubserver.Server;

/** Videos by category; a video opens in the player and counts as played. */
@RunWith(RobolectricTestRunner.class)
public class VideoClassifyActivityTest {

    /**
     * Stops the stub server after the test, so the next test starts from a new store.
     */
    @After
    public void tearDown() {
        AppTest.stopServer();
    }

    @Test
    public void categoryListsItsVideosAndOneOpensInThePlayer() {
        // The seeded record holds both the course fields and the fields of its first lesson;
        // res_url_ is a relative path.
        AppTest.startServer(s -> s.insert("learns", "{\"id\":\"104\",\"type\":1,\"name_front\":\"触电急救\",\"knowledge_id\":\"11\",\"view_nums\":3,"
                + "\"deltag\":0,\"create_time\":\"2026-12-01 09:00:00\",\"res_id_\":\"1041\",\"res_name_\":\"第1集 脱离电源\","
                + "\"res_url_\":\"/video/1041.mp4\",\"sortnum_\":1,\"position_\":0}"));
        AppTest.signIn("student01", "Student@123");
        VideoClassifyActivity videos = AppTest.open(new Intent(RuntimeEnvironment.getApplication(), VideoClassifyActivity.class));
        GridView list = videos.findViewById(R.id.classify_video);
        // Waits until the unfiltered grid holds two items before the tags are read.
        AppTest.idleUntil(() -> list.getAdapter() != null && list.getAdapter().getCount() == 2);   // the videos only
        GridView tags = videos.findViewById(R.id.video_classify_select);
        assertEquals("安全生产", ((Knowledge) tags.getAdapter().getItem(1)).getName());

        // Tag position 1 is the category checked just above; its click starts a new load, which
        // the next wait watches.
        tags.performItemClick(tags.getChildAt(1), 1, 1);
        AppTest.idleUntil(() -> list.getAdapter().getCount() == 1);
        assertEquals("触电急救", ((Learn) list.getAdapter().getItem(0)).getName_front());

        list.performItemClick(null, 0, 0);
        Intent next = shadowOf(videos).getNextStartedActivity();
        assertEquals(VideoActivity.class.getName(), next.getComponent().getClassName());
        assertEquals("104", next.getStringExtra("learn_id"));
        assertEquals("1041", next.getStringExtra("lesson_id"));
        // The relative res_url_ has become a full URL, passed as a one-element array.
        assertArrayEquals(new String[]{"http://video.campus.example:19833/video/1041.mp4"}, next.getStringArrayExtra("video_path"));
        // The play record is written after the player starts, so the test idles until the store
        // has a row for lesson 1041.
        AppTest.idleUntil(() -> Server.store().first("resourcePlays", "lesson_id", "1041") != null);
    }
}
