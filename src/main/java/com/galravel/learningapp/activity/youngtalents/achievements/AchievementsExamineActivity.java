/*
 * Shows a paged list of review applications fetched by POST, filtered by a type toggle (1 or 2), a
 * score item id and a trimmed name, with pull-down refresh and pull-up paging. Each filter change
 * sets page back to 1 and calls loadData. Its success handler rebuilds the score-item choices and
 * then replaces or appends rows in dataList through initAdapter. The fields page, pageCount, type,
 * score and name carry state between requests. An RxBus event with code 20001 resets every filter
 * and reloads; the registration made in initView is removed in onDestroy.
 */
package com.galravel.learningapp.activity.youngtalents.achievements;

import android.content.Context;
import android.content.Intent;
import android.content.res.Configuration;
import android.os.Bundle;
import android.view.Gravity;
import android.view.KeyEvent;
import android.view.LayoutInflater;
import android.view.MotionEvent;
import android.view.View;
import android.view.Window;
import android.view.inputmethod.EditorInfo;
import android.widget.AdapterView;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.RadioButton;
import android.widget.RelativeLayout;
import android.widget.ScrollView;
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
import com.galravel.learningapp.activity.youngtalents.adapter.AchievementsshListAdapter;
import com.galravel.learningapp.activity.youngtalents.adapter.SpinnerAchievementsAdapter;
import com.galravel.learningapp.activity.youngtalents.bean.AchievementsExamineBean;
import com.galravel.learningapp.activity.youngtalents.entity.PerDetail;
import com.galravel.learningapp.activity.youngtalents.widget.CustomDialog;
import com.galravel.learningapp.activity.youngtalents.widget.ExpansionListView;
import com.galravel.learningapp.activity.youngtalents.widget.TranslucentScrollView;
import com.galravel.learningapp.support.utils.GlobalUtils;
import com.galravel.learningapp.support.utils.GsonUtils;
import com.galravel.tools.OnSucessParamTool;
import com.galravel.tools.StringHelper;
import com.galravel.tools.rxbus.Entity;
import com.galravel.tools.rxbus.RxBus;
import com.galravel.tools.rxbus.Subscribe;

import java.io.File;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.Iterator;
import java.util.List;
import java.util.Map;
import java.util.Set;

public class AchievementsExamineActivity extends FragmentActivity implements View.OnClickListener, AbPullToRefreshView.OnFooterLoadListener, AbPullToRefreshView.OnHeaderRefreshListener, TranslucentScrollView.OnScrollChangedListener {
    private Context mContext;
    /**
     * 下拉刷新控件
     */
    private AbPullToRefreshView mAbPullToRefreshView = null;
    private CustomDialog dialog;
    private ExpansionListView listView;

    private AchievementsshListAdapter adapter;

    private SpinnerAchievementsAdapter companyAdapter; //积分项选择列表
    /**
     * Index into scoreList, where index 0 is the synthetic "全部" entry; it is restored as the
     * wheel's current item each time the picker reopens.
     */
    private int companySelect = 0; //积分项选择列表位置

    //http请求处理类
    private AbHttpUtil mAbHttpUtil = null;
    /*动态对象集合*/
    private List<PerDetail> dataList;
    /**
     * One-based page number sent as pageNow; 1 means the rows are replaced, higher values mean
     * they are appended.
     */
    private int page;
    /**
     * 1 for the left radio and 2 for the right one; sent as "type" and passed to the detail screen
     * as "undone".
     */
    private int type;
    private RadioButton leftRadio;
    private RadioButton rightRadio;
    //姓名搜索框
    private EditText nameSearch;
    //分数
    private String score;
    //分类
    private TextView tvScore;
    //总页数
    private int pageCount = 0;
    //员工名字
    private String name;
    //topbar
    private RelativeLayout toolbar;
    private ImageView backView;
    //选择框布局
    private View pickTypeView;
    //选择按钮弹框
    private AbSampleDialogFragment pickDialog;

