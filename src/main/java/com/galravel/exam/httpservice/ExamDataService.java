/*
 * Loads an exam paper from the server and opens ExamStartActivity with it. getExamQuestion posts
 * the exam id and the decrypted user card. Its onSuccess decodes each question's Base64 image into
 * bytes, stores the result id, paper id, remaining time and testtime in fields, merges saved
 * answers through initExamPaper, and calls toStartExam. toStartExam passes those fields as intent
 * extras and hands the question list over through GlobalApplication. setClassId only takes effect
 * if it is called before the response arrives, because toStartExam reads the field at that moment.
 */
package com.galravel.exam.httpservice;

import android.app.ProgressDialog;
import android.content.Context;
import android.content.Intent;

import com.ab.http.AbHttpUtil;
import com.ab.http.AbRequestParams;
import com.ab.http.AbStringHttpResponseListener;
import com.ab.util.AbToastUtil;
import com.galravel.exam.activity.ExamStartActivity;
import com.galravel.exam.bean.Exam;
import com.galravel.exam.bean.ExamAnswerCache;
import com.galravel.exam.bean.ExamQuestion;
import com.galravel.exam.bean.ExamQuestionBean;
import com.galravel.exam.dbservice.AnswerCacheService;
import com.galravel.learningapp.global.GlobalApplication;
import com.galravel.learningapp.support.utils.GsonUtils;
import com.galravel.learningapp.support.utils.NumberHelper;
import com.galravel.learningapp.support.utils.StringUtils;
import com.galravel.tools.OnSucessParamTool;
import com.galravel.tools.security.AESCryptos;

import java.util.List;

import org.kobjects.base64.Base64;

/**
 * 考试的Service
 *
 */
public class ExamDataService {
	private Context mContext;
	private GlobalApplication application;
	private List<ExamQuestion> examQuesList; // 试卷题目
	private String paper_id;
	/**
	 * Result id returned by the server; it keys the local answer cache lookup and is also the
	 * examResult_id extra given to ExamStartActivity.
	 */
	private String examrResult_id;
	private int testtime;
	/**
	 * Remaining time from the server; toStartExam replaces it with a minute count converted to
	 * milliseconds when getKs00107 is "1".
	 */
	private long lastTime;
	/**
	 * Created in onStart and dismissed by onFailure, onFinish or the null-bean branch, so one
	 * request may call dismiss more than once.
	 */
	private ProgressDialog mDialog;
	private AbHttpUtil mAbHttpUtil;
	private AnswerCacheService cacheService;
	private List<ExamAnswerCache> answerList; // 历史答案
	private Exam mExam;
	/**
	 * Empty rather than null unless setClassId sets it, so the trainclass_id extra has a value
	 * even when no class is given.
	 */
	private String classId = "";

	public ExamDataService(Context context, AbHttpUtil httpUtil, Exam exam) {
		this.mContext = context;
		this.mAbHttpUtil = httpUtil;
		this.application = (GlobalApplication) context.getApplicationContext();
		this.mExam = exam;
	}

