/*
 * Shows the paged list of people not yet signed in for one train class, date and time slot, with
 * their total in a header row above the rows. onCreateView reads those three keys from the
 * arguments, builds the views and requests page 1. Pulling down goes through refreshTask and
 * pulling up through loadMoreTask, and both reach initData, which posts the page number with the
 * three keys. The response callbacks share currentPage, pageCount and noSignList with those
 * methods: page 1 replaces the rows, later pages append, and a failed later page rolls the page
 * counter back.
 */
package com.galravel.learningapp.activity.trainclass.fragment;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AdapterView;
import android.widget.SimpleAdapter;
import android.widget.TextView;

import androidx.fragment.app.Fragment;

import com.ab.http.AbHttpUtil;
import com.ab.http.AbRequestParams;
import com.ab.http.AbStringHttpResponseListener;
import com.ab.util.AbToastUtil;
import com.ab.view.pullview.AbPullToRefreshView;
import com.galravel.learningapp.R;
import com.galravel.learningapp.activity.trainclass.view.TrainClassSignHeaderView;
import com.galravel.learningapp.support.utils.GsonUtils;
import com.galravel.learningapp.view.CustomListView;
import com.galravel.tools.OnSucessParamTool;

import java.util.ArrayList;
import java.util.List;
import java.util.Map;

public class TrainClassKaoqinNosignFragment extends Fragment implements AbPullToRefreshView.OnHeaderRefreshListener, AbPullToRefreshView.OnFooterLoadListener, AdapterView.OnItemClickListener{

	private AbHttpUtil mAbHttpUtil = null;
	private AbPullToRefreshView mAbPullToRefreshView = null;
	private CustomListView customListView;
	private TextView notSignNumTextView;
	/**
	 * Backing rows for noSignAdapter, which holds this same list, so the list is cleared and
	 * refilled in place rather than replaced; each row map is shown through its "name" key.
	 */
	private List<Map<String, Object>> noSignList = new ArrayList<>();
	private SimpleAdapter noSignAdapter;
	
	/**
	 * 1-based number of the page last asked for; refreshTask sets it to 1 and loadMoreTask raises
	 * it before the request.
	 */
	private int currentPage = 1;
	/**
	 * Page total from the last good response; it is 0 until then, which the page-1 exemption in
	 * initData allows for.
	 */
	private int pageCount = 0;
	private UpdateSigned updateSigned;
	private String date;
	private String time_slot;
	private String trainClassId;
	public interface UpdateSigned{
		void updateSignedList();
	}
	
	public TrainClassKaoqinNosignFragment() {
	}

	
	@Override
	public View onCreateView(LayoutInflater inflater, ViewGroup container,
			Bundle savedInstanceState) {
		
		View mView = inflater.inflate(R.layout.trainclass_kaoqin_nosign_fragment, container,false);
		// initView must run after initConfig and before initData, because the request reads the
		// argument fields and its callbacks use the adapter, the header text and the refresh view.
		initConfig();
		initView(mView);
		initData(1);
		return mView;
	}
	private void initConfig(){
		Bundle bundle = getArguments();
		// The fragment needs arguments: with none, getArguments returns null and this line throws.
		trainClassId = bundle.getString("trainClassId");
		date = bundle.getString("date");
		time_slot = bundle.getString("time_slot");
		updateSigned = new UpdateSigned(){

			@Override
			public void updateSignedList() {	
				initData(1);
			}};
		}
	private void initView(View view) {

		// The count sits in a list header, so it scrolls with the rows and takes list position 0.
		TrainClassSignHeaderView signHeaderView = new TrainClassSignHeaderView(getActivity(), R.layout.trainclass_not_sign_num_view);
		notSignNumTextView = (TextView)signHeaderView.findViewById(R.id.nosign_mum);
		
		mAbPullToRefreshView = (AbPullToRefreshView) view.findViewById(R.id.nosign_fragment_refresh);
		mAbPullToRefreshView.setOnHeaderRefreshListener(this);
		mAbPullToRefreshView.setOnFooterLoadListener(this);

		customListView = (CustomListView) view.findViewById (R.id.nosign_fragment_list);
		customListView.setSelector(getResources().getDrawable(R.drawable.gridview_nobg_selector));
		customListView.addHeaderView(signHeaderView);
		customListView.setHeaderDividersEnabled(true);
	    customListView.setOnItemClickListener(this);
		noSignAdapter = new SimpleAdapter(getActivity(), noSignList, android.R.layout.simple_list_item_1, new String[]{"name"}, new int[]{android.R.id.text1});
		customListView.setAdapter(noSignAdapter);
	    
	}
	
