/*
 * Builds a horizontally scrolling strip of radio-button tabs from a list of StationBean and drives
 * a NoSlideViewPager from it. Callers must pass the list through setChannelItemList before
 * setAdapter or notifyDataSetChanged, because those build the tabs from that stored list and build
 * nothing when it is null or empty. Checking a tab moves the underline drawable to it, switches
 * the pager to the same index, scrolls the strip to center the tab, and reports the page change to
 * the adapter with whether that index was shown before. A manage row opens StationManagerActivity
 * for a result.
 */
package com.galravel.learningapp.activity.index.view;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.content.res.ColorStateList;
import android.graphics.drawable.Drawable;
import android.os.Build;
import android.util.AttributeSet;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.HorizontalScrollView;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RadioButton;
import android.widget.RadioGroup;

import com.galravel.learningapp.R;
import com.galravel.learningapp.activity.index.adaper.StationHorizontalScrollMenuAdapter;
import com.galravel.learningapp.activity.index.station.StationManagerActivity;
import com.galravel.learningapp.bean.station.StationBean;
import com.galravel.learningapp.support.utils.GlobalUtils;
import com.galravel.learningapp.view.index.NoSlideViewPager;
import com.galravel.tools.StationDataUtils;
import com.galravel.tools.StringHelper;
import com.galravel.learningapp.global.Constant;

import java.util.ArrayList;
import java.util.List;

public class StationHorizontalScrollMenu extends LinearLayout {
    private Context mContext;
    /**
     * Pager whose page is chosen by the position of the checked tab in rb_items, not by user
     * swipes.
     */
    private NoSlideViewPager vp_content;
    private StationHorizontalScrollMenuAdapter mAdapter;
    private HorizontalScrollView hsv_menu;
    /**装载RadioButton的集合*/
    private List<RadioButton> rb_items = new ArrayList<RadioButton>();
    /** 单选布局 */
    private RadioGroup rg_items;
    private ColorStateList mColors;
    private int mPaddingLeft = 20;
    private int mPaddingTop = 20;
    private int mPaddingRight = 20;
    private int mPaddingBottom = 10;
    private int mBackgroundResId;
    /**
     * Underline drawn below the checked tab; normalDrawable is drawn below every other tab.
     */
    private Drawable drawable;
    private Drawable normalDrawable ;
    private List<StationBean> channelItemList;
    private String local_stationid;
    /** 切换页面时是否平滑滚动 */
    private boolean mSwiped = true;
    /** 标识每个Item 是否曾经选中过 */
    private boolean[] mVisitStatus ;

    public StationHorizontalScrollMenu(Context context) {
        this(context, null);
    }
    public StationHorizontalScrollMenu(Context context, AttributeSet attrs) {
        this(context, attrs,0);
    }
    public StationHorizontalScrollMenu(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        this.mContext = context;
        // Inflated with attachToRoot true, so the layout's views become children of this view and
        // the lookups in initView search this view's own hierarchy.
        View view = LayoutInflater.from(mContext).inflate(R.layout.activity_index_a_horizontal_scroll_menu, this, true);
        initView(view);
    }

    private void initView(View view) 
    {
        rg_items = (RadioGroup) view.findViewById(R.id.rg_items);
        // The getColorStateList overload that takes a Theme exists only from API 23, so older
        // devices use the one-argument form.
        if(Build.VERSION.SDK_INT<23)
        {
        	 mColors=getResources().getColorStateList(R.color.black);
        }else
        {
        	 mColors=getResources().getColorStateList(R.color.black, getContext().getTheme());
        }
        hsv_menu = (HorizontalScrollView) view.findViewById(R.id.hsv_menu);
        // Turns off the overscroll glow and stretch so the strip stops flat at both ends.
        hsv_menu.setOverScrollMode(HorizontalScrollView.OVER_SCROLL_NEVER);
        vp_content = (NoSlideViewPager) view.findViewById(R.id.vp_content);
        mBackgroundResId = R.drawable.bg_rb_checked;
        drawable = getResources().getDrawable(R.drawable.horizontal_scroll_menu_img);
        normalDrawable = getResources().getDrawable(R.drawable.horizontal_scroll_menu_normal);

        ImageView manageImage=(ImageView)view.findViewById(R.id.activity_index_a_horizonmenu_manage_img);
        LinearLayout manageLinear=(LinearLayout)view.findViewById(R.id.activity_index_a_horizonmenu_manage_linear);
        manageLinear.setAlpha(0.95f);
        manageImage.setAlpha(0.95f);
        manageLinear.setOnClickListener(new CunstomOnClicklisener());
    }

