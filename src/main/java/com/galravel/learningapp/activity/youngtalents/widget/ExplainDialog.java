/*
 * Builds a one-off explanation dialog. Builder collects a title, message, negative button text and
 * listener, and an outside-touch cancel flag. create() inflates qnyc_growth_explain into an
 * ExplainDialog themed dialog_update, fills in or hides the title, button and message views
 * according to what was set, and returns the dialog without showing it.
 */
package com.galravel.learningapp.activity.youngtalents.widget;

import android.app.Dialog;
import android.content.Context;
import android.content.DialogInterface;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.galravel.learningapp.R;
import com.galravel.tools.StringHelper;

public class ExplainDialog extends Dialog {

    public ExplainDialog(Context context) {
        super(context);

    }


    public ExplainDialog(Context context, int theme) {
        super(context, theme);

    }

    public static class Builder {
        private Context context;
        private String title;
        private String message, negativeButtonText;
        /**
         * A Boolean rather than a boolean, so null means "not set"; in that case create() leaves
         * the dialog's default outside-touch behaviour unchanged.
         */
        private Boolean cancelAble;
        private View contentView;
        private DialogInterface.OnClickListener negativeButtonClickListener;
        public Builder(Context context) {
            this.context = context;
        }

        /**
         * 设置Dialog显示的message
         *
         * @param message
         */
        public Builder setMessage(String message) {
            this.message = message;
            return this;
        }

        /**
         * 设置Dialog显示的message
         *
         * @param message
         */
        public Builder setMessage(int message) {
            // getText returns a CharSequence, so the cast works only for plain-text resources;
            // styled resource text is not a String and the cast throws ClassCastException.
            this.message = (String) context.getText(message);
            return this;
        }

        /**
         * 设置Dialog显示的title
         *
         * @param title
         */
        public Builder setTitle(int title) {
            // The same plain-text requirement as setMessage(int) applies to the title resource.
            this.title = (String) context.getText(title);
            return this;
        }

        /**
         * 设置Dialog显示的title
         *
         * @param title
         */
        public Builder setTitle(String title) {
            this.title = title;
            return this;
        }

        /**
         * 设置Dialog显示的View
         *
         * @param v
         */
        public Builder setContentView(View v) {
            this.contentView = v;
            return this;
        }

        /**
         * 设置点击外部是否消失
         *
         * @param cancelAble
         */
        public Builder setCancelAbleOut(Boolean cancelAble) {
            this.cancelAble = cancelAble;
            return this;
        }

        /**
         * 设置取消按钮的显示内容和监听
         *
         * @param negativeButtonText
         * @param listener
         */
        public Builder setNegativeButton(int negativeButtonText,
                                         DialogInterface.OnClickListener listener) {
            // The same plain-text requirement as setMessage(int) applies to the button text
            // resource.
            this.negativeButtonText = (String) context
                    .getText(negativeButtonText);
            this.negativeButtonClickListener = listener;
            return this;
        }

        /**
         * 设置取消按钮的显示内容和监听
         *
         * @param negativeButtonText
         * @param listener
         */
        public Builder setNegativeButton(String negativeButtonText,
                                         DialogInterface.OnClickListener listener) {
            this.negativeButtonText = negativeButtonText;
            this.negativeButtonClickListener = listener;
            return this;
        }

        /**
         * 创建自定义对话框
         */
        public ExplainDialog create() {
            LayoutInflater inflater = (LayoutInflater) context
                    .getSystemService(Context.LAYOUT_INFLATER_SERVICE);
            // 实例化自定义的Dialog主题
            final ExplainDialog dialog = new ExplainDialog(context,
                    R.style.dialog_update);
            // The outside-touch setting is applied only when setCancelAbleOut was called.
            if (cancelAble != null) {
                dialog.setCanceledOnTouchOutside(cancelAble);
            }
            // 通过LayoutInflater来加载布局文件
            final View layout = inflater.inflate(R.layout.qnyc_growth_explain, null);
            dialog.addContentView(layout, new ViewGroup.LayoutParams(
                    ViewGroup.LayoutParams.MATCH_PARENT,
                    ViewGroup.LayoutParams.WRAP_CONTENT));
            // The picture is always qnyc_explain, whatever the builder was given.
            layout.findViewById(R.id.iv_pic).setBackgroundResource(R.drawable.qnyc_explain);
            // The title view is visible only when StringHelper.toTrim(title) is non-empty;
            // otherwise it is GONE.
            if (!StringHelper.toTrim(title).equals("")){
                ((TextView)layout.findViewById(R.id.tv_title)).setVisibility(View.VISIBLE);
                ((TextView)layout.findViewById(R.id.tv_title)).setText(title);
            }else {
                ((TextView)layout.findViewById(R.id.tv_title)).setVisibility(View.GONE);
            }
            // Without button text the back view is hidden, and any listener passed with it is
            // never attached.
            if (negativeButtonText != null) {
                ((TextView) layout.findViewById(R.id.tv_back))
                        .setText(negativeButtonText);
                // With text but no listener, the button is shown, but clicking it does nothing
                // from this code.
                if (negativeButtonClickListener != null) {
                    ((TextView) layout.findViewById(R.id.tv_back))
                            .setOnClickListener(new View.OnClickListener() {
                                @Override
                                public void onClick(View v) {
                                    // The listener receives this dialog and BUTTON_NEGATIVE;
                                    // nothing here dismisses the dialog, so the listener has to do
                                    // that if it is wanted.
                                    negativeButtonClickListener.onClick(
                                            dialog,
                                            DialogInterface.BUTTON_NEGATIVE);
                                }
                            });
                }
            } else {
                layout.findViewById(R.id.tv_back).setVisibility(View.GONE);
            }
            // 设置内容
            if (message != null) {
                ((TextView) layout.findViewById(R.id.tv_content))
                        .setText(message);
            } else {
                ((TextView) layout.findViewById(R.id.tv_content))
                        .setVisibility(View.GONE);
            }
            // The dialog is returned unshown; the caller must call show() on it.
            dialog.setContentView(layout);
            return dialog;
        }
    }
}
