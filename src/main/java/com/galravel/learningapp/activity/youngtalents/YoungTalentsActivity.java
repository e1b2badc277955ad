/*
 * Shows three fragments in one container and switches between them from a radio group by hiding
 * them all and then showing or adding the chosen one. The three fragment fields double as "already
 * added" flags: initFragment adds a fragment the first time and only shows it after that, and
 * onCreate refills the fields after a restore. The activity also keeps the font scale at 1
 * whatever the system setting is. A touch that lands outside a focused EditText closes the soft
 * keyboard.
 */
package com.galravel.learningapp.activity.youngtalents;

import android.content.Context;
import android.content.res.Configuration;
import android.os.Bundle;
import android.view.MotionEvent;
import android.view.View;
import android.view.Window;
import android.view.inputmethod.InputMethodManager;
import android.widget.EditText;
import android.widget.RadioButton;
import android.widget.RadioGroup;

import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentActivity;
import androidx.fragment.app.FragmentManager;
import androidx.fragment.app.FragmentTransaction;

import com.galravel.learningapp.R;
import com.galravel.learningapp.activity.youngtalents.fragment.AchievementsFragment;
import com.galravel.learningapp.activity.youngtalents.fragment.PassageWayFragment;
import com.galravel.learningapp.activity.youngtalents.fragment.SpecialTalentsFragment;

public class YoungTalentsActivity extends FragmentActivity implements RadioGroup.OnCheckedChangeListener {

	private RadioGroup mRadioGroup;
	private RadioButton mRadioButtonYeji;

