/*
 * Shows approval work for one train class as two swipeable tabs: pending ("待审批") at index 0 and
 * approved ("已审批") at index 1. onCreate removes the title bar, sets the layout and calls initView.
 * initView reads "trainclass_id" from the intent and builds each fragment with it. It then styles
 * the AbSlidingTabView, adds the titles with their fragments, and registers this activity as a
 * page-change listener on the tab view's ViewPager. When a page is selected, the matching
 * fragment's onResume is run directly, and the tab strip is moved to that position and redrawn.
 */
package com.galravel.learningapp.activity.trainclass.sign.activity;

import android.content.Context;
import android.graphics.Color;
import android.os.Bundle;
import android.view.Window;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentActivity;
import androidx.viewpager.widget.ViewPager;

import com.ab.view.sliding.AbSlidingTabView;
import com.galravel.learningapp.R;
import com.galravel.learningapp.activity.trainclass.sign.fragment.SignApprovaldFragment;
import com.galravel.learningapp.activity.trainclass.sign.fragment.SignApprovalyFragment;

import java.util.ArrayList;
import java.util.List;

public class SignApprovalActivity extends FragmentActivity implements ViewPager.OnPageChangeListener {
    private ImageView mGoback;
    private AbSlidingTabView mMAbSlidingTabView;
    private TextView mTextView1;
    private RelativeLayout mTop;
    private ArrayList<Fragment> mFragments;
    private SignApprovaldFragment signApprovaldFragment;
    private SignApprovalyFragment signApprovalyFragment;
    private LinearLayout mTabViewlayout;
    private String trainclass_id;
    private Context mContext;
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        //设置   当前activity去掉title
        this.requestWindowFeature(Window.FEATURE_NO_TITLE);
        setContentView(R.layout.activity_sign_approval);
        initView();
        initData();
    }
    public  void initView(){
        trainclass_id=getIntent().getStringExtra("trainclass_id");
        mContext=this;
        mTop = (RelativeLayout) findViewById(R.id.top);
        mGoback = (ImageView) findViewById(R.id.goback);
        mTextView1 = (TextView) findViewById(R.id.textView1);
        mTabViewlayout = (LinearLayout) findViewById(R.id.tabViewlayout);
        mMAbSlidingTabView = (AbSlidingTabView) findViewById(R.id.mAbSlidingTabView);
        // A limit of 1 keeps one page alive on each side of the current one, so with only two tabs
        // both fragments stay created while the user swipes.
        mMAbSlidingTabView.getViewPager().setOffscreenPageLimit(1);
        signApprovaldFragment = new SignApprovaldFragment();
        signApprovalyFragment=new SignApprovalyFragment();
        mFragments = new ArrayList<Fragment>();
        // The fragment order must match the title order in mTextarr, because addItemViews pairs
        // them by index and onPageSelected looks fragments up by page position.
        mFragments.add(SignApprovaldFragment.newInstance(trainclass_id));
        mFragments.add(SignApprovalyFragment.newInstance(trainclass_id));
        List<String> mTextarr = new ArrayList<String>();
        mTextarr.add("待审批");
        mTextarr.add("已审批");
        mMAbSlidingTabView.setTabTextColor(Color.parseColor("#444444"));
        mMAbSlidingTabView.setTabSelectColor(Color.parseColor("#3088FD"));
        mMAbSlidingTabView.setTabBackgroundResource(R.drawable.cont_tab_bg_sign_selector);
        mMAbSlidingTabView.setTabLayoutBackgroundResource(R.drawable.shape_4848_bg);
        mMAbSlidingTabView.addItemViews(mTextarr, mFragments);
        mMAbSlidingTabView.getViewPager().addOnPageChangeListener(this);
    }

    public void initData() {

    }

    @Override
    public void onPageScrolled(int i, float v, int i1) {

    }

    @Override
    public void onPageSelected(int position) {
        // A fragment kept offscreen has already been resumed, so this call runs its onResume code
        // again each time its tab becomes the selected page.
        if (mFragments != null && mFragments.size() > 0) {
            mFragments.get(position).onResume();
        }
        mMAbSlidingTabView.setCurrentItem(position);
        mMAbSlidingTabView.notifyTabDataSetChanged();
    }

    @Override
    public void onPageScrollStateChanged(int i) {

    }
}
