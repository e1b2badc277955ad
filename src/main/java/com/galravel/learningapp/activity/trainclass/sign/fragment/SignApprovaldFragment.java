/*
 * Lists attendance audit records for one train class with auditStatus 1, page by page, and lets
 * the user select records and approve or reject them. initView wires the list, selection,
 * pull-to-refresh, load-more and dialog handlers. onResume clears the shared list and reloads page
 * 1 through indata, which appends each page's records to list and hands it to the adapter. The
 * selected flags on the records in list are the only selection state: the item click, the
 * select-all row and the submit button all count or set them, and the submit label and check box
 * follow that count. Approving posts the selected ids, then reloads through onResume and sends
 * code 20100 on RxBus; rejecting passes the ids to SignatureRejectActivity.
 */
package com.galravel.learningapp.activity.trainclass.sign.fragment;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.util.Log;
import android.view.View;
import android.widget.CheckBox;
import android.widget.LinearLayout;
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
import com.galravel.learningapp.activity.trainclass.sign.activity.SignatureRejectActivity;
import com.galravel.learningapp.activity.trainclass.sign.adapter.SignApprovaldAdapter;
import com.galravel.learningapp.activity.trainclass.sign.bean.SignApprovaldBean;
import com.galravel.learningapp.activity.trainclass.sign.bean.SignatureBean;
import com.galravel.learningapp.activity.trainclass.sign.view.Message2Dialog;
import com.galravel.learningapp.support.utils.GsonUtils;
import com.galravel.tools.OnSucessParamTool;
import com.galravel.tools.rxbus.Entity;
import com.galravel.tools.rxbus.RxBus;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;
import com.scwang.smartrefresh.layout.api.RefreshLayout;
import com.scwang.smartrefresh.layout.listener.OnLoadMoreListener;
import com.scwang.smartrefresh.layout.listener.OnRefreshListener;

import java.util.ArrayList;
import java.util.List;

public class SignApprovaldFragment extends BaseFragment {
    private Context mContext;
    private TextView mTvMessage;
    private RecyclerView mRecycler;
    private String trainclass_id;
    /**
     * Records from every page loaded so far; the adapter is constructed with this same list
     * object, so clearing or appending here changes what it shows once it is notified.
     */
    private List<SignApprovaldBean.DataDTO.RecordsDTO> list;
    private SignApprovaldAdapter signApprovaldAdapter;
    private LinearLayoutManager linearLayoutManager;
    private SmartRefreshLayout mSmartRefresh;
    private AbHttpUtil mAbHttpUtil;
    /**
     * Page that indata requests next, starting at 1; reset to 1 on refresh and resume, raised by
     * load more, and lowered again when a request fails.
     */
    private int pageNow = 1;
    /**
     * Page total from the last successful response; it stays 0 until one arrives, so a load more
     * before then reports no more data.
     */
    private int pageCount = 0;
    private TextView mTvSubmitSign;
    /**
     * Select-all state that decides which branch the select-all row takes; indata clears it before
     * every request.
     */
    private boolean isCheck = false;
    private LinearLayout ll_check;
    private CheckBox chaeck;
    /**
     * Confirmation dialog opened by the submit button; its two buttons lead to approval or to the
     * reject screen.
     */
    private Message2Dialog message2Dialog;

    @Override
    protected int getLayoutId() {
        return R.layout.fragment_sign_approvald;
    }