    /**选项卡切换的监听*/
    private RadioGroup.OnCheckedChangeListener mItemListener = new RadioGroup.OnCheckedChangeListener() 
    {
        @Override
        public void onCheckedChanged(RadioGroup group, int checkedId) 
        {
            // Runs for every check change, including the default check set at the end of
            // initMenuItems.
            RadioButton rb = (RadioButton) group.findViewById(checkedId);
            // All tabs are reset to the normal underline first, so after this step only the
            // checked tab carries the selected drawable.
            setMenuItemsNullBackground();
            rb.setCompoundDrawablesWithIntrinsicBounds(null, null, null, drawable);
            rb.setCompoundDrawablePadding(GlobalUtils.dipToPixel(mContext,3));
            // Reapplies the current mPadding values, which may have been changed through the
            // setters after this tab was built.
            rb.setPadding(mPaddingLeft,mPaddingTop,mPaddingRight,mPaddingBottom);  
            // Finds the tab by identity in rb_items; if it is not found the index stays 0 and the
            // pager goes to the first page.
            int index = 0;
            for (int i = 0; i < rb_items.size(); i++) 
            {
                if(rb_items.get(i)==rb)
                {
                    index = i;
                }
            }
            vp_content.setCurrentItem(index,mSwiped);
            moveItemToCenter(rb);
            // The adapter is called before the flag is set, so it gets false on the first visit to
            // an index and true on every later one; for example, checking tab 2 twice gives
            // onPageChanged(2,false), then onPageChanged(2,true).
            mAdapter.onPageChanged(index,mVisitStatus[index]);
            mVisitStatus[index] = true;
        }
    };

    /**
     * The adapter gets a back reference before it is stored, and mAdapter must be set before the
     * tabs are built, because the default check at the end of initMenuItems calls
     * mAdapter.onPageChanged. A null adapter leaves everything unchanged.
     */
    public void setAdapter(StationHorizontalScrollMenuAdapter adapter)
    {
        if(adapter != null)
        {
            adapter.setHorizontalScrollMenu(this);
            mAdapter = adapter;
            initView(mAdapter);
        }
    }

    /**
     * Only stored here; tabs are built from it on the next setAdapter or notifyDataSetChanged.
     */
    public void setChannelItemList(List<StationBean> channelItemList)
    {
        this.channelItemList=channelItemList;
    }

    public void setLocal_stationid(String local_stationid)
    {
        this.local_stationid=local_stationid;
    }

    /**
     * Builds nothing when the adapter is null; otherwise builds tabs from channelItemList, not
     * from the adapter.
     */
    private void initView(StationHorizontalScrollMenuAdapter adapter)
    {
        if(adapter == null)
        {
            return ;
        }
        initMenuItems();
    }

    /**
     * 
     * @param adapter 设置Menu中布局样式Adapter
     * @return void
     * 重新设置导航栏的数据
     */
    public void notifyDataSetChanged(StationHorizontalScrollMenuAdapter adapter)
    {
        // Both the RadioGroup and rb_items are cleared so tab indices restart at 0. The passed
        // adapter is only checked for null, and page callbacks still go to the adapter given to
        // setAdapter.
        rg_items.removeAllViews();
        rb_items.clear();
        initView(adapter);
    }
    
    
    private void initMenuItems() 
    {
        if(channelItemList==null||channelItemList.size()==0)
        {
        	return ;
        }
        // Sized to the full list, null entries included, so every index reached through rb_items
        // falls inside it.
        mVisitStatus = new boolean[channelItemList.size()];
        // The listener is attached before the default tab is checked, so that check runs the full
        // selection path for index 0.
        rg_items.setOnCheckedChangeListener(mItemListener);
        for (int i = 0; i < channelItemList.size(); i++) 
        {
        	StationBean channelItem=channelItemList.get(i);
        	if(channelItem==null)
        	{
        		// Null entries get no tab, so rb_items can be shorter than channelItemList.
        		continue;
        	}
            RadioButton rb = (RadioButton) LayoutInflater.from(mContext).inflate(R.layout.activity_index_a_menu_item, null);
            RadioGroup.LayoutParams layoutParams = new RadioGroup.LayoutParams(RadioGroup.LayoutParams.MATCH_PARENT, RadioGroup.LayoutParams.MATCH_PARENT);
            if(i == channelItemList.size()-1)
            {
                // Only the last tab gets the extra 40dp right margin, which leaves space after it
                // at the end of the strip.
                layoutParams.rightMargin = GlobalUtils.dipToPixel(mContext,40);
            	rb.setText(StringHelper.toTrim(channelItem.getName()));
                rb.setGravity(Gravity.CENTER);
                rb.setPadding(mPaddingLeft,mPaddingTop,mPaddingRight,mPaddingBottom);  
                
                rg_items.addView(rb,layoutParams);
            }else
            {
                rb.setText(StringHelper.toTrim(channelItem.getName()));
                rb.setGravity(Gravity.CENTER);
                rb.setPadding(mPaddingLeft,mPaddingTop,mPaddingRight,mPaddingBottom);  
            
                rg_items.addView(rb,layoutParams);
            }
            rb_items.add(rb);
        }
        // 设置默认选中的标签
        rb_items.get(0).setChecked(true);
    }

