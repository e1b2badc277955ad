/*
 * Shows the user's bonus-point history as a paged pull-to-refresh list. onCreate builds the views,
 * takes the user id from the application's user bean and requests page 1. A pull-down resets
 * currentPage to 1 and a pull-up increments it, and both go through initData, which sends a GET
 * with user_id and pageNow. The response callback stores the server's pageCount, then either
 * builds the list adapter (page 1) or appends to it (later pages), and closes whichever refresh
 * indicator matches the page. currentPage and pageCount are the paging state shared between the
 * gesture handlers and initData's guard.
 */
package com.galravel.learningapp.activity.shop;

import android.app.Activity;
import android.content.Context;
import android.content.res.Configuration;
import android.os.Bundle;
import android.view.View;
import android.view.Window;
import android.widget.ImageView;
import android.widget.TextView;

import com.ab.http.AbHttpUtil;
import com.ab.http.AbRequestParams;
import com.ab.http.AbStringHttpResponseListener;
import com.ab.util.AbToastUtil;
import com.ab.view.pullview.AbPullToRefreshView;
import com.galravel.learningapp.R;
import com.galravel.learningapp.adapter.shop.BonusDetailAdapter;
import com.galravel.learningapp.bean.shop.BonusDetail;
import com.galravel.learningapp.bean.shop.BonusDetailList;
import com.galravel.learningapp.bean.usesr.User;
import com.galravel.learningapp.global.GlobalApplication;
import com.galravel.learningapp.support.utils.GsonUtils;
import com.galravel.learningapp.view.ListViewForScrollView;
import com.galravel.tools.OnSucessParamTool;

import java.util.List;

