/*
 * Loads one station's learning items and shows them as a paged grid, fetched by HTTP GET with the
 * station id taken from the fragment arguments. The first request runs when the view is created.
 * Pulling the header reloads page 1 with a new timestamp, and pulling the footer asks for the next
 * page. currentPage, pageCount and currentTime are shared across these calls: responses set
 * pageCount, failures roll currentPage back, and initLearnAdapter replaces the list on page 1 and
 * appends to it on later pages. Tapping an item hands it to LearnIntentUtils.
 */
package com.galravel.learningapp.activity.index.station;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AdapterView;
import android.widget.GridView;
import android.widget.TextView;

import androidx.fragment.app.Fragment;

import com.ab.http.AbHttpUtil;
import com.ab.http.AbRequestParams;
import com.ab.http.AbStringHttpResponseListener;
import com.ab.task.AbTask;
import com.ab.task.AbTaskItem;
import com.ab.task.AbTaskListener;
import com.ab.util.AbDateUtil;
import com.ab.util.AbToastUtil;
import com.ab.view.pullview.AbPullToRefreshView;
import com.galravel.learningapp.R;
import com.galravel.learningapp.activity.index.utils.LearnIntentUtils;
import com.galravel.learningapp.adapter.LearnAdpter.LearnBestAdapter;
import com.galravel.learningapp.bean.StationLearnBean;
import com.galravel.learningapp.bean.commonBean.Learn;
import com.galravel.learningapp.bean.usesr.User;
import com.galravel.learningapp.global.GlobalApplication;
import com.galravel.learningapp.support.utils.GsonUtils;
import com.galravel.tools.OnSucessParamTool;
import com.galravel.tools.StationDataUtils;

import java.util.ArrayList;
import java.util.List;

