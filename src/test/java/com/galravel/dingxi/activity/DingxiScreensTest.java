package com.galravel.dingxi.activity;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.app.Activity;
import android.content.Intent;
import android.widget.TextView;

import com.galravel.learningapp.R;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

/** The regional question-bank variant's screens, each started from its intent (no server here). */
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
}
