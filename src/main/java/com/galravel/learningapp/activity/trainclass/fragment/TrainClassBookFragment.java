/*
 * Shows the trainees of one training class, split by whether they have signed, with paging, a name
 * search and a one-click notice. `newInstance` stores `type` and the class id as arguments, and
 * `initView` reads them back and wires the list, refresh and search listeners. Every full reload
 * (`onResume`, pull-to-refresh, a text change) sets `page` to 1, clears the shared list and calls
 * `getData`, while load-more only increments `page`. `getData` posts the page, type and trimmed
 * search name, and its callback appends the returned records into the list the adapter displays
 * and updates the headcount and total page count. A request sequence number lets only the latest
 * request's response change the list.
 */
package com.galravel.learningapp.activity.trainclass.fragment;

import android.content.Intent;
import android.net.Uri;
import android.os.Bundle;
import android.text.Editable;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.view.View;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.ab.http.AbHttpUtil;
import com.ab.http.AbRequestParams;
import com.ab.http.AbStringHttpResponseListener;
import com.ab.util.AbToastUtil;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.galravel.base.BaseFragment;
import com.galravel.learningapp.R;
import com.galravel.learningapp.activity.trainclass.adpter.TrainClassBookAdapter;
import com.galravel.learningapp.activity.trainclass.bean.OverallBean;
import com.galravel.learningapp.activity.trainclass.bean.TrainClassAssessListBean;
import com.galravel.learningapp.activity.youngtalents.widget.CustomDialog;
import com.galravel.learningapp.support.utils.GsonUtils;
import com.galravel.tools.MobileUtils;
import com.galravel.tools.OnSucessParamTool;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;
import com.scwang.smartrefresh.layout.api.RefreshLayout;
import com.scwang.smartrefresh.layout.listener.OnLoadMoreListener;
import com.scwang.smartrefresh.layout.listener.OnRefreshListener;
import com.xuexiang.xutil.common.CollectionUtils;

import java.util.ArrayList;
import java.util.List;

public class TrainClassBookFragment extends BaseFragment {


    private LinearLayout mLin;
    private RelativeLayout mImage;
    private TextView mTvText;
    private TextView mTvNum;
    private TextView mTvYjtz;
    private EditText mEdit;
    private TextView mTvMessage;
    private SmartRefreshLayout mSmartRefresh;
    private RecyclerView mRecycler;
    /**
     * Selects the view: 1 labels the count as unsigned and shows the notify button, any other
     * value labels it as signed and hides the button; the same value is sent to the server and
     * given to the adapter.
     */
    private int type;
    private String trainClassId;
    /**
     * One-based page number sent as `pageNow`.
     */
    private int page = 1;
    private TrainClassBookAdapter trainClassBookAdapter;
    private LinearLayoutManager linearLayoutManager;
    /**
     * The one list instance shared with the adapter: `getData` appends to it and every reload path
     * clears it first, so rows of two different queries only mix if a stale response is applied.
     */
    private List<TrainClassAssessListBean.DataDTO.PageDTO.RecordsDTO> list;
    /**
     * Assigned in `getData`; the notify button reuses it, which works because `onResume` has
     * already called `getData` before the user can tap.
     */
    private AbHttpUtil mAbHttpUtil;
    /**
     * Page count from the last applied response, or 0 when the response has no page object; with 0
     * or 1 the first load-more ends at once.
     */
    private int total;
    private CustomDialog dialog;
    private String searchname = "";
    private int yesnum = 0;
    private int nonum = 0;
    /**
     * Incremented once per `getData` call; for example typing "ab" sends requests 1 and 2, and if
     * request 1 answers last its seq 1 differs from 2, so the list keeps only the rows for "ab".
     */
    private int requestSeq = 0;

    /**
     * The argument keys written here must match the ones `initView` reads.
     */
    public static TrainClassBookFragment newInstance(int type, String trainClassId) {
        Bundle args = new Bundle();
        args.putInt("type", type);
        args.putString("trainclass_id",trainClassId);
        TrainClassBookFragment fragment = new TrainClassBookFragment();
        fragment.setArguments(args);
        return fragment;
    }

    @Override
    protected int getLayoutId() {
        return R.layout.fragment_assess_class;
    }

