/*
 * Shows a score comparison list filtered by a top-level performance category, an optional
 * second-level category and a grouping type. On start, a posted runnable opens the local
 * PerformanceService and reads its stored update time. A handler message then sends that time to
 * the server through AchievementsHttpServer, and doSuccess replaces the local category table when
 * new rows come back before building the three category lists from the database. Those lists feed
 * the horizontal navigation bar. Each change of category radio button, bar item or grouping type
 * stores its choice in type, firstPerId or secondPerId and re-sends the score request, whose
 * answer is shown through ScoreItemAdapter.
 */
package com.galravel.learningapp.activity.youngtalents.achievements;

import android.app.Activity;
import android.content.Context;
import android.content.res.Configuration;
import android.graphics.Typeface;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.view.View;
import android.view.Window;
import android.widget.LinearLayout;
import android.widget.RadioButton;
import android.widget.RadioGroup;

import com.ab.http.AbHttpUtil;
import com.ab.http.AbRequestParams;
import com.ab.http.AbStringHttpResponseListener;
import com.ab.util.AbToastUtil;
import com.galravel.learningapp.R;
import com.galravel.learningapp.activity.youngtalents.adapter.ScoreItemAdapter;
import com.galravel.learningapp.activity.youngtalents.base.IBaseHttpService;
import com.galravel.learningapp.activity.youngtalents.bean.PerformanceBean;
import com.galravel.learningapp.activity.youngtalents.bean.ScoreBean;
import com.galravel.learningapp.activity.youngtalents.dbservice.PerformanceService;
import com.galravel.learningapp.activity.youngtalents.entity.PerformanceTable;
import com.galravel.learningapp.activity.youngtalents.httpservice.AchievementsHttpServer;
import com.galravel.learningapp.activity.youngtalents.widget.CustomDialog;
import com.galravel.learningapp.activity.youngtalents.widget.ExpansionListView;
import com.galravel.learningapp.activity.youngtalents.widget.HorizontalNavigationgreybacBar;
import com.galravel.learningapp.activity.youngtalents.widget.MorescoreHorizontalNavigationBar;
import com.galravel.learningapp.support.utils.GsonUtils;
import com.galravel.tools.OnSucessParamTool;

import java.io.File;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;
import java.util.Set;

public class DetailActivity extends Activity implements IBaseHttpService, View.OnClickListener, HorizontalNavigationgreybacBar.OnHorizontalNavigationSelectListener {
    /**
     * Only message the handler reacts to; it triggers the update check once the database has been
     * opened.
     */
    private static final int LOAD_DATA = 1;
    private ExpansionListView listView;
    private ScoreItemAdapter adapter;
    private CustomDialog dialog;
    private MorescoreHorizontalNavigationBar mHorizontalScrollView;
    /**
     * Backing list handed to the adapter when it is created; initAdapter clears and refills it in
     * place so the adapter keeps the same reference.
     */
    private List<ScoreBean.ScoreitemBean> scoreList = new ArrayList<>();
    RadioButton rbnone, rbntwo, rbnthree;
    private Context context;
    List<PerformanceTable> dataSet = new ArrayList<>();
    List<PerformanceTable> dataSetsec = new ArrayList<>();

    private PerformanceService dbService;
    private String updateTime;
    private LinearLayout typesView;
    private String performanceCategoryId, achievementCategoryId, growthCategoryId;
    /**
     * One list per top-level category, each starting with a shared "全部" entry whose id is "0",
     * followed by that category's second-level rows; positions on the navigation bar index
     * straight into these lists.
     */
    private ArrayList<PerformanceTable> listperformance = new ArrayList<>();
    private ArrayList<PerformanceTable> listachievement = new ArrayList<>();
    private ArrayList<PerformanceTable> listgrowth = new ArrayList<>();

