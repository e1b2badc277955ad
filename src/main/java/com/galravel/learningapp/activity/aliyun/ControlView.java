/*
 * An empty RelativeLayout used as the player's bottom bar, plus the two click callbacks that the
 * player's buttons report through.
 */
package com.galravel.learningapp.activity.aliyun;

import android.content.Context;
import android.widget.RelativeLayout;

/**
 * 播放器的控制栏
 */
public class ControlView extends RelativeLayout {

    public ControlView(Context context) {
        super(context);
    }

    /** 点击“申请连麦”（更多）按钮 */
    public interface OnShowMoreClickListener {
        void showMore();
    }

    /** 点击弹框按钮 */
    public interface OnShowSpringboxClickListener {
        void ShowSpringbox();
    }
}
