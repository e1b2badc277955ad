/*
 * Drives the class exam screens as a signed-in teacher against the stub server. notJoinedPage
 * opens TrainExamAcativity for class "101" and waits for its single exam row. It taps that row and
 * returns the first page of the details screen that opens, once that page's count reads "1". Both
 * tests start from that page: one taps the notice button and checks for exactly one stored exam
 * reminder to user "1", the other types two letters of a trainee's name quickly and checks the
 * list still has one row.
 */
package com.galravel.learningapp.activity.trainclass.manger;

import static org.junit.Assert.assertEquals;

import android.content.Intent;
import android.view.View;
import android.widget.EditText;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.galravel.learningapp.R;
import com.galravel.learningapp.activity.trainclass.adpter.TrainClassExamAdapter;
import com.galravel.testsupport.AppTest;

import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowToast;

import stubserver.Json;
import stubserver.Server;

/** A class teacher sees who took an exam of the class and reminds the others. */
@RunWith(RobolectricTestRunner.class)
public class TrainExamAcativityTest {

    @After
    public void tearDown() {
        AppTest.stopServer();
    }

    /** The class's exam opened, on the page of the one trainee who has not taken it, once loaded. */
    private static View notJoinedPage() {
        SignedIn.server(null);
        SignedIn.as("teacher01", "Teacher@123");
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), TrainExamAcativity.class);
        intent.putExtra("trainclass_id", "101");
        TrainExamAcativity a = AppTest.open(intent);
        RecyclerView exams = a.findViewById(R.id.recycler_details);
        // The null check comes first because the adapter is only set once the list data has
        // arrived; until then getItemCount cannot be called.
        AppTest.idleUntil(() -> exams.getAdapter() != null && exams.getAdapter().getItemCount() == 1);
        SignedIn.tapRow(exams, 0);

        TrainExamDetailsAcativity details = AppTest.nextStarted(a);
        View notJoined = SignedIn.page(details, 0);
        TextView count = notJoined.findViewById(R.id.tv_num);
        // Waiting for the count of "1" makes sure the page has finished loading before callers tap
        // or read anything on it.
        AppTest.idleUntil(() -> "1".equals(count.getText().toString()));
        return notJoined;
    }

    @Test
    public void remindsTheTraineesWhoHaveNotTakenTheExam() {
        View notJoined = notJoinedPage();
        notJoined.findViewById(R.id.tv_yjtz).performClick();
        AppTest.idleUntil(() -> "通知成功".equals(ShadowToast.getTextOfLatestToast()));
        // The size must be exactly 1, so a reminder that is stored twice fails the test just as a
        // missing one does.
        assertEquals(1, Server.store().find("classMessages", m -> "1".equals(Json.str(m, "userId"))
                && "考试提醒".equals(Json.str(m, "title"))).size());
    }

    @Test
    public void searchTypedQuicklyListsTheTraineeOnce() {
        View notJoined = notJoinedPage();
        RecyclerView rows = notJoined.findViewById(R.id.recycler);
        AppTest.idleUntil(() -> rows.getAdapter().getItemCount() == 1);
        // The name must have at least two characters, or the substring calls below throw.
        String name = ((TrainClassExamAdapter) rows.getAdapter()).getData().get(0).getName();
        EditText search = notJoined.findViewById(R.id.edit);
        // two characters typed before either search is answered
        search.setText(name.substring(0, 1));
        // setText and then append cause two separate text changes, and so two searches that
        // overlap; one listed row means both replies were not added to the list together.
        search.append(name.substring(1, 2));
        // Idles for two seconds of wall-clock time so that any late search reply has been handled
        // before the row count is read.
        long settled = System.currentTimeMillis() + 2000;
        AppTest.idleUntil(() -> System.currentTimeMillis() > settled);
        assertEquals(1, rows.getAdapter().getItemCount());
    }
}
