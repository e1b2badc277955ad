/*
 * Shows one type of performance application records as a list that can be paged with pull
 * gestures. The first load runs once, when the fragment is both created and visible. Either
 * initView or setUserVisibleHint may trigger it, and isDataLoaded stops the second one. Each load
 * sends pageNow and type through AchievementsHttpServer, which reports back through the
 * IBaseHttpService callbacks. doSuccess stores the total page count and passes the rows to
 * initAdapter, which replaces the list on page 1 and appends on later pages. Header refresh and
 * the RxBus event with code 20002 reset pageNow to 1, while a footer load increments it. Tapping a
 * row opens the detail screen for that application.
 */
package com.galravel.learningapp.activity.youngtalents.fragment;

import android.content.Intent;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AdapterView;
import android.widget.TextView;

import androidx.fragment.app.Fragment;

import com.ab.util.AbToastUtil;
import com.ab.view.pullview.AbPullToRefreshView;
import com.galravel.learningapp.R;
import com.galravel.learningapp.activity.youngtalents.achievements.AchievementsInfoActivity;
import com.galravel.learningapp.activity.youngtalents.adapter.AchievementsRecordAdapter;
import com.galravel.learningapp.activity.youngtalents.base.IBaseHttpService;
import com.galravel.learningapp.activity.youngtalents.bean.PerformanceRecordBean;
import com.galravel.learningapp.activity.youngtalents.entity.PerformanceApply;
import com.galravel.learningapp.activity.youngtalents.httpservice.AchievementsHttpServer;
import com.galravel.learningapp.activity.youngtalents.widget.CustomDialog;
import com.galravel.learningapp.support.utils.GsonUtils;
import com.galravel.learningapp.support.utils.StringUtils;
import com.galravel.learningapp.view.ListViewForScrollView;
import com.galravel.tools.OnSucessParamTool;
import com.galravel.tools.rxbus.Entity;
import com.galravel.tools.rxbus.RxBus;
import com.galravel.tools.rxbus.Subscribe;

import io.reactivex.disposables.Disposable;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

/**
 * 业绩申请记录碎片
 */
public class AchievementRecordFragment extends Fragment implements AdapterView.OnItemClickListener, AbPullToRefreshView.OnHeaderRefreshListener, AbPullToRefreshView.OnFooterLoadListener, IBaseHttpService {


    /**
     * Argument keys. The second key carries the int record type that is later sent as the type
     * request parameter.
     */
    private static final String ARG_PARAM1 = "param1";
    private static final String ARG_PARAM2 = "param2";

    private String mParam1;
    private AchievementsRecordAdapter recordAdapter;
    private View view;
    private ListViewForScrollView listView;
    private AbPullToRefreshView mAbPullToRefreshView;
    /**
     * Starts at 1. pageCount stays 0 until a response arrives, so the first request is allowed
     * only because the guard in loadData exempts page 1.
     */
    private int pageNow = 1;
    private int pageCount = 0;
    /**
     * Set once the initial load has started. It keeps the two load triggers from both sending a
     * request.
     */
    private boolean isDataLoaded;
    private boolean isCreateView;
    /**
     * The same list instance backs the adapter. It is cleared and refilled in place so that
     * notifyDataSetChanged shows the new rows.
     */
    private List<PerformanceApply> applyList = new ArrayList<>();
    private CustomDialog dialog;
    private Disposable disposable;
    // 记录类型，作为请求参数传给服务端
    private int type;
    // 没有数据时显示的文字
    private TextView noDataView;

    public AchievementRecordFragment() {
        // Required empty public constructor
    }

