/*
 * Shows one tab of train classes, chosen by a tab type, as a paged list where tapping a row opens
 * TrainClassDetailActivity for that class. onCreateView takes the tab type from the arguments and
 * builds the views but sends no request. Every onResume, pull-down and RxBus event with code 20015
 * goes through refreshTask, and every pull-up through loadMoreTask, to initData, which posts the
 * page and type. initClassAdapter turns each page of records into list rows, with page 1 replacing
 * them and later pages appending. currentPage, pageCount, isLoadMore and trainClassBean are shared
 * between these methods and the response callbacks.
 */
package com.galravel.learningapp.activity.trainclass.fragment;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AdapterView;
import android.widget.ListView;
import android.widget.TextView;

import androidx.fragment.app.Fragment;

import com.ab.http.AbHttpUtil;
import com.ab.http.AbRequestParams;
import com.ab.http.AbStringHttpResponseListener;
import com.ab.util.AbToastUtil;
import com.ab.view.pullview.AbPullToRefreshView;
import com.galravel.learningapp.R;
import com.galravel.learningapp.activity.trainclass.activity.TrainClassDetailActivity;
import com.galravel.learningapp.activity.trainclass.adpter.TrainClassListAdapter;
import com.galravel.learningapp.activity.trainclass.bean.TrainClassItemBean;
import com.galravel.learningapp.activity.trainclass.bean.TrainClassListBean;
import com.galravel.learningapp.activity.youngtalents.widget.CustomDialog;
import com.galravel.learningapp.bean.usesr.User;
import com.galravel.learningapp.global.GlobalApplication;
import com.galravel.learningapp.support.utils.GsonUtils;
import com.galravel.tools.ACache;
import com.galravel.tools.OnSucessParamTool;
import com.galravel.tools.StringHelper;
import com.galravel.tools.rxbus.Entity;
import com.galravel.tools.rxbus.RxBus;
import com.galravel.tools.rxbus.Subscribe;

import java.util.ArrayList;
import java.util.List;

public class TrainClassListFragment extends Fragment implements AdapterView.OnItemClickListener, AbPullToRefreshView.OnHeaderRefreshListener, AbPullToRefreshView.OnFooterLoadListener {
    /**
     * 1-based page last asked for; refreshTask sets it to 1 and loadMoreTask raises it before the
     * request.
     */
    private int currentPage = 1;
    /**
     * Page total from the last response that had records; 0 before the first one.
     */
    private int pageCount = 0;
    private ListView listView;
    private TextView loadView;
    private TrainClassListAdapter classIndexAdapter;
    private GlobalApplication appliaction;
    private ACache mCache;
    private CustomDialog dialog;
    private Context mContext;
    private User currentUser;
    private AbHttpUtil mAbHttpUtil;
    private AbPullToRefreshView mAbPullToRefreshView = null;
    /**
     * Rows shown by classIndexAdapter and indexed directly by onItemClick; the list is only
     * cleared and refilled in place, so every adapter built over it sees the same rows.
     */
    private List<TrainClassItemBean> trainClassBean = new ArrayList<TrainClassItemBean>();
    /**
     * True while a load-more is in flight; it tells onFailure that currentPage was raised and must
     * come back down.
     */
    private boolean isLoadMore = false;
    /**
     * Sent to the server as "type", and passed on to the adapter and to the detail screen.
     */
    private int tabType;


    public TrainClassListFragment() {
    }

