/*
 * Tests the bank search screen: typing a keyword fills a suggestion list, and tapping a suggestion
 * fills a second list with matching banks. The typed text alone drives the suggestion request, so
 * the test only waits for adapters to change. It also forces layout so the suggestion row exists
 * to be tapped.
 */
package com.galravel.examine.activity;

import static org.junit.Assert.assertEquals;

import android.view.View;
import android.widget.EditText;

import androidx.recyclerview.widget.RecyclerView;

import com.galravel.exam.bean.QuestionBank;
import com.galravel.examine.adapter.QuestionBankAdapter2;
import com.galravel.learningapp.R;
import com.galravel.testsupport.AppTest;

import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

/** A keyword suggests bank names; picking one lists the matching banks. */
@RunWith(RobolectricTestRunner.class)
public class AllQuestionBankSearchActivityTest {

    @After
    public void tearDown() {
        AppTest.stopServer();
    }

    /**
     * Forces a 1000×3000 exact measure and layout so the RecyclerView creates row views that can
     * be found and clicked.
     */
    private static void layout(RecyclerView rv) {
        rv.measure(View.MeasureSpec.makeMeasureSpec(1000, View.MeasureSpec.EXACTLY), View.MeasureSpec.makeMeasureSpec(3000, View.MeasureSpec.EXACTLY));
        rv.layout(0, 0, 1000, 3000);
    }

    @Test
    public void keywordFindsBanks() {
        AppTest.startServer(null);
        AppTest.signIn("student01", "Student@123");
        AllQuestionBankSearchActivity search = Robolectric.buildActivity(AllQuestionBankSearchActivity.class).setup().get();
        ((EditText) search.findViewById(R.id.search_et)).setText("安全");
        RecyclerView suggestions = search.findViewById(R.id.search_rv);
        // Suggestions arrive asynchronously after the text change; exactly one is expected for
        // "安全".
        AppTest.idleUntil(() -> suggestions.getAdapter().getItemCount() > 0);
        assertEquals(1, suggestions.getAdapter().getItemCount());
        layout(suggestions);
        // The click target is the row's `base_ll` container inside the first laid-out suggestion.
        suggestions.getChildAt(0).findViewById(R.id.base_ll).performClick();

        RecyclerView banks = search.findViewById(R.id.recycler_view);
        // The result adapter is read as `QuestionBankAdapter2` to get the bank object itself, not
        // just its row text.
        AppTest.idleUntil(() -> banks.getAdapter().getItemCount() > 0);
        QuestionBank found = ((QuestionBankAdapter2) banks.getAdapter()).getItem(0);
        assertEquals("安全生产题库", found.getName());
        assertEquals(1, banks.getAdapter().getItemCount());
    }
}
