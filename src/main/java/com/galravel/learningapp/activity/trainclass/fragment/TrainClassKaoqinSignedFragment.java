/*
 * Shows the paged list of people signed in for one train class, date and time slot, under a header
 * with their count, the slot's late line and late status, and a row that opens the late-line
 * setting popup. onCreateView reads the three keys from the arguments, builds the views, registers
 * with RxBus and requests page 1. Pull-down, pull-up and an RxBus event with code 20006 all reach
 * initData through refreshTask or loadMoreTask. The response callbacks share currentPage,
 * pageCount and signedList with those methods, and the RxBus registration made in initView is
 * undone in onDestroyView.
 */
package com.galravel.learningapp.activity.trainclass.fragment;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.RelativeLayout;
import android.widget.SimpleAdapter;
import android.widget.TextView;

import androidx.fragment.app.Fragment;

import com.ab.http.AbHttpUtil;
import com.ab.http.AbRequestParams;
import com.ab.http.AbStringHttpResponseListener;
import com.ab.util.AbToastUtil;
import com.ab.view.pullview.AbPullToRefreshView;
import com.galravel.learningapp.R;
import com.galravel.learningapp.activity.trainclass.util.CustomSettingLateLineService;
import com.galravel.learningapp.activity.trainclass.view.TrainClassSignHeaderView;
import com.galravel.learningapp.support.utils.GsonUtils;
import com.galravel.learningapp.view.CustomListView;
import com.galravel.tools.OnSucessParamTool;
import com.galravel.tools.rxbus.Entity;
import com.galravel.tools.rxbus.RxBus;
import com.galravel.tools.rxbus.Subscribe;

import java.util.ArrayList;
import java.util.List;
import java.util.Map;

public class TrainClassKaoqinSignedFragment extends Fragment implements AbPullToRefreshView.OnHeaderRefreshListener, AbPullToRefreshView.OnFooterLoadListener, View.OnClickListener{

	private AbHttpUtil mAbHttpUtil = null;
	private AbPullToRefreshView mAbPullToRefreshView = null;
	private CustomListView customListView;
	private TextView SignedNumTextView;
	private TextView lateLineView;
	private TextView latStatusView;
	private RelativeLayout settingLateLine;
	/**
	 * Rows for signedAdapter, which keeps this same list, so the list is cleared and refilled in
	 * place; each row map supplies "name" and "signTime".
	 */
	private List<Map<String, Object>> signedList = new ArrayList<>();
	private SimpleAdapter signedAdapter;
	/**
	 * 1-based page last asked for; pageCount below is the total from the last good response, 0
	 * before the first.
	 */
	private int currentPage = 1;
	private int pageCount = 0;
	/**
	 * Handed to the late-line popup in onClick, so a change made there reloads page 1 of this
	 * list.
	 */
	private UpdateSigned updateSigned;
	private String date;
	private String time_slot;
	private String trainClassId;
	public interface UpdateSigned{
		void updateSignedList();
	}
	
	public TrainClassKaoqinSignedFragment() {
	}

	
	@Override
	public View onCreateView(LayoutInflater inflater, ViewGroup container,
			Bundle savedInstanceState) {
		
		View mView = inflater.inflate(R.layout.trainclass_kaoqin_signed_fragment, container,false);
		// initView must follow initConfig and precede initData: the request reads the argument
		// fields, and its callbacks write to the header views and the adapter built there.
		initConfig();
		initView(mView);
		initData(1);
		return mView;
	}
	private void initConfig(){
		Bundle bundle = getArguments();
		trainClassId = bundle.getString("trainClassId");
		date = bundle.getString("date");
		time_slot = bundle.getString("time_slot");
		updateSigned = new UpdateSigned(){

			@Override
			public void updateSignedList() {	
				// Calls initData(1) directly; unlike refreshTask it leaves currentPage as it is,
				// so the guard in initData still applies to it.
				initData(1);
			}};
		}
	private void initView(View view) {
		// Registration spans the view's life: onDestroyView undoes it, so rxBusEvent is reached
		// only between onCreateView and onDestroyView.
		RxBus.get().register(this);
		// One header holds the signed count, the late line, the late status and the clickable
		// setting row, and takes list position 0.
		TrainClassSignHeaderView signHeaderView = new TrainClassSignHeaderView(getActivity(), R.layout.trainclass_signed_view_setting);
		SignedNumTextView = (TextView)signHeaderView.findViewById(R.id.signed_mum);
		lateLineView = (TextView)signHeaderView.findViewById(R.id.train_kaoqin_late_line);
		latStatusView = (TextView)signHeaderView.findViewById(R.id.train_kaoqin_late_status);
		settingLateLine = (RelativeLayout)signHeaderView.findViewById(R.id.train_kaoqin_set_late_line);
		settingLateLine.setOnClickListener(this);
		
		mAbPullToRefreshView = (AbPullToRefreshView) view.findViewById(R.id.signed_fragment_refresh);
		mAbPullToRefreshView.setOnHeaderRefreshListener(this);
		mAbPullToRefreshView.setOnFooterLoadListener(this);

		customListView = (CustomListView) view.findViewById (R.id.signed_fragment_list);
		customListView.setSelector(getResources().getDrawable(R.drawable.gridview_nobg_selector));
		customListView.addHeaderView(signHeaderView);
		customListView.setHeaderDividersEnabled(true);
		// Two-line items: the person's "name" on the first line and "signTime" under it.
		signedAdapter = new SimpleAdapter(getActivity(), signedList, android.R.layout.simple_list_item_2, new String[]{"name", "signTime"}, new int[]{android.R.id.text1, android.R.id.text2});
		customListView.setAdapter(signedAdapter);
	}
	
