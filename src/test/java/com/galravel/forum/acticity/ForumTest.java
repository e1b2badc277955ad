/*
 * Robolectric tests that drive the forum screens against the stubserver Server and then read its
 * store collections to check what each screen sent. Every test starts an activity through start,
 * clicks its views, and hands AppTest.idleUntil a condition on the adapters or the store before
 * asserting. RecyclerView rows are reached through row, which forces a layout so view holders
 * exist. Pager pages are found by walking the fragment manager in pageList and waiting. setUp runs
 * before each test, starting the server and signing student01 in, and tearDown stops the server
 * afterwards.
 */
package com.galravel.forum.acticity;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.net.Uri;
import android.view.View;
import android.widget.EditText;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.galravel.learningapp.R;
import com.galravel.testsupport.AppTest;
import com.google.gson.JsonObject;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowActivity;

import java.io.File;
import java.nio.file.Files;
import java.util.List;

import stubserver.Json;
import stubserver.Server;

/**
 * Follow a column, a column's questions and chosen answers, like an answer, comment on
 * an answer and like the comment, ask a question as a draft then publish it with a picture,
 * questions awaiting my answer, answered, then among my answers, a column's specialists.
 */
@RunWith(RobolectricTestRunner.class)
public class ForumTest {

    @Before
    public void setUp() {
        // A null argument passes no store edits, so these tests run on the server's default data;
        // the sign-in on the next line needs the server already running.
        AppTest.startServer(null);
        // Records that the screens write for this session carry userId "1", which the tests assert
        // against.
        AppTest.signIn("student01", "Student@123");
    }

    @After
    public void tearDown() {
        // Paired with the startServer call in setUp, so each test gets its own server.
        AppTest.stopServer();
    }

    /**
     * Builds an explicit Intent for cls on the application context and copies only the extras of
     * the caller's Intent onto it. Callers therefore build a bare Intent just as a holder of
     * extras. Robolectric's setup() takes the activity through create, start and resume before it
     * is returned.
     */
    private static <T extends Activity> T start(Class<T> cls, Intent extras) {
        Intent i = new Intent(RuntimeEnvironment.getApplication(), cls);
        // A null argument gives an activity with no extras, as followsAColumn uses.
        if (extras != null) {
            i.putExtras(extras);
        }
        return Robolectric.buildActivity(cls, i).setup().get();
    }

    /**
     * Returns the item view at an adapter position of a RecyclerView. It measures and lays the
     * list out at exactly 1080 by 1920 first, so that view holders are created and bound. Without
     * the layout, findViewHolderForAdapterPosition returns null and itemView throws. The same
     * happens for a position that does not fit in that height.
     */
    private static View row(RecyclerView list, int position) {
        list.measure(View.MeasureSpec.makeMeasureSpec(1080, View.MeasureSpec.EXACTLY), View.MeasureSpec.makeMeasureSpec(1920, View.MeasureSpec.EXACTLY));
        list.layout(0, 0, 1080, 1920);
        return list.findViewHolderForAdapterPosition(position).itemView;
    }

    @Test
    public void followsAColumn() {
        ColumnActivity a = start(ColumnActivity.class, null);
        RecyclerView list = a.findViewById(R.id.recycler_column);
        // column 1, which student01 follows already, is not offered
        AppTest.idleUntil(() -> list.getAdapter() != null && list.getAdapter().getItemCount() == 1);
        // Clicks the follow control on the single offered row, which is column 2, as the next
        // check shows.
        row(list, 0).findViewById(R.id.tv_attention).performClick();
        AppTest.idleUntil(() -> !Server.store().find("forumFollows", f -> "2".equals(Json.str(f, "columnId"))).isEmpty());
        // get(0) is safe here because the wait on the line above only ends once the follow record
        // exists.
        assertEquals("1", Json.str(Server.store().find("forumFollows", f -> "2".equals(Json.str(f, "columnId"))).get(0), "userId"));
    }

    @Test
    public void likesAnAnswer() {
        // The username extra is given as an empty string, not left out.
        Intent extras = new Intent().putExtra("questionId", "1").putExtra("username", "");
        QuestionDetailsActivity a = start(QuestionDetailsActivity.class, extras);
        RecyclerView answers = a.findViewById(R.id.recycler_answer);
        AppTest.idleUntil(() -> answers.getAdapter() != null && answers.getAdapter().getItemCount() == 1);
        // The title comes from question 1, loaded by the screen after it starts.
        assertEquals("高处作业需要哪些防护？", ((TextView) a.findViewById(R.id.tv_title)).getText().toString());
        row(answers, 0).findViewById(R.id.lin_zan).performClick();
        // Exactly one like record may exist, so a second like sent by the same click would fail
        // this check.
        AppTest.idleUntil(() -> Server.store().all("forumLikes").size() == 1);
        assertEquals("1", Json.str(Server.store().all("forumLikes").get(0), "userId"));
    }

