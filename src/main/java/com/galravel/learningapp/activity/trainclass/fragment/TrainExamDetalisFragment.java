/*
 * Shows the people of one training-class exam, split by whether they took it, as a searchable,
 * pull-to-refresh list loaded page by page. initView reads the arguments from newInstance and
 * wires the adapter, the refresh and load-more listeners, the search box and the one-click notice
 * button. Each reload path sets page to 1, clears list, then calls getData, which posts the page
 * request and appends the parsed records into the same list the adapter holds. page, total and
 * list are shared between the listeners and the response callback, and onResume starts a fresh
 * first-page load each time the fragment resumes.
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
import com.galravel.learningapp.activity.trainclass.adpter.TrainClassExamAdapter;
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

/**
 * 考试状态详请
 */

public class TrainExamDetalisFragment extends BaseFragment implements View.OnClickListener {
    private RelativeLayout mImage;
    private LinearLayout mLin;
    private TextView mTvText;
    private TextView mTvNum;
    private TextView mTvYjtz;
    private EditText mEdit;
    private TextView mTvMessage;
    private SmartRefreshLayout mSmartRefresh;
    private RecyclerView mRecycler;
    private LinearLayoutManager linearLayoutManager;

    /**
     * Sent unchanged as joinExamStatus and passed to the adapter; here only the value 2 changes
     * the screen, setting the label and showing the notice button.
     */
    private int type;                          //考试参加状态，2 为未参加
    private TrainClassExamAdapter trainClassExamAdapter;           //考试适配器
    private AbHttpUtil mAbHttpUtil;                                 //网络请求
    private CustomDialog dialog;                                    //加载动画框
    /**
     * One-based page number sent as pageNow; full reloads set it to 1, and only load-more
     * increments it.
     */
    private int page =1;                                            //页数
    /**
     * Page count from the last response that carried a page object; it stays 0 until one arrives.
     */
    private int total;                                              //总页数
    /**
     * The one list object handed to the adapter in initView; every path clears or appends to it
     * rather than replacing it, so the adapter and the phone-tap handler index the same rows.
     */
    private List<TrainClassAssessListBean.DataDTO.PageDTO.RecordsDTO> list;//列表集合
    /**
     * Copied from the search box at the start of each getData call and sent as the name filter; an
     * empty box sends an empty string.
     */
    private String searchname ="";                                         //搜索的名字
    private int yesnum = 0;                                                //已参加人数
    private int nonum=0;                                                   //未参加人数
    /**
     * Comes from the arguments and goes to the adapter; the search listener later assigns the box
     * text to it, while the request itself reads the box directly.
     */
    private String name;                                                    //标题
    private String trainClassId;                                            //培训班id
    private String examId;                                                 //考试id
    /**
     * 实例化fragment
     * @return
     */
    public static TrainExamDetalisFragment  newInstance(int type, String name, String trainClassId, String examId) {
        // Stores the four values under keys that initView reads back; the class id travels as
        // "trainclass_id", so both places must change together.
        TrainExamDetalisFragment fragment = new TrainExamDetalisFragment();
        Bundle bundle = new Bundle();
        bundle.putInt("type",type);
        bundle.putString("name",name);
        bundle.putString("examId",examId);
        bundle.putString("trainclass_id",trainClassId);
        fragment.setArguments(bundle);
        return fragment;
    }

    @Override
    protected int getLayoutId() {
        return R.layout.fragment_examdetails;
    }

