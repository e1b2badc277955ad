package com.galravel.base;

import android.app.Activity;
import android.os.Bundle;

/**
 * Base screen without a loading dialog: sets the layout from getLayoutId(), then calls
 * initView() and initData().
 */
public abstract class Base1Activity extends Activity {

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(getLayoutId());
        initView();
        initData();
    }

    protected abstract int getLayoutId();

    public abstract void initView();

    public abstract void initData();
}
