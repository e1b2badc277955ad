/*
 * Shows the comprehensive-practice screen from its layout, whose only wired action is a back
 * button that closes it.
 */
package com.galravel.learningapp.activity.trainclass.activity;

import android.view.View;

import com.galravel.base.BaseActivity;
import com.galravel.learningapp.R;

/**
 * 综合实践界面
 */

public class TrainClassPracticeActivity extends BaseActivity implements View.OnClickListener {
    @Override
    public void initView()
    {
        // Uses the layout's own trainclass_goback control, not the shared goback id of the other
        // screens.
        findViewById(R.id.trainclass_goback).setOnClickListener(this);
    }

    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.trainclass_goback:
                finish();
                break;
        }
    }

    @Override
    public void initData() {

    }

    @Override
    protected int getLayoutId() {
        return R.layout.trainclass_practice;
    }
}
