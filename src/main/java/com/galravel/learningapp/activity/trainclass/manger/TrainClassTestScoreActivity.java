/*
 * Lists exam-score rows and opens the attendance list from a row's buttons. initView fills the
 * list with five identical strings, builds the adapter over it and wires the back button. initData
 * attaches the child-click listener to that adapter, so it must run after initView. A tap on the
 * not-attended view opens TrainClassJoinActivity with type 2, and a tap on the attended view opens
 * it with type 1. The row position is not passed on.
 */
package com.galravel.learningapp.activity.trainclass.manger;

import android.content.Intent;
import android.view.View;
import android.widget.ImageView;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.galravel.base.BaseActivity;
import com.galravel.learningapp.R;
import com.galravel.learningapp.activity.trainclass.adpter.TrainClassTestScoreAdapter;

import java.util.ArrayList;
import java.util.List;

public  class TrainClassTestScoreActivity extends BaseActivity {
    private LinearLayoutManager linearLayoutManager;
    private RecyclerView mRecycler;
    private TrainClassTestScoreAdapter trainClassTestScoreAdapter;
    private ImageView mTrainclassGoback;
    private List<String> list;
    @Override
    public void initView() {
        list=new ArrayList<>();
        // The row count equals the list size, so five entries give five rows.
        for(int i=0;i<5;i++){
            list.add("+1");
        }
        mTrainclassGoback = (ImageView) findViewById(R.id.trainclass_goback);
        mRecycler = (RecyclerView) findViewById(R.id.recycler);
        linearLayoutManager = new LinearLayoutManager(this);
        trainClassTestScoreAdapter=new TrainClassTestScoreAdapter(R.layout.item_testscore,list);
        mRecycler.setLayoutManager(linearLayoutManager);
        mRecycler.setAdapter(trainClassTestScoreAdapter);

        mTrainclassGoback.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                finish();
            }
        });
    }

    @Override
    public void initData() {
        trainClassTestScoreAdapter.setOnItemChildClickListener(new BaseQuickAdapter.OnItemChildClickListener() {
            @Override
            public void onItemChildClick(BaseQuickAdapter adapter, View view, int position) {
                // Clicks on any other child view fall through the switch and do nothing.
                switch(view.getId()){
                    //未参加
                    case R.id.tv_wcj:
                        Intent intent=new Intent(TrainClassTestScoreActivity.this,TrainClassJoinActivity.class);
                        intent.putExtra("type",2);
                        startActivity(intent);
                        break;
                    //已参加
                    case R.id.tv_ycj:
                        Intent intent1=new Intent(TrainClassTestScoreActivity.this,TrainClassJoinActivity.class);
                        intent1.putExtra("type",1);
                        startActivity(intent1);
                        break;
                }
            }
        });
    }

    @Override
    protected int getLayoutId() {
        return R.layout.activity_train_class_test_score;
    }
}
