/*
 * Loads the course schedule of one training class and shows it as a single-column list. initView
 * reads the class id, the "name" extra (kept as type) and the "stype" extra from the intent, binds
 * the adapter to the shared list field and registers with RxBus. initData posts the class id and,
 * on a non-empty reply, refills that list through initTableAdapter. A bus event with code 20010
 * repeats the request, and the search button hands the same three values to the search screen.
 * initData uses the views, adapter and id that initView sets, so it must run after initView.
 */
package com.galravel.learningapp.activity.trainclass.activity;

import android.content.Context;
import android.content.Intent;
import android.view.View;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;
import androidx.recyclerview.widget.StaggeredGridLayoutManager;

import com.ab.http.AbHttpUtil;
import com.ab.http.AbRequestParams;
import com.ab.http.AbStringHttpResponseListener;
import com.ab.util.AbToastUtil;
import com.galravel.base.BaseActivity;
import com.galravel.learningapp.R;
import com.galravel.learningapp.activity.trainclass.adpter.TrainClassTableAdapter;
import com.galravel.learningapp.activity.trainclass.bean.TrainClassTableBean;
import com.galravel.learningapp.support.utils.GsonUtils;
import com.galravel.tools.OnSucessParamTool;
import com.galravel.tools.rxbus.Entity;
import com.galravel.tools.rxbus.RxBus;
import com.galravel.tools.rxbus.Subscribe;

import java.util.ArrayList;
import java.util.List;

/**
 * 培训班课表列表
 */

public class TrainClassTableActivity extends BaseActivity implements View.OnClickListener {
    private RecyclerView listView;
    private TrainClassTableAdapter tableAdapter;
    /**
     * The adapter is given this same list object in initView, and initTableAdapter refills it in
     * place, so it is cleared and added to rather than replaced.
     */
    List<TrainClassTableBean.TrainTableBean> list = new ArrayList<>();
    String trainclassId;
    TextView loadview;
    /**
     * Comes from the "name" extra and defaults to 0; it chooses the request endpoint and is passed
     * on to the adapter and to the search screen.
     */
    int type;
    int trainstyle;
    private AbHttpUtil mAbHttpUtil;
    private Context mContext;

    @Override
    public void initData() {
        mAbHttpUtil = AbHttpUtil.getInstance(this);
        // The timeout is 10000 ms, that is 10 seconds.
        mAbHttpUtil.setTimeout(10000);
        AbRequestParams params = new AbRequestParams();
        params.put("trainclassId", trainclassId);
        String url;
        // A type of 1 selects the first endpoint; any other value, including the default 0,
        // selects the second.
        if (type == 1) {
            url = "https://train.example:17300/scTrainApiV3/classSchdule/editClassSchduleList";
        } else {
            url = "https://train.example:17300/scTrainApiV3/classSchdule/getClassSchduleList";
        }
        mAbHttpUtil.post(url, params, new AbStringHttpResponseListener() {
            @Override
            public void onStart() {
                // The label stays visible unless a non-empty list arrives, so a reply whose
                // success flag is false leaves it showing with its current text.
                loadview.setVisibility(View.VISIBLE);
            }

            @Override
            public void onSuccess(int i, String s) {
                // Nothing below runs unless the shared result check accepts the raw response
                // string.
                if (OnSucessParamTool.onSucessResult(mContext, s)) {
                    TrainClassTableBean trainClassTableBean = GsonUtils.fromJson(s, TrainClassTableBean.class);
                    if (trainClassTableBean != null) {
                        if (trainClassTableBean.isSuccess()) {
                            if (trainClassTableBean.getData() != null && trainClassTableBean.getData().size() > 0) {
                                loadview.setVisibility(View.GONE);
                                initTableAdapter(trainClassTableBean.getData());
                            } else {
                                // An empty or missing data list also empties the shown list, so
                                // rows from an earlier load do not remain after a reload triggered
                                // by the bus event.
                                if (list != null) {
                                    list.clear();
                                }
                                if (tableAdapter != null) {
                                    tableAdapter.notifyDataSetChanged();
                                }
                                loadview.setVisibility(View.VISIBLE);
                                loadview.setText("暂无数据");
                            }
                        } else {
                            AbToastUtil.showToast(mContext, trainClassTableBean.getError());
                        }
                    } else {
                        loadview.setVisibility(View.VISIBLE);
                        loadview.setText("暂无数据");
                    }
                }
            }

            @Override
            public void onFailure(int i, String s, Throwable throwable) {
                loadview.setVisibility(View.VISIBLE);
                loadview.setText("暂无数据");
            }

            @Override
            public void onFinish() {

            }
        });

    }

    /**
     * 传递数据给适配器
     *
     * @param t
     */
    protected void initTableAdapter(List<TrainClassTableBean.TrainTableBean> t) {
        list.clear();
        list.addAll(t);
        // The same list is passed again so the adapter keeps pointing at it; notifyDataSetChanged
        // then redraws every row.
        tableAdapter.setData(list);
        tableAdapter.notifyDataSetChanged();
    }


    /**
     * Any non-null entity posted with code 20010 reloads the schedule; a null entity is ignored.
     */
    @Subscribe(code = 20010)
    public void rxBusEvent(Entity entity) {
        if (entity != null) {
            initData();
        }
    }

    @Override
    public void initView() {
        mContext = this;
        trainclassId = getIntent().getStringExtra("trainclass_id");//传递过来 培训班的id
        // A missing "name" extra gives 0, which selects the second endpoint in initData.
        type = getIntent().getIntExtra("name", 0);
        trainstyle = getIntent().getIntExtra("stype", 0);
        findViewById(R.id.trainclass_goback).setOnClickListener(this);
        findViewById(R.id.searchView).setOnClickListener(this);
        loadview = (TextView) findViewById(R.id.train_timetable_loading);
        listView = (RecyclerView) findViewById(R.id.recyclerview);
        RxBus.get().register(this);
        tableAdapter = new TrainClassTableAdapter(this);
        tableAdapter.setData(list);
        listView.setAdapter(tableAdapter);
        tableAdapter.setType(type);
        tableAdapter.setTrainstyle(trainstyle);
        //点击方法体在适配器中
        listView.setLayoutManager(new StaggeredGridLayoutManager(1, StaggeredGridLayoutManager.VERTICAL));

    }

    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.trainclass_goback:
                finish();
                break;
            case R.id.searchView:
                Intent intent = new Intent(TrainClassTableActivity.this, TrainClassSearchCurriculumActivity.class);
                // The extras are renamed on the way out: the value read from "name" is sent as
                // "type", and the one read from "stype" is sent as "trainstyle".
                intent.putExtra("trainclass_id", trainclassId);
                intent.putExtra("type", type);
                intent.putExtra("trainstyle", trainstyle);
                startActivity(intent);
                break;
        }
    }

    @Override
    protected int getLayoutId() {
        return R.layout.trainclass_timetables1;
    }
}
