/*
 * Binds a list of shared posts into a list view, with one extra header row at position 0 that
 * shows the user's cover image, name, avatar and an unread-message banner. Every later position p
 * shows shareBeanList[p-1]. One inflated layout serves both kinds of row, and getView switches
 * sections on and off by visibility. Sub-views are found through the caller's viewIds array, whose
 * order must match the indices read in getView. Praise taps change the bean locally, call the
 * ShareListItemChanged callback, then send a request through ShareHttpUtils. Reply and
 * delete-reply taps are sent to the host Handler as Messages, so setListItemChanged must be called
 * before rows can be tapped.
 */
package com.galravel.learningapp.adapter.share;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.drawable.Drawable;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.text.SpannableString;
import android.text.SpannableStringBuilder;
import android.text.Spanned;
import android.text.method.LinkMovementMethod;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AdapterView;
import android.widget.ArrayAdapter;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.ab.http.AbHttpUtil;
import com.ab.http.AbRequestParams;
import com.ab.util.AbToastUtil;
import com.ab.util.AbViewHolder;
import com.galravel.learningapp.R;
import com.galravel.learningapp.activity.AudioDetailActivity;
import com.galravel.learningapp.activity.DiscoverActivity;
import com.galravel.learningapp.activity.DocDetailActivity;
import com.galravel.learningapp.activity.MessageReplyListActivity;
import com.galravel.learningapp.activity.ShareIndexActivity;
import com.galravel.learningapp.activity.SharePersonActivity;
import com.galravel.learningapp.activity.WebViewActivity;
import com.galravel.learningapp.activity.share.ShareCoverActivity;
import com.galravel.learningapp.activity.share.ShareHttpUtils;
import com.galravel.learningapp.bean.commonBean.Learn;
import com.galravel.learningapp.bean.message.MessageBean;
import com.galravel.learningapp.bean.share.ShareBean;
import com.galravel.learningapp.bean.share.ShareImageBean;
import com.galravel.learningapp.bean.share.ShareRepBean;
import com.galravel.learningapp.bean.usesr.User;
import com.galravel.learningapp.dao.common.UserService;
import com.galravel.learningapp.dao.share.service.ShareMessageService;
import com.galravel.learningapp.global.Constant;
import com.galravel.learningapp.global.GlobalApplication;
import com.galravel.learningapp.interfaces.ShareReplyItemListener;
import com.galravel.learningapp.support.utils.ChatUtils;
import com.galravel.learningapp.support.utils.GlobalUtils;
import com.galravel.learningapp.support.utils.NetUtils;
import com.galravel.learningapp.support.utils.NumberHelper;
import com.galravel.learningapp.view.CircleImageView;
import com.galravel.learningapp.view.ItemGridView;
import com.galravel.learningapp.view.MainContentFragment;
import com.galravel.learningapp.view.PraiseInfoView;
import com.galravel.learningapp.view.image.ShowImagePagerView;
import com.galravel.learningapp.view.share.ShareDelPopupwindow;
import com.galravel.tools.DateHelper;
import com.galravel.tools.FibrlinkImageLoaderUtils;
import com.galravel.tools.IntentTools;
import com.galravel.tools.StringHelper;
import com.nostra13.universalimageloader.core.DisplayImageOptions;
import com.nostra13.universalimageloader.core.ImageLoader;
import com.nostra13.universalimageloader.core.assist.FailReason;
import com.nostra13.universalimageloader.core.assist.ImageScaleType;
import com.nostra13.universalimageloader.core.display.FadeInBitmapDisplayer;
import com.nostra13.universalimageloader.core.listener.PauseOnScrollListener;
import com.nostra13.universalimageloader.core.listener.SimpleImageLoadingListener;

import java.io.Serializable;
import java.util.ArrayList;
import java.util.Collections;
import java.util.LinkedList;
import java.util.List;
import java.util.UUID;

public class ShareBeanAdapter extends ArrayAdapter<ShareBean>{
	/**
	 * The row view fields below are reassigned on every getView call, so between calls they point
	 * at the views of the row bound most recently, not at any particular row.
	 */
	private ImageView userImg;
	private TextView usernameView;
	private TextView userLevel;
	private TextView shareContent;
	private TextView shareTime;
	Button praiseBtn;
	private ItemGridView manyImg;
	private ImageView singleImg;
	TextView praise_list;
	Button reply;
	ShareImageAdapter imageAdapter;
	ShareReplyAdapter replyAdapter;
	private SpannableStringBuilder builder;
	private SpannableString spanpraise;
	private PraiseInfoView infoView;
	private ShareReplyItemListener replyItemListener;
	private GlobalApplication appliaction;
	/**
	 * Obtained once in the constructor through AbHttpUtil.getInstance and given a 20 second
	 * timeout there.
	 */
	private AbHttpUtil mAbHttpUtil = null;
	/**
	 * Layout inflated for every row, both the header and the posts, since the two differ only by
	 * which sections are visible.
	 */
	private int resourceId;
	private Drawable drawable;
	/**
	 * View ids supplied by the caller; getView reads indices 0 to 31 (all but 20), and each index
	 * has a fixed meaning in the layout.
	 */
	private int[] viewIds;
	private String username;
	/**
	 * Current user loaded from the local UserService by the id of the application's user bean. It
	 * is the identity used for praises, ownership checks and the header, and it is reloaded on
	 * every header bind.
	 */
	User userInfo;
	/**
	 * Same list handed to the ArrayAdapter superclass; getCount and getView read this field.
	 */
	List<ShareBean> shareBeanList;
	/**
	 * Host handler; reply requests arrive as what 0 and own-reply delete requests as what 1, with
	 * details in the Message Bundle.
	 */
	private Handler handler;
	private Activity activity;
	
