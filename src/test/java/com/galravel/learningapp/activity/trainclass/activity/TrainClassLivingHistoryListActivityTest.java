/*
 * Walks through the recorded-lives screens on their built-in entries, with no seeded data, using
 * type 2 throughout. The history list shows one entry view and hides the other. A replay opens the
 * player, and the search entry starts the search list with the same type. In the search list, an
 * entry opens the live screen and cancel finishes it.
 */
package com.galravel.learningapp.activity.trainclass.activity;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.view.View;

import com.galravel.learningapp.R;
import com.galravel.learningapp.activity.trainclass.trainplayer.TrainLivingVideoActivity;
import com.galravel.testsupport.AppTest;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

/** Recorded lives (the code's own placeholder entries, no backend): a replay opens the player, the search keeps the mode and opens the live screen. */
@RunWith(RobolectricTestRunner.class)
public class TrainClassLivingHistoryListActivityTest {

    @Before
    public void setUp() {
        // No seeding: the screens under test show their own entries, so the server is only needed
        // for sign-in.
        AppTest.startServer(null);
        AppTest.signIn("student01", "Student@123");
    }

    @After
    public void tearDown() {
        AppTest.stopServer();
    }

    @Test
    public void replayOpensThePlayerAndSearchKeepsTheMode() {
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), TrainClassLivingHistoryListActivity.class);
        // Type 2 is the mode that must come back out of the search intent below.
        intent.putExtra("type", 2);
        TrainClassLivingHistoryListActivity history = Robolectric.buildActivity(TrainClassLivingHistoryListActivity.class, intent).setup().get();
        // With type 2, include is the visible entry and include1 stays hidden.
        assertEquals(View.VISIBLE, history.findViewById(R.id.include).getVisibility());
        assertEquals(View.GONE, history.findViewById(R.id.include1).getVisibility());

        history.findViewById(R.id.include).performClick();
        // The player is launched from the history screen's next started intent; a running player
        // is not finishing.
        TrainLivingVideoActivity player = AppTest.nextStarted(history);
        assertEquals(false, player.isFinishing());

        history.findViewById(R.id.searchView).performClick();
        // The search intent is only inspected here, so its class and its type extra can be
        // asserted before it is opened.
        Intent search = shadowOf(history).getNextStartedActivity();
        assertEquals(TrainClassLivingSearchListActivity.class.getName(), search.getComponent().getClassName());
        assertEquals(2, search.getIntExtra("type", 0));
        TrainClassLivingSearchListActivity list = AppTest.open(search);
        list.findViewById(R.id.include).performClick();
        assertEquals(TrainClassLivingActivity.class.getName(), shadowOf(list).getNextStartedActivity().getComponent().getClassName());
        // Cancel closes the search list itself rather than starting another screen.
        list.findViewById(R.id.search_cancel).performClick();
        assertEquals(true, list.isFinishing());
    }
}
