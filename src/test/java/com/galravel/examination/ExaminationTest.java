/*
 * Checks the photo-answer exam variant against the stub server, with a student signed in before
 * each test. Some screens are loaded by class name through AppTest.inBuild. The tests cover the
 * list opening the exam information, the hand-in page, and the record list opening a result. They
 * also cover the information screen starting the exam and creating its result, a refused submit
 * and the 800-character limit on the written answer. openPaper starts ExaminationStartActivity
 * directly with a one-question list under result r9.
 */
package com.galravel.examination;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.view.View;
import android.widget.EditText;
import android.widget.ListView;
import android.widget.TextView;

import com.galravel.common.ErrorFlag;
import com.galravel.exam.bean.ExamQuestion;
import com.galravel.learningapp.R;
import com.galravel.testsupport.AppTest;
import com.galravel.testsupport.ListedExams;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowToast;

import java.util.ArrayList;

import stubserver.Json;
import stubserver.Server;

/** The photo-answer exam variant: exam list, exam information, starting it, the page after hand-in and the record. */
@RunWith(RobolectricTestRunner.class)
public class ExaminationTest {

    /**
     * The name is used both to compare the started component and to load the class through
     * inBuild.
     */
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
    public void listOpensTheExamInformation() {
        Class<? extends Activity> cls = AppTest.inBuild("com.galravel.examination.ExaminationActivity");
        Activity list = Robolectric.buildActivity(cls, new Intent(RuntimeEnvironment.getApplication(), cls)).setup().get();
        ListView rows = list.findViewById(R.id.exam_examination_list_view);
        AppTest.idleUntil(() -> rows.getAdapter() != null && rows.getAdapter().getCount() > 0);
        // The list's click handler is called with a null view and position 0, so it must work from
        // the position alone.
        rows.performItemClick(null, 0, 0);
        Intent next = shadowOf(list).getNextStartedActivity();
        assertEquals(INTRODUCE, next.getComponent().getClassName());
        // The started intent carries the id of the first exam that ListedExams gives for "1".
        assertEquals(Json.str(ListedExams.of("1").get(0), "id"), next.getStringExtra("exam_id"));
    }

    @Test
    public void finishPageTellsThePaperIsHandedIn() {
        ExaminationFinishActivity a = Robolectric.buildActivity(ExaminationFinishActivity.class,
                new Intent(RuntimeEnvironment.getApplication(), ExaminationFinishActivity.class)).setup().get();
        assertEquals("试卷已提交", ((TextView) a.findViewById(R.id.examination_finish_text)).getText().toString());
        a.findViewById(R.id.goback).performClick();
        // The go-back button finishes the hand-in page.
        assertTrue(a.isFinishing());
    }

    @Test
    public void recordListsTheScoredExamAndOpensItsResult() {
        // Stores a scored result for exam 901 and user 1, with score 25, is_pass "1" and status
        // "4".
        Server.store().insert("examResults", "{\"examId\":\"901\",\"userId\":\"1\",\"status\":\"4\",\"score\":25,\"is_pass\":\"1\","
                + "\"startTime\":\"2026-12-02 09:00:00\",\"submitTime\":\"2026-12-02 09:20:00\"}");
        Class<? extends Activity> cls = AppTest.inBuild("com.galravel.examination.ExaminationActivity");
        Activity list = Robolectric.buildActivity(cls, new Intent(RuntimeEnvironment.getApplication(), cls)).setup().get();
        list.findViewById(R.id.e_examination_record).performClick();
        Activity record = AppTest.nextStarted(list);
        assertTrue(record instanceof ExaminationRecordActivity);
        ListView rows = record.findViewById(R.id.exam_record_listview);
        AppTest.idleUntil(() -> rows.getAdapter() != null && rows.getAdapter().getCount() == 1);
        View row = rows.getAdapter().getView(0, null, rows);
        assertEquals("岗位安全知识月考", ((TextView) row.findViewById(R.id.exam_name)).getText().toString());
        assertEquals("时长:30分钟", ((TextView) row.findViewById(R.id.exam_duration)).getText().toString());
        // The grade text has two lines, and the second is 及格 for this result.
        assertEquals("及格", ((TextView) row.findViewById(R.id.exam_grade)).getText().toString().split("\n")[1]);
        row.findViewById(R.id.exam_see).performClick();
        // The result screen is started through the application, so the intent is read from the
        // application's shadow.
        Intent result = shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity();
        assertEquals("com.galravel.exam.activity.ExamExaminationResultActivity", result.getComponent().getClassName());
        // The score goes into the extra as the string "25".
        assertEquals("25", result.getStringExtra("exam_score"));
    }

