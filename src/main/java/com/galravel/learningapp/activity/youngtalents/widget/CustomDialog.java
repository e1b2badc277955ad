package com.galravel.learningapp.activity.youngtalents.widget;

import android.app.Dialog;
import android.content.Context;
import android.view.View;
import android.widget.TextView;

import com.galravel.learningapp.R;

/**
 * The loading dialog shown while a request runs: a spinner with an optional message
 * (for example "提交中..").
 */
public class CustomDialog extends Dialog {

    private TextView messageView;

    public CustomDialog(Context context, int theme) {
        super(context, theme);
        setContentView(R.layout.dialog_custom_loading);
        setCanceledOnTouchOutside(false);
        messageView = (TextView) findViewById(R.id.loading_message);
        messageView.setVisibility(View.GONE);
    }

    public void setMessage(String message) {
        messageView.setText(message);
        messageView.setVisibility(message == null || message.length() == 0 ? View.GONE : View.VISIBLE);
    }
}
