/*
 * Shows a document as a series of page images in a flipper, one page at a time, and builds a fresh
 * page view for every move. onCreate reads the launch parameters (initData), sets up the image
 * loader and HTTP client (initConfig), then binds the views (initView). initData must run before
 * initView because the page count and image base URL set up the flipper. Flings, seek-bar drags
 * and orientation changes update the flipper's current index and the 0–100 progress kept in
 * doc_process, then call getImageView to load that page. Resuming fetches comment and collect
 * counts, and closing in portrait saves the last page built, through Constant.doc_index, to play
 * history.
 */
package com.galravel.learningapp.activity;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.content.pm.ActivityInfo;
import android.content.res.Configuration;
import android.graphics.Bitmap;
import android.graphics.drawable.Drawable;
import android.os.Bundle;
import android.util.DisplayMetrics;
import android.view.GestureDetector;
import android.view.KeyEvent;
import android.view.LayoutInflater;
import android.view.MotionEvent;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.RelativeLayout;
import android.widget.SeekBar;
import android.widget.TextView;
import android.widget.Toast;

import com.ab.http.AbHttpUtil;
import com.ab.http.AbRequestParams;
import com.ab.http.AbStringHttpResponseListener;
import com.ab.util.AbToastUtil;
import com.galravel.common.CommonData;
import com.galravel.learningapp.R;
import com.galravel.learningapp.activity.resource.ResourceUtils;
import com.galravel.learningapp.bean.CollectCommentBean;
import com.galravel.learningapp.bean.Lesson;
import com.galravel.learningapp.bean.doc.DocImageBean;
import com.galravel.learningapp.bean.doc.DocParamBean;
import com.galravel.learningapp.bean.usesr.User;
import com.galravel.learningapp.dao.common.PlayHistoryService;
import com.galravel.learningapp.global.Constant;
import com.galravel.learningapp.global.GlobalApplication;
import com.galravel.learningapp.global.Storage;
import com.galravel.learningapp.interfaces.FilpperCallback;
import com.galravel.learningapp.interfaces.impl.AnimateFirstDisplayListener;
import com.galravel.learningapp.support.utils.FileUtils;
import com.galravel.learningapp.support.utils.GlobalUtils;
import com.galravel.learningapp.support.utils.GsonUtils;
import com.galravel.learningapp.support.utils.NetUtils;
import com.galravel.learningapp.support.utils.NumberHelper;
import com.galravel.learningapp.view.MatrixImageView;
import com.galravel.learningapp.view.doc.DocCustomViewFilpper;
import com.galravel.tools.FibrlinkImageLoaderUtils;
import com.galravel.tools.OnSucessParamTool;
import com.galravel.tools.StringHelper;
import com.nostra13.universalimageloader.cache.disc.naming.Md5FileNameGenerator;
import com.nostra13.universalimageloader.core.DisplayImageOptions;
import com.nostra13.universalimageloader.core.ImageLoader;
import com.nostra13.universalimageloader.core.ImageLoaderConfiguration;
import com.nostra13.universalimageloader.core.assist.ImageScaleType;
import com.nostra13.universalimageloader.core.assist.QueueProcessingType;

import java.io.Serializable;
import java.util.List;

/**
 * The activity is its own listener for touches, clicks, seek-bar changes, gestures and image-drag
 * callbacks, so all paging state lives in the fields below and is shared by those callbacks.
 */
