/*
 * Shows one tutor's training plans and a paged list of trainees for the selected plan. initData
 * runs toloadwork, which fetches the plans, fills planList, selects the first plan and hands its
 * id to initdata, which fetches one page of trainees. Pull-to-refresh, load-more and the plan
 * picker all share list, pageNow, planId and total, and each resets or advances pageNow before
 * calling initdata again. The picker callback and initdata's callbacks use the adapter and refresh
 * layout created in initView. Tapping a trainee opens MaintainGradeMessageActivity with the
 * current planId and that trainee's fields.
 */
package com.galravel.learningapp.activity.newtypeapprentice.activity;

import android.content.Context;
import android.content.Intent;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.ab.http.AbHttpUtil;
import com.ab.http.AbRequestParams;
import com.ab.http.AbStringHttpResponseListener;
import com.ab.util.AbToastUtil;
import com.bigkoo.pickerview.builder.OptionsPickerBuilder;
import com.bigkoo.pickerview.listener.OnOptionsSelectListener;
import com.bigkoo.pickerview.view.OptionsPickerView;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.galravel.base.BaseActivity;
import com.galravel.learningapp.R;
import com.galravel.learningapp.activity.newtypeapprentice.adapter.MaintainGradeAdapter;
import com.galravel.learningapp.activity.newtypeapprentice.bean.PlanBean;
import com.galravel.learningapp.activity.newtypeapprentice.bean.PlanMessageBean;
import com.galravel.learningapp.support.utils.GsonUtils;
import com.galravel.tools.OnSucessParamTool;
import com.galravel.tools.StringHelper;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;
import com.scwang.smartrefresh.layout.api.RefreshLayout;
import com.scwang.smartrefresh.layout.listener.OnLoadMoreListener;
import com.scwang.smartrefresh.layout.listener.OnRefreshListener;

import java.util.ArrayList;
import java.util.List;

//培训评分
public class MaintainGradeActivity extends BaseActivity implements View.OnClickListener {

    private ImageView mGoback;
    private TextView mTextView1;
    private TextView tv_message;
    private LinearLayout mLinPlan;
    private TextView mTvPlan;
    private RecyclerView mRecycler;
    private SmartRefreshLayout mSmartRefresh;
    private LinearLayoutManager linearLayoutManager;
    private MaintainGradeAdapter maintainGradeAdapter;
    /**
     * Backing list of the adapter and the one list every path edits: refresh and plan changes
     * clear it, each loaded page is appended, and item clicks index into it.
     */
    private List<PlanMessageBean.DataDTO.RecordsDTO> list;
    private Context mContext;
    /**
     * Filled by toloadwork; its order matches the picker's option indices, so options1 in the
     * picker callback indexes straight into it.
     */
    private List<PlanBean.DataDTO> planList;
    private OptionsPickerView pvOptions;
    /**
     * One-based page sent to initdata; reset to 1 on refresh or plan change, and raised only by
     * load-more.
     */
    private int pageNow = 1;
    /**
     * Current plan id; stays empty until the plan request succeeds with at least one plan.
     */
    private String planId = "";

    private AbHttpUtil httpUtil;
    /**
     * Page count from the latest trainee response; it stays null until a response carries data,
     * and load-more then only stops its spinner.
     */
    private Integer total;

