/*
 * Collects the new account's details, checks them and posts a registration request. initView binds
 * the form and shows the phone number. initData fills the company spinner from the JSON in the
 * "address" extra, building two lists kept in step so the spinner position picks the id. The
 * submit button runs register, which checks the fields in a fixed order and stops at the first
 * failure with a toast. It then sends the request and, on success, posts a bus event and finishes.
 */
package com.galravel.learningapp.activity.mypage;

import android.view.View;
import android.widget.ArrayAdapter;
import android.widget.EditText;
import android.widget.RadioGroup;
import android.widget.Spinner;
import android.widget.TextView;

import com.ab.http.AbHttpUtil;
import com.ab.http.AbRequestParams;
import com.ab.http.AbStringHttpResponseListener;
import com.ab.util.AbToastUtil;
import com.galravel.base.BaseActivity;
import com.galravel.learningapp.R;
import com.galravel.learningapp.activity.mypage.bean.AdressBean;
import com.galravel.learningapp.support.utils.GsonUtils;
import com.galravel.tools.OnSucessParamTool;
import com.galravel.tools.SecurityTools;
import com.galravel.tools.StringHelper;
import com.galravel.tools.rxbus.Entity;
import com.galravel.tools.rxbus.RxBus;
import com.galravel.tools.security.AESCryptos;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

import java.util.ArrayList;
import java.util.List;

/**
 * 注册：填写账号信息。Reached from RegisterCodeActivity once the SMS code is verified; extras
 * "phone" (the number), "code" and "address" (the verification answer, whose data lists the
 * companies to pick from). Registering sends event 20018, which closes the earlier register
 * screens, so the login screen that started them shows again.
 */
public class RegisterInfoActivity extends BaseActivity implements View.OnClickListener {

    private String phonenum;
    private EditText etRegname;
    private EditText etName;
    private EditText etPassword;
    private EditText etPasswordAgain;
    private RadioGroup rgSex;
    private Spinner spCompany;
    /**
     * Filled together in initData, so index i of companyIds is the id of the name at index i of
     * companyNames, which the spinner shows.
     */
    private final List<String> companyIds = new ArrayList<>();
    private final List<String> companyNames = new ArrayList<>();
    /**
     * Created on the first submit and reused for later attempts.
     */
    private AbHttpUtil mAbHttpUtil;

    @Override
    protected int getLayoutId() {
        return R.layout.activity_register_info;
    }

    @Override
    public void initView() {
        // Trimmed once here and sent unchanged as cell by register.
        phonenum = StringHelper.toTrim(getIntent().getStringExtra("phone"));
        ((TextView) findViewById(R.id.register_info_phone)).setText("手机号：" + phonenum);
        etRegname = (EditText) findViewById(R.id.register_info_regname);
        etName = (EditText) findViewById(R.id.register_info_name);
        etPassword = (EditText) findViewById(R.id.register_info_password);
        etPasswordAgain = (EditText) findViewById(R.id.register_info_password_again);
        rgSex = (RadioGroup) findViewById(R.id.register_info_sex);
        spCompany = (Spinner) findViewById(R.id.register_info_company);
        findViewById(R.id.register_info_goback).setOnClickListener(this);
        findViewById(R.id.register_info_submit).setOnClickListener(this);
    }

