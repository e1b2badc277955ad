/*
 * Shows a scrolling menu of young-talent entries built from a permission list that was saved as
 * JSON in shared preferences, and starts a different activity for each entry. The list is filled
 * once in setpermission before initView hands the same list object to the adapter. A tap on an
 * entry is routed by its type and permission code. As the page scrolls, the scroll view reports a
 * position that switches the toolbar between a transparent look and a solid look. Any touch-move
 * hides the toolbar.
 */
package com.galravel.learningapp.activity.youngtalents;

import android.content.Context;
import android.content.Intent;
import android.content.res.Configuration;
import android.os.Bundle;
import android.view.MotionEvent;
import android.view.View;
import android.view.Window;
import android.widget.AdapterView;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.ScrollView;
import android.widget.TextView;

import androidx.fragment.app.FragmentActivity;

import com.ab.util.AbSharedUtil;
import com.ab.view.pullview.AbPullToRefreshView;
import com.galravel.learningapp.R;
import com.galravel.learningapp.activity.WebViewNotitleActivity;
import com.galravel.learningapp.activity.youngtalents.achievements.AchievementbenchmarkingActivity;
import com.galravel.learningapp.activity.youngtalents.achievements.AchievementdevelopmentActivity;
import com.galravel.learningapp.activity.youngtalents.achievements.AchievementsExamineActivity;
import com.galravel.learningapp.activity.youngtalents.achievements.AchievementsGrowthActivity;
import com.galravel.learningapp.activity.youngtalents.achievements.AchievementsoveralldataActivity;
import com.galravel.learningapp.activity.youngtalents.adapter.YoungTalentsadminAdapter;
import com.galravel.learningapp.activity.youngtalents.widget.ExpansionListView;
import com.galravel.learningapp.activity.youngtalents.widget.TranslucentScrollView;
import com.galravel.learningapp.bean.commonBean.UserReturn;
import com.galravel.learningapp.bean.usesr.UserBean;
import com.galravel.learningapp.support.utils.GlobalUtils;
import com.galravel.learningapp.support.utils.GsonUtils;

import java.util.ArrayList;
import java.util.List;

