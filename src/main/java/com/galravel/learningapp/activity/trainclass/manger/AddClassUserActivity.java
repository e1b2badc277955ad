/*
 * Lists users who are not yet in a training class, page by page from the server, and lets a
 * manager add one of them to the class or open the dialer with their number. initView wires
 * pull-to-refresh, load-more, the search box and the per-item buttons. Each of these resets or
 * advances the shared page counter and calls initdata, which posts trainclassId, page and the
 * search name and appends the returned records to the list the adapter shows. addClassuser posts
 * one user's id and, on success, clears the list and reloads from page 1. The overridden initData
 * is empty, so all loading goes through the private initdata.
 */
package com.galravel.learningapp.activity.trainclass.manger;

import android.content.Context;
import android.content.Intent;
import android.net.Uri;
import android.view.KeyEvent;
import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.ab.http.AbHttpUtil;
import com.ab.http.AbRequestParams;
import com.ab.http.AbStringHttpResponseListener;
import com.ab.util.AbToastUtil;
import com.galravel.base.BaseActivity;
import com.galravel.learningapp.R;
import com.galravel.learningapp.activity.mypage.bean.AddClassUserMsg;
import com.galravel.learningapp.activity.trainclass.adpter.AddClassUserAdapter;
import com.galravel.learningapp.activity.trainclass.bean.AddClassUserBean;
import com.galravel.learningapp.support.utils.GsonUtils;
import com.galravel.tools.OnSucessParamTool;
import com.galravel.tools.StringHelper;
import com.galravel.tools.security.AESCryptos;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;
import com.scwang.smartrefresh.layout.api.RefreshLayout;
import com.scwang.smartrefresh.layout.listener.OnLoadMoreListener;
import com.scwang.smartrefresh.layout.listener.OnRefreshListener;

import java.util.ArrayList;
import java.util.List;

public class AddClassUserActivity extends BaseActivity {
    private EditText mNameSearch;
    private ImageView mSearchView;
    private TextView mTvMessage;
    private TextView mTopTextView;
    private ImageView mGoback;
    private RelativeLayout mTop;
    private SmartRefreshLayout mSmartRefresh;
    private RecyclerView mRecyclerContent;

    private LinearLayoutManager linearLayoutManager;
    private AddClassUserAdapter addClassUserAdapter;
    /**
     * Shared by reference with addClassUserAdapter: refresh, search and a successful add clear it,
     * and each loaded page is appended to it.
     */
    private List<AddClassUserBean.DataDTO.RecordsDTO> list = new ArrayList<>();
    private AbHttpUtil httpUtil;
    /**
     * 1-based page number sent as pageNow; only load-more increments it, everything else resets it
     * to 1.
     */
    private int page = 1;
    /**
     * Page count from the last response that had records; while it is null, load-more just stops
     * without requesting anything.
     */
    private Integer total;
    /**
     * Search filter sent with every page request; it stays "" until a search is run.
     */
    private String name;
    private String trainclassId;
    private Context mContext;

    @Override
    protected int getLayoutId() {
        return R.layout.activity_add_class_user;
    }

