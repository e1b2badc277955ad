/*
 * Builds share text for an exam result and opens ShareInfoExLinkNextActivity with it.
 * getExamShareContent sends the exam id and score by GET. On an accepted body it parses an ExamLev
 * and fills the {exam} and {score} placeholders in its content with the exam name and the score
 * formatted by NumberHelper.getExamScore. It then passes that text with the exam id and link type
 * "6". Empty content or a null bean shows a toast instead, and no progress dialog is used.
 */
package com.galravel.exam.httpservice;

import android.content.Context;
import android.content.Intent;

import com.ab.http.AbHttpUtil;
import com.ab.http.AbRequestParams;
import com.ab.http.AbStringHttpResponseListener;
import com.ab.util.AbToastUtil;
import com.galravel.exam.bean.ExamLev;
import com.galravel.learningapp.activity.ShareInfoExLinkNextActivity;
import com.galravel.learningapp.support.utils.GsonUtils;
import com.galravel.learningapp.support.utils.NumberHelper;
import com.galravel.tools.OnSucessParamTool;

/**
 * 考试分享的Service
 *
 */
public class ExamShareService {
	private Context mContext;

	private AbHttpUtil mAbHttpUtil;
	private String exam_id; // 考试的ID
	private String exam_name; // 考试的名称
	/**
	 * Boxed Float turned into text for the request, so a null score is sent as the string "null".
	 */
	private Float score; // 考试的成绩

	/**
	 * 获取考试的分享内容
	 * 
	 * @param context
	 *            上下文
	 */
	public ExamShareService(Context context, String examName, String exam_id,Float score) {
		this.mContext = context;
		this.exam_name = examName;
		this.exam_id = exam_id;
		this.score = score;
	}

	/**
	 * 取得考试的分享内容
	 */
	public void getExamShareContent() {
		if (mAbHttpUtil == null) {
			mAbHttpUtil = AbHttpUtil.getInstance(mContext);
		}
		mAbHttpUtil.setTimeout(20000);
		AbRequestParams params = new AbRequestParams();
		params.put("ks_id", exam_id);
		// Concatenation yields the Float's decimal string, for example 85.5f becomes "85.5".
		params.put("score", score+"");

		String address = "https://app.example:17000/v3/exam/exam_queryExamLev";

		mAbHttpUtil.get(address, params,
				new AbStringHttpResponseListener() {
					@Override
					public void onStart() {
					}

					@Override
					public void onSuccess(int statusCode, String content) {
						boolean isSucess = OnSucessParamTool.onSucessResult(mContext, content);
						if (isSucess) {
							ExamLev examLev = GsonUtils.fromJson(content, ExamLev.class);
							if(examLev != null){
								String examShareContent = examLev.getContent();
								if(!examShareContent.equals("")){
									// String.replace swaps every occurrence, so a template that
									// names {exam} twice gets the name in both places; the indexOf
									// check only skips the call when the marker is absent.
									if(examShareContent.indexOf("{exam}") >= 0){
										examShareContent = examShareContent.replace("{exam}", exam_name);
									}

									if(examShareContent.indexOf("{score}") >= 0){
										examShareContent = examShareContent.replace("{score}", NumberHelper.getExamScore(score)+"");
									}

									Intent intent = new Intent(mContext,
											ShareInfoExLinkNextActivity.class);
									// The exam id travels as linkContent and the filled text as
									// analyseContent.
									intent.putExtra("linkContent", exam_id);
									intent.putExtra("analyseContent", examShareContent);
									intent.putExtra("linkType", "6");
									mContext.startActivity(intent);
								}else{
									AbToastUtil.showToast(mContext, "暂不能分享");
								}

							}else{
								AbToastUtil.showToast(mContext, "暂不能分享");
							}
						}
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
