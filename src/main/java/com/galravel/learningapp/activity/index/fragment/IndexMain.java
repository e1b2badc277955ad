/*
 * Hosts the home screen's channel tabs: a horizontal scroll menu over a pager, with one child
 * fragment per channel read from the local ChannelService store. initView wires the controls, then
 * initChannelList loads channels into channelItemList, which both the menu and MenuAdapter read,
 * and MenuAdapter turns each channel into a fragment for FragmentAdapter. Tapping the menu's
 * channel-manager control calls updateKnowledgeList, which rebuilds the stored channels from the
 * server and opens ChannelManagerActivity, and its result triggers a reload. A broadcast receiver
 * and onResume show or hide a header GIF according to the music player's state.
 */
package com.galravel.learningapp.activity.index.fragment;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;

import androidx.fragment.app.Fragment;
import androidx.viewpager.widget.ViewPager;

import com.ab.http.AbHttpUtil;
import com.ab.http.AbRequestParams;
import com.ab.http.AbStringHttpResponseListener;
import com.ab.util.AbToastUtil;
import com.ab.view.slidingmenu.SlidingMenu;
import com.bumptech.glide.Glide;
import com.galravel.learningapp.R;
import com.galravel.learningapp.activity.IndexActivity;
import com.galravel.learningapp.activity.SearchActivity;
import com.galravel.learningapp.activity.index.ChannelManagerActivity;
import com.galravel.learningapp.activity.index.LearnAllActivity;
import com.galravel.learningapp.adapter.FragmentAdapter;
import com.galravel.learningapp.dao.channel.service.ChannelService;
import com.galravel.learningapp.view.CustomProgressDialog;
import com.galravel.learningapp.view.index.ChannelItem;
import com.galravel.learningapp.view.index.HorizontalScrollMenu;
import com.galravel.learningapp.view.index.HorizontalScrollMenuAdapter;
import com.galravel.learningapp.view.index.NoSlideViewPager;
import com.galravel.music.activity.MusicService;
import com.galravel.tools.OnSucessParamTool;
import com.galravel.tools.StringHelper;
import com.galravel.learningapp.global.Constant;

import java.util.ArrayList;
import java.util.List;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

public class IndexMain extends Fragment implements View.OnClickListener {
	
	/**
	 * Scroll menu of channel buttons; it also contains the vp_content pager that initItemsContent
	 * looks up.
	 */
	private HorizontalScrollMenu hsm_container;
	private NoSlideViewPager items_content;
	private FragmentAdapter fragmentAdapter;
	private SlidingMenu menu;
	private Button allDataButton;
	private AbHttpUtil mAbHttpUtil;
	private ChannelService channelService; 
	private CustomProgressDialog progressDialog; 
	/**
	 * Receiver for MUSIC_SHOW_HIDE_FLAG broadcasts, registered when the view is built and
	 * unregistered in onDestroy.
	 */
	private IndexMainBoastResever resever;  
	/**
	 * Channels shown as tabs, editable ones first and then selected ones. The same list object is
	 * handed to hsm_container and iterated by MenuAdapter, so it is cleared and refilled in place
	 * rather than replaced.
	 */
	private List<ChannelItem> channelItemList = new ArrayList<ChannelItem>(); 
	List<ChannelItem> otherChannelList = new ArrayList<ChannelItem>(); 
	private LinearLayout sLinearLayout;
	private String loadDataFailed = "";
	private ImageView gifView;

	private RelativeLayout imageSet;
	
