package com.bigkoo.pickerview.listener;

import android.view.View;

import java.util.Date;

/**
 * Stand-in for Android-PickerView's OnTimeSelectListener: the confirmed date, with the view the
 * picker was shown for (null when shown without one).
 */
public interface OnTimeSelectListener {
    void onTimeSelect(Date date, View v);
}
