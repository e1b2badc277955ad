/*
 * A home-screen LinearLayout that inflates one fixed layout holding an auto-scrolling banner pager
 * with a row of indicator dots, a hot-play grid, and entries for search and video categories.
 * Callers supply data through initBigImgAdapter and initHotAdapter. The first non-empty call for
 * each list builds an adapter around the passed list, and later calls copy new items into that
 * same list and notify the adapter. A click on a grid item or a banner page goes to redictToVideo
 * or redictToTopVideo, which open the player at once when a local play-history record exists and
 * otherwise first ask the server for the last learning position. The page-change listener keeps
 * the dots in step with the banner, with positon holding the index of the highlighted dot.
 */
package com.galravel.learningapp.view.learnview;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.AdapterView;
import android.widget.GridView;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.viewpager.widget.ViewPager;

import com.ab.http.AbHttpUtil;
import com.ab.http.AbRequestParams;
import com.ab.http.AbStringHttpResponseListener;
import com.ab.util.AbToastUtil;
import com.galravel.learningapp.R;
import com.galravel.learningapp.activity.SearchActivity;
import com.galravel.learningapp.activity.VideoClassifyActivity;
import com.galravel.learningapp.adapter.ImagerRecyclingAdapter;
import com.galravel.learningapp.adapter.LearnAdpter.LearnBestAdapter;
import com.galravel.learningapp.bean.TopImageItem;
import com.galravel.learningapp.bean.commonBean.Learn;
import com.galravel.learningapp.bean.commonBean.LearnHistoryBean;
import com.galravel.learningapp.bean.usesr.User;
import com.galravel.learningapp.dao.common.PlayHistoryService;
import com.galravel.learningapp.global.GlobalApplication;
import com.galravel.learningapp.support.utils.GsonUtils;
import com.galravel.learningapp.support.utils.ListUtils;
import com.galravel.learningapp.view.AutoScrollViewPager;
import com.galravel.tools.IntentTools;
import com.galravel.tools.OnSucessParamTool;
import com.galravel.tools.StringHelper;

import java.util.ArrayList;
import java.util.List;

/**
 * 首页视频Layout
 */
public class LearnVideoLayout extends LinearLayout{
	
	
	/**
	 * After the first non-empty initHotAdapter call this is the same list object the grid adapter
	 * shows, so grid click positions index straight into it.
	 */
	private List<Learn> hotList;      //最热列表
	private Context mContext;
	private Activity activity;
	private AbHttpUtil mAbHttpUtil;
	private TextView classifyTextView;   //视频分类
	private LinearLayout sLinearLayout;    //搜索
	private AutoScrollViewPager images_ga;
	private List<Learn>  bigImgList;
	private LinearLayout pointLinear;
	/**
	 * Index of the dot that is currently highlighted; it is reset to 0 whenever the dots are
	 * rebuilt, matching the first dot being drawn as selected.
	 */
	private int positon = 0;
	private ImagerRecyclingAdapter bigImgAdapter;
	private LearnBestAdapter hotAdapter;
	private LinearLayout hotlayout;         	//热点
	private GridView gView;

	/**
	 * Read once at construction and used by grid clicks; banner clicks read the user again at
	 * click time instead.
	 */
	private String user_id="";
	private GlobalApplication application;

	/**
	 * Each constructor ends in initConfig, so inflation and view lookup happen however the view is
	 * created.
	 */
	public LearnVideoLayout(Context context) {
		super(context,null);
		initConfig(context);
	}

	public LearnVideoLayout(Context context, AttributeSet attrs) {
		super(context, attrs,0);
		initConfig(context);
	}

	public LearnVideoLayout(Context context, AttributeSet attrs, int defStyle) {
		super(context, attrs, defStyle);
		initConfig(context);
	}
	
	
	/**
	 *初始化系统配置 
	 */
	private void initConfig(Context context){
		mContext = context;
		// The context must be an Activity, because the cast throws otherwise and the Activity is
		// needed to reach the GlobalApplication.
		activity = (Activity)mContext;
		// Inflating with a null root drops the XML root's layout params, so addView gives the
		// child default params.
		View view = LayoutInflater.from(mContext).inflate(R.layout.activity_video_top, null);
		this.addView(view);
		if(application==null){
			application =(GlobalApplication)activity.getApplication();
		}
		// Requires getUserBean to return a user here, because its id is read without a null check.
		user_id = application.getUserBean().getId();
		// Must run after inflation, because every lookup in initView searches the inflated view.
		initView(view);		/**初始化界面*/
	}
	