    @Test
    public void asksAsDraftThenPublishesWithPicture() throws Exception {
        // drafts "0" opens the editor for a new question in column 1.
        Intent extras = new Intent().putExtra("type", "0").putExtra("columnId", "1").putExtra("drafts", "0");
        PublishQuestionActivity a = start(PublishQuestionActivity.class, extras);
        ((EditText) a.findViewById(R.id.et_title)).setText("配电柜如何定期检查？");
        // Saving the draft finishes the activity, so the wait on isFinishing marks the point at
        // which the draft has reached the server.
        a.findViewById(R.id.tv_save_draft).performClick();
        AppTest.idleUntil(a::isFinishing);
        // The draft is looked up by its title, because its id is assigned by the server.
        List<JsonObject> drafts = Server.store().find("forumQuestions", q -> "配电柜如何定期检查？".equals(Json.str(q, "title")));
        assertEquals(1, drafts.size());
        // Json.str gives the field as a string, so parseBoolean turns "true" into true; a missing
        // field gives false and fails.
        assertTrue(Boolean.parseBoolean(Json.str(drafts.get(0), "draft")));
        // The server-side id is kept to reopen this draft and to read it back after publishing.
        String id = Json.str(drafts.get(0), "id");

        // drafts "1" together with the questionId makes the editor load the stored draft instead
        // of starting empty.
        Intent reopen = new Intent().putExtra("type", "0").putExtra("columnId", "1").putExtra("drafts", "1").putExtra("questionId", id);
        PublishQuestionActivity b = start(PublishQuestionActivity.class, reopen);
        EditText title = b.findViewById(R.id.et_title);
        // The title field is filled only after the draft has loaded from the server.
        AppTest.idleUntil(() -> "配电柜如何定期检查？".equals(title.getText().toString()));
        b.findViewById(R.id.tv_add_img).performClick();
        // The add-image click starts an activity for a result. Its Intent is captured here so the
        // result can be delivered against it.
        ShadowActivity.IntentForResult pick = shadowOf(b).getNextStartedActivityForResult();
        File photo = File.createTempFile("panel", ".jpg");
        // A temporary file with a .jpg suffix holding four fixed bytes serves as the picked
        // picture.
        Files.write(photo.toPath(), new byte[]{(byte) 0xFF, (byte) 0xD8, (byte) 0xFF, (byte) 0xD9});
        // Delivers RESULT_OK with the file's Uri as data, as a picker returning to the editor
        // would.
        shadowOf(b).receiveResult(pick.intent, Activity.RESULT_OK, new Intent().setData(Uri.fromFile(photo)));
        TextView count = b.findViewById(R.id.tv_img_count);
        // The image counter starting with "1" shows that one picture is attached.
        AppTest.idleUntil(() -> count.getText().toString().startsWith("1"));
        b.findViewById(R.id.tv_publish).performClick();
        AppTest.idleUntil(b::isFinishing);
        // The same id is read back: publishing updates the draft record rather than adding a new
        // one.
        JsonObject q = Server.store().get("forumQuestions", id);
        assertFalse(Boolean.parseBoolean(Json.str(q, "draft")));
        // The img field must hold a path containing "/upload/", so the picture was uploaded before
        // the question was published.
        assertTrue(Json.str(q, "img").contains("/upload/"));
    }

    @Test
    public void commentsOnAnAnswer() {
        // oprUser and title are passed together with the answer id, as the answer screen expects.
        Intent extras = new Intent().putExtra("answerId", "1").putExtra("oprUser", "5").putExtra("title", "高处作业需要哪些防护？");
        LookAnswerActivity a = start(LookAnswerActivity.class, extras);
        ((EditText) a.findViewById(R.id.edit_comment)).setText("补充一点：检查安全带的挂点。");
        a.findViewById(R.id.send).performClick();
        // The wait is on exactly one comment record, and the assertions that follow read that
        // record.
        AppTest.idleUntil(() -> Server.store().all("forumComments").size() == 1);
        JsonObject c = Server.store().all("forumComments").get(0);
        assertEquals("1", Json.str(c, "userId"));
        assertEquals("补充一点：检查安全带的挂点。", Json.str(c, "content"));
        // The list id is used exactly as the layout declares it.
        RecyclerView comments = a.findViewById(R.id.recycler_commert);
        AppTest.idleUntil(() -> comments.getAdapter() != null && comments.getAdapter().getItemCount() == 1);

        // a like of the comment is counted when the thread is read again, not shown as a reply
        row(comments, 0).findViewById(R.id.lin_zan).performClick();
        // The like of a comment is written to forumReplies, not forumLikes.
        AppTest.idleUntil(() -> Server.store().all("forumReplies").size() == 1);
        // A second activity built with the same extras loads the thread again from the server.
        RecyclerView again = start(LookAnswerActivity.class, extras).findViewById(R.id.recycler_commert);
        AppTest.idleUntil(() -> again.getAdapter() != null && again.getAdapter().getItemCount() == 1);
        View comment = row(again, 0);
        assertEquals("1", ((TextView) comment.findViewById(R.id.tv_zan)).getText().toString());
        assertEquals(View.GONE, comment.findViewById(R.id.recycler).getVisibility());
    }

