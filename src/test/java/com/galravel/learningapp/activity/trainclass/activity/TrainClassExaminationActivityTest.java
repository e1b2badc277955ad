/*
 * Checks the path from class c1's detail screen to its exam list and on to one exam's
 * introduction, against a stub server seeded in setUp. Exam e9 is set for the next day, from nine
 * to ten, and the plan exam pe9 links it to c1. The list therefore holds one row that has not
 * started.
 */
package com.galravel.learningapp.activity.trainclass.activity;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.view.View;
import android.widget.ListView;
import android.widget.TextView;

import com.galravel.learningapp.R;
import com.galravel.learningapp.activity.trainclass.TraineeSession;
import com.galravel.testsupport.AppTest;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

/** A class's exams, from the class detail to the exam's introduction. */
@RunWith(RobolectricTestRunner.class)
public class TrainClassExaminationActivityTest {

    @Before
    public void setUp() {
        AppTest.startServer(s -> {
            TraineeSession.runningClass(s);
            // Clearing planExams leaves pe9 as the only plan exam, so the list below has exactly
            // one row.
            s.clear("planExams");
            s.insert("exams", "{\"id\":\"e9\",\"ks00102\":\"安全生产结业考试\",\"ks00114\":60,\"ks00107\":\"1\",\"startTime\":\""
                    + TraineeSession.day(1) + " 09:00:00\",\"endTime\":\"" + TraineeSession.day(1) + " 10:00:00\",\"questionIds\":[]}");
            s.insert("planExams", "{\"id\":\"pe9\",\"ks00101\":\"e9\",\"trainclassId\":\"c1\",\"ks00102\":\"安全生产结业考试\",\"ks00108\":\""
                    + TraineeSession.day(1) + " 09:00\"}");
        });
        TraineeSession.signIn("student01", "Student@123");
    }

    @After
    public void tearDown() {
        AppTest.stopServer();
    }

    @Test
    public void classExamOpensItsIntroduction() {
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), TrainClassDetailActivity.class);
        intent.putExtra("trainclass_id", "c1");
        TrainClassDetailActivity detail = Robolectric.buildActivity(TrainClassDetailActivity.class, intent).setup().get();
        detail.findViewById(R.id.tv_exam).performClick();
        TrainClassExaminationActivity exams = AppTest.nextStarted(detail);
        ListView list = exams.findViewById(R.id.exam_examination_list_view);
        AppTest.idleUntil(() -> list.getAdapter() != null && list.getAdapter().getCount() == 1);
        View row = list.getAdapter().getView(0, null, list);
        // The 60 seeded on e9 appears in the row as minutes, and a start on the next day shows the
        // row as not started.
        assertEquals("时长：60分钟", ((TextView) row.findViewById(R.id.examination_examduration)).getText().toString());
        assertEquals("未开始", ((TextView) row.findViewById(R.id.examination_examtype)).getText().toString());

        // The click passes no row view; the started intent must carry e9, the exam that pe9 refers
        // to.
        list.performItemClick(null, 0, 0);
        Intent next = shadowOf(exams).getNextStartedActivity();
        assertEquals("e9", next.getStringExtra("exam_id"));
        Activity intro = AppTest.open(next);
        // The name is filled in asynchronously, so this waits for it before the length is checked.
        AppTest.idleUntil(() -> "安全生产结业考试".equals(((TextView) intro.findViewById(R.id.exam_name)).getText().toString()));
        assertEquals("60分钟", ((TextView) intro.findViewById(R.id.exam_time)).getText().toString());
    }
}
