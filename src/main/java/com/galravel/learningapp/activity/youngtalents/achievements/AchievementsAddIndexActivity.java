/*
 * Shows the top-level achievement categories and lets the user drill into one of them. onCreate
 * posts a runnable that creates the local PerformanceService and reads its stored update time. It
 * then sends LOAD_DATA, and the handler sends that time to the server through
 * AchievementsHttpServer. The HTTP callbacks show and hide a progress dialog. On a successful
 * reply, a non-empty server list replaces the stored rows, and the list is then built from the
 * local store. Tapping a row opens the second-level screen with that row's id and name.
 */
package com.galravel.learningapp.activity.youngtalents.achievements;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.view.View;
import android.view.Window;
import android.widget.TextView;

import com.ab.util.AbToastUtil;
import com.galravel.learningapp.R;
import com.galravel.learningapp.activity.youngtalents.adapter.AchievementsTypeAdapter;
import com.galravel.learningapp.activity.youngtalents.base.IBaseHttpService;
import com.galravel.learningapp.activity.youngtalents.bean.PerformanceBean;
import com.galravel.learningapp.activity.youngtalents.dbservice.PerformanceService;
import com.galravel.learningapp.activity.youngtalents.entity.PerformanceTable;
import com.galravel.learningapp.activity.youngtalents.httpservice.AchievementsHttpServer;
import com.galravel.learningapp.activity.youngtalents.widget.CustomDialog;
import com.galravel.learningapp.global.CacheActivity;
import com.galravel.learningapp.support.utils.GsonUtils;
import com.galravel.learningapp.view.ListViewForScrollView;
import com.galravel.tools.OnSucessParamTool;

import java.util.HashMap;
import java.util.List;
import java.util.Map;

/**
 * Implements IBaseHttpService so the HTTP helper calls back doStart, doSuccess, doFinish and
 * doFailure on this activity. Implements the adapter's item listener so row taps reach onClick.
 */
public class AchievementsAddIndexActivity extends Activity implements IBaseHttpService, AchievementsTypeAdapter.TypeItemOnClickListener{
	private ListViewForScrollView typeListView;
	private AchievementsTypeAdapter typeAdapter;
	
	private TextView toRecordView;
	private CustomDialog dialog;
	
	private PerformanceService dbService;
	
	/**
	 * Timestamp read from the local store in initParameter and sent as the updateTime request
	 * parameter.
	 */
	private String updateTime;
	
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		requestWindowFeature(Window.FEATURE_NO_TITLE);
		setContentView(R.layout.qnyc_yeji_addindex);
		CacheActivity.addActivity(this);
		// Posting defers the runnable until onCreate has returned, so initView has already bound
		// the views when loading starts. dbService stays null until the runnable runs.
		handler.post(runnable);
		initView();
	}

	private void initParameter(){
		dbService = new PerformanceService(this);
		updateTime = dbService.getUpdateTime();
	}
	
	private void initView(){
		findViewById(R.id.goback).setOnClickListener(new View.OnClickListener() {
			
			@Override
			public void onClick(View v) {
				AchievementsAddIndexActivity.this.finish();
			}
		});
		
		typeListView = (ListViewForScrollView) findViewById(R.id.typeListView);
		
		toRecordView = (TextView) findViewById(R.id.toRecordView);
		toRecordView.setOnClickListener(new View.OnClickListener() {
			
			@Override
			public void onClick(View v) {
				startActivity(new Intent(AchievementsAddIndexActivity.this, AchievementsRecrodActivity.class));
			}
		});
	}
	
	private void loadData(){
		Map<String, Object> params = new HashMap<>();
		params.put("updateTime", updateTime);
		AchievementsHttpServer httpService = new AchievementsHttpServer(this, "/ytApi/performanceApply/isUpdatePerformance", params);
		httpService.setiBaseHttpService(this);
		httpService.doBusiness();
	}
	
	private void initAdapter(){
		// Reads the top-level rows from the local store, so dbService must already have been set
		// by initParameter.
		List<PerformanceTable> dataSet = dbService.getFirstPerformance();
		typeAdapter = new AchievementsTypeAdapter(this, R.layout.qnyc_yeji_type_item, new int[]{R.id.typeName, R.id.itemLayout}, dataSet);
		typeAdapter.setmTypeItemOnClickListener(this);
		typeListView.setAdapter(typeAdapter);
	}
	
	@Override
	public void onClick(PerformanceTable dataSet) {
		Intent intent = new Intent(this, AchievementsAddSecondActivity.class);
		// The row id becomes the pid that the next screen uses to load that row's children.
		intent.putExtra("pid", dataSet.getId());
		intent.putExtra("title", dataSet.getName());
		startActivity(intent);
	}
	
	/**
	 * Created during construction on the main thread, so both the posted runnable and this message
	 * run on the main thread.
	 */
	private Handler handler = new Handler() {
		public void handleMessage(Message msg) {
			switch (msg.what) {
				case LOAD_DATA:
					loadData();
					break;
			}
		}
	};


	private Runnable runnable = new Runnable() {
        @Override
        public void run() {
        	initParameter();
        	// LOAD_DATA is the only message value the handler acts on; any other value is ignored.
        	handler.sendEmptyMessage(LOAD_DATA);
        }
	};

	@Override
	public void doStart() {
		dialog = new CustomDialog(this, R.style.CustomDialog);
		dialog.show();
	}

	@Override
	public void doSuccess(int statusCode, String content) {
		// The adapter is built only when the shared result check passes. It then shows whatever is
		// stored locally, whether or not the server sent new rows.
		if (OnSucessParamTool.onSucessResult(this, content)) {
			PerformanceBean bean = GsonUtils.fromJson(content, PerformanceBean.class);
			if(bean.isSuccess()){
				if(bean.getData()!=null){
					// Local rows are replaced only when the server returns a non-empty list. A
					// null or empty list leaves the cached rows in place.
					if(bean.getData().size()>0){
						dbService.deletePerformance();
						dbService.addPerformance(bean.getData());
					}
				}
			}
			initAdapter();
		}
	}

	@Override
	public void doFinish() {
		// The dialog was created in doStart, which the HTTP helper calls before the request.
		dialog.dismiss();
	}

	@Override
	public void doFailure(int statusCode, String content, Throwable error) {
		dialog.dismiss();
		AbToastUtil.showToast(this, error.getMessage());
	}
	
	private static final int LOAD_DATA = 1;
	
	
}