	//分享顶部封面
	private LinearLayout shareTopCoverLinear;
	private RelativeLayout messageLayout;
	private CircleImageView messageImage;
	private TextView messageBtn;
	private View lineShareItem;
	
	private TextView shareUserName;
	private com.galravel.learningapp.view.image.CircleImageView shareUserImg;
	
	//动画效果
	private AnimateFirstDisplayListener animateFirstDisplayListener;
	
	private ImageLoader imageLoader;
	
	private LinearLayout multi_img_layout;
	private LinearLayout single_img_layout;
	private LinearLayout replyLayout;
	private LinearLayout reply_praiseLayout;
	private LinearLayout praiseLayout;
	
	//封面顶部相关
	private ImageView shareCoverView;
	private LinearLayout personal_me;
	
	//回调函数
	private ShareIndexActivity.ShareListItemChanged listItemChanged;
	
	//分享顶部消息
	private ShareMessageService messageService;
	/**
	 * Unread count and latest message, refreshed by initMessageData each time the header row is
	 * bound.
	 */
	private int messageCount;
	private MessageBean messageBean;

	private LinearLayout shareListItemLinear;
	
	/**
	 * Placeholder set for post images; topOptions uses the default avatar and exLinkoptions the
	 * small share thumbnail.
	 */
	private DisplayImageOptions options;
	private DisplayImageOptions topOptions;
	private UserService userService;
	
	//链接内容
	TextView exLinkContent;
	ImageView exLinkImg;
	
	private DisplayImageOptions exLinkoptions;
	
	
	int lineCount;
	private ShareDelPopupwindow shareDelPopupwindow;
	
	/**
	 * The context must be an Activity, because getContext() is cast to Activity and its
	 * application to GlobalApplication. userInfo is loaded only when a user bean is present.
	 */
	public ShareBeanAdapter(Context context, int resource, int[] textViewResourceIds,List<ShareBean> objects,ImageLoader imageLoader, Handler handler) {
		super(context, resource, objects);
		this.resourceId=resource;
		this.viewIds=textViewResourceIds;
		this.shareBeanList = objects;
		this.imageLoader=imageLoader;
		this.handler=handler;
		activity=(Activity)getContext();
		appliaction=(GlobalApplication)activity.getApplication();
		userService = new UserService(context);
		if(appliaction.getUserBean()!=null){
			userInfo = userService.getUser(appliaction.getUserBean().getId());
		}
		
		//图片显示配置
		topOptions=new DisplayImageOptions.Builder().showImageOnLoading(R.drawable.avater_default)
		.showImageForEmptyUri(R.drawable.avater_default).showImageOnFail(R.drawable.avater_default)
		.resetViewBeforeLoading(false).delayBeforeLoading(500)
		.cacheInMemory(true).cacheOnDisk(true)
		.considerExifParams(true).bitmapConfig(Bitmap.Config.RGB_565)
		.imageScaleType(ImageScaleType.IN_SAMPLE_INT)
		.build();
		
		// The three option sets differ only in their loading, empty-URI and failure drawable. Each
		// caches in memory and on disk, waits 500 ms before loading and decodes to RGB_565, which
		// uses 2 bytes per pixel instead of 4 for ARGB_8888.
		options=new DisplayImageOptions.Builder().showImageOnLoading(R.drawable.loading_audio)
		.showImageForEmptyUri(R.drawable.loading_audio).showImageOnFail(R.drawable.loading_audio)
		.resetViewBeforeLoading(false).delayBeforeLoading(500)
		.cacheInMemory(true).cacheOnDisk(true)
		.considerExifParams(true).bitmapConfig(Bitmap.Config.RGB_565)
		.imageScaleType(ImageScaleType.IN_SAMPLE_INT)
		.build();
		
		exLinkoptions=new DisplayImageOptions.Builder().showImageOnLoading(R.drawable.share_small_default)
				.showImageForEmptyUri(R.drawable.share_small_default).showImageOnFail(R.drawable.share_small_default)
				.resetViewBeforeLoading(false).delayBeforeLoading(500)
				.cacheInMemory(true).cacheOnDisk(true)
				.considerExifParams(true).bitmapConfig(Bitmap.Config.RGB_565)
				.imageScaleType(ImageScaleType.IN_SAMPLE_INT)
				.build();
		
		//图片动画效果
		animateFirstDisplayListener=new AnimateFirstDisplayListener();
		
		// 实例化
		this.mAbHttpUtil = AbHttpUtil.getInstance(context);
		// 20000 ms, that is 20 seconds.
		this.mAbHttpUtil.setTimeout(20000);
		
		messageService = new ShareMessageService(context);
	}
	
	@Override
	public int getCount() {
		// One more than the data size because position 0 is the cover header. For example, 3 beans
		// give 4 rows, and positions 1 to 3 map to indices 0 to 2; an empty list still shows the
		// header.
		return shareBeanList.size() + 1;
	}
	
