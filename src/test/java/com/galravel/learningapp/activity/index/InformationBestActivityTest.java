/*
 * Seeds one extra news article on the stub server, signs a student in and opens the featured news
 * list through Robolectric. Once the adapter holds the search header plus three articles, the test
 * taps two rows. For each tap it reads the queued start intent to check which screen opens and
 * with which resource id.
 */
package com.galravel.learningapp.activity.index;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.widget.ListView;

import com.galravel.learningapp.R;
import com.galravel.learningapp.activity.ResourceH5WebViewActivity;
import com.galravel.learningapp.activity.baike.BaikeWebViewActivity;
import com.galravel.testsupport.AppTest;

import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

/** The news list from the featured home page, an article opened by its type. */
@RunWith(RobolectricTestRunner.class)
public class InformationBestActivityTest {

    /**
     * Stops the stub server after each test so the next test starts its own.
     */
    @After
    public void stop() {
        AppTest.stopServer();
    }

    @Test
    public void newsListOpensEachArticleByItsType() {
        AppTest.startServer(s -> s.insert("informations",
                "{\"id\":\"409\",\"title\":\"检修周报\",\"type\":2,\"formattype\":\"1\",\"pub_time\":\"2026-12-09 08:00:00\"}"));
        LearnTestUser.signInStudent();

        InformationBestActivity news = Robolectric.buildActivity(InformationBestActivity.class).setup().get();
        ListView list = news.findViewById(R.id.information_index_list);
        // row 0 is the search header; the articles follow, newest first
        AppTest.idleUntil(() -> list.getAdapter() != null && list.getAdapter().getCount() == 4);

        // Position 1 is the seeded article, the newest, whose type 2 is expected to open the H5
        // resource page.
        list.performItemClick(null, 1, 1);
        Intent resource = shadowOf(news).getNextStartedActivity();
        assertEquals(ResourceH5WebViewActivity.class.getName(), resource.getComponent().getClassName());
        assertEquals("409", resource.getStringExtra("resource_id"));

        // getNextStartedActivity removes the intent it returns, so this second call reads only the
        // start caused by this click.
        list.performItemClick(null, 2, 2);
        Intent baike = shadowOf(news).getNextStartedActivity();
        assertEquals(BaikeWebViewActivity.class.getName(), baike.getComponent().getClassName());
        assertEquals("402", baike.getStringExtra("resource_id"));
        assertNotNull(AppTest.open(baike));
    }
}
