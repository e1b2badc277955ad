/*
 * ListView that can take all touch input away from its rows when flag is true. It also keeps
 * focus-in-touch-mode off and the vertical scroll bar on, whatever a caller or layout passes.
 */
package com.galravel.learningapp.view;

import android.content.Context;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.widget.ListView;

public class CustomListView extends ListView{
    Boolean flag=false;

    public CustomListView(Context context) {
        super(context);
    }

    public CustomListView(Context context, AttributeSet attrs) {
        super(context, attrs, 0);
    }

    public CustomListView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
    }

    public Boolean getFlag() {
        return flag;
    }

    public void setFlag(Boolean flag) {
        this.flag = flag;
    }

    @Override
    public boolean onInterceptTouchEvent(MotionEvent ev) {
        // When flag is true every event is intercepted and handled by the list itself, so rows and
        // their child views receive no touches.
        if(flag){
            return flag;
        }
        else{
            return super.onInterceptTouchEvent(ev);
        }
    }


    /**
     * 不获取焦点
     * @param isFocusable
     */
    @Override
    public void setFocusableInTouchMode(boolean isFocusable) {
        // The argument is ignored, so touch-mode focus stays off even for true.
        super.setFocusableInTouchMode(false);
    }

    /**
     * 显示滚动条
     * @param enabled
     */
    @Override
    public void setVerticalScrollBarEnabled(boolean enabled) {
        // The argument is ignored, so passing false has no effect.
        super.setVerticalScrollBarEnabled(true);
    }

}
