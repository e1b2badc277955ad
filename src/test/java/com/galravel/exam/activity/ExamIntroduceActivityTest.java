/*
 * Walks a scheduled exam through the app against the stub server. The main test picks it from the
 * exam list, reads the introduction screen, answers the three questions, hands the paper in, and
 * reads the score. Exams are inserted as JSON built by exam(), with windows set relative to the
 * current time, so a negative offset gives an exam that is already open. Other tests cover an exam
 * not yet open and a start past the late allowance. They also cover a paper marked later that
 * leads to a waiting screen, and hand-ins that fail because the server is down or holds no result
 * to update.
 */
package com.galravel.exam.activity;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.os.Looper;
import android.view.View;
import android.view.ViewGroup;
import android.widget.PopupWindow;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.galravel.common.ErrorFlag;
import com.galravel.exam.dbservice.AnswerCacheService;
import com.galravel.examine.activity.IndependentExamineActivity;
import com.galravel.learningapp.R;
import com.galravel.testsupport.AppTest;
import com.galravel.testsupport.ListedExams;
import com.google.gson.JsonObject;

import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

import java.text.SimpleDateFormat;
import java.time.Duration;
import java.util.Date;
import java.util.List;

import stubserver.Server;

/** A scheduled exam from the exam list, its time window, the paper answered and handed in, the score the server gives it. */
@RunWith(RobolectricTestRunner.class)
public class ExamIntroduceActivityTest {

    /**
     * Formats now plus the offset in minutes as yyyy-MM-dd HH:mm:ss in the default time zone, so
     * -10 gives a time ten minutes ago.
     */
    private static String at(long offsetMinutes) {
        return new SimpleDateFormat("yyyy-MM-dd HH:mm:ss").format(new Date(System.currentTimeMillis() + offsetMinutes * 60000L));
    }

    /** A 30-minute exam on the three sample questions (10 points each, pass mark 20), opening at the given offset. */
    private static String exam(String id, long startOffset, String examResult) {
        // The window runs from the start offset to 120 minutes after it, so an exam at -10 stays
        // open for another 110 minutes. examResult is passed through as given: 1 for exams scored
        // at once, 0 for those marked later.
        return "{\"id\":\"" + id + "\",\"ks00102\":\"电工安全考试\",\"startTime\":\"" + at(startOffset) + "\",\"endTime\":\"" + at(startOffset + 120)
                + "\",\"lateMinutes\":0,\"duration\":30,\"passScore\":20,\"questionIds\":[\"q1\",\"q2\",\"q3\"],\"examResult\":\"" + examResult
                + "\",\"ks00103\":\"1\",\"ks00118\":\"1\"}";
    }

    @After
    public void tearDown() {
        AppTest.stopServer();
    }

