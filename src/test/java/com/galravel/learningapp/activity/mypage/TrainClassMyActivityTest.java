/*
 * Checks that a signed-in teacher can open the training archive from the third tab of the main
 * screen, sees the one class they belong to, and that tapping that class starts its detail screen
 * with the class id. The test starts the server itself with one class-membership row, and tearDown
 * stops it.
 */
package com.galravel.learningapp.activity.mypage;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.widget.ListView;
import android.widget.RadioButton;
import android.widget.TextView;

import androidx.fragment.app.FragmentActivity;

import com.galravel.learningapp.R;
import com.galravel.learningapp.activity.trainclass.manger.SignedIn;
import com.galravel.testsupport.AppTest;

import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

/** A teacher's 我的 → 培训档案 lists the classes they are in; a class opens its detail. */
@RunWith(RobolectricTestRunner.class)
public class TrainClassMyActivityTest {

    @After
    public void tearDown() {
        AppTest.stopServer();
    }

    @Test
    public void myClassesAreListedAndOpen() {
        // Adds one membership row for class 102. The listed title then comes from the server's own
        // records for that class.
        AppTest.startServer(store -> store.insert("classUsers", "{\"id\":\"91\",\"trainclassId\":\"102\",\"userId\":\"3\",\"reportStatus\":\"1\"}"));
        // signIn returns the intent of the screen shown after login, and open builds the main
        // activity from that intent.
        FragmentActivity main = AppTest.open(AppTest.signIn("teacher01", "Teacher@123"));
        ((RadioButton) main.findViewById(R.id.mybage_tab_three)).setChecked(true);
        // Checking the radio button switches the main screen to that tab. SignedIn.page then
        // fetches the page at index 3 so its archive entry can be clicked.
        SignedIn.page(main, 3).findViewById(R.id.personal_archives).performClick();

        TrainClassMyActivity mine = AppTest.nextStarted(main);
        ListView list = mine.findViewById(R.id.trainclass_index_list);
        // The adapter is set only once loading has finished, so the wait guards against a null
        // adapter as well as an empty one.
        AppTest.idleUntil(() -> list.getAdapter() != null && list.getAdapter().getCount() > 0);
        assertEquals(1, list.getAdapter().getCount());
        assertEquals("2026年班组长能力提升班",
                ((TextView) list.getAdapter().getView(0, null, list).findViewById(R.id.trainclass_title)).getText().toString());

        shadowOf(list).performItemClick(0);
        Intent detail = shadowOf(mine).getNextStartedActivity();
        assertEquals("com.galravel.learningapp.activity.trainclass.activity.TrainClassDetailActivity", detail.getComponent().getClassName());
        // The class id travels as a string extra and matches the inserted trainclassId.
        assertEquals("102", detail.getStringExtra("trainclass_id"));
    }
}
