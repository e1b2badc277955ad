/*
 * Lists the assessments of one training class, identified by the trainclass_id intent extra, in a
 * pull-to-refresh list with three radio buttons for the assessment type. onCreate finds the views,
 * then initData sends one GET with the class id and hands the parsed list to initClassAdapter.
 * initClassAdapter builds a new adapter for page 1 and appends to the list for later pages.
 * Tapping a row whose is_finish is "2" or "3" opens its subjects through AssessSubjectService,
 * using the type the radio buttons currently select.
 */
package com.galravel.learningapp.activity.trainclass;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.view.Window;
import android.widget.AdapterView;
import android.widget.ImageView;
import android.widget.RadioGroup;
import android.widget.TextView;

import com.ab.http.AbHttpUtil;
import com.ab.http.AbRequestParams;
import com.ab.http.AbStringHttpResponseListener;
import com.ab.util.AbDateUtil;
import com.ab.util.AbToastUtil;
import com.ab.view.pullview.AbPullToRefreshView;
import com.galravel.learningapp.R;
import com.galravel.learningapp.adapter.trainclass.TrainClassEvaluationAdapter;
import com.galravel.learningapp.bean.trainassess.ResultTrainAssess;
import com.galravel.learningapp.bean.trainassess.TrainAssess;
import com.galravel.learningapp.bean.usesr.User;
import com.galravel.learningapp.global.GlobalApplication;
import com.galravel.learningapp.httpservice.assess.AssessSubjectService;
import com.galravel.learningapp.support.utils.GsonUtils;
import com.galravel.learningapp.view.CustomListView;
import com.galravel.tools.OnSucessParamTool;

import java.util.ArrayList;
import java.util.List;

