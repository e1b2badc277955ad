/*
 * Seeds class 109 as an offline class running from yesterday to tomorrow. It has two trainees, and
 * user 1 signed in for slot 0 today at 08:20. The test goes from the class detail tile to
 * attendance management and opens the morning slot, whose screen holds its lists in fragments.
 * These are found by scanning each fragment's view for a list id, and row 0 of each list is a
 * header with the count. Setting a late line of 08:00 makes the 08:20 sign-in late. Last, the QR
 * screen's code reads back as the class id.
 */
package com.galravel.learningapp.activity.trainclass.manger;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.view.View;
import android.widget.ImageView;
import android.widget.ListView;
import android.widget.TextView;
import android.widget.TimePicker;

import androidx.fragment.app.Fragment;

import com.galravel.learningapp.R;
import com.galravel.learningapp.activity.trainclass.TraineeSession;
import com.galravel.testsupport.AppTest;

import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import java.util.Map;

/**
 * From the class management tile, attendance management shows today's slots; the morning slot
 * lists who signed in and who did not, a late line set for it counts the late sign-ins, and the QR
 * button shows the class's attendance code.
 */
@RunWith(RobolectricTestRunner.class)
public class TrainClassKaoqinManagerActivityTest {

    @After
    public void tearDown() {
        AppTest.stopServer();
    }

    @Test
    public void morningSlotListsSignedAndNotSigned() {
        // TraineeSession.day(n) gives the date n days from today, so the class spans today
        // whenever the test runs.
        String today = TraineeSession.day(0);
        SignedIn.server(s -> {
            s.insert("classes", "{\"id\":\"109\",\"name\":\"考勤测试班\",\"teacherIds\":[\"3\"],\"actualStart\":\"" + TraineeSession.day(-1)
                    + "\",\"actualEnd\":\"" + TraineeSession.day(1) + "\",\"trainStyle\":1,\"train_status\":2}");
            s.insert("classUsers", "{\"trainclassId\":\"109\",\"userId\":\"1\"}");
            s.insert("classUsers", "{\"trainclassId\":\"109\",\"userId\":\"2\"}");
            // Slot 0 with today's date is the morning sign-in that the opened slot counts as
            // signed.
            s.insert("attendance", "{\"trainclassId\":\"109\",\"userId\":\"1\",\"signdate\":\"" + today + "\",\"timeslot\":0,\"createTime\":\""
                    + today + " 08:20:00\"}");
        });
        SignedIn.as("teacher01", "Teacher@123");
        TrainClassMangerDetailActivity detail = AppTest.open(new Intent(RuntimeEnvironment.getApplication(), TrainClassMangerDetailActivity.class)
                .putExtra("id", "109"));
        TextView name = detail.findViewById(R.id.trainclass_info_title);
        AppTest.idleUntil(() -> "考勤测试班".equals(name.getText().toString()));
        detail.findViewById(R.id.train_kaoqin).performClick();
        TrainClassKaoqinManagerActivity a = AppTest.nextStarted(detail);

        TextView morning = a.findViewById(R.id.forenoon_kaoqin);
        // 未开始 on the morning slot shows the day's slots have loaded.
        AppTest.idleUntil(() -> "未开始".equals(morning.getText().toString()));
        assertEquals(View.VISIBLE, a.findViewById(R.id.trainclass_kaoqinrecord_status).getVisibility());
        a.findViewById(R.id.forenoon_kaoqin_Relative).performClick();
        TrainClassManagerKaoqinSettingActivity lists = AppTest.nextStarted(a);
        ListView signed = list(lists, R.id.signed_fragment_list, R.id.signed_mum, "已签到人数：1");
        // Row 0 is the count header, so the first person sits at row 1.
        assertEquals("李明", ((Map<?, ?>) signed.getAdapter().getItem(1)).get("name"));
        assertEquals("王芳", ((Map<?, ?>) list(lists, R.id.nosign_fragment_list, R.id.nosign_mum, "未签到人数：1").getAdapter().getItem(1)).get("name"));

        // The late line set for the slot: the signed list reloads and counts the 08:20 sign-in as late.
        View header = signed.getAdapter().getView(0, null, signed);
        assertEquals("未设置迟到线", ((TextView) header.findViewById(R.id.train_kaoqin_late_status)).getText().toString());
        // The late line is chosen in a popup time picker; 08:00 is before the 08:20 sign-in, so
        // one late trainee is expected.
        header.findViewById(R.id.train_kaoqin_set_late_line).performClick();
        View popup = shadowOf(RuntimeEnvironment.getApplication()).getLatestPopupWindow().getContentView();
        TimePicker picker = popup.findViewById(R.id.timePicker);
        picker.setCurrentHour(8);
        picker.setCurrentMinute(0);
        popup.findViewById(R.id.train_kaoqin_late_line_sure).performClick();
        // The same header view is polled; its status text changes only after the line is saved and
        // the list reloads.
        AppTest.idleUntil(() -> "迟到1人".equals(((TextView) header.findViewById(R.id.train_kaoqin_late_status)).getText().toString()));
        assertEquals("迟到线：08:00", ((TextView) header.findViewById(R.id.train_kaoqin_late_line)).getText().toString());

        a.findViewById(R.id.next).performClick();
        TrainClassKaoqinQrCodeActivity qr = AppTest.nextStarted(a);
        // TraineeSession.qrText reads the code back from the image, and it holds just the class
        // id.
        assertEquals("109", TraineeSession.qrText((ImageView) qr.findViewById(R.id.trainclass_dinner_QrCode)));
    }

    /** A list of the slot's screen (row 0 is its count header) once the header shows the count. */
    private static ListView list(TrainClassManagerKaoqinSettingActivity a, int listId, int countId, String count) {
        // A one-element array lets the lambda keep the list it finds, since locals it captures
        // must be effectively final.
        ListView[] list = new ListView[1];
        AppTest.idleUntil(() -> {
            for (Fragment f : a.getSupportFragmentManager().getFragments()) {
                // Any fragment whose view holds the list id qualifies; if several do, the last one
                // scanned wins.
                if (f.getView() != null && f.getView().findViewById(listId) != null) {
                    list[0] = f.getView().findViewById(listId);
                }
            }
            // The wait ends only once the list exists and its header shows the expected count,
            // e.g. "已签到人数：1".
            return list[0] != null && count.equals(((TextView) list[0].getAdapter().getView(0, null, list[0]).findViewById(countId)).getText().toString());
        });
        return list[0];
    }
}