	/**
	 * 初始化界面
	 */
	private void initView(View view) {
		classifyTextView = (TextView)view.findViewById(R.id.videoClassify);
		// One listener class serves both the category text and the search box and tells them apart
		// by view identity.
		classifyTextView.setOnClickListener(new LearnOnClickListener());
		pointLinear = (LinearLayout)view.findViewById(R.id.gallery_point_linear_video);
		images_ga = (AutoScrollViewPager)view.findViewById(R.id.image_wall_gallery_video);
		sLinearLayout=(LinearLayout)view.findViewById(R.id.search_video);
		sLinearLayout.setOnClickListener(new LearnOnClickListener());
		hotlayout = (LinearLayout)view.findViewById(R.id.index_video_hot);
		gView = (GridView)view.findViewById(R.id.hotplay);
		gView.setOnItemClickListener(new LearnOnItemClickListener());
		}


	
	
	/**
	 * 最热播放
	 * gvHot
	 */
	
	public void initHotAdapter(List<Learn> list) {
		// The banner click listener is set on every call, even when the hot list is empty.
		images_ga.setOnPageItemClickListener(new MyOnpageItemClickListener());
 		if(list!=null&&list.size()>0){
 			// On the first non-empty call the caller's list becomes the backing list itself, so
 			// later refreshes clear and refill that same object.
 			if(hotList==null){
 				this.hotList=list;
 				hotAdapter = new LearnBestAdapter(mContext, hotList, R.layout.video_hotplay_list,
 					new String[]{"imageView","name_front","view_nums","rType"}, new int[]{R.id.hotplay_img,R.id.hotplay_title,R.id.hotplay_playcount,R.id.resourceType});
 				gView.setAdapter(hotAdapter);
 				gView.setSelector(getResources().getDrawable(R.drawable.gridview_nobg_selector));
 			}else{
 				hotList.clear();   							 //清空所有List
 				this.hotList.addAll(list);					 //添加新的List
 				// The adapter's mPosition is reset to 0 before each refresh.
 				hotAdapter.mPosition=0;
 				hotAdapter.notifyDataSetChanged();			 //数据改变通知适配器
 			}
 			gView.setFocusableInTouchMode(false);
 			hotlayout.setVisibility(View.VISIBLE);
		}else{
			// For a null or empty input the existing items are cleared only if some were shown; if
			// the grid was never filled, nothing changes.
			if(hotList!=null&&hotList.size()>0){
				hotList.clear();      		                       //清空所有List
				this.hotList.addAll(new ArrayList<Learn>());       //添加新的List
				hotAdapter.mPosition=0;
				hotAdapter.notifyDataSetChanged();                 //数据改变通知适配器
				hotlayout.setVisibility(View.VISIBLE);
			}
		}
 	}
	
	/**
	 * 初始化广告Adapter
	 * @return void
	 */
	public void initBigImgAdapter(List<Learn> list){
		images_ga.setOnPageItemClickListener(new MyOnpageItemClickListener());
 		// A null or empty banner list leaves the pager, adapter and dots untouched.
 		if(list!=null&&list.size()>0){
 			if(bigImgList==null){
 				this.bigImgList=list;
 				bigImgAdapter =new ImagerRecyclingAdapter(mContext, bigImgList, R.layout.image_focus_item,
 	 				new String[]{"imageView","name_front"}, new int[]{R.id.gallery_image,R.id.gallery_text},images_ga.getOnPageItemClickListener());
 	 			// Infinite looping lets pager positions grow past the list size, which is why
 	 			// onPageSelected reduces them with a modulo.
 	 			bigImgAdapter.setInfiniteLoop(true);
 	 			images_ga.setAdapter(bigImgAdapter);
 			}else{
 				bigImgList.clear();   							 //清空所有List
 				this.bigImgList.addAll(list);					 //添加新的List
 				bigImgAdapter.setInfiniteLoop(true);
 				bigImgAdapter.notifyDataSetChanged();			 //数据改变通知适配器
 			}
 			if(bigImgList!=null&&bigImgList.size()>0){
 				//这里设置图片播放的监听
 				images_ga.setOnPageItemClickListener(new MyOnpageItemClickListener());
 				images_ga.setOnPageChangeListener(new MyOnPageChangeListener());
 				images_ga.setInterval(5000);
 				images_ga.setAutoScrollDurationFactor(5.0);
 				images_ga.startAutoScroll();
 			}
 			// Dots are rebuilt from scratch, one per banner, with the first selected; for 3
 			// banners this gives dots 0..2 with dot 0 highlighted and positon 0.
 			pointLinear.removeAllViews();
 			positon = 0;
			for(int i =0;i<bigImgList.size();i++){
				ImageView img = new ImageView(mContext);
				if(i==0){
					img.setBackgroundResource(R.drawable.image_focus_select);
				}else{
					img.setBackgroundResource(R.drawable.image_focus_point);
				}
				pointLinear.addView(img);
			}
 		}
	}
	
	
	
