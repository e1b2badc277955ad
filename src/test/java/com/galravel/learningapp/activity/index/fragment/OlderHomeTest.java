/*
 * Hosts the older home container IndexMain in a bare FragmentActivity after storing two selected
 * channels. A stub server is started and a student signed in before each test. Helpers read the
 * ViewPager's page fragments and the course names or titles their lists show, and compute the
 * expected names from the server store, so the checks follow whatever courses it holds. The tests
 * cover the tab order, the featured page's course list, a channel page's courses, and that page
 * fragments leave with the container.
 */
package com.galravel.learningapp.activity.index.fragment;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import android.widget.Adapter;
import android.widget.AdapterView;
import android.widget.RadioButton;
import android.widget.TextView;

import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentActivity;
import androidx.viewpager.widget.ViewPager;

import com.galravel.learningapp.R;
import com.galravel.learningapp.bean.commonBean.Learn;
import com.galravel.learningapp.view.index.ChannelItem;
import com.galravel.learningapp.dao.channel.service.ChannelService;
import com.galravel.learningapp.view.index.HorizontalScrollMenu;
import com.galravel.testsupport.AppTest;
import com.google.gson.JsonObject;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

import stubserver.Json;
import stubserver.Server;

/** The older home container (IndexMain): a tab per stored channel, the featured page and a channel's page against the server. */
@RunWith(RobolectricTestRunner.class)
public class OlderHomeTest {

    @Before
    public void setUp() {
        AppTest.startServer(null);
        AppTest.signIn("student01", "Student@123");
    }

    @After
    public void tearDown() {
        AppTest.stopServer();
    }

    /**
     * Builds a selected channel of type 2, copying the edit flag and order as given.
     */
    private static ChannelItem channel(String id, String name, int isEdit, int order) {
        ChannelItem c = new ChannelItem();
        c.setId(id);
        c.setName(name);
        c.setSelected(1);
        c.setIs_edit(isEdit);
        c.setType(2);
        c.setOrderId(order);
        return c;
    }

    private static List<String> names(AdapterView<?> view) {
        List<String> names = new ArrayList<>();
        Adapter adapter = view.getAdapter();
        // A null adapter yields an empty list, which keeps the idleUntil polls from throwing
        // before the list is filled; rows that are not Learn items are skipped.
        for (int i = 0; adapter != null && i < adapter.getCount(); i++) {
            if (adapter.getItem(i) instanceof Learn) {
                names.add(((Learn) adapter.getItem(i)).getName_front());
            }
        }
        return names;
    }

    /** Names of the published courses the filter takes, newest first. */
    private static List<String> newest(java.util.function.Predicate<JsonObject> which) {
        // Drops courses whose deltag is "1" and keeps those the filter accepts.
        List<JsonObject> rows = Server.store().find("learns", l -> !"1".equals(Json.str(l, "deltag")) && which.test(l));
        // Descending string comparison of create_time puts the newest first, which holds while all
        // timestamps share one fixed-width format.
        rows.sort((x, y) -> Json.str(y, "create_time").compareTo(Json.str(x, "create_time")));
        List<String> names = new ArrayList<>();
        rows.forEach(l -> names.add(Json.str(l, "name_front")));
        return names;
    }

    private static IndexMain home() {
        // The list puts 安全生产 (order 1) before 精选 (order 0), and the tab test expects this list
        // order rather than the orderId order.
        new ChannelService(RuntimeEnvironment.getApplication()).insertSelectedChannelList(Arrays.asList(
                channel("11", "安全生产", 1, 1), channel("0", "精选", 0, 0)));
        IndexMain home = new IndexMain();
        FragmentActivity a = Robolectric.buildActivity(FragmentActivity.class).setup().get();
        // commitNow attaches the fragment synchronously, so its view and pager exist when home()
        // returns.
        a.getSupportFragmentManager().beginTransaction().add(android.R.id.content, home).commitNow();
        return home;
    }

    private static Fragment page(IndexMain home, int position) {
        ViewPager pager = home.getView().findViewById(R.id.vp_content);
        pager.setCurrentItem(position);
        // The wait below needs this fragment's view, so it relies on getItem returning the page
        // instance the pager shows rather than a new, unattached one.
        Fragment f = ((androidx.fragment.app.FragmentPagerAdapter) pager.getAdapter()).getItem(position);
        AppTest.idleUntil(() -> f.getView() != null);
        return f;
    }

    @Test
    public void tabsFollowTheStoredChannelsAndTheFeaturedPageShowsTheCourses() {
        IndexMain home = home();
        HorizontalScrollMenu menu = home.getView().findViewById(R.id.hsm_container);
        List<String> tabs = new ArrayList<>();
        for (RadioButton rb : menu.getRb_items()) {
            tabs.add(rb.getText().toString());
        }
        assertEquals(Arrays.asList("安全生产", "精选"), tabs);
        Fragment featured = page(home, 1);
        assertTrue(featured instanceof IndexBestAFragment);
        AdapterView<?> liked = featured.getView().findViewById(R.id.index_bestList);
        AppTest.idleUntil(() -> !names(liked).isEmpty());
        assertEquals(newest(l -> true), names(liked));
    }

    @Test
    public void channelPagesGoWithTheHomeWhenItIsRemoved() {
        IndexMain home = home();
        Fragment channel = page(home, 0);
        home.requireActivity().getSupportFragmentManager().beginTransaction().remove(home).commitNow();
        // Position 0 is the 安全生产 channel page, which must no longer be added once its container is
        // removed.
        assertFalse(channel.isAdded());
    }

    /** The course titles of the rows a grid shows (its header cells have none). */
    private static List<String> titles(AdapterView<?> grid, int titleId) {
        List<String> titles = new ArrayList<>();
        Adapter adapter = grid.getAdapter();
        for (int i = 0; adapter != null && i < adapter.getCount(); i++) {
            // Each row is inflated afresh through getView with no convertView, so titles are read
            // even for rows the grid has not laid out. Rows lacking the title view, such as
            // headers, are skipped.
            TextView title = adapter.getView(i, null, grid).findViewById(titleId);
            if (title != null) {
                titles.add(title.getText().toString());
            }
        }
        return titles;
    }

    @Test
    public void aChannelPageShowsTheChannelsCourses() {
        IndexMain home = home();
        Fragment channel = page(home, 0);
        assertTrue(channel instanceof IndexItemFragment);
        AdapterView<?> list = channel.getView().findViewById(R.id.videoList);
        AppTest.idleUntil(() -> !titles(list, R.id.index_video_item_hotplay_title).isEmpty());
        // Expected titles are the published courses with knowledge_id 11, the id given to the 安全生产
        // channel, newest first.
        assertEquals(newest(l -> "11".equals(Json.str(l, "knowledge_id"))), titles(list, R.id.index_video_item_hotplay_title));
    }
}
