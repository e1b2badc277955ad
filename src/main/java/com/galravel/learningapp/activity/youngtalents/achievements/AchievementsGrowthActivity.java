/*
 * Shows a screen with three ranking tabs. Each radio button is tied to one of three fragments that
 * share a single container. `initFragment` builds each fragment the first time its tab is chosen,
 * then hides and shows them on later switches. The checked button gets the selected underline icon
 * and extra padding. `attachBaseContext` pins the font scale to 1, so the layout ignores the
 * system text size.
 */
package com.galravel.learningapp.activity.youngtalents.achievements;

import android.content.Context;
import android.content.res.Configuration;
import android.graphics.drawable.Drawable;
import android.os.Bundle;
import android.view.View;
import android.view.Window;
import android.widget.RadioButton;
import android.widget.RadioGroup;
import android.widget.TextView;

import androidx.fragment.app.FragmentActivity;
import androidx.fragment.app.FragmentManager;
import androidx.fragment.app.FragmentTransaction;

import com.galravel.learningapp.R;
import com.galravel.learningapp.activity.youngtalents.fragment.CompletionFragment;
import com.galravel.learningapp.activity.youngtalents.fragment.TopHundredFragment;
import com.galravel.learningapp.activity.youngtalents.fragment.WholeFragment;
import com.galravel.learningapp.global.CacheActivity;
import com.galravel.learningapp.support.utils.GlobalUtils;

/**
 * @description 成长成就
 **/
public class AchievementsGrowthActivity extends FragmentActivity {
    /**
     * Padding in raw pixels, since `setPadding` takes pixels, applied on all four sides of the
     * checked button only.
     */
    private int mPadding = 20;// 内边距