	@Override
	public void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
	}

	@Override
	public View onCreateView(LayoutInflater inflater, ViewGroup container,
			Bundle savedInstanceState) {
		return inflateAndSetupView(inflater, container, savedInstanceState, R.layout.activity_index_a_main_index);
	}

	private View inflateAndSetupView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState, int layoutResId) {
		View view = inflater.inflate(layoutResId, null);
		// The service must exist before initView runs, because initView ends in initChannelList,
		// which queries it.
		channelService = new ChannelService(getActivity());
		initView(view);

		//注册广播监听
		if (resever != null) {
			// A receiver left from an earlier view creation is unregistered first, so recreating
			// the view keeps only one registration active.
			getActivity().unregisterReceiver(resever);
		}
		resever=new IndexMainBoastResever();
		IntentFilter filter=new IntentFilter();  
		filter.addAction("MUSIC_SHOW_HIDE_FLAG");  
		getActivity().registerReceiver(resever, filter);
		return view;
	}
		
	
	private void initView(View view) {
		hsm_container = view.findViewById(R.id.hsm_container);
		// The scroll menu calls this when its channel-manager control is tapped; it starts the
		// server refresh rather than opening the manager directly.
		HorizonmenuClickToChannelManager horizonmenuClickToChannelManager = new HorizonmenuClickToChannelManager() {
			@Override
			public void OnClick() {
				updateKnowledgeList();     
			}
		};
		hsm_container.setHorizonmenuClickToChannelManager(horizonmenuClickToChannelManager);
		
		sLinearLayout = view.findViewById(R.id.search_best);
		sLinearLayout.setOnClickListener(this);
		allDataButton = (Button) view.findViewById(R.id.activity_index_a_main_index_alldata_btn);
		allDataButton.setOnClickListener(this);
		
		gifView = (ImageView) view.findViewById(R.id.imageSet_menu_gif);	
		// The GIF is loaded now but stays hidden until onResume or a broadcast shows it.
		Glide.with(getActivity()).asGif().load(R.drawable.top_fu).into(gifView);	
		//先默认隐藏
		gifView.setVisibility(View.GONE);
		// The sliding menu is taken statically from IndexActivity; onClick toggles it when
		// imageSet is tapped.
		menu = IndexActivity.getMenu();
		imageSet = (RelativeLayout) view.findViewById(R.id.imageSet_menu);
		imageSet.setOnClickListener(this);
		// initItemsContent must run before initChannelList, because building the adapters sets the
		// adapter on items_content.
		initItemsContent(hsm_container);
		initChannelList();
	}
	
	private void initChannelList() {
		channelItemList.clear();
		// Each getter is called twice, once for the null check and once to add. Editable channels
		// are added before selected ones, which fixes the tab order.
		if(channelService.getChannelListByisedit() != null) {
			channelItemList.addAll(channelService.getChannelListByisedit());
		}		
		if(channelService.getChannelListByselec() != null) {
			channelItemList.addAll(channelService.getChannelListByselec());
		}
		initHsm_Adapter();
	}
	
	private void initItemsContent(HorizontalScrollMenu hsm_container) {
		items_content = (NoSlideViewPager) hsm_container.findViewById(R.id.vp_content);
		// Tab changes also reach the pager from the menu through MenuAdapter.onPageChanged.
		items_content.setSwiped(true);
	}
	
	private void initHsm_Adapter() {
		// The first call creates the menu adapter. Later calls, such as after returning from the
		// channel manager, only push the refreshed list and notify it. Either way, a fresh set of
		// fragments is then built from channelItemList.
		if (menuAdapter == null) {
			menuAdapter = new  MenuAdapter();   
			hsm_container.setChannelItemList(channelItemList);
			hsm_container.setAdapter(menuAdapter);
		} else {	
			hsm_container.setChannelItemList(channelItemList);
			hsm_container.notifyDataSetChanged(menuAdapter); 
		}
		
		initContentViews(menuAdapter.getContentViews());
	}
	
	private void initContentViews(List<Fragment> contentViews) {
		// A null or empty fragment list leaves the pager's current adapter untouched, because
		// initFragmentManager ignores it.
		if (contentViews != null && contentViews.size() != 0) {
			initFragmentManager(contentViews);
		}else {
			initFragmentManager(null);
		}
	}

	private void initFragmentManager(List<Fragment> contentViews) {
		if(contentViews != null && contentViews.size() > 0) {
		// The FragmentAdapter and page listener are attached once. Later lists replace the
		// fragments in place, so the listener is not added a second time.
		if (fragmentAdapter == null){
			fragmentAdapter = new FragmentAdapter(getChildFragmentManager(), contentViews);
			items_content.setAdapter(fragmentAdapter);
			items_content.addOnPageChangeListener(mPageListener);
		}else {
			fragmentAdapter.setFragments(contentViews);
			fragmentAdapter.notifyDataSetChanged();
		} }   
	}	
	
	/**
	 * Created lazily by initHsm_Adapter and reused for every later channel reload.
	 */
	private MenuAdapter menuAdapter; 
  	/**Click*/
  	@Override
	public void onClick(View view) {
		int menuId = view.getId();
		switch (menuId) {
		case R.id.imageSet_menu:
			// 显示隐藏菜单
			if(menu.isMenuShowing()) {
				menu.showContent();
			}else {
				menu.showMenu();
			}
			break;
		case R.id.search_best:
			// 搜索
			Intent intent = new Intent(getActivity(), SearchActivity.class);
			getActivity().startActivity(intent);
			break;
		case R.id.activity_index_a_main_index_alldata_btn:
			// 全部
			Intent intentLearn = new Intent(getActivity(), LearnAllActivity.class);
			getActivity().startActivity(intentLearn);
			break;
		default:
			break;}
	}

	/**Hsm Adapter*/
	class MenuAdapter extends  HorizontalScrollMenuAdapter {
		@Override 
     	public List<Fragment> getContentViews() {  
			List<Fragment> fragments = new ArrayList<>();
			for (ChannelItem channelItem: channelItemList){
				if(StringHelper.toTrim(channelItem.getId()).equals("0")){
					IndexBestAFragment indexBestAFragment = new IndexBestAFragment();
					fragments.add(indexBestAFragment);
				} else if(StringHelper.toTrim(channelItem.getId()).equals("1")){
					IndexNewFragment indexNewFragment = new IndexNewFragment();
					fragments.add(indexNewFragment);
				}else{
					IndexItemFragment indexItemFragment = new  IndexItemFragment();
					Bundle bundle = new Bundle();
					bundle.putString("knowledgeId", channelItem.getId()); 
					indexItemFragment.setArguments(bundle);
					fragments.add(indexItemFragment);
				}
			}
			return fragments;
		}
 
		@Override
		public void onPageChanged(int position, boolean isMenuClick) {
			items_content.setCurrentItem(position);
		}
	}
	
	private ViewPager.OnPageChangeListener mPageListener = new ViewPager.OnPageChangeListener() {

		@Override
		public void onPageSelected(int position) {
			// Keeps the menu in step when the pager changes page by checking the radio button at
			// the same index, which relies on one button per page.
			hsm_container.getRb_items().get(position).setChecked(true);
		}

		@Override
		public void onPageScrollStateChanged(int arg0) {
		}

		@Override
		public void onPageScrolled(int arg0, float arg1, int arg2) {
		}
	};


    @Override
    public void onResume() {
        super.onResume();
		//音乐播放器状态不为290时显示动图
		if(MusicService.state!=290){   
			// This path only ever shows the GIF; hiding happens through the MUSIC_SHOW_HIDE_FLAG
			// broadcast.
			gifView.setVisibility(View.VISIBLE);
		}
    }

    @Override
	public void onDestroy() {
		super.onDestroy();		
		getActivity().unregisterReceiver(resever);		
	}
	
    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Reloads the tabs from the local store when ChannelManagerActivity returns, whatever its
        // result code; toIntentChannelManager starts it with this request code.
        if (requestCode == Constant.AChannelMCode) {
        	initChannelList();
        }
        
    }
    
    /***         
     * 从服务器获取知识各种分类，保存后跳转到频道管理
     */ 
    public void updateKnowledgeList(){
       
        // A new dialog is created for each call; onStart shows it and onFinish dismisses it.
        progressDialog=new CustomProgressDialog(getActivity());
        
		if (mAbHttpUtil == null) {
			mAbHttpUtil = AbHttpUtil.getInstance(getActivity());
		}
        //设置超时时间
		mAbHttpUtil.setTimeout(20000);
		// No parameters are sent; the whole knowledge list is requested.
		AbRequestParams params = new AbRequestParams();  
		mAbHttpUtil.get("https://app.learning.example:17000/v3/knowledge/knowledge_getKnowLedgeList", params,  new AbStringHttpResponseListener() {
			
			// 获取数据成功会调用这里
			@Override
			public void onSuccess(int statusCode, String content) {
			   // The content is parsed only if OnSucessParamTool accepts it; otherwise the store
			   // is left as it was and the manager is not opened.
			   if(OnSucessParamTool.onSucessResult(getActivity(), content)){
					// Selected channels are read before deleteall so that the user's choices can
					// be reapplied to the freshly inserted rows.
					List<ChannelItem> oldselectList = channelService.getChannelListBySelectedKownLege(1); 
					channelService.deleteall();
					List<ChannelItem> list = new ArrayList<ChannelItem>();
					try {
						JSONArray array = new JSONArray(content);
						//精选
						ChannelItem defaultItem1 = new ChannelItem();
						defaultItem1.setId("0"); defaultItem1.setName("精选");
						defaultItem1.setOrderId(0); defaultItem1.setIs_edit(1);
						defaultItem1.setSelected(1); defaultItem1.setType(0);
						list.add(defaultItem1);
						//最新
						ChannelItem defaultItem2 = new ChannelItem();
						defaultItem2.setId("1"); defaultItem2.setName("最新");
						defaultItem2.setOrderId(1); defaultItem2.setIs_edit(1);
						defaultItem2.setSelected(1); defaultItem2.setType(1);
						list.add(defaultItem2);
						//特色
						int type = 2;
						if (array.length() > 0){
							for (int i = 0; i < array.length(); i++) {
								JSONObject ob = array.getJSONObject(i);
								ChannelItem item = new ChannelItem();
								item.setId(ob.optString("id")); item.setName(ob.optString("name"));
								item.setIs_edit(ob.optInt("is_edit")); item.setSelected(0);
								item.setOrderId(type); item.setType(2);
								type = type + 1;
								list.add(item);
							} 
						}
							try {
								Thread.sleep(200);
							} catch (InterruptedException e) {
								e.printStackTrace();
							}
							// New rows, including the two fixed channels, are always written.
							channelService.insertChannelList(list);
							if(oldselectList != null && oldselectList.size() > 0) {
								// This runs after the insert, so the earlier selections land on
								// the new rows.
								channelService.updateChannelList(oldselectList);
							}
						// Reached only when parsing succeeds. On a JSONException the trace is
						// printed and the manager is not opened, after deleteall has already run.
						toIntentChannelManager();
					} catch (JSONException e) {
						e.printStackTrace();
					}
				}
			}
			@Override
			public void onStart() {				
				progressDialog.setMessage("加载兴趣分类信息……");  
                progressDialog.show();  
			}
			@Override
			public void onFinish() { 				
				progressDialog.dismiss();
			}
			
			@Override
			public void onFailure(int statusCode, String content,
					Throwable error) {												
				// A failed request still opens the channel manager, which works from whatever the
				// store holds, and the error message is shown as a toast.
				toIntentChannelManager();
				AbToastUtil.showToast(getActivity(),error.getMessage()); 
			}			
		});
    }     
    
    private void toIntentChannelManager() {
    	Intent intent = new Intent();
		intent.setClass(getActivity(), ChannelManagerActivity.class);
		// Started for a result so that onActivityResult can reload the tabs when the manager
		// closes.
		startActivityForResult(intent, Constant.AChannelMCode);
    }    
    public class IndexMainBoastResever extends BroadcastReceiver{
		@Override
		public void onReceive(Context context, Intent intent) {
			// The control extra carries the show or hide command that guaranteeUIPlay applies.
			String all=intent.getStringExtra("control");		 
			guaranteeUIPlay(all);
		}
    	
    }   

	private void guaranteeUIPlay(String all) {
		 // Only the trimmed value "hide" hides the GIF; any other value shows it.
		 if(StringHelper.toTrim(all).equals("hide")){
		 	gifView.setVisibility(View.GONE);
		 }else{
		 	gifView.setVisibility(View.VISIBLE);
		 }
	}
    
    /**
     * Callback from the scroll menu to this fragment; here it triggers updateKnowledgeList.
     */
    public interface HorizonmenuClickToChannelManager {
		void OnClick();
	}
}