    @Override
    protected void initView(View view, Bundle savedInstanceState) {
        // Arguments must be set, as newInstance does; a missing type falls back to 0, which gives
        // the joined-people layout.
        type = getArguments().getInt("type",0);
        name = getArguments().getString("name");
        examId = getArguments().getString("examId");
        trainClassId = getArguments().getString("trainclass_id");
        mImage = (RelativeLayout) view.findViewById(R.id.image);
        mLin = (LinearLayout)  view.findViewById(R.id.lin);
        mTvText = (TextView) view.findViewById(R.id.tv_text);
        mTvNum = (TextView)  view.findViewById(R.id.tv_num);
        mTvYjtz = (TextView)view.findViewById(R.id.tv_yjtz);
        mEdit = (EditText)  view.findViewById(R.id.edit);
        mTvMessage = (TextView)view.findViewById(R.id.tv_message);
        mSmartRefresh = (SmartRefreshLayout) view.findViewById(R.id.smartRefresh);
        mRecycler = (RecyclerView)  view.findViewById(R.id.recycler);
        dialog = new CustomDialog(mContext, R.style.CustomDialog);
        list = new ArrayList<>();
        linearLayoutManager = new LinearLayoutManager(mContext);
        trainClassExamAdapter = new TrainClassExamAdapter(R.layout.item_trainexam_class,list,name,type);
        mRecycler.setLayoutManager(linearLayoutManager);
        mRecycler.setAdapter(trainClassExamAdapter);
        trainClassExamAdapter.setOnItemChildClickListener(new BaseQuickAdapter.OnItemChildClickListener() {
            @Override
            public void onItemChildClick(BaseQuickAdapter adapter, View view, int position) {
                // Only taps on the phone-notice child view act, and position indexes list
                // directly, which holds because the adapter shares that list.
                if(view.getId()==R.id.lin_phonetz){
                    // The number must pass the MobileUtils format check first; a passing number
                    // then opens the dialer prefilled through a tel: URI instead of placing a
                    // call.
                    if(checkMobile(list.get(position).getCell())) {
                        if(!TextUtils.isEmpty(list.get(position).getCell())){
                            Intent intent = new Intent(Intent.ACTION_DIAL, Uri.parse("tel:" + list.get(position).getCell()));//跳转到拨号界面，同时传递电话号码
                            startActivity(intent);
                        }else {
                            AbToastUtil.showToast(mContext,"未查询到学员手机号");
                        }
                    }else {
                       AbToastUtil.showToast(mContext,"手机号格式错误");
                    }
                }
            }
        });

        /**
         * 如果是未参加班级 就有一键通知
         */
        if(type==2){
            mTvText.setText("未参加人数");
            mTvYjtz.setVisibility(View.VISIBLE);
        }else {
            mTvText.setText("已参加人数");
            mTvYjtz.setVisibility(View.GONE);
        }
        mSmartRefresh.setOnRefreshListener(new OnRefreshListener() {
            @Override
            public void onRefresh(RefreshLayout refreshLayout) {
                // Pull-to-refresh restarts from page 1 with an empty list.
                list.clear();
                page =1;
                getData();
            }
        });

        mSmartRefresh.setOnLoadMoreListener(new OnLoadMoreListener() {
            @Override
            public void onLoadMore(RefreshLayout refreshLayout) {
                // Loads the next page while page differs from total; for example, with total 3 a
                // load from page 1 fetches page 2, then page 3, and the next pull reports no more
                // data.
                if(total!=page){
                    page++;
                    getData();
                }else {
                    mSmartRefresh.finishLoadMoreWithNoMoreData();
                }
            }
        });

        /**
         * 一键通知
         */
        mTvYjtz.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // An empty list means nobody to notify, so no request is sent.
                if(! CollectionUtils.isNotEmpty(list)){
                    AbToastUtil.showToast(mContext,"暂无考试");
                    return;
                }
                // Only the class and exam ids are sent; no list rows or search text go with the
                // notice.
                AbRequestParams params = new AbRequestParams();
                params.put("trainclassId",trainClassId);
                params.put("examId",examId);
                String url ="https://api.learning.example:17300/scTrainApiV3/planexam/oneClickNoticeToExam";
                // Uses the client that getData stores in mAbHttpUtil.
                mAbHttpUtil.post(url, params, new AbStringHttpResponseListener() {
                    @Override
                    public void onStart() {
                        dialog.show();
                    }

                    @Override
                    public void onSuccess(int statusCode, String content) {
                        // OnSucessParamTool first decides whether the body is usable; a null parse
                        // result then shows no message.
                        if(OnSucessParamTool.onSucessResult(mContext,content)) {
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
                        // Besides closing the dialog, this ends any refresh or load-more animation
                        // still running.
                        dialog.dismiss();
                        mSmartRefresh.finishRefresh();
                        mSmartRefresh.finishLoadMore();
                    }

                    @Override
                    public void onFailure(int statusCode, String content, Throwable error) {
                        // Failure closes the dialog and shows the exception message as a toast.
                        dialog.dismiss();
                        AbToastUtil.showToast(mContext, error.getMessage());
                    }
                });

            }
        });

        /**
         * 输入监听搜索
         */
        mEdit.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {

            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {

            }

            @Override
            public void afterTextChanged(Editable s) {
                // Every change in the search box reloads from page 1 with an empty list, so typing
                // sends one request per edit.
                name = mEdit.getText().toString().trim();
                page =1;
                list.clear();
                getData();
            }
        });
    }

    /**
     * 获取数据
     */
    private void getData() {
        // The filter is read from the box on each call, so refresh, load-more and onResume all
        // keep the current search text.
        searchname = mEdit.getText().toString().trim();
        //网络请求
        mAbHttpUtil = AbHttpUtil.getInstance(mContext);
        mAbHttpUtil.setTimeout(10000);
        AbRequestParams params = new AbRequestParams();
        params.put("trainclassId",trainClassId);
        params.put("examId",examId);
        params.put("pageNow",page);
        params.put("joinExamStatus",type);
        params.put("name",searchname);
        // Captures the page number at request time, so the callback can tell a first-page answer
        // even if page has changed since.
        final int pageNow = page;
        String url ="https://api.learning.example:17300/scTrainApiV3/planexam/getExamUserPage";
        mAbHttpUtil.post(url, params, new AbStringHttpResponseListener() {
            @Override
            public void onStart() {
                dialog.show();
            }
            @Override
            public void onSuccess(int statusCode, String content) {
                //解析成功
                if(OnSucessParamTool.onSucessResult(mContext,content)) {
                    TrainClassAssessListBean bean = GsonUtils.fromJson(content,
                            TrainClassAssessListBean.class);
                    if (bean != null) {
                        if (bean.isSuccess()) {
                            if(bean.getData()!=null){
                                if(bean.getData().getPage()!=null) {
                                    // total is updated only when the response holds a page object;
                                    // otherwise the old value still guides load-more.
                                    total = bean.getData().getPage().getPages();
                                }
                                // The header shows totalNumber from the response, not the list
                                // size, so it counts people across all pages.
                                mTvNum.setText(""+bean.getData().getTotalNumber());
                                // A first page replaces the rows, also when several first-page
                                // requests (one per edit of the search box) answer one after another.
                                if(pageNow==1){
                                    list.clear();
                                }
                                if(bean.getData().getPage()!=null && bean.getData().getPage().getRecords()!=null && bean.getData().getPage().getRecords().size()>0) {
                                    // Records are appended to the same list object the adapter was
                                    // built with. An empty or missing later page leaves the list
                                    // unchanged, which lets load-more keep the earlier pages.
                                    list.addAll(bean.getData().getPage().getRecords());
                                    // Passes the same list object back, so the adapter redraws
                                    // with all rows gathered so far.
                                    trainClassExamAdapter.setNewData(list);
                                }
                                // After each successful response, an empty list shows the message
                                // view and hides the recycler; any rows reverse this.
                                if(list!=null && list.size()>0){
                                    mTvMessage.setVisibility(View.GONE);
                                    mRecycler.setVisibility(View.VISIBLE);
                                }else {
                                    mTvMessage.setVisibility(View.VISIBLE);
                                    mRecycler.setVisibility(View.GONE);
                                }
                            }else {
                                // A successful response without data shows its error text.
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
                // Runs after success or failure, so the dialog and the refresh and load-more
                // indicators are always stopped.
                dialog.dismiss();
                mSmartRefresh.finishRefresh();
                mSmartRefresh.finishLoadMore();
            }
            @Override
            public void onFailure(int statusCode, String content, Throwable error) {
                // Failure also closes the dialog and shows the exception message.
                dialog.dismiss();
                AbToastUtil.showToast(mContext, error.getMessage());
            }
        });
    }


    @Override
    public void onClick(View view) {

    }

    /**
     * 验证电话号码
     * @param phoneNumber
     * @return
     */
    public boolean checkMobile(String phoneNumber){
        // Delegates the format check to MobileUtils; the tap handler calls it before testing for
        // an empty number.
        return MobileUtils.checkMobile(phoneNumber);
    }

    @Override
    public void onResume() {
        super.onResume();
        // Each resume reloads page 1 with the current search text, so the list is refetched, for
        // example after the user returns from the dialer.
        page =1;
        list.clear();
        getData();
    }
}
