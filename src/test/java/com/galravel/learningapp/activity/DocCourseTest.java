/*
 * Tests for reading a document course. DocDetailActivity is opened for doc 103, and a lesson is
 * picked from its list. The test follows into DocImageActivity or DocH5WebViewActivity through
 * AppTest.nextStarted. Then it checks the store's resourcePlays and playFinishes and the local
 * playHistoryTable read through PlayHistoryDao. Page turns come from calling onFling directly, and
 * zoom comes from double taps on MatrixImageView. The last test uses DocViewAdapter alone, with no
 * server. Each server test starts its own server, and tearDown stops it.
 */
package com.galravel.learningapp.activity;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.view.MotionEvent;
import android.view.View;
import android.webkit.WebView;
import android.widget.ImageView;
import android.widget.ListView;
import android.widget.TextView;

import com.galravel.learningapp.R;
import com.galravel.learningapp.activity.index.LearnTestUser;
import com.galravel.learningapp.adapter.DocViewAdapter;
import com.galravel.learningapp.dao.playHistory.PlayHistoryDao;
import com.galravel.learningapp.table.playHistory.PlayHistoryTable;
import com.galravel.learningapp.view.MatrixImageView;
import com.galravel.testsupport.AppTest;

import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import java.util.Arrays;
import java.util.List;

import stubserver.Json;
import stubserver.Server;

/** Reading a document course: lesson list → page images → finish; related documents. */
@RunWith(RobolectricTestRunner.class)
public class DocCourseTest {

    @After
    public void tearDown() {
        AppTest.stopServer();
    }

    /**
     * Simulates a leftward fling: down at x 600, up at x 100 on the same row, with a velocity of
     * -2000 px/s on x. The activity's own onFling is called directly, so no gesture detector or
     * layout is involved.
     */
    private static void swipeToNextPage(DocImageActivity doc) {
        MotionEvent down = MotionEvent.obtain(0, 0, MotionEvent.ACTION_DOWN, 600, 400, 0);
        MotionEvent up = MotionEvent.obtain(0, 100, MotionEvent.ACTION_UP, 100, 400, 0);
        doc.onFling(down, up, -2000, 0);
    }

    @Test
    public void documentIsReadToItsLastPageAndRelatedDocumentsFollow() {
        // Adds document 106 as a second document alongside 103, which the related list shows
        // later.
        AppTest.startServer(s -> s.insert("learns", "{\"id\":\"106\",\"type\":3,\"name_front\":\"倒闸操作票填写规范\",\"knowledge_id\":\"12\","
                + "\"view_nums\":2,\"deltag\":0,\"create_time\":\"2026-12-01 09:00:00\"}"));
        String userId = LearnTestUser.signInStudent().getId();
        DocDetailActivity detail = AppTest.open(new Intent(RuntimeEnvironment.getApplication(), DocDetailActivity.class)
                .putExtra("doc_id", "103").putExtra("name", "设备台账管理手册"));
        ListView lessons = detail.findViewById(R.id.doc_menu_list);
        AppTest.idleUntil(() -> lessons.getAdapter() != null && lessons.getAdapter().getCount() == 1);
        // Opens the only lesson, 1031; performItemClick with a null view still runs the list's
        // item listener.
        lessons.performItemClick(null, 0, 0);
        DocImageActivity doc = AppTest.nextStarted(detail);
        // Opening the reader writes a play record for the lesson.
        AppTest.idleUntil(() -> Server.store().first("resourcePlays", "lesson_id", "1031") != null);
        // pdf_page_id shows the page total, 3, for this lesson.
        assertEquals("3", ((TextView) doc.findViewById(R.id.pdf_page_id)).getText().toString());

        // Two swipes from page 1 reach page 3 of 3, which is what pdf_page_start_id shows next.
        swipeToNextPage(doc);
        swipeToNextPage(doc);
        assertEquals("3", ((TextView) doc.findViewById(R.id.pdf_page_start_id)).getText().toString());
        // Reaching the last page sends a finish record, which names document 103 as its learn_id.
        AppTest.idleUntil(() -> Server.store().first("playFinishes", "lesson_id", "1031") != null);
        assertEquals("103", Json.str(Server.store().first("playFinishes", "lesson_id", "1031"), "learn_id"));
        doc.findViewById(R.id.doc_close_btn).performClick();
        PlayHistoryDao dao = new PlayHistoryDao(RuntimeEnvironment.getApplication());
        // The readable database is opened before the query and closed after it.
        dao.startReadableDatabase();
        List<PlayHistoryTable> rows = dao.rawQuery("select * from playHistoryTable where user_id = ?", new String[]{userId}, PlayHistoryTable.class);
        dao.closeDatabase();
        assertEquals(1, rows.size());
        assertEquals("1031", rows.get(0).getLesson_id());
        assertEquals(1, rows.get(0).getIs_finish());
        // The position is zero-based, so page 3 is stored as 2.
        assertEquals(2, rows.get(0).getPosition());   // the last page's index

        doc.findViewById(R.id.doc_relate_id).performClick();
        DocRelativeActivity related = AppTest.nextStarted(doc);
        ListView list = related.findViewById(R.id.doc_relative_list);
        AppTest.idleUntil(() -> list.getAdapter() != null && list.getAdapter().getCount() == 1);   // the channel's other document
        // Clicking the related document starts DocDetailActivity again, now with 106's id and name
        // as extras.
        list.performItemClick(null, 0, 0);
        Intent next = shadowOf(related).getNextStartedActivity();
        assertEquals(DocDetailActivity.class.getName(), next.getComponent().getClassName());
        assertEquals("106", next.getStringExtra("doc_id"));
        assertEquals("倒闸操作票填写规范", next.getStringExtra("name"));
    }

