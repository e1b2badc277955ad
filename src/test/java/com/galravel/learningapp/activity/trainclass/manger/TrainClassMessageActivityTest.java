/*
 * Opens class 101's notice list, which starts with one notice, and publishes a new one from the
 * send screen. The new notice must come first in the list and be stored once for the class. The
 * send screen's finish is awaited before the list is checked.
 */
package com.galravel.learningapp.activity.trainclass.manger;

import static org.junit.Assert.assertEquals;

import android.content.Intent;
import android.widget.EditText;
import android.widget.ListView;

import com.galravel.learningapp.R;
import com.galravel.learningapp.activity.trainclass.bean.NewsItem;
import com.galravel.testsupport.AppTest;

import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import stubserver.Json;
import stubserver.Server;

/** A class teacher publishes a class notice and sees it in the class's notice list. */
@RunWith(RobolectricTestRunner.class)
public class TrainClassMessageActivityTest {

    @After
    public void tearDown() {
        AppTest.stopServer();
    }

    @Test
    public void publishedNoticeComesFirstInTheList() {
        SignedIn.server(null);
        SignedIn.as("teacher01", "Teacher@123");
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), TrainClassMessageActivity.class);
        intent.putExtra("trainclass_id", "101");
        TrainClassMessageActivity a = AppTest.open(intent);
        ListView list = a.findViewById(R.id.trainclass_index_list);
        // One notice exists before publishing, so a count of 2 below shows that the new one was
        // added.
        AppTest.idleUntil(() -> list.getAdapter() != null && list.getAdapter().getCount() == 1);

        a.findViewById(R.id.searchView).performClick();
        TrainClassMessageSendActivity send = AppTest.nextStarted(a);
        ((EditText) send.findViewById(R.id.et_title)).setText("课表调整");
        ((EditText) send.findViewById(R.id.et_content)).setText("12月15日下午课程改到201教室。");
        // On the send screen the search view is the publish button, and the screen finishes once
        // the request is done.
        send.findViewById(R.id.searchView).performClick();
        AppTest.idleUntil(send::isFinishing);

        // The list reloads after the send screen closes; the newest notice is item 0.
        AppTest.idleUntil(() -> list.getAdapter().getCount() == 2);
        assertEquals("课表调整", ((NewsItem) list.getAdapter().getItem(0)).getTitle());
        assertEquals(1, Server.store().find("classMessages", m -> "课表调整".equals(Json.str(m, "title"))
                && "101".equals(Json.str(m, "trainclassid"))).size());
    }
}
