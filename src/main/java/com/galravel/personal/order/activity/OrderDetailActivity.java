/*
 * Shows one order's details and drives its payment and cancellation. onCreate wires the listeners,
 * binds the views and reads the order_id, orderPayType and isPayFinish extras, then starts an
 * OrderDetailServer request whose postComplete fills the fields through setDataView. The pay
 * button opens PayMethodPopuView, or first asks the server for the payment state when the button
 * is relabelled for finishing payment. The cancel button runs CancelOrderServer and closes the
 * screen on success. payResult decides on back whether RESULT_OK goes to the caller, and
 * orderPayType decides whether a paid order closes the screen or is reloaded in place.
 */
package com.galravel.personal.order.activity;

import android.app.Activity;
import android.app.ProgressDialog;
import android.content.Context;
import android.content.Intent;
import android.content.res.Configuration;
import android.os.Bundle;
import android.view.View;
import android.view.Window;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.ab.http.AbHttpUtil;
import com.ab.http.AbRequestParams;
import com.ab.http.AbStringHttpResponseListener;
import com.ab.util.AbToastUtil;
import com.galravel.learningapp.R;
import com.galravel.learningapp.activity.index.MainContentFragment;
import com.galravel.learningapp.activity.index.utils.OtherActivityManager;
import com.galravel.learningapp.support.utils.GlobalUtils;
import com.galravel.learningapp.support.utils.GsonUtils;
import com.galravel.learningapp.support.utils.NumberHelper;
import com.galravel.personal.order.CancelOrderServer;
import com.galravel.personal.order.OrderDetailServer;
import com.galravel.personal.order.bean.Orders;
import com.galravel.personal.order.bean.Result;
import com.galravel.personal.view.PayMethodPopuView;
import com.galravel.player.utils.DeviceInfo;
import com.galravel.tools.OnSucessParamTool;
import com.galravel.tools.StringHelper;
import com.ta.utdid2.android.utils.StringUtils;

/**
 * 名称: 订单详情
 * 功能：订单详情
 */
public class OrderDetailActivity extends Activity implements View.OnClickListener, OrderDetailServer.DetailHttpListener{
	private ImageView goBackView;
	/**订单详情数据解析**/
	private TextView out_trade_no,orderBody,orderType,trade_status,gmt_create;
	private TextView total_amount,trainprice,trainprice_status;
	private TextView foodprice,food_days,roomprice,room_days,room_date;
	private TextView total_amountView;
	private TextView cancelOrderTxtView,to_payView,me_zsfTextView;
	private RelativeLayout pxfLayout,cyfLayout,zsfLayout,roomLayout;
	private RelativeLayout payLayout;
	private Orders order;
	private String order_id;
	private String orderPayType,isPayFinishBtn;
	/**
	 * Only the payment status check uses this dialog; the detail and cancel requests show their
	 * own.
	 */
	private ProgressDialog mDialog;
	private AbHttpUtil mAbHttpUtil;
	private OrderDetailServer.DetailHttpListener mDetailHttpListener;
	private CancelOrderServer.OnCancelListener mCancelListener;
	/**
	 * Set to "1" by postComplete when the loaded order is no longer awaiting payment and by
	 * onActivityResult on RESULT_OK; "2" is set only by payFaildHandle.
	 */
	private String payResult = "0"; //0=没有支付操作 ,1=支付成功 , 2=支付失败 
	//支付失败接口回调
	private CustomPayFaildLisener customPayFaildLisener;
	
