/*
 * Static contact page: it shows the contact_us layout without a title bar, and its back image
 * closes the activity. The font scale is fixed at 1.0 in the same way as the other activities.
 */
package com.galravel.learningapp.activity;

import android.app.Activity;
import android.content.Context;
import android.content.res.Configuration;
import android.os.Bundle;
import android.view.View;
import android.view.Window;
import android.widget.ImageView;

import com.galravel.learningapp.R;

public class ContactUsActivity extends Activity implements View.OnClickListener{
    private ImageView goback;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        //隐藏标题栏
        requestWindowFeature(Window.FEATURE_NO_TITLE);
        setContentView(R.layout.contact_us);
        initView();
    }

    private void initView() {
        goback = (ImageView) findViewById(R.id.goback);
        // The activity is its own click listener, so onClick below handles this image.
        goback.setOnClickListener(this);
    }


    //固定字体缩放比例，不随系统字体设置变化
    @Override
    protected void attachBaseContext(Context newBase) {
        super.attachBaseContext(newBase);
        overrideFontScale(newBase);

    }

    private void overrideFontScale(Context context) {
        if (context == null) return;
        // Works on a copy of the configuration, so only the font scale differs from the system
        // configuration.
        Configuration configuration = new Configuration(context.getResources().getConfiguration());
        configuration.fontScale = 1.0f;
        applyOverrideConfiguration(configuration);
    }

    @Override
    public void onClick(View v) {
        // Only the back image is registered as a click source; any other id does nothing.
        switch (v.getId()){
            case R.id.goback:
                finish();
                break;
        }

    }
}
