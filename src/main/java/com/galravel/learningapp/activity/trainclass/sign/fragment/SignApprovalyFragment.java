/*
 * Lists attendance audit records for one train class with auditStatus 3, page by page, with
 * pull-to-refresh and load-more but no selection. indata requests page pageNow and appends the
 * records to list, which the adapter shares. onResume, refresh and the RxBus handler each clear
 * list and restart at page 1. The fragment registers with RxBus in initView and unregisters in
 * onDestroy, and while registered, rxBusEvent reloads the list when a code 20100 event carrying a
 * SelectItemEvent arrives.
 */
package com.galravel.learningapp.activity.trainclass.sign.fragment;

import android.content.Context;
import android.os.Bundle;
import android.util.Log;
import android.view.View;
import android.widget.TextView;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.ab.http.AbHttpUtil;
import com.ab.http.AbRequestParams;
import com.ab.http.AbStringHttpResponseListener;
import com.ab.util.AbToastUtil;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.galravel.base.BaseFragment;
import com.galravel.examine.entity.SelectItemEvent;
import com.galravel.learningapp.R;
import com.galravel.learningapp.activity.trainclass.sign.adapter.SignApprovalyAdapter;
import com.galravel.learningapp.activity.trainclass.sign.bean.SignApprovaldBean;
import com.galravel.learningapp.support.utils.GsonUtils;
import com.galravel.tools.OnSucessParamTool;
import com.galravel.tools.rxbus.RxBus;
import com.galravel.tools.rxbus.Subscribe;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;
import com.scwang.smartrefresh.layout.api.RefreshLayout;
import com.scwang.smartrefresh.layout.listener.OnLoadMoreListener;
import com.scwang.smartrefresh.layout.listener.OnRefreshListener;

import java.util.ArrayList;
import java.util.List;

public class SignApprovalyFragment extends BaseFragment {
    private Context mContext;
    private TextView mTvMessage;
    private RecyclerView mRecycler;
    private String trainclass_id;
    /**
     * Records from every page loaded so far; it is the same list object the adapter was built
     * with, so changes here appear once the adapter is notified.
     */
    private List<SignApprovaldBean.DataDTO.RecordsDTO> list;
    private SignApprovalyAdapter signApprovalyAdapter;
    private LinearLayoutManager linearLayoutManager;
    private SmartRefreshLayout mSmartRefresh;
    private AbHttpUtil mAbHttpUtil;
    /**
     * Page that indata requests next: reset to 1 on refresh, resume and RxBus events, raised by
     * load more, and lowered when a request fails.
     */
    private int pageNow = 1;
    /**
     * Page total from the last successful response; while it is 0, load more reports no more data.
     */
    private int pageCount = 0;
    private TextView mTvSubmitSign;

    @Override
    protected int getLayoutId() {
        return R.layout.fragment_sign_approvaly;
    }

    public static SignApprovalyFragment newInstance(String trainclassId) {
        SignApprovalyFragment fragment = new SignApprovalyFragment();
        Bundle bundle = new Bundle();
        bundle.putString("trainclass_id", trainclassId);
        fragment.setArguments(bundle);
        return fragment;
    }


    @Override
    protected void initView(View view, Bundle savedInstanceState) {
        mContext = getActivity();
        list = new ArrayList<>();
        trainclass_id = getArguments().getString("trainclass_id");
        // Registration here is paired with unRegister in onDestroy; between the two, rxBusEvent
        // can run.
        RxBus.get().register(this);
        mSmartRefresh = view.findViewById(R.id.smartRefresh);
        mTvMessage = view.findViewById(R.id.tv_message);
        mRecycler = view.findViewById(R.id.recycler);
        mTvSubmitSign = view.findViewById(R.id.tv_submit_sign);
        linearLayoutManager = new LinearLayoutManager(mContext);
        signApprovalyAdapter = new SignApprovalyAdapter(R.layout.item_sign_approvaly, list);
        mRecycler.setLayoutManager(linearLayoutManager);
        mRecycler.setAdapter(signApprovalyAdapter);
        signApprovalyAdapter.setOnItemChildClickListener(new BaseQuickAdapter.OnItemChildClickListener() {
            @Override
            public void onItemChildClick(BaseQuickAdapter adapter, View view, int position) {
                view.getId();
            }
        });
        mSmartRefresh.setOnRefreshListener(new OnRefreshListener() {
            @Override
            public void onRefresh(RefreshLayout refreshlayout) {
                // Clears the list and reloads page 1; unlike the refresh in SignApprovaldFragment,
                // it sends no RxBus event.
                list.clear();
                signApprovalyAdapter.notifyDataSetChanged();
                pageNow = 1;
                indata();
            }
        });
        mSmartRefresh.setOnLoadMoreListener(new OnLoadMoreListener() {
            @Override
            public void onLoadMore(RefreshLayout refreshlayout) {
                // Loads the next page while pageNow is below the last reported page count, then
                // reports that no more data is available.
                if (pageNow < pageCount) {
                    pageNow++;
                    indata();
                } else {
                    mSmartRefresh.finishLoadMoreWithNoMoreData();
                }
            }
        });
    }

