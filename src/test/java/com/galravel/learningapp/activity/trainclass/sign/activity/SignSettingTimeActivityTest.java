/*
 * A teacher edits the attendance time slots of class "101". Saving six valid times with
 * switchButton0 checked must store them in rule "101" with status "1". A morning slot that ends
 * before it starts must be refused with a toast and leave morningStart unset. Each test waits for
 * typeTitle to report 未设置 before typing, so the form has finished loading.
 */
package com.galravel.learningapp.activity.trainclass.sign.activity;

import static org.junit.Assert.assertEquals;

import android.content.Intent;
import android.widget.CheckBox;
import android.widget.TextView;

import com.galravel.learningapp.R;
import com.galravel.learningapp.activity.trainclass.manger.SignedIn;
import com.galravel.testsupport.AppTest;

import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowToast;

import stubserver.Json;
import stubserver.Server;

/** A class teacher sets the attendance time slots of a class. */
@RunWith(RobolectricTestRunner.class)
public class SignSettingTimeActivityTest {

    @After
    public void tearDown() {
        AppTest.stopServer();
    }

    @Test
    public void savesTheTimeSlotsOfTheClass() {
        SignedIn.server(null);
        SignedIn.as("teacher01", "Teacher@123");
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), SignSettingTimeActivity.class);
        intent.putExtra("name", 2);
        intent.putExtra("stype", 1);
        intent.putExtra("trainclass_id", "101");
        SignSettingTimeActivity a = AppTest.open(intent);
        TextView title = a.findViewById(R.id.typeTitle);
        // The title reports 未设置 once the class's rule has been loaded, and only then are times
        // typed in.
        AppTest.idleUntil(() -> title.getText().toString().contains("未设置"));

        ((TextView) a.findViewById(R.id.tv_amstartime)).setText("08:00");
        ((TextView) a.findViewById(R.id.tv_amendtime)).setText("08:30");
        ((TextView) a.findViewById(R.id.tv_pmstartime)).setText("13:30");
        ((TextView) a.findViewById(R.id.tv_pmendtime)).setText("14:00");
        ((TextView) a.findViewById(R.id.tv_estartime)).setText("19:00");
        ((TextView) a.findViewById(R.id.tv_eendtime)).setText("19:30");
        ((CheckBox) a.findViewById(R.id.switchButton0)).setChecked(true);
        // tv_ok sends every slot and the switch state to the server.
        a.findViewById(R.id.tv_ok).performClick();
        AppTest.idleUntil(() -> "设置成功".equals(ShadowToast.getTextOfLatestToast()));

        com.google.gson.JsonObject rule = Server.store().get("attendanceRules", "101");
        assertEquals("08:00", Json.str(rule, "morningStart"));
        // The afternoon end typed into tv_pmendtime is stored as noonEnd.
        assertEquals("14:00", Json.str(rule, "noonEnd"));
        assertEquals("19:30", Json.str(rule, "eveningEnd"));
        // status "1" is checked after switchButton0 has been set to checked.
        assertEquals("1", Json.str(rule, "status"));
    }

    @Test
    public void refusesASlotThatEndsBeforeItStarts() {
        SignedIn.server(null);
        SignedIn.as("teacher01", "Teacher@123");
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), SignSettingTimeActivity.class);
        // Only the class id is passed here, with no name or stype extras.
        intent.putExtra("trainclass_id", "101");
        SignSettingTimeActivity a = AppTest.open(intent);
        TextView title = a.findViewById(R.id.typeTitle);
        AppTest.idleUntil(() -> title.getText().toString().contains("未设置"));
        ((TextView) a.findViewById(R.id.tv_amstartime)).setText("09:00");
        ((TextView) a.findViewById(R.id.tv_amendtime)).setText("08:00");
        // The 09:00 start is later than the 08:00 end, so the save must be refused.
        a.findViewById(R.id.tv_ok).performClick();
        AppTest.idleUntil(() -> "开始时间须早于结束时间".equals(ShadowToast.getTextOfLatestToast()));
        // The refused save leaves morningStart absent from the rule, so reading it gives null.
        assertEquals(null, Json.str(Server.store().get("attendanceRules", "101"), "morningStart"));
    }
}
