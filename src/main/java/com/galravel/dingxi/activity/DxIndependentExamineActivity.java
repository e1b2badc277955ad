/*
 * Shows the current user's exam list in a pull-to-refresh RecyclerView, fetched page by page from
 * a remote endpoint, and routes toolbar taps to scanning, exam records and exam creation. initView
 * wires the adapter, row clicks and refresh listeners; onResume, onHeaderRefresh and onFooterLoad
 * all call getList with the page number held in mPageNew. getList's callbacks decide whether a
 * response replaces or extends the adapter data, switch between the list and tv_zwsj, and end
 * whichever refresh indicator matches the requested page. The first page is requested again on
 * every resume, so coming back from another screen reloads the list.
 */
package com.galravel.dingxi.activity;

import android.Manifest;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.os.Bundle;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.core.app.ActivityCompat;
import androidx.core.content.ContextCompat;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.OnClick;

import com.ab.http.AbHttpUtil;
import com.ab.http.AbRequestParams;
import com.ab.http.AbStringHttpResponseListener;
import com.ab.util.AbToastUtil;
import com.ab.view.pullview.AbPullToRefreshView;
import com.galravel.base.BaseExamActivity;
import com.galravel.base.ContentView;
import com.galravel.base.FastBaseAdapter;
import com.galravel.exam.activity.ExamExaminationRecordActivity;
import com.galravel.exam.activity.ExamIntroduceActivity;
import com.galravel.exam.bean.Exam;
import com.galravel.exam.bean.ExamListBean;
import com.galravel.examine.adapter.IndependentExamineAdapter;
import com.galravel.examine.utils.CollectionUtils;
import com.galravel.learningapp.R;
import com.galravel.learningapp.activity.trainclass.activity.TrainClassSweepActivity;
import com.galravel.learningapp.global.GlobalApplication;
import com.galravel.learningapp.support.utils.GsonUtils;
import com.galravel.tools.OnSucessParamTool;
import com.vise.log.ViseLog;

import java.util.List;

@ContentView(R.layout.activity_dx_independent_examine)
public class DxIndependentExamineActivity extends BaseExamActivity implements AbPullToRefreshView.OnHeaderRefreshListener, AbPullToRefreshView.OnFooterLoadListener {


    @BindView(R.id.goback)
    ImageView mGoback;
    @BindView(R.id.qc_test_tv)
    TextView mQcTestTv;
    @BindView(R.id.e_examination_record)
    TextView mEExaminationRecord;
    @BindView(R.id.create_exam_tv)
    TextView mCreateExamTv;
    @BindView(R.id.recycler_view)
    RecyclerView mRecyclerView;
    @BindView(R.id.exam_list_score_id)
    AbPullToRefreshView mAbPullToRefreshView;
    @BindView(R.id.sm)
    TextView mSm;
    @BindView(R.id.tv_zwsj)
    TextView tv_zwsj;
    private IndependentExamineAdapter mAdapter = new IndependentExamineAdapter();
    /**
     * Page most recently requested; 1 is the first page, whose rows replace the adapter contents
     * instead of being appended.
     */
    private int mPageNew = 1;
    private AbHttpUtil mAbHttpUtil;
    private GlobalApplication application;

    @Override
    protected void initView(Bundle savedInstanceState) {
        // Created here once; getList creates it again if it is still null when a request starts.
        mAbHttpUtil=AbHttpUtil.getInstance(this);
        application = (GlobalApplication) mContext.getApplicationContext();
        mRecyclerView.setLayoutManager(new LinearLayoutManager(this));
        mRecyclerView.setAdapter(mAdapter);
        // Tapping a row opens the exam introduction for that row's Exam, passing its getKs00101()
        // value under the key "exam_id".
        mAdapter.setOnFastItemClickListener(new FastBaseAdapter.onFastItemClickListener() {
            @Override
            public void onItemClick(int parentPosition, int currentPosition) {
                Exam exam= mAdapter.getItem(currentPosition);
                Bundle bundle=new Bundle();
                bundle.putString("exam_id",exam.getKs00101());
                startNewActivity(ExamIntroduceActivity.class,bundle);
            }
        });

        mAbPullToRefreshView.setOnFooterLoadListener(this);
        mAbPullToRefreshView.setLoadMoreEnable(false);
        mAbPullToRefreshView.setOnHeaderRefreshListener(this);
        mAbPullToRefreshView.getHeaderView().setHeaderProgressBarDrawable(getResources().getDrawable(R.drawable.progress_circular));
    }