	private void initData(final int pageNow) {
	    
		// Stops a load-more past the last page without a request: with pageCount 2, a third
		// pull-up makes currentPage 3, so 3 > 2 and only the toast shows. Page 1 always passes,
		// even while pageCount is 0.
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
				// Ends the header indicator for page 1, which covers the first load, refresh and
				// the popup's reload, and the footer indicator for later pages.
				if(pageNow == 1){
					mAbPullToRefreshView.onHeaderRefreshFinish();
				}else {
					mAbPullToRefreshView.onFooterLoadFinish();
				}
			}

			@Override
			public void onSuccess(int statusCode, String responseString) {
				// The signed page with the slot's late line: page 1 replaces the rows, later pages
				// append to them.
				if (OnSucessParamTool.onSucessResult (getActivity(), responseString)) {
					Map<String, Object> result = GsonUtils.fromJson(responseString, Map.class);
					Map<String, Object> page = (Map<String, Object>) result.get("signed");
					// Read through Number so any numeric type the parser yields, such as 12.0,
					// converts to int.
					pageCount = ((Number) page.get("pageCount")).intValue();
					SignedNumTextView.setText("已签到人数：" + ((Number) page.get("total")).intValue());
					// lateline and lateStatus sit at the top level of the response, beside the
					// signed object; a missing value shows as the text "null".
					lateLineView.setText("迟到线：" + result.get("lateline"));
					latStatusView.setText(String.valueOf(result.get("lateStatus")));
					// Cleared only after a good response, so a failed refresh keeps the old rows.
					if (pageNow == 1) signedList.clear();
					signedList.addAll((List<Map<String, Object>>) page.get("rows"));
					signedAdapter.notifyDataSetChanged();
				}
			}

			@Override
			public void onFailure(int statusCode, String responseString,
					Throwable arg3) {

				AbToastUtil.showToast(getActivity(), arg3.getMessage());
				// Undoes the increment from loadMoreTask so the same page is asked for next time:
				// a failed page 3 sets currentPage back to 2. It is skipped if a refresh has since
				// reset the counter.
				if (pageNow > 1 && pageNow == currentPage) currentPage--;
				mAbPullToRefreshView.onHeaderRefreshFinish();
			}
			
			
		});

	}

	@Override
	public void onHeaderRefresh(AbPullToRefreshView parent) {
		refreshTask();
	}

	@Override
	public void onFooterLoad(AbPullToRefreshView parent) {
		
		loadMoreTask();
	}

	@Override
	public void onClick(View v) {
		
		switch (v.getId()) {
		case R.id.train_kaoqin_set_late_line:
			 // The popup gets the same class, date and slot as this list and is shown against
			 // customListView; its callback is updateSigned, so a saved late line reloads page 1.
			 CustomSettingLateLineService customSettingLateLineService = new CustomSettingLateLineService(getActivity(),trainClassId,date,time_slot);
			 customSettingLateLineService.setUpdateSigned(updateSigned);
			 customSettingLateLineService.getCustomSettingLateLineView(customListView, R.layout.activity_trainclass_lateline_popuwindow_select);

			 break;

		default:
			break;
		}
		
	}
	/**
	 * @描述: 刷新任务.
	 */
	private void refreshTask() {

		// Reset before initData so the guard there lets page 1 through.
		currentPage = 1;

		initData(1);
		
	}

	/**
	 * @描述: 加载更多任务.
	 */
	private void loadMoreTask() {
		// Raised before the request so the guard sees the page being asked for; onFailure lowers
		// it on failure.
		currentPage++;

		initData(currentPage);

	}
	
	/**
	 * Any non-null entity posted with code 20006 reloads the list from page 1.
	 */
	@Subscribe(code = 20006)
	   public void rxBusEvent(Entity entity) {
	        //处理业务逻辑
		if(entity != null){
			refreshTask();
		}	      
	   }
	
	@Override
	public void onDestroyView() {
		RxBus.get().unRegister(this);
		super.onDestroyView();
	}
}
