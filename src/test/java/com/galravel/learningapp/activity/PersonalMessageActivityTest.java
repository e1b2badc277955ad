/*
 * Robolectric tests for the message list, run against a stub "userMessages" store. setUp adds one
 * message of user 2 before student01 signs in. That row lets the clear test show that only the
 * student's own messages are deleted. The activity is built with Robolectric.buildActivity, and
 * the controller is kept where a test drives pause and resume. The server is stopped after every
 * test.
 */
package com.galravel.learningapp.activity;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Dialog;
import android.content.Intent;
import android.widget.ListView;
import android.widget.TextView;

import com.galravel.learningapp.R;
import com.galravel.learningapp.bean.usesr.UserMessage;
import com.galravel.testsupport.AppTest;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowDialog;

import java.util.HashSet;
import java.util.Set;

import stubserver.Server;

/** Read my messages (opening one marks it read) and clear them all. */
@RunWith(RobolectricTestRunner.class)
public class PersonalMessageActivityTest {

    @Before
    public void setUp() {
        // Message 9 belongs to user 2 and is never listed for student01. It is the one row left
        // after clearing.
        AppTest.startServer(store -> store.insert("userMessages",
                "{\"id\":\"9\",\"user_id\":\"2\",\"status\":\"0\",\"t_type_\":\"1\",\"t_title_\":\"别人的消息\",\"t_create_time_\":\"2026-12-02 09:00:00\"}"));
        AppTest.signIn("student01", "Student@123");
    }

    @After
    public void tearDown() {
        AppTest.stopServer();
    }

    @Test
    public void comingBackAfterTheSecondPageShowsNoMessageTwice() {
        // The store already holds three messages of user 1 (the second test lists three). These
        // nine make 12, so the first load shows 10 and the next page adds 2.
        for (int i = 10; i < 19; i++) {   // 12 messages of mine: two pages
            // Each message gets its own day and its own title, which lets the later loop detect a
            // repeat by title.
            Server.store().insert("userMessages", "{\"id\":\"" + i + "\",\"user_id\":\"1\",\"status\":\"1\",\"t_type_\":\"1\",\"t_title_\":\"消息" + i
                    + "\",\"t_create_time_\":\"2026-10-" + i + " 09:00:00\",\"t_pub_time_\":\"2026-10-" + i + " 09:00:00\"}");
        }
        // The controller is kept because the test later drives pause and resume on the same
        // activity.
        ActivityController<PersonalMessageActivity> c = Robolectric.buildActivity(PersonalMessageActivity.class,
                new Intent(RuntimeEnvironment.getApplication(), PersonalMessageActivity.class)).setup();
        PersonalMessageActivity a = c.get();
        ListView list = a.findViewById(R.id.personal_message_list);
        AppTest.idleUntil(() -> list.getAdapter() != null && list.getAdapter().getCount() == 10);
        // Loads the second page directly, passing the refresh view as the trigger, and waits for
        // the count to reach 12.
        a.onFooterLoad(a.findViewById(R.id.message_list_refresh));
        AppTest.idleUntil(() -> list.getAdapter().getCount() == 12);

        // Coming back to the screen reloads the list. The wait ends once the count has moved off
        // 12, and the loop then checks whatever the reload left.
        c.pause().resume();
        AppTest.idleUntil(() -> list.getAdapter().getCount() != 12);
        Set<Object> shown = new HashSet<>();
        // HashSet.add returns false for a title already seen, so any message shown twice fails the
        // assertion.
        for (int i = 0; i < list.getAdapter().getCount(); i++) {
            assertTrue(shown.add(((UserMessage) list.getAdapter().getItem(i)).getT_title_()));
        }
    }

    @Test
    public void opensMessageMarksItReadAndClearsAll() {
        PersonalMessageActivity a = Robolectric.buildActivity(PersonalMessageActivity.class,
                new Intent(RuntimeEnvironment.getApplication(), PersonalMessageActivity.class)).setup().get();
        ListView list = a.findViewById(R.id.personal_message_list);
        // Only the student's three messages are listed; user 2's message is filtered out.
        AppTest.idleUntil(() -> list.getAdapter() != null && list.getAdapter().getCount() == 3);

        // Row 0 is the message titled 培训班开班通知, and its title travels to the detail screen as the
        // "title" extra.
        shadowOf(list).performItemClick(0);
        Intent detail = shadowOf(a).getNextStartedActivity();
        assertEquals(PersonalMessageDetailActivity.class.getName(), detail.getComponent().getClassName());
        assertEquals("培训班开班通知", detail.getStringExtra("title"));
        // The test opens the detail screen before waiting, so message 1's status turning "1" on
        // the server is tied to that screen.
        AppTest.open(detail);
        AppTest.idleUntil(() -> "1".equals(Server.store().get("userMessages", "1").get("status").getAsString()));

        // clean_out shows a confirmation dialog, and the clear starts from its positive button.
        a.findViewById(R.id.clean_out).performClick();
        Dialog confirm = ShadowDialog.getLatestDialog();
        confirm.findViewById(R.id.dialog_positive).performClick();
        TextView loading = a.findViewById(R.id.personal_message_loading);
        // The loading label switching to 暂无相关内容 signals that the emptied list has been shown.
        AppTest.idleUntil(() -> "暂无相关内容".equals(loading.getText().toString()));
        assertTrue(Server.store().find("userMessages", m -> "1".equals(m.get("user_id").getAsString())).isEmpty());
        // Only user 2's message 9 is left in the whole store.
        assertEquals(1, Server.store().all("userMessages").size());
    }
}
