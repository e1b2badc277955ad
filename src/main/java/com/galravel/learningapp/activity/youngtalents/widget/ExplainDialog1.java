/*
 * Builds the dialog from one inflated layout and looks up its title view, content view and back
 * view once, keeping them in fields. The back view's click handler reads the listener field at tap
 * time, so a listener set after construction still takes effect.
 */
package com.galravel.learningapp.activity.youngtalents.widget;

import android.app.Dialog;
import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.TextView;

import com.galravel.learningapp.R;
import com.galravel.tools.StringHelper;

/**
 * Explanation dialog on the qnyc_growth_explain layout, set up directly (no builder): title and
 * message are set before show(); the back button calls the listener's missdialog().
 */
public class ExplainDialog1 extends Dialog {

    private TextView titleView;
    private TextView contentView;
    private OnClickListener negativeButtonClickListener;

    public ExplainDialog1(Context context, int theme) {
        super(context, theme);
        View layout = LayoutInflater.from(context).inflate(R.layout.qnyc_growth_explain, null);
        layout.findViewById(R.id.iv_pic).setBackgroundResource(R.drawable.qnyc_explain);
        titleView = layout.findViewById(R.id.tv_title);
        contentView = layout.findViewById(R.id.tv_content);
        layout.findViewById(R.id.tv_back).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // When a listener is present, the dialog does not dismiss itself; the listener's
                // missdialog() must close it, or the dialog stays open.
                if (negativeButtonClickListener != null) {
                    negativeButtonClickListener.missdialog();
                } else {
                    dismiss();
                }
            }
        });
        setContentView(layout);
    }

    @Override
    public void setTitle(CharSequence title) {
        // Overrides Dialog.setTitle to fill the layout's own title view. A null, empty or
        // whitespace-only title sets the view to GONE, which removes it from the layout so no
        // blank space remains.
        String text = title == null ? "" : title.toString();
        if (!StringHelper.toTrim(text).equals("")) {
            titleView.setVisibility(View.VISIBLE);
            titleView.setText(text);
        } else {
            titleView.setVisibility(View.GONE);
        }
    }

    public void setMessage(String message) {
        // Set exactly as given, without the trimming or hiding applied to the title.
        contentView.setText(message);
    }

    public void setNegativeButtonClickListener(OnClickListener listener) {
        this.negativeButtonClickListener = listener;
    }

    public interface OnClickListener {
        void missdialog();
    }
}
