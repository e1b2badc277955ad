/*
 * Sums the sizes of four cache locations and shows the total. The clear button empties each
 * location and then measures again, so the shown size is what actually remains. Both walks recurse
 * through the same list from cacheDirs.
 */
package com.galravel.learningapp.activity;

import android.app.Activity;
import android.os.Bundle;
import android.os.Environment;
import android.text.format.Formatter;
import android.view.View;
import android.widget.TextView;

import com.ab.util.AbToastUtil;
import com.galravel.learningapp.R;
import com.galravel.learningapp.global.Constant;

import java.io.File;

/**
 * Shows how much the app's caches hold (its cache folders and the image cache on the card) and
 * empties them on request. Downloads and the user's data are left alone.
 */
public class PersonalSettingClearCacheActivity extends Activity implements View.OnClickListener {

    private TextView sizeView;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.personal_setting_clearcache);
        sizeView = (TextView) findViewById(R.id.clear_cache_size);
        findViewById(R.id.goback).setOnClickListener(this);
        findViewById(R.id.clear_cache_btn).setOnClickListener(this);
        showSize();
    }

    private File[] cacheDirs() {
        // getExternalCacheDir returns null when shared storage is unavailable, and sizeOf and
        // clear both skip null entries.
        return new File[]{getCacheDir(), getExternalCacheDir(),
                new File(Environment.getExternalStorageDirectory(), Constant.IMAGELOADER_IMAGE_CACHE_PATH),
                new File(Environment.getExternalStorageDirectory(), Constant.SHARE_IMAGE_CACHE_PATH)};
    }

    private void showSize() {
        long size = 0;
        for (File dir : cacheDirs()) {
            size += sizeOf(dir);
        }
        // Formatter picks the unit, so the text follows the device's locale.
        sizeView.setText(Formatter.formatFileSize(this, size));
    }

    /**
     * Adds file lengths depth-first. For example, a folder with 1024- and 2048-byte files and a
     * subfolder holding 512 bytes gives 3584; a missing file or an unreadable folder counts 0.
     */
    private static long sizeOf(File file) {
        if (file == null || !file.exists()) {
            return 0;
        }
        if (file.isFile()) {
            return file.length();
        }
        long size = 0;
        File[] children = file.listFiles();
        if (children != null) {
            for (File child : children) {
                size += sizeOf(child);
            }
        }
        return size;
    }

    /** Deletes what the folder holds, keeping the folder itself. */
    private static void clear(File dir) {
        if (dir == null || !dir.isDirectory()) {
            return;
        }
        File[] children = dir.listFiles();
        if (children != null) {
            for (File child : children) {
                // Children are emptied first because File.delete fails on a non-empty folder.
                // Failed deletes are not reported and leave those files in place.
                clear(child);
                child.delete();
            }
        }
    }

    @Override
    public void onClick(View v) {
        if (v.getId() == R.id.goback) {
            finish();
        } else if (v.getId() == R.id.clear_cache_btn) {
            for (File dir : cacheDirs()) {
                clear(dir);
            }
            // The toast appears whether or not every delete succeeded.
            showSize();
            AbToastUtil.showToast(this, "缓存已清除");
        }
    }
}
