/*
 * Robolectric tests that start pages nothing else opens, give each one its intent extras, and
 * check what it shows: the WebView's last loaded URL, text fields, the latest toast, or the intent
 * it starts next. Each test builds its activity through start() and intent(). Only the download
 * test starts the stub server, and stop() shuts it down after every test. The storage state set
 * through ShadowEnvironment is static, so the download test sets MEDIA_MOUNTED itself rather than
 * relying on the default.
 */
package com.galravel.learningapp.activity;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.net.Uri;
import android.os.Environment;
import android.webkit.WebView;
import android.widget.TextView;

import com.galravel.learningapp.R;
import com.galravel.learningapp.activity.trainclass.activity.PublicTrainingGuideActivity;
import com.galravel.learningapp.activity.trainclass.PublicRwsWebView;
import com.galravel.learningapp.bean.Lesson;
import com.galravel.learningapp.bean.MusicListBean;
import com.galravel.learningapp.global.VersionInfo;
import com.galravel.testsupport.AppTest;

import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowEnvironment;
import org.robolectric.shadows.ShadowToast;

import java.io.File;
import java.util.Collections;

import stubserver.Server;

/** Leftover pages that show a web page, an update's message or a lesson list handed to them. */
@RunWith(RobolectricTestRunner.class)
public class LeftoverPagesTest {

    /**
     * Runs after each test so a server started by one test is stopped before the next one begins.
     */
    @After
    public void stop() {
        AppTest.stopServer();
    }

    /**
     * setup() takes the activity through create, start, postCreate, resume and visible, so its
     * views and first load exist when get() returns it.
     */
    private static <T extends Activity> T start(Class<T> cls, Intent intent) {
        return Robolectric.buildActivity(cls, intent).setup().get();
    }

    /**
     * Builds an explicit intent for cls on the test application; callers chain putExtra onto it.
     */
    private static Intent intent(Class<?> cls) {
        return new Intent(RuntimeEnvironment.getApplication(), cls);
    }

    @Test
    public void bonusShowsItsBundledPage() {
        // No extras are given, so the URL checked is the page packaged with the app as an asset.
        BonusActivity a = start(BonusActivity.class, intent(BonusActivity.class));
        assertEquals("file:///android_asset/html/bonus.html",
                shadowOf((WebView) a.findViewById(R.id.shop_index_webview)).getLastLoadedUrl());
    }

    @Test
    public void publicWebViewShowsThePageItIsGiven() {
        Intent i = intent(PublicRwsWebView.class);
        // The xml_url extra is the address the page must load unchanged; title is only shown.
        i.putExtra("xml_url", "https://app.example:17300/guide/index.html");
        i.putExtra("title", "培训指南");
        PublicRwsWebView a = start(PublicRwsWebView.class, i);
        assertEquals("https://app.example:17300/guide/index.html",
                shadowOf((WebView) a.findViewById(R.id.public_webview)).getLastLoadedUrl());
    }

    @Test
    public void examBridgeHandsOnThePagesExamIdWithoutQuotes() {
        Intent i = intent(PublicRwsWebView.class);
        i.putExtra("xml_url", "https://app.example:17300/guide/index.html");
        PublicRwsWebView a = start(PublicRwsWebView.class, i);
        WebView web = a.findViewById(R.id.public_webview);
        ((PublicRwsWebView.JsCallandroid) shadowOf(web).getJavascriptInterface("app")).callandroidexam("");
        // Runs what the bridge call queued on the main thread, so the JavaScript evaluation whose
        // callback is read next has been made.
        shadowOf(android.os.Looper.getMainLooper()).idle();
        // the page's callexamid() returns the id as a string, which the WebView hands over as JSON
        shadowOf(web).getLastEvaluatedJavascriptCallback().onReceiveValue("\"E1\"");
        // The value arrives JSON-quoted; the page must strip the quotes, so "\"E1\"" becomes "E1"
        // in the exam_id extra.
        assertEquals("E1", shadowOf(a).getNextStartedActivity().getStringExtra("exam_id"));
    }

