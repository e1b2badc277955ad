/*
 * Base class for exam screens that fixes the font scale at 1 when the base context is attached,
 * then in onCreate runs a fixed setup chain: it registers the activity with CacheActivity, sets
 * the layout from the class's ContentView annotation through InjectManager, binds ButterKnife
 * views, and calls initData and then the subclass's initView. A touch outside a focused EditText
 * hides the soft keyboard. Helper methods show toasts and start other activities. onDestroy
 * unregisters the activity through CacheActivity and releases the ButterKnife binding.
 */
package com.galravel.base;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.content.res.Configuration;
import android.os.Bundle;
import android.os.IBinder;
import android.view.MotionEvent;
import android.view.View;
import android.view.inputmethod.InputMethodManager;
import android.widget.EditText;

import butterknife.ButterKnife;
import butterknife.Unbinder;

import com.galravel.learningapp.activity.aliyun.FixedToastUtils;
import com.galravel.learningapp.global.CacheActivity;
import com.galravel.player.utils.DeviceInfo;

public abstract class BaseExamActivity extends Activity {

    /**
     * ButterKnife的Unbinder
     */
    protected Unbinder unbinder;
    protected Context mContext;

    /**
     * 界面创建时加载的操作
     */
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Runs after super.onCreate, so the window is ready when init sets the content view.
        init(savedInstanceState);
    }

    @Override
    protected void attachBaseContext(Context context) {
        super.attachBaseContext(context);
        // Applied here, before any resources are read, so every later lookup through this activity
        // sees the overridden configuration; applyOverrideConfiguration must be called before
        // resources are first used.
        overrideFontScale(context);
    }

    private void overrideFontScale(Context context) {
        if (context == null) {
            return;
        }
        // Copies the current configuration so that only fontScale changes; text then ignores the
        // system font-size setting.
        Configuration configuration = new Configuration(context.getResources().getConfiguration());
        configuration.fontScale = 1;//设置默认的fontScale
        applyOverrideConfiguration(configuration);
    }

    /**
     * 初始化Activity的必要参数
     */
    protected void init(Bundle savedInstanceState) {
        CacheActivity.addActivity(this);


        // Must run before ButterKnife.bind, since the views to bind come from the layout that
        // injection sets; a ContentView value of -2 leaves setting the layout to the subclass.
        InjectManager.inject(this);
        //绑定ButterKnife
        unbinder = ButterKnife.bind(this);

        // initData runs before initView and sets mContext, so a subclass that overrides initData
        // without calling super leaves mContext null during initView.
        initData();
        //初始化View
        initView(savedInstanceState);

    }

    /** 初始化View操作 */
    protected abstract void initView(Bundle savedInstanceState);

    /** 初始化Data操作 */
    protected void initData() {
        mContext = this;
    }

    public void showToast(String text) {
        FixedToastUtils.show(this, text);
    }

    public void showToast(int resId) {
        FixedToastUtils.show(this, resId);
    }

    @Override
    public boolean dispatchTouchEvent(MotionEvent ev) {
        // Only the press that starts a gesture is checked. Example: a focused EditText at screen
        // position (100, 200) sized 300 by 50 spans x 100 to 400 and y 200 to 250; a touch at (50,
        // 220) falls outside, so the keyboard is hidden.
        if (ev.getAction() == MotionEvent.ACTION_DOWN) {
            // 获得当前得到焦点的View，一般情况下就是EditText（特殊情况就是轨迹求或者实体案件会移动焦点）
            View v = getCurrentFocus();
            if (v != null) {
                if (v == null)
                    return super.dispatchTouchEvent(ev);
                // 必不可少，否则所有的组件都不会有TouchEvent了
                if (v instanceof EditText) {
                    try {
                        int[] location = {0, 0};
                        v.getLocationOnScreen(location);
                        int left = location[0], top = location[1], right = left + v.getWidth(), bootom = top + v.getHeight();
                        if (ev.getRawX() < left || ev.getRawX() > right || ev.getRawY() < top || ev.getRawY() > bootom) {
                            // 获取输入法框IBinder并强制隐藏输入法框
                            IBinder token = v.getWindowToken();
                            InputMethodManager inputMethodManager = (InputMethodManager) this.getSystemService(Activity.INPUT_METHOD_SERVICE);
                            inputMethodManager.hideSoftInputFromWindow(token, InputMethodManager.HIDE_NOT_ALWAYS);
                        }
                    } catch (Exception e){
                        e.printStackTrace();
                    }
                }
            }
        }
        // The event is always passed on, so hiding the keyboard never swallows the touch.
        return super.dispatchTouchEvent(ev);
    }

    // 隐藏输入法
    public void hideKeyboard() {
        DeviceInfo.hideSoftInput(this, getCurrentFocus());
    }

    // -------------------页面跳转-------------------

    public void startNewActivity(Class<?> targetActivityClass) {
        Intent intent = new Intent(this, targetActivityClass);
        startActivity(intent);
    }

    public void startNewActivity(Class<?> targetActivityClass, Intent intent) {
        // Reuses the caller's Intent, overwriting any component it already named.
        intent.setClass(this, targetActivityClass);
        startActivity(intent);
    }

    public void startNewActivity(Class<?> targetActivityClass, Bundle bundle) {
        Intent intent = new Intent();
        intent.setClass(this, targetActivityClass);
        if (bundle != null) {
            intent.putExtras(bundle);
        }
        startActivity(intent);
    }

    public void startNewActivityForResult(Class<?> targetActivityClass, Bundle bundle, int requestCode) {
        Intent intent = new Intent();
        intent.setClass(this, targetActivityClass);
        if (bundle != null) {
            intent.putExtras(bundle);
        }
        startActivityForResult(intent, requestCode);
    }

    @Override
    protected void onDestroy() {
        // The ButterKnife binding is released only after super.onDestroy; unbinder is still null
        // if init stopped before binding.
        CacheActivity.finishSingleActivity(this);
        super.onDestroy();
        if (unbinder != null) {
            unbinder.unbind();
        }
    }
}