    private TranslucentScrollView mScrollView;
    private TextView titleView;
    /**
     * Rebuilt on every successful response so that wheel position i matches entry i, which the OK
     * button relies on to map a choice to an id.
     */
    private List<PerDetail> scoreList = new ArrayList<PerDetail>();

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Must come before setContentView, because Android rejects window features requested after
        // the content is set.
        requestWindowFeature(Window.FEATURE_NO_TITLE);
        setContentView(R.layout.activity_achievements_examine);
        initView();
        // initView runs first because loadData reads nameSearch and drives mAbPullToRefreshView
        // and dialog.
        loadData();
    }

    @Override
    protected void attachBaseContext(Context context) {
        super.attachBaseContext(context);
        // Runs before onCreate, so the fixed font scale is in place before any view is inflated.
        overrideFontScale(context);
    }

    private void overrideFontScale(Context context) {
        if (context == null) {
            return;
        }
        // Works on a copy of the current configuration and pins fontScale to 1, so text size
        // ignores the system font setting; applyOverrideConfiguration only works before resources
        // are first used.
        Configuration configuration = new Configuration(context.getResources().getConfiguration());
        configuration.fontScale = 1;
        applyOverrideConfiguration(configuration);
    }

    private void initView() {
        String title = this.getIntent().getStringExtra("title");
        mContext = this;
        // Defaults: type 1 matches the left radio, and empty score and name send empty secondId
        // and userName.
        type = 1;
        page = 1;
        name = "";
        score = "";
        toolbar = findViewById(R.id.top_back);
        mAbPullToRefreshView = (AbPullToRefreshView) findViewById(R.id.refreshView);
        titleView = findViewById(R.id.title);
        titleView.setText(title);
        backView = findViewById(R.id.goback);
        mAbPullToRefreshView.setOnFooterLoadListener(this);
        mAbPullToRefreshView.setOnHeaderRefreshListener(this);
        //开启上拉加载更多
        mAbPullToRefreshView.setLoadMoreEnable(true);
        // Returns false so the refresh view still handles the gesture; it only hides the toolbar
        // while dragging and shows it on release unless the header is in state 1.
        mAbPullToRefreshView.setOnTouchListener(new View.OnTouchListener() {
            @Override
            public boolean onTouch(View v, MotionEvent event) {
                switch (event.getAction()) {
                    case MotionEvent.ACTION_DOWN:
                        break;
                    case MotionEvent.ACTION_MOVE:
                        if (toolbar.getVisibility() == View.VISIBLE) {
                            toolbar.setVisibility(View.GONE);
                        }
                        break;
                    case MotionEvent.ACTION_UP:
                        //头部状态1为正在刷新
                        if (mAbPullToRefreshView.getHeaderView().getState() != 1) {
                            toolbar.setVisibility(View.VISIBLE);
                        }
                        break;
                    default:
                        break;
                }
                return false;
            }
        });
        mScrollView = (TranslucentScrollView) findViewById(R.id.mscrollview);
        // Gives the scroll view the toolbar, its background color and a 250 dp distance; the
        // resulting alpha comes back through onScrollChanged.
        mScrollView.setTransView(toolbar, getResources().getColor(R.color.yeji_bg), GlobalUtils.dipToPixel(this, 250));
        mScrollView.setOnScrollChangedListener(this);
        listView = (ExpansionListView) findViewById(R.id.listView);
        //数据后续补充
        dataList = new ArrayList<>();
        leftRadio = (RadioButton) findViewById(R.id.leftRadio);
        leftRadio.setOnClickListener(this);
        rightRadio = (RadioButton) findViewById(R.id.rightRadio);
        rightRadio.setOnClickListener(this);
        tvScore = (TextView) findViewById(R.id.selectOrg);
        findViewById(R.id.selectOrg).setOnClickListener(this);
        findViewById(R.id.searchView).setOnClickListener(this);
        findViewById(R.id.goback).setOnClickListener(this);
        nameSearch = (EditText) findViewById(R.id.nameSearch);
        // The cursor stays hidden until the field is tapped (see onClick) and is hidden again when
        // a request starts.
        nameSearch.setCursorVisible(false);
        nameSearch.setOnClickListener(this);
        nameSearch.setOnEditorActionListener(new TextView.OnEditorActionListener() {

            @Override
            public boolean onEditorAction(TextView v, int actionId, KeyEvent event) {
                // The search key copies the text into name, resets page to 1 and reloads;
                // returning true consumes the action.
                if (actionId == EditorInfo.IME_ACTION_SEARCH) {
                    nameSearch.clearFocus();
                    AbToastUtil.showToast(getBaseContext(), "点击了软键盘的搜索按钮");
                    nameSearch.setCursorVisible(false);
                    name = nameSearch.getText().toString();
                    page = 1;
                    loadData();
                    return true;
                }
                return false;
            }
        });

        dialog = new CustomDialog(this, R.style.CustomDialog);

        //注册监听事件
        RxBus.get().register(this);
    }

    /**
     * rxbus监听：重新搜索，刷新列表
     */
    @Subscribe(code = 20001)
    public void rxBusEvent(Entity event) {
        // Reset runs before loadData so the reload uses page 1 and type 1 with the search text
        // cleared, since loadData re-reads name from nameSearch.
        if (event != null) {
            Initializationdata();
            loadData();
        }
    }

    private void loadData() {
        // Stops paging past the last page: with pageCount 3, a footer load that raised page to 4
        // ends here. Page 1 always passes, so the first load succeeds while pageCount is still 0.
        if (page > pageCount && page != 1) {
            AbToastUtil.showToast(this, "没有更多了");
            mAbPullToRefreshView.onFooterLoadFinish();
            return;
        }
        // The name is re-read from the field on every request, so typed but unsubmitted text also
        // applies when paging or switching tabs.
        name = StringHelper.toTrim(nameSearch.getText().toString());
        // All values are strings (page 2 and type 1 become "2" and "1"), so only the String branch
        // of the loop below matches them.
        Map parmasData = new HashMap<String, Object>();
        parmasData.put("pageNow", page + "");
        parmasData.put("type", type + "");
        parmasData.put("secondId", score);
        parmasData.put("userName", name);

        if (mAbHttpUtil == null) {
            mAbHttpUtil = AbHttpUtil.getInstance(getBaseContext());
        }
        // 120000 ms is two minutes; it is set on the shared instance on every call.
        mAbHttpUtil.setTimeout(120000);
        String url = "https://service.example:17200/ytApi/performanceReview/reviewApplyList";
        final AbRequestParams params = new AbRequestParams(true);
        Set<Map.Entry<String, Object>> set = parmasData.entrySet();
        // Copies each entry by its runtime type; a value that is not a String, Integer or File is
        // not sent.
        for (Iterator it = set.iterator(); it.hasNext(); ) {
            @SuppressWarnings("rawtypes")
            Map.Entry entry = (Map.Entry) it.next();
            if (entry.getValue() instanceof String) {
                params.put((String) entry.getKey(), (String) entry.getValue());
            } else if (entry.getValue() instanceof Integer) {
                params.put((String) entry.getKey(), ((Integer) entry.getValue()).intValue());
            } else if (entry.getValue() instanceof File) {
                params.put((String) entry.getKey(), (File) entry.getValue());
            }
        }
        mAbHttpUtil.post(url, params, new AbStringHttpResponseListener() {
            @Override
            public void onStart() {
                nameSearch.setCursorVisible(false);
                // The blocking dialog appears only for a first-page load; footer loads rely on the
                // footer indicator.
                if (page == 1) {
                    dialog.show();
                }
            }

            @Override
            public void onSuccess(int statusCode, String content) {
                // Parsing happens only when this helper accepts the raw content.
                Boolean bl = OnSucessParamTool.onSucessResult(AchievementsExamineActivity.this, content);
                if (bl) {
                    AchievementsExamineBean examineBean = GsonUtils.fromJson(content, AchievementsExamineBean.class);
                    if (examineBean != null) {
                        if (examineBean.isSuccess()) {
                            // The score-item choices are refreshed from every response, so the
                            // picker follows the server's list.
                            if (examineBean.getData().getSecondList() != null) {
                                initSpinnerAdapter(examineBean.getData().getSecondList());
                            }
                            // pageCount is updated only when a list is present; a null list
                            // empties the rows instead, so stale rows never stay after a filter
                            // change.
                            if (examineBean.getData().getReviewList().getList() != null){//非空处理 查询后没有数据  切换选项不崩溃  仍有旧数据
                                pageCount = examineBean.getData().getReviewList().getPages();
                                initAdapter(examineBean.getData().getReviewList().getList());
                            } else {
                                if (dataList != null) {
                                    dataList.clear();
                                }
                                if (adapter != null) {
                                    adapter.notifyDataSetChanged();
                                }
                            }
                        } else {
                            AbToastUtil.showToast(AchievementsExamineActivity.this, examineBean.getError());
                        }
                    }
                }
            }

            @Override
            public void onFailure(int statusCode, String content, Throwable error) {
                if ((dialog != null) && (dialog.isShowing())) {
                    dialog.dismiss();
                }
                if (toolbar.getVisibility() == View.GONE) {
                    toolbar.setVisibility(View.VISIBLE);
                }
                // A failure on page 1 closes the header. On a later page it closes the footer and
                // steps page back, so the next pull retries the same page: failing on page 3
                // leaves page 2, and the next footer load asks for 3 again.
                if (page == 1) {
                    mAbPullToRefreshView.onHeaderRefreshFinish();
                } else {
                    mAbPullToRefreshView.onFooterLoadFinish();
                    page--;
                }
                AbToastUtil.showToast(mContext, error.getMessage());
            }

            @Override
            public void onFinish() {
                // Hides the dialog, restores a toolbar hidden during a drag, and closes whichever
                // indicator matches the current page.
                if ((dialog != null) && (dialog.isShowing())) {
                    dialog.dismiss();
                }
                if (toolbar.getVisibility() == View.GONE) {
                    toolbar.setVisibility(View.VISIBLE);
                }
                if (page == 1) {
                    mAbPullToRefreshView.onHeaderRefreshFinish();
                } else {
                    mAbPullToRefreshView.onFooterLoadFinish();
                }
            }
        });
    }

    private void initSpinnerAdapter(List<PerDetail> secondList) {
        // A null list closes the activity.
        if (secondList == null){
            finish();
            return;
        }
        scoreList.clear();
        // A synthetic first entry with an empty id, so choosing index 0 sends an empty secondId;
        // server entries follow at indexes 1 to n.
        PerDetail perDetail2 = new PerDetail();
        perDetail2.setName("全部");
        perDetail2.setId("");
        scoreList.add(perDetail2);

        scoreList.addAll(secondList);
        // A new adapter is built on each response, but the wheel only receives it when the picker
        // is next opened.
        companyAdapter = new SpinnerAchievementsAdapter(scoreList);
    }

    private void initAdapter(List<PerDetail> list) {
        // A null list on page 1 empties the rows and shows a no-data toast; on a later page
        // nothing changes.
        if (list == null) {
            if (page == 1) {
                dataList.clear();
                adapter.notifyDataSetChanged();
                AbToastUtil.showToast(this, "暂无数据");
            }
            return;
        }
        // The first non-null result builds the adapter over dataList. Later results change
        // dataList in place and notify, relying on the adapter built over that same list.
        if (adapter == null) {
            dataList.addAll(list);
            //适配器
            int[] to = new int[]{R.id.yejiNameView, R.id.timeView, R.id.tvname, R.id.statusView};
            adapter = new AchievementsshListAdapter(AchievementsExamineActivity.this, R.layout.qnyc_yjsh_list_item, to, dataList);
            listView.setAdapter(adapter);
            listView.setOnItemClickListener(new AdapterView.OnItemClickListener() {
                //item单击事件
                @Override
                public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                    Intent intent = new Intent(AchievementsExamineActivity.this, AchievementsExamineinfoActivity.class);
                    // The position indexes dataList directly; the row id and the current type go
                    // to the detail screen as "applyId" and "undone".
                    intent.putExtra("applyId", dataList.get(position).getId());
                    if (rightRadio.isChecked()) {
                        intent.putExtra("undone", type);
                    } else {
                        intent.putExtra("undone", type);
                    }
                    startActivity(intent);
                }
            });

        } else {
            // Page 1 replaces the rows and later pages append: page 2 with 10 rows added to 10
            // existing rows gives 20.
            if (page == 1) {
                dataList.clear();
            }
            dataList.addAll(list);
            adapter.notifyDataSetChanged();
        }
    }

    /**
     * 初始化滚动选择弹框
     */
    private void initPickerView(int resId) {
        // pickTypeView is inflated again on each tap of selectOrg, so these lookups and listeners
        // bind to that fresh view.
        final WheelView mWheelView = (WheelView) pickTypeView.findViewById(R.id.wheelView1);
        {
            mWheelView.setCyclic(false);
            mWheelView.setAdapter(companyAdapter);
            // Reopens the wheel on the last confirmed choice.
            mWheelView.setCurrentItem(companySelect);
        }
        //确定按钮事件
        TextView okButton = (TextView) pickTypeView.findViewById(R.id.okBtn);
        //取消按钮事件
        TextView cancelButton = (TextView) pickTypeView.findViewById(R.id.cancelBtn);
        okButton.setOnClickListener(new View.OnClickListener() {
            public void onClick(View v) {
                // The dialog closes before validation, so with no choices the tap only closes it.
                pickDialog.onDismiss(null);
                if (mWheelView.getAdapter() == null || scoreList.isEmpty()) {
                    return;
                }
                int cindex = mWheelView.getCurrentItem();
                // The item text is shown in tvScore, while the id sent as secondId comes from
                // scoreList at the same index.
                String stype = (String) mWheelView.getAdapter().getItem(cindex);
                companySelect = cindex;
                score = scoreList.get(cindex).getId();
                tvScore.setText(stype);
                page = 1;
                loadData();
            }
        });
        cancelButton.setOnClickListener(new View.OnClickListener() {
            public void onClick(View v) {
                pickDialog.onDismiss(null);
            }
        });

    }

    @Override
    public void onClick(View v) {
        // Tab switches and search set page to 1 before loadData, so the results replace the rows
        // instead of appending.
        switch (v.getId()) {
            case R.id.goback://返回
                finish();
                break;
            case R.id.leftRadio:
                page = 1;
                type = 1;
                //数据请求
                loadData();
                break;
            case R.id.nameSearch:
                nameSearch.setCursorVisible(true);
                break;
            case R.id.rightRadio:
                page = 1;
                type = 2;
                //数据请求
                loadData();
                break;
            case R.id.searchView: //搜索
                page = 1;
                loadData();
                break;
            case R.id.selectOrg: //弹框选择分类
                //滚动选择框
                pickTypeView = LayoutInflater.from(getBaseContext()).inflate(R.layout.qnyc_zxrc_choose, null);
                initPickerView(v.getId());
                //参数底部
                pickDialog = AbDialogUtil.showDialog(pickTypeView, Gravity.BOTTOM);
                break;
            default:
                break;
        }
    }

    /**
     * 初始化参数
     */
    private void Initializationdata() {
        // Restores the initView defaults. setChecked does not fire the radio's click listener, so
        // only the caller's loadData issues a request.
        page = 1;
        type = 1;
        name = "";
        score = "";
        tvScore.setText("选择积分项");
        nameSearch.setText("");
        nameSearch.setHint("姓名搜索");
        leftRadio.setChecked(true);
    }

    @Override
    public void onFooterLoad(AbPullToRefreshView view) {
        // page is raised before loading, and the guard in loadData catches a request past
        // pageCount.
        page++;
        loadData();
    }

    @Override
    public void onHeaderRefresh(AbPullToRefreshView view) {
        page = 1;
        loadData();
    }

    @Override
    protected void onDestroy() {
        // Unregistering before super stops bus events from reaching the activity as it is
        // destroyed.
        RxBus.get().unRegister(this);
        super.onDestroy();
    }

    @Override
    public void onScrollChanged(ScrollView who, int l, int t, int oldl, int oldt, int alpha) {
        // Alpha 255 means the toolbar is fully opaque, so a dark back icon and black title are
        // used; otherwise they are white.
        if (alpha == 255) {
            backView.setImageResource(R.drawable.return_back);
            titleView.setTextColor(getResources().getColor(R.color.black));
        } else {
            backView.setImageResource(R.drawable.return_back_white);
            titleView.setTextColor(getResources().getColor(R.color.white));
        }
    }
}
