/*
 * Searches the lessons of one training class by name and shows the matches in a paged list with
 * pull-to-refresh and load-more. Two grids of filter chips set the required/elective flag and the
 * finished state. Filter taps, the search button, pulls, footer loads and bus event 20024 all go
 * through searchData, which posts the query text, the filters and the page number. A successful
 * reply replaces the list on page 1 or appends to it, and the list's height is then recomputed
 * from its rows. The paging fields pageNow, pageCount and isLoadMore are shared by all these
 * paths, and tapping a lesson row opens a document, audio or video screen chosen by its type code.
 */
package com.galravel.learningapp.activity.trainclass.activity;

import android.content.Context;
import android.content.Intent;
import android.text.Editable;
import android.text.TextWatcher;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AdapterView;
import android.widget.EditText;
import android.widget.GridView;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ListAdapter;
import android.widget.ListView;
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
import com.galravel.learningapp.adapter.ClassifyAdapter;
import com.galravel.learningapp.bean.usesr.User;
import com.galravel.learningapp.global.GlobalApplication;
import com.galravel.learningapp.support.utils.GsonUtils;
import com.galravel.learningapp.support.utils.StringUtils;
import com.galravel.tools.OnSucessParamTool;
import com.galravel.tools.rxbus.Entity;
import com.galravel.tools.rxbus.RxBus;
import com.galravel.tools.rxbus.Subscribe;

import java.util.ArrayList;
import java.util.List;

/**
 * One listener object serves the buttons, the text watcher, all three item-click sources and both
 * refresh directions, so each callback must tell its source apart itself.
 */
public class TrainClassLessonSeachActivity extends BaseActivity implements View.OnClickListener, TextWatcher, AdapterView.OnItemClickListener, AbPullToRefreshView.OnFooterLoadListener, AbPullToRefreshView.OnHeaderRefreshListener {
    private Context mContext;
    private EditText etname;
    private AbHttpUtil mAbHttpUtil;
    private TextView cancel, loadView;
    private GridView classifyGridView, rankGridView;
    private ClassifyAdapter classAdapter, rannkAdapter;
    private List<String> rankList = new ArrayList<>();
    private List<String> classifyList = new ArrayList<>();
    /**
     * The value is sent as the finishtype parameter; "" stands for all lessons.
     */
    private String type;// 学习状态：空为全部，0未学完，1已学完
    private String trainclassId;
    /**
     * pageNow is 1-based. pageCount holds the server's page total from the last non-empty reply
     * and stays 0 until then.
     */
    private int pageNow = 1, pageCount = 0;
    private ListView listView;
    private AbPullToRefreshView mAbPullToRefreshView = null;
    private String userId, name;
    private List<TrainLessonBean.TrainLessonItemBean> list = new ArrayList<>();
    private TrainClassLessonListAdapter adapter;
    private ImageView sure;
    private LinearLayout linearLayout;
    /**
     * "1" means required and "2" means elective; the value is sent as isElective.
     */
    private String classtype = "1";
    /**
     * These hold the index of the chip currently highlighted in each grid. Both start at 0, so the
     * first chip counts as selected until another is tapped.
     */
    private int resourceTypePosition = 0, typePosition = 0;

    @Override
    protected int getLayoutId() {
        return R.layout.trainclass_searchlesson_index;
    }

    @Override
    protected void onDestroy() {
        // This pairs with the register call in initView, so the bus stops delivering events to the
        // finished screen.
        RxBus.get().unRegister(this);
        super.onDestroy();
    }

