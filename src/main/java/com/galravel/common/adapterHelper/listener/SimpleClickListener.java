package com.galravel.common.adapterHelper.listener;

/**
 * Marker for adapter click listeners; its TAG names their log lines.
 */
public interface SimpleClickListener {
    String TAG = "SimpleClickListener";
}
