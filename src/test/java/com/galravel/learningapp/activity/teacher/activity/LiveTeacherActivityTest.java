/*
 * Drives a teacher into a live room end to end. Live 901 is switched to livemode 2 as the server
 * starts, the teacher signs in, taps the first row of class 101's live list, and the room Intent
 * that the tap starts is then opened by the test itself. The websocket service is created by hand
 * and its binder registered for bind requests before the room opens, so the activity binds to this
 * same instance and the test can read its client. The test then waits for the join toast, an open
 * socket and an online count of one, sends a chat line through the input popup, and checks the
 * comment stored on the server.
 */
package com.galravel.learningapp.activity.teacher.activity;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.app.Application;
import android.content.ComponentName;
import android.content.Intent;
import android.os.Looper;
import android.widget.EditText;
import android.widget.ListView;
import android.widget.PopupWindow;
import android.widget.TextView;

import com.galravel.learningapp.R;
import com.galravel.learningapp.activity.trainclass.activity.TrainClassLivingListActivity;
import com.galravel.learningapp.activity.trainclass.websocket.JWebSocketClientService;
import com.galravel.testsupport.AppTest;
import com.google.gson.JsonObject;

import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowToast;

import java.time.Duration;
import java.util.List;

import stubserver.Json;
import stubserver.Server;

/** The class teacher opens his class's live room (RTC mode), is counted online and speaks in the chat. */
@RunWith(RobolectricTestRunner.class)
public class LiveTeacherActivityTest {

    @After
    public void tearDown() {
        // Runs after each test, pass or fail, so the server started inside the test is stopped
        // even when an assertion throws.
        AppTest.stopServer();
    }

    @Test
    public void teacherJoinsTheRoomAndChats() {
        // The store edit is passed in as the server starts; livemode 2 on live 901 is what puts
        // this room in RTC mode.
        AppTest.startServer(store -> store.get("lives", "901").addProperty("livemode", 2));
        AppTest.signIn("teacher01", "Teacher@123");
        Application app = RuntimeEnvironment.getApplication();
        // class management → 直播
        TrainClassLivingListActivity lives = AppTest.open(new Intent(app, TrainClassLivingListActivity.class)
                .putExtra("trainclassId", "101").putExtra("type", 3));
        ListView list = lives.findViewById(R.id.trainclass_index_list);
        // The list fills after a server answer, so the test waits for at least one row; getView(0,
        // ...) builds the row view that performItemClick hands to the click listener.
        AppTest.idleUntil(() -> list.getAdapter() != null && list.getAdapter().getCount() > 0);
        list.performItemClick(list.getAdapter().getView(0, null, list), 0, 0);
        // peek leaves the started Intent queued, so the getNextStartedActivity call that follows
        // still returns it.
        AppTest.idleUntil(() -> shadowOf(lives).peekNextStartedActivity() != null);
        Intent room = shadowOf(lives).getNextStartedActivity();
        assertEquals(LiveTeacherActivity.class.getName(), room.getComponent().getClassName());

        // What the system does for startService + bindService: the service runs and hands out its binder.
        Intent serviceIntent = new Intent(app, JWebSocketClientService.class).putExtra("liveid", "901");
        // startCommand(0, 1) delivers the Intent with flags 0 and start id 1, so the service reads
        // the liveid extra as it would after startService.
        JWebSocketClientService service = Robolectric.buildService(JWebSocketClientService.class, serviceIntent)
                .create().startCommand(0, 1).get();
        // Any bindService with an Intent matching this one now connects to the given ComponentName
        // and receives this service's binder, which is why the registration must happen before the
        // activity opens.
        shadowOf(app).setComponentNameAndServiceForBindServiceForIntent(new Intent(app, JWebSocketClientService.class),
                new ComponentName(app, JWebSocketClientService.class), service.onBind(serviceIntent));

        // RTC mode: the room opens once the RTC channel is joined with the server's token
        LiveTeacherActivity teacher = AppTest.open(room);
        // The toast is awaited first and the open client second, so both the RTC join and the
        // websocket connection have happened before the online count is read.
        AppTest.idleUntil(() -> "加入房间成功".equals(ShadowToast.getTextOfLatestToast()));
        AppTest.idleUntil(() -> service.client != null && service.client.isOpen());
        TextView online = teacher.findViewById(R.id.tv_num);
        AppTest.idleUntil(() -> "在线人数1人".equals(online.getText().toString()));

        teacher.findViewById(R.id.et_speak).performClick();
        // Tapping the speak field opens a PopupWindow instead of taking text in place; the popup
        // is found through the application's shadow.
        AppTest.idleUntil(() -> shadowOf(app).getLatestPopupWindow() != null);
        PopupWindow popup = shadowOf(app).getLatestPopupWindow();
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(200)); // the popup raises the keyboard after 100 ms
        ((EditText) popup.getContentView().findViewById(R.id.popup_input_sms)).setText("同学们好，开始上课");
        popup.getContentView().findViewById(R.id.popup_send_btn_id).performClick();

        // Sending reaches the server asynchronously, so the test waits for the first liveComments
        // entry, then checks both the typed content and that it was stored under the teacher's
        // display name.
        AppTest.idleUntil(() -> !Server.store().all("liveComments").isEmpty());
        List<JsonObject> said = Server.store().all("liveComments");
        assertEquals("同学们好，开始上课", Json.str(said.get(0), "content"));
        assertEquals("赵老师", Json.str(said.get(0), "userName"));
    }
}
