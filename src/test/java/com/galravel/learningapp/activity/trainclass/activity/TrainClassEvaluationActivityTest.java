/*
 * Drives the trainee's class assessment under Robolectric against a stub server. Each test seeds
 * or edits the stored assessment a1, then uses openForm to walk from the class list to the form.
 * It acts on the form's nested lists and checks what the server stored under assessResults. Edits
 * to the store come before openForm, so the form loads the edited assessment. A RecyclerView
 * creates no rows until it is measured and laid out, so layOut runs on each list before its rows
 * are read.
 */
package com.galravel.learningapp.activity.trainclass.activity;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotEquals;
import static org.junit.Assert.assertTrue;

import android.view.View;
import android.widget.EditText;
import android.widget.ListView;

import androidx.recyclerview.widget.RecyclerView;

import com.galravel.learningapp.R;
import com.galravel.learningapp.activity.trainclass.TraineeSession;
import com.galravel.testsupport.AppTest;
import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowToast;

import stubserver.Server;

/** Evaluate a class: pick the class, open its assessment, score every item and submit; the class management's evaluation follow-up then counts it. */
@RunWith(RobolectricTestRunner.class)
public class TrainClassEvaluationActivityTest {

    /**
     * Two targets, t1 and t2, each offering items i1 and i2. The first test clicks nothing, yet it
     * expects two answers with i1 first, so it relies on the form starting each target on its
     * first item.
     */
    private static final String TARGETS = "[{\"id\":\"t1\",\"name\":\"课程内容实用\",\"type\":1,\"itemList\":[{\"id\":\"i1\",\"name\":\"满意\"},{\"id\":\"i2\",\"name\":\"不满意\"}]},"
            + "{\"id\":\"t2\",\"name\":\"组织安排有序\",\"type\":1,\"itemList\":[{\"id\":\"i1\",\"name\":\"满意\"},{\"id\":\"i2\",\"name\":\"不满意\"}]}]";

    @Before
    public void setUp() {
        AppTest.startServer(s -> {
            TraineeSession.runningClass(s);
            s.clear("classAssess");
            s.clear("assessResults");
            // Assessment a1 belongs to class c1, started the day before, and has one subject,
            // sub1, whose targets are TARGETS. The tests reach rows by list position, so later
            // edits append to or reorder the subjects and targets of this stored object.
            s.insert("classAssess", "{\"id\":\"a1\",\"trainclassid\":\"c1\",\"name\":\"班级培训评估\",\"type\":1,\"startTime\":\""
                    + TraineeSession.day(-1) + " 08:00:00\",\"endTime\":\"结班前\",\"classAssessSubjectList\":[{\"id\":\"sub1\",\"name\":\"总体评价\","
                    + "\"type\":4,\"targetList\":" + TARGETS + "}]}");
        });
        TraineeSession.signIn("student01", "Student@123");
    }

    @After
    public void tearDown() {
        AppTest.stopServer();
    }

    /**
     * Forces a measure and layout pass at 1080 by 4000 pixels. A RecyclerView creates and binds
     * child views only during layout, so without this getChildAt and
     * findViewHolderForAdapterPosition find nothing.
     */
    private static void layOut(View v) {
        v.measure(View.MeasureSpec.makeMeasureSpec(1080, View.MeasureSpec.EXACTLY), View.MeasureSpec.makeMeasureSpec(4000, View.MeasureSpec.EXACTLY));
        v.layout(0, 0, 1080, 4000);
    }

