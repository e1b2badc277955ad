/*
 * Bottom bar of the video screen, with a download button and a favourite toggle for one lesson.
 * The three-argument constructor stores the lesson id and name, the hosting Activity and the
 * signed-in user's id, then calls loadCollect to ask the server whether the lesson is already a
 * favourite. The download button needs a network connection and a lesson list supplied through
 * setLessonList; it then opens ResourceDoloadActivity. The favourite button flips collectFlag and
 * its icon at once, then tells the server, and setCollectState restores the previous state if the
 * request fails or is rejected.
 */
package com.galravel.learningapp.activity;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.graphics.drawable.Drawable;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.Button;
import android.widget.RelativeLayout;

import com.ab.http.AbHttpUtil;
import com.ab.http.AbRequestParams;
import com.ab.http.AbStringHttpResponseListener;
import com.ab.util.AbToastUtil;
import com.galravel.learningapp.R;
import com.galravel.learningapp.bean.CollectCommentBean;
import com.galravel.learningapp.bean.Lesson;
import com.galravel.learningapp.bean.usesr.User;
import com.galravel.learningapp.global.CacheActivity;
import com.galravel.learningapp.global.GlobalApplication;
import com.galravel.learningapp.support.utils.GsonUtils;
import com.galravel.learningapp.support.utils.NetUtils;
import com.galravel.learningapp.support.utils.NumberHelper;
import com.galravel.tools.OnSucessParamTool;
import com.galravel.tools.StringHelper;

import java.io.Serializable;
import java.util.List;

public class VideoBottomView extends RelativeLayout {

	private String learn_id;
	private String learn_name;
	private Button btnDownLoad;
	private Button btnCollect;
	private GlobalApplication application;
	private String user_id;
	/**
	 * Favourite state mirrored by the button icon; false until loadCollect or a tap sets it.
	 */
	private boolean collectFlag = false;
	private AbHttpUtil mAbHttpUtil;
	private Activity activity;
	private List<Lesson> lessonList;

	/**
	 * The XML constructor only builds the layout; it sets no lesson, user or application, and
	 * makes no server call.
	 */
	public VideoBottomView(Context context, AttributeSet attrs) {
		super(context, attrs);
		addView(initView(R.layout.activity_video_play_bottom));
	}

	public VideoBottomView(Context context, String learn_id, String learn_name) {
		super(context);
		this.learn_id = learn_id;
		this.learn_name = learn_name;
		// The context must be an Activity, because it is later registered with CacheActivity and
		// used to reach the application.
		this.activity = (Activity) context;
		addView(initView(R.layout.activity_video_play_bottom));
		application = (GlobalApplication) ((Activity) getContext()).getApplication();
		User user = application.getUserBean();
		// With no signed-in user, user_id stays null and is still sent as a request parameter.
		if (user != null) {
			user_id = user.getId();
		}
		loadCollect();
	}

	public void setLessonList(List<Lesson> lessonList) {
		this.lessonList = lessonList;
	}