    @Override
    protected void initView(View view, @Nullable Bundle savedInstanceState) {
        // A missing "type" argument gives 0, which takes the signed branch below.
        type = getArguments().getInt("type", 0);
        trainClassId = getArguments().getString("trainclass_id");
        mImage = view.findViewById(R.id.image);
        mLin = view.findViewById(R.id.lin);
        mTvText = view.findViewById(R.id.tv_text);
        mTvNum = view.findViewById(R.id.tv_num);
        mTvYjtz = view.findViewById(R.id.tv_yjtz);
        mEdit = view.findViewById(R.id.edit);
        mTvMessage = view.findViewById(R.id.tv_message);
        mSmartRefresh = view.findViewById(R.id.smartRefresh);
        mRecycler = view.findViewById(R.id.recycler);
        // Shown in each request's `onStart` and dismissed in `onFinish` or `onFailure`.
        dialog = new CustomDialog(mContext, R.style.CustomDialog);
        list = new ArrayList<>();
        linearLayoutManager = new LinearLayoutManager(mContext);
        // The adapter holds the same list object, so clearing the list and calling
        // `notifyDataSetChanged` empties the screen immediately.
        trainClassBookAdapter = new TrainClassBookAdapter(R.layout.item_trainassess_class, list, type);
        mRecycler.setLayoutManager(linearLayoutManager);
        mRecycler.setAdapter(trainClassBookAdapter);
        trainClassBookAdapter.setOnItemChildClickListener(new BaseQuickAdapter.OnItemChildClickListener() {
            @Override
            public void onItemChildClick(@NonNull BaseQuickAdapter adapter, @NonNull View view, int position) {
                switch (view.getId()) {
                    case R.id.lin_phonetz:
                        if (checkMobile(list.get(position).getCell())) {
                            if (!TextUtils.isEmpty(list.get(position).getCell())) {
                                // `ACTION_DIAL` only opens the dialer with the number filled in
                                // from the tel: URI; the user still places the call.
                                Intent dialIntent = new Intent(Intent.ACTION_DIAL,
                                        Uri.parse("tel:" + list.get(position).getCell()));
                                startActivity(dialIntent);
                            } else {
                                AbToastUtil.showToast(mContext, "未查询到学员手机号");
                            }
                        } else {
                            AbToastUtil.showToast(mContext, "手机号格式错误");
                        }
                        break;
                }
            }
        });
        if (type == 1) {
            mTvText.setText("未签署人数");
            mTvYjtz.setVisibility(View.VISIBLE);
        } else {
            mTvText.setText("已签署人数");
            mTvYjtz.setVisibility(View.GONE);
        }
        mSmartRefresh.setOnRefreshListener(new OnRefreshListener() {
            @Override
            public void onRefresh(@NonNull RefreshLayout refreshLayout) {
                // Old rows are cleared and the adapter notified before the fetch, and `page`
                // returns to 1 so `getData` asks for the first page.
                list.clear();
                trainClassBookAdapter.notifyDataSetChanged();
                page = 1;
                getData();
            }
        });
        mSmartRefresh.setOnLoadMoreListener(new OnLoadMoreListener() {
            @Override
            public void onLoadMore(@NonNull RefreshLayout refreshLayout) {
                // With `total` 3, pulls load pages 2 and 3; once `page` equals 3 the next pull
                // marks the list as having no more data without a request.
                if (page < total) {
                    page++;
                    getData();
                } else {
                    mSmartRefresh.finishLoadMoreWithNoMoreData();
                }
            }
        });
        mTvYjtz.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // The list holds only rows matching the current search, so an empty search result
                // also blocks the notice; the request sends only the class id, not the type or
                // name.
                if (CollectionUtils.isNotEmpty(list)) {
                    AbRequestParams params = new AbRequestParams();
                    params.put("trainClassId", trainClassId);
                    mAbHttpUtil.post("https://learning.example:17300/scTrainApiV3/classPromiss/oneClickNoticeToPromiss", params, new AbStringHttpResponseListener() {
                        @Override
                        public void onStart() {
                            dialog.show();
                        }

                        @Override
                        public void onSuccess(int statusCode, String content) {
                            // The content is parsed only after `OnSucessParamTool` accepts it; a
                            // parsed `null` shows nothing.
                            boolean flag = OnSucessParamTool.onSucessResult(mContext, content);
                            if (flag) {
                                OverallBean overallBean = GsonUtils.fromJson(content, OverallBean.class);
                                if (overallBean != null) {
                                    if (overallBean.isSuccess()) {
                                        AbToastUtil.showToast(mContext, "通知成功");
                                    } else {
                                        AbToastUtil.showToast(mContext, overallBean.getError());
                                    }
                                }
                            }
                        }

                        @Override
                        public void onFinish() {
                            dialog.dismiss();
                            // Also ends any running refresh or load-more animation, since this
                            // request shares the same layout.
                            mSmartRefresh.finishRefresh();
                            mSmartRefresh.finishLoadMore();
                        }

                        @Override
                        public void onFailure(int statusCode, String content, Throwable error) {
                            dialog.dismiss();
                            AbToastUtil.showToast(mContext, error.getMessage());
                        }
                    });
                } else {
                    AbToastUtil.showToast(mContext, "暂无未签署人员");
                }
            }
        });
        mEdit.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {

            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {

            }

            @Override
            public void afterTextChanged(Editable s) {
                // Runs after every edit, so each keystroke restarts from page 1 with a new
                // request; `requestSeq` drops the replies of the earlier keystrokes.
                page = 1;
                list.clear();
                trainClassBookAdapter.notifyDataSetChanged();
                getData();
            }
        });
    }

    @Override
    public void onResume() {
        super.onResume();
        // Reloads from page 1 each time the fragment returns to the foreground, for example after
        // the dialer closes.
        page = 1;
        list.clear();
        trainClassBookAdapter.notifyDataSetChanged();
        getData();
    }

    private void getData() {
        // The search text is read at request time, so load-more pages use whatever text the field
        // holds then.
        searchname = mEdit.getText().toString().trim();
        mAbHttpUtil = AbHttpUtil.getInstance(mContext);
        mAbHttpUtil.setTimeout(10000);
        AbRequestParams params = new AbRequestParams();
        params.put("trainClassId", trainClassId);
        params.put("pageNow", page);
        params.put("type", type);
        params.put("name", searchname);
        // Captured before posting, so the callback can compare it with the counter's value when
        // the response arrives.
        final int seq = ++requestSeq;
        mAbHttpUtil.post("https://learning.example:17300/scTrainApiV3/classPromiss/queryClassPromissUserList", params, new AbStringHttpResponseListener() {
            @Override
            public void onStart() {
                dialog.show();
            }

            @Override
            public void onSuccess(int statusCode, String content) {
                // A newer `getData` call has run since this request was sent, so this response is
                // ignored.
                if (seq != requestSeq) {
                    return;
                }
                boolean flag = OnSucessParamTool.onSucessResult(mContext, content);
                if (flag) {
                    TrainClassAssessListBean trainClassAssessListBean = GsonUtils.fromJson(content, TrainClassAssessListBean.class);
                    if (trainClassAssessListBean != null) {
                        if (trainClassAssessListBean.isSuccess()) {
                            if (trainClassAssessListBean.getData() != null) {
                                // `total` is refreshed by every applied response, so load-more
                                // follows the page count of the latest query.
                                total = trainClassAssessListBean.getData().getPage() != null ? trainClassAssessListBean.getData().getPage().getPages() : 0;
                                // The headcount comes from the server's total, not from how many
                                // rows are loaded so far.
                                mTvNum.setText(trainClassAssessListBean.getData().getTotalNumber() + "人");
                                if (trainClassAssessListBean.getData().getPage() != null && trainClassAssessListBean.getData().getPage().getRecords() != null && trainClassAssessListBean.getData().getPage().getRecords().size() > 0) {
                                    // Records are appended and the same list is handed back
                                    // through `setNewData`, so the adapter and the fragment keep
                                    // sharing one list.
                                    list.addAll(trainClassAssessListBean.getData().getPage().getRecords());
                                    trainClassBookAdapter.setNewData(list);
                                }

                                // The empty message shows when nothing is loaded after this
                                // response, for example a search that matches no one on page 1.
                                if (list != null && list.size() > 0) {
                                    mTvMessage.setVisibility(View.GONE);
                                    mRecycler.setVisibility(View.VISIBLE);
                                } else {
                                    mTvMessage.setVisibility(View.VISIBLE);
                                    mRecycler.setVisibility(View.GONE);
                                }

                            } else {
                                AbToastUtil.showToast(mContext, trainClassAssessListBean.getError());
                            }
                        } else {
                            AbToastUtil.showToast(mContext, trainClassAssessListBean.getError());
                        }
                    }
                }
            }

            @Override
            public void onFinish() {
                dialog.dismiss();
                mSmartRefresh.finishRefresh();
                mSmartRefresh.finishLoadMore();
            }

            @Override
            public void onFailure(int statusCode, String content, Throwable error) {
                dialog.dismiss();
                AbToastUtil.showToast(mContext, error.getMessage());
            }
        });
    }

    /**
     * Thin public wrapper so the item click handler validates the number through `MobileUtils`.
     */
    public boolean checkMobile(String cell) {
        return MobileUtils.checkMobile(cell);
    }
}
