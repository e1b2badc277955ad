/*
 * Shows the children of one category chosen on the first-level screen. The parent id and title
 * arrive as intent extras; the title fills the header. A runnable posted after initView creates
 * the local PerformanceService and loads the rows whose parent is pid. It then sends LOAD_DATA so
 * the handler builds the list adapter from those rows. Tapping a child opens
 * AchievementsAddActivity with the child's id, name and material.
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

import com.galravel.learningapp.R;
import com.galravel.learningapp.activity.youngtalents.adapter.AchievementsTypeAdapter;
import com.galravel.learningapp.activity.youngtalents.dbservice.PerformanceService;
import com.galravel.learningapp.activity.youngtalents.entity.PerformanceTable;
import com.galravel.learningapp.global.CacheActivity;
import com.galravel.learningapp.view.ListViewForScrollView;

import java.util.List;

public class AchievementsAddSecondActivity extends Activity implements AchievementsTypeAdapter.TypeItemOnClickListener{
	private ListViewForScrollView typeListView;
	private AchievementsTypeAdapter typeAdapter;
	
	/**
	 * Id of the row tapped on the first-level screen, used as the parent key for the query.
	 */
	private String pid;
	private String title;
	private TextView titleView;
	
	private PerformanceService dbService;
	private List<PerformanceTable> dataSet;
	
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		requestWindowFeature(Window.FEATURE_NO_TITLE);
		setContentView(R.layout.qnyc_yeji_addsecond);
		CacheActivity.addActivity(this);
		initParameter();
		initView();
		// Posted after initView so the list view already exists when the adapter is set.
		handler.post(runnable);
	}

	private void initParameter(){
		pid = getIntent().getExtras().getString("pid");
		title = getIntent().getExtras().getString("title");
	}
	
	private void initView(){
		
		findViewById(R.id.goback).setOnClickListener(new View.OnClickListener() {
			
			@Override
			public void onClick(View v) {
				AchievementsAddSecondActivity.this.finish();
			}
		});
		
		titleView = (TextView) findViewById(R.id.title);
		titleView.setText(title);
		
		typeListView = (ListViewForScrollView) findViewById(R.id.typeListView);
	}
	
	private void initAdapter(){
		// dataSet was filled by the runnable before LOAD_DATA was sent, so it is set by the time
		// this runs.
		typeAdapter = new AchievementsTypeAdapter(this, R.layout.qnyc_yeji_type_item, new int[]{R.id.typeName, R.id.itemLayout}, dataSet);
		typeAdapter.setmTypeItemOnClickListener(this);
		typeListView.setAdapter(typeAdapter);
	}
	
	@Override
	public void onClick(PerformanceTable dataSet) {
		// Passes pid, title and material as extras for the add screen.
		Intent intent = new Intent(this, AchievementsAddActivity.class);
		String id = dataSet.getId();
		String title = dataSet.getName();
		String material = dataSet.getMaterial();
		intent.putExtra("pid", id);
		intent.putExtra("title", title);
		intent.putExtra("material", material);
		startActivity(intent);
	}
	
	/**
	 * LOAD_DATA is the only message value handled; it builds the adapter.
	 */
	private Handler handler = new Handler() {
		public void handleMessage(Message msg) {
			switch (msg.what) {
				case LOAD_DATA:
					initAdapter();
					break;
			}
		}
	};


	private Runnable runnable = new Runnable() {
        @Override
        public void run() {
        	dbService = new PerformanceService(AchievementsAddSecondActivity.this);
			// Loads the children of the chosen row. This must finish before initAdapter, which
			// reads dataSet.
			dataSet = dbService.getSecondPerformance(pid);
        	handler.sendEmptyMessage(LOAD_DATA);
        }
	};
	
	private static final int LOAD_DATA = 1;
	
	
}
