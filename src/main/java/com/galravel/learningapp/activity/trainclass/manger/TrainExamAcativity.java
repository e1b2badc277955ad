/*
 * Shows the paged exam list of one training class, with pull-to-refresh and load-more, and opens
 * the detail screen for a tapped exam. The refresh and load-more listeners and the request
 * callback share pageNow, total and list. Refresh empties the list and resets pageNow to 1.
 * Load-more advances pageNow while it is below total. initData posts trainclassId and pageNow and
 * appends the returned records. onFailure rolls the page counter back, and onFinish closes the
 * dialog and ends both refresh and load-more indicators.
 */
package com.galravel.learningapp.activity.trainclass.manger;

import android.content.Context;
import android.content.Intent;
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
import com.galravel.base.BaseActivity;
import com.galravel.common.adapterHelper.BaseQuickAdapter;
import com.galravel.learningapp.R;
import com.galravel.learningapp.activity.trainclass.adpter.TrainExamAdapter;
import com.galravel.learningapp.activity.trainclass.bean.TrainClassExamListBean;
import com.galravel.learningapp.activity.youngtalents.widget.CustomDialog;
import com.galravel.learningapp.support.utils.GsonUtils;
import com.galravel.tools.OnSucessParamTool;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;
import com.scwang.smartrefresh.layout.api.RefreshLayout;
import com.scwang.smartrefresh.layout.listener.OnLoadMoreListener;
import com.scwang.smartrefresh.layout.listener.OnRefreshListener;

import java.util.ArrayList;
import java.util.List;

/**考试信息*/
public class TrainExamAcativity extends BaseActivity {
    private ImageView mGoback;
    private TextView mTopTextView;
    private TextView mSearchView;
    private RelativeLayout mTop;
    private RecyclerView mRecyclerDetails;
    private TrainExamAdapter trainExamAdapter;
    private LinearLayoutManager linearLayoutManager;
    private SmartRefreshLayout mSmartRefresh;
    private TextView mTvMessage;
    /**
     * The same list object is handed to the adapter and passed again to setNewData, so a click
     * position indexes straight into it.
     */
    private List<TrainClassExamListBean.DataDTO.RecordsDTO> list;
    private AbHttpUtil mAbHttpUtil;
    /**
     * 1-based page number sent with each request; it counts how many pages have been appended.
     */
    private int pageNow = 1;
    private String trainclass_id;
    private CustomDialog dialog;
    private Context mContext;
    /**
     * Page count from the last successful response. It stays 0 until then, so a load-more before
     * any response only stops the indicator.
     */
    private int total;

    @Override
    public void initView() {
        list = new ArrayList<>();
        mContext = this;
        dialog = new CustomDialog(mContext, R.style.CustomDialog);
        // Sent with every list request and forwarded to the detail screen.
        trainclass_id = getIntent().getStringExtra("trainclass_id");
        mTop = (RelativeLayout) findViewById(R.id.top);
        mGoback = (ImageView) findViewById(R.id.goback);
        mTopTextView = (TextView) findViewById(R.id.topTextView);
        mSearchView = (TextView) findViewById(R.id.searchView);
        mSmartRefresh = (SmartRefreshLayout) findViewById(R.id.smartRefresh);
        mTvMessage = (TextView) findViewById(R.id.tv_message);
        mRecyclerDetails = (RecyclerView) findViewById(R.id.recycler_details);
        trainExamAdapter = new TrainExamAdapter(R.layout.item_train_exam, list);
        linearLayoutManager = new LinearLayoutManager(this);
        mRecyclerDetails.setLayoutManager(linearLayoutManager);
        mRecyclerDetails.setAdapter(trainExamAdapter);
        mGoback.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                finish();

            }
        });

        trainExamAdapter.setOnItemClickListener(new BaseQuickAdapter.OnItemClickListener() {
            @Override
            public void onItemClick(BaseQuickAdapter adapter, View view, int position) {
                Intent intent = new Intent(TrainExamAcativity.this, TrainExamDetailsAcativity.class);
                intent.putExtra("trainclass_id", trainclass_id);
                // The exam id is the tapped record's getKs00101 value; the position is valid
                // because the adapter shows this same list.
                intent.putExtra("examId",list.get(position).getKs00101());
                startActivity(intent);
            }
        });
        mSmartRefresh.setOnRefreshListener(new OnRefreshListener() {
            @Override
            public void onRefresh(RefreshLayout refreshLayout) {
               // Clearing before the request removes old rows at once, and resetting pageNow
               // fetches page 1. Because of this, the append in onSuccess never duplicates earlier
               // pages.
               list.clear();
                trainExamAdapter.notifyDataSetChanged();
                pageNow = 1;
                initData();
            }
        });
        mSmartRefresh.setOnLoadMoreListener(new OnLoadMoreListener() {
            @Override
            public void onLoadMore(RefreshLayout refreshLayout) {
                //最后一页
                if (pageNow < total) {
                    pageNow++;
                    initData();
                } else {
                    mSmartRefresh.finishLoadMore();
                }
            }
        });
    }

    @Override
    public void initData() {
        mAbHttpUtil = AbHttpUtil.getInstance(mContext);
        mAbHttpUtil.setTimeout(10000);
        AbRequestParams params = new AbRequestParams();
        params.put("trainclassId", trainclass_id);
        params.put("pageNow", pageNow);
        mAbHttpUtil.post("https://train.example:17300/scTrainApiV3/planexam/getManageExamList", params, new AbStringHttpResponseListener() {
            @Override
            public void onStart() {
                dialog.show();
            }
            @Override
            public void onSuccess(int statusCode, String content) {
                if (OnSucessParamTool.onSucessResult(mContext, content)) {
                    TrainClassExamListBean result = GsonUtils.fromJson(content, TrainClassExamListBean.class);
                    if (result != null) {
                        if (result.isSuccess()) {
                            if (result.getData() != null) {
                                // total is refreshed on every successful response, even when that
                                // page has no records.
                                total = result.getData().getPages();
                                // Records are appended only when present, so an empty page leaves
                                // the accumulated rows as they were. setNewData then receives the
                                // same growing list.
                                if (result.getData().getRecords() != null && result.getData().getRecords().size() > 0) {
                                    list.addAll(result.getData().getRecords());
                                    trainExamAdapter.setNewData(list);
                                }
                                //判断是否为空
                                if (list != null && list.size() > 0) {
                                    mTvMessage.setVisibility(View.GONE);
                                    mRecyclerDetails.setVisibility(View.VISIBLE);
                                } else {
                                    mTvMessage.setVisibility(View.VISIBLE);
                                    mRecyclerDetails.setVisibility(View.GONE);
                                }
                            } else {
                                AbToastUtil.showToast(mContext, result.getError());
                            }
                        } else {
                            AbToastUtil.showToast(mContext, result.getError());
                        }
                    }
                }
            }

            @Override
            public void onFailure(int statusCode, String content, Throwable error) {
                // Undoes the increment made by load-more, so a failure going from page 2 to 3
                // leaves pageNow at 2 and the next load-more retries page 3. It never drops below
                // 1.
                if (pageNow > 1) {
                    pageNow--;
                }
                dialog.dismiss();
                AbToastUtil.showToast(mContext, error.getMessage());
            }

            @Override
            public void onFinish() {
                dialog.dismiss();
                // Both indicators are ended because initData is reached from either refresh or
                // load-more, and the callback does not know which one started it.
                mSmartRefresh.finishRefresh();
                mSmartRefresh.finishLoadMore();
            }
        });
    }
    @Override
    protected int getLayoutId() {
        return R.layout.activity_train_exam;
    }
}
