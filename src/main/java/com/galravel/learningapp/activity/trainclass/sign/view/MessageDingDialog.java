/*
 * Builds its whole layout in code rather than from a resource: a vertical, centred column holding
 * a fixed message and a text view that acts as the button. A click on that button goes to the
 * listener when one is set, and otherwise dismisses the dialog.
 */
package com.galravel.learningapp.activity.trainclass.sign.view;

import android.app.Dialog;
import android.content.Context;
import android.view.Gravity;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

/** The notice shown when the user is outside the class's sign-in range; its one button is handed to the listener. */
public class MessageDingDialog extends Dialog {

    public interface OnButtonClickListener {
        void onButtonClick(View view);
    }

    private OnButtonClickListener onButtonClickListener;

    public MessageDingDialog(Context context) {
        super(context);
        LinearLayout layout = new LinearLayout(context);
        layout.setOrientation(LinearLayout.VERTICAL);
        layout.setGravity(Gravity.CENTER);
        TextView message = new TextView(context);
        message.setText("您不在签到范围内");
        TextView button = new TextView(context);
        button.setText("我知道了");
        // With a listener set, the dialog is not dismissed here, so the listener must dismiss it
        // itself.
        button.setOnClickListener(v -> {
            if (onButtonClickListener != null) {
                onButtonClickListener.onButtonClick(v);
            } else {
                dismiss();
            }
        });
        layout.addView(message);
        layout.addView(button);
        setContentView(layout);
    }

    /**
     * May be called after construction; the click handler reads the field at click time, so a
     * later call still takes effect.
     */
    public void setOnButtonClickListener(OnButtonClickListener listener) {
        this.onButtonClickListener = listener;
    }
}
