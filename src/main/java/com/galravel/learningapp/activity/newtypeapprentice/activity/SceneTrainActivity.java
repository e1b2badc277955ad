/*
 * Sub-menu for offline training of one plan: it takes the plan id from its intent and passes it on
 * to either an edit screen or the training record list. The activity is the click listener for the
 * back icon and both menu rows, and onClick dispatches on view id.
 */
package com.galravel.learningapp.activity.newtypeapprentice.activity;

import android.content.Intent;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.galravel.base.BaseActivity;
import com.galravel.learningapp.R;

public class SceneTrainActivity extends BaseActivity implements View.OnClickListener {

    /**
     * 返回
     */
    private ImageView mGoback;
    private TextView mTextView1;
    private LinearLayout mLinXctraintb;
    /**
     * 培训记录
     */
    private LinearLayout mLinTraining;
    /**
     * Read in initView before any click can happen, so onClick forwards whatever value the caller
     * sent.
     */
    private String planId;
    @Override
    protected int getLayoutId() {
        return R.layout.activity_scene_train;
    }

    @Override
    public void initView() {
        planId = getIntent().getStringExtra("planId");
        mGoback = (ImageView) findViewById(R.id.goback);
        mTextView1 = (TextView) findViewById(R.id.textView1);
        mLinXctraintb = (LinearLayout) findViewById(R.id.lin_xctraintb);
        mLinTraining = (LinearLayout) findViewById(R.id.lin_training);
        mGoback.setOnClickListener(this);
        mLinXctraintb.setOnClickListener(this);
        mLinTraining.setOnClickListener(this);
    }

    @Override
    public void initData() {

    }

    @Override
    public void onClick(View view) {
        switch (view.getId()){
            case R.id.goback:
                finish();
                break;
            case R.id.lin_xctraintb:
                Intent intent = new Intent(this,SceneTrainActivityEditActivity.class);
                intent.putExtra("planId",planId);
                // The edit screen also receives a fixed type of 0 as an int extra alongside the
                // plan id.
                intent.putExtra("type",0);
                startActivity(intent);
                break;
            case R.id.lin_training:
                // TrainRecordActivity reads planId to build its two filtered record tabs.
                Intent intent1 = new Intent(SceneTrainActivity.this,TrainRecordActivity.class);
                intent1.putExtra("planId",planId);
                startActivity(intent1);
                break;
        }
    }

}
