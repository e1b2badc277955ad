/*
 * Exercises the apprenticeship screens against the stub server, first as a trainee and then as a
 * tutor. Each test signs in, builds a screen from an intent that carries the plan id, and waits
 * with AppTest.idleUntil for asynchronous loads before acting. The private helpers stand in for
 * the user's fingers and for the gallery. They lay out RecyclerView rows by hand so view holders
 * exist, confirm pickers by clicking their OK text, deliver picked files through onActivityResult,
 * and read private fields by reflection to tell when an upload is done. Each test checks its
 * results in the server store or in the latest toast.
 */
package com.galravel.learningapp.activity.newtypeapprentice.activity;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.galravel.learningapp.R;
import com.galravel.learningapp.activity.newtypeapprentice.fragment.ToAuditFragment;
import com.galravel.testsupport.AppTest;
import com.google.gson.JsonObject;
import com.zhihu.matisse.Matisse;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowToast;

import java.io.File;
import java.lang.reflect.Method;
import java.nio.file.Files;
import java.util.ArrayList;

import stubserver.Json;
import stubserver.Server;

/** The new-type apprenticeship, trainee and tutor side. */
@RunWith(RobolectricTestRunner.class)
public class ApprenticeJobsTest {

    @Before
    public void setUp() {
        // The tests use the server's existing seed data, and each test changes only the records it
        // needs.
        AppTest.startServer(null);
    }

    @After
    public void tearDown() {
        AppTest.stopServer();
    }

    /** The plan list opens the plan with the trainee's info and credits; a registered trainee reaches the training path. */
    @Test
    public void traineeSeesPlanInfoAndCredits() {
        AppTest.signIn("student02", "Student@456");
        NewTypeHomeActivity home = Robolectric.buildActivity(NewTypeHomeActivity.class,
                new Intent(RuntimeEnvironment.getApplication(), NewTypeHomeActivity.class)).setup().get();
        RecyclerView list = home.findViewById(R.id.recycler_home);
        // Exactly one plan is expected for this trainee once the asynchronous load finishes.
        AppTest.idleUntil(() -> list.getAdapter().getItemCount() == 1);
        // The click target is the row's child lin, not the row itself.
        clickChild(list, 0, R.id.lin);

        NewTypeMessageActivity plan = AppTest.nextStarted(home);
        assertEquals("1", plan.getIntent().getStringExtra("planId"));
        AppTest.idleUntil(() -> "王芳".equals(text(plan, R.id.tv_name)));
        assertEquals("维修电工", text(plan, R.id.tv_zygz));
        assertEquals("24分", text(plan, R.id.tv_dsh_credit));
        assertEquals("16分", text(plan, R.id.tv_yhd_credit));

        // Before clicking the training entry, the test waits until the screen's private flags
        // field, read by reflection, turns true.
        AppTest.idleUntil(() -> Boolean.TRUE.equals(field(plan, "flags")));
        plan.findViewById(R.id.lin_train).performClick();
        Intent next = shadowOf(plan).getNextStartedActivity();
        assertEquals(PlanTrainingActivity.class.getName(), next.getComponent().getClassName());
    }

