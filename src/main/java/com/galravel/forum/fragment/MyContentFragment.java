/*
 * Shows one user's forum questions or answers for a column as a paged list with pull-to-refresh,
 * and each entry opens either the question's details or an answer editor. newInstance stores the
 * type and column id, and onCreate reads them back. onCreateView builds the list, the adapter and
 * the listeners, and onResume then loads page 1 on every resume, not only the first. initData
 * posts the column id and page number to the endpoint chosen by type, then appends the parsed
 * records to list_path, which the adapter shares. Refresh resets the page, load-more advances it,
 * and a failure moves it back.
 */
package com.galravel.forum.fragment;

import android.content.Intent;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.fragment.app.Fragment;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.ab.http.AbHttpUtil;
import com.ab.http.AbRequestParams;
import com.ab.http.AbStringHttpResponseListener;
import com.ab.util.AbToastUtil;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.galravel.forum.acticity.QuestionDetailsActivity;
import com.galravel.forum.acticity.WriteAnswerActivity;
import com.galravel.forum.adapter.ContentAdapter;
import com.galravel.forum.bean.listBean;
import com.galravel.learningapp.R;
import com.galravel.learningapp.bean.usesr.User;
import com.galravel.learningapp.global.GlobalApplication;
import com.galravel.learningapp.support.utils.GsonUtils;
import com.galravel.tools.OnSucessParamTool;
import com.galravel.tools.StringHelper;
import com.lxj.xpopup.XPopup;
import com.lxj.xpopup.core.BasePopupView;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;
import com.scwang.smartrefresh.layout.api.RefreshLayout;
import com.scwang.smartrefresh.layout.listener.OnLoadMoreListener;
import com.scwang.smartrefresh.layout.listener.OnRefreshListener;

import java.util.ArrayList;
import java.util.List;

public class MyContentFragment extends Fragment {
    private String mParam1;
    private String mParam2;
    private GlobalApplication appliaction;
    private View layout;
    private RecyclerView mRecyclerContent;
    /**
     * The adapter holds this same list, so every clear or append here is what the adapter renders.
     */
    private List<listBean.DataDTO.RecordsDTO> list_path;
    private LinearLayoutManager linearLayoutManager;
    private ContentAdapter contentAdapter;
    private SmartRefreshLayout mSmartRefresh;
    private TextView tv_message;//暂无数据
    private User userInfo;//用户信息
    private AbHttpUtil httpUtil;
    /**
     * Stays null until a response is parsed; load-more treats null as nothing more to load.
     */
    private Integer total;
    /**
     * 1-based page number sent as pageNow; shared by refresh, load-more, onResume and the failure
     * callback.
     */
    private int page = 1;
    private String columnId;
    private String type;//筛选1我的回答，2，待回答，3我的提问
    public MyContentFragment() {
    }