public class TrainEvaluationActivity extends Activity implements
		AdapterView.OnItemClickListener, AbPullToRefreshView.OnHeaderRefreshListener,
		AbPullToRefreshView.OnFooterLoadListener, View.OnClickListener,
		RadioGroup.OnCheckedChangeListener {

	/**
	 * 头部返回按键
	 */
	private ImageView baikeBack;

	/**
	 * 评估列表
	 */
	private CustomListView customListView;

	/**
	 * 上下拉刷新功能控件
	 */
	private AbPullToRefreshView mAbPullToRefreshView = null;

	/**
	 * 评估记录集合
	 */
	private List<TrainAssess> assessBeans;

	private TrainClassEvaluationAdapter evaluationAdapter;

	/**
	 * 上拉页数
	 */
	private int currentPage = 1;

	private int pageCount = 0;

	/**
	 * 刷新显示当前时间
	 */
	private String currentTime = AbDateUtil.getCurrentDate("yyyy-MM-dd HH:mm:ss");

	/**
	 * 加载中数据提示
	 */
	private TextView loadingTextView;

	private GlobalApplication appliaction;

	/**
	 * 用户对象
	 */
	private User userInfo;

	/**
	 * http请求辅助类
	 */
	private AbHttpUtil mAbHttpUtil;

	/**
	 * 评估类型单选框容器
	 */
	private RadioGroup evaluationRadioGroup;

	/**
	 * Assessment type passed along when a row is tapped: "1", "2" or "3" from the radio buttons,
	 * starting at "1".
	 */
	private String type = "1";

	private String trainclass_id;

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		requestWindowFeature(Window.FEATURE_NO_TITLE);
		setContentView(R.layout.trainclass_evaluation);
		appliaction = (GlobalApplication) this.getApplication();
		if (appliaction != null) {
			userInfo = appliaction.getUserBean();
		}
		Intent intent = getIntent();
		trainclass_id = intent.getStringExtra("trainclass_id");
		// initView must run first, because the request callbacks write to loadingTextView and fill
		// the list view that it finds.
		initView();
		initData();
	}

	@Override
	protected void onResume() {
		super.onResume();
		// Every resume resets currentPage to 1 through checkByType.
		checkByType(type);
	}

	private void initView() {
		loadingTextView = (TextView) findViewById(R.id.train_evaluation_loading);
		loadingTextView.setVisibility(View.GONE);
		baikeBack = (ImageView) findViewById(R.id.trainclass_goback);
		customListView = (CustomListView) findViewById(R.id.train_evaluation_listview);
		customListView.setOnItemClickListener(this);
		mAbPullToRefreshView = (AbPullToRefreshView) findViewById(R.id.train_evaluation_list_refresh);
		evaluationRadioGroup = (RadioGroup) findViewById(R.id.train_evaluation_radioLayout);
		evaluationRadioGroup.setOnCheckedChangeListener(this);
		mAbPullToRefreshView.setOnHeaderRefreshListener(this);
		mAbPullToRefreshView.setOnFooterLoadListener(this);
		baikeBack.setOnClickListener(this);
	}

	private void initData() {
		mAbHttpUtil = AbHttpUtil.getInstance(this);
		mAbHttpUtil.setTimeout(10000);
		AbRequestParams params = new AbRequestParams();
		params.put("trainclassId", trainclass_id);
		// Sends the class id as trainclassId, using the 10000 ms timeout set just above.
		mAbHttpUtil.get("https://app.learning.example:17300/scTrainApiV3/classAssessInfo/getClassAssessList", params,
				new AbStringHttpResponseListener() {
					@Override
					public void onStart() {
						// The loading label is visible only between onStart and onFinish.
						loadingTextView.setVisibility(View.VISIBLE);
						loadingTextView.setText("正在努力加载中，请稍后");
					}

					@Override
					public void onSuccess(int statusCode, String content) {
						// A body that OnSucessParamTool accepts is one page of assessments for the list.
						if (OnSucessParamTool.onSucessResult(
								TrainEvaluationActivity.this, content)) {
							// The parsed list goes in as page currentPage, which starts at 1, so
							// the first response replaces the list.
							ResultTrainAssess result = GsonUtils.fromJson(content, ResultTrainAssess.class);
							if (result != null) {
								initClassAdapter(currentPage, result.getTrainAssessList());
							}
						}
					}

					@Override
					public void onFinish() {
						loadingTextView.setVisibility(View.GONE);
					}

					@Override
					public void onFailure(int statusCode, String content,
							Throwable error) {
						// A failure only shows the error's message as a toast and leaves the list
						// as it was.
						AbToastUtil.showToast(TrainEvaluationActivity.this,
								error.getMessage());
					}
				});

	}

	private void initClassAdapter(int currentPage,
			List<TrainAssess> assessBeanList) {
		// Page 1 replaces the list and builds a new adapter, and a null result becomes an empty
		// list so that later clicks and appends have a list to work on; later pages append and
		// notify the adapter, and null or empty results are ignored.
		if (currentPage == 1) {
			assessBeans = assessBeanList;
			if (assessBeans == null) {
				assessBeans = new ArrayList<TrainAssess>();
			}
			// The four view ids fill the title, start time, end time and state of each row, in
			// that order.
			evaluationAdapter = new TrainClassEvaluationAdapter(
					TrainEvaluationActivity.this, assessBeans,
					R.layout.train_evaluation_list_item, new int[] {
							R.id.train_evaluation_item_title,
							R.id.train_evaluation_item_startTime,
							R.id.train_evaluation_item_endTime,
							R.id.train_evaluation_item_state });
			customListView.setAdapter(evaluationAdapter);
			customListView.setOnItemClickListener(this);
		} else {
			if (assessBeanList != null && assessBeanList.size() > 0) {
				assessBeans.addAll(assessBeanList);
				evaluationAdapter.notifyDataSetChanged();
			}
		}
	}

	@Override
	public void onClick(View v) {
		switch (v.getId()) {
		case R.id.trainclass_goback:
			finish();
			break;
		}
	}

	// 下拉刷新
	@Override
	public void onHeaderRefresh(AbPullToRefreshView view) {
		refreshTask();
	}

	// 上拉加载
	@Override
	public void onFooterLoad(AbPullToRefreshView view) {
		loadMoreTask();
	}

	// 刷新数据
	private void refreshTask() {
		currentPage = 1;
		currentTime = AbDateUtil.getCurrentDate("yyyy-MM-dd HH:mm:ss");
	}

	// 上拉加载
	private void loadMoreTask() {
		currentPage++;
	}

	@Override
	public void onItemClick(AdapterView<?> parent, View view, int position,
			long id) {
		// Only rows whose is_finish is "2" or "3" open their subject list, with the row's id, the
		// selected type, its resource name and that status; any other value ignores the tap.
		String is_finish = assessBeans.get(position).getIs_finish();
		if (is_finish.equals("2") || is_finish.equals("3")) {
			AssessSubjectService assessSubject = new AssessSubjectService(
					TrainEvaluationActivity.this, mAbHttpUtil, assessBeans
							.get(position).getId(), type, assessBeans
							.get(position).getResource_name(), is_finish);
			assessSubject.getAssessSubjectList();
		}
	}

	@Override
	public void onCheckedChanged(RadioGroup group, int checkedId) {
		// Each button sets type, which a later row tap passes to AssessSubjectService, and resets
		// paging through checkByType.
		switch (checkedId) {
		case R.id.train_train_evaluation:
			type = "1";
			checkByType(type);
			break;
		case R.id.train_lesson_evaluation:
			type = "2";
			checkByType(type);
			break;
		case R.id.train_teacher_evaluation:
			type = "3";
			checkByType(type);
			break;
		}
	}

	private void checkByType(String assesstype) {
		// Resets paging to the first page and stamps currentTime in the same format as the field's
		// initial value.
		currentPage = 1;
		currentTime = AbDateUtil.getCurrentDate("yyyy-MM-dd HH:mm:ss");
	}

}
