/*
 * Exercises the train-class screens in two ways. Screens that fill themselves are built directly
 * with Robolectric and no server, then checked for row counts, back buttons and the Intents they
 * start; the assessment and document screens are fed their beans through Intent extras the same
 * way. Screens that read from the server start it with AppTest.startServer, sign in as student01,
 * open through AppTest.open and wait on their list adapters, and each such test stops the server
 * in a finally block so a failed assertion does not leave it running.
 */
package com.galravel.learningapp.activity.trainclass;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.view.View;
import android.widget.EditText;
import android.widget.ListView;
import android.widget.SeekBar;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.galravel.learningapp.R;
import com.galravel.learningapp.activity.assess.AssessSubjectActivity;
import com.galravel.learningapp.bean.assess.AssessSubject;
import com.galravel.learningapp.bean.doc.DocParamBean;
import com.galravel.learningapp.activity.trainclass.activity.AssessInfoActivity;
import com.galravel.learningapp.activity.trainclass.activity.TrainClassIvoiceChangeActivity;
import com.galravel.learningapp.activity.trainclass.activity.TrainClassPracticeActivity;
import com.galravel.learningapp.activity.trainclass.activity.file.TrainCreditHourActivity;
import com.galravel.learningapp.activity.trainclass.bean.TrainAssess;
import com.galravel.learningapp.activity.trainclass.activity.file.TrainInClassActivity;
import com.galravel.learningapp.activity.trainclass.activity.file.TrainOpenProveActivity;
import com.galravel.learningapp.activity.trainclass.activity.file.TrainStudentClassActivity;
import com.galravel.learningapp.activity.trainclass.manger.TrainClassCourseLookActivity;
import com.galravel.learningapp.activity.trainclass.manger.TrainClassCourseStatisticsActivity;
import com.galravel.testsupport.AppTest;
import com.google.gson.JsonObject;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowToast;

import stubserver.Json;
import stubserver.Server;

/** The train-class prototype screens (rows are the code's own placeholders) and the train-class module v1 against the server. */
@RunWith(RobolectricTestRunner.class)
public class TrainClassPrototypesTest {

    /**
     * setup() takes the activity through create, start, resume and visible, so views and the
     * adapters set in onCreate exist before the test reads them.
     */
    private static <T extends Activity> T start(Class<T> cls, Intent intent) {
        return Robolectric.buildActivity(cls, intent).setup().get();
    }

    /**
     * An explicit Intent on the Robolectric application context; callers add any extras.
     */
    private static Intent intent(Class<?> cls) {
        return new Intent(RuntimeEnvironment.getApplication(), cls);
    }

    @Test
    public void fileScreensListTheirPlaceholderRows() {
        // No server runs in this test, so the ten rows counted on each of the three file screens
        // come from the activities' own data.
        assertEquals(10, ((RecyclerView) start(TrainStudentClassActivity.class, intent(TrainStudentClassActivity.class))
                .findViewById(R.id.share_index_list)).getAdapter().getItemCount());
        assertEquals(10, ((RecyclerView) start(TrainInClassActivity.class, intent(TrainInClassActivity.class))
                .findViewById(R.id.recycler)).getAdapter().getItemCount());
        assertEquals(10, ((RecyclerView) start(TrainOpenProveActivity.class, intent(TrainOpenProveActivity.class))
                .findViewById(R.id.recycler)).getAdapter().getItemCount());
        TrainCreditHourActivity credit = start(TrainCreditHourActivity.class, intent(TrainCreditHourActivity.class));
        credit.findViewById(R.id.goback).performClick();
        // isFinishing turns true as soon as finish() is called, so the back tap is checked without
        // idling.
        assertTrue(credit.isFinishing());
    }

    @Test
    public void courseStatisticsOpensTheNotFinishedList() {
        TrainClassCourseStatisticsActivity a = start(TrainClassCourseStatisticsActivity.class, intent(TrainClassCourseStatisticsActivity.class));
        RecyclerView list = a.findViewById(R.id.recycler);
        // Five rows are expected.
        assertEquals(5, list.getAdapter().getItemCount());
        // A RecyclerView creates no child views until it is measured and laid out, so without
        // these two calls getChildAt(0) would return null.
        list.measure(0, 0);
        list.layout(0, 0, 480, 800);
        // Tapping tv_wkw in the first row must start the course-look screen; that Intent is then
        // used to build the screen, and the title it shows is checked.
        list.getChildAt(0).findViewById(R.id.tv_wkw).performClick();
        Intent next = shadowOf(a).getNextStartedActivity();
        assertEquals(TrainClassCourseLookActivity.class.getName(), next.getComponent().getClassName());
        TrainClassCourseLookActivity look = start(TrainClassCourseLookActivity.class, next);
        assertEquals("未看完", ((TextView) look.findViewById(R.id.tv)).getText().toString());
    }