    /** A trainee fills in the student-status form with documents and submits it for audit. */
    @Test
    public void traineeRegistersStudentStatus() throws Exception {
        AppTest.signIn("student01", "Student@123");
        Intent start = new Intent(RuntimeEnvironment.getApplication(), NewtypeStudentStatusRegisterActivity.class).putExtra("planId", "1");
        NewtypeStudentStatusRegisterActivity form = Robolectric.buildActivity(NewtypeStudentStatusRegisterActivity.class, start).setup().get();
        // Waiting for the name means the form has loaded the trainee's existing data before any
        // field is filled in.
        AppTest.idleUntil(() -> "李明".equals(text(form, R.id.tv_name1)));

        ((EditText) form.findViewById(R.id.edit_specialty)).setText("机电一体化");
        ((EditText) form.findViewById(R.id.edit_school)).setText("成都工业职业技术学院");
        ((EditText) form.findViewById(R.id.edit_sbnum)).setText("SB1001");
        // Each picker is opened and its first entry confirmed. The expected texts are what those
        // first entries hold for this seed data.
        pickFirst(form, R.id.lin_xueli);
        assertEquals("高中", text(form, R.id.edit_xueli));
        pickFirst(form, R.id.lin_pyzy);
        assertEquals("电工", text(form, R.id.tv_pyzy));
        // The work type picker relies on its private list being filled, so the test waits for that
        // list after choosing the major.
        AppTest.idleUntil(() -> !((java.util.List<?>) field(form, "workTypeAndMajorList")).isEmpty());
        pickFirst(form, R.id.lin_pygz);
        assertEquals("维修电工", text(form, R.id.tv_pygz));
        // Each of the three date rows opens a picker, and the train_dinnernum_sure button confirms
        // it with its preset value.
        for (int lin : new int[]{R.id.lin_worktime, R.id.lin_startime, R.id.lin_endtime}) {
            form.findViewById(lin).performClick();
            form.findViewById(R.id.train_dinnernum_sure).performClick();
        }
        RecyclerView certs = form.findViewById(R.id.recycler_grid_certificate);
        // Request code 23 must be the code the form uses for the certificate grid. The grid holds
        // two items once the picture has been handed over.
        pick(form, 23, picture("diploma"));
        AppTest.idleUntil(() -> certs.getAdapter().getItemCount() == 2);
        // These are the private fields that hold each uploaded picture's path. The picture at
        // index i goes with request code 24 + i, so the order of the fields and the codes must
        // match.
        String[] fields = {"sfzImagez", "sfzImagef", "ldhtImagez", "ldhtImagef"};
        for (int i = 0; i < fields.length; i++) {
            String field = fields[i];
            pick(form, 24 + i, picture(field));
            // The loop variable field is a fresh effectively-final local, so the lambda can
            // capture it while i cannot be captured. A non-null value shows that the upload has
            // finished.
            AppTest.idleUntil(() -> field(form, field) != null);
        }
        form.findViewById(R.id.tv_submit).performClick();
        AppTest.idleUntil(form::isFinishing);

        assertEquals("提交成功", ShadowToast.getTextOfLatestToast());
        JsonObject trainee = Server.store().get("apprenticeTrainees", "1");
        // The stored trainee has reviewStatus 1 and keeps the picked work type and major as ids,
        // 11 and 10, rather than as their names.
        assertEquals("1", Json.str(trainee, "reviewStatus"));
        assertEquals("机电一体化", Json.str(trainee, "major"));
        assertEquals("11", Json.str(trainee, "workType"));
        assertEquals("10", Json.str(trainee, "trainingMajor"));
        assertTrue(Json.str(trainee, "idCardProsImgs").startsWith("/upload/"));
        // The contract images are stored as one comma-separated string holding two paths.
        assertEquals(2, Json.str(trainee, "laborContractImags").split(",").length);
    }

    /** A registered trainee changes the work type without choosing the major again. */
    @Test
    public void registeredTraineeChangesWorkType() {
        // Setting work type 12 on trainee 2 before the screen opens makes the form start with that
        // work type already shown.
        Server.store().get("apprenticeTrainees", "2").addProperty("workType", "12");
        AppTest.signIn("student02", "Student@456");
        Intent start = new Intent(RuntimeEnvironment.getApplication(), NewtypeStudentStatusRegisterActivity.class).putExtra("planId", "1");
        NewtypeStudentStatusRegisterActivity form = Robolectric.buildActivity(NewtypeStudentStatusRegisterActivity.class, start).setup().get();
        AppTest.idleUntil(() -> "高压电工".equals(text(form, R.id.tv_pygz)));
        AppTest.idleUntil(() -> !((java.util.List<?>) field(form, "workTypeAndMajorList")).isEmpty());
        // The work type is picked again directly from the loaded list, without choosing the major
        // first.
        pickFirst(form, R.id.lin_pygz);
        assertEquals("维修电工", text(form, R.id.tv_pygz));
    }

