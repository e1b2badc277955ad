/*
 * Shows a single statistics page for one training class, built from TrainStatisticsFragment using
 * the "trainclass_id" extra. onCreate sets the layout and calls initView, then initData, which is
 * empty. attachBaseContext pins the font scale to 1 before the layout is inflated. A fragment
 * pager adapter serves the one page from fragmentList. With the tab bar hidden and swiping turned
 * off, that single fragment is all the user sees besides the back button.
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
import com.galravel.learningapp.activity.trainclass.fragment.TrainStatisticsFragment;
import com.galravel.learningapp.activity.trainclass.view.NoSwipeViewPager;
import com.google.android.material.tabs.TabLayout;

import java.util.ArrayList;
import java.util.List;

/**培训班学员统计*/
public class TrainStatisticsActivity extends AppCompatActivity {
    private ImageView mGoback;
    private TextView mTopTextView;
    private TextView mSearchView;
    private RelativeLayout mTop;
    private TabLayout mTabTop;
    private NoSwipeViewPager mViewpager;
    private List<Fragment> fragmentList;
    /**
     * A single title, matching the single fragment added in initView; getPageTitle indexes this
     * array by page position.
     */
    private String[] tab = {"开班情况"};
    private String  name="";
    private String  trainclass_id;
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_train_statistics);
        initView();
        initData();
    }
    @Override
    protected void attachBaseContext(Context newBase) {
        super.attachBaseContext(newBase);
        overrideFontScale(newBase);
    }

    /**
     * Copies the current configuration with only fontScale set to 1 and applies it as an override.
     * Running from attachBaseContext means it takes effect before the layout is inflated. A null
     * context skips the override.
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
        name = getIntent().getStringExtra("name");
        // Null when the caller omits the extra; the fragment then receives null.
        trainclass_id = getIntent().getStringExtra("trainclass_id");
        mTop = (RelativeLayout) findViewById(R.id.top);
        mGoback = (ImageView) findViewById(R.id.goback);
        mTopTextView = (TextView) findViewById(R.id.topTextView);
        mSearchView = (TextView) findViewById(R.id.searchView);
        mTabTop = (TabLayout) findViewById(R.id.tab_top);
        // With only one page, the tab bar is hidden even though a tab is still added and linked to
        // the pager below.
        mTabTop.setVisibility(View.GONE);
        mViewpager = (NoSwipeViewPager) findViewById(R.id.viewpager);
        // Swiping is turned off, so the pager stays on its one page.
        mViewpager.setCanSwipe(false);
        // The fragment receives only trainclass_id; the name read above is not passed to it.
        fragmentList.add(TrainStatisticsFragment.newInstance(trainclass_id));
        for (int i = 0; i < tab.length; i++) {
            mTabTop.addTab(mTabTop.newTab().setText(tab[i]));
        }
        mTabTop.setupWithViewPager(mViewpager, false);
        MyAdapter adapter = new MyAdapter(getSupportFragmentManager());
        mViewpager.setAdapter(adapter);
        mTabTop.setOnTabSelectedListener(new TabLayout.OnTabSelectedListener() {
            @Override
            public void onTabSelected(TabLayout.Tab tab) {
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
     * Reads the activity's fragmentList and tab directly. getCount returns 1, so position 0 is the
     * only page requested.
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
