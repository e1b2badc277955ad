/*
 * Opens the notice list for the signed-in trainee's class and reads one notice. Two notices are
 * seeded, one for class c1 and one for another class. The list must show only the c1 notice.
 * Clicking it opens the detail screen, which loads the content, shows the class name and code, and
 * leaves exactly one read record for that notice in the store.
 */
package com.galravel.learningapp.activity.trainclass.activity;

import static org.junit.Assert.assertEquals;

import android.widget.ListView;
import android.widget.TextView;

import com.galravel.learningapp.R;
import com.galravel.learningapp.activity.trainclass.TraineeSession;
import com.galravel.testsupport.AppTest;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

import stubserver.Server;

/** The notices of my classes, and one notice read. */
@RunWith(RobolectricTestRunner.class)
public class TrainClassNewsActivityTest {

    @Before
    public void setUp() {
        // runningClass seeds the trainee's running class c1; the class name and code asserted
        // below are not seeded in this file.
        AppTest.startServer(s -> {
            TraineeSession.runningClass(s);
            s.insert("classMessages", "{\"id\":\"m1\",\"trainclassid\":\"c1\",\"title\":\"开班通知\",\"content\":\"请于8:30到报告厅报到。\","
                    + "\"createtime\":\"" + TraineeSession.day(-2) + " 08:00:00\"}");
            // This notice belongs to another class, so a list count of 1 shows that notices are
            // filtered by class.
            s.insert("classMessages", "{\"id\":\"m2\",\"trainclassid\":\"other\",\"title\":\"其他班级通知\",\"content\":\"-\","
                    + "\"createtime\":\"" + TraineeSession.day(-1) + " 08:00:00\"}");
        });
        TraineeSession.signIn("student01", "Student@123");
    }

    @After
    public void tearDown() {
        AppTest.stopServer();
    }

    @Test
    public void myClassNoticeOpensAndIsRead() {
        TrainClassNewsActivity news = Robolectric.buildActivity(TrainClassNewsActivity.class).setup().get();
        ListView list = news.findViewById(R.id.trainclass_index_list);
        // The adapter is set only after the load, so both its presence and its count are polled.
        AppTest.idleUntil(() -> list.getAdapter() != null && list.getAdapter().getCount() == 1);
        assertEquals("开班通知", ((TextView) list.getAdapter().getView(0, null, list).findViewById(R.id.message_title)).getText().toString());

        // The item is clicked with position 0 and id 0, the row rendered just above.
        list.performItemClick(list.getAdapter().getView(0, null, list), 0, 0);
        TrainClassNewsInfoActivity info = AppTest.nextStarted(news);
        TextView content = info.findViewById(R.id.tv_content);
        // The content arrives after the detail screen opens, so the test waits for it before
        // checking the other fields.
        AppTest.idleUntil(() -> "请于8:30到报告厅报到。".equals(content.getText().toString()));
        assertEquals("所属班级：安全生产培训班", ((TextView) info.findViewById(R.id.tv_classname)).getText().toString());
        assertEquals("[班级编号：PX2026-01]", ((TextView) info.findViewById(R.id.tv_code)).getText().toString());
        // Exactly one read record for m1 is expected, so opening the notice once must store it
        // once.
        assertEquals(1, Server.store().find("classMessageReads", r -> "m1".equals(r.get("messageId").getAsString())).size());
    }
}
