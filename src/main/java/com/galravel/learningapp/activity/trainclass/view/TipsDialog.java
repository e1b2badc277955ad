/*
 * Shows a dialog whose whole content is an indeterminate progress spinner, styled by the theme
 * resource passed to the constructor.
 */
package com.galravel.learningapp.activity.trainclass.view;

import android.app.Dialog;
import android.content.Context;
import android.widget.ProgressBar;

/**
 * 连麦申请发出后短暂显示的等待提示
 */
public class TipsDialog extends Dialog {

    public TipsDialog(Context context, int themeResId) {
        super(context, themeResId);
        setContentView(new ProgressBar(context));
    }
}
