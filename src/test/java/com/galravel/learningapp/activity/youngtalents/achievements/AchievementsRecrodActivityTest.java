/*
 * Walks one claim through two state changes against the stub server. The record list's first row
 * opens the info screen with applyId 2. The recall button and its dialog set the stored claim's
 * active_type to 0. Reopening the same intent then offers deletion, which removes the record. The
 * order matters because the delete row is only waited for after the recall, and each outcome is
 * read from the server's store rather than from the UI.
 */
package com.galravel.learningapp.activity.youngtalents.achievements;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.view.View;
import android.widget.ListView;

import com.galravel.learningapp.R;
import com.galravel.testsupport.AppTest;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowDialog;

import stubserver.Server;

/** In my claim records, recall a waiting claim, then delete the recalled claim. */
@RunWith(RobolectricTestRunner.class)
public class AchievementsRecrodActivityTest {

    @Before
    public void setUp() {
        // student02's waiting claim 2 of the sample data
        AppTest.startServer(null);
    }

    @After
    public void tearDown() {
        AppTest.stopServer();
    }

    /**
     * Waits for the button because it appears only after the info screen has loaded the claim. It
     * confirms through the latest dialog's positive button and returns once the activity finishes,
     * which the test takes as the request having completed.
     */
    private static void confirm(AchievementsInfoActivity info, int button) {
        AppTest.idleUntil(() -> info.findViewById(button).isShown());
        info.findViewById(button).performClick();
        ShadowDialog.getLatestDialog().findViewById(R.id.dialog_positive).performClick();
        AppTest.idleUntil(info::isFinishing);
    }

    @Test
    public void recallThenDeleteAWaitingClaim() {
        AppTest.signIn("student02", "Student@456");
        AchievementsRecrodActivity records = Robolectric.buildActivity(AchievementsRecrodActivity.class).setup().get();
        ListView waiting = records.findViewById(R.id.listView);
        AppTest.idleUntil(() -> waiting.getAdapter() != null && waiting.getAdapter().getCount() == 1);

        shadowOf(waiting).performItemClick(0);
        Intent open = shadowOf(records).getNextStartedActivity();
        assertEquals("2", open.getStringExtra("applyId"));
        confirm(AppTest.open(open), R.id.toCancel);
        assertEquals(0, Server.store().get("ytApplies", "2").get("active_type").getAsInt());

        // The same intent is reused, so a fresh info screen loads the claim in its recalled state,
        // where the delete row becomes visible.
        AchievementsInfoActivity recalled = AppTest.open(open);
        AppTest.idleUntil(() -> recalled.findViewById(R.id.llDelete).getVisibility() == View.VISIBLE);
        confirm(recalled, R.id.toDelete);
        assertNull(Server.store().get("ytApplies", "2"));
    }
}