    /**
     * Use this factory method to create a new instance of
     * this fragment using the provided parameters.
     *
     * @param param1 Parameter 1.
     * @param param2 Parameter 2.
     * @return A new instance of fragment AchievementRecordFragment.
     */
    public static AchievementRecordFragment newInstance(String param1, int param2) {
        // Stores the values in the argument Bundle, so onCreate reads them back even when the
        // system recreates the fragment.
        AchievementRecordFragment fragment = new AchievementRecordFragment();
        Bundle args = new Bundle();
        args.putString(ARG_PARAM1, param1);
        args.putInt(ARG_PARAM2, param2);
        fragment.setArguments(args);
        return fragment;
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Without arguments, type stays 0 and that is what the request sends.
        if (getArguments() != null) {
            mParam1 = getArguments().getString(ARG_PARAM1);
            type = getArguments().getInt(ARG_PARAM2);
        }
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container,
                             Bundle savedInstanceState) {
        // Inflate the layout for this fragment
        view = inflater.inflate(R.layout.qnyc_yeji_record_fragement, container, false);
        // initView needs the inflated view, so it runs before the view is returned.
        initView();
        isCreateView = true;
        return view;
    }

    private void initView() {
        mAbPullToRefreshView = view.findViewById(R.id.refreshView);
        mAbPullToRefreshView.setOnHeaderRefreshListener(this);
        mAbPullToRefreshView.setOnFooterLoadListener(this);
        noDataView = view.findViewById(R.id.noDataView);
        listView = view.findViewById(R.id.listView);
        // An adapter left over from an earlier view is reattached to the new ListView, so rows
        // reappear without waiting for a response.
        if (recordAdapter != null) {
            listView.setAdapter(recordAdapter);
            listView.setOnItemClickListener(this);
        }
        // getUserVisibleHint为true 表示当前fragment可见，此时才加载数据
        if (getUserVisibleHint()) {
            // The dialog is shown before the request and dismissed in doFinish or doFailure.
            dialog = new CustomDialog(getContext(), R.style.CustomDialog);
            dialog.show();
            loadData();
            isDataLoaded = true;
        }

        // 注册一个监听器
        RxBus.get().register(this);
    }

    @Override
    public void setUserVisibleHint(boolean isVisibleToUser) {
        super.setUserVisibleHint(isVisibleToUser);
        // view != null means initView has already run while the fragment was hidden, so this is
        // the only remaining chance to start the first load.
        if (isVisibleToUser && view != null && !isDataLoaded) {
            dialog = new CustomDialog(getContext(), R.style.CustomDialog);
            dialog.show();
            loadData();
            isDataLoaded = true;
        }
    }

    /**
     * Reloads from page 1, so initAdapter clears the list first.
     */
    @Subscribe(code = 20002)
    public void rxBusEvent(Entity entity) {
        // A null event is ignored. Any non-null event reloads page 1 without showing the dialog.
        if (entity != null) {
            pageNow = 1;
            loadData();
        }
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        // 注销观察对象
        RxBus.get().unRegister(this);
    }

    // 加载数据操作
    private void loadData() {

        // Blocks requests past the last page. For example, with pageCount 3, a footer load moves
        // pageNow to 4 and only shows the toast. pageNow is not rolled back, so later footer loads
        // stay blocked until a header refresh or a reload event resets it to 1.
        if (pageNow > pageCount && pageNow != 1) {
            AbToastUtil.showToast(getContext(), "没有更多了");
            mAbPullToRefreshView.onFooterLoadFinish();
        } else {
            Map<String, Object> map = new HashMap<>();
            map.put("pageNow", pageNow);
            map.put("type", type);
            // The response arrives later through doSuccess, then doFinish or doFailure, because
            // this fragment is set as the callback.
            AchievementsHttpServer server = new AchievementsHttpServer(getContext(), "/ytApi/performanceApply/applyRecordList", map);
            server.setiBaseHttpService(this);
            server.doBusiness();
        }

    }