    @Test
    public void evaluationAsksForTheClassAssessments() {
        // Without a server the screen still shows its loading text right after setup, and the back
        // button finishes it.
        Intent intent = intent(TrainEvaluationActivity.class);
        intent.putExtra("trainclass_id", "101");
        TrainEvaluationActivity a = start(TrainEvaluationActivity.class, intent);
        assertEquals("正在努力加载中，请稍后", ((TextView) a.findViewById(R.id.train_evaluation_loading)).getText().toString());
        a.findViewById(R.id.trainclass_goback).performClick();
        assertTrue(a.isFinishing());
    }

    @Test
    public void evaluationListIsHandedItsAnswer() {
        // No store edits are passed, so the server's data is used as it stands.
        AppTest.startServer(null);
        try {
            AppTest.signIn("student01", "Student@123");
            TrainEvaluationActivity a = AppTest.open(intent(TrainEvaluationActivity.class).putExtra("trainclass_id", "101"));
            View loading = a.findViewById(R.id.train_evaluation_loading);
            // The loading view turning GONE marks that the request answered; only then is the
            // list's adapter expected to be set.
            AppTest.idleUntil(() -> loading.getVisibility() == View.GONE);
            // the answered page reaches the list (this server's answer to the path holds no trainAssessList rows)
            assertNotNull(((ListView) a.findViewById(R.id.train_evaluation_listview)).getAdapter());
        } finally {
            AppTest.stopServer();
        }
    }

    @Test
    public void classIndexListsTheUsersClassesAndOpensOne() {
        AppTest.startServer(null);
        try {
            AppTest.signIn("student01", "Student@123");
            // The index activity is named by string through AppTest.inBuild rather than by a class
            // literal, and is handled as a plain Activity.
            Activity index = AppTest.open(intent(AppTest.inBuild("com.galravel.learningapp.activity.trainclass.TrainClassIndexActivity")));
            ListView list = index.findViewById(R.id.trainclass_index_list);
            // The condition needs exactly two rows, so a store holding a third class for this user
            // would never satisfy the wait.
            AppTest.idleUntil(() -> list.getAdapter() != null && list.getAdapter().getCount() == 2);
            // the user's two classes, the latest start first: 101 (in training) before 102
            View row = list.getAdapter().getView(0, null, list);
            assertEquals("培训中", ((TextView) row.findViewById(R.id.trainclass_status1)).getText().toString());
            list.performItemClick(row, 0, 0);
            // The class details page is compared with class 101's record in the store, so the test
            // follows whatever name, address and start date the store holds; the start time is the
            // actualStart date followed by 00:00.
            TrainClassTypeActivity type = AppTest.nextStarted(index);
            JsonObject c = Server.store().get("classes", "101");
            assertEquals(Json.str(c, "name"), ((TextView) type.findViewById(R.id.trainclass_info_title)).getText().toString());
            assertEquals("培训地点：" + Json.str(c, "address"), ((TextView) type.findViewById(R.id.trainclass_info_addr)).getText().toString());
            assertEquals(Json.str(c, "actualStart") + " 00:00", ((TextView) type.findViewById(R.id.trainclass_info_starttime)).getText().toString());
            assertEquals("培训中", ((TextView) type.findViewById(R.id.trainclass_info_status)).getText().toString());
            // The timetable button must pass the same class id, 101, on as the trainclass_id
            // extra.
            type.findViewById(R.id.train_timetable).performClick();
            Intent next = shadowOf(type).getNextStartedActivity();
            assertEquals(TrainClassTimetableActivity.class.getName(), next.getComponent().getClassName());
            assertEquals("101", next.getStringExtra("trainclass_id"));
        } finally {
            AppTest.stopServer();
        }
    }

    /**
     * Returns the activity's trainclass_index_list once its adapter holds exactly count rows; any
     * other count keeps the wait going.
     */
    private static ListView shownList(Activity a, int count) {
        ListView list = a.findViewById(R.id.trainclass_index_list);
        AppTest.idleUntil(() -> list.getAdapter() != null && list.getAdapter().getCount() == count);
        return list;
    }

