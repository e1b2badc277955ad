/*
 * Shows a paged grid of learns related to the learn id passed in the intent and opens the detail
 * screen for a tapped item. initRelateLearn fetches one page over HTTP. Page 1 builds a new
 * adapter, and later pages are appended through the adapter. Pulling the footer advances
 * currentPage and requests the next page. pageCount, taken from each response, stops paging, and a
 * failed request moves currentPage back so the same page is requested again.
 */
package com.galravel.learningapp.activity;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.content.res.Configuration;
import android.os.Bundle;
import android.view.View;
import android.view.Window;
import android.widget.AdapterView;
import android.widget.GridView;
import android.widget.TextView;

import com.ab.http.AbHttpUtil;
import com.ab.http.AbRequestParams;
import com.ab.http.AbStringHttpResponseListener;
import com.ab.util.AbToastUtil;
import com.ab.view.pullview.AbPullToRefreshView;
import com.galravel.learningapp.R;
import com.galravel.learningapp.adapter.LearnAdpter.LearnAudioAdapter;
import com.galravel.learningapp.bean.commonBean.Learn;
import com.galravel.learningapp.bean.commonBean.RelateLearnBean;
import com.galravel.learningapp.support.utils.GsonUtils;
import com.galravel.learningapp.view.ItemGridView;
import com.galravel.tools.OnSucessParamTool;

import java.util.ArrayList;
import java.util.List;

public class AudioRelativeActivity extends Activity implements View.OnClickListener, AdapterView.OnItemClickListener, AbPullToRefreshView.OnFooterLoadListener {
	private List<Learn> learnList;
	private LearnAudioAdapter learnAdapter;
	/**
	 * One-based page number. It is advanced before each footer request and moved back when that
	 * request fails.
	 */
	private int currentPage = 1;
	/**
	 * Stays 0 until the first response arrives, so the guard in initRelateLearn lets only page 1
	 * through at first.
	 */
	private int pageCount = 0; // 数据总页数
	private String learn_id;
    private AbPullToRefreshView mAbPullToRefreshView = null;
    private TextView loadingTextView;
	private GridView gView;