    /**
     * Only a null list shows the no-data text. An empty but non-null list hides it and leaves the
     * list with no rows.
     */
    private void initAdapter(List<PerformanceApply> list) {
        if (list == null) {
            list = new ArrayList<>();
            noDataView.setVisibility(View.VISIBLE);
        } else {
            noDataView.setVisibility(View.GONE);
        }
        // The first response creates the adapter over applyList. Later responses reuse it and only
        // change the list's contents.
        if (recordAdapter == null) {
            applyList.addAll(list);
            recordAdapter = new AchievementsRecordAdapter(getContext(), R.layout.qnyc_yeji_record_item, new int[]{R.id.yejiNameView, R.id.timeView, R.id.statusView}, applyList);
            listView.setAdapter(recordAdapter);
            //设置Item的点击监听
            listView.setOnItemClickListener(this);
        } else {

            // Page 1 replaces the rows and later pages append. For example, 10 rows from page 1
            // followed by 10 rows from page 2 give 20 rows.
            if (pageNow == 1) {
                applyList.clear();
            }
            applyList.addAll(list);
            recordAdapter.notifyDataSetChanged();
        }
    }

    /**
     * 业绩记录的点击item方法
     *
     * @param parent
     * @param view
     * @param position
     * @param id
     */
    @Override
    public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
        Intent intent = new Intent(getContext(), AchievementsInfoActivity.class);
        // The tapped position indexes applyList directly, since the adapter is backed by the same
        // list.
        intent.putExtra("applyId", applyList.get(position).getId());
        intent.putExtra("flag", 2);
        String allname = applyList.get(position).getPerAllName();
        // The title is the second dash-separated part of the full name. "A-B-C" gives "B", while a
        // blank name or a name with no dash gives an empty title.
        intent.putExtra("title", !StringUtils.isBlank(allname) && allname.split("-").length >= 2 ? allname.split("-")[1] : "");
        startActivity(intent);

    }

    @Override
    public void doSuccess(int statusCode, String content) {
        // The response is parsed only after OnSucessParamTool accepts the content. The bean is
        // then checked for null and for its success flag.
        if (OnSucessParamTool.onSucessResult(getContext(), content)) {
            PerformanceRecordBean bean = GsonUtils.fromJson(content, PerformanceRecordBean.class);
            if (bean != null && bean.isSuccess()) {
                // Saves the total page count that loadData compares against for later footer
                // loads.
                pageCount = bean.getData().getPages();
                initAdapter(bean.getData().getList());

            } else if (bean != null) {
                // A parsed response that reports failure shows its error message, and the rows
                // stay as they were.
                AbToastUtil.showToast(getContext(), bean.getError());
            }
        }
    }

    @Override
    public void doFinish() {
        if (dialog != null && dialog.isShowing()) {
            dialog.dismiss();
        }

        // Ends whichever pull gesture started the request. pageNow is 1 only for the first load, a
        // header refresh, or an event reload.
        if (pageNow == 1) {
            mAbPullToRefreshView.onHeaderRefreshFinish();
        } else {
            mAbPullToRefreshView.onFooterLoadFinish();
        }

    }

    @Override
    public void doFailure(int statusCode, String content, Throwable error) {

        if (dialog != null && dialog.isShowing()) {
            dialog.dismiss();
        }
        // A failed header load leaves pageNow at 1. A failed footer load steps pageNow back, so
        // the next footer pull asks for the same page again. For example, if page 3 fails, pageNow
        // returns to 2 and the next pull requests 3.
        if (pageNow == 1) {
            mAbPullToRefreshView.onHeaderRefreshFinish();
        } else {
            mAbPullToRefreshView.onFooterLoadFinish();
            pageNow--;
        }

        // Shows the failure's message as a toast.
        AbToastUtil.showToast(getContext(), error.getMessage());

    }

    @Override
    public void doStart() {

    }

    /**
     * 下拉刷新事件
     *
     * @param view
     */
    @Override
    public void onHeaderRefresh(AbPullToRefreshView view) {
        // Restarting at page 1 makes initAdapter clear the list before adding the fresh rows.
        pageNow = 1;
        loadData();
    }

    /**
     * 上拉加载更多事件
     *
     * @param view
     */
    @Override
    public void onFooterLoad(AbPullToRefreshView view) {
        // pageNow is raised before the page-count check in loadData. When the request fails,
        // doFailure undoes the increment.
        pageNow++;
        loadData();
    }
}
