/*
 * Shows learning items for one chosen station in a paged, pull-to-refresh grid, below a grid of
 * the stations stored in the local_station table. onResume rebuilds the station grid from the
 * database and reloads page 1 for the user's own post. Tapping a station switches the listing, and
 * tapping an item opens a video, audio or document detail screen. Paging state lives in
 * currentPage, pageCount and currentTime: a header refresh goes back to page 1 with a new
 * timestamp, a footer load advances currentPage before requesting, and a failed request rolls it
 * back. A page-1 response replaces the item list and adapter, while later pages append to it.
 */
package com.galravel.learningapp.activity;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.view.Window;
import android.widget.AdapterView;
import android.widget.GridView;
import android.widget.ImageView;
import android.widget.TextView;

import com.ab.http.AbHttpUtil;
import com.ab.http.AbRequestParams;
import com.ab.http.AbStringHttpResponseListener;
import com.ab.task.AbTask;
import com.ab.task.AbTaskItem;
import com.ab.task.AbTaskListener;
import com.ab.util.AbDateUtil;
import com.ab.util.AbToastUtil;
import com.ab.view.pullview.AbPullToRefreshView;
import com.galravel.learningapp.R;
import com.galravel.learningapp.adapter.LearnAdpter.LearnBestAdapter;
import com.galravel.learningapp.adapter.index.LocalStationAdapter;
import com.galravel.learningapp.bean.StationLearnBean;
import com.galravel.learningapp.bean.commonBean.Learn;
import com.galravel.learningapp.bean.station.StationBean;
import com.galravel.learningapp.bean.usesr.User;
import com.galravel.learningapp.dao.StationInsideDao;
import com.galravel.learningapp.global.GlobalApplication;
import com.galravel.learningapp.support.utils.GsonUtils;
import com.galravel.learningapp.table.StationTable;
import com.galravel.tools.IntentTools;
import com.galravel.tools.OnSucessParamTool;
import com.nostra13.universalimageloader.core.ImageLoader;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

/**
 * 岗位兴趣
 */
public class StationInterestActivity extends Activity implements AbPullToRefreshView.OnHeaderRefreshListener, AbPullToRefreshView.OnFooterLoadListener, View.OnClickListener, AdapterView.OnItemClickListener {
    /**
     * 下拉刷新控件
     */
    private AbPullToRefreshView mAbPullToRefreshView = null;
    // 学习中心任务
    private List<Learn> learnList;
    /**
     * stationGridView holds the local stations and listGridView the learning items; onItemClick
     * tells them apart by comparing the AdapterView it receives.
     */
    private GridView stationGridView, listGridView;
    // 本地岗位列表
    private List<StationBean> localList = null;
    // 本地岗位适配器
    private LocalStationAdapter stationAdapter;
    // 当前岗位
    private String stationid, local_stationid;
    /**
     * Grid position of the highlighted station, used to unhighlight that cell on the next tap;
     * onResume resets it to 0.
     */
    public int prePosition; // 记录位置
    private TextView preView;
    private StationInsideDao stationDao = null;
    // 页面计数器
    private int currentPage = 1;
    /**
     * Total pages reported by the last successful response. It stays 0 until one arrives, so
     * before that only page 1 passes the check in getStationLearnList.
     */
    private int pageCount = 0;
    /**
     * Timestamp sent with every page request of one listing. onResume, a station change and a
     * pull-down refresh renew it.
     */
    private String currentTime = AbDateUtil.getCurrentDate("yyyy-MM-dd HH:mm:ss");
    // 数据加载
    private TextView loadingTextView;
    //学习适配器
    private LearnBestAdapter learnStationAdapter;

