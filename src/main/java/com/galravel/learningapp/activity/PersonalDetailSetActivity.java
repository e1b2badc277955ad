/*
 * Lets the user either pick a company from a paged, searchable list fetched from the server or
 * edit their own name; the "type" intent extra chooses the mode. initView sets up the views for
 * that mode and wires up search, pull-to-refresh, load-more and item selection. Each of these
 * first resets or advances page and list, then calls initData, which posts page and name and
 * appends the results to list. The save button either calls Savedata to post the change and update
 * the stored user, or returns the chosen value to the caller as an activity result.
 */
package com.galravel.learningapp.activity;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.text.TextUtils;
import android.util.Log;
import android.view.KeyEvent;
import android.view.View;
import android.view.inputmethod.EditorInfo;
import android.view.inputmethod.InputMethodManager;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.ab.http.AbHttpUtil;
import com.ab.http.AbRequestParams;
import com.ab.http.AbStringHttpResponseListener;
import com.ab.util.AbToastUtil;
import com.alibaba.fastjson.JSON;
import com.galravel.base.BaseActivity;
import com.galravel.learningapp.R;
import com.galravel.learningapp.adapter.CompaneAdapter;
import com.galravel.learningapp.bean.AmendBean;
import com.galravel.learningapp.bean.CompanyNameBean;
import com.galravel.learningapp.bean.usesr.User;
import com.galravel.learningapp.dao.common.UserService;
import com.galravel.learningapp.global.GlobalApplication;
import com.galravel.tools.OnSucessParamTool;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;

import java.util.ArrayList;
import java.util.List;

/*
* 选择公司名称 / 修改姓名
* */
public class PersonalDetailSetActivity extends BaseActivity implements View.OnClickListener {
    private Context mContext;
    private ImageView mGoback;
    private TextView mTopCenterTxt;
    private TextView mNext;
    private View mTopLine;
    private ImageView mIvSearch;
    private RelativeLayout mTop;
    private EditText mEtSearch;
    private SmartRefreshLayout mSmartRefresh;
    private RecyclerView mRecycler;
    /**
     * initView overwrites this with the "type" extra, which falls back to 0 when absent, and 0
     * lands in the name mode.
     */
    private int type=1;//1 修改公司  3 选择公司  其他 修改姓名
    private AbHttpUtil mAbHttpUtil;
    /**
     * The adapter is given this same list object, so it is mutated in place and then handed back
     * through setNewData.
     */
    private List<CompanyNameBean.DataDTO> list=new ArrayList<>();
    private CompaneAdapter mCompaneAdapter;
    /**
     * Reset to 1 before every fresh load; only load-more advances it.
     */
    private int page=1;//分页
    private int total=0;//一共多页
    private GlobalApplication application;
    /**
     * Also serves as the search keyword that initData sends, so after a search it holds the typed
     * keyword until an item is clicked.
     */
    private String name="";//选择的公司名称
    private TextView mTvMessage;


