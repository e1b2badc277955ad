package com.galravel.learningapp.view;

import android.content.Context;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.PopupWindow;

import com.galravel.learningapp.R;

/**
 * The comment input shown at the bottom of a comment list. Sending hands the typed text to the
 * caller's handler as message 2 with the text under "inputContent"; the caller dismisses it.
 */
public class InputPopupwindow extends PopupWindow {

    private EditText inputText;

    private InputPopupwindow(View contentView) {
        super(contentView, ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT, true);
    }

    /**
     * Opens the input over the given list view; empty text is not sent.
     */
    public static InputPopupwindow getInputPopupwindow(View parent, Context context, int layoutId, final Handler handler) {
        View contentView = LayoutInflater.from(context).inflate(layoutId, null);
        final InputPopupwindow popupwindow = new InputPopupwindow(contentView);
        popupwindow.inputText = (EditText) contentView.findViewById(R.id.popup_input_sms);
        View sendBtn = contentView.findViewById(R.id.popup_send_btn_id);
        sendBtn.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                String content = popupwindow.inputText.getText().toString().trim();
                if (content.length() == 0) {
                    return;
                }
                Message msg = handler.obtainMessage(2);
                Bundle data = new Bundle();
                data.putString("inputContent", content);
                msg.setData(data);
                handler.sendMessage(msg);
            }
        });
        popupwindow.setOutsideTouchable(true);
        popupwindow.showAtLocation(parent, Gravity.BOTTOM, 0, 0);
        popupwindow.inputText.requestFocus();
        return popupwindow;
    }
}
