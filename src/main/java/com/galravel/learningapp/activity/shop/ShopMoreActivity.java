/*
 * Shows a paged grid of shop commodities for the category, style and type passed in the launching
 * intent, and opens a detail screen when an item is tapped. Pull-down runs refreshTask, which
 * resets to page 1 with a new timestamp, and pull-up runs loadMoreTask, which advances
 * currentPage. Both go through initData, which sends an HTTP GET and hands the parsed page to
 * initMoreAdapter. Page 1 replaces the adapter and later pages append to it, while pageCount from
 * the latest response decides when loading stops.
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
import android.widget.TextView;

import com.ab.http.AbHttpUtil;
import com.ab.http.AbRequestParams;
import com.ab.http.AbStringHttpResponseListener;
import com.ab.util.AbDateUtil;
import com.ab.util.AbToastUtil;
import com.ab.view.pullview.AbPullToRefreshView;
import com.galravel.learningapp.R;
import com.galravel.learningapp.adapter.shop.ShopNewAdapter;
import com.galravel.learningapp.bean.shop.Commodity;
import com.galravel.learningapp.bean.shop.CommodityListBean;
import com.galravel.learningapp.support.utils.GsonUtils;
import com.galravel.learningapp.view.ItemGridView;
import com.galravel.tools.OnSucessParamTool;
import com.galravel.tools.StringHelper;

import java.util.ArrayList;
import java.util.List;

public class ShopMoreActivity extends Activity implements AdapterView.OnItemClickListener,View.OnClickListener,AbPullToRefreshView.OnHeaderRefreshListener, AbPullToRefreshView.OnFooterLoadListener{
	private ImageView shop_more_goback;
	private TextView commodityTypeName;
	private AbPullToRefreshView mAbPullToRefreshView = null;
	private ItemGridView shop_more_view;
	private ShopNewAdapter commodityListAdapter;
	private TextView loadingTextView;
	private int currentPage=1;
	/**
	 * Total page count reported by the server; it stays 0 until the first successful response,
	 * which is why the first page is let through by the currentPage == 1 check.
	 */
	private int pageCount=0;
	private String name = "";
	/**
	 * Request timestamp sent with every page; it is set once here and renewed only by refreshTask,
	 * so load-more pages reuse the value from the last refresh.
	 */
	private String currentTime = AbDateUtil.getCurrentDate("yyyy-MM-dd HH:mm:ss");
	private String style = "";
	private String type = "";
	private AbHttpUtil mAbHttpUtil;
	
	
	/**
    * 重写此方法可固定app字体大小
    */
    @Override
    protected void attachBaseContext(Context newBase) {
        super.attachBaseContext(newBase);

        // Android throws if an override configuration is applied after resources have been
        // fetched, so this runs in attachBaseContext, ahead of onCreate.
        overrideFontScale(newBase);
    }

    private void overrideFontScale(Context context) {
        if (context == null) {
            return;
        }

        // Works on a copy of the current configuration and pins fontScale to 1.0, so the system
        // font-size setting no longer enlarges or shrinks text in this activity.
        Configuration configuration = new Configuration(context.getResources().getConfiguration());
        configuration.fontScale = 1.0f;

        applyOverrideConfiguration(configuration);
    }

	
	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		//无title,必须要写在setContntView()前面
		requestWindowFeature(Window.FEATURE_NO_TITLE);
		ActivityCollector.addActivity(this);
		setContentView(R.layout.shop_more);
		// The category name shown in the header; style and type are trimmed and sent as query
		// parameters on every request.
		name = getIntent().getStringExtra("commodityType");
		style = StringHelper.toTrim(getIntent().getStringExtra("style"));
		type = StringHelper.toTrim(getIntent().getStringExtra("type"));
		//初始化界面
		initView();
		//初始化加载数据
		initData(currentPage,currentTime);
	}
	
	
	
	private void initView(){
		shop_more_goback = findViewById(R.id.shop_more_goback);
		shop_more_goback.setOnClickListener(this);
		commodityTypeName = findViewById(R.id.commodity_type_name);
		commodityTypeName.setText(name);
		shop_more_view= findViewById(R.id.shop_more_view);
		shop_more_view.setOnItemClickListener(this);
		mAbPullToRefreshView = findViewById(R.id.shop_more_refresh);
		//实现上拉下拉加载监听
        mAbPullToRefreshView.setOnHeaderRefreshListener(this);
        mAbPullToRefreshView.setOnFooterLoadListener(this);
		loadingTextView = findViewById(R.id.shop_more_loading);
		// Hidden until a request starts; onStart then shows it with a loading message.
		loadingTextView.setVisibility(View.GONE);
	}

	private void initData(final int pageNow,String currentTime) {
		// 页码超过总页数时不再加载
		if (currentPage > pageCount && currentPage != 1) {
			AbToastUtil.showToast(this, "没有更多了");
			mAbPullToRefreshView.onFooterLoadFinish();
			return;
		}
    	
		//获取AbHttp示例
		if (mAbHttpUtil == null) {
			mAbHttpUtil = AbHttpUtil.getInstance(this);
		}
		// A timeout of 20 * 1000 = 20000 is set on the shared AbHttpUtil before each request.
		mAbHttpUtil.setTimeout(20*1000);
		//为支持分页写代码
		AbRequestParams params = new AbRequestParams();
		params.put("style", style);
		params.put("currentTime", currentTime);
		params.put("type", type);
		params.put("pageNow",pageNow+"");
        mAbHttpUtil.get("https://app.shop-host.example:17000/v3/shop/shop_commodityList", params, new AbStringHttpResponseListener(){
    			//实现获取数据成功
    			@Override
    			public void onSuccess(int statusCode, String content) {
    				loadingTextView.setVisibility(View.GONE);
    				// The body is parsed only when OnSucessParamTool.onSucessResult accepts it;
    				// otherwise the grid stays unchanged.
    				if(OnSucessParamTool.onSucessResult(ShopMoreActivity.this,content)){
    					CommodityListBean commodityListBean = GsonUtils.fromJson(content,CommodityListBean.class);
    					if (commodityListBean != null) {

    						List<Commodity> commodityList = commodityListBean.getCommodityList();
    						// Each response overwrites pageCount, so the limit used by the guard
    						// follows the latest page fetched.
    						pageCount = commodityListBean.getPageCount();
    						initMoreAdapter(pageNow,commodityList);
    	    				loadingTextView.setVisibility(View.GONE);
    					}else{
    						// When parsing yields null, the grid is left as it was and the
    						// no-content message is shown instead.
    						loadingTextView.setText("暂无相关内容");
    						loadingTextView.setVisibility(View.VISIBLE);
    					}
    				}
    			}

    			//开始执行前
    			@Override
    			public void onStart() {
    				loadingTextView.setVisibility(View.VISIBLE);
    				loadingTextView.setText("正在努力加载中，请稍后");
    			}

    			//完成后调用，失败，成功 都会调用
    			@Override
    			public void onFinish() {
    				// onFinish follows both success and failure. The first load and refreshes
    				// request page 1 and so close the header, while later pages close the footer.
    				if (pageNow == 1) {
    					mAbPullToRefreshView.onHeaderRefreshFinish();
    				} else {
    					mAbPullToRefreshView.onFooterLoadFinish();
    				}
    			}

    			//失败
    			@Override
    			public void onFailure(int statusCode, String content, Throwable error) {

    				AbToastUtil.showToast(ShopMoreActivity.this, error.getMessage());
    				// Rolls back the increment made by loadMoreTask so the same page is requested
    				// again. Example: loading page 3 fails, currentPage drops to 2, and the next
    				// pull-up asks for 3 again; page 1 is never decremented.
    				if (pageNow > 1 && pageNow == currentPage) {
    					currentPage--;
    				}
    				//刷新结束
    				mAbPullToRefreshView.onHeaderRefreshFinish();
    				//加载结束
    		        mAbPullToRefreshView.onFooterLoadFinish();
    		        loadingTextView.setVisibility(View.GONE);
    			}

    		});
        
	}
	
	protected void initMoreAdapter(int pageNow, List<Commodity> commodityList) {
		// Page 1 builds a new adapter that replaces the grid's content, so a refresh discards
		// previously appended pages; a null list becomes an empty one so the adapter always gets a
		// list.
		if (pageNow == 1) {
			if (commodityList == null) {
				commodityList = new ArrayList<Commodity>();
			}
			commodityListAdapter = new ShopNewAdapter(this,commodityList,
					R.layout.shop_new_grid_item, new int[] {R.id.commodity_img,R.id.commodity_name,R.id.commodity_rewards,
					R.id.commodity_change_nums,R.id.commodity_special_lev,R.id.commodity_special });
			shop_more_view.setAdapter(commodityListAdapter);
			shop_more_view.setSelector(getResources().getDrawable(R.drawable.gridview_nobg_selector));
			shop_more_view.setFocusableInTouchMode(false);
		} else {
			// Later pages are appended to the adapter created by page 1, so page 1 must have
			// loaded before any further page arrives.
			commodityListAdapter.addAll(commodityList);
			commodityListAdapter.notifyDataSetInvalidated();
		}
	}
	
	
	
	
	@Override
	public void onItemClick(AdapterView<?> parent, View view, int position,
			long id) {
		Intent intent = new Intent(this, CommodityDetailActivity.class);
		// Passes the tapped commodity's id to the detail screen under the key commodityId;
		// position indexes the adapter's accumulated list.
		intent.putExtra("commodityId", commodityListAdapter.getItem(position).getId());
		startActivity(intent);
	}

	@Override
	public void onClick(View v) {
		switch (v.getId()) {
		case R.id.shop_more_goback:
			finish();
			break;
		default:
			break;
		}
	}
	
	
	
	/**
     * 刷新监听
     */
    @Override
	public void onHeaderRefresh(AbPullToRefreshView view) {
        refreshTask();
	}
    
    /**
     * 加载更多监听
     */
	@Override
	public void onFooterLoad(AbPullToRefreshView view) {
        loadMoreTask();
	}
	
	/**
     * 刷新任务，从第一页重新加载
     */
    private void refreshTask() {
		// Resetting currentPage to 1 both bypasses the page-count guard and makes the response
		// replace the adapter.
		currentPage=1;
		currentTime = AbDateUtil.getCurrentDate("yyyy-MM-dd HH:mm:ss");
       	initData(currentPage,currentTime);
    }
    /**
     * 加载更多任务，加载下一页
     */
    private void loadMoreTask() {
       	// Pre-increment: the next page is requested, and currentPage already holds that number
       	// while the request runs.
       	initData(++currentPage,currentTime);
    }
    

}
