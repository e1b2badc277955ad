/*
 * Lets the user replace their phone number in two server steps. The code button checks the new
 * number locally, disables itself, starts a 60-second countdown and requests a validation code.
 * The submit button checks both number and code and sends them for verification. On a 200 reply
 * the application is flagged, the encrypted number is stored in shared preferences and the user
 * bean, and a success screen opens. When that screen returns RESULT_OK, this one hands the new
 * number back to its caller as "phoneNum". Both requests encrypt the number with AESCryptos before
 * sending.
 */
package com.galravel.personal.setting.activity;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.content.res.Configuration;
import android.os.Bundle;
import android.view.Gravity;
import android.view.View;
import android.view.Window;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.TextView;
import android.widget.Toast;

import com.ab.http.AbHttpUtil;
import com.ab.http.AbRequestParams;
import com.ab.http.AbStringHttpResponseListener;
import com.ab.util.AbSharedUtil;
import com.ab.util.AbToastUtil;
import com.galravel.common.ResponseMsg;
import com.galravel.learningapp.R;
import com.galravel.learningapp.bean.usesr.User;
import com.galravel.learningapp.global.GlobalApplication;
import com.galravel.learningapp.support.utils.GsonUtils;
import com.galravel.learningapp.support.utils.StringUtils;
import com.galravel.learningapp.view.CountDownButtonHelper;
import com.galravel.tools.MobileUtils;
import com.galravel.tools.OnSucessParamTool;
import com.galravel.tools.StringHelper;
import com.galravel.tools.security.AESCryptos;
import com.galravel.learningapp.global.Constant;

public class PersonalSettingChangePhoneActivity extends Activity implements View.OnClickListener {

    private TextView get_validation_code,record_edit;
    private EditText newPhone,validation_code;
    private CountDownButtonHelper helper;
    private AbHttpUtil mAbHttpUtil;
    private GlobalApplication application;
    /**
     * Used only for the label built in iniView; it is never compared with the new number.
     */
    private String userphone = "";//当前手机号

