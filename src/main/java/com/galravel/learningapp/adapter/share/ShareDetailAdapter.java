/*
 * Binds each ShareBean in the list to one row of the share detail screen: avatar, clickable name,
 * level, content, time, praise button, pictures or a link card, praise names, replies and an
 * owner-only delete button. getView finds every child through AbViewHolder using the caller's
 * viewIds array, where indexes 0 to 18 each stand for one fixed widget, so that array must hold at
 * least 19 ids in that order. Clicks open other activities, call the share server through the
 * shared AbHttpUtil and then refresh with notifyDataSetChanged, or post what 0 or what 1 Messages
 * to the caller's Handler. The constructor runs initConfig before any row is bound, and getView
 * relies on the image options and HTTP tool that initConfig builds.
 */
package com.galravel.learningapp.adapter.share;

import android.app.Activity;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.drawable.Drawable;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.text.Spannable;
import android.text.SpannableString;
import android.text.SpannableStringBuilder;
import android.text.method.LinkMovementMethod;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AdapterView;
import android.widget.ArrayAdapter;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.ab.http.AbHttpUtil;
import com.ab.http.AbRequestParams;
import com.ab.http.AbStringHttpResponseListener;
import com.ab.util.AbToastUtil;
import com.ab.util.AbViewHolder;
import com.galravel.learningapp.R;
import com.galravel.learningapp.activity.AudioDetailActivity;
import com.galravel.learningapp.activity.DocDetailActivity;
import com.galravel.learningapp.activity.SharePersonActivity;
import com.galravel.learningapp.activity.WebViewActivity;
import com.galravel.learningapp.bean.commonBean.Learn;
import com.galravel.learningapp.bean.share.ShareBean;
import com.galravel.learningapp.bean.share.ShareBeanReply;
import com.galravel.learningapp.bean.share.ShareImageBean;
import com.galravel.learningapp.bean.share.ShareRepBean;
import com.galravel.learningapp.bean.usesr.User;
import com.galravel.learningapp.global.Constant;
import com.galravel.learningapp.global.GlobalApplication;
import com.galravel.learningapp.interfaces.ShareReplyItemListener;
import com.galravel.learningapp.support.utils.ChatUtils;
import com.galravel.learningapp.support.utils.GlobalUtils;
import com.galravel.learningapp.support.utils.GsonUtils;
import com.galravel.learningapp.support.utils.NetUtils;
import com.galravel.learningapp.view.ItemGridView;
import com.galravel.learningapp.view.PraiseInfoView;
import com.galravel.learningapp.view.UserSetting.CustomDialog;
import com.galravel.learningapp.view.image.ShowImagePagerView;
import com.galravel.player.ui.VideoActivity;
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

/**
 * 分享详细信息adapter，该adapter用在点击分享的详细信息中
 * 以区别主页面分享列表adapter
 */
public class ShareDetailAdapter extends ArrayAdapter<ShareBean> {

	/**
	 * Layout inflated for a new row when the ListView has no view to recycle.
	 */
	private int resourceId;
	/**
	 * Child view ids by index; getView reads indexes 0 to 18, and reads 11 and 12 only for link
	 * shares.
	 */
	private int[] viewIds;
	private DisplayImageOptions topOptions;
	private DisplayImageOptions exLinkoptions;
	private DisplayImageOptions options;
	private ImageLoader imageLoader;
	private GlobalApplication application;
	/**
	 * Logged-in user, read from GlobalApplication in the constructor; its id decides praise
	 * requests, reply ownership and whether the delete button shows.
	 */
	private User userInfo;
	/**
	 * Hosting screen; a successful delete finishes it.
	 */
	private Activity activity;

	private PraiseInfoView infoView;
	/**
	 * Rows shown; getCount and getView read this field rather than the list ArrayAdapter keeps.
	 */
	private List<ShareBean> shareBeanList;
	private ShareImageAdapter imageAdapter;
	private ShareReplyAdapter replyAdapter; // 话题回复的adapter
	private ShareReplyItemListener replyItemListener;

	private AnimateFirstDisplayListener animateFirstDisplayListener;

