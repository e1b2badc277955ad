/*
 * Lists learning items related to the one whose learn_id arrives in the launch Intent, loaded page
 * by page from a remote service. onCreate reads learn_id and the logged-in user's id, then fetches
 * page 1; pulling the header reloads page 1 and pulling the footer advances currentPage and
 * fetches the next page. Each response is parsed into DocListBean, whose pageCount bounds later
 * loads. A tap opens DocDetailActivity with the item's id and front name.
 */
package com.galravel.learningapp.activity;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.content.res.Configuration;
import android.os.Bundle;
import android.view.View;
import android.view.Window;
import android.widget.AdapterView;
import android.widget.ListView;
import android.widget.TextView;

import com.ab.http.AbHttpUtil;
import com.ab.http.AbRequestParams;
import com.ab.http.AbStringHttpResponseListener;
import com.ab.util.AbToastUtil;
import com.ab.view.pullview.AbPullToRefreshView;
import com.galravel.learningapp.R;
import com.galravel.learningapp.adapter.DocNewListAdapter;
import com.galravel.learningapp.bean.commonBean.Learn;
import com.galravel.learningapp.bean.doc.DocListBean;
import com.galravel.learningapp.bean.usesr.User;
import com.galravel.learningapp.global.GlobalApplication;
import com.galravel.learningapp.support.utils.GsonUtils;
import com.galravel.tools.OnSucessParamTool;

import java.util.List;

/**
 * 图文相关推荐
 */
