/*
 * Shows the newest questionnaire available to the signed-in user and lets them start it, open
 * their answer records or go back. onCreate takes the user from the application object, sets up
 * the image loader and binds the views. Every onResume queries the server again, so the screen
 * refreshes each time it returns to the front. The request's onStart hides the start area and
 * bottom bar behind a loading label. onSuccess restores them, then either fills the title, cover,
 * anonymity badge and end time from the parsed Questionnaire or switches to the empty state in
 * NoQuestionnaire. Starting hands the loaded questionnaire to QuestionIntentUtils, which fetches
 * its subjects and opens the answering screen.
 */
package com.galravel.exam.questionnaireactivity;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.content.res.Configuration;
import android.graphics.Bitmap;
import android.os.Bundle;
import android.view.View;
import android.view.Window;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.ab.http.AbHttpUtil;
import com.ab.http.AbRequestParams;
import com.ab.http.AbStringHttpResponseListener;
import com.ab.util.AbToastUtil;
import com.galravel.exam.questionnairebean.Questionnaire;
import com.galravel.learningapp.R;
import com.galravel.learningapp.bean.usesr.User;
import com.galravel.learningapp.global.Constant;
import com.galravel.learningapp.global.GlobalApplication;
import com.galravel.learningapp.support.utils.GlobalUtils;
import com.galravel.learningapp.support.utils.GsonUtils;
import com.galravel.tools.FibrlinkImageLoaderUtils;
import com.galravel.tools.OnSucessParamTool;
import com.galravel.tools.StringHelper;
import com.nostra13.universalimageloader.cache.disc.naming.Md5FileNameGenerator;
import com.nostra13.universalimageloader.core.DisplayImageOptions;
import com.nostra13.universalimageloader.core.ImageLoader;
import com.nostra13.universalimageloader.core.ImageLoaderConfiguration;
import com.nostra13.universalimageloader.core.assist.ImageScaleType;
import com.nostra13.universalimageloader.core.assist.QueueProcessingType;

/**
 * 问卷调查选择界面.
 *
 */
public class QuestionnaireActivity extends Activity implements View.OnClickListener {
	
	private AbHttpUtil httpUtil;
	private Questionnaire questionnaire;
	private DisplayImageOptions options;
	private LinearLayout bottomLine;
	
