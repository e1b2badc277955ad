/*
 * setUp seeds a running class and one attendance row for user "1" yesterday in slot "1", then
 * signs the student in. The test goes from the class list to the day-by-day records. It lays the
 * days list out so its rows exist, checks yesterday's slots and taps the missed morning slot. On
 * the request screen it types a reason, feeds a signature back, submits, and checks the single
 * stored audit.
 */
package com.galravel.learningapp.activity.trainclass.sign.activity;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.widget.EditText;
import android.widget.ListView;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.galravel.learningapp.R;
import com.galravel.learningapp.activity.trainclass.TraineeSession;
import com.galravel.testsupport.AppTest;
import com.google.gson.JsonObject;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowToast;

import java.util.List;

import stubserver.Server;

/** The sign-in records of a class, and a make-up sign-in request for a missed slot. */
@RunWith(RobolectricTestRunner.class)
public class SignInRecordActivityTest {

    @Before
    public void setUp() {
        AppTest.startServer(s -> {
            TraineeSession.runningClass(s);
            // Slot "1" is the afternoon, so yesterday's afternoon shows as signed and the morning
            // as absent.
            s.insert("attendance", "{\"userId\":\"1\",\"trainclassId\":\"c1\",\"signdate\":\""
                    + TraineeSession.day(-1) + "\",\"timeslot\":\"1\"}");
        });
        TraineeSession.signIn("student01", "Student@123");
    }

    @After
    public void tearDown() {
        AppTest.stopServer();
    }

    /** The slot row (0 morning, 1 afternoon, 2 evening) of the day row at dayIndex (0 = today). */
    private static android.view.View slot(RecyclerView days, int dayIndex, int slot) {
        // getChildAt counts laid-out children, not adapter positions. The two match here only
        // because layOut gives the list room for every row from the top.
        RecyclerView inner = days.getChildAt(dayIndex).findViewById(R.id.recycler_view);
        return inner.getChildAt(slot);
    }

    /** Lays the list out on a phone-sized screen so that its rows (and their inner rows) exist. */
    private static void layOut(android.view.View v) {
        // EXACTLY specs force a 1080 by 4000 size, whatever the view's own layout parameters ask
        // for.
        v.measure(android.view.View.MeasureSpec.makeMeasureSpec(1080, android.view.View.MeasureSpec.EXACTLY),
                android.view.View.MeasureSpec.makeMeasureSpec(4000, android.view.View.MeasureSpec.EXACTLY));
        v.layout(0, 0, 1080, 4000);
    }

    @Test
    public void missedSlotShowsAbsentAndMakeUpRequestIsSubmitted() {
        Activity classes = Robolectric.buildActivity(TrainSignClassActivity.class).setup().get();
        ListView list = classes.findViewById(R.id.trainclass_index_list);
        AppTest.idleUntil(() -> list.getAdapter() != null && list.getAdapter().getCount() == 1);
        // Builds the view for position 0 and passes it with id 0, as a real tap on the first class
        // would.
        list.performItemClick(list.getAdapter().getView(0, null, list), 0, 0);
        SignInRecordActivity records = AppTest.nextStarted(classes);
        RecyclerView days = records.findViewById(R.id.recycler);
        // Waits for the three day rows before the list is laid out.
        AppTest.idleUntil(() -> days.getAdapter() != null && days.getAdapter().getItemCount() == 3);
        // Without this layout the RecyclerView has no child views, and getChildAt returns null.
        layOut(days);

        String yesterday = TraineeSession.day(-1);
        // Row 0 is today and row 1 is the day before.
        assertEquals(yesterday, ((TextView) days.getChildAt(1).findViewById(R.id.tv_time)).getText().toString());
        assertEquals("已签到", ((TextView) slot(days, 1, 1).findViewById(R.id.tv_sign1)).getText().toString());
        assertEquals("缺勤", ((TextView) slot(days, 1, 0).findViewById(R.id.tv_sign1)).getText().toString());

        slot(days, 1, 0).performClick();
        ApplySignActivity apply = AppTest.nextStarted(records);
        ((EditText) apply.findViewById(R.id.edit_signature)).setText("上午在单位处理紧急事务");
        apply.findViewById(R.id.rl_sign).performClick();
        // Takes the intent that tapping rl_sign started, which opens the signature pad.
        Intent padIntent = shadowOf(apply).getNextStartedActivity();
        SignActivity pad = AppTest.open(padIntent);
        // Sends the pad's result back to the request screen as if the pad had finished with
        // RESULT_OK.
        shadowOf(apply).receiveResult(padIntent, Activity.RESULT_OK, TraineeSession.sign(pad));
        apply.findViewById(R.id.tv_submit_sign).performClick();
        // The request screen finishes itself once the submission succeeds.
        AppTest.idleUntil(apply::isFinishing);

        assertEquals("补签成功", ShadowToast.getTextOfLatestToast());
        List<JsonObject> audits = Server.store().all("attendanceAudits");
        assertEquals(1, audits.size());
        assertEquals(yesterday, audits.get(0).get("signdate").getAsString());
        // "0" is the morning slot that was tapped.
        assertEquals("0", audits.get(0).get("timeslot").getAsString());
        assertEquals("上午在单位处理紧急事务", audits.get(0).get("submitReason").getAsString());
    }
}
