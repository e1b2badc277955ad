/*
 * Bare activity that only hides the title bar; it sets no content view.
 */
package com.galravel.learningapp.activity;

import android.app.Activity;
import android.os.Bundle;
import android.view.Window;

public class TestActivity extends Activity {
	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		requestWindowFeature(Window.FEATURE_NO_TITLE);
	}
}
