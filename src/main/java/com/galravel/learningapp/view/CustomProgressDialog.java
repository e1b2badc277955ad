/*
 * ProgressDialog preset as a spinning indicator that the back key can cancel but a touch outside
 * cannot; both constructors apply these settings through initConfig.
 */
package com.galravel.learningapp.view;

import android.app.ProgressDialog;
import android.content.Context;

/**
 * 本类使用构造了一个ProgressDialog进度对话框
 * @PackageName:com.galravel.learningapp.view
 */
public class CustomProgressDialog extends ProgressDialog{

    public CustomProgressDialog(Context context) {
        super(context);
        initConfig(context);
    }

    public CustomProgressDialog(Context context, int theme) {
        super(context,theme);
        initConfig(context);
    }

    private void initConfig(Context context){
        setProgressStyle(STYLE_SPINNER);
        setCancelable(true);
        setCanceledOnTouchOutside(false);
    }

}
