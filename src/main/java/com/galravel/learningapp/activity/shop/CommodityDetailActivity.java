/*
 * Shows one shop item and lets the user choose a quantity and start an exchange. initData reads
 * the commodity id from the launching Intent and fetches the item. Only after the item is parsed
 * and displayed does getUserScore fetch the user's scores, so its callback can read commodity
 * fields. The score callback decides whether the exchange button is offered. onClick keeps the
 * quantity between 1 and 10 and shows the cost as quantity times the unit rewards. On exchange,
 * initJudgement compares that cost with last_score and opens either a judgement screen or the
 * exchange screen.
 */
package com.galravel.learningapp.activity.shop;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.content.res.Configuration;
import android.os.Bundle;
import android.view.View;
import android.view.Window;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;
import android.widget.Toast;

import com.ab.http.AbHttpUtil;
import com.ab.http.AbRequestParams;
import com.ab.http.AbStringHttpResponseListener;
import com.ab.util.AbToastUtil;
import com.galravel.learningapp.R;
import com.galravel.learningapp.bean.shop.Commodity;
import com.galravel.learningapp.bean.shop.UserScore;
import com.galravel.learningapp.bean.usesr.User;
import com.galravel.learningapp.global.GlobalApplication;
import com.galravel.learningapp.support.utils.GsonUtils;
import com.galravel.learningapp.support.utils.NumberHelper;
import com.galravel.tools.FibrlinkImageLoaderUtils;
import com.galravel.tools.OnSucessParamTool;
import com.galravel.tools.StringHelper;

public class CommodityDetailActivity extends Activity implements View.OnClickListener{
	private ImageView shopgoback;
	private TextView commodity_special_title;
	private ImageView commodity_detail_img;
	private TextView commodity_detail_name;
	private TextView commodity_detail_descr;
	private TextView commodity_detail_nouse;
	private TextView commodity_detail_nums;
	private TextView commodity_detail_rewards; //积分
	private Button rewards_add; //加号
	private Button rewards_reduce; // 减号
	private Button commodity_exchange; //兑换按钮
	
	private String user_id = ""; // 用户id
	private String id = "";  // 商品id
	private Commodity commodity;
	/**
	 * Used in getUserScore against the item's level threshold to decide whether exclusive items
	 * can be exchanged. It stays 0 until the score request succeeds.
	 */
	private int total_score; //用户总积分
	/**
	 * Compared with the displayed cost in initJudgement. It stays 0 until the score request
	 * succeeds, so before then any positive cost counts as insufficient.
	 */
	private int last_score;  //用户剩余积分
	private AbHttpUtil mAbHttpUtil;
	private User userBean = new User();
	private UserScore userScore;
	private LinearLayout commodity_special_view;

	private	RelativeLayout btnLayout;
	private	View btn_line;


	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		//去掉标题栏
		requestWindowFeature(Window.FEATURE_NO_TITLE);
		//添加到Activity管理栈
		ActivityCollector.addActivity(this);
		setContentView(R.layout.shop_detail);

