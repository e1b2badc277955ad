/*
 * Fetches the subject list for one questionnaire and, when the reply parses into a SubjectBean
 * with a list, opens QuestionnaireStartActivity carrying that bean with the questionnaire name, id
 * and flag. One lazily created instance is shared through getQuestionIntentUtils, and it keeps one
 * HTTP helper made on the first call to initData. Each call to initData posts one request. Its
 * listener shows a progress dialog on start and dismisses it before navigating, on failure and on
 * finish. When isRecod trims to "0", the calling context is also finished once the new screen
 * starts.
 */
package com.galravel.exam.questionnaireactivity;

import android.app.Activity;
import android.app.ProgressDialog;
import android.content.Context;
import android.content.Intent;

import com.ab.http.AbHttpUtil;
import com.ab.http.AbRequestParams;
import com.ab.http.AbStringHttpResponseListener;
import com.galravel.exam.questionnairebean.SubjectBean;
import com.galravel.learningapp.bean.usesr.User;
import com.galravel.learningapp.support.utils.GsonUtils;
import com.galravel.tools.OnSucessParamTool;
import com.galravel.tools.StringHelper;
import com.galravel.tools.security.AESCryptos;

/**
 * 问卷跳转工具类
 * 
 */
public class QuestionIntentUtils {

	private static QuestionIntentUtils questionIntentUtils;
	private AbHttpUtil httpUtil;
	
	/**
	 * The second null check inside the lock stops two threads that both saw null from each
	 * building an instance.
	 */
	public static QuestionIntentUtils getQuestionIntentUtils(){
		
		if(questionIntentUtils==null){
			synchronized (QuestionIntentUtils.class) {
				if(questionIntentUtils==null){
					questionIntentUtils = new QuestionIntentUtils();
				}
			}
		}
		
		return questionIntentUtils;
	}
	
	public void initData(final Context context,final String que_flag,User userInfo,final String queId,final String queName,final String isRecod) {

		// The helper is kept from the first call, so later calls reuse it even when they pass a
		// different context.
		if (httpUtil == null) {
			httpUtil = AbHttpUtil.getInstance(context);
		}

		AbRequestParams params = new AbRequestParams();
		httpUtil.setTimeout(20000);
		params.put("usercard", AESCryptos.aesDecrypt(userInfo.getRegname(), AESCryptos.SEND_KEY));
		params.put("que_id", queId);
		params.put("userId", userInfo.getId());
		httpUtil.post("https://app.learning.example:17000/v3/questionnaire/questionnaire_getQueSubjectListOfTwo",params,
				new AbStringHttpResponseListener() {

					// Each request keeps its own dialog, so the shared instance holds no screen.
					private ProgressDialog dialog;

					@Override
					public void onStart() {
						// The dialog is dismissed just before the questionnaire screen is
						// started, and in any case once the request finishes.
						dialog=ProgressDialog.show(context, "温馨提示", "正在加载中……");
					}

					@Override
					public void onSuccess(int statusCode, String content) {

						// If the tool rejects the reply, or the reply is blank or has no subject
						// list, nothing is opened and onFinish only closes the dialog.
						if(OnSucessParamTool.onSucessResult(context, content)){
							if(!StringHelper.toTrim(content).equals("")){
								
								SubjectBean subjectBean = GsonUtils.fromJson(content, SubjectBean.class);
								if(subjectBean != null&&subjectBean.getSubjectList()!=null){
									if(subjectBean.getSubjectList().size()>=0){
										dialog.dismiss();
										Intent intent=new Intent();
										intent.setClass(context, QuestionnaireStartActivity.class);
										
										// SubjectBean must be Serializable or Parcelable for this
										// putExtra overload to compile.
										intent.putExtra("questionSubject",subjectBean);
										intent.putExtra("que_name",queName);
										intent.putExtra("que_id",queId);
										intent.putExtra("que_flag", que_flag);
										context.startActivity(intent);
										
										// QuestionnaireActivity passes "1", so it stays open. With
										// "0" the context is cast to Activity and finished, so it
										// must then be an Activity.
										if(StringHelper.toTrim(isRecod).equals("0")){
											((Activity) context).finish();
										}
									}
									
								}
								
							}
						}
						
					}

					@Override
					public void onFailure(int statusCode, String content,
							Throwable error) {
						dialog.dismiss();
					}

					@Override
					public void onFinish() {
						dialog.dismiss();
					}
				});

	}
}
