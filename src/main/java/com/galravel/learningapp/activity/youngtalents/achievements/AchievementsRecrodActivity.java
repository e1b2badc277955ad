/*
 * Hosts two pages of performance records in a ViewPager, the first built by
 * AchievementRecordFragment.newInstance("0", 1) and the second by newInstance("1", 2), with a text
 * tab above each. Tapping a tab moves the pager, and selecting a page recolors the tabs, so
 * headers and pages stay in step. The activity registers itself with CacheActivity on creation and
 * fixes the font scale at 1 before resources load.
 */
package com.galravel.learningapp.activity.youngtalents.achievements;

import android.content.Context;
import android.content.res.Configuration;
import android.os.Bundle;
import android.view.View;
import android.view.Window;
import android.widget.TextView;

import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentActivity;
import androidx.fragment.app.FragmentPagerAdapter;
import androidx.viewpager.widget.ViewPager;

import com.galravel.learningapp.R;
import com.galravel.learningapp.activity.youngtalents.fragment.AchievementRecordFragment;
import com.galravel.learningapp.global.CacheActivity;

import java.util.ArrayList;
import java.util.List;

public class AchievementsRecrodActivity extends FragmentActivity  implements ViewPager.OnPageChangeListener, View.OnClickListener {

    /**
     * Page list in tab order: index 0 is the wait tab and 1 the checked tab, matching switchTab
     * and onClick.
     */
    private List<Fragment> mFragments;
    private ViewPager viewPager;
    private TextView waitView, checkedView;


    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        requestWindowFeature(Window.FEATURE_NO_TITLE);
        setContentView(R.layout.qnyc_yeji_record);
        initView();
        CacheActivity.addActivity(this);
    }

    @Override
    protected void attachBaseContext(Context newBase) {
        super.attachBaseContext(newBase);
        overrideFontScale(newBase);
    }

    /**
     * Replaces only fontScale, so the system font size setting does not change the layout.
     */
    private void overrideFontScale(Context context) {
        if (context == null) {
            return;
        }
        Configuration configuration = new Configuration(context.getResources().getConfiguration());
        configuration.fontScale = 1;//1为标准字体,防止过大过小字体影响app
        this.applyOverrideConfiguration(configuration);

    }

    private void initView() {
        findViewById(R.id.goback).setOnClickListener(this);
        mFragments = new ArrayList<>();
        waitView=(TextView)findViewById(R.id.waitView);
        checkedView=(TextView)findViewById(R.id.checkedView);
        waitView.setOnClickListener(this);
        checkedView.setOnClickListener(this);
        viewPager = (ViewPager) findViewById(R.id.viewPager);
        initViewPagerAdapter();
    }

    private void initViewPagerAdapter() {
        AchievementRecordFragment waitFragment = AchievementRecordFragment.newInstance("0",1);
        AchievementRecordFragment checkedFragment = AchievementRecordFragment.newInstance("1",2);
        mFragments.add(waitFragment);
        mFragments.add(checkedFragment);
        // The adapter serves the prebuilt fragments from mFragments, so getCount is 2.
        viewPager.setAdapter(new FragmentPagerAdapter(getSupportFragmentManager()) {
            @Override
            public Fragment getItem(int position) {
                return mFragments.get(position);
            }

            @Override
            public int getCount() {
                return mFragments.size();
            }
        });
        // switchTab runs only on page changes, so the tab colors before the first change come from
        // the layout.
        viewPager.addOnPageChangeListener(this);
    }

    @Override
    public void onPageScrolled(int i, float v, int i1) {

    }

    @Override
    public void onPageSelected(int i) {
        switchTab(i);
    }

    private void switchTab(int position) {
        // Page 0 highlights the wait tab in red; any other position highlights the checked tab.
        if (position==0){
            waitView.setTextColor(getResources().getColor(R.color.red));
            checkedView.setTextColor(getResources().getColor(R.color.black));
        }else {
            waitView.setTextColor(getResources().getColor(R.color.black));
            checkedView.setTextColor(getResources().getColor(R.color.red));
        }
    }

    @Override
    public void onPageScrollStateChanged(int i) {

    }

    @Override
    public void onClick(View v) {
        // Tab taps only move the pager; recoloring follows through onPageSelected when the page
        // actually changes.
        switch (v.getId()){
            case R.id.waitView:
                viewPager.setCurrentItem(0);
                break;
            case R.id.checkedView:
                viewPager.setCurrentItem(1);
                break;
            case R.id.goback:

                finish();
                break;
        }
    }
}
