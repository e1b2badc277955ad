/*
 * Shows a document as a sequence of page images, one page at a time, inside a flipper that the
 * user moves through with horizontal flings or a seek bar. onCreate must run initConfig, initData
 * and initView in that order, because initView reads the page count and image bean that initData
 * builds. After that, onCreate restores the starting page and adds the first page view. Every page
 * view comes from getImageView, which builds the image address from the flipper's current index,
 * so each navigation path sets the index before asking for a view. Reaching the last page posts a
 * completion request whose success triggers saveDocPlayRecord, and closing or backing out saves
 * the current page and sends an RxBus event before finishing.
 */
package com.galravel.learningapp.activity.trainclass.util;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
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
import com.galravel.learningapp.activity.DocDetailActivity;
import com.galravel.learningapp.activity.mypage.bean.PhoneCodeMsg;
import com.galravel.learningapp.bean.Lesson;
import com.galravel.learningapp.bean.doc.DocImageBean;
import com.galravel.learningapp.global.Constant;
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
import com.galravel.tools.rxbus.Entity;
import com.galravel.tools.rxbus.RxBus;
import com.nostra13.universalimageloader.cache.disc.naming.Md5FileNameGenerator;
import com.nostra13.universalimageloader.core.DisplayImageOptions;
import com.nostra13.universalimageloader.core.ImageLoader;
import com.nostra13.universalimageloader.core.ImageLoaderConfiguration;
import com.nostra13.universalimageloader.core.assist.ImageScaleType;
import com.nostra13.universalimageloader.core.assist.QueueProcessingType;

import java.util.List;

