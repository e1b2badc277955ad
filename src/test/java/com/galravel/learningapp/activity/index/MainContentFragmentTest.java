package com.galravel.learningapp.activity.index;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.view.View;
import android.webkit.WebView;
import android.webkit.WebViewClient;
import android.widget.RadioButton;

import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentActivity;

import com.galravel.learningapp.R;
import com.galravel.learningapp.activity.IndexActivity;
import com.galravel.learningapp.activity.LauncherTest;
import com.galravel.learningapp.activity.RecordsIndexActivityTest;
import com.galravel.learningapp.activity.ShareIndexActivity;
import com.galravel.learningapp.activity.share.ShowHotTools;
import com.galravel.learningapp.adapter.share.ShareTools;
import com.galravel.learningapp.bean.share.ShareBean;
import com.galravel.learningapp.dao.message.MessageDao;
import com.galravel.learningapp.dao.playHistory.PlayHistoryDao;
import com.galravel.learningapp.dao.playHistory.PlayLearnHistoryDao;
import com.galravel.learningapp.fragment.ConsoleFragment;
import com.galravel.learningapp.service.FibrlinkService;
import com.galravel.learningapp.table.message.MessageBeans;
import com.galravel.learningapp.table.playHistory.PlayHistoryTable;
import com.galravel.testsupport.AppTest;

import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

import stubserver.Json;
import stubserver.Server;
import stubserver.Store;

/**
 * The student's home (IndexActivity's content) and the background service it starts: the play
 * records merged with the server's, the red dots for new shares and unread messages.
 */
@RunWith(RobolectricTestRunner.class)
public class MainContentFragmentTest {

    @After
    public void stop() {
        AppTest.stopServer();
    }

    /** On the student's home, the workbench tab's item of that name, once the menu has come, tapped. */
    public static void openWorkbenchItem(Activity index, String name) {
        ((RadioButton) index.findViewById(R.id.home_tab_circle)).setChecked(true);
        ((View) LauncherTest.workbenchItem(index, name).getParent()).performClick();
    }

    /**
     * Opens the home as the launcher's path does and runs the background service it started. The
     * badge checker ShowHotTools keeps the context of its first caller for the process; it is
     * cleared first, as a new app process starts without it (Robolectric keeps the app's statics
     * from one test to the next).
     */
    public static Activity homeWithItsService() {
        try {
            java.lang.reflect.Field f = ShowHotTools.class.getDeclaredField("instance");
            f.setAccessible(true);
            f.set(null, null);
        } catch (ReflectiveOperationException e) {
            throw new IllegalStateException(e);
        }
        Activity index = Robolectric.buildActivity(IndexActivity.class).setup().get();
        Intent service;
        do {
            service = shadowOf(index).getNextStartedService();
        } while (service != null && !FibrlinkService.class.getName().equals(service.getComponent().getClassName()));
        assertTrue("home started no FibrlinkService", service != null);
        Robolectric.buildService(FibrlinkService.class, service).create().startCommand(0, 1);
        return index;
    }

    /**
     * Shows the console page on the given screen and follows a link of the page's own site and
     * one to another site: the first opens in the page's WebView (which holds the app's JS
     * interface), the second goes to the system as a view Intent and not into that WebView.
     */
    public static void consoleOpensOtherSitesOutside(FragmentActivity screen, Fragment console, String site) {
        screen.getSupportFragmentManager().beginTransaction().add(android.R.id.content, console).commitNow();
        WebView web = console.requireView().findViewById(R.id.mWebView);
        WebViewClient client = shadowOf(web).getWebViewClient();
        client.shouldOverrideUrlLoading(web, site + "/exam/list.html");
        assertEquals(site + "/exam/list.html", shadowOf(web).getLastLoadedUrl());
        client.shouldOverrideUrlLoading(web, "http://www.example.org/news.html");
        assertEquals(site + "/exam/list.html", shadowOf(web).getLastLoadedUrl());
        Intent out = shadowOf(screen).getNextStartedActivity();
        assertEquals(Intent.ACTION_VIEW, out.getAction());
        assertEquals("http://www.example.org/news.html", out.getDataString());
    }

    /** The server's play history of student01 from another phone: the audio course 102, lesson 1021 up to 30 s. */
    public static void listenedOnAnotherPhone(Store s) {
        s.insert("learnHistory", "{\"user_id\":\"1\",\"learn_id\":\"102\",\"lesson_id\":\"1021\",\"sortnum\":1,\"oper_time\":\"2026-12-01 08:00:00\"}");
        s.insert("lessonHistory", "{\"user_id\":\"1\",\"lesson_id\":\"1021\",\"position\":30000,\"oper_time\":\"2026-12-01 08:00:00\"}");
    }

