/*
 * Lists question records page by page in a pull-to-refresh RecyclerView and opens the question
 * details screen for a tapped row. The type and column id come in through newInstance arguments
 * and are read in onCreate. getData picks the endpoint from the type, posts the column id and
 * page, and merges the parsed records into list_path, the list the adapter displays. onResume and
 * refresh both restart at page 1 and call getData, while load-more steps page forward until it
 * reaches the total from the last response.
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
import com.galravel.forum.acticity.QuestionDetailsActivity;
import com.galravel.forum.adapter.QuestionAdapter;
import com.galravel.forum.bean.listBean;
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

/**
 * 问题页面
 */
public class QuestionFragment  extends Fragment implements View.OnClickListener {

    /**
     * Argument keys written by newInstance and read in onCreate.
     */
    private static  final String ARG_PARAM1 ="param1";
    private static  final String ARG_PARAM2 ="param2";

    /**
     * In getData, "1" picks the question-list endpoint, and anything else picks the chosen-answer
     * endpoint.
     */
    private String type;
    /**
     * Posted as columnId on every request.
     */
    private String columnId;


    //获取列表数据
    private QuestionAdapter questionAdapter;
    private RecyclerView mRecyclerQuestion;
    private SmartRefreshLayout mSmartRefresh;
    private TextView tv_message;
    private LinearLayoutManager linearLayoutManager;
    /**
     * The same list object is given to the adapter and to setNewData, so clicks at a position read
     * the record shown there.
     */
    private List<listBean.DataDTO.RecordsDTO> list_path;
    /**
     * Sent as pageNow; onResume and refresh set it to 1, and load-more increments it.
     */
    private int page=1;
    /**
     * Null until a response has been parsed; after that, it is the value load-more compares with
     * page.
     */
    private Integer total;
    private View layout;
    private DisplayImageOptions options;
    /**
     * Created once on the first request and kept for later ones.
     */
    private AbHttpUtil httpUtil;
    private GlobalApplication appliaction;
    //用户信息
    private User   userInfo;
    /**
     * Both strings go into the fragment's arguments, so they survive the framework recreating the
     * fragment.
     */
    public static QuestionFragment newInstance(String param1, String param2) {
        QuestionFragment fragment = new QuestionFragment();
        Bundle args = new Bundle();
        args.putString(ARG_PARAM1, param1);
        args.putString(ARG_PARAM2, param2);
        fragment.setArguments(args);
        return fragment;
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // With no arguments, both fields remain null.
        if (getArguments() != null) {
            type = getArguments().getString(ARG_PARAM1);
            columnId = getArguments().getString(ARG_PARAM2);
        }
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        return inflateAndSetupView(inflater, container, savedInstanceState, R.layout.fragment_question);
    }

