/*
 * Robolectric tests of the web-page activity reached two ways. One is a hand-built intent carrying
 * "title" and "xml_url" extras. The other is the workbench's 优秀人才 tile after signing in as
 * inspector01. For that tile, the launching code compares the version kept under "youxiuversion"
 * with the server's and passes the outcome in the "name" extra. The server is stopped after each
 * test.
 */
package com.galravel.learningapp.activity;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.webkit.WebView;
import android.widget.TextView;

import com.galravel.learningapp.R;
import com.galravel.testsupport.AppTest;

import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

/** The contribution page of the side menu (devote_index), a page of the web server; the talent portal. */
@RunWith(RobolectricTestRunner.class)
public class PublicWeb1ViewActivityTest {

    /**
     * The same URL is passed in and expected back as the WebView's last loaded URL, so the page
     * loads xml_url unchanged.
     */
    private static final String OFFER = "http://app.learning.example:17800/page/offer/offer.html";

    @After
    public void stop() {
        AppTest.stopServer();
    }

    @Test
    public void sideMenuContributionPageShowsTheOfferPage() {
        AppTest.startServer(null);
        // the Intent MainMenuFragment builds for devote_index
        Intent devote = new Intent(RuntimeEnvironment.getApplication(), PublicWeb1ViewActivity.class);
        // The title extra comes from the menu_serve string, and the page's title bar is expected
        // to read 服务.
        devote.putExtra("title", RuntimeEnvironment.getApplication().getString(R.string.menu_serve));
        devote.putExtra("xml_url", OFFER);
        PublicWeb1ViewActivity page = AppTest.open(devote);

        assertEquals("服务", ((TextView) page.findViewById(R.id.public_webview_title)).getText().toString());
        WebView web = page.findViewById(R.id.public_webview);
        assertEquals(OFFER, shadowOf(web).getLastLoadedUrl());
        // The back button finishes the page straight away, with no idling needed before the check.
        page.findViewById(R.id.public_webview_goback).performClick();
        assertTrue(page.isFinishing());
    }

    @Test
    public void workbenchTalentPortalChecksTheCacheVersionFirst() {
        AppTest.startServer(null);
        // signIn returns the intent for the screen after login, which is opened as the main
        // screen.
        Intent next = AppTest.signIn("inspector01", "Inspect@123");
        android.app.Activity main = AppTest.open(next);
        ((android.widget.RadioButton) main.findViewById(R.id.home_tab_circle)).setChecked(true);
        ((android.view.View) LauncherTest.workbenchItem(main, "优秀人才").getParent()).performClick();
        // The version check is asynchronous, so the test waits until an activity start has been
        // queued.
        AppTest.idleUntil(() -> shadowOf(main).peekNextStartedActivity() != null);
        Intent portal = shadowOf(main).getNextStartedActivity();
        // nothing stored yet: the server's version 1 is newer, so the page is opened afresh, and 1 is kept
        assertEquals(1, portal.getIntExtra("name", -1));
        // After the first launch the server's version 1 is kept under "youxiuversion", so the next
        // click sees an equal version.
        assertEquals(1, com.ab.util.AbSharedUtil.getInt(main, "youxiuversion"));
        // The portal page shows the tile's title and loads the talent portal address.
        PublicWeb1ViewActivity page = AppTest.open(portal);
        assertEquals("优秀人才", ((TextView) page.findViewById(R.id.public_webview_title)).getText().toString());
        assertEquals("https://api.example:19220/sc_talent_mobile/",
                shadowOf((WebView) page.findViewById(R.id.public_webview)).getLastLoadedUrl());

        // the same version again: the kept page may be used
        ((android.view.View) LauncherTest.workbenchItem(main, "优秀人才").getParent()).performClick();
        // The second click also goes through the asynchronous check. It is then expected to pass
        // "name" 0, because the kept version equals the server's.
        AppTest.idleUntil(() -> shadowOf(main).peekNextStartedActivity() != null);
        assertEquals(0, shadowOf(main).getNextStartedActivity().getIntExtra("name", -1));
    }
}
