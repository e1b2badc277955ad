/*
 * Shows a paged, searchable list of class records fetched from the checkin class endpoint, and
 * opens a detail screen for a tapped record. initData builds a GET request from the shared name
 * filter and page number. Its response handler appends records to one list, which both the adapter
 * and the item click handler read. Pull-to-refresh and the keyboard search action reset page to 1
 * and clear the list before calling initData. Load-more advances page until it reaches the
 * server's total page count. createDialog must run before any request, because each request's
 * onStart shows that dialog.
 */
package com.galravel.learningapp.activity.feel.aitivity;

import android.content.Context;
import android.content.Intent;
import android.text.Editable;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.util.Log;
import android.view.KeyEvent;
import android.view.View;
import android.view.inputmethod.EditorInfo;
import android.widget.EditText;
import android.widget.ImageView;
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
import com.galravel.learningapp.activity.feel.adapter.XcsfAdapter;
import com.galravel.learningapp.activity.feel.bean.XcShoufeiBean;
import com.galravel.learningapp.support.utils.GsonUtils;
import com.galravel.tools.KeyboardTools;
import com.galravel.tools.OnSucessParamTool;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;
import com.scwang.smartrefresh.layout.api.RefreshLayout;
import com.scwang.smartrefresh.layout.listener.OnLoadMoreListener;
import com.scwang.smartrefresh.layout.listener.OnRefreshListener;

import java.util.ArrayList;
import java.util.List;

public class XcShoufeiActivity extends BaseActivity {
    private ImageView mGoback;
    private TextView mTextView1;
    private EditText mEt;
    private TextView mTvMessage;
    private SmartRefreshLayout mSmartRefresh;
    private RecyclerView mRecycler;
    private TextView train_timetable_loading;
    private AbHttpUtil mAbHttpUtil;
    private Context mContext;
    /**
     * The single backing list shared with the adapter. It is cleared on refresh or search and
     * grows by one page of records per successful response.
     */
    private List<XcShoufeiBean.DataDTO.RecordsDTO> list;
    private LinearLayoutManager linearLayoutManager;
    private XcsfAdapter xcsfAdapter;
    /**
     * The 1-based page number sent as the "current" parameter. Load-more increments it, and
     * refresh and search reset it to 1.
     */
    private int page=1;
    /**
     * The total page count from the most recent response that carried data. It stays null until
     * then, which blocks load-more.
     */
    private Integer total;
    /**
     * The search filter sent as "name". It stays null until the text watcher or the search action
     * first assigns it, and after that it holds the field's text or "".
     */
    private String name;