    /** The bonus credits page of the plan opens in the web view; the credits screen shows the credits. */
    @Test
    public void traineeOpensBonusCreditsAndCredits() {
        AppTest.signIn("student02", "Student@456");
        Intent start = new Intent(RuntimeEnvironment.getApplication(), NewTypeMessageActivity.class).putExtra("planId", "1");
        NewTypeMessageActivity plan = Robolectric.buildActivity(NewTypeMessageActivity.class, start).setup().get();
        plan.findViewById(R.id.lin_award).performClick();
        Activity web = AppTest.nextStarted(plan);
        // The web screen's last loaded URL shows that the bonus credits page receives the plan id
        // as a query parameter.
        String url = shadowOf((android.webkit.WebView) web.findViewById(R.id.public_webview)).getLastLoadedUrl();
        assertEquals("http://training-host.example:18430/xtstatic/BonusCredits?planId=1", url);

        plan.findViewById(R.id.lin_credit).performClick();
        NewTypeLookActivity look = AppTest.nextStarted(plan);
        // The credits screen loads its own data, so the test waits for the credit text before it
        // checks the name.
        AppTest.idleUntil(() -> "24分".equals(text(look, R.id.tv_dsh_credit)));
        assertEquals("王芳", text(look, R.id.tv_name));
    }

    /** A quarterly on-site training record with plan document and training log is submitted. */
    @Test
    public void traineeSubmitsQuarterlyTrainingRecord() throws Exception {
        AppTest.signIn("student02", "Student@456");
        Intent start = new Intent(RuntimeEnvironment.getApplication(), SceneTrainActivityEditActivity.class)
                .putExtra("planId", "1").putExtra("type", 0);
        SceneTrainActivityEditActivity edit = Robolectric.buildActivity(SceneTrainActivityEditActivity.class, start).setup().get();
        // Year and quarter both take the first entries of their pickers. The year is checked
        // against the store below.
        pickFirst(edit, R.id.tv_year);
        pickFirst(edit, R.id.tv_jidu);
        ((TextView) edit.findViewById(R.id.tv_classtime)).setText("16");
        RecyclerView plans = edit.findViewById(R.id.recycler_grid_mssjhs);
        RecyclerView logs = edit.findViewById(R.id.recycler_grid_pxrz);
        // Request codes 23 and 25 feed the plan document grid and the training log grid. Each grid
        // grows to two items once its picture has been added.
        pick(edit, 23, picture("plan"));
        AppTest.idleUntil(() -> plans.getAdapter().getItemCount() == 2);
        pick(edit, 25, picture("log"));
        AppTest.idleUntil(() -> logs.getAdapter().getItemCount() == 2);
        edit.findViewById(R.id.tv_submit).performClick();
        AppTest.idleUntil(edit::isFinishing);

        assertEquals("提交成功", ShadowToast.getTextOfLatestToast());
        // The record is found by trainee 2 and by a year that is the current year minus ten, which
        // is what the first entry of the year picker must yield.
        String year = (java.util.Calendar.getInstance().get(java.util.Calendar.YEAR) - 10) + "";
        JsonObject rec = Server.store().find("apprenticeAssess", r -> "2".equals(Json.str(r, "traineeId")) && year.equals(Json.str(r, "year"))).get(0);
        // The first quarter entry is stored as term 1, and the entered hours are stored as
        // trainHour.
        assertEquals("1", Json.str(rec, "term"));
        assertEquals("16", Json.str(rec, "trainHour"));
        assertEquals("1", Json.str(rec, "reviewStatus"));
        assertTrue(Json.str(rec, "planDocument").startsWith("/upload/"));
    }

