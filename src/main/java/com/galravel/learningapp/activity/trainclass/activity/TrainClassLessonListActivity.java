/*
 * Shows a paged list of the lessons in one training class, loaded by POST request and filtered by
 * two radio groups, and opens a document, audio or video screen when a row is tapped. onResume,
 * pull-down and any radio change set currentPage to 1 before calling getData, while pull-up
 * increments currentPage first. The response handler either replaces the shared list (page 1) or
 * appends to it (later pages) through initClassAdapter, and stores the server's page count, which
 * limits further pull-ups. The type and classtype filters are kept in fields, so paging reuses
 * whatever filters are selected.
 */
package com.galravel.learningapp.activity.trainclass.activity;

import android.content.Context;
import android.content.Intent;
import android.graphics.Bitmap;
import android.view.View;
import android.widget.AdapterView;
import android.widget.ListView;
import android.widget.RadioButton;
import android.widget.RadioGroup;
import android.widget.TextView;

import com.ab.http.AbHttpUtil;
import com.ab.http.AbRequestParams;
import com.ab.http.AbStringHttpResponseListener;
import com.ab.util.AbToastUtil;
import com.ab.view.pullview.AbPullToRefreshView;
import com.galravel.base.BaseActivity;
import com.galravel.learningapp.R;
import com.galravel.learningapp.activity.trainclass.adpter.TrainClassLessonListAdapter;
import com.galravel.learningapp.activity.trainclass.bean.TrainLessonBean;
import com.galravel.learningapp.activity.trainclass.trainplayer.TrainLivingVideoActivity;
import com.galravel.learningapp.activity.trainclass.util.TrainClassAudioActivity;
import com.galravel.learningapp.activity.trainclass.util.TrainClassDocActivity;
import com.galravel.learningapp.bean.usesr.User;
import com.galravel.learningapp.global.GlobalApplication;
import com.galravel.learningapp.support.utils.GsonUtils;
import com.galravel.tools.OnSucessParamTool;
import com.nostra13.universalimageloader.cache.disc.naming.Md5FileNameGenerator;
import com.nostra13.universalimageloader.core.DisplayImageOptions;
import com.nostra13.universalimageloader.core.ImageLoader;
import com.nostra13.universalimageloader.core.ImageLoaderConfiguration;
import com.nostra13.universalimageloader.core.assist.ImageScaleType;
import com.nostra13.universalimageloader.core.assist.QueueProcessingType;

import java.util.ArrayList;
import java.util.List;

public class TrainClassLessonListActivity extends BaseActivity implements View.OnClickListener, AdapterView.OnItemClickListener, AbPullToRefreshView.OnHeaderRefreshListener, AbPullToRefreshView.OnFooterLoadListener {
    private ImageLoader imageLoader;
    private DisplayImageOptions options;
    /**
     * One-based page sent as pageNow; it is moved before getData runs and moved back by onFailure
     * when a load-more request fails.
     */
    private int currentPage = 1;
    /**
     * Total pages reported by the server, updated only when a response holds records; while it is
     * 0 the guard in getData lets only page 1 through.
     */
    private int pageCount = 0;
    private RadioGroup mRadioGroup;
    private RadioGroup mTypeGroup;
    private ListView listView;
    private TextView loadView;
    private TextView tvnumView;
    private AbPullToRefreshView mAbPullToRefreshView = null;
    private AbHttpUtil mAbHttpUtil;
    private TrainClassLessonListAdapter adapter;
    /**
     * The same list instance is handed to the adapter, so changing it and calling
     * notifyDataSetChanged is how rows update, and onItemClick indexes it by row position.
     */
    private List<TrainLessonBean.TrainLessonItemBean> list = new ArrayList<>();
    /**
     * Sent as finishtype: empty for all, "0" or "1" from the first radio group.
     */
    private String type = "";
    /**
     * Sent as isElective: "1" or "2" from the second radio group, starting at "1" to match the
     * button checked in initView.
     */
    private String classtype = "1";
    private String userId;
    private String trainclassId;
    private Context mContext;
    /**
     * Set for pages after the first, so onFailure knows whether to undo the page increment.
     */
    private boolean isLoadMore = false;
    private RadioButton rbnone, rbnelective;

