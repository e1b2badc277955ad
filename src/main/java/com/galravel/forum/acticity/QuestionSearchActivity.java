/*
 * Shows a search box and a list of matching questions. Tapping the search icon or using the
 * keyboard's search action runs search. search posts the trimmed words as a title filter for the
 * first page of up to 50 results. On success the response refills list_path, the adapter is
 * refreshed with that same list, and an empty result shows the message view. list_path is shared
 * by the adapter and the item click handler, which opens QuestionDetailsActivity with the tapped
 * record's id and user name.
 */
package com.galravel.forum.acticity;

import android.content.Intent;
import android.os.Bundle;
import android.view.KeyEvent;
import android.view.View;
import android.view.inputmethod.EditorInfo;
import android.widget.EditText;
import android.widget.TextView;

import androidx.appcompat.app.AppCompatActivity;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.ab.http.AbHttpUtil;
import com.ab.http.AbRequestParams;
import com.ab.http.AbStringHttpResponseListener;
import com.ab.util.AbToastUtil;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.galravel.forum.adapter.QuestionAdapter;
import com.galravel.forum.bean.listBean;
import com.galravel.learningapp.R;
import com.galravel.learningapp.support.utils.GsonUtils;
import com.galravel.tools.OnSucessParamTool;
import com.nostra13.universalimageloader.core.DisplayImageOptions;

import java.util.ArrayList;
import java.util.List;

/**
 * Searches the published questions of every column by words of their title; a result opens the
 * question.
 */
public class QuestionSearchActivity extends AppCompatActivity implements View.OnClickListener {

    private EditText mEtSearch;
    private TextView tvMessage;
    /**
     * Backing list handed to QuestionAdapter. It is cleared and refilled on each accepted
     * response, so a position in the click handler always indexes the latest results.
     */
    private final List<listBean.DataDTO.RecordsDTO> list_path = new ArrayList<>();
    private QuestionAdapter questionAdapter;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_question_search);
        findViewById(R.id.goback).setOnClickListener(this);
        findViewById(R.id.iv_search).setOnClickListener(this);
        tvMessage = (TextView) findViewById(R.id.tv_message);
        mEtSearch = (EditText) findViewById(R.id.et_search);
        mEtSearch.setOnEditorActionListener(new TextView.OnEditorActionListener() {
            @Override
            public boolean onEditorAction(TextView textView, int actionId, KeyEvent keyEvent) {
                // Only the search action is consumed. Returning false for any other action lets
                // the editor handle it as usual.
                if (actionId == EditorInfo.IME_ACTION_SEARCH) {
                    search();
                    return true;
                }
                return false;
            }
        });
        // The loading, empty-URI and failure states all show the same placeholder, and loaded
        // images are kept in the memory cache.
        DisplayImageOptions options = new DisplayImageOptions.Builder()
                .showImageOnLoading(R.drawable.loading_video)
                .showImageForEmptyUri(R.drawable.loading_video)
                .showImageOnFail(R.drawable.loading_video)
                .cacheInMemory(true)
                .build();
        RecyclerView recycler = (RecyclerView) findViewById(R.id.recycler_question);
        recycler.setLayoutManager(new LinearLayoutManager(this));
        questionAdapter = new QuestionAdapter(R.layout.item_question, list_path, this, options);
        recycler.setAdapter(questionAdapter);
        questionAdapter.setOnItemClickListener(new BaseQuickAdapter.OnItemClickListener() {
            @Override
            public void onItemClick(BaseQuickAdapter adapter, View view, int position) {
                Intent intent = new Intent(QuestionSearchActivity.this, QuestionDetailsActivity.class);
                intent.putExtra("questionId", list_path.get(position).getId());
                intent.putExtra("username", list_path.get(position).getUserName());
                startActivity(intent);
            }
        });
    }

    private void search() {
        String words = mEtSearch.getText().toString().trim();
        // Empty or whitespace-only input is rejected with a toast before any request is sent.
        if (words.isEmpty()) {
            AbToastUtil.showToast(this, "请输入搜索内容");
            return;
        }
        AbHttpUtil httpUtil = AbHttpUtil.getInstance(this);
        // The timeout is in milliseconds, so 20000 is 20 seconds.
        httpUtil.setTimeout(20000);
        AbRequestParams params = new AbRequestParams();
        params.put("title", words);
        // Always page 1 with up to 50 records. No later page is ever requested, so matches beyond
        // the first 50 are never shown.
        params.put("pageNow", "1");
        params.put("pageSize", "50");
        httpUtil.post("https://forum.example:16110/luntanapi/question/getQuestionList", params, new AbStringHttpResponseListener() {
            @Override
            public void onStart() {
            }

            @Override
            public void onSuccess(int statusCode, String content) {
                // OnSucessParamTool decides whether the response counts as a success. When it does
                // not, the list and the message view are left as they were.
                if (OnSucessParamTool.onSucessResult(QuestionSearchActivity.this, content)) {
                    listBean bean = GsonUtils.fromJson(content, listBean.class);
                    // The list is cleared before the null checks, so a response without records
                    // shows an empty list and the message instead of stale results.
                    list_path.clear();
                    if (bean != null && bean.getData() != null && bean.getData().getRecords() != null) {
                        list_path.addAll(bean.getData().getRecords());
                    }
                    // setNewData receives list_path itself, the list the adapter already holds, so
                    // this call mainly refreshes the view.
                    questionAdapter.setNewData(list_path);
                    tvMessage.setVisibility(list_path.isEmpty() ? View.VISIBLE : View.GONE);
                }
            }

            @Override
            public void onFailure(int statusCode, String content, Throwable error) {
                // On failure only the error's message is shown; the list keeps its previous
                // contents.
                AbToastUtil.showToast(QuestionSearchActivity.this, error.getMessage());
            }

            @Override
            public void onFinish() {
            }
        });
    }

    @Override
    public void onClick(View v) {
        if (v.getId() == R.id.goback) {
            finish();
        } else if (v.getId() == R.id.iv_search) {
            search();
        }
    }
}