    private RadioGroup mRadioGroup;
    private RadioButton rbnone;//总榜
    private WholeFragment wholeFragment;//总榜
    private CompletionFragment completionFragment;//完成课程榜
    private TopHundredFragment topHundredFragment;
    private Drawable drawable;//选中时的下方图标
    private Drawable normalDrawable;//未选中时的下方图标

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Must run before `setContentView`, because Android throws if a window feature is
        // requested after content is set.
        requestWindowFeature(Window.FEATURE_NO_TITLE);
        setContentView(R.layout.activity_young_growth);
        CacheActivity.addActivity(this);
        initView();
    }

    @Override
    protected void attachBaseContext(Context newBase) {
        super.attachBaseContext(newBase);
        // `applyOverrideConfiguration` only works before the activity's resources are first used,
        // which is why it is called here and not in `onCreate`.
        overrideFontScale(newBase);
    }

    private void overrideFontScale(Context context) {//此方法用于禁止字体跟随系统进行放大或缩小，所产生的变形
        if (context == null) {
            return;
        }
        // Works on a copy, so the context's own configuration object is left unchanged.
        Configuration configuration = new Configuration(context.getResources().getConfiguration());
        configuration.fontScale = (float) 1;//1 表示默认大小比例
        applyOverrideConfiguration(configuration);
    }

    //初始化View
    private void initView() {
        String title = getIntent().getStringExtra("title");
        TextView tvTitle = (TextView) findViewById(R.id.title);
        tvTitle.setText(title);
        findViewById(R.id.goback).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                AchievementsGrowthActivity.this.finish();
            }
        });
        drawable = this.getResources().getDrawable(R.drawable.horizontal_scroll_menu_img);//选中图标
        normalDrawable = this.getResources().getDrawable(R.drawable.horizontal_scroll_menu_normal);//未选中图标
        mRadioGroup = (RadioGroup) findViewById(R.id.radio_group_button);
        rbnone = (RadioButton) findViewById(R.id.radio_button_one);
        // The listener is attached first, so the `setChecked` below fires it when the button was
        // not already checked in the layout; that applies the selected style and shows the first
        // fragment.
        mRadioGroup.setOnCheckedChangeListener(mItemListener);//设置radioGroup 点击事件
        rbnone.setChecked(true);//默认选择总榜
        // If the listener has already added the whole-list fragment, this call finds the field set
        // and only hides and re-shows it, so no duplicate is added.
        initFragment(1);//默认显示第一个fragment
    }

    //选中状态改变事件监听
    private RadioGroup.OnCheckedChangeListener mItemListener = new RadioGroup.OnCheckedChangeListener() {
        @Override
        public void onCheckedChanged(RadioGroup group, int checkedId) {
            // 先将所有按钮恢复为未选中样式
            RadioButton radioButton = (RadioButton) group.findViewById(checkedId);
            if (null != group) {
                RadioButton rb;
                // Resets every child to the unselected underline before the checked one is styled;
                // every child of the group is cast to `RadioButton`.
                for (int i = 0; i < group.getChildCount(); i++) {
                    rb = (RadioButton) group.getChildAt(i);
                    rb.setCompoundDrawablePadding(GlobalUtils.dipToPixel(getBaseContext(), 3));// 设置图标间距
                    rb.setCompoundDrawablesWithIntrinsicBounds(null, null, null, normalDrawable);// 未选中图标
                }
            }

            /* 设置选中样式 */
            radioButton.setCompoundDrawablesWithIntrinsicBounds(null, null, null, drawable);// 在下方显示选中图标
            radioButton.setCompoundDrawablePadding(GlobalUtils.dipToPixel(getBaseContext(), 3));// 设置图标间距
            radioButton.setPadding(mPadding, mPadding, mPadding, mPadding);// 设置选中RadioButton边距
            // Maps each button id to fragment index 1 to 3; any other id leaves the container
            // unchanged.
            switch (checkedId) {
                case R.id.radio_button_one:
                    initFragment(1);
                    break;
                case R.id.radio_button_two:
                    initFragment(2);
                    break;
                case R.id.radio_button_three:
                    initFragment(3);
                    break;
            }
        }
    };

    //初始化fragment
    private void initFragment(int index) {
        FragmentManager fm = getSupportFragmentManager();
        FragmentTransaction transaction = fm.beginTransaction();
        // After the activity is recreated, the `FragmentManager` restores the fragments but these
        // fields start as null; looking them up by tag keeps an already restored fragment from
        // being added a second time.
        if (wholeFragment == null) {
            wholeFragment = (WholeFragment) fm.findFragmentByTag("whole");
        }
        if (completionFragment == null) {
            completionFragment = (CompletionFragment) fm.findFragmentByTag("completion");
        }
        if (topHundredFragment == null) {
            topHundredFragment = (TopHundredFragment) fm.findFragmentByTag("topHundred");
        }
        // Hides every existing fragment first, so that after this transaction only the chosen one
        // is visible.
        hideFragment(transaction);
        switch (index) {
            case 1:
                if (wholeFragment == null) {
                    // The tag passed to `add` must match the tag used in the lookup above, or a
                    // recreated activity would stack a second copy.
                    wholeFragment = WholeFragment.newInstance("", 0);
                    transaction.add(R.id.home_container, wholeFragment, "whole");
                } else {
                    transaction.show(wholeFragment);
                }
                break;

            case 2:
                if (completionFragment == null) {
                    completionFragment = CompletionFragment.newInstance("", 0);
                    transaction.add(R.id.home_container, completionFragment, "completion");
                } else {
                    transaction.show(completionFragment);
                }
                break;

            case 3:
                if (topHundredFragment == null) {
                    topHundredFragment = TopHundredFragment.newInstance("", 0);
                    transaction.add(R.id.home_container, topHundredFragment, "topHundred");
                } else {
                    transaction.show(topHundredFragment);
                }
                break;

        }
        // `commit` schedules the transaction rather than applying it at once, and it throws if
        // called after the activity's state has been saved.
        transaction.commit();
    }

    // 隐藏Fragment
    private void hideFragment(FragmentTransaction transaction) {
        // Only fragments that were already created or restored are hidden; null fields are
        // skipped, so this is a no-op the first time.
        if (wholeFragment != null) {
            transaction.hide(wholeFragment);
        }
        if (completionFragment != null) {
            transaction.hide(completionFragment);
        }
        if (topHundredFragment != null) {
            transaction.hide(topHundredFragment);
        }
    }
}
