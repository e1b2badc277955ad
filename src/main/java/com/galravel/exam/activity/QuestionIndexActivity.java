/*
 * Shows a question bank's home screen, with tiles that open the practice, exam, statistics and web
 * screens for one bank. The bank name and id come from the launching intent: the name goes into
 * the title and the id is passed to every screen opened. During creation it also posts the user's
 * id to a remote endpoint. On a successful reply it replaces locally stored station rows with
 * recommend "1", trims rows with recommend "2" toward a six-row total, and saves the returned
 * module dictionary. Font scale is pinned to 1.0 in attachBaseContext, before any layout is
 * inflated.
 */
package com.galravel.exam.activity;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.content.res.Configuration;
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
import com.galravel.exam.bean.QuestionModule;
import com.galravel.exam.bean.QuestionStation;
import com.galravel.exam.bean.QuestionStationBean;
import com.galravel.exam.bean.QuestionSubject;
import com.galravel.exam.dao.QuestionStationDao;
import com.galravel.exam.dbservice.QuestionModuleService;
import com.galravel.exam.dbservice.QuestionSubjectService;
import com.galravel.examine.activity.ContributionActivity;
import com.galravel.examine.utils.CollectionUtils;
import com.galravel.learningapp.R;
import com.galravel.learningapp.activity.aliyun.FixedToastUtils;
import com.galravel.learningapp.bean.usesr.User;
import com.galravel.learningapp.global.GlobalApplication;
import com.galravel.learningapp.support.utils.GsonUtils;
import com.galravel.tools.OnSucessParamTool;

import java.util.List;

/**
 * 刷题Activity
 *
 */
public class QuestionIndexActivity extends Activity implements View.OnClickListener {
	
	private ImageView goback;//返回
	private LinearLayout questionType;//顺序练习
	private LinearLayout questionSpecial;//问答练习
	private LinearLayout simulation;//模拟考试
	private LinearLayout statistics;//数据统计
	private LinearLayout errorType;//我的错题
	private LinearLayout reviewsType;//我的重做
	private LinearLayout errorCorrection;//我的纠错
	private LinearLayout questionBankContribution;//题库贡献
	private LinearLayout specialPractice;//章节练习
	private TextView nameView;//题库名称

	/**
	 * Set in onCreate and used inside the response listener, where the outer activity is needed to
	 * judge the reply.
	 */
	private Context mContext;
	/**
	 * Built anew on each tap of the question-answer tile, only to check whether the bank holds any
	 * answer-type questions.
	 */
	private QuestionSubjectService questionService;

	private String bankName;
	/**
	 * Bank id read from the intent and forwarded under the key "tiku_id" to every screen this one
	 * starts.
	 */
	private String tiku_id;

	private GlobalApplication application;
	/**
	 * Stays null when the application has no logged-in User bean, and is still posted as the
	 * request's user_id parameter.
	 */
	private String user_id;

	private AbHttpUtil mAbHttpUtil;
	/**
	 * Created in initView before the request starts, because the success callback writes the
	 * returned stations through it.
	 */
	private QuestionStationDao stationDao = null;



	@Override
    protected void onCreate(Bundle arg0) {
		super.onCreate(arg0);
		// Must run before setContentView; requesting a window feature after the content is set
		// throws.
		this.requestWindowFeature(Window.FEATURE_NO_TITLE);
		setContentView(R.layout.exam_questions);
		// parseIntent runs before initView because initView copies bankName into the title. The
		// launching intent must carry extras, since getExtras() would otherwise return null.
		parseIntent(getIntent());
		mContext = this;
		
		initView();
	}

	@Override
	protected void attachBaseContext(Context newBase) {
		super.attachBaseContext(newBase);
		// attachBaseContext runs before onCreate, and an override configuration has to be applied
		// before resources are first used, so it is done here.
		this.overrideFontScale(newBase);
	}

	private void overrideFontScale(Context context) {
		if (context == null) {
			return;
		}
		// Works on a copy so the base context's own configuration object is not changed.
		Configuration configuration = new Configuration(context.getResources().getConfiguration());
		configuration.fontScale = 1.0f; // 固定为标准字体大小
		this.applyOverrideConfiguration(configuration);
	}
	
	private void parseIntent(Intent mIntent) {
		bankName = mIntent.getExtras().getString("bankName");
		tiku_id = mIntent.getExtras().getString("tiku_id");
	}
	