    /**
     * Requests one page of exams for the logged-in user. pageNew is final, so every callback
     * compares against the page this request asked for, not the shared mPageNew, which a later
     * refresh or footer load may already have changed.
     */
    private void getList(final int pageNew) {
        if (mAbHttpUtil == null) {
            mAbHttpUtil = AbHttpUtil.getInstance(this);
        }
        // The timeout is applied again on every request, before the GET is sent.
        mAbHttpUtil.setTimeout(20000);
        String userId = application.getUserBean().getId();
        AbRequestParams params = new AbRequestParams();
        params.put("pageNow", pageNew + "");
        params.put("user_id", userId);
        String url = "https://app.learning.example:17000/v3/exam/exam_queryExamList";
        mAbHttpUtil.get(url, params, new AbStringHttpResponseListener() {
            @Override
            public void onSuccess(int statusCode, String content) {
                // The body must pass OnSucessParamTool's check before it is parsed; if it fails,
                // the list and its visibility stay as they were.
                boolean isSucess = OnSucessParamTool.onSucessResult(DxIndependentExamineActivity.this, content);
                ViseLog.e(isSucess);
                if (isSucess) {
                    // A null parse result is ignored as well, leaving the current rows untouched.
                    ExamListBean mExamListEntity = GsonUtils.fromJson(content, ExamListBean.class);
                    ViseLog.e(mExamListEntity);
                    if (mExamListEntity != null) {
                        List<Exam> data = mExamListEntity.getRows();
                        // A null or empty first page hides the RecyclerView and shows tv_zwsj
                        // instead; an empty later page leaves the loaded rows in place.
                        if (!CollectionUtils.isNullOrEmpty(data)) {
                            mRecyclerView.setVisibility(View.VISIBLE);
                            tv_zwsj.setVisibility(View.GONE);
                            // Page 1 (from a resume or a pull refresh) replaces all rows; any
                            // later page is appended after the rows already shown.
                            if (pageNew == 1) {
                                mAdapter.setDataFirst(data);
                            } else {
                                mAdapter.addDatas(data);
                            }
                        }else if (pageNew == 1) {
                            mRecyclerView.setVisibility(View.GONE);
                            tv_zwsj.setVisibility(View.VISIBLE);
                        }
                    }
                }
            }

            @Override
            public void onFinish() {
                // Ends the indicator that matches the request: the header for page 1, the footer
                // for any other page.
                if (pageNew == 1) {
                    //刷新完成
                    mAbPullToRefreshView.onHeaderRefreshFinish();

                } else {
                    //加载完成
                    mAbPullToRefreshView.onFooterLoadFinish();
                }
            }

            @Override
            public void onFailure(int statusCode, String content, Throwable error) {
                AbToastUtil.showToast(DxIndependentExamineActivity.this, error.getMessage());
                // Rolls back the footer's pre-increment, but only if nothing reset the counter
                // meanwhile. Example: on page 2 a footer load sets mPageNew to 3; if that request
                // fails while mPageNew is still 3 it drops back to 2, but if a pull refresh
                // already set it to 1 it stays 1.
                if (pageNew != 1 && mPageNew == pageNew) {
                    mPageNew--;
                }
                mAbPullToRefreshView.onHeaderRefreshFinish();
            }

            @Override
            public void onStart() {

            }
        });
    }

    @OnClick({R.id.goback, R.id.qc_test_tv, R.id.e_examination_record, R.id.create_exam_tv})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.goback:
                finish();
                break;
            case R.id.qc_test_tv:
                // With camera permission granted, the scan screen opens with the "name" extra set
                // to "99"; without it, this tap only requests the permission with request code 100
                // and does not open the scan screen.
                if (ContextCompat.checkSelfPermission(getApplicationContext(), Manifest.permission.CAMERA) == PackageManager.PERMISSION_GRANTED){
                    Intent intent = new Intent(DxIndependentExamineActivity.this, TrainClassSweepActivity.class);
                    intent.putExtra("name", "99");
                    startActivity(intent);

                }else {
                    ActivityCompat.requestPermissions(DxIndependentExamineActivity.this, new String[]{Manifest.permission.CAMERA}, 100);
                }

                break;
            case R.id.e_examination_record:
                startNewActivity(ExamExaminationRecordActivity.class);
                break;
            case R.id.create_exam_tv:
                startNewActivity(DxCreateExamineActivity.class);
                break;
        }
    }

    @Override
    public void onFooterLoad(AbPullToRefreshView view) {
        // Incremented before the request; a failed load steps it back again.
        mPageNew++;
        getList(mPageNew);
    }

    @Override
    public void onHeaderRefresh(AbPullToRefreshView view) {
        // A pull refresh restarts paging from page 1, so the next footer load asks for page 2.
        mPageNew = 1;
        getList(mPageNew);
    }

    @Override
    protected void onResume() {
        super.onResume();
        mPageNew = 1;
        getList(mPageNew);
    }
}
