/*
 * Shows the privacy settings screen, whose checkbox mirrors the user's is_share flag and which
 * links to the message-notice settings. Leaving by the back button or the back key runs goBack,
 * which writes the checkbox into the user bean and updates the application's copy. It then saves
 * the user both to the local database and to the server. The local save looks the user up by id
 * and either deletes and reinserts the row or inserts it fresh, and the insert callbacks and the
 * server success callback each finish the activity.
 */
package com.galravel.learningapp.activity;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.content.res.Configuration;
import android.os.Bundle;
import android.view.KeyEvent;
import android.view.View;
import android.view.View.OnClickListener;
import android.view.Window;
import android.widget.CheckBox;
import android.widget.ImageView;
import android.widget.RelativeLayout;

import com.ab.db.storage.AbSqliteStorage;
import com.ab.db.storage.AbSqliteStorageListener;
import com.ab.db.storage.AbStorageQuery;
import com.ab.http.AbHttpUtil;
import com.ab.http.AbRequestParams;
import com.ab.http.AbStringHttpResponseListener;
import com.ab.util.AbToastUtil;
import com.galravel.learningapp.R;
import com.galravel.learningapp.bean.usesr.User;
import com.galravel.learningapp.dao.user.UserDao;
import com.galravel.learningapp.global.GlobalApplication;
import com.galravel.tools.OnSucessParamTool;

import java.util.List;

/**
 * PersonalSettingPrivateActivity.java
 * 用户中心-我的学习圈-个人中心-设置-隐私设置
 * 
 */
public class PersonalSettingPrivateActivity extends Activity implements OnClickListener{
	
	/** 返回. */
	private ImageView goback;
	/** 消息提示. */
	private RelativeLayout messagenotice;
	
	/** 评论与分享--是否开启. */
	private CheckBox comment_and_share;

	
	private AbHttpUtil mAbHttpUtil = null;
	/**
	 * Replaced in onCreate by the application's user; initView reads getIs_share from it.
	 */
	private User userBean=new User();//用户信息实体
	
	private GlobalApplication appliaction;
	
