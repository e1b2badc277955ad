/*
 * Shows a paged exam list in a pull-to-refresh RecyclerView and offers buttons to create an exam,
 * scan a code, open exam records or go back. The first load comes from onResume, and the
 * header-refresh and footer-load callbacks also call getList, which requests one page over HTTP.
 * The mPageNew field tracks the page last asked for, and pageCount stores the total page count
 * from the latest successful response, which limits later footer loads. Page 1 replaces the
 * adapter data and later pages append to it. Tapping an item opens the exam introduction with that
 * exam's id.
 */
package com.galravel.examine.activity;

import android.Manifest;
import android.app.Dialog;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.os.Bundle;
import android.view.Gravity;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;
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

@ContentView(R.layout.independent_examine_activity)
public class IndependentExamineActivity
        extends BaseExamActivity
        implements AbPullToRefreshView.OnHeaderRefreshListener, AbPullToRefreshView.OnFooterLoadListener {

    @BindView(R.id.sm)
    TextView mSm;

    @BindView(R.id.create_exam_tv)
    TextView mCreateExamTv;

    @BindView(R.id.recycler_view)
    RecyclerView mRecyclerView;

    @BindView(R.id.tv_zwsj)
    TextView tv_zwsj;

    @BindView(R.id.qc_test_tv)
    TextView mQcTestTv;

    @BindView(R.id.goback)
    ImageView mGoback;

    @BindView(R.id.e_examination_record)
    TextView mEExaminationRecord;

    @BindView(R.id.exam_list_score_id)
    AbPullToRefreshView mAbPullToRefreshView;

    /**
     * Created once with the activity, so refreshes and page loads all fill the same adapter that
     * initView attaches to the RecyclerView.
     */
    private IndependentExamineAdapter mAdapter = new IndependentExamineAdapter();
    private Dialog topdialog;
    /**
     * Starts at 1. It is reset to 1 by onResume and header refresh, advanced by onFooterLoad, and
     * rolled back by onFailure.
     */
    private int mPageNew = 1;//当前页



    private AbHttpUtil mAbHttpUtil;

    private GlobalApplication application;

    /**
     * Stays 0 until the first successful response arrives, so before that only page 1 can be
     * requested.
     */
    private int pageCount;

    @Override
    protected void initView(Bundle savedInstanceState) {
        mAbHttpUtil = AbHttpUtil.getInstance(this);
        application = (GlobalApplication) mContext.getApplicationContext();
        mRecyclerView.setLayoutManager(new LinearLayoutManager(this));
        mRecyclerView.setAdapter(mAdapter);
        mAdapter.setOnFastItemClickListener(new FastBaseAdapter.onFastItemClickListener() {
            @Override
            public void onItemClick(int viewId, int position) {
                // The position comes from the adapter, so the item is read from the rows currently
                // loaded. Its getKs00101 value is passed as "exam_id".
                Exam item = mAdapter.getItem(position);
                Bundle bundle = new Bundle();
                bundle.putString("exam_id",item.getKs00101());
                startNewActivity(ExamIntroduceActivity.class,bundle);
            }
        });
        //下拉刷新，上拉加载
        mAbPullToRefreshView.setOnFooterLoadListener(this);
        // Load-more must be enabled before footer loads reach onFooterLoad. Header refresh is
        // wired separately on the next line.
        mAbPullToRefreshView.setLoadMoreEnable(true);
        mAbPullToRefreshView.setOnHeaderRefreshListener(this);
        mAbPullToRefreshView.getHeaderView().setHeaderProgressBarDrawable(getResources().getDrawable(R.drawable.progress_circular));
    }

    /**
     * The parameter shadows the field of the same name. Callbacks below use the parameter as the
     * page this request is for, and they reach the field through IndependentExamineActivity.this.
     */
    private void getList(final int mPageNew) {
        // Page 1 always goes through. A later page goes through only if it does not exceed the
        // last known count. For example, with pageCount 3, a request for page 4 shows the toast,
        // closes the footer spinner and sends nothing.
        if (mPageNew > pageCount && mPageNew != 1) {
            AbToastUtil.showToast(mContext,"没有更多了");
            mAbPullToRefreshView.onFooterLoadFinish();
            return;
        }

        // The util is normally set in initView. This null check covers a call that arrives before
        // that has happened.
        if (mAbHttpUtil == null) {
            mAbHttpUtil = AbHttpUtil.getInstance(this);
        }
        mAbHttpUtil.setTimeout(20000);

        // Assumes a logged-in user bean is present on the application. The user id and page number
        // are the only query parameters.
        String userId = application.getUserBean().getId();

        AbRequestParams abParams = new AbRequestParams();
        abParams.put("pageNow", "" + mPageNew);
        abParams.put("user_id", userId);

        mAbHttpUtil.get("https://api.example:17000/v3/exam/exam_queryExamList", abParams, new AbStringHttpResponseListener() {

            @Override
            public void onStart() {
            }

            @Override
            public void onFinish() {
                // Closes whichever spinner started this request: the header spinner for page 1,
                // the footer spinner otherwise.
                if (mPageNew == 1)
                    mAbPullToRefreshView.onHeaderRefreshFinish();
                else
                    mAbPullToRefreshView.onFooterLoadFinish();
            }

            @Override
            public void onSuccess(int statusCode, String content) {
                boolean successCode = OnSucessParamTool.onSucessResult(IndependentExamineActivity.this, content);
                ViseLog.e(successCode);

                // When OnSucessParamTool rejects the body, nothing is parsed, and the list and
                // pageCount keep their previous values.
                if (!successCode) return;

                ExamListBean examListBean = GsonUtils.fromJson(content, ExamListBean.class);
                ViseLog.e(examListBean);
                if (examListBean == null) return;

                // Every accepted response overwrites pageCount, and the next getList checks
                // against it.
                pageCount = examListBean.getPageCount();

                List<Exam> rows = examListBean.getRows();
                // A null or empty first page hides the list and shows the empty-state text; an
                // empty later page leaves the loaded rows in place.
                if (!CollectionUtils.isNullOrEmpty(rows)) {
                    mRecyclerView.setVisibility(View.VISIBLE);
                    tv_zwsj.setVisibility(View.GONE);

                    if (mPageNew == 1) {
                        mAdapter.setDataFirst(rows);
                    } else {
                        mAdapter.addDatas(rows);
                    }
                } else if (mPageNew == 1) {
                    mRecyclerView.setVisibility(View.GONE);
                    tv_zwsj.setVisibility(View.VISIBLE);
                }

            }

            @Override
            public void onFailure(int statusCode, String content, Throwable error) {
                AbToastUtil.showToast(IndependentExamineActivity.this, error.getMessage());
                // Rolls the field back only when it still names the failed page, so a refresh that
                // reset it to 1 in the meantime is not undone. For example, if page 3 fails while
                // the field is 3, the field drops to 2 and the next footer load asks for page 3
                // again.
                if (mPageNew != 1 && IndependentExamineActivity.this.mPageNew == mPageNew) {
                    IndependentExamineActivity.this.mPageNew--;
                }
                mAbPullToRefreshView.onHeaderRefreshFinish();
            }
        });
    }

    @OnClick({R.id.create_exam_tv, R.id.qc_test_tv, R.id.goback,R.id.e_examination_record})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.create_exam_tv:
                startNewActivity(CreateExamineActivity.class);
                break;
            case R.id.qc_test_tv:
                // Without camera permission, the explanation dialog is shown above the system
                // request and the scanner is not opened. The user must tap again once permission
                // is granted.
                if (!(ContextCompat.checkSelfPermission(getApplicationContext(), Manifest.permission.CAMERA) == PackageManager.PERMISSION_GRANTED)) {
                    showTopDialog();
                    ActivityCompat.requestPermissions(IndependentExamineActivity.this, new String[]{Manifest.permission.CAMERA}, 100);
                    break;
                }
                //跳转扫码页面
                Intent intent = new Intent(this, TrainClassSweepActivity.class);
                intent.putExtra("name", "99");
                startActivity(intent);

                break;
            case R.id.goback:
                finish();
                break;
            case R.id.e_examination_record:
                startNewActivity(ExamExaminationRecordActivity.class);
                break;
        }
    }

    /**
     * 相机权限说明弹框
     */
    private void showTopDialog() {
        // Builds a new dialog on each call and replaces the earlier reference. onResume dismisses
        // only the latest one.
        topdialog = new Dialog(this);
        topdialog.requestWindowFeature(Window.FEATURE_NO_TITLE);
        topdialog.setCancelable(true);
        topdialog.setCanceledOnTouchOutside(true);
        topdialog.setContentView(R.layout.dialog_top);
        //window配置
        WindowManager.LayoutParams params = new WindowManager.LayoutParams();
        Window window = topdialog.getWindow();
        if (window != null) {
            params.copyFrom(window.getAttributes());
            // Full width and wrap-content height with top gravity make the explanation appear as a
            // banner at the top of the screen.
            params.width = WindowManager.LayoutParams.MATCH_PARENT;
            params.height = WindowManager.LayoutParams.WRAP_CONTENT;

            params.gravity = Gravity.TOP;
            window.setAttributes(params);
        }
        TextView tv_title = topdialog.findViewById(R.id.update_title);
        tv_title.setText("相机、相册权限使用说明:");
        TextView tv_massage = topdialog.findViewById(R.id.update_message);
        tv_massage.setText("用于相机扫码及相册选取图片扫码报名考试");
        topdialog.show();

    }

    /**
     * 上拉加载更多
     */
    @Override
    public void onFooterLoad(AbPullToRefreshView view) {
        // Pre-increment moves the field to the next page before the request is sent, and onFailure
        // undoes it if that page fails.
        getList(++mPageNew);
    }

    /**
     * 下拉刷新
     */
    @Override
    public void onHeaderRefresh(AbPullToRefreshView view) {
        // Resetting to 1 makes the response replace the adapter contents and close the header
        // spinner.
        mPageNew = 1;
        getList(mPageNew);
    }

    @Override
    protected void onResume() {
        super.onResume();
        // Reloads page 1 every time the screen resumes, so the list is refreshed after returning
        // from any screen this one opens. It also closes the permission explanation once the
        // system permission prompt returns.
        mPageNew = 1;
        getList(mPageNew);
        if(topdialog!=null){
            topdialog.dismiss();
        }
    }
}