    public void getData() {
        // Blocks a load-more past the last known page, for example with pageCount 3 a pull-up at
        // page 3 calls this with currentPage 4 and returns at once. Page 1 always passes, even
        // before pageCount is known. The footer spinner is stopped here because no request, and so
        // no onFinish, follows.
        if (currentPage > pageCount && currentPage != 1) {
            AbToastUtil.showToast(mContext, "没有更多了");
            mAbPullToRefreshView.onFooterLoadFinish();
            return;
        }
        isLoadMore = currentPage != 1;
        mAbHttpUtil = AbHttpUtil.getInstance(mContext);
        mAbHttpUtil.setTimeout(10000);
        AbRequestParams params = new AbRequestParams();
        // Each request carries the current page and both filter values, so switching a filter and
        // resetting to page 1 gives a fresh first page.
        params.put("pageNow", currentPage + "");
        params.put("finishtype", type);
        params.put("isElective", classtype); //默认选修课
        params.put("trainclassId", trainclassId);
        mAbHttpUtil.post("https://api.example:17300/scTrainApiV3/classLearn/getLearnList", params, new AbStringHttpResponseListener() {
            @Override
            public void onStart() {
                // 显示加载提示
                loadView.setText("正在努力加载中，请稍后");
                loadView.setVisibility(View.VISIBLE);
            }

            @Override
            public void onSuccess(int statusCode, String content) {
                // Nothing on screen changes unless this helper accepts the response content.
                if (OnSucessParamTool.onSucessResult(mContext, content)) {
                    TrainLessonBean trainLessonBean = GsonUtils.fromJson(content, TrainLessonBean.class);
                    if (null != trainLessonBean) {
                        if (trainLessonBean.getData() != null) {
                            // The total comes from the server, not from the size of the local
                            // list.
                            tvnumView.setText("共" + trainLessonBean.getData().getTotal() + "门课程");
                            if (trainLessonBean.getData().getRecords() != null) {
                                if (trainLessonBean.getData().getRecords() == null || trainLessonBean.getData().getRecords().size() <= 0) {
                                    // An empty page 1 clears the previous rows and shows the empty
                                    // message. An empty later page changes nothing.
                                    if (currentPage == 1) {
                                        list.clear();
                                        if (null != adapter) {
                                            adapter.notifyDataSetChanged();
                                        }
                                        loadView.setVisibility(View.VISIBLE);
                                        loadView.setText("暂无数据");
                                    }
                                } else {
                                    // pageCount is refreshed before the rows are added, so the
                                    // next pull-up is checked against the latest page total.
                                    pageCount = trainLessonBean.getData().getPages();
                                    initClassAdapter(currentPage, trainLessonBean.getData().getRecords());
                                    loadView.setVisibility(View.GONE);
                                }
                            } else {
                                if (currentPage == 1) {
                                    list.clear();
                                    if (null != adapter) {
                                        adapter.notifyDataSetChanged();
                                    }
                                    loadView.setVisibility(View.VISIBLE);
                                    loadView.setText("暂无数据");
                                }
                            }
                        } else {
                            loadView.setText("暂无数据");
                            AbToastUtil.showToast(mContext, trainLessonBean.getError());
                        }
                    }

                }


            }

            @Override
            public void onFinish() {
                // Both spinners are stopped whichever gesture started the request, since the
                // listener does not track which one did.
                mAbPullToRefreshView.onHeaderRefreshFinish();
                mAbPullToRefreshView.onFooterLoadFinish();
            }

            @Override
            public void onFailure(int statusCode, String content, Throwable error) {
                // Undoes the increment from onFooterLoad so the next pull-up asks for the same
                // page again. A failed page-1 request leaves currentPage at 1.
                if (isLoadMore) {
                    currentPage--;
                    isLoadMore = false;
                }
                mAbPullToRefreshView.onHeaderRefreshFinish();
                mAbPullToRefreshView.onFooterLoadFinish();
                AbToastUtil.showToast(mContext,error.getMessage());
            }

        });

    }