	@Override
	public View getView(final int position, View convertView, ViewGroup parent) {
		final View view;
	    // Reuses a recycled row when one is offered. Because of this, every branch below sets the
	    // visibility of the sections it controls, so stale state from a previous row is not left
	    // showing.
	    if (convertView == null) {
	        view=LayoutInflater.from(getContext()).inflate(resourceId, null);
	    } else {
	        view=convertView;
	    }
	   
	    userImg = AbViewHolder.get(view, viewIds[0]);
		usernameView= AbViewHolder.get(view, viewIds[1]);
		userLevel = AbViewHolder.get(view, viewIds[2]);
		shareContent = AbViewHolder.get(view, viewIds[3]);
		shareTime = AbViewHolder.get(view, viewIds[4]);
		praiseBtn = AbViewHolder.get(view, viewIds[5]);
		manyImg = AbViewHolder.get(view, viewIds[6]);
		multi_img_layout=AbViewHolder.get(view, viewIds[7]);
		single_img_layout=AbViewHolder.get(view, viewIds[8]);
		LinearLayout exLinkLayout=AbViewHolder.get(view, viewIds[9]);
		singleImg = AbViewHolder.get(view, viewIds[10]) ;
		exLinkImg = AbViewHolder.get(view, viewIds[11]) ;
		exLinkContent = AbViewHolder.get(view, viewIds[12]) ;
		
		praiseLayout=AbViewHolder.get(view, viewIds[13]) ;
		praise_list=AbViewHolder.get(view, viewIds[14]);
		replyLayout= AbViewHolder.get(view, viewIds[15]);
		// The view at index 16 is a ShareReplyLinearAdapter container holding the reply rows; it
		// is final so the reply listener created later can use it.
		final ShareReplyLinearAdapter replyArrayListAdapter= AbViewHolder.get(view, viewIds[16]);	
		reply= AbViewHolder.get(view, viewIds[17]);
		TextView del=AbViewHolder.get(view, viewIds[18]) ;
		TextView shareTypeView=AbViewHolder.get(view, viewIds[19]) ;
		
		//分享封面相关
		shareTopCoverLinear=AbViewHolder.get(view, viewIds[21]);
		shareListItemLinear=AbViewHolder.get(view, viewIds[22]);
		lineShareItem=AbViewHolder.get(view, viewIds[23]);
		
		//消息提示
		messageLayout=AbViewHolder.get(view, viewIds[24]);
		messageImage=AbViewHolder.get(view, viewIds[25]);
		messageBtn=AbViewHolder.get(view, viewIds[26]);
		
		//个人信息
		shareCoverView=AbViewHolder.get(view, viewIds[27]);
		personal_me=AbViewHolder.get(view, viewIds[28]);
		shareUserName=AbViewHolder.get(view, viewIds[29]);
		shareUserImg=AbViewHolder.get(view, viewIds[30]);
		
		//回复的上部的布局
		reply_praiseLayout=AbViewHolder.get(view, viewIds[31]);
		
		
		
		//第一行显示封面,其余为分享条目
		if(position==0){
			shareTopCoverLinear.setVisibility(View.VISIBLE);
			shareListItemLinear.setVisibility(View.GONE);
			lineShareItem.setVisibility(View.GONE);
			
			// The message count is re-read from the local service on each header bind, so the
			// banner follows the stored messages whenever the list redraws.
			initMessageData();
			if(messageBean!=null){
				if(messageCount > 0){
					messageLayout.setVisibility(View.VISIBLE);
					// For example, a count of 3 gives the text "3条新消息"; the sender's avatar is
					// loaded only when its trimmed URL is non-empty.
					messageBtn.setText(messageCount + "条新消息");
					if(!StringHelper.toTrim(messageBean.getUserImg()).equals("")){
						String picture = messageBean.getUserImg();
						FibrlinkImageLoaderUtils.getImageLoaderUtils(getContext()).loaderImageByImageLoader(picture, messageImage, null);
					}
				}else{
					messageLayout.setVisibility(View.GONE);
				}
			}
			// A single listener class serves the banner, the cover and the personal area, and it
			// dispatches on the clicked view's id.
			messageLayout.setOnClickListener(new messageLayoutOnClickLisener());
			// Reloaded so that name, picture or cover changes stored locally appear the next time
			// the header binds. loadShareCover below depends on this value.
			if(appliaction.getUserBean()!=null){
				userInfo = userService.getUser(appliaction.getUserBean().getId());
			}
			loadShareCover();
			shareCoverView.setOnClickListener(new messageLayoutOnClickLisener());
			personal_me.setOnClickListener(new messageLayoutOnClickLisener());
			shareUserName.setText(userInfo.getName());
			// A blank picture still goes through the loader, with an empty URI and topOptions,
			// whose empty-URI image is avater_default. The 3 dp border is set in both branches.
			if(!StringHelper.toTrim(userInfo.getPicture()).equals("")){
				String picture = userInfo.getPicture();
				FibrlinkImageLoaderUtils.getImageLoaderUtils(getContext()).loaderImageByImageLoader(picture, shareUserImg, topOptions);
				shareUserImg.setBorderWidth(GlobalUtils.dipToPixel(getContext(), 3));
			}else{
				FibrlinkImageLoaderUtils.getImageLoaderUtils(getContext()).loaderImageByImageLoader("", shareUserImg, topOptions);
				shareUserImg.setBorderWidth(GlobalUtils.dipToPixel(getContext(), 3));
			}
		}else{
			lineShareItem.setVisibility(View.VISIBLE);
			shareTopCoverLinear.setVisibility(View.GONE);
			shareListItemLinear.setVisibility(View.VISIBLE);
			
			// Offset by one to skip the header; position 1 is list index 0.
			final ShareBean shareBean=shareBeanList.get(position - 1);
			FibrlinkImageLoaderUtils.getImageLoaderUtils(getContext()).loaderImageByImageLoader(shareBean.getUserimg_(), userImg, topOptions);
			// Tapping the avatar opens SharePersonActivity for the poster's user id.
			userImg.setOnClickListener(new View.OnClickListener() {
				@Override
				public void onClick(View v) {
					Intent intent = new Intent();
					
					intent.setClass(getContext(), SharePersonActivity.class);
					intent.putExtra("userId", shareBean.getUser_id());
					getContext().startActivity(intent);
				}
			});
			
			
			username= StringHelper.toTrim(shareBean.getUser_name());
		    // The whole name is wrapped in a PraiseInfoView span. LinkMovementMethod is set so
		    // that spans in the TextView receive taps.
		    spanpraise=new SpannableString(username);
		    infoView=new PraiseInfoView(username, shareBean.getUser_id(),getContext());
		    spanpraise.setSpan(infoView, 0,username.length(), Spanned.SPAN_INCLUSIVE_EXCLUSIVE);
		    usernameView.setText(spanpraise);
		    usernameView.setMovementMethod(LinkMovementMethod.getInstance());
		    
			userLevel.setText(shareBean.getUserlev_());
			builder=ChatUtils.handler(getContext(), shareContent, shareBean.getContent());
			shareContent.setText(builder);
			// Converts create_time, parsed with the pattern yyyy-MM-dd HH:mm:ss, into a time
			// relative to now.
			String time=DateHelper.getTimeDifferenceFromNow(shareBean.getCreate_time(), "yyyy-MM-dd HH:mm:ss");
			shareTime.setText(time);
			// A filled heart is shown when the current user's own praise count is positive, and an
			// empty heart otherwise.
			if(shareBean.getOwnpraise_nums_() > 0){
		    	 drawable=getContext().getResources().getDrawable(R.drawable.share_love_y);
		    }else{
		    	 drawable=getContext().getResources().getDrawable(R.drawable.share_love_n);
		    }
			
			praiseBtn.setCompoundDrawablesWithIntrinsicBounds(drawable, null, null, null);
			// Toggles the praise with no network check beyond availability. The bean is changed
			// and the list redrawn before the request is sent, so the heart flips at once.
			praiseBtn.setOnClickListener(new View.OnClickListener() {
				@Override
				public void onClick(View v) {
					if(!NetUtils.isNetworkAvailable(getContext())){
	    		 		AbToastUtil.showToast(getContext(), "无法连接到网络");
	    	        }else{
	    	        	// Not yet praised: the own count is set to 1 and a praise entry for the
	    	        	// current user is added, unless an entry with the same user id already
	    	        	// exists. If the praise list is null, a new one-entry list is created.
	    	        	if(shareBean.getOwnpraise_nums_() <= 0){
	    	        		shareBean.setOwnpraise_nums_(1);
	    	        		boolean flag = false;
	    	        		if(shareBean.getPraises_()!=null){
		    	        		for(int i=0;i<shareBean.getPraises_().size();i++){
		    	        			if(shareBean.getPraises_().get(i).getUser_id().equals(userInfo.getId())){
		    	        				flag = true;
		    	        				break;
		    	        			}
		    	        		}
		    	        		if(!flag){
		    	        			// Local praise entry: its id is a random UUID with the hyphens
		    	        			// stripped (32 hex characters), and flag 2 marks it as a
		    	        			// praise, matching the "flag" value sent to the server.
		    	        			ShareRepBean sBean = new ShareRepBean();
		    	        	    	sBean.setId(UUID.randomUUID().toString().replace("-", ""));
		    	        	    	sBean.setCreate_time(DateHelper.getCurrentTime());
		    	        	    	sBean.setFlag(2);
		    	        	    	sBean.setPid(shareBean.getId());
		    	        	    	sBean.setUser_id(userInfo.getId());
		    	        	    	sBean.setUser_name(userInfo.getName());
		    	        	    	shareBean.getPraises_().add(sBean);
		    	        		}
	    	        		}else{
	    	        			List<ShareRepBean> praiseBeans = new ArrayList<ShareRepBean>();
	    	        			ShareRepBean sBean = new ShareRepBean();
	    	        	    	sBean.setId(UUID.randomUUID().toString().replace("-", ""));
	    	        	    	sBean.setCreate_time(DateHelper.getCurrentTime());
	    	        	    	sBean.setFlag(2);
	    	        	    	sBean.setPid(shareBean.getId());
	    	        	    	sBean.setUser_id(userInfo.getId());
	    	        	    	sBean.setUser_name(userInfo.getName());
	    	        	    	praiseBeans.add(sBean);
	    	        	    	shareBean.setPraises_(praiseBeans);
	    	        		}
	    		    		// The list is redrawn before the upload, so the added name appears
	    		    		// without waiting for the server.
	    		    		listItemChanged.notifyChanged();
	    		    		AbRequestParams params = new AbRequestParams();
	    		    		params.put("repBeanId", UUID.randomUUID().toString().replace("-", ""));
	    					params.put("user_id", userInfo.getId());
	    					params.put("user_name", userInfo.getName());
	    					params.put("pid", shareBean.getId());
	    					params.put("flag", "2");
	    					params.put("reply_user_Id", shareBean.getUser_id());
	    					params.put("reply_user_name", shareBean.getUser_name());

	    					ShareHttpUtils.getInstance(getContext()).uploadData(
	    									"https://api.learning.example:17000/v3/share/share_saveShareReply", params);
	    	        	}else{
	    	        		// Unpraise clears only the own count in this method; the praise list
	    	        		// is not edited here. The bean and the callback are passed to
	    	        		// cancelShareReply together with the post and user ids.
	    	        		shareBean.setOwnpraise_nums_(0);
	    	        		listItemChanged.notifyChanged();
	    	        		AbRequestParams params = new AbRequestParams();
	    					params.put("pid", shareBean.getId());
	    					params.put("user_id", userInfo.getId());
	    					ShareHttpUtils.getInstance(getContext()).cancelShareReply("https://api.learning.example:17000/v3/share/share_cancelShareReply", params,shareBean,listItemChanged);
	    	        	}
	    	        }
				}
			});
			// Only SHARE_YC and SHARE_TG posts show attached images; every other type shows the
			// link card instead.
			if(shareBean.getRes_type()==Constant.SHARE_YC || shareBean.getRes_type()==Constant.SHARE_TG){
				if(shareBean.getImaList() != null && shareBean.getImaList().size() > 0){
					final List<ShareImageBean> imaList = shareBean.getImaList();
					// Exactly one image uses the large single-image view, and tapping it opens the
					// image browser at index 0.
					if(imaList.size() == 1){
						multi_img_layout.setVisibility(View.GONE);
						single_img_layout.setVisibility(View.VISIBLE);
						exLinkLayout.setVisibility(View.GONE);
		    			FibrlinkImageLoaderUtils.getImageLoaderUtils(getContext()).loaderImageByImageLoader(imaList.get(0).getThumbnailURL(), singleImg, options);
		    			singleImg.setOnClickListener(new View.OnClickListener() {
		    				@Override
		    				public void onClick(View v) {
		    					imageBrower(0, imaList);
		    				}
		    			});
					}else{
						multi_img_layout.setVisibility(View.VISIBLE);
						single_img_layout.setVisibility(View.GONE);
						exLinkLayout.setVisibility(View.GONE);
						manyImg.setFocusableInTouchMode(false);
						// Four images use 2 columns at 213 dp width, giving a 2×2 grid. Any other
						// count above one uses 3 columns at wrap width; for example, 5 images lay
						// out as 3 and then 2.
						if(imaList.size() == 4){
							manyImg.setNumColumns(2);
							multi_img_layout.setLayoutParams(new LinearLayout.LayoutParams(GlobalUtils.dipToPixel(getContext(), 213), LinearLayout.LayoutParams.WRAP_CONTENT));
						}else{
							manyImg.setNumColumns(3);
							multi_img_layout.setLayoutParams(new LinearLayout.LayoutParams(LinearLayout.LayoutParams.WRAP_CONTENT, LinearLayout.LayoutParams.WRAP_CONTENT));
						}
						// A new image adapter is built on each bind, since the grid view may be
						// recycled from another post.
						imageAdapter=new ShareImageAdapter(getContext(), R.layout.share_multi_img_item, new int[]{R.id.multi_img_item}, imaList,imageLoader);
						manyImg.setAdapter(imageAdapter);
						// Pauses image loading while the grid scrolls and while it flings (both
						// flags true).
						manyImg.setOnScrollListener(new PauseOnScrollListener(ImageLoader.getInstance(), true, true));
						manyImg.setOnItemClickListener(new AdapterView.OnItemClickListener() {
				 			@Override
				 			public void onItemClick(AdapterView<?> parentView, View itemView, int itemPosition, long itemId) {
				 				// Opens the browser at the tapped image; the grid position matches
				 				// the index in imaList.
				 				imageBrower(itemPosition, imaList);
				 			}
						});
					}
				}else{
					multi_img_layout.setVisibility(View.GONE);
					single_img_layout.setVisibility(View.GONE);
					exLinkLayout.setVisibility(View.GONE);
				}
			}else{
				multi_img_layout.setVisibility(View.GONE);
				single_img_layout.setVisibility(View.GONE);
				exLinkLayout.setVisibility(View.VISIBLE);
				// Link-card icon: exams and external links use fixed drawables. Video, audio and
				// document comments use the first image's thumbnail, or the default thumbnail when
				// there are no images.
				if(shareBean.getRes_type()==Constant.SHARE_KS){
					//考试
					exLinkImg.setImageDrawable(getContext().getResources().getDrawable(R.drawable.send_test));
				}else if(shareBean.getRes_type()==Constant.SHARE_WBLJ){
					exLinkImg.setImageDrawable(getContext().getResources().getDrawable(R.drawable.send_links));
				}else if(shareBean.getRes_type()==Constant.SHARE_SPPL || shareBean.getRes_type()==Constant.SHARE_YPPL || shareBean.getRes_type()==Constant.SHARE_WDPL){
					if(shareBean.getImaList() != null && shareBean.getImaList().size() > 0){
						FibrlinkImageLoaderUtils.getImageLoaderUtils(getContext()).loaderImageByImageLoader(StringHelper.toTrim(shareBean.getImaList().get(0).getThumbnailURL()), exLinkImg, exLinkoptions);
					}else{
						exLinkImg.setImageDrawable(getContext().getResources().getDrawable(R.drawable.share_small_default));
					}
				}
				exLinkContent.setText(StringHelper.toTrim(shareBean.getDescr()));
				
				// The tap target depends on the type. res_id_url holds a web address for external
				// links and a resource id for document and audio comments, and it is the Learn id
				// for video comments. Exam posts go to ShareTools with the whole bean.
				exLinkLayout.setOnClickListener(new View.OnClickListener() {
					@Override
					public void onClick(View v) {
						Intent intent = new Intent();
						if(shareBean.getRes_type()==Constant.SHARE_WBLJ){
							//外部链接
							intent.putExtra("linkUrl", shareBean.getRes_id_url());
							intent.setClass(getContext(), WebViewActivity.class);
							getContext().startActivity(intent);
						}else if(shareBean.getRes_type()==Constant.SHARE_WDPL){
							//文档评论
							intent.putExtra("doc_id", shareBean.getRes_id_url());
							intent.setClass(getContext(), DocDetailActivity.class);
							getContext().startActivity(intent);
						}else if(shareBean.getRes_type()==Constant.SHARE_SPPL){
							//视频评论
							Learn learn = new Learn();
							learn.setId(shareBean.getRes_id_url());
							learn.setPosition_(shareBean.getPosition_());
							learn.setRes_name_(shareBean.getRes_name_());
							learn.setRes_url_(shareBean.getRes_url_());
							learn.setSortnum_(shareBean.getSortnum_());
							learn.setRes_id_(shareBean.getRes_id_());
							Intent intent1=IntentTools.getVideoIntentValue(getContext(), learn, userInfo.getId());
							getContext().startActivity(intent1);
						}else if(shareBean.getRes_type()==Constant.SHARE_YPPL){
							//音频评论
							intent.putExtra("learn_id", shareBean.getRes_id_url());
							intent.setClass(getContext(), AudioDetailActivity.class);
							getContext().startActivity(intent);
						}else if(shareBean.getRes_type()==Constant.SHARE_KS){
							//考试成绩
							ShareTools.toExamResultfromShare(getContext(), shareBean);
						}
					}
				});
			}
			
			
			
			//点赞的结果
			int num=0;
			if(shareBean.getPraises_()!=null && shareBean.getPraises_().size()>0){
				praiseLayout.setVisibility(View.VISIBLE);
				// The praise text is cleared first, because a recycled view still holds the
				// previous post's names. Names are then joined with commas except after the last
				// one; for example, A, B and C give "A,B,C".
				praise_list.setText("");
				// Each name gets its own span carrying that praiser's user id, so tapping a name
				// targets that person.
				for(int i=0;i<shareBean.getPraises_().size();i++){
					final String pusername= StringHelper.toTrim(shareBean.getPraises_().get(i).getUser_name());
					spanpraise=new SpannableString(pusername);
					infoView=new PraiseInfoView(pusername, StringHelper.toTrim(shareBean.getPraises_().get(i).getUser_id()), getContext());
					spanpraise.setSpan(infoView, 0, pusername.length(), Spanned.SPAN_INCLUSIVE_EXCLUSIVE);
					praise_list.append(spanpraise);
					if(i!=(shareBean.getPraises_().size()-1)){
						praise_list.append(",");
					}
				}
				praise_list.setMovementMethod(LinkMovementMethod.getInstance());
			}else{
				praiseLayout.setVisibility(View.GONE);
				num=num+1;
			}
			
			//回复的结果
			if(shareBean.getReplys_()!=null&&shareBean.getReplys_().size()>0){
				replyLayout.setVisibility(View.VISIBLE);
				// The reply adapter is rebuilt from this post's replies and handed to the
				// container, which renders them through getViewByPageRow(1).
				replyAdapter=new ShareReplyAdapter(getContext(), 
						R.layout.reply_list_item, new int[]{R.id.share_index_content_reply,R.id.share_reply_load_more ,R.id.reply_line}, shareBean.getReplys_());

				replyArrayListAdapter.setReplyAdapter(replyAdapter);
				replyArrayListAdapter.setReplyBeans(shareBean.getReplys_());
				replyArrayListAdapter.getViewByPageRow(1);

				// location indexes this post's reply list. A reply written by the current user
				// becomes a delete request (what 1); any other reply becomes a reply to its author
				// (what 0).
				replyItemListener=new ShareReplyItemListener() {
					
					@Override
					public void OnItemClick(int location) {
						if(!NetUtils.isNetworkAvailable(getContext())){
		    		 		AbToastUtil.showToast(getContext(), "无法连接到网络");
		    	        }else{
		    	        	if(userInfo.getId().equals(shareBean.getReplys_().get(location).getUser_id())){
				    	        	//删除评论
		    					Message message = Message.obtain(handler, 1);
				    				Bundle bundle = new Bundle();
				    				// sharePosition is the data index (position minus 1), not the
				    				// list position, so the handler can address shareBeanList
				    				// directly.
				    				bundle.putInt("sharePosition", position - 1);
				    				bundle.putInt("position", location);
				    				bundle.putString("shareReplyId",shareBean.getReplys_().get(location).getId());
				    				message.setData(bundle);
				    				message.sendToTarget();
				    	        }else{
			    	        		//回复
			    					Message message = Message.obtain(handler, 0);
			    					Bundle bundle = new Bundle();
			    					bundle.putInt("sharePosition", position - 1);
			    					bundle.putString("shareBeanId", shareBean.getId());
			    					bundle.putString("userId", shareBean.getReplys_().get(location).getUser_id());
			    					bundle.putString("username", shareBean.getReplys_().get(location).getUser_name());
			    					bundle.putString("flag", "1");
			    					message.setData(bundle);
			    					message.sendToTarget();
				    	        	}
		    	        	 }
					}
					
					@Override
					public void loadData(int position) {
						replyAdapter=new ShareReplyAdapter(getContext(), 
			    				R.layout.reply_list_item, new int[]{R.id.share_index_content_reply,R.id.share_reply_load_more ,R.id.reply_line}, shareBean.getReplys_());
						replyAdapter.setIsMore(true);
						replyArrayListAdapter.setReplyAdapter(replyAdapter);
						replyArrayListAdapter.setReplyBeans(shareBean.getReplys_());
						replyArrayListAdapter.getViewByPageRow(1);
					}

					@Override
					public void loadMoreData(int position) {
						replyAdapter=new ShareReplyAdapter(getContext(), 
			    				R.layout.reply_list_item, new int[]{R.id.share_index_content_reply,R.id.share_reply_load_more ,R.id.reply_line}, shareBean.getReplys_());
						replyAdapter.setIsMore(false);
						replyArrayListAdapter.setReplyAdapter(replyAdapter);
						replyArrayListAdapter.setReplyBeans(shareBean.getReplys_());
						replyArrayListAdapter.getViewByPageRow(1);
					}
				};

				replyArrayListAdapter.setReplyItemListener(replyItemListener);
			}else{
				replyLayout.setVisibility(View.GONE);
				num =num+ 1;
			}
			// The post's reply button sends what 0 with the poster as the reply target, using the
			// same Bundle keys as replying to a comment.
			reply.setOnClickListener(new View.OnClickListener() {
				@Override
				public void onClick(View v) {
					if(!NetUtils.isNetworkAvailable(getContext())){
		    		 		AbToastUtil.showToast(getContext(), "无法连接到网络");
		    	        }else{
		    	        	//回复
		    				Message message = Message.obtain(handler, 0);
		    				Bundle bundle = new Bundle();
		    				bundle.putInt("sharePosition", position - 1);
		    				bundle.putString("shareBeanId", shareBean.getId());
		    				bundle.putString("userId", shareBean.getUser_id());
		    				bundle.putString("username", shareBean.getUser_name());
		    				bundle.putString("flag", "1");
		    				message.setData(bundle);
		    				message.sendToTarget();
		    	        }
				}
			});
		    // The delete option appears only on posts whose trimmed user id equals the current
		    // user's id; deletion itself is left to the removeItem callback.
		    if(StringHelper.toTrim(shareBean.getUser_id()).equals(userInfo.getId())){
		    	del.setVisibility(View.VISIBLE);
		    	del.setOnClickListener(new View.OnClickListener() {
					
					@Override
					public void onClick(View v) {
						if(!NetUtils.isNetworkAvailable(getContext())){
		    		 		AbToastUtil.showToast(getContext(), "无法连接到网络");
		    	        }else{
		    	        	listItemChanged.removeItem(shareBean, position - 1);
		    	        }
					}
				});
		    }else{
		    	del.setVisibility(View.GONE);
		    }
			
	    	// Sets the type label; a type outside these seven leaves whatever text the recycled
	    	// view had.
	    	if(shareBean.getRes_type() == Constant.SHARE_WBLJ){
	    		shareTypeView.setText(Constant.SHARE_WBLJ_TXT);
	    	}else if(shareBean.getRes_type() == Constant.SHARE_SPPL){
	    		shareTypeView.setText(Constant.SHARE_SPPL_TXT);
	    	}else if(shareBean.getRes_type() == Constant.SHARE_YPPL){
	    		shareTypeView.setText(Constant.SHARE_YPPL_TXT);
	    	}else if(shareBean.getRes_type() == Constant.SHARE_WDPL){
	    		shareTypeView.setText(Constant.SHARE_WDPL_TXT);
	    	}else if(shareBean.getRes_type() == Constant.SHARE_KS){
	    		shareTypeView.setText(Constant.SHARE_KS_TXT);
	    	}else if(shareBean.getRes_type() == Constant.SHARE_TG){
	    		shareTypeView.setText(Constant.SHARE_TG_TXT);
	    	}else if(shareBean.getRes_type() == Constant.SHARE_YC){
	    		shareTypeView.setText(Constant.SHARE_YC_TXT);
	    	}
			
			
			
			//分享的回复部分
			if(num==2){
				reply_praiseLayout.setVisibility(View.GONE);
			}else{
				reply_praiseLayout.setVisibility(View.VISIBLE);
			}
			
		}
	   
	    return view;
	}
	
