/*
 * Tests the forum drafts screen for column 1. Page 0 lists answer drafts and page 1 question
 * drafts, and each list shows only the signed-in user's own drafts. Drafts are created through the
 * write screen or seeded on the stub server. They are then checked on the list, reopened for
 * editing, published, deleted, and reloaded after a pause and resume. `myDrafts` reads the server
 * side to find record ids and confirm what was changed.
 */
package com.galravel.forum.acticity;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.view.View;
import android.widget.EditText;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.galravel.learningapp.R;
import com.galravel.learningapp.activity.trainclass.manger.SignedIn;
import com.galravel.testsupport.AppTest;
import com.google.gson.JsonObject;

import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;

import java.util.List;

import stubserver.Json;
import stubserver.Server;

/** Drafts of a column (the column's menu → 草稿箱): listed, reopened, published and deleted. */
@RunWith(RobolectricTestRunner.class)
public class DraftsActivityTest {

    @After
    public void tearDown() {
        AppTest.stopServer();
    }

    /** The drafts of column 1 as the column's menu opens them; page 0 回答, page 1 提问. */
    private static RecyclerView draftList(int page, int rows) {
        // Each call builds a fresh drafts screen, then waits until the chosen page's list holds
        // exactly the expected number of rows.
        Intent i = new Intent(RuntimeEnvironment.getApplication(), DraftsActivity.class).putExtra("columnId", "1");
        DraftsActivity a = Robolectric.buildActivity(DraftsActivity.class, i).setup().get();
        RecyclerView list = SignedIn.page(a, page).findViewById(R.id.recycler_content);
        AppTest.idleUntil(() -> list.getAdapter().getItemCount() == rows);
        return list;
    }

    /**
     * Lays out at 1080×1920 before fetching the holder, so rows exist after the adapter changes;
     * calling it again refreshes the row views.
     */
    private static View row(RecyclerView list, int position) {
        list.measure(View.MeasureSpec.makeMeasureSpec(1080, View.MeasureSpec.EXACTLY), View.MeasureSpec.makeMeasureSpec(1920, View.MeasureSpec.EXACTLY));
        list.layout(0, 0, 1080, 1920);
        return list.findViewHolderForAdapterPosition(position).itemView;
    }

    @Test
    public void answerDraftIsSavedListedReopenedAndDeleted() {
        AppTest.startServer(null);
        AppTest.signIn("student01", "Student@123");
        Intent write = new Intent(RuntimeEnvironment.getApplication(), WriteAnswerActivity.class)
                .putExtra("questionId", "1").putExtra("title", "高处作业需要哪些防护？");
        WriteAnswerActivity w = Robolectric.buildActivity(WriteAnswerActivity.class, write).setup().get();
        ((EditText) w.findViewById(R.id.et_content)).setText("先检查安全带和护栏。");
        w.findViewById(R.id.tv_save_draft).performClick();
        // Saving a draft finishes the write screen once the server accepts it, so `isFinishing`
        // marks the draft as stored.
        AppTest.idleUntil(w::isFinishing);

        // One answer draft is expected on page 0, the one just saved.
        RecyclerView list = draftList(0, 1);
        View draft = row(list, 0);
        assertEquals("高处作业需要哪些防护？", ((TextView) draft.findViewById(R.id.tv_title)).getText().toString());
        assertEquals("先检查安全带和护栏。", ((TextView) draft.findViewById(R.id.tv_content)).getText().toString());
        // The draft's server id is read from the store so the reopen intent and the deletion can
        // be checked against it.
        String id = Json.str(myDrafts("forumAnswers").get(0), "id");

        draft.findViewById(R.id.all).performClick();
        // The list's context is the drafts activity, which started the editor intent.
        Intent reopen = shadowOf((Activity) list.getContext()).getNextStartedActivity();
        assertEquals(id, reopen.getStringExtra("answerId"));
        WriteAnswerActivity again = AppTest.open(reopen);
        EditText text = again.findViewById(R.id.et_content);
        // The reopened editor loads the draft asynchronously, so the text is awaited rather than
        // read at once.
        AppTest.idleUntil(() -> "先检查安全带和护栏。".equals(text.getText().toString()));

        row(list, 0).findViewById(R.id.tv_delete).performClick();
        AppTest.idleUntil(() -> list.getAdapter().getItemCount() == 0);
        // Deleting from the list removes the record from the server, not just the row.
        assertNull(Server.store().get("forumAnswers", id));
    }