    /**
     * Opens the introduction screen for one exam id through its full setup cycle, skipping the
     * exam list.
     */
    private static ExamIntroduceActivity introduce(String examId) {
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), ExamIntroduceActivity.class);
        intent.putExtra("exam_id", examId);
        return Robolectric.buildActivity(ExamIntroduceActivity.class, intent).setup().get();
    }

    /**
     * The label is filled only after the exam loads from the server, so this waits for non-empty
     * text before returning it.
     */
    private static TextView startLabel(ExamIntroduceActivity intro) {
        TextView label = intro.findViewById(R.id.start_exam_time);
        AppTest.idleUntil(() -> label.getText().length() > 0);
        return label;
    }

    /** Picks the options with these letters on the question shown, as a user taps them; returns that page. */
    private static View choose(ExamStartActivity paper, String... letters) {
        ViewGroup flipper = paper.findViewById(R.id.exam_practice_viewFilpper);
        View page = flipper.getChildAt(flipper.getChildCount() - 1); // moving on appends the next page
        ViewGroup options = page.findViewById(R.id.qustion_answer_list);
        for (String letter : letters) {
            // A letter maps to an option position by its offset from A, so B is child 1. Each
            // click goes to that option's option_normal view, as a tap would.
            options.getChildAt(letter.charAt(0) - 'A').findViewById(R.id.option_normal).performClick();
        }
        return page;
    }

    @Test
    public void examIsSatAndScoredByTheServer() {
        // Exam e1 opened 10 minutes ago and has examResult 1, so it can be started now and is
        // scored on hand-in.
        AppTest.startServer(s -> s.insert("exams", exam("e1", -10, "1")));
        AppTest.signIn("student01", "Student@123");

        IndependentExamineActivity list = Robolectric.buildActivity(IndependentExamineActivity.class).setup().get();
        RecyclerView rv = list.findViewById(R.id.recycler_view);
        List<JsonObject> exams = ListedExams.of("1");
        AppTest.idleUntil(() -> rv.getAdapter() != null && rv.getAdapter().getItemCount() == exams.size());
        // Finds e1's position by comparing the stored JSON with the listed exams, then scrolls to
        // it so its view holder exists after layout.
        int at = exams.indexOf(Server.store().get("exams", "e1"));
        rv.measure(0, 0);
        rv.scrollToPosition(at);
        rv.layout(0, 0, 1000, 2000);
        rv.findViewHolderForAdapterPosition(at).itemView.findViewById(R.id.base_ll).performClick();
        Intent next = shadowOf(list).getNextStartedActivity();
        assertEquals("e1", next.getExtras().getString("exam_id"));

        ExamIntroduceActivity intro = AppTest.open(next);
        assertEquals("点击开始考试", startLabel(intro).getText().toString());
        assertEquals("30分钟", ((TextView) intro.findViewById(R.id.exam_time)).getText().toString());
        // Full marks of 30 come from three questions at 10 points each, and the pass mark is the
        // exam's passScore of 20.
        assertEquals("满分30分，合格20分", ((TextView) intro.findViewById(R.id.exam_acess)).getText().toString());
        intro.findViewById(R.id.clickStarExam).performClick();
        AppTest.idleUntil(() -> shadowOf(intro).peekNextStartedActivity() != null);
        Intent paperIntent = shadowOf(intro).getNextStartedActivity();
        // The paper receives the full 30-minute duration in milliseconds: 30 × 60 × 1000 =
        // 1,800,000.
        assertEquals(30 * 60 * 1000L, paperIntent.getLongExtra("lastTime", 0));

        ExamStartActivity paper = AppTest.open(paperIntent);
        // The page counter starts at the first of three questions.
        assertEquals("1/3", ((TextView) paper.findViewById(R.id.exam_answer_pre_txt_btn)).getText().toString());
        choose(paper, "A");                  // single choice, right
        choose(paper, "B");                  // true/false, wrong
        // The multiple-choice page is the last one, and its own submit button is pressed after the
        // three picks.
        choose(paper, "A", "B", "C").findViewById(R.id.exam_practice_submit_btn).performClick(); // multiple choice, right
        String resultId = paperIntent.getStringExtra("examResult_id");
        // All three answers are cached locally under the result id before the paper is handed in.
        assertEquals(3, new AnswerCacheService(RuntimeEnvironment.getApplication()).getLocalAnswerCaches(resultId).size());

        paper.findViewById(R.id.submit_simulation).performClick();
        // The hand-in confirmation is a PopupWindow, so it is found through the application shadow
        // before its submit button is pressed.
        PopupWindow submit = shadowOf(RuntimeEnvironment.getApplication()).getLatestPopupWindow();
        submit.getContentView().findViewById(R.id.mnks_submit_btn).performClick();
        AppTest.idleUntil(() -> shadowOf(paper).peekNextStartedActivity() != null);
        Intent scoreIntent = shadowOf(paper).getNextStartedActivity();
        assertEquals(ExamScoreActivity.class.getName(), scoreIntent.getComponent().getClassName());

        // On the server the result has status 4 and score 20: q1 and q3 right at 10 points each,
        // q2 wrong.
        JsonObject result = Server.store().get("examResults", resultId);
        assertEquals("4", result.get("status").getAsString());
        assertEquals(20.0, result.get("score").getAsDouble(), 0.001);

        // Opening must take under 2 seconds of wall time, which a blocking wait inside the score
        // screen would exceed.
        long opening = System.currentTimeMillis();
        ExamScoreActivity score = AppTest.open(scoreIntent);
        assertTrue("the score screen holds its thread while it waits", System.currentTimeMillis() - opening < 2000);
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(2)); // it asks for the score two seconds on
        TextView scoreView = score.findViewById(R.id.score);
        // The score arrives asynchronously, and its text ends in 分 only once it has been filled.
        AppTest.idleUntil(() -> scoreView.getText().toString().endsWith("分"));
        assertEquals("20分", scoreView.getText().toString());
        assertEquals("答题数量：3", ((TextView) score.findViewById(R.id.examAmount)).getText().toString());
        score.findViewById(R.id.finish_exam).performClick();
        assertEquals(ExamExaminationRecordActivity.class.getName(), shadowOf(score).getNextStartedActivity().getComponent().getClassName());
    }

    @Test
    public void examOutsideItsWindowCannotBeStarted() {
        AppTest.startServer(s -> {
            // e2 opens in 60 minutes, so its start button must stay disabled.
            s.insert("exams", exam("e2", 60, "1"));
            // opened 30 minutes ago, a late start allowed for 15 minutes only
            s.insert("exams", exam("e4", -30, "1").replace("\"lateMinutes\":0", "\"lateMinutes\":15"));
        });
        AppTest.signIn("student01", "Student@123");

        ExamIntroduceActivity notYet = introduce("e2");
        assertEquals("考试还未开始", startLabel(notYet).getText().toString());
        assertFalse(notYet.findViewById(R.id.clickStarExam).isEnabled());

        ExamIntroduceActivity late = introduce("e4");
        // e4 opened 30 minutes ago with 15 late minutes allowed, so 30 minutes in is past the
        // allowance. The start stays disabled and the late notice shows.
        assertEquals("您已经迟到了", startLabel(late).getText().toString());
        assertFalse(late.findViewById(R.id.clickStarExam).isEnabled());
        assertEquals(View.VISIBLE, late.findViewById(R.id.exam_intro_late_id).getVisibility());
    }

    /** Signs in and starts a paper of an exam that is open now and marked later. */
    private ExamStartActivity openPaperMarkedLater(String examId) {
        // examResult 0 marks the exam as scored later, and the -10 offset makes it open now.
        AppTest.startServer(s -> s.insert("exams", exam(examId, -10, "0")));
        AppTest.signIn("student01", "Student@123");
        ExamIntroduceActivity intro = introduce(examId);
        // The start button is clicked only after the label shows that the exam has loaded.
        startLabel(intro);
        intro.findViewById(R.id.clickStarExam).performClick();
        AppTest.idleUntil(() -> shadowOf(intro).peekNextStartedActivity() != null);
        return AppTest.nextStarted(intro);
    }

    @Test
    public void paperThatIsMarkedLaterLeadsToTheWaitingScreen() {
        ExamStartActivity paper = openPaperMarkedLater("e3");
        paper.findViewById(R.id.submit_simulation).performClick();
        shadowOf(RuntimeEnvironment.getApplication()).getLatestPopupWindow().getContentView().findViewById(R.id.mnks_submit_btn).performClick();
        AppTest.idleUntil(() -> shadowOf(paper).peekNextStartedActivity() != null);

        ExamWaitActivity wait = AppTest.nextStarted(paper);
        assertEquals("答题数量：3", ((TextView) wait.findViewById(R.id.examAmount)).getText().toString());
        // The hand-in is still recorded on the server with status 4, even though only the waiting
        // screen is shown.
        List<JsonObject> results = Server.store().find("examResults", r -> "e3".equals(r.get("examId").getAsString()));
        assertEquals("4", results.get(0).get("status").getAsString());
    }

    @Test
    public void paperStaysOpenWhenHandingInFails() {
        ExamStartActivity paper = openPaperMarkedLater("e5");
        // The server is stopped after the paper is open, so only the hand-in request fails.
        AppTest.stopServer();
        paper.findViewById(R.id.submit_simulation).performClick();
        shadowOf(RuntimeEnvironment.getApplication()).getLatestPopupWindow().getContentView().findViewById(R.id.mnks_submit_btn).performClick();
        // The latest dialog closing marks the end of the failed hand-in request, after which the
        // paper's state is checked.
        AppTest.idleUntil(() -> !ShadowDialog.getLatestDialog().isShowing());

        assertFalse(paper.isFinishing());
    }

    @Test
    public void paperStaysOpenWhenTheServerRefusesTheHandIn() {
        ExamStartActivity paper = openPaperMarkedLater("e6");
        // Deleting e6's result makes the server refuse the hand-in while it keeps running.
        Server.store().deleteWhere("examResults", r -> "e6".equals(r.get("examId").getAsString()));
        paper.findViewById(R.id.submit_simulation).performClick();
        shadowOf(RuntimeEnvironment.getApplication()).getLatestPopupWindow().getContentView().findViewById(R.id.mnks_submit_btn).performClick();
        // Waits until the latest toast shows the app's operation-failed text.
        AppTest.idleUntil(() -> ErrorFlag.OPR_FAIL_STRING.equals(ShadowToast.getTextOfLatestToast()));

        // No follow-on screen was started, and the paper is not finishing.
        assertEquals(null, shadowOf(paper).peekNextStartedActivity());
        assertFalse(paper.isFinishing());
    }
}
