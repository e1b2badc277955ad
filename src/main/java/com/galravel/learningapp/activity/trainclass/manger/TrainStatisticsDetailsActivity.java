/*
 * Shows a paged list of training classes opened in a period for a campus, with the class count and
 * attendee total for that period. The period code and campus come from the launching Intent in
 * initView, which also picks the title, binds the adapter to the shared dataList and wires
 * refresh, load-more, back and item-click handlers. initData posts the current page, period code
 * and campus, then appends the returned records to dataList and refreshes the two total views. The
 * pageNow and total fields link the handlers: refresh resets the list and page, and load-more
 * advances the page only while pages remain.
 */
package com.galravel.learningapp.activity.trainclass.manger;

import android.content.Context;
import android.content.Intent;
import android.graphics.Color;
import android.text.Spannable;
import android.text.SpannableStringBuilder;
import android.text.style.ForegroundColorSpan;
import android.view.View;
import android.widget.ImageView;
import android.widget.RelativeLayout;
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
import com.galravel.learningapp.activity.trainclass.adpter.ClassdetailsAdapter;
import com.galravel.learningapp.activity.trainclass.bean.DataListBean;
import com.galravel.learningapp.activity.trainclass.bean.OpenClassDetailsDateBean;
import com.galravel.learningapp.activity.youngtalents.widget.CustomTrueDialog;
import com.galravel.learningapp.support.utils.GsonUtils;
import com.galravel.tools.OnSucessParamTool;
import com.galravel.tools.StringHelper;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;
import com.scwang.smartrefresh.layout.api.RefreshLayout;
import com.scwang.smartrefresh.layout.listener.OnLoadMoreListener;
import com.scwang.smartrefresh.layout.listener.OnRefreshListener;

import java.util.ArrayList;
import java.util.List;

/**
 * 类的详情（开类情况）
 */


public class TrainStatisticsDetailsActivity extends BaseActivity {

    private Context mContext;
    private CustomTrueDialog dialogs;
    private AbHttpUtil httpUtil;
    /**
     * The "1" default is replaced in initView by the Intent extra, which is null when the caller
     * sends no "type".
     */
    private String type = "1";
    private String campus;
    private ImageView mGoback;
    private TextView mTopTextView;
    private TextView mSearchView;
    private TextView mClassnum;
    private TextView mAllpeoplenum;
    private SmartRefreshLayout mSmartRefresh;
    private TextView mTvMessage;
    private RecyclerView mRecyclerDetails;
    private RelativeLayout mTop;
    /**
     * The same list instance is given to the adapter and to setNewData, so clearing or appending
     * here changes what the adapter shows.
     */
    private List<DataListBean> dataList;
    private ClassdetailsAdapter classdetailsAdapter;
    private LinearLayoutManager linearLayoutManager;



