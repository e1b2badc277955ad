/*
 * Edits the user's signature, limited to 50 characters, with a live count of the characters left.
 * The "sign" extra arrives encoded and is decoded with ShareTools.decodeUnicode for display.
 * Tapping goback encodes the text again and stores it on the application's user. It then updates
 * the login params and the local database through UserService. Next it sends sign and id to the
 * server in a GET request, and finishes at once without waiting for the reply.
 */
package com.galravel.learningapp.activity;

import android.app.Activity;
import android.content.Context;
import android.content.res.Configuration;
import android.os.Bundle;
import android.text.Editable;
import android.text.InputFilter;
import android.text.TextWatcher;
import android.view.View;
import android.view.Window;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.TextView;

import com.ab.http.AbHttpUtil;
import com.ab.http.AbRequestParams;
import com.ab.http.AbStringHttpResponseListener;
import com.ab.util.AbToastUtil;
import com.galravel.learningapp.R;
import com.galravel.learningapp.adapter.share.ShareTools;
import com.galravel.learningapp.bean.usesr.User;
import com.galravel.learningapp.dao.common.UserService;
import com.galravel.learningapp.global.GlobalApplication;
import com.galravel.tools.OnSucessParamTool;

public class PersonalSignatureActivity extends Activity implements View.OnClickListener{
	private EditText signature;
	private GlobalApplication application;
	private String sign;
	private ImageView goback;
	private TextView txtcount;
	/**
	 * Shared by the LengthFilter, the counter text and the watcher's length check.
	 */
	private int maxCount=50;
	private AbHttpUtil mAbHttpUtil;

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		requestWindowFeature(Window.FEATURE_NO_TITLE);
		setContentView(R.layout.personal_detail_signature);
		application=(GlobalApplication)getApplication();
		Bundle bundle=this.getIntent().getExtras();
		// Falls back to an empty string when the "sign" key is absent.
		sign=bundle.getString("sign", "");
	
		initView();
	}

	@Override
	protected void attachBaseContext(Context newBase) {
		super.attachBaseContext(newBase);
		overrideFontScale(newBase);
	}

	/**
	 * 处理字体改变问题 统一设置为系统默认大小
	 * @param context
	 */
	private void overrideFontScale(Context context) {
		if(context==null){
			return;
		}
		Configuration configuration = new Configuration(context.getResources().getConfiguration());
		configuration.fontScale=1;
		applyOverrideConfiguration(configuration);
	}

	/**
	 * 初始化界面
	 */
	private void initView(){
		goback=(ImageView)findViewById(R.id.goback);
		goback.setOnClickListener(this);
		signature=(EditText)findViewById(R.id.edit_signature);		
		// Runs before the TextWatcher is attached, so loading the initial text does not trigger
		// the watcher before txtcount is found.
		signature.setText(ShareTools.decodeUnicode(sign));
		// LengthFilter rejects characters past maxCount as they are typed or pasted.
		signature.setFilters(new InputFilter[] { new InputFilter.LengthFilter(maxCount) });  
		//为edittext添加监听事件
		signature.addTextChangedListener(new TextWatcher(){
			/**
			 * temp:输入内容的首部
			 * selectionStart：输入内容的扩展部分的起始位置
			 * selectionEnd：输入内容的扩展部分的结尾位置
			 */
			private CharSequence temp;
			private int selectionStart;
			private int selectionEnd;
			@Override				
			public void afterTextChanged(Editable s) {
				// Characters left; for example, 12 characters typed shows "38".
				int number = maxCount-s.length();
				txtcount.setText(""+number);
				selectionStart = signature.getSelectionStart();
				selectionEnd = signature.getSelectionEnd();
				// If the text still exceeds maxCount, removes the character before the cursor
				// through the selection end, then rewrites the text.
				if (temp.length() > maxCount) {
					s.delete(selectionStart-1, selectionEnd);
					// setText moves the cursor, so the saved end position is applied again
					// afterwards.
					int tempSelection = selectionEnd;
					signature.setText(s);
					signature.setSelection(tempSelection);//设置光标在最后
				}
			}
			@Override
			public void beforeTextChanged(CharSequence s, int start, int count,
					int after) {
				
			}
	
			@Override
			public void onTextChanged(CharSequence s, int start, int before,
					int count) {
				// Keeps the latest text so afterTextChanged can compare its length.
				temp = s;
			}				
		});	
		txtcount=(TextView)findViewById(R.id.txt_count);
		// Initial counter, computed from the decoded signature.
		txtcount.setText(""+(maxCount - signature.length()));
	}

	/**
	 * 更新用户签名,内部异步访问网络
	 * @param sign   用户签名
	 * @param user_id 用户id
	 */
	public void updateUserServer(String sign,String user_id){
		mAbHttpUtil = AbHttpUtil.getInstance(this);
		mAbHttpUtil.setTimeout(20000);
		AbRequestParams params = new AbRequestParams();
		params.put("sign", sign);
		params.put("id", user_id);
		// The result of onSuccess is not used to change the flow, since onClick has already
		// finished the activity.
		mAbHttpUtil.get("https://app.learning.example:17000/v3/user/user_toSetUserConfig", params, new AbStringHttpResponseListener() {

			@Override
			public void onStart() {
			}

			@Override
			public void onFinish() {

			}

			@Override
			public void onSuccess(int statusCode, String content) {
				OnSucessParamTool.onSucessResult(PersonalSignatureActivity.this, content);
			}

			@Override
			public void onFailure(int statusCode, String content, Throwable error) {
				// Failure only shows a toast; the local copies were already updated in onClick.
				AbToastUtil.showToast(PersonalSignatureActivity.this, error.getMessage());
			}
		});
	}

	@Override
	public void onClick(View v) {
		if(v.getId()==R.id.goback){
			User user=application.getUserBean();
			// Encoded once here, and the same string goes to the local user and to the request.
			String str=ShareTools.encode(signature.getText().toString());
			// Stays empty when the application has no user, and the request is still sent with
			// this empty id.
			String user_id="";
			if(user!=null)
			{
				user_id=user.getId();
				user.setSign(str);
				application.updateLoginParams(user);
                UserService service = new UserService(this);
                service.updateUser(user);
			}

			updateUserServer(str, user_id);

			// Called right after starting the request, so its callbacks can arrive after the
			// activity has finished.
			finish();
		}
		
	}
}