    /**
     * Replaces mColors with the color state list of the given resource.
     */
    public void setColorList(int resId) 
    {
        mColors = getResources().getColorStateList(resId);
    }

    public void setCheckedBackground(int resId) 
    {
        this.mBackgroundResId = resId;
    }

    /**
     * 
     * @param rb void 将选中的RadioButton移动到中间位置
     */
    private void moveItemToCenter(RadioButton rb)
    {
        //获取到手机屏幕的宽
        int windowWidth = getResources().getDisplayMetrics().widthPixels;
        int[] location = new int[2];
        //获得该RadioButton 在Window上的位置
        rb.getLocationInWindow(location);
        //RadioButton 的宽度
        int rbWidth = rb.getWidth();
        //指定target的中心点到hsv_menu left + width/2
        hsv_menu.smoothScrollBy(location[0] + rbWidth/2 - windowWidth/2, 0);
    }

    /**
     * 
     * @return void
     *  将所有RadioButton的底部图标恢复为默认
     */
    private void setMenuItemsNullBackground() 
    {
        if(rg_items!=null)
        {
            // Casts every child to RadioButton, which holds because initMenuItems adds only
            // RadioButtons to rg_items.
            for (int i = 0; i < rg_items.getChildCount(); i++) 
            {
            	RadioButton rb=(RadioButton) rg_items.getChildAt(i);
                rb.setCompoundDrawablePadding(GlobalUtils.dipToPixel(mContext,3));       
                rb.setCompoundDrawablesWithIntrinsicBounds(null, null, null, normalDrawable);
            }
        }
        
    }

    /**
     * Padding setters affect tabs built afterwards and the checked tab at its next selection, not
     * tabs that already exist.
     */
    public void setMenuItemPaddingLeft(int paddingLeft) 
    {
        this.mPaddingLeft = paddingLeft;
    }
    public void setMenuItemPaddingTop(int paddingTop) 
    {
        this.mPaddingTop = paddingTop;
    }
    public void setMenuItemPaddingRight(int paddingRight) 
    {
        this.mPaddingRight = paddingRight;
    }
    public void setMenuItemPaddingBottom(int paddingBottom) 
    {
        this.mPaddingBottom = paddingBottom;
    }
    /**
     * Returns the live list, so changes made by the caller also change the index lookup in the
     * check listener.
     */
    public List<RadioButton> getRb_items() 
    {
        return rb_items;
    }
    
    /**
     * Attached only to the manage row in initView; the id check ignores clicks from any other
     * view.
     */
    private class CunstomOnClicklisener implements OnClickListener
	{
		@Override
		public void onClick(View v) 
		{
			// mContext must be an Activity. The result returns to it with request code stationChanelCode.
			// local_stationid is null unless setLocal_stationid was called.
			if(v.getId()==R.id.activity_index_a_horizonmenu_manage_linear)
			{
				Intent intent=new Intent();
				intent.putExtra(StationDataUtils.LOCAL_STATION_ID, local_stationid);
				intent.setClass(mContext, StationManagerActivity.class);
				((Activity)mContext).startActivityForResult(intent, Constant.stationChanelCode);
			}
		}
	}
}
