/*
 * Shows the price details for one class: summary totals in five text views and a paged, searchable
 * list of per-user price records, each of which opens a pay-status screen. The classId extra from
 * the launching intent is sent with every request, together with the name filter and the page
 * number. getData is the only loader, since initData is empty. onResume clears the list and
 * reloads page 1, so the screen refreshes each time it returns to the foreground, including on
 * return from the pay-status screen. Refresh, search and load-more share the page, total, name and
 * list fields and reset them before each reload.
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
import com.galravel.learningapp.activity.feel.adapter.XcsfInAdapter;
import com.galravel.learningapp.activity.feel.bean.XcShoufeiInBean;
import com.galravel.learningapp.support.utils.GsonUtils;
import com.galravel.tools.KeyboardTools;
import com.galravel.tools.OnSucessParamTool;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;
import com.scwang.smartrefresh.layout.api.RefreshLayout;
import com.scwang.smartrefresh.layout.listener.OnLoadMoreListener;
import com.scwang.smartrefresh.layout.listener.OnRefreshListener;

import java.util.ArrayList;
import java.util.List;

public class XcShoufeiinActivity extends BaseActivity {
    private ImageView mGoback;
    /**
     * Read once in initView from the "classId" intent extra and sent unchanged with every getData
     * request.
     */
    private String classId;
    private TextView mTextView1;
    private EditText mEt;
    private TextView mTvMessage;
    private SmartRefreshLayout mSmartRefresh;

    /**
     * These five views hold class-wide summaries, not per-page data. Every page response
     * overwrites them.
     */
    private TextView mTvXmNum,mTvTrainmoney,mTvEatmoney,mTvRoommoney,mTvAllmoney;
    private RecyclerView mRecycler;
    private AbHttpUtil mAbHttpUtil;
    private Context mContext;
    /**
     * The list shared with xcsfInAdapter and the item click handler. It is cleared whenever page
     * returns to 1 and appended to per page.
     */
    private List<XcShoufeiInBean.DataDTO.PriceInfoDtoPagingDTO.RecordsDTO> list;
    private LinearLayoutManager linearLayoutManager;
    private XcsfInAdapter xcsfInAdapter;
    private int page=1;
    /**
     * The total page count from the last response containing a priceInfoDtoPaging object. It stays
     * null until then, which blocks load-more.
     */
    private Integer total;
    private String name;

    /**
     * Left empty because loading is driven by onResume and the refresh, load-more and search
     * handlers, all of which call getData.
     */
    @Override
    public void initData() {

    }
    @Override
    public void initView() {
        list=new ArrayList<>();
        mContext=this;
        mGoback = (ImageView) findViewById(R.id.goback);
        // Must be read before the first getData call, which onResume makes.
        classId=getIntent().getStringExtra("classId");
        mTextView1 = (TextView) findViewById(R.id.textView1);
        mEt = (EditText) findViewById(R.id.et_);
        mTvMessage = (TextView) findViewById(R.id.tv_message);
        mSmartRefresh = (SmartRefreshLayout) findViewById(R.id.smartRefresh);
        mTvXmNum = (TextView) findViewById(R.id.tv_xm_num);
        mTvTrainmoney = (TextView) findViewById(R.id.tv_trainmoney);
        mTvEatmoney = (TextView) findViewById(R.id.tv_eatmoney);
        mTvRoommoney = (TextView) findViewById(R.id.tv_roommoney);
        mTvAllmoney = (TextView) findViewById(R.id.tv_allmoney);

        mRecycler = (RecyclerView) findViewById(R.id.recycler);

        linearLayoutManager = new LinearLayoutManager(this);
        xcsfInAdapter = new XcsfInAdapter(R.layout.item_xcsfjlin, list);
        mRecycler.setLayoutManager(linearLayoutManager);
        mRecycler.setAdapter(xcsfInAdapter);
        mGoback.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                finish();
            }
        });
        xcsfInAdapter.setOnItemClickListener(new BaseQuickAdapter.OnItemClickListener() {
            @Override
            public void onItemClick(BaseQuickAdapter adapter, View view, int position) {
                Intent intent=new Intent(XcShoufeiinActivity.this, TrainPayStatusActivity.class);
                // The position indexes list, which stays aligned with the adapter because the
                // adapter always holds this same list instance.
                intent.putExtra("classUserId",list.get(position).getClassUserId());
                startActivity(intent);
            }
        });
        mSmartRefresh.setOnRefreshListener(new OnRefreshListener() {
            @Override
            public void onRefresh(RefreshLayout refreshLayout) {
                // Clearing before page is reset makes the page 1 response replace the rows rather
                // than append to them.
                list.clear();
                page = 1;
                getData();
            }
        });
        mSmartRefresh.setOnLoadMoreListener(new OnLoadMoreListener() {
            @Override
            public void onLoadMore(RefreshLayout refreshLayout) {
                // Example: with total 2, the first load-more requests page 2. The next one finds
                // page equal to total and only stops the spinner.
                if (total == null || total == page) {
                    mSmartRefresh.finishLoadMore();
                } else {
                    page++;
                    getData();
                }

            }
        });

        // This must precede the first getData, since onStart shows the dialog it creates.
        createDialog();
        mEt.setOnEditorActionListener(new TextView.OnEditorActionListener() {
            @Override
            public boolean onEditorAction(TextView textView, int i, KeyEvent keyEvent) {
                if (i == EditorInfo.IME_ACTION_SEARCH) {                // 先隐藏键盘
                    mEt.clearFocus();
                    KeyboardTools.hideKeyboard(textView);
                    // Paging is reset before name is chosen, so a search always starts from page 1
                    // with an empty list, whether the field is empty or not.
                    page = 1;
                    list.clear();
                    if (!TextUtils.isEmpty(mEt.getText().toString())) {
                        name=mEt.getText().toString();
                    }else {
                        name="";
                    }
                    getData();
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
                // Tracks the typed text so refresh and load-more use the current filter without
                // the search key being pressed.
                if (!TextUtils.isEmpty(mEt.getText().toString())) {
                    name=mEt.getText().toString();
                }else {
                    name="";
                }
            }
        });
    }

    private void getData() {
        mAbHttpUtil = AbHttpUtil.getInstance(mContext);
        mAbHttpUtil.setTimeout(10000); //设置超时
        AbRequestParams params = new AbRequestParams();
        params.put("name",name);
        params.put("classId",classId);
        // page is captured here, so callers must update it before calling getData.
        params.put("current", page);
        mAbHttpUtil.get("http://203.0.113.8:36721/checkin/user/priceInfo", params, new AbStringHttpResponseListener() {

            /**开始执行前*/
            @Override
            public void onStart() {
                showDialog();
            }

            //获取数据成功会调用这里
            @Override
            public void onSuccess(int statusCode, String content) {
                // Nothing is parsed or shown unless OnSucessParamTool.onSucessResult accepts the
                // content.
                if(OnSucessParamTool.onSucessResult(mContext, content)){
                    Log.e("content","content========="+content);
                    XcShoufeiInBean coachBean = GsonUtils.fromJson(content,
                            XcShoufeiInBean.class);
                    if (coachBean!=null){
                        if (coachBean.getCode()==200){
                            if (coachBean.getData()!=null){
                                // The totals and the list are updated only when the paging object
                                // is present. Otherwise the server message, if any, is toasted.
                                if (coachBean.getData().getPriceInfoDtoPaging()!=null){
                                    total = coachBean.getData().getPriceInfoDtoPaging().getTotalPageSize();
                                    // Prefixing "" converts each summary value to a String for
                                    // setText.
                                    mTvXmNum.setText(""+coachBean.getData().getNumber());
                                    mTvTrainmoney.setText(""+coachBean.getData().getTtrainPriceTotal());
                                    mTvRoommoney.setText(""+coachBean.getData().getTroomPriceTotal());
                                    mTvEatmoney.setText(""+coachBean.getData().getTfoodPriceTotal());
                                    mTvAllmoney.setText(""+coachBean.getData().getAllPriceTotal());
                                    // An empty or missing records list adds nothing, but the
                                    // adapter is still reset below so the existing rows redraw.
                                    if (coachBean.getData().getPriceInfoDtoPaging().getRecords()!=null && coachBean.getData().getPriceInfoDtoPaging().getRecords().size()>0){
                                        list.addAll(coachBean.getData().getPriceInfoDtoPaging().getRecords());
                                    }
                                    xcsfInAdapter.setNewData(list);
                                }else {
                                    if (coachBean.getMsg()!=null){
                                        AbToastUtil.showToast(mContext,coachBean.getMsg());
                                    }
                                }
                            }
                        }else {
                            if (coachBean.getMsg()!=null){
                                AbToastUtil.showToast(mContext,coachBean.getMsg());
                            }
                        }
                    }
                }
            }

            /**失败，调用*/
            @Override
            public void onFailure(int statusCode, String content,
                                  Throwable error) {
                AbToastUtil.showToast(mContext,error.getMessage());
            }

            @Override
            public void onFinish() {
                // Stops the dialog and both refresh indicators for every request, including failed
                // ones.
                dissDialog();
                mSmartRefresh.finishRefresh();
                mSmartRefresh.finishLoadMore();
            }
        });
    }

    @Override
    protected void onResume() {
        super.onResume();
        // Reset here because returning to this screen reloads from page 1 instead of keeping
        // earlier pages.
        page=1;
        list.clear();
        // name is re-read from the field instead of relying on the watcher, so the reload uses
        // whatever text is shown. This needs initView to have set mEt and list first.
        name=mEt.getText().toString();
        getData();
    }
    @Override
    protected int getLayoutId() {
        return R.layout.activity_xcsfin;
    }
}
