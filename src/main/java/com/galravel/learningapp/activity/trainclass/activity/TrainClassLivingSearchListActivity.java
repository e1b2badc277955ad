/*
 * Opens the live player screen from a tap on the included view and closes the screen on cancel.
 * Nothing is loaded in initData.
 */
package com.galravel.learningapp.activity.trainclass.activity;

import android.content.Intent;
import android.view.View;

import com.galravel.base.BaseActivity;
import com.galravel.learningapp.R;

/**
 * 直播列表
 */
public class TrainClassLivingSearchListActivity extends BaseActivity {

    private int type;

    @Override
    public void initView() {
        type = getIntent().getIntExtra("type",1);
        findViewById(R.id.include).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // This intent has no "info" or "liveId" extras, unlike the launches from the live
                // list screen.
                Intent intent = new Intent(TrainClassLivingSearchListActivity.this, TrainClassLivingActivity.class);
                startActivity(intent);
            }
        });
        findViewById(R.id.search_cancel).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
             finish();
            }
        });
    }
    @Override
    protected int getLayoutId() {
        return R.layout.activity_living_searchlist;
    }

    @Override
    public void initData() {

    }

}
