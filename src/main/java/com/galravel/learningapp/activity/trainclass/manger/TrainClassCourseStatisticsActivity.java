/*
 * Lists course rows through TrainClassCourseStatisticsAdapter and lets each row open
 * TrainClassCourseLookActivity. initView fills five entries and attaches the adapter. initData
 * then registers a child-click listener on that adapter, so it depends on initView having run
 * first. A tap on tv_wkw sends type 2 and a tap on tv_ykw sends type 1.
 */
package com.galravel.learningapp.activity.trainclass.manger;

import android.content.Intent;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.galravel.base.BaseActivity;
import com.galravel.learningapp.R;
import com.galravel.learningapp.activity.trainclass.adpter.TrainClassCourseStatisticsAdapter;

import java.util.ArrayList;
import java.util.List;

public class TrainClassCourseStatisticsActivity extends BaseActivity {
    @Override
    protected int getLayoutId() {
        return R.layout.activity_train_class_course_statistics;
    }

    private List<String> list;
    private LinearLayoutManager linearLayoutManager;
    private TrainClassCourseStatisticsAdapter trainClassCourseStatisticsAdapter;
    @Override
    public void initView() {

        list=new ArrayList<>();
        // Five entries, "0" through "4", give five rows of item_course.
        for (int i=0;i<5;i++){
            list.add(""+i);
        }

        mTrainclassGoback = (ImageView) findViewById(R.id.trainclass_goback);
        mTvTitle = (TextView) findViewById(R.id.tv_title);
        mRecycler = (RecyclerView) findViewById(R.id.recycler);
        linearLayoutManager = new LinearLayoutManager(this);
        trainClassCourseStatisticsAdapter=new TrainClassCourseStatisticsAdapter(R.layout.item_course,list);
        mRecycler.setLayoutManager(linearLayoutManager);
        mRecycler.setAdapter(trainClassCourseStatisticsAdapter);



        // The back arrow only closes this screen.
        mTrainclassGoback.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                finish();
            }
        });

    }

    @Override
    public void initData() {

        // The row position is not used, so every row opens the same screen; only which child view
        // was tapped picks the type.
        trainClassCourseStatisticsAdapter.setOnItemChildClickListener(new BaseQuickAdapter.OnItemChildClickListener() {
            @Override
            public void onItemChildClick(BaseQuickAdapter adapter, View view, int position) {
                // tv_wkw maps to 2, which the look screen shows as "未看完", and tv_ykw maps to 1,
                // shown as "已看完"; no class id is sent.
                switch (view.getId()){
                    case R.id.tv_wkw:
                        Intent intent=new Intent(TrainClassCourseStatisticsActivity.this,TrainClassCourseLookActivity.class);
                        intent.putExtra("type",2);
                        startActivity(intent);
                        break;
                    case R.id.tv_ykw:
                        Intent intent1=new Intent(TrainClassCourseStatisticsActivity.this,TrainClassCourseLookActivity.class);
                        intent1.putExtra("type",1);
                        startActivity(intent1);
                        break;
                }
            }
        });

    }

    private ImageView mTrainclassGoback;
    private TextView mTvTitle;
    private RecyclerView mRecycler;
}
