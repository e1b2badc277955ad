/*
 * Shows a paged, filterable list of teachers for the schedule id passed in the starting intent,
 * fetched by POST with the page number, schedule id, name and category. initView reads the intent
 * extras and binds views, and then initData requests the current page. Pull-to-refresh, search and
 * a category choice reset pageNow to 1, while a footer load advances it. Each successful response
 * replaces or extends the shared list, records the total page count and rebuilds the category
 * choices. The header shows the current teacher's name and phone, tapping the name opens that
 * teacher's details, and a bus event with code 20009 closes the screen.
 */
package com.galravel.learningapp.activity.trainclass.manger;

import android.content.Context;
import android.content.Intent;
import android.content.res.Configuration;
import android.os.Bundle;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.view.inputmethod.InputMethodManager;
import android.widget.EditText;
import android.widget.ListAdapter;
import android.widget.ListView;
import android.widget.TextView;

import androidx.fragment.app.FragmentActivity;

import com.ab.fragment.AbSampleDialogFragment;
import com.ab.http.AbHttpUtil;
import com.ab.http.AbRequestParams;
import com.ab.http.AbStringHttpResponseListener;
import com.ab.util.AbDialogUtil;
import com.ab.util.AbToastUtil;
import com.ab.view.pullview.AbPullToRefreshView;
import com.contrarywind.view.WheelView;
import com.galravel.learningapp.R;
import com.galravel.learningapp.activity.trainclass.adpter.StringTypeAdapter;
import com.galravel.learningapp.activity.trainclass.adpter.TrainTeacherAdapter;
import com.galravel.learningapp.activity.trainclass.bean.Spinitem;
import com.galravel.learningapp.activity.trainclass.bean.TeacherItem;
import com.galravel.learningapp.activity.trainclass.bean.TrainClassTeacher;
import com.galravel.learningapp.support.utils.GsonUtils;
import com.galravel.tools.OnSucessParamTool;
import com.galravel.tools.rxbus.Entity;
import com.galravel.tools.rxbus.RxBus;
import com.galravel.tools.rxbus.Subscribe;

import java.util.ArrayList;
import java.util.List;

/**
 * 班级教职工
 *
 */

public class TrainClassMangerTeacherActivity extends FragmentActivity implements View.OnClickListener, AbPullToRefreshView.OnHeaderRefreshListener, AbPullToRefreshView.OnFooterLoadListener {

    /**
     * Set to this activity in initView; initData and the listeners use it for toasts and the HTTP
     * helper.
     */
    private Context mContext;


    /**
     * 1-based page to request next; reset to 1 by refresh, search or a category change, and
     * incremented by a footer load.
     */
    private int pageNow;
    /**
     * Total pages from the last non-empty response; it starts at 0, so the first page-1 request is
     * never blocked by the end check in initData.
     */
    private int pageCount;


    private TrainTeacherAdapter adapter;
    private ListView listView;

    private TextView selectUserType;


    private TextView tvname;
    private TextView tvphone;


    private AbPullToRefreshView mAbPullToRefreshView = null;

    private AbHttpUtil mAbHttpUtil;

    /**
     * Rows shown in the list; it is given to the adapter once, when the adapter is created, and
     * later pages are added to this same list followed by notifyDataSetChanged.
     */
    List<TeacherItem> list = new ArrayList<>();
    /**
     * Category choices for the picker: a leading all-categories entry with an empty value,
     * followed by the categories from the latest response.
     */
    List<Spinitem> typelist = new ArrayList<>();
    /**
     * Stays null until a response carries at least one category; the type picker ignores taps
     * while it is null.
     */
    private StringTypeAdapter typeAdapter;
    private AbSampleDialogFragment pickDialog;


