/*
 * Shows a list of training records in a RecyclerView, with a slide-in filter panel of chips that
 * choose a sort code and a style code. The panel opens from searchView and closes from the view or
 * cancel targets. Each chip click first repaints its whole group as unselected through
 * setBackground or setBackground1, then highlights the clicked chip and stores its code in
 * trainSort or trainStyle. The search button counts how many of the two month fields and two codes
 * are set, shows that count as a badge, calls initData and closes the panel. resetData returns
 * every filter and the badge to their starting state.
 */
package com.galravel.learningapp.activity.trainclass.activity.file;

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
import com.galravel.learningapp.activity.trainclass.adpter.TrainCreditHourAdapter;
import com.galravel.learningapp.activity.trainclass.bean.TrainClassTableBean;
import com.galravel.learningapp.activity.youngtalents.widget.DcTextViewRunNumber;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;

import java.util.ArrayList;
import java.util.List;

/**
 * The activity is the single click listener for every interactive view, so all behaviour is routed
 * through the onClick switch keyed on view id.
 */
public class TrainCreditHourActivity extends BaseActivity implements View.OnClickListener {

    private RelativeLayout mTopBack;
    private ImageView mGoback;
    private TextView mTypeTitle;
    private TextView searchView;
    private LinearLayout mLinXueshi;
    private DcTextViewRunNumber mAnquanTime;
    private SmartRefreshLayout mSmartRefresh;
    private RecyclerView mRecycler;
    TrainCreditHourAdapter trainCreditHourAdapter;
    private LinearLayoutManager linearLayoutManager;
    private LinearLayout mLinShaixuan;
    private View mView;
    private TextView tv_shaixiannum;
    private TextView mCancel,mTvSearch;
    private TextView mTvPlansmonth, mTvPlansmonthend, mTvAll, mTvLlsk, mTvJnxl, mTvLlkh, mTvJnkp, mTvQita;
    private LinearLayout mLinPxxs;
    private TextView mTvTypeAll, mTvTypeOnLine, mTvTypeOffLine, mTvReset;

    /**
     * Backing list given to the adapter through setData in initView; it is created empty when the
     * activity is constructed.
     */
    List<TrainClassTableBean.TrainTableBean> list = new ArrayList<>();

    /**
     * Count of active filter criteria, rebuilt from zero on each search press, so it ranges from 0
     * to 4: two month fields plus trainSort and trainStyle.
     */
    private int shaixuannum = 0;
    /**
     * Selected type code: empty means the All chip, "2" the on-line chip and "1" the off-line
     * chip; an empty value is not counted as a filter.
     */
    private String trainStyle = "";
    /**
     * Selected sort code: empty means the All chip, otherwise "1" to "5" from the five other sort
     * chips.
     */
    private String trainSort = "";

    @Override
    protected int getLayoutId() {
        return R.layout.activity_train_crediyhour;
    }

    @Override
    public void initView() {
        // Every view lookup must run before the adapter setup and listener wiring below, which
        // dereference these fields.
        mTopBack = findViewById(R.id.top_back);
        mGoback = findViewById(R.id.goback);
        mTypeTitle = findViewById(R.id.typeTitle);
        mLinXueshi = findViewById(R.id.lin_xueshi);
        mAnquanTime = findViewById(R.id.anquan_time);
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
        mTvJnkp = findViewById(R.id.tv_jnkp);
        mTvQita = findViewById(R.id.tv_qita);
        mLinPxxs = findViewById(R.id.lin_pxxs);
        mTvTypeAll = findViewById(R.id.tv_type_all);
        mTvTypeOnLine = findViewById(R.id.tv_type_on_line);
        mTvTypeOffLine = findViewById(R.id.tv_type_off_line);
        mTvReset = findViewById(R.id.tv_reset);
        mTvSearch = findViewById(R.id.tv_search);

        // The adapter receives the backing list before it is attached to the RecyclerView together
        // with a vertical linear layout manager.
        trainCreditHourAdapter = new TrainCreditHourAdapter(this);
        linearLayoutManager = new LinearLayoutManager(this);
        trainCreditHourAdapter.setData(list);
        mRecycler.setLayoutManager(linearLayoutManager);
        mRecycler.setAdapter(trainCreditHourAdapter);

        // 筛选显示
        tv_shaixiannum = findViewById(R.id.tv_shaixiannum);
        searchView = findViewById(R.id.searchView);


        // Every view registered here must also have a case in onClick, or its clicks are silently
        // ignored.
        mGoback.setOnClickListener(this);
        mTvReset.setOnClickListener(this);
        searchView.setOnClickListener(this);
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
        mTvJnkp.setOnClickListener(this);
        mTvQita.setOnClickListener(this);
    }

