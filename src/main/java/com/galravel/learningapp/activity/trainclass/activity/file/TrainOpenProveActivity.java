/*
 * Shows training records in a RecyclerView and lets the user narrow them through a filter panel of
 * two date fields, a source choice and a training-format choice. initView binds the views, fills
 * the adapter's list with ten empty strings and sends every control's clicks to onClick. In
 * onClick, a chip tap stores its choice in trainSort or trainStyle and repaints that chip group
 * through setBackground or setBackground1. Confirming counts the active filters into the badge and
 * hides the panel, while resetData returns every filter to its unselected state.
 */
package com.galravel.learningapp.activity.trainclass.activity.file;

import android.content.Context;
import android.graphics.Color;
import android.text.TextUtils;
import android.view.View;
import android.widget.CheckBox;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.galravel.base.BaseActivity;
import com.galravel.learningapp.R;
import com.galravel.learningapp.activity.trainclass.adpter.TrainOpenProveAdapter;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;

import java.util.ArrayList;
import java.util.List;

public class TrainOpenProveActivity extends BaseActivity implements View.OnClickListener {
    private RelativeLayout mTopBack;//头部布局
    private ImageView mGoback;//返回按钮
    private TextView mTypeTitle;//标题
    private TextView mTvShaixiannum;//筛选数量
    private TextView mSearchView;//筛选
    private SmartRefreshLayout mSmartRefresh;//刷新加载布局
    private RecyclerView mRecycler;//列表
    private TextView mTvNum;//筛选结果数量
    private TextView mTvTime;//筛选时长
    private CheckBox mCheck;//全选
    private TextView mMakeprove;//开具证明
    private LinearLayout mLinShaixuan;//筛选弹窗
    private View mView;//筛选弹窗空白处
    private TextView mCancel;//取消
    private TextView mTvPlansmonth;//开始时间
    private TextView mTvPlansmonthend;//结束时间
    private TextView mTvAll;//全部来源
    private TextView mTvLlsk;//理论授课
    private TextView mTvJnxl;//技能训练
    private TextView mTvLlkh;//理论考核
    private LinearLayout mLinPxxs;//培训形式
    private TextView mTvTypeAll;//培训形式全部
    private TextView mTvTypeOnLine;//线上
    private TextView mTvTypeOffLine;//线下
    private TextView mTvReset;//重置
    private TextView mTvSearch;//确定
    private Context mContext;
    /**
     * List given to the adapter; initView fills it with ten empty strings before building the
     * adapter.
     */
    private List<String> list;//测试数据
    private TrainOpenProveAdapter trainOpenProveAdapter;//适配器
    private LinearLayoutManager linearLayoutManager;//列表样式
    /**
     * Number of filters active at the last confirm; 0 hides the badge instead of showing it.
     */
    private int shaixuannum = 0;//筛选数量
    /**
     * Empty means no format filter, and the confirm count skips it.
     */
    private String trainStyle = "";//培训形式，1线下，2线上
    private String trainSort = "";//培训来源：1理论授课，2技能训练，3理论考核
    @Override
    protected int getLayoutId() {
        return R.layout.activity_train_open_prove;
    }

