/*
 * Shows a document as a series of page images, one page at a time, inside a DocCustomViewFilpper,
 * with a seek bar and a page label on toolbars that a single tap toggles. onCreate reads the page
 * count, the start page and the base image URL from the intent. getImageView builds each page view
 * from the flipper's current index, so callers must set the index before they request a view.
 * Horizontal flings step one page, and releasing the seek bar jumps to the page for its
 * percentage; both keep doc_process, the bar and the page label in step. The close button and the
 * back key save a play record and leave, but in landscape they first return the screen to
 * portrait.
 */
package com.galravel.learningapp.activity.trainclass;

import android.app.Activity;
import android.content.pm.ActivityInfo;
import android.content.res.Configuration;
import android.graphics.Bitmap;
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
import android.widget.ProgressBar;
import android.widget.RelativeLayout;
import android.widget.SeekBar;
import android.widget.TextView;
import android.widget.Toast;

import com.ab.http.AbHttpUtil;
import com.galravel.learningapp.R;
import com.galravel.learningapp.activity.resource.ResourceUtils;
import com.galravel.learningapp.bean.Lesson;
import com.galravel.learningapp.bean.doc.DocImageBean;
import com.galravel.learningapp.bean.doc.DocParamBean;
import com.galravel.learningapp.bean.usesr.User;
import com.galravel.learningapp.global.Constant;
import com.galravel.learningapp.global.GlobalApplication;
import com.galravel.learningapp.interfaces.FilpperCallback;
import com.galravel.learningapp.interfaces.impl.AnimateFirstDisplayListener;
import com.galravel.learningapp.support.utils.GlobalUtils;
import com.galravel.learningapp.support.utils.NumberHelper;
import com.galravel.learningapp.view.MatrixImageView;
import com.galravel.learningapp.view.doc.DocCustomViewFilpper;
import com.galravel.tools.FibrlinkImageLoaderUtils;
import com.nostra13.universalimageloader.cache.disc.naming.Md5FileNameGenerator;
import com.nostra13.universalimageloader.core.DisplayImageOptions;
import com.nostra13.universalimageloader.core.ImageLoader;
import com.nostra13.universalimageloader.core.ImageLoaderConfiguration;
import com.nostra13.universalimageloader.core.assist.ImageScaleType;
import com.nostra13.universalimageloader.core.assist.QueueProcessingType;

import java.util.List;