    /**
     *
     * @param type 筛选1我的回答，2，待回答，3我的提问
     * @param columnId 专栏id
     */
    public static MyContentFragment newInstance(String type,String columnId) {
        // Arguments in a Bundle survive the framework recreating the fragment, which constructor
        // fields would not.
        MyContentFragment fragment = new MyContentFragment();
        Bundle args = new Bundle();
        args.putString("type", type);
        args.putString("columnId", columnId);
        fragment.setArguments(args);
        return fragment;
    }


    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        if (getArguments() != null) {
            type = getArguments().getString("type");
            columnId = getArguments().getString("columnId");
        }
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        layout = inflateAndSetupView(inflater, container, savedInstanceState, R.layout.fragment_my_content);
        return layout;
    }

    private View inflateAndSetupView(LayoutInflater inflater, ViewGroup container,
                                     Bundle savedInstanceState, int layoutId) {
        layout = inflater.inflate(layoutId, container, false);
        initView(layout);
        return layout;
    }
    private void initView(View view) {
        appliaction= (GlobalApplication) getActivity().getApplication();
        if (appliaction.getUserBean() != null) {
            userInfo = appliaction.getUserBean();
        }
        mRecyclerContent = view.findViewById(R.id.recycler_content);
        list_path = new ArrayList<>();
        mSmartRefresh = view.findViewById(R.id.smartRefresh);
        tv_message = view.findViewById(R.id.tv_message);
        linearLayoutManager = new LinearLayoutManager(getActivity());
        // initView fetches nothing itself; the first request comes from onResume, which runs after
        // the view exists.
        contentAdapter = new ContentAdapter(R.layout.item_content, list_path,type);
        mRecyclerContent.setLayoutManager(linearLayoutManager);
        mRecyclerContent.setAdapter(contentAdapter);
        contentAdapter.setOnItemClickListener(new BaseQuickAdapter.OnItemClickListener() {
            @Override
            public void onItemClick(BaseQuickAdapter adapter, View view, int position) {
                // Type "3" rows are the user's own questions and open their details, with the
                // asker's name. Types "1" and "2" open the answer editor for that row's question,
                // with drafts set to "0".
                if (type.equals("3")){
                    Intent intent = new Intent(getActivity(), QuestionDetailsActivity.class);
                    intent.putExtra("questionId",list_path.get(position).getId());
                    intent.putExtra("username",list_path.get(position).getUserName());
                    startActivity(intent);
                }else {
                    Intent intent = new Intent(getActivity(), WriteAnswerActivity.class);
                    intent.putExtra("title", list_path.get(position).getTitle());
                    intent.putExtra("questionId", list_path.get(position).getId());
                    intent.putExtra("drafts", "0");
                    startActivity(intent);
                }
            }
        });
        mSmartRefresh.setOnRefreshListener(new OnRefreshListener() {
            @Override
            public void onRefresh(RefreshLayout refreshLayout) {
                // Going back to page 1 makes initData empty the list before it refetches.
                page = 1;
                initData();
            }
        });
        mSmartRefresh.setOnLoadMoreListener(new OnLoadMoreListener() {
            @Override
            public void onLoadMore(RefreshLayout refreshLayout) {
                // A null total also leads to the no-more-data footer, so a load-more before the
                // first response marks the list finished; with total 4, pages 1 to 3 request the
                // next page and page 4 stops.
                if (total != null && page < total) {
                    page++;
                    initData();
                } else {
                    mSmartRefresh.finishLoadMoreWithNoMoreData();
                }
            }
        });
    }

    private void initData() {
        // A new popup is shown for each call and captured by this request's listener, which closes
        // it in onFinish.
        BasePopupView loadingPopup = new XPopup.Builder(getActivity())
                .asLoading("加载中。。。").show();
        if (httpUtil == null) {
            httpUtil = AbHttpUtil.getInstance(getActivity());
        }
        if (list_path == null) {
            list_path = new ArrayList<>();
        }
        // Emptying the list before a first-page request drops stale rows at once, even if the
        // request later fails.
        if (page == 1) {
            list_path.clear();
            contentAdapter.notifyDataSetChanged();
        }
        String url=null;
        // type picks the endpoint: "1" lists the user's answers, "2" lists questions waiting for
        // an answer, "3" lists the user's own questions.
        if (type.equals("1")){
            url="https://api.example:16110/luntanapi/questionAnswer/getMyAnswerList";
        }else if (type.equals("2")){
            url="https://api.example:16110/luntanapi/question/getMyWaitQuestionList";
        }else if (type.equals("3")){
            url="https://api.example:16110/luntanapi/question/getMyQuestionList";
        }
        httpUtil.setTimeout(20000);
        AbRequestParams params = new AbRequestParams();
        params.put("columnId",columnId);
        params.put("pageNow", page);
        httpUtil.post(url, params, new AbStringHttpResponseListener() {
            @Override
            public void onSuccess(int statusCode, String response) {
                // The response is parsed only when the shared result check passes and the body is
                // not blank.
                if (OnSucessParamTool.onSucessResult(getActivity(), response) && !StringHelper.toTrim(response).equals("")) {
                    listBean bean = GsonUtils.fromJson(response, listBean.class);
                    if (bean != null) {
                        // Each accepted response replaces total, so the load-more check always
                        // uses the latest value.
                        total = bean.getData().getTotal();
                        if (bean.getData().getRecords() != null && bean.getData().getRecords().size() > 0) {
                            List<listBean.DataDTO.RecordsDTO> records = bean.getData().getRecords();
                            list_path.addAll(records);
                            // Records are appended to the shared list and the whole list is handed
                            // back, so the adapter shows every page loaded so far.
                            contentAdapter.setNewData(list_path);
                        }
                        // With no rows at all, the list is hidden and the no-data message is shown
                        // instead.
                        if (list_path.size()>0){
                            mSmartRefresh.setVisibility(View.VISIBLE);
                            tv_message.setVisibility(View.GONE);
                        }else {
                            mSmartRefresh.setVisibility(View.GONE);
                            tv_message.setVisibility(View.VISIBLE);
                        }
                    }
                }
            }

            @Override
            public void onStart() {

            }

            @Override
            public void onFailure(int statusCode, String content, Throwable error) {
                AbToastUtil.showToast(getActivity(), error.getMessage());
                // Undoes load-more's increment so the same page is asked for again on retry: if
                // page 2 fails, page goes back to 1 and the next load-more asks for 2 again.
                if (page > 1) {
                    page--;
                }
            }

            @Override
            public void onFinish() {
                // Closes this call's popup and stops both the load-more and refresh indicators,
                // whichever one started the request.
                loadingPopup.dismiss();
                mSmartRefresh.finishLoadMore();
                mSmartRefresh.finishRefresh();
            }
        });
    }
    @Override
    public void onResume() {
        super.onResume();
        //判断界面是否已初始化
        if (list_path != null){
            page=1;
            list_path.clear();
            initData();
        }
    }
}