	public View initView(int resource) {
		View v = LayoutInflater.from(getContext()).inflate(resource, null);
		this.btnDownLoad = (Button) v.findViewById(R.id.video_downLoad_btn);
		this.btnCollect = (Button) v.findViewById(R.id.video_collect_read_id);
		btnDownLoad.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View v) {
				if (NetUtils.isNetworkAvailable(application)) {
					// Downloading waits until setLessonList has supplied the catalog; until then a
					// toast explains it is still loading.
					if (lessonList == null) {
						AbToastUtil.showToast(getContext(), "目录加载未完成");
						return;
					}
					CacheActivity.addActivity(activity);
					Intent intent = new Intent();
					// The list is passed as a Serializable extra, so the List implementation given
					// to setLessonList must itself be Serializable.
					intent.putExtra("lessonList", (Serializable) lessonList);
					intent.putExtra("learnTitle", learn_name);
					intent.putExtra("learnid", learn_id);
					intent.setClass(getContext(), ResourceDoloadActivity.class);
					getContext().startActivity(intent);
				} else {
					AbToastUtil.showToast(application, "无法连接到网络");
				}
			}
		});
		btnCollect.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View v) {
				if (NetUtils.isNetworkAvailable(application)) {
					doCollect();
				} else {
					AbToastUtil.showToast(application, "无法连接到网络");
				}
			}
		});
		return v;
	}

	/**
	 * 获取是否收藏及评价状态
	 */
	private void loadCollect() {
		// Sends a GET request with learn_id and user_id and a 20-second timeout; the response only
		// ever switches the icon to the favourite state.
		this.mAbHttpUtil = AbHttpUtil.getInstance(getContext());
		mAbHttpUtil.setTimeout(20000);
		AbRequestParams params = new AbRequestParams();
		params.put("learn_id", learn_id);
		params.put("user_id", user_id);
		mAbHttpUtil.get("https://app.learning.example:17000/v3/knowledge/knowledge_getCommentCollect", params,
				new AbStringHttpResponseListener() {
			@Override
			public void onStart() {
			}

			@Override
			public void onSuccess(int statusCode, final String response) {
				if (OnSucessParamTool.onSucessResult(getContext(), response)) {
					CollectCommentBean collectComment = GsonUtils.fromJson(response, CollectCommentBean.class);
					// The lesson counts as a favourite when the trimmed collectnums parses to more
					// than zero. For example, "3" sets the flag and icon, while "0" leaves them
					// unchanged.
					if (collectComment != null
							&& NumberHelper.stringToInt(StringHelper.toTrim(collectComment.getCollectnums())) > 0) {
						collectFlag = true;
						Drawable drawable = getResources().getDrawable(R.drawable.tool_favour_focus);
						btnCollect.setCompoundDrawablesRelativeWithIntrinsicBounds(null, drawable, null, null);
					}
				}
			}

			@Override
			public void onFailure(int statusCode, String content, Throwable error) {
				AbToastUtil.showToast(getContext(), error.getMessage());
			}

			@Override
			public void onFinish() {
			}
		});
	}

	private void doCollect() {
		String flag;
		Drawable drawable;
		// Flag "1" asks the server to add the favourite and "2" to remove it, matching the state
		// being switched to.
		if (!collectFlag) {
			collectFlag = true;
			drawable = getResources().getDrawable(R.drawable.tool_favour_focus);
			flag = "1";
		} else {
			collectFlag = false;
			drawable = getResources().getDrawable(R.drawable.tool_favour_noraml);
			flag = "2";
		}
		// The icon changes before the request is sent, so the user sees the new state immediately.
		btnCollect.setCompoundDrawablesRelativeWithIntrinsicBounds(null, drawable, null, null);
		this.mAbHttpUtil = AbHttpUtil.getInstance(getContext());
		mAbHttpUtil.setTimeout(20000);
		AbRequestParams params = new AbRequestParams();
		params.put("id", learn_id);
		params.put("user_id", user_id);
		params.put("collectFlag", flag);
		// Captures the state just requested, so either callback can revert to its opposite. For
		// example, tapping from not-favourite gives requested = true, and a failure calls
		// setCollectState(false).
		final boolean requested = collectFlag;
		mAbHttpUtil.get("https://app.learning.example:17000/v3/knowledge/knowledge_doCollect", params,
				new AbStringHttpResponseListener() {
			@Override
			public void onStart() {}

			@Override
			public void onSuccess(int statusCode, String response) {
				if (!OnSucessParamTool.onSucessResult(getContext(), response)) {
					setCollectState(!requested);
				}
			}

			@Override
			public void onFailure(int statusCode, String content, Throwable error) {
				setCollectState(!requested);
				AbToastUtil.showToast(getContext(), error.getMessage());
			}

			@Override
			public void onFinish() {}
		});
	}

	/**
	 * Sets collectFlag and the button icon together, so the two cannot drift apart.
	 */
	private void setCollectState(boolean flag) {
		collectFlag = flag;
		Drawable drawable = getResources().getDrawable(flag ? R.drawable.tool_favour_focus : R.drawable.tool_favour_noraml);
		btnCollect.setCompoundDrawablesRelativeWithIntrinsicBounds(null, drawable, null, null);
	}

}
