package com.galravel.examination;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.widget.ListView;
import android.widget.TextView;

import com.galravel.learningapp.R;
import com.galravel.testsupport.AppTest;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

/** The photo-answer exam variant: exam list, exam information, and the page after hand-in. */
@RunWith(RobolectricTestRunner.class)
public class ExaminationTest {

    private static final String INTRODUCE = "com.galravel.examination.ExaminationIntroduceActivity";

    @Before
    public void setUp() {
        AppTest.startServer(null);
        AppTest.signIn("student01", "Student@123");
    }

    @After
    public void tearDown() {
        AppTest.stopServer();
    }

    @Test
    public void introductionShowsTheExamFromTheServer() {
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), AppTest.inBuild(INTRODUCE));
        intent.putExtra("exam_id", "901");
        Activity info = AppTest.open(intent);
        TextView name = info.findViewById(R.id.exam_name);
        AppTest.idleUntil(() -> name.getText().length() > 0);
        assertEquals("岗位安全知识月考", name.getText().toString());
        assertEquals("30分钟", ((TextView) info.findViewById(R.id.exam_time)).getText().toString());
        assertEquals("3题", ((TextView) info.findViewById(R.id.exam_count)).getText().toString());
        assertTrue(info.findViewById(R.id.clickStarExam).isEnabled());
    }

    @Test
    public void listOpensTheExamInformation() {
        Class<? extends Activity> cls = AppTest.inBuild("com.galravel.examination.ExaminationActivity");
        Activity list = Robolectric.buildActivity(cls, new Intent(RuntimeEnvironment.getApplication(), cls)).setup().get();
        ListView rows = list.findViewById(R.id.exam_examination_list_view);
        AppTest.idleUntil(() -> rows.getAdapter() != null && rows.getAdapter().getCount() > 0);
        rows.performItemClick(null, 0, 0);
        Intent next = shadowOf(list).getNextStartedActivity();
        assertEquals(INTRODUCE, next.getComponent().getClassName());
        assertEquals("901", next.getStringExtra("exam_id"));
    }

    @Test
    public void finishPageTellsThePaperIsHandedIn() {
        ExaminationFinishActivity a = Robolectric.buildActivity(ExaminationFinishActivity.class,
                new Intent(RuntimeEnvironment.getApplication(), ExaminationFinishActivity.class)).setup().get();
        assertEquals("试卷已提交", ((TextView) a.findViewById(R.id.examination_finish_text)).getText().toString());
        a.findViewById(R.id.goback).performClick();
        assertTrue(a.isFinishing());
    }
}
