/*
 * A horizontally scrolling tab strip tied to a NoSlideViewPager, both inflated from one layout
 * together with a channel-management button. After setChannelItemList, setAdapter or
 * notifyDataSetChanged builds one RadioButton per non-null channel and checks the first. Checking
 * it fires the group's listener. On each check the listener restyles all buttons, finds the
 * checked one's index in rb_items, and switches the pager to that page. It then scrolls the strip
 * so the button is centred and calls the adapter's onPageChanged with whether that page was
 * visited before, then marks it visited. Clicks on the management area go to the IndexMain
 * callback.
 */
package com.galravel.learningapp.view.index;

import android.content.Context;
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

import com.galravel.learningapp.R;
import com.galravel.learningapp.activity.index.fragment.IndexMain;
import com.galravel.learningapp.support.utils.GlobalUtils;
import com.galravel.tools.StringHelper;

import java.util.ArrayList;
import java.util.List;

/**
 * 顶部给滑动的条目  可手动设置左 上 右 下 四个方向的padding
 * 
 */
public class HorizontalScrollMenu extends LinearLayout {

	/**
	 * 上下文
	 */
	private Context mContext;
	/**
	 * 单选按钮组
	 */
	private RadioGroup rg_items;
	/**
	 * mitem列队
	 */
	private List<RadioButton> rb_items = new ArrayList<RadioButton>();
	/**
	 * 水平滚动条
	 */
	private HorizontalScrollView hsv_menu;
	/**
	 * 附属适配器
	 */
	private HorizontalScrollMenuAdapter mAdapter;
	/**
	 * viewpager
	 */
	private NoSlideViewPager vp_content;
	/**
	 * 左内边距
	 */
	private int mPaddingLeft = 20;
	/**
	 * 上内边距
	 */
	private int mPaddingTop = 20;
	/**
	 * 右内边距
	 */
	private int mPaddingRight = 20;
	/**
	 * 下内边距
	 */
	private int mPaddingBottom = 10;
	/**
	 * 选中时的细下划线
	 */
	private Drawable drawable;
	/**
	 * 未选中时的细下划线
	 */
	private Drawable normalDrawable;
	/**
	 * 是否可以滑动内容
	 */
	private boolean mSwiped = true;
	/**
	 * 当前位置
	 */
	private int currentPosition = 0;
	/**
	 * 标记页面状态是否被访问
	 */
	private boolean[] mVisitStatus;

    /**
     * Must be set before setAdapter or notifyDataSetChanged; when null or empty, no buttons are
     * built.
     */
    private List<ChannelItem> channelItemList;

    // 声明变更监听成员变量
    IndexMain.HorizonmenuClickToChannelManager horizonmenuClickToChannelManager;


    /**
	 * menu项的监听
	 */
	private RadioGroup.OnCheckedChangeListener mItemListener = new RadioGroup.OnCheckedChangeListener() {
		@Override
		public void onCheckedChanged(RadioGroup group, int checkedId) {
			RadioButton rb = (RadioButton) group.findViewById(checkedId);
			// All buttons are reset first, so only the newly checked one shows the selected
			// underline and colour.
			setMenuItemsNullBackground();
			rb.setCompoundDrawablesWithIntrinsicBounds(null, null, null,
					drawable);
			rb.setTextColor(mContext.getResources().getColor(R.color.salmon));
			rb.setCompoundDrawablePadding(GlobalUtils.dipToPixel(mContext, 3));
			rb.setPadding(mPaddingLeft, mPaddingTop, mPaddingRight,
					mPaddingBottom);
			// The index is the button's place in rb_items; that differs from the channel index
			// when null channels were skipped.
			for (int i = 0; i < rb_items.size(); i++) {
				if (rb_items.get(i) == rb)
					currentPosition = i;
			}
			// mSwiped is passed as the pager's smooth-scroll flag.
			vp_content.setCurrentItem(currentPosition, mSwiped);
			moveItemToCenter(rb);
			// The flag is read before it is set, so the first visit to a page reports false and
			// later visits report true.
			mAdapter.onPageChanged(currentPosition,mVisitStatus[currentPosition]);
			mVisitStatus[currentPosition] = true;
		}
	};

