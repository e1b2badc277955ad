/*
 * Checks how a mock exam is drawn, submitted, scored and recorded, using only the app's local
 * question database. addQuestions builds numbered questions of one type, and each test stores its
 * bank through QuestionSubjectService before doing anything else. The first test asks MnksService
 * for a draw directly. The second test drives the screens in order: MnksMainActivity starts
 * MnksStartActivity, the submit popup is confirmed, and MnksScoreActivity is opened from the
 * intent that results. It then counts the drawn types, reads the score and checks the stored
 * record.
 */
package com.galravel.exam.activity;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.widget.PopupWindow;
import android.widget.TextView;

import com.galravel.exam.bean.MnksRecord;
import com.galravel.exam.bean.QuestionSubject;
import com.galravel.exam.dbservice.MnksService;
import com.galravel.exam.dbservice.QuestionSubjectService;
import com.galravel.learningapp.R;
import com.galravel.testsupport.AppTest;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import java.util.ArrayList;
import java.util.List;

/** A 20-question mock exam drawn 40/30/30 from a downloaded bank, submitted, scored and recorded (all local). */
@RunWith(RobolectricTestRunner.class)
public class MnksMainActivityTest {

    /**
     * Appends count questions of one type to into. Ids join the bank, type and index, so calls for
     * different types never collide. Seq and the question text come from the list's current size,
     * so numbering runs on across calls. For example, after 10 type-1 questions the first type-2
     * question gets seq 11 and the text 第11题.
     */
    private static void addQuestions(String tikuId, int type, int count, List<QuestionSubject> into) {
        for (int i = 0; i < count; i++) {
            QuestionSubject q = new QuestionSubject();
            q.setId(tikuId + "-" + type + "-" + i);
            q.setTikuid(tikuId);
            q.setType(type);
            q.setSeq(into.size() + 1);
            q.setQuestion("第" + (into.size() + 1) + "题");
            // Type 3 questions get two options and the other types get four, all joined with the
            // $;$ separator.
            q.setOptions(type == 3 ? "对$;$错" : "甲$;$乙$;$丙$;$丁");
            // Type 2 gets the two-letter answer AB and the other types get A. This lets the test
            // cover multi-answer questions.
            q.setAnswer(type == 2 ? "AB" : "A");
            into.add(q);
        }
    }

    @Test
    public void smallBankGivesAShorterMockExam() {
        List<QuestionSubject> bank = new ArrayList<>();
        // The bank holds 5 + 10 + 2 = 17 questions. That is fewer than the 8 type-1 and 6 type-3
        // questions a 20-question draw would take at 40/30/30.
        addQuestions("tks", 1, 5, bank);
        addQuestions("tks", 2, 10, bank);
        addQuestions("tks", 3, 2, bank);
        new QuestionSubjectService(RuntimeEnvironment.getApplication()).addQuestionSubject(bank);

        List<QuestionSubject> drawn = new MnksService(RuntimeEnvironment.getApplication())
                .getRandomQuestionList("chouti_twenty", "tks");
        // The draw comes back with 17 questions, the whole bank here, rather than 20.
        assertEquals(17, drawn.size());
    }

    @Test
    public void mockExamIsDrawnScoredAndRecorded() {
        List<QuestionSubject> bank = new ArrayList<>();
        // A bank of 10/7/7 covers each share of the 8/6/6 split, so the full 20 can be drawn.
        addQuestions("tkm", 1, 10, bank);
        addQuestions("tkm", 2, 7, bank);
        addQuestions("tkm", 3, 7, bank);
        new QuestionSubjectService(RuntimeEnvironment.getApplication()).addQuestionSubject(bank);

        Intent intent = new Intent(RuntimeEnvironment.getApplication(), MnksMainActivity.class);
        intent.putExtra("tiku_id", "tkm");
        // setup() runs the activity through create, start and resume before the start button is
        // clicked.
        MnksMainActivity main = Robolectric.buildActivity(MnksMainActivity.class, intent).setup().get();
        main.findViewById(R.id.exam_simulation_start_one).performClick();
        MnksStartActivity paper = AppTest.nextStarted(main);
        // The flipper only gets child pages once the drawn questions are loaded, so submitting
        // earlier would hand in an empty paper.
        AppTest.idleUntil(() -> paper.findViewById(R.id.exam_practice_viewFilpper) != null
                && ((android.view.ViewGroup) paper.findViewById(R.id.exam_practice_viewFilpper)).getChildCount() > 0);

        paper.findViewById(R.id.submit_simulation).performClick();
        // Submitting first shows a confirmation popup, taken as the app's latest popup window, and
        // its button does the real hand-in.
        PopupWindow submit = shadowOf(RuntimeEnvironment.getApplication()).getLatestPopupWindow();
        submit.getContentView().findViewById(R.id.mnks_submit_btn).performClick();

        // The intent for the score screen carries the drawn questions as a serializable extra.
        Intent scoreIntent = shadowOf(paper).getNextStartedActivity();
        @SuppressWarnings("unchecked")
        List<QuestionSubject> drawn = (List<QuestionSubject>) scoreIntent.getSerializableExtra("questionList");
        // The array has four slots so the types 1 to 3 index it directly. Slot 0 stays unused.
        int[] byType = new int[4];
        for (QuestionSubject q : drawn) {
            byType[q.getType()]++;
        }
        // A 40/30/30 split of 20 questions gives 8 single-choice, 6 type-2 and 6 type-3 questions.
        assertEquals(8, byType[1]);
        assertEquals(6, byType[2]);
        assertEquals(6, byType[3]);

        MnksScoreActivity score = AppTest.open(scoreIntent);
        TextView myScore = score.findViewById(R.id.myScore);
        // The score is filled in asynchronously, so the test waits until the text ends with 分.
        AppTest.idleUntil(() -> myScore.getText().toString().endsWith("分"));
        // No question was answered before the hand-in, so the score is 0分.
        assertEquals("0分", myScore.getText().toString());
        List<MnksRecord> records = new MnksService(RuntimeEnvironment.getApplication()).getRecordByTikuid("tkm");
        // One hand-in leaves exactly one record for bank tkm.
        assertEquals(1, records.size());
    }
}
