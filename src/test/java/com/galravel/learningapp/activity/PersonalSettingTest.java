/*
 * Robolectric tests for the settings pages: storage location, privacy and notice switches, cache
 * clearing and the about page. Each test starts the stub server and signs in student01. start
 * builds an activity for a class and runs it through setup. The settings are saved when the page
 * is left through goback. The tests therefore click goback and wait for isFinishing before they
 * read the server's users row "1", the application's user bean and the local user table.
 */
package com.galravel.learningapp.activity;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.widget.CheckBox;
import android.widget.TextView;

import com.galravel.learningapp.R;
import com.galravel.learningapp.dao.common.UserService;
import com.galravel.learningapp.global.GlobalApplication;
import com.galravel.testsupport.AppTest;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowWebView;

import java.io.File;
import java.nio.file.Files;

import stubserver.Json;
import stubserver.Server;

/** Storage, privacy and notices, clear the cache, the about pages. */
@RunWith(RobolectricTestRunner.class)
public class PersonalSettingTest {

    @Before
    public void setUp() {
        AppTest.startServer(null);
        AppTest.signIn("student01", "Student@123");
    }

    @After
    public void tearDown() {
        AppTest.stopServer();
    }

    /**
     * setup() takes the activity through create, start and resume, so its views are ready to
     * click.
     */
    private static <T extends Activity> T start(Class<T> cls) {
        return Robolectric.buildActivity(cls, new Intent(RuntimeEnvironment.getApplication(), cls)).setup().get();
    }

    /**
     * The cast fails unless the test application is a GlobalApplication, which is what holds the
     * signed-in user bean.
     */
    private static GlobalApplication app() {
        return (GlobalApplication) RuntimeEnvironment.getApplication();
    }

    @Test
    public void storageChoiceIsSavedEverywhere() {
        // the phone's storage: 1000 blocks, 250 free
        org.robolectric.shadows.ShadowStatFs.registerStats(android.os.Environment.getExternalStorageDirectory(), 1000, 250, 250);
        // The storage figures are registered before the page starts, so the page reads 1000 blocks
        // with 250 free.
        PersonalSettingStorageActivity a = start(PersonalSettingStorageActivity.class);
        // Choosing storage_sd is expected to save save_path 1 everywhere.
        a.findViewById(R.id.storage_sd).performClick();
        a.findViewById(R.id.goback).performClick();
        AppTest.idleUntil(a::isFinishing);
        // The default of -1 makes a missing field fail the check instead of reading as 0.
        assertEquals(1, Json.integer(Server.store().get("users", "1"), "save_path", -1));
        assertEquals(1, app().getUserBean().getSave_path());
        // A UserService built on the application reads the local copy of user "1", which must hold
        // the same choice.
        assertEquals(1, new UserService(app()).getUser("1").getSave_path());
    }

    @Test
    public void privacyAndNoticesAreSaved() {
        PersonalSettingPrivateActivity p = start(PersonalSettingPrivateActivity.class);
        CheckBox share = p.findViewById(R.id.comment_and_share);
        // Sharing starts out on for student01.
        assertTrue(share.isChecked());
        // Unticking only changes the screen; nothing is saved until the page is left.
        share.setChecked(false);
        p.findViewById(R.id.message_notice).performClick();
        PersonalSettingMessageNoticeActivity n = AppTest.nextStarted(p);
        ((CheckBox) n.findViewById(R.id.notice_exam_message)).setChecked(false);
        // Leaving the notice page saves its switches: exam messages become 0 while message
        // receiving stays 1.
        n.findViewById(R.id.goback).performClick();
        AppTest.idleUntil(n::isFinishing);
        assertEquals(0, Json.integer(Server.store().get("users", "1"), "is_exam_message", -1));
        assertEquals(1, Json.integer(Server.store().get("users", "1"), "is_message_rece", -1));

        // is_share is written only when the privacy page itself is left, after returning from the
        // notice page.
        p.findViewById(R.id.goback).performClick();
        AppTest.idleUntil(p::isFinishing);
        assertEquals(0, Json.integer(Server.store().get("users", "1"), "is_share", -1));
        assertEquals(0, app().getUserBean().getIs_share());
    }