	private ImageLoader imageLoader;
	private TextView loadingTextView;
	private LinearLayout sur_start;
	private ImageView goback;
	private TextView sur_record;
	private TextView queEndTimeView;
	private TextView queTitleView;
	private TextView staticTxtView;
	private ImageView queImageView;
	private ImageView isanonymous;
	private User userInfo;
	private GlobalApplication appliaction;

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		requestWindowFeature(Window.FEATURE_NO_TITLE);
		appliaction = (GlobalApplication) getApplication();
		// With no user the activity is finished, but the image loader and view setup below still
		// run in this call.
		if(appliaction.getUserBean() != null){
			userInfo = appliaction.getUserBean();
		}else{
			finish();
		}
		initImageLoaderConfig();
		initView();
	}

	/**
	 * 解决 字体随系统设置变大后导致页面布局混乱的问题
	 * @param newBase
	 */
	@Override
	protected void attachBaseContext(Context newBase) {
		super.attachBaseContext(newBase);
		overrideFontScale(newBase);
	}

	/**
	 * Copies the current configuration with fontScale forced to 1 and applies it.
	 * applyOverrideConfiguration must be called before resources are first used, which is why this
	 * runs from attachBaseContext.
	 */
	private void overrideFontScale(Context context) {
		if (context == null) {
			return;
		}

		Configuration configuration = new Configuration(context.getResources().getConfiguration());
		configuration.fontScale = 1; // 1 表示标准字号，除此外的比例都以此为基准
		applyOverrideConfiguration(configuration);
	}
	
	/**
	 * Configures the shared ImageLoader singleton: one low-priority thread, LIFO order, and a 1 MB
	 * disk cache of at most one file named by MD5. The options built here are used for the cover
	 * image.
	 */
	public void initImageLoaderConfig(){
		imageLoader = ImageLoader.getInstance();
		// This configuration tuning is custom. You can tune every option, you
		// may tune some of them,or you can create default configuration by
		// ImageLoaderConfiguration.createDefault(this);
		// method.
		ImageLoaderConfiguration.Builder config = new ImageLoaderConfiguration.Builder(
				this);
		// NORM_PRIORITY (5) minus 4 gives 1, the same as Thread.MIN_PRIORITY.
		config.threadPriority(Thread.NORM_PRIORITY - 4);
		config.diskCacheFileNameGenerator(new Md5FileNameGenerator());
		config.diskCacheSize(1048576); // 1 Mb
		config.tasksProcessingOrder(QueueProcessingType.LIFO);
		config.diskCacheFileCount(1);
		config.threadPoolSize(1);

		
		ImageLoader.getInstance().init(config.build());
		
		// 初始化options
		options = new DisplayImageOptions.Builder()
				// 设置图片下载前的显示的图片
				.showImageOnLoading(R.drawable.survey_default_none)
				// 设置图片url为空时显示的图片
				.showImageForEmptyUri(R.drawable.survey_default_none)
				// 设置图片加载失败时显示的图片
				.showImageOnFail(R.drawable.survey_default_none)
				.resetViewBeforeLoading(false)
				// 在开始加载前停顿1000毫秒
				.delayBeforeLoading(1000)
				// 设置下载的图片是否缓存在内存中
				.cacheInMemory(true)
				// 设置下载的图片缓存到sd卡中
				.cacheOnDisk(true)
				.considerExifParams(false)
				// 设置图片的质量，该方法中的参数要根据图片的实际来决定，否则可能造成内存溢出
				.bitmapConfig(Bitmap.Config.RGB_565)
				.imageScaleType(ImageScaleType.IN_SAMPLE_INT).build();

	}
	
	
	private void initView() {
		setContentView(R.layout.survey_latest);
		sur_start=(LinearLayout)findViewById(R.id.sur_start);
		sur_start.setOnClickListener(this);
		goback=(ImageView)findViewById(R.id.goback);
		goback.setOnClickListener(this);
		
		sur_record=(TextView)findViewById(R.id.sur_record);
		sur_record.setOnClickListener(this);
		
		loadingTextView = (TextView)this.findViewById(R.id.survey_lastest_loading);
		
		queTitleView = (TextView)findViewById(R.id.sur_title);
		queImageView = (ImageView)findViewById(R.id.sur_img);        //图片显示      
		queEndTimeView=(TextView)findViewById(R.id.sur_endTime);  //答卷结束时间
		staticTxtView = (TextView)findViewById(R.id.sur_static_txt);  //问卷文字显示，或、没有
		
		bottomLine = (LinearLayout)this.findViewById(R.id.sur_bottom_line);
		isanonymous = (ImageView)this.findViewById(R.id.sur_isanonymous);
		
		// The anonymity badge starts hidden and is shown only when a loaded questionnaire is
		// marked anonymous.
		isanonymous.setVisibility(View.GONE);
		
	}
	
	/**
	 * Sends a GET with only the user id. It runs from every onResume.
	 */
	private void initData(){
		
		if(httpUtil==null){
			httpUtil=AbHttpUtil.getInstance(this);	
		}
		httpUtil.setTimeout(20000);
		AbRequestParams param=new AbRequestParams();
		param.put("userId",userInfo.getId());
	
		String addr = "https://app.learning.example:17000/v3/questionnaire/questionnaire_isHaveNewquestionnaire";
		httpUtil.get(addr,param,new AbStringHttpResponseListener() {
			@Override
			public void onSuccess(int statusCode, String content) {

				// The loading label is hidden and the start area shown before the reply is
				// checked. sur_start stays disabled from onStart unless a questionnaire is parsed
				// below.
				loadingTextView.setVisibility(View.GONE);
				sur_start.setVisibility(View.VISIBLE);
				bottomLine.setVisibility(View.VISIBLE);
				
				if(OnSucessParamTool.onSucessResult(QuestionnaireActivity.this, content)){
					if(!StringHelper.toTrim(content).equals("")){
						questionnaire = GsonUtils.fromJson(content, Questionnaire.class);
						
						if(questionnaire != null){
							// The title gets a fixed height of 67 dp converted to pixels and a top
							// margin of -30 pixels, which shifts it up. NoQuestionnaire collapses
							// the same view to zero height.
							LinearLayout.LayoutParams params = new LinearLayout.LayoutParams(
									LinearLayout.LayoutParams.MATCH_PARENT, 
									GlobalUtils.dipToPixel(QuestionnaireActivity.this, 67));
							params.setMargins(0, -30, 0, 0);
							
							queTitleView.setLayoutParams(params);
							queTitleView.setText(questionnaire.getName());
							sur_start.setEnabled(true);
							//图片展示
							if(!StringHelper.toTrim(questionnaire.getImg()).equals("")){
								String imgUrl=questionnaire.getImg();
								FibrlinkImageLoaderUtils.getImageLoaderUtils(QuestionnaireActivity.this)
								.loaderImageByImageLoader(imgUrl, queImageView, options);
									
							}
							if(StringHelper.toTrim(questionnaire.getIsanonymous()).equals("1")){
								isanonymous.setVisibility(View.VISIBLE);
							}
							
							
							// A non-blank end time is shown with 结束 appended. A blank one clears
							// the label.
							if(!StringHelper.toTrim(questionnaire.getEnd_time()).equals("")){
								queEndTimeView.setText(questionnaire.getEnd_time()
										+"结束");
							}else{
								queEndTimeView.setText("");
							}
							
							staticTxtView.setText(Constant.HAS_QUESTIONNAIRE);
							staticTxtView.setTextColor(getResources().getColor(R.color.salmon));
						}else{
							NoQuestionnaire();
						}
					}else{
						NoQuestionnaire();
					}
				}
			}

			@Override
			public void onStart() {
				loadingTextView.setVisibility(View.VISIBLE);
				loadingTextView.setText("正在努力加载中，请稍后");
				bottomLine.setVisibility(View.GONE);
				sur_start.setEnabled(false);
				sur_start.setVisibility(View.GONE);
			}

			@Override
			public void onFinish() {
			}
			
			@Override
			public void onFailure(int statusCode, String content, Throwable error) {
				// onFinish does nothing, so after a failure the loading label stays visible and
				// the start area stays hidden until the next resume.
				AbToastUtil.showToast(QuestionnaireActivity.this, error.getMessage());
			}
		});
	}
	
	/**
	 * This is the empty state, used when the reply is blank or does not parse into a
	 * Questionnaire. It collapses the title to 0 height, disables start, shows the default cover,
	 * uses gray text and hides the badge.
	 */
	public void NoQuestionnaire(){
		queTitleView.setLayoutParams(new LinearLayout.LayoutParams(
				LinearLayout.LayoutParams.MATCH_PARENT, 
				GlobalUtils.dipToPixel(QuestionnaireActivity.this, 0)));
		sur_start.setEnabled(false);
		queImageView.setImageResource(R.drawable.survey_default_cover);
		
		queEndTimeView.setText("");
		staticTxtView.setText(Constant.NO_QUESTIONNAIRE);
		staticTxtView.setTextColor(getResources().getColor(R.color.gray));
		isanonymous.setVisibility(View.GONE);
	}

	@Override
	public void onClick(View view) {
		switch (view.getId()) {
		case R.id.goback:
			finish();
			break;
		// sur_start is enabled only after a questionnaire has parsed, so questionnaire is set
		// here. Flag "0" and isRecod "1" leave this screen open behind the answering screen.
		case R.id.sur_start:
			// 跳转页面共用的方法
			QuestionIntentUtils.getQuestionIntentUtils()
			.initData(this, "0", userInfo, questionnaire.getId(), questionnaire.getName(), "1");
			
			break;
		case R.id.sur_record:
			// Opens the list of the user's questionnaire records.
			startActivity(new Intent(this, QuestionnaireRecordActivity.class));
			break;
		default:
			break;
		}
	}
	
	@Override
	protected void onResume() {
		// The data is reloaded on every resume, and image loading is restarted after the pause in
		// onPause.
		initData();
		imageLoader.resume();
		super.onResume();
	}

	@Override
	protected void onPause() {
		// Image loading tasks are held while the screen is in the background.
		imageLoader.pause();
		super.onPause();
	}

	@Override
	protected void onDestroy() {
		super.onDestroy();
	}
}
