/*
 * Shows four tappable rows with count views and routes taps from them. initView binds the rows and
 * registers this activity as the click listener for the back button and all four rows. onClick
 * then picks the action by view id: rela_dzbj opens TrainClassDataSecondActivity and rela_smbj
 * opens TrainClassDataInfoActivity.
 */
package com.galravel.learningapp.activity.trainclass.manger;

import android.content.Intent;
import android.view.View;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.galravel.base.BaseActivity;
import com.galravel.learningapp.R;

public class TrainClassDataActivity extends BaseActivity implements View.OnClickListener {



    @Override
    protected int getLayoutId() {
        return R.layout.activity_train_class_data;
    }

    @Override
    public void initView() {
        mTrainclassGoback = (ImageView) findViewById(R.id.trainclass_goback);
        mTvTitle = (TextView) findViewById(R.id.tv_title);
        mRelaDzbj = (RelativeLayout) findViewById(R.id.rela_dzbj);
        mTvDzbjNum = (TextView) findViewById(R.id.tv_dzbj_num);
        mRelaDzfbj = (RelativeLayout) findViewById(R.id.rela_dzfbj);
        mTvDzfbjNum = (TextView) findViewById(R.id.tv_dzfbj_num);
        mRelaSmbj = (RelativeLayout) findViewById(R.id.rela_smbj);
        mTvSmbjNum = (TextView) findViewById(R.id.tv_smbj_num);
        mRelaSmfbj = (RelativeLayout) findViewById(R.id.rela_smfbj);
        mTvSmfbjNum = (TextView) findViewById(R.id.tv_smfbj_num);


        // One listener, this activity, serves the back button and the four rows, so a new row
        // needs both a registration here and a case in onClick.
        mTrainclassGoback.setOnClickListener(this);
        mRelaDzbj.setOnClickListener(this);
        mRelaDzfbj.setOnClickListener(this);
        mRelaSmbj.setOnClickListener(this);
        mRelaSmfbj.setOnClickListener(this);
    }

    @Override
    public void initData() {

    }

    private ImageView mTrainclassGoback;
    private TextView mTvTitle;
    private RelativeLayout mRelaDzbj;
    private TextView mTvDzbjNum;
    private RelativeLayout mRelaDzfbj;
    private TextView mTvDzfbjNum;
    private RelativeLayout mRelaSmbj;
    private TextView mTvSmbjNum;
    private RelativeLayout mRelaSmfbj;
    private TextView mTvSmfbjNum;

    @Override
    public void onClick(View v) {
        // Neither started activity receives any extras from here.
        switch (v.getId()){
            case R.id.trainclass_goback:
                finish();
                break;
            case R.id.rela_dzbj:
                startActivity(new Intent(TrainClassDataActivity.this,TrainClassDataSecondActivity.class));
                break;
            case R.id.rela_smbj:
                startActivity(new Intent(TrainClassDataActivity.this,TrainClassDataInfoActivity.class));
                break;
        }
    }
}