    @Test
    public void questionDraftsArePublishedOrDeletedFromTheList() {
        // Drafts 31 and 32 belong to user 1 and 33 to user 2, all in column 1, so only the first
        // two are listed for student01.
        AppTest.startServer(store -> {
            store.insert("forumQuestions", "{\"id\":\"31\",\"columnId\":\"1\",\"userId\":\"1\",\"title\":\"动火证怎么办理？\",\"contentStr\":\"\","
                    + "\"img\":\"\",\"type\":\"0\",\"draft\":true,\"oprTime\":\"2026-12-05 09:00:00\"}");
            store.insert("forumQuestions", "{\"id\":\"32\",\"columnId\":\"1\",\"userId\":\"1\",\"title\":\"受限空间需要几人监护？\",\"contentStr\":\"\","
                    + "\"img\":\"\",\"type\":\"0\",\"draft\":true,\"oprTime\":\"2026-12-06 09:00:00\"}");
            store.insert("forumQuestions", "{\"id\":\"33\",\"columnId\":\"1\",\"userId\":\"2\",\"title\":\"别人的草稿\",\"contentStr\":\"\","
                    + "\"img\":\"\",\"type\":\"0\",\"draft\":true,\"oprTime\":\"2026-12-06 10:00:00\"}");
        });
        AppTest.signIn("student01", "Student@123");
        RecyclerView list = draftList(1, 2);
        String first = Json.str(myDrafts("forumQuestions").get(0), "id");

        // Publishing the first row drops it from the drafts list, and deleting the remaining one
        // empties it.
        row(list, 0).findViewById(R.id.tv_submit).performClick();
        AppTest.idleUntil(() -> list.getAdapter().getItemCount() == 1);
        row(list, 0).findViewById(R.id.tv_delete).performClick();
        AppTest.idleUntil(() -> list.getAdapter().getItemCount() == 0);

        // Of user 1's two drafts, one survives as published (draft false) and the deleted one is
        // gone; user 2's draft 33 is untouched.
        List<JsonObject> left = Server.store().find("forumQuestions", q -> "1".equals(Json.str(q, "userId"))
                && ("31".equals(Json.str(q, "id")) || "32".equals(Json.str(q, "id"))));
        assertEquals(1, left.size());
        assertFalse(Boolean.parseBoolean(Json.str(left.get(0), "draft")));
        assertTrue(Boolean.parseBoolean(Json.str(Server.store().get("forumQuestions", "33"), "draft")));
    }

    @Test
    public void draftsLoadedPastThePageAreNotRepeatedOnReturn() {
        AppTest.startServer(store -> {
            // Eleven question drafts, ids 41 to 51, are seeded so a first page of 10 leaves one
            // for a second page.
            for (int n = 41; n <= 51; n++) {
                store.insert("forumQuestions", "{\"id\":\"" + n + "\",\"columnId\":\"1\",\"userId\":\"1\",\"title\":\"草稿" + n + "\",\"contentStr\":\"\","
                        + "\"img\":\"\",\"type\":\"0\",\"draft\":true,\"oprTime\":\"2026-12-06 09:00:00\"}");
            }
        });
        AppTest.signIn("student01", "Student@123");
        Intent i = new Intent(RuntimeEnvironment.getApplication(), DraftsActivity.class).putExtra("columnId", "1");
        ActivityController<DraftsActivity> screen = Robolectric.buildActivity(DraftsActivity.class, i).setup();
        RecyclerView list = SignedIn.page(screen.get(), 1).findViewById(R.id.recycler_content);
        AppTest.idleUntil(() -> list.getAdapter().getItemCount() == 10);

        // scrolling to the end loads the second page
        list.scrollBy(0, 100000);
        // 10 from the first page plus the 1 remaining on the second.
        AppTest.idleUntil(() -> list.getAdapter().getItemCount() == 11);

        // back from the editor: the list starts again from the first page
        screen.pause().resume();
        // The count returns to 10, not 21, so the reload replaces the list instead of appending
        // the first page again.
        AppTest.idleUntil(() -> list.getAdapter().getItemCount() == 10);
    }

    /**
     * Filters a stub collection to user 1's records whose `draft` field parses as true.
     */
    private static List<JsonObject> myDrafts(String coll) {
        return Server.store().find(coll, o -> "1".equals(Json.str(o, "userId")) && Boolean.parseBoolean(Json.str(o, "draft")));
    }
}