	private void initView() {

		goback = (ImageView) findViewById(R.id.goback);
		goback.setOnClickListener(this);
		questionType = (LinearLayout) findViewById(R.id.question_type);
		questionType.setOnClickListener(this);
		questionSpecial=(LinearLayout)findViewById(R.id.question_special);
		questionSpecial.setOnClickListener(this);
		simulation=(LinearLayout)findViewById(R.id.simulation);
		simulation.setOnClickListener(this);
		statistics = (LinearLayout) findViewById(R.id.statistics);
		statistics.setOnClickListener(this);
		errorType = (LinearLayout) findViewById(R.id.exam_questions_myerrorsubject);
		errorType.setOnClickListener(this);
		reviewsType = (LinearLayout) findViewById(R.id.exam_questions_myreviewsubject);
		reviewsType.setOnClickListener(this);
		errorCorrection = (LinearLayout) findViewById(R.id.error_correction);
		errorCorrection.setOnClickListener(this);
		questionBankContribution = (LinearLayout) findViewById(R.id.question_bank_contribution);
		questionBankContribution.setOnClickListener(this);
		specialPractice = (LinearLayout) findViewById(R.id.special_practice);
		specialPractice.setOnClickListener(this);

		nameView = (TextView) this.findViewById(R.id.examName);

		application = (GlobalApplication) getApplication();
		User userBean = application.getUserBean();
		if (userBean != null) {
			user_id = userBean.getId();
		}

		stationDao = new QuestionStationDao(this);

		// The same shared instance is fetched again in getNetWorkBankType, which also sets its
		// timeout.
		mAbHttpUtil = AbHttpUtil.getInstance(this);

		nameView.setText(bankName);
		//获取站点题库类型
		getNetWorkBankType();
	}

