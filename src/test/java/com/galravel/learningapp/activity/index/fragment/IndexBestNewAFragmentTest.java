package com.galravel.learningapp.activity.index.fragment;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.view.View;
import android.widget.CheckBox;
import android.widget.LinearLayout;
import android.widget.RadioButton;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.galravel.learningapp.R;
import com.galravel.learningapp.activity.AudioDetailActivity;
import com.galravel.learningapp.activity.IndexActivity;
import com.galravel.learningapp.activity.index.LearnTestUser;
import com.galravel.testsupport.AppTest;

import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

/** C1: the featured page (精选) of the student's Home tab. */
@RunWith(RobolectricTestRunner.class)
public class IndexBestNewAFragmentTest {

    @After
    public void tearDown() {
        AppTest.stopServer();
    }

    private static View row(RecyclerView list, int position) {
        list.measure(View.MeasureSpec.makeMeasureSpec(1080, View.MeasureSpec.EXACTLY), View.MeasureSpec.makeMeasureSpec(1920, View.MeasureSpec.EXACTLY));
        list.layout(0, 0, 1080, 1920);
        return list.findViewHolderForAdapterPosition(position).itemView;
    }

    @Test
    public void recommendedCourseOpensItsScreen() {
        LearnTestUser.newProcess();
        AppTest.startServer(null);
        Activity interests = AppTest.open(AppTest.signIn("student01", "Student@123"));
        LinearLayout list = interests.findViewById(R.id.interest_list);
        AppTest.idleUntil(() -> list.getChildCount() > 0);
        ((CheckBox) list.getChildAt(0)).setChecked(true);
        interests.findViewById(R.id.interest_confirm).performClick();

        IndexActivity index = AppTest.open(new Intent(RuntimeEnvironment.getApplication(), IndexActivity.class).putExtra("type", 0));
        ((RadioButton) index.findViewById(R.id.home_tab_main)).setChecked(true);
        RecyclerView recommended = index.findViewById(R.id.manage_recommend);
        AppTest.idleUntil(() -> recommended.getAdapter() != null && recommended.getAdapter().getItemCount() == 2);
        assertEquals("变电站巡视要点", ((TextView) index.findViewById(R.id.activity_index_a_best_recommend_bigimg_title)).getText().toString());
        View audio = row(recommended, 1);
        assertEquals("安全规程音频讲解", ((TextView) audio.findViewById(R.id.hotplay_title)).getText().toString());

        audio.performClick();
        Intent next = shadowOf(index).getNextStartedActivity();
        assertEquals(AudioDetailActivity.class.getName(), next.getComponent().getClassName());
        assertEquals("102", next.getStringExtra("learn_id"));
    }
}
