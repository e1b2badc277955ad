/*
 * Robolectric tests for the encyclopedia screens and the quiz game, against a stub server started
 * for each test with a signed-in student. The index, category and search screens are driven
 * through their grids or lists. Entries are located by title with entryAt, and taps are checked
 * through the next started intent. The page screen is followed to its loaded HTML and to the read
 * counter in the store. The game is checked by finding its WebView and firing the page-finished
 * callback by hand.
 */
package com.galravel.learningapp.activity.baike;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.webkit.WebView;
import android.widget.EditText;
import android.widget.GridView;
import android.widget.ListView;

import com.galravel.learningapp.R;
import com.galravel.learningapp.bean.usesr.User;
import com.galravel.learningapp.global.GlobalApplication;
import com.galravel.testsupport.AppTest;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowWebView;

import stubserver.Json;
import stubserver.Server;

/** The encyclopedia, its search, and the quiz game. */
@RunWith(RobolectricTestRunner.class)
public class BaikeJobsTest {

    /**
     * Every test needs both the server and a signed-in user before any activity is built.
     */
    @Before
    public void setUp() {
        AppTest.startServer(null);
        AppTest.signIn("student01", "Student@123");
    }

    @After
    public void tearDown() {
        AppTest.stopServer();
    }

    /** The encyclopedia lists the newest entries; tapping one opens its page, which counts a read. */
    @Test
    public void browseAndReadEntry() {
        BaiKeIndexActivity index = Robolectric.buildActivity(BaiKeIndexActivity.class,
                new Intent(RuntimeEnvironment.getApplication(), BaiKeIndexActivity.class)).setup().get();
        GridView grid = index.findViewById(R.id.baike_index_gridList);
        // Waits for this entry to appear rather than for a count, since the index holds other
        // entries too.
        AppTest.idleUntil(() -> entryAt(grid.getAdapter(), "变压器巡检") >= 0);
        int first = entryAt(grid.getAdapter(), "变压器巡检");
        // Pins the grid's order: 安全电压 must sit exactly two places after 变压器巡检.
        assertEquals(first + 2, entryAt(grid.getAdapter(), "安全电压"));
        grid.performItemClick(null, first, first);

        Intent next = shadowOf(index).getNextStartedActivity();
        assertEquals(BaikeWebViewActivity.class.getName(), next.getComponent().getClassName());
        // resource_id carries the entry's id as a string, here entry 3.
        assertEquals("3", next.getStringExtra("resource_id"));
        BaikeWebViewActivity page = AppTest.open(next);
        ShadowWebView web = shadowOf((WebView) page.findViewById(R.id.shop_index_webview));
        // The page hands its HTML to loadDataWithBaseURL after its fetch returns, so the test
        // idles until the shadow records that call.
        AppTest.idleUntil(() -> web.getLastLoadDataWithBaseURL() != null);
        assertTrue(web.getLastLoadDataWithBaseURL().data.contains("变压器巡检"));
        assertTrue(web.getLastLoadDataWithBaseURL().data.contains("油温、油位"));
        // Opening the page raises the stored views count of entry 3; 6 is the expected value after
        // this one read.
        assertEquals("6", Json.str(Server.store().get("baike", "3"), "views"));
    }

    /** The category screen shows the first ten entries; pulling up the footer appends the next page. */
    @Test
    public void classifyLoadsTheNextPage() {
        // Ten more entries in type 1; create_time grows with i, so 电工常识1 is the oldest of the ten.
        for (int i = 1; i <= 10; i++) {
            Server.store().insert("baike", "{\"id\":\"" + (100 + i) + "\",\"typeid\":\"1\",\"title\":\"电工常识" + i
                    + "\",\"brief\":\"\",\"pic\":\"\",\"content\":\"\",\"create_time\":\"2025-12-" + (10 + i) + " 09:00:00\",\"views\":0}");
        }
        BaiKeClassifyActivity classify = Robolectric.buildActivity(BaiKeClassifyActivity.class,
                new Intent(RuntimeEnvironment.getApplication(), BaiKeClassifyActivity.class)).setup().get();
        GridView grid = classify.findViewById(R.id.classify_baike);
        AppTest.idleUntil(() -> grid.getAdapter() != null && grid.getAdapter().getCount() == 10);
        // The oldest seeded entry is not on the first page of ten, so that page holds newer
        // entries first.
        assertEquals(-1, entryAt(grid.getAdapter(), "电工常识1"));
        // Calls the footer handler directly instead of simulating a pull gesture.
        classify.onFooterLoad(classify.findViewById(R.id.baike_classify_refresh));
        // Thirteen in all means the second page added three entries, with 电工常识1 last at index 12.
        AppTest.idleUntil(() -> grid.getAdapter().getCount() == 13);
        assertEquals(12, entryAt(grid.getAdapter(), "电工常识1"));
    }

