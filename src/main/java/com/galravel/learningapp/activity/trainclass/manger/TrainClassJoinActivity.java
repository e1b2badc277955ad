/*
 * Shows a participation screen whose header reads "已参加" or "未参加", depending on the intent's type
 * extra. The same type is passed to TrainClassJoinAdapter along with a list of five strings "0" to
 * "4", shown in a vertical RecyclerView. The back button finishes the activity.
 */
package com.galravel.learningapp.activity.trainclass.manger;

import android.view.View;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.galravel.base.BaseActivity;
import com.galravel.learningapp.R;
import com.galravel.learningapp.activity.trainclass.adpter.TrainClassJoinAdapter;

import java.util.ArrayList;
import java.util.List;

public class TrainClassJoinActivity extends BaseActivity {

    private ImageView mTrainclassGoback;
    private RelativeLayout mRelativeLayout;
    private TextView mTv;
    private TextView mTvNum;
    private RelativeLayout mRelativeLayout1;
    private TextView mTvRen;
    private RecyclerView mRecycler;
    /**
     * Defaults to 1, which selects the "已参加" label, when the intent has no type extra.
     */
    private int type = 1;
    private List<String> list;
    private LinearLayoutManager linearLayoutManager;
    private TrainClassJoinAdapter trainClassJoinAdapter;

    @Override
    protected int getLayoutId() {
        return R.layout.activity_train_class_join;
    }

    @Override
    public void initView() {
        // Read before the adapter is built, because the adapter receives this value in its
        // constructor.
        type = getIntent().getIntExtra("type", 1);
        list = new ArrayList<>();
        // Fills the list with exactly five strings, "0" through "4", one row each.
        for (int i = 0; i < 5; i++) {
            list.add("" + i);
        }
        mRelativeLayout = (RelativeLayout) findViewById(R.id.relativeLayout);
        mTrainclassGoback = (ImageView) findViewById(R.id.trainclass_goback);
        mRelativeLayout1 = (RelativeLayout) findViewById(R.id.relativeLayout1);
        mTv = (TextView) findViewById(R.id.tv);
        mTvNum = (TextView) findViewById(R.id.tv_num);
        mTvRen = (TextView) findViewById(R.id.tv_ren);
        mRecycler = (RecyclerView) findViewById(R.id.recycler);
        linearLayoutManager = new LinearLayoutManager(this);
        trainClassJoinAdapter = new TrainClassJoinAdapter(R.layout.item_trainclass_join, list, type);
        mRecycler.setLayoutManager(linearLayoutManager);
        mRecycler.setAdapter(trainClassJoinAdapter);
        mTrainclassGoback.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                finish();
            }
        });
    }

    @Override
    public void initData() {
        // Any type other than 1, including 0 or 2, shows the "未参加" label.
        if (type == 1) {
            mTv.setText("已参加");
        } else {
            mTv.setText("未参加");
        }

    }

}
