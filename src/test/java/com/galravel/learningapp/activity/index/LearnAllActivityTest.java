/*
 * Opens the all-courses screen as a student and checks that the course grid lists every stored
 * course. The channel row must hold a leading 全部 entry before the stored knowledge channels.
 * Tapping the third type filter narrows the grid to one document, and tapping that course must
 * start the document screen with its id and name.
 */
package com.galravel.learningapp.activity.index;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.view.View;
import android.widget.GridView;

import com.galravel.learningapp.R;
import com.galravel.learningapp.activity.DocDetailActivity;
import com.galravel.learningapp.bean.commonBean.Knowledge;
import com.galravel.learningapp.bean.commonBean.Learn;
import com.galravel.testsupport.AppTest;

import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import stubserver.Server;

/** All courses (Home → 全部) with the channel row and the type filter; a course opens its screen. */
@RunWith(RobolectricTestRunner.class)
public class LearnAllActivityTest {

    @After
    public void tearDown() {
        AppTest.stopServer();
    }

    @Test
    public void documentFilterListsTheDocumentsAndOneOpens() {
        // Clears LearnIntentUtils' static launcher so this screen is not served one kept from an
        // earlier test in the same Robolectric process.
        LearnTestUser.newProcess();
        AppTest.startServer(null);
        LearnTestUser.signInStudent();
        LearnAllActivity all = AppTest.open(new Intent(RuntimeEnvironment.getApplication(), LearnAllActivity.class));
        GridView courses = all.findViewById(R.id.classify_video);
        AppTest.idleUntil(() -> courses.getAdapter() != null && courses.getAdapter().getCount() == Server.store().all("learns").size());
        GridView channels = all.findViewById(R.id.video_classify_select);
        assertEquals(1 + Server.store().all("knowledge").size(), channels.getAdapter().getCount());
        assertEquals("全部", ((Knowledge) channels.getAdapter().getItem(0)).getName());

        GridView types = all.findViewById(R.id.search_resource_type);
        // the course grid pushes the filters off the test's small screen: lay them out on their own
        types.measure(View.MeasureSpec.makeMeasureSpec(1080, View.MeasureSpec.EXACTLY), View.MeasureSpec.makeMeasureSpec(400, View.MeasureSpec.EXACTLY));
        types.layout(0, 0, 1080, 400);
        types.performItemClick(types.getChildAt(2), 2, 2);   // 文档
        // Filtering reloads asynchronously, so the wait ends only when exactly one course is left.
        AppTest.idleUntil(() -> courses.getAdapter().getCount() == 1);
        assertEquals("设备台账管理手册", ((Learn) courses.getAdapter().getItem(0)).getName_front());

        courses.performItemClick(null, 0, 0);
        Intent next = shadowOf(all).getNextStartedActivity();
        assertEquals(DocDetailActivity.class.getName(), next.getComponent().getClassName());
        assertEquals("103", next.getStringExtra("doc_id"));
        assertEquals("设备台账管理手册", next.getStringExtra("name"));
    }
}
