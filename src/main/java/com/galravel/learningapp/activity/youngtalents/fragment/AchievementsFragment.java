/*
 * Shows the user's performance dashboard: an animated score counter, rank texts that switch
 * between two scopes, a recent-items list, and a chart drawn in a WebView from a bundled HTML
 * page. onCreateView binds views and listeners and shows a loading dialog in initView, then
 * loadData sends a request whose results come back through the IBaseHttpService callbacks.
 * doSuccess parses the reply into the bean field and spreads it into the score, rank, list and
 * chart views. The radio group later reuses that same bean to switch rank scope without a new
 * request. Pull-to-refresh resets the scope radio and repeats the request, while doFinish and
 * doFailure close the dialog, restore the toolbar and end the refresh animation.
 */
package com.galravel.learningapp.activity.youngtalents.fragment;

import android.content.Intent;
import android.os.Bundle;
import android.util.TypedValue;
import android.view.LayoutInflater;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.webkit.JsResult;
import android.webkit.WebChromeClient;
import android.webkit.WebSettings;
import android.webkit.WebView;
import android.webkit.WebViewClient;
import android.widget.AdapterView;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RadioGroup;
import android.widget.RelativeLayout;
import android.widget.ScrollView;
import android.widget.TextView;

import androidx.fragment.app.Fragment;

import com.ab.util.AbToastUtil;
import com.ab.view.pullview.AbPullToRefreshView;
import com.galravel.learningapp.R;
import com.galravel.learningapp.activity.youngtalents.achievements.AchievementsAddIndexActivity;
import com.galravel.learningapp.activity.youngtalents.achievements.AchievementsInfoActivity;
import com.galravel.learningapp.activity.youngtalents.achievements.AchievementsRejectRecrodActivity;
import com.galravel.learningapp.activity.youngtalents.achievements.AchievementsScoreActivity;
import com.galravel.learningapp.activity.youngtalents.achievements.DetailActivity;
import com.galravel.learningapp.activity.youngtalents.achievements.ListActivity;
import com.galravel.learningapp.activity.youngtalents.adapter.AchievementsListAdapter;
import com.galravel.learningapp.activity.youngtalents.base.IBaseHttpService;
import com.galravel.learningapp.activity.youngtalents.bean.AchievementsBean;
import com.galravel.learningapp.activity.youngtalents.entity.PerDetail;
import com.galravel.learningapp.activity.youngtalents.entity.UserAchievement;
import com.galravel.learningapp.activity.youngtalents.httpservice.AchievementsHttpServer;
import com.galravel.learningapp.activity.youngtalents.widget.CustomDialog;
import com.galravel.learningapp.activity.youngtalents.widget.DcTextViewRunNumber;
import com.galravel.learningapp.activity.youngtalents.widget.ExpansionListView;
import com.galravel.learningapp.activity.youngtalents.widget.TranslucentScrollView;
import com.galravel.learningapp.support.utils.GlobalUtils;
import com.galravel.learningapp.support.utils.GsonUtils;
import com.galravel.learningapp.support.utils.StringUtils;
import com.galravel.tools.OnSucessParamTool;
import com.galravel.tools.StringHelper;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

/**
 * Serves as its own listener for scroll, click, radio and pull-refresh events and as the HTTP
 * callback, so every UI reaction passes through the overrides below.
 */
public class AchievementsFragment extends Fragment implements TranslucentScrollView.OnScrollChangedListener, View.OnClickListener, RadioGroup.OnCheckedChangeListener, IBaseHttpService, AbPullToRefreshView.OnHeaderRefreshListener {
    private static final String ARG_PARAM1 = "param1";
    private static final String ARG_PARAM2 = "param2";
    private String mParam1;
    private int mParam2;

    /**
     * Holds the last parsed reply and stays null until the first successful doSuccess, so a radio
     * switch before then changes nothing.
     */
    private AchievementsBean bean;
    private RadioGroup radioGroup;
    private TranslucentScrollView mScrollView;
    private View mViewNeedOffset;
    private View moreView, view;
    private RelativeLayout toolbar;
    private ImageView backView;
    private DcTextViewRunNumber scoreView;
    private TextView totalUser, totalRank, ageRank, xueliRank, zhuanyeRank, titleView;
    private WebView webView;
    private ExpansionListView listView;
    private LinearLayout llview;
    private AchievementsListAdapter adapter;
    private AbPullToRefreshView mAbPullToRefreshView = null;
    private TextView tvReject;
    private RelativeLayout latelyLayout;
    /**
     * The adapter holds this list by reference: initAdapter refills this same instance so that
     * notifyDataSetChanged sees the new rows, and item clicks index into it by position.
     */
    private List<PerDetail> achievementsList = new ArrayList<>();
    /**
     * Loading dialog shown at the end of initView and dismissed by doFinish or doFailure.
     */
    private CustomDialog dialog;

