/*
 * Searches one class's timetable for lessons whose course name, teacher or place contains the
 * typed key. The server returns the whole timetable, and the filtering happens here. Each day's
 * lesson list is pruned in place, and only days with at least one match go into the list the
 * adapter shows. initView reads the class id, mode and training style from the intent, and each
 * search click starts one request.
 */
package com.galravel.learningapp.activity.trainclass.activity;

import android.content.Context;
import android.view.View;
import android.widget.EditText;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;
import androidx.recyclerview.widget.StaggeredGridLayoutManager;

import com.ab.http.AbHttpUtil;
import com.ab.http.AbRequestParams;
import com.ab.http.AbStringHttpResponseListener;
import com.ab.util.AbToastUtil;
import com.galravel.base.BaseActivity;
import com.galravel.learningapp.R;
import com.galravel.learningapp.activity.trainclass.adpter.TrainClassTableAdapter;
import com.galravel.learningapp.activity.trainclass.bean.TableBean;
import com.galravel.learningapp.activity.trainclass.bean.TrainClassTableBean;
import com.galravel.learningapp.support.utils.GsonUtils;
import com.galravel.tools.OnSucessParamTool;

import java.util.ArrayList;
import java.util.Iterator;
import java.util.List;

/**
 * 课程搜索: the class timetable ("trainclass_id") reduced to the lessons whose course, teacher or
 * place holds the typed text, each day keeping only its matching lessons. "type" 1 searches the
 * editable timetable and lets the rows open the editor, as in TrainClassTableActivity.
 */
public class TrainClassSearchCurriculumActivity extends BaseActivity implements View.OnClickListener {
    private Context mContext;
    /**
     * Sent as "trainclassId" on every search. It is not checked here, so a missing extra sends a
     * null value.
     */
    private String trainclassId;
    private int type;
    private EditText etSearch;
    private TextView loadview;
    private TrainClassTableAdapter tableAdapter;
    /**
     * Days that have at least one matching lesson; refilled in place on each successful search,
     * and the adapter was given this list once in initView.
     */
    private final List<TrainClassTableBean.TrainTableBean> list = new ArrayList<>();

    @Override
    protected int getLayoutId() {
        return R.layout.trainclass_search_curriculum;
    }

    @Override
    public void initView() {
        mContext = this;
        trainclassId = getIntent().getStringExtra("trainclass_id");
        type = getIntent().getIntExtra("type", 0);
        etSearch = (EditText) findViewById(R.id.et_search);
        loadview = (TextView) findViewById(R.id.train_timetable_loading);
        findViewById(R.id.trainclass_goback).setOnClickListener(this);
        findViewById(R.id.tv_search).setOnClickListener(this);
        RecyclerView listView = (RecyclerView) findViewById(R.id.recyclerview);
        tableAdapter = new TrainClassTableAdapter(this);
        tableAdapter.setData(list);
        tableAdapter.setType(type);
        // The training style goes only to the adapter, which uses it when rendering; it defaults
        // to 0 when absent.
        tableAdapter.setTrainstyle(getIntent().getIntExtra("trainstyle", 0));
        listView.setAdapter(tableAdapter);
        // A staggered grid with one vertical span behaves as a plain single-column list.
        listView.setLayoutManager(new StaggeredGridLayoutManager(1, StaggeredGridLayoutManager.VERTICAL));
    }

    @Override
    public void initData() {
    }

    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.trainclass_goback:
                finish();
                break;
            case R.id.tv_search:
                String key = etSearch.getText().toString().trim();
                if (key.equals("")) {
                    AbToastUtil.showToast(mContext, "请输入搜索内容");
                } else {
                    search(key);
                }
                break;
        }
    }

    /**
     * Each search downloads the full timetable again and filters it locally, so results always
     * reflect the server's current data.
     */
    private void search(final String key) {
        AbHttpUtil mAbHttpUtil = AbHttpUtil.getInstance(this);
        mAbHttpUtil.setTimeout(10000);
        AbRequestParams params = new AbRequestParams();
        params.put("trainclassId", trainclassId);
        // Mode 1 loads the editable schedule list; any other value loads the read-only one.
        String url = type == 1 ? "https://train.example:17300/scTrainApiV3/classSchdule/editClassSchduleList"
                : "https://train.example:17300/scTrainApiV3/classSchdule/getClassSchduleList";
        mAbHttpUtil.post(url, params, new AbStringHttpResponseListener() {
            @Override
            public void onStart() {
            }

            @Override
            public void onFinish() {
            }

            @Override
            public void onSuccess(int i, String s) {
                if (OnSucessParamTool.onSucessResult(mContext, s)) {
                    TrainClassTableBean bean = GsonUtils.fromJson(s, TrainClassTableBean.class);
                    // Only an explicit failure returns early; a null bean falls through, clears
                    // the list and shows the no-data label.
                    if (bean != null && !bean.isSuccess()) {
                        AbToastUtil.showToast(mContext, bean.getError());
                        return;
                    }
                    list.clear();
                    if (bean != null && bean.getData() != null) {
                        for (TrainClassTableBean.TrainTableBean day : bean.getData()) {
                            // Days whose lesson list is null are skipped and never shown.
                            if (day.getClassSchduleTeacherList() == null) {
                                continue;
                            }
                            // The iterator removes non-matching lessons from the parsed day
                            // itself, so the day keeps only its matches. With key "Li", a lesson
                            // taught by "Li Ming" stays, and one with no field containing "Li" is
                            // removed.
                            Iterator<TableBean> it = day.getClassSchduleTeacherList().iterator();
                            while (it.hasNext()) {
                                if (!matches(it.next(), key)) {
                                    it.remove();
                                }
                            }
                            // A day with no lessons left is dropped, so empty days never appear in
                            // the results.
                            if (!day.getClassSchduleTeacherList().isEmpty()) {
                                list.add(day);
                            }
                        }
                    }
                    tableAdapter.notifyDataSetChanged();
                    // The label shows only when no day matched.
                    loadview.setVisibility(list.isEmpty() ? View.VISIBLE : View.GONE);
                    loadview.setText("暂无数据");
                }
            }

            @Override
            public void onFailure(int i, String s, Throwable throwable) {
                // A network failure shows the no-data label but leaves the previous results in the
                // list.
                loadview.setVisibility(View.VISIBLE);
                loadview.setText("暂无数据");
            }
        });
    }

    /**
     * A lesson matches when any of its three fields contains the key as a case-sensitive
     * substring; null fields never match.
     */
    private static boolean matches(TableBean item, String key) {
        return contains(item.getSchduleName(), key) || contains(item.getTeacherName(), key) || contains(item.getAddress(), key);
    }

    private static boolean contains(String text, String key) {
        return text != null && text.contains(key);
    }
}