    @Override
    public void initView() {
        mContext = this;
        dataList = new ArrayList<>();
        // If the extra is missing, type becomes null, no branch below matches, and the title keeps
        // its layout text.
        type = getIntent().getStringExtra("type");
        campus = getIntent().getStringExtra("campus");
        mTop = (RelativeLayout) findViewById(R.id.top);
        mGoback = (ImageView) findViewById(R.id.goback);
        mTopTextView = (TextView) findViewById(R.id.topTextView);
        mSearchView = (TextView) findViewById(R.id.searchView);
        if ("1".equals(type)) {
            mTopTextView.setText("今日开班详情");
        } else if ("2".equals(type)) {
            mTopTextView.setText("本周开班详情");
        } else if ("3".equals(type)) {
            mTopTextView.setText("本月开班详情");
        } else if ("4".equals(type)) {
            mTopTextView.setText("年度开班详情");
        } else if ("5".equals(type)) {
            mTopTextView.setText("下周开班详情");
        }
        mClassnum = (TextView) findViewById(R.id.classnum);
        mAllpeoplenum = (TextView) findViewById(R.id.allpeoplenum);
        mSmartRefresh = (SmartRefreshLayout) findViewById(R.id.smartRefresh);
        mTvMessage = (TextView) findViewById(R.id.tv_message);
        mRecyclerDetails = (RecyclerView) findViewById(R.id.recycler_details);
        dialogs = new CustomTrueDialog(mContext, R.style.CustomDialog);
        linearLayoutManager = new LinearLayoutManager(mContext);
        classdetailsAdapter = new ClassdetailsAdapter(R.layout.item_class_details, dataList);
        mRecyclerDetails.setLayoutManager(linearLayoutManager);
        mRecyclerDetails.setAdapter(classdetailsAdapter);
        classdetailsAdapter.setOnItemClickListener(new BaseQuickAdapter.OnItemClickListener() {
            @Override
            public void onItemClick(BaseQuickAdapter adapter, View view, int position) {
                // Each tapped row passes its name, its id and a "start-end" time string, joined
                // from the actual start and end, to the detail screen.
                Intent intent = new Intent(mContext, TrainClassMangerDetail1Activity.class);
                intent.putExtra("name", dataList.get(position).getName());
                intent.putExtra("time", dataList.get(position).getActualStart() + "-"
                + dataList.get(position).getActualEnd());
                intent.putExtra("id", dataList.get(position).getId());
                startActivity(intent);
            }
        });
        // initData calls httpUtil without a null check, so initView has to run before any request
        // is made.
        if (httpUtil == null) {
            httpUtil = AbHttpUtil.getInstance(this);
        }
        mGoback.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                finish();
            }
        });

        mSmartRefresh.setOnRefreshListener(new OnRefreshListener() {
            @Override
            public void onRefresh(RefreshLayout refreshLayout) {
                dataList.clear();
                classdetailsAdapter.notifyDataSetChanged();
                pageNow = 1;
                initData();
            }
        });
        mSmartRefresh.setOnLoadMoreListener(new OnLoadMoreListener() {
            @Override
            public void onLoadMore(RefreshLayout refreshLayout) {
                // total is the page count from the last good response and is 0 before any arrives,
                // so load-more does nothing until a page count is known. For example, with 3 pages
                // it fetches pages 2 and 3, then only closes the footer.
                if (pageNow < total) {
                    pageNow ++;
                    initData();
                } else {
                    mSmartRefresh.finishLoadMore();
                }

            }
        });


    }

    /**
     * Current 1-based page. Load-more increments it before a request, and a failed request steps
     * it back.
     */
    private int pageNow = 1;

    /**
     * Number of result pages reported by the server. It is set on each successful response and
     * read by the load-more handler.
     */
    private int total;

    @Override
    public void initData() {
        // Sets a 20-second timeout on the shared helper before each request.
        httpUtil.setTimeout(20 * 1000);
        AbRequestParams params = new AbRequestParams();
        params.put("pageNow", pageNow);
        params.put("type", type);
        params.put("campus", campus);
        /**
         * type:1.今日，2，本周 3.本月，4：年份，5：下周
         */
        httpUtil.post("https://training.example:17300/scTrainApiV3/statistics/getPlanDataListFromClick", params, new AbStringHttpResponseListener() {
            @Override
            public void onStart() {
                // The blocking dialog stays up until onFinish dismisses it.
                dialogs.show();
            }

            @Override
            public void onFinish() {
                dialogs.dismiss();
                // Both indicators are closed here and again in onFailure, so the refresh and
                // load-more spinners stop whichever one started the request.
                mSmartRefresh.finishLoadMore();
                mSmartRefresh.finishRefresh();
            }

            @Override
            public void onFailure(int statusCode, String content, Throwable error) {
                AbToastUtil.showToast(mContext, error.getMessage());
                // Undoes the load-more increment so that the next load-more retries the same page.
                // Page 1 is never taken below 1.
                if (pageNow > 1) {
                    pageNow--;
                }
                mSmartRefresh.finishLoadMore();
                mSmartRefresh.finishRefresh();
            }

            @Override
            public void onSuccess(int statusCode, String content) {
                // The response is parsed only if the shared result check passes and the trimmed
                // body is non-empty. A payload whose success flag is false shows its error text in
                // a toast instead.
                if (OnSucessParamTool.onSucessResult(mContext, content)) {
                    if (!StringHelper.toTrim(content).equals("")) {
                        OpenClassDetailsDateBean bean = GsonUtils.fromJson(content, OpenClassDetailsDateBean.class);
                        if (bean.isSuccess()) {
                            if (bean.getData() != null) {
                                // If the response has no paged list, total becomes 0, which stops
                                // any later load-more.
                                total = bean.getData().getDataList() != null ? bean.getData().getDataList().getPages() : 0;

                                String  classsum="开班总数（"+bean.getData().getClassNum()+"个）";
                                String  classpeontsum="实际总人数（"+bean.getData().getClassUserNum()+"人）";
                                SpannableStringBuilder  spannableStringBuilder=new SpannableStringBuilder(classsum);
                                ForegroundColorSpan  foregroundColorSpan=new ForegroundColorSpan(Color.parseColor("#FF604A"));
                                // The span starts after the five-character prefix and ends before
                                // the two-character suffix, so only the number is coloured. For 12
                                // classes the text "开班总数（12个）" is 9 characters long and gets a
                                // span over [5,7), which is "12".
                                spannableStringBuilder.setSpan(foregroundColorSpan,5,classsum.length()-2,Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
                                // The view gets the bare number. The styled builder is not passed
                                // to it.
                                mClassnum.setText(""+bean.getData().getClassNum());
                                SpannableStringBuilder  spannableStringBuilder1=new SpannableStringBuilder(classpeontsum);
                                ForegroundColorSpan  foregroundColorSpan1=new ForegroundColorSpan(Color.parseColor("#FF604A"));
                                // Same method with a six-character prefix. For 40 people the text
                                // "实际总人数（40人）" is 10 characters long and gets a span over [6,8).
                                spannableStringBuilder1.setSpan(foregroundColorSpan1,6,classpeontsum.length()-2,Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
                                mAllpeoplenum.setText(""+bean.getData().getClassUserNum());
                                if( bean.getData().getDataList()!=null){
                                    if(bean.getData().getDataList().getRecords()!=null  && bean.getData().getDataList().getRecords().size()>0){
                                        // New records are appended to the list, so each page adds
                                        // to the rows already shown and does not replace them.
                                        dataList.addAll(bean.getData().getDataList().getRecords());
                                        classdetailsAdapter.setNewData(dataList);
                                        mTvMessage.setVisibility(View.GONE);
                                        mRecyclerDetails.setVisibility(View.VISIBLE);
                                    }else{
                                        // A page with no records shows the empty message and hides
                                        // the list, even if earlier pages had already filled
                                        // dataList.
                                        mTvMessage.setVisibility(View.VISIBLE);
                                        mRecyclerDetails.setVisibility(View.GONE);
                                        classdetailsAdapter.setNewData(dataList);
                                    }
                                }else{
                                    mTvMessage.setVisibility(View.VISIBLE);
                                    mRecyclerDetails.setVisibility(View.GONE);
                                    classdetailsAdapter.setNewData(dataList);
                                }

                            }
                        }else{
                            AbToastUtil.showToast(mContext, bean.getError());
                        }
                    }
                }
            }
        });
    }


    @Override
    protected int getLayoutId() {
        // The layout must contain every view id that initView looks up.
        return R.layout.activity_train_statistics_details;
    }
}