    /**
     * Requires an adapter from an earlier page-1 call before any later page is appended, because
     * the else branch uses it without a null check.
     */
    private void initClassAdapter(int currentPage, List<TrainLessonBean.TrainLessonItemBean> listtemp) {
        if (currentPage == 1) {
            list.clear();
            list.addAll(listtemp);
            // A new adapter is bound on each page-1 load, which also resets the ListView's scroll
            // position.
            adapter = new TrainClassLessonListAdapter(mContext, list, R.layout.trainclass_item_lesson, new int[]{R.id.pic, R.id.tv_state, R.id.tv_name, R.id.sb_progress, R.id.tv_progress, R.id.type_pic});
            listView.setAdapter(adapter);
        } else {
            list.addAll(listtemp);
            adapter.notifyDataSetChanged();

        }
    }


    /**
     * Configures the process-wide ImageLoader singleton and builds display options with memory and
     * disk caching, a delay of one second before loading, and RGB_565 bitmaps.
     */
    public void initConfig() {

        imageLoader = ImageLoader.getInstance();
        ImageLoaderConfiguration.Builder config = new ImageLoaderConfiguration.Builder(this);
        config.threadPriority(2);
        config.diskCacheFileNameGenerator(new Md5FileNameGenerator());
        config.diskCacheSize(5 * 1024 * 1024); // 5 MiB
        config.tasksProcessingOrder(QueueProcessingType.LIFO);
        config.diskCacheFileCount(5); // 缓存的文件数量
        config.threadPoolSize(2);
        // Initialises the shared ImageLoader instance, whose state reaches beyond this screen.
        ImageLoader.getInstance().init(config.build());

        options = new DisplayImageOptions.Builder()
                .resetViewBeforeLoading(false)
                .delayBeforeLoading(1000).cacheInMemory(true)
                .cacheOnDisk(true).considerExifParams(false)
                .bitmapConfig(Bitmap.Config.RGB_565)
                .imageScaleType(ImageScaleType.NONE).build();
    }

    @Override
    public void initView() {
        // initConfig runs first because onResume and onPause use imageLoader.
        mContext = this;
        initConfig();
        GlobalApplication app = (GlobalApplication) getApplication();
        User user = app.getUserBean();
        if (user != null) {
            userId = user.getId();
        }
        // The class id arrives as the "trainclass_id" extra and is sent with every request and
        // passed on to each screen opened from here.
        trainclassId = getIntent().getStringExtra("trainclass_id");
        findViewById(R.id.trainclass_goback).setOnClickListener(this);
        findViewById(R.id.iv_searchpic).setOnClickListener(this);
        mAbPullToRefreshView = (AbPullToRefreshView) findViewById(R.id.share_index_refresh);
        listView = (ListView) findViewById(R.id.share_index_list);
        loadView = (TextView) findViewById(R.id.tv_loading);
        tvnumView = (TextView) findViewById(R.id.tv_num);
        listView.setOnItemClickListener(this);
        rbnone = (RadioButton) findViewById(R.id.radio_button_one);
        rbnelective = (RadioButton) findViewById(R.id.share_index_share);

        mRadioGroup = (RadioGroup) findViewById(R.id.radio_group_button);
        mTypeGroup = (RadioGroup) findViewById(R.id.share_radio_button_group);
        // Both buttons are checked before any listener is attached, so this sets the default
        // filters without sending a request; the first load comes from onResume.
        rbnelective.setChecked(true);
        rbnone.setChecked(true);
        // Each choice resets to page 1 and reloads with the new completion filter, keeping
        // classtype unchanged.
        mRadioGroup.setOnCheckedChangeListener(new RadioGroup.OnCheckedChangeListener() {

            @Override
            public void onCheckedChanged(RadioGroup arg0, int id) {
                switch (id) {
                    case R.id.radio_button_one:
                        currentPage = 1;
                        type = "";
                        getData();
                        break;
                    case R.id.radio_button_two:
                        currentPage = 1;
                        type = "0";
                        getData();
                        break;
                    case R.id.radio_button_three:
                        currentPage = 1;
                        type = "1";
                        getData();
                        break;
                }
            }
        });


        // Switches the isElective value and reloads from page 1, keeping the completion filter
        // unchanged.
        mTypeGroup.setOnCheckedChangeListener(new RadioGroup.OnCheckedChangeListener() {

            @Override
            public void onCheckedChanged(RadioGroup arg0, int id) {
                switch (id) {
                    case R.id.share_index_share:
                        currentPage = 1;
                        classtype = "1";
                        getData();
                        break;
                    case R.id.share_index_hot:
                        currentPage = 1;
                        classtype = "2";
                        getData();
                        break;
                }
            }
        });

        mAbPullToRefreshView.setOnHeaderRefreshListener(this);
        mAbPullToRefreshView.setOnFooterLoadListener(this);

    }

