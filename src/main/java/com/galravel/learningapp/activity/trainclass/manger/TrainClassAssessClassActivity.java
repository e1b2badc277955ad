/*
 * Lists the people of one train class split into two tabs, "未评估" (not assessed) and "已评估"
 * (assessed), for either class or teacher assessment. The "name" and "trainclass_id" extras are
 * read in initView and passed to two TrainClassAssessClassFragment pages created with 1 and 2, in
 * the same order as the tab titles. MyAdapter serves those pages to the ViewPager and the
 * TabLayout is tied to it, so tapping a tab or swiping switches between them. The font scale is
 * pinned when the base context attaches.
 */
package com.galravel.learningapp.activity.trainclass.manger;

import android.content.Context;
import android.content.res.Configuration;
import android.os.Bundle;
import android.view.View;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.Nullable;
import androidx.appcompat.app.AppCompatActivity;
import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentManager;
import androidx.fragment.app.FragmentPagerAdapter;
import androidx.viewpager.widget.ViewPager;

import com.galravel.learningapp.R;
import com.galravel.learningapp.activity.trainclass.fragment.TrainClassAssessClassFragment;
import com.google.android.material.tabs.TabLayout;

import java.util.ArrayList;
import java.util.List;

public class TrainClassAssessClassActivity extends AppCompatActivity {

    private RelativeLayout mTop;
    private ImageView mGoback;
    private TextView mTopTextView;
    private TextView mSearchView;
    private TabLayout mTabTop;
    private ViewPager mViewpager;
    /**
     * Tab titles; index 0 matches the page built with 1 and index 1 the page built with 2, and
     * MyAdapter's getPageTitle reads the same array.
     */
    private String[] tab = new String[]{"未评估", "已评估"};
    private List<Fragment> fragmentList;
    private TrainClassAssessClassFragment fragment1;
    private TrainClassAssessClassFragment fragment2;
    /**
     * Either "class" or "teacher" as sent by TrainClassAssessActivity; initView overwrites it from
     * the intent, so it becomes null if the extra is absent.
     */
    private String name = "";
    private String trainclass_id;

    @Override
    protected void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_train_class_assess_class);
        initView();
        initData();
    }

    @Override
    protected void attachBaseContext(Context newBase) {
        super.attachBaseContext(newBase);
        overrideFontScale(newBase);
    }

    /**
     * Copies the current configuration and forces fontScale to 1, so text keeps its standard size
     * whatever the system font setting is; applyOverrideConfiguration only takes effect before
     * resources are first used, hence the call from attachBaseContext.
     */
    private void overrideFontScale(Context context) {
        if (context == null) {
            return;
        }

        Configuration configuration = new Configuration(context.getResources().getConfiguration());
        configuration.fontScale = 1;//0.85 small size, 1 standard size,1.15 big size
        applyOverrideConfiguration(configuration);
    }

    public void initView() {
        fragmentList = new ArrayList<>();
        name = getIntent().getStringExtra("name");
        trainclass_id=getIntent().getStringExtra("trainclass_id");
        mTop = (RelativeLayout) findViewById(R.id.top);
        mGoback = (ImageView) findViewById(R.id.goback);
        mTopTextView = (TextView) findViewById(R.id.topTextView);
        mSearchView = (TextView) findViewById(R.id.searchView);
        mTabTop = (TabLayout) findViewById(R.id.tab_top);
        mViewpager = (ViewPager) findViewById(R.id.viewpager);
        fragment1 = new TrainClassAssessClassFragment();
        fragment1 = new TrainClassAssessClassFragment();
        fragmentList.add(TrainClassAssessClassFragment.newInstance(1, name,trainclass_id));
        fragmentList.add(TrainClassAssessClassFragment.newInstance(2, name,trainclass_id));
        // Any other name, including "class", keeps the title from the layout.
        if ("teacher".equals(name)) {
            mTopTextView.setText("教师评估");
        }
        for (int i = 0; i < tab.length; i++) {
            //添加tab选项卡
            mTabTop.addTab(mTabTop.newTab().setText(tab[i]));
        }
        mTabTop.setupWithViewPager(mViewpager, false);
        MyAdapter adapter = new MyAdapter(getSupportFragmentManager());
        mViewpager.setAdapter(adapter);
        // Selecting a tab moves the pager to the same index; this lines up because the tabs and
        // fragmentList both hold two entries in the same order.
        mTabTop.setOnTabSelectedListener(new TabLayout.OnTabSelectedListener() {
            @Override
            public void onTabSelected(TabLayout.Tab tab) {
                mViewpager.setCurrentItem(tab.getPosition());//选中某个tab时，改变viewpager的页面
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
     * Reads fragmentList and tab from the enclosing activity, so it is created only after initView
     * has filled the list; getCount follows the list size, two here.
     */
    public class MyAdapter extends FragmentPagerAdapter {

        public MyAdapter(FragmentManager fm) {
            super(fm);
        }

        @Override
        public int getCount() {
            return fragmentList.size();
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

}
