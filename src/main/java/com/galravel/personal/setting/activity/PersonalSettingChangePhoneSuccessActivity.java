package com.galravel.personal.setting.activity;

import android.app.Activity;
import android.os.Bundle;
import android.view.View;
import android.view.Window;
import android.widget.TextView;

import com.galravel.learningapp.R;
import com.galravel.tools.StringHelper;

/**
 * 手机号修改成功：shows the new number (extra "cell") and answers RESULT_OK, so the phone screens
 * before it close and hand the new number back.
 */
public class PersonalSettingChangePhoneSuccessActivity extends Activity {

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        requestWindowFeature(Window.FEATURE_NO_TITLE);
        setContentView(R.layout.activity_personal_setting_change_phone_success);
        String cell = StringHelper.toTrim(getIntent().getStringExtra("cell"));
        ((TextView) findViewById(R.id.change_phone_success_cell)).setText("当前绑定手机号：" + cell);
        setResult(RESULT_OK, getIntent());
        findViewById(R.id.change_phone_success_done).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                finish();
            }
        });
    }
}
