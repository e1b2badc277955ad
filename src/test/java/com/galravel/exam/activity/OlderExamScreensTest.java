/*
 * Drives the older exam list and the question-bank screen with its type tabs against the stub
 * server. Each test runs with a freshly started server and a signed-in student. The exam list is
 * compared with the exams that ListedExams gives for "1". The bank test clears all orders first,
 * so the priced bank counts as unbought. The tab test adds a third question type on the server and
 * picks it on QuestionBankAddActivity. It then hands that screen's result back to the bank screen
 * by hand and checks the tabs.
 */
package com.galravel.exam.activity;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.view.View;
import android.widget.CheckBox;
import android.widget.GridView;
import android.widget.ListView;
import android.widget.PopupWindow;
import android.widget.RadioButton;
import android.widget.TextView;

import com.galravel.exam.view.QuestionBankHorizontalScrollMenu;
import com.galravel.learningapp.R;
import com.galravel.testsupport.AppTest;
import com.galravel.testsupport.ListedExams;
import com.google.gson.JsonObject;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import java.util.ArrayList;
import java.util.List;

import stubserver.Json;
import stubserver.Server;

/** The older exam list and the older question bank by question type (with its paid banks), signed in as a student. */
@RunWith(RobolectricTestRunner.class)
public class OlderExamScreensTest {

    /**
     * The null argument starts the server with its default data.
     */
    @Before
    public void setUp() {
        AppTest.startServer(null);
        AppTest.signIn("student01", "Student@123");
    }

    /**
     * Stops the server after each test so the next setUp starts from fresh data.
     */
    @After
    public void tearDown() {
        AppTest.stopServer();
    }

    /**
     * Builds an explicit intent for cls and lets AppTest.open create the activity.
     */
    private static <T extends Activity> T open(Class<T> cls) {
        return AppTest.open(new Intent(RuntimeEnvironment.getApplication(), cls));
    }

    /**
     * Collects the tab labels in menu order, so an assertion can check both which tabs there are
     * and their order.
     */
    private static List<String> tabs(QuestionBankHorizontalScrollMenu menu) {
        List<String> names = new ArrayList<>();
        for (RadioButton rb : menu.getRb_items()) {
            names.add(rb.getText().toString());
        }
        return names;
    }

    @Test
    public void examListShowsTheUsersExamsAndOpensOne() {
        ExamExaminationActivity a = open(ExamExaminationActivity.class);
        ListView list = a.findViewById(R.id.exam_examination_list_view);
        // The list is filled from a server reply, so the test waits for the adapter to have rows.
        AppTest.idleUntil(() -> list.getAdapter() != null && list.getAdapter().getCount() > 0);
        List<JsonObject> exams = ListedExams.of("1");
        JsonObject exam = exams.get(0);
        assertEquals(exams.size(), list.getAdapter().getCount());
        View row = list.getAdapter().getView(0, null, list);
        assertEquals(Json.str(exam, "ks00102"), ((TextView) row.findViewById(R.id.examination_title)).getText().toString());
        // The duration row is formatted as 时长：, then the exam's duration, then 分钟.
        assertEquals("时长：" + Json.str(exam, "duration") + "分钟", ((TextView) row.findViewById(R.id.examination_examduration)).getText().toString());
        list.performItemClick(row, 0, 0);
        // Clicking the first row starts ExamIntroduceActivity with that exam's id.
        Intent next = shadowOf(a).getNextStartedActivity();
        assertEquals(ExamIntroduceActivity.class.getName(), next.getComponent().getClassName());
        assertEquals(Json.str(exam, "id"), next.getStringExtra("exam_id"));
    }

    @Test
    public void aFreeBankOpensItsPracticeAndAPaidOneOffersThePurchase() {
        // With no orders stored, the priced bank 2 has not been bought.
        Server.store().clear("orders");
        QuestionBankActivity1 a = open(QuestionBankActivity1.class);
        QuestionBankHorizontalScrollMenu menu = a.findViewById(R.id.hsm_container);
        AppTest.idleUntil(() -> !menu.getRb_items().isEmpty());
        // The bank list sits in the first fragment's view, not in the activity's own layout.
        ListView banks = a.getSupportFragmentManager().getFragments().get(0).getView().findViewById(R.id.exam_praise_list);
        // The first tab shows exactly the two banks of type 1.
        AppTest.idleUntil(() -> banks.getAdapter() != null && banks.getAdapter().getCount() == 2);
        // the first tab lists the banks of type 1
        assertEquals(Json.str(Server.store().get("tikus", "1"), "name"),
                ((TextView) banks.getAdapter().getView(0, null, banks).findViewById(R.id.exam_praise_item_title)).getText().toString());
        // bank 2 costs 19.9 and the user has not bought it (no order)
        banks.performItemClick(banks.getAdapter().getView(1, null, banks), 1, 1);
        // An unbought priced bank opens a purchase popup instead of starting an activity.
        PopupWindow buy = shadowOf(RuntimeEnvironment.getApplication()).getLatestPopupWindow();
        // The price is shown with two decimals, so 19.9 appears as ￥19.90.
        assertEquals("金额：￥19.90", ((TextView) buy.getContentView().findViewById(R.id.exam_tiku_pay_price_txt)).getText().toString());
        // The popup is dismissed so it does not stay open behind the next step.
        buy.dismiss();
        // bank 1 is free: its questions are fetched and its practice opens
        banks.performItemClick(banks.getAdapter().getView(0, null, banks), 0, 0);
        // The free bank's questions are fetched before its practice starts, so the test waits with
        // peek, which leaves the intent in the queue for the next line.
        AppTest.idleUntil(() -> shadowOf(a).peekNextStartedActivity() != null);
        Intent practice = shadowOf(a).getNextStartedActivity();
        assertEquals(QuestionIndexActivity.class.getName(), practice.getComponent().getClassName());
        assertEquals("1", practice.getStringExtra("tiku_id"));
    }

    @Test
    public void aTypeAddedOnTheAddScreenGetsItsTab() {
        // A third type is stored on the server but not yet chosen, so the menu still starts with
        // two tabs.
        Server.store().insert("queTypes", "{\"id\":\"3\",\"name\":\"法规知识\",\"sort\":3,\"recommend\":0}");
        QuestionBankActivity1 bank = open(QuestionBankActivity1.class);
        QuestionBankHorizontalScrollMenu menu = bank.findViewById(R.id.hsm_container);
        AppTest.idleUntil(() -> menu.getRb_items().size() == 2);
        // The manage area opens QuestionBankAddActivity, and its intent is kept so the result can
        // be returned against it.
        bank.findViewById(R.id.activity_index_a_horizonmenu_manage_linear).performClick();
        Intent toAdd = shadowOf(bank).getNextStartedActivity();
        QuestionBankAddActivity add = AppTest.open(toAdd);
        GridView types = add.findViewById(R.id.questions_add_grid);
        // The grid lists all three server types.
        AppTest.idleUntil(() -> types.getChildCount() == 3);
        ((CheckBox) types.getChildAt(2).findViewById(R.id.questions_item)).setChecked(true);
        // Confirms the choice after the third type's box has been checked.
        add.findViewById(R.id.complete).performClick();
        // The add screen's result is not passed back on its own, so receiveResult feeds RESULT_OK
        // to the bank screen, which then rebuilds its tabs.
        shadowOf(bank).receiveResult(toAdd, Activity.RESULT_OK, null);
        // The new type's tab comes after the two existing ones.
        assertEquals(List.of("通用知识", "专业技能", "法规知识"), tabs(menu));
    }
}