	private AbHttpUtil mAbHttpUtil;
	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		// The title feature has to be requested before setContentView adds content.
		requestWindowFeature(Window.FEATURE_NO_TITLE);// 去掉标题栏
		setContentView(R.layout.activity_audio_relative);
		initView();
        initRelateLearn(currentPage);
	}
    /**
     * Runs before any resources are read, which is the point where applyOverrideConfiguration is
     * still allowed.
     */
    @Override
    protected void attachBaseContext(Context newBase) {
        super.attachBaseContext(newBase);
        overrideFontScale(newBase);
    }

    private void overrideFontScale(Context context) {
        if (context == null) {
            return;
        }
        // Works on a copy, so the context's own configuration is left unchanged. A font scale of 1
        // keeps text at normal size whatever the system setting is.
        Configuration configuration = new Configuration(context.getResources().getConfiguration());
        configuration.fontScale = 1; // 0.85 small size, 1 normal size, 1,1
        // bigger etc
        applyOverrideConfiguration(configuration);
    }
	private void initView() {
		// Expects extras to be present. A default id is used only when the key is missing.
		learn_id = getIntent().getExtras().getString("learn_id", "499a1b948fe649f990e576d1813f6787");
        mAbPullToRefreshView = (AbPullToRefreshView) findViewById(R.id.voice_relate_refresh);
        mAbPullToRefreshView.setOnFooterLoadListener(this);
        // Only footer loading is enabled; pull-down refresh is turned off.
        mAbPullToRefreshView.setPullRefreshEnable(false);
		gView = (ItemGridView) findViewById(R.id.audio_list_relative);
		TextView closeBtn = (TextView) findViewById(R.id.voice_close);
		closeBtn.setOnClickListener(this);
        loadingTextView = (TextView) findViewById(R.id.audio_relative_loading);
        loadingTextView.setVisibility(View.GONE);
	}

	/**
	 * For page 1, a null list becomes an empty list so the adapter and onItemClick never hold
	 * null.
	 */
	private void initAdapter(int pageNow,List<Learn> learnList) {
        if (pageNow == 1) {
            this.learnList = learnList;
            if (this.learnList==null) this.learnList = new ArrayList<>();
            learnAdapter = new LearnAudioAdapter(AudioRelativeActivity.this, this.learnList, R.layout.audio_hot_recommend_list,
                    new int[] { R.id.imgId, R.id.firstTitle, R.id.count, R.id.resourceType });
            gView.setAdapter(learnAdapter);
            gView.setSelector(getResources().getDrawable(R.drawable.gridview_nobg_selector));
            gView.setOnItemClickListener(this);
        } else {
            learnAdapter.addAll(learnList);
            learnAdapter.notifyDataSetChanged();
        }
	}

	private void initRelateLearn(final int pageNow) {
        // Example: with pageCount 3, after page 3 has loaded a footer pull makes currentPage 4.
        // Since 4 > 3, the method shows "no more" and ends the footer without a request. Page 1
        // always passes the guard.
        if (currentPage > pageCount && currentPage != 1) {
            AbToastUtil.showToast(AudioRelativeActivity.this, "没有更多了");
            mAbPullToRefreshView.onFooterLoadFinish();
            return;
        }

		// The timeout is set on the shared instance before each request.
		mAbHttpUtil = AbHttpUtil.getInstance(this);

		mAbHttpUtil.setTimeout(20000);
		AbRequestParams params = new AbRequestParams();
		params.put("pageNow", ""+pageNow);
		params.put("learn_id", learn_id);
        params.put("type", "3");
		mAbHttpUtil.get("https://app.learning.example:17000/v3/knowledge/knowledge_getRelateLearn", params, new AbStringHttpResponseListener() {

			@Override
			public void onStart() {
                loadingTextView.setVisibility(View.VISIBLE);
                loadingTextView.setText("正在努力加载中，请稍后");
			}

			@Override
			public void onSuccess(int statusCode, String content) {
                loadingTextView.setVisibility(View.GONE);
                // When the response check fails on a later page, currentPage moves back. For
                // example, a failed page 2 resets it to 1, so the next pull asks for page 2 again.
                if (OnSucessParamTool.onSucessResult(AudioRelativeActivity.this, content)) {
                    RelateLearnBean relateLearnBean = GsonUtils.fromJson(content,RelateLearnBean.class);
                    if (relateLearnBean != null){
                        List<Learn> learnList = relateLearnBean.getLearnList();
                        // pageCount is refreshed from every successful page, so the guard always
                        // uses the latest total.
                        pageCount = relateLearnBean.getPageCount();
                        initAdapter(pageNow,learnList);
                        // Any page that comes back empty shows the "no related content" label,
                        // including pages after the first.
                        if (learnList != null && learnList.size() > 0) {
                            loadingTextView.setVisibility(View.GONE);
                        } else {
                            loadingTextView.setText("暂无相关内容");
                            loadingTextView.setVisibility(View.VISIBLE);
                        }
                    }
                } else if (pageNow > 1) {
                    currentPage = pageNow - 1;
                }
			}

			@Override
			public void onFinish() {
				// Called after both success and failure, so the footer spinner always stops.
				mAbPullToRefreshView.onFooterLoadFinish();
			}

			@Override
			public void onFailure(int statusCode, String content, Throwable error) {
				// Shows the error text and rolls the page number back, in the same way as a failed
				// response check.
				AbToastUtil.showToast(AudioRelativeActivity.this, error.getMessage());
				if (pageNow > 1) {
					currentPage = pageNow - 1;
				}
			}
		});
	}

	@Override
	public void onClick(View v) {
		switch (v.getId()) {
		case R.id.voice_close:
			finish();
			break;
		default:
			break;
		}
	}

    @Override
    public void onFooterLoad(AbPullToRefreshView view) {
        loadMoreTask();
    }


    private void loadMoreTask() {
        // Increments before the request, and initRelateLearn's guard or failure handling corrects
        // it.
        currentPage += 1;
        initRelateLearn(currentPage);
    }

	@Override
	public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
        // Only grid taps are handled. The tapped learn is read from this.learnList at the same
        // position.
        if (parent == gView) {
            Learn learnInfo = learnList.get(position);
            if (learnInfo!=null){
                Intent intent = new Intent();
                intent.putExtra("learn_id",learnInfo.getId());
                intent.setClass(AudioRelativeActivity.this,AudioDetailActivity.class);
                startActivity(intent);
            }
        }
	}
}
