package com.bigkoo.pickerview.listener;

import android.view.View;

/**
 * Stand-in for Android-PickerView's CustomListener: gets the picker's custom layout once it is
 * inflated, so the caller can wire its own buttons.
 */
public interface CustomListener {
    void customLayout(View v);
}