	//本地数据库
	public AbSqliteStorage mAbSqliteStorage = null;
	/**
	 * Created in onCreate and used by the find, delete and insert chain below.
	 */
	public UserDao mUserDao = null;//本地数据库 相关数据表
	
	
	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		//去除标题.
		requestWindowFeature(Window.FEATURE_NO_TITLE);
		setContentView(R.layout.personal_setting_private);
		appliaction = (GlobalApplication) this.getApplication();
		mAbSqliteStorage = AbSqliteStorage.getInstance(this);
		mUserDao = new UserDao(this);
		userBean = appliaction.getUserBean();
		initView();
	}
	
	@Override
	protected void attachBaseContext(Context newBase) {
		super.attachBaseContext(newBase);
		overrideFontScale(newBase);
	}

	/**
	 * 固定字体缩放比例为1，不随系统字体大小变化
	 *
	 * @param context
	 */
	private void overrideFontScale(Context context) {
		if(context==null){
			return;
		}
		// Copies the base configuration and forces fontScale to 1, as on the password screen.
		Configuration configuration = new Configuration(context.getResources().getConfiguration());
		configuration.fontScale = (float) 1;
		applyOverrideConfiguration(configuration);
	}

	/**
	 * 初始化控件.
	 */
	private void initView(){
		goback = (ImageView) this.findViewById(R.id.goback);
		goback.setOnClickListener(this);
		
		messagenotice = (RelativeLayout) this.findViewById(R.id.message_notice);
		messagenotice.setOnClickListener(this);
		
		comment_and_share = (CheckBox)this.findViewById(R.id.comment_and_share);
		
		// Only 1 counts as shared; 0 or any other value leaves the box unchecked.
		if (userBean.getIs_share()==1) {
			comment_and_share.setChecked(true);
		}else {
			comment_and_share.setChecked(false);
		}
	}
	/**
	 * 添加监听事件.
	 */
	@Override
	public void onClick(View v) {
		switch (v.getId()) {
		case R.id.goback:
			goBack();
			break;
		case R.id.message_notice:
			startActivity(new Intent(PersonalSettingPrivateActivity.this, PersonalSettingMessageNoticeActivity.class));
			break;
		default:
			break;
		}
	}
	
	 @Override
		public boolean onKeyDown(int keyCode, KeyEvent event) {
		// The back key also saves the settings, and super still handles the key afterwards.
		if (keyCode == KeyEvent.KEYCODE_BACK) {
			goBack();
		}
		return super.onKeyDown(keyCode, event);
		}
	/**
	 * 返回事件
	 */
		public void goBack() {
			// The checkbox is read only here, so toggling it changes nothing until the user
			// leaves.
			Boolean isShare = comment_and_share.isChecked();

			if (isShare) {
				userBean.setIs_share(1);
			} else {
				userBean.setIs_share(0);
			}
			// The application's copy is updated before the asynchronous saves start.
			appliaction.updateLoginParams(userBean);
			appliaction.setUserBean(userBean);
			//更新本地数据库
			saveUserData(userBean);//更新本地 数据库
			// The local and remote saves run at the same time, and either one can finish the
			// activity.
			saveUserToRemote(userBean);

		}

		/**
		 * 将用户信息保存至远程 服务器 并销毁当前Activity
		 * 
		 */
		private void saveUserToRemote(User user) {
			mAbHttpUtil = AbHttpUtil.getInstance(this);
			//设置连接超时时长 20s
			mAbHttpUtil.setTimeout(20000);
			AbRequestParams params = new AbRequestParams();
			params.put("user_id",user.getId());
			// is_share is sent as the string "1" or "0" in a GET request.
			params.put("is_share",user.getIs_share()+"");
			String url = "https://app.learning.example:17000/v3/user/user_updateUserSettingMessage";
			mAbHttpUtil.get(url, params,
					new AbStringHttpResponseListener() {
						@Override
						public void onStart() {
						}
						
						@Override
						public void onSuccess(int statusCode, String content) {
							// The activity finishes only when onSucessResult accepts the reply; a
							// failure only shows a toast.
							if(OnSucessParamTool.onSucessResult(PersonalSettingPrivateActivity.this,content)){
								finish();
							}
						}
						@Override
						public void onFailure(int statusCode, String content,Throwable error) {
							AbToastUtil.showToast(PersonalSettingPrivateActivity.this,
									error.getMessage());
						}

						@Override
						public void onFinish() {
						}
					});
		}
	
	
	
	/**
	 * 判断本地数据库是否存在该用户.
	 * @param user
	 */
	public void saveUserData(final User user) {
		AbStorageQuery mAbStorageQuery = new AbStorageQuery();
		mAbStorageQuery.equals("id", user.getId());
		mAbSqliteStorage.findData(mAbStorageQuery, mUserDao,new AbSqliteStorageListener.AbDataSelectListener() {
			// If any row with this id exists, it is deleted and reinserted; otherwise the user is
			// inserted directly.
			@Override
			public void onSuccess(List<?> mUserList) {
				//判断是否存在
				if (mUserList != null && mUserList.size() !=0) {
					 //保存结果至本地数据库
					updateUserData(user);
				}else {
					//保存结果到本地数据库
					insertUserData(user);
				}	
			} 
			@Override
			public void onFailure(int arg0, String errorMsg) {
				AbToastUtil.showToast(PersonalSettingPrivateActivity.this,
						errorMsg);
			}
		});
	}

	/**
	 * 保存用户设置 的信息数据 至本地数据库.
	 * @param user
	 */
	protected void updateUserData(final User user) {
		// An update is done as a delete, followed by an insert in the delete callback.
		deleteUserData(user);
	}
	
	
	//删除数据库 用户数据
	public void deleteUserData(final User user){
		mAbSqliteStorage = AbSqliteStorage.getInstance(this);
		AbStorageQuery mAbStorageQuery = new AbStorageQuery();
		mAbStorageQuery.equals("id", user.getId());
		mAbSqliteStorage.deleteData(mAbStorageQuery, mUserDao,new AbSqliteStorageListener.AbDataDeleteListener() {
			// 删除成功后重新插入
			@Override
			public void onSuccess(int rowId) {
				// The reinsert happens only after the delete succeeds; a failed delete shows a
				// toast and ends the chain without finishing.
				insertUserData(user);
			}
			@Override
			public void onFailure(int arg0, String errorMsg) {
				AbToastUtil.showToast(PersonalSettingPrivateActivity.this,
						errorMsg);
			}
		});
	}
	/**
	 * 向本地数据库插入用户数据 并销毁当前Activity.
	 * @param user
	 */
	public void insertUserData(final User user){
		mAbSqliteStorage = AbSqliteStorage.getInstance(this);
		mAbSqliteStorage.insertData(user, mUserDao, new AbSqliteStorageListener.AbDataInsertListener() {
			// 插入数据库操作
			@Override
			public void onSuccess(long rowId) {
				// Both a successful and a failed insert finish the activity, and a failure shows
				// its message first.
				finish();
			}
			@Override
			public void onFailure(int arg0, String errorMsg) {
				AbToastUtil.showToast(PersonalSettingPrivateActivity.this,
						errorMsg);
				finish();
			}
		});
	}
}