    @Test
    public void introductionShowsTheExamAndStartingItShowsItsFirstQuestion() {
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), AppTest.inBuild(INTRODUCE));
        intent.putExtra("exam_id", "901");
        Activity info = AppTest.open(intent);
        TextView name = info.findViewById(R.id.exam_name);
        // The exam details come from the server, so the test waits for the name to be filled in.
        AppTest.idleUntil(() -> name.getText().length() > 0);
        assertEquals("岗位安全知识月考", name.getText().toString());
        assertEquals("30分钟", ((TextView) info.findViewById(R.id.exam_time)).getText().toString());
        assertEquals("3题", ((TextView) info.findViewById(R.id.exam_count)).getText().toString());
        info.findViewById(R.id.clickStarExam).performClick();
        AppTest.idleUntil(() -> shadowOf(info).peekNextStartedActivity() != null);
        // Starting the exam fetches its questions first, so the next activity is only read once it
        // exists.
        Activity exam = AppTest.nextStarted(info);
        assertTrue(exam instanceof ExaminationStartActivity);
        // The counter shows the first of the exam's 3 questions.
        assertEquals("1/3", ((TextView) exam.findViewById(R.id.exam_answer_pre_txt_btn)).getText().toString());
        assertEquals(Json.str(Server.store().get("questions", "q1"), "question"),
                ((TextView) exam.findViewById(R.id.exam_practice_content_id)).getText().toString());
        // Starting the exam creates exactly one result for exam 901 and user 1 on the server.
        assertEquals(1, Server.store().find("examResults", r -> "901".equals(Json.str(r, "examId"))
                && "1".equals(Json.str(r, "userId"))).size());
    }

    @Test
    public void aSubmitTheServerRefusesKeepsThePaperOpen() {
        ExaminationStartActivity exam = openPaper("");
        // Calls the submit method directly, without going through any confirmation.
        exam.sumbit();
        // The server does not hold result r9 and refuses the submit, so the app shows the
        // ErrorFlag failure text as a toast.
        AppTest.idleUntil(() -> ErrorFlag.OPR_FAIL_STRING.equals(ShadowToast.getTextOfLatestToast()));
        assertEquals(null, shadowOf(exam).peekNextStartedActivity());
        assertTrue(!exam.isFinishing());
    }

    /** A paper of one written-answer question under result r9, which the server does not hold. */
    private static ExaminationStartActivity openPaper(String question) {
        ExamQuestion q = new ExamQuestion();
        q.setSj00501("q9");
        q.setSj00502(3);
        q.setSj00508(question);
        ArrayList<ExamQuestion> questions = new ArrayList<>();
        questions.add(q);
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), ExaminationStartActivity.class);
        intent.putExtra("examResult_id", "r9");
        intent.putExtra("lastTime", 1800000L);
        // The question list is passed as a Serializable ArrayList extra.
        intent.putExtra("examQuesList", questions);
        return Robolectric.buildActivity(ExaminationStartActivity.class, intent).setup().get();
    }

    @Test
    public void textPastTheLimitIsCutTo800Characters() {
        ExaminationStartActivity exam = openPaper("简述接地线的使用要求。");
        EditText answer = exam.findViewById(R.id.jiandaEdit);
        StringBuilder text = new StringBuilder();
        for (int i = 0; i < 800; i++) {
            text.append('安');
        }
        // Inserting 802 characters in one edit leaves only the first 800.
        answer.getText().insert(0, text + "全全");
        assertEquals(text.toString(), answer.getText().toString());
        // Once the field holds 800 characters, inserting one more at the end is dropped and the
        // text stays unchanged.
        answer.getText().insert(800, "全");
        assertEquals(text.toString(), answer.getText().toString());
    }
}
