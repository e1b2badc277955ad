/*
 * Hosts two tabs of training classes inside an AbSlidingTabView. Each tab is a
 * TrainClassListFragment built with a tab code: 1 for the user's classes and 2 for classes not yet
 * joined. The intent's int extra "name" picks the starting tab index, and onPageSelected keeps the
 * tab strip in step with swipes. The header offers back, which also sends bus event 20017, a
 * search entry, and a scan entry. The scan screen opens only when camera and both storage
 * permissions are granted; otherwise a top banner explains them while they are requested. The font
 * scale is fixed at 1 by overriding the configuration as the base context is attached.
 */
package com.galravel.learningapp.activity.trainclass.activity;

import android.Manifest;
import android.app.Dialog;
import android.content.Context;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.content.res.Configuration;
import android.graphics.Color;
import android.os.Bundle;
import android.view.Gravity;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.core.app.ActivityCompat;
import androidx.core.content.ContextCompat;
import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentActivity;
import androidx.viewpager.widget.ViewPager;

import com.ab.view.sliding.AbSlidingTabView;
import com.galravel.learningapp.R;
import com.galravel.learningapp.activity.trainclass.fragment.TrainClassListFragment;
import com.galravel.tools.rxbus.Entity;
import com.galravel.tools.rxbus.RxBus;

import java.util.ArrayList;
import java.util.List;

public class TrainClassListActivity extends FragmentActivity implements View.OnClickListener, ViewPager.OnPageChangeListener {
    private Dialog topdialog;
    /**
     * These are codes handed to the fragments, not page indices; the fragment at index 0 gets 1
     * and the one at index 1 gets 2.
     */
    private static final int MY_TRAINCLASS_TAB = 1, ALL_TRAINCLASS_TAB = 2;

