package com.galravel.learningapp.activity.chengdu;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.view.View;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.galravel.learningapp.R;
import com.galravel.learningapp.activity.DocDetailActivity;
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

    /** The home page shows the recommended course and the sections; a section lists its courses, which open their player. */
    @Test
    public void portalSectionsLeadToCourses() {
        AppTest.startServer(null);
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
        assertEquals("105", player.getStringExtra("doc_id"));
    }
}
