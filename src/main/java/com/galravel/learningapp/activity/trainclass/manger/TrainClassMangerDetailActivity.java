/*
 * Shows the management screen for one training class. initView reads the class id from the
 * launching intent, binds the header views and sends every tile's click to onClick. onResume posts
 * that id to the server each time the screen becomes visible, fills the header and stores the
 * parsed response, guide path, id and training style in fields. onClick then opens one sub-screen
 * per tile with the class id and, for some tiles, those stored values. Taps made before the first
 * successful response see the defaults instead: style 0 and a null result and path.
 */
package com.galravel.learningapp.activity.trainclass.manger;

import android.content.Context;
import android.content.Intent;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.ab.global.AbAppConfig;
import com.ab.http.AbHttpUtil;
import com.ab.http.AbRequestParams;
import com.ab.http.AbStringHttpResponseListener;
import com.ab.util.AbToastUtil;
import com.galravel.base.BaseActivity;
import com.galravel.examine.entity.SelectItemEvent;
import com.galravel.learningapp.R;
import com.galravel.learningapp.activity.trainclass.activity.PublicTrainingGuidesActivity;
import com.galravel.learningapp.activity.trainclass.activity.TrainClassLivingListActivity;
import com.galravel.learningapp.activity.trainclass.activity.TrainClassTableActivity;
import com.galravel.learningapp.activity.trainclass.bean.TrainClassDetailBean;
import com.galravel.learningapp.bean.trainclass.TrainClassBean;
import com.galravel.learningapp.activity.trainclass.manger.student.activity.TrainClassStudentActivity;
import com.galravel.learningapp.activity.trainclass.sign.activity.SignApprovalActivity;
import com.galravel.learningapp.activity.trainclass.sign.activity.SignQrcodeActivity;
import com.galravel.learningapp.activity.trainclass.sign.activity.SignSettingTimeActivity;
import com.galravel.learningapp.activity.youngtalents.widget.CustomDialog;
import com.galravel.learningapp.global.GlobalApplication;
import com.galravel.learningapp.support.utils.GsonUtils;
import com.galravel.tools.OnSucessParamTool;
import com.galravel.tools.rxbus.RxBus;
import com.galravel.tools.rxbus.Subscribe;

