/*
 * Shows a list in a RecyclerView whose adapter is built over ten empty strings, under a header
 * with radio groups and a refresh layout. initView looks up the views and attaches the layout
 * manager and adapter. It registers the activity as click listener for the back button only, so
 * onClick closes the screen on that tap. initData has an empty body, so all setup happens in
 * initView.
 */
package com.galravel.learningapp.activity.trainclass.activity.file;

import android.content.Context;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RadioButton;
import android.widget.RadioGroup;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.galravel.base.BaseActivity;
import com.galravel.learningapp.R;
import com.galravel.learningapp.activity.trainclass.adpter.TrainStudentClassAdapter;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;

import java.util.ArrayList;
import java.util.List;

public class TrainStudentClassActivity extends BaseActivity implements View.OnClickListener {
    private LinearLayout mMainLayout;
    private RelativeLayout mTopBack;
    private RecyclerView mShareIndexList;
    private RelativeLayout mTop;
    private ImageView mGoback;
    private TextView mTypeTitle;
    private TextView mShareCircleTxtId;
    private ImageView mIvSearchpic;
    private RadioGroup mShareRadioButtonGroup;
    private RadioButton mShareIndexShare;
    private TextView mTvShaixiannum;
    private RadioButton mShareIndexHot;
    private RadioGroup mRadioGroupButton;
    private RadioButton mRadioButtonOne;
    private RadioButton mRadioButtonTwo;
    private RadioButton mRadioButtonThree;
    private TextView mTvNum;
    private SmartRefreshLayout mSmartRefresh;
    private TextView mTvLoading;
    /**
     * Holds this activity as the context given to the layout manager.
     */
    private Context mConetxt;
    private List<String> list;
    private TrainStudentClassAdapter trainStudentClassAdapter;
    private LinearLayoutManager linearLayoutManager;

    @Override
    protected int getLayoutId() {
        return R.layout.activity_train_studentclass;
    }

    @Override
    public void initView() {
        mConetxt = this;
        // Ten empty entries give the adapter ten rows to bind.
        list = new ArrayList<>();
        for (int i = 0; i < 10; i++) {
            list.add("");
        }
        // Each id must exist in the layout named by getLayoutId; otherwise findViewById returns
        // null and later calls on that field throw.
        mMainLayout = (LinearLayout) findViewById(R.id.main_layout);
        mTopBack = (RelativeLayout) findViewById(R.id.top_back);
        mGoback = (ImageView) findViewById(R.id.goback);
        mTypeTitle = (TextView) findViewById(R.id.typeTitle);
        mTvShaixiannum = (TextView) findViewById(R.id.tv_shaixiannum);
        mTop = (RelativeLayout) findViewById(R.id.top);
        mShareCircleTxtId = (TextView) findViewById(R.id.share_circle_txt_id);
        mIvSearchpic = (ImageView) findViewById(R.id.iv_searchpic);
        mShareRadioButtonGroup = (RadioGroup) findViewById(R.id.share_radio_button_group);
        mShareIndexShare = (RadioButton) findViewById(R.id.share_index_share);
        mShareIndexHot = (RadioButton) findViewById(R.id.share_index_hot);
        mTvNum = (TextView) findViewById(R.id.tv_num);
        mRadioGroupButton = (RadioGroup) findViewById(R.id.radio_group_button);
        mRadioButtonOne = (RadioButton) findViewById(R.id.radio_button_one);
        mRadioButtonTwo = (RadioButton) findViewById(R.id.radio_button_two);
        mRadioButtonThree = (RadioButton) findViewById(R.id.radio_button_three);
        mSmartRefresh = (SmartRefreshLayout) findViewById(R.id.smartRefresh);
        mTvLoading = (TextView) findViewById(R.id.tv_loading);
        mShareIndexList = (RecyclerView) findViewById(R.id.share_index_list);

        linearLayoutManager = new LinearLayoutManager(mConetxt);
        trainStudentClassAdapter = new TrainStudentClassAdapter(R.layout.item_trainstudentclass, list);
        // Without a layout manager the recycler lays out no rows, so it is set alongside the
        // adapter.
        mShareIndexList.setLayoutManager(linearLayoutManager);
        mShareIndexList.setAdapter(trainStudentClassAdapter);

        // The back button is the only view wired to onClick here.
        mGoback.setOnClickListener(this);

    }

    @Override
    public void initData() {

    }

    @Override
    public void onClick(View v) {
        // Only goback has a case; any other id reaches default and does nothing.
        switch (v.getId()) {
            case R.id.goback:
                this.finish();
                break;
            default:
                break;
        }
    }
}