public class BonusDetailsActivity extends Activity implements View.OnClickListener,
	AbPullToRefreshView.OnHeaderRefreshListener, AbPullToRefreshView.OnFooterLoadListener {

	private TextView loadingTextView;
	private BonusDetailAdapter bonusDetailAdapter;
	private ListViewForScrollView bonus_detail_listView;
	private List<BonusDetail> bonusDetail;
	private AbHttpUtil mAbHttpUtil;
	private User userBean = new User();
	private String user_id = ""; // 用户id


	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		//去掉标题栏
		requestWindowFeature(Window.FEATURE_NO_TITLE);
		// The no-title feature requested just above must come before this call, because Android
		// rejects window features once content has been set.
		setContentView(R.layout.bonus_detail);
		// initView has to run before any request, since the response callbacks write to
		// loadingTextView and mAbPullToRefreshView.
		initView();
		userBean = ((GlobalApplication) getApplication()).getUserBean();
		user_id= userBean.getId();
		// The currentPage field also starts at 1, so the first pull-up after this load asks for
		// page 2.
		int mCurrent = 1;
		initData(this, user_id, mCurrent); // 获取第一页
	}

	@Override
	protected void attachBaseContext(Context context) {
		super.attachBaseContext(context);
		// Done here rather than in onCreate because applyOverrideConfiguration only takes effect
		// before the activity's resources are first read.
		overrideFontScale(context);
	}

	/**
	 * 修改APP内的字体大小
	 * @param context
	 */
	private void overrideFontScale(Context context) {
		if (context == null) {
			return;
		}
		// Copying the current configuration keeps every other setting and changes only fontScale,
		// so text ignores the system font-size setting.
		Configuration configuration = new Configuration(context.getResources().getConfiguration());
		configuration.fontScale = 1.0f;
		applyOverrideConfiguration(configuration);
	}

	/**
	 * Requests one page of bonus details. A page past pageCount is refused unless it is page 1:
	 * with pageCount 3, the pull-up that raises currentPage to 4 shows a toast, closes the footer
	 * and sends nothing. Page 1 is always sent, including on the first load while pageCount is
	 * still 0.
	 */
	private void initData(final Context context, String user_id,final int mCurrent) {

		/**判断是否还有更多数据**/
		if (currentPage> pageCount && currentPage != 1) {
			AbToastUtil.showToast(this, "没有更多了");
			mAbPullToRefreshView.onFooterLoadFinish();
			return;
		}

		if (mAbHttpUtil == null) {
			mAbHttpUtil = AbHttpUtil.getInstance(context);
		}

		mAbHttpUtil.setTimeout(20000);

		AbRequestParams params = new AbRequestParams();
		params.put("user_id", user_id);
		params.put("pageNow", mCurrent + "");

		mAbHttpUtil.get(
				"https://app.shop-api.example:17000/v3/shop/shop_bonusDetail", params,
				new AbStringHttpResponseListener() {
					// 获取数据成功会调用这里
					@Override
					public void onSuccess(int statusCode, String content) {
						loadingTextView.setVisibility(View.GONE);
						// The body is parsed only when this shared result check returns true;
						// otherwise the list stays as it was.
						boolean flag = OnSucessParamTool.onSucessResult(
								context, content);

						if (flag) {
							BonusDetailList commodityList = GsonUtils
									.fromJson(content, BonusDetailList.class);
							if (commodityList != null) {
								bonusDetail = commodityList.getBonusDetailList();
								// pageCount is refreshed from each response and feeds the guard at
								// the top of initData on the next pull-up.
								pageCount = commodityList.getPageCount();

								// A missing or empty list on any page shows the no-content text
								// and leaves the adapter untouched.
								if (bonusDetail != null && bonusDetail.size() > 0) {
									initListAdapter(mCurrent, bonusDetail);
									loadingTextView.setVisibility(View.GONE);
								} else {
									loadingTextView.setText("暂无相关内容");
									loadingTextView.setVisibility(View.VISIBLE);
								}
							}
						}

					}

					// 开始执行前
					@Override
					public void onStart() {
						// 显示加载提示
						loadingTextView.setVisibility(View.VISIBLE);
						loadingTextView.setText("正在努力加载中，请稍后");
					}

					// 完成后调用，失败，成功
					@Override
					public void onFinish() {
						// 隐藏加载提示
						loadingTextView.setVisibility(View.GONE);
						// mCurrent tells which gesture started the request: page 1 comes from
						// onCreate or a pull-down, later pages from a pull-up.
						if (mCurrent == 1) {
							mAbPullToRefreshView.onHeaderRefreshFinish();
						} else {
							mAbPullToRefreshView.onFooterLoadFinish();
						}
					}

					// 失败，调用
					@Override
					public void onFailure(int statusCode, String content,
										  Throwable error) {
						AbToastUtil.showToast(context, error.getMessage());
						// A failed later page is requested again on the next pull-up.
						if (mCurrent > 1 && currentPage == mCurrent) {
							// The equality test skips the rollback if a pull-down has already
							// reset currentPage to 1 while this request was pending.
							currentPage = mCurrent - 1;
						}
						// Both indicators are closed here because this callback does not branch on
						// which gesture started the request.
						mAbPullToRefreshView.onHeaderRefreshFinish();
						mAbPullToRefreshView.onFooterLoadFinish();
						loadingTextView.setVisibility(View.GONE);
					}

				});
	}

	/**
	 * 初始化界面
	 * @param mCurrent
	 * @param bonusDetail
	 */
	protected void initListAdapter(int mCurrent,
								   List<BonusDetail> bonusDetail) {

		// Page 1 builds a new adapter, so a pull-down throws away every previously appended row.
		// An empty page 1 never reaches this method.
		if (mCurrent == 1) {
			if (bonusDetail != null
					&& bonusDetail.size() > 0) {
				bonusDetailAdapter = new BonusDetailAdapter(
						this, R.layout.bonus_detail_list_item, bonusDetail,
						new int[] { R.id.details_oper, R.id.details_name,
								R.id.details_create_time, R.id.details_scores });
				bonus_detail_listView.setAdapter(bonusDetailAdapter);
				bonus_detail_listView.setSelector(getResources().getDrawable(
						R.drawable.gridview_nobg_selector));
				bonus_detail_listView.setFocusableInTouchMode(false);

			}
		} else {
			// Later pages are appended to the adapter built for page 1, so rows accumulate in the
			// order the pages arrive.
			bonusDetailAdapter.addAll(bonusDetail);
			bonusDetailAdapter.notifyDataSetInvalidated();
		}

	}

	private ImageView details_goback;
	private AbPullToRefreshView mAbPullToRefreshView = null;
	
	private void initView(){

		details_goback = (ImageView)findViewById(R.id.details_goback);
		details_goback.setOnClickListener(this);

		bonus_detail_listView = (ListViewForScrollView)findViewById(R.id.bonus_detail_listview);

		mAbPullToRefreshView = (AbPullToRefreshView) findViewById(R.id.bonus_detail_refresh);
		mAbPullToRefreshView.setOnHeaderRefreshListener(this);
		mAbPullToRefreshView.setOnFooterLoadListener(this);

		loadingTextView = (TextView)findViewById(R.id.bonus_detail_loading);
		loadingTextView.setVisibility(View.GONE);
	}

	@Override
	public void onClick(View v) {
		switch (v.getId()) {
			case R.id.details_goback:
				finish();
				break;
		}
	}
	
	/**
	 * 下拉刷新数据
	 */
	@Override
	public void onHeaderRefresh(AbPullToRefreshView view) {
		refreshTask();
	}
	
	private int currentPage = 1;  //记录当前页数
	private int pageCount = 0; // 记录总页数


	private void refreshTask(){
		// Resetting before the request also gets past initData's guard, because page 1 is always
		// allowed.
		currentPage = 1;
		initData(this, user_id, currentPage);
	}

	/**
	 * 加载更多数据
	 */
	@Override
	public void onFooterLoad(AbPullToRefreshView view) {
		loadMoreTask();
	}
	
	private void loadMoreTask(){
		// The counter is raised before the request, so initData checks the new value against
		// pageCount.
		currentPage += 1;
		initData(this, user_id, currentPage);
	}
}