    /**
     * Stores the class id in the arguments under "trainclass_id", the key initView reads back with
     * getArguments(), so this is how the id reaches every request.
     */
    public static SignApprovaldFragment newInstance(String trainclassId) {
        SignApprovaldFragment fragment = new SignApprovaldFragment();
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

        message2Dialog = new Message2Dialog(mContext);
        message2Dialog.setCanceledOnTouchOutside(true);

        mSmartRefresh = view.findViewById(R.id.smartRefresh);
        mTvMessage = view.findViewById(R.id.tv_message);
        mRecycler = view.findViewById(R.id.recycler);
        mTvSubmitSign = view.findViewById(R.id.tv_submit_sign);
        ll_check = view.findViewById(R.id.ll_check);
        chaeck = view.findViewById(R.id.chaeck);
        linearLayoutManager = new LinearLayoutManager(mContext);
        // The adapter gets the list field itself, not a copy made here, so later setNewData(list)
        // calls pass the same object back.
        signApprovaldAdapter = new SignApprovaldAdapter(R.layout.item_sign_approvald, list);
        mRecycler.setLayoutManager(linearLayoutManager);
        mRecycler.setAdapter(signApprovaldAdapter);
        signApprovaldAdapter.setOnItemClickListener(new BaseQuickAdapter.OnItemClickListener() {
            @Override
            public void onItemClick(BaseQuickAdapter adapter, View view, int position) {
                // Toggles the tapped record, then recounts the selected records. If all are
                // selected (3 of 3), the select-all box turns on and the label reads batch
                // approve. Otherwise the box turns off, and the label reads batch approve for 2 or
                // more selected records and approve for 0 or 1.
                if (list.get(position).isSelected()) {
                    list.get(position).setSelected(false);
                } else {
                    list.get(position).setSelected(true);
                }
                int i = 0;
                for (int j = 0; j < list.size(); j++) {
                    if (list.get(j).isSelected()) {
                        i++;
                    }
                }
                if (i == list.size()) {
                    isCheck = true;
                    chaeck.setChecked(true);
                    mTvSubmitSign.setText("批量审批");
                } else {
                    isCheck = false;
                    chaeck.setChecked(false);
                    if (i > 1) {
                        mTvSubmitSign.setText("批量审批");
                    } else {
                        mTvSubmitSign.setText("审批");
                    }
                }
                // Resubmits the same list so the adapter redraws the changed selection marks.
                signApprovaldAdapter.setNewData(list);
            }
        });
        mSmartRefresh.setOnRefreshListener(new OnRefreshListener() {
            @Override
            public void onRefresh(RefreshLayout refreshlayout) {
                // Drops all loaded records and their selection, resets the label and the page to
                // 1, and sends code 20100 with an Entity of code 1 on RxBus before requesting page
                // 1.
                list.clear();
                signApprovaldAdapter.notifyDataSetChanged();
                mTvSubmitSign.setText("审批");
                pageNow = 1;
                Entity entity = new Entity();
                entity.setCode(1);
                RxBus.get().send(20100, entity);
                indata();
            }
        });
        mSmartRefresh.setOnLoadMoreListener(new OnLoadMoreListener() {
            @Override
            public void onLoadMore(RefreshLayout refreshlayout) {
                // With pageCount 3, pageNow 2 leads to a request for page 3; at pageNow 3 the
                // layout is told there is no more data.
                if (pageNow < pageCount) {
                    pageNow++;
                    indata();
                } else {
                    mSmartRefresh.finishLoadMoreWithNoMoreData();
                }
            }
        });
        ll_check.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Flips select-all: every record's selected flag is set to the new state and the
                // label and check box follow it. With an empty list the flag still flips, but no
                // record is selected.
                if (isCheck) {
                    //取消全选
                    isCheck = false;
                    for (int i = 0; i < list.size(); i++) {
                        list.get(i).setSelected(false);
                    }
                    signApprovaldAdapter.setNewData(list);
                    mTvSubmitSign.setText("审批");
                    chaeck.setChecked(false);
                } else {
                    isCheck = true;
                    for (int i = 0; i < list.size(); i++) {
                        list.get(i).setSelected(true);
                    }
                    signApprovaldAdapter.setNewData(list);
                    mTvSubmitSign.setText("批量审批");
                    chaeck.setChecked(true);
                }

            }
        });
        message2Dialog.setOnButtonClickListener(new Message2Dialog.OnButtonClickListener() {
            @Override
            public void onButtonClick(View view) {
                // Selected ids are joined with a trailing comma, so ids 5 and 8 give "5,8,".
                String mIds = "";
                switch (view.getId()) {
                    case R.id.tv_button:
                        //审批通过
                        shenpi();
                        message2Dialog.dismiss();
                        break;
                    case R.id.tv_cancle:
                        // The reject path passes the id string with its trailing comma kept, while
                        // shenpi removes it before posting.
                        for (int i = 0; i < list.size(); i++) {
                            if (list.get(i).isSelected()) {
                                mIds += list.get(i).getId() + ",";
                            }
                        }
                        //跳转审批驳回
                        Intent intent1 = new Intent(mContext, SignatureRejectActivity.class);
                        intent1.putExtra("auditIds", mIds);
                        startActivity(intent1);
                        message2Dialog.dismiss();
                        break;
                }
            }
        });
        mTvSubmitSign.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Counts the selected records; the dialog opens and names the count only when at
                // least one is selected, otherwise a toast asks for a selection.
                int i = 0;
                for (int j = 0; j < list.size(); j++) {
                    if (list.get(j).isSelected()) {
                        i++;
                    }
                }
                if (i != 0) {
                    message2Dialog.setDialogText("提示", "您正在对以下申请进行批量处理:共计" + i + "项申请。", "审批驳回", "审批通过", true);
                    message2Dialog.show();
                } else {
                    AbToastUtil.showToast(mContext, "请选择需审批的学员");
                }
            }
        });
    }

    /**
     * Builds the same comma list of selected ids and cuts the last character, so "5,8," is posted
     * as "5,8". It uses mAbHttpUtil, which indata assigns, and it relies on the submit button
     * having found at least one selected record before the dialog was shown.
     */
    private void shenpi() {
        String mIds = "";
        for (int i = 0; i < list.size(); i++) {
            if (list.get(i).isSelected()) {
                mIds += list.get(i).getId() + ",";
            }
        }
        AbRequestParams params = new AbRequestParams();
        params.put("auditIds", mIds.substring(0, mIds.length() - 1));
        mAbHttpUtil.post("https://app.training.example:17300/scTrainApiV3/classAttendanceAudit/passAttendanceAudit", params, new AbStringHttpResponseListener() {
            @Override
            public void onStart() {
                showDialog();
            }

            @Override
            public void onSuccess(int statusCode, String content) {
                // Only a response that OnSucessParamTool accepts is parsed; otherwise nothing more
                // happens here.
                if (OnSucessParamTool.onSucessResult(mContext, content)) {
                    Log.e("trainclassid", "trainclassidcontent:" + content);
                    SignatureBean bean = GsonUtils.fromJson(content, SignatureBean.class);
                    if (bean != null) {
                        if (bean.isSuccess()) {
                            AbToastUtil.showToast(mContext, "已通过");
                            // Calls onResume directly to clear the list and reload page 1, then
                            // sends code 20100 with the string "1" rather than an Entity.
                            onResume();
                            RxBus.get().send(20100, "1");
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
                dissDialog();
            }

            @Override
            public void onFailure(int statusCode, String content, Throwable error) {
                // Hides the loading dialog and shows the error message.
                dissDialog();
                AbToastUtil.showToast(mContext, error.getMessage());
            }
        });
    }

    /**
     * Clears the select-all state, then posts a request for page pageNow of this class's records
     * with auditStatus 1, appending any returned records to list.
     */
    private void indata() {
        isCheck = false;
        chaeck.setChecked(false);
        // The shared AbHttpUtil instance is fetched and given a 10000 ms timeout on every call,
        // and shenpi reuses it.
        mAbHttpUtil = AbHttpUtil.getInstance(mContext);
        mAbHttpUtil.setTimeout(10000);
        AbRequestParams params = new AbRequestParams();
        params.put("trainclassId", trainclass_id);
        params.put("auditStatus", "1");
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
                                // pageCount is taken from every successful response, so it follows
                                // the server's latest total.
                                pageCount = bean.getData().getPages();
                                // A non-empty page is appended and shown. An empty page switches
                                // to the message view only when nothing was loaded before, so an
                                // empty later page leaves earlier records visible.
                                if (bean.getData().getRecords() != null && bean.getData().getRecords().size() > 0) {
                                    list.addAll(bean.getData().getRecords());
                                    signApprovaldAdapter.setNewData(list);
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
                // Ends both the refresh and the load-more indicator, whichever one started this
                // request.
                mSmartRefresh.finishRefresh();
                mSmartRefresh.finishLoadMore();
                dissDialog();
            }

            @Override
            public void onFailure(int statusCode, String content, Throwable error) {
                // Steps the page back so the next load more requests the same page again; page 1
                // is not lowered.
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
        // Each resume clears the list, resets the label and restarts at page 1, which also
        // refreshes the list after returning from the reject screen. shenpi calls this method
        // after an approval as well.
        super.onResume();
        list.clear();
        signApprovaldAdapter.notifyDataSetChanged();
        mTvSubmitSign.setText("审批");
        pageNow = 1;
        indata();
    }
}
