/*
 * Shows a training class's detail page from values passed in the intent: image, name, start and
 * end time, place and status. It also offers four entries that open the course timetable, study
 * materials, evaluation and a web view screen, each given the class id. onCreate binds the views,
 * then configures the shared ImageLoader and its display options, and only then fills the views,
 * since initData writes into the views and uses those options. onPause and onResume pause and
 * resume the loader's tasks while the screen is hidden.
 */
package com.galravel.learningapp.activity.trainclass;

import android.app.Activity;
import android.content.Intent;
import android.graphics.Bitmap;
import android.os.Bundle;
import android.view.View;
import android.view.Window;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.galravel.learningapp.R;
import com.galravel.learningapp.activity.baike.BaikeWebViewActivity;
import com.galravel.learningapp.global.Constant;
import com.galravel.learningapp.support.utils.NumberHelper;
import com.galravel.tools.DateHelper;
import com.galravel.tools.FibrlinkImageLoaderUtils;
import com.nostra13.universalimageloader.cache.disc.impl.ext.LruDiskCache;
import com.nostra13.universalimageloader.cache.disc.naming.Md5FileNameGenerator;
import com.nostra13.universalimageloader.core.DisplayImageOptions;
import com.nostra13.universalimageloader.core.ImageLoader;
import com.nostra13.universalimageloader.core.ImageLoaderConfiguration;
import com.nostra13.universalimageloader.core.assist.ImageScaleType;
import com.nostra13.universalimageloader.core.assist.QueueProcessingType;
import com.nostra13.universalimageloader.utils.StorageUtils;

import java.io.File;
import java.io.IOException;

public class TrainClassTypeActivity extends Activity implements View.OnClickListener
{
	/**
	 * Set in initImageLoaderConfig and used by onPause and onResume.
	 */
	private ImageLoader imageLoader;
	/**
	 * Display options built in initImageLoaderConfig and used by initData to load the class image.
	 */
	private DisplayImageOptions options;

	private TextView infoBack;						//返回
	private ImageView classImgView;					//培训班ICON
	private TextView titleView;						//培训班名称
	private TextView starttimeView;					//开始时间
	private TextView endtimeView;					//结束时间
	private TextView addrView;						//培训地点
	private TextView statusView;					//培训班状态
	private LinearLayout trainTableLayout;			//培训课程表
	private LinearLayout studyMaterialsLayout;		//学习材料
	private LinearLayout evaluationLayout;			//培训评价
	private LinearLayout trainGuideLayout;			//往期知道
	/**
	 * Forwarded to every screen opened from onClick.
	 */
	private String trainclass_id;					//培训班ID
	private String trainclass_name;					//培训班名称

	@Override
	protected void onCreate(Bundle savedInstanceState)
	{
		super.onCreate(savedInstanceState);
		//隐藏标题栏
		requestWindowFeature(Window.FEATURE_NO_TITLE);
		// Views are bound, then the image loader is configured, then data is filled in; initData
		// would fail on unbound views or null options if this order changed.
		setContentView(R.layout.trainclass_type_index);

		//初始化视图
		initView();
		//初始化图片加载器
		initImageLoaderConfig();
		//初始化数据
		initData();
	}

	/**
	 * 初始化界面数据
	 */
	private void initData()
	{
		//获取传递值
		Intent intent = getIntent();
		// Each extra is read with a default, so a missing key gives an empty string; status
		// defaults to "1", which shows as not started.
		trainclass_id = intent.getExtras().getString("trainclass_id", "");
		trainclass_name = intent.getExtras().getString("trainclass_name","");
		String trainclass_img = intent.getExtras().getString("trainclass_img","");
		String trainclass_starttime = intent.getExtras().getString("trainclass_starttime","");
		String trainclass_endtime = intent.getExtras().getString("trainclass_endtime","");
		String trainclass_status = intent.getExtras().getString("trainclass_status","1");
		String trainclass_addr = intent.getExtras().getString("trainclass_addr","");

		//图片加载操作
		FibrlinkImageLoaderUtils.getImageLoaderUtils(this).loaderImageByImageLoader(trainclass_img,classImgView,options);
		titleView.setText(trainclass_name);
		// Times arrive with seconds and are shown to the minute.
		starttimeView.setText(DateHelper.formatDateString(trainclass_starttime,"yyyy-MM-dd HH:mm:ss","yyyy-MM-dd HH:mm"));
		endtimeView.setText(DateHelper.formatDateString(trainclass_endtime,"yyyy-MM-dd HH:mm:ss","yyyy-MM-dd HH:mm"));
		addrView.setText("培训地点："+trainclass_addr);
		// A value other than 1, 2 or 3 leaves the status view with the text it already had.
		int statusId = NumberHelper.stringToInt(trainclass_status);
		if(statusId==1)
		{
			statusView.setText("未开始");
		}
		else if(statusId==2)
		{
			statusView.setText("培训中");
		}
		else if(statusId==3)
		{
			statusView.setText("已结束");
		}
	}

