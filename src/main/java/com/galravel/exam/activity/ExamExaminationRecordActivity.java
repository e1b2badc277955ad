/*
 * Shows the signed-in user's exam records in a pull-to-refresh list with two tabs, joined and not
 * joined, and each tab has its own server path. Start-up, tab changes, pull-down and pull-up all
 * call initData, which requests one page using user_id and pageNow. Its success callback hands the
 * rows to initExamRecordListAdapter, which rebuilds the adapter for page 1 or appends later pages.
 * The fields currentPage and pageCount drive paging, while joinList and unjoinList keep each tab's
 * last rows so that a failed request can show them again. Tapping a finished exam opens
 * ExamExaminationResultActivity with that exam's details as extras.
 */
package com.galravel.exam.activity;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.content.res.Configuration;
import android.os.Bundle;
import android.view.View;
import android.view.Window;
import android.widget.AdapterView;
import android.widget.AdapterView.OnItemClickListener;
import android.widget.ImageView;
import android.widget.ListView;
import android.widget.RadioButton;
import android.widget.RadioGroup;
import android.widget.TextView;

import com.ab.http.AbHttpUtil;
import com.ab.http.AbRequestParams;
import com.ab.http.AbStringHttpResponseListener;
import com.ab.util.AbToastUtil;
import com.ab.view.pullview.AbPullToRefreshView;
import com.galravel.exam.adapter.ExamResultAdapter;
import com.galravel.exam.bean.Exam;
import com.galravel.exam.bean.ExamListBean;
import com.galravel.learningapp.R;
import com.galravel.learningapp.bean.usesr.User;
import com.galravel.learningapp.global.GlobalApplication;
import com.galravel.learningapp.support.utils.GsonUtils;
import com.galravel.tools.OnSucessParamTool;

import java.util.ArrayList;
import java.util.List;

