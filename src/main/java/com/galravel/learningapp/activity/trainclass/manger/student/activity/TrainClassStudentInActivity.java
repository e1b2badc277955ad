/*
 * Lists the students of one training class page by page, filtered by the fee type, pay type and
 * class id taken from the launching Intent and by an optional name search, and lets a row open the
 * student's detail screen or dial the student's phone. initView wires the views and builds
 * TrainStudents1Adapter around one list that both the activity and the adapter use. Every load
 * goes through initDatas, which posts the current page and filters and then replaces or extends
 * that list. Refresh, search and onResume set pageNow to 1, and load-more increments it, so
 * pageNow and pageCount decide which page each request fetches.
 */
package com.galravel.learningapp.activity.trainclass.manger.student.activity;

import android.content.Context;
import android.content.Intent;
import android.net.Uri;
import android.util.Log;
import android.view.KeyEvent;
import android.view.View;
import android.view.inputmethod.EditorInfo;
import android.widget.EditText;
import android.widget.ImageView;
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
import com.galravel.base.BaseActivity;
import com.galravel.learningapp.R;
import com.galravel.learningapp.activity.trainclass.manger.student.adapter.TrainStudents1Adapter;
import com.galravel.learningapp.activity.trainclass.manger.student.bean.StudentInBean;
import com.galravel.learningapp.support.utils.GsonUtils;
import com.galravel.tools.OnSucessParamTool;
import com.galravel.tools.security.AESCryptos;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;
import com.scwang.smartrefresh.layout.api.RefreshLayout;
import com.scwang.smartrefresh.layout.listener.OnLoadMoreListener;
import com.scwang.smartrefresh.layout.listener.OnRefreshListener;

import java.util.ArrayList;
import java.util.List;

public class TrainClassStudentInActivity extends BaseActivity implements View.OnClickListener, OnRefreshListener, OnLoadMoreListener {

    private TextView mTopTextView;
    private String title;
    private ImageView mGoback;
    private TextView mTvAddClassuser;
    private LinearLayout lin;
    private RelativeLayout mTop;
    private EditText mNameSearch;
    private ImageView mSearchView;
    private TextView mSelectOrg;
    private TextView mSelectUserType;
    private SmartRefreshLayout mSmartRefresh;
    private TextView mTrainTimetableLoading;
    private RecyclerView mTrainclassIndexList;
    private LinearLayout mTopWrap;
    private String payType;
    private String feeType;
    private int sginnum;
    private int unsginnum;
    private int reportStatus;
    private int trainpricestatus;
    private LinearLayoutManager linearLayoutManager;

    /**
     * Rows shown by trainStudents1Adapter. initView assigns a fresh list just before building the
     * adapter, so the instance the adapter holds is the one initAdapter later clears and extends,
     * and the one the item clicks index into by position.
     */
    List<StudentInBean.DataDTO.RecordsDTO> list = new ArrayList<>();
    private TrainStudents1Adapter trainStudents1Adapter;

    /**
     * One-based page requested by the next load. A failed request beyond page 1 steps it back by
     * one.
     */
    private int pageNow;
    /**
     * Stays 0 until a reply with records arrives, and initDatas compares it with pageNow to stop
     * load-more past the last page.
     */
    private int pageCount;   //总页数

    private AbHttpUtil mAbHttpUtil;

    private Context mContext;
    /**
     * Name filter sent with every request. It starts empty and changes only when a search is
     * submitted, so refresh and load-more keep the last searched name.
     */
    String name;
    String trainclassId;

