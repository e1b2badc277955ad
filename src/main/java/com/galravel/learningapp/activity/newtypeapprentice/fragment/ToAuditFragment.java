/*
 * Shows a paged list of records awaiting audit for one plan, fetched from a server, and lets the
 * user open a record's details or withdraw it. initData posts the plan id, current page and type
 * values, appends the returned records to the list shared with the adapter, and stores the
 * server's page count in total. Pull-to-refresh, onResume and a successful withdrawal each clear
 * the list, reset page to 1 and reload. Load-more advances page until it equals total. Withdrawal
 * first asks for confirmation in showDialog(String), whose positive button calls chehui to post
 * the record id.
 */
package com.galravel.learningapp.activity.newtypeapprentice.fragment;

import android.content.DialogInterface;
import android.content.Intent;
import android.os.Bundle;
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
import com.galravel.learningapp.R;
import com.galravel.learningapp.activity.newtypeapprentice.activity.AuditDetailsActivity;
import com.galravel.learningapp.activity.newtypeapprentice.adapter.AuditAdapter;
import com.galravel.learningapp.activity.newtypeapprentice.bean.AuditBean;
import com.galravel.learningapp.activity.newtypeapprentice.bean.ContentBean;
import com.galravel.learningapp.support.utils.GsonUtils;
import com.galravel.learningapp.view.UserSetting.CustomDialog;
import com.galravel.tools.OnSucessParamTool;
import com.galravel.tools.StringHelper;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;
import com.scwang.smartrefresh.layout.api.RefreshLayout;
import com.scwang.smartrefresh.layout.listener.OnLoadMoreListener;
import com.scwang.smartrefresh.layout.listener.OnRefreshListener;

import java.util.ArrayList;
import java.util.List;

public class ToAuditFragment extends BaseFragment {
    private TextView mTvMessage;
    private SmartRefreshLayout mSmartRefresh;
    private RecyclerView mRecyclerAudit;

    @Override
    protected int getLayoutId() {
        return R.layout.fragment_to_audit;
    }

    private LinearLayoutManager linearLayoutManager;
    private AuditAdapter auditAdapter;
    /**
     * Backing list handed to AuditAdapter by reference, so clearing or appending here changes what
     * the adapter shows once it is notified.
     */
    private List<AuditBean.DataDTO.RecordsDTO> list;
    /**
     * Holds the most recently built confirmation dialog so its button listeners can dismiss it.
     */
    private CustomDialog alertDialog;
    private AbHttpUtil httpUtil;
    private String planId;
    /**
     * One-based page number sent as pageNow. It is raised before a load-more request and lowered
     * again if that request fails.
     */
    private int page = 1;
    private int type;
    /**
     * Page count from the last successful response. It stays null until one arrives, which makes
     * load-more just end its spinner.
     */
    private Integer total;

    /**
     * Arguments go through a Bundle so initView can read planId and type back with getArguments().
     */
    public static ToAuditFragment newInstance(String planId, int type) {
        ToAuditFragment fragment = new ToAuditFragment();
        Bundle bundle = new Bundle();
        bundle.putString("planId", planId);
        bundle.putInt("type", type);
        fragment.setArguments(bundle);
        return fragment;
    }

    @Override
    protected void initView(View view, Bundle savedInstanceState) {
        list = new ArrayList<>();
        planId = getArguments().getString("planId");
        type = getArguments().getInt("type", 0);

        mTvMessage = (TextView) view.findViewById(R.id.tv_message);
        mSmartRefresh = (SmartRefreshLayout) view.findViewById(R.id.smartRefresh);
        mRecyclerAudit = (RecyclerView) view.findViewById(R.id.recycler_audit);
        linearLayoutManager = new LinearLayoutManager(getActivity());
        // The same list instance is shared, which is why the later code only mutates list and then
        // calls notifyDataSetChanged or setNewData.
        auditAdapter = new AuditAdapter(R.layout.item_audit, list);
        mRecyclerAudit.setLayoutManager(linearLayoutManager);
        mRecyclerAudit.setAdapter(auditAdapter);

        auditAdapter.setOnItemChildClickListener(new BaseQuickAdapter.OnItemChildClickListener() {
            @Override
            public void onItemChildClick(BaseQuickAdapter adapter, View view, int position) {
                switch (view.getId()) {
                    case R.id.lin:// 详情
                        Intent intent = new Intent(getActivity(), AuditDetailsActivity.class);
                        // position indexes straight into list, so it relies on list matching the
                        // adapter's current data.
                        intent.putExtra("id", list.get(position).getId());
                        intent.putExtra("name", list.get(position).getPlanName());
                        startActivity(intent);
                        break;
                    case R.id.chehui: //撤回
                        showDialog(list.get(position).getId());

                        break;
                }
            }
        });

        // Refresh discards everything loaded and restarts from page 1. finishRefresh is called in
        // initData's onFinish.
        mSmartRefresh.setOnRefreshListener(new OnRefreshListener() {
            @Override
            public void onRefresh(RefreshLayout refreshLayout) {
                list.clear();
                auditAdapter.notifyDataSetChanged();
                page = 1;
                initData();
            }
        });
        mSmartRefresh.setOnLoadMoreListener(new OnLoadMoreListener() {
            @Override
            public void onLoadMore(RefreshLayout refreshLayout) {
                if (total == null) {
                    mSmartRefresh.finishLoadMore();
                } else if (total != page) {
                    page++;
                    initData();
                } else {
                    mSmartRefresh.finishLoadMoreWithNoMoreData();
                }
            }
        });


        createDialog();

    }

