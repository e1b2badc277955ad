/*
 * Shows a list of in-class training entries with a filter panel of four sort chips and three type
 * chips, plus a button that opens TrainOpenProveActivity. initView fills a list with ten empty
 * strings for the adapter and registers the activity as listener for every clickable view. onClick
 * opens or closes the panel, stores chip choices in trainSort and trainStyle, and on search counts
 * active filters into a badge before calling initData and closing the panel. setBackground and
 * setBackground1 repaint a whole chip group as unselected before the clicked chip is highlighted,
 * and resetData returns filters and badge to their initial state.
 */
package com.galravel.learningapp.activity.trainclass.activity.file;

import android.content.Context;
import android.content.Intent;
import android.graphics.Color;
import android.text.TextUtils;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.galravel.base.BaseActivity;
import com.galravel.learningapp.R;
import com.galravel.learningapp.activity.trainclass.adpter.TrainInClassAdapter;
import com.galravel.learningapp.activity.youngtalents.widget.DcTextViewRunNumber;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;

import java.util.ArrayList;
import java.util.List;

public class TrainInClassActivity extends BaseActivity implements View.OnClickListener {

    private RelativeLayout mTopBack;
    private ImageView mGoback;
    private TextView mTypeTitle;
    private TextView mTvShaixiannum;
    private TextView mSearchView;
    private TextView mTvKaiju;
    private LinearLayout mLinXueshi;
    private DcTextViewRunNumber mClassNum;
    private SmartRefreshLayout mSmartRefresh;
    private RecyclerView mRecycler;
    private LinearLayout mLinShaixuan;
    private View mView;
    private TextView mCancel;
    private TextView mTvPlansmonth;
    private TextView mTvPlansmonthend;
    private TextView mTvAll;
    private TextView mTvLlsk;
    private TextView mTvJnxl;
    private TextView mTvLlkh;
    private TextView mTvReset;
    private TextView mTvSearch;
    private TrainInClassAdapter trainInClassAdapter;
    private LinearLayoutManager linearLayoutManager;
    /**
     * Assigned to this activity at the start of initView and used for the layout manager and the
     * navigation intent.
     */
    private Context mContext;
    /**
     * Adapter rows, created and filled in initView before the adapter is built.
     */
    private List<String> list;
    private TextView mTvTypeAll;

    /**
     * Active filter count from zero to four, rebuilt on each search press from the two month
     * fields and the two codes.
     */
    private int shaixuannum = 0;
    /**
     * Type code: empty for the All chip, "2" on-line, "1" off-line.
     */
    private String trainStyle = "";
    /**
     * Sort code: empty for the All chip, otherwise "1" to "3" from the other three sort chips.
     */
    private String trainSort = "";
    private TextView mTvTypeOnLine;
    private TextView mTvTypeOffLine;
    private LinearLayout mLinPxxs;
    @Override
    protected int getLayoutId() {
        return R.layout.activity_train_in_class;
    }

    @Override
    public void initView() {
        // mContext must be set here first, because the layout manager below and the intent in
        // onClick both use it.
        mContext = this;
        list = new ArrayList<>();
        // The list holds ten empty strings when it is passed, with the item layout, to the adapter
        // constructor.
        for (int i = 0; i < 10; i++) {
            list.add("");
        }
        mTopBack = findViewById(R.id.top_back);
        mGoback = findViewById(R.id.goback);
        mTypeTitle = findViewById(R.id.typeTitle);
        mTvShaixiannum = findViewById(R.id.tv_shaixiannum);
        mSearchView = findViewById(R.id.searchView);
        mTvKaiju = findViewById(R.id.tv_kaiju);
        mLinXueshi = findViewById(R.id.lin_xueshi);
        mClassNum = findViewById(R.id.class_num);
        mSmartRefresh = findViewById(R.id.smartRefresh);
        mRecycler = findViewById(R.id.recycler);
        mLinShaixuan = findViewById(R.id.lin_shaixuan);
        mView = findViewById(R.id.view);
        mCancel = findViewById(R.id.cancel);
        mTvPlansmonth = findViewById(R.id.tv_plansmonth);
        mTvPlansmonthend = findViewById(R.id.tv_plansmonthend);
        mTvAll = findViewById(R.id.tv_all);
        mTvLlsk = findViewById(R.id.tv_llsk);
        mTvJnxl = findViewById(R.id.tv_jnxl);
        mTvLlkh = findViewById(R.id.tv_llkh);
        mLinPxxs = findViewById(R.id.lin_pxxs);
        mTvTypeAll = findViewById(R.id.tv_type_all);
        mTvTypeOnLine = findViewById(R.id.tv_type_on_line);
        mTvTypeOffLine = findViewById(R.id.tv_type_off_line);
        mTvReset = findViewById(R.id.tv_reset);
        mTvSearch = findViewById(R.id.tv_search);
        // The vertical layout manager and adapter are created only after the lookups above,
        // because mRecycler must already be found to attach them.
        linearLayoutManager = new LinearLayoutManager(mContext);
        // 设置RecycleView
        trainInClassAdapter = new TrainInClassAdapter(R.layout.item_inclass, list);
        mRecycler.setLayoutManager(linearLayoutManager);
        mRecycler.setAdapter(trainInClassAdapter);

        // Each registered view needs a matching case in onClick; the same listener instance serves
        // all of them.
        mTvReset.setOnClickListener(this);
        mGoback.setOnClickListener(this);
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
        mTvKaiju.setOnClickListener(this);
    }

