/*
 * Starts each of the small leftover screens with a bare explicit intent and checks what it shows
 * or does: an empty content root, a single inflated layout, a pie chart whose back button closes
 * the screen, and a demo player that forwards a typed path. PlayDemoActivity is looked up by name
 * through AppTest.inBuild rather than referenced as a class literal, and its next screen is
 * checked by class name.
 */
package com.galravel.learningapp.activity;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;

import com.galravel.learningapp.R;
import com.galravel.testsupport.AppTest;
import com.graph.library.PieGraph;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

/** The small leftover screens nothing in the app starts: each started from its intent. */
@RunWith(RobolectricTestRunner.class)
public class LeftoverScreensTest {

    /**
     * No extras are added; setup() runs the lifecycle through resume.
     */
    private static <T extends Activity> T start(Class<T> cls) {
        return Robolectric.buildActivity(cls, new Intent(RuntimeEnvironment.getApplication(), cls)).setup().get();
    }

    @Test
    public void testScreenShowsNothing() {
        TestActivity a = start(TestActivity.class);
        ViewGroup content = a.findViewById(android.R.id.content);
        // Zero children under android.R.id.content means the screen never sets a layout.
        assertEquals(0, content.getChildCount());
    }

    @Test
    public void searchHistoryShowsItsLayout() {
        SearchHistoryActivity a = start(SearchHistoryActivity.class);
        ViewGroup content = a.findViewById(android.R.id.content);
        // Exactly one child is the root of the inflated layout.
        assertEquals(1, content.getChildCount());
    }

    @Test
    public void examStatisticsShowsItsPieAndBackCloses() {
        ExamStatisticsActivity a = start(ExamStatisticsActivity.class);
        assertTrue(a.findViewById(R.id.piegraph) instanceof PieGraph);
        // The back control's click must finish the screen.
        a.findViewById(R.id.goback).performClick();
        assertTrue(a.isFinishing());
    }

    @Test
    public void playDemoPlaysTheTypedPath() {
        Class<? extends Activity> cls = AppTest.inBuild("com.galravel.learningapp.activity.PlayDemoActivity");
        Activity a = Robolectric.buildActivity(cls, new Intent(RuntimeEnvironment.getApplication(), cls)).setup().get();
        ((EditText) a.findViewById(R.id.edittext)).setText("/sdcard/demo.mp4");
        a.findViewById(R.id.button).performClick();
        Intent next = shadowOf(a).getNextStartedActivity();
        // video_path is a string array whose first element is the typed path; video_name is fixed
        // text.
        assertEquals("com.galravel.player.ui.VideoActivity", next.getComponent().getClassName());
        assertEquals("/sdcard/demo.mp4", next.getStringArrayExtra("video_path")[0]);
        assertEquals("测试视频", next.getStringExtra("video_name"));
    }
}
