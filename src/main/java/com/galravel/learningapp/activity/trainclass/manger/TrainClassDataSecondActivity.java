/*
 * Looks up this screen's back button, title and two recycler views from its layout and attaches
 * nothing to them. No adapter, layout manager or click listener is set, and initData does no work.
 */
package com.galravel.learningapp.activity.trainclass.manger;

import android.widget.ImageView;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.galravel.base.BaseActivity;
import com.galravel.learningapp.R;

public class TrainClassDataSecondActivity extends BaseActivity {

    private ImageView mTrainclassGoback;
    private TextView mTvTitle;
    private RecyclerView mRecycler1;
    private RecyclerView mRecycler2;

    /**
     * Only binds view fields; no data or listener is connected here.
     */
    @Override
    public void initView() {
        mTrainclassGoback = (ImageView) findViewById(R.id.trainclass_goback);
        mTvTitle = (TextView) findViewById(R.id.tv_title);
        mRecycler1 = (RecyclerView) findViewById(R.id.recycler1);
        mRecycler2 = (RecyclerView) findViewById(R.id.recycler2);
    }

    @Override
    protected int getLayoutId() {
        return R.layout.activity_train_class_data_second;
    }

    @Override
    public void initData() {

    }

}
