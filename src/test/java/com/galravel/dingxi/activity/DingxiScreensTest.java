package com.galravel.dingxi.activity;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.view.View;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.galravel.learningapp.R;
import com.galravel.testsupport.AppTest;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import stubserver.Json;
import stubserver.Server;

/** The regional question-bank variant's screens, each started from its intent (the exam list against the server). */
@RunWith(RobolectricTestRunner.class)
public class DingxiScreensTest {

    private static <T extends Activity> T start(Class<T> cls, Intent intent) {
        return Robolectric.buildActivity(cls, intent).setup().get();
    }

    private static Intent intent(Class<?> cls) {
        return new Intent(RuntimeEnvironment.getApplication(), cls);
    }

    @Test
    public void bankListTitleFollowsTheType() {
        Intent station = intent(DxAllQuestionBankActivity.class).putExtra("type", 2);
        assertEquals("岗位题库", ((TextView) start(DxAllQuestionBankActivity.class, station).findViewById(R.id.textView1)).getText().toString());
        assertEquals("全部题库", ((TextView) start(DxAllQuestionBankActivity.class, intent(DxAllQuestionBankActivity.class))
                .findViewById(R.id.textView1)).getText().toString());
    }

    @Test
    public void selectQuestionCountsTheBanksHandedIn() {
        DxSelectQuestionActivity a = start(DxSelectQuestionActivity.class, intent(DxSelectQuestionActivity.class));
        assertEquals("题库(0/10)", ((TextView) a.findViewById(R.id.textView1)).getText().toString());
    }

    @Test
    public void otherScreensOpenAndCloseWithBack() {
        Class<?>[] screens = {DxCollectActivity.class, DxCreateExamineActivity.class, DxAllQuestionBankSearchActivity.class};
        for (Class<?> cls : screens) {
            @SuppressWarnings("unchecked")
            Activity a = start((Class<Activity>) cls, intent(cls));
            a.findViewById(R.id.goback).performClick();
            assertTrue(cls.getSimpleName(), a.isFinishing());
        }
    }

    @Test
    public void independentExamineListsTheUsersExamsAndOpensOne() {
        AppTest.startServer(null);
        try {
            AppTest.signIn("student01", "Student@123");
            DxIndependentExamineActivity a = AppTest.open(intent(DxIndependentExamineActivity.class));
            RecyclerView list = a.findViewById(R.id.recycler_view);
            AppTest.idleUntil(() -> list.getAdapter().getItemCount() == 1);
            list.measure(0, 0);
            list.layout(0, 0, 1000, 2000);
            View row = list.getChildAt(0);
            assertEquals(Json.str(Server.store().get("exams", "901"), "ks00102"),
                    ((TextView) row.findViewById(com.ab.R.id.title)).getText().toString());
            row.findViewById(R.id.base_ll).performClick();
            Intent next = shadowOf(a).getNextStartedActivity();
            assertEquals("com.galravel.exam.activity.ExamIntroduceActivity", next.getComponent().getClassName());
            assertEquals("901", next.getStringExtra("exam_id"));
        } finally {
            AppTest.stopServer();
        }
    }
}