	public HorizontalScrollMenu(Context context) {
		this(context, null);
	}

	public HorizontalScrollMenu(Context context, AttributeSet attrs) {
		this(context, attrs, 0);

	}

	public HorizontalScrollMenu(Context context, AttributeSet attrs,
			int defStyle) {
		super(context, attrs, defStyle);
		this.mContext = context;
		// With attachToRoot true, the inflated views become children of this layout.
		View view = LayoutInflater.from(context).inflate(
                R.layout.activity_index_a_horizontal_scroll_menu, this, true);
		initView(view);
	}

	private void initView(View view) {
		rg_items = (RadioGroup) view.findViewById(R.id.rg_items);
		hsv_menu = (HorizontalScrollView) view.findViewById(R.id.hsv_menu);
		hsv_menu.setOverScrollMode(View.OVER_SCROLL_NEVER);
		vp_content = (NoSlideViewPager) view.findViewById(R.id.vp_content);
		drawable = getResources().getDrawable(
                R.drawable.horizontal_scroll_menu_img);
		normalDrawable = getResources().getDrawable(
                R.drawable.horizontal_scroll_menu_normal);

        ImageView managementImg = (ImageView) view.findViewById(R.id.activity_index_a_horizonmenu_manage_img);
        LinearLayout managementLinear = (LinearLayout) view.findViewById(R.id.activity_index_a_horizonmenu_manage_linear);



        // 0.95 的透明度
        managementLinear.setAlpha(0.95f);
		managementImg.setAlpha(0.95f);
        // Clicks are taken on the container, and CunstomOnClicklisener checks that id.
        managementLinear.setOnClickListener(new CunstomOnClicklisener());
    }

	/**
	 * 设置适配器
	 */
	public void setAdapter(HorizontalScrollMenuAdapter adapter) {
		// A null adapter is ignored and the previous one is kept.
		if (adapter == null)
			return;
		// The adapter gets its back-reference before the buttons are built and the first page is
		// reported.
		adapter.setHorizontalScrollMenu(this);
		mAdapter = adapter;
		initView(mAdapter);
	}

	/*
	 * 根据条目的参数进行横向条目的显示
	 */
	private void initView(HorizontalScrollMenuAdapter adapter) {
		if (adapter == null)
			return;
		// The adapter is only checked for null; the buttons come from channelItemList.
		initMenuItems();
	}

	/*
	 * 相当于ListView中的notifyDataSetChanged()更新数据
	 */
	public void notifyDataSetChanged(
                                     HorizontalScrollMenuAdapter adapter) {
		// Old buttons are removed first so a rebuild does not duplicate them.
		rg_items.removeAllViews();
		rb_items.clear();
		initView(adapter);
	}

	/*
	 * 设置menu
	 */
	private void initMenuItems() {
        if(channelItemList == null || channelItemList.size() == 0)
            return;
		// Visit flags are reset to false on every rebuild.
		mVisitStatus = new boolean[channelItemList.size()];
		// The listener is attached before the first button is checked, so that check selects page
		// 0.
		rg_items.setOnCheckedChangeListener(mItemListener);
		final int len = channelItemList.size();
		ChannelItem bar = null;
		for (int i = 0; i < len; i++) {
			bar = channelItemList.get(i);
			if (null != bar) {
				// Inflated without a parent; the RadioGroup params are supplied when the button is
				// added.
				RadioButton rb = (RadioButton) LayoutInflater.from(mContext)
						.inflate(R.layout.activity_index_a_menu_item, null);
				RadioGroup.LayoutParams lp = new RadioGroup.LayoutParams(
						LinearLayout.LayoutParams.MATCH_PARENT,
						LinearLayout.LayoutParams.MATCH_PARENT);
				// Only the last button gets a 40dp right margin.
				if (i == channelItemList.size() - 1) {
					lp.rightMargin = GlobalUtils.dipToPixel(mContext, 40);
					rb.setText(StringHelper.toTrim(bar.getName()));
					rb.setGravity(Gravity.CENTER);
					rb.setPadding(mPaddingLeft, mPaddingTop, mPaddingRight,
							mPaddingBottom);
					rg_items.addView(rb, lp);
				} else {
					rb.setText(StringHelper.toTrim(bar.getName()));
					rb.setGravity(Gravity.CENTER);
					rb.setPadding(mPaddingLeft, mPaddingTop, mPaddingRight,
							mPaddingBottom);
					rg_items.addView(rb, lp);
				}

				rb_items.add(rb);
			}
		}
		// If every channel entry is null, rb_items is empty and get(0) throws
		// IndexOutOfBoundsException.
		rb_items.get(0).setChecked(true);
	}