	/**
	 * 支付失败回调
	 */
	private interface PayFaildLisener {
		void sendResult();
	}
	
	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		// The no-title feature must be requested before setContentView, or the framework throws.
		this.requestWindowFeature(Window.FEATURE_NO_TITLE); 
		setContentView(R.layout.me_order_detail);
		// initView must run before initData, because initData resizes to_payView and skips that
		// step while the view is null. setDataView here finds order still null and changes
		// nothing; the real fill happens when postComplete arrives.
		initConfig();
		initView();
		initData();
		setDataView();
	}
	
	 @Override
	    protected void attachBaseContext(Context newBase) {
	        super.attachBaseContext(newBase);
	        // Every configuration this activity uses is pinned to a font scale of 1, so text sizes
	        // ignore the system font-size setting.
	        overrideFontScale(newBase);
	    }
	 
	 private void overrideFontScale(Context context) {
	        if (context == null) {
	            return;
	        }
	        // Only fontScale is changed on a copy of the incoming configuration.
	        // applyOverrideConfiguration must be called before the activity's resources are first
	        // used, which is why this runs from attachBaseContext.
	        Configuration configuration = new Configuration(context.getResources().getConfiguration());
	        configuration.fontScale = 1f;
	        applyOverrideConfiguration(configuration);
	    }
	 
	private void initConfig() {
		customPayFaildLisener = new CustomPayFaildLisener();
		mCancelListener = new CustomOnCancelListener();
	}
	
	private void initData() {
		// getExtras() is used without a check, so the starting intent must carry extras;
		// isPayFinish defaults to "0" when it is absent.
		order_id=getIntent().getExtras().getString("order_id");
		orderPayType=StringHelper.toTrim(getIntent().getExtras().getString("orderPayType"));
		isPayFinishBtn=getIntent().getExtras().getString("isPayFinish","0"); //是否是支付完成按钮
		if(to_payView!=null){
			// In finish-payment mode the pay button takes half the screen width (540 pixels on a
			// 1080-pixel screen) and 54 dp of height. Its new label is the text onClick matches to
			// call checkOrderPay instead of opening the payment popup.
			if(StringHelper.toTrim(isPayFinishBtn).equals("1")){
				RelativeLayout.LayoutParams rParams = (RelativeLayout.LayoutParams) to_payView.getLayoutParams();
				rParams.width = DeviceInfo.getScreenWidth(OrderDetailActivity.this)/2;
				rParams.height = GlobalUtils.dipToPixel(OrderDetailActivity.this, 54);
				to_payView.setLayoutParams(rParams);
				to_payView.setText("点击完成支付");
			}
		}
		loadOrderData(order_id);
	}

	private void loadOrderData(String orderId) {
		//获取订单详情
		if(!StringUtils.isEmpty(orderId)){
			OrderDetailServer server = new OrderDetailServer(this, orderId);
			server.setmDetailHttpListener(this);
			server.getOrderDetail();
		}
	}

	private void initView() {
		goBackView = (ImageView) findViewById(R.id.goback);
		goBackView.setOnClickListener(this);
		cancelOrderTxtView = (TextView) findViewById(R.id.next);
		out_trade_no = (TextView) findViewById(R.id.out_trade_no);
		orderBody = (TextView) findViewById(R.id.orderBody);
		orderType = (TextView) findViewById(R.id.orderType);
		trade_status = (TextView) findViewById(R.id.trade_status);
		gmt_create = (TextView) findViewById(R.id.gmt_create);
		total_amount = (TextView) findViewById(R.id.total_amount);
		trainprice_status = (TextView) findViewById(R.id.trainprice_status);
		trainprice = (TextView) findViewById(R.id.trainprice);
		foodprice = (TextView) findViewById(R.id.foodprice);
		food_days = (TextView) findViewById(R.id.food_days);
		roomprice = (TextView) findViewById(R.id.roomprice);
		room_days = (TextView) findViewById(R.id.room_days);
		room_date = (TextView) findViewById(R.id.room_date);
		pxfLayout = (RelativeLayout) findViewById(R.id.pxfLayout);
		cyfLayout = (RelativeLayout) findViewById(R.id.cyfLayout);
		zsfLayout = (RelativeLayout) findViewById(R.id.zsyLayout);
		roomLayout = (RelativeLayout) findViewById(R.id.roomLayout);
		total_amountView = (TextView) findViewById(R.id.total_amountView);
		to_payView = (TextView) findViewById(R.id.to_pay);
		payLayout = (RelativeLayout) findViewById(R.id.payLayout);
		me_zsfTextView = (TextView) findViewById(R.id.me_zsf);
	}
	
	private void setDataView() {
		View trainclassLine = findViewById(R.id.trainclassLine);
		// Does nothing until postComplete has stored an order.
		if(order!=null){
			out_trade_no.setText(order.getOut_trade_no());
			orderBody.setText(order.getBody());
			// Only an order still in WAIT_BUYER_PAY gets the pay bar, the cancel button and their
			// click handlers; any other status is shown as paid with both hidden.
			if(order.getTrade_status().equals("WAIT_BUYER_PAY")){
				trade_status.setText("等待支付");
				payLayout.setVisibility(View.VISIBLE);
				to_payView.setOnClickListener(this);
				cancelOrderTxtView.setVisibility(View.VISIBLE);
				cancelOrderTxtView.setOnClickListener(this);
			}else{
				trade_status.setText("已支付");
				payLayout.setVisibility(View.GONE);
				cancelOrderTxtView.setVisibility(View.GONE);
			}
			//订单类型，1=培训班支付，2=课程支付，3=题库支付，4=续费支付
			if(order.getResouce_type().equals("1")){
				orderType.setText("培训班支付");
				trainclassLine.setVisibility(View.VISIBLE);
			}else if(order.getResouce_type().equals("2")){
				orderType.setText("课程支付");
				trainclassLine.setVisibility(View.GONE);
			}else if(order.getResouce_type().equals("3")){
				orderType.setText("题库支付");
				trainclassLine.setVisibility(View.GONE);
			}else if(order.getResouce_type().equals("4")){
				orderType.setText("续费支付");
				trainclassLine.setVisibility(View.GONE);
			}
			gmt_create.setText(order.getGmt_create());
			total_amount.setText("￥"+order.getTotal_amount());
			//费用状态【0=未交,1=已付,2=不交】
			if(order.getResouce_type().equals("1")){
				if(StringHelper.toTrim(order.getTrainprice_status_()).equals("0")){
					trainprice.setText("￥"+NumberHelper.round(order.getTrainprice_(), 2));
					trainprice.setTextColor(getResources().getColor(R.color.red));
				}else if(StringHelper.toTrim(order.getTrainprice_status_()).equals("1")){
					trainprice_status.setVisibility(View.VISIBLE);
					trainprice_status.setText("已付");
					trainprice.setText("￥"+NumberHelper.round(order.getTrainprice_(), 2));
				}else if(StringHelper.toTrim(order.getTrainprice_status_()).equals("2")){
					trainprice_status.setVisibility(View.GONE);
					trainprice.setText("不交");
				}
				if(StringHelper.toTrim(order.getTrainfood_status_()).equals("0")){
					foodprice.setText("￥"+NumberHelper.round(order.getFoodprice_(), 2));
					foodprice.setTextColor(getResources().getColor(R.color.red));
				}else if(StringHelper.toTrim(order.getTrainfood_status_()).equals("1")){
					food_days.setVisibility(View.GONE);
					foodprice.setText("已付 ￥"+NumberHelper.round(order.getFoodprice_(), 2));
				}else if(StringHelper.toTrim(order.getTrainfood_status_()).equals("2")){
					food_days.setVisibility(View.GONE);
					foodprice.setText("不交");
				}
				if(StringHelper.toTrim(order.getTrainroom_status_()).equals("0")){
					roomprice.setText("￥"+NumberHelper.round(order.getRoomprice_(), 2));
					roomprice.setTextColor(getResources().getColor(R.color.red));
				}else if(StringHelper.toTrim(order.getTrainroom_status_()).equals("1")){
					room_days.setVisibility(View.GONE);
					roomprice.setText("已付 ￥"+NumberHelper.round(order.getRoomprice_(), 2));
				}else if(StringHelper.toTrim(order.getTrainroom_status_()).equals("2")){
					room_days.setVisibility(View.GONE);
					roomprice.setText("不交");
				}
				//住宿费类型 1=单间，2=标间
				if(order.getRoom_type_()!=null){
					if(order.getRoom_type_().intValue()==1){
						me_zsfTextView.setText("住宿费（单间）");
					}else if(order.getRoom_type_().intValue()==2){
						me_zsfTextView.setText("住宿费（标间）");
					}else{
						me_zsfTextView.setText("住宿费");
					}
				}else{
					me_zsfTextView.setText("住宿费");
				}
			}else{
				// Non-training orders hide all four fee rows, leaving only the totals.
				pxfLayout.setVisibility(View.GONE);
				cyfLayout.setVisibility(View.GONE);
				zsfLayout.setVisibility(View.GONE);
				roomLayout.setVisibility(View.GONE);
			}
			total_amountView.setText("金额：￥"+order.getTotal_amount());
		}
	}
	
	@Override
	public void postComplete(Orders data) {
		order = data;
		// An order still awaiting payment is displayed. Any other status counts as paid and sets
		// payResult to "1", and orderPayType picks the exit: "1" returns RESULT_OK and closes, "2"
		// and "3" just close, and anything else redraws the page.
		if(StringHelper.toTrim(order.getTrade_status()).equals("WAIT_BUYER_PAY")){ //等待支付
			setDataView();
		}else{
			payResult="1";
			if(orderPayType.equals("1")){
				setResult(RESULT_OK);
				finish();
			}else if(orderPayType.equals("2")){
				finish();
			}else if(orderPayType.equals("3")){
				finish();
			}else{
				setDataView();
			}
		}
	}

	@Override
	public void onClick(View v) {
		switch (v.getId()) {
		case R.id.goback:
			back();
			break;
		case R.id.next:
			//取消订单
			CancelOrderServer server = new CancelOrderServer(this, order);
			server.setmCancelListener(mCancelListener);
			server.cancenlOrder();
			break;
		case R.id.to_pay:
			// The button's label chooses the action. The finish-payment label set in initData
			// triggers a status check first, while any other label opens the payment popup
			// directly.
			String btnText = to_payView.getText().toString(); 
			if(StringHelper.toTrim(btnText).equals("点击完成支付")){
				checkOrderPay();
			}else if(StringHelper.toTrim(btnText).equals("去支付")){
				//支付操作
				PayMethodPopuView popuView = new PayMethodPopuView(OrderDetailActivity.this,getWindow().getDecorView(), order, to_payView);
				popuView.setCustomPayFaildLisener(customPayFaildLisener);
				//显示支付确认弹窗
				popuView.getConfirmPopuwindow();
			}else{
				//支付操作
				PayMethodPopuView popuView = new PayMethodPopuView(OrderDetailActivity.this,getWindow().getDecorView(), order, to_payView);
				popuView.setCustomPayFaildLisener(customPayFaildLisener);
				//显示支付确认弹窗
				popuView.getConfirmPopuwindow();
			}
			break;
		}
	}
	//返回
	private void back() {
		// Only a recorded successful payment sends RESULT_OK; "0" and "2" close without a result.
		if(payResult.equals("0")){ //0没有支付操作 
			finish();
		}else if(payResult.equals("1")){ //支付成功
			setResult(RESULT_OK);
			finish();
		}else if(payResult.equals("2")){
			finish();
		}
	}
	
	//点击完成支付后获取支付状态
	public void checkOrderPay(){
	    // This check posts the order_id from the intent rather than the id of the loaded order.
	    if(mAbHttpUtil==null) {
	    	mAbHttpUtil = AbHttpUtil.getInstance(this);
	    }
	    mAbHttpUtil.setTimeout(20*1000);
		//请求参数
		AbRequestParams params = new AbRequestParams();
		params.put("order_id", order_id);
		mAbHttpUtil.post("https://app.example:17000/v3", params, new AbStringHttpResponseListener() {
		
			@Override
			public void onStart() {
				//进度框
				mDialog = ProgressDialog.show(OrderDetailActivity.this, "温馨提示", "获取订单支付状态");
			}
			
			@Override
			public void onSuccess(int statusCode, String data) {
				if(OnSucessParamTool.onSucessResult(OrderDetailActivity.this, data)){
					Result result = GsonUtils.fromJson(data, Result.class);
					// A true status reloads the order, so postComplete sees its new trade status
					// and applies the exit for paid orders; false reopens the payment popup.
					if(result.isStatus()){
						loadOrderData(order_id);
					}else{
						PayMethodPopuView popuView = new PayMethodPopuView(OrderDetailActivity.this,getWindow().getDecorView(), order, to_payView);
						popuView.setCustomPayFaildLisener(customPayFaildLisener);
						//显示支付确认弹窗
						popuView.getConfirmPopuwindow();
					}
				}else{
					// A rejected response, like a transport failure below, closes the screen after
					// the toast.
					mDialog.dismiss();
					AbToastUtil.showToast(OrderDetailActivity.this, "订单支付状态获取失败");
					((Activity) OrderDetailActivity.this).finish();
				}
			}

			@Override
			public void onFinish() {
				mDialog.dismiss();
			}
			
	@Override
	public void onFailure(int statusCode, String content, Throwable error) {
		mDialog.dismiss();
		//弹出toast框
		AbToastUtil.showToast(OrderDetailActivity.this, error.getMessage());
		((Activity) OrderDetailActivity.this).finish();
	}
    
	});
		
	}
	
	//取消订单接口回调
	public class	 CustomOnCancelListener implements CancelOrderServer.OnCancelListener{
		/**
		 * Closes the detail screen after a successful cancel without setting a result.
		 */
		@Override
		public void cancelComplete(Orders data) {
			//取消订单接口回调
			finish();
		}
	}
	
	public class CustomPayFaildLisener implements PayFaildLisener{
		@Override
		public void sendResult() {
		}
	}
	
	@Override
	public void onBackPressed() {
		// The system back key follows the same payResult rules as the on-screen back arrow.
		back();
	}

	@Override
	protected void onActivityResult(int requestCode, int resultCode, Intent data) {
		 super.onActivityResult(requestCode, resultCode, data);
		//回调处理操作
		 switch (requestCode) {
		 case 60003:
			if(resultCode == RESULT_OK){
				payResult="1";
				resultOrderIntent();
			}
			break;
		case 90016:
			if(resultCode == RESULT_OK){
				payResult="1";
				resultOrderIntent();
			}
			break;
		case 90017:
			if(resultCode == RESULT_OK){
				payResult="1";
				resultOrderIntent();
			}
			break;
		case 90019:
			if(resultCode == RESULT_OK){
				payResult="1";
				resultOrderIntent();
			}
			break;
		 default:
			break;
		}
	}
	
	//订单跳转
	private void resultOrderIntent() {
		// Uses the same exits as postComplete for a paid order, except that the fallback reloads
		// the order by its loaded id and lets postComplete decide again.
		if(orderPayType.equals("1")){
			setResult(RESULT_OK);
			finish();
		}else if(orderPayType.equals("2")){
			finish();
		}else if(orderPayType.equals("3")){
			finish();
		}else{
			loadOrderData(order.getId());
		}
	}
	
	private void payFaildHandle(){
		payResult="2";
		//清空栈
		OtherActivityManager.finishAllActivity();
		//切换到个人中心
		MainContentFragment.curFragment=3;
		// The home fragment clears both views when its view is destroyed.
		if (MainContentFragment.indexViewPager != null) {
			MainContentFragment.indexViewPager.setCurrentItem(3);
			MainContentFragment.mTabButtonGroup.check(R.id.home_tab_personal);
		}
	}
}
