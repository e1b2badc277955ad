/*
 * Shows the user's current phone number, or a placeholder when none is given, and opens
 * PersonalSettingChangePhoneActivity to change it. A successful change is passed straight to this
 * screen's caller using the same result intent, which carries the new number. The back icon
 * instead sends the type extra on RxBus under 20013 before closing.
 */
package com.galravel.personal.setting.activity;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.content.res.Configuration;
import android.os.Bundle;
import android.view.View;
import android.view.Window;
import android.widget.ImageView;
import android.widget.TextView;

import com.galravel.learningapp.R;
import com.galravel.tools.StringHelper;
import com.galravel.tools.rxbus.Entity;
import com.galravel.tools.rxbus.RxBus;
import com.galravel.learningapp.global.Constant;

public class PersonalSettingCurrentPhoneActivity extends Activity implements View.OnClickListener {

    private String userPhone; //当前手机号
    /**
     * Starts as the launching intent's "type" extra and is set to "1" after a successful change;
     * the back icon sends whatever value it holds at that moment.
     */
    String type;
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        requestWindowFeature(Window.FEATURE_NO_TITLE);
        setContentView(R.layout.activity_personal_setting_phone);
        initIntentData();
        iniView();
    }

    @Override
    protected void attachBaseContext(Context newBase) {
        super.attachBaseContext(newBase);
        overrideFontScale(newBase);
    }
    private void overrideFontScale(Context context) {
        if (context == null) {
            return;
        }
        Configuration configuration = new Configuration(context.getResources().getConfiguration());
        configuration.fontScale = 1.0f;
        applyOverrideConfiguration(configuration);
    }

    private void initIntentData(){
        Intent i = getIntent();
        userPhone = i.getStringExtra("userphone");
        type = i.getStringExtra("type");
    }

    private void iniView(){
        ImageView imageView = (ImageView)findViewById(R.id.goback);
        imageView.setOnClickListener(this);
        TextView tv_phone = (TextView)findViewById(R.id.phonenum_txt);
        // Trimmed before both the test and the display, so an all-blank extra shows the
        // placeholder.
        if (!StringHelper.toTrim(userPhone).equals("")){
            tv_phone.setText("您的手机号是："+StringHelper.toTrim(userPhone));
        }else{
            tv_phone.setText("暂无");
        }

        TextView setting_phonenum_click = (TextView)findViewById(R.id.setting_phonenum_click);
        setting_phonenum_click.setOnClickListener(this);
    }

    @Override
    public void onClick(View v) {
        switch (v.getId()){
            case R.id.goback:
                // Only the back icon posts this RxBus event; closing after a successful change, or
                // with the system back key, posts nothing.
                Entity entity = new Entity();
                entity.setMsg(type);
                RxBus.get().send(20013, entity);
                finish();
                break;
            case R.id.setting_phonenum_click:
                Intent intent = new Intent(this,PersonalSettingChangePhoneActivity.class);
                intent.putExtra("userphone",userPhone);
                // Passes the current number on so the change screen can show it; the request code
                // must match the case in onActivityResult.
                startActivityForResult(intent,Constant.changePhoneNumberCode);
                break;
            default:
                break;
        }
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent intent) {
        super.onActivityResult(requestCode, resultCode, intent);
        switch (requestCode) {
            case Constant.changePhoneNumberCode:
                // Needs a result intent, which the change screen fills with the new number under
                // "phoneNum"; that same intent is handed on to this screen's caller.
                if (resultCode == RESULT_OK&&intent!=null) {
                    setResult(Activity.RESULT_OK,intent);
                    type = "1";
                    finish();
                }
                break;
        }
    }
}