    /**
     * Id of the logged-in user, sent with every listing request.
     */
    private String user_id;
    //http请求
    private AbHttpUtil mAbHttpUtil;
    //用户信息
    private GlobalApplication application;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        application = (GlobalApplication) getApplication();
        requestWindowFeature(Window.FEATURE_NO_TITLE);
        setContentView(R.layout.station_interest);
        // 顶部刷新栏
        mAbPullToRefreshView = (AbPullToRefreshView) findViewById(R.id.station_interest_refresh);
        mAbPullToRefreshView.setOnHeaderRefreshListener(this);
        mAbPullToRefreshView.setOnFooterLoadListener(this);
        stationDao = new StationInsideDao(this);
        //本地岗位列表
        stationGridView = (GridView) this.findViewById(R.id.station_select);
        //学习列表
        listGridView = (GridView) this.findViewById(R.id.station_interest_list);
        TextView addBtn = (TextView) this.findViewById(R.id.station_add);
        addBtn.setOnClickListener(this);
        ImageView backView = (ImageView) this.findViewById(R.id.goback);
        backView.setOnClickListener(this);
        //加载文字
        loadingTextView = (TextView) this.findViewById(R.id.station_interest_loading);
        loadingTextView.setVisibility(View.GONE);
        // With no user set, user_id and local_stationid both stay null.
        User user = application.getUserBean();
        if (user != null) {
            user_id = user.getId();
            local_stationid = user.getPost();
        }
    }

    @Override
    protected void onResume() {

        // Runs on every return to this screen, so changes made to the local_station table
        // elsewhere show up here; paging restarts at page 1 with a fresh timestamp.
        currentPage = 1;
        prePosition = 0;
        currentTime = AbDateUtil.getCurrentDate("yyyy-MM-dd HH:mm:ss");
        // 获取数据库数据
        stationDao.startReadableDatabase();
        String sqlStr = "select * from local_station";
        List<StationTable> slst = stationDao.rawQuery(sqlStr, null, StationTable.class);
        stationDao.closeDatabase();
        List<StationBean> ls = new ArrayList<>();
        if (slst != null && slst.size() > 0) {
            for (StationTable st : slst) {
                StationBean sb = new StationBean();
                // Every station gets order 2 and only the one matching the user's post gets 1, so
                // Collections.sort, using StationBean's own ordering, can set that station apart
                // from the rest.
                sb.setOrder(2);
                if (st.getsId().equals(local_stationid)) {
                    sb.setOrder(1);
                }
                sb.setId(st.getsId());
                sb.setName(st.getName());
                ls.add(sb);
            }
            Collections.sort(ls);
        }
        //初始化岗位列表和学习列表
        initStationAdapter(ls);
        // The listing always restarts from the user's post here, not from the station last tapped
        // before leaving.
        stationid = local_stationid;
        getStationLearnList(currentPage, currentTime, stationid);
        super.onResume();
        // Resumes the image loading that onPause paused.
        ImageLoader.getInstance().resume();
    }

    @Override
    protected void onPause() {
        super.onPause();
        ImageLoader.getInstance().pause();
    }

    // 初始化适配器
    private void initStationAdapter(List<StationBean> localList) {
        // Keeps the list so onItemClick can map a tapped position back to its StationBean.
        this.localList = localList;
        stationAdapter = new LocalStationAdapter(this, R.layout.station_interest_item, this.localList);
        stationGridView.setAdapter(stationAdapter);
        stationGridView.setSelector(getResources().getDrawable(R.drawable.gridview_nobg_selector));
        stationGridView.setOnItemClickListener(this);
    }

    //初始化学习列表
    private void getStationLearnList(final int pageNow, final String currentTime, String stationId) {
        // Tests the field currentPage, not pageNow, and always lets page 1 through even when
        // pageCount is 0. For example, with pageCount 3, a footer load that raised currentPage to
        // 4 only shows the toast and ends the footer spinner.
        if (currentPage > pageCount && currentPage != 1) {
            AbToastUtil.showToast(this, "没有更多了");
            mAbPullToRefreshView.onFooterLoadFinish();
            return;
        }
        mAbHttpUtil = AbHttpUtil.getInstance(this);
        mAbHttpUtil.setTimeout(10000);
        String url = "https://app.learning.example:17000/v3/knowledge/knowledge_getLearnByStaId";
        AbRequestParams params = new AbRequestParams();
        // pageNow is sent as text, and currentTime keeps every page of one listing tied to the
        // same timestamp.
        params.put("pageNow", pageNow + "");
        params.put("currentTime", currentTime);
        params.put("stationid", stationId);
        params.put("user_id", user_id);
        mAbHttpUtil.get(url, params, new AbStringHttpResponseListener() {
            @Override
            public void onStart() {
                loadingTextView.setVisibility(View.VISIBLE);
                loadingTextView.setText("正在努力加载中，请稍后");
            }

            @Override
            public void onFinish() {
                // A page-1 request came from onResume, a station tap or the header refresh, so it
                // ends the header spinner; any later page came from a footer load.
                if (pageNow == 1) {
                    mAbPullToRefreshView.onHeaderRefreshFinish();
                } else {
                    mAbPullToRefreshView.onFooterLoadFinish();
                }
            }

            @Override
            public void onSuccess(int statusCode, String content) {
                //错误提示
                if (OnSucessParamTool.onSucessResult(StationInterestActivity.this, content)) {
                    loadingTextView.setVisibility(View.GONE);
                    StationLearnBean sl = GsonUtils.fromJson(content, StationLearnBean.class);
                    if (sl != null) {
                        List<Learn> lt = sl.getRows();
                        // Each response overwrites pageCount, so the limit checked in
                        // getStationLearnList follows the latest value from the server.
                        pageCount = sl.getPageCount();
                        initLearnAdapter(pageNow, lt);
                    }
                    // Checks the accumulated learnList, so an empty later page does not bring up
                    // the empty notice while earlier items remain.
                    if (learnList != null && learnList.size() > 0) {
                        loadingTextView.setVisibility(View.GONE);
                    } else {
                        loadingTextView.setText("暂无相关内容");
                        loadingTextView.setVisibility(View.VISIBLE);
                    }
                }

            }

            @Override
            public void onFailure(int statusCode, String content, Throwable error) {
                loadingTextView.setVisibility(View.GONE);
                // Undoes the increment from onFooterLoad so the next footer load asks for the same
                // page again; for example, a failed page 3 leaves currentPage at 2. The equality
                // check leaves the counter alone if a newer request has already moved it.
                if (pageNow > 1 && pageNow == currentPage) {
                    currentPage--;
                }
                AbToastUtil.showToast(StationInterestActivity.this, error.getMessage());
            }
        });


    }

    // 初始化学习 适配器
    private void initLearnAdapter(int pageNow, List<Learn> lt) {
        // Page 1 replaces the list and builds a new adapter, which also drops items from the
        // station shown before; a null rows list becomes an empty one.
        if (pageNow == 1) {
            learnList = lt;
            if (learnList == null)
                learnList = new ArrayList<>();
            learnStationAdapter = new LearnBestAdapter(this, learnList, R.layout.video_hotplay_list, new String[]{"imageView", "name_front", "view_nums", "rType"}, new int[]{R.id.hotplay_img, R.id.hotplay_title, R.id.hotplay_playcount, R.id.resourceType});
            listGridView.setAdapter(learnStationAdapter);
            listGridView.setSelector(getResources().getDrawable(R.drawable.gridview_nobg_selector));
            listGridView.setOnItemClickListener(this);
        } else {
            // Later pages append to the list the current adapter already holds and only notify it,
            // so they rely on a page-1 response having set learnList and learnStationAdapter.
            learnList.addAll(lt);
            learnStationAdapter.notifyDataSetChanged();
        }

    }

    @Override
    public void onClick(View view) {
        switch (view.getId()) {
            case R.id.station_add:
                // The add screen edits the stored stations, and onResume here reads them again on
                // return.
                Intent stationAdd = new Intent(this, StationInterestAddActivity.class);
                startActivity(stationAdd);
                break;
            case R.id.goback:
                finish();
                break;
        }
    }

    @Override
    public void onItemClick(AdapterView<?> adapterView, View view, int position, long l) {
        if (adapterView == stationGridView) {

            // Child views exist only for visible grid cells, so the position is made relative to
            // the first visible one. For example, prePosition 5 with first visible 3 gives child
            // 2, and an off-screen cell yields null and is skipped.
            View preChild = adapterView.getChildAt(prePosition - adapterView.getFirstVisiblePosition());
            if (preChild != null) {
                preView = (TextView) preChild.findViewById(R.id.station_cb_item);
                preView.setSelected(false);
            }
            TextView textView = (TextView) view.findViewById(R.id.station_cb_item);
            textView.setSelected(true);
            prePosition = position;
            // The tapped station becomes stationid, and the listing restarts at page 1 with a new
            // timestamp.
            StationBean sb = localList.get(position);
            if (sb != null) {
                stationid = sb.getId();
            }
            currentTime = AbDateUtil.getCurrentDate("yyyy-MM-dd HH:mm:ss");
            currentPage = 1;
            getStationLearnList(currentPage, currentTime, stationid);
        }
        if (adapterView == listGridView) {
            // Positions index learnList directly. Type 1 opens the video detail, 2 the audio
            // detail with learn_id, and 3 the document detail with doc_id and the display name;
            // any other type does nothing.
            Learn le = learnList.get(position);
            if (le != null) {
                //视频详情
                if (le.getType() == 1) {
                    Intent intent = IntentTools.getVideoIntentValue(this, le, user_id);
                    startActivity(intent);
                    //音频详情
                } else if (le.getType() == 2) {
                    Intent audioDetail = new Intent();
                    String lid = le.getId();
                    audioDetail.putExtra("learn_id", lid);
                    audioDetail.setClass(this, AudioDetailActivity.class);
                    startActivity(audioDetail);
                } else if (le.getType() == 3) {
                    Intent docDetail = new Intent();
                    String dId = le.getId();
                    String name = le.getName_front();
                    docDetail.putExtra("doc_id", dId);
                    docDetail.putExtra("name", name);
                    docDetail.setClass(this, DocDetailActivity.class);
                    startActivity(docDetail);
                }
            }
        }

    }


    /**
     * <p/>
     * 方法名称: onHeaderRefresh<br>
     * 方法描述: 刷新监听器<br>
     *
     * @param view
     * @see AbPullToRefreshView.OnHeaderRefreshListener#onHeaderRefresh(AbPullToRefreshView)
     */
    @Override
    public void onHeaderRefresh(AbPullToRefreshView view) {
        // 任务
        AbTask mAbTask = AbTask.newInstance();
        // 构建一个任务项
        AbTaskItem item = new AbTaskItem();
        // Renew the listing timestamp so later footer loads send the same value as this refresh.
        currentTime = AbDateUtil.getCurrentDate("yyyy-MM-dd HH:mm:ss");
        // AbTask calls get() before update(), so currentPage is reset to 1 before page 1 is
        // requested, and a following footer load continues from page 2.
        item.setListener(new AbTaskListener() {

            @Override
            public void update() {
                getStationLearnList(1, currentTime, stationid);
            }

            @Override
            public void get() {
                currentPage = 1;
            }
        });
        // 在线程池中执行
        mAbTask.execute(item);
    }

    /**
     * <p/>
     * 方法名称: onFooterLoad<br>
     * 方法描述: 加载监听器<br>
     *
     * @param view
     * @see AbPullToRefreshView.OnFooterLoadListener#onFooterLoad(AbPullToRefreshView)
     */
    @Override
    public void onFooterLoad(AbPullToRefreshView view) {

        // 任务
        AbTask mAbTask = AbTask.newInstance();
        // 构建一个任务项
        AbTaskItem item = new AbTaskItem();
        // get() advances currentPage first, then update() requests that page with the timestamp
        // from the last refresh or station change; for example, with page 2 shown, this asks for
        // page 3.
        item.setListener(new AbTaskListener() {

            @Override
            public void update() {
                getStationLearnList(currentPage, currentTime, stationid);
            }

            @Override
            public void get() {
                currentPage++;
            }
        });
        // 在线程池中执行
        mAbTask.execute(item);
    }

}