    /** From the class list to the assessment form of the class's only assessment. */
    private static TrainClassEvaluationInfoActivity openForm() {
        TrainClassActivity classes = Robolectric.buildActivity(TrainClassActivity.class).setup().get();
        ListView list = classes.findViewById(R.id.trainclass_index_list);
        AppTest.idleUntil(() -> list.getAdapter() != null && list.getAdapter().getCount() == 1);
        // A row view is built from the adapter for position 0 and passed to the click, as a real
        // tap would supply one.
        list.performItemClick(list.getAdapter().getView(0, null, list), 0, 0);
        TrainClassEvaluationActivity assessments = AppTest.nextStarted(classes);
        RecyclerView rows = assessments.findViewById(R.id.recyclerview);
        AppTest.idleUntil(() -> rows.getAdapter() != null && rows.getAdapter().getItemCount() == 1);
        // Laying out the assessment list creates row 0, whose tv_unjoin button opens the form.
        layOut(rows);
        rows.getChildAt(0).findViewById(R.id.tv_unjoin).performClick();
        // The form is not necessarily started within the click, so this waits until a start is
        // recorded before nextStarted takes it.
        AppTest.idleUntil(() -> org.robolectric.Shadows.shadowOf(assessments).peekNextStartedActivity() != null);
        return AppTest.nextStarted(assessments);
    }

    @Test
    public void everyItemScoredIsSubmitted() {
        TrainClassEvaluationInfoActivity form = openForm();
        form.findViewById(R.id.submit_survey).performClick();
        // The form finishes after a successful submit, which marks the point where the stored
        // result can be read.
        AppTest.idleUntil(form::isFinishing);
        assertEquals("提交成功", ShadowToast.getTextOfLatestToast());
        JsonObject result = Server.store().all("assessResults").get(0);
        assertEquals("a1", result.get("classassessid").getAsString());
        // Two answers, one per target t1 and t2, in target order.
        assertEquals(2, result.getAsJsonArray("classAssessResultList").size());
        assertEquals("i1", result.getAsJsonArray("classAssessResultList").get(0).getAsJsonObject().get("answer").getAsString());
        // the class management's evaluation follow-up now counts the trainee as done
        assertEquals(1, Server.store().get("classUsers", "cu1").get("assessStatus").getAsInt());
    }

    @Test
    public void unansweredItemBlocksTheSubmit() {
        // Appends sub2, a type 3 subject that nothing fills in, so the form holds an unanswered
        // subject.
        Server.store().get("classAssess", "a1").getAsJsonArray("classAssessSubjectList").add(
                stubserver.Json.obj("{\"id\":\"sub2\",\"name\":\"意见建议\",\"type\":3}"));
        TrainClassEvaluationInfoActivity form = openForm();
        form.findViewById(R.id.submit_survey).performClick();
        // The toast is read without waiting, so the refusal happens within the click, and nothing
        // reaches the server.
        assertEquals("请检查所有评估均已完成后在提交", ShadowToast.getTextOfLatestToast());
        assertTrue(Server.store().all("assessResults").isEmpty());
    }

    @Test
    public void typedTargetAnswerIsSubmitted() {
        // Adds t3, a type 6 target, as the third target of sub1, so it sits at position 2 of the
        // inner list.
        Server.store().get("classAssess", "a1").getAsJsonArray("classAssessSubjectList").get(0).getAsJsonObject()
                .getAsJsonArray("targetList").add(stubserver.Json.obj("{\"id\":\"t3\",\"name\":\"其他建议\",\"type\":6}"));
        TrainClassEvaluationInfoActivity form = openForm();
        RecyclerView rows = form.findViewById(R.id.recyclerview);
        layOut(rows);
        // Row 0 holds sub1, and its own nested RecyclerView lists the targets.
        RecyclerView targets = rows.getChildAt(0).findViewById(R.id.recyclerview);
        // Scrolling and then laying out again binds position 2, so its holder exists.
        targets.scrollToPosition(2);
        layOut(targets);
        ((EditText) targets.findViewHolderForAdapterPosition(2).itemView.findViewById(R.id.et_content)).setText("多安排实操");
        form.findViewById(R.id.submit_survey).performClick();
        AppTest.idleUntil(form::isFinishing);
        // Index 2, because the answers for t1 and t2 come first, in target order.
        JsonObject answer = Server.store().all("assessResults").get(0).getAsJsonArray("classAssessResultList").get(2).getAsJsonObject();
        assertEquals("多安排实操", answer.get("answer").getAsString());
    }

