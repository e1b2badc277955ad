/*
 * Runs the camera scan from ScanActivity and then acts on the scanned text according to the "name"
 * extra the caller passed. The text either opens an exam detail, goes back to the caller as a
 * result, or is posted as a class id to sign the user up. Only the sign-up branch makes a request;
 * the screen closes only when that request succeeds.
 */
package com.galravel.learningapp.activity.trainclass.activity;

import android.content.Intent;

import com.ab.http.AbHttpUtil;
import com.ab.http.AbRequestParams;
import com.ab.http.AbStringHttpResponseListener;
import com.ab.util.AbToastUtil;
import com.alibaba.fastjson.JSON;
import com.alibaba.fastjson.JSONObject;
import com.galravel.base.ScanActivity;
import com.galravel.examine.activity.TestDetailActivity;
import com.galravel.tools.OnSucessParamTool;

/**
 * 扫一扫：用相机扫码，扫到的文字按入口交出去。
 * extra "name"：
 * "99" 扫码考试，打开考试详情（tikuid = 扫到的文字，如 zzExamID:12）；
 * "100" 扫订单号，以 ret_value（及传入的 position）返回给调用者；
 * "0" / "1" 扫班级码报名，提交报名。
 */
public class TrainClassSweepActivity extends ScanActivity {

    /**
     * Read once in initView and compared by value in onScanned, so a missing extra (null) reaches
     * the sign-up branch.
     */
    private String name;

    @Override
    public void initView() {
        name = getIntent().getStringExtra("name");
    }

    @Override
    public void initData() {
    }

    @Override
    protected void onScanned(String result) {
        // The equals is called on the literal, so a null name is safe here and just fails the
        // check.
        if ("99".equals(name)) {
            Intent intent = new Intent(this, TestDetailActivity.class);
            intent.putExtra("tikuid", result);
            startActivity(intent);
            // Closing the scanner means going back from the exam detail skips the camera screen.
            finish();
        } else if ("100".equals(name)) {
            Intent data = new Intent();
            data.putExtra("ret_value", result);
            // Echoes the caller's position, defaulting to 0, so the caller can tell which of its
            // rows the scan belongs to.
            data.putExtra("position", getIntent().getIntExtra("position", 0));
            setResult(RESULT_OK, data);
            finish();
        } else {
            // Every name other than "99" and "100" ends up here, not just "0" and "1".
            signUpTrainClass(result);
        }
    }

    private void signUpTrainClass(String trainclassId) {
        AbHttpUtil mAbHttpUtil = AbHttpUtil.getInstance(this);
        mAbHttpUtil.setTimeout(10000);
        AbRequestParams params = new AbRequestParams();
        // The scanned text is sent unchanged as the class id.
        params.put("trainclassId", trainclassId);
        mAbHttpUtil.post("https://app.example:17300/scTrainApiV3/classUser/signUpTrainClass", params, new AbStringHttpResponseListener() {
            @Override
            public void onSuccess(int statusCode, String content) {
                if (OnSucessParamTool.onSucessResult(TrainClassSweepActivity.this, content)) {
                    JSONObject json = JSON.parseObject(content);
                    // getBooleanValue gives false when "success" is missing, so such a response is
                    // treated as failure and toasts its "error".
                    if (json.getBooleanValue("success")) {
                        AbToastUtil.showToast(TrainClassSweepActivity.this, "报名成功");
                        // Closes only on success; after a failure the scanner stays open for
                        // another try.
                        finish();
                    } else {
                        AbToastUtil.showToast(TrainClassSweepActivity.this, json.getString("error"));
                    }
                }
            }

            @Override
            public void onFailure(int statusCode, String content, Throwable error) {
                AbToastUtil.showToast(TrainClassSweepActivity.this, error.getMessage());
            }

            @Override
            public void onStart() {
            }

            @Override
            public void onFinish() {
            }
        });
    }
}