	private AchievementsFragment yeJiFragment;
	private PassageWayFragment tongdaoFragment;
	private SpecialTalentsFragment zxrcFragment;

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		// requestWindowFeature only takes effect when it is called before setContentView, so these
		// two lines cannot be swapped.
		requestWindowFeature(Window.FEATURE_NO_TITLE);
		setContentView(R.layout.activity_young_talents);
		// After a restore, the fragment manager has already recreated the fragments but the fields
		// are null; rebinding them here stops initFragment from adding a second copy on top of the
		// restored one.
		if (savedInstanceState != null) {
			for (Fragment f : getSupportFragmentManager().getFragments()) {
				if (f instanceof AchievementsFragment) {
					yeJiFragment = (AchievementsFragment) f;
				} else if (f instanceof PassageWayFragment) {
					tongdaoFragment = (PassageWayFragment) f;
				} else if (f instanceof SpecialTalentsFragment) {
					zxrcFragment = (SpecialTalentsFragment) f;
				}
			}
		}
		initView();
	}

	@Override
	protected void attachBaseContext(Context newBase) {
		super.attachBaseContext(newBase);
		overrideFontScale(newBase);
	}

	/**
	 * Copies the current configuration and sets fontScale to 1 so that text keeps its designed
	 * size. It is called from attachBaseContext because an override configuration must be applied
	 * before the activity first uses its resources.
	 */
	private void overrideFontScale(Context context) {
		if (context == null) {
			return;
		}
		Configuration configuration = new Configuration(context.getResources().getConfiguration());
		configuration.fontScale = 1;
		applyOverrideConfiguration(configuration);
	}

	private void initView() {
		mRadioGroup = (RadioGroup) findViewById(R.id.radio_group_button);
		mRadioButtonYeji = (RadioButton) findViewById(R.id.radio_button_yeji);

		mRadioGroup.setOnCheckedChangeListener(this);

		// initFragment(1) may run twice here if the check also fires the listener; that is
		// harmless, because once yeJiFragment is set a repeat call only hides it and shows it
		// again.
		mRadioButtonYeji.setChecked(true);
		initFragment(1);
	}

	@Override
	public void onCheckedChanged(RadioGroup group, int checkedId) {
		// Maps each radio button id to a tab index for initFragment: yeji to 1, tongdao to 2 and
		// zjrc to 3. Any other id does nothing.
		switch (checkedId) {
		case R.id.radio_button_yeji:
			initFragment(1);
			break;
		case R.id.radio_button_tongdao:
			initFragment(2);
			break;
		case R.id.radio_button_zjrc:
			initFragment(3);
			break;
		default:
			break;
		}
	}

	/**
	 * Builds a single transaction that hides every fragment created so far and then shows or
	 * lazily adds the one for index. An index other than 1, 2 or 3 commits a transaction that only
	 * hides, which leaves the container blank.
	 */
	private void initFragment(int index) {
		FragmentManager fm = getSupportFragmentManager();
		FragmentTransaction transaction = fm.beginTransaction();
		hideFragment(transaction);
		switch (index) {
		case 1:
			if (yeJiFragment == null) {
				yeJiFragment = AchievementsFragment.newInstance("", 0);
				transaction.add(R.id.home_container, yeJiFragment);
			} else {
				transaction.show(yeJiFragment);
			}
			break;
		case 2:
			if (tongdaoFragment == null) {
				tongdaoFragment = PassageWayFragment.newInstance("", 0);
				transaction.add(R.id.home_container, tongdaoFragment);

			} else {
				transaction.show(tongdaoFragment);
			}
			break;
		case 3:
			if (zxrcFragment == null) {
				zxrcFragment = SpecialTalentsFragment.newInstance("", 0);
				transaction.add(R.id.home_container, zxrcFragment);

			} else {
				transaction.show(zxrcFragment);
			}
			break;
		}

		transaction.commit();
	}

	private void hideFragment(FragmentTransaction transaction) {
		if (yeJiFragment != null) {
			transaction.hide(yeJiFragment);
		}
		if (tongdaoFragment != null) {
			transaction.hide(tongdaoFragment);
		}
		if (zxrcFragment != null) {
			transaction.hide(zxrcFragment);
		}
	}


	@Override
	public boolean dispatchTouchEvent(MotionEvent ev) {
		// Only ACTION_DOWN is checked for keyboard dismissal, so a drag that starts inside the
		// EditText keeps the keyboard open.
		if (ev.getAction() == MotionEvent.ACTION_DOWN) {
			View v = getCurrentFocus();
			if (isShouldHideInput(v, ev)) {

				InputMethodManager imm = (InputMethodManager) getSystemService(Context.INPUT_METHOD_SERVICE);
				if (imm != null) {
					// v cannot be null here, because isShouldHideInput returns true only for a
					// non-null EditText.
					imm.hideSoftInputFromWindow(v.getWindowToken(), 0);
					v.clearFocus();
				}
			}
			return super.dispatchTouchEvent(ev);
		}

		// For events other than ACTION_DOWN, this repeats the default Activity dispatch: the
		// window gets the event first, and onTouchEvent runs only if nothing in the window
		// consumed it.
		if (getWindow().superDispatchTouchEvent(ev)) {
			return true;
		}
		return onTouchEvent(ev);
	}

	/**
	 * Returns true only when v is an EditText and the touch lies outside its bounds in window
	 * coordinates. A null view or any other view type gives false, so the keyboard is left alone.
	 */
	public  boolean isShouldHideInput(View v, MotionEvent event) {
		if (v != null && (v instanceof EditText)) { 
			int[] l = {0,0};
			v.getLocationInWindow(l);
			int left = l[0],
					top = l[1],
					bottom =top + v.getHeight(),
					right=left + v.getWidth();
			// The comparisons are strict, so a touch exactly on an edge counts as outside. For
			// example, an EditText at (100, 200) that is 300×80 spans x 100–400 and y 200–280: a
			// tap at (250, 240) returns false, while a tap at (250, 300) returns true.
			if (event.getX() > left && event.getX() < right
					&& event.getY() > top && event.getY() < bottom) {
				return false;
			} else {
				return true;
			}
		}
		return false;
	}

    @Override
	protected void onDestroy() {
		super.onDestroy();
	}

}
