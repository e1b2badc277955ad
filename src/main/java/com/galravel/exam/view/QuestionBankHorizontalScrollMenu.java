/*
 * A horizontally scrolling tab bar of radio buttons, one per QuestionStation, coupled to a
 * NoSlideViewPager and a QuestionBankHorizontalScrollMenuAdapter. The caller sets the station list
 * with setChannelItemList and then calls setAdapter, which binds the adapter back to this menu and
 * builds the buttons; notifyDataSetChanged rebuilds them after the list changes. Checking a button
 * restyles all buttons, switches the pager page and scrolls that button to the screen centre. It
 * then tells the adapter the page index and whether that page was visited before. A manage area
 * opens the station editing activity for a result.
 */
package com.galravel.exam.view;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.content.res.Resources;
import android.graphics.drawable.Drawable;
import android.util.AttributeSet;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.HorizontalScrollView;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RadioButton;
import android.widget.RadioGroup;

import com.galravel.exam.activity.QuestionBankAddActivity;
import com.galravel.exam.bean.QuestionStation;
import com.galravel.learningapp.R;
import com.galravel.learningapp.support.utils.GlobalUtils;
import com.galravel.learningapp.view.index.NoSlideViewPager;
import com.galravel.learningapp.global.Constant;
import com.galravel.tools.StationDataUtils;
import com.galravel.tools.StringHelper;

import java.util.ArrayList;
import java.util.List;

public class QuestionBankHorizontalScrollMenu extends LinearLayout{

	private Context mContext;

	/**
	 * RadioGroup 所有选项容器
	 */
	private RadioGroup rg_items;
	/**
	 * HorizontalScrollView 顶部item 的滚动条
	 */
	private HorizontalScrollView hsv_menu;

	/**
	 * 下划线的背景图片（选中与未选中）
	 */
	private Drawable drawable;
	/**
	 * Underline drawables: drawable marks the checked button, normalDrawable every other one.
	 */
	private Drawable normalDrawable;
	

	/**
	 * RadioButton的padding
	 */
	private int mPaddingLeft = 20;
	/**
	 * Item padding in pixels, as setPadding takes pixels; the setters only affect buttons built or
	 * checked after they are called.
	 */
	private int mPaddingTop = 20;
	private int mPaddingRight = 20;
	private int mPaddingBottom = 10;
	

	
	/**
	 * Passed to setCurrentItem, so page changes started from the menu are animated.
	 */
	private boolean mSwiped = true;

	/**
	 * hsv_menu item 内容填充容器。 与其同步滚动的 ViewPager
	 */
	private NoSlideViewPager vp_content;
	
	/**
	 * Buttons in creation order; null stations are skipped, so a position here can differ from the
	 * position in channelItemList.
	 */
	private List<RadioButton> rb_items = new ArrayList<>();



	public QuestionBankHorizontalScrollMenu(Context context,
                                            AttributeSet attrs) {
		this(context, attrs, 0);
	}
	
	public QuestionBankHorizontalScrollMenu(Context context) {
		this(context, null);
	}

	/**
	 * Inflates the menu layout directly into this LinearLayout, then looks up the scroll bar,
	 * radio group, pager and manage area.
	 */
	public QuestionBankHorizontalScrollMenu(Context context,
											AttributeSet attrs, int defStyleAttr) {
		super(context, attrs, defStyleAttr);
		mContext = context;
		View view = LayoutInflater.from(context).inflate(R.layout.activity_index_a_horizontal_scroll_menu, this, true);
		initView(view);
	}

	// 逻辑业务部分 <<<

	/**
	 * 初始化菜单对象
	 * @param rootView
	 */
	private void initView(View rootView) {
        rg_items = ((RadioGroup)rootView.findViewById(R.id.rg_items));
        hsv_menu = ((HorizontalScrollView)rootView.findViewById(R.id.hsv_menu));
		hsv_menu.setOverScrollMode(2);
		vp_content = (NoSlideViewPager)rootView.findViewById(R.id.vp_content);
//		　图片资源（下划线图片）
		drawable = getResources().getDrawable(R.drawable.horizontal_scroll_menu_img);
		normalDrawable = getResources().getDrawable(R.drawable.horizontal_scroll_menu_normal);
		ImageView activity_index_a_horizonmenu_manage_img =  (ImageView) rootView.findViewById(R.id.activity_index_a_horizonmenu_manage_img);
		LinearLayout activity_index_a_horizonmenu_manage_linear = (LinearLayout) rootView.findViewById(R.id.activity_index_a_horizonmenu_manage_linear);
		activity_index_a_horizonmenu_manage_linear.setAlpha(0.95f);
		activity_index_a_horizonmenu_manage_img.setAlpha(0.95f);
		// Only the manage area gets a click listener, and the listener still checks the id.
		activity_index_a_horizonmenu_manage_linear.setOnClickListener(new CunstomOnClicklisener());
	}