    @Override
    public void initData() {
    }

    @Override
    public void onClick(View v) {
        // Dispatch on view id; ids with no case fall out of the switch and do nothing.
        switch (v.getId()) {
            case R.id.goback:
                finish();
                break;

            case R.id.searchView:
                // 显示
                mLinShaixuan.setVisibility(View.VISIBLE);

                break;

            // The view target and the cancel button both only hide the panel; chosen chips and
            // month texts are kept until search or reset.
            case R.id.view:
            case R.id.cancel:
                // 隐藏
                mLinShaixuan.setVisibility(View.GONE);

                break;

            case R.id.tv_search:

                // Starts from zero each time so repeated presses never accumulate. Example: both
                // months still on the placeholder, trainStyle "2" and trainSort "" gives a count
                // of 1.
                shaixuannum = 0;
                // A month field counts once its text differs from the placeholder that resetData
                // writes back into it.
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

                // Concatenating with an empty string passes text; setText with a bare int would be
                // read as a string resource id.
                tv_shaixiannum.setText("" + shaixuannum);

                // A zero count hides the badge, so it only shows when at least one filter is set.
                if(shaixuannum == 0) {
                    tv_shaixiannum.setVisibility(View.GONE);
                }else {
                    tv_shaixiannum.setVisibility(View.VISIBLE);
                }

                // initData runs after the filter fields are updated, so it sees the new trainSort
                // and trainStyle values.
                initData();

                mLinShaixuan.setVisibility(View.GONE);

                break;

            case R.id.tv_reset:
                resetData();
                break;

            // Sort chips act as a single-choice group: setBackground resets all six to the
            // outlined style, then the clicked chip gets white text on the filled drawable and its
            // code goes into trainSort.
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

            case R.id.tv_jnkp:
                setBackground();
                mTvJnkp.setTextColor(Color.parseColor("#ffffff"));
                mTvJnkp.setBackgroundResource(R.drawable.shape_bg_604);
                trainSort = "4";
                break;

            case R.id.tv_qita:
                setBackground();
                mTvQita.setTextColor(Color.parseColor("#ffffff"));
                mTvQita.setBackgroundResource(R.drawable.shape_bg_604);
                trainSort = "5";
                break;

            // Type chips form a second single-choice group reset by setBackground1; the sort group
            // is left as it was.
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
     * Restores the initial filter state: badge hidden showing 0, both All chips highlighted, both
     * codes empty and both month fields on the placeholder, so the next search counts 0. The panel
     * itself stays open.
     */
    private void resetData(){
        shaixuannum = 0;
        tv_shaixiannum.setText("" + shaixuannum);
        tv_shaixiannum.setVisibility(View.GONE);

        // Clearing both groups before highlighting the All chips leaves exactly one highlighted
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
     * Paints all six sort chips as unselected; every caller then highlights one chip, so no
     * earlier selection stays highlighted.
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

        mTvJnkp.setTextColor(Color.parseColor("#FF604A"));
        mTvJnkp.setBackgroundResource(R.drawable.shape_text_line604_bg);

        mTvQita.setTextColor(Color.parseColor("#FF604A"));
        mTvQita.setBackgroundResource(R.drawable.shape_text_line604_bg);


    }

    /**
     * Paints only the three type chips as unselected, for the same clear-then-highlight pattern as
     * setBackground.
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
