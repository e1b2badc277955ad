/*
 * Builds a non-cancelable dialog in code: a vertical, horizontally centred column with a text line
 * above a button. The page sets the text through setMessage, the button label through setMsg, and
 * reacts to the tap through a ButtonClickListener. The dialog never dismisses itself.
 */
package com.galravel.learningapp.activity.trainclass.view;

import android.app.Dialog;
import android.content.Context;
import android.view.Gravity;
import android.view.View;
import android.widget.Button;
import android.widget.LinearLayout;
import android.widget.TextView;

/**
 * 点名/直播结束提示框：一段提示文字和一个按钮，点按钮回调页面
 */
public class RollDialog extends Dialog {

    private TextView mMessage;
    private Button mButton;
    private ButtonClickListener mButtonClickListener;

    public RollDialog(Context context, int themeResId) {
        super(context, themeResId);
        LinearLayout layout = new LinearLayout(context);
        layout.setOrientation(LinearLayout.VERTICAL);
        layout.setGravity(Gravity.CENTER_HORIZONTAL);
        mMessage = new TextView(context);
        layout.addView(mMessage);
        mButton = new Button(context);
        mButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // With no listener registered, the tap does nothing and the dialog stays open.
                if (mButtonClickListener != null) {
                    mButtonClickListener.onbuttonClick();
                }
            }
        });
        layout.addView(mButton);
        setContentView(layout);
        // Neither the back key nor an outside touch can close it, so it goes away only when code
        // calls dismiss or cancel.
        setCancelable(false);
    }

    public void setButtonClickListener(ButtonClickListener listener) {
        mButtonClickListener = listener;
    }

    /** 提示文字 */
    public void setMessage(String message) {
        mMessage.setText(message);
    }

    /** 按钮文字 */
    public void setMsg(String msg) {
        mButton.setText(msg);
    }

    public interface ButtonClickListener {
        void onbuttonClick();
    }
}
