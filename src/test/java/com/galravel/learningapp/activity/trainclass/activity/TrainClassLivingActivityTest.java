/*
 * Checks that a chat line typed in a live class reaches the stub server's store, running the whole
 * path under Robolectric. The test builds the live screen's intent from stored live 901. It starts
 * the websocket service by hand and registers its binder, so the screen's bind gets that running
 * instance. It then waits for the service's client to open, sends the line through the chat popup,
 * and polls the liveComments store until the comment appears.
 */
package com.galravel.learningapp.activity.trainclass.activity;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Application;
import android.content.ComponentName;
import android.content.Intent;
import android.widget.EditText;
import android.os.Looper;
import android.widget.PopupWindow;

import com.galravel.learningapp.R;
import com.galravel.learningapp.activity.trainclass.bean.LiveInfoBean;
import com.galravel.learningapp.activity.trainclass.websocket.JWebSocketClientService;
import com.galravel.learningapp.support.utils.GsonUtils;
import com.galravel.testsupport.AppTest;
import com.google.gson.JsonObject;

import java.time.Duration;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import stubserver.Json;
import stubserver.Server;

/** A trainee opens a live class and sends a chat line; the live room keeps it. */
@RunWith(RobolectricTestRunner.class)
public class TrainClassLivingActivityTest {

    @Before
    public void setUp() {
        // A null seeding callback means nothing is inserted here, so live 901 and the account come
        // from the store's own data.
        AppTest.startServer(null);
        AppTest.signIn("student01", "Student@123");
    }

    @After
    public void tearDown() {
        AppTest.stopServer();
    }

    @Test
    public void chatLineReachesTheLiveRoom() {
        Application app = RuntimeEnvironment.getApplication();
        JsonObject live = Server.store().get("lives", "901");
        // Only the name is copied from the stored live record; every other field is a literal
        // value set by this test.
        LiveInfoBean.LiveingInfoBean info = GsonUtils.fromJson("{\"name\":\"" + Json.str(live, "name")
                + "\",\"livemode\":1,\"allowrec\":1,\"livestatus\":0,\"status\":1,\"appLivePath\":\"rtmp://live.example/901\"}",
                LiveInfoBean.LiveingInfoBean.class);
        Intent intent = new Intent(app, AppTest.inBuild("com.galravel.learningapp.activity.trainclass.activity.TrainClassLivingActivity"));
        intent.putExtra("info", info);
        intent.putExtra("liveId", "901");

        // What the system does for startService + bindService: the service runs and hands out its binder.
        Intent serviceIntent = new Intent(app, JWebSocketClientService.class).putExtra("liveid", "901");
        // create() and startCommand(0, 1) run onCreate and then onStartCommand with flags 0 and
        // start id 1.
        JWebSocketClientService service = Robolectric.buildService(JWebSocketClientService.class, serviceIntent)
                .create().startCommand(0, 1).get();
        // This has to be done before the activity opens, because the binder returned by this
        // service's onBind is what a matching bindService receives.
        shadowOf(app).setComponentNameAndServiceForBindServiceForIntent(new Intent(app, JWebSocketClientService.class),
                new ComponentName(app, JWebSocketClientService.class), service.onBind(serviceIntent));

        Activity activity = AppTest.open(intent);
        // The chat is sent only once the service's client reports open.
        AppTest.idleUntil(() -> service.client.isOpen());

        activity.findViewById(R.id.et_speak).performClick();
        // The popup appears after the click is handled, so the test polls for it instead of
        // reading it straight away.
        AppTest.idleUntil(() -> shadowOf(app).getLatestPopupWindow() != null);
        PopupWindow popup = shadowOf(app).getLatestPopupWindow();
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(200)); // the popup raises the keyboard after 100 ms
        ((EditText) popup.getContentView().findViewById(R.id.popup_input_sms)).setText("老师好");
        popup.getContentView().findViewById(R.id.popup_send_btn_id).performClick();

        // The comment reaches the store asynchronously; since the list was waited on until
        // non-empty, its first entry is taken as the line just sent.
        AppTest.idleUntil(() -> !Server.store().all("liveComments").isEmpty());
        JsonObject comment = Server.store().all("liveComments").get(0);
        assertEquals("老师好", Json.str(comment, "content"));
        assertEquals("901", Json.str(comment, "liveId"));
    }
}
