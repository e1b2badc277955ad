/*
 * Shows the training-archive screen: three fragments under tabs ("培训班", "考试", "学习") inside an
 * AbSlidingTabView. Font scale is forced to 1 in attachBaseContext, before any resource is loaded,
 * so system text size does not change the layout. The tab view is published through a static field
 * for other code and cleared on destroy. Both the back icon and the system back key return
 * RESULT_OK and finish.
 */
package com.galravel.learningapp.activity.trainclass.activity;

import android.content.Context;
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
import com.galravel.learningapp.activity.trainclass.fragment.ExamRecordFragment;
import com.galravel.learningapp.activity.trainclass.fragment.RecordsIndexFragment;
import com.galravel.learningapp.activity.trainclass.fragment.TrainClassIndexFragment;

import java.util.ArrayList;
import java.util.List;

public class TrainClassArchivesActivity extends FragmentActivity implements
        ViewPager.OnPageChangeListener, View.OnClickListener {
    /**
     * Static, so it outlives this instance; onDestroy clears it only while it still points at this
     * activity's view.
     */
    public static AbSlidingTabView mAbSlidingTabView;


    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Must come before setContentView, which is why it sits here.
        requestWindowFeature(Window.FEATURE_NO_TITLE);
        setContentView(R.layout.train_archives_manager);

        initView();
    }

    @Override
    protected void attachBaseContext(Context newBase) {
        super.attachBaseContext(newBase);
        // 禁止系统改变字体的大小;
        overrideFontScale(newBase);
    }

    /**
     * Works on a copy of the current configuration, so only fontScale differs; a null context
     * leaves the configuration untouched.
     */
    private void overrideFontScale(Context cx) {
        if (cx == null) {
            return;
        }
        Configuration configuration = new Configuration(cx.getResources().getConfiguration());
        configuration.fontScale = (float) 1;
        applyOverrideConfiguration(configuration);
    }



    private void initView() {
        ImageView back=(ImageView)findViewById(R.id.goback);
        back.setOnClickListener(this);
        TextView top_center_txt=(TextView)findViewById(R.id.top_center_txt);
        top_center_txt.setText("培训档案");
        TextView next=(TextView)findViewById(R.id.next);
        next.setVisibility(View.GONE);
        mAbSlidingTabView = (AbSlidingTabView) findViewById(R.id.mAbSlidingTabView);

        //设置样式
        mAbSlidingTabView.setTabTextColor(Color.GRAY);
        mAbSlidingTabView.setTabSelectColor(Color.BLACK);
        mAbSlidingTabView.setTabPadding(20, 0, 20, 0);
        mAbSlidingTabView.setTabBackgroundResource(R.drawable.tab_bg);
        mAbSlidingTabView.setTabLayoutBackgroundResource(R.drawable.slide_top);
        //初始化标签
        List<String> listIndex = new ArrayList<String>();
        listIndex.add("培训班");
        listIndex.add("考试");
        listIndex.add("学习");
        List<Fragment> mFragments = new ArrayList<Fragment>();
        TrainClassIndexFragment mFragment1 = new TrainClassIndexFragment();
        ExamRecordFragment mFragment2 = new ExamRecordFragment();
        RecordsIndexFragment mFragment3 = new RecordsIndexFragment();
        mFragments.add(mFragment1);//培训班
        mFragments.add(mFragment2);//考试
        mFragments.add(mFragment3);//学习
        //初始化fragment
        mAbSlidingTabView.addItemViews(listIndex, mFragments);

        //绑定自己定义的切换监听
        mAbSlidingTabView.getViewPager().setOnPageChangeListener(this);


    }


    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.goback :
                back();
                break;
        }

    }


    @Override
    public void onBackPressed() {
        back();
    }

    @Override
    protected void onDestroy() {
        // Skips the reset when a newer instance has already replaced the static reference with its
        // own view.
        if (mAbSlidingTabView != null && mAbSlidingTabView == findViewById(R.id.mAbSlidingTabView)) {
            mAbSlidingTabView = null;
        }
        super.onDestroy();
    }



    private void back() {
        // Gives the caller RESULT_OK whichever way the user leaves.
        this.setResult(RESULT_OK);
        finish();
    }


    @Override
    public void onPageScrollStateChanged(int arg0) {

    }

    @Override
    public void onPageScrolled(int arg0, float arg1, int arg2) {

    }

    @Override
    public void onPageSelected(int arg0) {
        //设置当前页
        mAbSlidingTabView.setCurrentItem(arg0);
        //滑动后改变tab
        mAbSlidingTabView.notifyTabDataSetChanged();
    }

}