    /** A keyword is searched; the matching entry is listed and opens its page; the web-search link carries the keyword. */
    @Test
    public void searchEntries() {
        BaiKeSearchActivity search = Robolectric.buildActivity(BaiKeSearchActivity.class,
                new Intent(RuntimeEnvironment.getApplication(), BaiKeSearchActivity.class)).setup().get();
        ((EditText) search.findViewById(R.id.search_index_edit)).setText("接地");
        search.findViewById(R.id.search_img_btn).performClick();
        ListView results = search.findViewById(R.id.search_result_lists);
        // The wait ends once 接地保护 is listed; 安全电压 must be absent because it does not match 接地.
        AppTest.idleUntil(() -> entryAt(results.getAdapter(), "接地保护") >= 0);
        assertEquals(-1, entryAt(results.getAdapter(), "安全电压"));
        int at = entryAt(results.getAdapter(), "接地保护");
        results.performItemClick(null, at, at);
        Intent next = shadowOf(search).getNextStartedActivity();
        assertEquals(BaikeWebViewActivity.class.getName(), next.getComponent().getClassName());
        assertEquals("2", next.getStringExtra("resource_id"));

        // The web-search button starts another activity whose xml_url extra must end with the
        // keyword in encoded form.
        search.findViewById(R.id.baike_go_baidu).performClick();
        Intent web = shadowOf(search).getNextStartedActivity();
        assertTrue(web.getStringExtra("xml_url").endsWith("%E6%8E%A5%E5%9C%B0"));
    }

    /** The quiz game page loads from the app's assets and receives the signed-in user. */
    @Test
    public void quizGameGetsTheUser() {
        // The game activity is named in full because it lives in another package.
        com.galravel.learningapp.activity.dtw.DtwActivity game = Robolectric.buildActivity(
                com.galravel.learningapp.activity.dtw.DtwActivity.class,
                new Intent(RuntimeEnvironment.getApplication(), com.galravel.learningapp.activity.dtw.DtwActivity.class)).setup().get();
        // The WebView is not looked up by id but found by walking the decor view tree.
        WebView view = findWebView(game.getWindow().getDecorView());
        ShadowWebView web = shadowOf(view);
        assertEquals("file:///android_asset/web-mobile2/index.html", web.getLastLoadedUrl());
        // Robolectric never finishes a page load, so onPageFinished is fired by hand; the client
        // then loads a javascript: URL, which becomes the last loaded URL.
        web.getWebViewClient().onPageFinished(view, web.getLastLoadedUrl());
        User user = ((GlobalApplication) RuntimeEnvironment.getApplication()).getUserBean();
        assertTrue(web.getLastLoadedUrl().startsWith("javascript:"));
        assertTrue(web.getLastLoadedUrl().contains("window.myself="));
        // The script must set window.myself to JSON whose id is the current user's id.
        assertTrue(web.getLastLoadedUrl().contains("\"id\":\"" + user.getId() + "\""));
    }

    /** The position of the entry with this title in the list's adapter, or -1. */
    private static int entryAt(android.widget.Adapter adapter, String title) {
        // A null adapter ends the loop at once and yields -1, so idleUntil can poll before the
        // first load; items that are not BaikeBean are skipped.
        for (int i = 0; adapter != null && i < adapter.getCount(); i++) {
            Object o = adapter.getItem(i);
            if (o instanceof com.galravel.learningapp.bean.baike.BaikeBean && title.equals(((com.galravel.learningapp.bean.baike.BaikeBean) o).getTitle())) {
                return i;
            }
        }
        return -1;
    }

    /**
     * Depth-first search returning the first WebView in child order, or null when the tree has
     * none.
     */
    private static WebView findWebView(android.view.View v) {
        if (v instanceof WebView) {
            return (WebView) v;
        }
        if (v instanceof android.view.ViewGroup) {
            android.view.ViewGroup g = (android.view.ViewGroup) v;
            for (int i = 0; i < g.getChildCount(); i++) {
                WebView w = findWebView(g.getChildAt(i));
                if (w != null) {
                    return w;
                }
            }
        }
        return null;
    }
}
