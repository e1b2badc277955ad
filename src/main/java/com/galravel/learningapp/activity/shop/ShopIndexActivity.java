/*
 * Shows the points shop home screen. On create it requests a home payload (carousel images, new
 * and special commodities) and a category list; each onResume requests the user's remaining score.
 * Pull-down refresh runs the same two requests again with flag 1, which skips the loading text.
 * The network callbacks fill the list fields and positon, and the click and page listeners read
 * those fields by index, so each list must stay the same object its adapter was given. Font scale
 * is pinned to 1.0 so layouts ignore the system text size.
 */
package com.galravel.learningapp.activity.shop;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.content.res.Configuration;
import android.os.Bundle;
import android.view.View;
import android.view.Window;
import android.widget.AdapterView;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.viewpager.widget.ViewPager;

import com.ab.http.AbHttpUtil;
import com.ab.http.AbRequestParams;
import com.ab.http.AbStringHttpResponseListener;
import com.ab.util.AbToastUtil;
import com.ab.view.pullview.AbPullToRefreshView;
import com.galravel.learningapp.R;
import com.galravel.learningapp.activity.PersonalBonusActivity;
import com.galravel.learningapp.adapter.shop.CommodityTypeAdapter;
import com.galravel.learningapp.adapter.shop.ImagerRecyclingAdapter;
import com.galravel.learningapp.adapter.shop.ShopNewAdapter;
import com.galravel.learningapp.bean.shop.Commodity;
import com.galravel.learningapp.bean.shop.CommodityImg;
import com.galravel.learningapp.bean.shop.CommodityTypeData;
import com.galravel.learningapp.bean.shop.ShopIndexBean;
import com.galravel.learningapp.bean.shop.ShopTypeListBean;
import com.galravel.learningapp.bean.shop.UserScore;
import com.galravel.learningapp.bean.usesr.User;
import com.galravel.learningapp.global.GlobalApplication;
import com.galravel.learningapp.support.utils.GsonUtils;
import com.galravel.learningapp.support.utils.ListUtils;
import com.galravel.learningapp.view.AutoScrollViewPager;
import com.galravel.learningapp.view.ItemGridView;
import com.galravel.learningapp.view.ListViewForScrollView;
import com.galravel.tools.OnSucessParamTool;

import java.util.ArrayList;
import java.util.List;

/**
 * 积分商城首页
 */
