/*
 * Covers both routes into the young-talents workbench, using the sign-in data of the stub server.
 * A reviewer with several permissions gets a module list. Its rows start the matching screen with
 * a title extra, and its intro link opens a web page without a title bar. A student without
 * permission goes through the index screen's workbench and lands on a page showing the message the
 * login stored for that user. The server starts with its default data only and is stopped after
 * each test.
 */
package com.galravel.learningapp.activity.youngtalents;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.webkit.WebView;
import android.widget.ListView;
import android.widget.TextView;

import com.galravel.learningapp.R;
import com.galravel.learningapp.activity.IndexActivity;
import com.galravel.learningapp.activity.WebViewNotitleActivity;
import com.galravel.learningapp.activity.index.MainContentFragmentTest;
import com.galravel.learningapp.activity.youngtalents.achievements.AchievementsExamineActivity;
import com.galravel.testsupport.AppTest;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

import stubserver.Json;
import stubserver.Server;

/**
 * A user with several young-talent permissions picks a module; the intro page opens without a
 * title bar. A user without one is told so by the message the login gave.
 */
@RunWith(RobolectricTestRunner.class)
public class YoungTalentsAdminActivityTest {

    @Before
    public void setUp() {
        AppTest.startServer(null);
    }

    @After
    public void tearDown() {
        AppTest.stopServer();
    }

    @Test
    public void permissionsFromSignInListTheModules() {
        AppTest.signIn("reviewer01", "Review@123");
        // several permissions: the workbench opens the module list
        YoungTalentsAdminActivity admin = Robolectric.buildActivity(YoungTalentsAdminActivity.class).setup().get();
        ListView list = admin.findViewById(R.id.listView);
        // One row per module that reviewer01's permissions allow.
        assertEquals(2, list.getAdapter().getCount());

        shadowOf(list).performItemClick(0);
        Intent review = shadowOf(admin).getNextStartedActivity();
        assertEquals(AchievementsExamineActivity.class.getName(), review.getComponent().getClassName());
        // The title extra carries the module name that the review screen shows.
        assertEquals("业绩审核", review.getStringExtra("title"));

        admin.findViewById(R.id.tv_goweb).performClick();
        WebViewNotitleActivity intro = AppTest.nextStarted(admin);
        WebView web = intro.findViewById(R.id.public_webview);
        // The whole URL is compared, so any change to the base address or the page path breaks
        // this check.
        assertEquals("https://app.example:19501/static/page/qnycIntroduce.html", shadowOf(web).getLastLoadedUrl());
    }

    @Test
    public void withoutPermissionTheWorkbenchEntryShowsTheLoginsMessage() {
        AppTest.signIn("student01", "Student@123");
        Activity index = Robolectric.buildActivity(IndexActivity.class).setup().get();
        MainContentFragmentTest.openWorkbenchItem(index, "青年英才");
        YoungTalentsNoActivity none = AppTest.nextStarted(index);
        // The expected text is read from the youngTalentMsg_ field of user 1 in the store, so the
        // test follows whatever message the data holds instead of a fixed string.
        assertEquals(Json.str(Server.store().get("users", "1"), "youngTalentMsg_"), ((TextView) none.findViewById(R.id.alertMsg)).getText().toString());
    }
}
