/*
 * Splits the TrainClassBookFragment pages of one train class into two tabs, "未签署" (not signed) and
 * "已签署" (signed). initView reads the "trainclass_id" extra, builds a fragment for each tab with 1
 * and 2, and hands them to a ViewPager through MyAdapter while the TabLayout follows the pager.
 * The layout of the code and the font handling match TrainClassAssessClassActivity, but no "name"
 * extra is read.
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
import com.galravel.learningapp.activity.trainclass.fragment.TrainClassBookFragment;
import com.google.android.material.tabs.TabLayout;

import java.util.ArrayList;
import java.util.List;

public class TrainClassBookActivity extends AppCompatActivity {
    private RelativeLayout mTop;
    private ImageView mGoback;
    private TextView mTopTextView;
    private TextView mSearchView;
    private TabLayout mTabTop;
    private ViewPager mViewpager;
    /**
     * Titles for positions 0 and 1, in the same order as the fragments built with 1 and 2.
     */
    private String[] tab = new String[]{"未签署", "已签署"};
    private List<Fragment> fragmentList;
    /**
     * Read from the launching intent and passed to both fragments; null if the extra is absent.
     */
    private String trainclass_id;
    @Override
    protected void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_train_class_book);
        initView();
        initData();
    }

    @Override
    protected void attachBaseContext(Context newBase) {
        super.attachBaseContext(newBase);
        overrideFontScale(newBase);
    }

    /**
     * Forces fontScale 1 on a copy of the current configuration; applyOverrideConfiguration must
     * run before resources are first fetched, hence the call from attachBaseContext.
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
        trainclass_id=getIntent().getStringExtra("trainclass_id");
        mTop = (RelativeLayout) findViewById(R.id.top);
        mGoback = (ImageView) findViewById(R.id.goback);
        mTopTextView = (TextView) findViewById(R.id.topTextView);
        mSearchView = (TextView) findViewById(R.id.searchView);
        mTabTop = (TabLayout) findViewById(R.id.tab_top);
        mViewpager = (ViewPager) findViewById(R.id.viewpager);

        // Order matters: index 0 pairs with the "未签署" tab and index 1 with "已签署".
        fragmentList.add(TrainClassBookFragment.newInstance(1,trainclass_id));
        fragmentList.add(TrainClassBookFragment.newInstance(2,trainclass_id));

        for (int i = 0; i < tab.length; i++) {
            //添加tab选项卡
            mTabTop.addTab(mTabTop.newTab().setText(tab[i]));
        }
        mTabTop.setupWithViewPager(mViewpager, false);
        MyAdapter adapter = new MyAdapter(getSupportFragmentManager());
        mViewpager.setAdapter(adapter);
        // A tab tap sets the pager to the page at the same index.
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
     * Backs the pager with the outer activity's fragmentList and tab; both hold two entries, so 0
     * and 1 are the only valid positions.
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
