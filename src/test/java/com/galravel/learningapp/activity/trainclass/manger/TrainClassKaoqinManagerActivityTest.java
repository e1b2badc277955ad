package com.galravel.learningapp.activity.trainclass.manger;

import static org.junit.Assert.assertEquals;

import android.content.Intent;
import android.widget.ImageView;
import android.widget.TextView;

import com.galravel.learningapp.R;
import com.galravel.learningapp.activity.trainclass.TraineeSession;
import com.galravel.learningapp.bean.trainclass.TrainClassBean;
import com.galravel.testsupport.AppTest;

import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import java.time.LocalDate;

/** F4: attendance management of a class in session shows the class's attendance QR code (the class id). */
@RunWith(RobolectricTestRunner.class)
public class TrainClassKaoqinManagerActivityTest {

    @After
    public void tearDown() {
        AppTest.stopServer();
    }

    @Test
    public void showsTheAttendanceCodeOfTheClass() {
        SignedIn.server(null);
        SignedIn.as("teacher01", "Teacher@123");
        TrainClassBean bean = new TrainClassBean();
        bean.setId("101");
        bean.setStarttime(LocalDate.now().minusDays(1).toString());
        bean.setEndtime(LocalDate.now().plusDays(1).toString());
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), TrainClassKaoqinManagerActivity.class);
        intent.putExtra("trainClassBean", bean);
        TrainClassKaoqinManagerActivity a = AppTest.open(intent);
        a.findViewById(R.id.next).performClick();

        TrainClassKaoqinQrCodeActivity qr = AppTest.nextStarted(a);
        assertEquals("考勤二维码", ((TextView) qr.findViewById(R.id.top_center_txt)).getText().toString());
        assertEquals("101", TraineeSession.qrText((ImageView) qr.findViewById(R.id.trainclass_dinner_QrCode)));
    }
}
