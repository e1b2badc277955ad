/*
 * Exercises class c1's course screens against a stub server. These are the course list with its
 * elective filter and paging, the video player reached from a course with its comments and
 * learning record, and the audio lesson played to its end. setUp seeds l1, with one video lesson
 * ls1, and l2. The list tests expect only l1 on the first view and only l2 under the elective
 * filter. Loads finish asynchronously, so each test waits on the store or on views.
 */
package com.galravel.learningapp.activity.trainclass.activity;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.content.ComponentName;
import android.content.Intent;
import android.os.Looper;
import android.view.ViewGroup;
import android.widget.ListView;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.galravel.learningapp.R;
import com.galravel.learningapp.activity.trainclass.TraineeSession;
import com.galravel.learningapp.activity.trainclass.bean.TrainLessonBean;
import com.galravel.learningapp.activity.trainclass.trainplayer.TrainLivingVideoActivity;
import com.galravel.learningapp.activity.trainclass.util.TrainClassAudioActivity;
import com.galravel.learningapp.activity.trainclass.util.TrainClassAudioLessonActivity1;
import com.galravel.learningapp.activity.trainclass.util.TrainaClassService;
import com.galravel.testsupport.AppTest;
import com.google.gson.JsonObject;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.android.controller.ServiceController;
import org.robolectric.shadows.ShadowMediaPlayer;

import java.time.Duration;
import java.util.List;

import stubserver.Json;
import stubserver.Server;

/** A class's courses, compulsory or elective; a video course plays (player stand-in) and its learning record is saved. */
@RunWith(RobolectricTestRunner.class)
public class TrainClassLessonListActivityTest {

    @Before
    public void setUp() {
        AppTest.startServer(s -> {
            TraineeSession.runningClass(s);
            // l1 is the course the first view lists; its name, teacher and lesson ls1 are what the
            // player tests check.
            s.insert("classLearns", "{\"id\":\"l1\",\"trainclassId\":\"c1\",\"nameFront\":\"电气安全基础\",\"type\":1,\"isElective\":\"1\","
                    + "\"knowledgeName\":\"安全生产\",\"briefIntroduction\":\"电气作业安全要求\",\"teacher\":\"赵老师\"}");
            // l2 has no lesson and is the only course the elective filter should list.
            s.insert("classLearns", "{\"id\":\"l2\",\"trainclassId\":\"c1\",\"nameFront\":\"班组管理选讲\",\"type\":3,\"isElective\":\"2\"}");
            s.insert("classLessons", "{\"id\":\"ls1\",\"learnId\":\"l1\",\"name\":\"第一讲 触电防护\",\"enterUrl\":\"/media/ls1.mp4\",\"duration\":600}");
        });
        TraineeSession.signIn("student01", "Student@123");
    }

    @After
    public void tearDown() {
        AppTest.stopServer();
    }