public class YoungTalentsAdminActivity extends FragmentActivity implements
		 View.OnClickListener,TranslucentScrollView.OnScrollChangedListener,
        AdapterView.OnItemClickListener {
    private YoungTalentsadminAdapter adapter;

    private RelativeLayout toolbar;
	private ImageView backView;
	private TextView titleView;
	private TranslucentScrollView mScrollView;
	private AbPullToRefreshView mAbPullToRefreshView = null;
	private ExpansionListView listView;


    private List<UserBean> list = new ArrayList<>();

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		requestWindowFeature(Window.FEATURE_NO_TITLE);
		setContentView(R.layout.activity_young_talents_admin);
        // setpermission has to run before initView: the adapter holds this same list, and filling
        // it afterwards would leave the adapter without a change notification.
        setpermission();
		initView();
	}

	@Override
	protected void attachBaseContext(Context newBase) {
		super.attachBaseContext(newBase);
		overrideFontScale(newBase);
	}

	/**
	 * Same font-scale pinning as YoungTalentsActivity: the configuration is copied with fontScale
	 * set to 1 and applied from attachBaseContext, before any resources are read.
	 */
	private void overrideFontScale(Context context) {
		if (context == null) {
			return;
		}
		Configuration configuration = new Configuration(context.getResources().getConfiguration());
		configuration.fontScale = 1;
		applyOverrideConfiguration(configuration);
	}

	private void initView() {
		toolbar = (RelativeLayout) findViewById(R.id.top_back);
		backView = (ImageView) findViewById(R.id.goback);
		titleView = (TextView) findViewById(R.id.title);
		backView.setOnClickListener(this);
		mAbPullToRefreshView = (AbPullToRefreshView) findViewById(R.id.refreshView);
		// Pull-to-refresh and load-more are both switched off, so the view serves only as a touch
		// container around the scrolling content.
		mAbPullToRefreshView.setPullRefreshEnable(false);
		mAbPullToRefreshView.setLoadMoreEnable(false);
		listView = (ExpansionListView) findViewById(R.id.listView);

		mAbPullToRefreshView.getHeaderView().setBackgroundColor(getResources().getColor(R.color.white));
		// Hides the toolbar on any move gesture and brings it back on release unless the header is
		// in state 1.
		mAbPullToRefreshView.setOnTouchListener(new View.OnTouchListener() {
			@Override
			public boolean onTouch(View v, MotionEvent event) {
				switch (event.getAction()) {
				case MotionEvent.ACTION_DOWN:
					break;
				case MotionEvent.ACTION_MOVE:
					if (toolbar.getVisibility() == View.VISIBLE) {
						toolbar.setVisibility(View.GONE);
					}
					break;
				case MotionEvent.ACTION_UP:
					// header state 1: refresh in progress, keep the toolbar hidden
					if (mAbPullToRefreshView.getHeaderView().getState() != 1) {
						toolbar.setVisibility(View.VISIBLE);
					}
				}
				// Returning false leaves the event unconsumed, so the pull view still handles it
				// normally.
				return false;
			}

		});

		mScrollView = (TranslucentScrollView) findViewById(R.id.mScrollview);
		// Hands the toolbar, the yeji_bg colour and a distance of 250 dp, converted to pixels for
		// this screen's density, to the scroll view, which drives the toolbar's appearance while
		// scrolling.
		mScrollView.setTransView(toolbar, getResources().getColor(R.color.yeji_bg), GlobalUtils.dipToPixel(this, 250));
		mScrollView.setOnScrollChangedListener(this);


		// The adapter gets the item layout, the rl_tbyj and tv_name view ids, and the list it
		// reads entries from.
		adapter = new YoungTalentsadminAdapter(this, R.layout.qnyc_admin_item, new int[] { R.id.rl_tbyj,R.id.tv_name }, list);


		listView.setAdapter(adapter);
        listView.setOnItemClickListener(this);
		findViewById(R.id.tv_goweb).setOnClickListener(this);
		findViewById(R.id.goback).setOnClickListener(this);
	}

	@Override
	public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
		// The entry name is always passed as "title". Type 2 opens the entry's url in the web
		// view. Type 1 picks a screen from the permission code. Codes 4/5, 6/7 and 9/10 share a
		// screen and differ only in the "type" extra, "1" or "2"; for example, code "7" opens
		// AchievementdevelopmentActivity with type "2".
		Intent intent = new Intent();
		intent.putExtra("title",list.get(position).getName());
		if (list.get(position).getType() == 2) {
			intent.setClass(this, WebViewNotitleActivity.class);
			intent.putExtra("xml_url", list.get(position).getUrl());
		} else if (list.get(position).getType() == 1) {
			if (list.get(position).getPermission().equals("1")) {
				intent.setClass(this, YoungTalentsActivity.class);
			} else if (list.get(position).getPermission().equals("2")) {
				intent.setClass(this, AchievementsExamineActivity.class);
			} else if (list.get(position).getPermission().equals("4")) {
				intent.setClass(this, AchievementsGrowthActivity.class);
				intent.putExtra("type","1");
			} else if (list.get(position).getPermission().equals("5")) {
				intent.setClass(this, AchievementsGrowthActivity.class);
				intent.putExtra("type","2");
			} else if (list.get(position).getPermission().equals("6")) {
				intent.setClass(this, AchievementdevelopmentActivity.class);
				intent.putExtra("type","1");
			} else if (list.get(position).getPermission().equals("7")) {
				intent.setClass(this, AchievementdevelopmentActivity.class);
				intent.putExtra("type","2");
			}else if (list.get(position).getPermission().equals("8")) {
				intent.setClass(this, AchievementbenchmarkingActivity.class);
			}else if (list.get(position).getPermission().equals("9")) {
				intent.setClass(this, AchievementsoveralldataActivity.class);
				intent.putExtra("type","1");
			}else if (list.get(position).getPermission().equals("10")) {
				intent.setClass(this, AchievementsoveralldataActivity.class);
				intent.putExtra("type","2");
			}
		}

		// An entry whose type or permission code matches no branch leaves the intent without a
		// component, so the tap starts nothing.
		if (intent.getComponent() != null) {
			startActivity(intent);
		}
	}


	private void setpermission() {
		// Reads the JSON saved under "youngTalentPermission" and parses it into UserReturn. Only a
		// non-null result with non-null data and a non-null permission list replaces the contents
		// of list; otherwise list stays empty and the menu shows no entries.
		UserReturn ur = GsonUtils.fromJson(AbSharedUtil.getString(getApplicationContext(), "youngTalentPermission"), UserReturn.class);
		if (ur != null && ur.getData() != null) {
			if (ur.getData().getYoungTalentPermission_() != null) {
				list.clear();
				list.addAll(ur.getData().getYoungTalentPermission_());
			}
		}
	}


	@Override
	public void onClick(View v) {
		Intent intent = new Intent();
		switch (v.getId()) {

		// Opens the three-tab YoungTalentsActivity directly, the same screen that permission code
		// "1" leads to.
		case R.id.rl_tbyj:
			intent.setClass(this, YoungTalentsActivity.class);
			startActivity(intent);
			break;
		case R.id.goback:
			finish();
			break;
		case R.id.tv_goweb:
			intent.setClass(this, WebViewNotitleActivity.class);
			intent.putExtra("title","青年英才");
			intent.putExtra("xml_url","https://app.example:19501/static/page/qnycIntroduce.html");
			startActivity(intent);
			break;

		default:
			break;
		}

	}

	@Override
	public void onScrollChanged(ScrollView who, int l, int t, int oldl, int oldt, int position) {
		
		// At a position above 100, the title is shown in black next to the dark back icon; at 100
		// or below, the title is hidden and the back icon is white. For example, 150 gives the
		// solid style and 80 gives the transparent one.
		if(position > 100){
			titleView.setVisibility(View.VISIBLE);
			backView.setImageResource(R.drawable.return_back);
			titleView.setTextColor(getResources().getColor(R.color.black));
		}else{
			titleView.setVisibility(View.GONE);
			backView.setImageResource(R.drawable.return_back_white);
			titleView.setTextColor(getResources().getColor(R.color.white));
		}
	}
}
