/*
 * A scoring form for one training evaluation. The questions arrive as a parcelable list in the
 * starting intent, and no data is fetched when the screen opens. Before display, every target that
 * has options gets its first option selected and recorded as its answer. On submit,
 * checkAssessSubject requires a non-blank answer for each unit. getAssessresult then builds the
 * payload, and saveAssessInfo posts it as JSON. After a successful save the screen sends RxBus
 * code 20016, which makes the evaluation list reload, and then closes.
 */
package com.galravel.learningapp.activity.trainclass.activity;

import android.app.Activity;
import android.app.ProgressDialog;
import android.content.Context;
import android.util.Log;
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
import com.galravel.learningapp.activity.mypage.bean.PhoneCodeMsg;
import com.galravel.learningapp.activity.trainclass.adpter.TrainEvaluationInfoAdapter;
import com.galravel.learningapp.activity.trainclass.bean.AssessItem;
import com.galravel.learningapp.activity.trainclass.bean.TrainAssess;
import com.galravel.learningapp.support.utils.GsonUtils;
import com.galravel.tools.OnSucessParamTool;
import com.galravel.tools.StringHelper;
import com.galravel.tools.jackjson.JackJson;
import com.galravel.tools.rxbus.Entity;
import com.galravel.tools.rxbus.RxBus;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

/**
 * 打分页面
 */
public class TrainClassEvaluationInfoActivity extends BaseActivity implements View.OnClickListener {
    private Context mContext;
    private TextView title;
    private RecyclerView listView;
    private TrainEvaluationInfoAdapter adapter;
    private TextView loadview;
    private ProgressDialog mDialog;
    /**
     * teacher_id and teacherId are read from the same "assess_teacher_id" extra. Only teacher_id,
     * with null changed to "", goes into the submitted map.
     */
    private String teacher_id; //教师id
    private String trainclassId;
    private String assessType;
    private String teacherId;
    private String assess_train_id; //评估id
    private AbHttpUtil mAbHttpUtil;
    /**
     * initView replaces this list with the one from the intent, and the adapter is then given that
     * same list.
     */
    private List<TrainAssess> subjectList = new ArrayList<>();

    /**
     * Appends the given entries to the current list without clearing it. It then runs the same
     * first-option preselection as initView before handing the list to the adapter.
     */
    protected void initTableAdapter(List<TrainAssess> trainAssessList) {
        subjectList.addAll(trainAssessList);
        //重置答案
        if (subjectList != null && subjectList.size() > 0) {
            for (int i = 0; i < subjectList.size(); i++) {
                //如果是字表
                if (subjectList.get(i).getTargetList() != null &&
                        subjectList.get(i).getTargetList().size() > 0) {
                    for (int j = 0; j < subjectList.get(i).getTargetList().size(); j++) {
                        if (subjectList.get(i).getTargetList().get(j).getItemList() != null && subjectList.get(i).getTargetList().get(j).getItemList().size() > 0) {
                            //默认选择第一个
                            subjectList.get(i).getTargetList().get(j).getItemList().get(0).setIsselect(true);
                            // Storing the first option's id as the answer means a target with
                            // options is never blank when checkAssessSubject checks it.
                            subjectList.get(i).getTargetList().get(j).setAnswer(subjectList.get(i).getTargetList().get(j).getItemList().get(0).getId());
                        }
                    }
                }
            }
        }
        adapter.setData(subjectList);
        adapter.notifyDataSetChanged();
    }

    @Override
    public void initView() {
        mContext = this;
        trainclassId = getIntent().getStringExtra("trainclassId");
        assessType = getIntent().getStringExtra("assess_type");
        teacherId = getIntent().getStringExtra("assess_teacher_id");
        assess_train_id = getIntent().getStringExtra("assess_train_id");
        Log.e("assess_train_id", "assess_train_id=========" + assess_train_id);
        teacher_id = getIntent().getStringExtra("assess_teacher_id");
        // Changing null to "" lets getAssessresult call equals on teacher_id and leave out the
        // teacherId key.
        if (teacher_id == null) {
            teacher_id = "";
        }
        // The starting intent is expected to carry extras with a parcelable list under
        // "subjectList". If that key is missing, subjectList becomes null and the "暂无数据" label is
        // shown.
        subjectList = getIntent().getExtras().getParcelableArrayList("subjectList");
        // For example, a target whose options are [A, B, C] gets A marked selected and A's id as
        // its answer. A target with a null or empty option list keeps whatever answer it arrived
        // with.
        if (subjectList != null && subjectList.size() > 0) {
            for (int i = 0; i < subjectList.size(); i++) {
                //如果是字表
                if (subjectList.get(i).getTargetList() != null &&
                        subjectList.get(i).getTargetList().size() > 0) {
                    for (int j = 0; j < subjectList.get(i).getTargetList().size(); j++) {
                        if (subjectList.get(i).getTargetList().get(j).getItemList() != null && subjectList.get(i).getTargetList().get(j).getItemList().size() > 0) {
                            //默认选择第一个
                            subjectList.get(i).getTargetList().get(j).getItemList().get(0).setIsselect(true);
                            subjectList.get(i).getTargetList().get(j).setAnswer(subjectList.get(i).getTargetList().get(j).getItemList().get(0).getId());
                        }
                    }
                }
            }
        }

        findViewById(R.id.trainclass_goback).setOnClickListener(this);
        findViewById(R.id.submit_survey).setOnClickListener(this);
        findViewById(R.id.sur_cancel).setOnClickListener(this);
        findViewById(R.id.searchView).setVisibility(View.GONE);
        loadview = (TextView) findViewById(R.id.train_timetable_loading);
        // Only a null list shows the empty label. An empty but non-null list hides the label and
        // shows nothing.
        if (subjectList != null) {
            loadview.setVisibility(View.GONE);
        } else {
            loadview.setVisibility(View.VISIBLE);
            loadview.setText("暂无数据");
        }
        title = (TextView) findViewById(R.id.title);
        title.setText("培训评估");
        listView = (RecyclerView) findViewById(R.id.recyclerview);
        adapter = new TrainEvaluationInfoAdapter(this);
        adapter.setData(subjectList);
        listView.setAdapter(adapter);
        listView.setLayoutManager(new StaggeredGridLayoutManager(1, StaggeredGridLayoutManager.VERTICAL));
    }

