/*
 * Lists the user's exams one page at a time, with pull-to-refresh and load-more, and opens
 * GradeListActivity for a tapped item. initData posts the current page number to queryMyExamList.
 * On an accepted reply it stores the total page count and either replaces or extends the list.
 * Refresh resets page to 1 and load-more raises it before calling initData again. initData's
 * callbacks use the views and adapter made in initView, so initView must run first.
 */
package com.galravel.examine.activity;

import android.content.Intent;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.ab.http.AbHttpUtil;
import com.ab.http.AbRequestParams;
import com.ab.http.AbStringHttpResponseListener;
import com.ab.util.AbToastUtil;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.galravel.base.BaseActivity;
import com.galravel.examine.adapter.TestListAdapter;
import com.galravel.examine.bean.TestListBean;
import com.galravel.learningapp.R;
import com.galravel.learningapp.support.utils.GsonUtils;
import com.galravel.tools.OnSucessParamTool;
import com.galravel.tools.StringHelper;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;
import com.scwang.smartrefresh.layout.api.RefreshLayout;
import com.scwang.smartrefresh.layout.listener.OnLoadMoreListener;
import com.scwang.smartrefresh.layout.listener.OnRefreshListener;

import java.util.ArrayList;
import java.util.List;

public class TestListActivity extends BaseActivity {
    private ImageView goback;
    private RecyclerView mRecyclerTest;
    private TestListAdapter testListAdapter;
    private TextView tv_message;
    private AbHttpUtil httpUtil;
    /**
     * The 1-based page number that the next initData call requests.
     */
    private int page = 1;
    /**
     * Given to the adapter in initView and replaced by the first page's records. Item taps index
     * into it by adapter position.
     */
    private List<TestListBean.DataDTO.RecordsDTO> list = new ArrayList<>();
    private LinearLayoutManager linearLayoutManager = new LinearLayoutManager(this);
    private SmartRefreshLayout mSmartRefresh;
    /**
     * Page count from the latest reply. It is null until a reply arrives, and until then load-more
     * only stops its spinner.
     */
    private Integer total;

    @Override
    public void initData() {
        if (httpUtil == null) {
            httpUtil = AbHttpUtil.getInstance(this);
        }
        // The timeout is set on the shared instance before each request.
        httpUtil.setTimeout(20000);
        AbRequestParams params = new AbRequestParams();
        params.put("pageNow", page);
        httpUtil.post("https://app.exam-service.example:17300/scTrainApiV3/achievement/queryMyExamList", params, new AbStringHttpResponseListener() {
            @Override
            public void onStart() {
                // The dialog shown here is closed in onFinish on every outcome.
                showDialog();
            }

            @Override
            public void onSuccess(int statusCode, String content) {
                // Goes on only when OnSucessParamTool.onSucessResult accepts the reply and the
                // trimmed content is not empty.
                if (OnSucessParamTool.onSucessResult(TestListActivity.this, content)){
                    if (!StringHelper.toTrim(content).equals("")){
                        TestListBean testListBean = GsonUtils.fromJson(content, TestListBean.class);
                        if (testListBean != null) {
                            total = testListBean.getData().getPages();
                            // The first page replaces the field and is given to the adapter;
                            // later pages are appended, so the adapter and list hold the same items.
                            List<TestListBean.DataDTO.RecordsDTO> records = testListBean.getData().getRecords();
                            // If page 1 came back without records, list is null. Page 2 then also
                            // takes the replace branch instead of appending.
                            if (page == 1 || list == null) {
                                list = records;
                                testListAdapter.setNewData(list);
                            } else if (records != null) {
                                testListAdapter.addData(records);
                            }
                            // With no items the list is hidden and tv_message shows in its place.
                            if (list == null || list.size() <= 0) {
                                mRecyclerTest.setVisibility(View.GONE);
                                tv_message.setVisibility(View.VISIBLE);
                            } else {
                                mRecyclerTest.setVisibility(View.VISIBLE);
                                tv_message.setVisibility(View.GONE);
                            }
                        }
                    }
                }
            }

            @Override
            public void onFailure(int statusCode, String content, Throwable error) {
                AbToastUtil.showToast(TestListActivity.this, error.getMessage());
            }

            @Override
            public void onFinish() {
                // Both finish calls run after success or failure, stopping whichever gesture
                // started this request.
                dissDialog();
                mSmartRefresh.finishLoadMore();
                mSmartRefresh.finishRefresh();
            }
        });
    }

    @Override
    public void initView() {
        createDialog();
        mSmartRefresh = findViewById(R.id.smartRefresh);
        tv_message = findViewById(R.id.tv_message);
        mRecyclerTest = findViewById(R.id.recycler_test);
        testListAdapter = new TestListAdapter(R.layout.item_test, list);
        mRecyclerTest.setLayoutManager(linearLayoutManager);
        mRecyclerTest.setAdapter(testListAdapter);
        goback = findViewById(R.id.share_person_goback);

        mSmartRefresh.setOnRefreshListener(new OnRefreshListener() {
            @Override
            public void onRefresh(@NonNull RefreshLayout refreshLayout) {
                // The old items are cleared before page 1 is fetched, so the list is empty while
                // the request is pending.
                if (list != null) {
                    list.clear();
                    testListAdapter.notifyDataSetChanged();
                }
                page = 1;
                initData();
            }
        });
        mSmartRefresh.setOnLoadMoreListener(new OnLoadMoreListener() {
            @Override
            public void onLoadMore(@NonNull RefreshLayout refreshLayout) {
                // With total 3: at page 2 this asks for page 3, and at page 3 it shows no more
                // data.
                if (total == null) {
                    mSmartRefresh.finishLoadMore();
                } else if (total.intValue() == page){
                    mSmartRefresh.finishLoadMoreWithNoMoreData();
                }else {
                    page++;
                    initData();
                }
            }
        });

        goback.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                finish();
            }
        });
        testListAdapter.setOnItemChildClickListener(new BaseQuickAdapter.OnItemChildClickListener() {
            @Override
            public void onItemChildClick(@NonNull BaseQuickAdapter adapter, @NonNull View view, int position) {
                Intent intent = new Intent(TestListActivity.this, GradeListActivity.class);
                // The adapter position indexes list, which the paging code keeps in step with the
                // adapter's data.
                intent.putExtra("examId", list.get(position).getExamId());
                startActivity(intent);
            }
        });
    }

    @Override
    protected int getLayoutId() {
        return R.layout.activity_test_list;
    }
}