    /**
     * The tab type is kept in the arguments too, so that a fragment the system recreates through the
     * no-argument constructor shows the same list; onCreateView takes the host activity as context.
     */
    public TrainClassListFragment(Context context, int tabType) {
        this.mContext = context;
        this.tabType = tabType;
        Bundle args = new Bundle();
        args.putInt("tabType", tabType);
        setArguments(args);
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {

        View classIndexFragment = inflater.inflate(R.layout.trainclass_index_fragment, null);
        mContext = getActivity();
        tabType = getArguments().getInt("tabType");
        // The host's Application object must be a GlobalApplication, or this cast throws.
        appliaction = (GlobalApplication) ((Activity) mContext).getApplication();
        mCache = ACache.get(mContext);
        if (appliaction != null)
            currentUser = appliaction.getUserBean();
        // Each new view starts at page 1; the first request comes from onResume.
        currentPage = 1;
        initView(classIndexFragment);
        return classIndexFragment;
    }

    private void initView(View classIndexFragment) {
        // Registered here and unregistered in onDestroyView, so code 20015 events are handled only
        // while a view exists.
        RxBus.get().register(this);
        dialog = new CustomDialog(getActivity(), R.style.CustomDialog);


        listView = (ListView) classIndexFragment.findViewById(R.id.trainclass_index_list);
        loadView = (TextView) classIndexFragment.findViewById(R.id.trainclass_list_loading);
        listView.setOnItemClickListener(this);

        mAbPullToRefreshView = (AbPullToRefreshView) classIndexFragment.findViewById(R.id.trainclass_index_refresh);
        mAbPullToRefreshView.setOnHeaderRefreshListener(this);
        mAbPullToRefreshView.setOnFooterLoadListener(this);

    }

    /**
     * @描述 通过后台得到数据，初始化相应界面
     */
    public void initData(final int pageNow) {

        // Stops a load-more past the last page without a request: with pageCount 4, a fifth
        // pull-up makes currentPage 5, so 5 > 4 and only the toast shows. Page 1 always passes,
        // even while pageCount is 0.
        if ((currentPage > pageCount) && (currentPage != 1)) {
            AbToastUtil.showToast(mContext, "没有更多了");
            mAbPullToRefreshView.onFooterLoadFinish();
            return;
        }
        mAbHttpUtil = AbHttpUtil.getInstance(mContext); //建立网络交互类
        mAbHttpUtil.setTimeout(10000);
        AbRequestParams params = new AbRequestParams();

        // 参数
        params.put("pageNow", "" + pageNow);
        params.put("type", tabType);

        mAbHttpUtil.post("https://app.training.example:17300/scTrainApiV3/trainclass/trainclassList", params, new AbStringHttpResponseListener() {

            @Override
            public void onStart() {
                // The loading text is shown at the start of each request and hidden only when a
                // page with records arrives.
                loadView.setVisibility(View.VISIBLE);

            }

            @Override
            public void onFinish() {

                // Both indicators are ended because this callback does not track which one started
                // the request.
                mAbPullToRefreshView.onHeaderRefreshFinish();
                mAbPullToRefreshView.onFooterLoadFinish();
            }

            @Override
            public void onSuccess(int statusCode, String responseString) {
                if (OnSucessParamTool.onSucessResult(mContext, responseString)) {
                    TrainClassListBean classListBean = GsonUtils.fromJson(responseString, TrainClassListBean.class);

                    if (classListBean != null) {
                        if (classListBean.getData() != null) {
                            // A page with records sets pageCount from the response's pages and
                            // hands the rows on; an empty page 1 clears the list and shows the
                            // no-data text, while an empty later page leaves list and counters as
                            // they were.
                            if (classListBean.getData().getRecords() != null &&
                                    classListBean.getData().getRecords().size() > 0) {
                                pageCount = classListBean.getData().getPages();
                                initClassAdapter(pageNow, classListBean.getData().getRecords());
                                loadView.setVisibility(View.GONE);
                            } else {
                                if (pageNow == 1) {
                                    trainClassBean.clear();
                                    // The adapter is first built by a page 1 that has records, so
                                    // it can still be null here.
                                    if (classIndexAdapter != null)
                                        classIndexAdapter.notifyDataSetChanged();
                                    loadView.setVisibility(View.VISIBLE);
                                    loadView.setText("暂无数据");
                                }

                            }
                        } else {
                            // With no data object, the no-data text stays and the server's error
                            // message is shown as a toast.
                            loadView.setText("暂无数据");
                            AbToastUtil.showToast(mContext, classListBean.getError());
                        }

                    }

                }
            }


            @Override
            public void onFailure(int statusCode, String responseString,
                                  Throwable arg3) {
                // Undoes the increment from loadMoreTask: pulling up from page 2 asks for page 3,
                // and if that fails currentPage returns to 2, so the next pull-up asks for page 3
                // again.
                if (isLoadMore) {
                    currentPage--;
                    isLoadMore = false;
                }


                mAbPullToRefreshView.onHeaderRefreshFinish();
                mAbPullToRefreshView.onFooterLoadFinish();
                AbToastUtil.showToast(mContext, arg3.getMessage());
            }


        });
    }


    protected void initClassAdapter(int pageNow, List<TrainClassItemBean> records) {

        // Page 1 refills the shared list and builds and sets a fresh adapter over it; later pages
        // append to the list and reuse the adapter built for page 1.
        if (pageNow == 1) {

            trainClassBean.clear();
            trainClassBean.addAll(records);

            classIndexAdapter = new TrainClassListAdapter(mContext, trainClassBean, R.layout.trainclass_archives_item, new int[]{R.id.trainclass_title, R.id.trainclass_status, R.id.trainclass_starttime, R.id.trainclass_startadress, R.id.trainclass_time, R.id.trainclass_code});
            listView.setAdapter(classIndexAdapter);

        } else {

            trainClassBean.addAll(records);
            classIndexAdapter.notifyDataSetChanged();

        }
        // The type is set after either branch, so a newly built adapter also gets it.
        classIndexAdapter.setType(tabType);
        classIndexAdapter.notifyDataSetChanged();
    }

    /**
     * @描述: 刷新任务.
     */
    private void refreshTask() {

        currentPage = 1;
        // Cleared so that a failed refresh does not lower currentPage.
        isLoadMore = false;

        initData(1);

    }

    /**
     * @描述: 加载更多任务.
     */
    private void loadMoreTask() {
        // Set before the request so onFailure knows this request raised currentPage.
        isLoadMore = true;
        currentPage++;

        initData(currentPage);

    }

    /**
     * Event code 20015 reloads the list from page 1.
     */
    @Subscribe(code = 20015)
    public void rxBusEvent(Entity entity) {
        //处理业务逻辑
        if (entity != null) {
            refreshTask();
        }
    }

    @Override
    public void onResume() {
        super.onResume();
        // This is also the first load of a new view, because onCreateView does not call initData.
        // Each resume reloads from the first page, which replaces the list.
        refreshTask();
    }

    @Override
    public void onDestroyView() {
        RxBus.get().unRegister(this);
        super.onDestroyView();
    }

    @Override
    public void onFooterLoad(AbPullToRefreshView view) {
        loadMoreTask();
    }

    @Override
    public void onHeaderRefresh(AbPullToRefreshView view) {
        refreshTask();
    }

    @Override
    public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
        Intent trainclassDetail = new Intent(getActivity(), TrainClassDetailActivity.class);
        // position is used as the index into trainClassBean as it stands, which matches because
        // this fragment adds no header rows to listView.
        trainclassDetail.putExtra("trainclass_id", StringHelper.toTrim(trainClassBean.get(position).getId()));
        trainclassDetail.putExtra("type", tabType);
        startActivity(trainclassDetail);
    }
}