public class StationInterestFragment extends Fragment  implements AbPullToRefreshView.OnHeaderRefreshListener,
		AbPullToRefreshView.OnFooterLoadListener, AdapterView.OnItemClickListener {
	private AbPullToRefreshView mAbPullToRefreshView = null;
	private GridView listGridView;
	private TextView loadingTextView;
	private LearnBestAdapter learnStationAdapter;
	private AbHttpUtil mAbHttpUtil;
	//当前加载页数
	private int currentPage = 1;
	//page总数
	private int pageCount = 0;
	/**
	 * Sent with every request and set only at creation and on header refresh, so footer pages
	 * reuse the timestamp of their first page.
	 */
	private String currentTime = AbDateUtil.getCurrentDate("yyyy-MM-dd HH:mm:ss");
	private List<Learn> learnList;
	private GlobalApplication application;
	private String user_id,stationid;
	
	@Override
	public View onCreateView(LayoutInflater inflater,ViewGroup container, Bundle savedInstanceState) {
		return inflateAndSetupView(inflater,container,savedInstanceState,R.layout.activity_index_a_station_interest_fragment);
	}

	private View inflateAndSetupView(LayoutInflater inflater,ViewGroup container, Bundle savedInstanceState,int layoutRes) {
		View view = inflater.inflate(layoutRes, container, false);
		super.onCreate(savedInstanceState);
		// Config runs before the view and the first request, because the request needs stationid
		// and user_id and its callbacks use the refresh view.
		iniConfig();
		initView(view);
		getStationLearnList(currentPage,currentTime,stationid);
		return view;
	}

	private void iniConfig() {
		application = (GlobalApplication) getActivity().getApplication();
		User userBean = application.getUserBean();
		if (userBean != null) {
			user_id = userBean.getId();
		}
		// The arguments must carry STATION_ID, which the activity's MenuAdapter sets on each
		// fragment it creates.
		stationid = getArguments().getString(StationDataUtils.STATION_ID);
	}

	private void initView(View view){
		mAbPullToRefreshView = (AbPullToRefreshView) view.findViewById(R.id.station_interest_refresh);
		mAbPullToRefreshView.setOnHeaderRefreshListener(this);
		mAbPullToRefreshView.setOnFooterLoadListener(this);
		mAbPullToRefreshView.getHeaderView().setHeaderProgressBarDrawable(
				this.getResources().getDrawable(R.drawable.progress_circular));
		
		listGridView = (GridView)view.findViewById(R.id.station_interest_list);
		loadingTextView = (TextView) view.findViewById(R.id.station_interest_loading);
		loadingTextView.setVisibility(View.GONE);
	}
	//获取某专业学习列表
	private void getStationLearnList(final int pageNow, String currentTime,String stationid) {
		// 临时存放当前页
		int initPage = currentPage;
		// Stops once currentPage passes the last known page, except on page 1. For example, with
		// pageCount 3 a footer pull moves currentPage to 4; since 4 > 3, a toast is shown and no
		// request is sent.
		if (initPage > pageCount && currentPage != 1) {
			AbToastUtil.showToast(getActivity(), "没有更多了");
			mAbPullToRefreshView.onFooterLoadFinish();
			return;
		}
		mAbHttpUtil = AbHttpUtil.getInstance(getActivity());
		// The timeout is 10000 ms, that is 10 seconds.
		mAbHttpUtil.setTimeout(10000);
		AbRequestParams params = new AbRequestParams();
		params.put("pageNow", pageNow+"");
		params.put("currentTime", currentTime);
		params.put("stationid", stationid);
		params.put("user_id", user_id);
		mAbHttpUtil.get("https://api.example:17000/v3/knowledge/knowledge_getLearnByStaId", params,new AbStringHttpResponseListener() {
			@Override
			public void onStart() {
				loadingTextView.setVisibility(View.VISIBLE);
				loadingTextView.setText("正在努力加载中，请稍后");
			}
			@Override
			public void onSuccess(int statusCode, String content) {
				// getActivity is checked because the response can arrive after the fragment is
				// detached; OnSucessParamTool decides whether the content counts as a success.
				if (getActivity() != null && OnSucessParamTool.onSucessResult(getActivity(), content)) {
					loadingTextView.setVisibility(View.GONE);
					StationLearnBean stationLearnBean = GsonUtils.fromJson(content, StationLearnBean.class);
					if (stationLearnBean != null){
						List<Learn> learns = stationLearnBean.getRows();
						//当前page总数
						pageCount = stationLearnBean.getPageCount();
						initLearnAdapter(pageNow,learns);
					}
					// Checks the whole list rather than this page, so the empty message shows only
					// when nothing has loaded at all.
					if (learnList != null && learnList.size() > 0) {
						loadingTextView.setVisibility(View.GONE);
					} else {
						loadingTextView.setText("暂无相关内容");
						loadingTextView.setVisibility(View.VISIBLE);
					}
				}
			}
			@Override
			public void onFinish() {
				// Page 1 comes from the first load or a header pull, so it ends the header
				// animation; later pages end the footer animation.
				if (pageNow == 1) {
					mAbPullToRefreshView.onHeaderRefreshFinish();
				} else {
					mAbPullToRefreshView.onFooterLoadFinish();
				}
			}
			@Override
			public void onFailure(int statusCode, String content,Throwable error) {
				// Undoes the footer's increment so the next pull retries the same page. For
				// example, currentPage goes from 2 to 3 and page 3 fails, so currentPage returns
				// to 2 and the next pull asks for 3 again. Page 1 is never rolled back.
				if (pageNow > 1 && currentPage == pageNow) {
					currentPage--;
				}
				if (getActivity() != null) {
					AbToastUtil.showToast(getActivity(), error.getMessage());
				}
			}
		});
	}
	//首页重建列表，其余页追加
	private void initLearnAdapter(final int pageNow,List<Learn> learns) {
		if (pageNow == 1) {
			learnList = learns;
			if (learnList == null) {
				learnList = new ArrayList<Learn>();
			}
			// The keys and view ids pair up by position: imageView with hotplay_img, name_front
			// with hotplay_title, view_nums with hotplay_playcount, and rType with resourceType.
			learnStationAdapter = new LearnBestAdapter(getActivity(), learnList,
					R.layout.video_hotplay_list, new String[] { "imageView","name_front", "view_nums", "rType" },
					new int[] { R.id.hotplay_img, R.id.hotplay_title,R.id.hotplay_playcount, R.id.resourceType });
			listGridView.setAdapter(learnStationAdapter);
			listGridView.setSelector(getResources().getDrawable(R.drawable.gridview_nobg_selector));
			listGridView.setOnItemClickListener(this);
		} else {
			// The adapter holds learnList itself, so appending in place and notifying is enough to
			// show the new rows.
			learnList.addAll(learns);
			learnStationAdapter.notifyDataSetChanged();
		}
	}
	@Override
	public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
		if (parent == listGridView) {
			// position indexes learnList directly, because the adapter is built on that same list.
			Learn learn = learnList.get(position);
			if (learn != null) {
				LearnIntentUtils.getInstance(getActivity()).toLearnIntent(learn,user_id);
			}
		}
	}
	@Override
	public void onHeaderRefresh(AbPullToRefreshView view) {
		// The task resets currentPage to 1 and requests page 1 with a fresh timestamp, so later
		// footer pulls count on from the first page again.
		AbTask mAbTask = AbTask.newInstance();
		AbTaskItem item = new AbTaskItem();
		item.setListener(new AbTaskListener() {
			@Override
			public void update() {
				currentTime = AbDateUtil.getCurrentDate("yyyy-MM-dd HH:mm:ss");
				getStationLearnList(1,currentTime,stationid);
			}
			@Override
			public void get() {
				currentPage = 1;
			}
		});
		mAbTask.execute(item);
	}
	@Override
	public void onFooterLoad(AbPullToRefreshView view) {
		AbTask mAbTask = AbTask.newInstance();
		AbTaskItem item = new AbTaskItem();
		item.setListener(new AbTaskListener() {
			@Override
			public void update() {
				getStationLearnList(currentPage,currentTime,stationid);
			}
			@Override
			public void get() {
				// get advances currentPage and update requests it, so the end-of-pages check in
				// getStationLearnList sees the new page number.
				currentPage++;
			}
		});
		mAbTask.execute(item);
	}
	
	@Override
	public void onDestroyView() {
		super.onDestroyView();
		learnStationAdapter = null;
		// Reset so that a recreated view starts again from page 1 in inflateAndSetupView;
		// learnList and pageCount keep their values until the first response replaces them.
		currentPage = 1;
	}
}
