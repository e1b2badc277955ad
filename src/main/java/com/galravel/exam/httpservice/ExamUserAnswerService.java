/*
 * Sends a single answer to the server while the user works through an exam. Each instance carries
 * one result id, topic id, answer and time, and saveUserAnswer posts them in one request. The
 * response body is ignored; only a request failure is shown, as a toast with the error message. No
 * dialog appears, so nothing on screen marks the save.
 */
package com.galravel.exam.httpservice;

import android.content.Context;

import com.ab.http.AbHttpUtil;
import com.ab.http.AbRequestParams;
import com.ab.http.AbStringHttpResponseListener;
import com.ab.util.AbToastUtil;

/**
 * 保存考试中用户的答案
 *
 */
public class ExamUserAnswerService {

	private Context mContext;
	private String exam_score_id;
	private String topicid;
	private String answer;
	/**
	 * Sent as the testtime parameter in decimal text, for example 125000 becomes "125000".
	 */
	private long joinTime;
	private AbHttpUtil mAbHttpUtil;

	/**
	 * @param context 上下文
	 * @param exam_score_id 考试成绩的ID
	 * @param topicid 答题题目的ID
	 * @param answer 答案
	 * @param joinTime 参试时间
	 */
	public ExamUserAnswerService(Context context, String exam_score_id,
								 String topicid, String answer, long joinTime) {
		this.mContext = context;
		this.exam_score_id = exam_score_id;
		this.topicid = topicid;
		this.answer = answer;
		this.joinTime = joinTime;
	}

	/**
	 * 保存答案到服务器
	 */
	public void saveUserAnswer() {
		if (mAbHttpUtil == null) {
			mAbHttpUtil = AbHttpUtil.getInstance(mContext);
		}
		mAbHttpUtil.setTimeout(20000);
		AbRequestParams params = new AbRequestParams();
		params.put("exam_score_id", exam_score_id);
		params.put("topicid", topicid);
		params.put("answer", answer);
		params.put("testtime", joinTime + "");

		String address = "https://exam.example:17100/examapp/ExamPaper!save.action";

		mAbHttpUtil.post(address, params,
				new AbStringHttpResponseListener() {
					@Override
					public void onStart() {
					}

					@Override
					public void onSuccess(int statusCode, String content) {

					}

					@Override
					public void onFailure(int statusCode, String content, Throwable error) {
						AbToastUtil.showToast(mContext, error.getMessage());
					}

					@Override
					public void onFinish() {

					}
				});
	}
}
