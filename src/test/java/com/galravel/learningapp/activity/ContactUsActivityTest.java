/*
 * Checks that clicking the goback view of ContactUsActivity, built without extras, finishes the
 * activity.
 */
package com.galravel.learningapp.activity;

import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;

import com.galravel.learningapp.R;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

@RunWith(RobolectricTestRunner.class)
public class ContactUsActivityTest {
    @Test
    public void backImageClosesThePage() {
        ContactUsActivity a = Robolectric.buildActivity(ContactUsActivity.class).setup().get();
        assertNotNull(a.findViewById(R.id.goback));
        a.findViewById(R.id.goback).performClick();
        // isFinishing is true right after the click, so the click handler calls finish without
        // waiting on the looper.
        assertTrue(a.isFinishing());
    }
}
