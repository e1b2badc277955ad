/*
 * Seeds an article whose title contains the keyword and searches for 安全 from the search screen. It
 * checks the number of results and that tapping the first one opens the article's H5 page with its
 * id.
 */
package com.galravel.learningapp.activity.information;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.widget.EditText;
import android.widget.ListView;

import com.galravel.learningapp.R;
import com.galravel.learningapp.activity.ResourceH5WebViewActivity;
import com.galravel.learningapp.activity.index.LearnTestUser;
import com.galravel.learningapp.bean.information.Information;
import com.galravel.testsupport.AppTest;

import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

/** Searching the news by keyword; a found article opens as its page. */
@RunWith(RobolectricTestRunner.class)
public class InformationSearchActivityTest {

    @After
    public void stop() {
        AppTest.stopServer();
    }

    @Test
    public void keywordFindsMatchingArticles() {
        AppTest.startServer(s -> s.insert("informations",
                "{\"id\":\"410\",\"title\":\"安全月活动总结\",\"type\":2,\"formattype\":\"1\",\"pub_time\":\"2026-12-11 08:00:00\"}"));
        LearnTestUser.signInStudent();

        InformationSearchActivity search = Robolectric.buildActivity(InformationSearchActivity.class).setup().get();
        ((EditText) search.findViewById(R.id.search_index_edit)).setText("安全");
        search.findViewById(R.id.search_img_btn).performClick();
        ListView results = search.findViewById(R.id.search_result_lists);
        // Results load from the server after the click, so the test polls until the adapter has
        // rows.
        AppTest.idleUntil(() -> results.getAdapter() != null && results.getAdapter().getCount() > 0);

        // "公司召开安全生产工作会议" (sample) and the new one; "什么是状态检修" does not match
        assertEquals(2, results.getAdapter().getCount());
        // The seeded article is expected first, ahead of the sample article, so tapping position 0
        // below opens id 410.
        assertEquals("410", ((Information) results.getAdapter().getItem(0)).getId());
        results.performItemClick(null, 0, 0);
        // The start intent is read from the search activity's queue, and its resource id must
        // match the tapped article.
        Intent article = shadowOf(search).getNextStartedActivity();
        assertEquals(ResourceH5WebViewActivity.class.getName(), article.getComponent().getClassName());
        assertEquals("410", article.getStringExtra("resource_id"));
    }
}