    /** Privacy and notices after a restart: the user rebuilt from the saved login has sharing on, and leaving the page keeps it on. */
    @Test
    public void privacyPageAfterARestartKeepsSharingOn() {
        // Clearing the user bean mimics a restart. The page must rebuild the user from the saved
        // login, and it still shows sharing on.
        app().setUserBean(null);
        PersonalSettingPrivateActivity p = start(PersonalSettingPrivateActivity.class);
        assertTrue(((CheckBox) p.findViewById(R.id.comment_and_share)).isChecked());
        p.findViewById(R.id.goback).performClick();
        AppTest.idleUntil(p::isFinishing);
        // Leaving without a change writes 1, so the rebuilt user did not turn sharing off on the
        // server.
        assertEquals(1, Json.integer(Server.store().get("users", "1"), "is_share", -1));
    }

    @Test
    public void clearCacheEmptiesTheCacheFolders() throws Exception {
        // A 2048-byte file in an img folder under the cache dir gives the page a non-zero size to
        // show.
        File cached = new File(RuntimeEnvironment.getApplication().getCacheDir(), "img/cover.jpg");
        cached.getParentFile().mkdirs();
        Files.write(cached.toPath(), new byte[2048]);
        PersonalSettingClearCacheActivity c = start(PersonalSettingClearCacheActivity.class);
        TextView size = c.findViewById(R.id.clear_cache_size);
        assertFalse(size.getText().toString().startsWith("0"));
        // The checks follow the click with no idling, so the file removal and the relabel to a
        // size starting with "0" happen during the click.
        c.findViewById(R.id.clear_cache_btn).performClick();
        assertFalse(cached.exists());
        assertTrue(size.getText().toString().startsWith("0"));
    }

    @Test
    public void aboutShowsVersionAndOpensHelpPage() {
        // The "type" extra 0 selects the about page that shows the version and the help entry.
        Intent i = new Intent(RuntimeEnvironment.getApplication(), PersonalSettingAboutActivity.class).putExtra("type", 0);
        PersonalSettingAboutActivity a = Robolectric.buildActivity(PersonalSettingAboutActivity.class, i).setup().get();
        assertTrue(((TextView) a.findViewById(R.id.text_version)).getText().toString().startsWith("版本"));
        a.findViewById(R.id.app_help).performClick();
        Intent web = shadowOf(a).getNextStartedActivity();
        assertEquals(PublicWeb1ViewActivity.class.getName(), web.getComponent().getClassName());
        PublicWeb1ViewActivity page = AppTest.open(web);
        // The WebView is found by walking the window's views rather than by id.
        android.webkit.WebView view = findWebView(page.getWindow().getDecorView());
        // Shadow.extract exposes the URL the help page loaded into its WebView.
        assertEquals("http://app.learning.example:17800/page/help/help.html", ((ShadowWebView) org.robolectric.shadow.api.Shadow.extract(view)).getLastLoadedUrl());
    }

    /**
     * Depth-first search through view groups in child order. It returns the first WebView met, or
     * null when the tree holds none.
     */
    private static android.webkit.WebView findWebView(android.view.View v) {
        if (v instanceof android.webkit.WebView) {
            return (android.webkit.WebView) v;
        }
        if (v instanceof android.view.ViewGroup) {
            android.view.ViewGroup g = (android.view.ViewGroup) v;
            for (int k = 0; k < g.getChildCount(); k++) {
                android.webkit.WebView w = findWebView(g.getChildAt(k));
                if (w != null) {
                    return w;
                }
            }
        }
        return null;
    }
}
