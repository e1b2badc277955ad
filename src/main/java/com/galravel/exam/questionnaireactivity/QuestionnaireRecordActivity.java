/*
 * Shows the signed-in user's questionnaire records as a paged list with pull-to-refresh and
 * pull-to-load-more. initData fetches page 1 and replaces the list. loadMoreData appends the page
 * held in pageNow. Both requests share recordList with the adapter, and each ends the matching
 * refresh animation when it finishes. pageNow and pageCount come from the server's reply and
 * decide whether a footer pull sends a request. Tapping a row whose status is "0" or "1" hands its
 * id and name to QuestionIntentUtils.
 */
package com.galravel.exam.questionnaireactivity;

import android.app.Activity;
import android.content.Context;
import android.content.res.Configuration;
import android.os.Bundle;
import android.view.View;
import android.view.Window;
import android.widget.AdapterView;
import android.widget.ImageView;
import android.widget.TextView;

import com.ab.http.AbHttpUtil;
import com.ab.http.AbRequestParams;
import com.ab.http.AbStringHttpResponseListener;
import com.ab.util.AbToastUtil;
import com.ab.view.pullview.AbPullToRefreshView;
import com.galravel.exam.questionnaireadapter.QuestionnaireRecordAdapter;
import com.galravel.exam.questionnairebean.Questionnaire;
import com.galravel.exam.questionnairebean.RecordBean;
import com.galravel.learningapp.R;
import com.galravel.learningapp.bean.usesr.User;
import com.galravel.learningapp.global.GlobalApplication;
import com.galravel.learningapp.support.utils.GsonUtils;
import com.galravel.learningapp.support.utils.NetUtils;
import com.galravel.learningapp.view.ListViewForScrollView;
import com.galravel.tools.OnSucessParamTool;
import com.galravel.tools.StringHelper;

import java.util.ArrayList;
import java.util.List;

public class QuestionnaireRecordActivity extends Activity implements View.OnClickListener, AbPullToRefreshView.OnHeaderRefreshListener, AbPullToRefreshView.OnFooterLoadListener{
    private GlobalApplication appliaction;
    private User userInfo;
    private AbHttpUtil httpUtil;
    private ListViewForScrollView s_record_list;
    private TextView loadingTextView;
    private ImageView goback;
    private List<Questionnaire> recordList;//问卷列表
    /**
     * Set from the server after a page-1 load. A footer pull raises it before loadMoreData runs,
     * and a failed load lowers it again.
     */
    private int pageNow = 1; //页码
    /**
     * Stays 0 until a page-1 load succeeds, and loadMoreData reads 0 as "first load never
     * arrived".
     */
    private int pageCount = 0;//总页数