    /**
     * Sends two down-up pairs at the same point; each press lasts 50 ms and the second starts 100
     * ms after the first. Timestamps are offset by at, so calls at 0 and at 1000 are far apart and
     * read as two separate double taps.
     */
    private static void doubleTap(MatrixImageView page, long at) {
        page.onTouchEvent(MotionEvent.obtain(at, at, MotionEvent.ACTION_DOWN, 200, 300, 0));
        page.onTouchEvent(MotionEvent.obtain(at, at + 50, MotionEvent.ACTION_UP, 200, 300, 0));
        page.onTouchEvent(MotionEvent.obtain(at + 100, at + 100, MotionEvent.ACTION_DOWN, 200, 300, 0));
        page.onTouchEvent(MotionEvent.obtain(at + 100, at + 150, MotionEvent.ACTION_UP, 200, 300, 0));
    }

    /** A page zoomed in by a double tap and out by another is fitted as before. */
    @Test
    public void pageZoomedInAndOutIsFittedAgain() {
        AppTest.startServer(null);
        LearnTestUser.signInStudent();
        DocDetailActivity detail = AppTest.open(new Intent(RuntimeEnvironment.getApplication(), DocDetailActivity.class)
                .putExtra("doc_id", "103").putExtra("name", "设备台账管理手册"));
        ListView lessons = detail.findViewById(R.id.doc_menu_list);
        AppTest.idleUntil(() -> lessons.getAdapter() != null && lessons.getAdapter().getCount() == 1);
        lessons.performItemClick(null, 0, 0);
        DocImageActivity doc = AppTest.nextStarted(detail);
        MatrixImageView page = doc.findViewById(R.id.doc_maatrix_image_view);
        // The scale type before any tap is kept, to compare with after the zoom out.
        ImageView.ScaleType fitted = page.getScaleType();

        doubleTap(page, 0);
        // The first double tap zooms in, which switches the view to MATRIX scaling.
        assertEquals(ImageView.ScaleType.MATRIX, page.getScaleType());
        doubleTap(page, 1000);
        assertEquals(fitted, page.getScaleType());
    }

    @Test
    public void h5LessonOpensItsPageAndLeavingItCountsAsRead() {
        // Adds lesson 1032 with doc_type_detail html5 and an enter_url path; sortnum_ 2 places it
        // second in the list.
        AppTest.startServer(s -> s.insert("lessons", "{\"id\":\"1032\",\"learn_id\":\"103\",\"name\":\"第2章 台账填写\",\"enter_url\":\"/page/intro/intro.html\","
                + "\"type\":3,\"sortnum_\":2,\"doc_type_detail\":\"html5\",\"use_status\":1}"));
        String userId = LearnTestUser.signInStudent().getId();
        DocDetailActivity detail = AppTest.open(new Intent(RuntimeEnvironment.getApplication(), DocDetailActivity.class)
                .putExtra("doc_id", "103").putExtra("name", "设备台账管理手册"));
        ListView lessons = detail.findViewById(R.id.doc_menu_list);
        AppTest.idleUntil(() -> lessons.getAdapter() != null && lessons.getAdapter().getCount() == 2);
        // Position 1 picks the html5 lesson added above.
        lessons.performItemClick(null, 1, 1);
        DocH5WebViewActivity page = AppTest.nextStarted(detail);
        // The loaded URL is the server's host with the lesson's enter_url path appended.
        assertEquals("http://learning.example:17800/page/intro/intro.html",
                shadowOf((WebView) page.findViewById(R.id.shop_index_webview)).getLastLoadedUrl());

        // Leaving the page through its back control sends the finish record and writes local
        // history.
        page.findViewById(R.id.webview_goback).performClick();
        AppTest.idleUntil(() -> Server.store().first("playFinishes", "lesson_id", "1032") != null);
        assertEquals(userId, Json.str(Server.store().first("playFinishes", "lesson_id", "1032"), "user_id"));
        PlayHistoryDao dao = new PlayHistoryDao(RuntimeEnvironment.getApplication());
        dao.startReadableDatabase();
        List<PlayHistoryTable> rows = dao.rawQuery("select * from playHistoryTable where user_id = ? and lesson_id = ?",
                new String[]{userId, "1032"}, PlayHistoryTable.class);
        dao.closeDatabase();
        // rows.get(0) throws if no history row was written for this user and lesson.
        assertEquals(1, rows.get(0).getIs_finish());
        assertTrue(page.isFinishing());
    }

    /** A text document read page by page shows each page's text and its page number. */
    @Test
    public void textPageShowsItsTextAndNumber() {
        // Builds the adapter with two page texts and fills one page view for page number 2, which
        // is one-based. That gives the second text and the label "2/共2页", the page number over the
        // total.
        DocViewAdapter pages = new DocViewAdapter(RuntimeEnvironment.getApplication(), Arrays.asList("第一页", "第二页"));
        View page = pages.getView();
        pages.addContent(page, 2);
        assertEquals("第二页", ((TextView) page.findViewById(R.id.docContent)).getText().toString());
        assertEquals("2/共2页", ((TextView) page.findViewById(R.id.index)).getText().toString());
    }
}
