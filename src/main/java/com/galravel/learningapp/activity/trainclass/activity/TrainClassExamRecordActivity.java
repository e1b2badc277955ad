/*
 * Shows a training class's finished-exam records for the current user, split into joined and
 * not-joined tabs, with pull-down refresh and pull-up paging. onCreate reads the user id and the
 * "trainclass_id" extra, then initData posts a page request. Its callback hands the records to
 * initExamRecordListAdapter, which replaces the list on page 1 and appends on later pages. Tab
 * changes and pull gestures reset or advance currentPage before calling initData again.
 * resultList, joinList and unjoinList can point at the same list, so the failure path can
 * redisplay the checked tab's last rows.
 */
package com.galravel.learningapp.activity.trainclass.activity;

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
import com.galravel.learningapp.R;
import com.galravel.learningapp.activity.trainclass.bean.TrainClassExamBean;
import com.galravel.learningapp.bean.usesr.User;
import com.galravel.learningapp.global.GlobalApplication;
import com.galravel.learningapp.support.utils.GsonUtils;
import com.galravel.tools.OnSucessParamTool;

import java.util.ArrayList;
import java.util.List;

/*
 * 考试记录
 */
public class TrainClassExamRecordActivity extends Activity implements View.OnClickListener, AbPullToRefreshView.OnHeaderRefreshListener, AbPullToRefreshView.OnFooterLoadListener, RadioGroup.OnCheckedChangeListener, AdapterView.OnItemClickListener{
	private ImageView goback;
	private ListView erListView;
	private ExamResultAdapter erAdapter;
	/**
	 * Rows bound to erAdapter. The page-1 list replaces it and later pages grow it in place, so
	 * item clicks also look exams up here.
	 */
	private List<Exam> resultList = new ArrayList<Exam>();
	
	private RadioButton exam_examination_joined;
	private RadioButton exam_examination_unjoined;
	private RadioGroup exam_examination_status;
	/**
	 * Last list shown under each tab, kept by reference, and used to repopulate the list view when
	 * a request fails.
	 */
	private List<Exam> joinList = new ArrayList<Exam>();
	private List<Exam> unjoinList = new ArrayList<Exam>();
	private AbHttpUtil mAbHttpUtil = null;
	private AbPullToRefreshView mAbPullToRefreshView = null;
	/**
	 * Page being requested, starting at 1. pageCount holds the total from the last non-empty
	 * response and stays 0 until one arrives.
	 */
	private int currentPage = 1;
	private int pageCount = 0;
	private TextView loadingTextView;
	private User userBean = new User();
	private String user_id = "";
	private String classId;
	/**
	 * Sent as the "join" parameter: 1 for the joined tab, 0 for the not-joined tab.
	 */
	private int join;
	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		
		requestWindowFeature(Window.FEATURE_NO_TITLE);
		setContentView(R.layout.exam_examination_record);
		
		initView();
		
		// The field starts as an empty User but is replaced here. When the application has no
		// user, user_id stays empty and the request still goes out with an empty userId.
		User userBean = ((GlobalApplication) getApplication()).getUserBean();
		this.userBean = userBean;
		if (null != this.userBean) {
			user_id = this.userBean.getId();
		}

