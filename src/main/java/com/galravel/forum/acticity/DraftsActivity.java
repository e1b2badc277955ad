/*
 * Shows a column's drafts in two tabs, 回答 backed by DraftsAnswerFragment and 提问 by DraftsFragment,
 * both built with the columnId extra from the launching screen. attachBaseContext pins the font
 * scale at 1.0, then onCreate inflates the layout and runs initView to wire the tabs and pager.
 * The back arrow finishes the activity.
 */
package com.galravel.forum.acticity;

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

import com.galravel.forum.fragment.DraftsAnswerFragment;
import com.galravel.forum.fragment.DraftsFragment;
import com.galravel.learningapp.R;
import com.google.android.material.tabs.TabLayout;

import java.util.ArrayList;
import java.util.List;

public class DraftsActivity extends AppCompatActivity implements View.OnClickListener{

    private TabLayout mTabTop;
    private ViewPager mViewpager;
    private List<Fragment> fragmentList;
    /**
     * Titles by pager position, read by getPageTitle; there must be an entry for every fragment in
     * fragmentList.
     */
    private String[] tab = new String[]{"回答","提问"};
    private TextView mTopCenterTxt;
    private DraftsAnswerFragment draftsFragment;
    private DraftsFragment draftsFragment1;

    //返回
    private ImageView mGoback;

    private String columnId;
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_drafts);
        initView();
        initData();
    }

    @Override
    protected void attachBaseContext(Context newBase) {
        super.attachBaseContext(newBase);
        overrideFontScale(newBase);
    }

    /**
     * 防止系统字体影响应用字体大小
     * @param context
     */
    private void overrideFontScale(Context context) {
        if (null == context)  return;

        Configuration configuration = new Configuration(context.getResources().getConfiguration());
        configuration.fontScale = 1.0f;
        applyOverrideConfiguration(configuration);
    }

    private void initView(){
        // ColumnSecondActivity's menu sends the id under this key; a missing extra gives null,
        // which is passed as-is to both fragments.
        columnId=getIntent().getStringExtra("columnId");
        mGoback = (ImageView)findViewById(R.id.goback);
        mTabTop = (TabLayout)findViewById(R.id.tab_top);
        mTopCenterTxt = (TextView)findViewById(R.id.top_center_txt);
        mViewpager = (ViewPager)findViewById(R.id.viewpager);

        fragmentList = new ArrayList<>();
        draftsFragment=new DraftsAnswerFragment();
        draftsFragment1 =new DraftsFragment();
        // Index 0 is DraftsAnswerFragment with "1" and index 1 is DraftsFragment with "2"; the
        // pager shows these instances, not the two fields above.
        fragmentList.add(DraftsAnswerFragment.newInstance("1",columnId));
        fragmentList.add(DraftsFragment.newInstance("2",columnId));
        mGoback.setOnClickListener(this);

        for (int i = 0; i <tab.length; i++) {
            mTabTop.addTab(mTabTop.newTab().setText(tab[i]));
        }

        mTabTop.setupWithViewPager(mViewpager, false);
        MyAdapter adapter = new MyAdapter(getSupportFragmentManager());
        mViewpager.setAdapter(adapter);
        // Selecting a tab moves the pager to the same position, which relies on tab and
        // fragmentList order matching.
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
    }

    /**
     * Pages come straight from fragmentList and titles from tab, so both must describe the pages
     * in the same order.
     */
    public class MyAdapter extends FragmentPagerAdapter {


        @Override
        public int getCount() {

            return fragmentList.size();
        }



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
    }

    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.goback:
                finish();
                break;
            default:
                break;
        }
    }

    /**
     * Does nothing; setup is done in initView.
     */
    private void initData(){

    }
}