public class DocImageActivity extends Activity implements FilpperCallback,
		View.OnTouchListener, View.OnClickListener, SeekBar.OnSeekBarChangeListener,
		GestureDetector.OnGestureListener, MatrixImageView.OnMovingListener {
	/**
	 * Static, so it is shared by every instance of this activity. It is filled from the launch
	 * parameters in initData and passed whole to the download screen.
	 */
	public static List<Lesson> lessonList;
	private GestureDetector gestureDetector;
	private GlobalApplication application;
	private AbHttpUtil mAbHttpUtil = null;
	private DocCustomViewFilpper viewFilpper;
	private ImageLoader imageLoader;
	private DisplayImageOptions options;
	private AnimateFirstDisplayListener animateFirstDisplayListener;
	private TextView startTextView;
	private TextView document_top_title, seekNumTxt;
	RelativeLayout reLayout;
	private RelativeLayout docButtomLook, buttomLayout, topLayout,
			topSizeLayout;
	private SeekBar seekBar;
	private DisplayMetrics dm;
	/**
	 * user_id stays null when the application has no user bean; it is then sent as-is in the
	 * comment/collect requests and the finish report.
	 */
	private String user_id, learn_id, learn_name,
			lesson_name, lesson_id;
	/**
	 * mWidth is the screen width in pixels; seekWidth is that width minus 100dp and is the track
	 * along which the page badge slides; pic_count is the total number of pages.
	 */
	private int mWidth, seekWidth, pic_count;
	/**
	 * Zero-based page to open on; any value above 0 makes onCreate jump there before the first
	 * page view is built.
	 */
	private long pic_num;
	/**
	 * True while the user drags the seek bar; while false, onProgressChanged forces any progress
	 * change back to doc_process.
	 */
	private boolean is_hand = false;
	/**
	 * Percent of the document reached, computed as (index + 1) / pic_count * 100 and truncated,
	 * e.g. page index 2 of 7 gives 3/7*100 = 42.
	 */
	private int doc_process;
	/**
	 * Minimum horizontal travel in pixels for a swipe to turn a page; FlingMinVelocity is the
	 * minimum speed in pixels per second.
	 */
	private final static int FlingMinDistance = 100;
	private final static int FlingMinVelocity = 200;
	private Button doc_converter, doc_menu_view, btnDownLoad, btnRelate,
			btnContent, btnCollect;
	private ProgressBar docProgressBar;
	/**
	 * Mirrors whether the current user has collected this document; it decides which request
	 * doCollect sends and which icon is shown.
	 */
	private boolean collectFlag = false;
	/**
	 * toolFlag tracks whether the top and bottom toolbars are shown; every path that hides them
	 * also clears sizeFlag.
	 */
	private boolean toolFlag = false;
	private boolean sizeFlag = false;
	private int lesson_sort;
	private ImageView btnClose;
	DocImageBean imageBean;

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		// Full screen and no title; requestWindowFeature must come before setContentView or the
		// framework throws.
		getWindow().setFlags(WindowManager.LayoutParams.FLAG_FULLSCREEN,
				WindowManager.LayoutParams.FLAG_FULLSCREEN);
		requestWindowFeature(Window.FEATURE_NO_TITLE);
		setContentView(R.layout.doc_pdf_ppt);
		application = (GlobalApplication) getApplication();
		Object obj = application.getUserBean();
		if (obj != null) {
			User user = (User) obj;
			user_id = user.getId();
		}
		// Order matters: initData fills pic_count and imageBean, which initView and getImageView
		// read.
		initConfig();
		initData();
		initView();
		// Resumes at a saved page, e.g. pic_num 4 with pic_count 10 sets index 4 and doc_process
		// (4+1)/10*100 = 50.
		if (pic_num > 0) {
			is_hand = false;
			viewFilpper.setCurrentItemIndex(NumberHelper.stringToInt(""
					+ pic_num));
			doc_process = (int) (((float) (viewFilpper.getCurrentItemIndex() + 1) / (float) pic_count) * 100);
			seekBar.setProgress(doc_process);
		}
		// The first page view is built only after the index is set, so it loads the image for the
		// resumed page.
		viewFilpper.addView(getImageView(), 0);
	}

	@Override
	protected void attachBaseContext(Context newBase) {
		super.attachBaseContext(newBase);
		overrideFontScale(newBase);
	}

	/**
	 * Fixes fontScale at 1.0 so the system text-size setting does not change this screen's layout;
	 * applyOverrideConfiguration only works before resources are first used, which is why it is
	 * called from attachBaseContext.
	 */
	private void overrideFontScale(Context context) {
		if (context == null) {
			return;
		} else {
			Configuration configuration = new Configuration(context.getResources()
					.getConfiguration());
			configuration.fontScale = 1.0f;
			applyOverrideConfiguration(configuration);
		}
	}

	@Override
	protected void onResume() {
		// Undoes the pause in onPause; the counts are fetched again on every resume, so they
		// update after returning from the comment screen.
		imageLoader.resume();
		loadCommentCollect();
		super.onResume();
	}

	@SuppressWarnings("deprecation")
	public void initConfig() {
		// Reconfigures the shared ImageLoader singleton for document pages, which affects every
		// other user of that singleton in the process.
		imageLoader = ImageLoader.getInstance();
		ImageLoaderConfiguration.Builder configuration = new ImageLoaderConfiguration.Builder(
				this);
		// Priority 2 on Java's 1–10 scale. The disk cache keeps at most 5 files within 5 MB, and
		// LIFO loads the newest requested page first when flips queue up.
		configuration.threadPriority(2);
		configuration
				.diskCacheFileNameGenerator(new Md5FileNameGenerator());
		configuration.diskCacheSize(5 * 1024 * 1024);
		configuration.tasksProcessingOrder(QueueProcessingType.LIFO);
		configuration.diskCacheFileCount(5);
		configuration.threadPoolSize(2);
		ImageLoader.getInstance().init(configuration.build());
		// Each load waits 1000 ms before it starts. RGB_565 uses 2 bytes per pixel, and
		// ImageScaleType.NONE decodes the image at full size so zooming keeps its detail.
		options = new DisplayImageOptions.Builder()
				.resetViewBeforeLoading(false).delayBeforeLoading(1000)
				.cacheInMemory(true).cacheOnDisk(true).considerExifParams(false)
				.bitmapConfig(Bitmap.Config.RGB_565)
				.imageScaleType(ImageScaleType.NONE).build();
		animateFirstDisplayListener = new AnimateFirstDisplayListener();
		dm = new DisplayMetrics();
		getWindowManager().getDefaultDisplay().getMetrics(dm);
		mWidth = dm.widthPixels;
		// E.g. a 1080 px wide screen at density 3 loses 300 px, leaving a 780 px badge track.
		seekWidth = mWidth
				- GlobalUtils.dipToPixel(getApplicationContext(), 100);
		mAbHttpUtil = AbHttpUtil.getInstance(this);
		mAbHttpUtil.setTimeout(10000);
		// The spinner is created in code, starts hidden and is handed to the display listener.
		docProgressBar = new ProgressBar(this, null,
				android.R.attr.progressBarStyle);
		docProgressBar.setVisibility(View.GONE);
		// The activity itself receives the detector's callbacks; the same detector is also given
		// to every page image.
		gestureDetector = new GestureDetector(this);

		animateFirstDisplayListener.setProgressBar(docProgressBar);
	}

	/**
	 * Each call inflates a new page view for the flipper's current index, so callers must set the
	 * index first. The display listener is rebound to this view's status text, so loading status
	 * always appears on the newest page.
	 */
	public View getImageView() {
		View filpperItem = LayoutInflater.from(this).inflate(
				R.layout.doc_image_item, null);
		MatrixImageView imageView = (MatrixImageView) filpperItem
				.findViewById(R.id.doc_maatrix_image_view);
		TextView docTxtLoadingStatus = (TextView) filpperItem
				.findViewById(R.id.doc_image_loading_status);
		animateFirstDisplayListener.setLoadingView(docTxtLoadingStatus);
		imageView.setmGestureDetector(gestureDetector);
		imageView.setOnMovingListener(this);
		// Stored globally so saveDocPlayRecord knows the last page that was built.
		Constant.doc_index = viewFilpper.getCurrentItemIndex();
		FibrlinkImageLoaderUtils imageLoaderUtils = FibrlinkImageLoaderUtils
				.getImageLoaderUtils(this);
		// The page file name is zero-based, e.g. base URL ending in "/" with index 3 loads
		// ".../kng_3.jpg".
		imageLoaderUtils.loaderImageOfDOCImage(imageBean.getImageUrl()
				+ "kng_" + viewFilpper.getCurrentItemIndex() + ".jpg",
				imageView, options, animateFirstDisplayListener);
		return filpperItem;
	}

	@SuppressWarnings("deprecation")
	public void initView() {
		startTextView = (TextView) findViewById(R.id.pdf_page_start_id);
		btnDownLoad = (Button)findViewById(R.id.downLoad_btn);
		btnCollect = (Button)findViewById(R.id.doc_collect_read_id);
		btnRelate = (Button)findViewById(R.id.doc_relate_id);
		btnContent = (Button)findViewById(R.id.doc_content_btn);
		btnClose = (ImageView)findViewById(R.id.doc_close_btn);
		seekBar = (SeekBar) findViewById(R.id.doc_buttom_seekbar);
		doc_converter = (Button) findViewById(R.id.doc_converter_btn);
		// The rotate button is hidden when the activity has already asked for landscape.
		if (this.getRequestedOrientation() == ActivityInfo.SCREEN_ORIENTATION_LANDSCAPE) {
			doc_converter.setVisibility(View.GONE);
		} else {
			doc_converter.setVisibility(View.VISIBLE);
		}

		// When the launcher passes a non-empty "menu_view" extra, an extra menu button appears and
		// the rotate button shrinks to a 37dp square with an 8dp right margin to make room.
		String doc_menu = getIntent().getStringExtra("menu_view");
		if (!StringHelper.toTrim(doc_menu).equals("")) {
			LinearLayout.LayoutParams param = new LinearLayout.LayoutParams(
					GlobalUtils.dipToPixel(this, 37),
					GlobalUtils.dipToPixel(this, 37));
			param.setMargins(0, 0, GlobalUtils.dipToPixel(this, 8), 0);
			doc_converter.setLayoutParams(param);
			doc_menu_view = (Button) findViewById(R.id.doc_menu_view);
			doc_menu_view.setVisibility(View.VISIBLE);
			doc_menu_view.setOnClickListener(this);
		}

		btnDownLoad.setOnClickListener(this);
		btnCollect.setOnClickListener(this);
		btnRelate.setOnClickListener(this);
		btnContent.setOnClickListener(this);
		btnClose.setOnClickListener(this);
		doc_converter.setOnClickListener(this);
		seekBar.setOnSeekBarChangeListener(this);
		buttomLayout = (RelativeLayout) findViewById(R.id.document_tool_bottom);
		topLayout = (RelativeLayout) findViewById(R.id.document_tool_top);
		docButtomLook = (RelativeLayout) findViewById(R.id.doc_relate_look_btn);
		RelativeLayout.LayoutParams relativeParams = 
				new RelativeLayout.LayoutParams(
						GlobalUtils.dipToPixel(getApplicationContext(), 122),
						RelativeLayout.LayoutParams.WRAP_CONTENT);
		// Multiplying by 0 places the page badge at the start of the track; onProgressChanged
		// moves it later.
		relativeParams.leftMargin = seekWidth * 0;
		docButtomLook.setLayoutParams(relativeParams);

		viewFilpper = (DocCustomViewFilpper) findViewById(R.id.document_pdf_ppt);
		viewFilpper.setOnTouchListener(this);
		TextView docTotalTxtView = (TextView) findViewById(R.id.pdf_page_id);
		if (docTotalTxtView != null) {
			docTotalTxtView.setText(pic_count + "");
		}

		// The flipper is given the last valid index rather than the count, e.g. 10 pages gives 9,
		// which onFling compares against to stop at the end.
		viewFilpper.setTotalItemCounts(imageBean.getImageCount() - 1);

		viewFilpper.setCallback(this);
	}

	public void initData() {
		// With no "doc_param" extra, pic_count stays 0 and the URL is empty.
		DocParamBean bean = (DocParamBean) this.getIntent()
				.getSerializableExtra("doc_param");
		String picurl = "";
		if (bean != null) {
			pic_count = bean.getPic_count();
			pic_num = bean.getPic_num();
			picurl = bean.getPlay_url();
			learn_id = bean.getLearn_id();

			lesson_id = bean.getLesson_id();

			lesson_name = bean.getLesson_name();
			learn_name = bean.getLearn_name();
			lesson_sort = bean.getLesson_sort();
			lessonList = bean.getList();
			String downloadFileUrl = Storage.getSaveRoot(this) + CommonData.DOWNLOAD_DOC_PATH;
			// Download status 6 switches to local files: an existing folder named after lesson_id
			// is used directly; otherwise play_url is unzipped into that folder and used only if
			// kng_0.jpg appears. On any exception the remote URL is kept.
			if (bean.getDownstatus() == 6) {
				try {
					if (FileUtils.isFileExist(downloadFileUrl + lesson_id)) {
						picurl = "file://" + downloadFileUrl + lesson_id + "/";
					} else {
						FileUtils.unZip(picurl, downloadFileUrl + lesson_id
								+ "/");
						if (FileUtils.isFileExist(downloadFileUrl + lesson_id
								+ "/kng_0.jpg")) {
							picurl = "file://" + downloadFileUrl + lesson_id
									+ "/";
						}

					}
				} catch (Exception e) {
					e.printStackTrace();
				}
			}
		}
		imageBean = new DocImageBean();
		imageBean.setImageCount(pic_count);
		imageBean.setImageUrl(picurl);
	}

	@Override
	public boolean onTouch(View v, MotionEvent event) {
		// Only touches on the flipper go to the gesture detector; everything else gets the
		// activity's default touch handling.
		if (v == viewFilpper) {
			return gestureDetector.onTouchEvent(event);

		}
		return super.onTouchEvent(event);
	}

	@Override
	public void onClick(View v) {
		Intent intent = new Intent();
		switch (v.getId()) {
		case R.id.doc_close_btn:
			// In landscape, close first returns to portrait; only in portrait does it save the
			// reading position and finish.
			if (this.getRequestedOrientation() == ActivityInfo.SCREEN_ORIENTATION_LANDSCAPE) {
				this.setRequestedOrientation(ActivityInfo.SCREEN_ORIENTATION_PORTRAIT);
				doc_converter.setVisibility(View.VISIBLE);
			} else {
				saveDocPlayRecord();
				finish();
			}
			break;
		case R.id.doc_content_btn:
			// The comment, collect, related and download actions all need the network and stop
			// with a toast when it is unavailable.
			if(!NetUtils.isNetworkAvailable(this)){
				AbToastUtil.showToast(this, "无法连接到网络");
				return;
			}
			Intent intent2 = new Intent();
			intent2.setClass(this, BbsActivity.class);
			intent2.putExtra("learn_id", learn_id);
			intent2.putExtra("res_type", "5");
			startActivity(intent2);
			break;
		case R.id.doc_collect_read_id:
			if(!NetUtils.isNetworkAvailable(this)){
				AbToastUtil.showToast(this, "无法连接到网络");
				return;
			}
			doCollect();
			break;
		case R.id.doc_relate_id:
			if(!NetUtils.isNetworkAvailable(this)){
				AbToastUtil.showToast(this, "无法连接到网络");
				return;
			}
			intent.putExtra("learn_id", learn_id);
			intent.setClass(this, DocRelativeActivity.class);
			startActivity(intent);
			break;
		case R.id.downLoad_btn:
			if(!NetUtils.isNetworkAvailable(this)){
				AbToastUtil.showToast(this, "无法连接到网络");
				return;
			}
			try {
				// The static lesson list is passed as Serializable. Any exception while starting
				// the download screen is swallowed, so the tap then does nothing.
				intent.putExtra("lessonList", (Serializable)lessonList);
				intent.putExtra("learnTitle", learn_name);
				intent.putExtra("learnid", learn_id);
				intent.setClass(this, ResourceDoloadActivity.class);
				startActivity(intent);
			} catch (Exception e) {
			}
			break;
		case R.id.doc_converter_btn:
			// Only switches to landscape; returning to portrait is done by close, back, or a
			// configuration change.
			if (this.getRequestedOrientation() != ActivityInfo.SCREEN_ORIENTATION_LANDSCAPE) {
				this.setRequestedOrientation(ActivityInfo.SCREEN_ORIENTATION_LANDSCAPE);
				doc_converter.setVisibility(View.GONE);
			}
			break;
		case R.id.doc_menu_view:
			Intent docIntent = new Intent();
			String doc_id = learn_id;
			String doc_title = lesson_name;
			docIntent.putExtra("doc_id", doc_id);
			docIntent.putExtra("name", doc_title);
			docIntent.setClass(this, DocDetailActivity.class);
			startActivity(docIntent);
			break;
		// Same toolbar toggle as a single tap on the page.
		case R.id.document:
			if (!toolFlag) {
				toolFlag = true;
				buttomLayout.setVisibility(View.VISIBLE);
				topLayout.setVisibility(View.VISIBLE);
			} else {
				toolFlag = false;
				sizeFlag = false;
				buttomLayout.setVisibility(View.GONE);
				topLayout.setVisibility(View.GONE);
			}
			break;
		case R.id.doc_top_size_total:
			if (!sizeFlag) {
				sizeFlag = true;

			} else {
				sizeFlag = false;
			}
			break;
		default:
			break;
		}
	}


	@Override
	public boolean onKeyDown(int keyCode, KeyEvent event) {
		if (keyCode == KeyEvent.KEYCODE_BACK) {
			// In landscape, back only restores portrait. Returning without calling super means the
			// press does not reach the default back handling, so the activity stays open. In
			// portrait the position is saved and back proceeds normally.
			if (this.getRequestedOrientation() == ActivityInfo.SCREEN_ORIENTATION_LANDSCAPE) {
				this.setRequestedOrientation(ActivityInfo.SCREEN_ORIENTATION_PORTRAIT);
				doc_converter.setVisibility(View.VISIBLE);
				return false;
			} else {
				saveDocPlayRecord();
			}
		}
		return super.onKeyDown(keyCode, event);
	}

	@Override
	public void onProgressChanged(SeekBar seekBar, int progress,
			boolean fromUser) {
		// Unless the user is dragging, any progress change is snapped back to doc_process, so the
		// bar always shows the current page.
		int pro = seekBar.getProgress();
		if (!is_hand) {
			pro = doc_process;
			seekBar.setProgress(pro);
		}
		RelativeLayout.LayoutParams relativeParams = 
				new RelativeLayout.LayoutParams(
						GlobalUtils.dipToPixel(getApplicationContext(), 122),
						RelativeLayout.LayoutParams.WRAP_CONTENT);
		// Slides the badge along the track, less a small correction that grows with progress, e.g.
		// seekWidth 780 at 50% gives 390 - 16 = 374 px.
		relativeParams.leftMargin = seekWidth * pro / 100 - pro * 32 / 100;
		docButtomLook.setLayoutParams(relativeParams);
		// One-based page under the thumb, rounded up, e.g. 10 pages at 35% gives ceil(3.5) = 4. At
		// 0% this is 0, so page 1 is shown instead.
		int page = (int) Math.ceil((double) pic_count * pro / 100.0);
		if (page == 0) {
			startTextView.setText(page + 1 + "");
		} else {
			startTextView.setText(page + "");
		}
	}

	@Override
	public void onStartTrackingTouch(SeekBar seekBar) {
		is_hand = true;
	}

	@Override
	public void onStopTrackingTouch(SeekBar seekBar) {
		// The page is worked out as in onProgressChanged and then made zero-based, e.g. 35% of 10
		// pages shows "4" and switches to index 3. At 0% the index stays 0. is_hand stays true
		// until a fling or configuration change clears it.
		int pro = seekBar.getProgress();
		RelativeLayout.LayoutParams relativeParams =
				new RelativeLayout.LayoutParams(
						GlobalUtils.dipToPixel(getApplicationContext(), 122),
						RelativeLayout.LayoutParams.WRAP_CONTENT);
		relativeParams.leftMargin = seekWidth * pro / 100 - pro * 32 / 100;
		int page = (int) Math.ceil((double) pic_count * pro / 100.0);
		if (page == 0) {
			startTextView.setText(page + 1 + "");
		} else {
			startTextView.setText(page + "");
			page = page - 1;
		}
		switchTo(page);
	}

	/**
	 * Nothing happens when the page equals the current index. Otherwise the index is set before
	 * getImageView so the new view loads that page, and the direction chooses moveNext or
	 * movePrevious.
	 */
	public void switchTo(int page) {
		if (page > viewFilpper.getCurrentItemIndex()) {
			viewFilpper.setCurrentItemIndex(page);
			viewFilpper.moveNext(getImageView());
		}
		if (page < viewFilpper.getCurrentItemIndex()) {
			viewFilpper.setCurrentItemIndex(page);
			viewFilpper.movePrevious(getImageView());
		}
	}

	@Override
	public boolean onDown(MotionEvent e) {
		// Returning true on down makes the flipper's onTouch claim the gesture, so the later move
		// and up events keep arriving and flings and taps can be detected.
		return true;
	}

	@Override
	public boolean onFling(MotionEvent e1, MotionEvent e2, float velocityX,
			float velocityY) {
		// Page turns happen only while Constant.filpping is set. Any fling then hides the toolbars
		// first.
		if (Constant.filpping) {
			toolFlag = false;
			sizeFlag = false;
			buttomLayout.setVisibility(View.GONE);
			topLayout.setVisibility(View.GONE);
			// A right-to-left swipe of over 100 px at over 200 px/s moves to the next page unless
			// the current index already equals the last valid index.
			if (e1.getX() - e2.getX() > FlingMinDistance
					&& Math.abs(velocityX) > FlingMinVelocity) {
				if (viewFilpper.getCurrentItemIndex() >= viewFilpper
						.getTotalItemCounts()) {
					Toast.makeText(this, "没有下一页了", Toast.LENGTH_SHORT).show();
				} else {
					this.viewFilpper
							.setCurrentItemIndex(this.viewFilpper
									.getCurrentItemIndex() + 1);
					is_hand = false;
					int index = this.viewFilpper.getCurrentItemIndex() + 1;
					// Reaching the last page gives exactly 100, e.g. index 10 of 10, which reports
					// the lesson as finished.
					int process = (int) (((float) index / (float) pic_count) * 100);
					if (process == 100) {
						ResourceUtils.getInstance(this).playFinish(user_id,
								learn_id, lesson_id);
					}

					startTextView.setText(index + "");

					doc_process = process;
					seekBar.setProgress(process);
					this.viewFilpper.moveNext(getImageView());
				}
			}
			else if (e2.getX() - e1.getX() > FlingMinDistance
					&& Math.abs(velocityX) > FlingMinVelocity) {
				if (viewFilpper.getCurrentItemIndex() <= 0) {
					Toast.makeText(this, "没有上一页了", Toast.LENGTH_SHORT).show();
				} else {
					this.viewFilpper
							.setCurrentItemIndex(this.viewFilpper
									.getCurrentItemIndex() - 1);
					is_hand = false;
					int index = this.viewFilpper.getCurrentItemIndex() + 1;
					startTextView.setText(index + "");
					// Back on the first page, progress resets to 0, except for a one-page
					// document, where page 1 is also the last page and progress is 100.
					if (index == 1) {
						if (index == pic_count) {
							doc_process = (int) (((float) index / (float) pic_count) * 100);
							seekBar.setProgress(doc_process);
							this.viewFilpper.movePrevious(getImageView());
						} else {
							doc_process = 0;
							seekBar.setProgress(0);
							this.viewFilpper.movePrevious(getImageView());
						}
					} else {
						doc_process = (int) (((float) index / (float) pic_count) * 100);
						seekBar.setProgress(doc_process);
						this.viewFilpper.movePrevious(getImageView());
					}

				}
			}
		}
		// Reports the fling as unhandled while flipping is enabled and as handled otherwise.
		return Constant.filpping ? false : true;
	}

	@Override
	public void onLongPress(MotionEvent e) {

	}

	@Override
	public boolean onScroll(MotionEvent e1, MotionEvent e2, float distanceX,
			float distanceY) {
		return false;
	}

	@Override
	public void onShowPress(MotionEvent e) {

	}

	@Override
	public boolean onSingleTapUp(MotionEvent e) {
		if (!toolFlag) {
			toolFlag = true;
			buttomLayout.setVisibility(View.VISIBLE);
			topLayout.setVisibility(View.VISIBLE);
		} else {
			toolFlag = false;
			sizeFlag = false;
			buttomLayout.setVisibility(View.GONE);
			topLayout.setVisibility(View.GONE);
		}
		return false;
	}

	@Override
	public void startDrag() {
		// While the page image is being moved, the flipper is told a child is dragging; stopDrag
		// clears it.
		viewFilpper.setmChildIsBeingDragged(true);
	}

	@Override
	public void stopDrag() {
		viewFilpper.setmChildIsBeingDragged(false);
	}

	@Override
	protected void onPause() {
		imageLoader.pause();
		super.onPause();
	}

	@Override
	public void subjectChange(int index) {

	}

	@Override
	public void onConfigurationChanged(Configuration newConfig) {
		super.onConfigurationChanged(newConfig);
		// The rotate button is shown only in portrait, matching initView.
		if (newConfig.orientation == Configuration.ORIENTATION_LANDSCAPE) {
			doc_converter.setVisibility(View.GONE);
		} else {
			doc_converter.setVisibility(View.VISIBLE);
		}

		// Progress is recomputed for any page past the first. At index 0 the previous value is
		// kept.
		if (this.viewFilpper.getCurrentItemIndex() > 0) {
			is_hand = false;
			int index = this.viewFilpper.getCurrentItemIndex() + 1;
			int process = (int) (((float) index / (float) pic_count) * 100);
			doc_process = process;
			seekBar.setProgress(process);
		}
		// The flipper is emptied and refilled with one fresh view for the current index, so the
		// image reloads under the new orientation.
		viewFilpper.removeAllViews();
		viewFilpper.addView(getImageView(),
				viewFilpper.getChildCount());
	}

	private void loadCommentCollect() {
		mAbHttpUtil = AbHttpUtil.getInstance(this);
		// The shared client's timeout is raised from initConfig's 10 s to 20 s, and later requests
		// keep this setting.
		mAbHttpUtil.setTimeout(20000);
		AbRequestParams params = new AbRequestParams();
		params.put("learn_id", learn_id);
		params.put("user_id", user_id);
		mAbHttpUtil.get("https://app.learning.example:17000/v3/knowledge/knowledge_getCommentCollect",
				params,
				new AbStringHttpResponseListener() {
					@Override
					public void onStart() {

					}

					@Override
					public void onSuccess(int statusCode, String content) {
						// The response is parsed only after the shared result check passes.
						boolean suc = OnSucessParamTool.onSucessResult(
								DocImageActivity.this, content);
						if (suc) {
							CollectCommentBean bean = GsonUtils.fromJson(
									content, CollectCommentBean.class);
							if (bean != null) {
								int commentCount = NumberHelper
										.stringToInt(bean.getCommentnums());
								// Counts of 100 or more are shown as "(99+)", e.g. 150 gives
								// "评论(99+)".
								if (commentCount < 100) {
									btnContent.setText("评论" + "("
											+ commentCount + ")");
								} else {
									btnContent.setText("评论"
											+ "(99+)");
								}
								int collectCount = NumberHelper
										.stringToInt(bean.getCollectnums());
								// A positive collect count marks the document collected. A count
								// of 0 leaves the flag and icon unchanged.
								if (collectCount > 0) {
									collectFlag =true;
									Drawable drawable1 = DocImageActivity.this
											.getResources().getDrawable(
													R.drawable.tool_favour_focus);
									btnCollect.setCompoundDrawablesRelativeWithIntrinsicBounds(null, drawable1,
											null, null);
								}
							}
						}
					}

					@Override
					public void onFailure(int statusCode, String content,
							Throwable error) {
						AbToastUtil.showToast(DocImageActivity.this,
								error.getMessage());
					}

					@Override
					public void onFinish() {

					}
				});
	}
	
	private void doCollect() {
		Drawable drawable = null;
		String collectFlagStr = "";
		// The flag and icon toggle before the request is sent and are reverted if the request
		// fails.
		if (!collectFlag) {
			collectFlag = true;
			drawable = getResources().getDrawable(
					R.drawable.tool_favour_focus);
			// "1" asks to collect and "2" asks to remove the collection.
			collectFlagStr = "1";
		} else {
			collectFlag =false;
			drawable = getResources().getDrawable(
					R.drawable.tool_favour_noraml);
			collectFlagStr = "2";
		}
		btnCollect.setCompoundDrawablesRelativeWithIntrinsicBounds(null, drawable,
				null, null);
		

		mAbHttpUtil = AbHttpUtil.getInstance(this);
		mAbHttpUtil.setTimeout(20000);
		AbRequestParams params = new AbRequestParams();
		params.put("id", learn_id);
		params.put("user_id", user_id);
		params.put("collectFlag",collectFlagStr);
		// Captures the state this request asks for, so either failure path restores the opposite
		// state even if collectFlag has changed since.
		final boolean requested = collectFlag;
		mAbHttpUtil.get("https://app.learning.example:17000/v3/knowledge/knowledge_doCollect",
				params,
				new AbStringHttpResponseListener() {
					@Override
					public void onStart() {

					}

					@Override
					public void onSuccess(int statusCode, String content) {
						if (!OnSucessParamTool.onSucessResult(
								DocImageActivity.this, content)) {
							setCollectState(!requested);
						}
					}

					@Override
					public void onFailure(int statusCode, String content,
							Throwable error) {
						setCollectState(!requested);
						AbToastUtil.showToast(DocImageActivity.this,
								error.getMessage());
					}

					@Override
					public void onFinish() {

					}
				});
	}
	
	/**
	 * Sets the flag and icon together so they cannot disagree.
	 */
	private void setCollectState(boolean flag) {
		collectFlag = flag;
		Drawable drawable = getResources().getDrawable(flag
				? R.drawable.tool_favour_focus : R.drawable.tool_favour_noraml);
		btnCollect.setCompoundDrawablesRelativeWithIntrinsicBounds(null, drawable,
				null, null);
	}

	private void saveDocPlayRecord(){
		PlayHistoryService playHistoryService = new PlayHistoryService(this);
		Lesson lesson = new Lesson();
		lesson.setId(lesson_id);
		lesson.setName(lesson_name);
		lesson.setSortnum_(lesson_sort);
		int HasLook = 0;
		// The page counts as read only when the last page built is the final one, e.g. doc_index 9
		// with 10 pages. The zero-based index is saved as the resume point.
		if((Constant.doc_index + 1) == pic_count){
			HasLook = 1;
		}
		playHistoryService.updatePlayHistory(learn_id, lesson, HasLook, Constant.doc_index);
	}

}