		join = 1;//加载已参加
		Intent intent = getIntent();
		classId = intent.getStringExtra("trainclass_id");
		// currentPage is 1 here, so initData skips its no-more-pages check.
		initData(currentPage);
	}
	
	/**
	 * 请求考试记录数据
	 * @param pageNow
	 */
	private void initData(final int pageNow) {
		// Stops paging past the end. For example, with pageCount 3, a pull-up from page 3 makes
		// currentPage 4, so a toast is shown and the footer spinner closed without a request. Page
		// 1 always goes through, even while pageCount is still 0.
		if (currentPage > pageCount && currentPage != 1) {
			AbToastUtil.showToast(this, "没有更多了");
			mAbPullToRefreshView.onFooterLoadFinish();
			return;
		}
		if (mAbHttpUtil == null) {
			mAbHttpUtil = AbHttpUtil.getInstance(this);
		}
		
		mAbHttpUtil.setTimeout(20000);
		
		AbRequestParams params = new AbRequestParams();
		params.put("userId", this.user_id);
		params.put("classId", this.classId);
		params.put("pageNow", ""+pageNow);
		params.put("join", ""+join);
		
		mAbHttpUtil.post("https://app.learning.example:17300/scTrainApiV3/planexam/getEndExamListByClassId", params,
				new AbStringHttpResponseListener() {

					@Override
					public void onStart() {
						loadingTextView.setVisibility(View.VISIBLE);
						loadingTextView.setText("正在努力加载中，请稍后");
					}


					@Override
					public void onFinish() {
						// Closes whichever spinner started this request: the header for page 1,
						// the footer for later pages.
						if (pageNow == 1) {
							mAbPullToRefreshView.onHeaderRefreshFinish();
						} else {
							mAbPullToRefreshView.onFooterLoadFinish();
						}
					}


					@Override
					public void onSuccess(int statusCode, String content) {
						loadingTextView.setVisibility(View.GONE);
						// OnSucessParamTool decides whether the body counts as a success. When it
						// returns false, nothing in this callback touches the list.
						boolean success = OnSucessParamTool.onSucessResult(
								TrainClassExamRecordActivity.this, content);
						if (success) {
							TrainClassExamBean bean = GsonUtils.fromJson(content,
									TrainClassExamBean.class);
							if (bean != null) {
								if (null != bean.getData()) {
									if (null != bean.getData().getRecords()
											&& bean.getData().getRecords().size() > 0) {
										// pageCount is only refreshed by a non-empty page, so the
										// end-of-list check in initData uses the last known total.
										pageCount = bean.getData().getPages();
										List<Exam> examRecords = bean
												.getData().getRecords();
										if (null != examRecords
												&& examRecords.size() > 0) {
											loadingTextView.setVisibility(View.GONE);
											erListView.setVisibility(View.VISIBLE);
											initExamRecordListAdapter(pageNow, examRecords);
										} else {
											erListView.setVisibility(View.INVISIBLE);
											loadingTextView.setText("暂无相关内容");
											loadingTextView.setVisibility(View.VISIBLE);
										}
									} else {
										// An empty first page gives the adapter a new empty list,
										// so the list is emptied rather than left showing old rows.
										if (pageNow == 1) {
											initExamRecordListAdapter(pageNow, new ArrayList<Exam>());
										}
										erListView.setVisibility(View.INVISIBLE);
										loadingTextView.setText("暂无相关内容");
										loadingTextView.setVisibility(View.VISIBLE);
									}
								}else{
									erListView.setVisibility(View.INVISIBLE);
									loadingTextView.setText("暂无相关内容");
									loadingTextView.setVisibility(View.VISIBLE);
								}
							}
						}
					}

					@Override
					public void onFailure(int statusCode, String content,
							Throwable error) {
						AbToastUtil.showToast(TrainClassExamRecordActivity.this, error.getMessage());
						loadingTextView.setVisibility(View.GONE);
						mAbPullToRefreshView.onHeaderRefreshFinish();
						loadingTextView.setVisibility(View.GONE);
						// Rolls back the counter after a failed pull-up, so a failed page 3 sets
						// currentPage to 2 and the next pull-up asks for page 3 again. The
						// comparison with currentPage leaves it alone if a newer request already
						// moved it.
						if (pageNow > 1 && currentPage == pageNow) {
							currentPage = pageNow - 1;
						}
						// Redraws the checked tab from its cached list. On page 1 this rebuilds
						// the adapter on that list. When the cache is resultList itself, as after
						// paging within one tab, the rows are only redrawn.
						if (exam_examination_joined.isChecked()) {
							if (null != joinList && joinList.size() > 0) {
								erListView.setVisibility(View.VISIBLE);
							}
							initExamRecordListAdapter(pageNow, joinList);
						}
						if (exam_examination_unjoined.isChecked()) {
							if (null != unjoinList && unjoinList.size() > 0) {
								erListView.setVisibility(View.VISIBLE);
							}
							initExamRecordListAdapter(pageNow, unjoinList);
						}
					}
				});
	}
	/**
	 * 考试记录数据处理
	 */
	protected void initExamRecordListAdapter(final int pageNow,
			List<Exam> examRecords) {
		// Page 1 makes a fresh adapter over the given list object itself, so later appends through
		// resultList show up after notifyDataSetChanged.
		if (pageNow == 1) {
			resultList = examRecords;
			if (resultList == null) {
				resultList = new ArrayList<Exam>();
			}
			erAdapter = new ExamResultAdapter(this,
					R.layout.exam_examination_record_item, resultList,
					new int[] { R.id.exam_name, R.id.exam_date,
							R.id.exam_duration, R.id.exam_grade,
							R.id.exam_non, R.id.exam_see }, user_id);
			erListView.setAdapter(erAdapter);
		}else{
			// Skips the append when the caller passes resultList itself, as the failure path can.
			// addAll of a list onto itself would duplicate every row.
			if (examRecords != resultList) {
				resultList.addAll(examRecords);
			}
			erAdapter.notifyDataSetChanged();
		}
		// Stores the current rows as the checked tab's cache. The tab list shares its reference
		// with resultList, so later appends reach it too.
		if (exam_examination_joined.isChecked()) {
			joinList = resultList;
		}
		if (exam_examination_unjoined.isChecked()) {
			unjoinList = resultList;
		}
	}
	
	
	/**
	 * Binds views and listeners. This must run before initData, whose callbacks use the loading
	 * text, the list and the refresh view.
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
		// loadingTextView doubles as the loading message and the empty-result message.
		loadingTextView.setVisibility(View.GONE);
	}

	@Override
	public void onClick(View v) {
		switch (v.getId()) {
		case R.id.goback:
			finish();
			break;
		}
	}
	@Override
	public void onHeaderRefresh(AbPullToRefreshView view) {			//下拉
		currentPage = 1;
		initData(currentPage);
	}
	@Override
	public void onFooterLoad(AbPullToRefreshView view) {			//上拉
		currentPage++;
		initData(currentPage);
	}
	@Override
	public void onCheckedChanged(RadioGroup group, int checkedId) {
		switch (checkedId) {
		case R.id.exam_examination_joined:
			join = 1;//加载已参加
			break;
		case R.id.exam_examination_unjoined:
			join = 0;//加载未参加
			break;
		}
		currentPage = 1;
		initData(currentPage);
	}
	
	@Override
	public void onItemClick(AdapterView<?> parent, View view, int position,
			long id) {
		// position indexes resultList directly, since the adapter was built over that same list.
		// Only exams whose status string is "2" open the result screen; taps on other rows do
		// nothing.
		if (resultList != null && resultList.size() > 0) {
			Exam exam = resultList.get(position);
			if(exam != null && exam.getExam_status_() != null && exam.getExam_status_().equals("2")){//考试状态status=2为已结束
				Intent intent = new Intent(this, ExamExaminationResultActivity.class);
				intent.putExtra("id", exam.getKs00101());
				intent.putExtra("exam_score", exam.getScore());
				intent.putExtra("exam_rank", exam.getRank());
				intent.putExtra("exam_name", exam.getKs00102());
				intent.putExtra("exam_use_time", exam.getExam_use_time());
				intent.putExtra("exam_count", exam.getSt_count_());
				intent.putExtra("exam_is_pass", exam.getIs_pass());
				intent.putExtra("share_allow", exam.getKs00118());//是否允许分享标志
				intent.putExtra("exam_view", exam.getKs00103());//考试介绍
				intent.putExtra("user_id", user_id);
				startActivity(intent);
			}
		}
	}
}
