package com.galravel.learningapp.activity.trainclass.activity;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.view.View;
import android.widget.ListView;
import android.widget.TextView;

import androidx.fragment.app.Fragment;

import com.galravel.learningapp.R;
import com.galravel.learningapp.activity.trainclass.TraineeSession;
import com.galravel.learningapp.activity.trainclass.fragment.ExamRecordFragment;
import com.galravel.testsupport.AppTest;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

/** E13: the training archive; its exam tab lists the exams the trainee has sat. */
@RunWith(RobolectricTestRunner.class)
public class TrainClassArchivesActivityTest {

    @Before
    public void setUp() {
        AppTest.startServer(s -> {
            TraineeSession.runningClass(s);
            s.insert("exams", "{\"id\":\"e9\",\"ks00102\":\"安全生产结业考试\",\"ks00114\":60,\"startTime\":\"" + TraineeSession.day(-1)
                    + " 09:00:00\",\"endTime\":\"" + TraineeSession.day(-1) + " 10:00:00\",\"questionIds\":[]}");
            s.insert("exams", "{\"id\":\"e10\",\"ks00102\":\"未参加的考试\",\"startTime\":\"" + TraineeSession.day(-1)
                    + " 14:00:00\",\"endTime\":\"" + TraineeSession.day(-1) + " 15:00:00\",\"questionIds\":[]}");
            s.insert("examResults", "{\"examId\":\"e9\",\"userId\":\"1\",\"status\":\"4\",\"score\":\"92\",\"is_pass\":\"1\","
                    + "\"startTime\":\"" + TraineeSession.day(-1) + " 09:00:00\",\"submitTime\":\"" + TraineeSession.day(-1) + " 09:40:00\"}");
        });
        TraineeSession.signIn("student01", "Student@123");
    }

    @After
    public void tearDown() {
        AppTest.stopServer();
    }

    @Test
    public void examTabListsTheExamsSat() {
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), TrainIndexActivity.class);
        intent.putExtra("name", 1);
        TrainIndexActivity hub = Robolectric.buildActivity(TrainIndexActivity.class, intent).setup().get();
        hub.findViewById(R.id.tv_record).performClick();
        TrainClassArchivesActivity archive = AppTest.nextStarted(hub);

        TrainClassArchivesActivity.mAbSlidingTabView.setCurrentItem(1); // 考试
        shadowOf(android.os.Looper.getMainLooper()).idle();
        ListView exams = null;
        for (Fragment f : archive.getSupportFragmentManager().getFragments()) {
            if (f instanceof ExamRecordFragment) {
                exams = f.getView().findViewById(R.id.trainclass_index_list);
            }
        }
        ListView list = exams;
        AppTest.idleUntil(() -> list.getAdapter() != null && list.getAdapter().getCount() > 0);
        assertEquals(1, list.getAdapter().getCount());
        View row = list.getAdapter().getView(0, null, list);
        assertEquals("安全生产结业考试", ((TextView) row.findViewById(R.id.exam_name)).getText().toString());
    }
}
