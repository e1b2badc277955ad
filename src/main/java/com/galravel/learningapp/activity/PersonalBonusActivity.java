/*
 * Shows the signed-in user's points screen: the user's score figures, the level tiers and the
 * reward rules. onCreate takes the user from the application object, looks up the views, then
 * starts three asynchronous GET requests that share one HTTP helper. Each success callback parses
 * the JSON reply and fills its own text views or list, and each failure shows a toast, so the
 * replies may arrive in any order. A touch handler on the pull strip opens or closes the rules
 * panel, depending on how far the finger moved up between pressing down and lifting.
 */
package com.galravel.learningapp.activity;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.content.res.Configuration;
import android.graphics.Typeface;
import android.os.Bundle;
import android.os.Handler;
import android.view.MotionEvent;
import android.view.View;
import android.view.Window;
import android.view.animation.AnimationUtils;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ScrollView;
import android.widget.TextView;

import com.ab.http.AbHttpUtil;
import com.ab.http.AbRequestParams;
import com.ab.http.AbStringHttpResponseListener;
import com.ab.util.AbToastUtil;
import com.galravel.learningapp.R;
import com.galravel.learningapp.activity.shop.BonusDetailsActivity;
import com.galravel.learningapp.activity.shop.ShopIndexActivity;
import com.galravel.learningapp.adapter.integral.IntegralAdapter;
import com.galravel.learningapp.adapter.integral.IntegralRankAdapter;
import com.galravel.learningapp.bean.Integral.Integral;
import com.galravel.learningapp.bean.Integral.IntegralLev;
import com.galravel.learningapp.bean.Integral.IntegralLevs;
import com.galravel.learningapp.bean.Integral.Integrals;
import com.galravel.learningapp.bean.shop.UserScore;
import com.galravel.learningapp.bean.usesr.User;
import com.galravel.learningapp.global.GlobalApplication;
import com.galravel.learningapp.support.utils.GsonUtils;
import com.galravel.learningapp.support.utils.NumberHelper;
import com.galravel.learningapp.view.ListViewForScrollView;
import com.galravel.tools.OnSucessParamTool;
import com.galravel.tools.StringHelper;

import java.util.List;

/**
 * The activity itself is the click listener for the back, shop and details views, and the touch
 * listener for the pull strip.
 */
public class PersonalBonusActivity extends Activity implements View.OnClickListener,View.OnTouchListener{
	private User userBean 				= new User();
	/**
	 * Stays empty when the application holds no user, and is then sent to the score request as it
	 * is.
	 */
	private String user_id				= "";
	/**
	 * Created by whichever request method runs first, then reused by the other two.
	 */
	private AbHttpUtil mAbHttpUtil 		= null;
	
	private ImageView goback_bonus;		//返回按钮
												
	private LinearLayout goto_shop;		//进入积分商城
	
	private UserScore userScore;		//返回的结果
	
	private Integrals integrals;			//返回的结果
	private List<Integral> rules_list ;	//规则集合
	
	private IntegralAdapter integralAdapter;//规则适配器
	
	private IntegralLevs integralLevs;	//返回的结果
	private List<IntegralLev> integralLevsList ;	//等级划分
	
	private IntegralRankAdapter integralRankAdapter;	//等级适配器

	private TextView bonus_details;		//奖值详情

	private TextView bonus_last_score;	//可用积分
	
	private TextView bonus_total_score;	//总积分
	
	private TextView bonus_reset_score;			//剩余积分
	
	private TextView bonus_user_level; 	//用户等级
	
	private ListViewForScrollView bonus_rules_listview;	//奖值规则
	
	private ListViewForScrollView bonus_rank_listview;	//等级划分
	
	/**
	 * Upward drag, in touch pixels, needed between ACTION_DOWN and ACTION_UP to open the rules
	 * panel.
	 */
	private static final float SLIDING_DISTANCE = 100; 
	
	private LinearLayout rule_push;
	
	private LinearLayout rule_index;
	
	private ScrollView  rule_content;
	
	private TextView rule_tip;
	
