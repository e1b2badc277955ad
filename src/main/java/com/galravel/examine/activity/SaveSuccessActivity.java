/*
 * Shows the save-success layout with no further setup; the back button only closes the screen.
 */
package com.galravel.examine.activity;

import android.os.Bundle;

import butterknife.OnClick;

import com.galravel.base.BaseExamActivity;
import com.galravel.base.ContentView;
import com.galravel.learningapp.R;

/**
 * 保存成功页面
 */
@ContentView(R.layout.save_success_activity)
public class SaveSuccessActivity extends BaseExamActivity {

    @Override
    protected void initView(Bundle savedInstanceState) {

    }

    @OnClick(R.id.goback)
    public void onViewClicked() {
        finish();
    }
}
