/*
 * Tests course downloads end to end. Lessons read from the server's store are passed to the
 * download screen, and ticking one queues a start of DownloadService. The test runs that service
 * itself until the download database lists one finished item, then opens the finished tab of the
 * download manager. External storage and its StatFs figures point at a JUnit temporary folder, so
 * files land under Download/video or Download/music there. The audio test also starts MusicService
 * by hand and keeps its controller in a field. Teardown destroys that service and waits for its
 * player to be released before stopping the server.
 */
package com.galravel.learningapp.activity;

import static org.junit.Assert.assertArrayEquals;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.widget.GridView;
import android.widget.ListView;
import android.widget.TextView;

import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentActivity;

import com.ab.view.sliding.AbSlidingTabView;
import com.galravel.down.activity.DownloadTabActivity;
import com.galravel.down.activity.FragmentFinish;
import com.galravel.down.service.DownloadDbService;
import com.galravel.down.service.DownloadService;
import com.galravel.learningapp.R;
import com.galravel.learningapp.activity.index.LearnTestUser;
import com.galravel.learningapp.bean.Lesson;
import com.galravel.learningapp.bean.commonBean.Learn;
import com.galravel.learningapp.dao.common.LearnService;
import com.galravel.music.activity.MainActivity;
import com.galravel.music.activity.MusicService;
import com.galravel.player.ui.VideoActivity;
import com.galravel.testsupport.AppTest;
import com.google.gson.Gson;

import org.junit.After;
import org.junit.Rule;
import org.junit.Test;
import org.junit.rules.TemporaryFolder;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ServiceController;
import org.robolectric.shadows.ShadowMediaPlayer;
import org.robolectric.shadows.util.DataSource;
import org.robolectric.shadows.ShadowEnvironment;
import org.robolectric.shadows.ShadowStatFs;

import java.io.File;
import java.nio.file.Files;
import java.nio.file.Paths;
import java.util.ArrayList;

import stubserver.Json;
import stubserver.Server;

/**
 * 下载 on a course's screen: the ticked lesson is fetched from the media server by the download
 * service into the storage chosen in the storage setting (the phone's own storage, here a temp
 * folder), and 我的下载 → 已下载 opens it offline: a video in the player, an audio lesson played from
 * its file.
 */
@RunWith(RobolectricTestRunner.class)
public class ResourceDoloadActivityTest {

    /**
     * A new folder for each test, deleted afterwards, so files from one download never show up in
     * another test.
     */
    @Rule
    public TemporaryFolder tmp = new TemporaryFolder();

    /**
     * Set only by the audio test and null otherwise, which tells stop() whether there is a music
     * service to destroy.
     */
    private ServiceController<MusicService> music;

    @After
    public void stop() {
        if (music != null) {
            music.destroy();   // releases the player on a thread of its own
            // MusicService.mediaPlayer and is_release are static, so the test waits for the
            // release to finish before the next test can see them.
            AppTest.idleUntil(() -> MusicService.mediaPlayer == null && MusicService.is_release);
        }
        AppTest.stopServer();
    }

    /** The lessons of a course as its screen got them from the course detail. */
    private static ArrayList<Lesson> lessonsOf(String learnId) {
        // Keeps the rows whose learn_id matches and converts each one with Gson. It then sorts by
        // id with String.compareTo, which gives the lexical order, the same on every run, so cell
        // 0 in downloadFirst is the lowest id.
        ArrayList<Lesson> lessons = new ArrayList<>();
        Server.store().find("lessons", l -> learnId.equals(Json.str(l, "learn_id")))
                .forEach(l -> lessons.add(new Gson().fromJson(l, Lesson.class)));
        lessons.sort((a, b) -> a.getId().compareTo(b.getId()));
        return lessons;
    }

    private ResourceDoloadActivity download1011(File phone) {
        // Course 101's first lesson is saved as Download/video/1011.mp4, which the tests check.
        return downloadFirst(phone, "101", "变电站巡视要点");
    }

