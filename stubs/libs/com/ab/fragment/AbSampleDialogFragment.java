package com.ab.fragment;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.view.WindowManager;

import androidx.fragment.app.DialogFragment;

/**
 * Stands in for the AndBase library's AbSampleDialogFragment: a dialog that shows one given view,
 * full width, placed by a gravity, with an optional window animation style. Made and shown by
 * AbDialogUtil.
 */
public class AbSampleDialogFragment extends DialogFragment {

    private View mContentView;
    private int mGravity;
    private int mAnimationStyle;

    public AbSampleDialogFragment() {
    }

    /** The view to show, where ({@link android.view.Gravity}) and with which animation style (0: none). */
    public void setContentView(View view, int gravity, int animationStyle) {
        mContentView = view;
        mGravity = gravity;
        mAnimationStyle = animationStyle;
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setStyle(STYLE_NO_TITLE, 0);
        if (mContentView == null) {
            // made again by the system after the view was gone: nothing to show
            dismissAllowingStateLoss();
        }
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        if (mContentView != null && mContentView.getParent() instanceof ViewGroup) {
            ((ViewGroup) mContentView.getParent()).removeView(mContentView);
        }
        return mContentView;
    }

    @Override
    public void onStart() {
        super.onStart();
        if (getDialog() == null || getDialog().getWindow() == null) {
            return;
        }
        Window window = getDialog().getWindow();
        window.setGravity(mGravity);
        window.setLayout(WindowManager.LayoutParams.MATCH_PARENT, WindowManager.LayoutParams.WRAP_CONTENT);
        if (mAnimationStyle != 0) {
            window.setWindowAnimations(mAnimationStyle);
        }
    }
}
