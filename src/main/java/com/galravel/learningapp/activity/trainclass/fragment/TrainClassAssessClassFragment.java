/*
 * Shows a paged, searchable list of the people in one training class's assessment. It covers
 * either those not yet assessed (type 1) or those already assessed, and switches to teacher
 * endpoints and artwork when the name argument is "teacher". newInstance stores the arguments, and
 * initView reads them and wires the adapter, pull-to-refresh, load-more, the search box and the
 * one-click notify button. Refresh, search edits and onResume reset page to 1, clear the shared
 * list and call getData, while load-more only advances the page. getData appends each response's
 * records to the list, and requestSeq makes sure only the latest request's response changes it.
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

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.ab.http.AbHttpUtil;
import com.ab.http.AbRequestParams;
import com.ab.http.AbStringHttpResponseListener;
import com.ab.util.AbToastUtil;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.galravel.base.BaseFragment;
import com.galravel.learningapp.R;
import com.galravel.learningapp.activity.trainclass.adpter.TrainClassAssessClassAdapter;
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

public class TrainClassAssessClassFragment extends BaseFragment {

    private RelativeLayout mImage;
    private LinearLayout mLin;
    private TextView mTvText;
    private TextView mTvNum;
    private TextView mTvYjtz;
    private EditText mEdit;
    private TextView mTvMessage;
    private SmartRefreshLayout mSmartRefresh;
    private RecyclerView mRecycler;
    /**
     * The same list instance is handed to the adapter, so clearing or appending here plus
     * notifyDataSetChanged or setNewData is what updates the rows.
     */
    private List<TrainClassAssessListBean.DataDTO.PageDTO.RecordsDTO> list;
    private TrainClassAssessClassAdapter trainClassAssessClassAdapter;
    /**
     * Type 1 selects the not-assessed view, which labels the count differently and shows the
     * notify button; any other value, including the default 0, selects the assessed view.
     */
    private int type;
    /**
     * Only the exact value "teacher" matters: it changes the header image, the list endpoint and
     * the notify type.
     */
    private String name;
    private CustomDialog dialog;
    /**
     * 1-based page number sent as pageNow; compared against total to decide whether load-more may
     * fetch again.
     */
    private int page = 1;
    /**
     * Page count reported by the server, not a record count.
     */
    private int total;
    private String searchname = "";
    private int yesnum = 0, nonum = 0;
    /**
     * Incremented for every list request; a response is applied only if its captured number still
     * equals this value.
     */
    private int requestSeq = 0;
    private LinearLayoutManager linearLayoutManager;
    private String trainClassId;
    /**
     * Assigned only inside getData; the notify button reuses the instance from there.
     */
    private AbHttpUtil mAbHttpUtil;

    /**
     * The bundle keys written here must match the ones initView reads back.
     */
    public static TrainClassAssessClassFragment newInstance(int params, String name, String trainClassId) {
        TrainClassAssessClassFragment fragment = new TrainClassAssessClassFragment();
        Bundle bundle = new Bundle();
        bundle.putInt("type", params);
        bundle.putString("name", name);
        bundle.putString("trainclass_id", trainClassId);
        fragment.setArguments(bundle);
        return fragment;
    }


    @Override
    protected int getLayoutId() {
        return R.layout.fragment_assess_class;
    }

    @Override
    protected void initView(View view, Bundle savedInstanceState) {
        type = getArguments().getInt("type", 0);
        name = getArguments().getString("name");
        trainClassId = getArguments().getString("trainclass_id");
        mImage = (RelativeLayout) view.findViewById(R.id.image);
        mLin = (LinearLayout) view.findViewById(R.id.lin);
        mTvText = (TextView) view.findViewById(R.id.tv_text);
        mTvNum = (TextView) view.findViewById(R.id.tv_num);
        mTvYjtz = (TextView) view.findViewById(R.id.tv_yjtz);
        mEdit = (EditText) view.findViewById(R.id.edit);
        mTvMessage = (TextView) view.findViewById(R.id.tv_message);
        mSmartRefresh = (SmartRefreshLayout) view.findViewById(R.id.smartRefresh);
        mRecycler = (RecyclerView) view.findViewById(R.id.recycler);
        dialog = new CustomDialog(mContext, R.style.CustomDialog);
        list = new ArrayList<>();
        linearLayoutManager = new LinearLayoutManager(mContext);
        // The adapter receives name and type as well, so each row can render differently for
        // teacher or student and for either assessment state.
        trainClassAssessClassAdapter = new TrainClassAssessClassAdapter(R.layout.item_trainassess_class, list, name, type);
        mRecycler.setLayoutManager(linearLayoutManager);
        mRecycler.setAdapter(trainClassAssessClassAdapter);
        trainClassAssessClassAdapter.setOnItemChildClickListener(new BaseQuickAdapter.OnItemChildClickListener() {
            @Override
            public void onItemChildClick(BaseQuickAdapter adapter, View view, int position) {
                if (view.getId() == R.id.lin_phonetz) {
                    // The format check runs before the empty check, so the "no phone number" toast
                    // below is reached only if MobileUtils.checkMobile accepts an empty or null
                    // value.
                    if (!checkMobile(list.get(position).getCell())) {
                        AbToastUtil.showToast(mContext, "手机号格式错误");
                        return;
                    }
                    if (!TextUtils.isEmpty(list.get(position).getCell())) {
                        // ACTION_DIAL only opens the dialer with the number filled in; the user
                        // still has to place the call.
                        Intent dialntent = new Intent(Intent.ACTION_DIAL, Uri.parse("tel:" + list.get(position).getCell()));//跳转到拨号界面，同时传递电话号码
                        startActivity(dialntent);
                    } else {
                        AbToastUtil.showToast(mContext, "未查询到学员手机号");
                    }
                }
            }
        });

        if ("teacher".equals(name)) {
            mImage.setBackground(getResources().getDrawable(R.mipmap.icon_assess_teachertop));
        }
        // Type 1 labels the header count as the number not yet assessed and shows the notify
        // button; otherwise the header shows the number already assessed and the button is hidden.
        if (type == 1) {
            mTvText.setText("未评估人数");
            mTvYjtz.setVisibility(View.VISIBLE);
        } else {
            mTvText.setText("已评估人数");
            mTvYjtz.setVisibility(View.GONE);
        }


        mSmartRefresh.setOnRefreshListener(new OnRefreshListener() {
            @Override
            public void onRefresh(RefreshLayout refreshLayout) {
                // Clearing first keeps page 1 from being appended onto rows already shown.
                list.clear();
                trainClassAssessClassAdapter.notifyDataSetChanged();
                page = 1;
                getData();
            }
        });
        mSmartRefresh.setOnLoadMoreListener(new OnLoadMoreListener() {
            @Override
            public void onLoadMore(RefreshLayout refreshLayout) {
                // With total 3, pages 1 and 2 each advance once, and at page 3 the layout is told
                // there is no more data. If total stays 0, the first load-more ends immediately.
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
                // With no rows loaded there is nobody to notify, so no request is sent.
                if (!CollectionUtils.isNotEmpty(list)) {
                    AbToastUtil.showToast(mContext, "暂无评估");
                    return;
                }
                AbRequestParams params1 = new AbRequestParams();
                params1.put("trainclassId", trainClassId);
                // This notify type is 2 for teachers and 1 otherwise. It is unrelated to the
                // list's type field.
                if ("teacher".equals(name)) {
                    params1.put("type", 2);
                } else {
                    params1.put("type", 1);
                }

                mAbHttpUtil.post("https://app.example:17300/scTrainApiV3/classAssessManage/oneClickNotice", params1, new AbStringHttpResponseListener() {

                    @Override
                    public void onStart() {
                        dialog.show();
                    }

                    @Override
                    public void onSuccess(int statusCode, String content) {
                        if (OnSucessParamTool.onSucessResult(mContext, content)) {
                            OverallBean bean = GsonUtils.fromJson(content, OverallBean.class);
                            if (bean != null) {
                                if (bean.isSuccess()) {
                                    AbToastUtil.showToast(mContext, "通知成功");
                                } else {
                                    AbToastUtil.showToast(mContext, bean.getError());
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
        });
        mEdit.addTextChangedListener(new TextWatcher() {

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {
            }

            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {
            }

            @Override
            public void afterTextChanged(Editable s) {
                // Every edit, even a single keystroke, starts a fresh page-1 load; earlier
                // in-flight responses are then discarded through requestSeq.
                searchname = mEdit.getText().toString().trim();
                page = 1;
                list.clear();
                trainClassAssessClassAdapter.notifyDataSetChanged();
                getData();
            }
        });

    }

    @Override
    public void onResume() {
        super.onResume();
        page = 1;
        list.clear();
        trainClassAssessClassAdapter.notifyDataSetChanged();
        getData();
    }

    private void getData() {
        // Re-read here so load-more and resume requests use the current search text, not only the
        // value saved by the text watcher.
        searchname = mEdit.getText().toString().trim();
        mAbHttpUtil = AbHttpUtil.getInstance(mContext);
        // 10000 ms timeout applied before each list request.
        mAbHttpUtil.setTimeout(10000);
        AbRequestParams params1 = new AbRequestParams();
        params1.put("trainClassId", trainClassId);
        params1.put("pageNow", page);
        params1.put("type", type);
        params1.put("name", searchname);
        String url = "https://app.example:17300/scTrainApiV3/classAssessManage/queryClassAssessUserList";
        if ("teacher".equals(name)) {
            url = "https://app.example:17300/scTrainApiV3/classAssessManage/queryTeacherAssessUserList";
        }
        // If request A gets seq 1 and a keystroke then starts request B with seq 2, A's late
        // response sees 1 != 2 and is dropped. Only onSuccess checks this, so onFinish still
        // dismisses the dialog for stale responses.
        final int seq = ++requestSeq;
        mAbHttpUtil.post(url, params1, new AbStringHttpResponseListener() {

            @Override
            public void onStart() {
                dialog.show();
            }

            @Override
            public void onSuccess(int statusCode, String content) {
                if (seq != requestSeq) {
                    return;
                }
                if (OnSucessParamTool.onSucessResult(mContext, content)) {
                    TrainClassAssessListBean bean = GsonUtils.fromJson(content, TrainClassAssessListBean.class);
                    if (bean != null) {
                        if (bean.isSuccess()) {
                            if (bean.getData() != null) {
                                if (bean.getData().getPage() != null) {
                                    // total is only replaced when a page object is present;
                                    // otherwise the previous value stays in force.
                                    total = bean.getData().getPage().getPages();
                                }
                                // The header count comes from the server's totalNumber, not from
                                // how many rows are loaded.
                                mTvNum.setText(bean.getData().getTotalNumber() + "人");
                                if (bean.getData().getPage() != null && bean.getData().getPage().getRecords() != null && bean.getData().getPage().getRecords().size() > 0) {
                                    list.addAll(bean.getData().getPage().getRecords());
                                    // setNewData receives the same list that was just appended to,
                                    // so rows from earlier pages remain.
                                    trainClassAssessClassAdapter.setNewData(list);
                                }
                                // The empty message is decided from all accumulated rows, so an
                                // empty later page leaves earlier rows visible.
                                if (list != null && list.size() > 0) {
                                    mTvMessage.setVisibility(View.GONE);
                                    mRecycler.setVisibility(View.VISIBLE);
                                } else {
                                    mTvMessage.setVisibility(View.VISIBLE);
                                    mRecycler.setVisibility(View.GONE);
                                }
                            } else {
                                // A successful response without data is still reported through the
                                // error text.
                                AbToastUtil.showToast(mContext, bean.getError());
                            }
                        } else {
                            AbToastUtil.showToast(mContext, bean.getError());
                        }
                    }
                }

            }

            @Override
            public void onFinish() {
                dialog.dismiss();
                // Both indicators are finished whichever action started the request, so neither
                // gesture is left spinning.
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
     * Decides whether a cell number may be dialed, by delegating entirely to
     * MobileUtils.checkMobile.
     */
    public boolean checkMobile(String mobiles) {
        return MobileUtils.checkMobile(mobiles);
    }
}