    @Override
    public void initView() {
        mContext = this;
        trainclassId = getIntent().getStringExtra("trainclass_id");
        name = "";
        pageNow = 1;

        feeType = getIntent().getStringExtra("feeType");
        payType = getIntent().getStringExtra("payType");
        title = getIntent().getStringExtra("title");
        mTopWrap = findViewById(R.id.top_wrap);
        mTop = findViewById(R.id.top);
        mGoback = findViewById(R.id.goback);
        mTopTextView = findViewById(R.id.topTextView);
        mTopTextView.setText(title);
        mTvAddClassuser = findViewById(R.id.tv_add_classuser);
        mNameSearch = findViewById(R.id.nameSearch);
        mSearchView = findViewById(R.id.searchView);
        mSelectOrg = findViewById(R.id.selectOrg);
        mSelectUserType = findViewById(R.id.selectUserType);
        mSmartRefresh = findViewById(R.id.smartRefresh);
        mTrainTimetableLoading = findViewById(R.id.train_timetable_loading);
        mTrainclassIndexList = findViewById(R.id.trainclass_index_list);

        // The activity handles both pull-to-refresh and load-more, and both end in initDatas.
        mSmartRefresh.setOnRefreshListener(this);
        mSmartRefresh.setOnLoadMoreListener(this);

        list=new ArrayList<>();
        trainStudents1Adapter = new TrainStudents1Adapter(R.layout.trainclass_student_item1, list);
        linearLayoutManager = new LinearLayoutManager(this);
        mTrainclassIndexList.setLayoutManager(linearLayoutManager);
        mTrainclassIndexList.setAdapter(trainStudents1Adapter);
        // Called here, before any load, because every request shows and dismisses dialog.
        createDialog();

        mSearchView.setOnClickListener(this);
        mGoback.setOnClickListener(this);
        mNameSearch.setOnEditorActionListener(new TextView.OnEditorActionListener() {
            @Override
            public boolean onEditorAction(TextView v, int actionId, KeyEvent event) {
                // Only the keyboard's search action reloads from page 1 with the typed name.
                // Returning false for any other action leaves it to default handling.
                if (actionId == EditorInfo.IME_ACTION_SEARCH) {
                    pageNow = 1;
                    name = mNameSearch.getText().toString();
                    initDatas();
                    return true;
                }
                return false;
            }
        });

        trainStudents1Adapter.setOnItemChildClickListener(new BaseQuickAdapter.OnItemChildClickListener() {
            @Override
            public void onItemChildClick(BaseQuickAdapter adapter, View view, int position) {
                switch (view.getId()) {
                    case R.id.lin_all:
                        // A tap on the row body opens the detail screen with the record id under
                        // the key classuserid.
                        Intent intent1 = new Intent(TrainClassStudentInActivity.this,TrainClassStudentDetailActivity.class);
                        intent1.putExtra("classuserid",list.get(position).getId());
                        startActivity(intent1);
                        break;
                    case R.id.statusView:
                        // The cell value arrives encrypted and is decrypted with
                        // AESCryptos.SEND_KEY only at this point, then placed in a tel: URI.
                        // ACTION_DIAL opens the dialer with the number filled in but does not
                        // place the call.
                        Intent call = new Intent(Intent.ACTION_DIAL, Uri.parse("tel:" + AESCryptos.aesDecrypt(list.get(position).getCell(), AESCryptos.SEND_KEY)));
                        mContext.startActivity(call);
                        break;
                }
            }
        });
    }

    @Override
    public void initData() {


    }