public class TrainClassMangerDetailActivity extends BaseActivity implements View.OnClickListener {
	private AbHttpUtil mAbHttpUtil;
	private Context mContext;
	private CustomDialog dialog;
	/**
	 * Last parsed server response, null until a load succeeds; the settings tile forwards it and
	 * the attendance tile reads its start and end times.
	 */
	private TrainClassDetailBean result;
	TextView name;
	RelativeLayout toplayout;
	TextView address;
	TextView time;
	ImageView toppic;
	/**
	 * Starts as the "id" intent extra and is replaced by the id the server returns, so later taps
	 * and requests use the server's value.
	 */
	String trainid;
	/**
	 * Guide path from the server; null or empty means the guide tile shows a toast instead of
	 * opening anything.
	 */
	String path;
	private LinearLayout set_kqtime,qdqrcode;
	/**
	 * Stays 0 until a load succeeds; the value 2 is handled as online training, which blocks the
	 * attendance-rule and sign-in-code tiles and changes the address label.
	 */
	private int trainstyle;
	@Override
	protected int getLayoutId() {
		return R.layout.trainclass_manager_detail;
	}
	@Override
	public void initView() {
		// The anonymous request listener and the toasts use this reference to reach the activity.
		mContext = this;
		// If the extra is absent this is null, and onResume still posts it as the request
		// parameter.
		trainid = getIntent().getStringExtra("id");
		findViewById(R.id.next).setVisibility(View.GONE);
	   ((TextView) findViewById(R.id.top_center_txt)).setText("班级详情");
		// Registers this instance so the @Subscribe method below receives bus events.
		RxBus.get().register(this);
		name = (TextView)findViewById(R.id.trainclass_info_title);
		toplayout = (RelativeLayout)findViewById(R.id.rl_toppic);
		toppic = (ImageView)findViewById(R.id.trainclass_type_index_toplayout);
		address = (TextView)findViewById(R.id.tv_address);
		time = (TextView)findViewById(R.id.trainclass_info_time);
		findViewById(R.id.goback).setOnClickListener(this);
		set_kqtime = (LinearLayout)findViewById(R.id.set_kqtime);
		set_kqtime.setOnClickListener(this);
		qdqrcode = (LinearLayout)findViewById(R.id.qdqrcode);
		qdqrcode.setOnClickListener(this);
		findViewById(R.id.train_timetable).setOnClickListener(this);
		findViewById(R.id.train_live).setOnClickListener(this);
		findViewById(R.id.train_buka).setOnClickListener(this);
		findViewById(R.id.train_setting).setOnClickListener(this);
		findViewById(R.id.train_classguide).setOnClickListener(this);
		findViewById(R.id.train_classmanger).setOnClickListener(this);
		findViewById(R.id.train_students).setOnClickListener(this);
		findViewById(R.id.train_materials).setOnClickListener(this);
		findViewById(R.id.train_classmessage).setOnClickListener(this);
		findViewById(R.id.train_kaoqin).setOnClickListener(this);
		findViewById(R.id.train_classdata).setOnClickListener(this);
		findViewById(R.id.train_classgrade).setOnClickListener(this);
		findViewById(R.id.train_classstatistics).setOnClickListener(this);
		findViewById(R.id.train_classpg).setOnClickListener(this);
		findViewById(R.id.train_statistics).setOnClickListener(this);
		findViewById(R.id.train_book).setOnClickListener(this);
		findViewById(R.id.lin_kaoshiqingkuang).setOnClickListener(this);
		// The request listener in onResume shows and dismisses this dialog, so it has to exist
		// before the first request starts.
		dialog = new CustomDialog(this,R.style.CustomDialog);
		// Only on screens wider than 1080 px is the banner height set to width × 380 / 720; for
		// 1440 px that is 1440*380/720 = 760. Multiplying first keeps integer division from
		// truncating the ratio to zero.
		if(GlobalApplication.screenWidth > 1080){
			RelativeLayout.LayoutParams para;
			para = (RelativeLayout.LayoutParams) toppic.getLayoutParams();
			para.height = GlobalApplication.screenWidth*380/720;
			toppic.setLayoutParams(para);
		}

	}
	/**
	 * Only bus events posted with code 20100 reach this method, and it just shows a toast.
	 */
	@Subscribe(
			code = 20100
	)
	public void rxBusEvent(SelectItemEvent event) {
		AbToastUtil.showToast(mContext, "签到成功");
	}
	@Override
	public void initData() {

	}
	@Override
	public void onClick(View v) {
		// A single Intent is built per click; each case sets its own target class and extras
		// before starting it.
		Intent intent = new Intent();
		switch (v.getId()) {
			case R.id.goback:
				finish();
				break;
			case R.id.set_kqtime:
				// Style 2 stops here with a toast; any other value, including the unloaded default
				// 0, opens the rule screen.
				if(trainstyle==2)
					AbToastUtil.showToast(TrainClassMangerDetailActivity.this,"非线下班级不能设置考勤规则");
				else {
					intent.setClass(TrainClassMangerDetailActivity.this, SignSettingTimeActivity.class);
					// These are the same three extras the timetable tile sends to
					// TrainClassTableActivity.
					intent.putExtra("name", 2);
					intent.putExtra("stype", trainstyle);
					intent.putExtra("trainclass_id", trainid);
					startActivity(intent);
				}
				break;
			case R.id.qdqrcode:
				if(trainstyle==2)
					AbToastUtil.showToast(TrainClassMangerDetailActivity.this,"非线下班级不能生成签到码");
				else {
					intent.setClass(TrainClassMangerDetailActivity.this,SignQrcodeActivity.class);
					intent.putExtra("trainclass_id",trainid);
					intent.putExtra("type",3);
					startActivity(intent);
				}
				break;
			case R.id.train_timetable:
				intent.setClass(TrainClassMangerDetailActivity.this, TrainClassTableActivity.class);
				// The timetable tile sends "name" 2 and the train_classmanger tile sends 1; that
				// is the only extra that differs between the two ways into
				// TrainClassTableActivity.
				intent.putExtra("name",2);
				intent.putExtra("stype",trainstyle);
				intent.putExtra("trainclass_id", trainid);
				startActivity(intent);
				break;
			case R.id.train_live:
				intent.setClass(TrainClassMangerDetailActivity.this, TrainClassLivingListActivity.class);
				intent.putExtra("trainclassId", trainid);
				intent.putExtra("type",3 );
				startActivity(intent);
				break;
			case R.id.train_classguide:
				// The guide URL is the fixed host plus the server path, with the stored JSESSIONID
				// appended as a token; if no session id is saved, getString returns null and the
				// text "null" is appended.
				if(path != null && !path.equals("")) {
					intent.setClass(TrainClassMangerDetailActivity.this, PublicTrainingGuidesActivity.class);
					intent.putExtra("xml_url", "https://guide.example:18501" + path + "?token=" + (getSharedPreferences(AbAppConfig
							.SHARED_PATH, Context.MODE_PRIVATE)).getString("JSESSIONID", null));
					intent.putExtra("title", "培训指南");
					startActivity(intent);
				}else
					AbToastUtil.showToast(mContext,"暂无培训指南");
				break;
			case R.id.train_classpg:
				intent.setClass(TrainClassMangerDetailActivity.this, TrainClassAssessActivity.class);
				intent.putExtra("trainclass_id", trainid);
				startActivity(intent);
				break;
			case R.id.train_buka:
				intent.setClass(TrainClassMangerDetailActivity.this, SignApprovalActivity.class);
				intent.putExtra("trainclass_id", trainid);
				startActivity(intent);
				break;
			case R.id.train_setting:
				intent.setClass(TrainClassMangerDetailActivity.this, TrainClassSettingActivity.class);
				intent.putExtra("trainclass_id", trainid);
				// This passes whatever the last load produced, which is null if no load has
				// succeeded yet.
				intent.putExtra("data",result);
				startActivity(intent);
				break;
			case R.id.train_statistics:
				intent.setClass(TrainClassMangerDetailActivity.this, TrainStatisticsActivity.class);
				intent.putExtra("trainclass_id", trainid);
				startActivity(intent);
				break;

			case R.id.train_classmanger:
				intent.setClass(TrainClassMangerDetailActivity.this, TrainClassTableActivity.class);
				intent.putExtra("name",1);
				intent.putExtra("stype",trainstyle);
				intent.putExtra("trainclass_id", trainid);
				startActivity(intent);
				break;
			case R.id.train_students:
				intent.setClass(TrainClassMangerDetailActivity.this, TrainClassStudentActivity.class);
				intent.putExtra("trainclass_id", trainid);
				startActivity(intent);
				break;
			case R.id.train_kaoqin:
				intent.setClass(TrainClassMangerDetailActivity.this, TrainClassKaoqinManagerActivity.class);
				// The bean carries the id and the actual start and end times; without loaded data
				// the target screen is started with no "trainClassBean" extra.
				if (result != null && result.getData() != null) {
					TrainClassBean trainClassBean = new TrainClassBean();
					trainClassBean.setId(trainid);
					trainClassBean.setStarttime(result.getData().getActualStart());
					trainClassBean.setEndtime(result.getData().getActualEnd());
					intent.putExtra("trainClassBean", trainClassBean);
				}
				startActivity(intent);
				break;
			case R.id.train_materials:
				intent.setClass(TrainClassMangerDetailActivity.this, TrainClassImplementationActivity.class);
				intent.putExtra("trainclass_id", trainid);
				startActivity(intent);
				break;
			case R.id.train_classmessage:
				intent.setClass(TrainClassMangerDetailActivity.this, TrainClassMessageActivity.class);
				intent.putExtra("trainclass_id", trainid);
				startActivity(intent);
				break;
			case R.id.train_classdata:
				intent.setClass(TrainClassMangerDetailActivity.this, TrainClassDataActivity.class);
				intent.putExtra("trainclass_id", trainid);
				startActivity(intent);
				break;
			case R.id.train_classgrade:
				intent.setClass(TrainClassMangerDetailActivity.this, TrainClassTestScoreActivity.class);
				intent.putExtra("trainclass_id", trainid);
				startActivity(intent);
				break;
			case R.id.train_classstatistics:
				// This tile and train_statistics open the same screen with the same extra.
				intent.setClass(TrainClassMangerDetailActivity.this, TrainStatisticsActivity.class);
				intent.putExtra("trainclass_id", trainid);
				startActivity(intent);
				break;
			case R.id.train_book:
				intent.setClass(TrainClassMangerDetailActivity.this, TrainClassBookActivity.class);
				intent.putExtra("trainclass_id", trainid);
				startActivity(intent);
				break;
			case R.id.lin_kaoshiqingkuang:
				intent.setClass(TrainClassMangerDetailActivity.this, TrainExamAcativity.class);
				intent.putExtra("trainclass_id", trainid);
				startActivity(intent);
				break;
		}
	}
	@Override
	protected void onResume() {
		super.onResume();
		// The shared client is fetched again on each resume and given a 10000 ms timeout before
		// the request.
		mAbHttpUtil = AbHttpUtil.getInstance(mContext);
		mAbHttpUtil.setTimeout(10000);
		AbRequestParams params = new AbRequestParams();
		params.put("trainclassId", trainid);
		// The request runs on every resume, so returning from a sub-screen reloads the header,
		// path, id and style.
		mAbHttpUtil.post("https://api.example:17300/scTrainApiV3/trainclass/getManageTrainClass", params, new AbStringHttpResponseListener() {
			@Override
			public void onStart() {
				dialog.show();
			}

			@Override
			public void onSuccess(int statusCode, String content) {
				// The body is only parsed when this helper accepts the raw content; otherwise
				// nothing is updated and no message is shown here.
				if (OnSucessParamTool.onSucessResult(mContext, content)) {
					result = GsonUtils.fromJson(content, TrainClassDetailBean.class);
					if (result != null) {
						if (result.isSuccess()) {
							if (result.getData() != null) {
								name.setText(result.getData().getName());
								// Shown as start and end joined by a hyphen, using the same actual
								// start and end the attendance tile forwards.
								time.setText(result.getData().getActualStart() + "-" + result.getData().getActualEnd());
								path = result.getData().getGuidePath();
								trainid = result.getData().getId();
								// Each response overwrites the style, so a change on the server
								// takes effect on the next resume.
								trainstyle = result.getData().getTrainStyle();
								// Online classes get a fixed label; other styles show the address,
								// or "--" when the server sends none.
								if(trainstyle == 2)
									address.setText("线上培训");
								else
								if (result.getData().getAddress() != null)
									address.setText("培训地点：" + result.getData().getAddress());
								else
									address.setText("--");
								// A train_status of 2 selects one pair of banner backgrounds, and
								// any other value selects the other pair.
								if (result.getData().getTrain_status() == 2) {
									toplayout.setBackground(mContext.getResources().getDrawable(R.mipmap.train_bg));
									toppic.setBackground(mContext.getResources().getDrawable(R.mipmap.train_qbg));
								} else {
									toplayout.setBackground(mContext.getResources().getDrawable(R.mipmap.train_ubg));
									toppic.setBackground(mContext.getResources().getDrawable(R.mipmap.train_uqbg));
								}
							} else {
								// The request succeeded but carried no data, so the server's error
								// text is shown.
								AbToastUtil.showToast(mContext, result.getError());
							}
						} else {
							// The server reported failure, so its error text is shown; a response
							// that parses to null shows nothing.
							AbToastUtil.showToast(mContext, result.getError());
						}
					}
				}
			}

			@Override
			public void onFinish() {
				dialog.dismiss();
			}

			@Override
			public void onFailure(int statusCode, String content, Throwable error) {
				// The dialog is dismissed here as well as in onFinish, and the failure message is
				// shown as a toast.
				dialog.dismiss();
				AbToastUtil.showToast(mContext, error.getMessage());
			}
		});
	}
}
