/*
 * Builds the co-host layer in code: a full-size container, a smaller container pinned top-right
 * and a close icon top-left. Callers place video views into the two containers through the
 * getters, and a tap on the icon is forwarded to the registered listener.
 */
package com.galravel.learningapp.activity.aliyun;

import android.content.Context;
import android.view.Gravity;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageView;

/**
 * 连麦时的画面：老师画面、自己的小窗和关闭按钮
 */
public class TalkView extends FrameLayout {

    private FrameLayout teacher_view;
    private FrameLayout mtalkteacherview;
    private OnTalkCloseClickListener mOnTalkCloseClickListener;

    public TalkView(Context context) {
        super(context);
        // Fills the whole layer and is added first, so it sits beneath the other two children.
        teacher_view = new FrameLayout(context);
        addView(teacher_view, new LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.MATCH_PARENT));
        // Wraps its content at the top-right corner and is drawn over the full-size container.
        mtalkteacherview = new FrameLayout(context);
        addView(mtalkteacherview, new LayoutParams(LayoutParams.WRAP_CONTENT, LayoutParams.WRAP_CONTENT, Gravity.END | Gravity.TOP));
        ImageView close = new ImageView(context);
        close.setImageResource(android.R.drawable.ic_menu_close_clear_cancel);
        close.setOnClickListener(new OnClickListener() {
            @Override
            public void onClick(View v) {
                // With no listener registered, a tap on the close icon does nothing.
                if (mOnTalkCloseClickListener != null) {
                    mOnTalkCloseClickListener.onclose();
                }
            }
        });
        // Added last, so the close icon stays on top even when a child is placed in the full-size
        // container.
        addView(close, new LayoutParams(LayoutParams.WRAP_CONTENT, LayoutParams.WRAP_CONTENT, Gravity.START | Gravity.TOP));
    }

    public FrameLayout getTeacher_view() {
        return teacher_view;
    }

    public FrameLayout getMtalkteacherview() {
        return mtalkteacherview;
    }

    public void setOnTalkCloseClickListener(OnTalkCloseClickListener listener) {
        mOnTalkCloseClickListener = listener;
    }

    /** 点击关闭连麦 */
    public interface OnTalkCloseClickListener {
        void onclose();
    }
}
