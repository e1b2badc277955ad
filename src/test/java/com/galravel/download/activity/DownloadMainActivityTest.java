/*
 * Exercises the older download demo. Each of its two buttons starts DownloadService with a
 * serialized lesson. The first test then runs that service against the stub server and compares
 * the saved file byte for byte with the served one. The last test writes two download records to
 * the local table and checks that only the finished one appears in the manager's finished tab.
 * External storage is pointed at a TemporaryFolder, and tearDown stops the server after every
 * test.
 */
package com.galravel.download.activity;

import static org.junit.Assert.assertArrayEquals;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.view.View;
import android.widget.Button;
import android.widget.ListView;
import android.widget.TextView;

import com.galravel.download.bean.DownloadLesson;
import com.galravel.download.service.DownloadService;
import com.galravel.learningapp.R;
import com.galravel.learningapp.dao.DownloadInsideDao;
import com.galravel.learningapp.table.DownloadTaskinfo;
import com.galravel.testsupport.AppTest;

import org.junit.After;
import org.junit.Rule;
import org.junit.Test;
import org.junit.rules.TemporaryFolder;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowEnvironment;

import java.io.File;
import java.nio.file.Files;
import java.nio.file.Paths;

/** The older download demo hands its sample lesson to the older download service, which fetches it; its manager lists the finished downloads. */
@RunWith(RobolectricTestRunner.class)
public class DownloadMainActivityTest {

    /**
     * JUnit gives each test a fresh folder and deletes it afterwards, so a saved download cannot
     * carry over into another test.
     */
    @Rule
    public TemporaryFolder tmp = new TemporaryFolder();

    @Test
    public void firstButtonQueuesItsLessonWithTheService() throws Exception {
        AppTest.startServer(null);
        // A phone folder holding a Download directory becomes external storage, and the service
        // writes the video file checked below into it.
        File phone = tmp.newFolder("phone");
        new File(phone, "Download").mkdir();
        ShadowEnvironment.setExternalStorageDirectory(phone.toPath());
        Class<? extends Activity> cls = AppTest.inBuild("com.galravel.download.activity.DownloadMainActivity");
        Activity a = Robolectric.buildActivity(cls, new Intent(RuntimeEnvironment.getApplication(), cls)).setup().get();
        Button first = a.findViewById(R.id.bt_1);
        first.performClick();
        Intent service = shadowOf(a).getNextStartedService();
        assertEquals(DownloadService.class.getName(), service.getComponent().getClassName());
        // The service intent carries servicetype 99 and the lesson as a Serializable under
        // downloadurl, and lesson 456 belongs to the first button.
        assertEquals(99, service.getIntExtra("servicetype", 0));
        assertEquals("456", ((DownloadLesson) service.getSerializableExtra("downloadurl")).getLessonid());
        // After the click the button shows the in-progress label and is no longer clickable.
        assertEquals("下载中..", first.getText().toString());
        assertFalse(first.isClickable());

        // The captured intent is replayed into a real service instance: create() runs onCreate,
        // then startCommand(0, 1) runs onStartCommand with flags 0 and start id 1.
        Robolectric.buildService(DownloadService.class, service).create().startCommand(0, 1);
        // The expected bytes are read from the same file the stub server serves, so the comparison
        // does not depend on a copy kept in the test.
        byte[] served = Files.readAllBytes(Paths.get("stubs/server/data/files/1265f40124fe44e99cb4dfeba1f95ad6/1265f40124fe44e99cb4dfeba1f95ad6.mp4"));
        File saved = new File(phone, "Download/video/456.mp4");
        // The file grows while the download runs, so contents are compared only once its length
        // equals the served length.
        AppTest.idleUntil(() -> saved.length() == served.length);
        assertArrayEquals(served, Files.readAllBytes(saved.toPath()));
    }

    @Test
    public void secondButtonQueuesItsLessonWithTheService() {
        Class<? extends Activity> cls = AppTest.inBuild("com.galravel.download.activity.DownloadMainActivity");
        Activity a = Robolectric.buildActivity(cls, new Intent(RuntimeEnvironment.getApplication(), cls)).setup().get();
        a.findViewById(R.id.bt_2).performClick();
        Intent service = shadowOf(a).getNextStartedService();
        // The second button queues lesson 123 instead of 456.
        assertEquals("123", ((DownloadLesson) service.getSerializableExtra("downloadurl")).getLessonid());
    }

    @After
    public void tearDown() {
        AppTest.stopServer();
    }

    /**
     * Writes one download record straight into the local table. It opens a writable database,
     * inserts, and then closes it. Only the lesson title and the state differ between calls.
     */
    private static void saveDownload(String lesson, int state) {
        DownloadTaskinfo t = new DownloadTaskinfo();
        t.setLearnTitle("变电站巡视要点");
        t.setLessonTitle(lesson);
        t.setFileSize("12.5M");
        t.setDownloadState(state);
        DownloadInsideDao dao = new DownloadInsideDao(RuntimeEnvironment.getApplication());
        dao.startWritableDatabase();
        dao.insert(t);
        dao.closeDatabase();
    }

    @Test
    public void finishedTabListsTheFinishedDownloads() {
        AppTest.startServer(null);
        AppTest.signIn("student01", "Student@123");
        // State 6 counts as finished and state 2 does not, since only the first title shows in the
        // finished tab below.
        saveDownload("第1集 巡视准备", 6);
        saveDownload("第2集 巡视路线", 2);
        Class<? extends Activity> cls = AppTest.inBuild("com.galravel.download.activity.DownloadMainActivity");
        Activity demo = Robolectric.buildActivity(cls, new Intent(RuntimeEnvironment.getApplication(), cls)).setup().get();
        // The manager is reached through the demo's manager button, and nextStarted returns the
        // activity that click started.
        demo.findViewById(R.id.download_manager_bt).performClick();
        MyDownloadActivity manager = AppTest.nextStarted(demo);
        manager.findViewById(R.id.download_finish).performClick();
        ListView list = manager.findViewById(R.id.download_list);
        // Of the two saved records, only the one in state 6 passes the finished tab's filter.
        assertEquals(1, list.getAdapter().getCount());
        // The row is built straight from the adapter's getView, so no layout pass of the list is
        // needed.
        View row = list.getAdapter().getView(0, null, list);
        assertEquals("第1集 巡视准备", ((TextView) row.findViewById(R.id.download_title_second)).getText().toString());
        assertEquals("完成", ((TextView) row.findViewById(R.id.download_speed)).getText().toString());
    }
}
