/*
 * Drives the reset-password screen with Robolectric against the stubserver server, which is
 * started for each test and stopped after it. A manager signs in and the screen loads the user
 * list. A search then narrows the list to one row, and that row's buttons either reset the
 * password or open the edit screen. Each outcome is checked in the server's store, not only on
 * screen: the stored password must be the MD5 of the reset value, and the edited ERP field must
 * replace the user's code.
 */
package com.galravel.learningapp.activity;

import static org.junit.Assert.assertEquals;

import android.content.Intent;
import android.view.View;
import android.view.inputmethod.EditorInfo;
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
import org.robolectric.shadows.ShadowToast;

import stubserver.Aes;
import stubserver.Json;
import stubserver.Server;

/** The user administrator finds a user, resets the password and edits the user's details. */
@RunWith(RobolectricTestRunner.class)
public class ResetPasswordActivityTest {

    @After
    public void tearDown() {
        // Stopping here means no server or store state from one test is left running into the
        // next.
        AppTest.stopServer();
    }

    /**
     * Waits for the first load to show more than one row before searching, so that a later count
     * of exactly 1 can only come from the search. The name must match exactly one user. The row is
     * tapped before its view holder is read, and the returned view is the one at adapter position
     * 0.
     */
    private View findUserRow(ResetPasswordActivity a, String name) {
        EditText search = a.findViewById(R.id.edit);
        RecyclerView list = a.findViewById(R.id.recycler);
        AppTest.idleUntil(() -> list.getAdapter() != null && list.getAdapter().getItemCount() > 1);
        search.setText(name);
        // The search runs through the IME search action, as the keyboard's search key would
        // trigger it.
        search.onEditorAction(EditorInfo.IME_ACTION_SEARCH);
        AppTest.idleUntil(() -> list.getAdapter().getItemCount() == 1);
        // Tapping the row makes its action buttons the ones looked up on the returned view.
        SignedIn.tapRow(list, 0);
        return list.findViewHolderForAdapterPosition(0).itemView;
    }

    @Test
    public void resetsTheFoundUsersPassword() {
        SignedIn.server(null);
        SignedIn.as("manager01", "Manager@123");
        ResetPasswordActivity a = AppTest.open(new Intent(RuntimeEnvironment.getApplication(), ResetPasswordActivity.class));
        findUserRow(a, "李明").findViewById(R.id.tv_resetpassword).performClick();
        AppTest.idleUntil(() -> "重置成功".equals(ShadowToast.getTextOfLatestToast()));
        // User "1" is the record the search found. After a reset its password is the MD5 of the
        // default and is_update_password is "1".
        com.google.gson.JsonObject user = Server.store().get("users", "1");
        assertEquals(Aes.md5("Reset@1234"), Json.str(user, "password"));
        assertEquals("1", Json.str(user, "is_update_password"));
    }

    @Test
    public void savesTheEditedDetails() {
        SignedIn.server(null);
        SignedIn.as("manager01", "Manager@123");
        ResetPasswordActivity a = AppTest.open(new Intent(RuntimeEnvironment.getApplication(), ResetPasswordActivity.class));
        findUserRow(a, "王芳").findViewById(R.id.tv_amend).performClick();
        // The edit button starts AmendMessageActivity, and nextStarted builds that screen from the
        // started intent so its fields can be filled in.
        AmendMessageActivity amend = AppTest.nextStarted(a);
        ((EditText) amend.findViewById(R.id.edit_erp)).setText("ERP0002");
        amend.findViewById(R.id.tv_submit).performClick();
        AppTest.idleUntil(() -> "修改成功".equals(ShadowToast.getTextOfLatestToast()));
        // The ERP field is saved on the server as the user's code field.
        assertEquals("ERP0002", Json.str(Server.store().get("users", "2"), "code"));
    }

    /** A search that finds nobody empties the list, so no row of the earlier result is left to tap. */
    @Test
    public void searchWithoutMatchEmptiesTheList() {
        SignedIn.server(null);
        SignedIn.as("manager01", "Manager@123");
        ResetPasswordActivity a = AppTest.open(new Intent(RuntimeEnvironment.getApplication(), ResetPasswordActivity.class));
        EditText search = a.findViewById(R.id.edit);
        RecyclerView list = a.findViewById(R.id.recycler);
        // Waits for the full list, then lays it out so rows exist as child views. Without a layout
        // pass the list has no children, and the final count of zero would prove nothing.
        AppTest.idleUntil(() -> list.getAdapter() != null && list.getAdapter().getItemCount() > 1);
        layOut(list);
        search.setText("无此用户");
        search.onEditorAction(EditorInfo.IME_ACTION_SEARCH);
        // An empty result gives no item count to wait for, so the test waits for the screen to
        // finish loading instead.
        AppTest.idleUntilLoaded(a);
        // A second layout pass removes child views for rows the adapter no longer holds. Counting
        // children rather than adapter items shows that no earlier row is left on screen to tap.
        layOut(list);
        assertEquals(0, list.getChildCount());
    }

    /**
     * Forces a measure and layout with exact 1080×1920 specs, so the list binds and attaches the
     * rows that fit.
     */
    private static void layOut(RecyclerView list) {
        list.measure(View.MeasureSpec.makeMeasureSpec(1080, View.MeasureSpec.EXACTLY),
                View.MeasureSpec.makeMeasureSpec(1920, View.MeasureSpec.EXACTLY));
        list.layout(0, 0, 1080, 1920);
    }
}