    private ImageView backImageView, searchImageView;
    private TrainClassListFragment myFragment, allFragment;
    private TextView topTextView, loadTextView;
    private AbSlidingTabView mAbSlidingTabView;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // requestWindowFeature has to run before setContentView, or the window rejects it.
        requestWindowFeature(Window.FEATURE_NO_TITLE);
        // 设置布局内容
        setContentView(R.layout.trainclass_tab_index);
        initView();
    }

    /**
     * 屏蔽系统字体大小对应用字体大小的影响
     *
     * @param context
     */
    protected void attachBaseContext(Context context) {
        super.attachBaseContext(context);
        // applyOverrideConfiguration is only accepted before the activity's resources are created,
        // which is why it runs right after the base context is attached.
        overrideFontScale(context);
    }

    /**
     * 固定字体缩放比例，不受系统字体大小影响
     *
     * @param context
     */

    private void overrideFontScale(Context context) {
        if (context == null)
            return;
        // 获取手机系统的Configuration
        Configuration configuration = new Configuration(context.getResources().getConfiguration());
        // 替换其中fontScale的数值
        configuration.fontScale = 1;
        // 将替换了数值的Configuration更新到应用使用的Resources
        applyOverrideConfiguration(configuration);
    }

    private void initView() {
        // This value is used as a page index. The default 1 opens the second tab, "未报名培训班", and 0
        // opens "我的培训班".
        int name = getIntent().getIntExtra("name", 1);
        backImageView = (ImageView) findViewById(R.id.goback);
        backImageView.setOnClickListener(this);
        topTextView = (TextView) findViewById(R.id.topTextView);
        loadTextView = (TextView) findViewById(R.id.trainclass_list_loading);
        topTextView.setText("培训班列表");
        searchImageView = (ImageView) findViewById(R.id.searchView);
        searchImageView.setOnClickListener(this);
        findViewById(R.id.rl_sweep).setOnClickListener(this);
        myFragment = new TrainClassListFragment(this, MY_TRAINCLASS_TAB);
        allFragment = new TrainClassListFragment(this, ALL_TRAINCLASS_TAB);
        mAbSlidingTabView = (AbSlidingTabView) findViewById(R.id.mAbSlidingTabView);
        // A limit of 1 with two pages keeps the other tab's fragment alive while either tab is
        // shown.
        mAbSlidingTabView.getViewPager().setOffscreenPageLimit(1);
        List<Fragment> fragments = new ArrayList<>();
        fragments.add(myFragment);
        fragments.add(allFragment);
        List<String> list = new ArrayList<>();
        list.add("我的培训班");
        list.add("未报名培训班");
        mAbSlidingTabView.setTabTextColor(Color.GRAY);
        mAbSlidingTabView.setTabSelectColor(Color.BLACK);
        mAbSlidingTabView.setTabBackgroundResource(R.drawable.cont_tab_bg_selector);
        mAbSlidingTabView.setTabLayoutBackgroundResource(R.drawable.slide_top);
        // The titles and fragments are paired by position, so both lists must keep the same order.
        mAbSlidingTabView.addItemViews(list, fragments);

        mAbSlidingTabView.getViewPager().addOnPageChangeListener(this);
        mAbSlidingTabView.setCurrentItem(name);
        // Both the tab strip and the pager are set, so the highlighted tab matches the page shown
        // at start.
        mAbSlidingTabView.getViewPager().setCurrentItem(name);
    }

    public void onPageScrollStateChanged(int arg0) {
    }

    public void onPageScrolled(int arg0, float arg1, int arg2) {
    }

    /**
     * A swipe changes the page without touching the tab strip, so the strip is updated and redrawn
     * here.
     */
    public void onPageSelected(int position) {
        mAbSlidingTabView.setCurrentItem(position);
        mAbSlidingTabView.notifyTabDataSetChanged();
    }

    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.goback:
                // The back button sends event 20017 on the bus before closing, so registered
                // screens can react.
                Entity entity = new Entity();
                entity.setMsg("nihao");
                RxBus.get().send(20017, entity);
                finish();
                break;
            case R.id.rl_sweep:
                // The scan screen opens only if all three permissions are granted; if any is
                // missing, the banner is shown and all three are requested again with request code
                // 100.
                if (ContextCompat.checkSelfPermission(getApplicationContext(), Manifest.permission.CAMERA) == PackageManager.PERMISSION_GRANTED && ContextCompat.checkSelfPermission(getApplicationContext(), Manifest.permission.READ_EXTERNAL_STORAGE) == PackageManager.PERMISSION_GRANTED && ContextCompat.checkSelfPermission(getApplicationContext(), Manifest.permission.WRITE_EXTERNAL_STORAGE) == PackageManager.PERMISSION_GRANTED) {
                    Intent intent = new Intent();
                    intent.setClass(TrainClassListActivity.this, TrainClassSweepActivity.class);
                    intent.putExtra("name", "0");
                    startActivity(intent);
                } else {
                    showTopDialog();
                    ActivityCompat.requestPermissions(TrainClassListActivity.this, new String[]{Manifest.permission.READ_EXTERNAL_STORAGE, Manifest.permission.WRITE_EXTERNAL_STORAGE, Manifest.permission.CAMERA}, 100);
                }
                break;
            case R.id.searchView:
                Intent intent = new Intent(this, TrainClassSearchActivity.class);
                // The search screen is told which list it was opened from through the int extra
                // "type", here 0.
                intent.putExtra("type", 0);
                startActivity(intent);
                break;
            default:
                break;

        }
    }

    /**
     * The banner is a cancellable, untitled dialog stretched to full width and pinned to the top
     * of the screen.
     */
    private void showTopDialog() {
        topdialog = new Dialog(this);
        topdialog.requestWindowFeature(Window.FEATURE_NO_TITLE); // 设置无标题
        topdialog.setCancelable(true);
        topdialog.setCanceledOnTouchOutside(true);
        topdialog.setContentView(R.layout.dialog_top);
        WindowManager.LayoutParams params = new WindowManager.LayoutParams();
        Window window = topdialog.getWindow();
        if (window != null) {
            params.copyFrom(window.getAttributes());
            params.width = WindowManager.LayoutParams.MATCH_PARENT;
            params.height = WindowManager.LayoutParams.WRAP_CONTENT;
            params.gravity = Gravity.TOP;
            window.setAttributes(params);
        }
        ((TextView) topdialog.findViewById(R.id.update_title)).setText("相机、相册权限使用说明:");
        ((TextView) topdialog.findViewById(R.id.update_message)).setText("用于相机扫码及相册选取图片扫码报名培训班");

        topdialog.show();
    }

    @Override
    protected void onResume() {
        super.onResume();
        // Returning to the screen, for example after the system permission prompt closes, removes
        // the explanation banner.
        if (topdialog != null) {
            topdialog.dismiss();
        }
    }

}
