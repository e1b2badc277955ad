/*
 * Reaches the video player through the favourites list, switches to its comment tab and posts a
 * comment through the popup input. A collect row for course 101 is seeded, so the favourites list
 * shows one row, and opening it starts the player for that course. The test waits until the server
 * store holds the new comment tied to the signed-in user and course 101. It also waits until the
 * thread shows a second row.
 */
package com.galravel.learningapp.activity;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.widget.EditText;
import android.widget.ListView;
import android.widget.PopupWindow;
import android.widget.TextView;

import com.galravel.learningapp.R;
import com.galravel.learningapp.activity.index.LearnTestUser;
import com.galravel.learningapp.adapter.comment.VideoCommentLinearAdapter;
import com.galravel.player.ui.VideoActivity;
import com.galravel.testsupport.AppTest;

import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import stubserver.Json;
import stubserver.Server;

/** The comment tab under the video player: the course's comments, and a new one sent to the server. */
@RunWith(RobolectricTestRunner.class)
public class VideoContentViewTest {

    @After
    public void stop() {
        AppTest.stopServer();
    }

    @Test
    public void commentTabShowsTheThreadAndSendsANewComment() {
        // The favourites list is expected to show this one collect row for course 101; if it stays
        // empty, the wait below never ends.
        AppTest.startServer(s -> s.insert("collects", "{\"id\":\"c1\",\"user_id\":\"1\",\"learn_id\":\"101\",\"create_time\":\"2026-12-01 08:00:00\"}"));
        // The signed-in id is kept so it can be matched against user_id on the stored comment.
        String me = LearnTestUser.signInStudent().getId();
        PersonalFavourActivity favourites = AppTest.open(new Intent(RuntimeEnvironment.getApplication(), PersonalFavourActivity.class));
        ListView rows = favourites.findViewById(R.id.favour_list);
        AppTest.idleUntil(() -> rows.getChildCount() == 1);
        rows.performItemClick(rows.getChildAt(0), 0, 0);
        VideoActivity video = AppTest.nextStarted(favourites);

        video.findViewById(R.id.video_tab_comment).performClick();
        VideoCommentLinearAdapter thread = video.findViewById(R.id.bbs_video_list);
        // Requires both the one stored comment row and a visible thread, so the tab switch must
        // have taken effect.
        AppTest.idleUntil(() -> thread.getChildCount() == 1 && thread.isShown());
        assertEquals("讲得很清楚", ((TextView) thread.getChildAt(0).findViewById(R.id.content_list)).getText().toString());

        video.findViewById(R.id.bbs_video_comment_bottom1).performClick();
        // The send button lives in a popup window, not in the activity's view tree, so it is
        // reached through the latest popup Robolectric recorded.
        PopupWindow input = shadowOf(RuntimeEnvironment.getApplication()).getLatestPopupWindow();
        ((EditText) input.getContentView().findViewById(R.id.popup_input_sms)).setText("第二集也很实用");
        input.getContentView().findViewById(R.id.popup_send_btn_id).performClick();

        // The store is polled for a comment matching text, user and course together, so no other
        // comment can end the wait.
        AppTest.idleUntil(() -> !Server.store().find("comments", c -> "第二集也很实用".equals(Json.str(c, "content"))
                && me.equals(Json.str(c, "user_id")) && "101".equals(Json.str(c, "learn_id"))).isEmpty());
        // After sending, the thread must show the earlier comment plus the new one.
        AppTest.idleUntil(() -> thread.getChildCount() == 2);
    }
}
