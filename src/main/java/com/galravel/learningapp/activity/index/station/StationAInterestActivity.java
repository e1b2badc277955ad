/*
 * Shows a horizontal menu of the user's selected stations with one pager page per station, and
 * each page is a StationInterestFragment created for that station's id. The channel list is
 * reloaded from StationDataUtils on every resume and after a stationChanelCode result. Each reload
 * rebuilds both the menu adapter and the fragment list. Choosing a menu item moves the pager
 * through MenuAdapter.onPageChanged, and choosing a pager page checks the matching menu item
 * through mPageListener, so the two stay in step. initConfig reads the user id and station id from
 * the application's user bean, and it must run before any view or request uses them.
 */
package com.galravel.learningapp.activity.index.station;

import android.content.Context;
import android.content.Intent;
import android.content.res.Configuration;
import android.os.Bundle;
import android.view.View;
import android.view.Window;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentActivity;
import androidx.viewpager.widget.ViewPager;

import com.galravel.learningapp.R;
import com.galravel.learningapp.activity.StationInterestAddActivity;
import com.galravel.learningapp.activity.index.adaper.StationHorizontalScrollMenuAdapter;
import com.galravel.learningapp.activity.index.view.StationHorizontalScrollMenu;
import com.galravel.learningapp.adapter.FragmentAdapter;
import com.galravel.learningapp.bean.station.StationBean;
import com.galravel.learningapp.bean.usesr.User;
import com.galravel.learningapp.global.GlobalApplication;
import com.galravel.learningapp.view.index.NoSlideViewPager;
import com.galravel.tools.StationDataUtils;
import com.galravel.learningapp.global.Constant;

import java.util.ArrayList;
import java.util.List;

