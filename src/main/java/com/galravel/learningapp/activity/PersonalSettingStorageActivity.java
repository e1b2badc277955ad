/*
 * Shows how full the phone's internal storage and one extra storage volume are, and lets the user
 * choose which of the two to save to. initView fills the text and progress bars from Storage and
 * StatFs. It then seeds two mutually exclusive checkboxes from the shared user's save_path.
 * Tapping goback calls goBack, which writes the choice into that user. goBack then pushes the user
 * to GlobalApplication and the local database, and sends user_id and save_path to the server with
 * a GET request. The activity closes from the request callback.
 */
package com.galravel.learningapp.activity;

import android.app.Activity;
import android.content.Context;
import android.content.res.Configuration;
import android.os.Bundle;
import android.os.StatFs;
import android.text.format.Formatter;
import android.view.View;
import android.view.Window;
import android.widget.CheckBox;
import android.widget.ImageView;
import android.widget.ProgressBar;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.ab.db.storage.AbSqliteStorage;
import com.ab.http.AbHttpUtil;
import com.ab.http.AbRequestParams;
import com.ab.http.AbStringHttpResponseListener;
import com.ab.util.AbToastUtil;
import com.galravel.learningapp.R;
import com.galravel.learningapp.activity.usersetting.UserPublic;
import com.galravel.learningapp.bean.usesr.User;
import com.galravel.learningapp.dao.user.UserDao;
import com.galravel.learningapp.global.GlobalApplication;
import com.galravel.learningapp.global.Storage;
import com.galravel.tools.OnSucessParamTool;

/**
 *
 * 存储管理
 *
 */
public class PersonalSettingStorageActivity extends Activity implements View.OnClickListener {

	private ProgressBar storage_phone_progress;//手机存储进度条
	private TextView storage_phone_usage;//手机存储利用容量文字显示
	private RelativeLayout isMountSD;//是否存在 手机内存卡
	private ProgressBar storage_sd_progress;//sd存储进度条
	private TextView storage_sd_usage;//sd存储利用容量文字显示
	private CheckBox cb_phone;//手机存储复选框
	private CheckBox cb_sd;//sd存储复选框
	private ImageView goback;// 回退按钮

	public AbSqliteStorage mAbSqliteStorage = null;
	public UserDao mUserDao = null;
	private AbHttpUtil mAbHttpUtil;//获取网络
	private GlobalApplication appliaction;
	/**
	 * Same user object GlobalApplication holds: initView reads save_path from it, and goBack
	 * changes it and hands it back to the application and the database.
	 */
	private User userBean;

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		// Must run before setContentView, because Android refuses window features once content has
		// been added.
		requestWindowFeature(Window.FEATURE_NO_TITLE);
		setContentView(R.layout.personal_setting_storage);
		// The user must be fetched before initView, which reads its save_path.
		appliaction=(GlobalApplication) this.getApplication();
		//通过application获取userbean
		userBean=appliaction.getUserBean();

