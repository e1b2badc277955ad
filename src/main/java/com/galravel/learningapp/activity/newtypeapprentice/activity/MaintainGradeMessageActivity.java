/*
 * Shows the paged training records of one trainee within one plan, identified by planId and
 * traineeId from the launching Intent, with the trainee's details shown in a header. onResume
 * resets to page 1 and calls inidata, so the list reloads every time the screen comes back to the
 * foreground, for example after MaintainGradeSubmitActivity closes. Pull-to-refresh and load-more
 * share list, pageNow and total with inidata, which appends each fetched page. Tapping a record
 * opens MaintainGradeSubmitActivity with that record's fields.
 */
package com.galravel.learningapp.activity.newtypeapprentice.activity;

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
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.galravel.base.BaseActivity;
import com.galravel.learningapp.R;
import com.galravel.learningapp.activity.newtypeapprentice.adapter.JiduAdapter;
import com.galravel.learningapp.activity.newtypeapprentice.bean.JiduBean;
import com.galravel.learningapp.support.utils.GsonUtils;
import com.galravel.tools.OnSucessParamTool;
import com.galravel.tools.StringHelper;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;
import com.scwang.smartrefresh.layout.api.RefreshLayout;
import com.scwang.smartrefresh.layout.listener.OnLoadMoreListener;
import com.scwang.smartrefresh.layout.listener.OnRefreshListener;

import java.util.ArrayList;
import java.util.List;

//培训评分  培训记录
public class MaintainGradeMessageActivity extends BaseActivity{


    private ImageView mGoback;
    private TextView mTextView1;
    private LinearLayout mLinPlan;
    private TextView mTvName;
    private TextView mTvIdcard;
    private TextView mTvZhunye;
    private TextView mTvGongzhong;
    private TextView mTvDanwei;
    private SmartRefreshLayout mSmartRefresh;
    private RecyclerView mRecycler;
    private LinearLayoutManager linearLayoutManager;
    private JiduAdapter jiduAdapter;
    /**
     * Backing list of jiduAdapter; onResume and refresh clear it, each page is appended, and item
     * clicks index into it.
     */
    private List<JiduBean.DataDTO.RecordsDTO> list;
    private int pageNow = 1;
    private String planId = "";
    private String traineeId = "";
    private TextView mTvMessage;
    private AbHttpUtil httpUtil;
    /**
     * Page count from the last response that carried data; while it is null, load-more only stops
     * its spinner.
     */
    private Integer total;