    @Override
    public void initView() {
        mContext = this;
        list = new ArrayList<>();
        // Ten empty entries give the adapter ten rows to bind.
        for (int i = 0; i < 10; i++) {
            list.add("");
        }
        mTopBack = (RelativeLayout) findViewById(R.id.top_back);
        mGoback = (ImageView) findViewById(R.id.goback);
        mTypeTitle = (TextView) findViewById(R.id.typeTitle);
        mTvShaixiannum = (TextView) findViewById(R.id.tv_shaixiannum);
        mSearchView = (TextView) findViewById(R.id.searchView);
        mSmartRefresh = (SmartRefreshLayout) findViewById(R.id.smartRefresh);
        mRecycler = (RecyclerView) findViewById(R.id.recycler);
        mTvNum = (TextView) findViewById(R.id.tv_num);
        mTvTime = (TextView) findViewById(R.id.tv_time);
        mCheck = (CheckBox) findViewById(R.id.check);
        mMakeprove = (TextView) findViewById(R.id.makeprove);
        mLinShaixuan = (LinearLayout) findViewById(R.id.lin_shaixuan);
        mView = findViewById(R.id.view);
        mCancel = (TextView) findViewById(R.id.cancel);
        mTvPlansmonth = (TextView) findViewById(R.id.tv_plansmonth);
        mTvPlansmonthend = (TextView) findViewById(R.id.tv_plansmonthend);
        mTvAll = (TextView) findViewById(R.id.tv_all);
        mTvLlsk = (TextView) findViewById(R.id.tv_llsk);
        mTvJnxl = (TextView) findViewById(R.id.tv_jnxl);
        mTvLlkh = (TextView) findViewById(R.id.tv_llkh);
        mLinPxxs = (LinearLayout) findViewById(R.id.lin_pxxs);
        mTvTypeAll = (TextView) findViewById(R.id.tv_type_all);
        mTvTypeOnLine = (TextView) findViewById(R.id.tv_type_on_line);
        mTvTypeOffLine = (TextView) findViewById(R.id.tv_type_off_line);
        mTvReset = (TextView) findViewById(R.id.tv_reset);
        mTvSearch = (TextView) findViewById(R.id.tv_search);


        // The list scrolls vertically, which is the LinearLayoutManager default.
        linearLayoutManager = new LinearLayoutManager(mContext);
        trainOpenProveAdapter = new TrainOpenProveAdapter(R.layout.item_open_prove, list);
        mRecycler.setLayoutManager(linearLayoutManager);
        mRecycler.setAdapter(trainOpenProveAdapter);

        // All the filter controls share this activity as their listener, so the switch on view id
        // in onClick is the one place each click is handled.
        mGoback.setOnClickListener(this);
        mTvReset.setOnClickListener(this);
        mSearchView.setOnClickListener(this);
        mTvTypeAll.setOnClickListener(this);
        mTvTypeOnLine.setOnClickListener(this);
        mTvTypeOffLine.setOnClickListener(this);
        mTvReset.setOnClickListener(this);
        mTvSearch.setOnClickListener(this);
        mView.setOnClickListener(this);
        mCancel.setOnClickListener(this);
        mTvAll.setOnClickListener(this);
        mTvLlsk.setOnClickListener(this);
        mTvJnxl.setOnClickListener(this);
        mTvLlkh.setOnClickListener(this);


    }

    @Override
    public void initData() {

    }

    @Override
    public void onClick(View v) {
        // Ids without a case reach default and do nothing.
        switch (v.getId()) {
            // Cancel and the blank area beside the panel only hide it. Choices already made stay
            // in trainSort and trainStyle, but the badge is not recounted until the confirm button
            // is pressed.
            case R.id.cancel:
            case R.id.view:
                mLinShaixuan.setVisibility(View.GONE);
                break;
            case R.id.goback:
                this.finish();
                break;
            case R.id.searchView:
                mLinShaixuan.setVisibility(View.VISIBLE);
                break;
            //全部
            case R.id.tv_all:
                // All four source chips are cleared first so that only the tapped one ends up
                // highlighted; the same clear-then-highlight order holds in each chip case below.
                setBackground();
                mTvAll.setTextColor(Color.parseColor("#ffffff"));
                mTvAll.setBackgroundResource(R.drawable.shape_bg_604);
                // An empty source means all sources, which the confirm count does not include.
                trainSort = "";
                break;
            case R.id.tv_llsk:
                setBackground();
                mTvLlsk.setTextColor(Color.parseColor("#ffffff"));
                mTvLlsk.setBackgroundResource(R.drawable.shape_bg_604);
                trainSort = "1";
                break;
            case R.id.tv_jnxl:
                setBackground();
                mTvJnxl.setTextColor(Color.parseColor("#ffffff"));
                mTvJnxl.setBackgroundResource(R.drawable.shape_bg_604);
                trainSort = "2";
                break;
            case R.id.tv_llkh:
                setBackground();
                mTvLlkh.setTextColor(Color.parseColor("#ffffff"));
                mTvLlkh.setBackgroundResource(R.drawable.shape_bg_604);
                trainSort = "3";
                break;
            case R.id.tv_reset:
                resetData();

                break;
            case R.id.tv_search:
                // The count restarts from zero on each confirm so repeated presses don't add up.
                // Each date counts when its text is no longer the placeholder, and each chip group
                // counts when its value is non-empty. Example: start date picked, end date still
                // the placeholder, online chosen and all sources gives 1 + 0 + 1 + 0 = 2, so the
                // badge shows 2.
                shaixuannum = 0;
                if (!"请选择".equals(mTvPlansmonth.getText().toString())) {
                    shaixuannum += 1;
                }
                if (!"请选择".equals(mTvPlansmonthend.getText().toString())) {
                    shaixuannum += 1;
                }
                if (!TextUtils.isEmpty(trainStyle)) {
                    shaixuannum += 1;
                }
                if (!TextUtils.isEmpty(trainSort)) {
                    shaixuannum += 1;
                }
                mTvShaixiannum.setText(shaixuannum + "");
                // A count of 0 hides the badge rather than showing "0".
                if (shaixuannum == 0) {
                    mTvShaixiannum.setVisibility(View.GONE);
                } else {
                    mTvShaixiannum.setVisibility(View.VISIBLE);
                }
                // trainSort, trainStyle and the date texts are already set when initData is
                // called; the panel closes afterwards.
                initData();

                mLinShaixuan.setVisibility(View.GONE);
                break;
            // Format chips repaint through setBackground1, which leaves the source group's
            // highlight untouched; an empty trainStyle means all formats.
            case R.id.tv_type_all:
                setBackground1();
                mTvTypeAll.setTextColor(Color.parseColor("#ffffff"));
                mTvTypeAll.setBackgroundResource(R.drawable.shape_bg_604);
                trainStyle = "";
                break;
            case R.id.tv_type_on_line:
                setBackground1();
                mTvTypeOnLine.setTextColor(Color.parseColor("#ffffff"));
                mTvTypeOnLine.setBackgroundResource(R.drawable.shape_bg_604);
                trainStyle = "2";
                break;
            case R.id.tv_type_off_line:
                setBackground1();
                mTvTypeOffLine.setTextColor(Color.parseColor("#ffffff"));
                mTvTypeOffLine.setBackgroundResource(R.drawable.shape_bg_604);
                trainStyle = "1";
                break;
            default:
                break;
        }
    }