	/**
	 * Shared HTTP tool for the praise, cancel-praise and delete requests, set up in initConfig.
	 */
	private AbHttpUtil mAbHttpUtil = null;
	/**
	 * The fields from here to drawable are scratch slots. Each getView call overwrites them with
	 * the current row's views, so after binding they point at the last row built, and the click
	 * handlers use the captured final shareBean instead.
	 */
	private SpannableString spanpraise;
	private SpannableStringBuilder builder;
	private Button reply;
	private Button praiseBtn;
	private ItemGridView manyImg;
	private ImageView userImg;
	private ImageView singleImg;
	private ImageView exLinkImg;
	private TextView usernameView;
	private String username;
	private TextView userLevel;
	private TextView shareContent;
	private TextView shareTime;
	private TextView praise_list;
	private TextView exLinkContent;
	private LinearLayout praiseLayout;
	private LinearLayout replyLayout;
	private LinearLayout multi_img_layout;
	private LinearLayout single_img_layout;
	private LinearLayout ex_link_layout;
	private Drawable drawable;

	/**
	 * Receives what 0 messages (a user id, name and flag for the comment box) and what 1 messages
	 * (the position and id of one of the user's own replies).
	 */
	private Handler handler;

	public ShareDetailAdapter(Context context, int resourceId, int[] viewIds,
			List<ShareBean> shareBeanList, Handler handler,
			ImageLoader imageLoader) {
		super(context, resourceId, shareBeanList);
		this.resourceId = resourceId;
		this.viewIds = viewIds;
		this.shareBeanList = shareBeanList;
		this.handler = handler;
		this.imageLoader = imageLoader;
		// userInfo is still null at this point, so this block runs on every construction. The
		// casts need an Activity context and a GlobalApplication, otherwise they throw
		// ClassCastException.
		if (userInfo == null) {
			activity = (Activity) this.getContext();
			application = (GlobalApplication) activity.getApplication();
			userInfo = application.getUserBean();
		}
		// Runs last so the image options and HTTP tool exist before the first getView call.
		initConfig(context);
	}

	/**
	 * 初始化图片显示配置和网络请求工具
	 * 
	 * @param context
	 */
	public void initConfig(Context context) {
		// Avatar options: the default avatar shows while loading, for an empty URI and on failure.
		// Loading waits 1000 ms, results are cached in memory and on disk, and RGB_565 uses 2
		// bytes per pixel instead of the 4 of ARGB_8888.
		topOptions = new DisplayImageOptions.Builder()
				.showImageOnLoading(R.drawable.avater_default)
				.showImageForEmptyUri(R.drawable.avater_default)
				.showImageOnFail(R.drawable.avater_default)
				.resetViewBeforeLoading(false).delayBeforeLoading(1000)
				.cacheInMemory(true).cacheOnDisk(true).considerExifParams(true)
				.bitmapConfig(Bitmap.Config.RGB_565)
				.imageScaleType(ImageScaleType.IN_SAMPLE_INT).build();
		// Options for share pictures; they match the avatar options except for the placeholder
		// image.
		options = new DisplayImageOptions.Builder()
				.showImageOnLoading(R.drawable.loading_audio)
				.showImageForEmptyUri(R.drawable.loading_audio)
				.showImageOnFail(R.drawable.loading_audio)
				.resetViewBeforeLoading(false).delayBeforeLoading(1000)
				.cacheInMemory(true).cacheOnDisk(true).considerExifParams(true)
				.bitmapConfig(Bitmap.Config.RGB_565)
				.imageScaleType(ImageScaleType.IN_SAMPLE_INT).build();
		// Options for link card thumbnails, with a shorter 500 ms delay and the small share
		// placeholder.
		exLinkoptions = new DisplayImageOptions.Builder()
				.showImageOnLoading(R.drawable.share_small_default)
				.showImageForEmptyUri(R.drawable.share_small_default)
				.showImageOnFail(R.drawable.share_small_default)
				.resetViewBeforeLoading(false).delayBeforeLoading(500)
				.cacheInMemory(true).cacheOnDisk(true).considerExifParams(true)
				.bitmapConfig(Bitmap.Config.RGB_565)
				.imageScaleType(ImageScaleType.IN_SAMPLE_INT).build();

		animateFirstDisplayListener = new AnimateFirstDisplayListener();

		// One instance is obtained per context. With the 20000 ms timeout, a request gives up
		// after 20 seconds and reports through onFailure.
		mAbHttpUtil = AbHttpUtil.getInstance(context);
		// 设置连接超时
		mAbHttpUtil.setTimeout(20000);

	}

