/*
 * Lists exams page by page in a pull-to-refresh list: each return to the screen and each header
 * pull load page 1, and each footer pull asks for the next page. Requests post the page number and
 * user id, and results come back through the IBaseHttpService callbacks, where doSuccess stores
 * the page count, replaces the list on page 1 and appends on later pages, while doFailure rolls
 * the page back. Tapping an exam opens its introduction screen with the exam id; the header
 * buttons open the record screen or close this one.
 */
package com.galravel.examination;

import android.content.Intent;
import android.view.View;
import android.widget.AdapterView;
import android.widget.ImageView;
import android.widget.ListView;
import android.widget.TextView;

import com.ab.util.AbToastUtil;
import com.ab.view.pullview.AbPullToRefreshView;
import com.galravel.base.BaseActivity;
import com.galravel.exam.adapter.ExaminationAdapter;
import com.galravel.exam.bean.Exam;
import com.galravel.exam.bean.ExamListBean;
import com.galravel.examine.utils.httputils.HttpsUtils;
import com.galravel.examine.utils.httputils.IBaseHttpService;
import com.galravel.learningapp.R;
import com.galravel.learningapp.bean.usesr.User;
import com.galravel.learningapp.global.GlobalApplication;
import com.galravel.learningapp.support.utils.GsonUtils;
import com.galravel.tools.OnSucessParamTool;

import java.util.ArrayList;
import java.util.List;

import jd.app.okgo.model.HttpParams;

public class ExaminationActivity extends BaseActivity implements View.OnClickListener,AbPullToRefreshView.OnFooterLoadListener,AbPullToRefreshView.OnHeaderRefreshListener,IBaseHttpService, AdapterView.OnItemClickListener {
	private AbPullToRefreshView mAbPullToRefreshView = null;
	private ImageView goback;
	private ListView examinationListView;
	private ExaminationAdapter examinationAdapter;
	private List<Exam> examList;
	private TextView resultTextView;
	private GlobalApplication GLOBALAPPLICATION;
	/**
	 * currentPage counts from 1; pageCount stays 0 until the first response sets it.
	 */
	private int currentPage=1;
	private int pageCount=0;

	private TextView e_examination_record;

	@Override
	protected int getLayoutId() {
		return R.layout.exam_examination;
	}

	@Override
	public void initView() {
		GLOBALAPPLICATION = (GlobalApplication) getApplication();
		mAbPullToRefreshView = (AbPullToRefreshView)findViewById(R.id.exam_list_score_id);
		// This activity handles both pulls, which move currentPage before calling
		// initExamListData.
		mAbPullToRefreshView.setOnFooterLoadListener(this);
		mAbPullToRefreshView.setOnHeaderRefreshListener(this);
		mAbPullToRefreshView.getHeaderView().setHeaderProgressBarDrawable(
				this.getResources().getDrawable(R.drawable.progress_circular));

		goback=(ImageView) findViewById(R.id.goback);
		goback.setOnClickListener(this);

		e_examination_record = (TextView) findViewById(R.id.e_examination_record);
		e_examination_record.setOnClickListener(this);


		examinationListView=(ListView) findViewById(R.id.exam_examination_list_view);
		resultTextView=(TextView) findViewById(R.id.exam_no_data);
		resultTextView.setVisibility(View.GONE);

	}
	@Override
	public void initData() {

	}
	@Override
	protected void onResume() {
		super.onResume();
		// Reloads from page 1 each time the screen comes back into view, so the list is rebuilt
		// rather than appended.
		currentPage=1;
		initExamListData();
	}
	@Override
	protected void onDestroy() {
		super.onDestroy();
	}
	@Override
	public void onClick(View v) {
		int id=v.getId();
		switch (id) {
			case R.id.e_examination_record:
					Intent intent = new Intent(this, ExaminationRecordActivity.class);
					startActivity(intent);
				break;
			case R.id.goback:
				this.finish();
				break;
        default:
			break;
		}
}

