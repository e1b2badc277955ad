/*
 * Tests the v1 home, its tabs and the category and station screens it opens, signed in as a
 * student. The stub server is seeded before every test with one document course and one doc-type
 * dictionary entry. Expected lists come from the server's store through `published`. They are
 * compared with the names that adapters show once loading ends, waited for by `AppTest.idleUntil`.
 * Fragments are attached to a bare `FragmentActivity` by `host`. `home` and `tab` reach each home
 * page through its pager.
 */
package com.galravel.learningapp.activity;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import android.content.Intent;
import android.view.View;
import android.widget.Adapter;
import android.widget.AdapterView;

import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentActivity;
import androidx.viewpager.widget.ViewPager;

import com.galravel.learningapp.R;
import com.galravel.learningapp.bean.commonBean.Learn;
import com.galravel.learningapp.bean.doc.Dictionary;
import com.galravel.learningapp.bean.commonBean.Knowledge;
import com.galravel.learningapp.view.MainContentFragment;
import com.galravel.testsupport.AppTest;
import com.galravel.tools.ACache;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import java.util.ArrayList;
import java.util.List;
import java.util.function.Predicate;

import com.google.gson.JsonObject;

import stubserver.Json;
import stubserver.Server;

/**
 * The old v1 home (view.MainContentFragment with its tabs, the home tabs of IndexMainActivity and
 * the category and station screens they open), signed in as a student, against the server's courses.
 */
@RunWith(RobolectricTestRunner.class)
public class V1HomeTest {

    @Before
    public void setUp() {
        AppTest.startServer(s -> {
            // Seeds course 104: type 3 (document), doc_type "1", station "201", deltag 0 and 3
            // views. The doc classify and station tests rely on it.
            s.insert("learns", "{\"id\":\"104\",\"type\":3,\"name_front\":\"配电规程手册\",\"doc_type\":\"1\",\"knowledge_id\":\"11\","
                    + "\"station_id\":\"201\",\"view_nums\":3,\"is_top\":1,\"deltag\":0,\"create_time\":\"2026-11-20 08:00:00\"}");
            // This docType entry maps value "1" to the class name that the doc classify screen
            // lists after its "all" entry.
            s.insert("dicts", "{\"kind\":\"docType\",\"name\":\"规章制度\",\"value\":\"1\"}");
        });
        AppTest.signIn("student01", "Student@123");
    }

    @After
    public void tearDown() {
        // Stops the server after every test, so each test's setUp starts and seeds a fresh one.
        AppTest.stopServer();
    }

    private static FragmentActivity host(Fragment f) {
        FragmentActivity a = Robolectric.buildActivity(FragmentActivity.class).setup().get();
        // `commitNow` runs the transaction at once, so the fragment is added and its view created
        // before `host` returns. `android.R.id.content` is the activity's content frame.
        a.getSupportFragmentManager().beginTransaction().add(android.R.id.content, f).commitNow();
        return a;
    }

    /** Names of the published courses the filter takes, by the field descending (create_time: newest first; null: as stored). */
    private static List<String> published(Predicate<JsonObject> which, String order) {
        // Rows with deltag "1" are dropped. A row with no deltag stays, since `"1".equals(null)`
        // is false.
        List<JsonObject> rows = Server.store().find("learns", l -> !"1".equals(Json.str(l, "deltag")) && which.test(l));
        // A null order makes every pair equal; `List.sort` is stable, so store order is kept.
        // "view_nums" sorts numbers descending, a missing count counting as 0, so 3 comes before a
        // missing value. Any other field compares strings descending; create_time strings in
        // "yyyy-MM-dd HH:mm:ss" form sort newest first.
        rows.sort(order == null ? (x, y) -> 0 : "view_nums".equals(order) ? (x, y) -> Json.integer(y, order, 0) - Json.integer(x, order, 0)
                : (x, y) -> Json.str(y, order).compareTo(Json.str(x, order)));
        List<String> names = new ArrayList<>();
        rows.forEach(l -> names.add(Json.str(l, "name_front")));
        return names;
    }