public class StationAInterestActivity extends FragmentActivity implements View.OnClickListener {
	private StationHorizontalScrollMenu hsm_container;//分类主体
	private MenuAdapter menuAdapter;
    private List<StationBean> channelItemList;//频道封装集合
	private NoSlideViewPager items_content;
	private FragmentAdapter fragmentAdapter;
    private GlobalApplication application;
	private String user_id;
	private String local_stationid;
	
	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		// requestWindowFeature has to be called before setContentView, or the feature request
		// throws.
		requestWindowFeature(Window.FEATURE_NO_TITLE);
		setContentView(R.layout.activity_index_a_station_interest);
		// initConfig runs first so user_id is set before getOtherList uses it; user_id stays null
		// when the application has no user bean.
		initConfig();
		initView();
		StationDataUtils.getInstance(this).getOtherList(user_id);
	}
	
	@Override
	protected void attachBaseContext(Context newBase) {
		super.attachBaseContext(newBase);
		overrideFontScale(newBase);
	}
	
	private void overrideFontScale(Context context){
		if (context == null){
			return;
		}
		// The configuration is copied and font scale is pinned to 1, so the system font size
		// setting does not resize this screen's text.
		Configuration configuration = new Configuration(context.getResources().getConfiguration());
		configuration.fontScale = (float)1;
		applyOverrideConfiguration(configuration);
	}
	
	private void initConfig(){
		if (application == null){
			application = (GlobalApplication) getApplication();
		}
		User userBean = application.getUserBean();
		if (userBean != null){
			user_id = userBean.getId();
			local_stationid = userBean.getPost();
		}
	}
	public void initView(){
		((TextView)findViewById(R.id.top_center_txt)).setText(getResources().getString(R.string.station_interest));
		((TextView)findViewById(R.id.next)).setVisibility(View.GONE);
		((ImageView)findViewById(R.id.goback)).setOnClickListener(this);
		
		findViewById(R.id.top_line).setVisibility(View.GONE);
		
		// Gives the top bar full width and content height as a LinearLayout child.
		LinearLayout.LayoutParams topParams = new LinearLayout.LayoutParams(LinearLayout.LayoutParams.MATCH_PARENT,LinearLayout.LayoutParams.WRAP_CONTENT);
		((RelativeLayout)findViewById(R.id.top)).setLayoutParams(topParams);
		
		hsm_container = (StationHorizontalScrollMenu) findViewById(R.id.hsm_container);
		initItemsContent(hsm_container);
	}
	@Override
	protected void onResume() {
		// Reloading here picks up stations added or removed in other screens when the user comes
		// back.
		channelItemList = StationDataUtils.getInstance(this).loadSelectLoaclStationList();
		initHsm_Adapter();
		hsm_container.setLocal_stationid(local_stationid);
		super.onResume();
	}
	@Override
	public void onClick(View v) {
		switch (v.getId()) {
		case R.id.goback:
			finish();
			break;
		case R.id.station_add:
			Intent station_addIntent = new Intent(this, StationInterestAddActivity.class);
			startActivity(station_addIntent);
			break;
		default:
			break;
		}
	}
	private void initItemsContent(StationHorizontalScrollMenu hsm_container){
		items_content = (NoSlideViewPager) hsm_container.findViewById(R.id.vp_content);
		items_content.setSwiped(true);
	}
	
	private void initHsm_Adapter(){
		// The first call attaches a new adapter, and later calls hand the fresh list to that same
		// adapter and refresh it. Either way, getContentViews then builds new fragments for the
		// whole list.
		if(menuAdapter == null){
			menuAdapter = new MenuAdapter();
			hsm_container.setChannelItemList(channelItemList);
			hsm_container.setAdapter(menuAdapter);
		}else{
			hsm_container.setChannelItemList(channelItemList);
			hsm_container.notifyDataSetChanged(menuAdapter);
		}
		initContentViews(menuAdapter.getContentViews());
	}
	private void initContentViews(List<Fragment> list){
		// An empty list is passed on as null, which initFragmentManager treats the same as empty.
		if(list==null||list.size()==0){
			initFragmentManager(null);
		}else{
			initFragmentManager(list);
		}
	}
	private void initFragmentManager(List<Fragment> list){
		// A null or empty list clears the pages of an existing adapter.
		if(list!=null&&list.size()>0){
			if(fragmentAdapter == null){
				    fragmentAdapter = new FragmentAdapter(getSupportFragmentManager(), list);
					items_content.setAdapter(fragmentAdapter);
					// The page listener is registered only once, together with the first adapter.
					items_content.setOnPageChangeListener(mPageListener);
			}else{
				fragmentAdapter.setFragments(list);
				fragmentAdapter.notifyDataSetChanged();
			}
		}else if(fragmentAdapter != null){
			fragmentAdapter.setFragments(new ArrayList<Fragment>());
			fragmentAdapter.notifyDataSetChanged();
		}
	}
	/**
	 * 添加频道或删除
	 */
	@Override
	public void onActivityResult(int requestCode, int resultCode, Intent data) {
		super.onActivityResult(requestCode, resultCode, data);
		// Only results for request code stationChanelCode reload the channel list.
		if(requestCode == Constant.stationChanelCode){
			//重新获取频道
			initChannelList();
		}
	}
	private void initChannelList(){
		// The previously loaded list object is emptied before the field points to the newly loaded
		// list.
		channelItemList.clear();
		channelItemList = StationDataUtils.getInstance(this).loadSelectLoaclStationList();
		//更新频道适配器
		initHsm_Adapter();
	}
	class MenuAdapter extends StationHorizontalScrollMenuAdapter{
		@Override
		public List<Fragment> getContentViews() {
			// Builds one fragment per channel in list order, so page index equals channel index; a
			// null channel list yields no pages.
			List<Fragment> viewLst = new ArrayList<Fragment>();
			if(channelItemList != null){
				for (StationBean item : channelItemList) {
					StationInterestFragment fragment = new StationInterestFragment();
					
					Bundle bundle = new Bundle();
					// The fragment reads this id back in iniConfig to choose the station whose
					// items it loads.
					bundle.putString(StationDataUtils.STATION_ID, item.getId());
					fragment.setArguments(bundle);
					viewLst.add(fragment);
				}
			}
			return viewLst;
		}
		@Override
		public void onPageChanged(int pos, boolean isUpdate) {
			items_content.setCurrentItem(pos);
		}
	}
	private ViewPager.OnPageChangeListener mPageListener = new ViewPager.OnPageChangeListener(){
		@Override
		public void onPageScrollStateChanged(int arg0) {
		}
		@Override
		public void onPageScrolled(int arg0, float arg1, int arg2) {
		}
		@Override
		public void onPageSelected(int pos) {
			// Keeps the menu in step with swipes, assuming the radio items are indexed the same
			// way as the pages.
			hsm_container.getRb_items().get(pos).setChecked(true);
		}
	};
}