		initView();
	}

	@Override
	protected void attachBaseContext(Context newBase) {
		super.attachBaseContext(newBase);
		// applyOverrideConfiguration only works before the activity's resources are first used, so
		// it is done here rather than in onCreate.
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
		// Copies the configuration so the base context's own settings are not changed; fontScale 1
		// makes sp-sized text ignore the system font-size setting.
		Configuration configuration = new Configuration(context.getResources().getConfiguration());
		configuration.fontScale=1;
		applyOverrideConfiguration(configuration);
	}

	/**
	 * 将手机存储的单位统一转换为/G/M/K
	 * @param size
	 * @return
	 */
	private String formatFileSize(long size){
		// Uses this activity as the context for locale and turns a byte count into a short string
		// with a unit suffix.
		return Formatter.formatFileSize(this, size);
	}

	private void initView() {
		//回退条目点击事件绑定
		goback=(ImageView)findViewById(R.id.goback);
		goback.setOnClickListener(this);
		//        android获取手机存储大小，和可用存储空间大小
		storage_phone_usage=(TextView)findViewById(R.id.storage_phone_usage);
		//格式化手机存储总容量值
		long long_phone_allSize=Storage.getInnerSDTotalSize();
		//格式化手机存储可用空间值
		long long_phone_availableSize=Storage.getInnerSDAvailableSize();
		storage_phone_usage.setText("总容量"
				+formatFileSize(long_phone_allSize)
				+", 可用空间"
				+formatFileSize(long_phone_availableSize));
		//设置手机存储ProgressBar
		storage_phone_progress=(ProgressBar)findViewById(R.id.storage_phone_progress);
		// Multiplying by 100 before dividing keeps precision: with 16 GB free of 64 GB, 100*16/64
		// gives 25, whereas 16/64*100 would give 0 in long arithmetic.
		int phone_progress=(int)Math.floor(100*long_phone_availableSize/long_phone_allSize);
		// The bar shows the used share, so 25 percent free shows as 75.
		storage_phone_progress.setProgress(100-phone_progress);// 设置进度

		//        android 获取SD卡存储大小和可用存储空间大小(存储卡是否存在)
		isMountSD=(RelativeLayout)findViewById(R.id.isMountSD);
		storage_sd_usage=(TextView)findViewById(R.id.storage_sd_usage);

		Storage mSda=new Storage();

		// Index 0 is treated as internal storage, and any later entries are candidates for the SD
		// row.
		String[] mPahts=mSda.getVolumePaths(this);

		//若 mPahts 大于1，说明存在sd存储器
		if (mPahts.length>1){
			// Starts at 1 to skip the internal volume.
			for (int i=1;i<mPahts.length; i++){
				String mPath=mPahts[i];
				//必须保证 mPath 有效，否则程序报错
				StatFs mSD_Stat=new StatFs(mPath);
				//SD Card Block Size
				long mSD_Block_Size=mSD_Stat.getBlockSizeLong();
				//SD Card Total Size
				long mSD_Total_Block_Size=mSD_Stat.getBlockCountLong();
				//SD Card Available Size
				long mSD_Available_Block_Size=mSD_Stat.getAvailableBlocksLong();

				// Total bytes are block count times block size; for example 1,000,000 blocks of
				// 4096 bytes give 4,096,000,000.
				long long_sd_allSize=mSD_Total_Block_Size*mSD_Block_Size;
				//SD Card Total Size
				if (long_sd_allSize>0){
					long long_sd_availableSize=mSD_Available_Block_Size*mSD_Block_Size;
					//SD Card Available Size
					isMountSD.setVisibility(View.VISIBLE);
					storage_sd_usage.setText("总容量"
							+formatFileSize(long_sd_allSize)
							+", 可用空间"
							+formatFileSize(long_sd_availableSize));

					//设置 SD卡ProgressBar 
					storage_sd_progress=(ProgressBar)findViewById(R.id.storage_sd_progress);
					// Same percentage rule as the phone bar, applied to this volume.
					int sd_progress=(int)Math.floor(100*long_sd_availableSize/long_sd_allSize);
					storage_sd_progress.setProgress(100-sd_progress);// 设置进度

					// The first volume with a positive size is the one shown, and later paths are
					// not checked.
					break;
				}else {
					isMountSD.setVisibility(View.GONE);
				}
			}
		}
		//设置 手机存储和 sd卡存储CheckBox按钮
		cb_phone=(CheckBox)findViewById(R.id.storage_phone);
		cb_sd=(CheckBox)findViewById(R.id.storage_sd);
		//根据用户的字段save_path默认选中 手机存储 or sd存储
		if (userBean.getSave_path()==1&&isMountSD.getVisibility()==View.VISIBLE){
			cb_phone.setChecked(false);
			cb_sd.setChecked(true);
		}
		//为上述两个CheckBox控件添加点击事件
		cb_phone.setOnClickListener(
				new View.OnClickListener() {
					@Override
					public void onClick(View v) {
						// A CheckBox toggles itself before this listener runs, so forcing true
						// here undoes a tap that would uncheck it and makes the pair behave like
						// radio buttons.
						cb_phone.setChecked(true);
						cb_sd.setChecked(false);
					}
				}
		);
		cb_sd.setOnClickListener(
				new View.OnClickListener() {
					@Override
					public void onClick(View v) {
						cb_phone.setChecked(false);
						cb_sd.setChecked(true);
					}
				}
		);

	}

	/**
	 * 回退按钮点击事件绑定
	 */
	public void onClick(View v) {
		// Only the goback view triggers saving.
		if(v.getId()==R.id.goback){
			goBack();
		}

	}

	/**
	 * 回退，并保存 MUser 到 app,本地数据库和服务器
	 */
	public void goBack()
	{
		//保存到服务器
		//1.若 cb_sd 被选中，设置 UserBean 的 save_path 为1
		if(cb_sd.isChecked()){
			// 1 means SD and 0 means phone, matching the check in initView.
			userBean.setSave_path(1);
		}else {
			//2.若 cb_sd 未被选中，设置 UserBean 的 save_path 为0
			userBean.setSave_path(0);
		}
		//3.修改 账户和密码(默认)
		appliaction.updateLoginParams(userBean);
		// Application and local copies are updated before the request, so they hold the new value
		// whatever the server replies.
		appliaction.setUserBean(userBean);
		//保存到本地
		UserPublic userPublic=new UserPublic(this);
		//4.更新本地数据库数据
		userPublic.saveUserData(userBean,this);

		// The activity stays open until this request's callback calls finish.
		saveUserToRemote(userBean);
	}

	//保存用户数据到服务器端
	private void saveUserToRemote(User user){
		mAbHttpUtil = AbHttpUtil.getInstance(this);
		// Timeout of 20000 ms.
		mAbHttpUtil.setTimeout(20000);
		AbRequestParams params = new AbRequestParams();
		params.put("user_id", user.getId());
		// save_path is sent as a string, "0" or "1".
		params.put("save_path", ""+user.getSave_path());

		mAbHttpUtil.get("https://app.learning.example:17000/v3/user/user_updateUserSettingStorage", params, new AbStringHttpResponseListener() {

			@Override
			public void onStart() {
			}

			@Override
			public void onFinish() {

			}

			@Override
			public void onSuccess(int statusCode, String content) {
				// Closes only when OnSucessParamTool reports success; otherwise the screen stays
				// open.
				boolean isOk= OnSucessParamTool.onSucessResult(PersonalSettingStorageActivity.this, content);
				if (isOk){
					finish();
				}
			}

			@Override
			public void onFailure(int statusCode, String content, Throwable error) {
				// On failure the error message is toasted and the screen still closes, since
				// goBack already saved locally.
				AbToastUtil.showToast(PersonalSettingStorageActivity.this, error.getMessage());
				//保存失败，直接让用户本地保存成功，跳到前一个界面
				finish();
			}
		});
	}
}
