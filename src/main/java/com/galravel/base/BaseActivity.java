package com.galravel.base;

import android.app.Activity;
import com.ab.global.AbAppConfig;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.view.WindowManager;
import android.widget.Toast;

import com.galravel.learningapp.R;
import com.galravel.learningapp.activity.youngtalents.widget.CustomDialog;
import com.galravel.learningapp.global.Constant;

/**
 * Base screen. onCreate hands the Intent extras to initParam, sets the layout from getLayoutId(),
 * creates the loading dialog, then calls initView() and initData().
 */
public abstract class BaseActivity extends Activity {

    /** The loading dialog; createDialog() makes a new one. */
    protected CustomDialog dialog;

    private boolean statusBar;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        if (statusBar) {
            getWindow().addFlags(WindowManager.LayoutParams.FLAG_TRANSLUCENT_STATUS);
        }
        Bundle extras = getIntent().getExtras();
        if (extras != null) {
            initParam(extras);
        }
        setContentView(getLayoutId());
        createDialog();
        initView();
        initData();
    }

    /**
     * With true, the screen draws under a translucent status bar. Call it before
     * super.onCreate.
     */
    public void setStatusBar(boolean statusBar) {
        this.statusBar = statusBar;
    }

    /** Receives the starting Intent's extras, before the views are made; only when there are any. */
    protected void initParam(Bundle bundle) {
    }

    public void toast(Context context, String msg) {
        Toast.makeText(context, msg, Toast.LENGTH_SHORT).show();
    }

    /** A null bundle starts the screen with no extras. */
    public void startActivity(Class<?> targetActivityClass, Bundle bundle) {
        Intent intent = new Intent();
        intent.setClass(this, targetActivityClass);
        if (bundle != null) {
            intent.putExtras(bundle);
        }
        startActivity(intent);
    }

    /** The signed-in user's id saved with the login parameters, or null. */
    public String getUid() {
        return getSharedPreferences(AbAppConfig.SHARED_PATH, Context.MODE_PRIVATE).getString(Constant.SP_USER_ID, null);
    }

    /**
     * 显示加载框
     */
    public void showDialog() {
        if (dialog != null && !dialog.isShowing() && !isFinishing()) {
            dialog.show();
        }
    }

    /**
     * 创建加载框
     */
    public void createDialog() {
        dialog = new CustomDialog(this, R.style.CustomDialog);
    }

    /**
     * 加载框消失
     */
    public void dissDialog() {
        if (dialog != null && dialog.isShowing()) {
            dialog.dismiss();
        }
    }

    @Override
    protected void onDestroy() {
        dissDialog();
        super.onDestroy();
    }

    protected abstract int getLayoutId();

    public abstract void initView();

    public abstract void initData();
}