    @Override
    public void initData() {

    }

    @Override
    public void onClick(View v) {
        // Dispatch on view id; ids without a case fall out of the switch and are ignored.
        switch (v.getId()) {
            case R.id.goback:
                finish();
                break;

            // Starts TrainOpenProveActivity with no extras; this activity is not finished, so back
            // returns here.
            case R.id.tv_kaiju:
                // 跳转开具证明页面
                Intent intent = new Intent(mContext, TrainOpenProveActivity.class);
                startActivity(intent);
                break;
            case R.id.searchView:
                // 显示
                mLinShaixuan.setVisibility(View.VISIBLE);
                break;

            // The view target and cancel only hide the panel; selections remain until search or
            // reset.
            case R.id.view:
            case R.id.cancel:
                // 隐藏
                mLinShaixuan.setVisibility(View.GONE);

                break;

            case R.id.tv_search:
                // Rebuilt from zero each press. Example: start month chosen, end month still on
                // the placeholder, trainSort "3" and trainStyle "" gives 2.
                shaixuannum = 0;
                // A month field counts only when its text differs from the placeholder that
                // resetData restores.
                if(!"请选择".equals(mTvPlansmonth.getText().toString())) {
                    shaixuannum = shaixuannum + 1;
                }

                if(!"请选择".equals(mTvPlansmonthend.getText().toString())) {
                    shaixuannum = shaixuannum + 1;
                }

                if(!TextUtils.isEmpty(trainStyle)) {
                    shaixuannum = shaixuannum + 1;
                }

                if(!TextUtils.isEmpty(trainSort)) {
                    shaixuannum = shaixuannum + 1;
                }

                // The empty-string concatenation passes text; an int alone would be treated as a
                // string resource id.
                mTvShaixiannum.setText("" + shaixuannum);

                // The badge is hidden at zero and shown for any positive count.
                if(shaixuannum == 0) {
                    mTvShaixiannum.setVisibility(View.GONE);
                }else {
                    mTvShaixiannum.setVisibility(View.VISIBLE);
                }

                // initData is called after the count and codes are updated, then the panel closes.
                initData();

                mLinShaixuan.setVisibility(View.GONE);

                break;

            case R.id.tv_reset:
                resetData();
                break;

            // Single-choice sort group: setBackground resets all four chips to the outlined style,
            // then the clicked chip gets white text on the filled drawable and its code goes into
            // trainSort.
            case R.id.tv_all:
                setBackground();
                mTvAll.setTextColor(Color.parseColor("#ffffff"));
                mTvAll.setBackgroundResource(R.drawable.shape_bg_604);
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

            // Type chips are a separate group reset by setBackground1, so picking a type never
            // changes the sort highlight.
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
        }
    }

    /**
     * Returns to the initial filter state: badge hidden at 0, All chips highlighted in both
     * groups, codes empty and month fields back to the placeholder; the panel stays open.
     */
    private void resetData(){
        shaixuannum = 0;
        mTvShaixiannum.setText("" + shaixuannum);
        mTvShaixiannum.setVisibility(View.GONE);

        // Both groups are cleared before the All chips are highlighted, leaving one highlighted
        // chip per group.
        setBackground();
        setBackground1();
        mTvTypeAll.setTextColor(Color.parseColor("#ffffff"));
        mTvTypeAll.setBackgroundResource(R.drawable.shape_bg_604);

        trainSort = "";
        trainStyle = "";
        mTvAll.setTextColor(Color.parseColor("#ffffff"));
        mTvAll.setBackgroundResource(R.drawable.shape_bg_604);

        mTvPlansmonthend.setText("请选择");
        mTvPlansmonth.setText("请选择");
    }

    /**
     * Paints the four sort chips as unselected; callers highlight the chosen chip right after.
     */
    private void setBackground() {
        mTvAll.setTextColor(Color.parseColor("#FF604A"));
        mTvAll.setBackgroundResource(R.drawable.shape_text_line604_bg);

        mTvLlsk.setTextColor(Color.parseColor("#FF604A"));
        mTvLlsk.setBackgroundResource(R.drawable.shape_text_line604_bg);

        mTvJnxl.setTextColor(Color.parseColor("#FF604A"));
        mTvJnxl.setBackgroundResource(R.drawable.shape_text_line604_bg);

        mTvLlkh.setTextColor(Color.parseColor("#FF604A"));
        mTvLlkh.setBackgroundResource(R.drawable.shape_text_line604_bg);


    }

    /**
     * Paints only the three type chips as unselected, leaving the sort group untouched.
     */
    private void setBackground1() {
        mTvTypeAll.setTextColor(Color.parseColor("#FF604A"));
        mTvTypeAll.setBackgroundResource(R.drawable.shape_text_line604_bg);

        mTvTypeOnLine.setTextColor(Color.parseColor("#FF604A"));
        mTvTypeOnLine.setBackgroundResource(R.drawable.shape_text_line604_bg);

        mTvTypeOffLine.setTextColor(Color.parseColor("#FF604A"));
        mTvTypeOffLine.setBackgroundResource(R.drawable.shape_text_line604_bg);
    }
}