    @Test
    public void showsColumnSpecialists() {
        // teacherIds is passed as an empty string.
        SpecialistActivity a = start(SpecialistActivity.class, new Intent().putExtra("columnId", "1").putExtra("teacherIds", ""));
        RecyclerView list = a.findViewById(R.id.recycler_specialist);
        AppTest.idleUntil(() -> list.getAdapter() != null && list.getAdapter().getItemCount() == 1);
        // column 1's one teacher
        assertEquals("王老师", ((TextView) row(list, 0).findViewById(R.id.tv_title)).getText().toString());
    }

    /** The list of the pager's page that is an instance of the class. */
    private static RecyclerView pageList(androidx.appcompat.app.AppCompatActivity a, Class<?> page, int listId, int n) {
        // Walks the attached fragments and picks the first one that is an instance of page and
        // already has a view. Returns that page's list once it holds exactly n items, or as soon
        // as it exists when n is negative. Returns null otherwise, so the helper can serve
        // directly as an idleUntil condition.
        for (androidx.fragment.app.Fragment f : a.getSupportFragmentManager().getFragments()) {
            if (page.isInstance(f) && f.getView() != null) {
                RecyclerView list = f.getView().findViewById(listId);
                if (n < 0 || (list.getAdapter() != null && list.getAdapter().getItemCount() == n)) {
                    return list;
                }
            }
        }
        return null;
    }

    @Test
    public void browsesColumnQuestionsAndChosenAnswers() {
        ColumnSecondActivity a = start(ColumnSecondActivity.class, new Intent().putExtra("id", "1").putExtra("title", "安全生产"));
        // Both pages use the same list id, so the fragment class is what tells the question page
        // from the chosen-answers page.
        AppTest.idleUntil(() -> pageList(a, com.galravel.forum.fragment.QuestionFragment.class, R.id.recycler_question, 1) != null);
        AppTest.idleUntil(() -> pageList(a, com.galravel.forum.fragment.QuestionChoicenessFragment.class, R.id.recycler_question, 1) != null);
        // the column's question, and among the chosen answers that question with its chosen answer
        View question = row(pageList(a, com.galravel.forum.fragment.QuestionFragment.class, R.id.recycler_question, 1), 0);
        assertEquals("高处作业需要哪些防护？", ((TextView) question.findViewById(R.id.tv_title)).getText().toString());
        // The chosen-answers row shows the question's title in tv_title and the chosen answer's
        // text in tv_content.
        View chosen = row(pageList(a, com.galravel.forum.fragment.QuestionChoicenessFragment.class, R.id.recycler_question, 1), 0);
        assertEquals("高处作业需要哪些防护？", ((TextView) chosen.findViewById(R.id.tv_title)).getText().toString());
        assertEquals("系好安全带，设置防护栏和安全网。", ((TextView) chosen.findViewById(R.id.tv_content)).getText().toString());
    }

    @Test
    public void answersAQuestionAwaitingMyAnswer() {
        // Opens the screen for column 1; the wait on the next line passes only when the page for
        // type "2" lists exactly one question.
        MyContentActivity a = start(MyContentActivity.class, new Intent().putExtra("columnId", "1"));
        AppTest.idleUntil(() -> waiting(a, 1));
        // drafts "0" writes a new answer to question 1 rather than reopening a draft.
        Intent write = new Intent().putExtra("title", "高处作业需要哪些防护？").putExtra("questionId", "1").putExtra("drafts", "0");
        WriteAnswerActivity w = start(WriteAnswerActivity.class, write);
        ((EditText) w.findViewById(R.id.et_content)).setText("作业前检查脚手架和安全网。");
        w.findViewById(R.id.tv_publish).performClick();
        AppTest.idleUntil(w::isFinishing);
        // Two answers to question 1: the one already in the default data plus the one just
        // published.
        assertEquals(2, Server.store().find("forumAnswers", x -> "1".equals(Json.str(x, "questionId"))).size());
        MyContentActivity again = start(MyContentActivity.class, new Intent().putExtra("columnId", "1"));
        // Reopening the screen reloads its pages; the my-answers page must then list exactly one
        // item.
        AppTest.idleUntil(() -> pageList(again, com.galravel.forum.fragment.MyContentAnswerFragment.class, R.id.recycler_content, 1) != null);
        assertTrue(Server.store().find("forumAnswers", x -> "1".equals(Json.str(x, "userId"))).size() == 1);
    }

    /** Whether the "awaiting my answer" page (MyContentFragment of type 2) lists n questions. */
    private static boolean waiting(MyContentActivity a, int n) {
        // Looks for the first MyContentFragment whose arguments carry type "2" and that has a
        // view. The count check decides the result at that first match, even when it fails.
        // Returns false when no such page exists yet, for example before the pager has created it.
        for (androidx.fragment.app.Fragment f : a.getSupportFragmentManager().getFragments()) {
            if (f instanceof com.galravel.forum.fragment.MyContentFragment && f.getArguments() != null
                    && "2".equals(f.getArguments().getString("type")) && f.getView() != null) {
                RecyclerView list = f.getView().findViewById(R.id.recycler_content);
                return list.getAdapter() != null && list.getAdapter().getItemCount() == n;
            }
        }
        return false;
    }
}
