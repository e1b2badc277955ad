/*
 * Checks the special talents tab on the young-talents home and the score page that one of its rows
 * opens. setUp moves talent 1 to the current year and talent 2 to the previous year, so the list,
 * which opens on the current year, shows exactly one row. Clicking that row starts
 * SpecialDetailActivity, whose total score and user name load asynchronously. The second test
 * confirms the year picker without any change and expects the shown year to stay as it was.
 */
package com.galravel.learningapp.activity.youngtalents.specialtalents;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.widget.ListView;
import android.widget.RadioButton;
import android.widget.TextView;

import com.galravel.learningapp.R;
import com.galravel.learningapp.activity.youngtalents.YoungTalentsActivity;
import com.galravel.learningapp.activity.youngtalents.entity.Talent;
import com.galravel.testsupport.AppTest;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowDialog;

import java.util.Calendar;

/** The special talents of the chosen year and a talent's score page. */
@RunWith(RobolectricTestRunner.class)
public class SpecialDetailActivityTest {

    @Before
    public void setUp() {
        // the list opens on the current year: one talent of this year, one of last year
        int year = Calendar.getInstance().get(Calendar.YEAR);
        // Both talents are set from the same year value, so exactly one of them matches the year
        // the list starts on.
        AppTest.startServer(store -> {
            store.get("ytTalents", "1").addProperty("year", String.valueOf(year));
            store.get("ytTalents", "2").addProperty("year", String.valueOf(year - 1));
        });
    }

    @After
    public void tearDown() {
        AppTest.stopServer();
    }

    @Test
    public void talentListOpensTheScorePage() {
        AppTest.signIn("student02", "Student@456");
        YoungTalentsActivity home = Robolectric.buildActivity(YoungTalentsActivity.class).setup().get();
        ((RadioButton) home.findViewById(R.id.radio_button_zjrc)).setChecked(true);
        // Waits for exactly one row, the current-year talent; the other talent belongs to the
        // previous year and must not appear.
        AppTest.idleUntil(() -> home.findViewById(R.id.userListView) != null
                && ((ListView) home.findViewById(R.id.userListView)).getAdapter() != null
                && ((ListView) home.findViewById(R.id.userListView)).getAdapter().getCount() == 1);
        ListView talents = home.findViewById(R.id.userListView);
        assertEquals("王芳", ((Talent) talents.getAdapter().getItem(0)).getUserName());

        shadowOf(talents).performItemClick(0);
        SpecialDetailActivity detail = AppTest.nextStarted(home);
        TextView score = detail.findViewById(R.id.userTotalScore);
        // The score text stays empty until the detail answer arrives, so a non-empty text marks
        // the page as loaded.
        AppTest.idleUntil(() -> score.getText().length() > 0);
        assertEquals("5", score.getText().toString());                 // the approved 实用新型专利
        assertEquals("王芳", ((TextView) detail.findViewById(R.id.username)).getText().toString());
    }

    @Test
    public void yearPickerOpensOnTheShownYear() {
        AppTest.signIn("student02", "Student@456");
        YoungTalentsActivity home = Robolectric.buildActivity(YoungTalentsActivity.class).setup().get();
        ((RadioButton) home.findViewById(R.id.radio_button_zjrc)).setChecked(true);
        // The year label exists only once the special talents tab is built, hence the null check
        // before it is read.
        AppTest.idleUntil(() -> home.findViewById(R.id.selectYear) != null);
        TextView year = home.findViewById(R.id.selectYear);
        String shown = year.getText().toString();

        // Clicking the year label opens the picker; pressing okBtn without moving it must keep the
        // year already shown, which holds only if the picker starts on that year.
        year.performClick();
        AppTest.idleUntil(() -> ShadowDialog.getLatestDialog() != null
                && ShadowDialog.getLatestDialog().findViewById(R.id.okBtn) != null);
        ShadowDialog.getLatestDialog().findViewById(R.id.okBtn).performClick();
        // The text captured before the click is the reference, so this check also passes when the
        // shown year is not the current one.
        assertEquals(shown, year.getText().toString());
    }
}