    /** A pending record is recalled from the training records and goes back to saved; a reviewed one shows its credits. */
    @Test
    public void traineeRecallsPendingRecord() {
        AppTest.signIn("student02", "Student@456");
        Intent start = new Intent(RuntimeEnvironment.getApplication(), TrainRecordActivity.class).putExtra("planId", "1");
        TrainRecordActivity records = Robolectric.buildActivity(TrainRecordActivity.class, start).setup().get();
        // The records screen holds two ToAuditFragment instances that share the same list id. The
        // first holds the record that can be recalled.
        ToAuditFragment pending = (ToAuditFragment) records.getSupportFragmentManager().getFragments().get(0);
        RecyclerView list = pending.getView().findViewById(R.id.recycler_audit);
        AppTest.idleUntil(() -> list.getAdapter().getItemCount() == 1);
        clickChild(list, 0, R.id.chehui);
        // The recall button opens a confirmation dialog, and findText searches that dialog's views
        // for the visible button with this text.
        findText(lastDialogRoot(), "撤回").performClick();
        AppTest.idleUntil(() -> "撤回成功".equals(ShadowToast.getTextOfLatestToast()));
        // Recalling sets record 1's reviewStatus back to 0 in the store.
        assertEquals("0", Json.str(Server.store().get("apprenticeAssess", "1"), "reviewStatus"));

        // The second fragment loads its list on its own, and its single row opens the details
        // screen.
        ToAuditFragment reviewed = (ToAuditFragment) records.getSupportFragmentManager().getFragments().get(1);
        RecyclerView done = reviewed.getView().findViewById(R.id.recycler_audit);
        AppTest.idleUntil(() -> done.getAdapter().getItemCount() == 1);
        clickChild(done, 0, R.id.lin);
        AuditDetailsActivity details = AppTest.nextStarted(records);
        AppTest.idleUntil(() -> "本项学分:85分".equals(text(details, R.id.tv_fenshu)));
    }

    /** The tutor opens a plan, a trainee and a pending record, and submits the score. */
    @Test
    public void tutorScoresTrainingRecord() {
        AppTest.signIn("teacher01", "Teacher@123");
        MaintainGradeActivity plans = Robolectric.buildActivity(MaintainGradeActivity.class,
                new Intent(RuntimeEnvironment.getApplication(), MaintainGradeActivity.class)).setup().get();
        RecyclerView trainees = plans.findViewById(R.id.recycler);
        // Two trainee rows are expected, and the second one is opened by clicking the whole row.
        AppTest.idleUntil(() -> trainees.getAdapter().getItemCount() == 2);
        clickRow(trainees, 1);
        MaintainGradeMessageActivity trainee = AppTest.nextStarted(plans);
        RecyclerView recs = trainee.findViewById(R.id.recycler);
        AppTest.idleUntil(() -> recs.getAdapter().getItemCount() == 2);
        // Clicking the first record row opens the scoring screen for that record.
        clickRow(recs, 0);

        MaintainGradeSubmitActivity score = AppTest.nextStarted(trainee);
        ((EditText) score.findViewById(R.id.edit_grade)).setText("88");
        score.findViewById(R.id.tv_submit).performClick();
        AppTest.idleUntil(score::isFinishing);
        assertEquals("提交成功", ShadowToast.getTextOfLatestToast());
        JsonObject rec = Server.store().get("apprenticeAssess", "1");
        // Submitting 88 stores it as achievementScore and moves record 1 to reviewStatus 3.
        assertEquals("3", Json.str(rec, "reviewStatus"));
        assertEquals("88", Json.str(rec, "achievementScore"));
    }

    // ---- helpers: what the user's fingers and the gallery do ----

    private static String text(Activity a, int id) {
        // Throws ClassCastException if the id is not a TextView, and NullPointerException if the
        // view is missing.
        return ((TextView) a.findViewById(id)).getText().toString();
    }

    /**
     * Measures and lays out the view by hand at an exact width of 1080 px and a height of at most
     * 4000 px. This makes a RecyclerView bind its visible rows, so
     * findViewHolderForAdapterPosition can return them.
     */
    private static void layout(View v) {
        v.measure(View.MeasureSpec.makeMeasureSpec(1080, View.MeasureSpec.EXACTLY),
                View.MeasureSpec.makeMeasureSpec(4000, View.MeasureSpec.AT_MOST));
        v.layout(0, 0, 1080, v.getMeasuredHeight());
    }

