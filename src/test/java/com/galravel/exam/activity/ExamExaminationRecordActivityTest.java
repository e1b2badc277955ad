/*
 * Checks a student's exam records against a stub server seeded by taken. One test follows a chain
 * of screens: the record list and its score label, the result screen with rank and time used, the
 * answer sheet with right and wrong counts, one question in review, and then the unjoined tab. The
 * other test lists the class exam records for one training class. Each test starts the server with
 * its own inserts, signs in, and follows each click to the next activity through
 * AppTest.nextStarted. The @After method stops the server.
 */
package com.galravel.exam.activity;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.view.View;
import android.widget.GridView;
import android.widget.ListView;
import android.widget.TextView;

import com.galravel.learningapp.R;
import com.galravel.learningapp.activity.trainclass.activity.TrainClassExamRecordActivity;
import com.galravel.testsupport.AppTest;
import com.galravel.testsupport.ListedExams;
import com.google.gson.JsonObject;

import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import java.util.List;

import stubserver.Json;

import stubserver.Store;

/**
 * The exams a student took, the result of one with its rank, the marked paper and its review;
 * the class exam records (the archive's exam tab is in TrainClassArchivesActivityTest).
 */
@RunWith(RobolectricTestRunner.class)
public class ExamExaminationRecordActivityTest {

    /** student01 (id 1) took the sample exam 901 (q1 right, q2 wrong, q3 right: 20 points); user 2 scored higher. */
    private static void taken(Store s) {
        // Result r1 is user 1's on exam 901, with status 4, score 20 and is_pass 1. q3's answer is
        // stored as letters each followed by a semicolon.
        s.insert("examResults", "{\"id\":\"r1\",\"examId\":\"901\",\"userId\":\"1\",\"status\":\"4\",\"score\":20,\"is_pass\":\"1\","
                + "\"startTime\":\"2026-12-10 09:00:00\",\"submitTime\":\"2026-12-10 09:12:00\","
                + "\"answers\":{\"q1\":\"A\",\"q2\":\"B\",\"q3\":\"A;B;C;\"}}");
        // Result r2 on the same exam scores 30 for user 2, which ranks r1 second. Its answers are
        // empty.
        s.insert("examResults", "{\"id\":\"r2\",\"examId\":\"901\",\"userId\":\"2\",\"status\":\"4\",\"score\":30,\"is_pass\":\"1\","
                + "\"startTime\":\"2026-12-10 09:00:00\",\"submitTime\":\"2026-12-10 09:20:00\",\"answers\":{}}");
    }

    @After
    public void tearDown() {
        AppTest.stopServer();
    }

    /**
     * Waits until the adapter exists and holds a row, then builds row 0 straight from the adapter
     * without laying out the list.
     */
    private static View row(ListView list) {
        AppTest.idleUntil(() -> list.getAdapter() != null && list.getAdapter().getCount() > 0);
        return list.getAdapter().getView(0, null, list);
    }