    /**
     * Posts the current page and filters and applies the reply to the shared list. For example,
     * with pageCount 3, a load-more that raises pageNow to 4 hits the guard below, shows a toast
     * and stops the load-more spinner without sending a request. A load with pageNow 1 always
     * passes the guard, so a first load or a refresh goes out even while pageCount is still 0.
     */
    public void initDatas() {

        if (pageNow > pageCount && pageNow != 1) {
            AbToastUtil.showToast(mContext, "没有更多了");
            mSmartRefresh.finishLoadMore();
            return;
        }

        mAbHttpUtil = AbHttpUtil.getInstance(mContext);
        mAbHttpUtil.setTimeout(10000);
         Log.e("feeTypepayType","feeType-----------"+feeType);
        Log.e("feeTypepayType","payType-----------"+payType);

        AbRequestParams params = new AbRequestParams();
        params.put("pageNow", pageNow);
        params.put("trainClassId", trainclassId);
        params.put("feeType", feeType);
        params.put("payType", payType);
        params.put("name", name);
        // onStart shows the dialog. onFinish and onFailure both dismiss it and stop the refresh
        // and load-more spinners, so the screen is released on either path.
        mAbHttpUtil.post( "https://api.example:17300/scTrainApiV3/trainClassUserInfo/getClassUserList", params, new AbStringHttpResponseListener() {
            @Override
            public void onStart() {
                dialog.show();
            }

            @Override
            public void onSuccess(int i, String s) {
                // Nothing changes on screen unless OnSucessParamTool accepts the response.
                if (OnSucessParamTool.onSucessResult(mContext, s)) {
                    StudentInBean bean = GsonUtils.fromJson(s, StudentInBean.class);
                    if (bean != null) {
                        if (bean.getData()!=null) {
                            // pageCount is updated only from a reply that has records, so an empty
                            // reply keeps the previous count.
                            if (bean.getData().getRecords()!=null&&bean.getData().getRecords().size() > 0) {
                                pageCount = bean.getData().getPages();
                                initAdapter(bean.getData().getRecords());
                                mTrainTimetableLoading.setVisibility(View.GONE);
                            } else {
                                // An empty page 1, such as a search with no match, clears the list
                                // and shows the placeholder text. An empty later page leaves the
                                // rows already loaded.
                                if (pageNow == 1) {
                                    list.clear();
                                    trainStudents1Adapter.setNewData(list);
                                    mTrainTimetableLoading.setVisibility(View.VISIBLE);
                                    mTrainTimetableLoading.setText("暂无数据");
                                }
                            }
                        }

                    } else {
                        // A null bean shows the placeholder text but keeps the current rows.
                        mTrainTimetableLoading.setVisibility(View.VISIBLE);
                        mTrainTimetableLoading.setText("暂无数据");
                    }

                }
            }

            @Override
            public void onFailure(int i, String s, Throwable throwable) {
                // Steps pageNow back so the next load-more asks for the same page again. For
                // example, a failed load of page 3 leaves pageNow at 2, and the next load-more
                // requests page 3. Page 1 is never lowered to 0.
                if (pageNow > 1) {
                    pageNow--;
                }
                dialog.dismiss();
                mSmartRefresh.finishLoadMore();
                mSmartRefresh.finishRefresh();
                AbToastUtil.showToast(mContext, throwable.getMessage());
            }

            @Override
            public void onFinish() {
                dialog.dismiss();
                mSmartRefresh.finishLoadMore();
                mSmartRefresh.finishRefresh();
            }
        });
    }

    /**
     * Page 1 replaces the rows and later pages append to them. setNewData receives the same list
     * instance, which refreshes the adapter.
     */
    private void initAdapter(List<StudentInBean.DataDTO.RecordsDTO> data) {
        if (pageNow == 1) {
            list.clear();
        }
        list.addAll(data);
        trainStudents1Adapter.setNewData(list);
    }

    @Override
    protected int getLayoutId() {
        return R.layout.activity_student_in;
    }

    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.searchView:
                pageNow=1;
                name = mNameSearch.getText().toString();
                initDatas();
                break;
            case R.id.goback:
                finish();
                break;

        }
    }
    /**
     * initData is empty, so this is where the list is loaded. It reloads from page 1 each time the
     * screen returns to the foreground, for example after the detail screen closes.
     */
    @Override
    protected void onResume() {
        super.onResume();
        pageNow = 1;
        initDatas();
    }

    /**
     * Asks for the next page, and initDatas refuses once pageNow passes pageCount.
     */
    @Override
    public void onLoadMore(RefreshLayout refreshLayout) {
        pageNow++;
        initDatas();
    }

    /**
     * Drops back to page 1 and keeps the current name filter.
     */
    @Override
    public void onRefresh(RefreshLayout refreshLayout) {
        pageNow = 1;
        initDatas();
    }
}