    /**
     * Reads the text of the view with that id inside a row; a view with that id that is not a
     * TextView throws ClassCastException.
     */
    private static String text(View row, int id) {
        return ((TextView) row.findViewById(id)).getText().toString();
    }

    @Test
    public void timetableListsTheClassLessonsInTimeOrder() {
        AppTest.startServer(null);
        try {
            AppTest.signIn("student01", "Student@123");
            TrainClassTimetableActivity a = AppTest.open(intent(TrainClassTimetableActivity.class).putExtra("trainclass_id", "101"));
            // Two lessons of class 101 are expected, schedule 401 first, so rows come in
            // start-time order.
            ListView list = shownList(a, 2);
            // schedules 401 (12-14 08:30-11:30, 陈讲师) and 402 (12-15 14:00-17:00, 林讲师)
            View first = list.getAdapter().getView(0, null, list);
            assertEquals("安全生产法规解读", text(first, R.id.class_time_table_name));
            assertEquals("08:30 - 11:30", text(first, R.id.class_time_table_startTime));
            assertEquals("陈讲师", text(first, R.id.class_time_table_teacher));
            assertEquals("3号楼201教室", text(first, R.id.class_time_table_address));
            // The day field shows only the day of the month, 14, while the time field joins the
            // start and end times with " - ".
            assertEquals("14", text(first, R.id.class_time_table_line_day));
            assertEquals("事故案例分析", text(list.getAdapter().getView(1, null, list), R.id.class_time_table_name));
        } finally {
            AppTest.stopServer();
        }
    }

    @Test
    public void studyMaterialsListTheClassMaterialsAndOpenADocument() {
        // One material is added for class 101 and one for class 102, so the single row expected
        // below shows the list keeps only the class asked for.
        AppTest.startServer(s -> {
            s.insert("classMaterials", "{\"trainclassId\":\"101\",\"name\":\"安全规程讲义\",\"type\":2,\"path\":\"/material/m1/\",\"imgPrefix\":\"p\",\"imgcount\":3}");
            s.insert("classMaterials", "{\"trainclassId\":\"102\",\"name\":\"别班资料\",\"type\":3,\"path\":\"/material/m2.mp4\"}");
        });
        try {
            AppTest.signIn("student01", "Student@123");
            TrainClassStudyMaterialsActivity a = AppTest.open(intent(TrainClassStudyMaterialsActivity.class).putExtra("trainclass_id", "101"));
            ListView list = shownList(a, 1);
            View row = list.getAdapter().getView(0, null, list);
            // Material type 2 is shown with the [文档] prefix in front of its name.
            assertEquals("[文档] 安全规程讲义", text(row, R.id.trainclass_studymaterials_title));
            list.performItemClick(row, 0, 0);
            Intent doc = shadowOf(a).getNextStartedActivity();
            // The name extra is the server's base address followed by the material's path
            // /material/m1/ and its imgPrefix p, and num carries imgcount, 3.
            assertEquals("https://student.training.example:18501/material/m1/p", doc.getStringExtra("name"));
            assertEquals(3, doc.getIntExtra("num", 0));
        } finally {
            AppTest.stopServer();
        }
    }

    @Test
    public void stubPagesCloseWithBack() {
        // Both screens use the trainclass_goback id; each is checked in turn, and the class's
        // simple name labels a failing assertion.
        Class<?>[] pages = {TrainClassPracticeActivity.class, TrainClassIvoiceChangeActivity.class};
        for (Class<?> cls : pages) {
            // The Class<?> from the array is cast to Class<Activity> so start can build it; the
            // unchecked warning is silenced for this declaration only.
            @SuppressWarnings("unchecked")
            Activity a = start((Class<Activity>) cls, intent(cls));
            a.findViewById(R.id.trainclass_goback).performClick();
            assertTrue(cls.getSimpleName(), a.isFinishing());
        }
    }

