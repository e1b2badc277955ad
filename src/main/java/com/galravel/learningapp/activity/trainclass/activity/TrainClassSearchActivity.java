/*
 * Searches train classes by name and opens the chosen one. The back and search buttons are wired
 * in initView, and a search click posts the typed name to one of two endpoints, chosen by the
 * "type" extra. The response refills the shared list that both the adapter and the item-click
 * handler read. The loading label covers the empty and in-progress states. The endpoint, the
 * adapter's display mode and the screen each row opens all follow "type", so all three stay
 * consistent.
 */
package com.galravel.learningapp.activity.trainclass.activity;

import android.content.Context;
import android.content.Intent;
import android.view.View;
import android.widget.AdapterView;
import android.widget.EditText;
import android.widget.ListView;
import android.widget.TextView;

import com.ab.http.AbHttpUtil;
import com.ab.http.AbRequestParams;
import com.ab.http.AbStringHttpResponseListener;
import com.ab.util.AbToastUtil;
import com.galravel.base.BaseActivity;
import com.galravel.learningapp.R;
import com.galravel.learningapp.activity.trainclass.adpter.TrainClassListAdapter;
import com.galravel.learningapp.activity.trainclass.bean.TrainClassItemBean;
import com.galravel.learningapp.activity.trainclass.bean.TrainClassListBean;
import com.galravel.learningapp.support.utils.GsonUtils;
import com.galravel.tools.OnSucessParamTool;

import java.util.ArrayList;
import java.util.List;

/**
 * 班级搜索: classes whose name holds the typed text. "type" 1 searches the classes the caller
 * manages (manageTrainClass) and opens the class management; 0 searches the caller's classes as a
 * trainee (trainclassList) and opens the class detail.
 */
public class TrainClassSearchActivity extends BaseActivity implements View.OnClickListener, AdapterView.OnItemClickListener {
    private Context mContext;
    /**
     * Read once from the "type" extra, defaulting to 0; any value other than 1 takes the trainee
     * path in search and onItemClick.
     */
    private int type;
    private EditText etSearch;
    private TextView loadView;
    private ListView listView;
    /**
     * The single backing list: the adapter renders it and onItemClick indexes into it by position,
     * so both must always refer to this same object, which is cleared and refilled in place rather
     * than replaced.
     */
    private final List<TrainClassItemBean> list = new ArrayList<>();
    private TrainClassListAdapter adapter;

    @Override
    protected int getLayoutId() {
        return R.layout.trainclass_search_class;
    }

    @Override
    public void initView() {
        mContext = this;
        type = getIntent().getIntExtra("type", 0);
        etSearch = (EditText) findViewById(R.id.et_search);
        loadView = (TextView) findViewById(R.id.trainclass_list_loading);
        listView = (ListView) findViewById(R.id.trainclass_index_list);
        // The id array lists the row's text views for the adapter to fill from each item.
        adapter = new TrainClassListAdapter(mContext, list, R.layout.trainclass_archives_item,
                new int[]{R.id.trainclass_title, R.id.trainclass_status, R.id.trainclass_starttime, R.id.trainclass_startadress,
                        R.id.trainclass_time, R.id.trainclass_code});
        // Passing "type" lets the adapter show rows for the manager or the trainee variant to
        // match the endpoint searched.
        adapter.setType(type);
        listView.setAdapter(adapter);
        listView.setOnItemClickListener(this);
        findViewById(R.id.trainclass_goback).setOnClickListener(this);
        findViewById(R.id.tv_search).setOnClickListener(this);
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
                // Trimming first means input made only of spaces counts as empty, shows the prompt
                // toast and sends no request.
                String name = etSearch.getText().toString().trim();
                if (name.equals("")) {
                    AbToastUtil.showToast(mContext, "请输入班级名称");
                } else {
                    search(name);
                }
                break;
        }
    }

    /**
     * Every search sends a fresh request and replaces the previous results rather than adding to
     * them.
     */
    private void search(String name) {
        AbHttpUtil mAbHttpUtil = AbHttpUtil.getInstance(mContext);
        mAbHttpUtil.setTimeout(10000);
        AbRequestParams params = new AbRequestParams();
        // Always page 1 with a size of 100 and no further paging, so a search shows at most the
        // first 100 matches the server returns.
        params.put("pageNow", "1");
        params.put("pageSize", "100");
        params.put("name", name);
        String url;
        if (type == 1) {
            url = "https://app.training.example:17300/scTrainApiV3/trainclass/manageTrainClass";
        } else {
            // Only the trainee endpoint receives the extra "type"=1 parameter; the manager
            // endpoint gets just the page and name.
            params.put("type", "1");
            url = "https://app.training.example:17300/scTrainApiV3/trainclass/trainclassList";
        }
        mAbHttpUtil.post(url, params, new AbStringHttpResponseListener() {
            @Override
            public void onStart() {
                // Shows the label with its loading text while the request is in flight; each
                // outcome below replaces that text.
                loadView.setVisibility(View.VISIBLE);
                loadView.setText("加载中...");
            }

            @Override
            public void onSuccess(int statusCode, String content) {
                // Set before any parsing, so the label never stays on the loading text, even when
                // the response is rejected or fails to parse.
                loadView.setText("暂无数据");
                if (OnSucessParamTool.onSucessResult(mContext, content)) {
                    TrainClassListBean bean = GsonUtils.fromJson(content, TrainClassListBean.class);
                    // A null bean, meaning unparseable content, leaves the list and label
                    // untouched apart from the text set above.
                    if (bean != null && bean.isSuccess()) {
                        // Cleared only after a successful response, so a failed search keeps the
                        // previous results on screen.
                        list.clear();
                        if (bean.getData() != null && bean.getData().getRecords() != null) {
                            list.addAll(bean.getData().getRecords());
                        }
                        adapter.notifyDataSetChanged();
                        // The label stays visible only when nothing matched. For example, 0
                        // records shows the no-data text, and 3 records hides the label.
                        loadView.setVisibility(list.isEmpty() ? View.VISIBLE : View.GONE);
                        loadView.setText("暂无数据");
                    } else if (bean != null) {
                        AbToastUtil.showToast(mContext, bean.getError());
                    }
                }
            }

            @Override
            public void onFailure(int statusCode, String content, Throwable error) {
                loadView.setText("暂无数据");
                // Uses the Throwable's message directly, so the toast text is whatever the HTTP
                // layer put there.
                AbToastUtil.showToast(mContext, error.getMessage());
            }

            @Override
            public void onFinish() {
            }
        });
    }

    @Override
    public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
        // The position maps straight into list because the adapter shows this list one row per
        // item.
        TrainClassItemBean item = list.get(position);
        Intent intent = new Intent();
        if (type == 1) {
            // The class management, as the managed-class list opens it (named, not linked, so this
            // screen does not need the live-class screens that one reaches).
            intent.setClassName(this, "com.galravel.learningapp.activity.trainclass.manger.TrainClassMangerDetailActivity");
            intent.putExtra("name", item.getName());
            // Joins the two values with a hyphen: start "S" and end "E" give "S-E". A null value
            // appears as the text "null".
            intent.putExtra("time", item.getActualStart() + "-" + item.getActualEnd());
            intent.putExtra("id", item.getId());
        } else {
            // The trainee's class detail, as the class list opens it.
            intent.setClassName(this, "com.galravel.learningapp.activity.trainclass.activity.TrainClassDetailActivity");
            intent.putExtra("trainclass_id", item.getId());
            // Fixed at 1 for the detail screen, independent of this screen's own "type".
            intent.putExtra("type", 1);
        }
        startActivity(intent);
    }
}