    private static Predicate<JsonObject> ofType(int type) {
        // The type is matched by its string form, so type 2 matches rows whose type reads "2".
        return l -> String.valueOf(type).equals(Json.str(l, "type"));
    }

    /** The names an adapter shows (header cells of a grid with a header hold no item). */
    private static List<String> names(AdapterView<?> view) {
        List<String> names = new ArrayList<>();
        Adapter adapter = view.getAdapter();
        // A missing adapter gives an empty list. Items that are none of the three bean classes,
        // such as header cells, add no name.
        for (int i = 0; adapter != null && i < adapter.getCount(); i++) {
            Object item = adapter.getItem(i);
            if (item instanceof Learn) {
                names.add(((Learn) item).getName_front());
            } else if (item instanceof Knowledge) {
                names.add(((Knowledge) item).getName());
            } else if (item instanceof Dictionary) {
                names.add(((Dictionary) item).getName());
            }
        }
        return names;
    }

    private static List<String> shownWhenLoaded(View root, int id) {
        AdapterView<?> list = root.findViewById(id);
        // Waits until the list shows at least one name, then reads the names again for the result.
        AppTest.idleUntil(() -> !names(list).isEmpty());
        return names(list);
    }

    /** The v1 home on its Home tab, with its pages made. */
    private static View home() {
        IndexMainActivity home = new IndexMainActivity();
        host(home);
        // Waits until the home view is laid out, so its pager and pages exist before a tab is
        // clicked.
        AppTest.idleUntil(() -> home.getView() != null && home.getView().isLaidOut());
        return home.getView();
    }

    /** Clicks a home tab; the page it shows must be of the given class. */
    private static View tab(View home, int button, Class<? extends Fragment> shown) {
        home.findViewById(button).performClick();
        ViewPager pager = home.findViewById(R.id.index_main_viewpager);
        int page = pager.getCurrentItem();
        // Reads the pager adapter's item at the current page and checks it is of the expected
        // class.
        Fragment f = ((androidx.fragment.app.FragmentPagerAdapter) pager.getAdapter()).getItem(page);
        assertTrue(shown.isInstance(f));
        // The page's view exists only once the pager has attached it, hence the wait.
        AppTest.idleUntil(() -> f.getView() != null);
        return f.getView();
    }

    @Test
    public void mainContentHoldsTheFourV1TabsAndSwitchesOnClick() {
        MainContentFragment main = new MainContentFragment();
        host(main);
        ViewPager pager = main.getView().findViewById(R.id.main_content_viewpager);
        androidx.fragment.app.FragmentPagerAdapter tabs = (androidx.fragment.app.FragmentPagerAdapter) pager.getAdapter();
        // Page 0 is the home fragment and page 2 the discover fragment. Clicking the circle tab
        // must select page 2.
        assertEquals(4, tabs.getCount());
        assertTrue(tabs.getItem(0) instanceof IndexMainActivity);
        assertTrue(tabs.getItem(2) instanceof DiscoverActivity);
        main.getView().findViewById(R.id.home_tab_circle).performClick();
        assertEquals(2, pager.getCurrentItem());
    }

    @Test
    public void mainContentTakesItsTabsAlongWhenItIsRemoved() {
        MainContentFragment main = new MainContentFragment();
        FragmentActivity a = host(main);
        Fragment first = ((androidx.fragment.app.FragmentPagerAdapter) ((ViewPager) main.getView()
                .findViewById(R.id.main_content_viewpager)).getAdapter()).getItem(0);
        // Waits until the first tab's view exists, so it is actually attached before its parent is
        // removed. The assertion then requires it to leave with the parent.
        AppTest.idleUntil(() -> first.getView() != null);
        a.getSupportFragmentManager().beginTransaction().remove(main).commitNow();
        assertFalse(first.isAdded());
    }

