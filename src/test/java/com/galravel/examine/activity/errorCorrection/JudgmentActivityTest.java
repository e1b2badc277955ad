/*
 * Tests the error-correction screens for downloaded questions. `openCorrection` writes the
 * question into the local question store and opens the screen with that row's local id, the way
 * the app does. Choosing an error kind, editing the text and tapping save must store one report in
 * the server's `questionErrors`, then start `SaveSuccessActivity`. `setUp` clears the save
 * button's tap guard, starts the server and signs in, so each test sees a fresh server.
 */
package com.galravel.examine.activity.errorCorrection;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.os.Looper;
import android.view.View;
import android.widget.EditText;

import androidx.recyclerview.widget.RecyclerView;

import com.galravel.exam.bean.QuestionSubject;
import com.galravel.exam.dbservice.QuestionSubjectService;
import com.galravel.examine.activity.SaveSuccessActivity;
import com.galravel.examine.utils.ClickUtils;
import com.galravel.learningapp.R;
import com.galravel.testsupport.AppTest;
import com.google.gson.JsonObject;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.util.ReflectionHelpers;

import java.util.Collections;
import java.util.List;

import stubserver.Server;

/** Report an error in a downloaded judgement or multiple-choice question; the report is stored, then "保存成功". */
@RunWith(RobolectricTestRunner.class)
public class JudgmentActivityTest {

    /**
     * Resetting `lastClickTime` to 0 ensures the first save tap in a test is more than a second
     * after the guard's last recorded tap.
     */
    @Before
    public void setUp() {
        // The save button's one-tap-a-second guard keeps its last time across tests.
        ReflectionHelpers.setStaticField(ClickUtils.class, "lastClickTime", 0L);
        AppTest.startServer(null);
        AppTest.signIn("student01", "Student@123");
    }

    @After
    public void tearDown() {
        AppTest.stopServer();
    }

    @Test
    public void correctedQuestionIsSubmitted() {
        QuestionSubject q = new QuestionSubject();
        q.setId("q7");
        q.setTikuid("tk1");
        // Type 3 with answer "B" and no options is the kind `JudgmentActivity` edits.
        q.setType(3);
        q.setQuestion("接地线可以缠绕连接。");
        q.setAnswer("B");
        q.setAnalysis("应使用专用线夹。");
        JudgmentActivity a = openCorrection(JudgmentActivity.class, q);
        // Tapping `error_ll1` picks error kind "1", the value asserted in the report below, and
        // enables editing of the question text.
        a.findViewById(R.id.error_ll1).performClick();
        // Idling applies the click's UI changes before text is typed into the fields it opened.
        shadowOf(Looper.getMainLooper()).idle();
        ((EditText) a.findViewById(R.id.content_et)).setText("接地线严禁缠绕连接。");
        ((EditText) a.findViewById(R.id.remark_et)).setText("题干表述有误");
        a.findViewById(R.id.save_tv).performClick();

        AppTest.idleUntil(() -> shadowOf(a).peekNextStartedActivity() != null);
        assertEquals(SaveSuccessActivity.class.getName(), shadowOf(a).getNextStartedActivity().getComponent().getClassName());
        List<JsonObject> reports = Server.store().all("questionErrors");
        assertEquals(1, reports.size());
        // The report keeps the question's own id "q7", the corrected stem and the signed-in user's
        // id "1".
        assertEquals("q7", reports.get(0).get("questionid").getAsString());
        assertEquals("1", reports.get(0).get("errortype").getAsString());
        assertEquals("接地线严禁缠绕连接。", reports.get(0).get("question").getAsString());
        assertEquals("1", reports.get(0).get("userId").getAsString());
    }

    @Test
    public void editedOptionSurvivesEditToggleAndIsSubmitted() {
        QuestionSubject q = new QuestionSubject();
        q.setId("q8");
        q.setTikuid("tk2");
        q.setType(1);
        q.setQuestion("验电应使用哪种验电器？");
        // Options are one string split on "$;$", giving three options at positions 0 to 2.
        q.setOptions("相应电压等级$;$任意电压等级$;$低一级电压");
        q.setAnswer("A");
        q.setAnalysis("");
        MultipleChoiceActivity a = openCorrection(MultipleChoiceActivity.class, q);
        RecyclerView rows = a.findViewById(R.id.recycler_view);
        // `error_ll2` selects error kind "2" and opens the option rows for editing.
        a.findViewById(R.id.error_ll2).performClick();
        shadowOf(Looper.getMainLooper()).idle();
        optionEdit(rows, 1).setText("高一级电压");
        // Two more taps toggle editing off and back on; the assertion checks the typed option is
        // not reset to its stored text.
        a.findViewById(R.id.error_ll2).performClick();
        shadowOf(Looper.getMainLooper()).idle();
        a.findViewById(R.id.error_ll2).performClick();
        shadowOf(Looper.getMainLooper()).idle();
        assertEquals("高一级电压", optionEdit(rows, 1).getText().toString());
        a.findViewById(R.id.save_tv).performClick();

        AppTest.idleUntil(() -> shadowOf(a).peekNextStartedActivity() != null);
        List<JsonObject> reports = Server.store().all("questionErrors");
        assertEquals(1, reports.size());
        assertEquals("2", reports.get(0).get("errortype").getAsString());
        // The report rejoins the options with "$;$", with only position 1 replaced.
        assertEquals("相应电压等级$;$高一级电压$;$低一级电压", reports.get(0).get("options").getAsString());
    }

    /** Stores the question as a downloaded one and opens the correction screen on it, as the app does. */
    private static <A extends Activity> A openCorrection(Class<A> screen, QuestionSubject q) {
        // The screen is opened with the local store's generated `_id`, read back by bank id, not
        // with the question's "q7"/"q8" id; this relies on the bank ids being distinct per test.
        QuestionSubjectService service = new QuestionSubjectService(RuntimeEnvironment.getApplication());
        service.addQuestionSubject(Collections.singletonList(q));
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), screen);
        intent.putExtra("id", service.getQuestionByTikuid(q.getTikuid()).get(0).get_id());
        return Robolectric.buildActivity(screen, intent).setup().get();
    }

    /**
     * Scrolling, then measuring and laying out at 1080×1920, makes the RecyclerView bind a holder
     * for the position, so `findViewHolderForAdapterPosition` does not return null.
     */
    private static EditText optionEdit(RecyclerView rows, int position) {
        rows.scrollToPosition(position);
        rows.measure(View.MeasureSpec.makeMeasureSpec(1080, View.MeasureSpec.EXACTLY), View.MeasureSpec.makeMeasureSpec(1920, View.MeasureSpec.EXACTLY));
        rows.layout(0, 0, 1080, 1920);
        return rows.findViewHolderForAdapterPosition(position).itemView.findViewById(R.id.anwser_content_et);
    }
}
