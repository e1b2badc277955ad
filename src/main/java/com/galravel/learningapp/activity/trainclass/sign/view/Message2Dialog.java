package com.galravel.learningapp.activity.trainclass.sign.view;

import android.app.Dialog;
import android.content.Context;
import android.view.View;
import android.widget.TextView;

import com.galravel.learningapp.R;

/**
 * A message with two buttons (tv_cancle on the left, tv_button on the right). A click on either
 * is handed to the listener with the button's view, so the caller tells them apart by id.
 */
public class Message2Dialog extends Dialog implements View.OnClickListener {

    private final TextView title;
    private final TextView message;
    private final TextView cancel;
    private final TextView button;
    private OnButtonClickListener listener;

    public Message2Dialog(Context context) {
        super(context, R.style.CustomDialog);
        setContentView(R.layout.dialog_message2);
        title = (TextView) findViewById(R.id.dialog_title);
        message = (TextView) findViewById(R.id.dialog_message);
        cancel = (TextView) findViewById(R.id.tv_cancle);
        button = (TextView) findViewById(R.id.tv_button);
        cancel.setOnClickListener(this);
        button.setOnClickListener(this);
    }

    /**
     * @param cancelText text of the left button (tv_cancle)
     * @param buttonText text of the right button (tv_button)
     * @param showCancel whether the left button is shown
     */
    public void setDialogText(String titleText, String messageText, String cancelText, String buttonText, boolean showCancel) {
        title.setText(titleText);
        message.setText(messageText);
        cancel.setText(cancelText);
        button.setText(buttonText);
        cancel.setVisibility(showCancel ? View.VISIBLE : View.GONE);
    }

    public void setOnButtonClickListener(OnButtonClickListener listener) {
        this.listener = listener;
    }

    @Override
    public void onClick(View v) {
        if (listener != null) {
            listener.onButtonClick(v);
        } else {
            dismiss();
        }
    }

    public interface OnButtonClickListener {
        void onButtonClick(View view);
    }
}