	/**
	 * 跳轉到視頻播放
	 * @param learn
	 */
	private void redictToTopVideo(TopImageItem learn,String user_id){
		// Play history is looked up by user id, learn id and lesson id.
		PlayHistoryService ps = new PlayHistoryService(mContext);
		// A stored record means the player opens at once, with no network request.
		if(ps.getPlayBean(user_id, learn.getId(),learn.getLesson_id())!=null){
			Intent intent=IntentTools.getTopIntentValue(mContext, learn, user_id);
			mContext.startActivity(intent);
		}
		else{
			// With an empty or blank user id and no stored record, the click does nothing.
			if(learn!=null&&!StringHelper.toTrim(user_id).equals("")){
				mAbHttpUtil = AbHttpUtil.getInstance(mContext);
				// The request timeout is 20000 ms.
				mAbHttpUtil.setTimeout(20000);
				AbRequestParams params = new AbRequestParams();
				params.put("learn_id", learn.getId());
				params.put("user_id", user_id);
				mAbHttpUtil.get("https://app.learning.example:17000/v3/knowledge/knowledge_getLearnPostion", params, new AbStringHttpResponseListener() {

					@Override
					public void onSuccess(int statusCode, String content) {
						// The response is parsed only after OnSucessParamTool accepts it.
						if(OnSucessParamTool.onSucessResult(mContext, content)){
							LearnHistoryBean bean=GsonUtils.fromJson(content, LearnHistoryBean.class);
							if(bean!=null){
								Learn learnResult=bean.getLearn();
								// If the response has no learn object, the player still opens with
								// the item's existing lesson fields.
								if(learnResult!=null){
									learn.setLesson_id(learnResult.getRes_id_());
									learn.setResourceUrl(learnResult.getRes_url_());
									learn.setLesson_name(learnResult.getRes_name_());
									// A null sort number becomes lesson position 0.
									if(learnResult.getSortnum_()!=null){
										learn.setLesson_positon((learnResult.getSortnum_()));
									}else{
										learn.setLesson_positon(0);
									}
									learn.setLesson_start(learnResult.getPosition_());
								}
								Intent intent=IntentTools.getTopIntentValue(mContext, learn, user_id);
								mContext.startActivity(intent);
							}
						}
					}
					
					@Override
					public void onFailure(int statusCode, String content,Throwable error) {
						// Failures only show the error message as a toast; no player is opened.
						AbToastUtil.showToast(mContext, error .getMessage());
					}

					@Override
					public void onStart() {
					}

					@Override
					public void onFinish() {
					}
				});
			}
			
		}
	}
	
	
	/**
	 * 跳轉到視頻播放
	 * @param learn
	 */
	private void redictToVideo(Learn learn,String user_id){
		PlayHistoryService ps = new PlayHistoryService(mContext);
		// Unlike the banner path, the history key here uses res_id_, and the intent comes from
		// getVideoIntentValue.
		if(ps.getPlayBean(user_id, learn.getId(),learn.getRes_id_())!=null){
			Intent intent=IntentTools.getVideoIntentValue(mContext, learn, user_id);
			mContext.startActivity(intent);
		}
		else{
			if(learn!=null&&!StringHelper.toTrim(user_id).equals("")){
				mAbHttpUtil = AbHttpUtil.getInstance(mContext);
				mAbHttpUtil.setTimeout(20000);
				AbRequestParams params = new AbRequestParams();
				params.put("learn_id", learn.getId());
				params.put("user_id", user_id);
				mAbHttpUtil.get("https://app.learning.example:17000/v3/knowledge/knowledge_getLearnPostion", params, new AbStringHttpResponseListener() {

					@Override
					public void onSuccess(int statusCode, String content) {
						if(OnSucessParamTool.onSucessResult(mContext, content)){
							LearnHistoryBean bean=GsonUtils.fromJson(content, LearnHistoryBean.class);
							if(bean!=null){
								Learn learnResult=bean.getLearn();
								if(learnResult!=null){
									learn.setRes_id_(learnResult.getRes_id_());
									learn.setRes_url_(learnResult.getRes_url_());
									learn.setRes_name_(learnResult.getRes_name_());
									// A null position is stored as 0L, so playback starts from the
									// beginning.
									if(learnResult.getPosition_()!=null){
										learn.setPosition_(learnResult.getPosition_());
									}else{
										learn.setPosition_(0L);
									}
									// The sort number is copied as is, null included.
									learn.setSortnum_(learnResult.getSortnum_());
								}
								Intent intent=IntentTools.getVideoIntentValue(mContext, learn, user_id);
								mContext.startActivity(intent);
							}
						}
					}
					
					@Override
					public void onFailure(int statusCode, String content,Throwable error) {
						AbToastUtil.showToast(mContext, error .getMessage());
					}

					@Override
					public void onStart() {
					}

					@Override
					public void onFinish() {
					}
				});
			}
			
		}
	}
	
		
	