    //撤回
    private void chehui(String id) {
        showDialog();
        if (httpUtil == null)
            httpUtil = AbHttpUtil.getInstance(getActivity());
        httpUtil.setTimeout(1000 * 20);
        AbRequestParams params = new AbRequestParams();
        params.put("id", id);
        httpUtil.post("https://api.example:18431/scTalent/assess/reCellAssess", params, new AbStringHttpResponseListener() {
            @Override
            public void onStart() {
            }

            @Override
            public void onSuccess(int statusCode, String content) {
                boolean onSucess = OnSucessParamTool.onSucessResult(getActivity(), content);
                ContentBean contentBean = GsonUtils.fromJson(content, ContentBean.class);
                // contentBean is only read after the shared result check passes and the trimmed
                // body is non-empty.
                if (onSucess && !StringHelper.toTrim(content).equals("")) {
                    if (contentBean.isSuccess()) {
                        AbToastUtil.showToast(getActivity(), "撤回成功");
                        // Same reset as pull-to-refresh: clear, notify, page 1, reload, so the
                        // withdrawn record drops out of the list.
                        if(list != null)
                        list.clear();
                        auditAdapter.notifyDataSetChanged();
                        page = 1;
                        initData();
                    } else {
                        AbToastUtil.showToast(getActivity(), contentBean.getError());
                    }
                }
            }

            @Override
            public void onFailure(int statusCode, String content, Throwable error) {
                AbToastUtil.showToast(getActivity(), error.getMessage());
            }

            @Override
            public void onFinish() {
                // The no-argument showDialog and dissDialog pair brackets the request, and
                // dissDialog runs here whether the call succeeded or failed.
                dissDialog();
            }
        });
    }


    /**
     * Reloads from page 1 each time the fragment resumes, so returning from AuditDetailsActivity
     * shows fresh data. auditAdapter already exists here because initView runs before resume.
     */
    @Override
    public void onResume() {
        super.onResume();
        page = 1;
        if (list != null)
            list.clear();
        auditAdapter.notifyDataSetChanged();
        initData();
    }

    /**
     * Fetches one page and appends it. Callers must clear list first when they want a fresh list,
     * as refresh, onResume and chehui do.
     */
    private void initData() {
        showDialog();
        if (httpUtil == null)
            httpUtil = AbHttpUtil.getInstance(getActivity());
        httpUtil.setTimeout(1000 * 20);
        AbRequestParams params = new AbRequestParams();
        params.put("planId", planId);
        params.put("pageNow", page);
        params.put("activeType", type);
        // type here is a fixed 2, while the fragment's own type argument is sent as activeType.
        params.put("type", 2);
        httpUtil.post("https://api.example:18431/scTalent/signup/querySignupRecord", params, new AbStringHttpResponseListener() {
            @Override
            public void onStart() {
            }

            @Override
            public void onSuccess(int statusCode, String content) {
                boolean onSucess = OnSucessParamTool.onSucessResult(getActivity(), content);
                if (onSucess && !StringHelper.toTrim(content).equals("")) {
                    AuditBean auditBean = GsonUtils.fromJson(content, AuditBean.class);
                    if (auditBean != null && auditBean.getData() != null) {
                        // total is updated even when records is null, so load-more still knows
                        // when to stop.
                        total = auditBean.getData().getPages();
                        if (auditBean.getData().getRecords() != null) {
                            // New records are appended rather than replacing the list, so pages
                            // accumulate in order as page increases.
                            list.addAll(auditBean.getData().getRecords());
                            auditAdapter.setNewData(list);
                        }
                        // An empty result hides the refresh layout and shows the message view
                        // instead.
                        if (list != null && list.size() > 0) {
                            mTvMessage.setVisibility(View.GONE);
                            mSmartRefresh.setVisibility(View.VISIBLE);
                        } else {
                            mTvMessage.setVisibility(View.VISIBLE);
                            mSmartRefresh.setVisibility(View.GONE);
                        }
                    }
                }
            }

            @Override
            public void onFailure(int statusCode, String content, Throwable error) {
                // Undoes the increment made by load-more, so the failed page is requested again
                // next time. Page 1 is never lowered.
                if (page > 1)
                    page--;
                AbToastUtil.showToast(getActivity(), error.getMessage());
            }

            @Override
            public void onFinish() {
                dissDialog();
                // Both finish calls are made so that whichever gesture started the request stops
                // its spinner.
                mSmartRefresh.finishLoadMore();
                mSmartRefresh.finishRefresh();
            }
        });
    }

    /**
     * Builds a new non-cancellable confirmation dialog for each tap, capturing the record id for
     * the positive button.
     */
    private void showDialog(final String id) {
        CustomDialog.Builder builder = new CustomDialog.Builder(getActivity());
        builder.setTitle("提示");
        builder.setCancelAbleOut(false);
        builder.setMessage("是否撤回当前审核?");
        builder.setPositiveButton("撤回", new DialogInterface.OnClickListener() {
            @Override
            public void onClick(DialogInterface dialog, int which) {
                // alertDialog is dismissed before chehui starts its request and its own loading
                // dialog.
                alertDialog.dismiss();
                chehui(id);

            }
        });
        builder.setNegativeButton("取消", new DialogInterface.OnClickListener() {
            @Override
            public void onClick(DialogInterface dialog, int which) {
                alertDialog.dismiss();
            }
        });
        alertDialog = builder.create();
        alertDialog.setCanceledOnTouchOutside(false);
        alertDialog.show();
    }


}