    /**
     * Current filter sent with every score request; a secondPerId of "0" means the "全部" entry of
     * the current category.
     */
    private String firstPerId, secondPerId;
    // type 工作岗位类型1,工龄2,学历3，全部为0
    private int type;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        this.requestWindowFeature(Window.FEATURE_NO_TITLE);
        setContentView(R.layout.qnyc_yeji_morescore);
        initView();
        // Posting defers the database read and the update check until after onCreate returns; the
        // runnable sets updateTime before its message triggers loadData, which sends it.
        handler.post(runnable);
    }

    @Override
    protected void attachBaseContext(Context newBase) {
        super.attachBaseContext(newBase);
        // 固定字体大小
        overrideFontScale(newBase);
    }

    private void overrideFontScale(Context context) {
        if (context == null) return;
        // applyOverrideConfiguration has to run before the activity first reads its resources,
        // which is why this runs from attachBaseContext; the copied configuration keeps every
        // device setting except the font scale, so the user's system text size is ignored.
        Configuration config = new Configuration(context.getResources().getConfiguration());
        config.fontScale = 1.f;
        applyOverrideConfiguration(config);
    }

    private void initParameter() {
        // 获取数据库
        dbService = new PerformanceService(DetailActivity.this);
        // Must be read before loadData runs, because it is the only parameter of the update check.
        updateTime = dbService.getUpdateTime();
    }


    private void loadData() {
        // 检查web数据
        Map<String, Object> params = new HashMap<String, Object>();
        // A non-empty data list in the answer is treated by doSuccess as a full replacement of the
        // local category table.
        params.put("updateTime", updateTime);
        AchievementsHttpServer server = new AchievementsHttpServer(this, "/ytApi/performanceApply/isUpdatePerformance", params);
        server.setiBaseHttpService(this);
        server.doBusiness();
    }



    private void inititleview(){
        // Top-level categories are matched by their display names; a row with any other name is
        // ignored, and if one of the three names is missing, its id field stays null and its list
        // stays empty.
        dataSet = dbService.getFirstPerformance();
        // The same "全部" object goes to index 0 of each list, so selecting position 0 on the bar
        // always gives secondPerId "0".
        PerformanceTable performanceTable=new PerformanceTable();
        performanceTable.setId("0");
        performanceTable.setName("全部");
        for (PerformanceTable per:dataSet) {
            if (per.getName().equals("工作业绩")){
                performanceCategoryId=per.getId();
                listperformance.add(performanceTable);
                dataSetsec = dbService.getSecondPerformance(performanceCategoryId);
                for (PerformanceTable percond:dataSetsec) {
                    listperformance.add(percond);
                }
            }else if (per.getName().equals("成果创新")){
                achievementCategoryId=per.getId();
                listachievement.add(performanceTable);
                dataSetsec = dbService.getSecondPerformance(achievementCategoryId);
                for (PerformanceTable percond:dataSetsec) {
                    listachievement.add(percond);
                }
            }else if (per.getName().equals("个人成长")){
                growthCategoryId=per.getId();
                listgrowth.add(performanceTable);
                dataSetsec = dbService.getSecondPerformance(growthCategoryId);
                for (PerformanceTable percond:dataSetsec) {
                    listgrowth.add(percond);
                }
            }
            // Runs once per top-level row, each time resetting the bar to the performance list, so
            // the bar ends up on that list whatever the row order.
            intview(listperformance);
        }
        // Matches radio_button_one, checked in initView, so the first score request covers the
        // performance category with all second-level items and type 0.
        firstPerId=performanceCategoryId;

        loadDatewebview();

    }

    private void initView() {
        // One dialog serves both the update check and the score request.
        dialog = new CustomDialog(DetailActivity.this, R.style.CustomDialog);
        context = DetailActivity.this;
        type = 0;
        secondPerId = "0";
        findViewById(R.id.goback).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                finish();
            }
        });
        mHorizontalScrollView = (MorescoreHorizontalNavigationBar) findViewById(R.id.myHorizontalScrollView);
        listView = (ExpansionListView) findViewById(R.id.listView);
        rbnone = (RadioButton) findViewById(R.id.radio_button_one);
        rbnone.setOnClickListener(this);
        rbntwo = (RadioButton) findViewById(R.id.radio_button_two);
        rbntwo.setOnClickListener(this);
        rbnthree = (RadioButton) findViewById(R.id.radio_button_three);
        rbnthree.setOnClickListener(this);

        RadioButton rball = (RadioButton) findViewById(R.id.radio_all);
        rball.setOnClickListener(this);
        findViewById(R.id.radio_all).setOnClickListener(this);
        findViewById(R.id.radio_profession).setOnClickListener(this);
        findViewById(R.id.radio_workingage).setOnClickListener(this);
        findViewById(R.id.radio_education).setOnClickListener(this);

        RadioGroup radioGroup_visionId = (RadioGroup) findViewById(R.id.radio_group);
        RadioGroup radioGroup_typeId = (RadioGroup) findViewById(R.id.mRadioGrouptype);
        // Both groups share a listener that only restyles text; the filtering itself is done in
        // onClick.
        radioGroup_visionId.setOnCheckedChangeListener(mItemListener);
        radioGroup_typeId.setOnCheckedChangeListener(mItemListener);
        // setChecked fires the groups' checked-change listener, so the starting buttons are drawn
        // bold, but it does not call onClick, so no extra request is sent here.
        rbnone.setChecked(true);
        rball.setChecked(true);
    }

    /**
     * Created on the main thread without a looper argument, so the posted runnable and the
     * LOAD_DATA message both run on the main thread, in that order.
     */
    private Handler handler = new Handler() {
        @Override
        public void handleMessage(Message msg) {
            if (msg.what == LOAD_DATA) {
                loadData();
            }
        }
    };


    private Runnable runnable = new Runnable() {
        @Override
        public void run() {
            initParameter();
            handler.sendEmptyMessage(LOAD_DATA);
        }
    };


    private void loadDate() {
        AchievementsHttpServer server = new AchievementsHttpServer(this, "/ytApi/performance/perTypeMore");
        server.setiBaseHttpService(this);
        server.doBusiness();
    }

    private void loadDatewebview() {
        // Created on first use and kept for all later score requests.
        if (mAbHttpUtil == null) {
            mAbHttpUtil = AbHttpUtil.getInstance(this);
        }
        // 120000 ms, that is two minutes per request.
        mAbHttpUtil.setTimeout(120000);
        Map<String, Object> params = new HashMap<String, Object>();
        params.put("type", type);
        params.put("firstPerId", firstPerId);
        params.put("secondPerId", secondPerId);
        AbRequestParams abparams = new AbRequestParams(true);
        // Values are copied by runtime type, with type going through the Integer branch; a null
        // value, such as firstPerId when no "工作业绩" category was found, matches no branch and is
        // left out of the request.
        for (Map.Entry<String, Object> param : params.entrySet()) {
            if (param.getValue() instanceof String) {
                abparams.put(param.getKey(), (String) param.getValue());
            } else if (param.getValue() instanceof Integer) {
                abparams.put(param.getKey(), (int) param.getValue());
            } else if (param.getValue() instanceof File) {
                abparams.put(param.getKey(), (File) param.getValue());
            }
        }

        // Unlike loadData, this request goes through AbHttpUtil directly, so the dialog is shown
        // and dismissed by the callbacks here rather than by doStart and doFinish.
        mAbHttpUtil.post("https://app.example:17200/ytApi/statisticsUser/userPerScoreCompare", abparams, new AbStringHttpResponseListener() {
            @Override
            public void onStart() {
                dialog.show();
            }

            @Override
            public void onFinish() {
                dialog.dismiss();
            }

            @Override
            public void onSuccess(int statusCode, String content) {
                // OnSucessParamTool checks the raw body first; a false result skips parsing
                // entirely.
                if (OnSucessParamTool.onSucessResult(context, content)) {
                    ScoreBean scoreBean = GsonUtils.fromJson(content, ScoreBean.class);
                    if (scoreBean != null) {
                        if (scoreBean.isSuccess()) {
                            initAdapter(scoreBean.getData());
                        } else {
                            AbToastUtil.showToast(context, scoreBean.getError());
                        }
                    }
                }
            }

            @Override
            public void onFailure(int statusCode, String content, Throwable error) {
                dialog.dismiss();
                AbToastUtil.showToast(context, error.getMessage());
            }
        });
    }

    private void initAdapter(List<ScoreBean.ScoreitemBean> list) {

        // A null list shows a "暂无数据" toast and leaves the list display empty.
        if (list == null) {
            AbToastUtil.showToast(DetailActivity.this, "暂无数据");
            list = new ArrayList<>();
        }
        scoreList.clear();
        scoreList.addAll(list);
        // The adapter is made once; later answers reuse it and only notify it of the changed
        // contents.
        if (adapter == null) {
            adapter = new ScoreItemAdapter(this.getBaseContext(), R.layout.qnyc_score_item, new int[]{R.id.webview, R.id.tv_title, R.id.tv_webview},
                    scoreList);
            listView.setAdapter(adapter);
        } else adapter.notifyDataSetChanged();

    }

    @Override
    public void doStart() {
        dialog.show();
    }

    /**
     * The dialog opened in doStart is left open here. On success the score request chained from
     * inititleview shows it again and dismisses it in its own onFinish; an unusable answer closes
     * it in doSuccess and a failure in doFailure.
     */
    @Override
    public void doFinish() {

    }

    @Override
    public void doSuccess(int statusCode, String content) {
        // When the body passes the check, the tab lists are built whether or not the bean reports
        // success, so the categories already stored still appear; when the check fails, the dialog
        // from doStart is closed in the else branch.
        if (OnSucessParamTool.onSucessResult(DetailActivity.this, content)) {
            PerformanceBean bean = GsonUtils.fromJson(content, PerformanceBean.class);
            if (bean.isSuccess()) {
                //更新数据库
                if (bean.getData() != null && bean.getData().size() > 0) {
                    dbService.deletePerformance();
                    dbService.addPerformance(bean.getData());
                }
            }
            inititleview();
        } else {
            dialog.dismiss();
        }
    }

    @Override
    public void doFailure(int statusCode, String content, Throwable error) {
        dialog.dismiss();
        AbToastUtil.showToast(context, error.getMessage());
    }

    private AbHttpUtil mAbHttpUtil;
    private RadioGroup.OnCheckedChangeListener mItemListener = new RadioGroup.OnCheckedChangeListener() {
        @Override
        public void onCheckedChanged(RadioGroup view, int checkId) {
            // Every child is reset to normal weight before the checked one is made bold, so one
            // button per group is bold; each child is cast to RadioButton, so the group must hold
            // only RadioButtons.
            RadioButton radbtn = (RadioButton) view.findViewById(checkId);
            if (view != null) {
                for (int i = 0; i < view.getChildCount(); i++) {
                    RadioButton rb = (RadioButton) view.getChildAt(i); //取出该RadioGroup下的某一项，因为id是未知的，所以直接通过下标取出
                    rb.setTypeface(Typeface.defaultFromStyle(Typeface.NORMAL)); //正常
                }
            }
            radbtn.setTypeface(Typeface.defaultFromStyle(Typeface.BOLD)); //粗体
        }
    };


    private void intview(ArrayList<PerformanceTable> channelList) {

        // setItems replaces the bar's entries, and setCurrentChannelItem(0) selects the "全部" entry
        // at index 0.
        mHorizontalScrollView.clearDisappearingChildren();
        mHorizontalScrollView.setItems(channelList);
        mHorizontalScrollView.addOnHorizontalNavigationSelectListener(this);
        mHorizontalScrollView.setCurrentChannelItem(0);
    }


    @Override
    public void select(int position) {
        //第二层绩效点击的时候
        if (rbnone.isChecked()) {
            secondPerId = listperformance.get(position).getId();
        }
        if (rbntwo.isChecked()) {
            secondPerId = listachievement.get(position).getId();
        }
        if (rbnthree.isChecked()) {
            secondPerId = listgrowth.get(position).getId();
        }
        loadDatewebview();

    }

    @Override
    public void onClick(View v) {
        // Grouping buttons change only type and keep the category filter; category buttons swap
        // the bar's list, reset secondPerId to "0" and keep type.
        switch (v.getId()) {
            case R.id.radio_all:
                type = 0;
                loadDatewebview();
                break;
            case R.id.radio_profession:
                type = 1;
                loadDatewebview();
                break;
            case R.id.radio_workingage:
                type = 2;
                loadDatewebview();
                break;
            case R.id.radio_education:
                type = 3;
                loadDatewebview();
                break;
            case R.id.radio_button_one:
                intview(listperformance);
                mHorizontalScrollView.setCurrentChannelItem(0);
                    firstPerId = performanceCategoryId;
                secondPerId="0";
                loadDatewebview();
                break;
            case R.id.radio_button_three:
                intview(listgrowth);
                mHorizontalScrollView.setCurrentChannelItem(0);
                    firstPerId = growthCategoryId;
                secondPerId="0";
                loadDatewebview();
                break;
            case R.id.radio_button_two:
                intview(listachievement);
                mHorizontalScrollView.setCurrentChannelItem(0);
                    firstPerId = achievementCategoryId;
                secondPerId="0";
                loadDatewebview();
                break;
            default:
                break;
        }
    }
}
