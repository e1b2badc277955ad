/*
 * Shows a bottom sheet with two option rows and a cancel row. Taps on either option go unchanged
 * to the listener given at construction, which tells them apart by the view it receives, while
 * cancel only dismisses the sheet.
 */
package com.galravel.forum.pop;

import android.content.Context;
import android.view.View;
import android.widget.TextView;

import com.galravel.learningapp.R;
import com.lxj.xpopup.core.BottomPopupView;

public class DraftsPop extends BottomPopupView {
    private Context context;
    private DialogOnclicListener onDialogOnclicListener;

    private TextView mTvCancel;
    private TextView mTvTiwen;
    private TextView mTvTiwenzj;

    public DraftsPop(Context context, DialogOnclicListener onDialogOnclicListener) {
        super(context);
        this.context = context;
        this.onDialogOnclicListener = onDialogOnclicListener;
    }

    @Override
    public void setFocusableInTouchMode(boolean focusableInTouchMode) {
        // The argument is ignored and true is always passed on.
        super.setFocusableInTouchMode(true);
    }

    @Override
    protected void onCreate() {
        super.onCreate();
        mTvTiwen = findViewById(R.id.tv_tiwen);
        mTvTiwenzj = findViewById(R.id.tv_tiwenzj);
        mTvCancel = findViewById(R.id.tv_cancel);

        mTvTiwen.setOnClickListener(new OnClickListener() {
            @Override
            public void onClick(View v) {
                // The sheet does not dismiss itself on an option tap; closing it is left to the
                // listener, and with a null listener the tap does nothing.
                if (onDialogOnclicListener != null) {
                    onDialogOnclicListener.onClick(v);
                }
            }
        });
        mTvTiwenzj.setOnClickListener(new OnClickListener() {
            @Override
            public void onClick(View v) {
                if (onDialogOnclicListener != null) {
                    onDialogOnclicListener.onClick(v);
                }
            }
        });
        mTvCancel.setOnClickListener(new OnClickListener() {
            @Override
            public void onClick(View v) {
                // Cancel closes the sheet without calling the listener.
                dismiss();
            }
        });

    }

    @Override
    protected int getImplLayoutId() {
        return R.layout.layout_drafts;
    }


    /**
     * Receives the tapped view; the caller checks its id to learn which of the two options was
     * chosen.
     */
    public interface DialogOnclicListener {
        void onClick(View v);
    }
}