	/**
	 * 取得考试试题
	 */
	public void getExamQuestion() {
		// The stored registration name is encrypted text; it is decrypted with SEND_KEY below and
		// sent as usercard.
		String key = application.getUserBean().getRegname();
		// Falls back to the shared instance when the constructor was given null.
		if (mAbHttpUtil == null) {
			mAbHttpUtil = AbHttpUtil.getInstance(mContext);
		}
		mAbHttpUtil.setTimeout(20000);
		AbRequestParams params = new AbRequestParams();
		params.put("exam_id", mExam.getKs00101());
		params.put("usercard", AESCryptos.aesDecrypt(key,AESCryptos.SEND_KEY));

		String address = "https://exam.example:17100/examapp/ExamPaper!startExam.action?flag=sso";

		mAbHttpUtil.post(address, params, new AbStringHttpResponseListener() {
			@Override
			public void onStart() {
				mDialog = ProgressDialog.show(mContext,
						"温馨提示",
						"正在加载考试试题......");
			}

			@Override
			public void onSuccess(int statusCode, String content) {
				// OnSucessParamTool judges the body; when it returns false nothing more happens
				// here and onFinish closes the dialog.
				boolean isSucess = OnSucessParamTool.onSucessResult(mContext, content);
				if (isSucess) {
					ExamQuestionBean examQuestion = GsonUtils.fromJson(content, ExamQuestionBean.class);
					if (examQuestion != null) {
						examrResult_id = examQuestion.getExamResult_id();
						examQuesList = examQuestion.getRows(); // 试卷
						List<ExamAnswerCache> answer = examQuestion.getAnswerList();//历史答题记录
						// 循环考试题目取出Base64格式的图片数据转换为byte
						for (ExamQuestion examQues : examQuesList) {
							String imgStr = examQues.getImgs();
							if (!StringUtils.isEmpty(imgStr)) {
								byte[] img = Base64.decode(imgStr);
								examQues.setImgs("");
								examQues.setPic_(img);
							}
						}
						lastTime = examQuestion.getExamTime();//考试剩余时间
						paper_id = examQuestion.getPaper_id();//试卷ID
						testtime = examQuestion.getTesttime();
						//初始化试卷，将历史答案更新到试题的答案中
						initExamPaper(answer);
						//开始考试
						toStartExam();
					} else {
						mDialog.dismiss();
						AbToastUtil.showToast(mContext,"加载考试试题失败");
					}
				}
			}

			@Override
			public void onFailure(int statusCode, String content, Throwable error) {
				mDialog.dismiss();
				AbToastUtil.showToast(mContext, error.getMessage());
			}

			@Override
			public void onFinish() {
				mDialog.dismiss();
			}
		});

	}

	/**
	 * Answers cached locally for this result id take precedence over the server's history, which
	 * is used only when the local list is null or empty. Each question takes the answer and isSure
	 * flag of the first cache entry whose topic id equals its getSj00501 value.
	 */
	private void initExamPaper(List<ExamAnswerCache> answer) {
		//从本地取历史答案
		cacheService = new AnswerCacheService(mContext);
		List<ExamAnswerCache> localList = cacheService.getLocalAnswerCaches(examrResult_id);
		if (localList != null && localList.size() > 0) {
			answerList = localList;
		} else {
			answerList = answer;
		}
		for (ExamQuestion question : examQuesList) {
			for (ExamAnswerCache cache : answerList) {
				// The break keeps the first match when the list holds several entries for one
				// topic.
				if (question.getSj00501().equals(cache.getTopicid())) {
					question.setMyAnswer(cache.getAnswer());
					question.setIsSure(cache.getIsSure());
					break;
				}
			}
		}
	}

	public void setClassId(String classId){
		this.classId = classId;
	}

	/**
	 * 开始考试
	 */
	private void toStartExam() {
		Intent intent = new Intent(mContext, ExamStartActivity.class);
		intent.putExtra("examResult_id", examrResult_id);
		//类型为1时，剩余时间按设定的分钟数计算
		if(mExam.getKs00107().equals("1")) {
			lastTime = NumberHelper.stringToLong(mExam.getKs00114())
					* 60 * 1000L;
		}
		intent.putExtra("lastTime", lastTime);
		intent.putExtra("testtime", testtime);
		// The question list is not put in the intent; it is handed over through the
		// GlobalApplication static setter.
		GlobalApplication.setExamQuesList(examQuesList);
		intent.putExtra("paper_id", paper_id);

		intent.putExtra("exam_id", mExam.getKs00101());
		intent.putExtra("exam_name", mExam.getKs00102());
		intent.putExtra("exam_result", mExam.getKs00124());
		intent.putExtra("exam_view", mExam.getKs00103());
		intent.putExtra("exam_share", mExam.getKs00118());
		intent.putExtra("alert_time",mExam.getKs00117());
		intent.putExtra("trainclass_id",classId);
		mContext.startActivity(intent);
	}
}
