package com.galravel.learningapp.activity.chengdu;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.os.Looper;
import android.view.View;
import android.widget.Adapter;
import android.widget.GridView;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.galravel.learningapp.R;
import com.galravel.learningapp.activity.DocDetailActivity;
import com.galravel.learningapp.activity.baike.BaikeWebViewActivity;
import com.galravel.learningapp.bean.baike.BaikeBean;
import com.galravel.testsupport.AppTest;

import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

/** K3: the regional portal opened from the workbench item {@code chengdu}. */
@RunWith(RobolectricTestRunner.class)
public class CDMainActivityTest {

    @After
    public void tearDown() {
        AppTest.stopServer();
    }

    /**
     * The home page shows the recommended course and the sections; a section lists its courses,
     * which open their player; the encyclopedia tab lists entries that open their page.
     */
    @Test
    public void portalSectionsLeadToCourses() {
        AppTest.startServer(s -> {
            s.insert("knowledge", "{\"id\":\"131\",\"name\":\"配网运维\",\"pid\":\"f26489ad620a427db596e39ad8035c28\"}");
            s.insert("learns", "{\"id\":\"204\",\"type\":1,\"name_front\":\"党员教育微课\",\"knowledge_id\":\"4b477f29a34b4f7380dfa25d90e15ab3\","
                    + "\"view_nums\":12,\"pub_status\":1,\"is_recomm\":1,\"deltag\":0,\"create_time\":\"2026-11-05 09:00:00\"}");
            s.insert("learns", "{\"id\":\"205\",\"type\":3,\"name_front\":\"配网抢修作业指导\",\"knowledge_id\":\"131\","
                    + "\"view_nums\":40,\"pub_status\":1,\"is_recomm\":0,\"deltag\":0,\"create_time\":\"2026-11-06 09:00:00\"}");
        });
        AppTest.signIn("student01", "Student@123");
        CDMainActivity portal = Robolectric.buildActivity(CDMainActivity.class,
                new Intent(RuntimeEnvironment.getApplication(), CDMainActivity.class)).setup().get();
        TextView top = portal.findViewById(R.id.activity_index_a_best_recommend_bigimg_title);
        AppTest.idleUntil(() -> "党员教育微课".equals(top.getText().toString()));
        RecyclerView sections = portal.findViewById(R.id.recycler);
        assertEquals(5, sections.getAdapter().getItemCount());

        portal.findViewById(R.id.lay_production).performClick();
        Intent next = shadowOf(portal).getNextStartedActivity();
        assertEquals("f26489ad620a427db596e39ad8035c28", next.getStringExtra("id"));
        CDSecondActivity section = AppTest.open(next);
        RecyclerView courses = section.findViewById(R.id.recycler);
        AppTest.idleUntil(() -> courses.getAdapter().getItemCount() == 1);
        courses.measure(View.MeasureSpec.makeMeasureSpec(1080, View.MeasureSpec.EXACTLY), View.MeasureSpec.makeMeasureSpec(1920, View.MeasureSpec.EXACTLY));
        courses.layout(0, 0, 1080, 1920);
        courses.findViewHolderForAdapterPosition(0).itemView.performClick();
        Intent player = shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity();
        assertEquals(DocDetailActivity.class.getName(), player.getComponent().getClassName());
        assertEquals("205", player.getStringExtra("doc_id"));

        portal.findViewById(R.id.cd_main_tab_baike).performClick();
        shadowOf(Looper.getMainLooper()).idle();
        GridView entries = portal.findViewById(R.id.baike_index_gridList);
        AppTest.idleUntil(() -> entryAt(entries.getAdapter(), "变压器巡检") >= 0);
        int at = entryAt(entries.getAdapter(), "变压器巡检");
        entries.performItemClick(null, at, at);
        Intent page = shadowOf(portal).getNextStartedActivity();
        assertEquals(BaikeWebViewActivity.class.getName(), page.getComponent().getClassName());
        assertEquals("3", page.getStringExtra("resource_id"));
    }

    /** The position of the encyclopedia entry with this title in the grid's adapter, or -1. */
    private static int entryAt(Adapter adapter, String title) {
        for (int i = 0; adapter != null && i < adapter.getCount(); i++) {
            Object o = adapter.getItem(i);
            if (o instanceof BaikeBean && title.equals(((BaikeBean) o).getTitle())) {
                return i;
            }
        }
        return -1;
    }
}