    @Override
    protected int getLayoutId() {
        return R.layout.activity_personal_set;
    }
    @Override
    public void initView() {
        mContext = this;
        // Kept so Savedata can read the logged-in user and update it.
        application =(GlobalApplication) getApplication();
        mTop = (RelativeLayout)findViewById( R.id.top );
        mGoback = (ImageView)findViewById( R.id.goback );
        mTopCenterTxt = (TextView)findViewById( R.id.top_center_txt );
        mNext = (TextView)findViewById( R.id.next );
        mTopLine = findViewById( R.id.top_line );
        mIvSearch = (ImageView)findViewById( R.id.iv_search );
        mEtSearch = (EditText)findViewById( R.id.et_search );
        mSmartRefresh = (SmartRefreshLayout)findViewById( R.id.smartRefresh );
        mTvMessage = (TextView)findViewById( R.id.tv_message );
        mRecycler = (RecyclerView)findViewById( R.id.recycler );

        mRecycler.setLayoutManager(new LinearLayoutManager(this));
        mNext.setText("保存");
        mGoback.setOnClickListener(this);
        mNext.setOnClickListener(this);
        mIvSearch.setOnClickListener(this);
        type = getIntent().getIntExtra("type", 0);
         // Modes 1 and 3 share the company UI and differ only in the title text.
         if(type==1||type==3){
             if(type==1){
                 mTopCenterTxt.setText("修改公司");
             }else {
                 mTopCenterTxt.setText("选择公司");
             }
             mRecycler.setVisibility(View.VISIBLE);
             mIvSearch.setVisibility(View.VISIBLE);
             mEtSearch.setHint("请输入您的公司名称");
             mEtSearch.setImeOptions(EditorInfo.IME_ACTION_SEARCH);
        mEtSearch.setOnEditorActionListener(new TextView.OnEditorActionListener() {
            @Override
            public boolean onEditorAction(TextView textView, int actionId, KeyEvent keyEvent) {
                if (actionId == EditorInfo.IME_ACTION_SEARCH) {
                    //软件盘点的事件可以做一些输入关键字  搜索等操作
                    name = mEtSearch.getText().toString().trim();
                    list.clear();
                    page=1;
                    initData();
                    // Re-enables load-more in case an earlier page run ended with
                    // finishLoadMoreWithNoMoreData.
                    mSmartRefresh.setNoMoreData(false);

                    //关闭输入法
                    InputMethodManager imm = (InputMethodManager)getSystemService(Context.INPUT_METHOD_SERVICE);
                    // Hides the soft keyboard once the search has been started.
                    imm.hideSoftInputFromWindow(mEtSearch.getWindowToken(), 0);
                    return true;
                }
                return false;
            }
        });

         }else {
             // The adapter and refresh listeners below are still set up in name mode; only the
             // list and search icon are hidden.
             mRecycler.setVisibility(View.GONE);
             mIvSearch.setVisibility(View.GONE);
             mEtSearch.setHint("请输入您的姓名");
             mEtSearch.setImeOptions(EditorInfo.IME_ACTION_DONE);
         }

        mCompaneAdapter = new CompaneAdapter(R.layout.select_company_item, list);
        mRecycler.setAdapter(mCompaneAdapter);
        // Pull-to-refresh restarts at page 1, using whatever name currently holds as the filter.
        mSmartRefresh.setOnRefreshListener(refreshLayout -> {
            page=1;
            list.clear();
            initData();
        });
        mSmartRefresh.setOnLoadMoreListener(refreshLayout -> {

            // For example, with page 2 and total 3, page 3 is requested; once page reaches total,
            // the footer switches to no-more-data.
            if (page<total) {
                page++;
                initData();
            }else {
                mSmartRefresh.finishLoadMoreWithNoMoreData();
            }

        });

        // Single selection: tapping an already selected item does nothing. Otherwise every flag is
        // cleared, the tapped row is marked, and its name becomes the value that save uses.
        mCompaneAdapter.setOnItemClickListener((adapter, view, position) -> {
            if(!list.get(position).isSelected()){
                for(int i=0;i<list.size();i++){
                    list.get(i).setSelected(false);
                }
                list.get(position).setSelected(true);
                name = list.get(position).getName();
                mCompaneAdapter.setNewData(list);
            }

        });

    }


    @Override
    public void initData() {
        // Both network methods fetch the shared AbHttpUtil instance and set a 10-second timeout
        // before posting.
        mAbHttpUtil = AbHttpUtil.getInstance( this );
        //设置超时
        mAbHttpUtil.setTimeout(10000);
        AbRequestParams params = new AbRequestParams();
        // pageNow picks the page and name filters by keyword; name starts as an empty string.
        params.put("pageNow",page);
        params.put("name", name);
        mAbHttpUtil.post( "https://app.example:17300/scTrainApiV3/user/getExternalUnitiList", params, new AbStringHttpResponseListener() {
            @Override
            public void onStart() {
                showDialog();
            }

            @Override
            public void onSuccess(int statusCode, String content) {
                // The body is parsed only when OnSucessParamTool accepts the response.
                if (OnSucessParamTool.onSucessResult(mContext, content)) {
                    Log.e("content", "content++++++++++++++++"+content);

                    CompanyNameBean jsonReult = JSON.parseObject(content, CompanyNameBean.class);
                    if (jsonReult != null) {
                        if (jsonReult.isSuccess() && jsonReult.getData()!=null) {

                            // Results are appended to the current list, so callers must clear it
                            // first when they want page 1 alone.
                            if(jsonReult.getData().size()>0){
                                list.addAll(jsonReult.getData());
                                mCompaneAdapter.setNewData(list);
                            }
                            // The empty message depends on the whole accumulated list, for example
                            // a first-page search with no matches, not just on this page.
                            if (list.size()>0){
                                mTvMessage.setVisibility(View.GONE);
                                mRecycler.setVisibility(View.VISIBLE);
                            }else {
                                mTvMessage.setVisibility(View.VISIBLE);
                                mRecycler.setVisibility(View.GONE);
                            }

                        } else {
                            // The success flag is false or data is null; the server's error text
                            // is shown.
                            AbToastUtil.showToast(mContext, jsonReult.getError());
                        }

                    }

                }


            }

            // Stops both the refresh and load-more indicators, whichever one started this request.
            @Override
            public void onFinish() {
                dissDialog();
                mSmartRefresh.finishRefresh();
                mSmartRefresh.finishLoadMore();
            }

            @Override
            public void onFailure(int statusCode, String content, Throwable error) {
                // The dialog is dismissed here as well as in onFinish.
                dissDialog();
                AbToastUtil.showToast(mContext, error.getMessage());
            }
        });

    }