	/**
	 * 通过定义外部监听服务类，在菜单出发后调用。 这个菜单主要应用于跟ViewPager联动使用，所以，外部需要传通常需要在ViewPager的视图改变监听中获知。
	 * @param paramItemSelectlistener
	 */
	public void setAdapter(QuestionBankHorizontalScrollMenuAdapter paramItemSelectlistener) {
		// A null adapter is ignored. mAdapter is assigned before the buttons are built because
		// checking the first button immediately calls mAdapter.onPageChanged.
		if(paramItemSelectlistener != null) {
			paramItemSelectlistener.setHorizontalScrollMenu(this);
			mAdapter = paramItemSelectlistener;
			initView(paramItemSelectlistener);
		}
	}

	private QuestionBankHorizontalScrollMenuAdapter mAdapter;

	/**
	 * 初始化界面对象
	 * @param paramItemSelectlistener
	 */
	private void initView(QuestionBankHorizontalScrollMenuAdapter paramItemSelectlistener) {
		if(paramItemSelectlistener == null) {
			return;
		}
        /* 设置所有条目。 这里可以设置样式等。 */
		initMenuItems();
	}

	/**
	 * 通知所述数据与界面绑定，需要调用刷新
	 * @param mainPartViewPagerAdapret
	 */
	public void notifyDataSetChanged(QuestionBankHorizontalScrollMenuAdapter mainPartViewPagerAdapret) {

		// 有新的点击按钮之后，先把之前的View清除，道理等同于ViewPager中的Adapter的notifyDataSetChanged。
		rg_items.removeAllViews();
		// Clearing both the radio group and rb_items keeps positions in rb_items matching the
		// group's children; initMenuItems also creates a fresh visit array, so every page counts
		// as unvisited again.
		rb_items.clear();

		initView(mainPartViewPagerAdapret);
	}

	// <<< 逻辑业务部分




	// 视图表现部分 <<<<


	/***
	 * 初始化条目
	 */
	private void initMenuItems() {
		
		// With no stations nothing is built and no page is selected, so setChannelItemList must be
		// called before setAdapter.
		if(channelItemList == null || channelItemList.size() == 0) {
			return;
		}
		
		// One visit flag per station, all starting false.
		mVisitStatus = new boolean[channelItemList.size()];
		// The listener is attached before the first button is checked, so that check is handled
		// like a tap.
		rg_items.setOnCheckedChangeListener(mItemListener);
		for (int i = 0; i < channelItemList.size(); i++) {
			QuestionStation item = channelItemList.get(i);
			if (item != null) {
				RadioButton rb_item = (RadioButton) LayoutInflater.from(mContext).
						inflate(R.layout.activity_index_a_menu_item, null);
				
				// Each button fills the group's height; only the last one differs, gaining a 40 dp
				// right margin.
				RadioGroup.LayoutParams params = new RadioGroup.LayoutParams(
						RadioGroup.LayoutParams.MATCH_PARENT,
						RadioGroup.LayoutParams.MATCH_PARENT);
				
				if(i==channelItemList.size()-1){// 加入右边距
					params.rightMargin = GlobalUtils.dipToPixel(mContext, 40);
					rb_item.setText(StringHelper.toTrim(item.getName()));
					rb_item.setGravity(Gravity.CENTER);
					rb_item.setPadding(mPaddingLeft, mPaddingTop, mPaddingRight, mPaddingBottom);
					
					rg_items.addView(rb_item, params);
				}else{
					rb_item.setText(StringHelper.toTrim(item.getName()));
					rb_item.setGravity(Gravity.CENTER);
					rb_item.setPadding(mPaddingLeft, mPaddingTop, mPaddingRight, mPaddingBottom);
					rg_items.addView(rb_item, params);
				}
				// After the loop the first created button is checked, which selects page 0 and
				// reports it to the adapter as not yet visited; this needs at least one non-null
				// station.
				rb_items.add(rb_item);
			}
		}
		// 默认选中第一项
		rb_items.get(0).setChecked(true);
		
	}


	/**
	 * 将选中的条目滚动到屏幕中间
	 * @param tButton
	 */
	private void moveItemToCenter(RadioButton tButton) {
		// 取到屏幕的宽度
		int mScreenWidth = getResources().getDisplayMetrics().widthPixels; 
		int[] location = new int[2];
		
		// 把该控件在窗口中的位置坐标赋给地址数组
		tButton.getLocationInWindow(location); 
		int left = location[0]; // 获取横坐标
		// The scroll distance is the button centre minus half the screen width. For example, a
		// 1080 px screen with left 900 and width 200 gives 1000 - 540 = 460, scrolling right,
		// while a negative result scrolls left. getLocationInWindow gives the on-screen x, so the
		// current scroll offset is already included.
		int width = tButton.getWidth();
		
		// 选中物体平移的距离
		int distance = (left + width / 2) - (mScreenWidth / 2); 
		
		// 移动所需距离
		hsv_menu.smoothScrollBy(distance, 0); 
	}