    @Override
    public void initView() {
        // Registering lets rxBusEvent receive events sent with code 20024.
        RxBus.get().register(this);
        mContext = this;
        // userId stays null when the application holds no user.
        User user = ((GlobalApplication) getApplication()).getUserBean();
        if (user != null) {
            userId = user.getId();
        }
        linearLayout = (LinearLayout) findViewById(R.id.ll_choose);
        type = "";
        classtype = "1";
        // The class id comes from the launching intent; it goes into every search and into each
        // lesson screen that is opened.
        trainclassId = getIntent().getStringExtra("trainclassId");
        cancel = (TextView) findViewById(R.id.search_cancel);
        rankGridView = (GridView) findViewById(R.id.video_classify_rank);
        // onItemClick matches these labels literally to pick classtype, so any text change must be
        // made in both places.
        rankList.add("必修课");
        rankList.add("选修课");
        rannkAdapter = new ClassifyAdapter(this, R.layout.classify_select, rankList);
        rankGridView.setAdapter(rannkAdapter);
        rankGridView.setOnItemClickListener(this);
        classifyGridView = (GridView) findViewById(R.id.search_resource_type);
        // In onItemClick the three labels map to type "", "0" and "1" in this order.
        classifyList.add("全部");
        classifyList.add("未学完");
        classifyList.add("已学完");
        classAdapter = new ClassifyAdapter(this, R.layout.classify_select, classifyList);
        classifyGridView.setAdapter(classAdapter);
        classifyGridView.setOnItemClickListener(this);
        cancel.setOnClickListener(this);
        sure = (ImageView) findViewById(R.id.search_img_btn);
        etname = (EditText) findViewById(R.id.search_index_edit);
        loadView = (TextView) findViewById(R.id.trainclass_list_loading);
        listView = (ListView) findViewById(R.id.trainclass_index_list);
        listView.setOnItemClickListener(this);
        mAbPullToRefreshView = (AbPullToRefreshView) findViewById(R.id.search_refresh);
        mAbPullToRefreshView.setOnFooterLoadListener(this);
        mAbPullToRefreshView.setOnHeaderRefreshListener(this);
        sure.setOnClickListener(this);
        // This is the same view as etname; the watcher only switches between the cancel and search
        // buttons.
        EditText textView = (EditText) findViewById(R.id.search_index_edit);
        textView.setHint("搜索");
        textView.addTextChangedListener(this);
    }

    /**
     * 收到刷新事件时重新搜索
     */
    @Subscribe(code = 20024)
    public void rxBusEvent(Entity entity) {
        // An event with code 20024 reruns the search with the current text and filters.
        // pageNow is reset to 1 so the list is rebuilt from the first page.
        if (entity != null) {
            pageNow = 1;
            searchData();
        }
    }

    @Override
    public void initData() {

    }

    @Override
    public void beforeTextChanged(CharSequence s, int start, int count, int after) {

    }

    @Override
    public void onTextChanged(CharSequence s, int start, int before, int count) {

    }