    /**
     * 提交评估页面
     */
    public void saveAssessInfo() {
        // The HTTP helper is created on the first submission and reused after that. Each call sets
        // a 20000 ms timeout.
        if (mAbHttpUtil == null) {
            mAbHttpUtil = AbHttpUtil.getInstance(mContext);
        }
        mAbHttpUtil.setTimeout(20000);
        AbRequestParams ajaxParams = new AbRequestParams();
        // The whole map from getAssessresult is sent as a single form field, serialised by
        // JackJson.
        ajaxParams.put("classAssessResult", JackJson.fromObjectToJson(getAssessresult()));
        mAbHttpUtil.post("https://train.example:17300/scTrainApiV3/classAssessInfo/saveClassAssessResult",
                ajaxParams, new AbStringHttpResponseListener() {
                    @Override
                    public void onStart() {
                        // The progress dialog is created here and dismissed in onFinish or
                        // onFailure, both of which expect onStart to have run first.
                        mDialog = ProgressDialog.show(mContext, "温馨提示", "正在提交评估......");
                    }

                    @Override
                    public void onSuccess(int statusCode, String content) {
                        if (OnSucessParamTool.onSucessResult(mContext, content)) {
                            PhoneCodeMsg msg = GsonUtils.fromJson(content,
                                    PhoneCodeMsg.class);
                            if (msg != null) {
                                //如果返回正确结果
                                if (msg.isSuccess()) {
                                    AbToastUtil.showToast(mContext, "提交成功");
                                    Entity entity = new Entity();
                                    entity.setMsg("nihao");
                                    // The event is sent before finish. The evaluation list's
                                    // rxBusEvent, subscribed to the same code 20016, receives it
                                    // and runs its request again.
                                    RxBus.get().send(20016, entity);
                                    ((Activity) mContext).finish();
                                } else {
                                    AbToastUtil.showToast(mContext, msg.getError());
                                }
                            } else {
                                // This branch runs when the response passed OnSucessParamTool but
                                // Gson could not turn it into a PhoneCodeMsg.
                                AbToastUtil.showToast(mContext, "抱歉，后台服务器异常");
                            }
                        }
                    }

                    @Override
                    public void onFinish() {
                        mDialog.dismiss();
                    }

                    @Override
                    public void onFailure(int statusCode, String content, Throwable error) {
                        mDialog.dismiss();
                        AbToastUtil.showToast(mContext, error.getMessage());
                    }
                });
    }


    /**
     * Entries of type 4 or 5 are judged by each sub-entry in their target list, and every other
     * entry by its own answer. An answer that is empty after StringHelper.toTrim makes the result
     * false, and nothing sets it back to true. The loop reads adapter.getDataList(), which holds
     * the entries passed to setData in initView.
     */
    public boolean checkAssessSubject() {
        boolean isComplete = true;
        //没有填写完成
        for (TrainAssess subBean : adapter.getDataList()) {
            if (subBean.getType() == 4 || subBean.getType() == 5) {
                for (TrainAssess subItem : subBean.getTargetList()) {
                    if (StringHelper.toTrim(subItem.getAnswer()).equals("")) {
                        isComplete = false;
                        break;
                    }
                }
            } else {
                if (StringHelper.toTrim(subBean.getAnswer()).equals("")) {
                    isComplete = false;
                    break;
                }
            }
        }
        return isComplete;
    }

    /**
     * Builds one AssessItem for each scored unit: each target of a type 4 or 5 entry, or otherwise
     * the entry itself. For example, one entry of another type plus a type-4 entry with three
     * targets gives four items, sent under the evaluation id.
     */
    private Map getAssessresult() {
        Map map = new HashMap();
        List<AssessItem> resultList = new ArrayList<>();
        for (TrainAssess subBean : subjectList) {
            if (subBean.getType() == 4 || subBean.getType() == 5) {
                for (TrainAssess subItem : subBean.getTargetList()) {
                    AssessItem re = new AssessItem();
                    re.setSubid(subItem.getId());
                    re.setAnswer(subItem.getAnswer());
                    resultList.add(re);
                }
            } else {
                AssessItem re = new AssessItem();
                re.setSubid(subBean.getId());
                re.setAnswer(subBean.getAnswer());
                resultList.add(re);
            }
        }
        map.put("classassessid", assess_train_id);
        map.put("classAssessResultList", resultList);
        // The teacherId key is added only when the intent supplied a teacher id. Otherwise the map
        // holds just the evaluation id and the result list.
        if (!teacher_id.equals("")) {
            map.put("teacherId", teacher_id);
        }
        return map;
    }

    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.trainclass_goback:
                finish();
                break;
            case R.id.sur_cancel:
                finish();
                break;
            case R.id.submit_survey:
                // Submission happens only when every unit has an answer. Otherwise a toast appears
                // and the form stays open for editing.
                if (checkAssessSubject()) {
                    saveAssessInfo();
                } else {
                    AbToastUtil.showToast(this, "请检查所有评估均已完成后在提交");
                    return;
                }
                break;
        }
    }

    @Override
    public void initData() {
    }

    @Override
    protected int getLayoutId() {
        return R.layout.trainclass_evaluationinfo;
    }
}
