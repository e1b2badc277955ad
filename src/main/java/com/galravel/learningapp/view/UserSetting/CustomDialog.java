package com.galravel.learningapp.view.UserSetting;

import android.content.Context;
import android.content.DialogInterface;
import android.text.Spanned;
import android.text.method.LinkMovementMethod;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.TextView;

import com.galravel.learningapp.R;

/**
 * The app's confirmation dialog (title, message, confirm and cancel), built with Builder.
 * Made directly with the constructor it is the loading dialog.
 */
public class CustomDialog extends com.galravel.learningapp.activity.youngtalents.widget.CustomDialog {

    public CustomDialog(Context context, int theme) {
        super(context, theme);
    }

    public static class Builder {
        private Context context;
        private String title;
        private CharSequence message;
        private String positiveButtonText, negativeButtonText;
        private DialogInterface.OnClickListener positiveButtonClickListener, negativeButtonClickListener;
        private boolean cancelAble = true;
        private int color;

        public Builder(Context context) {
            this.context = context;
        }

        public Builder setTitle(String title) {
            this.title = title;
            return this;
        }

        /** Plain or styled text; clickable spans in it stay clickable. */
        public Builder setMessage(CharSequence message) {
            this.message = message;
            return this;
        }

        public Builder setPositiveButton(String positiveButtonText, DialogInterface.OnClickListener listener) {
            this.positiveButtonText = positiveButtonText;
            this.positiveButtonClickListener = listener;
            return this;
        }

        public Builder setNegativeButton(String negativeButtonText, DialogInterface.OnClickListener listener) {
            this.negativeButtonText = negativeButtonText;
            this.negativeButtonClickListener = listener;
            return this;
        }

        /** Whether a touch outside the dialog closes it; it does unless set to false. */
        public Builder setCancelAbleOut(boolean cancelAble) {
            this.cancelAble = cancelAble;
            return this;
        }

        /** 1 shows the links in the message in blue; 0 keeps the default link colour. */
        public Builder setcolor(int color) {
            this.color = color;
            return this;
        }

        /**
         * Builds the dialog. A button without text is hidden. A click hands the dialog and
         * BUTTON_POSITIVE or BUTTON_NEGATIVE to the button's listener, which closes the dialog
         * itself; a button without a listener just closes it.
         */
        public CustomDialog create() {
            final CustomDialog dialog = new CustomDialog(context, R.style.CustomDialog);
            View layout = LayoutInflater.from(context).inflate(R.layout.dialog_custom_confirm, null);
            dialog.setContentView(layout);
            dialog.setCanceledOnTouchOutside(cancelAble);

            TextView titleView = (TextView) layout.findViewById(R.id.dialog_title);
            if (title != null && title.length() > 0) {
                titleView.setText(title);
            } else {
                titleView.setVisibility(View.GONE);
            }

            TextView messageView = (TextView) layout.findViewById(R.id.dialog_message);
            if (message != null) {
                messageView.setText(message);
                if (message instanceof Spanned) {
                    messageView.setMovementMethod(LinkMovementMethod.getInstance());
                }
                if (color == 1) {
                    messageView.setLinkTextColor(context.getResources().getColor(R.color.blue));
                }
            } else {
                messageView.setVisibility(View.GONE);
            }

            bindButton(dialog, (TextView) layout.findViewById(R.id.dialog_positive), positiveButtonText,
                    positiveButtonClickListener, DialogInterface.BUTTON_POSITIVE);
            bindButton(dialog, (TextView) layout.findViewById(R.id.dialog_negative), negativeButtonText,
                    negativeButtonClickListener, DialogInterface.BUTTON_NEGATIVE);
            return dialog;
        }

        private void bindButton(final CustomDialog dialog, TextView button, String text,
                                final DialogInterface.OnClickListener listener, final int which) {
            if (text == null) {
                button.setVisibility(View.GONE);
                return;
            }
            button.setText(text);
            button.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    if (listener != null) {
                        listener.onClick(dialog, which);
                    } else {
                        dialog.dismiss();
                    }
                }
            });
        }
    }
}
