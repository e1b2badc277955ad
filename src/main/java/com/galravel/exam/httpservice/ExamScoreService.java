/*
 * Asks the server for a user's exam score and reports the outcome through UserScoreListener.
 * getExamUserScore posts exam_id and user_id while a progress dialog shows. When OnSucessParamTool
 * accepts the body, the parsed ExamUserScoreBean goes to getResultSuccess; otherwise
 * getResultGoing is called. setResultListener must be called before the response arrives, since
 * onSuccess calls the listener without a null check.
 */
package com.galravel.exam.httpservice;

import android.app.ProgressDialog;
import android.content.Context;

import com.ab.http.AbHttpUtil;
import com.ab.http.AbRequestParams;
import com.ab.http.AbStringHttpResponseListener;
import com.ab.util.AbToastUtil;
import com.galravel.exam.bean.ExamUserScoreBean;
import com.galravel.learningapp.support.utils.GsonUtils;
import com.galravel.tools.OnSucessParamTool;

/**
 * 考试成绩的Service
 *
 */
public class ExamScoreService {
	private Context mContext;

	private ProgressDialog mDialog;
	private AbHttpUtil mAbHttpUtil;
	private String exam_id; // 考试的ID
	private String user_id; // 用户的ID

	private UserScoreListener resultListener; // 成绩监听事件

	/**
	 * 获取考试的成绩
	 * 
	 * @param context
	 *            上下文
	 * @param exam_id
	 *            考试的ID
	 * @param user_id
	 *            用户的ID
	 */
	public ExamScoreService(Context context, String exam_id, String user_id) {
		this.mContext = context;
		this.exam_id = exam_id;
		this.user_id = user_id;
	}

	/**
	 * 取得成绩
	 */
	public void getExamUserScore() {

		if (mAbHttpUtil == null) {
			mAbHttpUtil = AbHttpUtil.getInstance(mContext);
		}
		mAbHttpUtil.setTimeout(20000);
		AbRequestParams params = new AbRequestParams();
		params.put("exam_id", exam_id);
		params.put("user_id", user_id);

		String address = "https://exam.example:17100/examapp/ExamPaper!getUserScore.action";

		mAbHttpUtil.post(address, params,
				new AbStringHttpResponseListener() {
					@Override
					public void onStart() {
						mDialog = ProgressDialog.show(mContext,
								"温馨提示",
								"正在计算考生成绩......");
					}

					@Override
					public void onSuccess(int statusCode, String content) {
						boolean isSucess = OnSucessParamTool.onSucessResult(mContext, content);
						if (isSucess) {
							// The parsed bean is handed to the listener without a null check.
							ExamUserScoreBean score = GsonUtils.fromJson(content, ExamUserScoreBean.class);
							resultListener.getResultSuccess(score);
						}else{
							resultListener.getResultGoing();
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
	 * 注册考试成绩的监听事件
	 * 
	 */
	public interface UserScoreListener {
		public void getResultSuccess(ExamUserScoreBean score); // 成绩获取成功回调

		public void getResultGoing();
	}

	public void setResultListener(UserScoreListener resultListener) {
		this.resultListener = resultListener;
	}
}
