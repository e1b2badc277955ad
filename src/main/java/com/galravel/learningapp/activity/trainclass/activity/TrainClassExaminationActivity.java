/*
 * Lists a training class's exams page by page, with pull-down refresh and pull-up loading, and
 * opens an exam's introduction when a row is tapped. Loading starts in onResume rather than
 * onCreate, so each return to the screen reloads page 1. initExamListData posts the request, and
 * its callback passes non-empty pages to initAdapter, which rebuilds on page 1 and appends
 * afterwards. The record button opens TrainClassExamRecordActivity with the same class id.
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
import android.widget.TextView;

import com.ab.http.AbHttpUtil;
import com.ab.http.AbRequestParams;
import com.ab.http.AbStringHttpResponseListener;
import com.ab.util.AbToastUtil;
import com.ab.view.pullview.AbPullToRefreshView;
import com.galravel.exam.activity.ExamIntroduceActivity;
import com.galravel.exam.adapter.ExaminationAdapter;
import com.galravel.exam.bean.Exam;
import com.galravel.learningapp.R;
import com.galravel.learningapp.activity.trainclass.bean.TrainClassExamBean;
import com.galravel.learningapp.bean.usesr.User;
import com.galravel.learningapp.global.GlobalApplication;
import com.galravel.learningapp.support.utils.GsonUtils;
import com.galravel.tools.OnSucessParamTool;

import java.util.ArrayList;
import java.util.List;

/**
 * 考试列表
 * 
 */
public class TrainClassExaminationActivity extends Activity implements View.OnClickListener,AdapterView.OnItemClickListener,AbPullToRefreshView.OnHeaderRefreshListener,AbPullToRefreshView.OnFooterLoadListener{
	private ListView examinationListView;
	/**
	 * Rows behind examinationAdapter. It stays null until the first page-1 response is bound;
	 * after that, item clicks index into it.
	 */
	private List<Exam> examList;
	private ExaminationAdapter examinationAdapter;
	private ImageView goback;
	private TextView e_examination_record;//考试记录
	private AbHttpUtil mAbHttpUtil = null;
	private AbPullToRefreshView mAbPullToRefreshView = null;
	private int currentPage = 1;
	/**
	 * Total pages from the last non-empty response. It is 0 until then, which page 1 bypasses in
	 * initExamListData.
	 */
	private int pageCount = 0;
	private GlobalApplication application;
	private String userId;
	private TextView tvnodata;
	/**
	 * Filled from the "trainclass_id" extra on each load, and forwarded both to the record screen
	 * and to the exam introduction.
	 */
	private String classId;
	
	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		
		requestWindowFeature(Window.FEATURE_NO_TITLE);
		setContentView(R.layout.exam_examination);
		
		this.application = ((GlobalApplication)getApplication());
		//获取当前登录用户信息
		final User userBean = application.getUserBean();
		if (userBean !=null) {
			this.userId = userBean.getId();
		}
		