    /**
     * Wheel index last confirmed in the type picker; 0 is the all-categories entry, and the picker
     * reopens at this index.
     */
    private int currurtitem;
    /**
     * name and category are the filters sent with every request and start as empty strings;
     * schduleId, teachername, teacherphone and teacherid come from the starting intent.
     */
    String name, category, teacherphone, teachername, schduleId, teacherid;
    private TextView loadingview;
    EditText nameSearch;


    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        setContentView(R.layout.trainclass_teacher_choose);


        // initView must run first, because initData reads mContext, the schedule id, the filters
        // and the refresh view that initView sets.
        initView();
        initData();

    }

    @Override
    protected void attachBaseContext(Context newBase) {
        super.attachBaseContext(newBase);
        // Runs here because applyOverrideConfiguration has to be called before the activity's
        // resources are first used.
        overrideFontScale(newBase);
    }

    private void overrideFontScale(Context context) {
        if (context == null) {
            return;
        }
        // Works on a copy so the base context's configuration is left unchanged; with fontScale
        // fixed at 1.0 the system font size setting does not enlarge this screen's text.
        Configuration configuration = new Configuration(context.getResources().getConfiguration());
        configuration.fontScale = 1.0f;
        applyOverrideConfiguration(configuration);
    }

    /**
     * Any non-null entity posted with code 20009 closes this screen; the subscription lasts from
     * initView until onDestroy.
     */
    @Subscribe(code = 20009)
    public void rxBusEventS(Entity e) {
        if (e != null) {
            finish();
        }
    }

    @Override
    public boolean dispatchTouchEvent(MotionEvent ev) {
        // Only a finger-down decides whether to hide the keyboard; the event is then dispatched as
        // usual, so the tap still reaches its target.
        if (ev.getAction() == MotionEvent.ACTION_DOWN) {
            View v = getCurrentFocus();
            if (isShouldHideInput(v, ev)) {
                InputMethodManager imm = (InputMethodManager) getSystemService(Context.INPUT_METHOD_SERVICE);
                // The keyboard is hidden and focus dropped only when the input method service is
                // available.
                if (imm != null) {
                    imm.hideSoftInputFromWindow(v.getWindowToken(), 0);
                    v.clearFocus();
                }

            }
            return super.dispatchTouchEvent(ev);

        }
        // 必不可少，否则所有的组件都不会有TouchEvent了
        if (getWindow().superDispatchTouchEvent(ev)) {
            return true;
        }
        return onTouchEvent(ev);
    }

    /**
     * Returns true only when the focused view is an EditText and the touch falls outside its
     * bounds in window coordinates; a null or non-EditText view returns false.
     */
    public boolean isShouldHideInput(View v, MotionEvent event) {
        if (v != null && (v instanceof EditText)) {
            int[] leftTop = {0, 0};
            //获取输入框当前的location位置
            v.getLocationInWindow(leftTop);
            int left = leftTop[0];
            int top = leftTop[1];
            // Example: an EditText at window position (20, 100) sized 200 by 48 spans x 20 to 220
            // and y 100 to 148; a touch at (50, 120) is inside and returns false, and one at (50,
            // 200) returns true. The comparisons are strict, so a touch exactly on an edge counts
            // as outside.
            int bottom = top + v.getHeight();
            int right = left + v.getWidth();
            if (event.getX() > left && event.getX() < right
                    && event.getY() > top && event.getY() < bottom) {
                // 点击的是输入框区域，保留点击EditText的事件
                return false;
            } else {
                return true;
            }
        }
        return false;
    }

    /**
     * get init data
     */
    public void initData() {

        // Blocks requests past the last page, with page 1 exempt because pageCount is 0 before the
        // first response. Example: with pageCount 3, a footer load that raises pageNow to 4 shows
        // the no-more toast and closes the footer without a request, and pageNow stays at 4 until
        // a reset.
        if (pageNow > pageCount && pageNow != 1) {
            AbToastUtil.showToast(mContext, "没有更多了");
            mAbPullToRefreshView.onFooterLoadFinish();
            return;
        } else {
            mAbHttpUtil = AbHttpUtil.getInstance(mContext);
            mAbHttpUtil.setTimeout(10000);
            AbRequestParams params = new AbRequestParams();
            params.put("pageNow", "" + pageNow);
            params.put("schduleId", schduleId);
            params.put("name",name);
            params.put("category", category);
            // Captures the page this request is for, so a late response or failure can be matched
            // against pageNow.
            final int requestPage = pageNow;
            mAbHttpUtil.post("https://api.example:17300/scTrainApiV3/teacher/queryNoSelectTeacherList", params,
                    new AbStringHttpResponseListener() {

                        // 获取数据成功会调用这里
                        @Override
                        public void onSuccess(int statusCode, final String content) {
                            // Drops a response that is no longer current. Example: page 3 is in
                            // flight when the user pulls to refresh and pageNow becomes 1; the
                            // page-3 response arrives, 3 differs from 1, and it is ignored instead
                            // of being appended after the new first page.
                            if (requestPage != pageNow) {
                                return;
                            }
                            // OnSucessParamTool decides whether the body is processed at all; when
                            // it returns false nothing below runs.
                            if (OnSucessParamTool.onSucessResult(mContext, content)) {

                                TrainClassTeacher trainClassTeacher = GsonUtils.fromJson(content, TrainClassTeacher.class);
                                if (trainClassTeacher != null) {
                                    if (trainClassTeacher.isSuccess()) {
                                        if (trainClassTeacher.getData() != null) {
                                            if (trainClassTeacher.getData().getTeacherList() != null) {
                                                if (trainClassTeacher.getData().getTeacherList().getRecords() != null && trainClassTeacher.getData().getTeacherList().getRecords().size() > 0) {
                                                    // pageCount changes only on non-empty pages;
                                                    // initAdapter replaces the rows on page 1 and
                                                    // appends on later pages.
                                                    pageCount = trainClassTeacher.getData().getTeacherList().getPages();// 总页数
                                                    initAdapter(trainClassTeacher.getData().getTeacherList().getRecords());
                                                    loadingview.setVisibility(View.GONE);
                                                } else {
                                                    // An empty first page clears the old rows and shows
                                                    // the no-data text; an empty later page leaves the
                                                    // rows already shown.
                                                    if (pageNow==1) {
                                                        list.clear();
                                                        if (adapter != null) {
                                                            adapter.notifyDataSetChanged();
                                                        }
                                                        loadingview.setVisibility(View.VISIBLE);
                                                        loadingview.setText("暂无数据");
                                                    }

                                                }
                                            } else {
                                                loadingview.setVisibility(View.VISIBLE);
                                                loadingview.setText("暂无数据");
                                            }
                                            // Category choices are rebuilt from any successful
                                            // response that carries them, with or without
                                            // teachers; a new adapter replaces the old one, so the
                                            // picker shows the latest categories the next time it
                                            // opens.
                                            if (trainClassTeacher.getData().getCategoryList() != null && trainClassTeacher.getData().getCategoryList().size() > 0) {
                                                typelist.clear();
                                                Spinitem item = new Spinitem();
                                                item.setName("全部");
                                                // An empty value means no category filter; choosing
                                                // index 0 in the picker sends category as an empty
                                                // string.
                                                item.setValue("");
                                                typelist.add(item);
                                                typelist.addAll(trainClassTeacher.getData().getCategoryList());
                                                typeAdapter = new StringTypeAdapter(typelist);
                                            }

                                        } else {
                                            loadingview.setVisibility(View.VISIBLE);
                                            loadingview.setText("暂无数据");
                                            AbToastUtil.showToast(mContext, trainClassTeacher.getError());
                                        }
                                    } else {
                                        AbToastUtil.showToast(mContext, trainClassTeacher.getError());
                                    }
                                }

                            }
                        }

                        // 开始执行前
                        @Override
                        public void onStart() {
                            // Shown before each request and hidden again only when a non-empty
                            // page arrives.
                            loadingview.setVisibility(View.VISIBLE);
                        }

                        // 完成后调用，失败，成功
                        @Override
                        public void onFinish() {
                            // Both the header and footer indicators are stopped, whichever one
                            // started the request.
                            mAbPullToRefreshView.onFooterLoadFinish();
                            mAbPullToRefreshView.onHeaderRefreshFinish();

                        }

                        @Override
                        public void onFailure(int statusCode, String content,
                                              Throwable error) {
                            mAbPullToRefreshView.onHeaderRefreshFinish();
                            mAbPullToRefreshView.onFooterLoadFinish();
                            // Rolls back a failed footer load so the next footer load asks for the
                            // same page again; page 1 and requests overtaken by a reset are left
                            // alone. Example: a request for page 2 fails, pageNow returns to 1,
                            // and the next footer load requests 2 again.
                            if (requestPage > 1 && requestPage == pageNow) {
                                pageNow--;
                            }
                            AbToastUtil.showToast(mContext, error.getMessage());
                        }
                    });
        }

    }

    /**
     * The adapter is built once around list and only notified after that; the list height is then
     * recomputed so every row is laid out.
     */
    private void initAdapter(List<TeacherItem> records) {
        if (pageNow == 1) {
            list.clear();
        }
        list.addAll(records);
        if (adapter == null) {
            adapter = new TrainTeacherAdapter(
                    this, R.layout.trainclass_teacher_item, new int[]{
                    R.id.tv_name, R.id.tv_post,R.id.tv_infoname, R.id.statusView}, list);
            listView.setAdapter(adapter);
        } else {
            adapter.notifyDataSetChanged();
        }
        setListViewHeightBasedOnChildren(listView);
    }

    /**
     * init views and add events
     */
    public void initView() {
        // Initial state: first page, no name or category filter, and the picker at the
        // all-categories entry.
        mContext = this;
        pageNow = 1;
        category = "";
        currurtitem = 0;
        name = "";
        // A missing extra leaves its field null; a null teacherphone shows the no-phone text
        // below.
        schduleId = getIntent().getStringExtra("schduleId");
        teacherphone = getIntent().getStringExtra("teacherphone");
        teachername = getIntent().getStringExtra("teachername");
        teacherid = getIntent().getStringExtra("teacherid");
        // Registers for bus events such as code 20009; onDestroy unregisters.
        RxBus.get().register(this);
        mAbPullToRefreshView = (AbPullToRefreshView) findViewById(R.id.refreshView);

        tvname = (TextView) findViewById(R.id.tv_name);
        tvphone = (TextView) findViewById(R.id.tv_phone);
        nameSearch = (EditText) findViewById(R.id.nameSearch);

        loadingview = (TextView) findViewById(R.id.train_timetable_loading);
        tvname.setText(teachername);

        if (teacherphone != null) {
            tvphone.setText("(" + teacherphone + ")");
        } else {
            tvphone.setText("（暂无）");
        }
        // Tapping the teacher's name opens the detail screen for teacherid.
        tvname.setOnClickListener(this);

        listView = (ListView) findViewById(R.id.trainclass_index_list);

        selectUserType = (TextView) findViewById(R.id.selectUserType);


        findViewById(R.id.goback).setOnClickListener(this);
        findViewById(R.id.searchView).setOnClickListener(this);


        findViewById(R.id.selectUserType).setOnClickListener(this);

        mAbPullToRefreshView.setOnHeaderRefreshListener(this);
        mAbPullToRefreshView.setOnFooterLoadListener(this);
    }

    @Override
    public void onClick(View v) {


        switch (v.getId()) {
            case R.id.goback:
                finish();
                break;
            case R.id.searchView:
                // A search restarts at page 1 with the typed name as the filter and keeps the
                // current category.
                pageNow = 1;
                name = nameSearch.getText().toString();
                initData();
                break;
            case R.id.selectUserType:
                // There is nothing to pick before the categories have loaded, so the tap is
                // ignored.
                if (typeAdapter == null) {
                    break;
                }
                View picContent = LayoutInflater.from(this).inflate(R.layout.qnyc_zxrc_choose, null);
                final WheelView mWheelView = (WheelView) picContent.findViewById(R.id.wheelView1);

                mWheelView.setCyclic(false);
                // Opens at the last confirmed index.
                mWheelView.setCurrentItem(currurtitem);

                mWheelView.setAdapter(typeAdapter);

                TextView okBtn = (TextView) picContent.findViewById(R.id.okBtn);
                TextView cancelBtn = (TextView) picContent.findViewById(R.id.cancelBtn);
                okBtn.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View arg0) {
                        // Closes the picker first, then applies the chosen category.
                        pickDialog.onDismiss(null);
                        int currIndex = mWheelView.getCurrentItem();
                        String type = (String) mWheelView.getAdapter().getItem(currIndex);
                        currurtitem = currIndex;
                        // Index 0 is the all-categories entry, so the label goes back to its
                        // default prompt; any other index shows the chosen text.
                        if (currIndex == 0) {
                            selectUserType.setText("选择类型");
                        } else {
                            selectUserType.setText(type);
                        }

                        pageNow = 1;

                        // The value is read from typelist at the index the wheel shows, so
                        // typeAdapter and typelist must stay in the same order; the name filter is
                        // kept and the list restarts at page 1.
                        category = typelist.get(currIndex).getValue();
                        initData();
                    }
                });
                cancelBtn.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View arg0) {
                        pickDialog.onDismiss(null);
                    }
                });

                // showDialog returns the dialog fragment that both buttons later dismiss.
                pickDialog = AbDialogUtil.showDialog(picContent, Gravity.BOTTOM);


                break;
            case R.id.tv_name:
                Intent intent = new Intent(TrainClassMangerTeacherActivity.this, TrainClassTeacherInfoActivity.class);
                intent.putExtra("teacherId", teacherid);
                intent.putExtra("type", 1);
                startActivity(intent);
                break;

        }

    }

    /**
     * 动态设置listView的高度
     *
     * @param listView
     */
    public void setListViewHeightBasedOnChildren(ListView listView) {
        // 获取listview的适配器
        ListAdapter listAdapter = listView.getAdapter();
        if (listAdapter == null) {
            return;
        }
        // Each row is measured with unspecified width and height, 10 px is added per row, and one
        // divider height is added between each pair of rows. Example: three rows of 60 px with a 2
        // px divider give 3 × 70 + 2 × 2 = 214 px. It is called only after non-empty records are
        // added, so the count is at least 1.
        int totalHeight = 0;
        // 获取listview的条目数，统计每条的高度。
        for (int i = 0, len = listAdapter.getCount(); i < len; i++) {

            View listItem = listAdapter.getView(i, null, listView);

            listItem.measure(0, 0); // 计算子项View 的宽高

            totalHeight += listItem.getMeasuredHeight() + 10; // 统计所有子项的总高度
        }

        ViewGroup.LayoutParams params = listView.getLayoutParams();
        params.height = totalHeight + (listView.getDividerHeight() * (listAdapter.getCount() - 1));

        // listView.getDividerHeight()获取子项间分隔符占用的高度
        // params.height最后得到整个ListView完整显示需要的高度
        listView.setLayoutParams(params);
    }

    @Override
    public void onFooterLoad(AbPullToRefreshView view) {
        // initData refuses once this passes pageCount, and onFailure steps it back if the request
        // fails.
        pageNow++;
        initData();
    }

    @Override
    public void onHeaderRefresh(AbPullToRefreshView view) {

        // Restarting at page 1 makes the next successful response replace the rows and discards
        // any response still pending for another page.
        pageNow = 1;

        initData();
    }

    @Override
    protected void onDestroy() {
        // Unregisters so the bus stops delivering events to this activity.
        RxBus.get().unRegister(this);
        super.onDestroy();
    }
}
