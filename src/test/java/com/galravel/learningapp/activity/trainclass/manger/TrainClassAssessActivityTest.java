/*
 * Drives the assessment follow-up for class 101 against the stub server's starting data. It signs
 * in as a teacher and opens the class's assessment screen, then follows the trainee tile into a
 * pager and presses the remind button. It checks the reminders the server stored, then the teacher
 * tile's rows. Each step waits on visible text before acting, because the screens fill from
 * network replies. tearDown stops the server so the next test's SignedIn.server can bind the ports
 * again.
 */
package com.galravel.learningapp.activity.trainclass.manger;

import static org.junit.Assert.assertEquals;

import android.content.Intent;
import android.view.View;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.galravel.learningapp.R;
import com.galravel.testsupport.AppTest;

import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowToast;

import stubserver.Json;
import stubserver.Server;

/** A class teacher follows the evaluation of a class and reminds those who have not evaluated. */
@RunWith(RobolectricTestRunner.class)
public class TrainClassAssessActivityTest {

    @After
    public void tearDown() {
        AppTest.stopServer();
    }

    @Test
    public void remindsTheTraineesWhoHaveNotEvaluated() {
        // Passing null leaves the store as the server starts it, so class 101, its trainees and
        // the assessment results come from that data.
        SignedIn.server(null);
        SignedIn.as("teacher01", "Teacher@123");
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), TrainClassAssessActivity.class);
        intent.putExtra("trainclass_id", "101");
        TrainClassAssessActivity a = AppTest.open(intent);
        TextView classDone = a.findViewById(R.id.tv_class_hejinum);
        // The class tile shows evaluated over total trainees; once it reads "1/2" the data has
        // loaded, so the tile can be tapped with a filled list behind it.
        AppTest.idleUntil(() -> "1/2".equals(classDone.getText().toString()));

        a.findViewById(R.id.lin_class).performClick();
        TrainClassAssessClassActivity users = AppTest.nextStarted(a);
        // Page 0 of the pager is the not-evaluated tab; SignedIn.page waits until that fragment
        // has a view before it is read.
        View notDone = SignedIn.page(users, 0);
        TextView count = notDone.findViewById(R.id.tv_num);
        AppTest.idleUntil(() -> "1人".equals(count.getText().toString()));
        // The toast confirms that the remind request has finished, so the store can be read
        // straight after.
        notDone.findViewById(R.id.tv_yjtz).performClick();
        AppTest.idleUntil(() -> "通知成功".equals(ShadowToast.getTextOfLatestToast()));

        // One reminder with this title reaches user 1 and none reaches user 2, so only the trainee
        // still on the not-evaluated tab is reminded.
        assertEquals(1, Server.store().find("classMessages", m -> "1".equals(Json.str(m, "userId"))
                && "培训评估提醒".equals(Json.str(m, "title"))).size());
        assertEquals(0, Server.store().find("classMessages", m -> "2".equals(Json.str(m, "userId"))).size());

        // teachers: student01 has assessed neither of the two, user 2 one of them (sample assessResults)
        assertEquals("0/2", ((TextView) a.findViewById(R.id.tv_teacher_hejinum)).getText().toString());
        a.findViewById(R.id.lin_teacher).performClick();
        View teachersLeft = SignedIn.page(AppTest.nextStarted(a), 0);
        RecyclerView rows = teachersLeft.findViewById(R.id.recycler);
        // Both teachers are listed, one row each.
        AppTest.idleUntil(() -> rows.getAdapter().getItemCount() == 2);
        // The row nobody has assessed reads 未评估 with 2, and the row assessed once reads 评估中 with
        // 1, matching the two trainees.
        assertEquals("未评估", text(rows, 0, R.id.tv_assess_state));
        assertEquals("2", text(rows, 0, R.id.tv_num));
        assertEquals("评估中", text(rows, 1, R.id.tv_assess_state));
        assertEquals("1", text(rows, 1, R.id.tv_num));
    }

    /**
     * Creates and binds a fresh holder instead of reading the list's children, since nothing lays
     * the list out here; the result is the text that row would show.
     */
    private static String text(RecyclerView rows, int position, int id) {
        RecyclerView.Adapter adapter = rows.getAdapter();
        RecyclerView.ViewHolder row = adapter.createViewHolder(rows, adapter.getItemViewType(position));
        adapter.bindViewHolder(row, position);
        return ((TextView) row.itemView.findViewById(id)).getText().toString();
    }
}