    @Override
    public void initView() {
        mContext = this;
        planList = new ArrayList<>();
        list = new ArrayList<>();

        mGoback = findViewById(R.id.goback);
        mTextView1 = findViewById(R.id.textView1);
        tv_message = findViewById(R.id.tv_message);
        mLinPlan = findViewById(R.id.lin_plan);
        mTvPlan = findViewById(R.id.tv_plan);
        mRecycler = findViewById(R.id.recycler);
        mSmartRefresh = findViewById(R.id.smartRefresh);

        // Built before the adapter exists, which is fine because the picker callback runs only
        // when an option is chosen.
        initPockerView();

        mGoback.setOnClickListener(this);
        mLinPlan.setOnClickListener(this);


        mSmartRefresh.setOnRefreshListener(new OnRefreshListener() {
            @Override
            public void onRefresh(RefreshLayout refreshLayout) {
                // Clearing and notifying before the request empties the screen at once; pageNow
                // goes back to 1 so the first page is fetched again.
                list.clear();
                maintainGradeAdapter.notifyDataSetChanged();
                pageNow = 1;
                initdata(planId);
            }
        });

        mSmartRefresh.setOnLoadMoreListener(new OnLoadMoreListener() {
            @Override
            public void onLoadMore(RefreshLayout refreshLayout) {
                // With total 3 and pageNow 2, pageNow becomes 3 and page 3 is requested; the next
                // pull finds 3 < 3 false and reports no more data.
                if (total == null) {
                    mSmartRefresh.finishLoadMore();
                } else if (pageNow < total) {
                    pageNow++;
                    initdata(planId);
                } else {
                    mSmartRefresh.finishLoadMoreWithNoMoreData();
                }
            }
        });

        linearLayoutManager = new LinearLayoutManager(this);
        // The adapter wraps this same list instance, so list.clear() followed by
        // notifyDataSetChanged empties the view.
        maintainGradeAdapter = new MaintainGradeAdapter(R.layout.item_maintain_grade, list);
        mRecycler.setLayoutManager(linearLayoutManager);
        mRecycler.setAdapter(maintainGradeAdapter);

        maintainGradeAdapter.setOnItemClickListener(new BaseQuickAdapter.OnItemClickListener() {
            @Override
            public void onItemClick(BaseQuickAdapter adapter, View view, int position) {
                // The extra keys here are the ones MaintainGradeMessageActivity reads; planId is
                // the current selection, not a per-row value.
                Intent intent = new Intent(MaintainGradeActivity.this, MaintainGradeMessageActivity.class);
                intent.putExtra("planId", planId);
                intent.putExtra("traineeId", list.get(position).getTraineeId());
                intent.putExtra("name", list.get(position).getName());
                intent.putExtra("idcard", list.get(position).getIdCard());
                intent.putExtra("major", list.get(position).getMajor());
                intent.putExtra("workType", list.get(position).getWorkType());
                intent.putExtra("org", list.get(position).getOrg());
                startActivity(intent);
            }
        });

        createDialog();
    }

    @Override
    public void initData() {
        // Only plans are fetched here; the trainee list loads after the plan request succeeds and
        // selects a plan.
        toloadwork();
    }

    private void toloadwork() {
        if (httpUtil == null) {
            httpUtil = AbHttpUtil.getInstance(this);                    //让httpUtil获取实例
        }
        httpUtil.setTimeout(20000);

        String posturl = "https://apprentice.example:18431/scTalent/apprenticePlan/getTutorPlan";
        // Sent with no parameters.
        AbRequestParams params = new AbRequestParams();

        httpUtil.post(posturl, params, new AbStringHttpResponseListener() {
            @Override
            public void onStart() {
            }

            @Override
            public void onFailure(int i, String s, Throwable throwable) {
                AbToastUtil.showToast(MaintainGradeActivity.this, throwable.getMessage());
            }

            @Override
            public void onSuccess(int statusCode, String content) {
                // Each check must pass before parsing: onSucessResult, a non-blank body, a parsed
                // bean, then isSuccess.
                if (OnSucessParamTool.onSucessResult(MaintainGradeActivity.this, content)) {
                    if (!StringHelper.toTrim(content).equals("")) {
                        PlanBean planBean = GsonUtils.fromJson(content, PlanBean.class);
                        if (planBean != null) {
                            if (planBean.isSuccess()) {
                                // An empty or missing plan list leaves planId empty and loads no
                                // trainees.
                                if (planBean.getData() != null && planBean.getData().size() > 0) {
                                    planList.addAll(planBean.getData());
                                    // The first plan becomes the default: with plans [A, B], the
                                    // label shows A, planId is A's id, and page pageNow (initially
                                    // 1) of A is loaded.
                                    mTvPlan.setText(planList.get(0).getName());
                                    planId = planList.get(0).getId();
                                    initdata(planList.get(0).getId());
                                }

                            } else {
                                // A response whose isSuccess is false shows its error text as a
                                // toast.
                                AbToastUtil.showToast(MaintainGradeActivity.this, planBean.getError());
                            }
                        }
                    }
                }
            }

            @Override
            public void onFinish() {

            }
        });
    }

