/*
 * Seeds the store before each test with TraineeSession's running class, two exams, a result for
 * user 1 on exam e9 only, and lesson ls9 of learn l9 in class c1, then signs student01 in. The
 * test opens the archive from the training hub's record tile and visits tabs 0, 1 and 2, each of
 * which must hold exactly one row: the class, the exam that has a result (e10, which has none, is
 * left out), and the lesson. Tapping the lesson row must start the video player with that lesson's
 * id.
 */
package com.galravel.learningapp.activity.trainclass.activity;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.widget.ListView;
import android.widget.TextView;

import androidx.fragment.app.Fragment;

import com.galravel.learningapp.R;
import com.galravel.learningapp.activity.trainclass.TraineeSession;
import com.galravel.learningapp.activity.trainclass.fragment.ExamRecordFragment;
import com.galravel.learningapp.activity.trainclass.fragment.RecordsIndexFragment;
import com.galravel.learningapp.activity.trainclass.fragment.TrainClassIndexFragment;
import com.galravel.player.ui.VideoActivity;
import com.galravel.testsupport.AppTest;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

/**
 * The training archive; its tabs list the trainee's classes, the exams sat and the lessons
 * learnt, and a lesson opens from there.
 */
@RunWith(RobolectricTestRunner.class)
public class TrainClassArchivesActivityTest {

    @Before
    public void setUp() {
        AppTest.startServer(s -> {
            TraineeSession.runningClass(s);
            // Both exams are dated with TraineeSession.day(-1), the day before the run, so they
            // are over on whatever day the tests run.
            s.insert("exams", "{\"id\":\"e9\",\"ks00102\":\"安全生产结业考试\",\"ks00114\":60,\"startTime\":\"" + TraineeSession.day(-1)
                    + " 09:00:00\",\"endTime\":\"" + TraineeSession.day(-1) + " 10:00:00\",\"questionIds\":[]}");
            s.insert("exams", "{\"id\":\"e10\",\"ks00102\":\"未参加的考试\",\"startTime\":\"" + TraineeSession.day(-1)
                    + " 14:00:00\",\"endTime\":\"" + TraineeSession.day(-1) + " 15:00:00\",\"questionIds\":[]}");
            s.insert("examResults", "{\"examId\":\"e9\",\"userId\":\"1\",\"status\":\"4\",\"score\":\"92\",\"is_pass\":\"1\","
                    + "\"startTime\":\"" + TraineeSession.day(-1) + " 09:00:00\",\"submitTime\":\"" + TraineeSession.day(-1) + " 09:40:00\"}");
            s.insert("classLearns", "{\"id\":\"l9\",\"trainclassId\":\"c1\",\"nameFront\":\"安全用电\",\"type\":1}");
            s.insert("classLessons", "{\"id\":\"ls9\",\"learnId\":\"l9\",\"name\":\"触电急救\",\"enterUrl\":\"/media/ls9.mp4\"}");
            // The learn record ties user 1 to lesson ls9 of learn l9 with finishStatus 1.
            s.insert("learnRecords", "{\"userId\":\"1\",\"lessonId\":\"ls9\",\"learnId\":\"l9\",\"finishStatus\":1}");
        });
        TraineeSession.signIn("student01", "Student@123");
    }

    @After
    public void tearDown() {
        AppTest.stopServer();
    }

    @Test
    public void tabsListClassesExamsAndLessons() {
        // The same Intent the home screen's tile builds, name extra 1; TraineeSession.hub() builds
        // it the same way.
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), TrainIndexActivity.class);
        intent.putExtra("name", 1);
        TrainIndexActivity hub = Robolectric.buildActivity(TrainIndexActivity.class, intent).setup().get();
        hub.findViewById(R.id.tv_record).performClick();
        TrainClassArchivesActivity archive = AppTest.nextStarted(hub);

        assertEquals("安全生产培训班", text(list(archive, 0, TrainClassIndexFragment.class), R.id.trainclass_title));
        assertEquals("安全生产结业考试", text(list(archive, 1, ExamRecordFragment.class), R.id.exam_name));
        ListView lessons = list(archive, 2, RecordsIndexFragment.class);
        // The lesson row puts its episode number in front of the name: 第1集：触电急救.
        assertEquals("第1集：触电急救", text(lessons, R.id.doc_menu_comment));

        lessons.performItemClick(lessons.getAdapter().getView(0, null, lessons), 0, 0);
        // The player is started after the tap is handled, so the test waits with peek, which
        // leaves the Intent queued for the getNextStartedActivity call below.
        AppTest.idleUntil(() -> shadowOf(archive).peekNextStartedActivity() != null);
        Intent player = shadowOf(archive).getNextStartedActivity();
        assertEquals(VideoActivity.class.getName(), player.getComponent().getClassName());
        assertEquals("ls9", player.getStringExtra("lesson_id"));
    }

    /** The list of the tab's fragment, once it holds exactly one row. */
    private static ListView list(TrainClassArchivesActivity archive, int tab, Class<? extends Fragment> type) {
        // mAbSlidingTabView is a static field, reached through the class rather than the archive
        // instance passed in.
        TrainClassArchivesActivity.mAbSlidingTabView.setCurrentItem(tab);
        // A one-element array lets the lambda store the found list, since a local it captures must
        // be effectively final.
        ListView[] list = new ListView[1];
        AppTest.idleUntil(() -> {
            for (Fragment f : archive.getSupportFragmentManager().getFragments()) {
                // Fragments are matched by type, and only once their view exists; if several
                // match, the last one in the manager's list is kept.
                if (type.isInstance(f) && f.getView() != null) {
                    list[0] = f.getView().findViewById(R.id.trainclass_index_list);
                }
            }
            // The wait ends on any rows at all; the exact count is checked afterwards, so a second
            // row fails the test instead of waiting forever.
            return list[0] != null && list[0].getAdapter() != null && list[0].getAdapter().getCount() > 0;
        });
        assertEquals(1, list[0].getAdapter().getCount());
        return list[0];
    }

    private static String text(ListView list, int id) {
        // Builds row 0 anew from the adapter each time and reads one TextView from it.
        return ((TextView) list.getAdapter().getView(0, null, list).findViewById(id)).getText().toString();
    }
}