    private void indata() {
        // Fetches the shared AbHttpUtil and sets a 10000 ms timeout on each call.
        mAbHttpUtil = AbHttpUtil.getInstance(mContext);
        mAbHttpUtil.setTimeout(10000);
        AbRequestParams params = new AbRequestParams();
        params.put("trainclassId", trainclass_id);
        // Same endpoint as SignApprovaldFragment uses, differing in auditStatus, which is sent
        // here as the integer 3.
        params.put("auditStatus", 3);
        params.put("pageNow", pageNow);
        mAbHttpUtil.post("https://app.training.example:17300/scTrainApiV3/classAttendanceAudit/findAllAttendanceAudit", params, new AbStringHttpResponseListener() {
            @Override
            public void onStart() {
                showDialog();
            }

            @Override
            public void onSuccess(int statusCode, String content) {
                if (OnSucessParamTool.onSucessResult(mContext, content)) {
                    Log.e("trainclassid", "trainclassidcontent:" + content);
                    SignApprovaldBean bean = GsonUtils.fromJson(content, SignApprovaldBean.class);
                    if (bean != null) {
                        if (bean.isSuccess()) {
                            if (bean.getData() != null) {
                                // pageCount is updated from every successful response.
                                pageCount = bean.getData().getPages();
                                // A non-empty page is appended and shown. An empty page shows the
                                // message view only when no records were loaded earlier.
                                if (bean.getData().getRecords() != null && bean.getData().getRecords().size() > 0) {
                                    list.addAll(bean.getData().getRecords());
                                    signApprovalyAdapter.setNewData(list);
                                    mRecycler.setVisibility(View.VISIBLE);
                                    mTvMessage.setVisibility(View.GONE);
                                } else if (list.isEmpty()) {
                                    mRecycler.setVisibility(View.GONE);
                                    mTvMessage.setVisibility(View.VISIBLE);
                                }
                            } else {
                                AbToastUtil.showToast(mContext, bean.getError());
                            }

                        } else {
                            AbToastUtil.showToast(mContext, bean.getError());
                        }
                    } else {
                        AbToastUtil.showToast(mContext, "数据解析失败");
                    }

                }
            }

            @Override
            public void onFinish() {
                // Ends whichever indicator, refresh or load more, started this request, and hides
                // the loading dialog.
                mSmartRefresh.finishRefresh();
                mSmartRefresh.finishLoadMore();
                dissDialog();
            }

            @Override
            public void onFailure(int statusCode, String content, Throwable error) {
                // Steps the page back so a later load more retries it; page 1 is not lowered.
                if (pageNow > 1) {
                    pageNow--;
                }
                dissDialog();
                AbToastUtil.showToast(mContext, error.getMessage());
            }
        });
    }

    @Override
    public void onResume() {
        // Each resume discards the loaded records and restarts at page 1, so the list is rebuilt
        // from the server rather than kept.
        super.onResume();
        list.clear();
        signApprovalyAdapter.notifyDataSetChanged();
        pageNow = 1;
        indata();
    }

    /**
     * 接收通过消息
     */
    @Subscribe(code = 20100)
    public void rxBusEvent(SelectItemEvent date) {
        // Shows a toast and then reloads through onResume, which also calls super.onResume()
        // outside the normal lifecycle.
        AbToastUtil.showToast(mContext, "签到成功");
        onResume();
    }


    @Override
    public void onDestroy() {
        // Unregisters after the superclass teardown so no further 20100 events reach this
        // fragment.
        super.onDestroy();
        //解注册
        RxBus.get().unRegister(this);
    }

}
