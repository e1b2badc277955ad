/*
 * Base fragment that inflates the layout named by getLayoutId, hands the root view to the
 * subclass's initView, and then creates a loading dialog that showDialog and dissDialog control.
 * The context saved in onAttach backs the toast and dialog helpers. Other helpers start
 * BaseActivity subclasses with optional extras and read the stored user id from shared
 * preferences.
 */
package com.galravel.base;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Toast;

import androidx.fragment.app.Fragment;

import com.ab.global.AbAppConfig;
import com.galravel.learningapp.R;
import com.galravel.learningapp.activity.youngtalents.widget.CustomDialog;

public abstract class BaseFragment extends Fragment {

    protected Context mContext;

    protected CustomDialog dialog;

    @Override
    public void onAttach(Context context) {
        super.onAttach(context);
        this.mContext = context;
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        // attachToRoot is false because the fragment system adds the returned view to the
        // container itself.
        View root = inflater.inflate(getLayoutId(), container, false);

        initView(root, savedInstanceState);

        // The dialog is created after initView, so on the first view creation a showDialog call
        // from initView finds it null and does nothing.
        createDialog();

        return root;
    }

    public void toast(String msg) {
        Toast.makeText(mContext, msg, Toast.LENGTH_SHORT).show();
    }

    public void toast(int resId) {
        // Shows the text of the string resource resId.
        Toast.makeText(mContext, resId, Toast.LENGTH_SHORT).show();
    }

    public void startActivity(Class<? extends BaseActivity> targetActivityClass) {
        startActivity(targetActivityClass, null);

    }

    public void startActivity(Class<? extends BaseActivity> targetActivityClass, Bundle bundle) {
        Intent intent = new Intent();
        intent.setClass(getActivity(), targetActivityClass);
        if (bundle != null) {
            intent.putExtras(bundle);
        }
        startActivity(intent);
    }

    public void startActivityForResult(Class<? extends BaseActivity> targetActivityClass, Bundle bundle, int requestCode) {
        Intent intent = new Intent();
        intent.setClass(getActivity(), targetActivityClass);
        if (bundle != null) {
            intent.putExtras(bundle);
        }
        startActivityForResult(intent, requestCode);
    }

    public String getUid() {
        // Returns null when no SP_USER_ID is stored; the fragment must be attached, because
        // getActivity supplies the preferences.
        String userId = getActivity().getSharedPreferences(AbAppConfig.SHARED_PATH, Context.MODE_PRIVATE).getString("SP_USER_ID", null);
        return userId;
    }

    /**
     * 显示加载框
     */
    public void showDialog() {
        if (dialog != null) {
            if (!dialog.isShowing()) {
                dialog.show();
            }
        }
    }

    /**
     * 创建加载框
     */
    public void createDialog() {
        dialog = new CustomDialog(mContext, R.style.CustomDialog);
    }

    /**
     * 加载框消失
     */
    public void dissDialog() {
        // Expects createDialog to have run, which happens in onCreateView.
        dialog.dismiss();
    }


    protected abstract int getLayoutId();

    protected abstract void initView(View view, Bundle savedInstanceState);
}
