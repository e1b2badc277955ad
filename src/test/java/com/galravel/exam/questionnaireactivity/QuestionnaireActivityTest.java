/*
 * Walks through answering the sample questionnaire, starting from the workbench tab of
 * IndexActivity. The test starts the stub server and signs in itself; tearDown only stops the
 * server. The path runs from QuestionnaireActivity to QuestionnaireStartActivity, where the first
 * option is picked and the answers are submitted, and then to QuestionnaireRecordActivity.
 * Afterwards the test checks the stored answers and points in the server store, and the first
 * history row.
 */
package com.galravel.exam.questionnaireactivity;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.os.Looper;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ListView;
import android.widget.RadioButton;
import android.widget.TextView;

import com.galravel.learningapp.R;
import com.galravel.learningapp.activity.IndexActivity;
import com.galravel.learningapp.activity.LauncherTest;
import com.galravel.testsupport.AppTest;
import com.google.gson.JsonObject;

import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

import java.util.List;

import stubserver.Server;

/** From the workbench, answer the open questionnaire; the answers and the points are stored and it heads the history. */
@RunWith(RobolectricTestRunner.class)
public class QuestionnaireActivityTest {

    /**
     * The server is started inside the test, so this method only stops it.
     */
    @After
    public void tearDown() {
        AppTest.stopServer();
    }

    @Test
    public void answeredQuestionnaireIsSavedWithPoints() {
        AppTest.startServer(null); // the sample questionnaire qn1, in the students' workbench
        AppTest.signIn("student01", "Student@123");

        IndexActivity index = Robolectric.buildActivity(IndexActivity.class).setup().get();
        ((RadioButton) index.findViewById(R.id.home_tab_circle)).setChecked(true);
        ((View) LauncherTest.workbenchItem(index, "问卷调查").getParent()).performClick();
        // The click on the workbench item's parent view starts the questionnaire home screen.
        QuestionnaireActivity home = AppTest.nextStarted(index);
        TextView title = home.findViewById(R.id.sur_title);
        // The title comes from a server reply, so the test waits for it.
        AppTest.idleUntil(() -> "培训满意度调查".contentEquals(title.getText()));
        home.findViewById(R.id.sur_start).performClick();
        AppTest.idleUntil(() -> shadowOf(home).peekNextStartedActivity() != null);

        QuestionnaireStartActivity paper = AppTest.nextStarted(home);
        ViewGroup options = paper.findViewById(R.id.questionnaire_subject_list);
        ((ViewGroup) options.getChildAt(0)).getChildAt(0).findViewById(R.id.questionnaire_option_normal).performClick();
        // Runs the main looper so the option click is fully handled before the paper is submitted.
        shadowOf(Looper.getMainLooper()).idle();
        paper.findViewById(R.id.submit_survey).performClick();
        // The test waits for the points record as the sign that the submit's server calls have
        // been handled.
        AppTest.idleUntil(() -> !Server.store().all("integralRecords").isEmpty());

        List<JsonObject> answers = Server.store().all("queAnswers");
        assertEquals(1, answers.size());
        // Reads the first result of the single stored answer set.
        JsonObject result = answers.get(0).getAsJsonArray("resultList").get(0).getAsJsonObject();
        assertEquals("s1", result.get("sub_id").getAsString());
        // s1 and i1 are the first question and the option that was clicked.
        assertEquals("i1", result.get("answer").getAsString());
        // The submission earns a points record with a score of 5.
        assertEquals(5, Server.store().all("integralRecords").get(0).get("score").getAsInt());

        // After submitting, the paper screen opens the questionnaire history.
        QuestionnaireRecordActivity history = AppTest.nextStarted(paper);
        ListView rows = history.findViewById(R.id.s_record_list);
        // getChildCount counts the rows laid out, so the test waits until there is exactly one.
        AppTest.idleUntil(() -> rows.getChildCount() == 1);
        assertEquals("培训满意度调查", ((TextView) rows.getChildAt(0).findViewById(R.id.sur_title)).getText().toString());
        // The joined marker is visible on the questionnaire just answered.
        assertEquals(View.VISIBLE, rows.getChildAt(0).findViewById(R.id.sur_state_joined).getVisibility());
    }
}