	/**
	 * 初始化图片加载器配置参数
	 */
	public void initImageLoaderConfig()
	{
		// The loader singleton is configured again each time this screen is created.
		imageLoader = ImageLoader.getInstance();
		File cacheDir = StorageUtils.getOwnCacheDirectory(this, Constant.SHARE_IMAGE_CACHE_PATH);
		// Create global configuration and initialize ImageLoader with this config
		ImageLoaderConfiguration.Builder config = new ImageLoaderConfiguration.Builder(this);
		config.threadPriority(Thread.MIN_PRIORITY);								//加载线程优先级
		config.diskCacheFileNameGenerator(new Md5FileNameGenerator());  		//将保存的时候的URI名称用MD5 加密
		// Disk use is capped at 1 MB and one file, loaded by one minimum-priority thread, with the
		// newest request taken first.
		config.diskCacheSize(1 * 1024 * 1024); 									// 磁盘1M缓存
		config.tasksProcessingOrder(QueueProcessingType.LIFO);  				//后进先出
		config.diskCacheFileCount(1);                            				//缓存的文件数量
		config.threadPoolSize(1); 												//线程池内加载的数量
		try {
			// An LRU disk cache in the app's own cache directory with the same 1 MB and one-file
			// limits; if it cannot be created, the stack trace is printed and the build below goes
			// ahead without it.
			config.diskCache(new LruDiskCache(cacheDir, null, new Md5FileNameGenerator(), 1 * 1024 * 1024, 1));                  	//设置图片缓存路径
		} catch (IOException e) {
			e.printStackTrace();
		}
		ImageLoader.getInstance().init(config.build()); 						//初始化ImageLoader
		// One placeholder drawable covers loading, an empty URI and failure; each load waits 1000
		// ms and decodes as RGB_565, which uses 2 bytes per pixel instead of 4.
		options = new DisplayImageOptions.Builder()
				.showImageOnLoading(R.drawable.trainclass_index_item) 					// 正在加载图片默认显示
				.showImageForEmptyUri(R.drawable.trainclass_index_item)  				// 图片地址为空显示
				.showImageOnFail(R.drawable.trainclass_index_item)       				// 图片地址加载失败显示
				.resetViewBeforeLoading(false)											// 加载前不重置视图
				.delayBeforeLoading(1000)												// 延迟1秒加载
				.cacheInMemory(true)                    								// 加载图片时的缓存在内存
				.cacheOnDisk(true)                      								// 加载图片时的缓存在磁盘
				.considerExifParams(false)              								// 忽略校正图片参数，不需要时可以提高加载速度
				.bitmapConfig(Bitmap.Config.RGB_565)    								// 设置图片解码类型
				.imageScaleType(ImageScaleType.IN_SAMPLE_INT)
				.build();                               								// 构建完成
	}

	/**
	 * 初始化界面内容视图
	 */
	private void initView()
	{
		infoBack = (TextView)findViewById(R.id.trainclass_info_goback);
		// The back text and the four entry layouts all go to the same onClick.
		infoBack.setOnClickListener(this);
		classImgView = (ImageView)findViewById(R.id.trainclass_info_img);       //图片视图
		titleView = (TextView)findViewById(R.id.trainclass_info_title);         //名称视图
		starttimeView = (TextView)findViewById(R.id.trainclass_info_starttime);	//开始时间视图
		endtimeView = (TextView)findViewById(R.id.trainclass_info_endtime);		//结束时间视图
		addrView = (TextView)findViewById(R.id.trainclass_info_addr);			//培训地点视图
		statusView = (TextView)findViewById(R.id.trainclass_info_status);		//培训班状态
		trainTableLayout = (LinearLayout)findViewById(R.id.train_timetable);    //培训课程
		studyMaterialsLayout = (LinearLayout)findViewById(R.id.train_studymaterials);
		evaluationLayout = (LinearLayout)findViewById(R.id.train_evaluation);
		trainGuideLayout = (LinearLayout)findViewById(R.id.train_trainguide);
		trainTableLayout.setOnClickListener(this);
		studyMaterialsLayout.setOnClickListener(this);
		evaluationLayout.setOnClickListener(this);
		trainGuideLayout.setOnClickListener(this);
	}

	/**
	 * 功能描述：视图单击事件
	 * @param v
	 */
	@Override
	public void onClick(View v)
	{
		// One intent is filled in per branch; the back and default cases leave it unused.
		Intent intent = new Intent();
		switch (v.getId())
		{
			case R.id.train_timetable:
				intent.setClass(TrainClassTypeActivity.this,TrainClassTimetableActivity.class);
				// The timetable, materials and evaluation screens all take the id under the key
				// trainclass_id.
				intent.putExtra("trainclass_id",trainclass_id);
				startActivity(intent);
				break;
			case R.id.train_studymaterials:
				intent.setClass(TrainClassTypeActivity.this,TrainClassStudyMaterialsActivity.class);
				intent.putExtra("trainclass_id",trainclass_id);
				startActivity(intent);
				break;
			case R.id.train_evaluation:
				intent.setClass(TrainClassTypeActivity.this,TrainEvaluationActivity.class);
				intent.putExtra("trainclass_id",trainclass_id);
				startActivity(intent);
				break;
			case R.id.train_trainguide:
				intent.setClass(TrainClassTypeActivity.this,BaikeWebViewActivity.class);
				// The web view screen takes the same id under resource_id, together with type 4.
				intent.putExtra("resource_id",trainclass_id);
				intent.putExtra("type",4);
				startActivity(intent);
				break;
			case R.id.trainclass_info_goback:
				TrainClassTypeActivity.this.finish();
				break;
			default:
				break;
		}
	}

	@Override
	protected void onPause()
	{
		super.onPause();
		// Loading pauses while the screen is hidden and resumes in onResume.
		imageLoader.pause();
	}

	@Override
	protected void onResume()
	{
		super.onResume();
		imageLoader.resume();
	}
}