    @Override
    public void initView() {

        list = new ArrayList<>();
        mGoback = findViewById(R.id.goback);
        mTextView1 = findViewById(R.id.textView1);
        mLinPlan = findViewById(R.id.lin_plan);
        mTvName = findViewById(R.id.tv_name);
        mTvIdcard = findViewById(R.id.tv_idcard);
        mTvZhunye = findViewById(R.id.tv_zhunye);
        mTvGongzhong = findViewById(R.id.tv_gongzhong);
        mTvDanwei = findViewById(R.id.tv_danwei);
        mSmartRefresh = findViewById(R.id.smartRefresh);
        mRecycler = findViewById(R.id.recycler);
        mTvMessage = findViewById(R.id.tv_message);

        // Both ids come from extras set by the launching screen and are sent with every records
        // request.
        planId = getIntent().getStringExtra("planId");
        traineeId = getIntent().getStringExtra("traineeId");

        mTvName.setText(getIntent().getStringExtra("name"));
        mTvIdcard.setText(getIntent().getStringExtra("idcard"));
        // Each header line adds its label to the raw extra value.
        mTvZhunye.setText("专业：" + getIntent().getStringExtra("major"));
        mTvGongzhong.setText("工种：" + getIntent().getStringExtra("workType"));
        mTvDanwei.setText("单位：" + getIntent().getStringExtra("org"));





        linearLayoutManager = new LinearLayoutManager(this);
        // The adapter holds this same list, so clearing list and notifying empties the view.
        jiduAdapter = new JiduAdapter(R.layout.item_jidu, list);
        mRecycler.setLayoutManager(linearLayoutManager);
        mRecycler.setAdapter(jiduAdapter);

        mSmartRefresh.setOnRefreshListener(new OnRefreshListener() {
            @Override
            public void onRefresh(RefreshLayout refreshLayout) {
                // Resets to page 1 and drops loaded rows before fetching again.
                list.clear();
                jiduAdapter.notifyDataSetChanged();
                pageNow = 1;
                inidata();

            }
        });

        mSmartRefresh.setOnLoadMoreListener(new OnLoadMoreListener() {
            @Override
            public void onLoadMore(RefreshLayout refreshLayout) {
                // Stops once pageNow reaches the page count from the last response.
                if (total == null) {
                    mSmartRefresh.finishLoadMore();
                } else if (pageNow < total) {
                    // With pages 2 and pageNow 1, page 2 is requested; the next pull at pageNow 2
                    // reports no more data.
                    pageNow = pageNow + 1;
                    inidata();

                } else {
                    mSmartRefresh.finishLoadMoreWithNoMoreData();
                }
            }
        });

        jiduAdapter.setOnItemClickListener(new BaseQuickAdapter.OnItemClickListener() {
            @Override
            public void onItemClick(BaseQuickAdapter adapter, View view, int position) {
                // Passes the tapped record's id as assessId, its score and review status, and its
                // image paths as a string list under "image", separate from the "images" string
                // extra.
                Intent inent = new Intent(MaintainGradeMessageActivity.this, MaintainGradeSubmitActivity.class);
                inent.putExtra("planId", planId);
                inent.putExtra("traineeId", list.get(position).getTraineeId());
                inent.putExtra("assessId", list.get(position).getId());
                inent.putExtra("grade", list.get(position).getAchievementScore());
                inent.putExtra("images", list.get(position).getScoreMaterials());
                inent.putExtra("status", list.get(position).getReviewStatus());
                inent.putStringArrayListExtra("image", (ArrayList<String>) list.get(position).getImgPath());

                startActivity(inent);
            }
        });



        mGoback.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                finish();
            }
        });


    }

    @Override
    protected void onResume() {
        super.onResume();
        // The lifecycle calls onResume every time the screen returns to the foreground, so records
        // reload from page 1 and show changes made on the submit screen.
        pageNow=1;
        list.clear();
        jiduAdapter.notifyDataSetChanged();
        inidata();
    }

    private void inidata() {

        if (httpUtil == null) {
            httpUtil = AbHttpUtil.getInstance(this);                    //让httpUtil获取实例
        }
        httpUtil.setTimeout(20000);

        String posturl = "https://apprentice.example:18431/scTalent/enterpriseTutor/queryTraineeTrainRecords";
        AbRequestParams params = new AbRequestParams();

        // Each page is identified by plan, trainee and page number together.
        params.put("planId", planId);
        params.put("traineeId", traineeId);
        params.put("pageNow", pageNow);

        httpUtil.post(posturl, params, new AbStringHttpResponseListener() {
            @Override
            public void onStart() {
            }

            @Override
            public void onFailure(int i, String s, Throwable throwable) {
                AbToastUtil.showToast(MaintainGradeMessageActivity.this, throwable.getMessage());
            }

            @Override
            public void onSuccess(int statusCode, String content) {
                if (OnSucessParamTool.onSucessResult(MaintainGradeMessageActivity.this, content)) {
                    if (!StringHelper.toTrim(content).equals("")) {
                        JiduBean jiduBean = GsonUtils.fromJson(content, JiduBean.class);
                        if (jiduBean != null) {
                            if (jiduBean.isSuccess()) {
                                if (jiduBean.getData() != null) {
                                    // Updated from every response that carries data, including one
                                    // with no records.
                                    total = jiduBean.getData().getPages();
                                    if (jiduBean.getData().getRecords() != null && jiduBean.getData().getRecords().size() > 0) {
                                        mRecycler.setVisibility(View.VISIBLE);
                                        mTvMessage.setVisibility(View.GONE);
                                        list.addAll(jiduBean.getData().getRecords());
                                        // The page is appended to list, and the same list is then
                                        // handed to setNewData.
                                        jiduAdapter.setNewData(list);
                                    } else {
                                        mRecycler.setVisibility(View.GONE);
                                        mTvMessage.setVisibility(View.VISIBLE);
                                        // An empty first page means the trainee has no records at
                                        // all, while an empty later page means the list has run
                                        // out, so the two get different messages.
                                        if (pageNow == 1) {
                                            mTvMessage.setText("学员没有提交培训记录");
                                        } else {
                                            mTvMessage.setText("没有更多了");
                                        }

                                    }
                                }


                            } else {
                                // A response whose isSuccess is false shows its error text as a
                                // toast.
                                AbToastUtil.showToast(MaintainGradeMessageActivity.this, jiduBean.getError());
                            }
                        }
                    }
                }
            }

            @Override
            public void onFinish() {
                // Runs after success or failure, closing the dialog and ending whichever indicator
                // started the request.
                dissDialog();
                mSmartRefresh.finishLoadMore();
                mSmartRefresh.finishRefresh();
            }
        });

    }

    @Override
    public void initData() {

    }

    @Override
    protected int getLayoutId() {
        return R.layout.activity_maintain_grade_message;
    }
}
