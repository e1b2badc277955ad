/*
 * Shows a social feed with two tabs, a newest list and a hottest list, each a CustomListView
 * inside a pull-to-refresh view, and lets the user post text, photo or link shares and reply to or
 * delete entries. onCreate wires things in a fixed order: initConfig builds the DAOs, user and
 * image loader, initView finds views and creates the callbacks, initLocalData fills the newest
 * list from the local database, and loadingData fetches page 1 from the server. Server pages are
 * written into local tables through ShareTools and usually read back through the services, so the
 * adapters mostly show the database copy. The fields orderType and pageNow are shared by both tabs
 * and pick the endpoint, list and refresh view that each request and its callbacks use.
 */
package com.galravel.learningapp.activity;

import android.Manifest;
import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.content.res.Configuration;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.os.Build;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.view.Gravity;
import android.view.MotionEvent;
import android.view.View;
import android.view.Window;
import android.widget.AbsListView;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RadioGroup;
import android.widget.RelativeLayout;
import android.widget.TextView;
import android.widget.Toast;

import androidx.core.app.ActivityCompat;
import androidx.core.content.ContextCompat;

import com.ab.http.AbHttpUtil;
import com.ab.http.AbRequestParams;
import com.ab.http.AbStringHttpResponseListener;
import com.ab.util.AbToastUtil;
import com.ab.view.pullview.AbPullToRefreshView;
import com.galravel.learningapp.R;
import com.galravel.learningapp.activity.share.ShareHttpUtils;
import com.galravel.learningapp.activity.youngtalents.widget.CustomDialog;
import com.galravel.learningapp.adapter.share.ShareBeanAdapter;
import com.galravel.learningapp.adapter.share.ShareHotAdapter;
import com.galravel.learningapp.adapter.share.ShareTools;
import com.galravel.learningapp.bean.share.ShareBean;
import com.galravel.learningapp.bean.share.ShareImageBean;
import com.galravel.learningapp.bean.share.SharePageBean;
import com.galravel.learningapp.bean.usesr.User;
import com.galravel.learningapp.dao.common.UserService;
import com.galravel.learningapp.dao.share.ShareDao;
import com.galravel.learningapp.dao.share.ShareHotDao;
import com.galravel.learningapp.dao.share.ShareImageBeanDao;
import com.galravel.learningapp.dao.share.ShareRepBeanDao;
import com.galravel.learningapp.dao.share.service.ShareHotService;
import com.galravel.learningapp.dao.share.service.ShareService;
import com.galravel.learningapp.global.Constant;
import com.galravel.learningapp.global.GlobalApplication;
import com.galravel.learningapp.support.utils.FileUtils;
import com.galravel.learningapp.support.utils.GsonUtils;
import com.galravel.learningapp.support.utils.NetUtils;
import com.galravel.learningapp.support.utils.NumberHelper;
import com.galravel.learningapp.view.Bimp;
import com.galravel.learningapp.view.CustomListView;
import com.galravel.learningapp.view.InputPopupwindow;
import com.galravel.learningapp.view.share.ImagePopupWindow;
import com.galravel.learningapp.view.share.ShareDelPopupwindow;
import com.galravel.tools.DateHelper;
import com.galravel.tools.GlideEngine;
import com.galravel.tools.OnSucessParamTool;
import com.galravel.tools.StringHelper;
import com.luck.picture.lib.PictureSelector;
import com.luck.picture.lib.config.PictureMimeType;
import com.luck.picture.lib.entity.LocalMedia;
import com.nostra13.universalimageloader.cache.disc.impl.ext.LruDiskCache;
import com.nostra13.universalimageloader.cache.disc.naming.Md5FileNameGenerator;
import com.nostra13.universalimageloader.cache.memory.impl.UsingFreqLimitedMemoryCache;
import com.nostra13.universalimageloader.core.ImageLoader;
import com.nostra13.universalimageloader.core.ImageLoaderConfiguration;
import com.nostra13.universalimageloader.core.assist.QueueProcessingType;
import com.nostra13.universalimageloader.core.download.BaseImageDownloader;
import com.nostra13.universalimageloader.utils.StorageUtils;

import java.io.File;
import java.io.IOException;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Date;
import java.util.List;
import java.util.UUID;

/**
 * 分享页面
 */
