/*
 * Opens the older information list as a signed-in student and checks that it shows the server's
 * articles. It expects at most ten rows, and the first row's title must name exactly one stored
 * article.
 */
package com.galravel.learningapp.activity.information;

import static org.junit.Assert.assertEquals;

import android.content.Intent;
import android.widget.ListView;

import com.galravel.learningapp.R;
import com.galravel.testsupport.AppTest;

import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import stubserver.Server;

/** The older information list (no screen of the app opens it). */
@RunWith(RobolectricTestRunner.class)
public class InformationIndexActivityTest {

    @After
    public void tearDown() {
        AppTest.stopServer();
    }

    @Test
    public void listsTheServersInformation() {
        AppTest.startServer(null);
        AppTest.signIn("student01", "Student@123");
        InformationIndexActivity a = AppTest.open(new Intent(RuntimeEnvironment.getApplication(), InformationIndexActivity.class));
        ListView list = a.findViewById(R.id.information_index_list);
        AppTest.idleUntil(() -> list.getAdapter() != null && list.getAdapter().getCount() > 0);
        // The expected count caps the store's article total at ten, the most rows this list shows
        // here.
        assertEquals(Math.min(10, Server.store().all("informations").size()), list.getAdapter().getCount());
        // The row is inflated through getView with no convertView, so its title can be read
        // without laying out the list.
        android.view.View row = list.getAdapter().getView(0, null, list);
        String title = ((android.widget.TextView) row.findViewById(R.id.index_information_title)).getText().toString();
        assertEquals(1, Server.store().find("informations", i -> title.equals(stubserver.Json.str(i, "title"))).size());
    }
}