	/**
	 * 加载考试列表数据
	 */
	private void initExamListData() {
		User da = GLOBALAPPLICATION.getUserBean();
		// Without a stored user an empty id is sent.
		String userId = da!=null?da.getId():"";
		// Stops paging past the last page but always lets page 1 through; e.g. with pageCount 3, a
		// footer pull from page 3 makes currentPage 4, which shows the no-more toast and ends the
		// footer spinner without a request.
		if(currentPage>pageCount&&currentPage!=1){
			AbToastUtil.showToast(this, "没有更多了");
			mAbPullToRefreshView.onFooterLoadFinish();
		}else{
			HttpParams params = new HttpParams();
			params.put("pageNow", ""+currentPage);
			params.put("user_id", userId);

			//接口请求数据
			HttpsUtils httpsUtils = new HttpsUtils(this, "https://api.exam-service.example:17000/v3/exam/exam_queryExamList", params);
			// Registers this activity for doStart, doSuccess, doFailure and doFinish on this
			// request.
			httpsUtils.setiBaseHttpService(this);
			httpsUtils.post();
		}
	}

	@Override
	public void onFooterLoad(AbPullToRefreshView view) {
		currentPage=currentPage+1;
		initExamListData();
	}

	@Override
	public void onHeaderRefresh(AbPullToRefreshView view) {
		currentPage=1;
		initExamListData();
	}

	@Override
	public void doStart() {
		// The empty-state text doubles as the loading notice until a response arrives.
		resultTextView.setVisibility(View.VISIBLE);
		resultTextView.setText("正在努力加载中，请稍后");
	}

	@Override
	public void doSuccess(int code, Object obj) {

		resultTextView.setVisibility(View.GONE);
		// The response object is turned back into JSON and only parsed into ExamListBean once
		// OnSucessParamTool accepts it.
		String json = GsonUtils.toJson(obj,"yyyy-mm-dd");

		if(OnSucessParamTool.onSucessResult(this, json)){
			ExamListBean bean = GsonUtils.fromJson(json, ExamListBean.class);
			if(bean!=null){
				// Saved for the next footer check in initExamListData.
				pageCount=bean.getPageCount();
				List<Exam> list = bean.getRows();
				if(list!=null&&list.size()>0){
					resultTextView.setVisibility(View.GONE);
					initAdapter(list);
				}else{
					resultTextView.setText("暂无相关内容");
					resultTextView.setVisibility(View.VISIBLE);
				}
			}else{
				resultTextView.setText("暂无相关内容");
				resultTextView.setVisibility(View.VISIBLE);
			}
		}
	}

	@Override
	public void doFinish() {
		// Ends whichever spinner started this request, using the page number to tell a header pull
		// (page 1) from a footer pull.
		if (currentPage == 1) {
			mAbPullToRefreshView.onHeaderRefreshFinish();
		} else {
			mAbPullToRefreshView.onFooterLoadFinish();
		}
	}

	@Override
	public void doFailure(int code, Throwable t) {
		AbToastUtil.showToast(this, t.getMessage());
		// Steps currentPage back so the next footer pull retries the same page; e.g. a failure on
		// page 3 leaves 2, and the next pull asks for 3 again.
		mAbPullToRefreshView.onHeaderRefreshFinish();
		if(currentPage>1){
			mAbPullToRefreshView.onFooterLoadFinish();
			currentPage=currentPage-1;
		}

	}

	/**
	 * 初始化适配器
	 * @param list
	 */
	public void initAdapter(List<Exam> list){
		//设置适配器
		if(currentPage==1){
			// Page 1 builds a fresh adapter over this list, dropping earlier pages; later pages
			// add rows to examList and ask the adapter to redraw.
			this.examList=list;
			if(examList==null){
				examList=new ArrayList<>();
			}
			examinationAdapter=new ExaminationAdapter(this, R.layout.exam_examination_item, new int[]{R.id.examination_title,R.id.examination_examtype,R.id.examination_examtime,R.id.examination_examduration}, examList);

			examinationListView.setAdapter(examinationAdapter);
			examinationListView.setSelector(getResources().getDrawable(R.drawable.gridview_nobg_selector));
			examinationListView.setOnItemClickListener(this);
		}else{
			this.examList.addAll(list);
			examinationAdapter.notifyDataSetChanged();
		}
	}

	@Override
	public void onItemClick(AdapterView<?> arg0, View view, int position, long id) {
		// position indexes examList, the list handed to the adapter, so the two must stay in step.
		Exam de = examList.get(position);
		Intent intent=null;
		if(de!=null){
			intent = new Intent();
			// ExaminationIntroduceActivity receives the exam's getKs00101 value under the key
			// exam_id.
			intent.putExtra("exam_id", de.getKs00101());
			intent.setClass(this, ExaminationIntroduceActivity.class);
			startActivity(intent);
		}
	}
}
