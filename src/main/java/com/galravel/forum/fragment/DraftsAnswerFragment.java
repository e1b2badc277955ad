/*
 * Shows the current user's drafts in a paged list with pull-to-refresh and load-more: answer
 * drafts when type is "1" and question drafts otherwise. onCreate reads the arguments from
 * newInstance, onCreateView builds the views and listeners through initView, and onResume loads
 * page 1 each time the fragment returns. getQuestionData posts the column id and page, replaces or
 * extends list_path, which the adapter shares, and switches between the list and an empty message.
 * Row buttons open the editor, publish a draft or delete it, and publish and delete reload page 1
 * when the server reports success.
 */
package com.galravel.forum.fragment;

import android.content.Intent;
import android.graphics.Bitmap;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.fragment.app.Fragment;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.ab.http.AbHttpUtil;
import com.ab.http.AbRequestParams;
import com.ab.http.AbStringHttpResponseListener;
import com.ab.util.AbToastUtil;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.galravel.forum.acticity.WriteAnswerActivity;
import com.galravel.forum.adapter.DraftsAnswerAdapter;
import com.galravel.forum.bean.AnswerBean;
import com.galravel.forum.bean.ResultBean;
import com.galravel.learningapp.R;
import com.galravel.learningapp.bean.usesr.User;
import com.galravel.learningapp.global.GlobalApplication;
import com.galravel.learningapp.support.utils.GsonUtils;
import com.galravel.tools.OnSucessParamTool;
import com.galravel.tools.StringHelper;
import com.lxj.xpopup.XPopup;
import com.lxj.xpopup.core.BasePopupView;
import com.nostra13.universalimageloader.core.DisplayImageOptions;
import com.nostra13.universalimageloader.core.assist.ImageScaleType;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;
import com.scwang.smartrefresh.layout.api.RefreshLayout;
import com.scwang.smartrefresh.layout.listener.OnLoadMoreListener;
import com.scwang.smartrefresh.layout.listener.OnRefreshListener;

import java.util.ArrayList;
import java.util.List;

public class DraftsAnswerFragment extends Fragment {
    // 适配器
    private DraftsAnswerAdapter draftsAdapter;
    /**
     * Taken from the hosting activity's application in initView, where it is used only to read the
     * logged-in user.
     */
    private GlobalApplication appliaction;
    private View layout;
    /**
     * Must be set before the first load, because getQuestionData calls equals on it. "1" selects
     * answer drafts, and the value is also passed to DraftsAnswerAdapter.
     */
    private String type;
    private String columnId;
    private String mParam1;
    private String mParam2;
    private DisplayImageOptions options;
    private AbHttpUtil httpUtil;
    /**
     * The backing list shared with draftsAdapter: it is passed to the adapter's constructor and
     * later to setNewData, and the click handlers index it by adapter position.
     */
    private List<AnswerBean.DataDTO.RecordsDTO> list_path;
    private SmartRefreshLayout mSmartRefresh;
    private RecyclerView mRecyclerContent;
    private LinearLayoutManager linearLayoutManager;
    private TextView tv_message;
    private User userInfo;
    /**
     * The 1-based page sent as pageNow. It is reset to 1 on resume, refresh, publish and delete,
     * and only load-more increments it.
     */
    private int page = 1;  //网络加载初始页码
    /**
     * Set from the response's getTotal on each successful load and compared with page, so it acts
     * as the last page number. It stays null until the first success.
     */
    private Integer total;   //全部页数

