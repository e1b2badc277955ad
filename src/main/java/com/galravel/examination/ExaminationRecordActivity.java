/*
 * Shows the user's exam records in two tabs, joined and not joined, with pull-to-refresh and paged
 * loading. initData requests one page for the checked tab's path and passes the rows to
 * initExamRecordListAdapter, which rebinds the list on page 1 and appends on later pages. The
 * loaded list is also kept as joinList or unjoinList, so that a failed request can redisplay it.
 * currentPage and pageCount, shared by the refresh, footer and tab handlers, decide when loading
 * stops. Tapping a record whose status is "2" opens its result screen.
 */
package com.galravel.examination;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.view.Window;
import android.widget.AdapterView;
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
import com.galravel.exam.activity.ExamExaminationResultActivity;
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

/**
 * 考试记录 <br>
 */
public class ExaminationRecordActivity extends Activity implements View.OnClickListener,
        AbPullToRefreshView.OnHeaderRefreshListener, AbPullToRefreshView.OnFooterLoadListener,
        RadioGroup.OnCheckedChangeListener, AdapterView.OnItemClickListener {
    private ListView erListView;
    private ExamResultAdapter erAdapter;
    /**
     * The list bound to the adapter; joinList and unjoinList are assigned this same object, not
     * copies, after each load.
     */
    private List<Exam> resultList = new ArrayList<>();
    private List<Exam> joinList = new ArrayList<>();
    private List<Exam> unjoinList = new ArrayList<>();
    private AbHttpUtil mAbHttpUtil = null;
    private ImageView goback;
    private AbPullToRefreshView mAbPullToRefreshView = null;
    private TextView loadingTextView;
    /**
     * Pages start at 1; pageCount comes from the last successful response and stays 0 until then.
     */
    private int currentPage = 1, pageCount = 0;
    private User userBean = new User();
    private String user_id = "";
    //已参加考试URL
    private String joinedURL = "/exam/exam_queryOverExamList";
    //未参加考试URL
    private String unjoinedURL = "/exam/exam_queryNoJoinExamList";
    private RadioGroup exam_examination_status;
    private RadioButton exam_examination_joined, exam_examination_unjoined;

    /**
     * 创建View
     */
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        requestWindowFeature(Window.FEATURE_NO_TITLE);
        setContentView(R.layout.exam_examination_record);
        // Views must exist before initData, because its callbacks update them; user_id must be
        // read before the first request uses it.
        initView();
        userBean = ((GlobalApplication) getApplication()).getUserBean();
        if (userBean != null) {
            user_id = userBean.getId();
        }
        // The first load uses the joined-exams path.
        initData(currentPage, joinedURL);
    }

    /**
     * 处理函数
     *
     * @param pageNow      : 页码
     * @param requestParam : 请求地址
     */
    private void initData(int pageNow, String requestParam) {
        // Callers always pass currentPage as pageNow, so the guard checks the same value. For
        // example, with pageCount 3 a footer load that raised currentPage to 4 ends here with a
        // toast and no request; page 1 always goes through.
        if (currentPage > pageCount && currentPage != 1) {
            AbToastUtil.showToast(ExaminationRecordActivity.this, "没有更多了");
            mAbPullToRefreshView.onFooterLoadFinish();
            return;
        }
        if (mAbHttpUtil == null) {
            mAbHttpUtil = AbHttpUtil.getInstance(this);
        }
        // Requests time out after 20000 ms.
        mAbHttpUtil.setTimeout(20000);
        AbRequestParams params = new AbRequestParams();
        params.put("user_id", user_id);
        params.put("pageNow", pageNow + "");
        final String url = "https://app-server.example:17000/v3" + requestParam;
        mAbHttpUtil.get(url, params, new AbStringHttpResponseListener() {
            @Override
            public void onSuccess(int statusCode, String content) {
                loadingTextView.setVisibility(View.GONE);
                if (OnSucessParamTool.onSucessResult(ExaminationRecordActivity.this, content)) {
                    ExamListBean examListJson = GsonUtils.fromJson(content, ExamListBean.class);
                    if (examListJson != null) {
                        // Updated on every success, so the guard above uses the latest total.
                        pageCount = examListJson.getPageCount();
                        List<Exam> listTemp = examListJson.getRows();
                        // An empty later page leaves the current list unchanged; only an empty
                        // page 1 replaces it with the empty-state text.
                        if (listTemp != null && listTemp.size() > 0) {
                            loadingTextView.setVisibility(View.GONE);
                            erListView.setVisibility(View.VISIBLE);
                            initExamRecordListAdapter(pageNow, listTemp);
                        } else if (pageNow == 1) {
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
                // pageNow decides which indicator to stop: page 1 came from a refresh or a tab
                // switch, and later pages came from the footer.
                if (pageNow == 1) {
                    //刷新
                    mAbPullToRefreshView.onHeaderRefreshFinish();
                } else {
                    //加载更多
                    mAbPullToRefreshView.onFooterLoadFinish();
                }
            }

            @Override
            public void onFailure(int statusCode, String content,
                                  Throwable error) {
                AbToastUtil.showToast(ExaminationRecordActivity.this, error.getMessage());
                // Rolls back the page count so the next footer load retries the same page; for
                // example, a failure on page 3 sets currentPage to 2, and the next pull asks for 3
                // again.
                if (pageNow != 1 && currentPage == pageNow) {
                    currentPage--;
                }
                loadingTextView.setVisibility(View.GONE);
                mAbPullToRefreshView.onHeaderRefreshFinish();
                loadingTextView.setVisibility(View.GONE);
                // On failure the last list for the checked tab is shown again; for pages after the
                // first, that list is usually resultList itself, which the identity check in
                // initExamRecordListAdapter keeps from being appended to itself.
                if (exam_examination_joined.isChecked()) {
                    if (joinList != null && joinList.size() > 0) {
                        erListView.setVisibility(View.VISIBLE);
                    }
                    initExamRecordListAdapter(pageNow, joinList);
                }
                if (exam_examination_unjoined.isChecked()) {
                    if (unjoinList != null && unjoinList.size() > 0) {
                        erListView.setVisibility(View.VISIBLE);
                    }
                    initExamRecordListAdapter(pageNow, unjoinList);
                }
            }
        });
    }

    /**
     * 初始化列表信息
     *
     * @param pageNow  ： 页码
     * @param listTemp ： 列表内容信息
     */
    protected void initExamRecordListAdapter(int pageNow, List<Exam> listTemp) {
        // Page 1 replaces the list and creates a new adapter, with null treated as empty; later
        // pages append to resultList and only notify the existing adapter.
        if (pageNow == 1) {
            resultList = listTemp;
            if (resultList == null) {
                resultList = new ArrayList<>();
            }
            erAdapter = new ExamResultAdapter(ExaminationRecordActivity.this,
                    R.layout.exam_examination_record_item, resultList, new int[]{R.id.exam_name,
                    R.id.exam_date, R.id.exam_duration, R.id.exam_grade, R.id.exam_non, R.id.exam_see}, user_id);
            erListView.setAdapter(erAdapter);
        } else {
            // Guards the failure path, which passes the cached list back: appending resultList to
            // itself would duplicate every row.
            if (listTemp != resultList) {
                resultList.addAll(listTemp);
            }
            erAdapter.notifyDataSetChanged();
        }
        // Remembers the list under the checked tab so the failure path can redisplay it.
        if (exam_examination_joined.isChecked()) {
            joinList = resultList;
        }
        if (exam_examination_unjoined.isChecked()) {
            unjoinList = resultList;
        }
    }

    /**
     * view的初始化
     */
    private void initView() {
        goback = (ImageView) findViewById(R.id.goback);
        goback.setOnClickListener(this);
        erListView = (ListView) findViewById(R.id.exam_record_listview);
        erListView.setOnItemClickListener(this);
        exam_examination_status = (RadioGroup) findViewById(R.id.exam_examination_status);
        exam_examination_status.setOnCheckedChangeListener(this);
        exam_examination_joined = (RadioButton) findViewById(R.id.exam_examination_joined);
        exam_examination_unjoined = (RadioButton) findViewById(R.id.exam_examination_unjoined);
        mAbPullToRefreshView = (AbPullToRefreshView) findViewById(R.id.exam_records_list_refresh);
        mAbPullToRefreshView.setOnHeaderRefreshListener(this);
        mAbPullToRefreshView.setOnFooterLoadListener(this);
        loadingTextView = (TextView) findViewById(R.id.exam_records_loading);
        loadingTextView.setVisibility(View.GONE);
    }

    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.goback:
                finish();
                break;
            default:
                break;
        }

    }

    /**
     * 刷新加载回调接口
     */
    @Override
    public void onHeaderRefresh(AbPullToRefreshView view) {
        // Resets paging and reloads page 1 for whichever tab is checked; with neither checked, the
        // path is empty.
        currentPage = 1;
        String urlTemp = "";
        if (exam_examination_joined.isChecked()) {
            urlTemp = joinedURL;
        }
        if (exam_examination_unjoined.isChecked()) {
            urlTemp = unjoinedURL;
        }
        initData(currentPage, urlTemp);
    }

    /**
     * 加载更多回调接口
     */
    @Override
    public void onFooterLoad(AbPullToRefreshView view) {
        // The page is raised before the request, and initData may then refuse it once past
        // pageCount.
        currentPage++;
        String urlTemp = "";
        if (exam_examination_joined.isChecked()) {
            urlTemp = joinedURL;
        }
        if (exam_examination_unjoined.isChecked()) {
            urlTemp = unjoinedURL;
        }
        initData(currentPage, urlTemp);
    }

    @Override
    public void onCheckedChanged(RadioGroup group, int checkedId) {
        // Switching tabs always restarts from page 1, so the new tab's first page replaces the
        // list.
        currentPage = 1;
        if (checkedId == exam_examination_joined.getId()) {
            initData(currentPage, joinedURL);
        }
        if (checkedId == exam_examination_unjoined.getId()) {
            initData(currentPage, unjoinedURL);
        }
    }

    @Override
    public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
        // position indexes resultList, the list the adapter shows; only records with status "2"
        // open ExamExaminationResultActivity, and taps on other records do nothing.
        if (resultList != null && resultList.size() > 0) {
            Exam exam = resultList.get(position);
            if (exam != null && exam.getExam_status_() != null) {
                if (exam.getExam_status_().equals("2")) {
                    Intent i = new Intent(this,
                            ExamExaminationResultActivity.class);
                    i.putExtra("id", exam.getKs00101());
                    i.putExtra("exam_score", exam.getScore());
                    i.putExtra("exam_rank", exam.getRank());
                    i.putExtra("exam_name", exam.getKs00102());
                    i.putExtra("exam_use_time", exam.getExam_use_time());
                    i.putExtra("exam_count", exam.getSt_count_());
                    i.putExtra("exam_is_pass", exam.getIs_pass());
                    i.putExtra("share_allow", exam.getKs00118());
                    i.putExtra("exam_view", exam.getKs00103());
                    i.putExtra("user_id", user_id);
                    startActivity(i);
                }
            }
        }
    }
}