    /*重置*/
    private void resetData() {
        // Clears the count, the badge, both chip groups and both date fields. The panel stays
        // open, and only the confirm button or cancel closes it.
        shaixuannum = 0;

        mTvShaixiannum.setText(shaixuannum + "");
        mTvShaixiannum.setVisibility(View.GONE);

        // Both groups are first set to the outline style, and then only the two "all" chips are
        // highlighted, which matches trainSort and trainStyle both being empty.
        setBackground();
        setBackground1();

        mTvTypeAll.setTextColor(Color.parseColor("#ffffff"));
        mTvTypeAll.setBackgroundResource(R.drawable.shape_bg_604);
        trainSort = "";
        trainStyle = "";

        mTvAll.setTextColor(Color.parseColor("#ffffff"));
        mTvAll.setBackgroundResource(R.drawable.shape_bg_604);
        // The dates return to the placeholder text that the confirm count treats as unset.
        mTvPlansmonthend.setText("请选择");
        mTvPlansmonth.setText("请选择");
    }

    /*全部，理论授课，技能训练,理论考核*/
    private void setBackground() {
        // Unselected look: #FF604A text on the outline drawable for all four source chips. Callers
        // then highlight one chip with white text on shape_bg_604.
        mTvAll.setTextColor(Color.parseColor("#FF604A"));
        mTvAll.setBackgroundResource(R.drawable.shape_text_line604_bg);
        mTvLlsk.setTextColor(Color.parseColor("#FF604A"));
        mTvLlsk.setBackgroundResource(R.drawable.shape_text_line604_bg);
        mTvJnxl.setTextColor(Color.parseColor("#FF604A"));
        mTvJnxl.setBackgroundResource(R.drawable.shape_text_line604_bg);
        mTvLlkh.setTextColor(Color.parseColor("#FF604A"));
        mTvLlkh.setBackgroundResource(R.drawable.shape_text_line604_bg);
    }

    /*线下，线上，全部*/
    private void setBackground1() {
        // The same unselected look, applied to the three format chips.
        mTvTypeAll.setTextColor(Color.parseColor("#FF604A"));
        mTvTypeAll.setBackgroundResource(R.drawable.shape_text_line604_bg);
        mTvTypeOnLine.setTextColor(Color.parseColor("#FF604A"));
        mTvTypeOnLine.setBackgroundResource(R.drawable.shape_text_line604_bg);
        mTvTypeOffLine.setTextColor(Color.parseColor("#FF604A"));
        mTvTypeOffLine.setBackgroundResource(R.drawable.shape_text_line604_bg);
    }
}