    @Override
    public void initView() {
        mContext = this;
        name = "";
        // Class id from the starting Intent, sent with both the list request and the add request.
        trainclassId = getIntent().getStringExtra("trainclassId");
        mTop = findViewById(R.id.top);
        mGoback = findViewById(R.id.goback);
        mTopTextView = findViewById(R.id.topTextView);
        mNameSearch = findViewById(R.id.nameSearch);
        mSearchView = findViewById(R.id.searchView);
        mTvMessage = findViewById(R.id.tv_message);
        mSmartRefresh = findViewById(R.id.smartRefresh);
        mRecyclerContent = findViewById(R.id.recycler_content);

        linearLayoutManager = new LinearLayoutManager(this);
        // The adapter gets the same list instance, so adding to or clearing list changes what it
        // shows once it is notified.
        addClassUserAdapter = new AddClassUserAdapter(R.layout.item_addclassuser, list);
        mRecyclerContent.setLayoutManager(linearLayoutManager);
        mRecyclerContent.setAdapter(addClassUserAdapter);

        mSmartRefresh.setOnRefreshListener(new OnRefreshListener() {
            @Override
            public void onRefresh(RefreshLayout refreshLayout) {
                // Restart at page 1 and drop the old rows, or the first page would be appended
                // after them again.
                page = 1;
                list.clear();
                initdata();
            }
        });
        mSmartRefresh.setOnLoadMoreListener(new OnLoadMoreListener() {
            @Override
            public void onLoadMore(RefreshLayout refreshLayout) {
                // Example: with total = 3 and page = 1, load-more asks for page 2, then page 3; at
                // page 3 it reports no more data.
                if (total == null) {
                    mSmartRefresh.finishLoadMore();
                } else if (total != page) {
                    page++;
                    initdata();
                } else {
                    mSmartRefresh.finishLoadMoreWithNoMoreData();
                }
            }
        });
        addClassUserAdapter.setOnItemChildClickListener((adapter, view, position) -> {
            switch (view.getId()) {
                // ACTION_DIAL only opens the dialer with the number filled in, so the user still
                // places the call.
                case R.id.statusView:
                    // The phone number is stored encrypted
                    Intent dialIntent = new Intent(Intent.ACTION_DIAL,
                            Uri.parse("tel:" + AESCryptos.aesDecrypt(list.get(position).getCell(), AESCryptos.SEND_KEY)));
                    startActivity(dialIntent);
                    break;
                case R.id.tv_signstatus:
                    // Adds the user in the tapped row to the class.
                    addClassuser(position);
                    break;
            }
        });
        createDialog();
        mSearchView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                page = 1;
                list.clear();
                // The filter is read from the box when the button is pressed, and paging restarts
                // under the new filter.
                name = mNameSearch.getText().toString();
                initdata();
            }
        });
        mNameSearch.setOnEditorActionListener(new TextView.OnEditorActionListener() {
            @Override
            public boolean onEditorAction(TextView v, int actionId, KeyEvent event) {
                // Only an ENTER key-down starts a search and is consumed; editor actions with a
                // null event, and key-up events, return false and fall through.
                if (event != null && KeyEvent.KEYCODE_ENTER == event.getKeyCode() && event.getAction() == KeyEvent.ACTION_DOWN) {
                    page = 1;
                    name = mNameSearch.getText().toString();
                    list.clear();
                    initdata();
                    return true;
                }
                return false;
            }
        });
        mGoback.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                finish();
            }
        });

    }

    /**
     * Posts the chosen user to this class. On success the list is reloaded from the first page,
     * because the server's pages shift once the user joins the class.
     */
    private void addClassuser(int position) {
        // Reuses the same shared client as initdata, but with a 10-second timeout; initdata sets
        // 20 seconds again on its next call.
        httpUtil = AbHttpUtil.getInstance(mContext);
        httpUtil.setTimeout(10000);
        AbRequestParams params = new AbRequestParams();
        params.put("userId", list.get(position).getId());
        params.put("trainclassId", trainclassId);
        httpUtil.post("https://app.example:17300/scTrainApiV3/classUser/addClassUser", params, new AbStringHttpResponseListener() {
            @Override
            public void onStart() {
                showDialog();
            }

            @Override
            public void onFinish() {
                dissDialog();
            }

            @Override
            public void onSuccess(int statusCode, String content) {
                // The body is parsed only if OnSucessParamTool.onSucessResult accepts it.
                if (OnSucessParamTool.onSucessResult(mContext, content)) {
                    AddClassUserMsg addClassUserMsg = GsonUtils.fromJson(content, AddClassUserMsg.class);
                    if (addClassUserMsg != null && addClassUserMsg.isSuccess()) {
                        if (addClassUserMsg.isSuccess()) {
                            // The added user leaves the server list and later pages shift, so
                            // start again from page 1.
                            page = 1;
                            list.clear();
                            // Notify right after clearing so the old rows vanish while the reload
                            // runs.
                            addClassUserAdapter.notifyDataSetChanged();
                            initdata();
                        } else {
                            AbToastUtil.showToast(mContext, addClassUserMsg.getError());
                        }
                    } else if (addClassUserMsg != null) {
                        // The body parsed but the server reported failure, so its error text is
                        // shown.
                        AbToastUtil.showToast(mContext, addClassUserMsg.getError());
                    }
                }
            }

            @Override
            public void onFailure(int statusCode, String content, Throwable error) {
                AbToastUtil.showToast(mContext, error.getMessage());
            }
        });
    }

    @Override
    public void initData() {
    }

    /**
     * Requests one page of users not in the class for the current page and name, and appends it to
     * list. It is called by refresh, load-more, search and a successful add.
     */
    private void initdata() {
        if (httpUtil == null) {
            httpUtil = AbHttpUtil.getInstance(this);
        }
        // Set on every call because addClassuser may have left the shared client at 10 seconds.
        httpUtil.setTimeout(20000);
        AbRequestParams params = new AbRequestParams();
        params.put("trainclassId", trainclassId);
        params.put("pageNow", page);
        params.put("name", name);
        httpUtil.post("https://app.example:17300/scTrainApiV3/classUser/getNoClassUserList", params, new AbStringHttpResponseListener() {
            @Override
            public void onStart() {
                showDialog();
            }

            @Override
            public void onFinish() {
                // Both the load-more and the refresh indicators are ended, whichever of them
                // started this request.
                mSmartRefresh.finishLoadMore();
                mSmartRefresh.finishRefresh();
                dissDialog();
            }

            @Override
            public void onSuccess(int statusCode, String content) {
                if (OnSucessParamTool.onSucessResult(AddClassUserActivity.this, content)) {
                    if (!StringHelper.toTrim(content).equals("")) {
                        AddClassUserBean addClassUserBean = GsonUtils.fromJson(content, AddClassUserBean.class);
                        if (addClassUserBean != null && addClassUserBean.getData() != null) {
                            // An empty page leaves total and list unchanged, so a search with no
                            // matches after a clear leaves list empty.
                            if (addClassUserBean.getData().getRecords() != null && addClassUserBean.getData().getRecords().size() > 0) {
                                total = addClassUserBean.getData().getPages();
                                list.addAll(addClassUserBean.getData().getRecords());
                                addClassUserAdapter.setNewData(list);
                            }
                        }
                    }
                    // An empty list hides the refresh layout and shows the message view instead,
                    // for example after a search that matches nobody.
                    if (list.size() > 0) {
                        mSmartRefresh.setVisibility(View.VISIBLE);
                        mTvMessage.setVisibility(View.GONE);
                    } else {
                        mSmartRefresh.setVisibility(View.GONE);
                        mTvMessage.setVisibility(View.VISIBLE);

                    }
                }
            }

            @Override
            public void onFailure(int statusCode, String content, Throwable error) {
                AbToastUtil.showToast(AddClassUserActivity.this, error.getMessage());
            }
        });
    }
}