    @Test
    public void bestTabShowsTheServersRecommendedCourses() {
        View best = tab(home(), R.id.index_rb_best, IndexBestActivity.class);
        // With a null order, recommended courses keep their store order. The seeded course has no
        // is_recomm, so it is not expected here.
        assertEquals(published(l -> "1".equals(Json.str(l, "is_recomm")), null),
                shownWhenLoaded(best, R.id.manage_recommend));
        AdapterView<?> news = best.findViewById(R.id.best_information_gridview);
        // The news grid shows at most three informations: with five stored it expects 3, with none
        // it expects 0.
        assertEquals(Math.min(3, Server.store().all("informations").size()), news.getAdapter().getCount());
    }

    @Test
    public void videoTabShowsTheNewestVideos() {
        View video = tab(home(), R.id.index_rb_video, IndexVideoActivity.class);
        assertEquals(published(ofType(1), "create_time"), shownWhenLoaded(video, R.id.videoList));
    }

    @Test
    public void audioTabShowsTheNewestAudio() {
        View audio = tab(home(), R.id.index_rb_audio, IndexAudioActivity.class);
        assertEquals(published(ofType(2), "create_time"), shownWhenLoaded(audio, R.id.audioList));
    }

    @Test
    public void docTabShowsTheNewestDocuments() {
        View doc = tab(home(), R.id.index_rb_doc, IndexDocActivity.class);
        assertEquals(published(ofType(3), "create_time"), shownWhenLoaded(doc, R.id.doc_list));
    }

    @Test
    public void audioClassifyListsAudioCoursesUnderTheChannels() {
        AudioClassifyActivity a = AppTest.open(new Intent(RuntimeEnvironment.getApplication(), AudioClassifyActivity.class));
        assertEquals(published(ofType(2), "create_time"), shownWhenLoaded(a.getWindow().getDecorView(), R.id.classify_audio));
        List<String> channels = new ArrayList<>();
        channels.add("全部");
        // Channels are a fixed first entry followed by the top-level knowledge rows, those with no
        // pid, in store order.
        Server.store().find("knowledge", k -> Json.str(k, "pid") == null).forEach(k -> channels.add(Json.str(k, "name")));
        assertEquals(channels, names(a.findViewById(R.id.audio_classify_select)));
    }

    @Test
    public void docClassifyListsDocumentsOfTheChosenClass() {
        DocClassifyActivity a = AppTest.open(new Intent(RuntimeEnvironment.getApplication(), DocClassifyActivity.class));
        View root = a.getWindow().getDecorView();
        // Documents here are ordered by view count, highest first, not by date.
        assertEquals(published(ofType(3), "view_nums"), shownWhenLoaded(root, R.id.classify_doc));
        AdapterView<?> classes = a.findViewById(R.id.doc_classify_rank1);
        assertEquals(List.of("全部", "规章制度"), names(classes));
        // Position 1 is the seeded docType class. After the click the list must narrow to the one
        // seeded course.
        classes.performItemClick(null, 1, 1);
        AppTest.idleUntil(() -> names(a.findViewById(R.id.classify_doc)).size() == 1);
        assertEquals(List.of("配电规程手册"), names(a.findViewById(R.id.classify_doc)));
    }

    @Test
    public void stationInterestListsTheCoursesOfTheUsersStation() {
        AppTest.signIn("student01", "Student@123");
        StationInterestActivity a = AppTest.open(new Intent(RuntimeEnvironment.getApplication(), StationInterestActivity.class));
        // Expects the courses on station 201, newest first, which includes the seeded course.
        assertEquals(published(l -> "201".equals(Json.str(l, "station_id")), "create_time"),
                shownWhenLoaded(a.getWindow().getDecorView(), R.id.station_interest_list));
    }

    @Test
    public void discoverShowsTheDotWhenAShareIsNewerThanTheLastSeen() {
        // Stores the last-seen share time in `ACache` under "Share_New_Time". The dot should
        // appear once a share newer than this time is found.
        ACache.get(RuntimeEnvironment.getApplication()).put("Share_New_Time", "2026-03-03 00:00:00");
        DiscoverActivity discover = new DiscoverActivity();
        host(discover);
        View dot = discover.getView().findViewById(R.id.discovery_share_message_dot);
        // There is no separate assertion; the test stands on this wait for the dot to become
        // visible.
        AppTest.idleUntil(() -> dot.getVisibility() == View.VISIBLE);
    }
}