    @Test
    public void resultAndMarkedPaperOfATakenExam() {
        AppTest.startServer(s -> {
            taken(s);
            // Exam e0 is inserted with no result for user 1, besides the taken exam 901.
            s.insert("exams", "{\"id\":\"e0\",\"ks00102\":\"已结束的补考\",\"startTime\":\"2026-01-05 09:00:00\",\"endTime\":\"2026-01-05 11:00:00\","
                    + "\"duration\":60,\"passScore\":60,\"questionIds\":[\"q1\"],\"examResult\":\"1\"}");
        });
        AppTest.signIn("student01", "Student@123");

        ExamExaminationRecordActivity records = Robolectric.buildActivity(ExamExaminationRecordActivity.class).setup().get();
        ListView list = records.findViewById(R.id.exam_record_listview);
        View row = row(list);
        // Only user 1's single result is listed, even though the store also holds e0 and r2.
        assertEquals(1, list.getAdapter().getCount());
        // The grade label puts r1's score 20 and its pass text on two lines.
        assertEquals("20分\n及格", ((TextView) row.findViewById(R.id.exam_grade)).getText().toString());
        list.performItemClick(row, 0, 0);

        ExamExaminationResultActivity result = AppTest.nextStarted(records);
        assertEquals("20分", ((TextView) result.findViewById(R.id.exam_result_score)).getText().toString());
        // Rank 2 follows from r2's 30 beating r1's 20 on exam 901.
        assertEquals("第2名", ((TextView) result.findViewById(R.id.exam_result_rank)).getText().toString());
        // Twelve minutes is r1's submitTime 09:12 minus its startTime 09:00.
        assertEquals("考试用时：12分钟", ((TextView) result.findViewById(R.id.exam_result_use_time)).getText().toString());
        result.findViewById(R.id.exam_finish).performClick();
        // The answer sheet is started asynchronously after the click, so the test waits for a
        // started activity before taking it.
        AppTest.idleUntil(() -> shadowOf(result).peekNextStartedActivity() != null);

        ExamNavigationActivity sheet = AppTest.nextStarted(result);
        // Two right and one wrong match r1's answers: q1 and q3 right, q2 wrong.
        assertEquals("2", ((TextView) sheet.findViewById(R.id.rightAnswer_num)).getText().toString());
        assertEquals("1", ((TextView) sheet.findViewById(R.id.errorAnswer_num)).getText().toString());
        GridView grid = sheet.findViewById(R.id.answer_result_gridview);
        // Clicks the cell at position 1, the second question, which opens that question for
        // review.
        grid.performItemClick(grid.getAdapter().getView(1, null, grid), 1, 1);

        ExamStartActivity review = AppTest.nextStarted(sheet);
        // In review the hand-in button is hidden, and the correct answer is shown under the
        // question.
        assertEquals(View.GONE, review.findViewById(R.id.submit_simulation).getVisibility());
        TextView right = review.findViewById(R.id.exam_practice_txt_yes_answer);
        assertEquals("正确答案：A", right.getText().toString());

        ((android.widget.RadioButton) records.findViewById(R.id.exam_examination_unjoined)).setChecked(true);
        // Switching to the unjoined tab reloads the list with ListedExams.missed for user 1.
        List<JsonObject> missed = ListedExams.missed("1");
        // Checking the first title as well as the count ensures the rows are the reloaded ones,
        // not an earlier list that happens to have the same size.
        AppTest.idleUntil(() -> list.getAdapter().getCount() == missed.size()
                && Json.str(missed.get(0), "ks00102").equals(((TextView) list.getAdapter().getView(0, null, list).findViewById(R.id.exam_name)).getText().toString()));
        assertEquals("未参加", ((TextView) list.getAdapter().getView(0, null, list).findViewById(R.id.exam_non)).getText().toString());
    }

    @Test
    public void classExamRecordsShowTheScore() {
        AppTest.startServer(s -> {
            taken(s);
            // Plan exam 702 carries 901 under ks00101 and class 101 under trainclassId, which ties
            // r1 to the class requested below.
            s.insert("planExams", "{\"id\":\"702\",\"ks00101\":\"901\",\"trainclassId\":\"101\",\"ks00102\":\"岗位安全知识月考\"}");
        });
        AppTest.signIn("student01", "Student@123");

        Intent intent = new Intent(RuntimeEnvironment.getApplication(), TrainClassExamRecordActivity.class);
        // The class id matches the plan exam's trainclassId, so r1's score is listed for this
        // class.
        intent.putExtra("trainclass_id", "101");
        TrainClassExamRecordActivity classRecords = Robolectric.buildActivity(TrainClassExamRecordActivity.class, intent).setup().get();
        ListView list = classRecords.findViewById(R.id.exam_record_listview);
        View row = row(list);
        assertEquals(1, list.getAdapter().getCount());
        assertEquals("20分\n及格", ((TextView) row.findViewById(R.id.exam_grade)).getText().toString());
        list.performItemClick(row, 0, 0);
        // Clicking the row starts the next screen with exam 901 as its id extra.
        assertEquals("901", shadowOf(classRecords).getNextStartedActivity().getStringExtra("id"));
    }
}
