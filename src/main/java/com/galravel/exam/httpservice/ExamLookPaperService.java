/*
 * Fetches a user's answered exam paper for viewing and opens ExamNavigationActivity with it.
 * getUserExamPaper sends exam_id and user_id by GET. onSuccess parses the rows, turns each
 * question's Base64 image into bytes, and keeps the list in questionList. onFinish then closes the
 * dialog and, only if questionList is set, publishes the list through GlobalApplication and starts
 * the activity. Navigation therefore happens when the request ends, not inside onSuccess.
 */
package com.galravel.exam.httpservice;

import android.app.ProgressDialog;
import android.content.Context;
import android.content.Intent;

import com.ab.http.AbHttpUtil;
import com.ab.http.AbRequestParams;
import com.ab.http.AbStringHttpResponseListener;
import com.ab.util.AbToastUtil;
import com.galravel.exam.activity.ExamNavigationActivity;
import com.galravel.exam.bean.ExamLookBean;
import com.galravel.exam.bean.ExamQuestion;
import com.galravel.learningapp.global.GlobalApplication;
import com.galravel.learningapp.support.utils.GsonUtils;
import com.galravel.learningapp.support.utils.StringUtils;
import com.galravel.tools.OnSucessParamTool;

import java.util.List;

import org.kobjects.base64.Base64;

/**
 * 考试试题查看
 *
 */
public class ExamLookPaperService {
	private Context mContext;

	private ProgressDialog dialog;
	private AbHttpUtil mAbHttpUtil;
	private String exam_id;
	private String user_id;
	/**
	 * Stays null until a parsed response fills it; onFinish treats null as the signal not to
	 * navigate.
	 */
	private List<ExamQuestion> questionList;

	public ExamLookPaperService(Context context, String exam_id,
			String user_id) {
		this.mContext = context;
		this.exam_id = exam_id;
		this.user_id = user_id;
	}

	/**
	 * 取得用户的考试试卷
	 */
	public void getUserExamPaper() {

		if (mAbHttpUtil == null) {
			mAbHttpUtil = AbHttpUtil.getInstance(mContext);
		}
		mAbHttpUtil.setTimeout(20000);
		AbRequestParams params = new AbRequestParams();
		params.put("exam_id", exam_id);
		params.put("user_id", user_id);

		String address = "https://app.example:17000/v3/exam/exam_getExamQuestionAnswer";

		mAbHttpUtil.get(address, params, new AbStringHttpResponseListener() {
			@Override
			public void onStart() {
				dialog = ProgressDialog.show(mContext,
						"提示",
						"请稍等，正在查询试卷......");
			}

			@Override
			public void onSuccess(int statusCode, String content) {
				// A body rejected by OnSucessParamTool leaves questionList as it was, so the
				// decode step is skipped.
				boolean isSucess = OnSucessParamTool.onSucessResult(mContext, content);
				if (isSucess) {
					ExamLookBean lookBean = GsonUtils.fromJson(content, ExamLookBean.class);
					if (lookBean != null) {
						questionList = lookBean.getRows();
						for (ExamQuestion question : questionList) {
							String imgs = question.getImgs();
							if (!StringUtils.isEmpty(imgs)) {
								// Base64 text is swapped for decoded bytes in pic_ before the list
								// is shared, and imgs is emptied.
								byte[] imgByte = Base64.decode(imgs);
								question.setImgs("");
								question.setPic_(imgByte);
							}
						}
					}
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
				if (questionList != null) {
					Intent intent = new Intent(mContext, ExamNavigationActivity.class);
					GlobalApplication.setExamQuesList(questionList);
					mContext.startActivity(intent);
				}

			}
		});
	}
}
