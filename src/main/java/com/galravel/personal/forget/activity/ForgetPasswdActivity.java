/*
 * First step of password recovery: the user enters a mobile number, asks the server to text a
 * verification code, then submits the number and code for checking. Both requests AES-encrypt the
 * number with AESCryptos.SEND_KEY and report outcomes as toasts. A "200" reply to the check hands
 * the plain number to UpdatePasswdActivity in the "cell" extra and closes this screen. A 60-second
 * CountDownButtonHelper blocks repeated code requests. A contact entry opens a WeChat
 * customer-service chat when the WeChat client is installed and new enough.
 */
package com.galravel.personal.forget.activity;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.content.pm.PackageInfo;
import android.content.pm.PackageManager;
import android.content.res.Configuration;
import android.os.Bundle;
import android.view.Gravity;
import android.view.View;
import android.view.Window;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.TextView;
import android.widget.Toast;

import com.ab.http.AbHttpUtil;
import com.ab.http.AbRequestParams;
import com.ab.http.AbStringHttpResponseListener;
import com.ab.util.AbToastUtil;
import com.galravel.common.ResponseMsg;
import com.galravel.learningapp.R;
import com.galravel.learningapp.support.utils.GsonUtils;
import com.galravel.learningapp.support.utils.StringUtils;
import com.galravel.learningapp.view.CountDownButtonHelper;
import com.galravel.tools.MobileUtils;
import com.galravel.tools.OnSucessParamTool;
import com.galravel.tools.security.AESCryptos;
import com.tencent.mm.opensdk.modelbiz.WXOpenCustomerServiceChat;
import com.tencent.mm.opensdk.openapi.IWXAPI;
import com.tencent.mm.opensdk.openapi.WXAPIFactory;

import java.util.List;

/**
 * 忘记密码
 */
public class ForgetPasswdActivity extends Activity implements View.OnClickListener{

    /*************************************联系客服相关***********************************/
    String appId = "YOUR_WX_APP_ID";
    
    /**
     * Static, so every instance shares one client; each initView replaces it with a fresh one
     * bound to the newest activity.
     */
    private static IWXAPI api;
    
    private Context mContext;
    
    /**
     * Drives the countdown shown on codeBtn; its finish listener below re-arms it, so it stays
     * reusable.
     */
    private CountDownButtonHelper helper;
	private EditText emailTextView;//手机号
    private ImageView goBack;//返回
    private TextView next;//下一步
	private TextView codeBtn;//获取验证码
	private EditText codeView;//验证码
	
    /**
     * Created on the first request and reused by both network methods.
     */
    private AbHttpUtil mAbHttpUtil;
    
