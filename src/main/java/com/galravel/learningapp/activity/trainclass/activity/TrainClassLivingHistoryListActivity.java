/*
 * Shows a live-lesson history screen whose layout switches between two entry rows based on the
 * intent's int extra "type". The default of 1 shows include1, and any other value shows include.
 * Both rows open the live video player without extras, and the search icon opens the live search
 * list with the same type.
 */
package com.galravel.learningapp.activity.trainclass.activity;

import android.content.Intent;
import android.view.View;
import android.widget.LinearLayout;

import com.galravel.base.BaseActivity;
import com.galravel.learningapp.R;
import com.galravel.learningapp.activity.trainclass.trainplayer.TrainLivingVideoActivity;

public class TrainClassLivingHistoryListActivity extends BaseActivity implements View.OnClickListener {

    private LinearLayout include, include1;
    private int type;

    @Override
    protected int getLayoutId() {
        return R.layout.activity_living_historylist;
    }

    @Override
    public void initView() {
        // If the extra is missing, type is 1, so the include1 row is shown.
        type = getIntent().getIntExtra("type", 1);
        findViewById(R.id.goback).setOnClickListener(this);
        // The status label is always hidden on this screen.
        findViewById(R.id.tv_status).setVisibility(View.GONE);
        include = (LinearLayout) findViewById(R.id.include);
        include.setOnClickListener(this);
        include1 = (LinearLayout) findViewById(R.id.include1);
        include1.setOnClickListener(this);
        if (type == 1) {
            include1.setVisibility(View.VISIBLE);
            include.setVisibility(View.GONE);
        } else {
            include.setVisibility(View.VISIBLE);
            include1.setVisibility(View.GONE);
        }
        findViewById(R.id.searchView).setOnClickListener(this);
    }

    @Override
    public void initData() {

    }

    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.searchView:
                Intent intent = new Intent(TrainClassLivingHistoryListActivity.this, TrainClassLivingSearchListActivity.class);
                // The search list receives the same type value this screen was opened with.
                intent.putExtra("type", type);
                startActivity(intent);
                break;
            case R.id.goback:
                finish();
                break;
            case R.id.include:
                startActivity(new Intent(this, TrainLivingVideoActivity.class));
                break;
            case R.id.include1:
                startActivity(new Intent(this, TrainLivingVideoActivity.class));
                break;
        }
    }
}
