package com.galravel.learningapp.activity;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.content.Intent;
import android.widget.ListAdapter;
import android.widget.ListView;
import android.widget.RadioButton;

import com.galravel.learningapp.R;
import com.galravel.learningapp.adapter.share.ShareBeanAdapter;
import com.galravel.learningapp.adapter.share.ShareHotAdapter;
import com.galravel.learningapp.bean.share.ShareBean;
import com.galravel.testsupport.AppTest;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import java.util.List;

/** Jobs J1–J6: the share circle opened from the workbench item {@code share}. */
@RunWith(RobolectricTestRunner.class)
public class ShareJobsTest {

    @Before
    public void setUp() {
        AppTest.startServer(null);
        AppTest.signIn("student01", "Student@123");
    }

    @After
    public void tearDown() {
        AppTest.stopServer();
    }

    /** J1: the feed lists the shares newest first with their replies and praises; the hot tab puts the most answered first. */
    @Test
    public void feedAndHotShares() {
        ShareIndexActivity feed = openFeed();
        ShareBeanAdapter adapter = (ShareBeanAdapter) adapterOf(feed.findViewById(R.id.share_index_list));
        AppTest.idleUntil(() -> ids(adapter.getShareBeanList()).equals("s2,s1"));
        ShareBean s1 = adapter.getShareBeanList().get(1);
        assertEquals(1, s1.getReplys_().size());
        assertEquals(1, s1.getPraises_().size());

        ((RadioButton) feed.findViewById(R.id.share_index_hot)).setChecked(true);
        ListView hotList = feed.findViewById(R.id.share_hot_list);
        AppTest.idleUntil(() -> adapterOf(hotList) instanceof ShareHotAdapter
                && ids(((ShareHotAdapter) adapterOf(hotList)).getShareBeanList()).equals("s1,s2"));
    }

    private static ShareIndexActivity openFeed() {
        return Robolectric.buildActivity(ShareIndexActivity.class,
                new Intent(RuntimeEnvironment.getApplication(), ShareIndexActivity.class)).setup().get();
    }

    private static ListAdapter adapterOf(ListView list) {
        ListAdapter a = list.getAdapter();
        return a instanceof android.widget.HeaderViewListAdapter ? ((android.widget.HeaderViewListAdapter) a).getWrappedAdapter() : a;
    }

    private static String ids(List<ShareBean> shares) {
        StringBuilder b = new StringBuilder();
        for (ShareBean s : shares) {
            b.append(b.length() == 0 ? "" : ",").append(s.getId());
        }
        return b.toString();
    }
}
