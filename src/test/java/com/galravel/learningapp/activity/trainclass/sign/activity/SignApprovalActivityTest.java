/*
 * Covers a teacher approving and rejecting the one pending make-up sign-in request of class "101".
 * openApprovals signs in and opens SignApprovalActivity. pending and pendingFragmentView read the
 * view of the first fragment, which holds the pending list and the submit button. Approving must
 * set audit "201" to status "3" and add an attendance row for user "1" on the requested day.
 * Rejecting must set status "4", keep the typed reason and add no attendance row.
 */
package com.galravel.learningapp.activity.trainclass.sign.activity;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.app.Dialog;
import android.content.Intent;
import android.widget.EditText;

import androidx.recyclerview.widget.RecyclerView;

import com.galravel.learningapp.R;
import com.galravel.learningapp.activity.trainclass.manger.SignedIn;
import com.galravel.testsupport.AppTest;

import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

import stubserver.Json;
import stubserver.Server;

/** A class teacher approves or rejects the make-up sign-in requests of a class. */
@RunWith(RobolectricTestRunner.class)
public class SignApprovalActivityTest {

    @After
    public void tearDown() {
        AppTest.stopServer();
    }

    private SignApprovalActivity openApprovals() {
        SignedIn.server(null);
        SignedIn.as("teacher01", "Teacher@123");
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), SignApprovalActivity.class);
        intent.putExtra("trainclass_id", "101");
        return AppTest.open(intent);
    }

    private static RecyclerView pending(SignApprovalActivity a) {
        // Relies on the pending list being the first fragment the activity holds.
        return a.getSupportFragmentManager().getFragments().get(0).getView().findViewById(R.id.recycler);
    }

    @Test
    public void approvingARequestCountsTheMakeUpSignIn() {
        SignApprovalActivity a = openApprovals();
        RecyclerView list = pending(a);
        // Waits until the one pending request has loaded.
        AppTest.idleUntil(() -> list.getAdapter() != null && list.getAdapter().getItemCount() == 1);
        SignedIn.tapRow(list, 0);
        // The submit button sits in the fragment's view, not in the tapped row.
        pendingFragmentView(a).findViewById(R.id.tv_submit_sign).performClick();
        Dialog dialog = ShadowDialog.getLatestDialog();
        // tv_button in this dialog approves; the reject test uses tv_cancle in the same dialog
        // instead.
        dialog.findViewById(R.id.tv_button).performClick();
        AppTest.idleUntil(() -> "已通过".equals(ShadowToast.getTextOfLatestToast()));

        assertEquals("3", Json.str(Server.store().get("attendanceAudits", "201"), "auditStatus"));
        assertEquals(1, Server.store().find("attendance", r -> "1".equals(Json.str(r, "userId"))
                && "2026-12-14".equals(Json.str(r, "signdate"))).size());
    }

    @Test
    public void rejectingARequestKeepsTheReason() {
        SignApprovalActivity a = openApprovals();
        RecyclerView list = pending(a);
        AppTest.idleUntil(() -> list.getAdapter() != null && list.getAdapter().getItemCount() == 1);
        SignedIn.tapRow(list, 0);
        pendingFragmentView(a).findViewById(R.id.tv_submit_sign).performClick();
        ShadowDialog.getLatestDialog().findViewById(R.id.tv_cancle).performClick();
        // Tapping tv_cancle opens SignatureRejectActivity, where the reason is entered.
        SignatureRejectActivity reject = AppTest.nextStarted(a);
        ((EditText) reject.findViewById(R.id.edit_signature)).setText("照片不清晰");
        reject.findViewById(R.id.tv_reject).performClick();
        AppTest.idleUntil(() -> "已驳回".equals(ShadowToast.getTextOfLatestToast()));

        assertEquals("4", Json.str(Server.store().get("attendanceAudits", "201"), "auditStatus"));
        assertEquals("照片不清晰", Json.str(Server.store().get("attendanceAudits", "201"), "rejectReason"));
        // An empty attendance table shows that rejecting adds no sign-in record.
        assertEquals(0, Server.store().all("attendance").size());
    }

    /**
     * Same lookup as pending, stopping at the fragment's root view.
     */
    private static android.view.View pendingFragmentView(SignApprovalActivity a) {
        return a.getSupportFragmentManager().getFragments().get(0).getView();
    }
}
