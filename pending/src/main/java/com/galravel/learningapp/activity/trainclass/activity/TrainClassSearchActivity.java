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
import com.galravel.tools.StringHelper;

import java.util.ArrayList;
import java.util.List;

/**
 * Searches the train classes by name ("type" is the list tab to search, as TrainClassListFragment
 * sends it) and opens the class tapped.
 */
public class TrainClassSearchActivity extends BaseActivity implements View.OnClickListener, AdapterView.OnItemClickListener {

    private Context mContext;
    private int type;
    private EditText mSearchEdit;
    private TextView loadView;
    private ListView listView;
    private final List<TrainClassItemBean> classes = new ArrayList<>();
    private TrainClassListAdapter adapter;

    @Override
    protected int getLayoutId() {
        return R.layout.trainclass_search;
    }

    @Override
    public void initView() {
        mContext = this;
        type = getIntent().getIntExtra("type", 0);
        mSearchEdit = findViewById(R.id.search_edit);
        loadView = findViewById(R.id.loadView);
        listView = findViewById(R.id.search_list);
        findViewById(R.id.goback).setOnClickListener(this);
        findViewById(R.id.search_btn).setOnClickListener(this);
        adapter = new TrainClassListAdapter(mContext, classes, R.layout.trainclass_archives_item, new int[]{R.id.trainclass_title, R.id.trainclass_status, R.id.trainclass_starttime, R.id.trainclass_startadress, R.id.trainclass_time, R.id.trainclass_code});
        adapter.setType(type);
        listView.setAdapter(adapter);
        listView.setOnItemClickListener(this);
        createDialog();
    }

    @Override
    public void initData() {
    }

    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.goback:
                finish();
                break;
            case R.id.search_btn:
                String name = mSearchEdit.getText().toString().trim();
                if (name.isEmpty()) {
                    AbToastUtil.showToast(mContext, "请输入班级名称");
                } else {
                    search(name);
                }
                break;
            default:
                break;
        }
    }

    private void search(String name) {
        AbHttpUtil mAbHttpUtil = AbHttpUtil.getInstance(mContext);
        mAbHttpUtil.setTimeout(10000);
        AbRequestParams params = new AbRequestParams();
        params.put("name", name);
        params.put("type", type);
        params.put("pageNow", "1");
        mAbHttpUtil.post("https://app.training.example:17300/scTrainApiV3/trainclass/searchTrainClassList", params, new AbStringHttpResponseListener() {
            @Override
            public void onStart() {
                showDialog();
            }

            @Override
            public void onSuccess(int statusCode, String content) {
                if (OnSucessParamTool.onSucessResult(mContext, content)) {
                    TrainClassListBean bean = GsonUtils.fromJson(content, TrainClassListBean.class);
                    classes.clear();
                    if (bean != null && bean.getData() != null && bean.getData().getRecords() != null) {
                        classes.addAll(bean.getData().getRecords());
                    } else if (bean != null) {
                        AbToastUtil.showToast(mContext, bean.getError());
                    }
                    adapter.notifyDataSetChanged();
                    loadView.setVisibility(classes.isEmpty() ? View.VISIBLE : View.GONE);
                    loadView.setText("暂无数据");
                }
            }

            @Override
            public void onFinish() {
                dissDialog();
            }

            @Override
            public void onFailure(int statusCode, String content, Throwable error) {
                dissDialog();
                AbToastUtil.showToast(mContext, error.getMessage());
            }
        });
    }

    @Override
    public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
        Intent intent = new Intent(mContext, TrainClassDetailActivity.class);
        intent.putExtra("trainclass_id", StringHelper.toTrim(classes.get(position).getId()));
        intent.putExtra("type", type);
        startActivity(intent);
    }
}
