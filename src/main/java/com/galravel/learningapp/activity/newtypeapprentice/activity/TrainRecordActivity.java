/*
 * Shows the training records of one plan in two tabs, pending and approved. It pins the font scale
 * to 1.0 while the base context is attached. onCreate then sets the layout and builds two
 * ToAuditFragment pages from the plan id, with status values 1 and 3. MyAdapter serves these pages
 * and their titles from the shared fragmentList and tab array.
 */
package com.galravel.learningapp.activity.newtypeapprentice.activity;

import android.content.Context;
import android.content.res.Configuration;
import android.os.Bundle;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.appcompat.app.AppCompatActivity;
import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentManager;
import androidx.fragment.app.FragmentPagerAdapter;
import androidx.viewpager.widget.ViewPager;

import com.galravel.learningapp.R;
import com.galravel.learningapp.activity.newtypeapprentice.fragment.ToAuditFragment;
import com.google.android.material.tabs.TabLayout;

import java.util.ArrayList;
import java.util.List;

public class TrainRecordActivity extends AppCompatActivity {

    private String planId;
    private List<Fragment> fragmentList;
    private ToAuditFragment toAuditFragment;
    private ToAuditFragment toAuditFragment1;

    @Override
    protected void attachBaseContext(Context newBase) {
        super.attachBaseContext(newBase);
        overrideFontScale(newBase);
    }

    /**
     * Copies the current configuration, forces fontScale to 1.0 and applies it as an override, so
     * text size here ignores the system font size setting; a null context leaves the configuration
     * untouched.
     */
    private void overrideFontScale(Context context) {
        if (context == null) {
            return;
        }

        Configuration configuration = new Configuration(context.getResources().getConfiguration());
        configuration.fontScale = 1.0f;
        applyOverrideConfiguration(configuration);
    }
    /**
     * 返回
     */
    private ImageView mGoback;
    private TextView mTextView1;
    private TabLayout mTabTop;
    private ViewPager mViewpager;
    /**
     * Tab titles. getPageTitle indexes this array by page position, so it needs at least as many
     * entries as fragmentList has pages.
     */
    private String[] tab = {"待审核", "已审核",};
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_train_record);
        initView();
        initData();
    }

    public void initView() {
        planId = getIntent().getStringExtra("planId");
        fragmentList = new ArrayList<>();
        mGoback = (ImageView) findViewById(R.id.goback);
        mTextView1 = (TextView) findViewById(R.id.textView1);
        mTabTop = (TabLayout) findViewById(R.id.tab_top);
        mViewpager = (ViewPager) findViewById(R.id.viewpager);
        toAuditFragment = new ToAuditFragment();
        toAuditFragment1 = new ToAuditFragment();

        // Page order matters: position 0 lists records with status 1 and position 1 lists status
        // 3, matching the titles at the same indexes in tab.
        fragmentList.add(ToAuditFragment.newInstance(planId,1));
        fragmentList.add(ToAuditFragment.newInstance(planId,3));

        for (int i = 0; i < tab.length; i++) {
            mTabTop.addTab(mTabTop.newTab().setText(tab[i]));
        }
        // Links the tabs to the pager; the labels added in the loop above and the adapter's page
        // titles both come from tab, so they agree.
        mTabTop.setupWithViewPager(mViewpager, false);
        MyAdapter adapter = new MyAdapter(getSupportFragmentManager());
        mViewpager.setAdapter(adapter);
        // Tapping a tab moves the pager to the same position.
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
     * getCount and getItem read fragmentList, so its size sets the page count.
     */
    public class MyAdapter extends FragmentPagerAdapter {

        public MyAdapter(FragmentManager fm) {
            super(fm);

        }

        @Override
        public int getCount() {
            return  fragmentList.size();
        }
        @Override
        public CharSequence getPageTitle(int position) {
            return tab[position];
        }

        @Override
        public Fragment getItem(int position) {
            return fragmentList.get(position);
        }
    }
}