public class TrainClassDocImageActivity extends Activity implements
		FilpperCallback, View.OnTouchListener, View.OnClickListener,
		SeekBar.OnSeekBarChangeListener, GestureDetector.OnGestureListener,
		MatrixImageView.OnMovingListener {
	/**
	 * Progress percentage set by code on page changes; while is_hand is false, onProgressChanged
	 * forces the seek bar back to this value.
	 */
	private int doc_process;
	private ImageView btnClose;
	private Button btnContent;
	private RelativeLayout buttomLayout;
	private RelativeLayout topLayout;
	private DocCustomViewFilpper viewFilpper;
	private RelativeLayout topSizeLayout;
	private int mWidth;// 屏幕宽度
	private SeekBar seekBar;// 进度条
	private TextView seekNumTxt;
	/**
	 * Screen width minus 100 dp, computed in initConfig.
	 */
	private int seekWidth;
	DocImageBean imageBean;
	private AbHttpUtil mAbHttpUtil = null;
	private Context mContext;
	public static List<Lesson> lessonList;
	private String lesson_name;
	private Button doc_converter;
	private Button doc_menu_view;
	private String trainclassId="";
	private String learnId="";
	/**
	 * Zero-based page to resume at, read from the "num" extra; onCreate jumps there when it is
	 * above zero.
	 */
	private double num=0.0;
	/**
	 * Total number of pages, from the "count" extra truncated to an int; all percentage and
	 * page-label math scales by it.
	 */
	private int pic_count;
	/**
	 * True once the user starts dragging the seek bar; while true, onProgressChanged keeps the
	 * bar's own value instead of doc_process. Only flings, onCreate and orientation changes set it
	 * back to false.
	 */
	private boolean is_hand=false;
	private String lessonId="";
	private ProgressBar docProgressBar;
	private TextView startTextView;
	/**
	 * Minimum horizontal travel in pixels and speed in pixels per second for onFling to turn a
	 * page.
	 */
	private static final int FlingMinDistance = 100;
	private static final int FlingMinVelocity = 200;
	private DisplayImageOptions options;
	private ImageLoader imageLoader;
	private String imgurl;
	private AnimateFirstDisplayListener animateFirstDisplayListener;
	private DisplayMetrics dm;
	/**
	 * Whether the top and bottom toolbars are shown; toggled by taps and cleared by flings.
	 */
	private boolean toolFlag = false;
	private boolean sizeFlag = false;

	private GestureDetector gestureDetector;
	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		getWindow().setFlags(WindowManager.LayoutParams.FLAG_FULLSCREEN,
				WindowManager.LayoutParams.FLAG_FULLSCREEN);
		// Requesting the no-title feature has to happen before setContentView, or Android throws.
		requestWindowFeature(Window.FEATURE_NO_TITLE);
		setContentView(R.layout.trainclassdoc_pdf_ppt);
		mContext=this;
		
		initConfig();
		initData();
		initView();
		// Resume position: with num 3 and 10 pages the flipper goes to index 3 and the bar to
		// (3+1)/10*100 = 40 percent; is_hand is cleared so onProgressChanged keeps that value.
		if(num >0){
			is_hand = false;
			viewFilpper.setCurrentItemIndex(NumberHelper.stringToInt(new Double(num).intValue()+""));
			doc_process = (int) ((float) (viewFilpper.getCurrentItemIndex() + 1) / pic_count * 100);
			seekBar.setProgress(doc_process);
		}
		// The first page view is added only after the index is set, because getImageView builds
		// its image address from the current index.
		viewFilpper.addView(getImageView(), 0);
	}

	/**
	 * The shared loader is paused in onPause and resumed here, so page loading is held while the
	 * activity is in the background.
	 */
	@Override
	protected void onResume() {
		imageLoader.resume();
		super.onResume();
	}

	@Override
	protected void onPause() {
		imageLoader.pause();
		super.onPause();
	}

	public void initConfig() {
		imageLoader = ImageLoader.getInstance();
		// 初始化ImageLoader

		ImageLoaderConfiguration.Builder config = new ImageLoaderConfiguration.Builder(
				this);
		// Two low-priority loader threads, with LIFO order so the page the user turned to most
		// recently loads before older requests.
		config.threadPriority(2);
		config.diskCacheFileNameGenerator(new Md5FileNameGenerator());
		config.diskCacheSize(5 * 1024 * 1024); // 5 MiB
		config.tasksProcessingOrder(QueueProcessingType.LIFO);
		// The disk cache keeps at most five files within 5 MiB.
		config.diskCacheFileCount(5);
		config.threadPoolSize(2);

		// Initialize ImageLoader with configuration.
		ImageLoader.getInstance().init(config.build());

		// 初始化DisplayImageOptions
		options = new DisplayImageOptions.Builder().resetViewBeforeLoading(false)
				.delayBeforeLoading(1000).cacheInMemory(true)
				.cacheOnDisk(true)
				.considerExifParams(false)
				.bitmapConfig(Bitmap.Config.RGB_565)
				.imageScaleType(ImageScaleType.NONE)
				.build();

		animateFirstDisplayListener = new AnimateFirstDisplayListener();

		dm = new DisplayMetrics();
		getWindowManager().getDefaultDisplay().getMetrics(dm);
		mWidth = dm.widthPixels;
		// Width the seek bar area spans: full screen width less 100 dp.
		seekWidth = mWidth - GlobalUtils.dipToPixel(getApplicationContext(), 100);
		mAbHttpUtil = AbHttpUtil.getInstance(this);
		mAbHttpUtil.setTimeout(10000);
		docProgressBar=new ProgressBar(this,null,android.R.attr.progressBarStyle);
		// The bar is only shown through animateFirstDisplayListener.
		docProgressBar.setVisibility(View.GONE);
		// One detector serves both the flipper's own touches and each MatrixImageView, with this
		// activity as the gesture listener.
		gestureDetector= new GestureDetector(this);
		animateFirstDisplayListener.setProgressBar(docProgressBar);

	}

	/**
	 * 功能：加载图片
	 */
	public View getImageView() {

		// Each call inflates a fresh page view and gives the shared display listener this page's
		// loading label.
		View view = LayoutInflater.from(this).inflate(R.layout.doc_image_item,
				null);
		MatrixImageView matrixImageView = (MatrixImageView) view
				.findViewById(R.id.doc_maatrix_image_view);
		TextView image_loading= (TextView)view.findViewById(R.id.doc_image_loading_status);
		animateFirstDisplayListener.setLoadingView(image_loading);
		matrixImageView.setmGestureDetector(gestureDetector);
		matrixImageView.setOnMovingListener(this);
		// The index is stored in Constant.doc_index, which saveDocPlayRecord later sends as a
		// one-based position. The image name comes from the same index: index 3 loads kng_3.jpg
		// under the imgurl path on the media host. The options wait 1 s before loading and decode
		// as RGB_565, two bytes per pixel instead of four.
		Constant.doc_index=viewFilpper.getCurrentItemIndex();
		// 显示图片的配置
			FibrlinkImageLoaderUtils.getImageLoaderUtils(this).loaderImageOfDOCImage(
					"http://media.learning.example:19833" + imgurl +"kng_"
							+ viewFilpper.getCurrentItemIndex() + ".jpg",
									matrixImageView, options, animateFirstDisplayListener);
			
		return view;
	}

	/**
	 * 功能：初始化各种View
	 */
	public void initView() {

		startTextView = (TextView) this.findViewById(R.id.pdf_page_start_id);
			btnContent = (Button) findViewById(R.id.doc_content_btn);
		btnClose = (ImageView) findViewById(R.id.doc_close_btn);
		seekBar = (SeekBar) findViewById(R.id.doc_buttom_seekbar);
		doc_converter =(Button) findViewById(R.id.doc_converter_btn);
		// The rotate button shows only in portrait; clicking it switches to landscape and hides
		// it.
		if (getRequestedOrientation() ==ActivityInfo.SCREEN_ORIENTATION_LANDSCAPE){
			doc_converter.setVisibility(View.GONE);
		}else{
			doc_converter.setVisibility(View.VISIBLE);
		}
		// A non-empty "menu_view" extra shows the menu button and shrinks the rotate button to a
		// 37 dp square with an 8 dp right gap beside it.
		String doc_menu_set =StringHelper.toTrim(getIntent().getStringExtra("menu_view"));
		if(!doc_menu_set.equals("")){
			LinearLayout.LayoutParams params =new LinearLayout.LayoutParams(GlobalUtils.dipToPixel(this, 37),GlobalUtils.dipToPixel(this, 37));
			params.setMargins(0, 0, GlobalUtils.dipToPixel(this, 8), 0);
			doc_converter.setLayoutParams(params);
			doc_menu_view = (Button)findViewById(R.id.doc_menu_view);
			doc_menu_view.setVisibility(View.VISIBLE);
			doc_menu_view.setOnClickListener(this);
			
		}
		
		btnContent.setOnClickListener(this);
		btnClose.setOnClickListener(this);
		doc_converter.setOnClickListener(this);
		seekBar.setOnSeekBarChangeListener(this);
		buttomLayout = (RelativeLayout) findViewById(R.id.document_tool_bottom);
		topLayout = (RelativeLayout) findViewById(R.id.document_tool_top);
		RelativeLayout.LayoutParams params1 = new RelativeLayout.LayoutParams(
				GlobalUtils.dipToPixel(getApplicationContext(), 122),
				RelativeLayout.LayoutParams.WRAP_CONTENT);
		params1.leftMargin = (0) * seekWidth;
		viewFilpper = (DocCustomViewFilpper) findViewById(R.id.document_pdf_ppt);
		viewFilpper.setOnTouchListener(this);
		TextView pdf_page_id = (TextView)findViewById(R.id.pdf_page_id);
		// Null-checked before showing pic_count as the total page count.
		if(pdf_page_id!=null){
			pdf_page_id.setText(pic_count+"");
		}
		// The flipper stores the last valid index, not the count: 10 pages give 9, and onFling
		// refuses to go past it.
		viewFilpper.setTotalItemCounts(imageBean.getImageCount() - 1);
		viewFilpper.setCallback(this);

	}

	/**
	 * 功能：初始化数据
	 */
	public void initData() {
		trainclassId = getIntent().getStringExtra("trainclassId");
		learnId = getIntent().getStringExtra("learnId");
		lessonId = getIntent().getStringExtra("lessonId");
		// num and count arrive as doubles; count defaults to 1, so a missing extra is treated as a
		// one-page document.
		num = getIntent().getDoubleExtra("num", 0);
		lesson_name = getIntent().getStringExtra("name");
		imgurl=getIntent().getStringExtra("imgurl");
		// 文档的来源
		String urlPath = "";
		double count=getIntent().getDoubleExtra("count", 1);
		pic_count = new Double(count).intValue();
		// An existing folder named by lessonId under the download root gives a file URI in
		// urlPath. Otherwise an unzip is tried, and the URI is set only if kng_0.jpg then exists.
		// Errors are printed and leave urlPath empty.
		String docPath = Storage.getSaveRoot(this) + CommonData.DOWNLOAD_DOC_PATH;
		try {
	    	if(FileUtils.isFileExist(docPath+lessonId)){
					urlPath = "file://"+docPath+lessonId+"/";
	    	}else{
	    		FileUtils.unZip("",docPath+lessonId+"/");
				if(FileUtils.isFileExist(docPath+lessonId+"/kng_0.jpg")){
						urlPath = "file://"+docPath+lessonId+"/";
				}
	    	}
		} catch (Exception e) {
			e.printStackTrace();
		}
		imageBean = new DocImageBean();
		imageBean.setImageCount(pic_count);
		imageBean.setImageUrl(urlPath);
		// A one-page document, or a resume point equal to the page count, counts as finished at
		// once and reports completion before any view exists.
		if(count==1 || num ==count){
			finshData();
		}
	}

	// 触摸时候
	@Override
	public boolean onTouch(View v, MotionEvent event) {
		// Touches on the flipper go only to the gesture detector, and its result decides whether
		// the flipper consumes the event.
		if (v == viewFilpper) {
			return gestureDetector.onTouchEvent(event);
			
		}
		return super.onTouchEvent(event);
	}

	public void finshData() {

		// Tells the server the lesson was played through. The current page is saved with
		// saveDocPlayRecord only when the response passes OnSucessParamTool and parses to a
		// successful PhoneCodeMsg.
		mAbHttpUtil = AbHttpUtil.getInstance(mContext);
		mAbHttpUtil.setTimeout(10000);

		// 设置参数
		AbRequestParams params = new AbRequestParams();
		params.put("trainclassId", trainclassId);
		params.put("learnId", learnId);
		params.put("lessonId", lessonId);
		mAbHttpUtil.post("https://app.learning.example:17300/scTrainApiV3/classLearn/overLessonPlay", params,
				new AbStringHttpResponseListener() {
					@Override
					public void onSuccess(int statusCode, String content) {
						boolean result = OnSucessParamTool.onSucessResult(TrainClassDocImageActivity.this,
								content);
						if (result) {
							PhoneCodeMsg phoneCodeMsg = GsonUtils.fromJson(content,
									PhoneCodeMsg.class);
							if (phoneCodeMsg.isSuccess()) {
								saveDocPlayRecord();
							}
						}
					}

					@Override
					public void onStart() {
					}

					@Override
					public void onFinish() {
					}

					@Override
					public void onFailure(int statusCode, String content,
							Throwable error) {
						AbToastUtil.showToast(mContext, error.getMessage());
					}

				});
	}

	@Override
	public void onClick(View v) {
		Intent intent = new Intent();

		switch (v.getId()) {
		// Same toolbar toggle as onSingleTapUp; hiding also resets sizeFlag.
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

		case R.id.doc_close_btn:
			// In landscape the close button only returns to portrait and restores the rotate
			// button; the activity stays open.
			if (getRequestedOrientation() ==ActivityInfo.SCREEN_ORIENTATION_LANDSCAPE){
				setRequestedOrientation(ActivityInfo.SCREEN_ORIENTATION_PORTRAIT);
				doc_converter.setVisibility(View.VISIBLE);
				return;
			}
			// Save the page, notify subscribers through RxBus with code 20024, then close.
			saveDocPlayRecord();
			 Entity entity =new Entity(); 
	    	   entity.setMsg("nihao");
	    	   RxBus.get().send(20024,entity);  
			finish();
			break;
		case R.id.doc_content_btn:
			  // The discussion screen needs the network, so without it only a toast is shown.
			  if (!NetUtils.isNetworkAvailable(this)) {
					AbToastUtil.showToast(this, "无法连接到网络");
					return;
				}
			  Intent doc_bbs_intent= new Intent(this, TrainClassBbsActivity.class);
				doc_bbs_intent.putExtra("learnId", learnId);
				doc_bbs_intent.putExtra("trainclassId", trainclassId);
				doc_bbs_intent.putExtra("name", lesson_name);
				startActivity(doc_bbs_intent);
			break;
		case R.id.doc_converter_btn:
			if (getRequestedOrientation() !=ActivityInfo.SCREEN_ORIENTATION_LANDSCAPE){
				setRequestedOrientation(ActivityInfo.SCREEN_ORIENTATION_LANDSCAPE);
				doc_converter.setVisibility(View.GONE);
			}
			break;

		// Opens the detail screen for this document, passing learnId as doc_id.
		case R.id.doc_menu_view:
			intent = new Intent();
			String docUid = this.learnId;
			String docName = lesson_name;
			intent.putExtra("doc_id", docUid);
			intent.putExtra("name", docName);
			intent.setClass(this, DocDetailActivity.class);
			startActivity(intent);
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
		switch (keyCode) {
		case KeyEvent.KEYCODE_BACK:
			// Back in landscape returns to portrait and returns false without calling super, so
			// the activity is not finished. In portrait the page is saved and subscribers
			// notified, then super handles back normally.
			if (getRequestedOrientation() ==ActivityInfo.SCREEN_ORIENTATION_LANDSCAPE){
				setRequestedOrientation(ActivityInfo.SCREEN_ORIENTATION_PORTRAIT);
				doc_converter.setVisibility(View.VISIBLE);
				return false;
				
			}
			saveDocPlayRecord();
			Entity entity =new Entity(); 
	    	   entity.setMsg("nihao");
	    	   RxBus.get().send(20024,entity);  
			break;

		default:
			break;
		}
		return super.onKeyDown(keyCode, event);
	}

	/**
	 * 进度变化时更新当前页码
	 */
	@Override
	public void onProgressChanged(SeekBar seekBar, int progress,
			boolean fromUser) {
		// Unless the user is dragging, the value is forced back to doc_process, which undoes any
		// other change made while is_hand is false.
		progress = seekBar.getProgress();
		if(!is_hand){
			progress = doc_process;
			seekBar.setProgress(progress);
		}
		// Page label is ceil(pic_count * progress / 100), shown as at least 1: with 10 pages, 35
		// percent gives ceil(3.5) = 4, and 0 percent gives 0, shown as 1.
		int StartPageNumber =(int) Math.ceil(((double) pic_count * progress)/100.0);
		if(StartPageNumber==0){
			startTextView.setText((StartPageNumber+1)+"");
		}else{
			startTextView.setText(StartPageNumber+"");
		}

	}

	@Override
	public void onStartTrackingTouch(SeekBar seekBar) {
		// Marks the drag as the user's so onProgressChanged stops overriding it.
		is_hand = true;
	}

	// 拖拽结束
	@Override
	public void onStopTrackingTouch(SeekBar seekBar) {
		// 拖拽后位置总进度
		int allProgress = seekBar.getProgress();
		// 进度条的RelativeLayout位置和大小
		RelativeLayout.LayoutParams param = new RelativeLayout.LayoutParams(
				GlobalUtils.dipToPixel(getApplicationContext(), 122),
				RelativeLayout.LayoutParams.WRAP_CONTENT);
		param.leftMargin = allProgress * (seekWidth) / 100 - allProgress * 32
				/ 100;
		
		// 已经走到分页的单位
		int position =(int) Math.ceil(((double) pic_count * allProgress)/100.0);
		// Same rounding as onProgressChanged, then converted to a zero-based index: 35 percent of
		// 10 pages shows 4 and goes to index 3, while 0 percent stays at index 0.
		if(position==0){
			startTextView.setText((position+1)+"");
		}else{
			startTextView.setText(position+"");
			position -=1;
		}
		
		// The last page, or a full bar, reports completion: 95 percent of 10 pages rounds up to
		// page 10, index 9, so 9+1 equals pic_count.
		if((position+1)==pic_count || allProgress==100){
			finshData();
		}
		switchTo(position);

	}

	// 切换到指定页
	public void switchTo(int position) {
		// The index is set before getImageView so the new view loads the target page. The
		// direction picks the flipper move, and an equal index does nothing.
		if (position > viewFilpper.getCurrentItemIndex()) {
			// 当前视图保存为 目标视图
			viewFilpper.setCurrentItemIndex(position);
			viewFilpper.moveNext(getImageView());
		}
		if (position < viewFilpper.getCurrentItemIndex()) {
			viewFilpper.setCurrentItemIndex(position);
			viewFilpper.movePrevious(getImageView());
		}
	}

	@Override
	public boolean onDown(MotionEvent arg0) {
		// Returning true claims the down event, which onTouch passes back to the flipper, so the
		// rest of the gesture, including flings and taps, keeps reaching the detector.
		return true;
	}

	@Override
	public boolean onFling(MotionEvent e1, MotionEvent e2, float velocityX,
			float velocityY) {
		// Flings turn pages only while Constant.filpping is set, and each such fling hides the
		// toolbars.
		if(Constant.filpping){
			toolFlag=false;
			sizeFlag=false;
			buttomLayout.setVisibility(View.GONE);
			topLayout.setVisibility(View.GONE);
			// A leftward swipe of over 100 px at over 200 px/s goes to the next page unless the
			// index is already the last one.
			if (e1.getX() - e2.getX() >FlingMinDistance
					&& Math.abs(velocityX) > FlingMinVelocity) {
				// 向左侧滑动，next
				if (viewFilpper.getCurrentItemIndex() >= viewFilpper
						.getTotalItemCounts()) {
					Toast.makeText(this, "没有下一页了", Toast.LENGTH_SHORT).show();
				} else {
					viewFilpper.setCurrentItemIndex(viewFilpper
							.getCurrentItemIndex() + 1);
					is_hand = false;
					// Progress is the one-based page over the count, truncated: page 3 of 7 gives
					// 42, and page 10 of 10 gives 100, which reports completion.
					int localProgress =viewFilpper.getCurrentItemIndex() + 1;
					int progress =(int) (((float)localProgress / pic_count )* 100);
					if(progress ==100){
						finshData();
					}
					startTextView.setText(localProgress+"");
					doc_process = progress;
					seekBar.setProgress(progress);
					viewFilpper.moveNext(getImageView());
				}
			} else if (e2.getX() - e1.getX() >FlingMinDistance
					&& Math.abs(velocityX) > FlingMinVelocity) {
				// 向右侧滑动，pre
				if (viewFilpper.getCurrentItemIndex() <= 0) {
					Toast.makeText(this, "没有上一页了", Toast.LENGTH_SHORT).show();
				} else {
					viewFilpper.setCurrentItemIndex(viewFilpper
							.getCurrentItemIndex() - 1);
					is_hand = false;
					int localProgress = viewFilpper.getCurrentItemIndex() + 1;
					startTextView.setText(localProgress+"");
					int progress =0;
					// Landing on the first page of a multi-page document sets progress to exactly
					// 0; otherwise the same truncated ratio is used, e.g. page 2 of 4 gives 50.
					if(localProgress==1 && localProgress !=pic_count){
						doc_process = 0;
						seekBar.setProgress(0);
						viewFilpper.movePrevious(getImageView());
					}else {
						progress =(int) (((float)localProgress / (float)pic_count )*100);
						doc_process = progress;
						seekBar.setProgress(progress);
						viewFilpper.movePrevious(getImageView());
					}
					 
				}
			}
		}
		
		return !Constant.filpping;
	}

	@Override
	public void onLongPress(MotionEvent arg0) {
	}

	@Override
	public boolean onScroll(MotionEvent arg0, MotionEvent arg1, float arg2,
			float arg3) {
		return false;
	}

	@Override
	public void onShowPress(MotionEvent arg0) {
	}

	@Override
	public boolean onSingleTapUp(MotionEvent arg0) {
		// A tap toggles both toolbars; hiding them also resets sizeFlag.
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

	 /**
	  * While the zoomable page image is being moved, the flipper is told a child is dragging;
	  * stopDrag clears it.
	  */
	 @Override public void startDrag() {
	 viewFilpper.setmChildIsBeingDragged(true); }
	 
	 @Override public void stopDrag() {
		 viewFilpper.setmChildIsBeingDragged(false); }

	@Override
	public void onConfigurationChanged(Configuration newConfig) {
		super.onConfigurationChanged(newConfig);
		// Rotate button visibility follows the new orientation.
		if(newConfig.orientation==Configuration.ORIENTATION_LANDSCAPE){
			doc_converter.setVisibility(View.GONE);
		}else{
			doc_converter.setVisibility(View.VISIBLE);
		}
		// Progress is recomputed with the onCreate formula only past the first page. Then the
		// flipper is emptied and given a freshly built view for the current index.
		if(viewFilpper.getCurrentItemIndex() >0){
			is_hand = false;
			doc_process = (int) ((float) (viewFilpper.getCurrentItemIndex() + 1) / pic_count * 100);
			seekBar.setProgress(doc_process);
		}
		viewFilpper.removeAllViews();
		viewFilpper.addView(getImageView(), viewFilpper.getChildCount());

	}
	
	/**
	 * Sends the page last built by getImageView as a one-based position: index 4 is sent as 5.
	 * Success is ignored and failure shows the error message.
	 */
	private void saveDocPlayRecord(){
		mAbHttpUtil = AbHttpUtil.getInstance(mContext);
		mAbHttpUtil.setTimeout(10000);

		// 设置参数
		AbRequestParams params = new AbRequestParams();
		params.put("trainclassId", trainclassId);
		params.put("learnId", learnId);
		params.put("lessonId", lessonId);
		params.put("position", Constant.doc_index+1);
		mAbHttpUtil.post("https://app.learning.example:17300/scTrainApiV3/classLearn/saveLearnRecord", params,
				new AbStringHttpResponseListener() {
					@Override
					public void onSuccess(int statusCode, String content) {
					}

					@Override
					public void onStart() {
					}

					@Override
					public void onFinish() {
					}

					@Override
					public void onFailure(int statusCode, String content,
							Throwable error) {
						AbToastUtil.showToast(mContext, error.getMessage());
					}

				});
	}
	/**
	 * Required by FilpperCallback; no action here.
	 */
	@Override
	public void subjectChange(int which) {
		
	}
}
