/*
 * Tests `CollectFragment` hosted in a bare `FragmentActivity`: it lists the signed-in user's
 * collected banks of one type and lets one be un-collected. Two collect records are seeded for
 * user 1, on banks 1 and 3. Only one row is expected for type "1". Tapping that row's collect
 * button must remove the bank 1 record on the server and leave the other.
 */
package com.galravel.examine.activity;

import static org.junit.Assert.assertEquals;

import android.view.View;
import android.widget.TextView;

import androidx.fragment.app.FragmentActivity;
import androidx.recyclerview.widget.RecyclerView;

import com.galravel.learningapp.R;
import com.galravel.testsupport.AppTest;

import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

import stubserver.Json;
import stubserver.Server;

/** The fragment version of the collected banks: the user's collected banks of one type; un-collecting one. */
@RunWith(RobolectricTestRunner.class)
public class CollectFragmentTest {

    @After
    public void tearDown() {
        AppTest.stopServer();
    }

    @Test
    public void listsTheCollectedBanksOfItsTypeAndUncollectsOne() {
        // The seeding lambda runs before sign-in, so these rows are present when the fragment's
        // first request reaches the server.
        AppTest.startServer(s -> {
            s.insert("tikuCollects", "{\"userId\":\"1\",\"tikuId\":\"1\",\"time\":\"2026-12-01 08:00:00\"}");
            s.insert("tikuCollects", "{\"userId\":\"1\",\"tikuId\":\"3\",\"time\":\"2026-12-02 08:00:00\"}");
        });
        AppTest.signIn("student01", "Student@123");
        FragmentActivity host = Robolectric.buildActivity(FragmentActivity.class).setup().get();
        CollectFragment banks = CollectFragment.getInstance("1");
        // `commitNow` attaches the fragment synchronously, so `getView()` is non-null on the next
        // line.
        host.getSupportFragmentManager().beginTransaction().add(android.R.id.content, banks).commitNow();
        RecyclerView list = banks.getView().findViewById(R.id.recycler_view);
        // Of the two seeded collects, only one row is expected under type "1".
        AppTest.idleUntil(() -> list.getAdapter().getItemCount() == 1);
        // `measure(0, 0)` passes unspecified specs; the following layout at 1000×2000 is what
        // gives the list its first child.
        list.measure(0, 0);
        list.layout(0, 0, 1000, 2000);
        View row = list.getChildAt(0);
        // The expected name is read from the stub's `tikus` record for bank 1 rather than written
        // out, so it follows the seed data.
        assertEquals(Json.str(Server.store().get("tikus", "1"), "name"), ((TextView) row.findViewById(R.id.name_tv)).getText().toString());
        // A collected bank's button reads "取消收藏", the un-collect action.
        assertEquals("取消收藏", ((TextView) row.findViewById(R.id.collect_tv)).getText().toString());
        row.findViewById(R.id.collect_tv).performClick();
        // Waiting on the bank 1 record disappearing, then counting one left, shows that only the
        // tapped bank's collect was removed.
        AppTest.idleUntil(() -> Server.store().find("tikuCollects", c -> "1".equals(Json.str(c, "tikuId"))).isEmpty());
        assertEquals(1, Server.store().all("tikuCollects").size());
    }
}
