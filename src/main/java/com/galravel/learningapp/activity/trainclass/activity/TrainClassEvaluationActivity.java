/*
 * Shows the evaluation list for one training class, loaded from the server, with a label that
 * reads "loading" or "暂无数据". initView reads the class id from the "trainclass_id" extra and binds
 * the adapter to the shared list field. initData posts that id and refills the list when the
 * request succeeds. An RxBus event with code 20016 runs initData again.
 * TrainClassEvaluationInfoActivity sends that code after a successful submission, so the list
 * reloads when the user comes back from scoring.
 */
package com.galravel.learningapp.activity.trainclass.activity;

import android.content.Context;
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
import com.galravel.learningapp.activity.trainclass.adpter.TrainClassEvaluationAdapter1;
import com.galravel.learningapp.activity.trainclass.bean.TrainClassEvaluationBean;
import com.galravel.learningapp.support.utils.GsonUtils;
import com.galravel.tools.OnSucessParamTool;
import com.galravel.tools.rxbus.Entity;
import com.galravel.tools.rxbus.RxBus;
import com.galravel.tools.rxbus.Subscribe;

import java.util.ArrayList;
import java.util.List;

/**
 * 培训评估
 */
public class TrainClassEvaluationActivity extends BaseActivity implements View.OnClickListener {
    private Context mContext;
    TextView title;
    private RecyclerView listView;
    private TrainClassEvaluationAdapter1 tableAdapter;
    TextView loadview;
    String trainclassId;
    private AbHttpUtil mAbHttpUtil;
    /**
     * The adapter is given this list once in initView and the field is never reassigned.
     * initTableAdapter therefore changes its contents in place, and the adapter sees the new rows
     * without a new setData call.
     */
    List<TrainClassEvaluationBean.TrainEvaluationBean> list = new ArrayList<>();

    @Override
    public void initData() {
        mAbHttpUtil = AbHttpUtil.getInstance(this);
        mAbHttpUtil.setTimeout(10000);
        AbRequestParams ajaxParams = new AbRequestParams();
        ajaxParams.put("trainclassId", trainclassId);
        mAbHttpUtil.post("https://train.example:17300/scTrainApiV3/classAssessInfo/getClassAssessList",
                ajaxParams, new AbStringHttpResponseListener() {
                    // Each request gets its own listener, so noData starts false for every call.
                    // Every path that shows the "暂无数据" label sets it, so that onFinish leaves that
                    // label visible instead of hiding it.
                    private boolean noData;

                    @Override
                    public void onStart() {
                        loadview.setVisibility(View.VISIBLE);
                    }

                    @Override
                    public void onSuccess(int statusCode, String content) {
                        // The response is parsed only when OnSucessParamTool.onSucessResult
                        // accepts the raw content. Otherwise nothing changes here, and onFinish
                        // hides the label because noData is still false.
                        if (OnSucessParamTool.onSucessResult(mContext, content)) {
                            TrainClassEvaluationBean trainClassBean = GsonUtils.fromJson(content,
                                    TrainClassEvaluationBean.class);
                            if (trainClassBean != null) {
                                //如果返回正确结果
                                if (trainClassBean.isSuccess()) {
                                    // A null or empty data list counts as "no data", the same as a
                                    // response that could not be parsed.
                                    if (trainClassBean.getData() != null && trainClassBean.getData().size() > 0) {
                                        initTableAdapter(trainClassBean.getData());
                                    } else {
                                        noData = true;
                                        loadview.setVisibility(View.VISIBLE);
                                        loadview.setText("暂无数据");
                                    }
                                } else {
                                    // A server-side error only shows a toast. noData stays false,
                                    // so onFinish hides the loading label and the list keeps its
                                    // previous rows.
                                    AbToastUtil.showToast(mContext, trainClassBean.getError());
                                }
                            } else {
                                noData = true;
                                loadview.setVisibility(View.VISIBLE);
                                loadview.setText("暂无数据");
                            }
                        }
                    }

                    @Override
                    public void onFinish() {
                        // For example, a network failure sets noData to true in onFailure, so the
                        // "暂无数据" text stays on screen after the request ends.
                        if (!noData) {
                            loadview.setVisibility(View.GONE);
                        }
                    }

                    @Override
                    public void onFailure(int statusCode, String content, Throwable error) {
                        noData = true;
                        loadview.setVisibility(View.VISIBLE);
                        loadview.setText("暂无数据");
                    }
                });
    }

    protected void initTableAdapter(List<TrainClassEvaluationBean.TrainEvaluationBean> lists) {
        // Clearing first matters because initData runs again on each RxBus refresh. Without the
        // clear, the rows of every reload would be added after the old ones.
        list.clear();
        list.addAll(lists);
        tableAdapter.notifyDataSetChanged();
    }

    @Override
    public void initView() {
        mContext = this;
        // Registration lets RxBus deliver events to the @Subscribe method below. The class id must
        // be read here, before initData puts it into the request parameters.
        RxBus.get().register(this);
        trainclassId = getIntent().getStringExtra("trainclass_id");
        findViewById(R.id.trainclass_goback).setOnClickListener(this);
        findViewById(R.id.searchView).setVisibility(View.GONE);
        loadview = (TextView) findViewById(R.id.train_timetable_loading);
        title = (TextView) findViewById(R.id.title);
        title.setText("培训评估");
        listView = (RecyclerView) findViewById(R.id.recyclerview);
        tableAdapter = new TrainClassEvaluationAdapter1(this);
        tableAdapter.setData(list);
        listView.setAdapter(tableAdapter);
        listView.setLayoutManager(new StaggeredGridLayoutManager(1, StaggeredGridLayoutManager.VERTICAL));
    }

    @Subscribe(code = 20016)
    public void rxBusEvent(Entity enty) {
        // The submit screen always sends a non-null Entity with this code. The null check only
        // skips empty events.
        if (enty != null) {
            initData();
        }
    }

    @Override
    public void onClick(View v) {
        if (v.getId() == R.id.trainclass_goback) {
            finish();
        }
    }
    @Override
    protected int getLayoutId() {
        return R.layout.trainclass_timetables1;
    }
}