    AbPullToRefreshView refreshView; //刷新
    RecordBean recordBean; //问卷列表bean
    private QuestionnaireRecordAdapter recordAdapter;
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Must run before setContentView, or the window feature cannot be requested.
        requestWindowFeature(Window.FEATURE_NO_TITLE);
        initConfig();
        // 未登录时已调用finish，不再继续初始化
        if (userInfo == null) {
            // initConfig has already called finish() without a user, and initData would
            // dereference the null userInfo.
            return;
        }
        setContentView(R.layout.survey_record);
        // Created before initData because the request's onStart clears it. The adapter is later
        // built on this same list instance.
        recordList = new ArrayList<>();
        initView();
        initData();
        initAdpater();
    }
    @Override
    protected void attachBaseContext(Context newBase) {
        super.attachBaseContext(newBase);
        // attachBaseContext is early enough for applyOverrideConfiguration, which must run before
        // the resources are first used.
        overrideFontScale(newBase);
    }

    private void overrideFontScale(Context context) {
        if (context == null) {
            return;
        }
        // Reset font scale to 1, then we will get real size of the font
        Configuration configuration = new Configuration(context.getResources().getConfiguration());
        // A copy is changed so the system configuration object stays untouched. A scale of 1 makes
        // layouts ignore the user's font-size setting.
        configuration.fontScale = (float) 1;
        applyOverrideConfiguration(configuration);
    }

    private void initView() {

        goback=findViewById(R.id.goback);
        goback.setOnClickListener(this);

        //列表
        s_record_list=findViewById(R.id.s_record_list);
        loadingTextView=findViewById(R.id.survey_record_loading);
        // Hidden until a request starts or a reply turns out to be empty.
        loadingTextView.setVisibility(View.GONE);

        //刷新
        refreshView = findViewById(R.id.question_record_refresh);
        refreshView.setOnHeaderRefreshListener(this);
        refreshView.setOnFooterLoadListener(this);

    }
    /*适配数据*/
    private void initAdpater() {
        //数据源
        recordAdapter=new QuestionnaireRecordAdapter(QuestionnaireRecordActivity.this,
                R.layout.survey_record_list_item, new int[]{R.id.sur_title,R.id.sur_endTime,
                R.id.sur_state_joined,R.id.sur_state_non,R.id.sur_state_outdate,R.id.sur_academy,R.id.sur_major},
                recordList);
        s_record_list.setAdapter(recordAdapter);
        //设置监听
        s_record_list.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> adapterView, View view, int i, long l) {
                // Only status "1" or "0" opens a record, and the same string is passed twice to
                // initData. Any other status ignores the tap.
                if (recordAdapter.getQuestRecordList().get(i).getStatus().equals("1")){
                    QuestionIntentUtils.getQuestionIntentUtils().initData(QuestionnaireRecordActivity.this,"1",
                            userInfo, recordAdapter.getQuestRecordList().get(i).getId(),
                            recordAdapter.getQuestRecordList().get(i).getName(),"1");
                }
                if (recordAdapter.getQuestRecordList().get(i).getStatus().equals("0")){
                    QuestionIntentUtils.getQuestionIntentUtils().initData(QuestionnaireRecordActivity.this,"0",
                            userInfo, recordAdapter.getQuestRecordList().get(i).getId(),
                            recordAdapter.getQuestRecordList().get(i).getName(),"0");
                }
            }
        });

    }
    /*网络请求*/
    /**
     * 请求调查问卷列表
     */
    private void initData() {
        //网络请求
        if (httpUtil==null){
            httpUtil=AbHttpUtil.getInstance(this);
        }
        httpUtil.setTimeout(20000);
        AbRequestParams params=new AbRequestParams();
        params.put("userId",userInfo.getId());
        // Always asks for page 1, whatever pageNow holds, so this call serves as first load and as
        // refresh.
        params.put("pageNow","1");
        httpUtil.get("https://app.example:17000/v3/questionnaire/questionnaire_questionnaireIndex", params, new AbStringHttpResponseListener() {
            @Override
            public void onStart() {
                loadingTextView.setVisibility(View.VISIBLE);
                loadingTextView.setText("正在努力加载中，请稍后");
                // Clearing first makes a refresh replace the rows instead of appending duplicates.
                recordList.clear();
                // The adapter may not exist yet, because onCreate calls initData before
                // initAdpater.
                if (recordAdapter != null) {
                    recordAdapter.notifyDataSetChanged();
                }
            }

            @Override
            public void onSuccess(int statusCode, String content) {
                loadingTextView.setVisibility(View.GONE);
                // Continues only when OnSucessParamTool accepts the body. A blank body is then
                // also dropped.
                if (OnSucessParamTool.onSucessResult(QuestionnaireRecordActivity.this,content)){
                    if (StringHelper.toTrim(content).equals("")){
                        return;
                    }

                    recordBean=GsonUtils.fromJson(content,RecordBean.class );
                    if (recordBean!=null){
                        //页码
                        pageNow=recordBean.getPageNow();
                        //总页数
                        pageCount=recordBean.getPageCount();

                        // Rows are appended to the just-cleared list. A reply with no rows shows
                        // the empty-content text instead.
                        if (recordBean.getRows()!=null&&recordBean.getRows().size()>0){
                            recordList.addAll(recordBean.getRows());
                            //重新setData
                            recordAdapter.setQuestRecordList(recordList);
                            recordAdapter.notifyDataSetChanged();
                        }else {
                            loadingTextView.setVisibility(View.VISIBLE);
                            loadingTextView.setText("暂无相关内容");
                        }


                    }else {
                        loadingTextView.setVisibility(View.VISIBLE);
                        loadingTextView.setText("暂无相关内容");
                    }
                }
            }

            @Override
            public void onFinish() {
                // Runs after success or failure and stops the header spinner, including on calls
                // not started by a header pull.
                refreshView.onHeaderRefreshFinish();
            }

            @Override
            public void onFailure(int statusCode, String arg1, Throwable error) {
                AbToastUtil.showToast(QuestionnaireRecordActivity.this, error.getMessage());
            }
        });
    }
    public void loadMoreData(){
        // Example: after page 1 of 3 loads, pulls raise pageNow to 2 and then 3, and each page is
        // fetched. The next pull makes pageNow 4, and since 3 < 4 the else-branch shows the
        // no-more toast.
        if (pageCount>=pageNow){
            //网络请求
            if (httpUtil==null){
                httpUtil=AbHttpUtil.getInstance(this);
            }
            httpUtil.setTimeout(20000);
            AbRequestParams params=new AbRequestParams();
            params.put("userId",userInfo.getId());
            // Sends the page number already advanced by onFooterLoad.
            params.put("pageNow",pageNow);
            httpUtil.get("https://app.example:17000/v3/questionnaire/questionnaire_questionnaireIndex", params, new AbStringHttpResponseListener() {
                @Override
                public void onStart() {
                    loadingTextView.setVisibility(View.VISIBLE);
                    loadingTextView.setText("正在努力加载中，请稍后");

                }

                @Override
                public void onSuccess(int statusCode, String content) {
                    loadingTextView.setVisibility(View.GONE);
                    if (OnSucessParamTool.onSucessResult(QuestionnaireRecordActivity.this,content)){
                        if (StringHelper.toTrim(content).equals("")){
                            return;
                        }

                        RecordBean recordBean1;
                        recordBean1=GsonUtils.fromJson(content,RecordBean.class );
                        if (recordBean1!=null){
                            // Checks the reply's own page numbers, so a server-reported end stops
                            // appending even when the local count allowed the request.
                            if (recordBean1.getPageCount()>=recordBean1.getPageNow()){
                                if (recordBean1.getRows()!=null&&recordBean1.getRows().size()>0){
                                    recordList.addAll(recordBean1.getRows());
                                    //重新setData
                                    recordAdapter.setQuestRecordList(recordList);
                                    recordAdapter.notifyDataSetChanged();
                                }else {
                                    loadingTextView.setVisibility(View.VISIBLE);
                                    loadingTextView.setText("暂无相关内容");
                                }
                            }else {
                                refreshView.onFooterLoadFinish();
                                AbToastUtil.showToast(QuestionnaireRecordActivity.this, "没有更多了");
                            }
                        }

                    }
                }

                @Override
                public void onFinish() {
                    refreshView.onFooterLoadFinish();
                }

                @Override
                public void onFailure(int statusCode, String arg1, Throwable error) {
                    // Undoes the increment from onFooterLoad, so the next pull retries the same
                    // page.
                    pageNow--;
                    AbToastUtil.showToast(QuestionnaireRecordActivity.this, error.getMessage());
                }
            });
        }else {
            // pageCount 0 means page 1 never loaded, so it is fetched again instead of reporting
            // the end of the list.
            if (pageCount==0){
                refreshView.onFooterLoadFinish();
                initData();
                AbToastUtil.showToast(QuestionnaireRecordActivity.this, "加载数据失败");
            }else {
                refreshView.onFooterLoadFinish();
                AbToastUtil.showToast(this, "没有更多了");
            }

        }

    }

    @Override
    public void onClick(View view) {
        switch (view.getId()) {
            case R.id.goback:
                this.finish();
                break;
            default:
                break;
        }
    }
    private void initConfig() {
        appliaction= (GlobalApplication) getApplication();
        // With no stored user the activity closes, and onCreate stops before any view or request
        // is set up.
        if (appliaction.getUserBean()!=null){
            userInfo=appliaction.getUserBean();
        }else {
            finish();
        }
    }


    @Override
    public void onFooterLoad(AbPullToRefreshView view) {
        // The offline check ends the footer animation at once, so pageNow is not advanced for a
        // request that is never sent.
        if (!NetUtils.isNetworkAvailable(this)) {
            refreshView.onFooterLoadFinish();
            AbToastUtil.showToast(this, "无法连接到网络");
        }else {
            pageNow++;
            loadMoreData();
        }
    }

    @Override
    public void onHeaderRefresh(AbPullToRefreshView view) {
        if (!NetUtils.isNetworkAvailable(this)) {
            refreshView.onHeaderRefreshFinish();
            AbToastUtil.showToast(this, "无法连接到网络");
        }else {
            // Resetting keeps pageNow consistent until the reply overwrites it with the server's
            // value.
            pageNow=1;
            initData();
        }
    }
}