    @Override
    public void initView() {
        list=new ArrayList<>();
        mContext=this;
        mGoback = (ImageView) findViewById(R.id.goback);
        mTextView1 = (TextView) findViewById(R.id.textView1);
        train_timetable_loading = (TextView) findViewById(R.id.train_timetable_loading);
        mEt = (EditText) findViewById(R.id.et_);
        mTvMessage = (TextView) findViewById(R.id.tv_message);
        mSmartRefresh = (SmartRefreshLayout) findViewById(R.id.smartRefresh);
        mRecycler = (RecyclerView) findViewById(R.id.recycler);
        mGoback.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                finish();
            }
        });
        linearLayoutManager = new LinearLayoutManager(this);
        // The adapter receives the same list instance that initData appends to, so list positions
        // match adapter positions.
        xcsfAdapter = new XcsfAdapter(R.layout.item_xcsfjl, list);
        mRecycler.setLayoutManager(linearLayoutManager);
        mRecycler.setAdapter(xcsfAdapter);
        xcsfAdapter.setOnItemClickListener(new BaseQuickAdapter.OnItemClickListener() {
            @Override
            public void onItemClick(BaseQuickAdapter adapter, View view, int position) {
                Intent intent=new Intent(mContext,XcShoufeiinActivity.class);
                // position indexes list directly. This is only valid because the adapter was built
                // on, and is always reset to, this same list.
                intent.putExtra("classId", list.get(position).getClassId());
                startActivity(intent);
            }
        });

        mSmartRefresh.setOnRefreshListener(new OnRefreshListener() {
            @Override
            public void onRefresh(RefreshLayout refreshLayout) {
                // Clearing before the reload makes a refresh replace the rows instead of appending
                // page 1 after the existing ones.
                list.clear();
                page = 1;
                initData();
            }
        });
        mSmartRefresh.setOnLoadMoreListener(new OnLoadMoreListener() {
            @Override
            public void onLoadMore(RefreshLayout refreshLayout) {
                // Example: with total 3, pages 1 and 2 trigger requests for pages 2 and 3. Once
                // page equals 3, the load-more spinner just stops. Checking null first avoids
                // unboxing a null Integer.
                if (total == null || total == page) {
                    mSmartRefresh.finishLoadMore();
                } else {
                    page++;
                    initData();
                }

            }
        });
        // This must come before any request is sent, since onStart calls showDialog.
        createDialog();
        mEt.setOnEditorActionListener(new TextView.OnEditorActionListener() {
            @Override
            public boolean onEditorAction(TextView textView, int i, KeyEvent keyEvent) {
                // Only the search key triggers a reload. Returning false for other actions leaves
                // them to the default handling.
                if (i == EditorInfo.IME_ACTION_SEARCH) {                // 先隐藏键盘
                    mEt.clearFocus();
                    KeyboardTools.hideKeyboard(textView);
                    // Both branches reset paging and clear the list the same way. Only the filter
                    // differs, with empty text sent as "".
                    if (!TextUtils.isEmpty(mEt.getText().toString())) {
                        page = 1;
                        list.clear();
                        name=mEt.getText().toString();
                            initData();
                    }else {
                        page = 1;
                        list.clear();
                        name="";
                        initData();
                    }
                    return true;
                }
                return false;
            }
        });

        mEt.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {

            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {

            }

            @Override
            public void afterTextChanged(Editable s) {
                // Keeps name matching the typed text, so refresh and load-more apply the current
                // filter even if search was never pressed.
                if (!TextUtils.isEmpty(mEt.getText().toString())) {
                    name=mEt.getText().toString();
                } else {
                    name="";
                }
            }
        });
    }

    @Override
    public void initData() {
        mAbHttpUtil = AbHttpUtil.getInstance(mContext);
        mAbHttpUtil.setTimeout(10000); //设置超时
        AbRequestParams params = new AbRequestParams();
        params.put("name",name);
        // page is read when the request is built, so the increment in the load-more handler must
        // happen before initData is called.
        params.put("current", page);
        mAbHttpUtil.get("http://203.0.113.8:36721/checkin/class/all", params, new AbStringHttpResponseListener() {

            /**开始执行前*/
            @Override
            public void onStart() {
                showDialog();
            }

            //获取数据成功会调用这里
            @Override
            public void onSuccess(int statusCode, String content) {
                // Parsing and list updates happen only when OnSucessParamTool.onSucessResult
                // accepts the raw content.
                if(OnSucessParamTool.onSucessResult(mContext, content)){
                    Log.e("content","content========="+content);
                    XcShoufeiBean coachBean = GsonUtils.fromJson(content,
                            XcShoufeiBean.class);
                    if (coachBean!=null){
                        if (coachBean.getCode()==200){
                            if (coachBean.getData()!=null){
                                // total is overwritten on every page, so later load-more checks
                                // use the latest page count.
                                total = coachBean.getData().getTotalPageSize();
                                if (coachBean.getData().getRecords()!=null && coachBean.getData().getRecords().size()>0){
                                    list.addAll(coachBean.getData().getRecords());
                                    // setNewData is given the same list it already holds, which
                                    // makes the adapter redraw with the appended rows.
                                    xcsfAdapter.setNewData(list);
                                    train_timetable_loading.setVisibility(View.GONE);
                                }else {
                                    // An empty page keeps the rows already loaded and shows the
                                    // train_timetable_loading view.
                                    xcsfAdapter.setNewData(list);
                                    train_timetable_loading.setVisibility(View.VISIBLE);
                                }
                            }else {
                                if (coachBean.getMsg()!=null){
                                    AbToastUtil.showToast(mContext,coachBean.getMsg());
                                    train_timetable_loading.setVisibility(View.VISIBLE);
                                }
                            }
                        }else {
                            if (coachBean.getMsg()!=null){
                                AbToastUtil.showToast(mContext,coachBean.getMsg());
                                train_timetable_loading.setVisibility(View.VISIBLE);
                            }
                        }
                    }
                }
            }

            /**失败，调用*/
            @Override
            public void onFailure(int statusCode, String content,
                                  Throwable error) {
                dissDialog();
                AbToastUtil.showToast(mContext,error.getMessage());
            }

            @Override
            public void onFinish() {
                // Both the refresh and load-more indicators are stopped whichever one started the
                // request, along with the dialog.
                dissDialog();
                mSmartRefresh.finishLoadMore();
                mSmartRefresh.finishRefresh();
            }
        });
    }

    @Override
    protected int getLayoutId() {
        return R.layout.activity_xcsf;
    }
}