    @Override
    public void initData() {
        try {
            // Expects an object whose data array holds items with id and name; optString turns a
            // missing key into an empty string rather than failing.
            JSONObject root = new JSONObject(StringHelper.toTrim(getIntent().getStringExtra("address")));
            JSONArray data = root.optJSONArray("data");
            // A missing or non-array data leaves both lists empty, which register later reports as
            // no company chosen.
            for (int i = 0; data != null && i < data.length(); i++) {
                JSONObject company = data.getJSONObject(i);
                companyIds.add(company.optString("id"));
                companyNames.add(company.optString("name"));
            }
        } catch (JSONException e) {
            e.printStackTrace();
        }
        // The adapter wraps companyNames itself, so spinner positions line up with companyIds.
        ArrayAdapter<String> adapter = new ArrayAdapter<>(this, android.R.layout.simple_spinner_item, companyNames);
        adapter.setDropDownViewResource(android.R.layout.simple_spinner_dropdown_item);
        spCompany.setAdapter(adapter);
    }

    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.register_info_goback:
                finish();
                break;
            case R.id.register_info_submit:
                register();
                break;
            default:
                break;
        }
    }

    private void register() {
        // All four inputs are trimmed, so the length checks ignore leading and trailing spaces;
        // for example "  abc " becomes "abc", 3 characters, and fails the 4 to 30 rule.
        String regname = StringHelper.toTrim(etRegname.getText().toString());
        String name = StringHelper.toTrim(etName.getText().toString());
        String password = StringHelper.toTrim(etPassword.getText().toString());
        String again = StringHelper.toTrim(etPasswordAgain.getText().toString());
        if (regname.length() < 4 || regname.length() > 30) {
            AbToastUtil.showToast(this, "用户名应为4到30个字符");
            return;
        }
        if (name.equals("")) {
            AbToastUtil.showToast(this, "输入姓名");
            return;
        }
        if (password.length() < 8 || password.length() > 30) {
            AbToastUtil.showToast(this, "密码应为8到30个字符");
            return;
        }
        // Compared after trimming, so "pass1234 " and "pass1234" count as equal.
        if (!password.equals(again)) {
            AbToastUtil.showToast(this, "两次输入的密码不一致");
            return;
        }
        // Guards the companyIds.get below; an empty list means initData found no companies.
        if (companyIds.isEmpty()) {
            AbToastUtil.showToast(this, "请选择单位");
            return;
        }
        AbRequestParams params = new AbRequestParams();
        // Phone, username and password go through AESCryptos.aesEncrypt with SEND_KEY, the
        // password first passing through SecurityTools.getMd5Str; name, sex, company and code are
        // sent as they are.
        params.put("cell", AESCryptos.aesEncrypt(phonenum, AESCryptos.SEND_KEY));
        params.put("regname", AESCryptos.aesEncrypt(regname, AESCryptos.SEND_KEY));
        params.put("password", AESCryptos.aesEncrypt(SecurityTools.getMd5Str(password), AESCryptos.SEND_KEY));
        params.put("name", name);
        // Only the female button yields "女"; the male button or no selection at all yields "男".
        params.put("sex", rgSex.getCheckedRadioButtonId() == R.id.register_info_female ? "女" : "男");
        // getSelectedItemPosition can be -1 when nothing is selected; Math.max maps that to 0, the
        // first company.
        params.put("company_id", companyIds.get(Math.max(0, spCompany.getSelectedItemPosition())));
        // Read again from the intent rather than kept in a field.
        params.put("code", StringHelper.toTrim(getIntent().getStringExtra("code")));
        if (mAbHttpUtil == null) {
            mAbHttpUtil = AbHttpUtil.getInstance(this);
        }
        // 20000 ms, set again on every submit.
        mAbHttpUtil.setTimeout(20000);
        mAbHttpUtil.post("https://app.training.example:17300/scTrainApiV3/regist/registUser", params, new AbStringHttpResponseListener() {
            @Override
            public void onStart() {
            }

            @Override
            public void onSuccess(int statusCode, String content) {
                // The body is parsed only when OnSucessParamTool.onSucessResult accepts it.
                if (OnSucessParamTool.onSucessResult(RegisterInfoActivity.this, content)) {
                    // Reads the success and error fields through AdressBean; a null parse shows
                    // nothing.
                    AdressBean result = GsonUtils.fromJson(content, AdressBean.class);
                    if (result != null && result.isSuccess()) {
                        AbToastUtil.showToast(RegisterInfoActivity.this, "注册成功，请登录");
                        Entity done = new Entity();
                        done.setCode(20018);
                        done.setMsg("注册成功");
                        RxBus.get().send(20018, done);
                        finish();
                    } else if (result != null) {
                        AbToastUtil.showToast(RegisterInfoActivity.this, result.getError());
                    }
                }
            }

            @Override
            public void onFailure(int statusCode, String content, Throwable error) {
                // Transport failures show the throwable's message; the form stays as entered.
                AbToastUtil.showToast(RegisterInfoActivity.this, error.getMessage());
            }

            @Override
            public void onFinish() {
            }
        });
    }
}