    private View inflateAndSetupView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState, int layoutResId) {
        // The framework attaches the returned view, so the inflater is told not to attach it.
        layout = inflater.inflate(layoutResId, container, false);
        initView(layout);
        return layout;
    }

    private void initView(View view) {
        // getActivity() must be non-null here, so this runs only while the fragment is attached.
        appliaction = (GlobalApplication) getActivity().getApplication();

        // userInfo is copied only when the application has a user bean.
        if (appliaction.getUserBean()!=null){
            userInfo=appliaction.getUserBean();
        }


        mRecyclerQuestion=view.findViewById(R.id.recycler_question);
        tv_message=view.findViewById(R.id.tv_message);
        mSmartRefresh=view.findViewById(R.id.smartRefresh);

        // Given to the adapter for its image loading.
        options = new DisplayImageOptions.Builder()
                //设置图片在下载期间显示的图片
                .showImageOnLoading(R.drawable.loading_video)
                //设置图片Uri为空或是错误的时候显示的图片
                .showImageForEmptyUri(R.drawable.loading_video)
                //设置图片加载/解码过程中错误时候显示的图片
                .showImageOnFail(R.drawable.loading_video)
                //设置加载前是否重置视图
                .resetViewBeforeLoading(false)
                //设置加载前的延迟时间
                .delayBeforeLoading(500)
                //设置下载的图片是否缓存在内存中
                .cacheInMemory(true)
                //设置下载的图片是否缓存在SD卡中
                .cacheOnDisk(true)
                //是否考虑JPEG图像EXIF参数（旋转，翻转）
                .considerExifParams(true)
                //设置图片以如何的编码方式显示
                .bitmapConfig(Bitmap.Config.RGB_565)
                //设置图片的解码类型
                .imageScaleType(ImageScaleType.IN_SAMPLE_INT)
                .build();

        // Each newly built view starts with an empty list that the adapter shares.
        list_path=new ArrayList<>();

        linearLayoutManager=new LinearLayoutManager(getActivity());
        questionAdapter=new QuestionAdapter(R.layout.item_question,list_path,getActivity(),options);
        mRecyclerQuestion.setLayoutManager(linearLayoutManager);
        mRecyclerQuestion.setAdapter(questionAdapter);
        //下拉刷新与加载更多
        mSmartRefresh.setEnableRefresh(true);
        mSmartRefresh.setEnableLoadMore(true);
        mSmartRefresh.setOnRefreshListener(new OnRefreshListener() {
            @Override
            public void onRefresh(RefreshLayout refreshLayout) {
                // Restarts paging so the response replaces the list instead of appending to it.
                page=1;
                //初始化数据
                getData();
            }
        });
        mSmartRefresh.setOnLoadMoreListener(new OnLoadMoreListener() {
            @Override
            public void onLoadMore(RefreshLayout refreshLayout) {
                // Before any parsed response there is no total, so load-more just ends its
                // indicator and returns.
                if (total==null){
                    mSmartRefresh.finishLoadMore();
                    return;
                }
                // total acts as the last page number: with total 2, the first load-more requests
                // page 2 and the next one reports no more data.
                if (total!=page){
                    page=page +1;
                    //初始化数据
                    getData();
                }else{
                    mSmartRefresh.finishLoadMoreWithNoMoreData();
                }
            }
        });
        //跳转问题详情
        questionAdapter.setOnItemClickListener(new BaseQuickAdapter.OnItemClickListener() {
            @Override
            public void onItemClick(BaseQuickAdapter adapter, View view, int position) {
                // The record at the tapped position supplies the question id and user name for the
                // details screen.
                Intent intent=new Intent(getActivity(), QuestionDetailsActivity.class);
                intent.putExtra("questionId",list_path.get(position).getId());
                intent.putExtra("username",list_path.get(position).getUserName());
                startActivity(intent);
            }
        });

    }


    /**
     * Empty implementation required by View.OnClickListener.
     */
    @Override
    public void onClick(View v) {
    }
    @Override
    public void onResume() {
        // Resuming, including coming back from the details screen, reloads from the first page.
        super.onResume();
        page=1;
        //初始化数据
        getData();
    }
    //获取数据
    private void getData() {
        // A separate loading popup is shown for every request and dismissed in that request's
        // onFinish.
        BasePopupView bpv = new XPopup.Builder(getActivity())
                .asLoading("加载中。。。")
                .show();

        if (httpUtil == null) {
            httpUtil = AbHttpUtil.getInstance(getActivity());
        }

        // Keeps the response handling from working on a null list if the view has not created one.
        if (list_path == null) {
            list_path = new ArrayList<>();
        }

        String url="";
        // A null type fails here, so the fragment must receive a first argument through
        // newInstance.
        if (type.equals("1")){
            url="https://forum.example:16110/luntanapi/question/getQuestionList";
        }else{
            url="https://forum.example:16110/luntanapi/answerChosen/getChosenAnswerList";
        }

        // Request timeout of 20 seconds on the reused instance.
        httpUtil.setTimeout(20 * 1000);

        AbRequestParams params = new AbRequestParams();
        params.put("columnId",columnId);
        // 1 for refresh and resume, and higher numbers as load-more advances.
        params.put("pageNow",page);
        httpUtil.post(url,params,new AbStringHttpResponseListener() {
            @Override
            public void onStart() {}

            @Override
            public void onSuccess(int statusCode, String content) {
                // When the helper rejects the body, nothing below runs and the current list stays
                // as it is.
                boolean is = OnSucessParamTool.onSucessResult(getActivity(), content);
                if (is) {
                    // Blank bodies are not parsed.
                    if (!StringHelper.toTrim(content).equals("")) {
                        listBean bean= GsonUtils.fromJson(content, listBean.class);
                        if (bean != null) {
                            // Updated even when the page has no records.
                            total=bean.getData().getTotal();
                            if (bean.getData().getRecords() != null && bean.getData().getRecords().size()>0) {
                                // Page 1 clears old records before adding, so a reload does not
                                // duplicate rows; later pages append.
                                if (page == 1) {
                                    list_path.clear();
                                }
                                List<listBean.DataDTO.RecordsDTO> list_record=bean.getData().getRecords();
                                list_path.addAll(list_record);
                                questionAdapter.setNewData(list_path);
                            } else if (page == 1) {
                                // An empty first page leaves an empty list, while an empty later
                                // page changes nothing.
                                list_path.clear();
                                questionAdapter.setNewData(list_path);
                            }
                            // Toggles between the list and the message view depending on whether
                            // any records remain.
                            if (list_path.size()>0){
                                mSmartRefresh.setVisibility(View.VISIBLE);
                                tv_message.setVisibility(View.GONE);
                            }else{
                                mSmartRefresh.setVisibility(View.GONE);
                                tv_message.setVisibility(View.VISIBLE);
                            }
                        }
                    }
                }
            }

            @Override
            public void onFinish() {
                // Dismisses this request's popup and stops both indicators, since refresh or
                // load-more may have triggered the call.
                bpv.dismiss();
                mSmartRefresh.finishRefresh();
                mSmartRefresh.finishLoadMore();
            }

            @Override
            public void onFailure(int statusCode, String content, Throwable error) {
                // The failure only shows a toast, and the list keeps what it had.
                AbToastUtil.showToast(getActivity(), error.getMessage());
            }

        });
    }
}
