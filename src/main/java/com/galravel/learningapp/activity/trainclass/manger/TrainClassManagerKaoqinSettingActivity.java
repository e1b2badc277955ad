/*
 * Hosts two tabs for one attendance slot, signed in and not signed in, each a fragment fed the
 * class id, date and slot code taken from the intent. initCofig must run before initView, since
 * the shared argument bundle is built from those fields. The font scale is forced to 1 when the
 * base context attaches, so text keeps its size whatever the system setting. Leaving by the arrow
 * or the back key sets RESULT_OK, which the attendance page uses to reload its status.
 */
package com.galravel.learningapp.activity.trainclass.manger;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.content.res.Configuration;
import android.graphics.Color;
import android.os.Bundle;
import android.view.View;
import android.view.Window;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentActivity;
import androidx.viewpager.widget.ViewPager;

import com.ab.view.sliding.AbSlidingTabView;
import com.galravel.learningapp.R;
import com.galravel.learningapp.activity.trainclass.fragment.TrainClassKaoqinNosignFragment;
import com.galravel.learningapp.activity.trainclass.fragment.TrainClassKaoqinSignedFragment;

import java.util.ArrayList;
import java.util.List;

/**
 * 管理端 考勤已签到,未签到页面
 */
public class TrainClassManagerKaoqinSettingActivity extends FragmentActivity implements ViewPager.OnPageChangeListener, View.OnClickListener {

    private String date;
    private String time_slot;
    private String trainClassId;
    /**
     * Static and public, so it is reachable without a reference to this activity; onDestroy clears
     * it only when it still points at this activity's view.
     */
    public static AbSlidingTabView mAbSlidingTabView;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        requestWindowFeature(Window.FEATURE_NO_TITLE);  //隐藏标题栏
        setContentView(R.layout.trainclass_kaoqin_setting);
        initCofig();
        initView();

    }

    @Override
    protected void attachBaseContext(Context newBase) {
        super.attachBaseContext(newBase);
        overrideFontScale(newBase);
    }

    /**
     * Works on a copy of the current configuration; applyOverrideConfiguration must be called
     * before the resources are first used, which is why it runs from attachBaseContext.
     */
    private void overrideFontScale(Context context) {
        if (context == null)
            return;

        Configuration configuration = new Configuration(context.getResources().getConfiguration());
        configuration.fontScale = 1;//1 设置正常字体大小的倍数
        applyOverrideConfiguration(configuration);
    }

    /**
     * Extra names match those put by the attendance page's toKaoqinSetting.
     */
    private void initCofig() {
        Intent intent = getIntent();
        trainClassId = intent.getStringExtra("trainclass_id");
        date = intent.getStringExtra("selectedDdate");
        time_slot = intent.getStringExtra("time_slot");
    }

    private void initView() {
        ImageView goBack = (ImageView) findViewById(R.id.goback);//返回
        goBack.setOnClickListener(this);

        TextView topcenter = (TextView) findViewById(R.id.top_center_txt);//标题
        topcenter.setText("考勤管理");

        TextView next = (TextView) findViewById(R.id.next);//右侧二维码
        next.setVisibility(View.GONE);

        mAbSlidingTabView = (AbSlidingTabView) findViewById(R.id.mAbSlidingTabView);
        mAbSlidingTabView.setTabTextColor(Color.GRAY);
        mAbSlidingTabView.setTabSelectColor(Color.BLACK);
        mAbSlidingTabView.setTabPadding(20, 0, 20, 0);
        mAbSlidingTabView.setTabBackgroundResource(R.drawable.tab_bg);
        mAbSlidingTabView.setTabLayoutBackgroundResource(R.drawable.slide_top);

        // Title order must match fragment order: index 0 signed in, index 1 not signed in.
        List<String> mTitleList = new ArrayList<>();
        mTitleList.add("已签到");
        mTitleList.add("未签到");

        List<Fragment> mFragmentList = new ArrayList<>();
        // One Bundle object is set as the arguments of both fragments, so each receives the same
        // three values.
        Bundle bundle = new Bundle();
        bundle.putString("trainClassId", trainClassId);
        bundle.putString("date", date);
        bundle.putString("time_slot", time_slot);

        TrainClassKaoqinSignedFragment signedFragment = new TrainClassKaoqinSignedFragment();
        signedFragment.setArguments(bundle);

        TrainClassKaoqinNosignFragment noSignedFragment = new TrainClassKaoqinNosignFragment();
        noSignedFragment.setArguments(bundle);

        mFragmentList.add(signedFragment);
        mFragmentList.add(noSignedFragment);

        mAbSlidingTabView.addItemViews(mTitleList, mFragmentList);
        mAbSlidingTabView.getViewPager().setOnPageChangeListener(this);

    }


    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.goback:
                back();
                break;
            default:
                break;
        }
    }

    @Override
    public void onBackPressed() {
        back();
    }

    @Override
    protected void onDestroy() {
        // The identity check keeps a newer instance's view in the static field if one has already
        // replaced it.
        if (mAbSlidingTabView == findViewById(R.id.mAbSlidingTabView)) {
            mAbSlidingTabView = null;
        }
        super.onDestroy();
    }

    private void back() {
        setResult(Activity.RESULT_OK);
        finish();
    }

    @Override
    public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {

    }

    /**
     * Keeps the tab strip in step with swipes of the pager.
     */
    @Override
    public void onPageSelected(int position) {
        mAbSlidingTabView.setCurrentItem(position);
        mAbSlidingTabView.notifyTabDataSetChanged();
    }

    @Override
    public void onPageScrollStateChanged(int state) {

    }


}
