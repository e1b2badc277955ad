/*
 * Shows a list for either the "已看完" (finished watching) or "未看完" (not finished) case, chosen by an
 * int "type" extra. initView builds five list entries and hands them, together with type, to
 * TrainClassLookAdapter. initData then sets the heading from type.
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
import com.galravel.learningapp.activity.trainclass.adpter.TrainClassLookAdapter;

import java.util.ArrayList;
import java.util.List;

public class TrainClassCourseLookActivity extends BaseActivity{


    private List<String> list;
    private LinearLayoutManager linearLayoutManager;
    private TrainClassLookAdapter trainClassLookAdapter;
    /**
     * 1 means finished and any other value means not finished; the intent default is also 1.
     */
    private int type=1;

    @Override
    protected int getLayoutId() {
        return R.layout.activity_train_class_course_look;
    }

    @Override
    public void initView() {
        type=getIntent().getIntExtra("type",1);
        list=new ArrayList<>();
        // Fills five entries, the strings "0" to "4", so the adapter shows five rows.
        for (int i=0;i<5;i++){
            list.add(""+i);
        }
        mRelativeLayout = (RelativeLayout) findViewById(R.id.relativeLayout);
        mTrainclassGoback = (ImageView) findViewById(R.id.trainclass_goback);
        mRelativeLayout1 = (RelativeLayout) findViewById(R.id.relativeLayout1);
        mTv = (TextView) findViewById(R.id.tv);
        mTvNum = (TextView) findViewById(R.id.tv_num);
        mTvRen = (TextView) findViewById(R.id.tv_ren);
        mRecycler = (RecyclerView) findViewById(R.id.recycler);
        linearLayoutManager = new LinearLayoutManager(this);
        trainClassLookAdapter=new TrainClassLookAdapter(R.layout.item_trainclass_look,list,type);
        mRecycler.setLayoutManager(linearLayoutManager);
        mRecycler.setAdapter(trainClassLookAdapter);
        mTrainclassGoback.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                finish();
            }
        });

    }

    @Override
    public void initData() {
        if (type==1){
            mTv.setText("已看完");
        }else {
            mTv.setText("未看完");
        }
    }

    /**
     * These view fields are declared after the methods but are all set in initView.
     */
    private RelativeLayout mRelativeLayout;
    private ImageView mTrainclassGoback;
    private RelativeLayout mRelativeLayout1;
    private TextView mTv;
    private TextView mTvNum;
    private TextView mTvRen;
    private RecyclerView mRecycler;
}