    /**
     * The arguments go into a Bundle so they survive fragment re-creation, and onCreate reads them
     * back under the same keys.
     */
    public static DraftsAnswerFragment newInstance(String type, String columnId) {
        DraftsAnswerFragment fragment = new DraftsAnswerFragment();
        Bundle args = new Bundle();
        args.putString("type", type);
        args.putString("columnId", columnId);
        fragment.setArguments(args);
        return fragment;
    }

    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Without arguments, type and columnId stay null.
        if (getArguments() != null) {
            type = getArguments().getString("type");
            columnId = getArguments().getString("columnId");

        }
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container,
                             Bundle savedInstanceState) {
        return inflateAndSetupView(inflater, container, savedInstanceState, R.layout.fragment_drafts);
    }

    /**
     * 实例化并设置视图
     */
    private View inflateAndSetupView(LayoutInflater inflater, ViewGroup container,
                                     Bundle savedInstanceState, int viewId) {
        // attachToRoot is false because the fragment manager adds the returned view to container
        // itself.
        layout = inflater.inflate(viewId, container, false);
        initView(layout);
        return layout;
    }

    private void initView(View view) {
        // getActivity() is non-null while onCreateView runs. userInfo stays null when the
        // application holds no user.
        appliaction = (GlobalApplication) getActivity().getApplication();
        if (appliaction.getUserBean() != null) {
            userInfo = appliaction.getUserBean();
        }
        mRecyclerContent = view.findViewById(R.id.recycler_content);
        mSmartRefresh = view.findViewById(R.id.smartRefresh);
        tv_message = view.findViewById(R.id.tv_message);
        // Loading, an empty URI and failure all show the same placeholder. Images wait 500 ms
        // before loading, are cached in memory and on disk, are decoded as RGB_565 and are
        // subsampled by an integer factor.
        options = new DisplayImageOptions.Builder().showImageOnLoading(R.drawable.loading_video)
                .showImageForEmptyUri(R.drawable.loading_video).showImageOnFail(R.drawable.loading_video)
                .resetViewBeforeLoading(false).delayBeforeLoading(500).cacheInMemory(true)
                .cacheOnDisk(true).considerExifParams(true).bitmapConfig(Bitmap.Config.RGB_565)
                .imageScaleType(ImageScaleType.IN_SAMPLE_INT).build();
        list_path = new ArrayList<>();
        linearLayoutManager = new LinearLayoutManager(getActivity());
        // The adapter receives the same list instance that getQuestionData later fills, plus type.
        draftsAdapter = new DraftsAnswerAdapter(R.layout.item_drafts, list_path, getActivity(), options, type);
        mRecyclerContent.setLayoutManager(linearLayoutManager);
        mRecyclerContent.setAdapter(draftsAdapter);

        mSmartRefresh.setOnRefreshListener(new OnRefreshListener() {
            @Override
            public void onRefresh(@NonNull RefreshLayout refreshLayout) {
                // A refresh resets to page 1 and goes through onResume, which sets page to 1 again
                // and reloads. Calling onResume directly here also runs super.onResume.
                page = 1;
                onResume();
            }
        });
        mSmartRefresh.setOnLoadMoreListener(new OnLoadMoreListener() {
            @Override
            public void onLoadMore(@NonNull RefreshLayout refreshLayout) {
                // Before any successful load, total is null and the spinner just stops. While page
                // differs from total, the next page is requested, and once they match no-more-data
                // is shown. For example, with total 3, pulls move page 1 to 2 to 3, and the next
                // pull ends with no more data. total is unboxed here, so the comparison is
                // numeric.
                if (total == null) {
                    mSmartRefresh.finishLoadMore();
                } else if (total != page) {
                    page++;
                    getQuestionData();
                } else {
                    mSmartRefresh.finishLoadMoreWithNoMoreData();
                }
            }
        });
        draftsAdapter.setOnItemChildClickListener(new BaseQuickAdapter.OnItemChildClickListener() {
            @Override
            public void onItemChildClick(BaseQuickAdapter adapter, View view, int position) {
                switch (view.getId()) {
                    // position indexes list_path directly, which matches the rows because the
                    // adapter holds that same list.
                    case R.id.all:
                        //编辑
                        Intent intent = new Intent(getActivity(), WriteAnswerActivity.class);
                        intent.putExtra("title", list_path.get(position).getQuestionTitle());
                        intent.putExtra("questionId", list_path.get(position).getQuestionId());
                        intent.putExtra("answerId", list_path.get(position).getId());
                        intent.putExtra("drafts", "1");
                        startActivity(intent);
                        break;
                    // Publishes the draft by its answer id, then reloads from page 1 on
                    // success.
                    case R.id.tv_submit:
                        //提交
                        if (httpUtil == null) {
                            // httpUtil is created lazily by whichever request runs first (publish,
                            // delete or getQuestionData) and then reused.
                            httpUtil = AbHttpUtil.getInstance(getActivity());
                        }
//                设置请求超时时间20秒
                        httpUtil.setTimeout(20000);
                        // answerId is the id of the tapped draft and is the only parameter sent.
                        AbRequestParams params1 = new AbRequestParams();
                        params1.put("answerId", list_path.get(position).getId());
                        httpUtil.post("https://forum.example:16110/luntanapi/questionAnswer/pubDraftAnswer", params1, new AbStringHttpResponseListener() {
                            @Override
                            public void onStart() {
                            }
                            @Override
                            public void onSuccess(int statusCode, String content) {
                                // onSucessResult decides whether the response counts as a success.
                                // Only then is a non-blank body parsed, and any non-null
                                // ResultBean triggers a reload without its fields being checked.
                                boolean answer = OnSucessParamTool.onSucessResult(getActivity(), content);
                                if (answer) {
                                    if (!StringHelper.toTrim(content).equals("")) {
                                        ResultBean agreebean = GsonUtils.fromJson(content, ResultBean.class);
                                        if (agreebean != null) {
                                            page = 1;
                                            getQuestionData();
                                        }
                                    }
                                }
                            }
                            @Override
                            public void onFailure(int statusCode, String content, Throwable error) {
                                // On failure, the throwable's message is shown as a toast and the
                                // list stays unchanged.
                                AbToastUtil.showToast(getActivity(), error.getMessage());
                            }

                            @Override
                            public void onFinish() {
                            }
                        });
                        break;
                    // Delete follows the same request, check and reload steps as publish, with the
                    // same answerId parameter but a different endpoint.
                    case R.id.tv_delete:
                        //删除
                        if (httpUtil == null) {
                            httpUtil = AbHttpUtil.getInstance(getActivity());
                        }
//                设置请求超时时间20秒
                        httpUtil.setTimeout(20000);
                        AbRequestParams params = new AbRequestParams();
                        params.put("answerId", list_path.get(position).getId());
                        httpUtil.post("https://forum.example:16110/luntanapi/questionAnswer/deleteDraftAnswer", params, new AbStringHttpResponseListener() {
                            @Override
                            public void onStart() {
                            }

                            @Override
                            public void onSuccess(int statusCode, String content) {
                                boolean answer = OnSucessParamTool.onSucessResult(getActivity(), content);
                                if (answer) {
                                    if (!StringHelper.toTrim(content).equals("")) {
                                        ResultBean agreebean = GsonUtils.fromJson(content, ResultBean.class);
                                        if (agreebean != null) {
                                            page = 1;
                                            // Reloading page 1 makes getQuestionData clear
                                            // list_path, so the deleted draft disappears. If it
                                            // was the last one, the empty message is shown.
                                            getQuestionData();
                                        }
                                    }
                                }
                            }

                            @Override
                            public void onFailure(int statusCode, String content, Throwable error) {
                                AbToastUtil.showToast(getActivity(), error.getMessage());
                            }

                            @Override
                            public void onFinish() {
                            }
                        });
                        break;
                }

            }
        });
    }

    @Override
    public void onResume() {
        super.onResume();
        // Every return to the fragment reloads from page 1, which drops any pages added by
        // load-more.
        page = 1;
        getQuestionData();
    }

    /**
     * Each call shows a loading popup, including calls from refresh and load-more, and onFinish
     * dismisses it whether the request succeeded or failed.
     */
    private void getQuestionData() {
        //创建 loadingPopup
        BasePopupView loadingPopup = new XPopup.Builder(getActivity()).asLoading("加载中。。。").show();
        if (httpUtil == null) {
            httpUtil = AbHttpUtil.getInstance(getActivity());
        }
        if (list_path == null) {
            list_path = new ArrayList<>();
        }
        String url;
        // "1" loads answer drafts, and any other value loads question drafts.
        if (type.equals("1")) {
            url = "https://forum.example:16110/luntanapi/questionAnswer/getMyAnswerDraftList";
        } else {
            url = "https://forum.example:16110/luntanapi/question/getMyQuestionDraftList";
        }
//        设置请求超时时间20秒
        httpUtil.setTimeout(20000);
        AbRequestParams params = new AbRequestParams();
        // columnId comes from the arguments and page from the paging state, so load-more sends the
        // incremented page.
        params.put("columnId", columnId);
        params.put("pageNow", page);
        httpUtil.post(url, params, new AbStringHttpResponseListener() {
            @Override
            public void onStart() {
            }

            @Override
            public void onSuccess(int statusCode, String content) {
                boolean answer = OnSucessParamTool.onSucessResult(getActivity(), content);
                if (answer) {
                    if (!StringHelper.toTrim(content).equals("")) {
                        AnswerBean questionBean = GsonUtils.fromJson(content, AnswerBean.class);
                        if (questionBean != null) {
                            // total is replaced on every successful response, so a changed server
                            // total takes effect on the next load-more.
                            total = questionBean.getData().getTotal();
                            // Page 1 replaces the list (also when it is empty, as after deleting
                            // the last draft) and later pages append.
                            if (page == 1) {
                                list_path.clear();
                            }
                            // A null or empty records list adds nothing. On page 1 the list has
                            // already been cleared, so the empty state follows.
                            if (questionBean.getData().getRecords() != null && questionBean.getData().getRecords().size() > 0) {
                                List<AnswerBean.DataDTO.RecordsDTO> result_list = questionBean.getData().getRecords();
                                list_path.addAll(result_list);
                            }
                            // setNewData receives the instance the adapter already holds, so this
                            // mainly refreshes the rows.
                            draftsAdapter.setNewData(list_path);
                            // An empty list hides the refresh layout, and the list inside it, and
                            // shows tv_message. Otherwise the reverse applies.
                            if (list_path.size() > 0) {
                                mSmartRefresh.setVisibility(View.VISIBLE);
                                tv_message.setVisibility(View.GONE);
                            } else {
                                mSmartRefresh.setVisibility(View.GONE);
                                tv_message.setVisibility(View.VISIBLE);
                            }
                        }
                    }

                }
            }

            @Override
            public void onFailure(int statusCode, String content, Throwable error) {
                AbToastUtil.showToast(getActivity(), error.getMessage());
            }

            @Override
            public void onFinish() {
                // Both the load-more and refresh animations are ended whatever the outcome,
                // because the listener does not track which gesture started the request.
                mSmartRefresh.finishLoadMore();
                mSmartRefresh.finishRefresh();
                //关闭loadingPopup
                loadingPopup.dismiss();
            }
        });
    }
}
