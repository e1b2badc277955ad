package com.ab.activity;

import androidx.fragment.app.FragmentActivity;

/**
 * Stands in for the AndBase library's AbActivity: the FragmentActivity base of the app's screens
 * that set their layout with setAbContentView.
 */
public class AbActivity extends FragmentActivity {

    /** Sets the screen's content from a layout resource. */
    public void setAbContentView(int layoutResID) {
        setContentView(layoutResID);
    }
}
