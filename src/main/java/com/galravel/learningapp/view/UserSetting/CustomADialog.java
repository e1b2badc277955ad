/*
 * A Builder collects title, message, button texts and listeners, and create() inflates the shared
 * confirm layout into a new CustomADialog with the CustomDialog style and wires each button
 * through bind. Unlike CustomDialog's builder it has no outside-touch or link-colour option and
 * sets title and message even when they are null.
 */
package com.galravel.learningapp.view.UserSetting;

import android.content.Context;
import android.content.DialogInterface;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.TextView;

import com.galravel.learningapp.R;

/**
 * A confirmation dialog (title, message, confirm and cancel) built with Builder; unlike
 * CustomDialog's, its buttons always call their listener, which closes the dialog.
 */
public class CustomADialog extends CustomDialog {

    public CustomADialog(Context context, int theme) {
        super(context, theme);
    }

    public static class Builder {
        private final Context context;
        private String title;
        private String message;
        private String positiveText, negativeText;
        private DialogInterface.OnClickListener positiveListener, negativeListener;

        public Builder(Context context) {
            this.context = context;
        }

        public Builder setTitle(String title) {
            this.title = title;
            return this;
        }

        public Builder setMessage(String message) {
            this.message = message;
            return this;
        }

        public Builder setPositiveButton(String text, DialogInterface.OnClickListener listener) {
            this.positiveText = text;
            this.positiveListener = listener;
            return this;
        }

        public Builder setNegativeButton(String text, DialogInterface.OnClickListener listener) {
            this.negativeText = text;
            this.negativeListener = listener;
            return this;
        }

        public CustomADialog create() {
            // Each create() makes a fresh dialog, so one builder can produce several.
            final CustomADialog dialog = new CustomADialog(context, R.style.CustomDialog);
            View layout = LayoutInflater.from(context).inflate(R.layout.dialog_custom_confirm, null);
            dialog.setContentView(layout);
            ((TextView) layout.findViewById(R.id.dialog_title)).setText(title);
            ((TextView) layout.findViewById(R.id.dialog_message)).setText(message);
            // Both buttons go through bind with their own code, so a single listener can serve
            // both and tell them apart by the which argument.
            bind(dialog, (TextView) layout.findViewById(R.id.dialog_positive), positiveText, positiveListener, DialogInterface.BUTTON_POSITIVE);
            bind(dialog, (TextView) layout.findViewById(R.id.dialog_negative), negativeText, negativeListener, DialogInterface.BUTTON_NEGATIVE);
            return dialog;
        }

        private void bind(final CustomADialog dialog, TextView button, String text,
                          final DialogInterface.OnClickListener listener, final int which) {
            // Only a null text hides the button; an empty string still shows an empty button.
            if (text == null) {
                button.setVisibility(View.GONE);
                return;
            }
            button.setText(text);
            button.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    // With a listener the dialog stays open until that listener dismisses it;
                    // without one the click simply closes it.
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