    @Override
    public void afterTextChanged(Editable s) {
        // When the text is not empty, only the search icon is shown, so the user can either leave
        // the screen or search, never both at once.
        if (StringUtils.isEmpty(s)) {// 输入为空时显示取消按钮
            cancel.setVisibility(View.VISIBLE);
            sure.setVisibility(View.GONE);
        } else {
            cancel.setVisibility(View.GONE);
            sure.setVisibility(View.VISIBLE);
        }
    }

    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.search_cancel:
                finish();
                break;
            case R.id.search_img_btn:
                // A button search always starts from page 1 and also shows the filter row.
                pageNow = 1;
                linearLayout.setVisibility(View.VISIBLE);
                searchData();
                break;
        }
    }

    @Override
    public void onItemClick(final AdapterView<?> parent, final View view, final int position, final long id) {
        // Both grids and the lesson list share this handler; the parent reference tells which one
        // was tapped.
        if (parent == classifyGridView) {
            // The old chip is looked up before resourceTypePosition is overwritten, so
            // changeSelector can clear its highlight. For example, with chip 0 selected, tapping
            // chip 2 clears chip 0, highlights chip 2, stores 2 and sets type to "1".
            TextView textView = (TextView) parent.getChildAt(resourceTypePosition).findViewById(R.id.video_classify_name);
            resourceTypePosition = position;
            changeSelector(textView, parent, position);
            TextView textView2 = (TextView) parent.getChildAt(position).findViewById(R.id.video_classify_name);
            if (textView2.getText().toString().equals("全部")) {
                type = "";
            } else if (textView2.getText().toString().equals("未学完")) {
                type = "0";
            } else if (textView2.getText().toString().equals("已学完")) {
                type = "1";
            }
            pageNow = 1;
            searchData();

        } else if (parent == rankGridView) {
            // This follows the same pattern for the rank grid; tapping "选修课" makes classtype "2",
            // and the search restarts at page 1.
            TextView textView = (TextView) parent.getChildAt(typePosition).findViewById(R.id.video_classify_name);
            typePosition = position;
            changeSelector(textView, parent, position);
            TextView textView2 = (TextView) parent.getChildAt(position).findViewById(R.id.video_classify_name);
            if (textView2.getText().toString().equals("必修课")) {
                classtype = "1";
            } else if (textView2.getText().toString().equals("选修课")) {
                classtype = "2";
            }
            pageNow = 1;
            searchData();
        } else {
            //1视频、2音频、3文档
            if (list.get(position).getType() == 3) {//文档
                // Each lesson screen receives the row's learnId and the class id; a type code
                // other than 1, 2 or 3 opens nothing.
                Intent intent = new Intent(this, TrainClassDocActivity.class);
                intent.putExtra("learnId", list.get(position).getLearnId());
                intent.putExtra("trainclassId", trainclassId);
                mContext.startActivity(intent);
            } else if (list.get(position).getType() == 2) {//音频
                Intent intent = new Intent(this, TrainClassAudioActivity.class);
                intent.putExtra("learnId", list.get(position).getLearnId());
                intent.putExtra("trainclassId", trainclassId);
                mContext.startActivity(intent);
            } else if (list.get(position).getType() == 1) {
                Intent intent = new Intent(this, TrainLivingVideoActivity.class);
                intent.putExtra("learnId", list.get(position).getLearnId());
                intent.putExtra("trainclassId", trainclassId);
                startActivity(intent);
            }
        }
    }

    /**
     * The old chip gets no background and black text, and the new one gets the selected background
     * and white text. Tapping the chip that is already selected clears it and then highlights it
     * again, so it stays selected.
     */
    private void changeSelector(TextView textView, AdapterView<?> parent, int position) {
        textView.setBackgroundResource(0);
        textView.setTextColor(this.getResources().getColor(R.color.black));
        textView = (TextView) parent.getChildAt(position).findViewById(R.id.video_classify_name);
        textView.setBackgroundResource(R.drawable.top_rb_background);
        textView.setTextColor(this.getResources().getColor(R.color.white));
    }

    /**
     * 上拉加载更多
     */
    @Override
    public void onFooterLoad(AbPullToRefreshView view) {
        // The flag records that pageNow was advanced, so a blocked or failed request can step it
        // back.
        isLoadMore = true;
        pageNow++;
        searchData();
    }

    /**
     * 下拉刷新
     */
    @Override
    public void onHeaderRefresh(AbPullToRefreshView view) {
        // A pull from the top always reloads the first page, and the reply then replaces the list.
        pageNow = 1;
        searchData();
    }

    /**
     * This is set only by onFooterLoad and cleared once the request is rolled back, rejected or
     * answered.
     */
    private boolean isLoadMore = false;

    /**
     * 搜索参数设置
     */
    public void searchData() {
        // The query is read fresh from the box on every call, so bus events and filter taps use
        // whatever text is there now.
        name = etname.getText().toString();
        // With an empty query, every search is blocked, including filter taps, pulls and bus
        // events, and a toast is shown.
        if (name.equals("")) {
            AbToastUtil.showToast(this, "请输入您要搜索的课程");
            // This undoes the footer's increment: for example, pageNow 3 after a pull goes back to
            // 2. Both finish calls then stop whichever indicator is spinning.
            if (isLoadMore) {
                pageNow--;
                isLoadMore = false;
            }
            mAbPullToRefreshView.onHeaderRefreshFinish();
            mAbPullToRefreshView.onFooterLoadFinish();
            return;
        }
        // If pageCount is 3 and a footer pull makes pageNow 4, the search stops here with a toast.
        // Page 1 always passes, so a new search runs even while pageCount is still 0.
        if (pageNow > pageCount && pageNow != 1) {
            AbToastUtil.showToast(mContext, "没有更多了");
            isLoadMore = false;
            // 一定要调用此方法，否则页脚一直显示“正在加载中...”
            mAbPullToRefreshView.onFooterLoadFinish();
            return;
        }

        mAbHttpUtil = AbHttpUtil.getInstance(mContext);
        AbRequestParams params = new AbRequestParams();
        // All parameters are sent as strings, with the page number turned into text.
        params.put("pageNow", pageNow + "");
        params.put("finishtype", type);
        params.put("isElective", classtype);
        params.put("trainclassId", trainclassId);
        params.put("name", name);
        // onStart shows the loading text, onSuccess fills or clears the list, onFinish stops the
        // indicator that matches the page, and onFailure restores the paging state.
        mAbHttpUtil.post("https://app.learning.example:17300/scTrainApiV3/classLearn/getLearnList", params, new AbStringHttpResponseListener() {

            @Override
            public void onStart() {
                loadView.setText("正在努力加载中，请稍后");
                loadView.setVisibility(View.VISIBLE);
            }

            @Override
            public void onSuccess(int statusCode, String content) {
                // The flag is cleared before parsing, so a later footer pull starts a fresh
                // rollback cycle.
                isLoadMore = false;
                // Only replies that OnSucessParamTool accepts are parsed; any other reply leaves
                // the list as it is.
                if (OnSucessParamTool.onSucessResult(mContext, content)) {
                    TrainLessonBean search = GsonUtils.fromJson(content, TrainLessonBean.class);
                    if (search != null) {
                        if (search.getData() != null) {
                            if (search.getData().getRecords() != null) {
                                if (search.getData().getRecords() != null && search.getData().getRecords().size() > 0) {
                                    // The page total is refreshed from each non-empty page and is
                                    // then used by the no-more-pages check in searchData.
                                    pageCount = search.getData().getPages();
                                    initClassAdapter(pageNow, search.getData().getRecords());
                                    loadView.setVisibility(View.GONE);
                                } else {
                                    // An empty later page leaves the rows already loaded in place;
                                    // only an empty first page clears the list and shows the
                                    // no-data text.
                                    if (pageNow == 1) {
                                        list.clear();
                                        if (adapter != null) {
                                            adapter.notifyDataSetChanged();
                                        }
                                        loadView.setVisibility(View.VISIBLE);
                                        loadView.setText("暂无数据");
                                    }

                                }
                            } else {
                                if (pageNow == 1) {
                                    list.clear();
                                    if (adapter != null) {
                                        adapter.notifyDataSetChanged();
                                    }
                                    loadView.setVisibility(View.VISIBLE);
                                    loadView.setText("暂无数据");
                                }
                            }

                        } else {
                            // When the reply has no data block, the server's error text is shown
                            // as a toast and the loading label turns into the no-data text.
                            loadView.setText("暂无数据");
                            AbToastUtil.showToast(mContext, search.getError());
                        }
                    }
                }
            }

            // 完成后调用，失败，成功
            @Override
            public void onFinish() {
                // pageNow picks which indicator to stop: the header for page 1 and the footer for
                // any later page.
                if (pageNow == 1) {
                    // 下拉刷新完成
                    mAbPullToRefreshView.onHeaderRefreshFinish();
                } else {
                    // 上拉加载更多完成
                    mAbPullToRefreshView.onFooterLoadFinish();
                }
            }

            @Override
            public void onFailure(int statusCode, String content,
                                  Throwable error) {
                // 请求失败
                if (isLoadMore) {
                    // This is the same rollback as for an empty query: a failed load-more request
                    // returns to the last page that loaded.
                    pageNow--;
                    isLoadMore = false;
                }
                mAbPullToRefreshView.onHeaderRefreshFinish();
                mAbPullToRefreshView.onFooterLoadFinish();
                AbToastUtil.showToast(mContext, error.getMessage());
            }
        });

    }

    /**
     * Page 1 builds a new adapter over the shared list, while later pages append and notify.
     * Appending therefore needs an adapter created by an earlier first page. The parameter hides
     * the field but is always passed the field's value.
     */
    private void initClassAdapter(int pageNow, List<TrainLessonBean.TrainLessonItemBean> hotAnchors) {
        if (pageNow == 1) {
            list.clear();
            list.addAll(hotAnchors);
            adapter = new TrainClassLessonListAdapter(mContext, list, R.layout.trainclass_item_lesson,
                    new int[]{R.id.pic, R.id.tv_state, R.id.tv_name, R.id.sb_progress, R.id.tv_progress, R.id.type_pic});
            listView.setAdapter(adapter);
        } else {
            list.addAll(hotAnchors);
            adapter.notifyDataSetChanged();
        }
        //计算组成员高度
        setListViewHeightBasedOnChildren(listView);
    }

    /**
     * Each row is measured with unspecified sizes, the heights are summed, and the dividers
     * between rows are added. The total becomes the list's fixed height, so every row is laid out
     * at once. For example, three rows of 120px with a 2px divider give 360 + 2×2 = 364.
     */
    public void setListViewHeightBasedOnChildren(ListView listView) {
        // 获取ListView对应的Adapter
        ListAdapter listAdapter = listView.getAdapter();
        if (listAdapter == null) {
            return;
        }
        int totalHeight = 0;
        for (int i = 0, len = listAdapter.getCount(); i < len; i++) { // listAdapter.getCount()返回数据项的数目
            // A null convertView makes the adapter build a new row view for each item, so the cost
            // grows with the number of rows loaded.
            View listItem = listAdapter.getView(i, null, listView);
            listItem.measure(0, 0); // 计算子项View 的宽高
            totalHeight += listItem.getMeasuredHeight(); // 统计所有子项的总高度
        }

        ViewGroup.LayoutParams params = listView.getLayoutParams();
        //listView.getDividerHeight()获取子项间分隔符占用的高度
        params.height = totalHeight + (listView.getDividerHeight() * (listAdapter.getCount() - 1));
        // params.height最后得到整个ListView完整显示需要的高度
        listView.setLayoutParams(params);
    }

}
