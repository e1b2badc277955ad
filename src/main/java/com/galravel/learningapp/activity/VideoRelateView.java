/*
 * Builds the related-courses list shown in a video's tab. The constructor inflates the list
 * layout, remembers the logged-in user's id and immediately requests the first page of courses
 * related to learn_id. The response callback does one of two things: it fills the list through
 * DocNewListAdapter and only then enables item clicks, or it leaves an empty-state message in the
 * loading text. A click hands the chosen Learn to LearnIntentUtils together with the same user id.
 */
package com.galravel.learningapp.activity;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.AdapterView;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.TextView;

import com.ab.http.AbHttpUtil;
import com.ab.http.AbRequestParams;
import com.ab.http.AbStringHttpResponseListener;
import com.galravel.learningapp.R;
import com.galravel.learningapp.activity.index.utils.LearnIntentUtils;
import com.galravel.learningapp.adapter.DocNewListAdapter;
import com.galravel.learningapp.bean.commonBean.Learn;
import com.galravel.learningapp.bean.doc.DocListBean;
import com.galravel.learningapp.global.GlobalApplication;
import com.galravel.learningapp.support.utils.GsonUtils;
import com.galravel.tools.OnSucessParamTool;

import java.util.List;

/**
 * The "related" tab under a video: the courses related to learn_id (first page of
 * knowledge_getRelateLearn); a tap opens the course's own screen.
 */
public class VideoRelateView extends LinearLayout implements AdapterView.OnItemClickListener {

	private String learn_id;
	/**
	 * Stays null when the application has no user bean, and is then sent to the server and to
	 * LearnIntentUtils as null.
	 */
	private String user_id;
	private ListView listView;
	private TextView loadingTextView;
	/**
	 * Created only after a non-empty response; until then it is null, which is why the item-click
	 * listener is attached only alongside it.
	 */
	private DocNewListAdapter relateAdapter;

	public VideoRelateView(Context context, String learn_id) {
		super(context);
		this.learn_id = learn_id;
		// The application context must be GlobalApplication, otherwise this cast throws while the
		// view is being built.
		GlobalApplication application = (GlobalApplication) context.getApplicationContext();
		if (application.getUserBean() != null) {
			user_id = application.getUserBean().getId();
		}
		// Inflated without a parent, so the root's own layout params are dropped; the addView
		// below supplies match-parent sizing instead.
		View v = LayoutInflater.from(context).inflate(R.layout.activity_doc_relative, null);
		listView = (ListView) v.findViewById(R.id.doc_relative_list);
		loadingTextView = (TextView) v.findViewById(R.id.doc_relative_loading);
		// The layout may carry a close button; this tab hides it when it is present and skips it
		// when the id is absent.
		View close = v.findViewById(R.id.close);
		if (close != null) {
			close.setVisibility(View.GONE);
		}
		addView(v, new LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.MATCH_PARENT));
		// The request starts from the constructor, so every new instance fetches once, and no
		// later refresh is made.
		initData();
	}

	private void initData() {
		AbHttpUtil httpUtil = AbHttpUtil.getInstance(getContext());
		// Timeout in milliseconds: 20000 is 20 seconds before the failure callback is reached.
		httpUtil.setTimeout(20000);
		AbRequestParams params = new AbRequestParams();
		// Only page 1 is requested; later pages are never asked for.
		params.put("pageNow", "1");
		params.put("learn_id", learn_id);
		params.put("user_id", user_id);
		httpUtil.get("https://app.learning.example:17000/v3/knowledge/knowledge_getRelateLearn", params,
				new AbStringHttpResponseListener() {
					@Override
					public void onStart() {
						loadingTextView.setVisibility(View.VISIBLE);
						loadingTextView.setText("正在努力加载中，请稍后");
					}

					@Override
					public void onFailure(int statusCode, String content, Throwable error) {
						// The loading text stays visible and turns into the empty-state message,
						// so a network failure looks the same as an empty result.
						loadingTextView.setText("暂无相关内容");
					}

					@Override
					public void onSuccess(int statusCode, String content) {
						// Responses that OnSucessParamTool.onSucessResult rejects end here,
						// leaving the loading message on screen.
						if (!OnSucessParamTool.onSucessResult(getContext(), content)) {
							return;
						}
						DocListBean bean = GsonUtils.fromJson(content, DocListBean.class);
						// Guards a body that Gson could not turn into a bean, so a null bean and a
						// null list both fall to the empty message.
						List<Learn> learns = bean == null ? null : bean.getLearnList();
						// An empty list counts as no content: with size 0 the loading text is kept
						// and changed rather than hidden.
						if (learns != null && learns.size() > 0) {
							loadingTextView.setVisibility(View.GONE);
							relateAdapter = new DocNewListAdapter(getContext(), learns, R.layout.doc_list_layout,
									new int[]{R.id.docTitleFirst, R.id.docCount, R.id.docType, R.id.docContent});
							listView.setAdapter(relateAdapter);
							// Set after the adapter so onItemClick can rely on relateAdapter being
							// non-null.
							listView.setOnItemClickListener(VideoRelateView.this);
						} else {
							loadingTextView.setText("暂无相关内容");
						}
					}

					@Override
					public void onFinish() {
					}
				});
	}

	@Override
	public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
		// The list position indexes the adapter's Learn items directly, since the list has no
		// header rows added here.
		LearnIntentUtils.getInstance(getContext()).toLearnIntent(relateAdapter.getItem(position), user_id);
	}
}
