/*
 * Checks the practice statistics and the wrong-question review against the local database only.
 * Before each test, practisedBank stores four true/false questions in bank tks and records answers
 * to two of them through QuestionSubjectService. Both tests then open their screen with tiku_id
 * tks and read what it shows.
 */
package com.galravel.exam.activity;

import static org.junit.Assert.assertEquals;

import android.content.Intent;
import android.widget.Button;
import android.widget.TextView;

import com.galravel.exam.bean.QuestionSubject;
import com.galravel.exam.dbservice.QuestionSubjectService;
import com.galravel.learningapp.R;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import java.util.ArrayList;
import java.util.List;

/** Practice statistics and the wrong-question review of a bank practised on the phone (local). */
@RunWith(RobolectricTestRunner.class)
public class StatisticsActivityTest {

    /**
     * The service is created in practisedBank and is used only there.
     */
    private QuestionSubjectService service;

    @Before
    public void practisedBank() {
        service = new QuestionSubjectService(RuntimeEnvironment.getApplication());
        List<QuestionSubject> bank = new ArrayList<>();
        // Stores four questions with seq 1 to 4, each with two options and the answer A.
        for (int i = 1; i <= 4; i++) {
            QuestionSubject q = new QuestionSubject();
            q.setId("s" + i);
            q.setTikuid("tks");
            q.setSeq(i);
            q.setType(3);
            q.setQuestion("判断题" + i);
            q.setOptions("对$;$错");
            q.setAnswer("A");
            bank.add(q);
        }
        service.addQuestionSubject(bank);
        // The answers are recorded on the rows read back from the database.
        List<QuestionSubject> saved = service.getQuestionByTikuid("tks");
        // Question 1 is answered A, which is its answer, and question 3 is answered B, which is
        // not. Questions 2 and 4 are left unanswered, giving 1 right, 1 wrong and 2 not done.
        service.updateMyAnswer(saved.get(0), "A", "zxlx_type", "0");
        service.updateMyAnswer(saved.get(2), "B", "zxlx_type", "1");
    }

    @Test
    public void countsRightWrongAndNotDone() {
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), StatisticsActivity.class);
        intent.putExtra("bankName", "电工判断题");
        intent.putExtra("tiku_id", "tks");
        StatisticsActivity stats = Robolectric.buildActivity(StatisticsActivity.class, intent).setup().get();
        assertEquals("做对：1", ((TextView) stats.findViewById(R.id.rightAnswer_text)).getText().toString());
        assertEquals("做错：1", ((TextView) stats.findViewById(R.id.errorAnswer_text)).getText().toString());
        assertEquals("未做：2", ((TextView) stats.findViewById(R.id.noneAnswer_text)).getText().toString());
    }

    @Test
    public void wrongQuestionsAreReviewed() {
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), QuestionSubjectActivity.class);
        intent.putExtra("tiku_id", "tks");
        intent.putExtra("lxtype", "error_type");
        QuestionSubjectActivity review = Robolectric.buildActivity(QuestionSubjectActivity.class, intent).setup().get();
        // The review with lxtype error_type holds only question 3, so the counter reads 1/1 and
        // the shown text is 判断题3.
        assertEquals("1/1", ((Button) review.findViewById(R.id.exam_answer_pre_txt_btn)).getText().toString());
        assertEquals("判断题3", ((TextView) review.findViewById(R.id.exam_practice_content_id)).getText().toString());
    }
}