public class TrainDocImageActivity extends Activity implements FilpperCallback,
		View.OnTouchListener, View.OnClickListener, SeekBar.OnSeekBarChangeListener,
		GestureDetector.OnGestureListener, MatrixImageView.OnMovingListener {

	/**
	 * Minimum horizontal travel, in pixels between the down and up events, for a fling to turn a
	 * page.
	 */
	private static final int FlingMinDistance = 100;

	/**
	 * Minimum horizontal fling speed, in pixels per second as GestureDetector reports it, needed
	 * to turn a page.
	 */
	private static final int FlingMinVelocity = 200;

	private GestureDetector gestureDetector;

	private DisplayMetrics dm;

	private RelativeLayout buttomLayout;

	private RelativeLayout topLayout;

	/**
	 * True while the top and bottom toolbars are shown; single taps flip it, and any fling handled
	 * while Constant.filpping is set clears it.
	 */
	private boolean toolFlag = false;

	private GlobalApplication application;

	private SeekBar seekBar;

	private TextView startTextView;

	private Button doc_converter;

	private RelativeLayout topSizeLayout;

	private int seekWidth;

	private int mWidth;

	/**
	 * Set true when the user starts dragging the seek bar; while it is false, onProgressChanged
	 * pins the bar to doc_process, so only page turns move it.
	 */
	private boolean is_hand = false;

	/**
	 * 当前进度
	 */
	private int doc_process;

	/**
	 * 重新加载提示
	 */
	private ProgressBar docProgressBar;

	/**
	 * 文档图片
	 */
	DocImageBean imageBean;

	/**
	 * 文档图片总页数
	 */
	private int pic_count;

	/**
	 * 指定阅读页数序号
	 */
	private long pic_num;

	RelativeLayout reLayout;

	private AbHttpUtil mAbHttpUtil = null;

	/**
	 * 学习人机构ID
	 */
	private String learn_id;

	/**
	 * 培训班部分ID
	 */
	private String lesson_id;

	/**
	 * 培训班部分名称
	 */
	private String lesson_name;

	/**
	 * 资源类型
	 */
	private String doc_type_detail;

	/**
	 * 课程列表
	 */
	public static List<Lesson> lessonList;

	/**
	 * 用户ID
	 */
	private String user_id;

	/**
	 * 左右滑动setView
	 */
	private DocCustomViewFilpper viewFilpper;

	private ImageView btnClose;

	private DisplayImageOptions options;

	private ImageLoader imageLoader;

	private AnimateFirstDisplayListener animateFirstDisplayListener;

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		getWindow().setFlags(WindowManager.LayoutParams.FLAG_FULLSCREEN,
				WindowManager.LayoutParams.FLAG_FULLSCREEN);
		// Window features must be requested before setContentView, or Android throws.
		requestWindowFeature(Window.FEATURE_NO_TITLE);
		setContentView(R.layout.train_doc_pdf_ppt);
		application = (GlobalApplication) getApplication();
		User user = application.getUserBean();
		if (user != null) {
			user_id = user.getId();
		}
		// Order matters: initData must run before initView, which reads imageBean and pic_count,
		// and initConfig must run before any getImageView call, which needs options and the
		// gesture detector.
		initConfig();
		initData();
		initView();
		// A positive pic_num opens the document at that index; for example pic_num 3 of 8 pages
		// gives index 3 and progress (3+1)/8*100 = 50, and a result of 0 is raised to 1.
		if (pic_num > 0) {
			is_hand = false;
			viewFilpper.setCurrentItemIndex(NumberHelper.stringToInt("" + pic_num));
			doc_process = (int) ((Float.parseFloat(""
					+ (viewFilpper.getCurrentItemIndex() + 1)) / pic_count) * 100);
			if (doc_process <= 0) {
				doc_process = 1;
			}
			seekBar.setProgress(doc_process);
		}
		// The first page view is added only after the index is set, because getImageView builds
		// its image URL from the current index.
		viewFilpper.addView(getImageView(), 0);
	}

	@SuppressWarnings("deprecation")
	public void initConfig() {
		// Configures the shared ImageLoader singleton: two threads at priority 2, newest requests
		// first, and a disk cache of at most 5 MB and 5 files named by the MD5 of the URL.
		imageLoader = ImageLoader.getInstance();
		ImageLoaderConfiguration.Builder configBuilder = new ImageLoaderConfiguration.Builder(this);
		configBuilder.threadPriority(2);
		configBuilder.diskCacheFileNameGenerator(new Md5FileNameGenerator());
		configBuilder.diskCacheSize(5 * 1024 * 1024);
		configBuilder.tasksProcessingOrder(QueueProcessingType.LIFO);
		configBuilder.diskCacheFileCount(5);
		configBuilder.threadPoolSize(2);
		ImageLoader.getInstance().init(configBuilder.build());

		// Pages load after a 1000 ms delay, are cached in memory and on disk, decode as RGB_565
		// and are not scaled by the loader.
		options = new DisplayImageOptions.Builder()
				.resetViewBeforeLoading(false).delayBeforeLoading(1000)
				.cacheInMemory(true).cacheOnDisk(true)
				.considerExifParams(false).bitmapConfig(Bitmap.Config.RGB_565)
				.imageScaleType(ImageScaleType.NONE).build();

		animateFirstDisplayListener = new AnimateFirstDisplayListener();
		dm = new DisplayMetrics();
		getWindowManager().getDefaultDisplay().getMetrics(dm);
		mWidth = dm.widthPixels;
		seekWidth = mWidth - GlobalUtils.dipToPixel(getApplicationContext(), 100);
		mAbHttpUtil = AbHttpUtil.getInstance(this);
		mAbHttpUtil.setTimeout(10000);
		docProgressBar = new ProgressBar(this, null,
				android.R.attr.progressBarStyle);
		docProgressBar.setVisibility(View.GONE);
		// The activity itself is the gesture listener; every MatrixImageView gets this same
		// detector, and onTouch feeds it the flipper's touches.
		gestureDetector = new GestureDetector(this);
		animateFirstDisplayListener.setProgressBar(docProgressBar);
	}

	/**
	 * Each call inflates a new page view, points the loading label and Constant.doc_index at the
	 * flipper's current index, and loads base URL + "kng_" + index + ".jpg", so index 4 gives
	 * ...kng_4.jpg; callers set the index first, then pass the view to addView, moveNext or
	 * movePrevious.
	 */
	@SuppressWarnings("deprecation")
	public View getImageView() {
		View convertView = LayoutInflater.from(this).inflate(
				R.layout.doc_image_item, null);
		MatrixImageView newView = (MatrixImageView) convertView
				.findViewById(R.id.doc_maatrix_image_view);
		TextView tView = (TextView) convertView.findViewById(R.id.doc_image_loading_status);
		animateFirstDisplayListener.setLoadingView(tView);
		newView.setmGestureDetector(gestureDetector);
		newView.setOnMovingListener(this);
		Constant.doc_index = viewFilpper.getCurrentItemIndex();
		FibrlinkImageLoaderUtils
				.getImageLoaderUtils(this)
				.loaderImageByImageLoader(
						imageBean
								.getImageUrl()
								+ "kng_"
								+ viewFilpper.getCurrentItemIndex() + ".jpg",
						newView, options);
		return convertView;
	}

	/**
	 * 初始化工具条
	 */
	public void initView() {

		startTextView = (TextView) this.findViewById(R.id.pdf_page_start_id);
		btnClose = (ImageView) this.findViewById(R.id.doc_close_btn);
		seekBar = (SeekBar) this.findViewById(R.id.doc_buttom_seekbar);
		doc_converter = (Button) this.findViewById(R.id.doc_converter_btn);
		int orientation = getRequestedOrientation();
		// The rotate button is hidden only when landscape is requested.
		if (orientation == ActivityInfo.SCREEN_ORIENTATION_LANDSCAPE) {
			doc_converter.setVisibility(View.GONE);
		} else {
			doc_converter.setVisibility(View.VISIBLE);
		}
		btnClose.setOnClickListener(this);
		doc_converter.setOnClickListener(this);
		seekBar.setOnSeekBarChangeListener(this);
		buttomLayout = (RelativeLayout) this
				.findViewById(R.id.document_tool_bottom);
		topLayout = (RelativeLayout) this.findViewById(R.id.document_tool_top);
		viewFilpper = (DocCustomViewFilpper) this
				.findViewById(R.id.document_pdf_ppt);
		viewFilpper.setOnTouchListener(this);
		TextView textView = (TextView) this.findViewById(R.id.pdf_page_id);
		if (textView != null) {
			textView.setText("" + pic_count);
		}
		// The flipper is given the last valid index, pic_count - 1, not the count; onFling
		// compares the current index with it to stop at the final page.
		viewFilpper.setTotalItemCounts(imageBean.getImageCount() - 1);
		viewFilpper.setCallback(this);
	}

	/**
	 * 初始化数据
	 */
	public void initData() {
		DocParamBean bean = (DocParamBean) getIntent().getSerializableExtra("doc_param");
		// Without a parameter bean, pic_count stays 0 and the base URL is empty, so the flipper's
		// last index becomes -1.
		String imageUrl = "";
		if (bean != null) {
			pic_count = bean.getPic_count();
			pic_num = bean.getPic_num();
			imageUrl = bean.getPlay_url();
			learn_id = bean.getLearn_id();
			lesson_id = bean.getLesson_id();
			lesson_name = bean.getLesson_name();
			doc_type_detail = bean.getDoc_type_detail();
			lessonList = bean.getList();
		}
		imageBean = new DocImageBean();
		imageBean.setImageCount(pic_count);
		imageBean.setImageUrl(imageUrl);
	}

	/**
	 * 触摸事件
	 */
	@Override
	public boolean onTouch(View view, MotionEvent event) {
		// Only touches on the flipper reach the gesture detector; any other view falls back to the
		// activity's own touch handling.
		if (view == viewFilpper) {
			return gestureDetector.onTouchEvent(event);
		} else {
			return super.onTouchEvent(event);
		}
	}

	/**
	 * 按键事件
	 */
	@Override
	public void onClick(View view) {
		switch (view.getId()) {
		case R.id.doc_close_btn:
			// In landscape the close button only rotates back to portrait and shows the rotate
			// button again; in portrait it saves the play record with the page count and finishes.
			int orientation = getRequestedOrientation();
			if (orientation == ActivityInfo.SCREEN_ORIENTATION_LANDSCAPE) {
				setRequestedOrientation(ActivityInfo.SCREEN_ORIENTATION_PORTRAIT);
				doc_converter.setVisibility(View.VISIBLE);
			} else {
				ResourceUtils.getInstance(this).saveDocPlayRecord(user_id,
						learn_id, lesson_id, lesson_name, doc_type_detail,
						pic_count);
				finish();
			}
			break;
		case R.id.doc_converter_btn:
			int orientTation2 = getRequestedOrientation();
			// The button rotates only when landscape is not already requested; it is hidden
			// afterwards, and onConfigurationChanged keeps it hidden in landscape.
			if (orientTation2 != ActivityInfo.SCREEN_ORIENTATION_LANDSCAPE) {
				setRequestedOrientation(ActivityInfo.SCREEN_ORIENTATION_LANDSCAPE);
				doc_converter.setVisibility(View.GONE);
			}
			break;
		}
	}

	/**
	 * 返回键事件
	 */
	@Override
	public boolean onKeyDown(int keyCode, KeyEvent event) {
		switch (keyCode) {
		// 点击返回键
		case KeyEvent.KEYCODE_BACK:
			int orientation = getRequestedOrientation();
			// Returning false without calling super keeps the activity open while it rotates back
			// to portrait; in portrait the record is saved and super handles back as usual, and
			// other keys go straight to super.
			if (orientation == ActivityInfo.SCREEN_ORIENTATION_LANDSCAPE) {
				setRequestedOrientation(ActivityInfo.SCREEN_ORIENTATION_PORTRAIT);
				doc_converter.setVisibility(View.VISIBLE);
				return false;
			} else {
				ResourceUtils.getInstance(this).saveDocPlayRecord(user_id,
						learn_id, lesson_id, lesson_name, doc_type_detail,
						pic_count);
			}
		}
		return super.onKeyDown(keyCode, event);
	}

	@Override
	public boolean onDown(MotionEvent e) {
		// Returning true for the down event lets the detector go on to report flings and taps for
		// the same gesture.
		return true;
	}

	@Override
	public boolean onFling(MotionEvent e1, MotionEvent e2, float velocityX,
			float velocityY) {
		// Flings act only while Constant.filpping is set, and the method returns its inverse, so a
		// handled fling returns false.
		if (Constant.filpping) {
			toolFlag = false;
			buttomLayout.setVisibility(View.GONE);
			topLayout.setVisibility(View.GONE);
			// A leftward swipe of more than 100 px at more than 200 px/s moves forward; at the
			// last index a toast is shown instead.
			if (e1.getX() - e2.getX() > FlingMinDistance
					&& Math.abs(velocityX) > FlingMinVelocity) {
				if (viewFilpper.getCurrentItemIndex() >= viewFilpper
						.getTotalItemCounts()) {
					Toast.makeText(this, "没有下一页了", 100).show();
				} else {
					// The index is advanced before getImageView is called, so the new view loads
					// the next page.
					viewFilpper.setCurrentItemIndex(viewFilpper.getCurrentItemIndex() +1);
					is_hand = false;
					int currentNum = viewFilpper.getCurrentItemIndex() + 1;
					// Progress is the 1-based page over the page count; page 5 of 20 gives 25, and
					// the last page gives 100, which reports the lesson finished through
					// playFinish.
					int result = (int) ((((float) currentNum) / pic_count) * 100);
					if (result == 100) {
						ResourceUtils.getInstance(this).playFinish(user_id,
								learn_id, lesson_id);
					}
					startTextView.setText("" + currentNum);
					doc_process = result;
					seekBar.setProgress(result);
					viewFilpper.moveNext(getImageView());
				}
			} else if (e2.getX() - e1.getX() > FlingMinDistance
					&& Math.abs(velocityX) > FlingMinVelocity) {

				if (viewFilpper.getCurrentItemIndex() <= 0) {
					Toast.makeText(this, "没有上一页了", 100).show();
				} else {
					viewFilpper.setCurrentItemIndex(viewFilpper.getCurrentItemIndex() -1);
					is_hand = false;
					int preNum = viewFilpper.getCurrentItemIndex() + 1;

					startTextView.setText("" + preNum);
					// Going back to page 1 sets progress to 0 instead of the ratio, unless the
					// document has just one page; otherwise page 3 of 12 gives (int)(0.25*100) =
					// 25.
					if (preNum == 1 && preNum != pic_count) {
						doc_process = 0;
						seekBar.setProgress(doc_process);
						viewFilpper.movePrevious(getImageView());
					} else {
						doc_process = (int) ((((float) preNum) / pic_count) * 100);
						seekBar.setProgress(doc_process);
						viewFilpper.movePrevious(getImageView());
					}
					
				}
			}
		}
		return !Constant.filpping;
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
		// A single tap shows or hides both toolbars together and keeps toolFlag in step.
		if (toolFlag == false) {
			toolFlag = true;
			buttomLayout.setVisibility(View.VISIBLE);
			topLayout.setVisibility(View.VISIBLE);
		} else {
			toolFlag = false;
			buttomLayout.setVisibility(View.GONE);
			topLayout.setVisibility(View.GONE);
		}
		return false;
	}

	@Override
	public void subjectChange(int position) {

	}

	/***********************************************
	 * Seek Bar Event Handler
	 **********************************************/
	@Override
	public void onProgressChanged(SeekBar seekBar, int progress,
			boolean fromUser) {
		// While is_hand is false, the bar is forced back to doc_process, so only a drag begun
		// through onStartTrackingTouch can leave it elsewhere.
		int newProgress = seekBar.getProgress();
		if (is_hand == false) {
			newProgress = doc_process;
			seekBar.setProgress(newProgress);
		}
		RelativeLayout.LayoutParams params = new RelativeLayout.LayoutParams(
				GlobalUtils.dipToPixel(getApplicationContext(), 122),
				RelativeLayout.LayoutParams.WRAP_CONTENT);
		params.leftMargin = seekWidth * newProgress / 100
				- newProgress * 32 / 100;
		// The label shows the page for the percentage, rounded up: 20 pages at 33 gives ceil(6.6)
		// = 7, and 0 is shown as page 1.
		int indexOfImage = (int) Math.ceil((double) pic_count * newProgress / 100.0);
		if (indexOfImage == 0) {
			startTextView.setText("" + (indexOfImage + 1));
		} else {
			startTextView.setText("" + indexOfImage);
		}
	}

	@Override
	public void onStartTrackingTouch(SeekBar seekBar) {
		is_hand = true;
	}

	@Override
	public void onStopTrackingTouch(SeekBar seekBar) {
		int progress = seekBar.getProgress();
		RelativeLayout.LayoutParams params = new RelativeLayout.LayoutParams(
				GlobalUtils.dipToPixel(getApplicationContext(), 122),
				RelativeLayout.LayoutParams.WRAP_CONTENT);
		params.leftMargin = seekWidth * progress / 100 - progress * 32 / 100;
		// Turns the final percentage into a 0-based index: 20 pages at 25 gives page 5 and index
		// 4, while 0 gives page 1 and index 0.
		int indexOfImage = (int) Math.ceil((double) pic_count * progress / 100.0);
		if (indexOfImage == 0) {
			startTextView.setText("" + (indexOfImage + 1));
		} else {
			startTextView.setText("" + indexOfImage);
			indexOfImage -= 1;
		}
		switchTo(indexOfImage);
	}

	/**
	 * 拖动SeekBar更换图片
	 */
	public void switchTo(int indexOfImage) {
		// Picks the flipper's direction by comparing the target with the current index; an equal
		// index changes nothing.
		if (indexOfImage > viewFilpper.getCurrentItemIndex()) {
			viewFilpper.setCurrentItemIndex(indexOfImage);
			viewFilpper.moveNext(getImageView());
		}
		if (indexOfImage < viewFilpper.getCurrentItemIndex()) {
			viewFilpper.setCurrentItemIndex(indexOfImage);
			viewFilpper.movePrevious(getImageView());
		}
	}

	@Override
	public void startDrag() {
		// Tells the flipper that a child is being dragged while the page image moves; stopDrag
		// clears the flag.
		viewFilpper.setmChildIsBeingDragged(true);
	}

	@Override
	public void stopDrag() {
		viewFilpper.setmChildIsBeingDragged(false);
	}

	@Override
	protected void onDestroy() {
		// Both image caches are emptied when the viewer is destroyed, so reopening a document
		// loads its pages again.
		imageLoader.clearMemoryCache();
		imageLoader.clearDiskCache();
		super.onDestroy();
	}

	@Override
	protected void onPause() {
		super.onPause();
		// Loading is paused while the activity is paused and resumed in onResume.
		imageLoader.pause();
	}

	@Override
	protected void onResume() {
		super.onResume();
		imageLoader.resume();
	}

	@Override
	public void onConfigurationChanged(Configuration newConfig) {
		super.onConfigurationChanged(newConfig);
		// 检查当前是否是横屏
		if (newConfig.orientation == Configuration.ORIENTATION_LANDSCAPE) {
			doc_converter.setVisibility(View.GONE);
		} else {
			doc_converter.setVisibility(View.VISIBLE);
		}
		// Progress is recomputed the same way as in onCreate: index 4 of 10 pages gives (5/10)*100
		// = 50, with a floor of 1.
		if (viewFilpper.getCurrentItemIndex() > 0) {
			is_hand = false;
			doc_process = (int) ((Float.parseFloat(""
					+ (viewFilpper.getCurrentItemIndex() + 1)) / pic_count) * 100);
			if (doc_process <= 0) {
				doc_process = 1;
			}
			seekBar.setProgress(doc_process);
		}
		// The single page view is rebuilt after the configuration change; after removeAllViews the
		// child count is 0, so the new view goes in at position 0.
		viewFilpper.removeAllViews();
		viewFilpper.addView(getImageView(), viewFilpper.getChildCount());
	}

}