	private void getNetWorkBankType() {
		mAbHttpUtil = AbHttpUtil.getInstance(this);
		// Timeout of 20000 set on the shared instance before the post.
		mAbHttpUtil.setTimeout(20000);

		AbRequestParams params = new AbRequestParams();

		params.put("user_id", user_id);

		String newsPageURL = "https://api.example:17300/scTrainApiV3/examtraining/queryUserQueType";
		mAbHttpUtil.post(newsPageURL, params, new AbStringHttpResponseListener() {
			@Override
			public void onStart() {
			}

			@Override
			public void onSuccess(int statusCode, String content) {

				// The body is parsed only when OnSucessParamTool accepts the raw reply.
				if (OnSucessParamTool.onSucessResult(mContext, content)) {
					QuestionStationBean stationBean = GsonUtils.fromJson(content, QuestionStationBean.class);
					// Each level (bean, success flag, data) is checked before rows or dicList are
					// read, so a partial reply skips that part rather than failing.
					if (stationBean != null && stationBean.isSuccess() && stationBean.getData() != null) {
						if (stationBean.getData().getRows() != null && stationBean.getData().getRows().size() > 0) {
							List<QuestionStation> list = stationBean.getData().getRows();

							//清空原有推荐的数据
							stationDao.startReadableDatabase();
							// Clears previously stored recommended rows, so that stored rows with
							// recommend "1" are only those just inserted.
							stationDao.delete("recommend = ?", new String[]{"1"});
							stationDao.insertList(list);


							if (list != null && list.size() > 0){
								//查询present类型
								List<QuestionStation> presents = stationDao.queryList("recommend = ?", new String[]{"2"});

								//控制只能存6个站点
								int sumSize = list.size() + presents.size();
								// Example: 4 returned rows and 5 stored rows with recommend "2"
								// give 9, so the first 3 of those are deleted. With 7 returned and
								// 2 stored, delSize is 3, but the loop stops at 2 and deletes
								// both. When delSize is 0 or negative, nothing is deleted.
								int delSize = sumSize - 6;
								for(int i = 0; i < delSize && i < presents.size(); i++){
									if (list != null){
										QuestionStation station = presents.get(i);
										stationDao.delete(station.get_id());
									}
								}
							}

						}


						if (stationBean.getData().getDicList() != null && stationBean.getData().getDicList().size() > 0) {
							List<QuestionModule> mModuleList = stationBean.getData().getDicList();
							if (mModuleList != null) {
								// Module dictionary entries from the same reply are stored through
								// a separate service.
								QuestionModuleService mQuestionModuleService = new QuestionModuleService(QuestionIndexActivity.this);
								mQuestionModuleService.saveQuestionModule(mModuleList);
							}
							stationDao.closeDatabase();
						}

					}

				}

			}

			@Override
			public void onFailure(int statusCode, String content, Throwable error) {
				// A failed request only shows the error message; stored stations stay as they
				// were.
				AbToastUtil.showToast(QuestionIndexActivity.this, error.getMessage());
			}

			@Override
			public void onFinish() {
			}
		});
	}

	
	@Override
	public void onClick(View v) {
		// Every practice tile passes the bank id on. The subject-list tiles also pass an lxtype
		// that tells QuestionSubjectActivity which list to load and which buttons to show.
		switch (v.getId()) {
			case R.id.goback:
				finish();
				break;
			case R.id.question_type://顺序练习
				Intent questionIntent= new Intent(QuestionIndexActivity.this, TxlxActivity.class);
				questionIntent.putExtra("tiku_id", tiku_id);
				startActivity(questionIntent);
				break;
			case R.id.question_special://问答练习
				questionService = new QuestionSubjectService(this);
				// Checks local storage first, so an empty bank shows a toast instead of opening a
				// subject screen with no questions.
				List<QuestionSubject> list = questionService
						.getQuestionByType("txlx_answer", tiku_id,"txlx_type");
				if(CollectionUtils.isNullOrEmpty(list)) {
					FixedToastUtils.show(QuestionIndexActivity.this, "此题库没有问答题");
					return;
				}
				Intent mIntent = new Intent();
				mIntent.setClass(QuestionIndexActivity.this,QuestionSubjectActivity.class);
				mIntent.putExtra("tiku_id", tiku_id);
				// These keys match those QuestionSubjectActivity.parseIntent reads, including the
				// spelling "quesiton_type". Position 0 opens the first question.
				mIntent.putExtra("lxtype", "txlx_type");
				mIntent.putExtra("position", 0);
				mIntent.putExtra("quesiton_type", "txlx_answer");
				startActivity(mIntent);
				break;
			case R.id.special_practice://章节练习
				Intent mnksIntent= new Intent(QuestionIndexActivity.this, ZxlxActivity.class);
				mnksIntent.putExtra("tiku_id", tiku_id);
				startActivity(mnksIntent);
				break;
			case R.id.simulation://模拟考试列表
				Intent specialIntent= new Intent(QuestionIndexActivity.this, MnksMainActivity.class);
				specialIntent.putExtra("tiku_id", tiku_id);
				startActivity(specialIntent);
				break;
			case R.id.statistics://数据统计
				Intent statisticsIntent = new Intent(QuestionIndexActivity.this, StatisticsActivity.class);
				statisticsIntent.putExtra("bankName", bankName);
				statisticsIntent.putExtra("tiku_id", tiku_id);
				startActivity(statisticsIntent);
				break;
			case R.id.exam_questions_myerrorsubject://我的错题
				Intent myErrorIntent = new Intent(QuestionIndexActivity.this, QuestionSubjectActivity.class);
				myErrorIntent.putExtra("tiku_id", tiku_id);
				// With lxtype "error_type", QuestionSubjectActivity hides the favorite button and
				// shows delete, and saves its progress under "error_type".
				myErrorIntent.putExtra("lxtype", "error_type");
				startActivity(myErrorIntent);
				break;
			case R.id.exam_questions_myreviewsubject://我的重做
				Intent myReviewsIntent = new Intent(QuestionIndexActivity.this, QuestionSubjectActivity.class);
				myReviewsIntent.putExtra("tiku_id", tiku_id);
				// "zdlx_type" likewise gets the delete button, and its progress is saved under
				// that type.
				myReviewsIntent.putExtra("lxtype", "zdlx_type");
				startActivity(myReviewsIntent);
				break;
			case R.id.error_correction://我的纠错
				Intent correctionIntent = new Intent(QuestionIndexActivity.this, ContributionActivity.class);
				// The web page receives the bank id as the tikuid query parameter.
				correctionIntent.putExtra("url", "http://web.example:38100/examstatic/correction"+"?tikuid="+tiku_id);
				correctionIntent.putExtra("hint", "正在打开我的纠错");
				startActivity(correctionIntent);
				break;
			case R.id.question_bank_contribution://题库贡献
				Intent contributionIntent = new Intent(QuestionIndexActivity.this, ContributionActivity.class);
				contributionIntent.putExtra("url", "http://web.example:38100/examstatic/contribute"+"?tikuid="+tiku_id);
				contributionIntent.putExtra("hint", "正在打开我的贡献");
				startActivity(contributionIntent);
				break;
			default:
				break;
		}
	}

	/**
	 * Reads every stored station, ordered by recommend and then sortnum, both ascending. The
	 * database is opened and closed around the single query.
	 */
	private List<QuestionStation> queryLocalStation() {
		stationDao.startReadableDatabase();

		String sql = "select * from questionstation order by recommend asc,sortnum asc";
		List<QuestionStation> list = stationDao.rawQuery(sql, null, QuestionStation.class);

		stationDao.closeDatabase();

		return list;

	}
}
