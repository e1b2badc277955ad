/*
 * Shows the user's drafts for one column in a RecyclerView that can be refreshed and paged,
 * reading answer drafts when the type argument is "1" and question drafts otherwise. Every load
 * goes through getQuestionData, which posts columnId and page. Page 1 replaces the shared
 * list_path and later pages add to it, and the list is then handed to the adapter. onResume,
 * pull-to-refresh and a successful delete or publish all reset page to 1 before loading, while
 * load-more advances page only until it equals the server's total. Tapping parts of a row opens
 * that draft for editing or posts a delete or publish request for its id.
 */
package com.galravel.forum.fragment;

import android.content.Intent;
import android.graphics.Bitmap;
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
import com.galravel.forum.acticity.PublishQuestionActivity;
import com.galravel.forum.adapter.DraftsAdapter;
import com.galravel.forum.bean.QuestionDreaftsBean;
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

public class DraftsFragment extends Fragment {

    /**
     * Draft kind from newInstance; getQuestionData calls equals on it, so it must be set before
     * the first load, and it is also passed to the adapter.
     */
    private String type;
    /**
     * Sent with every list request and forwarded to the editor when a draft is opened.
     */
    private String columnId;
    // 当前页
    private int page = 1;
    // 无数据提示
    private TextView tv_message;

    private String mParam1;
    private String mParam2;
    private RecyclerView mRecyclerContent;
    private SmartRefreshLayout mSmartRefresh;
    private DraftsAdapter draftsAdapter;
    private View layout;

    /**
     * Total from the last parsed list response; it stays null until one arrives, and load-more
     * stops once page equals it.
     */
    private Integer total;
    /**
     * Backing list shared with draftsAdapter and indexed by adapter position in the child click
     * handler, so both must refer to the same items.
     */
    private List<QuestionDreaftsBean.DataDTO.RecordsDTO> list_path;
    private LinearLayoutManager linearLayoutManager;
    private GlobalApplication appliaction;
    private User userInfo;
    // 加载图片设置
    private DisplayImageOptions options;

    /**
     * Created lazily on first use and then shared by the list, delete and publish requests.
     */
    private AbHttpUtil httpUtil;

    public DraftsFragment() {
        // Required empty public constructor
    }

