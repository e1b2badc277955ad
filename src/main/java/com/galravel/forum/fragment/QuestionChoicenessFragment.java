/*
 * Shows a paged list of question records from the forum API in a pull-to-refresh RecyclerView and
 * opens the answer screen for a tapped row. newInstance stores a type and a column id as
 * arguments, and onCreate reads them back. getData uses the type to choose between the
 * question-list and chosen-answer endpoints, then posts the column id with the current page
 * number. onResume and pull-to-refresh reset page to 1, while load-more advances page until it
 * equals the server's total. list_path is shared with the adapter, so each response clears or
 * appends to it in place before it is redisplayed.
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
import com.galravel.forum.acticity.LookAnswerActivity;
import com.galravel.forum.adapter.QuestionChoicenessAdapter;
import com.galravel.forum.bean.QuestionChoicenessBean;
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

public class QuestionChoicenessFragment extends Fragment implements View.OnClickListener{

    /**
     * Bundle keys under which newInstance stores the type and column id that onCreate reads back.
     */
    private static  final String ARG_PARAM1 ="param1";
    private static  final String ARG_PARAM2 ="param2";

    /**
     * Chooses the endpoint in getData: "1" selects the question list, and any other value selects
     * the chosen-answer list.
     */
    private String type;
    /**
     * Sent as the columnId request parameter with every page request.
     */
    private String columnId;


    //获取列表数据
    private QuestionChoicenessAdapter questionAdapter;
    private RecyclerView mRecyclerQuestion;
    private SmartRefreshLayout mSmartRefresh;
    private TextView tv_message;
    private LinearLayoutManager linearLayoutManager;
    /**
     * Backing list for the adapter, handed to it at construction and passed again to setNewData,
     * so the cleared or appended records are what the RecyclerView shows and what item clicks
     * index into.
     */
    private List<QuestionChoicenessBean.DataDTO.RecordsDTO> list_path;
    /**
     * Page number sent as pageNow; it starts at 1, and onResume and refresh set it back to 1.
     */
    private int page=1;
    /**
     * Total from the last parsed response, null until one arrives; load-more compares it with page
     * to decide whether another page exists.
     */
    private Integer total;
    private View layout;
    private DisplayImageOptions options;
    /**
     * Created on the first getData call and reused after that.
     */
    private AbHttpUtil httpUtil;
    private GlobalApplication appliaction;
    //用户信息
    private User   userInfo;
    /**
     * Keeps both values in the fragment's arguments, which the framework restores when it
     * recreates the fragment.
     */
    public static QuestionChoicenessFragment newInstance(String param1, String param2) {
        QuestionChoicenessFragment fragment = new QuestionChoicenessFragment();
        Bundle args = new Bundle();
        args.putString(ARG_PARAM1, param1);
        args.putString(ARG_PARAM2, param2);
        fragment.setArguments(args);
        return fragment;
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Without arguments, type and columnId stay null.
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
        // attachToRoot is false because the framework attaches the view returned from onCreateView
        // itself.
        layout = inflater.inflate(layoutResId, container, false);
        initView(layout);
        return layout;
    }

    private void initView(View view) {
        // Needs the fragment to be attached, since getActivity() supplies the application.
        appliaction = (GlobalApplication) getActivity().getApplication();

        // userInfo is set only when the application holds a user bean; otherwise it stays null.
        if (appliaction.getUserBean()!=null){
            userInfo=appliaction.getUserBean();
        }


        mRecyclerQuestion=view.findViewById(R.id.recycler_question);
        mSmartRefresh=view.findViewById(R.id.smartRefresh);
        tv_message=view.findViewById(R.id.tv_message);

        // Passed to the adapter so item images load with these settings.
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

        // A new list each time the view is built, so records from an earlier view are not carried
        // over.
        list_path=new ArrayList<>();

        linearLayoutManager=new LinearLayoutManager(getActivity());
        questionAdapter=new QuestionChoicenessAdapter(R.layout.item_question,list_path,getActivity(),options);
        mRecyclerQuestion.setLayoutManager(linearLayoutManager);
        mRecyclerQuestion.setAdapter(questionAdapter);
        //下拉刷新与加载更多
        mSmartRefresh.setEnableRefresh(true);
        mSmartRefresh.setEnableLoadMore(true);
        mSmartRefresh.setOnRefreshListener(new OnRefreshListener() {
            @Override
            public void onRefresh(RefreshLayout refreshLayout) {
                // Pull-to-refresh reuses onResume's reload instead of calling getData directly;
                // page is set here and set again there.
                page=1;
                //初始化数据
                onResume();
            }
        });
        mSmartRefresh.setOnLoadMoreListener(new OnLoadMoreListener() {
            @Override
            public void onLoadMore(RefreshLayout refreshLayout) {
                // total is null until a response has been parsed, so there is nothing to page
                // through yet and only the load-more indicator is stopped.
                if (total==null){
                    mSmartRefresh.finishLoadMore();
                }else if (total!=page){
                    // The comparison unboxes total and treats it as the last page number: with
                    // total 3, page moves from 1 to 2 and from 2 to 3, and a load-more at page 3
                    // reports no more data.
                    page=page +1;
                    //初始化数据
                    getData();
                }else{
                    mSmartRefresh.finishLoadMoreWithNoMoreData();
                }
            }
        });
        //跳转查看回答
        questionAdapter.setOnItemClickListener(new BaseQuickAdapter.OnItemClickListener() {
            @Override
            public void onItemClick(BaseQuickAdapter adapter, View view, int position) {
                // Extras are read from list_path at the tapped position, which matches the row
                // because the adapter displays that same list.
                Intent intent=new Intent(getActivity(), LookAnswerActivity.class);
                intent.putExtra("answerId",list_path.get(position).getAnswerId());
                intent.putExtra("title",list_path.get(position).getQuestionTitle());
                intent.putExtra("ima",list_path.get(position).getImg());
                intent.putExtra("name",list_path.get(position).getAnswerUserName());
                startActivity(intent);
            }
        });

    }



    /**
     * Required by View.OnClickListener; the body is empty.
     */
    @Override
    public void onClick(View v) {
    }
    @Override
    public void onResume() {
        // Every resume reloads from page 1, including when returning from the answer
        // screen. Refresh also goes through here.
        super.onResume();
        page=1;
        //初始化数据
        getData();
    }
    //获取数据
    private void getData() {
        // Each call opens its own loading popup, and this call's onFinish dismisses it.
        BasePopupView bpv = new XPopup.Builder(getActivity())
                .asLoading("加载中。。。")
                .show();

        if (httpUtil == null) {
            httpUtil = AbHttpUtil.getInstance(getActivity());
        }

        // initView normally creates the list first; this check keeps the response handling from
        // working on a null list.
        if (list_path == null) {
            list_path = new ArrayList<>();
        }

        String url="";
        // type must be non-null here, so the fragment needs a first argument given through
        // newInstance.
        if (type.equals("1")){
            url="https://forum.example:16110/luntanapi/question/getQuestionList";
        }else{
            url="https://forum.example:16110/luntanapi/answerChosen/getChosenAnswerList";
        }

        // 20-second timeout, set on the shared instance before each request.
        httpUtil.setTimeout(20 * 1000);

        AbRequestParams params = new AbRequestParams();
        params.put("columnId",columnId);
        // Load-more sends 2, 3 and so on, while refresh and resume send 1.
        params.put("pageNow",page);
        httpUtil.post(url,params,new AbStringHttpResponseListener() {
            @Override
            public void onStart() {}

            @Override
            public void onSuccess(int statusCode, String content) {
                // The helper decides whether the body counts as a successful result; when it does
                // not, the list and views are left unchanged.
                boolean is = OnSucessParamTool.onSucessResult(getActivity(), content);
                if (is) {
                    // An empty or whitespace-only body is skipped without parsing.
                    if (!StringHelper.toTrim(content).equals("")) {
                        QuestionChoicenessBean bean= GsonUtils.fromJson(content, QuestionChoicenessBean.class);
                        if (bean != null) {
                            // Stored before the records are checked, so total updates even when
                            // the page is empty.
                            total=bean.getData().getTotal();
                            if (bean.getData().getRecords() != null && bean.getData().getRecords().size()>0) {
                                // A first page replaces the old records, and later pages are
                                // appended after them.
                                if (page == 1) {
                                    list_path.clear();
                                }
                                List<QuestionChoicenessBean.DataDTO.RecordsDTO> list_record=bean.getData().getRecords();
                                list_path.addAll(list_record);
                                questionAdapter.setNewData(list_path);
                            } else if (page == 1) {
                                // An empty first page empties the list, while an empty later page
                                // leaves the records already shown.
                                list_path.clear();
                                questionAdapter.setNewData(list_path);
                            }
                            // With at least one record the list is shown; otherwise the refresh
                            // layout is hidden and the message view takes its place.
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
                // Closes this call's popup and stops both the refresh and load-more indicators,
                // because either gesture could have started the request.
                bpv.dismiss();
                mSmartRefresh.finishRefresh();
                mSmartRefresh.finishLoadMore();
            }

            @Override
            public void onFailure(int statusCode, String content, Throwable error) {
                // Shows the error message as a toast, and the list keeps its previous contents.
                AbToastUtil.showToast(getActivity(), error.getMessage());
            }

        });
    }

}