	/**
	 * 視頻分類、搜索 點擊事件
	 * @ClassName: LearnOnClickListener 
	 */
	private class LearnOnClickListener implements View.OnClickListener {
        @Override
        public void onClick(View v) {
        	//轉到搜索頁面
          if(v==sLinearLayout){
        	  Intent intent=new Intent(mContext,SearchActivity.class);
        	  mContext.startActivity(intent);
          }
          //轉到視頻分類界面
          else if(v==classifyTextView){
        	  Intent intent=new Intent(mContext,VideoClassifyActivity.class);
        	  mContext.startActivity(intent);
          }
        }
    }
	
	/**
	 * 最熱播放視頻点击事件
	 */
	private class LearnOnItemClickListener implements AdapterView.OnItemClickListener{

		@Override
		public void onItemClick(AdapterView<?> parent, View view, int position,
				long id) {
			// The position maps directly into hotList because the grid adapter is backed by this
			// same list.
			Learn learn=hotList.get(position);
			if(learn!=null){
				redictToVideo(learn, user_id);
			}
		}
		
	}
	
	
	/**
	 * 广告视频 监听
	 */
	public class MyOnpageItemClickListener implements AutoScrollViewPager.OnPageItemClickListener {
		@Override
		public void onPageItemClickListener(TopImageItem learn) {
			// Items that are null or have an empty id are ignored.
			if(learn!=null){
				if(!learn.getId().equals("")){
					// With no user the id stays empty, so redictToTopVideo opens only items that
					// already have a play-history record.
					User user = application.getUserBean();
					String user_id = "";
					if(user!=null){
						user_id = user.getId();
					}
					redictToTopVideo(learn, user_id);
				}
			}
		}
	};
	
	/**
	 * 广告滚动滑动监听
	 */
	public class MyOnPageChangeListener implements ViewPager.OnPageChangeListener {

		@Override
		public void onPageSelected(int arg0) {
			// Maps the looping pager index onto a dot index; with 3 banners, page 7 gives 7 % 3 =
			// 1, so dot 1 is highlighted.
			int position = arg0%ListUtils.getSize(bigImgList);
			//这里拿到绑定的线性布局，和将要隐藏的ImageView
			View point = pointLinear.getChildAt(positon);
			View point1= pointLinear.getChildAt(position);
			// positon moves only when both the old and new dots exist, so it stays in step with
			// what is drawn.
			if(point!=null&&point1!=null){
				ImageView p = (ImageView)point ;
				ImageView p1 = (ImageView)point1 ;
				p.setBackgroundResource(R.drawable.image_focus_point);
				p1.setBackgroundResource(R.drawable.image_focus_select);
				positon = position;
			}
		}

		@Override
		public void onPageScrolled(int arg0, float arg1, int arg2) {
		}

		@Override
		public void onPageScrollStateChanged(int arg0) {
		}
		
	}
	
	
	

	public AutoScrollViewPager getImages_ga() {
		return images_ga;
	}

	/**
	 * Only the field is replaced; the new pager is not added to the layout, and later adapter and
	 * listener setup goes to it.
	 */
	public void setImages_ga(AutoScrollViewPager images_ga) {
		this.images_ga = images_ga;
	}

}