    /**
     * Use this factory method to create a new instance of
     * this fragment using the provided parameters.
     *
     * @param type 草稿类型，"1" 为回答草稿，其他为提问草稿
     * @param columnId 栏目Id
     * @return A new instance of fragment DraftsFragment.
     */
    public static DraftsFragment newInstance(String type, String columnId) {
        // Values go into the argument Bundle rather than fields so onCreate can read them back
        // when the system recreates the fragment.
        DraftsFragment fragment = new DraftsFragment();
        Bundle args = new Bundle();
        args.putString("type", type);
        args.putString("columnId", columnId);
        fragment.setArguments(args);
        return fragment;
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Without arguments, type and columnId both stay null.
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

    private View inflateAndSetupView(LayoutInflater inflater, ViewGroup container,
                                     Bundle savedInstanceState, int layoutId) {

        layout = inflater.inflate(layoutId, container, false);
        initView(layout);
        return layout;
    }

    private void initView(View view) {

        // Takes the logged-in user only when the application holds one; otherwise userInfo keeps
        // its earlier value.
        appliaction = (GlobalApplication) getActivity().getApplication();
        if (appliaction.getUserBean() != null) {
            userInfo = appliaction.getUserBean();
        }

        tv_message = (TextView) view.findViewById(R.id.tv_message);
        mRecyclerContent = view.findViewById(R.id.recycler_content);
        mSmartRefresh = view.findViewById(R.id.smartRefresh);
        // This options object is handed to DraftsAdapter, so draft images show loading_video while
        // loading, for empty URIs and on failure, and are cached in memory and on disk.
        options = new DisplayImageOptions.Builder()
                // 设置图片下载期间显示的图片
                .showImageOnLoading(R.drawable.loading_video)
                // 设置图片Uri为空或是错误的时候显示的图片
                .showImageForEmptyUri(R.drawable.loading_video)
                // 设置图片加载或解码过程中发生错误显示的图片
                .showImageOnFail(R.drawable.loading_video)
                // 设置加载前是否重置视图
                .resetViewBeforeLoading(false)
                // 图片显示之前的延迟时间
                .delayBeforeLoading(500)
                // 设置下载的图片是否缓存在内存中
                .cacheInMemory(true)
                // 设置下载的图片是否缓存在SD卡中
                .cacheOnDisk(true)
                .considerExifParams(true)
                .bitmapConfig(Bitmap.Config.RGB_565)
                // 设置图片的解码类型
                .imageScaleType(ImageScaleType.IN_SAMPLE_INT).build();
        list_path = new ArrayList<>();
        //创建LinearLayoutManager对象
        linearLayoutManager = new LinearLayoutManager(getActivity());
        // The adapter receives list_path itself plus type, so later clear and addAll calls on
        // list_path change what it shows.
        draftsAdapter = new DraftsAdapter(R.layout.item_drafts, list_path, getActivity(), options, type);
        mRecyclerContent.setLayoutManager(linearLayoutManager);
        mRecyclerContent.setAdapter(draftsAdapter);

        mSmartRefresh.setOnRefreshListener(new OnRefreshListener() {
            @Override
            public void onRefresh(RefreshLayout refreshlayout) {
                // Pull-to-refresh restarts at page 1 by calling onResume, which also sets page to
                // 1 and calls getQuestionData.
                page = 1;
                onResume();
            }
        });

        mSmartRefresh.setOnLoadMoreListener(new OnLoadMoreListener() {
            @Override
            public void onLoadMore(RefreshLayout refreshlayout) {
                // Three cases: with no response yet the spinner just stops; while page differs
                // from total, page 2 of total 5 becomes page 3 and its records are appended; when
                // page equals total the layout marks no more data. The comparison unboxes total,
                // so it compares values, not references.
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

                // Each clickable child is told apart by its view id, and position indexes
                // list_path, the same list the adapter displays.
                switch (view.getId()) {
                    case R.id.all:
                        // Opens the editor in draft mode ("drafts" = "1") for this row, passing
                        // the row's own type rather than the fragment's, plus the column and the
                        // draft id.
                        Intent intent =new Intent(getActivity(), PublishQuestionActivity.class);
                        intent.putExtra("type",list_path.get(position).getType()+"");
                        intent.putExtra("columnId",columnId);
                        intent.putExtra("drafts","1");
                        intent.putExtra("questionId",list_path.get(position).getId());
                        startActivity(intent);


                        break;
                    case R.id.tv_delete:
                        if (httpUtil == null) {
                            httpUtil = AbHttpUtil.getInstance(getActivity());
                        }
                        // 设置请求超时时间
                        httpUtil.setTimeout(20 * 1000);
                        AbRequestParams params = new AbRequestParams();
                        params.put("questionId", list_path.get(position).getId());
                        // Posts only the draft id; the list reloads in onSuccess after the
                        // response parses.
                        httpUtil.post("https://forum.example:16110/luntanapi/question/deleteDraftQuestion", params, new AbStringHttpResponseListener() {
                            @Override
                            public void onSuccess(int statusCode, String content) {
                                // Only a non-blank response accepted by OnSucessParamTool is
                                // parsed. A parsed result reloads from page 1 so the deleted
                                // draft leaves the list.
                                if (OnSucessParamTool.onSucessResult(getActivity(), content)) {
                                    if (!StringHelper.toTrim(content).equals("")) {
                                        ResultBean result = GsonUtils.fromJson(content, ResultBean.class);
                                        if (result != null) {
                                            page = 1;
                                            getQuestionData();
                                        }
                                    }
                                }
                            }

                            @Override
                            public void onFailure(int statusCode, String content, Throwable error) {
                                // A failure only shows the error message as a toast and leaves the
                                // list as it was.
                                AbToastUtil.showToast(getActivity(), error.getMessage());
                            }

                            @Override
                            public void onStart() {
                            }

                            @Override
                            public void onFinish() {
                            }
                        });
                        break;
                    // Publish uses the same request shape as delete; only the endpoint differs.
                    case R.id.tv_submit:
                        if (httpUtil == null) {
                            httpUtil = AbHttpUtil.getInstance(getActivity());
                        }
                        // 设置请求超时时间
                        httpUtil.setTimeout(20 * 1000);
                        AbRequestParams params1 = new AbRequestParams();
                        params1.put("questionId", list_path.get(position).getId());
                        httpUtil.post("https://forum.example:16110/luntanapi/question/pubDraftQuestion", params1, new AbStringHttpResponseListener() {
                            @Override
                            public void onSuccess(int statusCode, String content) {
                                // Same flow as delete: a parsed result reloads from page 1 so
                                // the published draft leaves the list.
                                if (OnSucessParamTool.onSucessResult(getActivity(), content)) {
                                    if (!StringHelper.toTrim(content).equals("")) {
                                        ResultBean result = GsonUtils.fromJson(content, ResultBean.class);
                                        if (result != null) {
                                            page = 1;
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
                            public void onStart() {
                            }

                            @Override
                            public void onFinish() {
                            }
                        });
                        break;
                    default:
                        break;

                }

            }
        });

    }


    /**
     * Every return to this fragment reloads from the first page and drops any pages added with
     * load-more.
     */
    @Override
    public void onResume() {
        super.onResume();
        page = 1;
        getQuestionData();

    }

    private void getQuestionData() {
        // The popup is local to this call and dismissed in onFinish, so each request shows and
        // hides its own popup.
        BasePopupView loadingPopup = new XPopup.Builder(getActivity())
                .asLoading("加载中。。。").show();
        if (httpUtil == null) httpUtil = AbHttpUtil.getInstance(getActivity());
        if (list_path == null) list_path = new ArrayList<>();
        // type 为 "1" 时取回答草稿，否则取提问草稿
        String url = "";
        // type must be non-null here, since equals is called on it.
        if (type.equals("1")) {
            url = "https://forum.example:16110/luntanapi/questionAnswer/getMyAnswerDraftList";
        } else {
            url = "https://forum.example:16110/luntanapi/question/getMyQuestionDraftList";
        }
        // 设置请求超时时间
        httpUtil.setTimeout(20 * 1000);
        AbRequestParams params = new AbRequestParams();
        params.put("columnId", columnId); //栏目Id
        // page picks which slice the server returns, so callers set it before calling this method.
        params.put("pageNow", page); //   当前页
        httpUtil.post(url, params, new AbStringHttpResponseListener() {
            @Override
            public void onSuccess(int statusCode, String content) {
                // Parsing runs only when OnSucessParamTool accepts the content and it is not blank
                // after trimming; otherwise the list and views stay unchanged.
                if (OnSucessParamTool.onSucessResult(getActivity(), content)) {
                    if (!StringHelper.toTrim(content).equals("")) {
                        QuestionDreaftsBean result = GsonUtils.fromJson(content, QuestionDreaftsBean.class);
                        if (result != null) {
                            // total is updated from every parsed response, so load-more compares
                            // against the latest value.
                            total = result.getData().getTotal();
                            // Page 1 replaces the list and later pages append: after a refresh
                            // returning 10 records and a load-more returning 10 more, list_path
                            // holds 20.
                            if (page == 1) {
                                list_path.clear();
                            }
                            if (result.getData().getRecords() != null && result.getData().getRecords().size() > 0) {
                                List<QuestionDreaftsBean.DataDTO.RecordsDTO> recordsDTOList = result.getData().getRecords();
                                list_path.addAll(recordsDTOList);
                            }
                            // setNewData gets the same list_path instance, so the adapter and the
                            // click handler keep indexing one list.
                            draftsAdapter.setNewData(list_path);
                            // An empty list hides the refresh layout and shows tv_message instead.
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
            public void onStart() {
            }

            @Override
            public void onFinish() {
                // Closing the popup and both the load-more and refresh indicators here covers
                // whichever gesture started the request.
                loadingPopup.dismiss();
                mSmartRefresh.finishLoadMore();
                mSmartRefresh.finishRefresh();
            }
        });
    }

}