public class DocRelativeActivity extends Activity implements View.OnClickListener,AbPullToRefreshView.OnHeaderRefreshListener,AbPullToRefreshView.OnFooterLoadListener,
																AdapterView.OnItemClickListener{
	private TextView loadingTextView;
	private List<Learn> docLists;
	private AbPullToRefreshView mAbPullToRefreshView = null;
	private DocNewListAdapter docListAdapter;
	private ListView listView;
	/**
	 * Page last requested, starting at 1; raised before a footer load and stepped back if that
	 * load fails.
	 */
	private int currentPage = 1;
	/**
	 * Total pages from the last successful response; it is 0 until then, which the page-1
	 * exception in initData allows for.
	 */
	private int pageCount = 0;
	private AbHttpUtil mAbHttpUtil;
	private GlobalApplication application;
	private String user_id;
	private String learn_id;
	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		requestWindowFeature(Window.FEATURE_NO_TITLE);
		setContentView(R.layout.activity_doc_relative);
		initView();
		
		learn_id = this.getIntent().getStringExtra("learn_id");
		application = (GlobalApplication) getApplication();
		User userBean =  application.getUserBean();
		// user_id stays null when no user is logged in.
		if(userBean != null) {
			user_id = userBean.getId();
		}
		initView();
		initData(currentPage);
	}
	
	@Override
	protected void attachBaseContext(Context newBase) {
		super.attachBaseContext(newBase);
		overrideFontScale(newBase);
	}
	
	/**
	 * Pins font scale to 1.0 regardless of system text size; applyOverrideConfiguration only works
	 * before the activity's resources are first created, which is why it runs from
	 * attachBaseContext.
	 */
	private void overrideFontScale(Context context) {
		if(context == null) {return;}
		Configuration configuration = new Configuration(context.getResources().getConfiguration());
		configuration.fontScale = 1.0f;  //设置正常字体大小的倍数
		applyOverrideConfiguration(configuration);
	}
	
	private void initView() {
		mAbPullToRefreshView = (AbPullToRefreshView) findViewById(R.id.doc_relate_refresh);
		mAbPullToRefreshView.setOnHeaderRefreshListener(this);
		mAbPullToRefreshView.setOnFooterLoadListener(this);
		listView = (ListView) findViewById(R.id.doc_relative_list);
		TextView close = (TextView) findViewById(R.id.close);
		close.setOnClickListener(this);
		loadingTextView = (TextView) findViewById(R.id.doc_relative_loading);
		loadingTextView.setVisibility(View.GONE);
	}
	
	
	
	private void initData(final int pageNow) {
		// 下载更多结束
		if (currentPage > pageCount && currentPage != 1) {
			AbToastUtil.showToast(DocRelativeActivity.this, "没有更多了");
			mAbPullToRefreshView.onFooterLoadFinish();
			return;
		}
		if(mAbHttpUtil == null ) {
			mAbHttpUtil = AbHttpUtil.getInstance(this);
		}
		mAbHttpUtil.setTimeout(20000);
		AbRequestParams params = new AbRequestParams();
		params.put("pageNow", "" + pageNow);
		params.put("learn_id", learn_id);
		params.put("user_id", user_id);
		String url = "https://app.learning.example:17000/v3/knowledge/knowledge_getRelateLearn";
		mAbHttpUtil.get(url, params, new AbStringHttpResponseListener(){
			// 开始执行前
			@Override
			public void onStart() {
				loadingTextView.setVisibility(View.VISIBLE);
				loadingTextView.setText("正在努力加载中，请稍后");
			}

			// 失败，调用
			@Override
			public void onFailure(int statusCode, String content,
					Throwable error) {
				AbToastUtil.showToast(DocRelativeActivity.this, error.getMessage());
				loadingTextView.setVisibility(View.GONE);
				// Rolls back a failed footer load so the next pull asks for the same page: if page
				// 3 fails, currentPage returns to 2 and the next pull requests 3. The equality
				// check skips this when another request has already moved currentPage on.
				if (pageNow != 1 && currentPage == pageNow) {
					currentPage--;
				}
			}

			@Override
			public void onSuccess(int statusCode, String content) {

				// OnSucessParamTool decides whether the body counts as success; otherwise nothing
				// here changes.
				if(OnSucessParamTool.onSucessResult(DocRelativeActivity.this, content)) {
					loadingTextView.setVisibility(View.GONE);
					DocListBean docBean = GsonUtils.fromJson(content, DocListBean.class);
					if (docBean != null) {
						List<Learn> doclists = docBean.getLearnList();
						if (doclists != null && doclists.size() > 0) {
							initNewAdapter(pageNow, doclists);
							loadingTextView.setVisibility(View.GONE);
						} else {
							// An empty page shows the no-content message, and pageCount is still
							// updated below.
							loadingTextView.setText("暂无相关内容");
							loadingTextView.setVisibility(View.VISIBLE);
						}
						pageCount = docBean.getPageCount();
					}
				}
			}
			
			// 完成后调用，失败，成功
			@Override
			public void onFinish() {
				// Stops whichever spinner started this request, after both success and failure.
				if (pageNow == 1) {
					// 下拉刷新完成
					mAbPullToRefreshView.onHeaderRefreshFinish();
				} else {
					//上滑加载更多
					mAbPullToRefreshView.onFooterLoadFinish();
				}
			}
		});
	}

	private void initNewAdapter(int pageNow, List<Learn> docList) {
		// Page 1 replaces the list and adapter, so a refresh drops earlier pages; later pages
		// append to the adapter, which exists only once page 1 has returned items.
		if(pageNow == 1) {
			docLists = docList;
			docListAdapter = new DocNewListAdapter(DocRelativeActivity.this,docLists,
					R.layout.doc_list_layout,new int[]{R.id.docTitleFirst,R.id.docCount,R.id.docType,R.id.docContent});
			listView.setAdapter(docListAdapter);
			listView.setSelector(getResources().getDrawable(R.drawable.gridview_nobg_selector));
		} else {
			docListAdapter.addAll(docList);
			docListAdapter.notifyDataSetChanged();
		}
		listView.setFocusableInTouchMode(false);
		listView.setOnItemClickListener(this);
	}
	
	@Override
	public void onClick(View v) {
		int id = v.getId();
		if(id == R.id.close) {
			finish();
		}
	}
	@Override
	public void onHeaderRefresh(AbPullToRefreshView view) {
		currentPage = 1;
		initData(currentPage);
	}

	@Override
	public void onFooterLoad(AbPullToRefreshView view) {
		loadMoreTask();
	}
	
	private void loadMoreTask() {
		currentPage++;
		initData(currentPage);
	}

	@Override
	public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
		Intent intent = new Intent();
		// position indexes the adapter, which holds every appended page.
		String doc_id = docListAdapter.getItem(position).getId();
		String name = docListAdapter.getItem(position).getName_front();
		
		intent.putExtra("doc_id", doc_id);
		intent.putExtra("name", name);
		intent.setClass(DocRelativeActivity.this, DocDetailActivity.class);
		startActivity(intent);
		
	}
}
