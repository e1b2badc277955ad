/*
 * Tests signing the class promise letter. AignatureActivity is opened with a class detail bean
 * parsed by GsonUtils, and the test checks the letter text. It then opens the signing pad, hands
 * its result back, confirms, and inspects the promissSigns and classUsers collections of the
 * server's store. setUp starts the server with TraineeSession::runningClass as the store edit and
 * signs in through TraineeSession; tearDown stops it.
 */
package com.galravel.learningapp.activity;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.widget.TextView;

import com.galravel.learningapp.R;
import com.galravel.learningapp.activity.trainclass.TraineeSession;
import com.galravel.learningapp.activity.trainclass.bean.TrainClassDetailBean;
import com.galravel.learningapp.activity.trainclass.sign.activity.SignActivity;
import com.galravel.learningapp.support.utils.GsonUtils;
import com.galravel.testsupport.AppTest;
import com.google.gson.JsonObject;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import java.util.List;

import stubserver.Server;

/** Read and sign the class promise letter. */
@RunWith(RobolectricTestRunner.class)
public class AignatureActivityTest {

    @Before
    public void setUp() {
        // The store edit runs when the server starts, before the sign-in on the next line uses it.
        AppTest.startServer(TraineeSession::runningClass);
        TraineeSession.signIn("student01", "Student@123");
    }

    @After
    public void tearDown() {
        AppTest.stopServer();
    }

    @Test
    public void signedLetterIsUploaded() {
        // The JSON is parsed into the bean, and its data object is later passed as the classBean
        // extra; promiss is set to 1 in it.
        TrainClassDetailBean detail = GsonUtils.fromJson("{\"success\":true,\"data\":{\"id\":\"c1\",\"name\":\"安全生产培训班\","
                + "\"classcode\":\"PX2026-01\",\"promiss\":1,\"classteacherList\":[{\"name\":\"赵老师\",\"cell\":\"13800000003\"}]}}",
                TrainClassDetailBean.class);
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), AignatureActivity.class);
        intent.putExtra("trainclass_id", "c1");
        // putExtra accepts the data object only as a Serializable or Parcelable value, so its type
        // must stay one of those.
        intent.putExtra("classBean", detail.getData());
        intent.putExtra("promiss_content", "本人承诺遵守班级管理规定。");
        AignatureActivity letter = Robolectric.buildActivity(AignatureActivity.class, intent).setup().get();
        assertEquals("本人承诺遵守班级管理规定。", ((TextView) letter.findViewById(R.id.tv_message)).getText().toString());

        // Clicking the layout starts the signing pad; getNextStartedActivity takes that Intent off
        // the shadow's queue.
        letter.findViewById(R.id.layout).performClick();
        Intent padIntent = shadowOf(letter).getNextStartedActivity();
        SignActivity pad = AppTest.open(padIntent);
        // The result Intent built by TraineeSession.sign from the opened pad is delivered as
        // RESULT_OK, as if the pad had returned it.
        shadowOf(letter).receiveResult(padIntent, Activity.RESULT_OK, TraineeSession.sign(pad));
        letter.findViewById(R.id.tv_ok).performClick();
        AppTest.idleUntil(letter::isFinishing);

        // Exactly one sign record, for class c1 and user "1".
        List<JsonObject> signs = Server.store().all("promissSigns");
        assertEquals(1, signs.size());
        assertEquals("c1", signs.get(0).get("trainclassId").getAsString());
        assertEquals("1", signs.get(0).get("userId").getAsString());
        // the class teacher's 承诺书 lists count him as signed
        assertEquals(1, stubserver.Json.integer(Server.store().get("classUsers", "cu1"), "promissStatus", 0));
    }
}