    /**
     * Ticks the first lesson of the course on the download screen (the phone's storage is a temp
     * folder with 20 MB free), runs the download service the tick started until the lesson is
     * finished, and returns the download screen.
     */
    private ResourceDoloadActivity downloadFirst(File phone, String learnId, String title) {
        // Registers both the storage directory and its StatFs figures, so any free-space read on
        // that path sees 10,000 blocks in all, with 5,000 free and 5,000 available.
        ShadowEnvironment.setExternalStorageDirectory(phone.toPath());
        ShadowStatFs.registerStats(phone, 10_000, 5_000, 5_000);
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), ResourceDoloadActivity.class);
        intent.putExtra("lessonList", lessonsOf(learnId));
        intent.putExtra("learnTitle", title);
        intent.putExtra("learnid", learnId);
        ResourceDoloadActivity page = AppTest.open(intent);
        GridView grid = page.findViewById(R.id.audio_download);
        // Waits until every lesson has a grid cell before ticking cell 0. lessonsOf is queried
        // again on each poll and returns the same count.
        AppTest.idleUntil(() -> grid.getChildCount() == lessonsOf(learnId).size());
        grid.getChildAt(0).findViewById(R.id.download_checkbox_item).performClick();

        // The tick only queues a start intent, because Robolectric runs no service on its own. The
        // test checks the intent targets DownloadService, builds the service from it and delivers
        // one start command.
        Intent start = shadowOf(page).getNextStartedService();
        assertEquals(DownloadService.class.getName(), start.getComponent().getClassName());
        Robolectric.buildService(DownloadService.class, start).create().startCommand(0, 1);
        DownloadDbService db = new DownloadDbService(RuntimeEnvironment.getApplication());
        // A new DownloadDbService reads the same database the service writes to, and one finished
        // row means the download is complete.
        AppTest.idleUntil(() -> db.getFinishList().size() == 1);
        return page;
    }

    /** 我的下载 from the download screen, on its 已下载 tab; returns the finished list. */
    private static ListView finishedTab(DownloadTabActivity manager) {
        ((AbSlidingTabView) manager.findViewById(R.id.mAbSlidingTabView)).getViewPager().setCurrentItem(1);
        // Moves the pager to index 1, the 已下载 tab, then finds the FragmentFinish among the
        // manager's fragments. If no such fragment is attached, finished stays null and the wait
        // below fails.
        ListView finished = null;
        for (Fragment f : ((FragmentActivity) manager).getSupportFragmentManager().getFragments()) {
            if (f instanceof FragmentFinish) {
                finished = f.getView().findViewById(R.id.download_listview);
            }
        }
        // An effectively final copy so the lambda can read it, since finished is assigned inside
        // the loop.
        ListView list = finished;
        AppTest.idleUntil(() -> list.getChildCount() == 1);
        return list;
    }

    @Test
    public void tickedLessonIsFetchedIntoTheChosenStorageAndOpensOffline() throws Exception {
        AppTest.startServer(null);
        LearnTestUser.signInStudent();
        File phone = tmp.newFolder("phone");
        ResourceDoloadActivity page = download1011(phone);
        File saved = new File(phone, "Download/video/1011.mp4");
        // The saved file must be byte for byte the server's source file. The finished record must
        // also point at that same absolute path.
        assertArrayEquals(Files.readAllBytes(Paths.get("stubs/server/data/files/video/1011.mp4")), Files.readAllBytes(saved.toPath()));
        assertEquals(saved.getAbsolutePath(), new DownloadDbService(RuntimeEnvironment.getApplication()).getFinishList().get(0).getDownPath());

        // The 我的下载 button starts DownloadTabActivity, which nextStarted then builds.
        page.findViewById(R.id.public_downloadList).performClick();
        DownloadTabActivity manager = AppTest.nextStarted(page);
        ListView list = finishedTab(manager);
        assertEquals("第1集：第1集 巡视准备", ((TextView) list.getChildAt(0).findViewById(R.id.download_title_second)).getText().toString());
        list.getChildAt(0).findViewById(R.id.download_item_linear).performClick();
        // Tapping the finished video row starts VideoActivity.
        Intent play = shadowOf(manager).getNextStartedActivity();
        assertEquals(VideoActivity.class.getName(), play.getComponent().getClassName());
        assertEquals("file://" + saved.getAbsolutePath(), play.getStringArrayExtra("video_path")[0]);
    }

    @Test
    public void downloadedAudioLessonPlaysFromItsFile() throws Exception {
        AppTest.startServer(null);
        LearnTestUser.signInStudent();
        // the audio course as its lesson list left it on the device
        new LearnService(RuntimeEnvironment.getApplication()).saveLearnLesson(
                new Gson().fromJson(Server.store().get("learns", "102"), Learn.class), lessonsOf("102"));
        File phone = tmp.newFolder("phone");
        // Course 102 is the audio course, and its first lesson saves under Download/music. Saving
        // the course and its lessons locally first gives the player screen the lesson list it
        // reads on the device.
        ResourceDoloadActivity page = downloadFirst(phone, "102", "安全规程音频讲解");
        page.findViewById(R.id.public_downloadList).performClick();
        DownloadTabActivity manager = AppTest.nextStarted(page);
        finishedTab(manager).getChildAt(0).findViewById(R.id.download_item_linear).performClick();
        Intent play = shadowOf(manager).getNextStartedActivity();
        // An audio row opens the music MainActivity rather than VideoActivity.
        assertEquals(MainActivity.class.getName(), play.getComponent().getClassName());

        // Every data source reports a 60,000 ms duration and no preparation delay, so the shadow
        // player can prepare any file path it is given.
        ShadowMediaPlayer.setMediaInfoProvider(source -> new ShadowMediaPlayer.MediaInfo(60_000, 0));
        Robolectric.buildActivity(MainActivity.class, play).setup();
        Intent service;
        // Other services may be queued before MusicService, so intents are taken off the queue
        // until MusicService's is found. If the queue runs out, getNextStartedService returns null
        // and the loop fails.
        do {
            service = shadowOf(RuntimeEnvironment.getApplication()).getNextStartedService();
        } while (!MusicService.class.getName().equals(service.getComponent().getClassName()));
        // Kept in the field so stop() can destroy this service.
        music = Robolectric.buildService(MusicService.class, service).create().startCommand(0, 1);
        AppTest.idleUntil(() -> MusicService.state == 291);
        assertEquals(DataSource.toDataSource("file://" + new File(phone, "Download/music/1021.mp3").getAbsolutePath()),
                shadowOf(MusicService.mediaPlayer).getDataSource());
    }

    @Test
    public void deletingAllFinishedDownloadsRemovesTheirFilesAndRecords() throws Exception {
        AppTest.startServer(null);
        LearnTestUser.signInStudent();
        File phone = tmp.newFolder("phone");
        ResourceDoloadActivity page = download1011(phone);
        page.findViewById(R.id.public_downloadList).performClick();
        DownloadTabActivity manager = AppTest.nextStarted(page);
        ListView list = finishedTab(manager);

        // Enters edit mode, then selects all. The delete button's label counts the selection, so
        // 删除(1) confirms the single finished item is selected before the delete is pressed.
        manager.findViewById(R.id.download_edit).performClick();
        manager.findViewById(R.id.all_download).performClick();
        TextView delete = manager.findViewById(R.id.del_download);
        AppTest.idleUntil(() -> "删除(1)".equals(delete.getText().toString()));
        manager.findViewById(R.id.del_download).performClick();

        // One delete clears the list row, the file on disk and the finished record in the
        // database.
        assertEquals(0, list.getAdapter().getCount());
        assertFalse(new File(phone, "Download/video/1011.mp4").exists());
        assertTrue(new DownloadDbService(RuntimeEnvironment.getApplication()).getFinishList().isEmpty());
    }
}
