/*
 * Shows a paged list of exams for the current user, with pull-down refresh and pull-up load-more.
 * The currentPage field holds the page being requested: onResume and header refresh set it to 1,
 * and footer load adds one. Each path calls initExamListData, which sends the page number and user
 * id. A successful reply stores pageCount and hands the rows to initAdapter, which replaces the
 * list for page 1 or appends to it for later pages. A failed load-more moves the counter back, and
 * tapping a row opens that exam's introduction screen.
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
import android.widget.ImageView;
import android.widget.ListView;
import android.widget.TextView;

import com.ab.http.AbHttpUtil;
import com.ab.http.AbRequestParams;
import com.ab.http.AbStringHttpResponseListener;
import com.ab.util.AbToastUtil;
import com.ab.view.pullview.AbPullToRefreshView;
import com.galravel.exam.adapter.ExaminationAdapter;
import com.galravel.exam.bean.Exam;
import com.galravel.exam.bean.ExamListBean;
import com.galravel.learningapp.R;
import com.galravel.learningapp.bean.usesr.User;
import com.galravel.learningapp.global.GlobalApplication;
import com.galravel.learningapp.support.utils.GsonUtils;
import com.galravel.tools.OnSucessParamTool;

import java.util.ArrayList;
import java.util.List;

public class ExamExaminationActivity extends Activity implements
		View.OnClickListener, AdapterView.OnItemClickListener,
		AbPullToRefreshView.OnHeaderRefreshListener,
		AbPullToRefreshView.OnFooterLoadListener {

	private GlobalApplication application;
	private ExaminationAdapter examinationAdapter;
	private TextView e_examination_record,tvnodata;
	private ListView examinationListView;
	private ImageView goback;
	private int currentPage = 1;
	/**
	 * Stays 0 until the first successful reply, so before then only page 1 can pass the limit
	 * check in initExamListData.
	 */
	private int pageCount = 0;
	private List<Exam> examList;
	private AbHttpUtil mAbHttpUtil;// 网络请求util
	private AbPullToRefreshView mAbPullToRefreshView = null;

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		requestWindowFeature(Window.FEATURE_NO_TITLE);
		setContentView(R.layout.exam_examination);
		application = (GlobalApplication) this.getApplication();
		initView();
	}
	@Override
	protected void attachBaseContext(Context newBase) {
		super.attachBaseContext(newBase);
		overrideFontScale(newBase);
	}


	private void overrideFontScale(Context context) {
		if (context == null) {
			return;
		}
		final Configuration configuration = new Configuration(context.getResources().getConfiguration());  //先获取当前配置
		configuration.fontScale = 1.0f;  //修改原始配置
		applyOverrideConfiguration(configuration);  //覆写配置
	}
	@Override
	protected void onResume() {
		// Reloads from page 1 on every resume.
		currentPage = 1;
		initExamListData(currentPage);
		super.onResume();
	}

	@SuppressWarnings("deprecation")
	private void initView() {
		mAbPullToRefreshView = (AbPullToRefreshView) findViewById(R.id.exam_list_score_id);
		mAbPullToRefreshView.setOnFooterLoadListener(this);
		mAbPullToRefreshView.setOnHeaderRefreshListener(this);
		goback = (ImageView) findViewById(R.id.goback);
		tvnodata = (TextView) findViewById(R.id.tv_nodata);
		goback.setOnClickListener(this);
		e_examination_record = (TextView) findViewById(R.id.e_examination_record);
		e_examination_record.setOnClickListener(this);
		// 考试
		examinationListView = (ListView) findViewById(R.id.exam_examination_list_view);
	}

	/**
	 * The to array lists the row view ids passed to ExaminationAdapter. Page 1 builds a new
	 * adapter around this.examList, using an empty list if none was given. Later pages append to
	 * that same list object and notify the adapter, so an adapter from a page-1 load must already
	 * exist.
	 */
	public void initAdapter(List<Exam> examList, int currentPage) {
		int[] to = { R.id.examination_title, R.id.examination_examtype,
				R.id.examination_examtime, R.id.examination_examduration };
		// 显示第一页数据
		if (currentPage == 1) {
			this.examList = examList;
			if (examList == null) {
				this.examList = new ArrayList<Exam>();
			}
			examinationAdapter = new ExaminationAdapter(this,
					R.layout.exam_examination_item, to, this.examList);
			examinationListView.setAdapter(examinationAdapter);
			examinationListView
					.setSelector(getResources().getDrawable(
							R.drawable.gridview_nobg_selector));
			examinationListView.setOnItemClickListener(this);
		}
		// 显示后续数据
		else {
			this.examList.addAll(examList);
			examinationAdapter.notifyDataSetChanged();
		}

	}

	/**
	 * 组装数据
	 */
	private void initExamListData(final int currentPage) {
		User user = application.getUserBean();
		String userId = "";
		if (null != user) {
			userId = user.getId();
		}
		// 已超出总页数
		if (this.currentPage > pageCount && this.currentPage != 1) {
			AbToastUtil.showToast(ExamExaminationActivity.this, "没有更多了");
			mAbPullToRefreshView.onFooterLoadFinish();
			return;
		}
		if (mAbHttpUtil == null) {
			mAbHttpUtil = AbHttpUtil.getInstance(this);
		}
		// The 20000 ms timeout is set again on the shared instance before every request.
		mAbHttpUtil.setTimeout(20000);
		AbRequestParams params = new AbRequestParams();
		params.put("pageNow", currentPage + "");
		params.put("user_id", userId);
		mAbHttpUtil.get("https://app.learning.example:17000/v3/exam/exam_queryExamList", params,
				new AbStringHttpResponseListener() {

					@Override
					public void onFailure(int statusCode, String content,
							Throwable error) {
						AbToastUtil.showToast(ExamExaminationActivity.this,
								error.getMessage());
						// Moves the counter back so the next pull-up asks for the same page again;
						// for example, a failed page 3 sets currentPage to 2, and the next pull-up
						// requests 3.
						if (currentPage > 1) {
							ExamExaminationActivity.this.currentPage = currentPage - 1;
						}
						mAbPullToRefreshView.onHeaderRefreshFinish();
					}

					@Override
					public void onStart() {
					}

					@Override
					public void onFinish() {
						// Stops whichever indicator started the request, using the page number
						// captured for this call.
						if (currentPage == 1) {
							mAbPullToRefreshView.onHeaderRefreshFinish();
						} else {
							mAbPullToRefreshView.onFooterLoadFinish();
						}
					}

					@Override
					public void onSuccess(int statusCode, String content) {
						// Rows are parsed only when OnSucessParamTool accepts the response
						// content.
						boolean success = OnSucessParamTool.onSucessResult(
								ExamExaminationActivity.this, content);
						if (success) {
							ExamListBean resultBean = GsonUtils.fromJson(
									content, ExamListBean.class);
							if (resultBean != null) {
								// Updated from every successful reply, so the limit check follows
								// the latest total the server reports.
								pageCount = resultBean.getPageCount();
								List<Exam> examList = resultBean.getRows();
								// A page with no rows swaps the list for the no-data text instead
								// of adding anything.
								if (examList != null && examList.size() > 0) {
									tvnodata.setVisibility(View.GONE);
									examinationListView.setVisibility(View.VISIBLE);
									initAdapter(examList, currentPage);
								}else {
									examinationListView.setVisibility(View.GONE);
									tvnodata.setVisibility(View.VISIBLE);
								}
							}
						}
					}
				});

	}

	@Override
	public void onClick(View v) {
		switch (v.getId()) {
		case R.id.goback:
			// 返回上一级
			finish();
			break;
		case R.id.e_examination_record:
			// 跳转考试记录列表
			{
				Intent intent2record = new Intent();
				intent2record.setClass(ExamExaminationActivity.this,
						ExamExaminationRecordActivity.class);
				startActivity(intent2record);
			}
			break;

		default:
			break;
		}

	}

	@Override
	public void onFooterLoad(AbPullToRefreshView view) {
		loadMoreTask();
	}

	@Override
	public void onHeaderRefresh(AbPullToRefreshView view) {
		refreshTask();
	}

	private void refreshTask() {
		currentPage = 1;
		initExamListData(currentPage);
	}

	private void loadMoreTask() {
		currentPage = currentPage + 1;
		initExamListData(currentPage);
	}

	@Override
	public void onItemClick(AdapterView<?> parent, View view, int position,
			long id) {
		// The adapter wraps this same examList, so the clicked position is also its index in the
		// list.
		Exam exam = examList.get(position);
		if (exam != null) {
			Intent intent = new Intent();
			// The exam id comes from getKs00101; trainclass_id is sent empty because this list is
			// not opened from a training class.
			intent.putExtra("exam_id", exam.getKs00101());
			intent.putExtra("trainclass_id", "");
			intent.setClass(ExamExaminationActivity.this,
					ExamIntroduceActivity.class);
			startActivity(intent);
		}

	}

}