    @Test
    public void ticksInTwoMultipleChoiceQuestionsAreKeptApart() {
        JsonArray subjects = Server.store().get("classAssess", "a1").getAsJsonArray("classAssessSubjectList");
        // The targets subject is moved to the end, so the two multiple-choice subjects m1 and m2
        // become rows 0 and 1.
        JsonElement targets = subjects.remove(0);
        for (String id : new String[]{"m1", "m2"}) {
            // Each question has its own item ids (m1a, m1b or m2a, m2b), so a tick stored under
            // the wrong question shows up in the answer ids.
            subjects.add(stubserver.Json.obj("{\"id\":\"" + id + "\",\"name\":\"收获\",\"type\":2,\"itemList\":[{\"id\":\"" + id + "a\",\"name\":\"理论\"},"
                    + "{\"id\":\"" + id + "b\",\"name\":\"实操\"}]}"));
        }
        subjects.add(targets);
        TrainClassEvaluationInfoActivity form = openForm();
        RecyclerView rows = form.findViewById(R.id.recyclerview);
        layOut(rows);
        // both questions on screen (a row is as tall as the list)
        rows.scrollBy(0, 2000);
        for (int row = 0; row <= 1; row++) {
            RecyclerView options = rows.findViewHolderForAdapterPosition(row).itemView.findViewById(R.id.recyclerview);
            layOut(options);
            options.findViewHolderForAdapterPosition(0).itemView.findViewById(R.id.tv_num).performClick();
        }
        form.findViewById(R.id.submit_survey).performClick();
        // Checked before waiting, so the submit must pass the completeness check: neither question
        // may lose its tick to the other.
        assertNotEquals("请检查所有评估均已完成后在提交", ShadowToast.getTextOfLatestToast());
        AppTest.idleUntil(form::isFinishing);
        JsonArray answers = Server.store().all("assessResults").get(0).getAsJsonArray("classAssessResultList");
        assertEquals("m1a", answers.get(0).getAsJsonObject().get("answer").getAsString());
        assertEquals("m2a", answers.get(1).getAsJsonObject().get("answer").getAsString());
    }

    @Test
    public void typedOpinionOutlivesScrollingAway() {
        JsonArray subjects = Server.store().get("classAssess", "a1").getAsJsonArray("classAssessSubjectList");
        JsonElement targets = subjects.remove(0);
        // Six type 3 subjects, o1 to o6, plus the targets subject last, make the list far taller
        // than the view below.
        for (int i = 1; i <= 6; i++) {
            subjects.add(stubserver.Json.obj("{\"id\":\"o" + i + "\",\"name\":\"意见" + i + "\",\"type\":3}"));
        }
        subjects.add(targets);
        TrainClassEvaluationInfoActivity form = openForm();
        RecyclerView rows = form.findViewById(R.id.recyclerview);
        // A list 300 pixels high binds only its first rows, so scrolling recycles the holder of
        // row 0 and binds it again.
        rows.measure(View.MeasureSpec.makeMeasureSpec(1080, View.MeasureSpec.EXACTLY), View.MeasureSpec.makeMeasureSpec(300, View.MeasureSpec.EXACTLY));
        rows.layout(0, 0, 1080, 300);
        ((EditText) rows.findViewHolderForAdapterPosition(0).itemView.findViewById(R.id.et_content)).setText("多安排实操");
        // Forty scrolls of 100 pixels go 4000 pixels down, and the next loop comes the same
        // distance back, so row 0 is bound afresh.
        for (int i = 0; i < 40; i++) {
            rows.scrollBy(0, 100);
        }
        for (int i = 0; i < 40; i++) {
            rows.scrollBy(0, -100);
        }
        assertEquals("多安排实操", ((EditText) rows.findViewHolderForAdapterPosition(0).itemView.findViewById(R.id.et_content)).getText().toString());
        form.findViewById(R.id.submit_survey).performClick();
        AppTest.idleUntil(form::isFinishing);
        // The same text goes in as answer 0, from subject o1.
        assertEquals("多安排实操", Server.store().all("assessResults").get(0).getAsJsonArray("classAssessResultList").get(0).getAsJsonObject().get("answer").getAsString());
    }
}