	/** 
     * 浏览大图 
     * @param position 
     */  
   protected void imageBrower(int position, List<ShareImageBean> urls2) {  
       Intent intent = new Intent(getContext(), ShowImagePagerView.class);
       // 图片列表
       intent.putExtra("image_lists", (Serializable) urls2);  
       intent.putExtra("image_index", position);  
       getContext().startActivity(intent);  
   }

	/**
	 * Returns the list read by getCount and getView.
	 */
	public List<ShareBean> getShareBeanList() {
		return shareBeanList;
	}

	/**
	 * Replaces only this field. getCount and getView follow the new list, but ArrayAdapter's own
	 * methods such as getItem still use the list passed to the constructor.
	 */
	public void setShareBeanList(List<ShareBean> shareBeanList) {
		this.shareBeanList = shareBeanList;
	}
	
	 /**
	   * 图片加载第一次显示监听器
	   * 用于在图片从网络第一次显示的时候来一个更新
	   */
	  private static class AnimateFirstDisplayListener extends SimpleImageLoadingListener {

	      /**
	       * Static and synchronized, so the record of displayed URIs is shared by every instance
	       * for the life of the process and can be updated from loader threads.
	       */
	      static final List<String> displayedImages = Collections.synchronizedList(new LinkedList<String>());

