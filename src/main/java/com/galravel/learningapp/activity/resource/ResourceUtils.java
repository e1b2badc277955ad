/*
 * Reports the end of a video or PPT viewing to the server and records PPT playback progress
 * locally. playFinish sends a GET with the user, learn and lesson ids through AbHttpUtil, then
 * passes the response to OnSucessParamTool or shows a toast on failure. saveDocPlayRecord builds a
 * Lesson from the document details and hands it to PlayHistoryService, together with the page
 * position kept in the shared Constant.doc_index.
 */
package com.galravel.learningapp.activity.resource;

import android.content.Context;

import com.ab.http.AbHttpUtil;
import com.ab.http.AbRequestParams;
import com.ab.http.AbStringHttpResponseListener;
import com.ab.util.AbToastUtil;
import com.galravel.learningapp.bean.Lesson;
import com.galravel.learningapp.dao.common.PlayHistoryService;
import com.galravel.learningapp.global.Constant;
import com.galravel.tools.OnSucessParamTool;

public class ResourceUtils {

	private AbHttpUtil mAbHttpUtil = null;

	private Context mContext;

	private static ResourceUtils resourceUtils;

	public ResourceUtils(Context context) {
		mContext = context;
		// 获取HttpUtil
		mAbHttpUtil = AbHttpUtil.getInstance(context);
	}

	/**
	 * Creates one shared instance on first use; the context from that first call is kept, and
	 * contexts passed on later calls are ignored.
	 */
	public static ResourceUtils getInstance(Context context) {
		if (resourceUtils == null) {
			resourceUtils = new ResourceUtils(context);
		}
		return resourceUtils;
	}

	/**
	 * 看视频、PPT结束后调用该方法
	 * 
	 * @param userId
	 * @param learnId
	 * @param courseId
	 */
	public void playFinish(String userId, String learnId, String courseId) {
		// Fetches the HTTP helper again if the field has been cleared; the constructor normally
		// sets it.
		if (mAbHttpUtil == null) {
			mAbHttpUtil = AbHttpUtil.getInstance(mContext);
		}
		// 设置超时的时间
		mAbHttpUtil.setTimeout(20000);
		AbRequestParams params = new AbRequestParams();
		params.put("user_id", userId);
		params.put("learn_id", learnId);
		// The courseId argument is sent under the lesson_id key.
		params.put("lesson_id", courseId);
		mAbHttpUtil.get("https://app.learning.example:17000/v3/knowledge/knowledge_playFinish",
				params, new AbStringHttpResponseListener() {

					// 获取数据成功会调用这里
					@Override
					public void onSuccess(int statusCode, String content) {
						OnSucessParamTool.onSucessResult(mContext, content);
					}

					// 开始执行前
					@Override
					public void onStart() {

					}

					// 失败，调用
					@Override
					public void onFailure(int statusCode, String content,
							Throwable error) {
						AbToastUtil.showToast(mContext, error.getMessage());
					}

					// 完成后调用，失败，成功
					@Override
					public void onFinish() {

					}

				});
	}

	/**
	 * 保存当前PPT播放记录
	 * 
	 * @param learnId
	 * @param courseId
	 */
	public void saveDocPlayRecord(String userId, String learnId,
			String courseId, String docName, String docUrl, int docListSize) {
		PlayHistoryService service = new PlayHistoryService(mContext);
		Lesson lesson = new Lesson();
		lesson.setId(courseId);
		lesson.setName(docName);
		lesson.setSortnum_(100);
		lesson.setDoc_type_detail(docUrl);
		// The finished flag is 1 only on the last page. With docListSize 5, doc_index 4 gives 4 +
		// 1 == 5 and stores 1, while doc_index 3 stores 0; the index itself is saved as the
		// position.
		service.updateLessonPlayHistory(learnId, lesson,
				Constant.doc_index + 1 == docListSize ? 1 : 0,
				Constant.doc_index);

	}
}
