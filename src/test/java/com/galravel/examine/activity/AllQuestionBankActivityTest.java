/*
 * Tests the question-bank list reached from the practice screen, with each test signing in against
 * a stub server that `tearDown` stops afterwards. `openAllBanks` starts from `ExerciseActivity`
 * and follows its tap into `AllQuestionBankActivity`. `bankRow` waits for the bank adapter to fill
 * and lays the list out so its first row exists. One test downloads that bank and follows it into
 * chapter practice; the other collects it and checks the server's `tikuCollects` store.
 */
package com.galravel.examine.activity;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.os.Looper;
import android.view.View;
import android.widget.ListView;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.galravel.exam.activity.QuestionIndexActivity;
import com.galravel.exam.activity.ZxlxActivity;
import com.galravel.exam.dbservice.QuestionModuleService;
import com.galravel.exam.bean.QuestionSubject;
import com.galravel.exam.dbservice.QuestionSubjectService;
import com.galravel.learningapp.R;
import com.galravel.testsupport.AppTest;

import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import java.util.List;

import stubserver.Server;

/** From the practice screen to all banks; download a bank to the phone and practise it by chapter; collect a bank. */
@RunWith(RobolectricTestRunner.class)
public class AllQuestionBankActivityTest {

    /**
     * Stopping the stub server after each test keeps one test's seeded or written records out of
     * the next.
     */
    @After
    public void tearDown() {
        AppTest.stopServer();
    }

    /**
     * Server start and sign-in must come before the practice screen is built, since the screens
     * load data for the signed-in user as soon as they open.
     */
    private AllQuestionBankActivity openAllBanks() {
        AppTest.startServer(null);
        AppTest.signIn("student01", "Student@123");
        ExerciseActivity exercise = Robolectric.buildActivity(ExerciseActivity.class).setup().get();
        exercise.findViewById(R.id.qbtk_ll).performClick();
        return AppTest.nextStarted(exercise);
    }

    /**
     * A RecyclerView has no child views until it has been measured and laid out, so this waits for
     * items and then forces a 1000×3000 layout before taking child 0, the first visible row.
     */
    private static View bankRow(AllQuestionBankActivity banks) {
        RecyclerView rv = banks.findViewById(R.id.recycler_view);
        AppTest.idleUntil(() -> rv.getAdapter() != null && rv.getAdapter().getItemCount() > 0);
        rv.measure(View.MeasureSpec.makeMeasureSpec(1000, View.MeasureSpec.EXACTLY), View.MeasureSpec.makeMeasureSpec(3000, View.MeasureSpec.EXACTLY));
        rv.layout(0, 0, 1000, 3000);
        return rv.getChildAt(0);
    }

    @Test
    public void bankIsDownloadedForPractice() {
        AllQuestionBankActivity banks = openAllBanks();
        bankRow(banks).findViewById(R.id.begin_test_tv).performClick();
        // The download runs off the main thread, so the test idles until the next activity is
        // queued rather than reading it at once.
        AppTest.idleUntil(() -> shadowOf(banks).peekNextStartedActivity() != null);

        Intent index = shadowOf(banks).getNextStartedActivity();
        assertEquals(QuestionIndexActivity.class.getName(), index.getComponent().getClassName());
        String tikuId = index.getStringExtra("tiku_id");
        List<QuestionSubject> local = new QuestionSubjectService(RuntimeEnvironment.getApplication()).getQuestionByTikuid(tikuId);
        // Bank "2" is expected to be saved on the phone with its three questions, the first one's
        // text checked exactly.
        assertEquals("2", tikuId);
        assertEquals(3, local.size());
        assertEquals("动火作业前须办理动火证。", local.get(0).getQuestion());

        // the bank's home loads the practice modules; 章节练习 lists them with the bank's questions in each
        QuestionIndexActivity home = AppTest.open(index);
        QuestionModuleService modules = new QuestionModuleService(home);
        // Modules load in the background; opening chapter practice before the local module table
        // has rows would leave the chapter list empty.
        AppTest.idleUntil(() -> !modules.getAllModule().isEmpty());
        home.findViewById(R.id.special_practice).performClick();
        ListView chapters = AppTest.<ZxlxActivity>nextStarted(home).findViewById(R.id.exam_question_special_list);
        View chapter = chapters.getAdapter().getView(0, null, chapters);
        assertEquals("现场安全", ((TextView) chapter.findViewById(R.id.exam_question_special_item_txt_content)).getText().toString());
        // "0/3" reads as none answered out of the bank's three questions, matching the three
        // stored locally above.
        assertEquals("0/3", ((TextView) chapter.findViewById(R.id.exam_question_special_item_txt_per)).getText().toString());
    }

    @Test
    public void bankIsCollected() {
        AllQuestionBankActivity banks = openAllBanks();
        bankRow(banks).findViewById(R.id.collect_tv).performClick();
        AppTest.idleUntil(() -> !Server.store().all("tikuCollects").isEmpty());
        assertEquals("1", Server.store().all("tikuCollects").get(0).get("userId").getAsString());
        // Draining the main looper runs any UI callbacks still queued after the collect request,
        // before the test ends and the server stops.
        shadowOf(Looper.getMainLooper()).idle();
    }
}