	/**
	 * Y of the last ACTION_DOWN on the pull strip, read again at ACTION_UP.
	 */
	float  curY = 0; 
	
	private int reset_score; //剩余积分
	
	private int last_score; //可用积分
	
	private int total_score; //总积分
	
	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		//取消标题栏
		this.requestWindowFeature(Window.FEATURE_NO_TITLE);
		// requestWindowFeature must run before setContentView, or Android throws once content is
		// set.
		setContentView(R.layout.bonus_index);
		
		//获取应用程序共享的数据
		userBean = ((GlobalApplication)getApplication()).getUserBean();
		
		// Guards against a missing user, leaving user_id empty; initView then runs before initData
		// because the request callbacks write into the views it looks up.
		if (null!=userBean){
			user_id = userBean.getId();
		}
		
		//初始化UI
		initView();
		//初始化数据
		initData();
	}
	@Override
    protected void attachBaseContext(Context newBase) {
        super.attachBaseContext(newBase);
        // The override has to be applied here, before any resources are read, for it to take
        // effect.
        overrideFontScale(newBase);

    }

    private void overrideFontScale(Context context) {
        if (context == null) {
            return;
        }
        // Works on a copy so the context's own Configuration is left as it was; fontScale 1 makes
        // text here ignore the system font-size setting.
        Configuration configuration = new Configuration(context.getResources().getConfiguration());
        configuration.fontScale = 1;
        applyOverrideConfiguration(configuration);
    }
	@Override
	protected void onResume(){
		super.onResume();
		
		
	}
	
	
	
	/**
	 * 初始化UI 数据初始化
	 * @Title: initView 
	 * @return void
	 */
	private void initView(){
		
		goback_bonus = (ImageView)findViewById(R.id.goback_bonus);
		
		goback_bonus.setOnClickListener(this);
		
		goto_shop = (LinearLayout)findViewById(R.id.goto_shop);
		
		goto_shop.setOnClickListener(this);
		
		rule_push = (LinearLayout)findViewById(R.id.rule_push);
		
		rule_push.setOnTouchListener(this);
		
		bonus_details = (TextView)findViewById(R.id.bonus_details);
		
		bonus_details.setOnClickListener(this);
		
		bonus_last_score = (TextView)findViewById(R.id.bonus_last_score);
		
		bonus_total_score = (TextView)findViewById(R.id.bonus_total_score);
		
		bonus_reset_score= (TextView)findViewById(R.id.bonus_reset_score);
		
		bonus_user_level = (TextView)findViewById(R.id.bonus_user_level);
		
		//规则内容区域
		rule_content = (ScrollView)findViewById(R.id.rule_content);
		//上拉提示
		rule_tip = (TextView)findViewById(R.id.rule_tip);
		//LinearLayout 按钮
		rule_index = (LinearLayout)findViewById(R.id.rule_index);
		
		bonus_rules_listview = (ListViewForScrollView)findViewById(R.id.bonus_rules_listview);
		
		bonus_rank_listview = (ListViewForScrollView)findViewById(R.id.bonus_rank_listview);
		
	}

	/**
	 * 调用异步请求接口
	 * @Title: initData 
	 * @return void
	 */
	private void initData(){
		
		//请求数据
		getUserScore(this,user_id);
		
		//请求等级划分
		getRankScore(this);
		
		//请求奖值规则
		getCalcScore(this);
		
	}

	
	/**
	 * 奖值规则
	 * @Title: getCalcScore 
	 * @param context
	 * @return void
	 */
	private void getCalcScore(final Context context) {
		
		// Lazy creation; the 20000 ms timeout (20 s) is set again on every call.
		if(mAbHttpUtil == null){
            mAbHttpUtil = AbHttpUtil.getInstance(context);
        }
        //设置超时时间
        mAbHttpUtil.setTimeout(20000);
        //请求参数
        AbRequestParams params = new AbRequestParams(); 
		
        //声明异步请求类
        mAbHttpUtil.get("https://app.learning.example:17000/v3/integral/integral_getIntegral", params,new AbStringHttpResponseListener(){
        	
		@Override
			public void onStart() {
			}
			//请求成功
			@Override
			public void onSuccess(int statusCode, String content) {
				// The reply is parsed only when the helper accepts it; otherwise the list keeps no
				// adapter.
				if (OnSucessParamTool.onSucessResult(context, content)) {
					integrals = GsonUtils.fromJson(content, Integrals.class);
					
					if(integrals!=null){
						
						rules_list = integrals.getIntegralList();
						
						//初始化适配器
						initIntegralAdapter(rules_list);
						
					}
				}
			}

			// No retry; the toast shows the error message and the rules list stays empty.
			@Override
			public void onFailure(int statusCode, String content, Throwable error) {
				//提示
				AbToastUtil.showToast(context,error.getMessage());
			}

			@Override
			public void onFinish() {
			
			}
			
		});
	}

	/**
	 * 初始化适配器
	 * @Title: initIntegralAdapter 
	 * @param rules_list
	 * @return void
	 */
	protected void initIntegralAdapter(List<Integral> rules_list) {
		// A null or empty list leaves the list view untouched. A non-empty one builds a new
		// adapter bound to four view ids of the item layout.
		if (rules_list!=null && rules_list.size()>0){
			
			integralAdapter = new IntegralAdapter(this,  R.layout.bonus_rules_item,rules_list,new int[]{R.id.opr_name,R.id.bonus_score,R.id.bonus_period,R.id.bonus_count});
			bonus_rules_listview.setAdapter(integralAdapter);
		}
	}
	
	/**
	 * 等级划分
	 * @Title: getRankScore 
	 * @param context
	 * @return void
	 */
	private void getRankScore(final Context context) {
		
		if(mAbHttpUtil == null){
            mAbHttpUtil = AbHttpUtil.getInstance(context);
        }
        //设置超时时间
        mAbHttpUtil.setTimeout(20000);
        //请求参数
        AbRequestParams params = new AbRequestParams(); 
		
        //声明异步请求类
        mAbHttpUtil.get("https://app.learning.example:17000/v3/integral/integral_getIntegralLevs", params,new AbStringHttpResponseListener(){
        	
		@Override
			public void onStart() {
			}
			//请求成功
			@Override
			public void onSuccess(int statusCode, String content) {
				if (OnSucessParamTool.onSucessResult(context, content)) {
					integralLevs = GsonUtils.fromJson(content, IntegralLevs.class);
					
					// A null parse result leaves the tiers list without an adapter.
					if(integralLevs!=null){
						
						integralLevsList = integralLevs.getIntegralLevList();
						
						//初始化适配器
						initRankAdapter(integralLevsList);
						
					}
				}
			}

			@Override
			public void onFailure(int statusCode, String content, Throwable error) {
				//提示
				AbToastUtil.showToast(context,error.getMessage());
			}

			@Override
			public void onFinish() {
			
			}
			
		});
	}


	protected void initRankAdapter(List<IntegralLev> integralLevsList) {
		// Same rule as initIntegralAdapter: nothing is set for a null or empty list, and each item
		// binds a name and a range view.
		if (integralLevsList!=null && integralLevsList.size()>0){
			
			integralRankAdapter = new IntegralRankAdapter(this,  R.layout.bonus_rank_item,integralLevsList,new int[]{R.id.rank_name,R.id.rank_range});
			bonus_rank_listview.setAdapter(integralRankAdapter);
		}
	}


	/**
	 * 请求用户积分
	 * @Title: getUserScore 
	 * @param context
	 * @param user_id 
	 * @return void
	 */
	private void getUserScore(final Context context, String user_id) {
		
		// Unlike the other two requests, this one sends user_id as a query parameter.
		if(mAbHttpUtil == null){
            mAbHttpUtil = AbHttpUtil.getInstance(context);
        }
        //设置超时时间
        mAbHttpUtil.setTimeout(20000);
        //请求参数
        AbRequestParams params = new AbRequestParams(); 
        
        //参数赋值
        params.put("user_id", user_id);
		
        //声明异步请求类
        mAbHttpUtil.get("https://app.learning.example:17000/v3/shop/shop_userScore", params,new AbStringHttpResponseListener(){
        	
		@Override
			public void onStart() {
			}
			//请求成功
			@Override
			public void onSuccess(int statusCode, String content) {
				if (OnSucessParamTool.onSucessResult(context, content)) {
					//结果处理
					userScore = GsonUtils.fromJson(content, UserScore.class);
					
					if (null!=userScore){
						// All three values are saved in fields as well as shown; the remaining
						// score goes through NumberHelper.getNull first.
						last_score = userScore.getLast_score();
						total_score = userScore.getTotal_score();
						reset_score = NumberHelper.getNull(userScore.getReset_score_());
						//数字字体库
						Typeface m_TextTypeFace = Typeface.createFromAsset(getAssets(),"fonts/CenturyGothic.TTF");
						// Appending "" turns the int into text; setText(int) would instead look up
						// a string resource with that id.
						bonus_last_score.setText(last_score+"");
						bonus_total_score.setText(total_score+"");
						bonus_reset_score.setText(reset_score+"");
						if (null!=userBean){
							// The level comes from the application's user object, not from this
							// reply, and stays unchanged when there is no user.
							bonus_user_level.setText(StringHelper.toTrim(userBean.getUserlev()));
						}
						// The typeface is loaded from assets again on every successful reply.
						bonus_last_score.setTypeface(m_TextTypeFace);
						bonus_total_score.setTypeface(m_TextTypeFace);
						bonus_reset_score.setTypeface(m_TextTypeFace);
					}
					
				}
			}

			@Override
			public void onFailure(int statusCode, String content, Throwable error) {
				//提示
				AbToastUtil.showToast(context,error.getMessage());
			}

			@Override
			public void onFinish() {
			
			}
			
		});
	
		
	
	}

	@Override
	public void onClick(View v) {
		// Only the three views registered in initView reach here; any other id falls through and
		// does nothing.
		switch(v.getId()){
		case R.id.goback_bonus:

			finish();
			
			break;
		case R.id.goto_shop:
			startActivity(new Intent(PersonalBonusActivity.this,ShopIndexActivity.class));
			break;
		case R.id.bonus_details:
			startActivity(new Intent(PersonalBonusActivity.this,BonusDetailsActivity.class));
			break;
		}
		
	}
	@Override
	public boolean onTouch(View v, MotionEvent event) {
		
		// Only the pull strip is registered, yet every event is still consumed below.
		if(v==rule_push) {
			switch (event.getAction()) {
            case MotionEvent.ACTION_UP:
                // Example: down at y=300 and up at y=150 gives -150, which is below -100, so the
                // panel opens. Up at y=250 gives -50, and a drag downward gives a positive value;
                // both close it.
                if (event.getY() - curY < -SLIDING_DISTANCE) {
                	rule_content.setVisibility(View.VISIBLE);
                	//提示信息隐藏
                	rule_tip.setVisibility(View.GONE);
                	rule_index.setAnimation(AnimationUtils.loadAnimation(this,  R.anim.slide_push_up));
                }else {
                	rule_tip.setVisibility(View.VISIBLE);
                	// The panel is hidden 500 ms later rather than at once, so it stays visible
                	// while the slide-down animation plays; the Handler posts to the UI thread's
                	// looper.
                	rule_index.setAnimation(AnimationUtils.loadAnimation(this,  R.anim.slide_pull_down));
                	//延时关闭
                	new Handler().postDelayed(new Runnable()
                    {
                        @Override
                        public void run()
                        {
                        	rule_content.setVisibility(View.GONE);
                        }
                    }, 500);
                }
                break;
            // ACTION_MOVE is ignored; only the start and end points are compared.
            case MotionEvent.ACTION_DOWN:
                curY = event.getY();
                break;
			}
		}
		// Returning true consumes ACTION_DOWN, which Android needs before it delivers the matching
		// ACTION_UP to this listener.
		return true;
	}
}