	      @Override
	      public void onLoadingComplete(String imageUri, View view, Bitmap loadedImage) {
	          if (loadedImage != null) {
	              ImageView imageView = (ImageView) view;
	              boolean firstDisplay = !displayedImages.contains(imageUri);
	              if (firstDisplay) {
	                  FadeInBitmapDisplayer.animate(imageView, 100);
	                  displayedImages.add(imageUri);
	              }
	          }
	      }

			@Override
			public void onLoadingFailed(String imageUri, View view,
					FailReason failReason) {
				switch (failReason.getType()) {
				case DECODING_ERROR:
					break;
				case IO_ERROR:
					break;
				case NETWORK_DENIED:
					break;
				case OUT_OF_MEMORY:
					break;
				case UNKNOWN:
					break;
				}
			}
	  }
	  
	  /**
	   * Callback to the host screen used for redraws after praise and for post removal.
	   */
	  public ShareIndexActivity.ShareListItemChanged getListItemChanged() {
		return listItemChanged;
	}

	public void setListItemChanged(
			ShareIndexActivity.ShareListItemChanged listItemChanged) {
		this.listItemChanged = listItemChanged;
	}
	//消息相关
	public void initMessageData(){
		this.messageCount = messageService.getMessageBeanCount();
		this.messageBean = messageService.getMessageBean();
	}
	
