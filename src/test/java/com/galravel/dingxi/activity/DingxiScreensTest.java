/*
 * Drives the regional question-bank screens under Robolectric. Some tests start an activity from a
 * bare or lightly extended intent and check its title, count label or back button. The others
 * start the stub server and sign in, then walk through the exam list, a bank update made while the
 * server is down, search hints, and the bank picker reached from exam creation. Every test that
 * starts the server stops it in a finally block, so a failed assertion cannot leave it running
 * into the next test.
 */
package com.galravel.dingxi.activity;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.os.Looper;
import android.view.View;
import android.widget.EditText;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.galravel.dingxi.adapter.DxQuestionBankAdapter;
import com.galravel.exam.bean.QuestionBank;
import com.galravel.exam.bean.QuestionSubject;
import com.galravel.exam.dbservice.QuestionSubjectService;
import com.galravel.examine.adapter.SearchAdapter;
import com.galravel.learningapp.R;
import com.galravel.testsupport.AppTest;
import com.galravel.testsupport.ListedExams;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import java.util.Collections;

import stubserver.Json;
import stubserver.Server;

/** The regional question-bank variant's screens, each started from its intent (the exam list against the server). */
@RunWith(RobolectricTestRunner.class)
public class DingxiScreensTest {

    /**
     * setup() takes the activity through create, start, resume and visible before returning it, so
     * its views exist and findViewById works at once.
     */
    private static <T extends Activity> T start(Class<T> cls, Intent intent) {
        return Robolectric.buildActivity(cls, intent).setup().get();
    }

    /**
     * Builds an explicit intent with no extras, so the started screen falls back to whatever it
     * does when an extra is absent.
     */
    private static Intent intent(Class<?> cls) {
        return new Intent(RuntimeEnvironment.getApplication(), cls);
    }

    @Test
    public void bankListTitleFollowsTheType() {
        // With type 2 the title reads as the station bank. The second assertion starts the same
        // screen without the extra to get the all-banks title.
        Intent station = intent(DxAllQuestionBankActivity.class).putExtra("type", 2);
        assertEquals("岗位题库", ((TextView) start(DxAllQuestionBankActivity.class, station).findViewById(R.id.textView1)).getText().toString());
        assertEquals("全部题库", ((TextView) start(DxAllQuestionBankActivity.class, intent(DxAllQuestionBankActivity.class))
                .findViewById(R.id.textView1)).getText().toString());
    }

    @Test
    public void selectQuestionCountsTheBanksHandedIn() {
        DxSelectQuestionActivity a = start(DxSelectQuestionActivity.class, intent(DxSelectQuestionActivity.class));
        // Started with no banks handed in, the count part of the label reads 0/10.
        assertEquals("题库(0/10)", ((TextView) a.findViewById(R.id.textView1)).getText().toString());
    }

    @Test
    public void otherScreensOpenAndCloseWithBack() {
        // Each of these screens is started from a bare intent and must finish when its goback view
        // is clicked.
        Class<?>[] screens = {DxCollectActivity.class, DxCreateExamineActivity.class, DxAllQuestionBankSearchActivity.class};
        for (Class<?> cls : screens) {
            @SuppressWarnings("unchecked")
            Activity a = start((Class<Activity>) cls, intent(cls));
            a.findViewById(R.id.goback).performClick();
            // lets ButterKnife's click debounce re-enable clicks for the next test
            shadowOf(Looper.getMainLooper()).idle();
            // The class's simple name is the assertion message, so a failure names the screen that
            // stayed open.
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
            // The expected row is the first exam ListedExams gives for user 1, the same list whose
            // size the wait below compares against.
            com.google.gson.JsonObject exam = ListedExams.of("1").get(0);
            // The list fills asynchronously, so rows are laid out only after the adapter holds the
            // full listed count.
            AppTest.idleUntil(() -> list.getAdapter().getItemCount() == ListedExams.of("1").size());
            // A RecyclerView makes no child views until it is measured and laid out, and without
            // these two calls getChildAt(0) would return null.
            list.measure(0, 0);
            list.layout(0, 0, 1000, 2000);
            View row = list.getChildAt(0);
            assertEquals(Json.str(exam, "ks00102"),
                    ((TextView) row.findViewById(com.ab.R.id.title)).getText().toString());
            // Clicking the row's base_ll must start the exam introduction, carrying this exam's id
            // as exam_id.
            row.findViewById(R.id.base_ll).performClick();
            Intent next = shadowOf(a).getNextStartedActivity();
            assertEquals("com.galravel.exam.activity.ExamIntroduceActivity", next.getComponent().getClassName());
            assertEquals(Json.str(exam, "id"), next.getStringExtra("exam_id"));
        } finally {
            AppTest.stopServer();
        }
    }