    private void initdata(String planId) {
        // The dialog opened here is closed in onFinish, which runs after success and after
        // failure.
        showDialog();
        if (httpUtil == null) {
            httpUtil = AbHttpUtil.getInstance(this);                    //让httpUtil获取实例
        }
        httpUtil.setTimeout(20000);

        String posturl = "https://apprentice.example:18431/scTalent/enterpriseTutor/queryTraineeByTutor";
        AbRequestParams params = new AbRequestParams();

        // Callers pass the planId field, so the request always matches the label the user sees.
        params.put("planId", planId);
        params.put("pageNow", pageNow);

        httpUtil.post(posturl, params, new AbStringHttpResponseListener() {
            @Override
            public void onStart() {
            }

            @Override
            public void onFailure(int i, String s, Throwable throwable) {
                AbToastUtil.showToast(MaintainGradeActivity.this, throwable.getMessage());
            }

            @Override
            public void onSuccess(int statusCode, String content) {
                if (OnSucessParamTool.onSucessResult(MaintainGradeActivity.this, content)) {
                    if (!StringHelper.toTrim(content).equals("")) {
                        PlanMessageBean planMessageBean = GsonUtils.fromJson(content, PlanMessageBean.class);
                        if (planMessageBean != null) {
                            if (planMessageBean.isSuccess()) {
                                if (planMessageBean.getData() != null) {
                                    // Refreshed on every page, so load-more always compares
                                    // against the latest page count.
                                    total = planMessageBean.getData().getPages();

                                    if (planMessageBean.getData().getRecords() != null && planMessageBean.getData().getRecords().size() > 0) {
                                        mRecycler.setVisibility(View.VISIBLE);
                                        // Shows the message only when the page just loaded is the
                                        // last one: pages 2 and pageNow 2 show it, while pageNow 1
                                        // hides it.
                                        if (total != null && total == pageNow) {
                                            tv_message.setVisibility(View.VISIBLE);
                                            tv_message.setText("没有更多了");
                                        } else {
                                            tv_message.setVisibility(View.GONE);
                                        }
                                        list.addAll(planMessageBean.getData().getRecords());
                                        // The records are appended to list first and setNewData is
                                        // then given that same list.
                                        maintainGradeAdapter.setNewData(list);
                                    } else {
                                        // Any page with no records hides the list and shows the
                                        // message instead.
                                        mRecycler.setVisibility(View.GONE);
                                        tv_message.setVisibility(View.VISIBLE);
                                        tv_message.setText("暂无数据");
                                    }
                                } else {
                                    mRecycler.setVisibility(View.GONE);
                                    tv_message.setVisibility(View.VISIBLE);
                                    tv_message.setText("暂无数据");
                                }

                            } else {
                                AbToastUtil.showToast(MaintainGradeActivity.this, planMessageBean.getError());
                            }
                        }
                    }
                }
            }

            @Override
            public void onFinish() {
                // Stops both the refresh and load-more indicators whichever gesture started the
                // request.
                dissDialog();
                mSmartRefresh.finishLoadMore();
                mSmartRefresh.finishRefresh();
            }
        });
    }

    private void initPockerView() {
        //条件选择器初始化
        pvOptions = new OptionsPickerBuilder(MaintainGradeActivity.this, new OnOptionsSelectListener() {
            @Override
            public void onOptionsSelect(int options1, int option2, int options3, View v) {
                // show(mLinPlan) passes the plan row as v, so this id check matches picks made
                // from that row.
                if (v.getId() == R.id.lin_plan) {
                    if (planList != null && planList.size() > 0) {
                        mTvPlan.setText(planList.get(options1).getName());
                        planId = planList.get(options1).getId();
                        // Changing plan resets the list and page the same way a refresh does, then
                        // loads page 1 of the chosen plan.
                        list.clear();
                        maintainGradeAdapter.notifyDataSetChanged();
                        pageNow = 1;
                        initdata(planId);
                    }
                }
            }
        }).build();
    }

    @Override
    public void onClick(View view) {
        switch (view.getId()) {
            case R.id.goback:
                finish();
                break;
            case R.id.lin_plan:
                if (planList != null && planList.size() > 0) {
                    // Options are rebuilt from planList on every open, and index 0 is preselected
                    // whichever plan is current.
                    pvOptions.setTitleText("");
                    List<String> plPlan = new ArrayList<>();
                    for (int i = 0; i < planList.size(); i++) {
                        plPlan.add(planList.get(i).getName());
                    }
                    pvOptions.setSelectOptions(0); //设置默认选中的项
                    pvOptions.setPicker(plPlan);
                    pvOptions.show(mLinPlan);
                } else {
                    // Reached when planList is empty, for example before the plan request has
                    // succeeded.
                    AbToastUtil.showToast(mContext, "暂无计划");
                }
                break;
        }
    }

    @Override
    protected int getLayoutId() {
        return R.layout.activity_maintain_grade;
    }
}
