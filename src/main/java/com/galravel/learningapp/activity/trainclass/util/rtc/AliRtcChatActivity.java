/*
 * Shows a screen made of a frame layout whose only child is a system close icon; tapping that icon
 * finishes the activity, so control returns to whichever screen started it.
 */
package com.galravel.learningapp.activity.trainclass.util.rtc;

import android.app.Activity;
import android.os.Bundle;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageView;

/**
 * 连麦视频页：一块画面区和关闭按钮，关闭即结束本页
 */
public class AliRtcChatActivity extends Activity {

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        FrameLayout layout = new FrameLayout(this);
        ImageView close = new ImageView(this);
        close.setImageResource(android.R.drawable.ic_menu_close_clear_cancel);
        close.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // No result is set before finishing, so a caller that started this screen for a
                // result receives RESULT_CANCELED.
                finish();
            }
        });
        layout.addView(close);
        setContentView(layout);
    }
}