	@Override
	public int getCount() {
		// Counts the field list, so a list swapped in through setShareBeanList changes the row
		// count at the next redraw.
		return shareBeanList.size();
	}

	@Override
	public View getView(int position, View convertView, ViewGroup parent) {
		View view;
		// Reuses a recycled row when one is given. Every optional section below gets its
		// visibility set in both branches, so a recycled row never keeps the previous share's
		// pictures, praises, replies or delete button.
		if (convertView == null) {
			view = LayoutInflater.from(this.getContext()).inflate(resourceId,
					null);
		} else {
			view = convertView;
		}

		// Captured as final so each click listener acts on this row's share even after the scratch
		// fields move on to other rows.
		final ShareBean shareBean = shareBeanList.get(position);

		userImg = (ImageView) AbViewHolder.get(view, viewIds[0]);
		// 用imageLoader加载用户头像
		FibrlinkImageLoaderUtils.getImageLoaderUtils(getContext())
				.loaderImageByImageLoader(shareBean.getUserimg_(), userImg,
						topOptions);
		// 点击头像，进入该用户分享信息
		userImg.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View v) {
				// Opens the poster's own share page, keyed only by the poster's user id.
				Intent intent = new Intent();
				intent.setClass(getContext(), SharePersonActivity.class);
				// 传入该分享的用户id
				intent.putExtra("userId", shareBean.getUser_id());
				getContext().startActivity(intent);
			}
		});

		usernameView = (TextView) AbViewHolder.get(view, viewIds[1]);
		// 设置用户名，并为用户名添加点击事件
		username = StringHelper.toTrim(shareBean.getUser_name());
		// Wrapping the whole trimmed name in a PraiseInfoView span makes it tappable. The
		// LinkMovementMethod set below is what sends taps to the span; without it the name is
		// plain text.
		spanpraise = new SpannableString(username);
		infoView = new PraiseInfoView(username, shareBean.getUser_id(),
				getContext());
		spanpraise.setSpan(infoView, 0, username.length(),
				Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
		usernameView.setText(spanpraise);
		usernameView.setMovementMethod(LinkMovementMethod.getInstance());

		// 用户等级
		userLevel = (TextView) AbViewHolder.get(view, viewIds[2]);
		userLevel.setText(shareBean.getUserlev_());

		// 分享内容
		shareContent = (TextView) AbViewHolder.get(view, viewIds[3]);
		// ChatUtils.handler builds the styled text from the raw content for this TextView. The
		// 1000-line cap lets the full text show in the detail view.
		builder = ChatUtils.handler(getContext(), shareContent,
				shareBean.getContent());
		shareContent.setText(builder);
		shareContent.setMaxLines(1000);

		// 时间
		shareTime = (TextView) AbViewHolder.get(view, viewIds[4]);
		shareTime.setText(shareBean.getCreate_time());

		// 赞按钮，该按钮左侧图片根据自己是否已赞来变换
		praiseBtn = (Button) AbViewHolder.get(view, viewIds[5]);
		// A positive own-praise count means the current user has already praised, so the button
		// shows the pressed icon; 0 shows the normal icon.
		if (shareBean.getOwnpraise_nums_() > 0) {
			drawable = getContext().getResources().getDrawable(
					R.drawable.praise_click);
		} else {
			drawable = getContext().getResources().getDrawable(
					R.drawable.praise_normal);
		}
		praiseBtn.setCompoundDrawablesWithIntrinsicBounds(
				drawable, null, null, null);
		// 点赞事件
		praiseBtn.setOnClickListener(new View.OnClickListener() {

			@Override
			public void onClick(View v) {
				// Toggle: a positive count sends a cancel, otherwise a praise. The count is
				// changed before the request starts, so a second tap goes the other way even while
				// the first request is still pending.
				if (shareBean.getOwnpraise_nums_() > 0) {
					// 取消赞
					shareBean.setOwnpraise_nums_(0);

					// 向服务器传递取消赞信息
					AbRequestParams param = new AbRequestParams();
					// Sent as query parameters: the share id as pid and the current user's id.
					param.put("pid", shareBean.getId());
					param.put("user_id", userInfo.getId());
					mAbHttpUtil.get("https://api.learningapp.example:17000/v3/share/share_cancelShareReply", param, new AbStringHttpResponseListener() {

						@Override
						public void onFailure(int statusCode, String content, Throwable error) {
							AbToastUtil.showToast(getContext(), error.getMessage());
						}

						@Override
						public void onSuccess(int statusCode, String content) {
							// On success, the rows returned by the server replace the whole local
							// praise list, and the row redraws with that list.
							ShareBeanReply shareBeanReply = GsonUtils.fromJson(content, ShareBeanReply.class);
							shareBean.setPraises_(shareBeanReply.getRows());
							notifyDataSetChanged();
						}
						
						@Override
						public void onStart() {
						}

						@Override
						public void onFinish() {
						}
						
					});
				} else {
					// 点赞
					shareBean.setOwnpraise_nums_(1);
					// A praise updates the row locally first. An entry with flag 2, the current
					// time, the share id and the user is appended, or a new one-item list is made
					// when the share had none, and the row redraws before the server answers.
					if (shareBean.getPraises_() != null) {
						// 表示该分享记录有赞的信息,只需要插入一条
						ShareRepBean repBean = new ShareRepBean();
						repBean.setCreate_time(DateHelper.getCurrentTime());
						repBean.setFlag(2);
						repBean.setPid(shareBean.getId());
						repBean.setUser_id(userInfo.getId());
						repBean.setUser_name(userInfo.getName());
						shareBean.getPraises_().add(repBean);
					} else {
						// 表示该分享记录没有赞的信息,需要新建列表
						List<ShareRepBean> repBeans = new ArrayList<ShareRepBean>(); // 初始化赞信息
						ShareRepBean repBean = new ShareRepBean();
						repBean.setCreate_time(DateHelper.getCurrentTime());
						repBean.setFlag(2);
						repBean.setPid(shareBean.getId());
						repBean.setUser_id(userInfo.getId());
						repBean.setUser_name(userInfo.getName());
						repBeans.add(repBean);
						shareBean.setPraises_(repBeans);
					}

					// 刷新适配器数据
					notifyDataSetChanged();

					// 向服务器传递点赞信息
					AbRequestParams param = new AbRequestParams();
					// The record id is a random UUID with its dashes removed, which turns 36
					// characters into 32 hex digits. Flag 2 marks the record as a praise, the same
					// value the local entry uses.
					param.put("repBeanId", UUID.randomUUID().toString().replace("-", ""));
					param.put("user_id", userInfo.getId());
					param.put("user_name", userInfo.getName());
					param.put("pid", shareBean.getId());
					param.put("flag", "2"); // 点赞
					mAbHttpUtil.get("https://api.learningapp.example:17000/v3/share/share_saveShareReply", param, new AbStringHttpResponseListener() {

						@Override
						public void onFailure(int statusCode, String content, Throwable error) {
							// Only failure is acted on, with a toast of the error text; success
							// needs nothing because the row already shows the praise.
							AbToastUtil.showToast(getContext(), error.getMessage());
						}

						@Override
						public void onSuccess(int statusCode, String content) {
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
		});

		// 获取分享中的图片元素显示部分
		manyImg = (ItemGridView) AbViewHolder.get(view, viewIds[6]);
		multi_img_layout = (LinearLayout) AbViewHolder.get(view, viewIds[7]);
		single_img_layout = (LinearLayout) AbViewHolder.get(view, viewIds[8]);
		ex_link_layout = (LinearLayout) AbViewHolder.get(view, viewIds[9]);
		singleImg = (ImageView) AbViewHolder.get(view, viewIds[10]);
		// Original and recommended shares show their own pictures; every other type is drawn as a
		// link card.
		if (shareBean.getRes_type() == Constant.SHARE_YC.intValue() // 原创分享
				|| shareBean.getRes_type() == Constant.SHARE_TG.intValue() // 推荐分享
				) {
			// 有图片，则在列表中显示
			if (shareBean.getImaList() != null
					&& shareBean.getImaList().size() > 0) {
				final List<ShareImageBean> imaList = shareBean.getImaList();
				// Exactly one picture uses the single image view, and a tap opens the full-screen
				// browser at index 0. Two or more pictures use the grid.
				if (imaList.size() == 1) {
					multi_img_layout.setVisibility(View.GONE);
					single_img_layout.setVisibility(View.VISIBLE);
					ex_link_layout.setVisibility(View.GONE);
					FibrlinkImageLoaderUtils loaderUtils = FibrlinkImageLoaderUtils
							.getImageLoaderUtils(getContext());
					loaderUtils.loaderImageByImageLoader(imaList.get(0)
							.getThumbnailURL(), singleImg, options);
					singleImg.setOnClickListener(new View.OnClickListener() { // 点击查看大图
								@Override
								public void onClick(
										View view) {
									imageBrower(0, imaList);
								}
							});
				} else {
					multi_img_layout.setVisibility(View.VISIBLE);
					single_img_layout.setVisibility(View.GONE);
					ex_link_layout.setVisibility(View.GONE);
					// 禁止获取焦点，上升到父亲获取焦点，可以让父亲中的Listener给触发
					manyImg.setFocusableInTouchMode(false);
					// 分享内容为4个分享图片时候，每行显示2个
					if (imaList.size() == 4) {
						// Four pictures become a 2 by 2 grid in a box 213 dp wide. Any other count
						// uses 3 columns, so 5 pictures give a row of 3 and a row of 2.
						manyImg.setNumColumns(2);
						LinearLayout.LayoutParams layoutParams = new LinearLayout.LayoutParams(
								GlobalUtils.dipToPixel(getContext(), 213),
								LinearLayout.LayoutParams.WRAP_CONTENT);
						multi_img_layout.setLayoutParams(layoutParams);
					} else {
						manyImg.setNumColumns(3);
						LinearLayout.LayoutParams layoutParams = new LinearLayout.LayoutParams(
								LinearLayout.LayoutParams.WRAP_CONTENT,
								LinearLayout.LayoutParams.WRAP_CONTENT);
						multi_img_layout.setLayoutParams(layoutParams);
					}

					// A new grid adapter is built on every bind, so the grid always shows this
					// row's pictures.
					imageAdapter = new ShareImageAdapter(getContext(),
							R.layout.share_multi_img_item,
							new int[] { R.id.multi_img_item }, imaList,
							imageLoader);
					manyImg.setAdapter(imageAdapter);
					// ImageLoader 监听滚动事件
					manyImg.setOnScrollListener(new PauseOnScrollListener(
							imageLoader, true, true));
					// The grid position maps straight to the picture index, so tapping the third
					// cell opens the browser at index 2.
					manyImg.setOnItemClickListener(new AdapterView.OnItemClickListener() {
						@Override
						public void onItemClick(AdapterView<?> adapterView,
								View view, int position, long id) {
							imageBrower(position, imaList);
						}
					});
				}
			} else {
				// With no pictures, all three media sections are hidden and only the text shows.
				multi_img_layout.setVisibility(View.GONE);
				single_img_layout.setVisibility(View.GONE);
				ex_link_layout.setVisibility(View.GONE);
			}
		} else { // 链接
			// The link card views are looked up only here, so viewIds 11 and 12 are read only for
			// link shares.
			exLinkImg = (ImageView) AbViewHolder.get(view, viewIds[11]);
			exLinkContent = (TextView) AbViewHolder.get(view, viewIds[12]);
			multi_img_layout.setVisibility(View.GONE);
			single_img_layout.setVisibility(View.GONE);
			ex_link_layout.setVisibility(View.VISIBLE);
			// 链接设置图片处理
			if (shareBean.getRes_type() == Constant.SHARE_KS.intValue()) {
				// 如果是考试，则显示考试图标
				exLinkImg.setImageDrawable(getContext().getResources().getDrawable(R.drawable.send_test));
			} else if (shareBean.getRes_type() == Constant.SHARE_WBLJ.intValue()) {
				// 如果是外部链接
				exLinkImg.setImageDrawable(getContext().getResources().getDrawable(R.drawable.send_links));
			} else if (shareBean.getRes_type() == Constant.SHARE_SPPL.intValue()
					|| shareBean.getRes_type() == Constant.SHARE_YPPL.intValue()
					|| shareBean.getRes_type() == Constant.SHARE_WDPL.intValue()) {
				// The three remaining types show the thumbnail of the first attached picture when
				// there is one, and the small default image otherwise.
				if(shareBean.getImaList() != null && shareBean.getImaList().size() > 0) {
					FibrlinkImageLoaderUtils.getImageLoaderUtils(getContext()).loaderImageByImageLoader(StringHelper.toTrim(shareBean.getImaList().get(0).getThumbnailURL()), exLinkImg, exLinkoptions);
				} else {
					exLinkImg.setImageDrawable(getContext().getResources().getDrawable(R.drawable.share_small_default));
				}
			}
			// Every link type shows its trimmed description.
			exLinkContent.setText(StringHelper.toTrim(shareBean.getDescr()));
			ex_link_layout.setOnClickListener(new View.OnClickListener() {
				@Override
				public void onClick(View v) {
					Intent intent = new Intent();
					// Each type opens its own screen. External links pass res_id_url as linkUrl to
					// the web view, and the document and audio types pass the same field as doc_id
					// or learn_id.
					if (shareBean.getRes_type() == Constant.SHARE_WBLJ.intValue()) {
						intent.putExtra("linkUrl", shareBean.getRes_id_url());
						intent.setClass(getContext(), WebViewActivity.class);
						getContext().startActivity(intent);
					} else if(shareBean.getRes_type() == Constant.SHARE_WDPL.intValue()) {
						intent.putExtra("doc_id", shareBean.getRes_id_url());
						intent.setClass(getContext(), DocDetailActivity.class);
						getContext().startActivity(intent);
					} else if(shareBean.getRes_type() == Constant.SHARE_SPPL.intValue()) {
						// 封装学习实体类
						Learn learnBean = new Learn();
						// Video type: a Learn object is filled from the share's resource fields.
						// IntentTools then builds the intent with the current user id, and
						// VideoActivity is set as its target.
						learnBean.setId(shareBean.getRes_id_url());
						learnBean.setPosition_(shareBean.getPosition_());
						learnBean.setRes_name_(shareBean.getRes_name_());
						learnBean.setRes_url_(shareBean.getRes_url_());
						learnBean.setSortnum_(shareBean.getSortnum_());
						learnBean.setRes_id_(shareBean.getRes_id_());
						Intent startvideo = IntentTools.getVideoIntentValue(getContext(), learnBean, userInfo.getId()); 
						startvideo.setClass(getContext(), VideoActivity.class);
						getContext().startActivity(startvideo);
					} else if (shareBean.getRes_type() == Constant.SHARE_YPPL.intValue()) {
						intent.putExtra("learn_id", shareBean.getRes_id_url());
						intent.setClass(getContext(), AudioDetailActivity.class);
						getContext().startActivity(intent);
					} else if (shareBean.getRes_type() == Constant.SHARE_KS.intValue()) {
						// Exam shares pass the whole share to ShareTools instead of building an
						// intent here.
						ShareTools.toExamResultfromShare(getContext(), shareBean);
					}
				}
			});
		}

		// 获取赞的列表
		praiseLayout = (LinearLayout) AbViewHolder.get(view, viewIds[13]);
		// 判断该分享信息是否有赞的信息
		if (shareBean.getPraises_() != null && shareBean.getPraises_().size() > 0) {
			praiseLayout.setVisibility(View.VISIBLE);
			// 有赞信息，获取赞列表
			praise_list = (TextView) AbViewHolder
					.get(view, viewIds[14]);
			// Clearing first matters on recycled rows, because the appends below would otherwise
			// add to the previous share's names.
			praise_list.setText(""); // 每次变化都清空内容
			// Names are appended one by one, each in its own tappable span, with commas and no
			// spaces between them, so praises from A, B and C show as A,B,C.
			for (int i = 0; i < shareBean.getPraises_().size(); i++) {
				String praise_username = StringHelper.toTrim(shareBean
						.getPraises_().get(i).getUser_name());
				spanpraise = new SpannableString(praise_username);
				infoView = new PraiseInfoView(praise_username,
						StringHelper.toTrim(shareBean.getPraises_().get(i)
								.getUser_id()), getContext());
				spanpraise.setSpan(infoView, 0, praise_username.length(),
						Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
				praise_list.append(spanpraise);
				if (i != shareBean.getPraises_().size() - 1) {
					// 不是最后一个，需要以，分割
					praise_list.append(",");
				}
			}
			// Needed so that taps on the name spans reach their PraiseInfoView handlers.
			praise_list.setMovementMethod(LinkMovementMethod.getInstance());
		} else {
			praiseLayout.setVisibility(View.GONE);
		}

		// 获取回复信息列表，判断是否为空来判断是否有评论信息
		replyLayout = (LinearLayout) AbViewHolder.get(view, viewIds[15]);
		// 判断是否有评论
		if (shareBean.getReplys_() != null && shareBean.getReplys_().size() > 0) {
			replyLayout.setVisibility(View.VISIBLE);
			// The view at viewIds[16] is itself a ShareReplyLinearAdapter, which draws the replies
			// through the ShareReplyAdapter it is given.
			final ShareReplyLinearAdapter shareReplyAdapter = (ShareReplyLinearAdapter) AbViewHolder
					.get(view, viewIds[16]);
			replyAdapter = new ShareReplyAdapter(getContext(),
					R.layout.reply_list_item, new int[] {
							R.id.share_index_content_reply,
							R.id.share_reply_load_more, R.id.reply_line },
					shareBean.getReplys_());
			shareReplyAdapter.setReplyAdapter(replyAdapter);
			shareReplyAdapter.setReplyBeans(shareBean.getReplys_());
			// Page 1 is drawn only after the adapter and the data are set. The callbacks below
			// repeat the same three steps.
			shareReplyAdapter.getViewByPageRow(1);
			// 添加item点击事件监听器
			replyItemListener = new ShareReplyItemListener() {
				@Override
				public void loadMoreData(int index_) {
					replyAdapter = new ShareReplyAdapter(getContext(),
							R.layout.reply_list_item, new int[] {
									R.id.share_index_content_reply,
									R.id.share_reply_load_more,
									R.id.reply_line }, shareBean.getReplys_());
					// loadMoreData rebuilds with isMore false and loadData with isMore true.
					// Neither uses its index argument, and both redraw from page 1.
					replyAdapter.setIsMore(false);
					shareReplyAdapter.setReplyAdapter(replyAdapter);
					shareReplyAdapter.setReplyBeans(shareBean.getReplys_());
					shareReplyAdapter.getViewByPageRow(1);
				}

				@Override
				public void loadData(int index) {
					replyAdapter = new ShareReplyAdapter(getContext(),
							R.layout.reply_list_item, new int[] {
									R.id.share_index_content_reply,
									R.id.share_reply_load_more,
									R.id.reply_line }, shareBean.getReplys_());
					replyAdapter.setIsMore(true);
					shareReplyAdapter.setReplyAdapter(replyAdapter);
					shareReplyAdapter.setReplyBeans(shareBean.getReplys_());
					shareReplyAdapter.getViewByPageRow(1);
				}

				@Override
				public void OnItemClick(int position) {
					// Every reply, comment and delete action checks the network first; when
					// offline it only shows a toast and sends nothing.
					if(!NetUtils.isNetworkAvailable(getContext())) {
						AbToastUtil.showToast(getContext(), "无法连接到网络");
					} else {
						// 判断该评论是否属于自己,如果是别人的，则通过handler通知弹出评论框
						if (!userInfo.getId().equals(shareBean.getReplys_().get(position).getUser_id())) {
							Message message = Message.obtain(handler, 0);
							Bundle data = new Bundle();
							data.putString("userId", shareBean.getReplys_().get(position).getUser_id());
							data.putString("username", shareBean.getReplys_().get(position).getUser_name());
							data.putString("flag", "1"); // 评论
							message.setData(data);
							message.sendToTarget();
						} else {
							// 自己的评论，将位置和评论id交给handler处理
							Message msg = Message.obtain(handler, 1);
							Bundle data = new Bundle();
							data.putInt("position", position);
							data.putString("shareReplyId", shareBean.getReplys_().get(position).getId());
							msg.setData(data);
							msg.sendToTarget();
						}
					}
				}
			};
			shareReplyAdapter.setReplyItemListener(replyItemListener);
		} else {
			replyLayout.setVisibility(View.GONE);
		}

		// 评论按钮，点击后通过handler通知弹出评论框
		reply = (Button) AbViewHolder.get(view, viewIds[17]);
		reply.setOnClickListener(new View.OnClickListener() {
					@Override
					public void onClick(View view) {
						if(!NetUtils.isNetworkAvailable(getContext())) {
							AbToastUtil.showToast(getContext(), "无法连接到网络");
						} else {
							// A comment on the share itself reuses what 0 with the poster's id and
							// name, the same message that a reply by another user sends.
							Message message = Message.obtain(handler, 0);
							Bundle data = new Bundle();
							data.putString("userId",
									shareBean.getUser_id());
							data.putString("username",
									shareBean.getUser_name());
							data.putString("flag", "1"); // 评论
							message.setData(data);
							message.sendToTarget();
						}
					}
				});

		// 删除按钮，如果分享人为自身，则显示此按钮
		TextView delete = (TextView) AbViewHolder.get(view, viewIds[18]);
		// 判断该分享是否为自身所分享
		if (StringHelper.toTrim(shareBean.getUser_id()).equals(userInfo.getId())) {
			// The trimmed poster id is compared with the current user id. Only a match shows the
			// button and attaches the delete flow.
			delete.setVisibility(View.VISIBLE);
			// 点击事件
			delete.setOnClickListener(new View.OnClickListener() {
				
				@Override
				public void onClick(View v) {
					if(!NetUtils.isNetworkAvailable(getContext())) {
						AbToastUtil.showToast(getContext(), "无法连接到网络");
					} else {
						// 弹出对话框
						CustomDialog.Builder builder = new CustomDialog.Builder(getContext());
						builder.setTitle(getContext().getResources().getString(R.string.dconfirm_delete));
						// Confirming runs the delete: the share id goes to the server, and success
						// closes the hosting activity rather than updating the list.
						builder.setPositiveButton(getContext().getResources().getString(R.string.dconfirm), new DialogInterface.OnClickListener() {
							
							@Override
							public void onClick(DialogInterface dialog, int which) {
								dialog.dismiss();
								// 对话框点击确定，请求服务器删除，成功后关闭当前页面
								AbRequestParams abRequestParams = new AbRequestParams();
								abRequestParams.put("shareBeanId", shareBean.getId());
								mAbHttpUtil.get("https://api.learningapp.example:17000/v3/share/share_delShareBean",
										abRequestParams, new AbStringHttpResponseListener() {
											@Override
											public void onSuccess(
													int statusCode,
													String content) {
												// Closing the screen is the only refresh after a
												// delete; nothing is removed from shareBeanList
												// here.
												activity.finish();
											}

											@Override
											public void onFailure(
													int statusCode,
													String content,
													Throwable e) {
												AbToastUtil.showToast(getContext(), e.getMessage());
											}

											@Override
											public void onStart() {
											}

											@Override
											public void onFinish() {
											}
										});
							}
						});
						builder.setNegativeButton(getContext().getResources().getString(R.string.dcancel), new DialogInterface.OnClickListener() {
							
							@Override
							public void onClick(DialogInterface dialog, int which) {
								// Cancel only closes the dialog and sends no request.
								dialog.dismiss();
							}
						});
						builder.create().show();
					}
				}
			});
		} else {
			delete.setVisibility(View.GONE);
		}

		return view;
	}

	/**
	 * Fades each image in over 500 ms the first time its URI finishes loading. The URI list is
	 * static and synchronized, so every instance shares it and it lasts across adapters. A URI
	 * already in the list shows without animation.
	 */
	private static class AnimateFirstDisplayListener extends
			SimpleImageLoadingListener {
		final static List<String> displayedImages = Collections
				.synchronizedList(new LinkedList<String>());

		@Override
		public void onLoadingComplete(String imageUri, View view,
				Bitmap loadedImage) {
			if (loadedImage != null) {
				ImageView imageView = (ImageView) view;
				boolean firstDisplay = !displayedImages.contains(imageUri);
				if (firstDisplay) {
					FadeInBitmapDisplayer.animate(imageView, 500);
					displayedImages.add(imageUri);
				}
			}
		}

		@Override
		public void onLoadingFailed(String imageUri, View view, FailReason failReason) {
			// Every failure reason falls to the default case, so a failed load changes nothing
			// here.
			switch (failReason.getType()) {
			default:
				break;
			}
		}
	}

	/**
	 * 将多图全屏浏览
	 * 
	 * @param position
	 * @param imgs
	 */
	protected void imageBrower(int position, List<ShareImageBean> imgs) {
		// The list is cast to Serializable for the extras, so it must be a Serializable
		// implementation such as ArrayList or the cast throws ClassCastException. The viewer opens
		// at image_index.
		Intent intent = new Intent(getContext(), ShowImagePagerView.class);
		intent.putExtra("image_lists", (Serializable) imgs);
		intent.putExtra("image_index", position);
		getContext().startActivity(intent);
	}

	public List<ShareBean> getShareBeanList() {
		return shareBeanList;
	}

	public void setShareBeanList(List<ShareBean> shareBeanList) {
		// Only this field changes and nothing is notified, so the new rows show once the ListView
		// redraws or notifyDataSetChanged is called.
		this.shareBeanList = shareBeanList;
	}

}
