package com.galravel.learningapp.activity.youngtalents.achievements;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.widget.ListView;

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
import org.robolectric.shadows.ShadowDialog;

import stubserver.Server;

/** H5: a reviewer opens the waiting claims of the company and approves one. */
@RunWith(RobolectricTestRunner.class)
public class AchievementsExamineActivityTest {

    @Before
    public void setUp() {
        AppTest.startServer(store -> store.insert("ytApplies", "{\"id\":\"50\",\"userid\":\"2\",\"per_id\":\"211\",\"year\":2025,"
                + "\"img\":\"\",\"thumbnail\":\"\",\"submit_time\":\"2026-04-01 09:00:00\",\"active_type\":1,\"taskList\":[]}"));
    }

    @After
    public void tearDown() {
        AppTest.stopServer();
    }

    @Test
    public void approvingTheLastWaitingClaimClosesTheReview() {
        AppTest.signIn("reviewer01", "Review@123");
        Intent start = new Intent(RuntimeEnvironment.getApplication(), AchievementsExamineActivity.class).putExtra("title", "业绩审核");
        AchievementsExamineActivity list = Robolectric.buildActivity(AchievementsExamineActivity.class, start).setup().get();
        ListView rows = list.findViewById(R.id.listView);
        AppTest.idleUntil(() -> rows.getAdapter() != null && rows.getAdapter().getCount() == 1);

        shadowOf(rows).performItemClick(0);
        AchievementsExamineinfoActivity info = AppTest.nextStarted(list);
        assertEquals("50", info.getIntent().getStringExtra("applyId"));
        info.findViewById(R.id.topass).performClick();
        ShadowDialog.getLatestDialog().findViewById(R.id.dialog_positive).performClick();
        AppTest.idleUntil(info::isFinishing);

        JsonObject claim = Server.store().get("ytApplies", "50");
        assertEquals(3, claim.get("active_type").getAsInt());
        JsonArray tasks = claim.getAsJsonArray("taskList");
        assertEquals("孙审核", tasks.get(tasks.size() - 1).getAsJsonObject().get("applyname").getAsString());
    }
}
