/*
 * Covers the reviewer flow over the waiting claims in the stub store. The list screen loads the
 * claims of the reviewer's company, and tapping a row opens the review page for that claim's
 * applyId. The tests approve or reject through the page's dialogs, wait until the page finishes,
 * and then read the stored claim. The last test approves one of two waiting claims and checks that
 * the page moves on to the other with the first claim's fields hidden. openTheWaitingClaim relies
 * on the default data holding exactly one waiting claim, the one with id "2".
 */
package com.galravel.learningapp.activity.youngtalents.achievements;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.app.Dialog;
import android.content.Intent;
import android.os.Looper;
import android.view.View;
import android.widget.EditText;
import android.widget.ListView;
import android.widget.TextView;

import com.galravel.learningapp.R;
import com.galravel.testsupport.AppTest;
import com.google.gson.JsonArray;
import com.google.gson.JsonObject;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowDialog;

import stubserver.Json;
import stubserver.Server;

/** A reviewer opens the waiting claims of the company and approves one. */
@RunWith(RobolectricTestRunner.class)
public class AchievementsExamineActivityTest {

    @Before
    public void setUp() {
        // the sample data's waiting claim 2 (student02's 硕士研究生) in the reviewer's company
        AppTest.startServer(null);
    }

    @After
    public void tearDown() {
        AppTest.stopServer();
    }

    /** The reviewer's list of waiting claims; the only one, tapped, opens its review page. */
    private static AchievementsExamineinfoActivity openTheWaitingClaim() {
        AppTest.signIn("reviewer01", "Review@123");
        Intent start = new Intent(RuntimeEnvironment.getApplication(), AchievementsExamineActivity.class).putExtra("title", "业绩审核");
        AchievementsExamineActivity list = Robolectric.buildActivity(AchievementsExamineActivity.class, start).setup().get();
        ListView rows = list.findViewById(R.id.listView);
        // Exactly one row means claim 2 is the only waiting claim the reviewer sees.
        AppTest.idleUntil(() -> rows.getAdapter() != null && rows.getAdapter().getCount() == 1);

        shadowOf(rows).performItemClick(0);
        AchievementsExamineinfoActivity info = AppTest.nextStarted(list);
        // The review page must be opened for claim 2 through the applyId extra.
        assertEquals("2", info.getIntent().getStringExtra("applyId"));
        return info;
    }

    @Test
    public void approvingTheLastWaitingClaimClosesTheReview() {
        AchievementsExamineinfoActivity info = openTheWaitingClaim();
        // Approving asks for confirmation first, and dialog_positive confirms it.
        info.findViewById(R.id.topass).performClick();
        ShadowDialog.getLatestDialog().findViewById(R.id.dialog_positive).performClick();
        // With no claim left waiting, the page finishes after the approval.
        AppTest.idleUntil(info::isFinishing);

        JsonObject claim = Server.store().get("ytApplies", "2");
        // Approval stores active_type 3.
        assertEquals(3, claim.get("active_type").getAsInt());
        JsonArray tasks = claim.getAsJsonArray("taskList");
        // The approval appends a taskList entry, and its last entry must carry the reviewer's
        // name.
        assertEquals("孙审核", tasks.get(tasks.size() - 1).getAsJsonObject().get("applyname").getAsString());
    }

    @Test
    public void rejectingAClaimSendsTheReasonTypedOnTheSheet() {
        AchievementsExamineinfoActivity info = openTheWaitingClaim();
        info.findViewById(R.id.toreject).performClick();
        // Idle so the reason sheet is shown before it is looked up.
        shadowOf(Looper.getMainLooper()).idle();
        Dialog sheet = ShadowDialog.getLatestDialog();
        ((EditText) sheet.findViewById(R.id.share_input)).setText("证明材料不全");
        sheet.findViewById(R.id.send_info_send_image_txt).performClick();
        AppTest.idleUntil(info::isFinishing);
        // The stored rejection_reason must be exactly the typed text.
        assertEquals("证明材料不全", Json.str(Server.store().get("ytApplies", "2"), "rejection_reason"));
    }

    @Test
    public void theNextClaimAfterAnApprovalShowsOnlyItsOwnRows() {
        // a newer waiting patent claim (name and number) of 周新, in the reviewer's company too
        Server.store().insert("ytApplies", "{\"id\":\"72\",\"userid\":\"6\",\"per_id\":\"111\",\"name\":\"一种绝缘子检测方法\","
                + "\"code\":\"ZL202610000123\",\"img\":\"\",\"thumbnail\":\"\",\"submit_time\":\"2026-05-01 09:00:00\",\"active_type\":1,\"taskList\":[]}");
        AppTest.signIn("reviewer01", "Review@123");
        Intent start = new Intent(RuntimeEnvironment.getApplication(), AchievementsExamineActivity.class).putExtra("title", "业绩审核");
        ActivityController<AchievementsExamineActivity> controller = Robolectric.buildActivity(AchievementsExamineActivity.class, start).setup();
        AchievementsExamineActivity list = controller.get();
        ListView rows = list.findViewById(R.id.listView);
        // Two rows: claim 72 and claim 2. The wait on the name below shows that row 0 opens claim
        // 72.
        AppTest.idleUntil(() -> rows.getAdapter() != null && rows.getAdapter().getCount() == 2);
        shadowOf(rows).performItemClick(0);
        AchievementsExamineinfoActivity info = AppTest.nextStarted(list);
        TextView name = info.findViewById(R.id.tv_name);
        AppTest.idleUntil(() -> "一种绝缘子检测方法".equals(name.getText().toString()));

        info.findViewById(R.id.topass).performClick();
        ShadowDialog.getLatestDialog().findViewById(R.id.dialog_positive).performClick();
        TextView year = info.findViewById(R.id.tv_yeartime);
        // After an approval the page loads the next waiting claim instead of finishing. The year
        // text of claim 2 appearing shows it has loaded.
        AppTest.idleUntil(() -> "2025年度".equals(year.getText().toString()));   // 王芳's 硕士研究生 is next
        controller.destroy();   // the list leaves the event bus, which later tests use
        // Claim 2 has no name or number, so the fields shown for claim 72 must now be hidden
        // rather than left over.
        assertEquals(View.GONE, info.findViewById(R.id.nameLayout).getVisibility());
        assertEquals(View.GONE, info.findViewById(R.id.codeLayout).getVisibility());
    }
}