    @Override
    public void onClick(View view) {
        switch (view.getId()) {
            case R.id.goback:
                finish();
                break;
            case R.id.next:
                // The company modes check name, which only a search action or an item click sets;
                // the name mode checks the text box.
                if (!TextUtils.isEmpty((type==1||type==3) ? name : mEtSearch.getText().toString().trim())){
                    // Only 1 and 2 save to the server; 3 returns name and any other type returns
                    // the typed text to the caller as an activity result.
                    if(type==1||type==2){
                        Savedata();
                    }else {
                        Intent intent = new Intent();
                        intent.putExtra("name", type==3 ? name : mEtSearch.getText().toString().trim());
                        setResult(Activity.RESULT_OK, intent);
                        finish();
                    }

                }else {
                    // The prompt matches which value was found empty: the selected company or the
                    // typed name.
                    if(type==1||type==3){
                        AbToastUtil.showToast(mContext, "请输入公司名称");
                    }else {
                        AbToastUtil.showToast(mContext, "请输入您的姓名");
                    }

                }

                break;
            // The search icon has no click action; searching happens through the keyboard's search
            // action.
            case R.id.iv_search:
                break;

        }
    }

    /**
     * Only reached for type 1 or 2 from onClick. Type 1 posts name to the company endpoint; any
     * other type posts the typed text to the name endpoint.
     */
    private void Savedata() {
        mAbHttpUtil = AbHttpUtil.getInstance( this );
        //设置超时
        mAbHttpUtil.setTimeout(10000);
        String url;
        AbRequestParams params = new AbRequestParams();
        // The branch chooses both the parameter source and the URL, so the two always stay paired.
        if(type==1){
           params.put("name", name);
           url="https://app.example:17300/scTrainApiV3/user/updateUserExternalUniti";
        }else {
            params.put("name", mEtSearch.getText().toString().trim());
            url="https://app.example:17300/scTrainApiV3/user/updateUserName";

        }

        mAbHttpUtil.post( url, params, new AbStringHttpResponseListener() {
            @Override
            public void onStart() {
                showDialog();
            }

            @Override
            public void onSuccess(int statusCode, String content) {
                if (OnSucessParamTool.onSucessResult(mContext, content)) {
                    Log.e("content", "content++++++++++++++++"+content);

                    AmendBean jsonReult = JSON.parseObject(content, AmendBean.class);
                    if (jsonReult != null) {
                        if (jsonReult.isSuccess()) {
                            //保存到本地

                            User user = application.getUserBean();
                            if (user != null) {
                                String oricUid = user.getId();
                                if(type==1){
                                    // The same type check as the request decides which field of
                                    // the user is updated.
                                    user.setExternalunitiname_(name);
                                }else {
                                    user.setName(mEtSearch.getText().toString().trim());
                                }
                                // Updates the login parameters held by the application and the
                                // stored copy through UserService.
                                application.updateLoginParams(user);
                                UserService userService = new UserService(mContext);
                                userService.updateUser(user);

                            }
                            // Closes the screen whether or not a cached user existed; unlike modes
                            // 1 and 2, no activity result is set here.
                            finish();

                        } else {
                            AbToastUtil.showToast(mContext, jsonReult.getError());
                        }

                    }

                }


            }

            @Override
            public void onFinish() {
                // Only the dialog is dismissed, since this request drives no refresh indicator.
                dissDialog();
            }

            @Override
            public void onFailure(int statusCode, String content, Throwable error) {
                dissDialog();
                AbToastUtil.showToast(mContext, error.getMessage());
            }
        });

    }


}