	/**
	 * 点击条目居中显示 当选中menu的中心位置与屏幕的中心位置不重合的时候，自动将所选条目滚动到屏幕的中心
	 * 
	 * @param view
	 *            menu 被选中的条目
	 */
	private void moveItemToCenter(RadioButton view) {
		int screenWidth = getResources().getDisplayMetrics().widthPixels;
		int locationX[] = new int[2];
		view.getLocationInWindow(locationX);
		// Distance from the button's centre to the screen centre: a button at x 600 and width 100
		// on a 720px screen gives 600+50-360 = 290, scrolling right; negative values scroll left.
		int parentX = locationX[0] + view.getWidth() / 2 - screenWidth / 2;
		hsv_menu.smoothScrollBy(parentX, 0);

	}

	/*
	 * 将所有menu恢复为未选中的样式
	 */
	private void setMenuItemsNullBackground() {
		if (rg_items != null) {
			for (int i = 0; i < rg_items.getChildCount(); i++) {
				RadioButton childAt = (RadioButton) rg_items.getChildAt(i);
				// Unselected look: black text and the normal underline.
				childAt.setTextColor(mContext.getResources().getColor(R.color.black));
				childAt.setCompoundDrawablePadding(GlobalUtils.dipToPixel(mContext, 3));
				childAt.setCompoundDrawablesWithIntrinsicBounds(null, null,
						null, normalDrawable);
			}
		}
	}

	/**
	 * 设置左内边距
	 * 
	 * @param paddingLeft
	 *            mPaddingLeft
	 */
	public void setMenuItemPaddingLeft(int paddingLeft) {
		// Padding changes only reach buttons built or checked after the call.
		this.mPaddingLeft = paddingLeft;
	}

	/**
	 * 设置上内边距
	 * 
	 * @param paddingTop
	 *            mPaddingTop
	 */
	public void setMenuItemPaddingTop(int paddingTop) {
		this.mPaddingTop = paddingTop;
	}

	/**
	 * 设置右内边距
	 * 
	 * @param paddingRight
	 *            mPaddingRight
	 */
	public void setMenuItemPaddingRight(int paddingRight) {
		this.mPaddingRight = paddingRight;
	}

	/**
	 * 设置下内边距
	 * 
	 * @param paddingBottom
	 *            mPaddingBottom
	 */
	public void setMenuItemPaddingBottom(int paddingBottom) {
		this.mPaddingBottom = paddingBottom;
	}

	/**
	 * Returns the live list, not a copy.
	 */
	public List<RadioButton> getRb_items() {
		return rb_items;
	}

    public void setChannelItemList(List<ChannelItem> channelItemList) {
        this.channelItemList = channelItemList;
    }

    public void setHorizonmenuClickToChannelManager(IndexMain.HorizonmenuClickToChannelManager horizonmenuClickToChannelManager) {
        this.horizonmenuClickToChannelManager = horizonmenuClickToChannelManager;
    }

    private class CunstomOnClicklisener implements OnClickListener{
        @Override
        public void onClick(View v) {
            // The callback is called without a null check, so setHorizonmenuClickToChannelManager
            // must run before the area is clicked.
            if(v.getId() == R.id.activity_index_a_horizonmenu_manage_linear){
                //点击进入频道管理界面
                horizonmenuClickToChannelManager.OnClick();

            }

        }
    }



}
