/*
 * Shows a full-screen page whose image and link come from the ActBean returned by ActService, then
 * moves to IndexActivity. If there is no bean, it goes straight on without showing a layout.
 * Otherwise three paths all lead to jumpIndex: tapping the skip layout, the countdown finishing,
 * or nothing else. The countdown is started in onResume and paused in onPause. Tapping the image
 * opens WebViewActivity with the bean's link, and this screen stays underneath.
 */
package com.galravel.learningapp.activity.act;

import android.app.Activity;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.os.Bundle;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;
import android.widget.ImageView;
import android.widget.LinearLayout;

import com.galravel.learningapp.R;
import com.galravel.learningapp.activity.IndexActivity;
import com.galravel.learningapp.activity.WebViewActivity;
import com.galravel.learningapp.bean.act.ActBean;
import com.galravel.learningapp.dao.act.service.ActService;
import com.galravel.learningapp.view.CountdownView;
import com.galravel.tools.StringHelper;

import org.kobjects.base64.Base64;

/**
 * 广告页面
 */
@SuppressWarnings("deprecation")
public class ActActivity extends Activity implements View.OnClickListener {
    private ActService actService;
    private ActBean actBean;
    private ImageView actImageView;
    private CountdownView countdownView;
    private LinearLayout jumpLayout;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Window features must be requested before setContentView, or Android throws, so this
        // comes first even though the layout may never be set.
        requestWindowFeature(Window.FEATURE_NO_TITLE);
        getWindow().setFlags(WindowManager.LayoutParams.FLAG_FULLSCREEN,
                WindowManager.LayoutParams.FLAG_FULLSCREEN);

        actService = new ActService(ActActivity.this);
        actBean = actService.getActInfo();
        // When null, no layout is inflated and every view field stays null, which is why onPause
        // and onResume check countdownView before using it.
        if(null != actBean) {
            setContentView(R.layout.activity_act);
            actImageView = findViewById(R.id.act_image_id);
            // The image arrives as Base64 text. If the decoded bytes are not a readable image,
            // decodeByteArray returns null and the view is left empty.
            byte[] bt3=Base64.decode(actBean.getImg_stream());
            Bitmap bitmap3 = BitmapFactory.decodeByteArray(bt3,0,bt3.length);
            actImageView.setImageBitmap(bitmap3);
            actImageView.setOnClickListener(this);

            jumpLayout = findViewById(R.id.act_jump_layout);
            jumpLayout.setOnClickListener(this);
            countdownView = findViewById(R.id.act_jump_time);
            // The countdown starts from 5 but does not run until onResume calls start().
            countdownView.initNums(5L);
            countdownView.setIsNums(true);
            countdownView.setOnTimeCompleteListener(new ActOnTimeCompleteListener());
        } else { // 直接跳转首页
            jumpIndex();
        }
    }

    @Override
    public void onClick(View v) {
        // Clicks are told apart by comparing view identity with the stored fields.
        if(v == jumpLayout) {
            jumpIndex();
        } else if(actImageView == v) {
            // A blank or whitespace-only link is ignored. Because this activity is not finished
            // here, coming back from the web page resumes the countdown.
            if(!(StringHelper.toTrim(actBean.getActhome()).equals(""))) {
                Intent intent = new Intent(ActActivity.this,WebViewActivity.class);
                intent.putExtra("linkUrl", actBean.getActhome());
                startActivity(intent);
            }
        }
    }

    /**
     * 倒计时结束
     */
    class ActOnTimeCompleteListener implements CountdownView.OnTimeCompleteListener {
        @Override
        public void onTimeComplete() {
            jumpIndex();
        }
    }

    @Override
    protected void onPause() {
        super.onPause();
        // Paired with start() in onResume; there is no countdown when no ad is shown.
        if (countdownView != null) {
            countdownView.onPause();
        }
    }

    @Override
    protected void onResume() {
        super.onResume();
        if (countdownView != null) {
            countdownView.start();
        }
    }

    /**
     * Passes type 0 to IndexActivity and finishes this activity so Back cannot return to it.
     */
    private void jumpIndex()
    {
        Intent intent = new Intent(ActActivity.this,IndexActivity.class);
        intent.putExtra("type",0);
        startActivity(intent);
        finish();
    }
}