    public AchievementsFragment() {
        // Required empty public constructor
    }

    public static AchievementsFragment newInstance(String param1, int param2) {
        AchievementsFragment fragment = new AchievementsFragment();
        Bundle args = new Bundle();
        args.putString(ARG_PARAM1, param1);
        args.putInt(ARG_PARAM2, param2);
        fragment.setArguments(args);
        return fragment;
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        if (getArguments() != null) {
            mParam1 = getArguments().getString(ARG_PARAM1);
            mParam2 = getArguments().getInt(ARG_PARAM2);
        }
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container,
                             Bundle savedInstanceState) {
        // Inflate the layout for this fragment
        view = inflater.inflate(R.layout.fragment_qnyc_yeji, container, false);
        initView();
        loadData();
        return view;
    }

    private void initView() {
        toolbar = (RelativeLayout) view.findViewById(R.id.top_back);
        backView = (ImageView) view.findViewById(R.id.goback);
        backView.setOnClickListener(this);
        titleView = (TextView) view.findViewById(R.id.title);
        llview = (LinearLayout) view.findViewById(R.id.ll_view);
        tvReject = (TextView) view.findViewById(R.id.tv_reject);

        mAbPullToRefreshView = (AbPullToRefreshView) view.findViewById(R.id.refreshView);
        mAbPullToRefreshView.setOnHeaderRefreshListener(this);
        mAbPullToRefreshView.setLoadMoreEnable(false);
        mAbPullToRefreshView.getHeaderView().setBackgroundColor(getResources().getColor(R.color.white));
        // Hides the overlaid toolbar while the user drags and shows it again on release, unless
        // the header has started refreshing; in that case doFinish or doFailure restores it.
        mAbPullToRefreshView.setOnTouchListener(new View.OnTouchListener() {
            @Override
            public boolean onTouch(View v, MotionEvent event) {
                switch (event.getAction()) {
                    case MotionEvent.ACTION_MOVE://拖动中
                        if (toolbar.getVisibility() == View.VISIBLE) {
                            toolbar.setVisibility(View.GONE);
                        }
                        break;
                    case MotionEvent.ACTION_UP://放开
                        // header state 1: refreshing
                        if (mAbPullToRefreshView.getHeaderView().getState() != 1) {
                            toolbar.setVisibility(View.VISIBLE);
                        }
                        break;
                }

                // Returning false leaves the event unconsumed, so the pull view still does its own
                // drag handling.
                return false;
            }
        });

        radioGroup = (RadioGroup) view.findViewById(R.id.mRadioGroup);
        radioGroup.setOnCheckedChangeListener(this);

        scoreView = view.findViewById(R.id.yejiScore);
        totalRank = view.findViewById(R.id.totalRank);
        totalUser = view.findViewById(R.id.totalUser);
        ageRank = view.findViewById(R.id.ageRank);
        xueliRank = view.findViewById(R.id.xueliRank);
        zhuanyeRank = view.findViewById(R.id.zhuanyeRank);

        mScrollView = (TranslucentScrollView) view.findViewById(R.id.mScrollview);
        //添加滚动变化监听,设置toolbar背景颜色
        mScrollView.setTransView(toolbar, getResources().getColor(R.color.yeji_bg), GlobalUtils.dipToPixel(getActivity(), 250));
        mScrollView.setOnScrollChangedListener(this);
        moreView = view.findViewById(R.id.moreView);

        TextView lookAll = (TextView) view.findViewById(R.id.lookAll);
        RelativeLayout addView = (RelativeLayout) view.findViewById(R.id.addView);
        RelativeLayout scoresView = (RelativeLayout) view.findViewById(R.id.scoresView);
        moreView.setOnClickListener(this);
        lookAll.setOnClickListener(this);
        addView.setOnClickListener(this);
        scoresView.setOnClickListener(this);
        tvReject.setOnClickListener(this);

        webView = (WebView) view.findViewById(R.id.chartshow_wb);
        WebSettings webSettings = webView.getSettings();
        webSettings.setAllowFileAccess(true);
        webSettings.setJavaScriptEnabled(true);
        webSettings.setJavaScriptCanOpenWindowsAutomatically(true);
        // JavaScript alerts from the chart page become toasts; cancelling the result lets the
        // script go on without a native dialog.
        webView.setWebChromeClient(new WebChromeClient(){
            @Override
            public boolean onJsAlert(WebView view, String url, String message, final JsResult result) {
                AbToastUtil.showToast(getContext(), message);
                result.cancel();
                return true;
            }
        });

        latelyLayout = view.findViewById(R.id.latelyLayout);
        listView = (ExpansionListView) view.findViewById(R.id.listView);
        listView.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                Intent intent = new Intent(getContext(), AchievementsInfoActivity.class);

                String perName = achievementsList.get(position).getPerAllName();
                // Uses the second dash-separated piece of the full name as the title: "A-B-C"
                // gives "B", while a blank name or one with no dash gives an empty string.
                String title = StringUtils.isBlank(perName) ? "" : perName.split("-").length < 2 ? "" : perName.split("-")[1];
                intent.putExtra("applyId", achievementsList.get(position).getApply_id());
                intent.putExtra("flag", 3);
                intent.putExtra("title", title);
                startActivity(intent);
            }
        });

        // Shown immediately so it covers the request that onCreateView starts next.
        dialog = new CustomDialog(getContext(), R.style.CustomDialog);
        dialog.show();
    }

    /**
     * Each call builds a fresh server object for the home-index path with this fragment as
     * callback, so a refresh is simply another call.
     */
    private void loadData(){
        AchievementsHttpServer server = new AchievementsHttpServer(getContext(),
                "/ytApi/performance/homeIndex");
        server.setiBaseHttpService(this);
        server.doBusiness();
    }


    /**
     * Loads the bundled chart page, then calls its createBarLineChart function with a JSON object
     * of performance types and scores. The call waits for onPageFinished because that function
     * exists only after the page script has run. A null bean or null data leaves the chart
     * untouched.
     */
    private void initEcharts(final AchievementsBean bean){
        if(bean != null && bean.getData() != null){
            final Map<String, Object> map = new HashMap<String, Object>();
            map.put("types", bean.getData().getPerformanceTypeList());
            map.put("values", bean.getData().getPerformanceScore());
            webView.loadUrl("file:///android_asset/echart/achievements_new_chart.html");
            webView.setWebViewClient(new WebViewClient() {
                @Override
                public void onPageFinished(WebView view, String url) {
                    webView.loadUrl("javascript:createBarLineChart(" + GsonUtils.toJson(map) + ");");
                }
            });
        }
    }

    /**
     * A null list is treated as empty and hides the recent section; any non-null list, even an
     * empty one, shows it. The adapter is created on the first call and only notified on later
     * ones.
     */
    private void initAdapter(List<PerDetail> list) {
        if(list == null){
            list = new ArrayList<>();
            latelyLayout.setVisibility(View.GONE);
        } else {
            latelyLayout.setVisibility(View.VISIBLE);
        }
        achievementsList.clear();
        achievementsList.addAll(list);
        if(adapter == null){
            adapter = new AchievementsListAdapter(getContext(), R.layout.qnyc_yeji_list_item, new int[]{R.id.yejiNameView, R.id.timeView, R.id.scoreView},
                    achievementsList);
            listView.setAdapter(adapter);
        } else {
            adapter.notifyDataSetChanged();
        }
    }

    /**
     * The scroll view passes the toolbar alpha. Only at the full value 255 (opaque background) do
     * the back icon and texts switch to dark variants; otherwise white variants keep them readable
     * on the translucent toolbar.
     */
    @Override
    public void onScrollChanged(ScrollView who, int l, int t, int oldl, int oldt, int alphat) {
        if (alphat == 255) {
            backView.setImageResource(R.drawable.return_back);
            titleView.setTextColor(getResources().getColor(R.color.black));
            tvReject.setTextColor(getResources().getColor(R.color.black));
        } else {
            backView.setImageResource(R.drawable.return_back_white);
            titleView.setTextColor(getResources().getColor(R.color.white));
            tvReject.setTextColor(getResources().getColor(R.color.white));
        }
    }

    @Override
    public void onCheckedChanged(RadioGroup group, int checkedId) {
        switch (checkedId){
            case R.id.orgRadio:
                initOrgRank(bean);
                break;
            case R.id.provinceRadio:
                initProvinceRank(bean);
                break;
        }
    }

    @Override
    public void onClick(View v) {
        switch (v.getId()){
            case R.id.moreView: // 查看更多
                startActivity(new Intent(getContext(), DetailActivity.class));
                break;
            case R.id.goback:
                getActivity().finish();
                break;
            case R.id.lookAll: // 查看全部
                startActivity(new Intent(getContext(), ListActivity.class));
                break;
            case R.id.addView: // 添加业绩
                startActivity(new Intent(getContext(), AchievementsAddIndexActivity.class));
                break;
            case R.id.scoresView: // 积分展示
                startActivity(new Intent(getContext(), AchievementsScoreActivity.class));
                break;
            case R.id.tv_reject: // 退件记录
                startActivity(new Intent(getContext(), AchievementsRejectRecrodActivity.class));
                break;
        }
    }

    @Override
    public void doStart(){

    }

    @Override
    public void doSuccess(int statusCode, String content){
        // The reply is handled only when OnSucessParamTool.onSucessResult accepts the raw content;
        // otherwise nothing here runs.
        if(OnSucessParamTool.onSucessResult(getContext(), content)){
            bean = GsonUtils.fromJson(content, AchievementsBean.class);
            if(bean != null && bean.isSuccess()){
                if(bean.getData() != null){
                    // Gives the counter its target value before starting its animation. Org ranks
                    // are drawn first, matching the radio that onHeaderRefresh selects.
                    scoreView.setShowNum(StringHelper.doubleTrans(bean.getData().getUserScore()));
                    scoreView.startRun();
                    initOrgRank(bean);
                    initAdapter(bean.getData().getDetailList());
                    initEcharts(bean);
                }
            } else if (bean != null) {
                // A reply that parses but is unsuccessful shows its error text; content that fails
                // to parse shows nothing.
                AbToastUtil.showToast(getContext(), bean.getError());
            }
        }
    }

    @Override
    public void doFinish(){
        if(dialog.isShowing()){
            dialog.dismiss();
        }
        if(toolbar.getVisibility() == View.GONE){
            toolbar.setVisibility(View.VISIBLE);
        }
        mAbPullToRefreshView.onHeaderRefreshFinish();
    }

    @Override
    public void doFailure(int statusCode, String content, Throwable error){
        if(dialog.isShowing()){
            dialog.dismiss();
        }
        if(toolbar.getVisibility() == View.GONE){
            toolbar.setVisibility(View.VISIBLE);
        }
        mAbPullToRefreshView.onHeaderRefreshFinish();
        AbToastUtil.showToast(getContext(), error.getMessage());
    }

    /**
     * Fills the rank texts with org-scope figures. The user count is always written, but the rank,
     * the mingImg view and the three rank/count pairs are written only for a non-zero rank. For
     * example, rank 12 with service rank 3 of 40 shows "12" and "3/40". With rank 0, the earlier
     * texts stay as they were.
     */
    private void initOrgRank(AchievementsBean bean) {
        if (bean != null && bean.getData() != null) {
            UserAchievement achievement = bean.getData();
            totalUser.setText("共" + achievement.getUserCount() + "人");
            totalUser.setVisibility(View.VISIBLE);
            if(!(achievement.getUserRank() == 0)) {
                view.findViewById(R.id.mingImg).setVisibility(View.VISIBLE);
                totalRank.setText(achievement.getUserRank() + "");
                totalRank.setTextSize(TypedValue.COMPLEX_UNIT_SP, 35);
                ageRank.setText(achievement.getLengthService() + "/" + achievement.getLengthServiceCount());
                xueliRank.setText(achievement.getDegreeRank() + "/" + achievement.getDegreeCount());
                zhuanyeRank.setText(achievement.getVocationRank() + "/" + achievement.getVocationCount());
            }
        }
    }

    /**
     * Same layout and zero-rank rule as initOrgRank, but reads the getAll* figures for the
     * province radio.
     */
    private void initProvinceRank(AchievementsBean bean) {
        if (bean != null && bean.getData() != null) {
            UserAchievement achievement = bean.getData();
            totalUser.setText("共" + achievement.getAllUsercount() + "人");
            totalUser.setVisibility(View.VISIBLE);
            if(!(achievement.getAllUserRank() == 0)) {
                view.findViewById(R.id.mingImg).setVisibility(View.VISIBLE);
                totalRank.setText(achievement.getAllUserRank() + "");
                totalRank.setTextSize(TypedValue.COMPLEX_UNIT_SP, 35);
                ageRank.setText(achievement.getAllLengthService() + "/" + achievement.getAllLengthServiceCount());
                xueliRank.setText(achievement.getAllDegreeRank() + "/" + achievement.getAllDegreeCount());
                zhuanyeRank.setText(achievement.getAllVocationRank() + "/" + achievement.getAllVocationCount());
            }
        }
    }

    @Override
    public void onHeaderRefresh(AbPullToRefreshView view) {
        radioGroup.check(R.id.orgRadio);
        loadData();
    }
}