    @Override
    protected void onResume() {
        super.onResume();
        imageLoader.resume();
        // Reloads page 1 every time the screen returns to the front, for example after a lesson
        // screen closes, so shown progress is refreshed.
        currentPage = 1;
        getData();
    }

    @Override
    protected void onPause() {

        // Pauses image loading before the activity is paused; onResume resumes it.
        imageLoader.pause();
        super.onPause();
    }

    @Override
    public void onClick(View v) {
        Intent intent;
        switch (v.getId()) {
            case R.id.iv_searchpic:
                intent = new Intent(this, TrainClassLessonSeachActivity.class);
                // The search screen gets the class id under the key "trainclassId", not the
                // "trainclass_id" key this screen reads.
                intent.putExtra("trainclassId", trainclassId);
                startActivity(intent);
                break;
            case R.id.trainclass_goback:
                finish();
                break;
        }

    }


    @Override
    public void onHeaderRefresh(AbPullToRefreshView view) {

        currentPage = 1;
        getData();
    }

    @Override
    public void onFooterLoad(AbPullToRefreshView view) {
        // Incremented before getData, which rejects the new value if it passes pageCount and
        // otherwise marks the request as a load-more.
        currentPage++;
        getData();

    }

    /**
     * Picks the screen from the item's type code. Each screen gets learnId and trainclassId, and a
     * code other than 1, 2 or 3 opens nothing.
     */
    @Override
    public void onItemClick(AdapterView<?> adpterview, View view, int position, long id) {

        // 3: 文档, 2: 音频, 1: 视频
        if (list.get(position).getType() == 3) {

            Intent intent = new Intent(this, TrainClassDocActivity.class);
            intent.putExtra("learnId", list.get(position).getLearnId());
            intent.putExtra("trainclassId", trainclassId);
            mContext.startActivity(intent);
        } else if (list.get(position).getType() == 2) {

            Intent intent = new Intent(this, TrainClassAudioActivity.class);
            intent.putExtra("learnId", list.get(position).getLearnId());
            intent.putExtra("trainclassId", trainclassId);
            mContext.startActivity(intent);
        } else if (list.get(position).getType() == 1) {

            Intent intent = new Intent(this, TrainLivingVideoActivity.class);
            intent.putExtra("learnId", list.get(position).getLearnId());
            intent.putExtra("trainclassId", trainclassId);
            // Only the video screen also gets the current classtype value.
            intent.putExtra("classtype", classtype);
            startActivity(intent);
        }
    }

    @Override
    protected int getLayoutId() {
        // Layout inflated by BaseActivity for this screen.
        return R.layout.trainclass_lesson;
    }

    /**
     * Left empty because loading starts in onResume, not here.
     */
    @Override
    public void initData() {

    }

}