    @Test
    public void assessmentShowsItsFirstQuestionAndHidesTheButtonsWhenDone() {
        // Two free-text subjects (type "3") with empty item lists go in through the ArrayList
        // overload of putExtra.
        java.util.ArrayList<AssessSubject> subjects = new java.util.ArrayList<>();
        for (String name : new String[]{"培训内容是否实用？", "还有哪些建议？"}) {
            AssessSubject subject = new AssessSubject();
            subject.setName(name);
            subject.setType("3");
            subject.setItems_(new java.util.ArrayList<>());
            subjects.add(subject);
        }
        // the extras AssessSubjectService hands over after loading an assessment's questions
        Intent intent = intent(AssessSubjectActivity.class).putExtra("assess_train_id", "a1").putExtra("assess_name", "年度培训评估")
                .putExtra("assess_type", "1").putExtra("is_finish", "3").putExtra("subjectList", subjects);
        // With is_finish 3 the title reads 培训评估 instead of the assess_name, the first subject is
        // shown, and survey_question_btn is GONE.
        AssessSubjectActivity a = start(AssessSubjectActivity.class, intent);
        assertEquals("培训评估", ((TextView) a.findViewById(R.id.textView1)).getText().toString());
        assertEquals("培训内容是否实用？", ((TextView) a.findViewById(R.id.questionnaire_subject_content_id)).getText().toString());
        assertEquals(View.GONE, a.findViewById(R.id.survey_question_btn).getVisibility());
    }

    @Test
    public void clearedFreeTextAnswerIsNotKept() {
        AssessSubject subject = new AssessSubject();
        subject.setName("还有哪些建议？");
        subject.setType("3");
        subject.setItems_(new java.util.ArrayList<>());
        java.util.ArrayList<AssessSubject> subjects = new java.util.ArrayList<>();
        subjects.add(subject);
        Intent intent = intent(AssessSubjectActivity.class).putExtra("assess_train_id", "a1").putExtra("assess_name", "年度培训评估")
                .putExtra("assess_type", "1").putExtra("is_finish", "2").putExtra("subjectList", subjects);
        // With is_finish 2 the input stays editable.
        AssessSubjectActivity a = start(AssessSubjectActivity.class, intent);
        EditText box = a.findViewById(R.id.questionnaire_input);
        // The answer is read back from the test's own subject after each setText; clearing the box
        // must leave an empty answer, not the earlier text.
        box.setText("多安排实操");
        assertEquals("多安排实操", subject.getAnswer_());
        box.setText("");
        assertEquals("", subject.getAnswer_());
    }

    @Test
    public void olderAssessmentFormRefusesAnUnansweredSubmit() {
        java.util.ArrayList<TrainAssess> subjects = new java.util.ArrayList<>();
        // the bean is made only from a Parcel (as the assessment list hands it on)
        TrainAssess subject = TrainAssess.CREATOR.createFromParcel(android.os.Parcel.obtain());
        subject.setId("s1");
        subject.setName("授课老师讲解是否清楚？");
        // Type 6 with an empty item list and no answer set is what the submit check below meets.
        subject.setType(6);
        subject.setItemList(new java.util.ArrayList<>());
        subjects.add(subject);
        Intent intent = intent(AssessInfoActivity.class).putExtra("assess_type", "3").putExtra("assess_train_id", "a1")
                .putExtra("assess_teacher_id", "501").putExtra("is_finish", "2").putExtra("assess_name", "教师评估")
                .putParcelableArrayListExtra("subjectList", subjects);
        AssessInfoActivity a = start(AssessInfoActivity.class, intent);
        assertEquals("教师评估", ((TextView) a.findViewById(R.id.textView1)).getText().toString());
        assertEquals("授课老师讲解是否清楚？", ((TextView) a.findViewById(R.id.questionnaire_subject_content_id)).getText().toString());
        // Submitting with the one subject unanswered must raise the toast and leave the activity
        // open.
        a.findViewById(R.id.submit_survey).performClick();
        assertEquals("未完成评估，不可提交", ShadowToast.getTextOfLatestToast());
        assertTrue(!a.isFinishing());
    }

    @Test
    public void documentViewerOpensAtTheLastPageRead() {
        DocParamBean doc = new DocParamBean();
        doc.setPlay_url("https://student.training.example:18501/material/m1/");
        // pic_count 5 is what pdf_page_id shows, the page total rather than the current page;
        // pic_num 2 is the page index read last.
        doc.setPic_count(5);
        doc.setPic_num(2);
        doc.setLesson_name("安全规程讲义");
        TrainDocImageActivity a = start(TrainDocImageActivity.class, intent(TrainDocImageActivity.class).putExtra("doc_param", doc));
        assertEquals("5", ((TextView) a.findViewById(R.id.pdf_page_id)).getText().toString());
        // page index 2 of 5 read: (2 + 1) / 5 of the way through
        assertEquals(60, ((SeekBar) a.findViewById(R.id.doc_buttom_seekbar)).getProgress());
    }
}