    @Override
    protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
        requestWindowFeature(Window.FEATURE_NO_TITLE);
        setContentView(R.layout.activity_forget_passwd);
        initView();
    }
    
    @Override
	protected void attachBaseContext(Context newBase) {
		super.attachBaseContext(newBase);
		// Pins the font scale before any view is inflated, so layouts ignore the system font-size
		// setting.
		overrideFontScale(newBase);
	}

	private void overrideFontScale(Context context) {
		if (context==null) {
			return;
		}
		// Works on a copy of the configuration, so the base context's own configuration is left
		// unchanged.
		Configuration configuration = new Configuration(context.getResources().getConfiguration());
		configuration.fontScale = (float) 1.0; // 0.85 small size, 1 normal size,1.15
												// bigger,1.3 extra bigger
		applyOverrideConfiguration(configuration);
	}
    
    private void initView(){
    	mContext = this;
    	api = WXAPIFactory.createWXAPI(this, appId);
    	TextView menu_contact = (TextView) findViewById(R.id.passwd_menu_contact);
    	menu_contact.setOnClickListener(this);
    	
    	
        emailTextView = (EditText) this.findViewById(R.id.emailTextView);
        codeView = (EditText) this.findViewById(R.id.codeView);
        goBack = (ImageView) this.findViewById(R.id.goback);
        next = (TextView) this.findViewById(R.id.next);
        codeBtn = (TextView) this.findViewById(R.id.codeBtn);
        
        goBack.setOnClickListener(this);
        next.setOnClickListener(this);
        codeBtn.setOnClickListener(this);
        
        
        //获取验证码
        helper = new CountDownButtonHelper(codeBtn, "倒计时", 60);
        helper.setOnFinishListener(new CountDownButtonHelper.OnFinishListener() {

			@Override
			public void finish() {
				// Restores the full 60 seconds so the next start counts down from the beginning
				// again.
				helper.setTime(60);
				codeBtn.setText("再次获取");
				codeBtn.setClickable(true);
			}
		});

    }

    
	@Override
	public void onClick(View v) {
		switch (v.getId()) {
		case R.id.goback:
			finish();
			break;

		case R.id.next:
			//验证数据
			if(checkCellAndCode())
				ValidateCode(emailTextView.getText().toString(), codeView.getText().toString());
			break;
		case R.id.codeBtn:
			if(checkEmailPattern()){
				// Disabled before the request goes out, so taps during the countdown cannot send
				// more codes; only the countdown's finish listener re-enables it.
				codeBtn.setClickable(false);
				helper.start();
				sendCellValidateCode(emailTextView.getText().toString());
			}else{
				codeBtn.setClickable(true);
			}
			break;
		case R.id.passwd_menu_contact:
			//跳转至微信客服
			if(!isWeixinAvilible(mContext)){
				AbToastUtil.showToast(mContext, "请先安装微信,才可联系客服");
				// Return instead of break has the same effect here, because nothing follows the
				// switch.
				return;
			}
			//微信版本需支持客服会话
			if(api.getWXAppSupportAPI() >= 671090490){
    			
    			WXOpenCustomerServiceChat.Req req = new WXOpenCustomerServiceChat.Req();
    			req.corpId = "YOUR_CORP_ID";
    			req.url = "https://work.weixin.qq.com/kfid/YOUR_KF_ID";
    			api.sendReq(req);
    		}
			break;

		default:
			break;
		}
	}
	/**
     * 判断是否安装了微信客户端
     */
	public static boolean isWeixinAvilible(Context context) {
    	// Scans every installed package for the name "com.tencent.mm" and returns true on the
    	// first match; a null list gives false.
    	final PackageManager packageManager = context.getPackageManager();// 获取packagemanager 
    	List<PackageInfo> pinfo = packageManager.getInstalledPackages(0);// 获取所有已安装程序的包信息 
    	if(pinfo != null ){ 
    		for(int i = 0; i < pinfo.size(); i++){ 
    		String pn = pinfo.get(i).packageName; 	 
    			if(pn.equals("com.tencent.mm")){ 
    				return true; 
    			} 
    		} 
    	}
    	return false; 
      }  
    /******************************************************
     * 发送手机验证码
     ******************************************************/
    public void sendCellValidateCode(String cell) {
		if(mAbHttpUtil==null){
			mAbHttpUtil = AbHttpUtil.getInstance(this);
		}
		// Applies a 20-second timeout to the shared client before each request.
		mAbHttpUtil.setTimeout(20000);
		
		// 用数据密钥对传递的数据进行加密
		String encode_cell = AESCryptos.aesEncrypt(cell, AESCryptos.SEND_KEY);
		
		AbRequestParams params = new AbRequestParams();
		params.put("cell", encode_cell);
		
		String url = "https://app.example:17000/v3/login/login_sendVficationCode";
		mAbHttpUtil.get(url, params,new AbStringHttpResponseListener(){

			@Override
			public void onStart() {
			}

			@Override
			public void onSuccess(int statusCode, String content) {
				// The body is parsed only when OnSucessParamTool accepts it.
				if(OnSucessParamTool.onSucessResult(ForgetPasswdActivity.this, content)){
					//接收服务器返回的数据后，解析
	                ResponseMsg resp = GsonUtils.fromJson(content, ResponseMsg.class);
	                if(resp!=null){
	                	String code = resp.getCode();
	                	// Codes 200 and 514 both show the server's message; any other code shows
	                	// nothing.
	                	if(code.equals("200")){
	                		AbToastUtil.showToast(ForgetPasswdActivity.this, resp.getMessage());
	                	}else if(code.equals("514")){
	                		AbToastUtil.showToast(ForgetPasswdActivity.this, resp.getMessage());
	                	}	
	                }
				}
				
			}

			@Override
			public void onFailure(int statusCode, String content,
					Throwable error) {
				AbToastUtil.showToast(ForgetPasswdActivity.this, error.getMessage());
			}
			@Override
			public void onFinish() {
			}
			
						
		});

	}

	/******************************************************
   * 验证码检查
   ******************************************************/
	public void ValidateCode(String cell,String Code) {
		if(mAbHttpUtil==null){
			mAbHttpUtil = AbHttpUtil.getInstance(this);
		}
		mAbHttpUtil.setTimeout(20000);
		
		// 用数据密钥对传递的数据进行加密
		String cell_send= AESCryptos.aesEncrypt(cell, AESCryptos.SEND_KEY);
		
		
		AbRequestParams params = new AbRequestParams();
		params.put("cell", cell_send);
		params.put("code", Code);
		
		// Unlike the request that sends the code, the code itself travels unencrypted; only the
		// number is encrypted.
		String url = "https://app.example:17000/v3/login/login_validateCode";
		mAbHttpUtil.get(url, params,new AbStringHttpResponseListener(){

			@Override
			public void onStart() {
			}

			@Override
			public void onSuccess(int statusCode, String content) {
				if(OnSucessParamTool.onSucessResult(ForgetPasswdActivity.this, content)){
					//接收服务器返回的数据后，解析
	                ResponseMsg resp = GsonUtils.fromJson(content, ResponseMsg.class);
	                if(resp!=null){
	                	String code = resp.getCode();
	                	if(code.equals("200")){
	                		// Reuses this activity's own intent, so any extras it was started with
	                		// are passed on with the number.
	                		Intent intent= getIntent();
	                		// Passes the unencrypted argument; UpdatePasswdActivity encrypts it
	                		// again when it sends it.
	                		intent.putExtra("cell", cell);
	                		intent.setClass(ForgetPasswdActivity.this, UpdatePasswdActivity.class);
	                		startActivity(intent);
	                		// Finishing here means going back from the next screen skips this one.
	                		ForgetPasswdActivity.this.finish();
	                	}else if(code.equals("515")){
	                		AbToastUtil.showToast(ForgetPasswdActivity.this, resp.getMessage());
	                	}else if(code.equals("516")){
	                		AbToastUtil.showToast(ForgetPasswdActivity.this, resp.getMessage());
	                	}else if(code.equals("520")){
	                		// Code 520 gets a fixed local message instead of the server's text.
	                		AbToastUtil.showToast(ForgetPasswdActivity.this, "请求太频繁，请1分钟之后，再试");
	                	}
	                }
				}
				
			}

			@Override
			public void onFailure(int statusCode, String content,
					Throwable error) {
				AbToastUtil.showToast(ForgetPasswdActivity.this, error.getMessage());
			}
			@Override
			public void onFinish() {
			}
			
						
		});
	}	
	
	/**
	 * 手机格式检查
	 */
	private boolean checkEmailPattern() {
		boolean flag = false;
		if(emailTextView!=null){
			
			if (checkMobile(emailTextView.getText().toString())) {
				flag=true;
			}else{
				Toast toast = Toast.makeText(this, "手机号格式不正确", Toast.LENGTH_SHORT);
		 		toast.setGravity(Gravity.TOP, 0, 50);
		 		toast.show();
			}
		}
		return flag;
	}
	
	
	/**
	 * 手机号及验证码检查
	 */
	private boolean checkCellAndCode() {
		boolean flag = false;
		if(emailTextView!=null&&codeView!=null){
			String cell = emailTextView.getText().toString();
			String code = codeView.getText().toString();
			if (!StringUtils.isEmpty(cell) &&!StringUtils.isEmpty(code)&& checkMobile(cell)) {
				flag=true;
			}else{
				Toast toast;
				
				// A bad number overrides the empty-code message. For example, cell "123" with an
				// empty code shows the number error, and a valid cell with an empty code shows
				// "验证码为空".
				String message = StringUtils.isEmpty(code) ? "验证码为空" : "";
				if (!checkMobile(cell)) {
					//手机号格式不正确
					message = "手机号格式不正确";
				}
				toast = Toast.makeText(this, message, Toast.LENGTH_SHORT);
		 		toast.setGravity(Gravity.TOP, 0, 50);
		 		toast.show();
			}
		}
		return flag;
	}
	
	/**
	 * 手机号验证
	 * 
	 * @param str
	 * @return 验证通过返回true
	 */
	public boolean checkMobile(String str) {
		// Delegates entirely to MobileUtils.checkMobile.
		return MobileUtils.checkMobile(str);
	}
	
	
	

}