public class ShareIndexActivity extends Activity implements View.OnClickListener, AbPullToRefreshView.OnHeaderRefreshListener,
		AbPullToRefreshView.OnFooterLoadListener, RadioGroup.OnCheckedChangeListener {
	private static String TAG = "ShareIndexActivity";
	// Context
	private Context mContext;
	// 返回按钮
	private ImageView shareBack;
	// 分享发送按钮
	private TextView shareMessageBtn;
	// 加载提示文本
	private TextView loadingTextView;
	// 显示分享最新内容自定义
	private CustomListView custemListView;
	// 显示分享最热内容自定义
	private CustomListView custemHotListView;
	// 加载状态自定义旋转等待框
	private CustomDialog dialog;
	// 修改或者新增ShareList集合后动作接口
	private ShareListItemChanged listItemChanged;
	// 消息加载回调
	public static ShareMessageLoading messageLoading;

	// 删除对话框自定义
	private ShareDelPopupwindow shareDelPopupwindow;
	// 输入对话框自定义
	private InputPopupwindow popupwindow;
	// 图片上传对话框
	private ImagePopupWindow imagePopupWindow;
	// 分享列表适配器
	private ShareBeanAdapter shareBeanAdapter;
	// 分享最热适配器
	private ShareHotAdapter shareHotAdapter;
	// ImageLoader
	private ImageLoader imageLoader;

	// 分享列表集合
	private List<ShareBean> shareList;
	// 分享最热集合
	private List<ShareBean> shareHotList;
	// 页面切换自定义
	private RadioGroup radioGroup;
	// 分享最新列表下拉更新，上拉加载controller
	private AbPullToRefreshView refreshView;
	// 分享最热列表下拉更新，上拉加载controller
	private AbPullToRefreshView refreshHotView;

	//==== Dao/Service
	private ShareService shareService;
	private ShareDao shareDao;
	private UserService userService;
	private GlobalApplication appliaction;
	private ShareRepBeanDao repBeanDao;
	private ShareImageBeanDao imageBeanDao;
	private ShareHotService hotService;
	private ShareHotDao shareHotDao;

	// 当前用户对象
	private User userInfo;
	// 数据同步对象工具类
	private ShareHttpUtils shareHttpUtils;

	//==== 共有属性
	private int sharePosition;
	// 是否需要检测本地数据
	private boolean ISCheckLocalData = true;
	// 当前页码
	private int pageNow = 1;
	/**
	 * Page totals reported by the server for the newest (pageCount) and hottest (pageHotCount)
	 * lists. Both stay 0 until a response arrives, and 0 makes loadingMore and loadingHotMore fall
	 * back to a full refresh instead of paging.
	 */
	private int pageCount = 0;
	private int pageHotCount = 0;
	// 最新列表 1   最热列表 2
	private String orderType = "1";
	/**
	 * Reply and delete targets stored by handler cases 0 and 1. Case 2 and the delete click
	 * listener read them later, so a message 0 must arrive before its matching message 2 or the
	 * reply goes to a stale share.
	 */
	private String shareReplyId;
	private String shareBeanId;
	private String replyUserId;
	private String replyUserName;
	/**
	 * Created lazily by whichever request method runs first. loadingData runs in onCreate, so the
	 * delete callback in initView finds it already set.
	 */
	private AbHttpUtil httpUtil;
	/**
	 * Path of a raw camera file. The Constant.openCamera result branch reads it to rotate and
	 * shrink the picture, then deletes it; that branch also deletes it when the capture is
	 * cancelled.
	 */
	private String cameraPhotoPath;

	/**
	 * Handler 接收动作
	 */
	private Handler handler = new Handler() {
		// Receives messages from the adapters and the input popup, which are all given this
		// handler. what 0 opens the reply box, 1 opens the reply-delete confirmation, and 2
		// carries the typed reply text to be saved.
		@Override
		public void handleMessage(Message msg) {
			switch (msg.what) {
				case 0:
					// 是分享收到下方回复、评论框点击动作
					Bundle showInputMessageData = msg.getData();
					// Keep the reply target in fields, because the text arrives later in a
					// separate message 2 that carries only "inputContent".
					shareBeanId = showInputMessageData.getString("shareBeanId");
					replyUserId = showInputMessageData.getString("userId");
					replyUserName = showInputMessageData.getString("username");
					sharePosition = showInputMessageData.getInt("sharePosition");
					popupwindow = InputPopupwindow.getInputPopupwindow(custemListView, ShareIndexActivity.this, R.layout.activity_eidit_popu, handler);
					View contentView = popupwindow.getContentView();
					final EditText et = (EditText) contentView.findViewById(R.id.popup_input_sms);
					et.setHint("回复 " + replyUserName + "：");
					// A touch anywhere on the popup's content view clears focus and closes the
					// input box; returning false lets the touch continue to the views underneath.
					contentView.setOnTouchListener(new View.OnTouchListener() {
						public boolean onTouch(View view, MotionEvent firstEvent) {
							// 点击输入框以外区域，输入框清除焦点，软件盘不显示
							et.clearFocus();
							popupwindow.dismiss();
							return false;
						}
					});

					break;
				case 1:
					// 是分享收到删除评论框点击动作
					Bundle bundle = msg.getData();
					shareReplyId = bundle.getString("shareReplyId");
					final int position = bundle.getInt("position");
					sharePosition = bundle.getInt("sharePosition");
					// 删除对话框
					shareDelPopupwindow = ShareDelPopupwindow.getShareDelPopupwindow(custemListView, ShareIndexActivity.this, R.layout.delete_share_reply_judge);
					shareDelPopupwindow.showAtLocation(custemListView, Gravity.BOTTOM, 0, 0);
					View view = shareDelPopupwindow.getContentView();
					LinearLayout body = view.findViewById((R.id.share_reply_del_liner_btn));
					TextView delTypeText = view.findViewById(R.id.share_del_type_text);
					delTypeText.setText(R.string.del);
					body.setOnClickListener(new View.OnClickListener() {
						@Override
						public void onClick(View view) {
							// The reply is removed from the in-memory list and the list is redrawn
							// before the server call. position indexes the replies of the share at
							// sharePosition, both taken from this message.
							shareBeanAdapter.getShareBeanList().get(sharePosition).getReplys_().remove(position);
							shareBeanAdapter.notifyDataSetChanged();
							shareHttpUtils.delReply(shareReplyId);
							shareDelPopupwindow.dismiss();
						}
					});
					RelativeLayout cancel = (RelativeLayout) view.findViewById(R.id.share_reply_del_popupwindows_cancel);
					cancel.setOnClickListener(new View.OnClickListener() {

						@Override
						public void onClick(View v) {
							shareDelPopupwindow.dismiss();
						}
					});
					RelativeLayout relative = (RelativeLayout) view.findViewById(R.id.share_reply_del_relative_content);
					// Consuming touches on the inner content (return true) keeps a tap on the
					// dialog body from reaching the outer view's listener, which would dismiss the
					// popup.
					relative.setOnTouchListener(new View.OnTouchListener() {
						public boolean onTouch(View v, MotionEvent event) {
							return true;
						}
					});
					// Touches that reach the outer content view dismiss the popup, so tapping
					// outside the dialog body acts as cancel.
					view.setOnTouchListener(new View.OnTouchListener() {

						@Override
						public boolean onTouch(View v, MotionEvent event) {
							shareDelPopupwindow.dismiss();
							return false;
						}
					});
					break;
				case 2:
					// 获取输入框内评论 然后 存储
					String content = msg.getData().getString("inputContent");
					// The text is trimmed before saving. The user, both lists' shared fields and
					// the adapter are handed over so the helper can attach the new reply to
					// shareList at sharePosition and redraw.
					shareHttpUtils.saveReplyContent(StringHelper.toTrim(content), shareBeanId, replyUserId, replyUserName, userInfo, shareList, sharePosition, shareBeanAdapter);
					break;
			}
		}
	};

	/**
	 * 重写 attachBaseContext 方法 屏蔽系统字体设置
	 */
	@Override
	protected void attachBaseContext(Context newBase){
		// The font scale override has to be applied here, before the activity's resources are
		// first used, because applyOverrideConfiguration only takes effect when it is called
		// early.
		super.attachBaseContext(newBase);
		overrideFontScale(newBase);
	}

	/**
	 * 固定字体缩放比例为 1
	 */
	private void overrideFontScale(Context context){
		if (context == null){
			return;
		}
		// A copy of the current configuration with fontScale 1 makes text sizes ignore the system
		// font-size setting; the other settings stay unchanged.
		Configuration configuration = new Configuration(context.getResources().getConfiguration());
		configuration.fontScale = 1;
		applyOverrideConfiguration(configuration);
	}

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		// The window feature is requested before setContentView, as Android requires.
		requestWindowFeature(Window.FEATURE_NO_TITLE);
		setContentView(R.layout.share_index);
		// Order matters: initView creates listItemChanged and custemListView, which initLocalData
		// hands to the adapter, and initConfig sets imageLoader and userInfo, which the adapter
		// and the requests read.
		initConfig();
		initView();
		initLocalData();
		loadingData();
	}

	/**
	 * 初始化配置
	 */
	private void initConfig() {
		// The logged-in user comes from the application object and is then reloaded through
		// UserService by id. If the application has no user bean, userInfo stays null, and every
		// request here reads userInfo.getId().
		appliaction = (GlobalApplication) getApplication();
		initImageLoaderConfig();
		shareService = new ShareService(this);
		shareDao = new ShareDao(this);
		userService = new UserService(this);

		hotService = new ShareHotService(this);
		shareHotDao = new ShareHotDao(this);
		repBeanDao = new ShareRepBeanDao(this);
		imageBeanDao = new ShareImageBeanDao(this);
		if (appliaction.getUserBean() != null) {
			userInfo = userService.getUser(appliaction.getUserBean().getId());
		}
		shareHttpUtils = ShareHttpUtils.getInstance(this);

		shareHotList = new ArrayList<>();
		shareList = new ArrayList<>();
	}

	/**
	 * 初始化本地数据
	 */
	private void initLocalData() {
		// The list starts with whatever the local share table holds, so the newest tab shows
		// cached entries before the server answers.
		shareList.addAll(shareService.getShareBeanList());
        // The int array maps view ids in share_index_list to the adapter, which fills them by
        // position. handler is passed in so list items can post the reply and delete messages.
        shareBeanAdapter = new ShareBeanAdapter(this, R.layout.share_index_list, new int[]{R.id.img_list, R.id.name_list, R.id.level_list, R.id.content_list,
                R.id.time_list, R.id.praise_btn_list, R.id.multi_img, R.id.multi_img_layout,R.id.single_img_layout,R.id.ex_link_layout,R.id.single_img,
                R.id.ex_link_img,R.id.ex_link_content, R.id.praise_liner_layout, R.id.praise_list, R.id.reply_liner_layout, R.id.reply_list, R.id.reply_btn_list, R.id.share_index_item_delete, R.id.share_type,
                R.id.show_all_content,R.id.share_cover_top_item, R.id.share_list_item,R.id.share_list_item_line,R.id.share_index_message_relative, R.id.share_index_message_circleImageView,
                R.id.new_message_txt_id,R.id.share_cover_img,R.id.personal_me,R.id.share_index_username,R.id.share_index_userimg,R.id.praise_reply_liner_layout}, shareList, imageLoader, handler);
		if (shareList != null && shareList.size() > 0) {
			shareBeanAdapter.setShareBeanList(shareList);
		}
		custemListView.setAdapter(shareBeanAdapter);
		shareBeanAdapter.setListItemChanged(listItemChanged);
	}

	/**
	 * Builds the hot tab from the local hot table each time the hot tab is selected. The adapter
	 * is created only once and then reused, and the same listItemChanged callback is shared with
	 * the newest list.
	 */
	private void initLocalHotData() {
		// Clearing first keeps repeated tab switches from appending duplicate rows.
		shareHotList.clear();
		shareHotList.addAll(hotService.getShareHotBeanList());
        if(shareHotAdapter == null){
			shareHotAdapter = new ShareHotAdapter(this, R.layout.share_hot_list, new int[]{R.id.img_list, R.id.name_list, R.id.level_list, R.id.content_list,
					R.id.time_list, R.id.praise_btn_list, R.id.multi_img, R.id.multi_img_layout,R.id.single_img_layout,R.id.ex_link_layout,R.id.single_img,
					R.id.ex_link_img,R.id.ex_link_content,R.id.praise_liner_layout, R.id.reply_btn_list, R.id.share_index_item_delete, R.id.share_type,
					R.id.share_list_item_line,R.id.share_list_item, R.id.share_hot_praise_nums, R.id.share_hot_reply_nums, R.id.share_hot_list_top_line,}, shareHotList, imageLoader, handler);
		}
		if (shareHotList != null && shareHotList.size() > 0) {
			shareHotAdapter.setShareBeanList(shareHotList);
		}
		custemHotListView.setAdapter(shareHotAdapter);
		shareHotAdapter.setListItemChanged(listItemChanged);
	}

	/**
	 * 初始化图片Loader配置
	 */
	public void initImageLoaderConfig() {
		// Configures the shared ImageLoader singleton. Image work runs below normal thread
		// priority on 3 threads, newest requests first (LIFO), so the visible rows load before
		// ones already scrolled past.
		imageLoader = ImageLoader.getInstance();
		File cacheDir = StorageUtils.getOwnCacheDirectory(this, Constant.SHARE_IMAGE_CACHE_PATH);
		ImageLoaderConfiguration.Builder builder = new ImageLoaderConfiguration.Builder(this);
		// 图片缓存配置
		builder.threadPriority(Thread.NORM_PRIORITY - 2);
		builder.denyCacheImageMultipleSizesInMemory();
		builder.diskCacheFileNameGenerator(new Md5FileNameGenerator());
		// The memory cache is a 2 MB cache that drops the images used least often; the disk cache
		// is 10 MB and at most 100 files, with MD5-hashed file names.
		builder.memoryCache(new UsingFreqLimitedMemoryCache(2 * 1024 * 1024));
		builder.memoryCacheSize(1 * 1024 * 1024);
		builder.diskCacheSize(10 * 1024 * 1024);
		builder.tasksProcessingOrder(QueueProcessingType.LIFO);
		builder.diskCacheFileCount(100);
		try {
			// If the LRU disk cache can't be opened, the IOException is only printed and the
			// builder keeps the disk settings made above.
			builder.diskCache(new LruDiskCache(cacheDir, null, new Md5FileNameGenerator(), 10*1024*1024, 100));
		} catch (IOException e) {
			e.printStackTrace();
		}
		builder.threadPoolSize(3);
		// Connect timeout 5 s and read timeout 30 s for each image download.
		builder.imageDownloader(new BaseImageDownloader(this,
				5 * 1000, 30 * 1000));
		ImageLoader.getInstance().init(builder.build());
	}

	private void initView() {
		// this
		mContext = this;
		// CustomDialog
		dialog = new CustomDialog(mContext, R.style.CustomDialog);
		// 加载提示文本
		loadingTextView = findViewById(R.id.shareHot_share_loading);
        loadingTextView.setVisibility(View.GONE);
		// 返回按钮，返回事件处理
		shareBack = findViewById(R.id.share_circle_goback);
		shareBack.setOnClickListener(this);
		// 分享发布按钮匹配，按钮点击事件处理
		shareMessageBtn = findViewById(R.id.share_circle_txt_id);
		shareMessageBtn.setOnClickListener(this);
		custemListView = findViewById(R.id.share_index_list);
		// Image loading is paused while the list is touched or flung and resumed once it is idle,
		// so decoding doesn't compete with scrolling.
		custemListView.setOnScrollListener(new AbsListView.OnScrollListener() {
			@Override
			public void onScrollStateChanged(AbsListView view, int scrollState) {
				switch (scrollState) {
					case SCROLL_STATE_IDLE:
						imageLoader.resume();
						break;
					case SCROLL_STATE_TOUCH_SCROLL:
						imageLoader.pause();
						break;
					case SCROLL_STATE_FLING:
						imageLoader.pause();
						break;
				}
			}

			@Override
			public void onScroll(AbsListView view, int firstVisibleItem, int visibleItemCount, int totalItemCount) {
			}
		});
		refreshView = findViewById(R.id.share_index_refresh);
		refreshView.setOnHeaderRefreshListener(this);
		refreshView.setOnFooterLoadListener(this);

		// 分享移除ListItem时执行该动作
		listItemChanged = new ShareListItemChanged() {
			public void removeItem(final ShareBean sharebean, final int index) {

				com.galravel.learningapp.view.UserSetting.CustomDialog.Builder builder = new com.galravel.learningapp.view.UserSetting.CustomDialog.Builder(ShareIndexActivity.this);
				builder.setTitle(getResources().getString(R.string.dconfirm_delete));
				builder.setPositiveButton(getResources().getString(R.string.dconfirm), new android.content.DialogInterface.OnClickListener() {
					public void onClick(final android.content.DialogInterface dialog, int which) {
						dialog.dismiss();
						// Removal order: drop the item from the adapter's list, delete it from the
						// local database, redraw, then tell the server. The server answer is
						// ignored except for a toast on failure, so the local copy is gone even if
						// the remote delete fails.
						shareBeanAdapter.getShareBeanList().remove(index);
						shareService.deleteShareById(sharebean.getId());
						shareBeanAdapter.notifyDataSetChanged();
						AbRequestParams params = new AbRequestParams();
						params.put("shareBeanId", sharebean.getId());
						params.put("user_id", userInfo.getId());
						httpUtil.get("https://app.share-service.example:17000/v3/share/share_delShareBean", params, new AbStringHttpResponseListener() {

							@Override
							public void onStart() {
							}

							@Override
							public void onSuccess(int statusCode, String content) {
							}

							@Override
							public void onFinish() {
							}

							@Override
							public void onFailure(int statusCode, String content, Throwable error) {
								AbToastUtil.showToast(ShareIndexActivity.this, error.getMessage());
							}
						});

					}
				});

				builder.setNegativeButton(getResources().getString(R.string.dcancel), new android.content.DialogInterface.OnClickListener() {
					public void onClick(android.content.DialogInterface dialog, int which) {
						dialog.dismiss();
					}
				});

				builder.create().show();
			}

			public void notifyChanged() {
				shareBeanAdapter.notifyDataSetChanged();
                if(shareHotAdapter != null){
                	shareHotAdapter.notifyDataSetChanged();
				}
			}
		};


		// Stored in a public static field so other screens can ask this activity to redraw the
		// newest list; each new instance replaces the previous callback.
		messageLoading = new ShareMessageLoading() {

			@Override
			public void showMessage() {
				shareBeanAdapter.notifyDataSetChanged();
			}
		};

		radioGroup = findViewById(R.id.share_radio_button_group);
		radioGroup.setOnCheckedChangeListener(this);

		refreshHotView = findViewById(R.id.share_index_hot_refresh);
		refreshHotView.setOnHeaderRefreshListener(this);
		refreshHotView.setOnFooterLoadListener(this);
		custemHotListView = findViewById(R.id.share_hot_list);
		// Same pause-while-scrolling rule as the newest list, so both tabs share one ImageLoader
		// state.
		custemHotListView.setOnScrollListener(new AbsListView.OnScrollListener() {
			@Override
			public void onScrollStateChanged(AbsListView view, int scrollState) {
				switch (scrollState) {
					case SCROLL_STATE_IDLE:
						imageLoader.resume();
						break;
					case SCROLL_STATE_TOUCH_SCROLL:
						imageLoader.pause();
						break;
					case SCROLL_STATE_FLING:
						imageLoader.pause();
						break;
				}
			}

			@Override
			public void onScroll(AbsListView view, int firstVisibleItem, int visibleItemCount, int totalItemCount) {
			}
		});
	}

	/**
	 * 点击动作
	 */
	@Override
	public void onClick(View v) {
		switch (v.getId()) {
			// 点击后关闭 shareIndex 当前页面
			case R.id.share_circle_goback:
				ShareIndexActivity.this.finish();
				break;
			// 发送按钮点击动作
			case R.id.share_circle_txt_id:
				//创建图片选择或者拍摄，文字分享，取消对话框
				imagePopupWindow = ImagePopupWindow.getImagePopupWindow(this, custemListView, R.layout.send_select_type);
				// The chooser popup offers camera, album, text and cancel. Each choice that starts
				// another screen dismisses the popup, and the camera and album choices also clear
				// the field.
				imagePopupWindow.showAtLocation(custemListView, Gravity.CENTER_VERTICAL, 0, 0);
				View view = imagePopupWindow.getContentView();
				RelativeLayout mainLayout = view.findViewById(R.id.send_select_type_relative_content);
				RelativeLayout cameraLayout = (RelativeLayout) view.findViewById(R.id.item_popupwindows_camera);
				RelativeLayout photoLayout = (RelativeLayout) view.findViewById(R.id.item_popupwindows_Photo);
				RelativeLayout cancelLayout = (RelativeLayout) view.findViewById(R.id.item_popupwindows_cancel);
				RelativeLayout txtLayout = (RelativeLayout) view.findViewById(R.id.item_popupwindows_txt);
				// The popup body consumes its own touches, so only touches outside it reach the
				// outer view and dismiss the popup.
				mainLayout.setOnTouchListener(new View.OnTouchListener() {
					@Override
					public boolean onTouch(View view, MotionEvent motionEvent) {
						return true;
					}
				});

				view.setOnTouchListener(new View.OnTouchListener() {
					@Override
					public boolean onTouch(View view, MotionEvent motionEvent) {
						imagePopupWindow.dismiss();
						return false;
					}
				});
				cameraLayout.setOnClickListener(new View.OnClickListener() {
					@Override
					public void onClick(View view) {
						//Permission checking
						if (ContextCompat.checkSelfPermission(getApplicationContext(),
								Manifest.permission.CAMERA) == PackageManager.PERMISSION_GRANTED
								&& ContextCompat.checkSelfPermission(getApplicationContext(),
								Manifest.permission.READ_EXTERNAL_STORAGE) == PackageManager.PERMISSION_GRANTED
								&& ContextCompat.checkSelfPermission(getApplicationContext(),
								Manifest.permission.WRITE_EXTERNAL_STORAGE) == PackageManager.PERMISSION_GRANTED) {
							openCamera();
						}
						else{
							ActivityCompat.requestPermissions(ShareIndexActivity.this, new String[]{
									Manifest.permission.READ_EXTERNAL_STORAGE,
									Manifest.permission.WRITE_EXTERNAL_STORAGE,
									Manifest.permission.CAMERA},
									100);
						}
						imagePopupWindow.dismiss();
						imagePopupWindow = null;
					}
				});
				photoLayout.setOnClickListener(new View.OnClickListener() {
					@Override
					public void onClick(View view) {
						// Permission checking
						if (ContextCompat.checkSelfPermission(getApplicationContext(),
								Manifest.permission.CAMERA) == PackageManager.PERMISSION_GRANTED
								&& ContextCompat.checkSelfPermission(getApplicationContext(),
								Manifest.permission.READ_EXTERNAL_STORAGE) == PackageManager.PERMISSION_GRANTED
								&& ContextCompat.checkSelfPermission(getApplicationContext(),
								Manifest.permission.WRITE_EXTERNAL_STORAGE) == PackageManager.PERMISSION_GRANTED) {
							Intent intent = new Intent(ShareIndexActivity.this, ImageBucketActivity.class);
							intent.putExtra("imageType", "share");
							// Result code shareImageTxt is shared with the compose screen; on RESULT_OK it
							// leads to saveShareContent with resType 1.
							startActivityForResult(intent, Constant.shareImageTxt);
						}
						else{
							ActivityCompat.requestPermissions(ShareIndexActivity.this, new String[]{
									Manifest.permission.READ_EXTERNAL_STORAGE,
									Manifest.permission.WRITE_EXTERNAL_STORAGE,
									Manifest.permission.CAMERA},
									100);
						}
						imagePopupWindow.dismiss();
						imagePopupWindow = null;
					}
				});
				cancelLayout.setOnClickListener(new View.OnClickListener() {

					@Override
					public void onClick(View v) {
						imagePopupWindow.dismiss();
					}
				});
				txtLayout.setOnClickListener(new View.OnClickListener() {
					@Override
					public void onClick(View view) {
						Intent intent = new Intent(ShareIndexActivity.this, ShareInfoTxtActivity.class);
						// On RESULT_OK, shareTxt leads to saveShareContent with resType 1.
						startActivityForResult(intent, Constant.shareTxt);
						imagePopupWindow.dismiss();
					}
				});
				break;
			default:
				break;
		}
	}

	/**
	 * 打开相机拍照
	 */
	public void openCamera()
	{
		// Opens the PictureSelector camera for a single image. The result comes back to
		// onActivityResult under request code 909.
		PictureSelector.create(this)
				.openCamera(PictureMimeType.ofImage())
				.loadImageEngine(GlideEngine.createGlideEngine())
				.forResult(909);
	}

	/**
	 * Create a file to store the image
	 */
	private File createImageFile() throws IOException {
		// Create an image file name
		String timeStamp = new SimpleDateFormat("yyyyMMdd_HHmmss").format(new Date());
		// The name is "temp_" plus a yyyyMMdd_HHmmss timestamp, so two captures within the same
		// second get the same name.
		String imageFileName = "temp_"+timeStamp+".jpg" ;

		// The file sits under the share image directory, which is created on demand; createNewFile
		// runs only in the branch where that directory was missing.
		File storageDir = new File(FileUtils.getShareImagePath(),
				imageFileName);
		File fileCreate = storageDir.getParentFile();
		if (!fileCreate.exists()) {
			fileCreate.mkdirs();
			storageDir.createNewFile();
		}

		// Save a file: path for use with ACTION_VIEW intents
		cameraPhotoPath = storageDir.getAbsolutePath();
		return storageDir;
	}

	@Override
	public void onActivityResult(int requestCode, int resultCode, Intent imaIntent) {
		super.onActivityResult(requestCode, resultCode, imaIntent);
		switch (requestCode) {
			case 909:
				if (resultCode == RESULT_OK)
				{
					// PictureSelector returns a list of captured media, and only its first entry
					// is used.
					List<LocalMedia> selectList = PictureSelector.obtainMultipleResult(imaIntent);
					try {
						// 按系统版本获取资源Path
						int sdkVersionCode = NumberHelper.stringToInt(getSystemVersion());
						// Bimp.drr is the shared list of pending image paths and holds at most 9.
						// A 10th image is dropped with a toast, but the compose screen still
						// opens.
						if (Bimp.drr.size() < 9) {
							if(sdkVersionCode < 10){
								Bimp.drr.add(selectList.get(0).getPath());
							}
							else {
								Bimp.drr.add(selectList.get(0).getAndroidQToPath());
							}
						} else {
                            Toast.makeText(this, "最多选择9张图片", Toast.LENGTH_SHORT).show();
                        }
						// The compose screen opens with name "0"; the pending images travel
						// through Bimp.drr, not through this intent.
						Intent shareTxtIntent = new Intent();
						shareTxtIntent.setClass(this, ShareTxtActivity.class);
						shareTxtIntent.putExtra("name", "0");
						// The compose result returns as shareImageTxt, so it passes through
						// saveShareContent with resType 1.
						startActivityForResult(shareTxtIntent, Constant.shareImageTxt);
					} catch (Exception e) {
						e.printStackTrace();
						Toast.makeText(this, "取消分享", Toast.LENGTH_SHORT).show();
					}
				}
				break;
			case Constant.openCamera:
				if (resultCode == RESULT_OK) {
					try {
						BitmapFactory.Options options = new BitmapFactory.Options();
						options.inSampleSize = 8;
						// The photo is shrunk, then rotated by its recorded orientation, then
						// saved under a new number. Bimp.imagePathNum is incremented first so each
						// saved copy gets a new number.
						int cur_angle = FileUtils.readPictureDegree(new File(cameraPhotoPath).getAbsolutePath());
						Bitmap bm = FileUtils.getSmallBitmap(cameraPhotoPath);
						Bitmap bitmap = FileUtils.rotaingImageView(cur_angle, bm);
						Bimp.imagePathNum++;
						String fileName = FileUtils.SavePicInLocalToNum(FileUtils.getShareImagePath(), bitmap, Bimp.imagePathNum);
						// Only the rotated copy is kept. If the 9-image limit is already reached,
						// that copy is deleted too, so nothing extra is left on disk.
						FileUtils.delFile(cameraPhotoPath);
						if (Bimp.drr.size() < 9) {
							Bimp.drr.add(fileName);
						} else {
							FileUtils.delFile(fileName);
							Toast.makeText(this, "最多选择9张图片", Toast.LENGTH_SHORT).show();
						}
						Intent shareTxtIntent = new Intent();
						shareTxtIntent.setClass(this, ShareTxtActivity.class);
						shareTxtIntent.putExtra("name", "0");
						startActivityForResult(shareTxtIntent, Constant.shareImageTxt);
					} catch (Exception e) {
						Toast.makeText(this, "取消分享", Toast.LENGTH_SHORT).show();
					}
					break;
				}else {
					FileUtils.delFile(cameraPhotoPath);
					break;
				}
			// 图片添加后返回
			case Constant.shareImageTxt:
				if (resultCode == RESULT_OK) {
					saveShareContent(1, imaIntent);
				}
				break;
			case Constant.shareTxt:
				if (resultCode == RESULT_OK) {
					saveShareContent(1, imaIntent);
				}
				break;
			// Link shares pass resType 0, so saveShareContent reads the type from the "linkType"
			// extra instead.
			case Constant.ShareExLinkRquestCode:
				if (resultCode == RESULT_OK) {
					saveShareContent(0, imaIntent);
				}
				break;
			case Constant.messageList:
				// messageList and shareCover only redraw the newest list.
				shareBeanAdapter.notifyDataSetChanged();
				break;
			case Constant.shareCover:
				shareBeanAdapter.notifyDataSetChanged();
				break;
			default:
				break;
		}
	}

	/**
	 * OS 版本获取
	 */
	public static String getSystemVersion() {
		return Build.VERSION.RELEASE;
	}

	/**
	 * 保存分享内容
	 *
	 * @param resType 资源类型，0 时从 linkType 读取
	 * @param resDate 返回的分享数据
	 */
	private void saveShareContent(int resType, Intent resDate) {
		// Builds a share locally from the compose result and shows it at once, whether or not the
		// upload can start. The intent is read without a null check, so each caller passes it only
		// on RESULT_OK.
		String content = resDate.getStringExtra("inputContent");
		// After a local post, header refreshes on the newest tab stop calling uploadLocalData from
		// onHeaderRefresh; onResume still checks shareHttpUtils' own flag.
		ISCheckLocalData = false;
		String time = DateHelper.getCurrentTime();
		ShareBean shareBean = new ShareBean();
		// A random UUID without its dashes gives a 32-character hex id, created on the client
		// before the server sees the share.
		shareBean.setId(UUID.randomUUID().toString().replace("-", ""));
		shareBean.setContent(content);
		shareBean.setCreate_time(time);
		// New shares start with zero praises and replies. The avatar URL is the server host plus
		// the user's picture path, for example a picture "/a.jpg" appended directly after the
		// port.
		shareBean.setIs_share(1);
		shareBean.setUser_id(userInfo.getId());
		shareBean.setUser_name(userInfo.getName());
		shareBean.setPraise_nums_(0);
		shareBean.setRep_nums_(0);
		shareBean.setUserlev_(userInfo.getUserlev());
		shareBean.setUserimg_("http://app.share-service.example:17800" + userInfo.getPicture());
		if (resType != 0) {
			shareBean.setRes_type(resType);
		} else {
			// For resType 0 the type comes from the "linkType" extra as a number; the description
			// and link fields are trimmed and stored for every type.
			shareBean.setRes_type(NumberHelper.stringToInt(resDate.getStringExtra("linkType")));
		}
		shareBean.setDescr(StringHelper.toTrim(resDate.getStringExtra("linkDesc")));
		shareBean.setRes_id_url(StringHelper.toTrim(resDate.getStringExtra("linkContent")));

		List<String> imagDrr = resDate.getStringArrayListExtra("bimpDrr");
		if ((imagDrr != null) && (imagDrr.size() > 0)) {
			List<ShareImageBean> imageBeans = new ArrayList<ShareImageBean>();
			for (String imagePath : imagDrr) {
				ShareImageBean shareImageBean = new ShareImageBean();
				shareImageBean.setThumbnailURL("file://" + imagePath);
				shareImageBean.setOriginalURL("file://" + imagePath);
				imageBeans.add(shareImageBean);
			}
			shareBean.setImaList(imageBeans);

			// When there is no network, only a toast is shown; the share is still saved locally by
			// showShareContent, and the call is not queued here.
			if (!NetUtils.isNetworkAvailable(this)) {
				AbToastUtil.showToast(this, "无法连接到网络");
			} else {
				// 上传到服务器
				shareHttpUtils.saveImageBean(shareBean);
			}
			showShareContent(shareBean);
		} else {
			if (!NetUtils.isNetworkAvailable(this)) {
				AbToastUtil.showToast(this, "无法连接到网络");
			} else {
				// 上传到服务器
				shareHttpUtils.saveShareBean(shareBean);
			}
			showShareContent(shareBean);
		}
	}

	/**
	 * 加载更多
	 */
	@Override
	public void onFooterLoad(AbPullToRefreshView view) {
		// isLoadMore lets a failed page request undo the page increment in its onFailure callback.
		isLoadMore = true;
		if (view == refreshView) {
			orderType = "1";
			if (!NetUtils.isNetworkAvailable(this)) {
				refreshView.onFooterLoadFinish();
				AbToastUtil.showToast(this, "无法连接到网络");
			} else {
				// pageNow is shared by both tabs. It moves forward before the request, and
				// loadingMore checks it against the page total, so with pageCount 3 and pageNow
				// going from 3 to 4 the call shows "没有更多了" and no request is sent.
				pageNow++;
				loadingMore();
			}
		} else if (view == refreshHotView) {
			orderType = "2";
			if (!NetUtils.isNetworkAvailable(this)) {
				refreshHotView.onFooterLoadFinish();
				AbToastUtil.showToast(this, "无法连接到网络");
			} else {
				pageNow++;
				loadingHotMore();
			}
		}
	}

	/**
	 * 刷新
	 */
	@Override
	public void onHeaderRefresh(AbPullToRefreshView view) {
		// 刷新
		if (view == refreshView) {
			orderType = "1";
			if (!NetUtils.isNetworkAvailable(this)) {
				refreshView.onHeaderRefreshFinish();
				AbToastUtil.showToast(this, "无法连接到网络");
			} else {
				// A header refresh always asks for page 1, and refreshShareBeanList sends "1"
				// itself; pageNow is then reset from the server answer.
				pageNow = 1;
				refreshShareBeanList();
				// Pending local shares are pushed only while ISCheckLocalData is still true, which
				// lasts until the first local post.
				if (ISCheckLocalData) {
					shareHttpUtils.uploadLocalData();
				}
			}
		} else if (view == refreshHotView) {
			orderType = "2";
			if (!NetUtils.isNetworkAvailable(this)) {
				refreshHotView.onHeaderRefreshFinish();
				AbToastUtil.showToast(this, "无法连接到网络");
			} else {
				pageNow = 1;
				refreshShareBeanList();
			}
		}
	}

	/**
	 * 页面恢复后调用
	 */
	@Override
	public void onResume() {
		// The image loader is resumed and the list redrawn before super.onResume, so changes made
		// on other screens show at once.
		imageLoader.resume();
		shareBeanAdapter.notifyDataSetChanged();
		super.onResume();
		// Pending local data is uploaded on each resume while the helper reports that local data
		// still needs checking.
		if (shareHttpUtils.isISCheckLocalData()) {
			shareHttpUtils.uploadLocalData();
		}
	}

	/**
	 * 显示分享内容
	 *
	 * @param shareBean 新发布的分享
	 */
	public void showShareContent(ShareBean shareBean) {
		// The new share goes into the local tables first, and the newest list is then reloaded
		// from the database, so it appears in the order the database returns.
		ShareTools.saveIndexData(shareBean, shareDao, imageBeanDao);
		shareList.clear();
		shareList.addAll(shareService.getShareBeanList());
		// Clearing Bimp.drr and resetting Bimp.max empties the shared image selection, so the next
		// post starts with no images.
		Bimp.drr.clear();
		Bimp.max = 0;
		shareBeanAdapter.setShareBeanList(shareList);
		shareBeanAdapter.notifyDataSetChanged();
	}

	/**
	 * 分享内容集合控制器
	 */
	public static interface ShareListItemChanged {
		/**
		 * Implemented once in initView and given to both adapters, which call removeItem with the
		 * item's index in the newest list and notifyChanged after changing items.
		 */
		public void removeItem(final ShareBean shareBean, int index);

		public void notifyChanged();
	}

	// 消息加载回调
	public static interface ShareMessageLoading {
		/**
		 * Implemented in initView; showMessage only redraws the newest list.
		 */
		public void showMessage();
	}

	//是否是加载更多操作
	private boolean isLoadMore = false;

	/**
	 * 刷新当前分享列表
	 */
	public void refreshShareBeanList() {
		// Reloads page 1 of whichever tab orderType names. The callbacks read orderType when they
		// run, so switching tabs while a request is pending sends the answer to the newly selected
		// list.
		if (httpUtil == null) {
			httpUtil = AbHttpUtil.getInstance(this);
		}
		String url = "";
		if ("1".equals(orderType)) {
			url = "https://app.share-service.example:17000/v3/share/share_queryShareList";
		} else {
			url = "https://app.share-service.example:17000/v3/share/share_queryHotShareList";
		}
		httpUtil.setTimeout(20000);
		AbRequestParams paras = new AbRequestParams();
		// Page 1 is requested with the current time, unlike paging, which sends the saved share
		// time.
		paras.put("time", DateHelper.getCurrentTime());
		paras.put("pageNow", "1");
		paras.put("userId", userInfo.getId());
		httpUtil.post(url, paras, new AbStringHttpResponseListener() {
			@Override
			public void onStart() {
				ShareIndexActivity.this.dialog.show();
				// The "loading" hint only appears for the hot tab and only when it has nothing to
				// show yet.
				if ("2".equals(orderType) && (shareHotList == null || shareHotList.size() <= 0)) {
					loadingTextView.setVisibility(View.VISIBLE);
				}
			}

			@Override
			public void onSuccess(int statusCode, String content) {
				// Only content accepted by OnSucessParamTool is parsed. A null parse shows the
				// loading hint again, while an empty row list leaves both lists unchanged.
				if (OnSucessParamTool.onSucessResult(ShareIndexActivity.this, content)) {
					SharePageBean shareBean = GsonUtils.fromJson(content, SharePageBean.class);
					if (shareBean != null) {
						loadingTextView.setVisibility(View.GONE);
						// The server's page number and page total replace the local ones, and the
						// total goes to the counter of the tab being refreshed.
						pageNow = shareBean.getPageNow();
						if ("1".equals(orderType)) {
							pageCount = shareBean.getPageCount();
						} else {
							pageHotCount = shareBean.getPageCount();
						}
						if ((shareBean.getRows() != null) && (shareBean.getRows().size() > 0)) {
							if ("1".equals(orderType)) {
								// Newest rows replace shareList, are saved with replies and
								// images, then the list is reloaded from the database by
								// showIndexData; hot rows follow the same path through the hot
								// tables.
								shareList.clear();
								shareList.addAll(shareBean.getRows());
								ShareTools.saveIndexLocalData(shareList, shareDao, repBeanDao, imageBeanDao);
								showIndexData();
							} else {
								shareHotList.clear();
								shareHotList.addAll(shareBean.getRows());
								ShareTools.saveIndexHotData(shareHotList, shareHotDao, imageBeanDao);
								showHotIndexData();
							}

						}
					} else {
						loadingTextView.setVisibility(View.VISIBLE);
					}
				}
			}

			@Override
			public void onFinish() {
				// onFinish and onFailure both close the spinner and stop the header animation; the
				// failure path also shows the error message.
				if (dialog != null) {
					dialog.dismiss();
				}
				if ("1".equals(orderType)) {
					refreshView.onHeaderRefreshFinish();
				} else {
					refreshHotView.onHeaderRefreshFinish();
				}
			}

			@Override
			public void onFailure(int statusCode, String content, Throwable error) {
				if (dialog != null) {
					dialog.dismiss();
				}
				if ("1".equals(orderType)) {
					refreshView.onHeaderRefreshFinish();
				} else {
					refreshHotView.onHeaderRefreshFinish();
				}
				AbToastUtil.showToast(ShareIndexActivity.this, error.getMessage());
			}
		});
	}

	/**
	 * 加载更多
	 */
	public void loadingMore() {
		// Pages are fetched only while pageNow is within the total. A total of 0 means no page
		// count has been received yet, so it reloads page 1 and shows a failure toast; any other
		// total past the end shows "没有更多了".
		if (pageCount >= pageNow) {
			if (httpUtil == null) {
				httpUtil = AbHttpUtil.getInstance(this);
			}
			String url = "";
			if ("1".equals(orderType)) {
				url = "https://app.share-service.example:17000/v3/share/share_queryShareList";
			} else {
				url = "https://app.share-service.example:17000/v3/share/share_queryHotShareList";
			}
			httpUtil.setTimeout(20000);
			AbRequestParams paras = new AbRequestParams();
			// The time sent is the locally saved share time, or the current time when that is
			// blank, so later pages are counted from the same point as the first one.
			String time = shareService.getCurShareTime();
			paras.put("time", StringHelper.toTrim(time).equals("") ? DateHelper.getCurrentTime() : time);
			paras.put("pageNow", "" + pageNow);
			paras.put("userId", userInfo.getId());
			httpUtil.post(url, paras, new AbStringHttpResponseListener() {
				@Override
				public void onStart() {
					ShareIndexActivity.this.dialog.show();
				}

				@Override
				public void onSuccess(int statusCode, String content) {
					if (OnSucessParamTool.onSucessResult(ShareIndexActivity.this, content) && !StringHelper.toTrim(content).equals("")) {
						SharePageBean shareBean = GsonUtils.fromJson(content, SharePageBean.class);
						if (shareBean != null) {
							pageNow = shareBean.getPageNow();
							pageCount = shareBean.getPageCount();
							if ((shareBean.getRows() != null) && (shareBean.getRows().size() > 0)) {
								if ("1".equals(orderType)) {
									if (shareList == null) {
										shareList = new ArrayList<ShareBean>();
									}
									// Later pages are appended in memory only and are not saved to
									// the local tables, unlike page 1.
									shareList.addAll(shareBean.getRows());
									shareBeanAdapter.setShareBeanList(shareList);
									shareBeanAdapter.notifyDataSetChanged();
								} else {
									if (shareHotList == null) {
										shareHotList = new ArrayList<ShareBean>();
									}
									shareHotList.addAll(shareBean.getRows());
									shareHotAdapter.setShareBeanList(shareHotList);
									shareHotAdapter.notifyDataSetChanged();
								}
							}
						}
					}
				}

				@Override
				public void onFinish() {
					if (dialog != null) {
						dialog.dismiss();
					}
					if ("1".equals(orderType)) {
						refreshView.onFooterLoadFinish();
					} else {
						refreshHotView.onFooterLoadFinish();
					}
				}

				@Override
				public void onFailure(int statusCode, String content, Throwable error) {
					if (dialog != null) {
						dialog.dismiss();
					}
					if ("1".equals(orderType)) {
						refreshView.onFooterLoadFinish();
					} else {
						refreshHotView.onFooterLoadFinish();
					}
					// A failed page undoes the increment from onFooterLoad, for example pageNow 3
					// goes back to 2, so the next pull asks for the same page again.
					if (isLoadMore) {
						pageNow--;
						isLoadMore = false;
					}
					AbToastUtil.showToast(ShareIndexActivity.this, error.getMessage());
				}
			});
		} else {
			if (pageCount == 0) {
				if ("1".equals(orderType)) {
					refreshView.onFooterLoadFinish();
				} else {
					refreshHotView.onFooterLoadFinish();
				}
				refreshShareBeanList();
				AbToastUtil.showToast(this, "加载数据失败");
			} else {
				if ("1".equals(orderType)) {
					refreshView.onFooterLoadFinish();
				} else {
					refreshHotView.onFooterLoadFinish();
				}
				AbToastUtil.showToast(this, "没有更多了");
			}
		}
	}

	/**
	 * First load of the newest list, started from onCreate with a 200000 ms timeout. It always
	 * uses the newest endpoint and page 1 whatever the selected tab.
	 */
	public void loadingData() {
		if (httpUtil == null) {
			httpUtil = AbHttpUtil.getInstance(this);
		}
		httpUtil.setTimeout(200000);
		AbRequestParams paras = new AbRequestParams();
		paras.put("time", DateHelper.getCurrentTime());
		paras.put("pageNow", "1");
		paras.put("userId", userInfo.getId());
		httpUtil.post("https://app.share-service.example:17000/v3/share/share_queryShareList", paras, new AbStringHttpResponseListener() {
			@Override
			public void onStart() {
				ShareIndexActivity.this.dialog.show();
			}

			@Override
			public void onSuccess(int statusCode, String content) {
				if (OnSucessParamTool.onSucessResult(ShareIndexActivity.this, content)) {
					if (!StringHelper.toTrim(content).equals("")) {
						SharePageBean shareBean = GsonUtils.fromJson(content, SharePageBean.class);
						if (shareBean != null) {
							pageNow = shareBean.getPageNow();
							pageCount = shareBean.getPageCount();
							if ((shareBean.getRows() != null) && (shareBean.getRows().size() > 0)) {
								// shareList is replaced by the server's list object; the latest
								// share time is then saved, and the rows are written to the local
								// tables.
								shareList = shareBean.getRows();
								ShareTools.saveNewTime(ShareIndexActivity.this, shareList);
								ShareTools.saveIndexLocalData(shareList, shareDao, repBeanDao, imageBeanDao);
							}
						}
						// The list is shown from the database even when the server returned no
						// rows, so the cached entries stay on screen.
						showIndexData();
					}
				}
			}

			@Override
			public void onFinish() {
				if (dialog != null) {
					dialog.dismiss();
				}
			}

			@Override
			public void onFailure(int statusCode, String content, Throwable error) {
				if (dialog != null) {
					dialog.dismiss();
				}
				AbToastUtil.showToast(ShareIndexActivity.this, error.getMessage());
			}
		});
	}

	/**
	 * 显示缓存数据
	 */
	public void showIndexData() {
		// shareList is replaced by the service's list. The adapter changes only when that list is
		// non-empty, so an empty table leaves the previous content on screen.
		shareList = shareService.getShareBeanList();
		if ((shareList != null) && (shareList.size() > 0)) {
			shareBeanAdapter.setShareBeanList(shareList);
			shareBeanAdapter.notifyDataSetChanged();
		}
	}

	public void showHotIndexData() {
		// Same reload for the hot tab. It calls shareHotAdapter directly, so it must not run
		// before initLocalHotData has created that adapter.
		shareHotList = hotService.getShareHotBeanList();
		if ((shareHotList != null) && (shareHotList.size() > 0)) {
			shareHotAdapter.setShareBeanList(shareHotList);
			shareHotAdapter.notifyDataSetChanged();
		}
	}

	@Override
	public void onPause() {
		// Pausing the shared loader stops image work while the screen is hidden; onResume resumes
		// it.
		imageLoader.pause();
		super.onPause();
	}

	/**
	 * 当radioGroup 状态变化时的相应动作
	 */
	@Override
	public void onCheckedChanged(RadioGroup group, int checkedId) {
		// Selecting the hot tab shows the cached hot list first, then refreshes it from the server
		// when a network is available. The newest tab only refreshes, because its adapter already
		// holds data.
		if (checkedId == R.id.share_index_hot) {
			refreshHotView.setVisibility(View.VISIBLE);
			refreshView.setVisibility(View.GONE);
			orderType = "2";
			initLocalHotData();
			if (!NetUtils.isNetworkAvailable(this)) {
				refreshHotView.onHeaderRefreshFinish();
				AbToastUtil.showToast(this, "无法连接到网络");
			} else {
				pageNow = 1;
				refreshShareBeanList();
			}

		} else if (checkedId == R.id.share_index_share) {
			refreshHotView.setVisibility(View.GONE);
			refreshView.setVisibility(View.VISIBLE);
			orderType = "1";
			if (!NetUtils.isNetworkAvailable(this)) {
				refreshView.onHeaderRefreshFinish();
				AbToastUtil.showToast(this, "无法连接到网络");
			} else {
				pageNow = 1;
				refreshShareBeanList();
			}
		}

	}

	/**
	 * 加载更多
	 */
	public void loadingHotMore() {
		// Paging for the hot tab, with the same rule as loadingMore but checked against
		// pageHotCount. Since pageNow is shared, a page reached on one tab is also the starting
		// point for a load-more on the other.
		if (pageHotCount >= pageNow) {
			if (httpUtil == null) {
				httpUtil = AbHttpUtil.getInstance(this);
			}
			String url = "";
			// The endpoint is still chosen by orderType; onFooterLoad sets it to "2" just before
			// calling here.
			if ("1".equals(orderType)) {
				url = "https://app.share-service.example:17000/v3/share/share_queryShareList";
			} else {
				url = "https://app.share-service.example:17000/v3/share/share_queryHotShareList";
			}
			httpUtil.setTimeout(200000);
			AbRequestParams paras = new AbRequestParams();
			String time = shareService.getCurShareTime();
			paras.put("time", StringHelper.toTrim(time).equals("") ? DateHelper.getCurrentTime() : time);
			paras.put("pageNow", "" + pageNow);
			paras.put("userId", userInfo.getId());
			httpUtil.post(url, paras, new AbStringHttpResponseListener() {
				@Override
				public void onStart() {
					ShareIndexActivity.this.dialog.show();
				}

				@Override
				public void onSuccess(int statusCode, String content) {
					if (OnSucessParamTool.onSucessResult(ShareIndexActivity.this, content) && !StringHelper.toTrim(content).equals("")) {
						SharePageBean shareBean = GsonUtils.fromJson(content, SharePageBean.class);
						if (shareBean != null) {
							pageNow = shareBean.getPageNow();
							// A successful hot page updates pageHotCount, and its rows are
							// appended to shareHotList in memory only, without writing them to the
							// local hot table.
							pageHotCount = shareBean.getPageCount();
							if ((shareBean.getRows() != null) && (shareBean.getRows().size() > 0)) {
								if ("1".equals(orderType)) {
									if (shareList == null) {
										shareList = new ArrayList<ShareBean>();
									}
									shareList.addAll(shareBean.getRows());
									shareBeanAdapter.setShareBeanList(shareList);
									shareBeanAdapter.notifyDataSetChanged();
								} else {
									if (shareHotList == null) {
										shareHotList = new ArrayList<ShareBean>();
									}
									shareHotList.addAll(shareBean.getRows());
									shareHotAdapter.setShareBeanList(shareHotList);
									shareHotAdapter.notifyDataSetChanged();
								}
							}
						}
					}
				}

				@Override
				public void onFinish() {
					if (dialog != null) {
						dialog.dismiss();
					}
					if ("1".equals(orderType)) {
						refreshView.onFooterLoadFinish();
					} else {
						refreshHotView.onFooterLoadFinish();
					}
				}

				@Override
				public void onFailure(int statusCode, String content, Throwable error) {
					if (dialog != null) {
						dialog.dismiss();
					}
					if ("1".equals(orderType)) {
						refreshView.onFooterLoadFinish();
					} else {
						refreshHotView.onFooterLoadFinish();
					}
					// A failed hot page rolls back pageNow like loadingMore does, so the next pull
					// retries the same page.
					if (isLoadMore) {
						pageNow--;
						isLoadMore = false;
					}
					AbToastUtil.showToast(ShareIndexActivity.this, error.getMessage());
				}
			});
		} else {
			// With no hot page total received yet, the footer is closed and page 1 of the hot list
			// is reloaded; refreshShareBeanList uses the hot endpoint because orderType is "2"
			// here.
			if (pageHotCount == 0) {
				if ("1".equals(orderType)) {
					refreshView.onFooterLoadFinish();
				} else {
					refreshHotView.onFooterLoadFinish();
				}
				refreshShareBeanList();
				AbToastUtil.showToast(this, "加载数据失败");
			} else {
				if ("1".equals(orderType)) {
					refreshView.onFooterLoadFinish();
				} else {
					refreshHotView.onFooterLoadFinish();
				}
				AbToastUtil.showToast(this, "没有更多了");
			}
		}
	}

}
