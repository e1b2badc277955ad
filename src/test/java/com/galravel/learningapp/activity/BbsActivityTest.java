/*
 * Tests for BbsActivity, the comment page of a course. Each test starts the server with its own
 * seeded comments and replies, signs in through LearnTestUser.signInStudent, and opens the
 * comments of learn_id 102. The tests then check both the CommentLinearAdapter rows and the store.
 * Text goes in through popup windows found as the application shadow's latest popup. stored
 * matches store records by one field and user_id. There is no setUp, because each test starts the
 * server itself; stop runs after every test.
 */
package com.galravel.learningapp.activity;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Dialog;
import android.content.Intent;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ListView;
import android.widget.PopupWindow;

import com.galravel.learningapp.R;
import com.galravel.learningapp.activity.index.LearnTestUser;
import com.galravel.learningapp.adapter.comment.CommentLinearAdapter;
import com.galravel.testsupport.AppTest;

import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowDialog;

import stubserver.Json;
import stubserver.Server;

/** The comment page of a course (评论 on the audio/document screens): comment, like, reply, delete. */
@RunWith(RobolectricTestRunner.class)
public class BbsActivityTest {

    @After
    public void stop() {
        AppTest.stopServer();
    }

    /** Opens the comment page as the audio screen's 评论 button does and waits for the first page. */
    private static BbsActivity openComments(int rows) {
        // learn_id "102" with res_type "4" selects the course and resource type whose comments are
        // shown.
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), BbsActivity.class);
        intent.putExtra("learn_id", "102");
        intent.putExtra("res_type", "4");
        BbsActivity bbs = AppTest.open(intent);
        CommentLinearAdapter list = bbs.findViewById(R.id.bbs_index_list);
        // CommentLinearAdapter is a view here, so the wait counts its child rows, not adapter
        // items.
        AppTest.idleUntil(() -> list.getChildCount() == rows);
        return bbs;
    }

    /** Types into the input popup the page just opened (another than {@code before}) and sends it. */
    private static PopupWindow send(PopupWindow before, String text) {
        // Waits until the latest popup is a different object from before, so a popup still
        // recorded from an earlier send is not reused. Pass null for the first send. The popup is
        // returned so that it can be the before of the next call.
        AppTest.idleUntil(() -> shadowOf(RuntimeEnvironment.getApplication()).getLatestPopupWindow() != before);
        PopupWindow input = shadowOf(RuntimeEnvironment.getApplication()).getLatestPopupWindow();
        ((EditText) input.getContentView().findViewById(R.id.popup_input_sms)).setText(text);
        input.getContentView().findViewById(R.id.popup_send_btn_id).performClick();
        return input;
    }

    private static boolean stored(String coll, String field, String value, String user) {
        // value and user must not be null, since equals is called on them; a record lacking the
        // field gives no match.
        return !Server.store().find(coll, c -> value.equals(Json.str(c, field)) && user.equals(Json.str(c, "user_id"))).isEmpty();
    }

    @Test
    public void commentLikeAndReplyReachTheServerAndTheThread() {
        // Seeds comment 601 by user id "2", so the signed-in student can like it and reply to it.
        AppTest.startServer(s -> s.insert("comments", "{\"id\":\"601\",\"learn_id\":\"102\",\"content\":\"讲得很清楚\","
                + "\"user_id\":\"2\",\"user_name\":\"王芳\",\"res_type\":4,\"create_time\":\"2026-12-02 08:00:00\"}"));
        String me = LearnTestUser.signInStudent().getId();
        BbsActivity bbs = openComments(1);
        CommentLinearAdapter list = bbs.findViewById(R.id.bbs_index_list);

        // Tapping the bottom bar opens the input popup that send then fills in.
        bbs.findViewById(R.id.bbs_bottom_relative).performClick();
        PopupWindow first = send(null, "第三条讲得最好");
        AppTest.idleUntil(() -> stored("comments", "content", "第三条讲得最好", me));
        // The new comment adds a second row.
        assertEquals(2, list.getChildCount());
        assertEquals("102", Json.str(Server.store().first("comments", "content", "第三条讲得最好"), "learn_id"));

        // Index 1 is the seeded comment 601, as the pid checks show, while the new comment takes
        // index 0.
        list.getChildAt(1).findViewById(R.id.praise_btn_list).performClick();
        // A like is stored as a commentReplies record with pid 601, flag "2" and the student's
        // user_id, not in a collection of its own.
        AppTest.idleUntil(() -> !Server.store().find("commentReplies", p -> "601".equals(Json.str(p, "pid"))
                && "2".equals(Json.str(p, "flag")) && me.equals(Json.str(p, "user_id"))).isEmpty());
        // The praise button's text is the like count.
        assertEquals("1", ((Button) list.getChildAt(1).findViewById(R.id.praise_btn_list)).getText().toString());

        list.getChildAt(1).findViewById(R.id.reply_btn_list).performClick();
        // Passing first makes send wait for the reply popup rather than the comment popup still
        // recorded.
        send(first, "同意");
        AppTest.idleUntil(() -> stored("commentReplies", "content", "同意", me));
        assertEquals("601", Json.str(Server.store().first("commentReplies", "content", "同意"), "pid"));
        // The reply button's text is the reply count; the like before it does not count as a
        // reply.
        assertEquals("1", ((Button) list.getChildAt(1).findViewById(R.id.reply_btn_list)).getText().toString());
    }

    @Test
    public void ownCommentIsDeletedAfterConfirming() {
        // user_id "1" makes the seeded comment the signed-in student's own, so its delete control
        // is shown.
        AppTest.startServer(s -> s.insert("comments", "{\"id\":\"602\",\"learn_id\":\"102\",\"content\":\"写错了\","
                + "\"user_id\":\"1\",\"user_name\":\"李明\",\"res_type\":4,\"create_time\":\"2026-12-03 08:00:00\"}"));
        LearnTestUser.signInStudent();
        BbsActivity bbs = openComments(1);
        CommentLinearAdapter list = bbs.findViewById(R.id.bbs_index_list);

        list.getChildAt(0).findViewById(R.id.bbs_del).performClick();
        // The delete click shows a confirmation dialog, and nothing is removed until its positive
        // button is clicked.
        Dialog confirm = ShadowDialog.getLatestDialog();
        confirm.findViewById(R.id.dialog_positive).performClick();
        AppTest.idleUntil(() -> Server.store().get("comments", "602") == null);
        assertEquals(0, list.getChildCount());
        // No comment of this course remains in the store.
        assertTrue(Server.store().find("comments", c -> "102".equals(Json.str(c, "learn_id"))).isEmpty());
    }

    @Test
    public void ownReplyIsDeletedFromTheThread() {
        AppTest.startServer(s -> {
            // Seeds comment 603 by user "2" and reply r7 to it by user "1", so the reply is the
            // student's own and can be deleted.
            s.insert("comments", "{\"id\":\"603\",\"learn_id\":\"102\",\"content\":\"第二讲在哪\",\"user_id\":\"2\","
                    + "\"user_name\":\"王芳\",\"res_type\":4,\"create_time\":\"2026-12-04 08:00:00\"}");
            s.insert("commentReplies", "{\"id\":\"r7\",\"pid\":\"603\",\"flag\":1,\"content\":\"在目录里\",\"user_id\":\"1\","
                    + "\"user_name\":\"李明\",\"reply_user\":\"2\",\"reply_username\":\"王芳\",\"create_time\":\"2026-12-04 09:00:00\"}");
        });
        LearnTestUser.signInStudent();
        BbsActivity bbs = openComments(1);
        CommentLinearAdapter list = bbs.findViewById(R.id.bbs_index_list);
        // The reply count starts at 1 from the seeded reply.
        assertEquals("1", ((Button) list.getChildAt(0).findViewById(R.id.reply_btn_list)).getText().toString());

        ListView replies = list.getChildAt(0).findViewById(R.id.reply_list);
        // The popup before the item click is kept, so the wait can tell when the click has shown a
        // new one.
        PopupWindow before = shadowOf(RuntimeEnvironment.getApplication()).getLatestPopupWindow();
        // Fires the reply list's item click for position 0 with a null view and id 0.
        replies.performItemClick(null, 0, 0);
        AppTest.idleUntil(() -> shadowOf(RuntimeEnvironment.getApplication()).getLatestPopupWindow() != before);
        shadowOf(RuntimeEnvironment.getApplication()).getLatestPopupWindow().getContentView()
                .findViewById(R.id.share_reply_del_liner_btn).performClick();

        AppTest.idleUntil(() -> Server.store().get("commentReplies", "r7") == null);
        // Deleting the only reply brings the row's reply count back to 0.
        assertEquals("0", ((Button) list.getChildAt(0).findViewById(R.id.reply_btn_list)).getText().toString());
    }
}
