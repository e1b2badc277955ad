/*
 * Submits a finished exam's answers, then moves to the score or waiting screen. sumbit builds a
 * JSON body from the question list through initResultParameter and posts it with the decrypted
 * user card. On an accepted response it opens ExamScoreActivity when exam_result is "1" or
 * ExamWaitActivity otherwise, then finishes the calling activity. setExam_name and setUseTime feed
 * only the wait screen and setClassId feeds both screens; all three are read when the response
 * arrives.
 */
package com.galravel.exam.httpservice;

import android.app.Activity;
import android.app.ProgressDialog;
import android.content.Context;
import android.content.Intent;

import com.ab.http.AbHttpUtil;
import com.ab.http.AbRequestParams;
import com.ab.http.AbStringHttpResponseListener;
import com.ab.util.AbToastUtil;
import com.galravel.exam.activity.ExamScoreActivity;
import com.galravel.exam.activity.ExamWaitActivity;
import com.galravel.exam.bean.ExamAnswerBean;
import com.galravel.exam.bean.ExamParameterBean;
import com.galravel.exam.bean.ExamQuestion;
import com.galravel.tools.OnSucessParamTool;
import com.galravel.tools.jackjson.JackJson;
import com.galravel.tools.security.AESCryptos;

import java.io.Serializable;
import java.util.ArrayList;
import java.util.List;

/**
 * 提交考试的Service
 *
 */
public class ExamSubmitService {
	private Context mContext;
	private Activity activity; //当前页面的Activity
	private String exam_id; //考试的ID
	private String paper_id; //试卷的ID
	private String examResult_id; //成绩ID
	private List<ExamQuestion> questionList; //出的试卷题目
	private String usercard;
	private String exam_name;
	/**
	 * Passed as exam_time to ExamWaitActivity and not sent to the server.
	 */
	private long useTime; //考试时间

	private String exam_result;//为1时可即时查看成绩

	private String exam_view;

	private String exam_share;

	/**
	 * A single instance reused by every submit; initResultParameter overwrites its fields and
	 * answer list each time, so a repeated submit sends the current answers.
	 */
	private ExamParameterBean resultParameter = new ExamParameterBean(); //提交的参数
	private AbHttpUtil mAbHttpUtil;
	private ProgressDialog dialog;
	private String classId = "";

	/**
	 * 
	 * @param context 上下文
	 * @param exam_id 考试的ID
	 * @param paper_id 试卷的试卷ID
	 * @param examResult_id 考试成绩的ID
	 * @param questionList 考试的题目
	 */
	public ExamSubmitService(Context context, String exam_id,
			String paper_id, String examResult_id,
			List<ExamQuestion> questionList, String exam_result, String exam_view, String exam_share, String usercard) {
		this.mContext = context;
		this.exam_id = exam_id;
		this.paper_id = paper_id;
		this.examResult_id = examResult_id;
		this.questionList = questionList;
		// The context must be an Activity, or this cast throws ClassCastException. The activity is
		// finished in onSuccess.
		this.activity = (Activity) mContext;
		this.exam_result = exam_result;
		this.exam_view = exam_view;
		this.exam_share = exam_share;
		this.usercard = usercard;

	}

	public void setClassId(String classId){
		this.classId = classId;
	}

	/**
	 * 提交考试答案
	 */
	public void sumbit() {
		if (mAbHttpUtil == null) {
			mAbHttpUtil = AbHttpUtil.getInstance(mContext);
		}
		mAbHttpUtil.setTimeout(20000);
		// The body is built before the request starts, so answers changed after this call are not
		// in it.
		String parameter = initResultParameter();
		AbRequestParams params = new AbRequestParams();
		params.put("user_submit_json", parameter);
		// usercard holds encrypted text; it is decrypted with SEND_KEY before being sent.
		params.put("usercard", AESCryptos.aesDecrypt(usercard,AESCryptos.SEND_KEY));

		String address = "https://exam.example:17100/examapp/ExamPaper!submit.action";
		mAbHttpUtil.post(address, params,
				new AbStringHttpResponseListener() {
					@Override
					public void onStart() {
						dialog = ProgressDialog.show(mContext,
								"温馨提示",
								"正在提交试卷......");
					}

					@Override
					public void onSuccess(int statusCode, String content) {
						// The score page ("1") and the wait page (any other exam_result) open only
						// after OnSucessParamTool accepts the body.
						if (exam_result.equals("1")) {
							boolean isSucess = OnSucessParamTool.onSucessResult(mContext, content);
							if (isSucess) {
								Intent intent = new Intent(mContext, ExamScoreActivity.class);
								intent.putExtra("exam_id", exam_id);
								intent.putExtra("total", questionList.size());
								intent.putExtra("exam_view", exam_view);
								intent.putExtra("exam_share", exam_share);
								// The list is passed through a Serializable cast, so the List
								// given to the constructor must be serializable, as an ArrayList
								// is.
								intent.putExtra("questionList", (Serializable) questionList);
								intent.putExtra("trainclass_id",classId);
								mContext.startActivity(intent);
							}
							activity.finish();
						} else if (OnSucessParamTool.onSucessResult(mContext, content)) {
							Intent intent = new Intent(mContext, ExamWaitActivity.class);
							intent.putExtra("exam_name", exam_name);
							intent.putExtra("exam_time", useTime);
							intent.putExtra("total", questionList.size());
							intent.putExtra("trainclass_id",classId);
							mContext.startActivity(intent);
							activity.finish();
						}


					}

					@Override
					public void onFailure(int statusCode, String content, Throwable error) {
						dialog.dismiss();
						AbToastUtil.showToast(mContext, error.getMessage());
					}

					@Override
					public void onFinish() {
						dialog.dismiss();
						// The exam activity stays open after a failure so the answers can be sent again.
					}
				});
	}

	/**
	 * 初始化提交的参数
	 * @return
	 */
	private String initResultParameter() {
		resultParameter.setMessageType("submit-exam");
		resultParameter.setEgid(examResult_id);
		resultParameter.setExam_id(exam_id);
		resultParameter.setExamStatus(4L);
		resultParameter.setPaperId(paper_id);

		List<ExamAnswerBean> list = new ArrayList<ExamAnswerBean>();
		for (ExamQuestion question : questionList) {
			ExamAnswerBean answer = new ExamAnswerBean();
			answer.setEgid(examResult_id);
			answer.setQuestion_id(question.getSj00501());
			answer.setQuestion_content(question.getMyAnswer());
			answer.setLuan_answer(question.getMyAnswer());
			list.add(answer);
		}

		resultParameter.setAnswerList(list);
		// JackJson serializes the whole bean, answer list included, into the string sent as
		// user_submit_json.
		return JackJson.fromObjectToJson(resultParameter);
	}

	public void setExam_name(String exam_name) {
		this.exam_name = exam_name;
	}

	public long getUseTime() {
		return useTime;
	}

	public void setUseTime(long useTime) {
		this.useTime = useTime;
	}
}