    private static void clickChild(RecyclerView list, int position, int childId) {
        // Scrolling before layout brings the position into the bound rows. Without this step, a
        // row outside the laid-out area has no view holder and the lookup returns null.
        list.scrollToPosition(position);
        layout(list);
        list.findViewHolderForAdapterPosition(position).itemView.findViewById(childId).performClick();
    }

    /**
     * Works like clickChild but clicks the row's item view itself, for lists that listen on the
     * whole row.
     */
    private static void clickRow(RecyclerView list, int position) {
        list.scrollToPosition(position);
        layout(list);
        list.findViewHolderForAdapterPosition(position).itemView.performClick();
    }

    /** Opens the picker of the view and confirms its first entry. */
    private static void pickFirst(Activity a, int viewId) {
        a.findViewById(viewId).performClick();
        // The search starts from the activity's content root, so the picker's OK text must be a
        // view inside the activity's own hierarchy.
        findText(a.findViewById(android.R.id.content), "OK").performClick();
    }

    /** What the screen keeps of an answer it got (the uploaded path of a picture). */
    private static Object field(Activity a, String name) {
        // getDeclaredField looks only in the activity's own class, so a field inherited from a
        // superclass is not found. Reflection failures are rethrown as AssertionError, which fails
        // the test without a checked exception.
        try {
            java.lang.reflect.Field f = a.getClass().getDeclaredField(name);
            f.setAccessible(true);
            return f.get(a);
        } catch (ReflectiveOperationException e) {
            throw new AssertionError(e);
        }
    }

    private static View findText(View root, String text) {
        // A TextView matches only if its text equals the string exactly and it is shown, so hidden
        // copies of the same label are skipped.
        if (root instanceof TextView && text.contentEquals(((TextView) root).getText()) && root.isShown()) {
            return root;
        }
        if (root instanceof ViewGroup) {
            ViewGroup g = (ViewGroup) root;
            // Children are searched from last to first, so a later-added match wins over an
            // earlier one with the same text.
            for (int i = g.getChildCount() - 1; i >= 0; i--) {
                View v = findText(g.getChildAt(i), text);
                if (v != null) {
                    return v;
                }
            }
        }
        // Returns null when nothing matches. Callers click the result directly, so a missing label
        // surfaces as a NullPointerException.
        return null;
    }

    private static View lastDialogRoot() {
        // Takes the decor view of the most recently shown dialog, so findText can search the
        // dialog's buttons.
        return org.robolectric.shadows.ShadowDialog.getLatestDialog().getWindow().getDecorView();
    }

    private static File picture(String name) throws Exception {
        // Creates a temporary file with a .jpg suffix and a few fixed bytes of content.
        // deleteOnExit removes it when the JVM ends.
        File f = File.createTempFile(name, ".jpg");
        Files.write(f.toPath(), new byte[]{(byte) 0xFF, (byte) 0xD8, (byte) 0xFF, (byte) 0xD9});
        f.deleteOnExit();
        return f;
    }

    /** The gallery (Matisse) hands the picked files back to the screen. */
    private static void pick(Activity a, int requestCode, File... files) throws Exception {
        // Builds the result intent the way the gallery returns one: a string list of absolute
        // paths under Matisse's selection-path key.
        ArrayList<String> paths = new ArrayList<>();
        for (File f : files) {
            paths.add(f.getAbsolutePath());
        }
        Intent data = new Intent().putStringArrayListExtra(Matisse.EXTRA_RESULT_SELECTION_PATH, paths);
        // onActivityResult is protected on Activity, so it is looked up there and made accessible,
        // and invoke then runs the screen's own override. The request code must be the one the
        // screen uses for the target picker slot.
        Method m = Activity.class.getDeclaredMethod("onActivityResult", int.class, int.class, Intent.class);
        m.setAccessible(true);
        m.invoke(a, requestCode, Activity.RESULT_OK, data);
    }
}