    @Test
    public void aFailedUpdateKeepsTheStoredBank() {
        AppTest.startServer(null);
        try {
            AppTest.signIn("student01", "Student@123");
            DxAllQuestionBankActivity banks = AppTest.open(intent(DxAllQuestionBankActivity.class));
            RecyclerView rv = banks.findViewById(R.id.recycler_view);
            // The bank list comes from the server, so the test waits for at least one row before
            // taking the first bank from the adapter.
            AppTest.idleUntil(() -> rv.getAdapter().getItemCount() > 0);
            QuestionBank bank = ((DxQuestionBankAdapter) rv.getAdapter()).getItem(0);
            QuestionSubjectService local = new QuestionSubjectService(RuntimeEnvironment.getApplication());
            QuestionSubject question = new QuestionSubject();
            question.setTikuid(bank.getId());
            question.setQuestion("动火作业前须办理动火证。");
            // One question is stored under the bank's id, and the bank itself is stored locally,
            // so there is a stored copy the failed update must leave in place.
            local.addQuestionSubject(Collections.singletonList(question));
            local.addQuestionBank(bank);
            // The status is changed on the same object the adapter returned, so the row bound
            // during the layout below sees status 2.
            bank.set_statuts(2);
            // Exact 1000 by 3000 measure specs give the list room to bind its first row, whose
            // begin_test_tv is clicked next.
            rv.measure(View.MeasureSpec.makeMeasureSpec(1000, View.MeasureSpec.EXACTLY), View.MeasureSpec.makeMeasureSpec(3000, View.MeasureSpec.EXACTLY));
            rv.layout(0, 0, 1000, 3000);

            // Stopping the server before the click makes the update request fail.
            AppTest.stopServer();
            rv.getChildAt(0).findViewById(R.id.begin_test_tv).performClick();
            AppTest.idleUntilLoaded(banks);
            // The single locally stored question is still there, so the failed update did not
            // clear the bank's questions.
            assertEquals(1, local.getQuestionByTikuid(bank.getId()).size());
        } finally {
            AppTest.stopServer();
        }
    }

    @Test
    public void searchHintsAndThePickerShowTheStoresBanks() {
        AppTest.startServer(null);
        try {
            AppTest.signIn("student01", "Student@123");
            DxAllQuestionBankSearchActivity search = AppTest.open(intent(DxAllQuestionBankSearchActivity.class));
            ((EditText) search.findViewById(R.id.search_et)).setText("安全");
            // Typing 安全 must narrow the hints to exactly one bank name, checked both by the first
            // item and by the count.
            RecyclerView hints = search.findViewById(R.id.search_rv);
            AppTest.idleUntil(() -> hints.getAdapter().getItemCount() > 0);
            assertEquals("安全生产题库", ((SearchAdapter) hints.getAdapter()).getItem(0));
            assertEquals(1, hints.getAdapter().getItemCount());

            // The picker is reached through the create screen's bank-select button, and
            // nextStarted hands back the activity that click started.
            DxCreateExamineActivity create = AppTest.open(intent(DxCreateExamineActivity.class));
            create.findViewById(R.id.select_tk_tv).performClick();
            DxSelectQuestionActivity picker = AppTest.nextStarted(create);
            RecyclerView banks = picker.findViewById(R.id.recycler_view);
            // the first tab is type 1, which holds two of the three published banks
            AppTest.idleUntil(() -> banks.getAdapter().getItemCount() == 2);
        } finally {
            AppTest.stopServer();
        }
    }
}