		// Views must be bound before initData, because its callbacks write into them.
		initView();
		initData();
	}

	@Override
	protected void attachBaseContext(Context context) {
		super.attachBaseContext(context);
		// Placed here because the override configuration can only be applied before the activity's
		// resources are first read.
		overrideFontScale(context);
	}
	/**
	 * 修改APP内的字体大小
	 * @param context
	 */
	private void overrideFontScale(Context context) {
		if (context == null) {
			return;
		}
		// Copying the current configuration keeps every other setting and pins only fontScale, so
		// layouts ignore the system font-size setting.
		Configuration configuration = new Configuration(context.getResources().getConfiguration());
		configuration.fontScale = 1.0f;
		applyOverrideConfiguration(configuration);
	}

	/**
	 * 初始化布局
	 */
	private void initView(){
		shopgoback = (ImageView)findViewById(R.id.shopgoback);
		commodity_special_view = (LinearLayout)findViewById(R.id.commodity_special_view);
		commodity_special_title = (TextView)findViewById(R.id.commodity_special_title);
		commodity_detail_img = (ImageView)findViewById(R.id.commodity_detail_img);
		commodity_detail_name = (TextView)findViewById(R.id.commodity_detail_name);
		commodity_detail_descr = (TextView)findViewById(R.id.commodity_detail_descr);
		commodity_detail_nouse = (TextView)findViewById(R.id.commodity_detail_nouse);
		commodity_detail_nums = (TextView)findViewById(R.id.commodity_detail_nums);
		commodity_detail_rewards = (TextView)findViewById(R.id.commodity_detail_rewards);
		rewards_add = (Button)findViewById(R.id.rewards_add);
		rewards_reduce = (Button)findViewById(R.id.rewards_reduce);
		commodity_exchange = (Button)findViewById(R.id.commodity_exchange);

		btnLayout = (RelativeLayout)findViewById(R.id.btn);
		btn_line = findViewById(R.id.btn_line);
		
		//标题栏返回键监听
		shopgoback.setOnClickListener(this);
		
		//加减按钮监听
		rewards_add.setOnClickListener(this);
		rewards_reduce.setOnClickListener(this);
		
		//兑换按钮监听
		commodity_exchange.setOnClickListener(this);
	}

	/**
	 * 初始化数据
	 */
	private void initData(){
		userBean = ((GlobalApplication) getApplication()).getUserBean();
		// If the application holds no user bean, user_id keeps its initial value and that is what
		// the score request sends.
		if (userBean != null) {
			user_id = userBean.getId();
		}

		Intent intent = getIntent();
		// getStringExtra returns null when the launching Intent does not carry this extra.
		id = intent.getStringExtra("commodityId");

		if (mAbHttpUtil == null) {
			mAbHttpUtil = AbHttpUtil.getInstance(this);
		}

		mAbHttpUtil.setTimeout(20000);
		AbRequestParams params = new AbRequestParams();
		params.put("id", id);
		mAbHttpUtil.get(
				"https://app.shop-api.example:17000/v3/shop/shop_commodityDetail", params,
				new AbStringHttpResponseListener(){
					//获取数据成功会调用这里
					@Override
					public void onSuccess(int statusCode, String content) {
						//成功后判断是否成功调用
						boolean flag = OnSucessParamTool.onSucessResult(CommodityDetailActivity.this, content);

						if(flag){
							commodity = GsonUtils.fromJson(content, Commodity.class);
							if (commodity != null){
								// The score request is chained here rather than started in
								// onCreate, so commodity is already set when the score callback
								// reads its level threshold.
								initCommodityContent(commodity);
								
								//获取用户积分
								getUserScore(user_id);
							}
						}
					}
					
					//开始执行前
					@Override
					public void onStart() {
					}
					
					//完成后调用，失败，成功
					@Override
					public void onFinish() {
					}
					
					//失败，调用
					@Override
					public void onFailure(int statusCode, String content,
							Throwable error) {
						AbToastUtil.showToast(CommodityDetailActivity.this, error.getMessage());
					}
					
				});
	}
	
	/**
	 * 显示兑换商品内容信息
	 * */
	protected void initCommodityContent(Commodity commodity){
		
		if (commodity != null){
			//判断专属商品
			if (commodity.getStyle() == 2){
				commodity_special_view.setVisibility(View.VISIBLE);
				commodity_special_title.setText(commodity.getLev_title_());
			}
			
			//商品图片
			FibrlinkImageLoaderUtils.getImageLoaderUtils(this).
					loadImageByAbImageLoader(commodity_detail_img, commodity.getImg());
			
			//商品名字
			commodity_detail_name.setText(StringHelper.toTrim(commodity.getName()).equals("") ? "暂无" : commodity.getName());
			
			//商品积分
			commodity_detail_rewards.setText("" + commodity.getRewards());
			
			//判断是否下架
			if (commodity.getDeltag() == 0 && commodity.getPub_status() == 1){
				//商品描述
				commodity_detail_descr.setText(StringHelper.toTrim(commodity.getDescr()).equals("") ? "暂无" : StringHelper.toTrim(commodity.getDescr()));
			} else{
				commodity_detail_descr.setVisibility(View.GONE);
				commodity_detail_nouse.setVisibility(View.VISIBLE);
				commodity_detail_nouse.setText("商品已下架！");

				btnLayout.setVisibility(View.GONE);
				btn_line.setVisibility(View.GONE);

			}
		}
		
	}
	
	/**
	 * 监听用户操作
	 */
	@Override
	public void onClick(View view){
		// Until the item loads, rewardsNums stays 0, so quantity changes made then show a cost of
		// 0.
		int rewardsNums = 0;
		if (commodity != null){ //单个商品积分
			rewardsNums = commodity.getRewards();
		}
		// The quantity is read back from the on-screen text each time, so that TextView is the
		// only place the current quantity is kept.
		int nums = NumberHelper.stringToInt((String) commodity_detail_nums.getText());
		switch(view.getId()){
			case R.id.shopgoback:   // 返回按钮
				finish();
				break;
			case R.id.commodity_exchange: // 兑换按钮
				// The cost comes from the displayed rewards text, which already includes the
				// quantity: a unit reward of 50 at quantity 3 gives a needScore of 150, checked
				// against last_score.
				int flag = initJudgement(commodity, NumberHelper.stringToInt(commodity_detail_rewards.getText().toString()), last_score);
				if (flag != 0){
					Intent intent = new Intent(CommodityDetailActivity.this, CommodityJudgeActivity.class);
					// The non-zero result (1 for too few points, 2 for publish status) is handed
					// to the judgement screen.
					intent.putExtra("flag", flag);
					startActivity(intent);
				} else{
					Intent intent = new Intent(this, CommodityExchangeActivity.class);
					intent.putExtra("commodity_id", id);
					intent.putExtra("commodity_name", commodity.getName());
					intent.putExtra("commodity_img", commodity.getImg_small());
					// Quantity and cost are passed as the displayed text, not as numbers.
					intent.putExtra("commodity_nums", commodity_detail_nums.getText());
					intent.putExtra("commodity_rewards", commodity_detail_rewards.getText());
					startActivity(intent);
				}
				break;
			case R.id.rewards_add:  // 添加数量按钮
				// At 10 only the toast shows, because the next test fails. From 9 the quantity
				// becomes 10 and the cost becomes 10 times the unit reward.
				if (nums == 10){
					Toast.makeText(this, "最多兑换10件", 100).show();
				}
				if (nums < 10){
					nums = nums + 1;
					commodity_detail_nums.setText("" + nums);
					commodity_detail_rewards.setText("" + nums*rewardsNums);
				}
				break;
			case R.id.rewards_reduce:  // 减数量按钮
				// At 1 only the toast shows. From 2 the quantity drops to 1 and the cost goes back
				// to the unit reward.
				if (nums == 1){
					Toast.makeText(this, "最少兑换1件", 100).show();
				}
				if (nums > 1){
					nums = nums - 1;
					commodity_detail_nums.setText("" + nums);
					commodity_detail_rewards.setText("" + nums*rewardsNums);
				}
				break;
				
		}
	}
	

	/**
	 * 获取用户积分
	 */
	private void getUserScore(String user_id){
		if (mAbHttpUtil == null) {
			mAbHttpUtil = AbHttpUtil.getInstance(this);
		}

		mAbHttpUtil.setTimeout(20000);
		AbRequestParams params = new AbRequestParams();
		params.put("user_id", user_id);
		mAbHttpUtil.get(
				"https://app.shop-api.example:17000/v3/shop/shop_userScore", params,
				new AbStringHttpResponseListener(){
					//获取数据成功会调用这里
					@Override
					public void onSuccess(int statusCode, String content) {
						//成功后判断是否成功调用
						boolean flag = OnSucessParamTool.onSucessResult(CommodityDetailActivity.this, content);

						if(flag){
							userScore = GsonUtils.fromJson(content, UserScore.class);
							if (userScore != null){
								total_score = userScore.getTotal_score();
								last_score = userScore.getLast_score();
									
								// commodity is read without a check because this request is only
								// started after the item has been parsed.
								String score_from = StringHelper.toTrim(commodity.getLev_score_from_());
								
								// The exchange button appears only once the scores are known, so
								// it cannot be pressed before last_score is set.
								commodity_exchange.setVisibility(View.VISIBLE);
								// Style 1 can always be exchanged. Every other style goes through
								// the level-threshold check below.
								if (commodity.getStyle() == 1){ //非专属商品
									commodity_exchange.setText(getResources().getString(R.string.shop_now));
									commodity_exchange.setClickable(true);
								} else{
									// Eligibility uses total_score, not last_score. With a
									// threshold of "500", a total of 600 enables the button, while
									// a total of 400 or a blank threshold shows it greyed out and
									// unclickable.
									if (!score_from.equals("") && NumberHelper.stringToInt(score_from) <= total_score){
										commodity_exchange.setText(getResources().getString(R.string.shop_now));
										commodity_exchange.setClickable(true);
									} else{
										commodity_exchange.setText(getResources().getString(R.string.shop_non));
										commodity_exchange.setBackground(getResources().getDrawable(R.drawable.btn_exchange_no));
										commodity_exchange.setClickable(false);
									}
								}
							}
						}
					}
					
					//开始执行前
					@Override
					public void onStart() {
					}
					
					//完成后调用，失败，成功
					@Override
					public void onFinish() {
					}
					
					//失败，调用
					@Override
					public void onFailure(int statusCode, String content,
							Throwable error) {
						AbToastUtil.showToast(CommodityDetailActivity.this, error.getMessage());
					}
					
				});
	}

	/**
	 * 兑换商品判断条件
	 * @param commodity 商品
	 * @param needScore 商品必需积分
	 * @param lastScore 用户剩余积分
	 * @return 0可以兑换，1积分不足，2商品发布状态不可兑换
	 */
	private int initJudgement(Commodity commodity, int needScore, int lastScore){
		// Publish status is checked first, so an unpublished item with too few points returns 2,
		// not 1.
		if (commodity.getPub_status() == 0 || commodity.getPub_status() == 2){
			return 2;
		}
		// For example, a needScore of 150 against a lastScore of 100 returns 1, while any
		// lastScore of 150 or more falls through to 0.
		if (lastScore < needScore){
			return 1;
		}
		return 0;
		
	}
}