    /** The class's course list as its detail screen opens it; the compulsory courses come first. */
    private static TrainClassLessonListActivity openLessons() {
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), TrainClassDetailActivity.class);
        intent.putExtra("trainclass_id", "c1");
        TrainClassDetailActivity detail = Robolectric.buildActivity(TrainClassDetailActivity.class, intent).setup().get();
        detail.findViewById(R.id.tv_lesson).performClick();
        return AppTest.nextStarted(detail);
    }

    @Test
    public void videoCourseSavesTheLearningRecord() {
        TrainClassLessonListActivity lessons = openLessons();
        ListView list = lessons.findViewById(R.id.share_index_list);
        // One row: l1 only, since l2 appears only under the elective filter.
        AppTest.idleUntil(() -> list.getAdapter() != null && list.getAdapter().getCount() == 1);

        list.performItemClick(null, 0, 0);
        Intent play = shadowOf(lessons).getNextStartedActivity();
        assertEquals(TrainLivingVideoActivity.class.getName(), play.getComponent().getClassName());
        // Building the player from the started intent gives it the extras the list passed.
        ActivityController<TrainLivingVideoActivity> player = Robolectric.buildActivity(TrainLivingVideoActivity.class, play).setup();
        TrainLivingVideoActivity video = player.get();
        AppTest.idleUntil(() -> "电气安全基础".equals(((TextView) video.findViewById(R.id.video_introduct_title)).getText().toString()));
        assertEquals("讲师：赵老师", ((TextView) video.findViewById(R.id.tv_teacher)).getText().toString());

        player.pause(); // leaving the player saves where the trainee is
        // The save is asynchronous, so this waits for the record to appear in the store.
        AppTest.idleUntil(() -> !Server.store().all("learnRecords").isEmpty());
        List<JsonObject> records = Server.store().all("learnRecords");
        // The record points at ls1, the only lesson of l1.
        assertEquals("ls1", Json.str(records.get(0), "lessonId"));
        assertEquals("1", Json.str(records.get(0), "userId"));
    }

    @Test
    public void nextPageOfCommentsIsAddedBelowTheFirst() {
        // Twelve comments on l1, two more than the first page shows.
        for (int i = 1; i <= 12; i++) {
            Server.store().insert("learnComments", "{\"id\":\"k" + i + "\",\"commentId\":\"k" + i + "\",\"learnId\":\"l1\",\"userId\":\"2\","
                    + "\"userName\":\"李四\",\"content\":\"评论" + i + "\",\"createTime\":\"2026-12-" + (10 + i) + " 08:00:00\"}");
        }
        TrainClassLessonListActivity lessons = openLessons();
        ListView list = lessons.findViewById(R.id.share_index_list);
        AppTest.idleUntil(() -> list.getAdapter() != null && list.getAdapter().getCount() == 1);
        list.performItemClick(null, 0, 0);
        TrainLivingVideoActivity video = Robolectric.buildActivity(TrainLivingVideoActivity.class,
                shadowOf(lessons).getNextStartedActivity()).setup().get();
        ViewGroup comments = video.findViewById(R.id.bbs_video_list);
        // The first page holds 10 comments, so there are 10 child views.
        AppTest.idleUntil(() -> comments.getChildCount() == 10);

        // Calling onFooterLoad with the pull-to-refresh view loads page two, as a pull-up would.
        video.onFooterLoad(video.findViewById(R.id.video_bbs_scroll_refresh));
        // The wait stops at 12 if page two is added below the first page, or at 2 if it replaced
        // it. Either outcome ends the wait, and the assertion then tells them apart.
        AppTest.idleUntil(() -> comments.getChildCount() >= 12 || comments.getChildCount() == 2);
        assertEquals(12, comments.getChildCount());
        // The comment count shows the total of 12, not the size of one page.
        assertEquals("12条评论", ((TextView) video.findViewById(R.id.video_collectnum_text)).getText().toString());
    }

    @Test
    public void electiveFilterListsTheElectiveCourses() {
        TrainClassLessonListActivity lessons = openLessons();
        ListView list = lessons.findViewById(R.id.share_index_list);
        AppTest.idleUntil(() -> list.getAdapter() != null && list.getAdapter().getCount() == 1);

        // share_index_hot switches to the elective courses, which must be l2 alone.
        lessons.findViewById(R.id.share_index_hot).performClick();
        AppTest.idleUntil(() -> list.getAdapter().getCount() == 1
                && "班组管理选讲".equals(((TrainLessonBean.TrainLessonItemBean) list.getAdapter().getItem(0)).getNameFront()));
    }

    @Test
    public void electiveFilterAfterAPageMoreStartsOnItsFirstPage() {
        // Ten more compulsory courses, with l1, make eleven: the first page holds 10 and the
        // footer load brings the eleventh.
        for (int i = 0; i < 10; i++) {
            Server.store().insert("classLearns", "{\"id\":\"p" + i + "\",\"trainclassId\":\"c1\",\"nameFront\":\"必修" + i + "\",\"type\":3,\"isElective\":\"1\"}");
        }
        TrainClassLessonListActivity lessons = openLessons();
        ListView list = lessons.findViewById(R.id.share_index_list);
        AppTest.idleUntil(() -> list.getAdapter() != null && list.getAdapter().getCount() == 10);
        // Page 2 is loaded before switching, so the filter must start its own list from page 1 and
        // still find l2.
        lessons.onFooterLoad(null);
        AppTest.idleUntil(() -> list.getAdapter().getCount() == 11);

        lessons.findViewById(R.id.share_index_hot).performClick();
        AppTest.idleUntil(() -> list.getAdapter().getCount() == 1
                && "班组管理选讲".equals(((TrainLessonBean.TrainLessonItemBean) list.getAdapter().getItem(0)).getNameFront()));
    }

    @Test
    public void audioLessonPlayedToItsEndIsReportedFinished() {
        // l3 is an audio course whose single lesson, a1, lasts 60 seconds.
        Server.store().insert("classLearns", "{\"id\":\"l3\",\"trainclassId\":\"c1\",\"nameFront\":\"安全规程音频\",\"type\":2,\"isElective\":\"1\"}");
        Server.store().insert("classLessons", "{\"id\":\"a1\",\"learnId\":\"l3\",\"name\":\"第一讲 规程总则\",\"enterUrl\":\"/media/a1.mp3\",\"duration\":60}");
        Intent open = new Intent(RuntimeEnvironment.getApplication(), TrainClassAudioActivity.class)
                .putExtra("learnId", "l3").putExtra("trainclassId", "c1");
        TrainClassAudioActivity audio = Robolectric.buildActivity(TrainClassAudioActivity.class, open).setup().get();
        RecyclerView lessons = audio.findViewById(R.id.mrecyclerview);
        AppTest.idleUntil(() -> lessons.getAdapter().getItemCount() == 1);
        // Choosing the lesson starts the audio player; its intent is kept to build the player
        // below.
        audio.onlessonClick(0);
        Intent play = shadowOf(audio).getNextStartedActivity();

        // Robolectric's MediaPlayer decodes nothing: every source is a 60 s track, ready at once.
        ShadowMediaPlayer.setMediaInfoProvider(source -> new ShadowMediaPlayer.MediaInfo(60_000, 0));
        // The service is created by hand and its binder registered for its component, so the
        // player's bindService connects to this instance.
        ServiceController<TrainaClassService> service = Robolectric.buildService(TrainaClassService.class).create();
        shadowOf(RuntimeEnvironment.getApplication()).setComponentNameAndServiceForBindService(
                new ComponentName(RuntimeEnvironment.getApplication(), TrainaClassService.class), service.get().onBind(null));
        // The player is built only after the media provider and the binding are in place, so both
        // are ready when its setup runs.
        ActivityController<TrainClassAudioLessonActivity1> player = Robolectric.buildActivity(TrainClassAudioLessonActivity1.class, play).setup();
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(61)); // the lesson plays to its end
        // Playing past the 60 s end marks the record for lesson a1 with finishStatus 1. The wait
        // covers the asynchronous report.
        AppTest.idleUntil(() -> "1".equals(Json.str(Server.store().first("learnRecords", "lessonId", "a1"), "finishStatus")));
        // The player is destroyed before the service it is bound to.
        player.destroy();
        service.destroy();
    }
}