public class ShopIndexActivity extends Activity implements
		View.OnClickListener, AbPullToRefreshView.OnHeaderRefreshListener,
		AdapterView.OnItemClickListener{

	//轮播区start
	private AutoScrollViewPager big_images; // 顶部Viewpager（轮播图）
	/**
	 * Holds one dot ImageView per carousel image, rebuilt in initBigImgAdapter; onPageSelected
	 * switches dots by child index.
	 */
	private LinearLayout pointLinear; // 圆点导航部分
	private ImagerRecyclingAdapter bigImgAdapter; // 大图片轮播适配器
	/**
	 * Index of the highlighted dot and current carousel image, kept in 0..size-1 by the modulo in
	 * onPageSelected and reset to 0 whenever the carousel is rebuilt; the big-image click listener
	 * reads it to choose the commodity.
	 */
	private int positon = 0; // 大图片轮播记录位置
	/**
	 * Starts empty and is replaced only by non-empty server data, so a refresh that returns no
	 * images keeps the previous ones.
	 */
	private List<CommodityImg> bigImageList = new ArrayList<CommodityImg>();
	//轮播区end

	private RelativeLayout shopBigImg;//大图部分

	/**
	 * Made visible, with shopBigImg, shopNewWrap and shopSpecialWrap, only in the home request's
	 * onSuccess; initView leaves their starting visibility to the layout.
	 */
	private LinearLayout shopCoin;//积分部分

	private LinearLayout shopNewWrap;//最新商品部分

	private LinearLayout shopSpecialWrap;//特价商品部分

	/**
	 * Hidden in initView, shown only during the first load (flag 0), and hidden again on success,
	 * failure and finish.
	 */
	private TextView loadingTextView;//加载提示

	//新品专区start
	private ItemGridView shop_new_view;//新品部分显示
	private ShopNewAdapter shopNewAdapter;//新品商品适配器
	/**
	 * onItemClick indexes this list by the grid position, so it must be the list passed to
	 * shopNewAdapter.
	 */
	private List<Commodity> newCommodities = new ArrayList<Commodity>(); //新品商品集合
	private TextView shop_new_more;//新品更多
	//新品专区end

	//特价专区start
	private ItemGridView shop_special_view;//特价部分显示
	/**
	 * Built from the same ShopNewAdapter class, layout and view ids as the new-goods grid; only
	 * the list differs.
	 */
	private ShopNewAdapter shopSpecialAdapter;//特价商品适配器
	private List<Commodity> specialCommodities = new ArrayList<Commodity>(); //特价商品集合
	private TextView shop_special_more;//特价更多
	//特价专区end

	//各区商品start
	private ListViewForScrollView shop_type_view;//各区商品显示
	private CommodityTypeAdapter commodityTypeAdapter;//各区商品适配器
	//各区商品end

	private AbHttpUtil mAbHttpUtil = null;//网络请求

	/**
	 * Header refresh only; load-more is turned off in initView. Both the score and home requests
	 * end the refresh animation in their callbacks.
	 */
	private AbPullToRefreshView mAbPullToRefreshView = null;//下拉刷新

	/**
	 * Replaced in initData by the application's user bean, which may be null; onResume reads it
	 * for user_id, and because onCreate runs initData first, that replacement is already in place
	 * by then.
	 */
	private User userBean = new User();//用户信息

	private TextView exchange_records; //兑换记录

	private TextView user_last_score; //用户积分

	private LinearLayout my_bonus; //我的奖品

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		// requestWindowFeature must run before setContentView, and initView must run before
		// initData because the request callbacks touch the bound views.
		super.onCreate(savedInstanceState);
		requestWindowFeature(Window.FEATURE_NO_TITLE);
		setContentView(R.layout.shop_index);
		//绑定组件
		initView();
		initAdapter();
		//初始化各个区商品数据
		initData(0);
	}

	@Override
	protected void attachBaseContext(Context newBase) {
		super.attachBaseContext(newBase);
		// Applied here so the override is in place before the activity first uses its resources.
		overrideFontScale(newBase);
	}
	private void overrideFontScale(Context context) {
		if (context == null) {
			return;
		}
		// Copies the current configuration so fontScale is the only value that differs.
		Configuration configuration = new Configuration(context.getResources().getConfiguration());

		configuration.fontScale = 1.0f;
		applyOverrideConfiguration(configuration);

	}

    @Override
    protected void onResume() {
        // Runs after onCreate and each time the screen returns to the foreground, so the score is
        // requested again after visiting other screens.
        super.onResume();
        if(mAbHttpUtil == null){
			mAbHttpUtil = AbHttpUtil.getInstance(ShopIndexActivity.this);
		}
		// Timeout of 20000 ms, i.e. 20 seconds.
		mAbHttpUtil.setTimeout(20000);
		AbRequestParams params = new AbRequestParams();

		// When userBean is null the request is sent without user_id.
		if (userBean != null) {
			params.put("user_id", userBean.getId());
		}
		mAbHttpUtil.get("https://app.example:17000/v3/shop/shop_userScore", params, new AbStringHttpResponseListener() {

			@Override
			public void onStart() {
			}

			@Override
			public void onFinish() {
				mAbPullToRefreshView.onHeaderRefreshFinish();
			}

			@Override
			public void onSuccess(int statusCode, String content) {
				if (OnSucessParamTool.onSucessResult(ShopIndexActivity.this, content)) {

					UserScore bean = GsonUtils.fromJson(content, UserScore.class);
					// A missing bean or a negative score displays "0"; for example, a last_score
					// of -5 shows 0, while 120 shows "120".
					if (null != bean && bean.getLast_score() >= 0) {
						user_last_score.setText(bean.getLast_score() + "");//用户积分
					} else {
						user_last_score.setText("0");//用户积分
					}
				}
			}

			@Override
			public void onFailure(int statusCode, String content,
								  Throwable error) {
				AbToastUtil.showToast(ShopIndexActivity.this, error.getMessage());
			}


		});
    }

    //绑定组件
	private void initView() {
		//顶部Image轮播容器
		big_images = findViewById(R.id.image_wall_gallery_shop);
		//轮播控制的圆点
		pointLinear = findViewById(R.id.gallery_point_linear_shop);

		//商品id新品
		shop_new_view = findViewById(R.id.shop_new);
		//商品id特价
		shop_special_view = findViewById(R.id.shop_special);
		//商品分类商品
		shop_type_view = findViewById(R.id.shop_type);

		//新品专区更多
		shop_new_more = findViewById(R.id.shop_new_more);
		shop_new_more.setOnClickListener(this);
		//特价专区更多
		shop_special_more = findViewById(R.id.shop_special_more);
		shop_special_more.setOnClickListener(this);

		//下拉刷新
		mAbPullToRefreshView = findViewById(R.id.shop_refresh);
		// Pulling down calls onHeaderRefresh; pulling up for more is disabled on the next line.
		mAbPullToRefreshView.setOnHeaderRefreshListener(this);
		mAbPullToRefreshView.setLoadMoreEnable(false);
		//返回
		shopgoback = findViewById(R.id.shopgoback);
		shopgoback.setOnClickListener(this);
		//兑换记录
		exchange_records = findViewById(R.id.exchange_records);
		exchange_records.setOnClickListener(this);

		user_last_score = findViewById(R.id.user_last_score);
		my_bonus = findViewById(R.id.my_bonus);
		my_bonus.setOnClickListener(this);
		//加载提示
		loadingTextView = findViewById(R.id.shop_index_loading);
		// Stays hidden until initData's onStart shows it for the first load.
		loadingTextView.setVisibility(View.GONE);

		//大图部分
		shopBigImg = findViewById(R.id.shop_big_img);
		//积分部分
		shopCoin = findViewById(R.id.linearLayout1);
		//最新商品部分
		shopNewWrap = findViewById(R.id.shop_new_wrap);
		//特价商品部分
		shopSpecialWrap = findViewById(R.id.shop_special_wrap);
	}

    /**
     * Bound in initView with the other views; its click closes the activity.
     */
    private ImageView shopgoback;

    /**
	 * 初始化数据
	 */
	private void initData(int flag) {
		// Read again on every call, so a refresh picks up the application's current user.
		userBean = ((GlobalApplication)getApplication()).getUserBean();//用户信息
		if(mAbHttpUtil == null){
			mAbHttpUtil = AbHttpUtil.getInstance(ShopIndexActivity.this);
		}
		mAbHttpUtil.setTimeout(20000);
		AbRequestParams params = new AbRequestParams();
		// The home request sends no parameters.
		mAbHttpUtil.get("https://app.example:17000/v3/shop/shop_indexShop", params,
				new AbStringHttpResponseListener() {
					@Override
					public void onStart() {
						// Flag 0 is the first load from onCreate; flag 1 is pull-to-refresh, where
						// the refresh header already shows progress.
						if(flag == 0){
							loadingTextView.setVisibility(View.VISIBLE);
							loadingTextView.setText("\u6b63\u5728\u52aa\u529b\u52a0\u8f7d\u4e2d\uff0c\u8bf7\u7a0d\u540e");
						}
					}

					@Override
					public void onFinish() {
						loadingTextView.setVisibility(View.GONE);
						mAbPullToRefreshView.onHeaderRefreshFinish();
					}

					@Override
					public void onSuccess(int statusCode, String content) {
						// The sections are shown even when the result check below fails, so the
						// page appears with whatever lists it held before.
						loadingTextView.setVisibility(View.GONE);
						shopBigImg.setVisibility(View.VISIBLE);
						shopCoin.setVisibility(View.VISIBLE);
						shopNewWrap.setVisibility(View.VISIBLE);
						shopSpecialWrap.setVisibility(View.VISIBLE);

						// The content is parsed only when onSucessResult returns true.
						if (OnSucessParamTool.onSucessResult(ShopIndexActivity.this, content)) {

							// Non-empty server lists replace the fields. Item clicks and image
							// clicks index these fields, so they must stay the same lists that
							// were handed to the adapters.
							ShopIndexBean bean = GsonUtils.fromJson(content, ShopIndexBean.class);
							// The three init methods run with the current fields even when the
							// server lists were empty, so on refresh the previous data is rebuilt
							// into new adapters.
							if (null != bean) {
								//轮播图数据
								if (bean.getBigImageList() != null && bean.getBigImageList().size() > 0) {
									bigImageList = bean.getBigImageList();
								}
								//新品商品数据
								if (bean.getNewCommodities() != null && bean.getNewCommodities().size() > 0) {
									newCommodities = bean.getNewCommodities();
								}
								//特价商品数据
								if (bean.getSpecialCommodities() != null && bean.getSpecialCommodities().size() > 0) {
									specialCommodities = bean.getSpecialCommodities();
								}
								//初始化轮播区
								initBigImgAdapter(bigImageList);
								//初始化新品区
								initNewAdapter(newCommodities);
								//初始化特价区
								initSpecialAdapter(specialCommodities);
							}
						}
					}

					@Override
					public void onFailure(int statusCode, String content,
										  Throwable error) {
						loadingTextView.setVisibility(View.GONE);
						mAbPullToRefreshView.onHeaderRefreshFinish();
						AbToastUtil.showToast(ShopIndexActivity.this, error.getMessage());
					}
				});


		//获取各区信息
		if(mAbHttpUtil == null){
			// This category request is sent straight away, not after the home request finishes;
			// its callbacks leave the loading text and the refresh header alone.
			mAbHttpUtil = AbHttpUtil.getInstance(ShopIndexActivity.this);
		}
		params = new AbRequestParams();
		mAbHttpUtil.get("https://app.example:17000/v3/shop/shop_shopType",params, new AbStringHttpResponseListener() {

			@Override
			public void onStart() {
			}

			@Override
			public void onFinish() {
			}

			@Override
			public void onSuccess(int statusCode, String content) {
				if (OnSucessParamTool.onSucessResult(ShopIndexActivity.this, content)) {
					ShopTypeListBean bean = GsonUtils.fromJson(content, ShopTypeListBean.class);
					if (null != bean) {
						// The type list may be null; initCommodityTypeAdapter ignores null or
						// empty lists.
						List<CommodityTypeData> commodityTypeDatas = bean.getTypeList();
						//各区商品信息
						initCommodityTypeAdapter(commodityTypeDatas);
					}
				}
			}

			// A failed category request shows nothing, and the category list keeps its old
			// adapter.
			@Override
			public void onFailure(int statusCode, String content,
								  Throwable error) {
			}
		});
	}

	//初始化轮播区
	private void initBigImgAdapter(List<CommodityImg> mList){
		//大图片轮播_点击监听
		big_images.setOnBigImgItemClickListener(new MyOnBigImgItemClickListener());
		//图片轮播
		if(mList!=null && mList.size()>0){
			//设置适配器
			bigImgAdapter = new ImagerRecyclingAdapter(this, mList, R.layout.image_focus_item,new int[] {
					R.id.gallery_image}, big_images.getOnBigImgItemClickListener());
			// Looping makes pager positions run past the image count; onPageSelected maps them
			// back with a modulo.
			bigImgAdapter.setInfiniteLoop(true);
			big_images.setAdapter(bigImgAdapter);
			//设置监听
			big_images.setOnPageChangeListener(new MyOnPageChangeListener());
			//轮播间隔
			big_images.setInterval(5000);
			big_images.setAutoScrollDurationFactor(5);
			//开启自动轮播
			big_images.startAutoScroll();
		}


		// Clearing the dots and resetting positon keeps the first dot and the recorded index in
		// step after a rebuild; for example, 3 images yield 3 dots, and only dot 0 uses the
		// selected drawable.
		pointLinear.removeAllViews();
		positon = 0;
		// The null check in the loop condition means a null list leaves no dots.
		for (int i = 0; mList!=null && i < mList.size(); i++) {
			ImageView image = new ImageView(this);
			if (i == 0) {
				image.setBackgroundResource(R.drawable.image_focus_select);
			} else {
				image.setBackgroundResource(R.drawable.image_focus_point);
			}
			//添加圆点
			pointLinear.addView(image);
		}
	}

	//初始化新品区
	private void initNewAdapter(List<Commodity> mList){

		// An empty or null list leaves the grid's existing adapter in place.
		if(mList!=null && mList.size()>0){
			shopNewAdapter = new ShopNewAdapter(this,mList,R.layout.shop_new_grid_item,new int[] {R.id.commodity_img,R.id.commodity_name,R.id.commodity_rewards,R.id.commodity_change_nums,R.id.commodity_special_lev,R.id.commodity_special});
			shop_new_view.setAdapter(shopNewAdapter);
			// Both grids share this activity as item listener; onItemClick tells them apart by
			// comparing the parent view.
			shop_new_view.setOnItemClickListener(this);
			shop_new_view.setSelector(getResources().getDrawable(R.drawable.gridview_nobg_selector));
			shop_new_view.setFocusableInTouchMode(false);
		}
	}

	//初始化特价区
	private void initSpecialAdapter(List<Commodity> mList){

		if(mList!=null && mList.size()>0){
			shopSpecialAdapter = new ShopNewAdapter(this,mList,R.layout.shop_new_grid_item,new int[] {R.id.commodity_img,R.id.commodity_name,R.id.commodity_rewards,R.id.commodity_change_nums,R.id.commodity_special_lev,R.id.commodity_special});
			shop_special_view.setAdapter(shopSpecialAdapter);
			shop_special_view.setOnItemClickListener(this);
			shop_special_view.setSelector(getResources().getDrawable(R.drawable.gridview_nobg_selector));
			shop_special_view.setFocusableInTouchMode(false);
		}
	}

	//初始化各个区的商品
	private void initCommodityTypeAdapter(List<CommodityTypeData> mList){

		if(mList!=null && mList.size()>0){
			// Each row binds a category name, an inner item view and a "more" view; row clicks are
			// not handled here.
			commodityTypeAdapter = new CommodityTypeAdapter(this,mList,R.layout.shop_type_list_item,new int[] {R.id.shop_type_name,R.id.shop_type_item,R.id.shop_type_more});
			shop_type_view.setAdapter(commodityTypeAdapter);
			shop_type_view.setSelector(getResources().getDrawable(R.drawable.gridview_nobg_selector));
			shop_type_view.setFocusableInTouchMode(false);

		}
	}


	/**
	 * 监听
	 */
	@Override
	public void onClick(View v) {
		// Both "more" entries open ShopMoreActivity with the section title and a style code, "1"
		// for new goods and "2" for special offers.
		switch (v.getId()) {
			case R.id.shopgoback://返回
				finish();
				break;
			case R.id.shop_new_more://新品更多
				Intent intent1=new Intent(this, ShopMoreActivity.class);
				intent1.putExtra("commodityType", getResources().getString(R.string.shop_new));
				intent1.putExtra("style", "1");
				startActivity(intent1);
				break;
			case R.id.shop_special_more://特价更多
				Intent intent2=new Intent(this, ShopMoreActivity.class);
				intent2.putExtra("commodityType", getResources().getString(R.string.shop_special));
				intent2.putExtra("style", "2");
				startActivity(intent2);
				break;
			case R.id.exchange_records://兑换记录
				Intent intent3=new Intent(this, ExchangeRecordsActivity.class);
				startActivity(intent3);
				break;
			case R.id.my_bonus://我的奖品
				Intent intent4=new Intent(this, PersonalBonusActivity.class);
				startActivity(intent4);
				break;
			default :
				break;
		}
	}

	/**
	 * 下拉刷新
	 */
	@Override
	public void onHeaderRefresh(AbPullToRefreshView view) {
		// Flag 1 runs the same two requests without showing the loading text.
		initData(1);
	}

	@Override
	public void onItemClick(AdapterView<?> parent, View view, int position, long rowId) {
    	String id = "";
    	// Starts as an empty Commodity, so a click from any other parent skips both branches and
    	// reaches the id check below.
    	Commodity commodity = new Commodity();
    	if(parent == shop_new_view){//新品
			// The grid position indexes the field directly, which is valid because the adapter
			// received this same list.
			commodity = newCommodities.get(position);
		}
    	if(parent == shop_special_view){//特价
			commodity = specialCommodities.get(position);
		}

		// The detail screen opens only for a commodity with a non-empty id.
		if(commodity != null && !commodity.getId().equals("")){
			id = commodity.getId();
			Intent intent = new Intent(ShopIndexActivity.this,CommodityDetailActivity.class);
			intent.putExtra("commodityId", id);
			startActivity(intent);
		}
	}


	private void initAdapter(){
	}

	/**
	 * 大图监听
	 */
	public class MyOnBigImgItemClickListener implements
			AutoScrollViewPager.OnBigImgItemClickListener {

		@Override
		public void onBigImgItemClickListener() {
			String id = null;
			// Uses positon, the last index recorded by onPageSelected, not a position from the
			// click; for example, after paging to the third image positon is 2.
			id = bigImageList.get(positon).getCommodity_id();
			Intent intent = new Intent(ShopIndexActivity.this,CommodityDetailActivity.class);
			intent.putExtra("commodityId", id);
			startActivity(intent);
		}

	}

	/**
	 * 大图轮播监听
	 */
	public class MyOnPageChangeListener implements ViewPager.OnPageChangeListener {

		@Override
		public void onPageSelected(int position) {
			// For example, with 3 images and pager position 7, newPosition is 7 % 3 = 1, so dot 1
			// becomes selected and the previously recorded dot is reset.
			int newPosition = position % ListUtils.getSize(bigImageList);
			// 取出上次点view的显示，修改为不显示
			View dotj = pointLinear.getChildAt(positon);
			// 取出将要显示点的view，修改为显示
			View doti = pointLinear.getChildAt(newPosition);
			// positon changes only when both dots exist, so if the dots are out of step with the
			// list, the recorded index stays unchanged.
			if (dotj != null && doti != null) {
				ImageView dotImageViewj = (ImageView) dotj;
				ImageView dotImageViewi  = (ImageView) doti;
				dotImageViewj.setBackgroundResource(R.drawable.image_focus_point);
				dotImageViewi.setBackgroundResource(R.drawable.image_focus_select);
				// 记录当前点位置
				positon = newPosition;
			}
		}

		@Override
		public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {

		}

		@Override
		public void onPageScrollStateChanged(int state) {

		}

	}

}
