/*
 * Shows the current user's exam records as a paged, pull-to-refresh list and opens a result screen
 * for finished exams. onCreateView binds the widgets, reads the user id from GlobalApplication and
 * requests page 1. Header refresh resets currentPage to 1 and footer load increments it; both then
 * call initData. initData issues a GET whose callback parses an ExamListBean, stores the server's
 * pageCount and hands the rows to initExamRecordListAdapter. That method rebuilds the adapter on
 * page 1 and appends to it on later pages. resultList is shared between loading and item clicks.
 */
package com.galravel.learningapp.activity.trainclass.fragment;

import android.content.Intent;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AdapterView;
import android.widget.ListView;
import android.widget.TextView;

import androidx.fragment.app.Fragment;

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
 * 班级中考试记录fragment
 *
 *
 * */
public class ExamRecordFragment extends Fragment implements AbPullToRefreshView.OnHeaderRefreshListener,
        AbPullToRefreshView.OnFooterLoadListener, AdapterView.OnItemClickListener{

    /**
     * Rows backing the adapter: replaced on page 1, extended on later pages, and indexed by
     * position on click.
     */
    private List<Exam> resultList = new ArrayList<Exam>();

    private   AbHttpUtil mAbHttpUtil = null;
    /**
     * 下拉刷新控件
     */
    private AbPullToRefreshView mAbPullToRefreshView = null;
    /**
     * Page most recently requested, starting at 1; moved back by one when a later-page request
     * fails.
     */
    private int currentPage = 1;
    /**
     * Total pages from the last parsed response; it stays 0 until one arrives, so only page 1 can
     * load before then.
     */
    private int pageCount = 0;
    private TextView loadingTextView;
    private String user_id = "";
    private User userBean;
    private ListView erListView;

    private ExamResultAdapter erAdapter;

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container,
                             Bundle savedInstanceState) {
        int layoutId = R.layout.trainclass_index_fragment;

        return inflateAndSetupView(inflater, container, savedInstanceState, layoutId);
    }
    private View inflateAndSetupView(LayoutInflater inflater, ViewGroup container,
                                     Bundle savedInstanceState, int layoutId) {

        View view = inflater.inflate(layoutId, container, false);
        // initView must run before initData, because the request callbacks use loadingTextView and
        // the pull-to-refresh view.
        initView(view);

        User tempUserBean = ((GlobalApplication)getActivity().getApplication()).getUserBean();
        this.userBean = tempUserBean;
        if(tempUserBean != null){
            // With no user in GlobalApplication, user_id stays empty and is sent that way.
            this.user_id = tempUserBean.getId();
        }

        initData( currentPage);

        return view ;
    }
    private void initData(final int pageNow){
        //页码超出总页数时不再加载
        if(currentPage > pageCount && currentPage != 1){
            AbToastUtil.showToast(getActivity(), "没有更多了");

            // Ends the footer spinner here because no request is made, so onFinish will not be
            // called.
            mAbPullToRefreshView.onFooterLoadFinish();
            return;
        }

        if(mAbHttpUtil == null){
            mAbHttpUtil = AbHttpUtil.getInstance(getActivity());
        }
        // Sets a 20-second timeout (1000 * 20 ms) before each request.
        mAbHttpUtil.setTimeout(1000 * 20);
        AbRequestParams params = new AbRequestParams();
        params.put("user_id", user_id);
        params.put("pageNow",pageNow+"");
        params.put("type","2");
        // The callbacks capture pageNow, so each response is applied to the page it asked for.
        mAbHttpUtil.get("https://app.example:17000/v3" , params, new AbStringHttpResponseListener(){

            @Override
            public void onSuccess(int statusCode, String content) {

                loadingTextView.setVisibility(View.GONE);
                // Content that OnSucessParamTool rejects leaves the list unchanged; only the
                // loading text is hidden.
                if(OnSucessParamTool.onSucessResult(getActivity(), content)){
                    ExamListBean responseModel = null;
                    responseModel = GsonUtils.fromJson(content, ExamListBean.class);
                    if(responseModel != null){
                        // pageCount is refreshed from every parsed response, so the limit checked
                        // in initData follows the server.
                        pageCount = responseModel.getPageCount();
                        List<Exam> recordList = responseModel.getRows();
                        // An empty page shows the empty message; an empty first page also clears
                        // the rows already shown.
                        if(recordList != null && recordList.size() > 0){
                            loadingTextView.setVisibility(View.GONE);
                            initExamRecordListAdapter(pageNow, recordList);
                        }else{
                            if(pageNow == 1){
                                initExamRecordListAdapter(pageNow, null);
                            }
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

                // Chooses which spinner to stop from the page this request was for.
                if(pageNow==1){
                    mAbPullToRefreshView.onHeaderRefreshFinish();
                }else{
                    mAbPullToRefreshView.onFooterLoadFinish();
                }
            }

            @Override
            public void onFailure(int statusCode, String content, Throwable error) {

                AbToastUtil.showToast(getActivity(), error.getMessage());
                // Moves the counter back only if no newer page was requested meanwhile. For
                // example, a failed page 3 with currentPage still 3 sets it to 2, so the next
                // footer load asks for 3 again.
                if(pageNow > 1 && currentPage == pageNow){
                    currentPage = pageNow - 1;
                }
                loadingTextView.setVisibility(View.GONE);
                // Both spinners are stopped, because this path does not check which gesture
                // started the request.
                mAbPullToRefreshView.onHeaderRefreshFinish();
                mAbPullToRefreshView.onFooterLoadFinish();
                loadingTextView.setVisibility(View.GONE);
            }
        });

    }

    protected void initExamRecordListAdapter(int pageNow, List<Exam> recordList) {

        // Page 1 builds a new adapter; a null list becomes an empty one so that later appends and
        // clicks have a list to work on.
        if(pageNow == 1){
            resultList = recordList;
            if(recordList == null){
                resultList = new ArrayList<Exam>();
            }
            erAdapter = new ExamResultAdapter(getActivity(), R.layout.exam_examination_record_item,
                    resultList, new int[] {R.id.exam_name,R.id.exam_date,R.id.exam_duration,R.id.exam_grade,R.id.exam_non
                    ,R.id.exam_see }, user_id);
            erListView.setAdapter(erAdapter);
        }else{
            // Appending relies on page 1 having created erAdapter; onSuccess passes a list here
            // only when it is non-empty.
            resultList.addAll(recordList);
            erAdapter.notifyDataSetChanged();
        }
    }
    private void initView (View view) {
        erListView = (ListView) view.findViewById(R.id.trainclass_index_list);
        erListView.setOnItemClickListener(this);

        mAbPullToRefreshView = (AbPullToRefreshView) view.findViewById(R.id.trainclass_index_refresh);
        mAbPullToRefreshView.setOnHeaderRefreshListener(this);
        mAbPullToRefreshView.setOnFooterLoadListener(this);

        loadingTextView = (TextView)view.findViewById(R.id.trainclass_list_loading);
        loadingTextView.setVisibility(View.GONE);
    }

    @Override
    public void onHeaderRefresh(AbPullToRefreshView view) {
        // Refresh always restarts at page 1, which initData never blocks.
        currentPage = 1;
        initData(currentPage);

    }

    @Override
    public void onFooterLoad(AbPullToRefreshView view) {
        // Incremented before the request; onFailure undoes the increment if that load fails.
        currentPage ++;
        initData( currentPage);
    }

    @Override
    public void onItemClick(AdapterView<?> parent, View view, int position, long id) {

        // Clicks are ignored while the list is empty.
        if(resultList != null && resultList.size()>0){
            Exam examRecord = resultList.get (position);

            if(examRecord != null){
                // Only records whose exam status is the string "2" open the result screen; clicks
                // on any other record do nothing.
                if (examRecord.getExam_status_() != null && examRecord.getExam_status_().equals("2")){
                    Intent intent = new Intent (getActivity(), ExamExaminationResultActivity.class);
                    /* exam id */
                    intent.putExtra("id", examRecord.getKs00101()) ;
                    /* 试卷成绩 */
                    intent.putExtra("exam_score", examRecord.getScore()) ;
                    /* 排名 */
                    intent.putExtra("exam_rank", examRecord.getRank()) ;
                    intent.putExtra("exam_name", examRecord.getKs00102());
                    /* 答题用时 */
                    intent.putExtra("exam_use_time", examRecord.getExam_use_time());
                    intent.putExtra("exam_count", examRecord.getSt_count_());
                    /* 考试是否通过  */
                    intent.putExtra("exam_is_pass", examRecord.getIs_pass());
                    intent.putExtra("share_allow", examRecord.getKs00118());
                    intent.putExtra("exam_view", examRecord.getKs00103());
                    intent.putExtra("user_id", user_id) ;
                    startActivity(intent);
                }

            }
        }
    }
}