    /** A share posted after the student last looked at the share circle. */
    private static Store newShare(Store s) {
        s.insert("shares", "{\"id\":\"s9\",\"user_id\":\"2\",\"content\":\"今天的巡视照片\",\"create_time\":\"2026-12-15 09:00:00\"}");
        return s;
    }

    /** The share circle, when the student last looked, showed shares up to 1 December (kept as the share list keeps it). */
    private static void sharesSeenUntilDecember() {
        ShareBean seen = new ShareBean();
        seen.setCreate_time("2026-12-01 00:00:00");
        ShareTools.saveNewTime(RuntimeEnvironment.getApplication(), Collections.singletonList(seen));
    }

    @Test
    public void playRecordsOfThisPhoneAndTheServerAreMerged() {
        AppTest.startServer(MainContentFragmentTest::listenedOnAnotherPhone);
        String me = LearnTestUser.signInStudent().getId();
        Context app = RuntimeEnvironment.getApplication();
        RecordsIndexActivityTest.playedOnThisPhone(me);
        PlayLearnHistoryDao learnDao = new PlayLearnHistoryDao(app);
        PlayHistoryDao lessonDao = new PlayHistoryDao(app);

        homeWithItsService();

        AppTest.idleUntil(() -> {
            learnDao.startReadableDatabase();
            int n = learnDao.queryCount("user_id = ?", new String[]{me});
            learnDao.closeDatabase();
            return n == 2;
        });
        assertEquals(2, Server.store().find("learnHistory", h -> me.equals(Json.str(h, "user_id"))).size());
        assertEquals("95000", Json.str(Server.store().first("lessonHistory", "lesson_id", "1012"), "position"));
        lessonDao.startReadableDatabase();
        List<PlayHistoryTable> rows = lessonDao.rawQuery("select * from playHistoryTable where lesson_id = ?", new String[]{"1021"}, PlayHistoryTable.class);
        lessonDao.closeDatabase();
        assertEquals(30_000, rows.get(0).getPosition());
    }

    @Test
    public void newSharesAndUnreadMessagesLightTheDots() {
        AppTest.startServer(MainContentFragmentTest::newShare);
        LearnTestUser.signInStudent();
        Context app = RuntimeEnvironment.getApplication();
        sharesSeenUntilDecember();
        MessageBeans unread = new MessageBeans();
        unread.setMessageType("1");
        unread.setFlag("0");
        unread.setMessageContent("考试通知");
        MessageDao messages = new MessageDao(app);
        messages.startWritableDatabase();
        messages.insert(unread);
        messages.closeDatabase();

        Activity index = homeWithItsService();
        View shareDot = index.findViewById(R.id.home_circle_dot);
        View personalDot = index.findViewById(R.id.home_personal_dot);
        AppTest.idleUntil(() -> shareDot.getVisibility() == View.VISIBLE && personalDot.getVisibility() == View.VISIBLE);
    }

    @Test
    public void openingTheShareCircleFromTheWorkbenchClearsItsDot() {
        AppTest.startServer(s -> newShare(s).insert("appMenus", "{\"id\":\"9\",\"name\":\"互动交流\",\"sort\":2,\"usertypes\":[1],"
                + "\"children\":[{\"name\":\"分享圈\",\"icon\":\"\",\"href\":\"share\",\"type\":3}]}"));
        LearnTestUser.signInStudent();
        sharesSeenUntilDecember();
        Activity index = homeWithItsService();
        View shareDot = index.findViewById(R.id.home_circle_dot);
        AppTest.idleUntil(() -> shareDot.getVisibility() == View.VISIBLE);

        openWorkbenchItem(index, "分享圈");
        assertEquals(View.GONE, shareDot.getVisibility());
        assertEquals(ShareIndexActivity.class.getName(), shadowOf(index).getNextStartedActivity().getComponent().getClassName());
    }

    @Test
    public void theConsolePageOpensOtherSitesOutsideItsWebView() {
        AppTest.startServer(null);
        LearnTestUser.signInStudent();
        consoleOpensOtherSitesOutside(Robolectric.buildActivity(IndexActivity.class).setup().get(),
                new ConsoleFragment(), "http://jnjd.learning.example:28000");
    }
}
