/*
 * A Dialog that, when created, inflates its layout and wires a close image and two text buttons to
 * itself. It stretches its window to full width and lets outside touches cancel it. Each click on
 * those three views is passed unchanged to the OnClickLitener, if one is set. The listener must
 * therefore tell the views apart by id. The dialog never dismisses itself on these clicks.
 */
package com.galravel.learningapp.activity.trainclass.view;

import android.app.Activity;
import android.app.Dialog;
import android.os.Bundle;
import android.util.DisplayMetrics;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;
import android.widget.ImageView;
import android.widget.TextView;

import com.galravel.learningapp.R;

public class PayDialog extends Dialog implements View.OnClickListener {

    private Activity activity;
    private ImageView image_close;
    private TextView mTvApply, mTvAmend, mTvMessage;
    private String deptName;

    private OnClickLitener onClickLitener;

    public interface OnClickLitener {
        void onClick(View v);
    }

    /**
     * The Activity is kept so that setViewLocation can read display metrics through its window
     * manager.
     */
    public PayDialog(Activity context, String deptName) {
        super(context, R.style.dialog);
        this.activity = context;
        this.deptName = deptName;
    }

    /**
     * Clicks that arrive before a listener is set are ignored.
     */
    public void setOnClickLitener(OnClickLitener onClickLitener) {
        this.onClickLitener = onClickLitener;
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.layout_apply_dialog);
        image_close = (ImageView) findViewById(R.id.image_close);
        mTvMessage = (TextView) findViewById(R.id.tv_message);
        mTvAmend = (TextView) findViewById(R.id.tv_amend);
        mTvApply = (TextView) findViewById(R.id.tv_apply);
        mTvAmend.setOnClickListener(this);
        mTvApply.setOnClickListener(this);
        image_close.setOnClickListener(this);
        setViewLocation();
        setCanceledOnTouchOutside(true);
    }

    /**
     * Edits the window's current attributes to match the parent's width and wrap the content's
     * height, then applies them through onWindowAttributesChanged.
     */
    private void setViewLocation() {
        DisplayMetrics d1 = new DisplayMetrics();

        activity.getWindowManager().getDefaultDisplay().getMetrics(d1); // 获取屏幕宽、高度
        int height = d1.heightPixels; // 屏幕高度（像素）

        Window dialogWindow = getWindow();
        WindowManager.LayoutParams lp = dialogWindow.getAttributes();
        lp.copyFrom(dialogWindow.getAttributes());
        lp.width = WindowManager.LayoutParams.MATCH_PARENT;
        lp.height = WindowManager.LayoutParams.WRAP_CONTENT;
        onWindowAttributesChanged(lp);
    }

    @Override
    public void onClick(View v) {
        if (onClickLitener != null) {
            onClickLitener.onClick(v);
        }
    }
}
