/*
 * Ticks the allow-report box on class 102, picks the rb_report_self option and saves. It then
 * checks the two fields the server stored on the class.
 */
package com.galravel.learningapp.activity.trainclass.manger;

import static org.junit.Assert.assertEquals;

import android.content.Intent;
import android.widget.CheckBox;

import com.galravel.learningapp.R;
import com.galravel.testsupport.AppTest;

import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowToast;

import stubserver.Json;
import stubserver.Server;

/** A class teacher sets the report-in rule of a class. */
@RunWith(RobolectricTestRunner.class)
public class TrainClassSettingActivityTest {

    @After
    public void tearDown() {
        AppTest.stopServer();
    }

    @Test
    public void savesTheReportInRule() {
        SignedIn.server(null);
        SignedIn.as("teacher01", "Teacher@123");
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), TrainClassSettingActivity.class);
        intent.putExtra("trainclass_id", "102");
        TrainClassSettingActivity a = AppTest.open(intent);
        ((CheckBox) a.findViewById(R.id.cb_allow_report)).setChecked(true);
        a.findViewById(R.id.rb_report_self).performClick();
        a.findViewById(R.id.next).performClick();
        // The toast follows the save reply, so the stored class is read after it.
        AppTest.idleUntil(() -> "设置成功".equals(ShadowToast.getTextOfLatestToast()));
        com.google.gson.JsonObject c = Server.store().get("classes", "102");
        // The ticked box is stored as allowReportStatus "1" and the chosen option as
        // allowReportType "2".
        assertEquals("1", Json.str(c, "allowReportStatus"));
        assertEquals("2", Json.str(c, "allowReportType"));
    }
}
