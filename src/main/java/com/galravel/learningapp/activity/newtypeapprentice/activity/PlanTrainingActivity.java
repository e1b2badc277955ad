/*
 * Menu screen for one training plan: it reads the plan id passed by the caller and offers three
 * training kinds. Offline training opens SceneTrainActivity with the same plan id. Online and
 * centralized training both open PublicWeb1ViewActivity with a page title and a server page
 * address that carries the plan id as a query parameter. The activity itself is the single click
 * listener for the back icon and the three rows, and it dispatches on view id.
 */
package com.galravel.learningapp.activity.newtypeapprentice.activity;

import android.content.Intent;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.galravel.base.BaseActivity;
import com.galravel.learningapp.R;
import com.galravel.learningapp.activity.PublicWeb1ViewActivity;

public class PlanTrainingActivity extends BaseActivity implements View.OnClickListener {

    /**
     * Plan id from the launching intent under the key planId; it is forwarded unchanged to every
     * screen opened from here.
     */
    private String planId;
    /**
     * 返回
     */
    private ImageView mGoback;
    private TextView mTextView1;
    /**
     * 线下培训
     */
    private LinearLayout mLinXctraining;
    /**
     * 线上培训
     */
    private LinearLayout mLinXstraining;
    /**
     * 集中培训
     */
    private LinearLayout mLinJztraining;

    @Override
    protected int getLayoutId() {
        return R.layout.activity_plan_training;
    }

    @Override
    public void initView() {
        // If the caller supplied no planId extra this is null, and the string concatenations in
        // onClick then append the text null to the page addresses.
        planId = getIntent().getStringExtra("planId");
        mGoback = (ImageView) findViewById(R.id.goback);
        mTextView1 = (TextView) findViewById(R.id.textView1);
        mLinXctraining = (LinearLayout) findViewById(R.id.lin_xctraining);
        mLinXstraining = (LinearLayout) findViewById(R.id.lin_xstraining);
        mLinJztraining = (LinearLayout) findViewById(R.id.lin_jztraining);
        mGoback.setOnClickListener(this);
        mLinXctraining.setOnClickListener(this);
        mLinXstraining.setOnClickListener(this);
        mLinJztraining.setOnClickListener(this);
    }

    @Override
    public void initData() {

    }

    @Override
    public void onClick(View view) {
        switch (view.getId()) {
            case R.id.goback:
                finish();
                break;
            case R.id.lin_xctraining: //线下培训
                Intent intent = new Intent(PlanTrainingActivity.this, SceneTrainActivity.class);
                intent.putExtra("planId", planId);
                startActivity(intent);
                break;
            case R.id.lin_xstraining:   //线上培训
                Intent intent1 = new Intent(PlanTrainingActivity.this, PublicWeb1ViewActivity.class);
                intent1.putExtra("title", "线上培训");
                intent1.putExtra("xml_url", "http://app.example:18430/xtstatic/Online?planId=" + planId);
                startActivity(intent1);
                break;
            case R.id.lin_jztraining:   //集中培训
                Intent intent2 = new Intent(PlanTrainingActivity.this, PublicWeb1ViewActivity.class);
                intent2.putExtra("title", "集中培训");
                intent2.putExtra("xml_url", "http://app.example:18430/xtstatic/Focus?planId=" + planId);
                startActivity(intent2);
                break;
        }
    }
}
