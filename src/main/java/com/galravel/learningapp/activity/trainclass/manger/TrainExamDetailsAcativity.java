/*
 * Hosts two fragment pages for one exam's results, not attended and attended, under a tab bar.
 * onCreate sets the layout, then calls initView, which reads the name, trainclass_id and examId
 * extras and passes them to each fragment. The first page gets type 2 and the second type 1;
 * initData is empty. Selecting a tab moves the pager to that position. MyAdapter serves pages from
 * fragmentList and titles from tab, so the two must stay in the same order. attachBaseContext pins
 * the font scale to 1.
 */
package com.galravel.learningapp.activity.trainclass.manger;

import android.content.Context;
import android.content.res.Configuration;
import android.os.Bundle;
import android.view.View;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.appcompat.app.AppCompatActivity;
import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentManager;
import androidx.fragment.app.FragmentPagerAdapter;

import com.galravel.learningapp.R;
import com.galravel.learningapp.activity.trainclass.fragment.TrainExamDetalisFragment;
import com.galravel.learningapp.activity.trainclass.view.NoSwipeViewPager;
import com.google.android.material.tabs.TabLayout;

import java.util.ArrayList;
import java.util.List;

/**培训班管理考试成绩详情*/
public class TrainExamDetailsAcativity extends AppCompatActivity {
    private ImageView mGoback;
    private TextView mTopTextView;
    private TextView mSearchView;
    private RelativeLayout mTop;
    private TabLayout mTabTop;
    private NoSwipeViewPager mViewpager;
    private List<Fragment> fragmentList;
    /**
     * Index 0 pairs with the type 2 fragment and index 1 with the type 1 fragment, matching the
     * order added in initView.
     */
    private String[] tab = {"未参加", "已参加"};
    private String  name="";
    private String  trainclass_id;
    private String  examId;
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_train_examdetails);
        initView();
        initData();
    }
    @Override
    protected void attachBaseContext(Context newBase) {
        super.attachBaseContext(newBase);
        overrideFontScale(newBase);
    }

    /**
     * Copies the current configuration, changes only fontScale, and applies it as an override.
     * Because it is called from attachBaseContext, it runs before setContentView inflates the
     * layout, so system font size settings do not resize this screen's text. A null context skips
     * the override.
     */
    private void overrideFontScale(Context context) {
        if (context == null) {
            return;
        }
        Configuration newConfig = new Configuration(context.getResources().getConfiguration());
        newConfig.fontScale = 1;  //1 标准大小
        applyOverrideConfiguration(newConfig);
    }
    public void initView() {
        fragmentList = new ArrayList<>();
        // getStringExtra returns null when "name" is absent, replacing the empty default.
        // TrainExamAcativity does not put "name", so when opened from there the fragments receive
        // null.
        name = getIntent().getStringExtra("name");
        trainclass_id = getIntent().getStringExtra("trainclass_id");
        examId = getIntent().getStringExtra("examId");
        mTop = (RelativeLayout) findViewById(R.id.top);
        mGoback = (ImageView) findViewById(R.id.goback);
        mTopTextView = (TextView) findViewById(R.id.topTextView);
        mSearchView = (TextView) findViewById(R.id.searchView);
        mTabTop = (TabLayout) findViewById(R.id.tab_top);
        mViewpager = (NoSwipeViewPager) findViewById(R.id.viewpager);
        // Swiping between pages is left on here, while the statistics screen passes false.
        mViewpager.setCanSwipe(true);
        fragmentList.add(TrainExamDetalisFragment.newInstance(2, name,trainclass_id,examId));//未参加
        fragmentList.add(TrainExamDetalisFragment.newInstance(1,name,trainclass_id,examId));//已参加
        for (int i = 0; i < tab.length; i++) {
            mTabTop.addTab(mTabTop.newTab().setText(tab[i]));
        }
        mTabTop.setupWithViewPager(mViewpager, false);
        MyAdapter adapter = new MyAdapter(getSupportFragmentManager());
        mViewpager.setAdapter(adapter);
        mTabTop.setOnTabSelectedListener(new TabLayout.OnTabSelectedListener() {
            @Override
            public void onTabSelected(TabLayout.Tab tab) {
                // Keeps the pager on the page matching the tapped tab; the tab and page positions
                // line up one to one.
                mViewpager.setCurrentItem(tab.getPosition());
            }

            @Override
            public void onTabUnselected(TabLayout.Tab tab) {
            }

            @Override
            public void onTabReselected(TabLayout.Tab tab) {
            }
        });
        mGoback.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                finish();
            }
        });
    }

    public void initData() {
    }

    /**
     * Inner class, so it reads the activity's fragmentList and tab directly. getCount is
     * fragmentList's size, 2 here. getPageTitle indexes tab, so both arrays need at least that
     * many entries.
     */
    public class MyAdapter extends FragmentPagerAdapter {
        public MyAdapter(FragmentManager fm) {
            super(fm);
        }

        @Override
        public Fragment getItem(int position) {
            return fragmentList.get(position);
        }

        @Override
        public CharSequence getPageTitle(int position) {
            return tab[position];
        }

        @Override
        public int getCount() {
            return fragmentList.size();
        }
    }
}
