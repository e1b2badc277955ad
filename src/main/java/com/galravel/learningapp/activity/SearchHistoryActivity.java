/*
 * Shows the search_history layout and nothing more; no views are bound and no data is loaded.
 */
package com.galravel.learningapp.activity;

import android.app.Activity;
import android.os.Bundle;

import com.galravel.learningapp.R;

public class SearchHistoryActivity extends Activity {

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.search_history);
    }
}