    @Test
    public void updateShowsTheVersionMessage() {
        VersionInfo info = new VersionInfo();
        info.setDisplayMessage("修复了已知问题");
        // Only the message text is checked here, and no server is started for the download URL.
        info.setDownloadURL("https://127.0.0.1:1/app.apk");
        Intent i = intent(UpdateActivity.class);
        i.putExtra("info", info);
        UpdateActivity a = start(UpdateActivity.class, i);
        assertEquals("修复了已知问题", ((TextView) a.findViewById(R.id.update_version_message)).getText().toString());
    }

    @Test
    public void updateWithoutStorageSaysSoAndGoesOn() {
        // With storage unmounted there is nowhere to save the download, so the page shows a toast
        // and finishes.
        ShadowEnvironment.setExternalStorageState(Environment.MEDIA_UNMOUNTED);
        VersionInfo info = new VersionInfo();
        info.setDownloadURL("https://127.0.0.1:1/app.apk");
        UpdateActivity a = start(UpdateActivity.class, intent(UpdateActivity.class).putExtra("info", info));
        // The toast and the finish come after the page's own work, so the test idles until
        // finishing rather than checking at once.
        AppTest.idleUntil(a::isFinishing);
        assertEquals("获取下载空间失败", ShadowToast.getTextOfLatestToast());
    }

    @Test
    public void updateInstallsTheDownloadedApk() throws Exception {
        // Passing null leaves the stub store at its default data.
        AppTest.startServer(null);
        ShadowEnvironment.setExternalStorageState(Environment.MEDIA_MOUNTED);
        VersionInfo info = new VersionInfo();
        // store() returns the path the three bytes are served under, which is appended to the stub
        // host.
        info.setDownloadURL("http://app.learning.example:17800" + Server.uploads().store("app.apk", new byte[]{1, 2, 3}));
        UpdateActivity a = start(UpdateActivity.class, intent(UpdateActivity.class).putExtra("info", info));
        // Finishing marks the end of the download, after the install intent has been started.
        AppTest.idleUntil(a::isFinishing);
        Intent install = shadowOf(a).getNextStartedActivity();
        assertEquals(Intent.ACTION_VIEW, install.getAction());
        // The downloaded file is saved as updata.apk in the root of external storage, and the
        // install intent points at it as a file Uri.
        assertEquals(Uri.fromFile(new File(Environment.getExternalStorageDirectory().getPath(), "updata.apk")), install.getData());
        assertEquals("application/vnd.android.package-archive", install.getType());
    }

    @Test
    public void studyMaterialPlayerShowsTheFirstLesson() {
        Lesson lesson = new Lesson();
        lesson.setId("L1");
        lesson.setName("安全生产法第一讲");
        MusicListBean music = new MusicListBean();
        // A one-lesson list is enough, since the player names the first entry.
        music.setList(Collections.singletonList(lesson));
        Intent i = intent(com.galravel.music.activity.studymaterial.MainActivity.class);
        i.putExtra("music", music);
        Activity a = start(com.galravel.music.activity.studymaterial.MainActivity.class, i);
        assertEquals("安全生产法第一讲", ((TextView) a.findViewById(R.id.audio_play_txt_name)).getText().toString());
        // Given a non-empty list, the player stays open.
        assertTrue(!a.isFinishing());
    }

    @Test
    public void olderTrainingGuideShowsItsPageOrSaysItIsMissing() {
        Class<PublicTrainingGuideActivity> cls = PublicTrainingGuideActivity.class;
        // With xml_url present, the page shows the given title and loads that address.
        Activity a = start(cls, intent(cls).putExtra("xml_url", "https://app.example:17300/guide/index.html").putExtra("title", "往期指南"));
        assertEquals("往期指南", ((TextView) a.findViewById(R.id.public_webview_title)).getText().toString());
        assertEquals("https://app.example:17300/guide/index.html",
                shadowOf((WebView) a.findViewById(R.id.public_webview)).getLastLoadedUrl());
        // Without xml_url, the same page shows its load-error text instead of loading anything.
        Activity none = start(cls, intent(cls).putExtra("title", "往期指南"));
        assertEquals("网络连接失败，或者找不到页面", ((TextView) none.findViewById(R.id.webview_load_error)).getText().toString());
    }
}