	private RadioGroup.OnCheckedChangeListener mItemListener = new RadioGroup.OnCheckedChangeListener() {

		@Override
		public void onCheckedChanged(RadioGroup group, int checkedId) {
			// Every button is first reset to the normal look, then the checked one gets salmon
			// text and the selected underline; padding is reapplied after the drawable change.
			RadioButton rb = (RadioButton) group.findViewById(checkedId);
			
			setMenuItemsNullBackground();
			
			Resources r = mContext.getResources();
			rb.setTextColor(r.getColor(R.color.salmon));
			rb.setCompoundDrawablesWithIntrinsicBounds(null, null,null,drawable); 
			rb.setCompoundDrawablePadding(GlobalUtils.dipToPixel(mContext, 3));
			
			rb.setPadding(mPaddingLeft, mPaddingTop, mPaddingRight, mPaddingBottom);

			// The position is found by identity in rb_items and stays 0 if the button is not
			// found.
			int index = 0;
			for (int i = 0; i < rb_items.size(); i++) {
				if (rb_items.get(i) == rb) {
					index = i;
				}
			}
			
			// 显示内容
			vp_content.setCurrentItem(index, mSwiped);

			// 滑动中间位置
			moveItemToCenter(rb);

			// The adapter learns whether the page was visited before this selection; the flag is
			// set afterwards, so the first selection of a page reports false and later ones true.
			mAdapter.onPageChanged(index, mVisitStatus[index]);
			mVisitStatus[index] = true;
		}
	};
	

	// 点击字体设置背景
	private void setMenuItemsNullBackground() {
		
		// Resets every child of the group to black text with the normal underline.
		if(rg_items == null) return;

		for (int i = 0; i < rg_items.getChildCount(); i++) {
			RadioButton rb;
			rb = (RadioButton) rg_items.getChildAt(i);
			
			Resources r = mContext.getResources();
			rb.setTextColor(r.getColor(R.color.black));
			rb.setCompoundDrawablePadding(GlobalUtils.dipToPixel(mContext, 3));
			rb.setCompoundDrawablesWithIntrinsicBounds(null, null,null,normalDrawable); 
		}
	}


	// setPadding start-----------
	public void setMenuItemPaddingLeft(int paddingLeft) {
		this.mPaddingLeft = paddingLeft;
	}

	public void setMenuItemPaddingTop(int paddingTop) {
		this.mPaddingTop = paddingTop;
	}

	public void setMenuItemPaddingRight(int paddingRight) {
		this.mPaddingRight = paddingRight;
	}

	public void setMenuItemPaddingBottom(int paddingBottom) {
		this.mPaddingBottom = paddingBottom;
	}




	// 点击更多事件处理
	private class CunstomOnClicklisener implements OnClickListener{

		/**
		 * Opens QuestionBankAddActivity with the station id given by setLocal_stationid, which is
		 * null if that setter was never called.
		 */
		@Override
		public void onClick(View v) {
			if (v.getId() == R.id.activity_index_a_horizonmenu_manage_linear) {
				// mContext must be an Activity. The host receives the result under request code
				// QuestionStationCode.
				Intent intent = new Intent();
				intent.putExtra(StationDataUtils.LOCAL_STATION_ID, local_stationid);
				intent.setClass(mContext, QuestionBankAddActivity.class); // 编辑页
				
				((Activity) mContext).startActivityForResult(intent, Constant.QuestionStationCode);
			}
		}
		
	}
	

	/**
	 * Stations to show, read only when the buttons are built.
	 */
	private List<QuestionStation> channelItemList;
	/**
	 * 设置频道导航项目
	 * @param channelItemList
	 */
	public void setChannelItemList(List<QuestionStation> channelItemList) {
		this.channelItemList = channelItemList;
	}

	/**
	 * 设置本地站台id
	 * @param local_stationid
	 */
	public void setLocal_stationid(String local_stationid) {
		this.local_stationid = local_stationid;
	}
	private String local_stationid;



	/**
	 * Visit flags indexed by button position, recreated on every rebuild.
	 */
	private boolean[] mVisitStatus;


	//<<<< 视图表现部分


	// getter setter start---------------
	public List<RadioButton> getRb_items() {
		// Returns the live list, which notifyDataSetChanged clears and refills.
		return rb_items;
	}
	// getter setter end-----------


	

}