	/**
	 * Shared click handler; the view id decides the action, and ids not listed do nothing.
	 */
	class messageLayoutOnClickLisener implements View.OnClickListener{
		@Override
		public void onClick(View v) {
			Intent intent = new Intent();
			switch (v.getId()) {
			case R.id.share_index_message_relative:
				intent.setClass(getContext(), MessageReplyListActivity.class);
				// Request code messageList returns to the host activity's onActivityResult. The unread
				// banner and the message indicators elsewhere (those that have been shown) are
				// hidden at once.
				activity.startActivityForResult(intent, Constant.messageList);
				// The banner hides at once rather than waiting for the result from the message
				// list.
				messageLayout.setVisibility(View.GONE);
				if (DiscoverActivity.messageLoading != null) {
					DiscoverActivity.messageLoading.hideMessage();
				}
				if (MainContentFragment.mainMessageLoading != null) {
					MainContentFragment.mainMessageLoading.hideMessage();
				}
				break;
			case R.id.share_cover_img:
				// The cover tap reuses the delete popup layout with its text changed to
				// change_share_cover, shown at the bottom of the screen.
				shareDelPopupwindow=ShareDelPopupwindow.getShareDelPopupwindow(v, getContext(), R.layout.delete_share_reply_judge);
				shareDelPopupwindow.showAtLocation(v, Gravity.BOTTOM, 0, 0);
				View view=shareDelPopupwindow.getContentView();
				LinearLayout replyDel = (LinearLayout) view.findViewById(R.id.share_reply_del_liner_btn);
				
				TextView text=(TextView) view.findViewById(R.id.share_del_type_text);
				text.setText(R.string.change_share_cover);
				replyDel.setOnClickListener(new View.OnClickListener() {
					@Override
					public void onClick(View v) {
						Intent coverI=new Intent(getContext(), ShareCoverActivity.class);
						// Request code shareCover returns the chosen cover to the host activity.
						activity.startActivityForResult(coverI,Constant.shareCover);
						shareDelPopupwindow.dismiss();
					}
				});
				// Cancel simply dismisses the popup.
				RelativeLayout shareCancel = (RelativeLayout) view.findViewById(R.id.share_reply_del_popupwindows_cancel);
				shareCancel.setOnClickListener(new View.OnClickListener() {
					@Override
					public void onClick(View v) {
						shareDelPopupwindow.dismiss();
					}
				});
				RelativeLayout relative_content = (RelativeLayout) view.findViewById(R.id.share_reply_del_relative_content);
				relative_content.setOnTouchListener(new View.OnTouchListener() {
					@Override
					public boolean onTouch(View touchedView, MotionEvent event) {
						return false;
					}
				});
				// Any touch on the popup's root view dismisses it; returning false leaves the
				// event unconsumed, so the views still receive it.
				view.setOnTouchListener(new View.OnTouchListener() {
					@Override
					public boolean onTouch(View touchedView, MotionEvent event) {
						shareDelPopupwindow.dismiss();
						return false;
					}
				});
				break;
			// Opens the current user's own page with userInfo's id.
			case R.id.personal_me:
				intent.setClass(getContext(), SharePersonActivity.class);
				intent.putExtra("userId", userInfo.getId());
				getContext().startActivity(intent);
				break;
			default:
				break;
			}
		}
	}
	
	/**
	 * share_cover_img is either a number or an image URL. stringToInt is called with default 0; a
	 * non-zero result picks a bundled drawable from shareCoverMap (for example, "3" gives key 3),
	 * while a result of 0 loads the string as a network image.
	 */
	private void loadShareCover(){
		int coverId=NumberHelper.stringToInt(userInfo.getShare_cover_img(), 0);
		if(coverId!=0){
			shareCoverView.setImageResource(Constant.shareCoverMap.get(coverId));
		}else{
			//网络上的图片
			String picture = userInfo.getShare_cover_img();
			FibrlinkImageLoaderUtils.getImageLoaderUtils(getContext()).loaderImageByImageLoader(picture, shareCoverView, null);
		}
	}
	
}