public class ExamExaminationRecordActivity extends Activity
        implements View.OnClickListener, AbPullToRefreshView.OnHeaderRefreshListener,
                   AbPullToRefreshView.OnFooterLoadListener, RadioGroup.OnCheckedChangeListener, OnItemClickListener
{

    /**
     * Rows the adapter is currently bound to; on page 1 this becomes the very list object from the
     * response, and joinList or unjoinList then point to that same object.
     */
    private List<Exam> resultList=new ArrayList<Exam>();
    /**
     * Last rows shown under each tab, which onFailure restores for whichever tab is checked.
     */
    private List<Exam> joinList=new ArrayList<Exam>();
    private List<Exam> unjoinList=new ArrayList<Exam>();
    private TextView loadingTextView;
    private ListView erListView;

    private AbHttpUtil mAbHttpUtil = null;
    private AbPullToRefreshView mAbPullToRefreshView = null;
    /**
     * Page requested most recently, counted from 1; refresh and tab changes reset it to 1, and
     * footer loads increment it.
     */
    private int currentPage = 1;
    /**
     * Total number of pages reported by the last successful response; it is 0 until then, so only
     * page 1 gets past the guard in initData.
     */
    private int pageCount = 0;
    private ExamResultAdapter erAdapter;
    private User userBean=new User();

    private String user_id="";
    private RadioGroup exam_examination_status;
    private RadioButton exam_examination_joined;
    private RadioButton exam_examination_unjoined;
    private ImageView goback;

    private String joinedURL="/exam/exam_queryOverExamList";
    private String unjoinedURL="/exam/exam_queryNoJoinExamList";


    @Override
    protected void onCreate(Bundle savedInstanceState)
    {
        super.onCreate(savedInstanceState);
        this.requestWindowFeature(Window.FEATURE_NO_TITLE);

        setContentView(R.layout.exam_examination_record);

        // Views must be bound before initData runs, because the request callbacks update
        // loadingTextView, erListView and the refresh view.
        initView();

        // Without a user, user_id stays the empty string and is still sent as the user_id
        // parameter.
        userBean = ((GlobalApplication) getApplication()).getUserBean();
        if (userBean != null)
        user_id=userBean.getId();

        initData(currentPage, joinedURL);
    }

    @Override
    protected void attachBaseContext(Context newBase)
    {
        super.attachBaseContext(newBase);
        // This runs before onCreate, so the override is in place before any resources are used.
        overrideFontScale(newBase);
    }

    private  void overrideFontScale(Context context)
    {
        if (context == null) {
            return;
        }
        // Copies the current configuration and pins fontScale at 1.0, so the system font size
        // setting does not enlarge or shrink this screen's text.
        Configuration configuration = new Configuration(context.getResources().getConfiguration());
        configuration.fontScale = (float) 1.0;
        applyOverrideConfiguration(configuration);
    }

    /**
     * 初始化数据
     */
    private void initData(final int pageNow, String requestUrl)
    {
        // The guard checks the field currentPage, not pageNow. If the server has reported
        // pageCount 3, a footer load that raises currentPage to 4 shows "no more" and closes the
        // footer without sending a request. Page 1 is always allowed through.
        if(currentPage>pageCount && currentPage!=1)
        {
            AbToastUtil.showToast(ExamExaminationRecordActivity.this,
                                  "没有更多了");
            mAbPullToRefreshView.onFooterLoadFinish();
            return;
        }

        // The shared AbHttpUtil instance is fetched on the first request and reused after that.
        if (mAbHttpUtil == null)
            mAbHttpUtil = AbHttpUtil.getInstance(this);

        mAbHttpUtil.setTimeout(20000);

        AbRequestParams params = new AbRequestParams();
        params.put("user_id", user_id);
        params.put("pageNow", pageNow + "");

        // Paths are relative, and the fixed server base is prepended to them here.
        requestUrl = "https://api.exam.example:17000/v3" + requestUrl;

        mAbHttpUtil.get(requestUrl, params, new AbStringHttpResponseListener()
        {
            @Override
            public void onSuccess(int i, String content)
            {
                loadingTextView.setVisibility(View.GONE);
                // OnSucessParamTool.onSucessResult decides whether the body is used; when it
                // returns false, nothing more happens in this callback.
                if(OnSucessParamTool.onSucessResult(ExamExaminationRecordActivity.this, content))
                {
                    ExamListBean result = GsonUtils.fromJson(content, ExamListBean.class);
                    if (result != null)
                    {
                        // pageCount is refreshed on every successful response, so the guard above
                        // follows the server's latest total.
                        pageCount = result.getPageCount();
                        List<Exam> resultList = result.getRows();
                        if (resultList != null && resultList.size() > 0)
                        {
                            loadingTextView.setVisibility(View.GONE);
                            erListView.setVisibility(View.VISIBLE);
                            initExamRecordListAdapter(pageNow, resultList);
                        }
                        else
                        {
                            // Any empty row list, whether for page 1 or a later page, hides the
                            // list and shows the no-content text.
                            erListView.setVisibility(View.INVISIBLE);
                            loadingTextView.setText("暂无相关内容");
                            loadingTextView.setVisibility(View.VISIBLE);
                        }
                    }
                }
            }

            @Override
            public void onStart() {
                loadingTextView.setVisibility(View.VISIBLE);
                loadingTextView.setText("正在努力加载中，请稍后");
            }

            @Override
            public void onFinish() {
                // Closes whichever indicator started the request: page 1 comes from start-up,
                // refresh or a tab change, and later pages come from the footer.
                if (pageNow == 1)
                    mAbPullToRefreshView.onHeaderRefreshFinish();
                else
                    mAbPullToRefreshView.onFooterLoadFinish();
            }

            @Override
            public void onFailure(int statusCode, String content, Throwable error)
            {
                AbToastUtil.showToast(ExamExaminationRecordActivity.this, error.getMessage());
                loadingTextView.setVisibility(View.GONE);
                mAbPullToRefreshView.onHeaderRefreshFinish();
                loadingTextView.setVisibility(View.GONE);

                // Falls back to the cached rows of the checked tab. Passing them through
                // initExamRecordListAdapter with pageNow rebuilds the adapter for page 1 or only
                // asks it to redraw for later pages.
                if (exam_examination_joined.isChecked()) {

                    if(joinList!=null&&joinList.size()>0)
                        erListView.setVisibility(View.VISIBLE);

                    initExamRecordListAdapter(pageNow, joinList);
                }
                if (exam_examination_unjoined.isChecked()) {

                    if(unjoinList!=null&&unjoinList.size()>0)
                        erListView.setVisibility(View.VISIBLE);

                    initExamRecordListAdapter(pageNow, unjoinList);
                }
            }
        });
    }

    /**
     * 初始化数据把获取的数据加入
     * @param pageNow
     * @param lst
     */
    protected void initExamRecordListAdapter(int pageNow, List<Exam> lst)
    {
        // Page 1 replaces the list and builds a new adapter, so switching tabs or refreshing drops
        // any earlier pages.
        if (pageNow == 1)
        {
            this.resultList = lst;
            if (this.resultList == null)
                this.resultList = new ArrayList<Exam>();
            // The id array lists the item views the adapter fills, and user_id is passed along
            // with it.
            erAdapter = new ExamResultAdapter(ExamExaminationRecordActivity.this,
                                              R.layout.exam_examination_record_item,
                                              this.resultList,
                                              new int[] {R.id.exam_name, R.id.exam_date, R.id.exam_duration,
                                                         R.id.exam_grade, R.id.exam_non, R.id.exam_see },
                                              user_id);
            erListView.setAdapter(erAdapter);
        }
        else
        {
            // After a failure the cached tab list can be the same object as resultList. Adding it
            // to itself would duplicate every row, so the append is skipped and only a redraw is
            // requested.
            if (lst != this.resultList)
                this.resultList.addAll(lst);
            erAdapter.notifyDataSetChanged();
        }

        // Stores the current list under the checked tab, which makes joinList or unjoinList an
        // alias of resultList for later use in onFailure.
        if (exam_examination_joined.isChecked()) {
            joinList = this.resultList;
        }
        if (exam_examination_unjoined.isChecked()) {
            unjoinList = this.resultList;
        }
    }

    private void initView()
    {
        goback = (ImageView) this.findViewById(R.id.goback);
        goback.setOnClickListener(this);

        erListView = (ListView) this.findViewById(R.id.exam_record_listview);
        erListView.setOnItemClickListener(this);

        exam_examination_status = (RadioGroup) this.findViewById(R.id.exam_examination_status);
        exam_examination_status.setOnCheckedChangeListener(this);
        exam_examination_joined = (RadioButton) this.findViewById(R.id.exam_examination_joined);
        exam_examination_unjoined = (RadioButton) this.findViewById(R.id.exam_examination_unjoined);

        mAbPullToRefreshView = (AbPullToRefreshView) this.findViewById(R.id.exam_records_list_refresh);
        mAbPullToRefreshView.setOnHeaderRefreshListener(this);
        mAbPullToRefreshView.setOnFooterLoadListener(this);

        loadingTextView = (TextView) findViewById(R.id.exam_records_loading);
        loadingTextView.setVisibility(View.GONE);
    }

    @Override
    public void onClick(View v)
    {
        switch (v.getId())
        {
            case R.id.goback:
                finish();
                break;
            default:
                break;
        }
    }

    /**
     * 下拉刷新
     */
    @Override
    public void onHeaderRefresh(AbPullToRefreshView view)
    {
        // Pull-down always reloads page 1 of the checked tab.
        this.currentPage = 1;

        String requestUrl = "";
        // The request path follows whichever tab button is checked.
        if (exam_examination_joined.isChecked()) {
            requestUrl = joinedURL;
        }
        if (exam_examination_unjoined.isChecked()) {
            requestUrl = unjoinedURL;
        }

        initData(currentPage, requestUrl);
    }

    /**
     * 上拉加载
     */
    @Override
    public void onFooterLoad(AbPullToRefreshView view)
    {
        // The page number is raised before the request, and initData's guard then compares it with
        // pageCount.
        this.currentPage++;

        String requestUrl = "";
        if (exam_examination_joined.isChecked()) {
            requestUrl = joinedURL;
        }
        if (exam_examination_unjoined.isChecked()) {
            requestUrl = unjoinedURL;
        }

        initData(currentPage, requestUrl);
    }


    @Override
    public void onCheckedChanged(RadioGroup group, int checkedId)
    {
        // Switching tabs starts again at page 1, which rebuilds the adapter with the new tab's
        // rows.
        this.currentPage = 1;

        if (checkedId == exam_examination_joined.getId())
        {
            initData(currentPage, joinedURL);
        }
        if (checkedId == exam_examination_unjoined.getId())
        {
            initData(currentPage, unjoinedURL);
        }
    }

    @Override
    public void onItemClick(AdapterView<?> parent, View view, int position, long id)
    {
        // position indexes resultList directly; this matches the adapter because both use the same
        // list object.
        if(resultList!=null && resultList.size()>0)
        {
            Exam exam = resultList.get(position);
            // Only exams whose exam_status_ is "2" open the result screen; taps on any other exam
            // are ignored.
            if(exam!=null && exam.getExam_status_()!=null &&exam.getExam_status_().equals("2"))
            {
                // The extra keys set here must match the keys that ExamExaminationResultActivity
                // reads in its initData.
                Intent intent = new Intent(ExamExaminationRecordActivity.this, ExamExaminationResultActivity.class);

                intent.putExtra("id", exam.getKs00101());// 试卷ID
                intent.putExtra("exam_score", exam.getScore());// 得分
                intent.putExtra("exam_rank", exam.getRank());// 名次
                intent.putExtra("exam_name", exam.getKs00102());// 考试名称
                intent.putExtra("exam_use_time", exam.getExam_use_time());// 考试用时
                intent.putExtra("exam_count", exam.getSt_count_());// 考试题数
                intent.putExtra("exam_is_pass", exam.getIs_pass());// 是否及格
                intent.putExtra("share_allow", exam.getKs00118());// 允许分享?
                intent.putExtra("exam_view", exam.getKs00103());// 查看试卷权限
                intent.putExtra("user_id", user_id);
                startActivity(intent);
            }
        }
    }
}
