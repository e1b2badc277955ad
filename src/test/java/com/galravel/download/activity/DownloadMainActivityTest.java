package com.galravel.download.activity;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.widget.Button;

import com.galravel.download.bean.DownloadLesson;
import com.galravel.download.service.DownloadService;
import com.galravel.learningapp.R;
import com.galravel.testsupport.AppTest;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

/** The older download demo hands its sample lesson to the older download service. */
@RunWith(RobolectricTestRunner.class)
public class DownloadMainActivityTest {

    @Test
    public void firstButtonQueuesItsLessonWithTheService() {
        Class<? extends Activity> cls = AppTest.inBuild("com.galravel.download.activity.DownloadMainActivity");
        Activity a = Robolectric.buildActivity(cls, new Intent(RuntimeEnvironment.getApplication(), cls)).setup().get();
        Button first = a.findViewById(R.id.bt_1);
        first.performClick();
        Intent service = shadowOf(a).getNextStartedService();
        assertEquals(DownloadService.class.getName(), service.getComponent().getClassName());
        assertEquals(99, service.getIntExtra("servicetype", 0));
        assertEquals("456", ((DownloadLesson) service.getSerializableExtra("downloadurl")).getLessonid());
        assertEquals("下载中..", first.getText().toString());
        assertFalse(first.isClickable());
    }
}