	private void initData(final int pageNow) {
	    
		// Stops a load-more past the last page without any request: with pageCount 3, a fourth
		// pull-up leaves currentPage at 4, so 4 > 3 and only the toast shows. Page 1 is exempt, so
		// the first load runs while pageCount is still 0.
		if ((currentPage > pageCount) && (currentPage != 1)) {
			AbToastUtil.showToast(getActivity(), "没有更多了");
			mAbPullToRefreshView.onFooterLoadFinish();
			return;
		}
		mAbHttpUtil = AbHttpUtil.getInstance(getActivity()); //建立网络交互类
		mAbHttpUtil.setTimeout(10000);
		AbRequestParams params = new AbRequestParams();
		
		// 参数
		params.put("trainclass_id", trainClassId);
		params.put("date", date);
		params.put("pageNow", pageNow);
		params.put("time_slot", time_slot);
		
		mAbHttpUtil.post("https://app.training.example:17000/v3", params, new AbStringHttpResponseListener() {

			@Override
			public void onStart() {

			}

			@Override
			public void onFinish() {
				// Ends the indicator that started the request: the header for page 1, which covers
				// the first load and refresh, and the footer for later pages.
				if(pageNow == 1){
					mAbPullToRefreshView.onHeaderRefreshFinish();
				}else {
					mAbPullToRefreshView.onFooterLoadFinish();
				}
			}

			@Override
			public void onSuccess(int statusCode, String responseString) {
				// The not-signed page: page 1 replaces the rows, later pages append to them.
				if (OnSucessParamTool.onSucessResult (getActivity(), responseString)) {
					Map<String, Object> page = (Map<String, Object>) GsonUtils.fromJson(responseString, Map.class).get("notSigned");
					// Counts are read through Number, so any numeric type the JSON parser yields,
					// such as 3.0 for 3, converts to int.
					pageCount = ((Number) page.get("pageCount")).intValue();
					setNotSignNum(((Number) page.get("total")).intValue());
					// Clearing only after a good response keeps the old rows on screen when a
					// refresh fails.
					if (pageNow == 1) noSignList.clear();
					noSignList.addAll((List<Map<String, Object>>) page.get("rows"));
					noSignAdapter.notifyDataSetChanged();
				}
			}

			@Override
			public void onFailure(int statusCode, String responseString,
					Throwable arg3) {

				AbToastUtil.showToast(getActivity(), arg3.getMessage());
				// Undoes the increment from loadMoreTask so the next pull-up asks for the same
				// page again: a failed page 3 sets currentPage back to 2. The equality test leaves
				// the counter alone if a refresh has reset it meanwhile.
				if (pageNow > 1 && pageNow == currentPage) currentPage--;
				mAbPullToRefreshView.onHeaderRefreshFinish();
			}
			
			
		});

	}

	private void setNotSignNum(int num){
		notSignNumTextView.setText("未签到人数："+num);
	}

	@Override
	public void onHeaderRefresh(AbPullToRefreshView parent) {
		refreshTask();
	}

	@Override
	public void onFooterLoad(AbPullToRefreshView parent) {
		
		loadMoreTask();
	}


	/**
	 * @描述: 刷新任务.
	 */
	private void refreshTask() {

		currentPage = 1;

		initData(1);

	}

	/**
	 * @描述: 加载更多任务.
	 */
	private void loadMoreTask() {
		// Raised before the request so that the guard in initData sees the page being asked for;
		// onFailure lowers it again.
		currentPage++;

		initData(currentPage);

	}

	@Override
	public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
		
	}
	
	
}