    /**
     * Overwritten in iniView with the application's getUserBean result, which is the object
     * ValidateCode updates.
     */
    private User userBean = new User();
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        requestWindowFeature(Window.FEATURE_NO_TITLE);
        setContentView(R.layout.activity_personal_setting_change_phone);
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
        // May be null when the extra is absent; iniView trims it before testing or showing it.
        userphone = i.getStringExtra("userphone");
    }

    private void iniView(){
        ImageView go_back = (ImageView) findViewById(R.id.goback);
        go_back.setOnClickListener(this);

        application = (GlobalApplication)getApplication();
        userBean = application.getUserBean();

        get_validation_code = (TextView)findViewById(R.id.get_validation_code);
        newPhone = (EditText)findViewById(R.id.new_phone_num);
        validation_code = (EditText)findViewById(R.id.validation_code);
        record_edit = (TextView)findViewById(R.id.record_edit);
        get_validation_code.setOnClickListener(this);
        record_edit.setOnClickListener(this);

        // Counts down 60 seconds on the code button. The finish listener restores the time to 60
        // for the next start, relabels the button and makes it clickable again.
        helper = new CountDownButtonHelper(get_validation_code, "倒计时", 60);
        helper.setOnFinishListener(new CountDownButtonHelper.OnFinishListener() {
            @Override
            public void finish() {
                helper.setTime(60);
                get_validation_code.setText("再次获取");
                get_validation_code.setClickable(true);
            }
        });//添加时间完毕事件

        TextView tv = (TextView)findViewById(R.id.current_phone);
        if (!StringHelper.toTrim(userphone).equals("")){
            tv.setText("当前手机号："+StringHelper.toTrim(userphone));
        }else{
            tv.setText("");
        }

    }

    @Override
    public void onClick(View v) {
        switch (v.getId()){
            case R.id.goback:
                finish();
                break;
            // Made unclickable before the request, so repeated taps cannot send more codes while
            // the countdown runs; on this path only the countdown's finish listener re-enables it.
            case R.id.get_validation_code:
                if(checkEmailPattern()){
                    get_validation_code.setClickable(false);
                    helper.start();
                    sendCellValidateCode(newPhone.getText().toString());
                }else{
                    get_validation_code.setClickable(true);
                }
                break;
            case R.id.record_edit:
                // Nothing is sent unless the number passes checkMobile and the code is non-empty.
                if (checkCellAndCode()){
                    ValidateCode(newPhone.getText().toString(),validation_code.getText().toString());
                }
                break;
            default:
                break;
        }
    }

    /**
     * 手机验证获取验证码
     */
    public void sendCellValidateCode(final String cell) {
        // Created once and kept in the field, so both requests share one AbHttpUtil; the 20-second
        // timeout is applied again on every call.
        if (mAbHttpUtil==null) {
            mAbHttpUtil = AbHttpUtil.getInstance(this);
        }
        mAbHttpUtil.setTimeout(20000);
        // The number is encrypted with AESCryptos.SEND_KEY and sent as the "cell" parameter of a
        // GET request; the plain number is not sent.
        String sendCell = AESCryptos.aesEncrypt(cell,AESCryptos.SEND_KEY);
        AbRequestParams params = new AbRequestParams();
        params.put("cell",sendCell);
        mAbHttpUtil.get("https://app.learning.example:17000/v3/user/user_updateUserCellgetCode", params, new AbStringHttpResponseListener() {
            @Override
            public void onSuccess(int statusCode, String content) {
                // The body is parsed as ResponseMsg only when OnSucessParamTool.onSucessResult
                // accepts the content.
                if (OnSucessParamTool.onSucessResult(PersonalSettingChangePhoneActivity.this, content)) {
                    ResponseMsg data = GsonUtils.fromJson(content,ResponseMsg.class);
                    if (data != null) {
                        String status = data.getCode();
                        // Codes 200, 514 and 517 show the server's own message, 520 shows a fixed
                        // local message, and any other code shows nothing; the countdown keeps
                        // running in every case.
                        if (status.equals("200")){
                            AbToastUtil.showToast(PersonalSettingChangePhoneActivity.this,data.getMessage());
                        }else if (status.equals("514")){
                            AbToastUtil.showToast(PersonalSettingChangePhoneActivity.this,data.getMessage());
                        }else if (status.equals("517")){
                            AbToastUtil.showToast(PersonalSettingChangePhoneActivity.this,data.getMessage());
                        }else if (status.equals("520")){
                            AbToastUtil.showToast(PersonalSettingChangePhoneActivity.this,"请求太频繁，请1分钟之后，再试");
                        }
                    }

                }
            }

            @Override
            public void onFailure(int statusCode, String content,Throwable error) {
                // A failed request shows the throwable's message; the button stays disabled until
                // the countdown ends.
                AbToastUtil.showToast(PersonalSettingChangePhoneActivity.this, error.getMessage());
            }

            @Override
            public void onStart() {

            }

            @Override
            public void onFinish() {

            }
        });
    }

    /**
     * 手机验证
     */
    public void ValidateCode(final String cell,String code) {
        if (mAbHttpUtil==null) {
            mAbHttpUtil = AbHttpUtil.getInstance(this);
        }
        mAbHttpUtil.setTimeout(20000);
        // The number is encrypted the same way as for the code request; the code itself is sent as
        // typed.
        String sendCell = AESCryptos.aesEncrypt(cell,AESCryptos.SEND_KEY);
        AbRequestParams params = new AbRequestParams();
        params.put("cell",sendCell);
        params.put("code",code);
        mAbHttpUtil.get("https://app.learning.example:17000/v3/user/user_validateCode", params, new AbStringHttpResponseListener() {
            @Override
            public void onSuccess(int statusCode, String content) {
                if (OnSucessParamTool.onSucessResult(PersonalSettingChangePhoneActivity.this, content)) {
                    ResponseMsg data = GsonUtils.fromJson(content,ResponseMsg.class);
                    if (data != null) {
                        String status = data.getCode();
                        if (status.equals("200")){
                            // Reuses the current intent, so its extras go on to the success screen
                            // together with the plain new number under "cell".
                            Intent i = getIntent();
                            i.putExtra("cell",cell);
                            application.bindingsCellFlag();
                            // Shared preferences get the encrypted number, not the plain one; the
                            // user bean below receives the same encrypted form.
                            AbSharedUtil.putString(getApplicationContext(),"cell", AESCryptos.aesEncrypt(cell,AESCryptos.SEND_KEY));
                            i.setClass(PersonalSettingChangePhoneActivity.this,PersonalSettingChangePhoneSuccessActivity.class);
                            // The result for this request code is handled in onActivityResult,
                            // which hands the new number back to the caller.
                            startActivityForResult(i,Constant.changePhoneNumberCode);
                            userBean.setCell(AESCryptos.aesEncrypt(cell,AESCryptos.SEND_KEY));
                        }else if (status.equals("515")){
                            AbToastUtil.showToast(PersonalSettingChangePhoneActivity.this,data.getMessage());

                        }else if (status.equals("516")){
                            AbToastUtil.showToast(PersonalSettingChangePhoneActivity.this,data.getMessage());
                        }

                    }

                }
            }

            @Override
            public void onFailure(int statusCode, String content,Throwable error) {
                AbToastUtil.showToast(PersonalSettingChangePhoneActivity.this, error.getMessage());
            }

            @Override
            public void onStart() {

            }

            @Override
            public void onFinish() {

            }
        });
    }
    /**
     * 校验手机号是否正确
     */
    private boolean checkEmailPattern() {
        // Validates the new-number field with checkMobile and shows a toast near the top of the
        // screen when it fails; a null field returns false with no message.
        if (newPhone != null) {
            String content = this.newPhone.getText().toString();

            boolean checkMobile = checkMobile(content);
            if (checkMobile) {
                return true;
            } else {
                Toast toast = null;
                toast = Toast.makeText(this, "手机号格式不正确", Toast.LENGTH_SHORT);
                toast.setGravity(Gravity.TOP, 0, 50);
                toast.show();
                return false;
            }
        }
        return false;
    }

    /**
     * 判断手机号和验证码是否正确
     */
    private boolean checkCellAndCode(){
        if (newPhone!=null&&validation_code!=null){
            String cellNum = newPhone.getText().toString();
            String validation = validation_code.getText().toString();
            if (!StringUtils.isEmpty(cellNum) && !StringUtils.isEmpty(validation) && checkMobile(cellNum)){
                return true;
            }else{
                // The number error wins: an invalid number shows the format message even when the
                // code is also empty, and only a valid number with an empty code shows the
                // empty-code message. Example: number "123" with code "" shows the format message.
                String msg = StringUtils.isEmpty(validation) ? "验证码为空" : "";
                Toast toast = Toast.makeText(this, !checkMobile(cellNum) ? "手机号格式不正确" : msg, Toast.LENGTH_SHORT);
                toast.setGravity(Gravity.TOP, 0, 50);
                toast.show();
                return false;
            }
        }
        return false;
    }

    public  boolean checkMobile(String mobile) {
        // Both input checks go through this one rule, so changing it changes both.
        return MobileUtils.checkMobile(mobile);
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent intent) {
        super.onActivityResult(requestCode, resultCode, intent);
        switch (requestCode) {
            // Reads the new number back from the input field in plain form and returns it as
            // "phoneNum"; any other result keeps this screen open.
            case Constant.changePhoneNumberCode:
                if (resultCode == RESULT_OK) {
                    Intent in = new Intent();
                    in.putExtra("phoneNum",newPhone.getText().toString());
                    setResult(Activity.RESULT_OK,in);
                    finish();
                }
                break;
        }
    }
}