		initView();
	 }
	@Override
	protected void onResume() {
		// Reloads from page 1 each time the screen comes back.
		currentPage = 1;
		initExamListData(currentPage);
		super.onResume();
	}
	private void initView(){
		mAbPullToRefreshView = (AbPullToRefreshView) findViewById(R.id.exam_list_score_id);
		mAbPullToRefreshView.setOnFooterLoadListener(this);
		mAbPullToRefreshView.setOnHeaderRefreshListener(this);
				
		goback = (ImageView)findViewById(R.id.goback);
		tvnodata = (TextView)findViewById(R.id.tv_nodata);
		
		TextView title = (TextView)findViewById(R.id.textView1);
		title.setText("班级考试");//功能标题
		
		goback.setOnClickListener(this);
		e_examination_record = (TextView)findViewById(R.id.e_examination_record);
		e_examination_record.setOnClickListener(this);
		examinationListView = (ListView)findViewById(R.id.exam_examination_list_view);
		
	}


	/**
	 * 初始化数据
	 * @param data
	 */
	public void initAdapter(List<Exam> data, final int pageNow) {
		// Page 1 swaps in a new adapter over the received list and only then attaches the item
		// click listener, so rows are not clickable before the first page is bound. Later pages
		// append to that same list and redraw.
		if (pageNow == 1) {
			examList = data;
			if (examList == null) {
				examList = new ArrayList<Exam>();
			}
			examinationAdapter = new ExaminationAdapter(this, R.layout.exam_examination_item, new int[]{R.id.examination_title,R.id.examination_examtype,R.id.examination_examtime,R.id.examination_examduration},examList);
			examinationListView.setAdapter(examinationAdapter);
			examinationListView.setSelector(getResources().getDrawable(R.drawable.gridview_nobg_selector));
			examinationListView.setOnItemClickListener(this);
		}else{
			examList.addAll(data);
			examinationAdapter.notifyDataSetChanged();
		}
	}
	
	
	
	private void initExamListData(final int pageNow) {
		Intent intent = getIntent();
		// classId is read here rather than in onCreate, so it is set once onResume has run the
		// first load.
		classId = intent.getStringExtra("trainclass_id");
		// Blocks a pull-up past the last page. With pageCount 2, pulling up from page 2 asks for
		// page 3, so a toast shows and the footer closes without a request.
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
		params.put("pageNow", ""+pageNow);
		params.put("classId", classId);
		mAbHttpUtil.post("https://app.learning.example:17300/scTrainApiV3/planexam/getExamListByClassId", params,
				new AbStringHttpResponseListener() {

					@Override
					public void onStart() {
					}


					@Override
					public void onFinish() {
						// Ends the spinner that matches the page: the header for page 1, the
						// footer otherwise.
						if (pageNow == 1) {
							mAbPullToRefreshView.onHeaderRefreshFinish();
						} else {
							mAbPullToRefreshView.onFooterLoadFinish();
						}
					}


					@Override
					public void onSuccess(int statusCode, String content) {
						boolean success = OnSucessParamTool.onSucessResult(
								TrainClassExaminationActivity.this, content);
						if (success) {
							TrainClassExamBean bean = GsonUtils.fromJson(content,
									TrainClassExamBean.class);
							if (bean != null) {
								if (null != bean.getData()) {
									if (null != bean.getData().getRecords()
											&& bean.getData().getRecords().size() > 0) {
										pageCount = bean.getData().getPages();
										List<Exam> examRecords = bean
												.getData().getRecords();
										if (null != examRecords
												&& examRecords.size() > 0) {
											tvnodata.setVisibility(View.GONE);
											examinationListView.setVisibility(View.VISIBLE);
											initAdapter(examRecords,pageNow);
										} else {
											// Empty results clear the screen only on page 1. An
											// empty later page leaves the earlier rows visible.
											if (pageNow == 1) {
												examinationListView.setVisibility(View.GONE);
												tvnodata.setVisibility(View.VISIBLE);
											}
										}
									} else {
										if (pageNow == 1) {
											examinationListView.setVisibility(View.GONE);
											tvnodata.setVisibility(View.VISIBLE);
										}
									}
								}else{
									if (pageNow == 1) {
										examinationListView.setVisibility(View.GONE);
										tvnodata.setVisibility(View.VISIBLE);
									}
								}
							}
						}
					}

					@Override
					public void onFailure(int statusCode, String content,
							Throwable error) {
						AbToastUtil.showToast(TrainClassExaminationActivity.this, error.getMessage());
						// Undoes the page step of a failed pull-up, so a failed page 4 leaves
						// currentPage at 3 and the next pull-up retries page 4.
						if (pageNow > 1) {
							currentPage = pageNow - 1;
						}
						mAbPullToRefreshView.onHeaderRefreshFinish();
					}
				});
	}
	
	
	
	@Override
	public void onClick(View v) {
		switch (v.getId()) {
		case R.id.goback:
			finish();
			break;
		case R.id.e_examination_record:
			// Passes the class id on, so the record screen loads the same class's finished exams.
			Intent intent = new Intent(this, TrainClassExamRecordActivity.class);
			intent.putExtra("trainclass_id", classId);
			startActivity(intent);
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
	/**
	 * Refresh and load-more differ only in whether currentPage restarts at 1 or advances by one
	 * before the shared load.
	 */
	private void refreshTask() {
		currentPage = 1;
		initExamListData(currentPage);
	}
	private void loadMoreTask() {
		currentPage++;
		initExamListData(currentPage);
	}
	
	@Override
	public void onItemClick(AdapterView<?> parent, View view, int position,
			long id) {
		// examList is the list the adapter was built on, so position maps straight to the tapped
		// exam.
		Exam exam = examList.get(position);
		if (null != exam) {
			Intent intent = new Intent();
			intent.putExtra("exam_id", exam.getKs00101());
			intent.putExtra("trainclass_id", classId);
			intent.setClass(this, ExamIntroduceActivity.class);
			startActivity(intent);
		}
	}

	
}
