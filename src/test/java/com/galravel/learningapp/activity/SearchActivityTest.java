/*
 * Tests the search screen against a server started for each test with a student signed in. Hot
 * searches load when the screen opens, and typing shows suggestions without any button press.
 * Running a search leaves the word's hotSearches row on the server with nums 1 and writes the word
 * to the local search-history table. A history row written before the screen opens is shown as an
 * item that fills the box and searches again. A result row opens the document detail screen with
 * the course id.
 */
package com.galravel.learningapp.activity;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.widget.EditText;
import android.widget.GridView;
import android.widget.ListView;

import com.galravel.learningapp.R;
import com.galravel.learningapp.bean.commonBean.Learn;
import com.galravel.learningapp.dao.searchDao.SearchHistoryDao;
import com.galravel.learningapp.table.search.SearchHistoryTable;
import com.galravel.testsupport.AppTest;

import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import java.util.List;

import stubserver.Json;
import stubserver.Server;

/** Searching the learning library from the Home search box. */
@RunWith(RobolectricTestRunner.class)
public class SearchActivityTest {

    @After
    public void tearDown() {
        AppTest.stopServer();
    }

    @Test
    public void keywordFindsTheCourseKeepsTheWordAndOpensTheCourse() {
        AppTest.startServer(null);
        AppTest.signIn("student01", "Student@123");
        SearchActivity search = AppTest.open(new Intent(RuntimeEnvironment.getApplication(), SearchActivity.class));
        ListView hot = search.findViewById(R.id.search_hot);
        // The server's data has two hot searches, and waiting for both shows that the screen's
        // opening load is done.
        AppTest.idleUntil(() -> hot.getAdapter() != null && hot.getAdapter().getCount() == 2);

        ((EditText) search.findViewById(R.id.search_index_edit)).setText("台账");
        ListView suggestions = search.findViewById(R.id.search_input_list);
        // Suggestions come from setText alone. For 台账 exactly one title matches.
        AppTest.idleUntil(() -> suggestions.getAdapter().getCount() == 1);
        assertEquals("设备台账管理手册", suggestions.getAdapter().getItem(0));
        search.findViewById(R.id.search_img_btn).performClick();
        ListView results = search.findViewById(R.id.search_result_lists);
        AppTest.idleUntil(() -> results.getAdapter() != null && results.getAdapter().getCount() == 1);

        // 0 is the value Json.integer returns when nums is missing, so the assertion requires the
        // search to have set nums to 1.
        assertEquals(1, Json.integer(Server.store().first("hotSearches", "title", "台账"), "nums", 0));
        SearchHistoryDao dao = new SearchHistoryDao(search);
        // rawQuery needs the database opened for reading first, and it is closed right after. The
        // query reads every row, so a size of 1 means the search stored the word exactly once.
        dao.startReadableDatabase();
        List<SearchHistoryTable> history = dao.rawQuery("select * from local_search_history", null, SearchHistoryTable.class);
        dao.closeDatabase();
        assertEquals(1, history.size());
        assertEquals("台账", history.get(0).getTitle());

        // Result 0 opens DocDetailActivity with doc_id "103", the id of the matched course.
        results.performItemClick(null, 0, 0);
        Intent next = shadowOf(search).getNextStartedActivity();
        assertEquals(DocDetailActivity.class.getName(), next.getComponent().getClassName());
        assertEquals("103", next.getStringExtra("doc_id"));
    }

    @Test
    public void earlierSearchIsOfferedAndSearchedAgain() {
        AppTest.startServer(null);
        AppTest.signIn("student01", "Student@123");
        // The history row is written straight into the local table before the screen opens. The
        // count is then checked without waiting, so the screen reads it when it is created.
        SearchHistoryDao dao = new SearchHistoryDao(RuntimeEnvironment.getApplication());
        SearchHistoryTable earlier = new SearchHistoryTable();
        earlier.setTitle("巡视");
        earlier.setCreate_time("2026-12-15 08:00:00");
        dao.startWritableDatabase();
        dao.insert(earlier);
        dao.closeDatabase();

        SearchActivity search = AppTest.open(new Intent(RuntimeEnvironment.getApplication(), SearchActivity.class));
        GridView history = search.findViewById(R.id.search_history);
        assertEquals(1, history.getAdapter().getCount());
        // Tapping the history item copies its title into the box and runs the search without the
        // search button.
        history.performItemClick(history.getChildAt(0), 0, 0);
        assertEquals("巡视", ((EditText) search.findViewById(R.id.search_index_edit)).getText().toString());
        ListView results = search.findViewById(R.id.search_result_lists);
        AppTest.idleUntil(() -> results.getAdapter() != null && results.getAdapter().getCount() == 1);
        // The 巡视 search finds the one course whose name_front is 变电站巡视要点.
        assertEquals("变电站巡视要点", ((Learn) results.getAdapter().getItem(0)).getName_front());
    }
}
